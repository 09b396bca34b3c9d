// Stand-in for the Kakao map SDK (com.kakao.vectormap), which no registry here serves and whose
// renderer and map server can't be had; written from the calls of the six map files of the first
// commit and of AboutUsViewFragment. A text in an info window.
package com.kakao.vectormap.mapwidget.component;

import android.graphics.Color;

public class GuiText extends GuiView {

    /** A text kind set by the caller as a number; nothing here reads it. */
    public int type = 0;

    private String text = "";
    private int textSize = 0;
    private int textColor = Color.BLACK;

    public GuiText() {
    }

    public GuiText(String text) {
        this.text = text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
