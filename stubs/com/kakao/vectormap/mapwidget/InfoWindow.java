// Stand-in for the Kakao map SDK (com.kakao.vectormap), which no registry here serves and whose
// renderer and map server can't be had; written from the calls of the six map files of the first
// commit and of AboutUsViewFragment. An info window on the map: its options and whether it is
// shown.
package com.kakao.vectormap.mapwidget;

public class InfoWindow {

    private final InfoWindowOptions options;
    private boolean visible;

    InfoWindow(InfoWindowOptions options) {
        this.options = options;
        this.visible = options.isVisible();
    }

    public void show() {
        visible = true;
    }
}
