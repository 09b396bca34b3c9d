/*
 * Describes an added-cost deposit: the amount, payment method, pay type and the room id it belongs
 * to.
 */
package com.taldadex.durian.DataModule;

public class TxItemTypeTransactionAddCostCompleteDepositData {
    private String payment_method;
    private double amount;
    private int pay_type;
    private String vtr_room_id;

    /**
     * amount comes first in the arguments, although payment_method is the first field.
     */
    public TxItemTypeTransactionAddCostCompleteDepositData(double amount, String payment_method, int pay_type, String vtr_room_id){
        this.payment_method = payment_method;
        this.amount = amount;
        this.pay_type = pay_type;
        this.vtr_room_id = vtr_room_id;
    }
}
