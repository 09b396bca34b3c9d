// Stand-in for the Kakao map SDK (com.kakao.vectormap), which no registry here serves and whose
// renderer and map server can't be had; written from the calls of the six map files of the first
// commit and of AboutUsViewFragment. What Compass hands its settings to.
package com.kakao.vectormap.internal;

public interface IKakaoMapDelegate {
    void setCompassVisible(boolean visible);

    void setCompassPosition(int anchor, float normalizedOffsetX, float normalizedOffsetY);

    void setCompassBackToNorth(boolean backToNorth);
}
