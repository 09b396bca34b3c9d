/*
 * Holds one currency row for FadeInOutContentsCellType1: a drawable resource id, a name, a price
 * and a percentage change rate. The constructor sets every field and there are no setters, so the
 * -1 image default is always overwritten; nothing rejects a null name.
 */
package com.taldadex.durian.Components.FadeInOutCell;

public class FadeInOutContentsCellType1Item {
    private int itemCurrencyImage = -1;
    private String itemCurrencyName;
    private double itemCurrencyPrice;
    private double itemCurrencyPriceChangeRate;

    public int getItemCurrencyImage() {
        return itemCurrencyImage;
    }

    public String getItemCurrencyName() {
        return itemCurrencyName;
    }

    public double getItemCurrencyPrice() {
        return itemCurrencyPrice;
    }

    public double getItemCurrencyPriceChangeRate() {
        return itemCurrencyPriceChangeRate;
    }

    public FadeInOutContentsCellType1Item(int currencyImage, String currencyName, double currencyPrice, double priceChangeRate) {
        this.itemCurrencyImage = currencyImage;
        this.itemCurrencyName = currencyName;
        this.itemCurrencyPrice = currencyPrice;
        this.itemCurrencyPriceChangeRate = priceChangeRate;
    }
}
