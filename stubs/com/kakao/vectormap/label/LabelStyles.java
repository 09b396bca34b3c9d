// Stand-in for the Kakao map SDK (com.kakao.vectormap), which no registry here serves and whose
// renderer and map server can't be had; written from the calls of the six map files of the first
// commit and of AboutUsViewFragment. The looks of a label. Styles made from a resource or a bitmap
// (the only ways the callers make them) carry icons and no text style.
package com.kakao.vectormap.label;

public class LabelStyles {

    private final LabelStyle[] styles;

    private LabelStyles(LabelStyle[] styles) {
        this.styles = styles;
    }

    public static LabelStyles from(LabelStyle... styles) {
        return new LabelStyles(styles);
    }

    public int getTextStyleCount() {
        return 0;
    }
}
