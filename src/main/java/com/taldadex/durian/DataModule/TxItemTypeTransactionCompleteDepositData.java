/*
 * Carries an address and a location for completing a deposit, with an optional payment method.
 */
package com.taldadex.durian.DataModule;

public class TxItemTypeTransactionCompleteDepositData {
    private DataItemTypeAddressData address;
    private String location;
    private String payment_method;

    /**
     * The two-argument form leaves payment_method null. Use the three-argument form when a payment
     * method is known.
     */
    public TxItemTypeTransactionCompleteDepositData(DataItemTypeAddressData address, String location){
        this.address = address;
        this.location = location;
        this.payment_method = null;
    }

    public TxItemTypeTransactionCompleteDepositData(DataItemTypeAddressData address, String location, String payment_method){
        this.address = address;
        this.location = location;
        this.payment_method = payment_method;
    }
}
