// Stand-in for the Kakao map SDK (com.kakao.vectormap), which no registry here serves and whose
// renderer and map server can't be had; written from the calls of the six map files of the first
// commit and of AboutUsViewFragment. The direction a GuiLayout lines up its children.
package com.kakao.vectormap.mapwidget.component;

public enum Orientation {
    Vertical,
    Horizontal
}
