// Stand-in for the Kakao map SDK (com.kakao.vectormap), which no registry here serves and whose
// renderer and map server can't be had; written from the calls of the six map files of the first
// commit and of AboutUsViewFragment. Ids for labels.
package com.kakao.vectormap.utils;

import java.util.UUID;

public class MapUtils {

    private MapUtils() {
    }

    public static String getUniqueId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Keeps a given id; a null or empty one is replaced by a new unique id.
     */
    public static String getUniqueId(String id) {
        return id == null || id.isEmpty() ? getUniqueId() : id;
    }
}
