/*
 * Immutable settings for one option tile: which panel to show, the frame size, margins and padding
 * in dp, and a background resource id.
 */
package com.taldadex.durian.Components.RecyclerViewHorizontalSnap;

import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;

/**
 RecyclerView Horizontal Snap View Holder Option 데이터 모델 클래스
 */
public class RecyclerViewHorizontalSnapViewHolderOptionItem {

    private int itemViewType; // 아이템 뷰 타입
    private int optionType; // 옵션 타입
    private int holderWidth; // 홀더 너비
    private int holderHeight; // 홀더 높이
    private int holderBackground; // 홀더 배경
    private MarginDataType holderMargin; // 홀더 마진
    private PaddingDataType holderPadding; // 홀더 패딩

    public int getItemViewType() {
        return itemViewType;
    }

    public int getOptionType() {
        return optionType;
    }

    public int getHolderWidth() {
        return holderWidth;
    }

    public int getHolderHeight() {
        return holderHeight;
    }

    public int getHolderBackground() {
        return holderBackground;
    }

    public MarginDataType getHolderMargin() {
        return holderMargin;
    }

    public PaddingDataType getHolderPadding() {
        return holderPadding;
    }

    /**
     * A width or height of zero or less makes the holder wrap its content, and a background of 0
     * leaves the frame's background unchanged. The margin and padding objects are read without
     * null checks, so both must be set.
     */
    public RecyclerViewHorizontalSnapViewHolderOptionItem(int itemViewType, int optionType, int holderWidth, int holderHeight, int holderBackground, MarginDataType holderMargin, PaddingDataType holderPadding) {

        this.itemViewType = itemViewType;
        this.optionType = optionType;
        this.holderWidth = holderWidth;
        this.holderHeight = holderHeight;
        this.holderBackground = holderBackground;
        this.holderMargin = holderMargin;
        this.holderPadding = holderPadding;

    }

}
