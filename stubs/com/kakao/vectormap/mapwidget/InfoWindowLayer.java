// Stand-in for the Kakao map SDK (com.kakao.vectormap), which no registry here serves and whose
// renderer and map server can't be had; written from the calls of the six map files of the first
// commit and of AboutUsViewFragment. The map's info windows, kept by id.
package com.kakao.vectormap.mapwidget;

import com.kakao.vectormap.internal.IGuiDelegate;

import java.util.LinkedHashMap;
import java.util.Map;

public class InfoWindowLayer {

    private final IGuiDelegate delegate;
    private final Map<String, InfoWindow> infoWindows = new LinkedHashMap<>();

    public InfoWindowLayer(IGuiDelegate delegate) {
        this.delegate = delegate;
    }

    public InfoWindow addInfoWindow(InfoWindowOptions options) {
        InfoWindow infoWindow = new InfoWindow(options);
        infoWindows.put(options.getId(), infoWindow);
        return infoWindow;
    }

    /**
     * The window added with that id, or null.
     */
    public InfoWindow getInfoWindow(String id) {
        return infoWindows.get(id);
    }
}
