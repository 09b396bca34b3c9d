// Stand-in for the Kakao map SDK (com.kakao.vectormap), which no registry here serves and whose
// renderer and map server can't be had; written from the calls of the six map files of the first
// commit and of AboutUsViewFragment. How a label turns with the map. No caller names a method, so
// none is listed; getEnum gives null for a value with no method (LabelOptions keeps -1 until one is
// set).
package com.kakao.vectormap.label;

public enum TransformMethod {
    ;

    private int value;

    public int getValue() {
        return value;
    }

    public static TransformMethod getEnum(int value) {
        for (TransformMethod method : values()) {
            if (method.value == value) {
                return method;
            }
        }
        return null;
    }
}
