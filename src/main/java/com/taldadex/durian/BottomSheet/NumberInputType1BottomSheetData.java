/*
 * Carries the settings NumberInputType1BottomSheet reads: the mode, whether to show the currency's
 * localized name, the currency code, the available balance and the starting amount.
 */
package com.taldadex.durian.BottomSheet;

public class NumberInputType1BottomSheetData {

    public int getNumberInputType1BottomSheetMode() { return numberInputType1BottomSheetMode; }

    public boolean getItemCurrencyLocalizationMode() { return itemCurrencyLocalizationMode; }

    public int getItemCurrencyType() { return itemCurrencyType; }

    /**
     * Upper limit for the typed amount in the balance-checked mode.
     */
    public double getItemCurrencyAvailable() { return itemCurrencyAvailable; }

    /**
     * Clamps a negative starting amount to zero and stores the clamp, so -5 returns 0 on this and
     * every later call.
     */
    public double getItemCurrentInputAmount() { if (itemCurrentInputAmount < 0) { itemCurrentInputAmount = 0; }; return itemCurrentInputAmount; }

    public NumberInputType1BottomSheetData(int numberInputType1BottomSheetMode,
                                           boolean itemCurrencyLocalizationMode,
                                           int itemCurrencyType,
                                           double itemCurrencyAvailable,
                                           double itemCurrentInputAmount) {
        this.numberInputType1BottomSheetMode = numberInputType1BottomSheetMode;
        this.itemCurrencyLocalizationMode = itemCurrencyLocalizationMode;
        this.itemCurrencyType = itemCurrencyType;
        this.itemCurrencyAvailable = itemCurrencyAvailable;
        this.itemCurrentInputAmount = itemCurrentInputAmount;
    }

    private int numberInputType1BottomSheetMode;
    private boolean itemCurrencyLocalizationMode;
    private int itemCurrencyType;
    private double itemCurrencyAvailable;
    private double itemCurrentInputAmount;
}
