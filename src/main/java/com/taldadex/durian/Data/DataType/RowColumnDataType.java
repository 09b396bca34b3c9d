/*
 * Immutable pair of a row count and a column count set once by the constructor; neither is
 * checked, so zero or negative counts are stored as given.
 */
package com.taldadex.durian.Data.DataType;

public class RowColumnDataType {
    private int rowCount;
    private int columnCount;

    public int getRowCount() { return rowCount; }
    public int getColumnCount() { return columnCount; }

    public RowColumnDataType(int rowCount, int columnCount) {
        this.rowCount = rowCount;
        this.columnCount = columnCount;
    }
}
