// Stand-in for the Kakao map SDK (com.kakao.vectormap), which no registry here serves and whose
// renderer and map server can't be had; written from the calls of the six map files of the first
// commit and of AboutUsViewFragment. One look of a label: its icon, from a resource or a bitmap.
package com.kakao.vectormap.label;

import android.graphics.Bitmap;

public class LabelStyle {

    private final int resId;
    private final Bitmap bitmap;

    private LabelStyle(int resId, Bitmap bitmap) {
        this.resId = resId;
        this.bitmap = bitmap;
    }

    public static LabelStyle from(int resId) {
        return new LabelStyle(resId, null);
    }

    public static LabelStyle from(Bitmap bitmap) {
        return new LabelStyle(0, bitmap);
    }
}
