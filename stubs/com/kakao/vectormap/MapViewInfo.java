// Stand-in for the Kakao map SDK (com.kakao.vectormap), which no registry here serves and whose
// renderer and map server can't be had; written from the calls of the six map files of the first
// commit and of AboutUsViewFragment. Which map a MapView shows: the map's app name and its type.
package com.kakao.vectormap;

public class MapViewInfo {

    private final String appName;
    private final MapType mapType;

    private MapViewInfo(String appName, MapType mapType) {
        this.appName = appName;
        this.mapType = mapType;
    }

    public static MapViewInfo from(String appName, MapType mapType) {
        return new MapViewInfo(appName, mapType);
    }
}
