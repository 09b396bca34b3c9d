// Stand-in for the Kakao map SDK (com.kakao.vectormap), which no registry here serves and whose
// renderer and map server can't be had; written from the calls of the six map files of the first
// commit and of AboutUsViewFragment. The map gestures the app turns on or off.
package com.kakao.vectormap;

public enum GestureType {
    Zoom,
    Pan,
    OneFingerZoom,
    OneFingerDoubleTap,
    TwoFingerSingleTap,
    LongTapAndDrag,
    RotateZoom,
    Rotate
}
