// Stand-in for the Kakao map SDK (com.kakao.vectormap), which no registry here serves and whose
// renderer and map server can't be had; written from the calls of the six map files of the first
// commit and of AboutUsViewFragment. Info-window content that lines up its children in one
// direction over a background image.
package com.kakao.vectormap.mapwidget.component;

import java.util.ArrayList;
import java.util.List;

public class GuiLayout extends GuiView {

    private final Orientation orientation;
    private final List<GuiView> children = new ArrayList<>();
    private GuiImage background = null;

    public GuiLayout(Orientation orientation) {
        this.orientation = orientation;
    }

    public void addView(GuiView view) {
        children.add(view);
    }

    public void setBackground(GuiImage background) {
        this.background = background;
    }
}
