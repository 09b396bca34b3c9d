/*
 * Holds a currency name, type, amount, escrow, deposit and an update date kept as a string, with
 * no accessors.
 */
package com.taldadex.durian.DataModule;

public class DataItemTypeWalletDetailData
{
    private String itemCurrencyName;
    private String itemCurrencyType;
    private double itemCurrencyAmount;
    private String updateDate;
    private double itemEscrowAmount;
    private double itemDepositAmount;
}
