// Stand-in for the Kakao map SDK (com.kakao.vectormap), which no registry here serves and whose
// renderer and map server can't be had; written from the calls of the six map files of the first
// commit and of AboutUsViewFragment. A latitude/longitude pair.
package com.kakao.vectormap;

public class LatLng {

    public final double latitude;
    public final double longitude;

    private LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static LatLng from(double latitude, double longitude) {
        return new LatLng(latitude, longitude);
    }
}
