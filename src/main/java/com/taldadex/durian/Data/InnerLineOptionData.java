/*
 * Pairs the line style used for interior horizontal lines with the one used for interior vertical
 * lines. Both are stored as given and exposed through getters.
 */
package com.taldadex.durian.Data;

import com.taldadex.durian.Data.DataType.LineBorderAndColorDataType;

public class InnerLineOptionData {

    /** 내부 가로 선 두께, 색깔, 패턴 타입 설정 */
    private LineBorderAndColorDataType innerLineHorizontal;

    /** 내부 세로 선 두께, 색깔, 패턴 타입 설정 */
    private LineBorderAndColorDataType innerLineVertical;

    public LineBorderAndColorDataType getInnerLineHorizontal() {
        return innerLineHorizontal;
    }

    public LineBorderAndColorDataType getInnerLineVertical() {
        return innerLineVertical;
    }

    public InnerLineOptionData(LineBorderAndColorDataType innerLineHorizontal, LineBorderAndColorDataType innerLineVertical) {
        this.innerLineHorizontal = innerLineHorizontal;
        this.innerLineVertical = innerLineVertical;
    }

    /**
     * Stores the one argument in both fields, so the horizontal and vertical getters return the
     * same object reference.
     */
    public InnerLineOptionData(LineBorderAndColorDataType innerLineHorizontal) {
        this.innerLineHorizontal = innerLineHorizontal;
        this.innerLineVertical = innerLineHorizontal;
    }
}
