// Stand-in for the Kakao map SDK (com.kakao.vectormap), which no registry here serves and whose
// renderer and map server can't be had; written from the calls of the six map files of the first
// commit and of AboutUsViewFragment. What a MapView asks of its owner when it starts: where and how
// to open, and what to do once the map is ready.
package com.kakao.vectormap;

public abstract class KakaoMapReadyCallback {

    public abstract void onMapReady(KakaoMap kakaoMap);

    public abstract LatLng getPosition();

    public abstract MapViewInfo getMapViewInfo();

    public abstract String getTag();

    public abstract String getViewName();

    public abstract int getZoomLevel();

    public abstract boolean isVisible();
}
