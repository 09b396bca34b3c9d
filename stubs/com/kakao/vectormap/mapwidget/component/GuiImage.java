// Stand-in for the Kakao map SDK (com.kakao.vectormap), which no registry here serves and whose
// renderer and map server can't be had; written from the calls of the six map files of the first
// commit and of AboutUsViewFragment. An image in an info window, from a drawable resource; a
// stretchable one keeps its fixed edges (left, top, right, bottom) as they are.
package com.kakao.vectormap.mapwidget.component;

import android.graphics.Rect;

public class GuiImage extends GuiView {

    private final int resId;
    private final boolean stretchable;
    private final Rect fixedArea = new Rect();

    public GuiImage(int resId, boolean stretchable) {
        this.resId = resId;
        this.stretchable = stretchable;
    }

    public void setFixedArea(int left, int top, int right, int bottom) {
        fixedArea.set(left, top, right, bottom);
    }
}
