package com.taldadex.durian.Data;

import com.taldadex.durian.Data.DataType.LineBorderAndColorDataType;

/**
 * Outer Line Option Setting Item
 * */
public class OuterLineOptionData {

    /** 외곽 가장자리 좌/우/상/하 선 색깔, 두께 설정 */
    /** 외곽 위쪽 가로 선 두께, 색깔, 패턴 타입 설정 */
    private LineBorderAndColorDataType outerLineTop;

    /** 외곽 아래쪽 가로 선 두께, 색깔, 패턴 타입 설정 */
    private LineBorderAndColorDataType outerLineBottom;

    /** 외곽 왼쪽 세로 선 두께, 색깔, 패턴 타입 설정 */
    private LineBorderAndColorDataType outerLineLeft;

    /** 외곽 오른쪽 세로 선 두께, 색깔, 패턴 타입 설정 */
    private LineBorderAndColorDataType outerLineRight;

    public LineBorderAndColorDataType getOuterLineTop() {
        return outerLineTop;
    }

    public LineBorderAndColorDataType getOuterLineBottom() {
        return outerLineBottom;
    }

    public LineBorderAndColorDataType getOuterLineLeft() {
        return outerLineLeft;
    }

    public LineBorderAndColorDataType getOuterLineRight() {
        return outerLineRight;
    }

    /**
     * Each side takes its own style. Unlike InnerLineOptionData there is no single-style
     * constructor, so pass the same object four times for a uniform border.
     */
    public OuterLineOptionData(LineBorderAndColorDataType outerLineTop, LineBorderAndColorDataType outerLineBottom, LineBorderAndColorDataType outerLineLeft, LineBorderAndColorDataType outerLineRight) {
        this.outerLineTop = outerLineTop;
        this.outerLineBottom = outerLineBottom;
        this.outerLineLeft = outerLineLeft;
        this.outerLineRight = outerLineRight;
    }
}
