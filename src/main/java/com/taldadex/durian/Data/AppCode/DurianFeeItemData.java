/*
 * A fee pair: a percentage part and a fixed part, both doubles.
 */
package com.taldadex.durian.Data.AppCode;

public class DurianFeeItemData {
    private double per;
    private double fix;

    public double getPercentage() {
        return per;
    }

    public double getFixed() {
        return fix;
    }
}
