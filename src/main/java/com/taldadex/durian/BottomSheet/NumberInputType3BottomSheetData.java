/*
 * Carries the mode, starting value and maximum that the number-input sheet reads in initView; its
 * getters clamp out-of-range values in place.
 */
package com.taldadex.durian.BottomSheet;

public class NumberInputType3BottomSheetData {


    private int numberInputType3BottomSheetMode;
    private int itemValue;
    private int itemMaxValue;


    public int getNumberInputType3BottomSheetMode() {
        return numberInputType3BottomSheetMode;
    }


    public int getItemValue() {


        if (itemValue < 0) {
            itemValue = 0;
        }


        return itemValue;
    }


    public int getItemMaxValue() {


        // Values above 1,000,000,000 become 999,999,999, matching the nine-digit keypad limit;
        // exactly 1,000,000,000 passes unchanged.
        if (itemMaxValue > 1000000000) {
            itemMaxValue = 999999999;
        }


        return itemMaxValue;
    }


    /**
     * The maximum comes before the starting value in the parameter order.
     */
    public NumberInputType3BottomSheetData(int numberInputType3BottomSheetMode, int itemMaxValue, int itemValue) {
        this.numberInputType3BottomSheetMode = numberInputType3BottomSheetMode;
        this.itemMaxValue = itemMaxValue;
        this.itemValue = itemValue;
    }


}
