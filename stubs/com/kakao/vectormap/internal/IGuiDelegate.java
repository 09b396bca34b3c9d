// Stand-in for the Kakao map SDK (com.kakao.vectormap), which no registry here serves and whose
// renderer and map server can't be had; written from the calls of the six map files of the first
// commit and of AboutUsViewFragment. Where MapWidgetManager keeps the map's widget layers.
package com.kakao.vectormap.internal;

import com.kakao.vectormap.mapwidget.InfoWindowLayer;
import com.kakao.vectormap.mapwidget.MapWidgetLayer;

public interface IGuiDelegate {
    void setInfoWindowLayer(InfoWindowLayer infoWindowLayer);

    void setMapWidgetLayer(MapWidgetLayer mapWidgetLayer);

    InfoWindowLayer getInfoWindowLayer();

    MapWidgetLayer getMapWidgetLayer();
}
