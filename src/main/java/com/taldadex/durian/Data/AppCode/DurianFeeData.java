/*
 * Groups fee settings per payment or transfer route, each a percentage-and-fixed pair, plus one
 * block of account details. Every getter returns its stored object directly, so a route left unset
 * comes back null.
 */
package com.taldadex.durian.Data.AppCode;

public class DurianFeeData {
    private DurianFeeItemData duripay;
    private DurianFeeItemData duripay_withdrawal;
    private DurianFeeItemData duripay_deposit;
    private DurianFeeItemData card;
    private DurianFeeItemData toss_pay;
    private DurianFeeItemData global_toss_pay;
    private DurianFeeItemData account;
    private DurianFeeItemData vir_account;
    private DurianFeeItemData phone;
    private DurianFeeItemData happy_money;
    private DurianAccountInfoItemData account_info;
    private DurianFeeItemData dsp_withdrawal;

    public DurianFeeItemData getDuripayFee() {
        return duripay;
    }

    public DurianFeeItemData getDuripayWithdrawalFee() {
        return duripay_withdrawal;
    }

    public DurianFeeItemData getDuripayDepositFee() {
        return duripay_deposit;
    }

    public DurianFeeItemData getCardFee() {
        return card;
    }

    public DurianFeeItemData getTossPayFee() {
        return toss_pay;
    }

    public DurianFeeItemData getGlobalTossPayFee() {
        return global_toss_pay;
    }

    /**
     * getBankFee reads the account field and getMobileFee below reads the phone field, so these
     * getter names do not match their field names.
     */
    public DurianFeeItemData getBankFee() {
        return account;
    }

    public DurianFeeItemData getVirtualBankFee() {
        return vir_account;
    }

    public DurianFeeItemData getMobileFee() {
        return phone;
    }

    public DurianFeeItemData getHappyMoneyFee() {
        return happy_money;
    }

    public DurianAccountInfoItemData getAccountInfo() {
        return account_info;
    }

    /**
     * Unlike the other getters this one keeps the field's underscore name and has no Fee suffix.
     */
    public DurianFeeItemData getDsp_withdrawal() {
        return dsp_withdrawal;
    }
}
