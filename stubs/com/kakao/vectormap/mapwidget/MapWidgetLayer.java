// Stand-in for the Kakao map SDK (com.kakao.vectormap), which no registry here serves and whose
// renderer and map server can't be had; written from the calls of the six map files of the first
// commit and of AboutUsViewFragment. The map's widget layer; MapWidgetManager makes it, and no
// caller uses it further.
package com.kakao.vectormap.mapwidget;

import com.kakao.vectormap.internal.IGuiDelegate;

public class MapWidgetLayer {

    private final IGuiDelegate delegate;

    public MapWidgetLayer(IGuiDelegate delegate) {
        this.delegate = delegate;
    }
}
