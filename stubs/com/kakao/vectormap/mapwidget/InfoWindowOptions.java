// Stand-in for the Kakao map SDK (com.kakao.vectormap), which no registry here serves and whose
// renderer and map server can't be had; written from the calls of the six map files of the first
// commit and of AboutUsViewFragment. What an info window is made of: id, position, body, tail, body
// offset and visibility.
package com.kakao.vectormap.mapwidget;

import android.graphics.PointF;

import com.kakao.vectormap.LatLng;
import com.kakao.vectormap.mapwidget.component.GuiImage;
import com.kakao.vectormap.mapwidget.component.GuiLayout;

public class InfoWindowOptions {

    private final String id;
    private final LatLng position;
    private GuiLayout body = null;
    private GuiImage tail = null;
    private final PointF bodyOffset = new PointF(0f, 0f);
    private boolean visible = true;

    private InfoWindowOptions(String id, LatLng position) {
        this.id = id;
        this.position = position;
    }

    public static InfoWindowOptions from(String id, LatLng position) {
        return new InfoWindowOptions(id, position);
    }

    public InfoWindowOptions setBody(GuiLayout body) {
        this.body = body;
        return this;
    }

    public InfoWindowOptions setBodyOffset(float x, float y) {
        bodyOffset.set(x, y);
        return this;
    }

    public InfoWindowOptions setTail(GuiImage tail) {
        this.tail = tail;
        return this;
    }

    public InfoWindowOptions setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    String getId() {
        return id;
    }

    boolean isVisible() {
        return visible;
    }
}
