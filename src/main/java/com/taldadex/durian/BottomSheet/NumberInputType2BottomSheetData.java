/*
 * Holds the mode, currency code and starting amount that NumberInputType2BottomSheet reads in
 * initView.
 */
package com.taldadex.durian.BottomSheet;

import lombok.Getter;

public class NumberInputType2BottomSheetData {
    @Getter
    private int numberInputType2BottomSheetMode;

    @Getter
    private int itemCurrencyType;

    @Getter
    private double itemCurrentInputAmount;

    public NumberInputType2BottomSheetData(int numberInputType2BottomSheetMode, int itemCurrencyType, double itemCurrentInputAmount) {
        this.numberInputType2BottomSheetMode = numberInputType2BottomSheetMode;
        this.itemCurrencyType = itemCurrencyType;
        this.itemCurrentInputAmount = itemCurrentInputAmount;
    }

    /**
     * A negative amount is clamped to 0.0 and stored, so -5 is read as 0.0 and the sheet starts at
     * "0".
     */
    public double getItemCurrentInputAmount() {
        if (this.itemCurrentInputAmount < 0.0) {
            this.itemCurrentInputAmount = 0.0;
        }

        return this.itemCurrentInputAmount;
    }
}
