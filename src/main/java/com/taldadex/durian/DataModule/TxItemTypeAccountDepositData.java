/*
 * Deposit request built once from a depositor, currency code and amount. It has no getters, so its
 * fields are reachable only reflectively, as by a serializer.
 */
package com.taldadex.durian.DataModule;

public class TxItemTypeAccountDepositData
{
    private String depositor;
    private int request_currency_code;
    private double request_amount;

    public TxItemTypeAccountDepositData(String depositor, int request_currency_code, double request_amount) {
        this.depositor = depositor;
        this.request_currency_code = request_currency_code;
        this.request_amount = request_amount;
    }
}
