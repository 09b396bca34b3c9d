/*
 * Map display types, each tied to a string value; getEnum maps a value back to its constant and
 * throws a RuntimeException for null or any unmatched string.
 */
package com.kakao.vectormap;

public enum MapType {
    NORMAL("map"),
    SKYVIEW("skyview");

    private final String value;

    MapType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive, e.g. "skyview" gives SKYVIEW while "SkyView" throws.
     */
    public static MapType getEnum(String value) {
        if (value == null) {
            throw new RuntimeException("MapType.getEnum value is null.");
        } else if (value.equals(NORMAL.getValue())) {
            return NORMAL;
        } else if (value.equals(SKYVIEW.getValue())) {
            return SKYVIEW;
        } else {
            throw new RuntimeException("MapType, No Matching Value(" + value + ")");
        }
    }
}
