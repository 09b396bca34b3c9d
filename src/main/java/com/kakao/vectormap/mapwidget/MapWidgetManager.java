/*
 * Creates an info-window layer and a map-widget layer from the given delegate, stores them on that
 * delegate, and then has both getters read them back from the delegate.
 */
package com.kakao.vectormap.mapwidget;

import com.kakao.vectormap.internal.IGuiDelegate;

public class MapWidgetManager {
    private final IGuiDelegate delegate;

    public MapWidgetManager(IGuiDelegate delegate) {
        this.delegate = delegate;
        delegate.setInfoWindowLayer(new InfoWindowLayer(delegate));
        this.delegate.setMapWidgetLayer(new MapWidgetLayer(delegate));
    }

    public InfoWindowLayer getInfoWindowLayer() {
        return delegate.getInfoWindowLayer();
    };
    public MapWidgetLayer getMapWidgetLayer() {
        return delegate.getMapWidgetLayer();
    };
}
