/*
 * Immutable pair of a line border value and a colour string, both stored without validation.
 */
package com.taldadex.durian.Data.DataType;

public class LineBorderAndColorDataType {
    private int lineBorder;
    private String lineColor;

    public int getLineBorder() { return lineBorder; }
    public String getLineColor() { return lineColor; }

    public LineBorderAndColorDataType(int lineBorder, String lineColor) {
        this.lineBorder = lineBorder;
        this.lineColor = lineColor;
    }

    /**
     * Without a colour argument, the colour field is set to the fixed string "#00000000".
     */
    public LineBorderAndColorDataType(int lineBorder) {
        this.lineBorder = lineBorder;
        this.lineColor = "#00000000";
    }
}
