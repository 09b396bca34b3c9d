// Stand-in for the Kakao map SDK (com.kakao.vectormap), which no registry here serves and whose
// renderer and map server can't be had; written from the calls of the six map files of the first
// commit and of AboutUsViewFragment. A ready map: the view's settings (camera, overlays, gestures)
// and its widget layers. There is no renderer here, so nothing is drawn from them.
package com.kakao.vectormap;

import com.kakao.vectormap.internal.IGuiDelegate;
import com.kakao.vectormap.mapwidget.InfoWindowLayer;
import com.kakao.vectormap.mapwidget.MapWidgetLayer;
import com.kakao.vectormap.mapwidget.MapWidgetManager;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

public class KakaoMap {

    private final MapViewInfo mapViewInfo;
    private final LatLng position;
    private final int zoomLevel;
    private final Set<MapOverlay> overlays = EnumSet.noneOf(MapOverlay.class);
    private final Map<GestureType, Boolean> gestures = new EnumMap<>(GestureType.class);
    private final MapWidgetManager mapWidgetManager;

    KakaoMap(MapViewInfo mapViewInfo, LatLng position, int zoomLevel) {
        this.mapViewInfo = mapViewInfo;
        this.position = position;
        this.zoomLevel = zoomLevel;
        this.mapWidgetManager = new MapWidgetManager(new IGuiDelegate() {
            private InfoWindowLayer infoWindowLayer;
            private MapWidgetLayer mapWidgetLayer;

            @Override
            public void setInfoWindowLayer(InfoWindowLayer layer) {
                infoWindowLayer = layer;
            }

            @Override
            public void setMapWidgetLayer(MapWidgetLayer layer) {
                mapWidgetLayer = layer;
            }

            @Override
            public InfoWindowLayer getInfoWindowLayer() {
                return infoWindowLayer;
            }

            @Override
            public MapWidgetLayer getMapWidgetLayer() {
                return mapWidgetLayer;
            }
        });
    }

    public void showOverlay(MapOverlay overlay) {
        overlays.add(overlay);
    }

    public void setGestureEnable(GestureType gestureType, boolean enable) {
        gestures.put(gestureType, enable);
    }

    public MapWidgetManager getMapWidgetManager() {
        return mapWidgetManager;
    }
}
