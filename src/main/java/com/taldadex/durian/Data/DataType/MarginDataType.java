package com.taldadex.durian.Data.DataType;

/**
 * Margins of a view in dp, in the order left, top, right, bottom, as View.setMargins takes them.
 */
public class MarginDataType {
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;

    public int getMarginLeft() { return marginLeft; }
    public int getMarginTop() { return marginTop; }
    public int getMarginRight() { return marginRight; }
    public int getMarginBottom() { return marginBottom; }

    public MarginDataType(int marginLeft, int marginTop, int marginRight, int marginBottom) {
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
    }
}
