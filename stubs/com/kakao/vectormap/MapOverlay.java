// Stand-in for the Kakao map SDK (com.kakao.vectormap), which no registry here serves and whose
// renderer and map server can't be had; written from the calls of the six map files of the first
// commit and of AboutUsViewFragment. The overlays a map can show; only the one the app names is
// here.
package com.kakao.vectormap;

public enum MapOverlay {
    HILLSHADING
}
