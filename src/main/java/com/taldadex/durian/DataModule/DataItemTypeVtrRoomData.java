/*
 * Read-only record of a room between a seller and a buyer about one product and transaction, each
 * embedded as a nested object. It also holds the list of connected ids, a message count for each
 * side, a state code and two dates. With no constructor or setters, every field, including the
 * list, stays null or zero until filled reflectively.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;
import java.util.List;

public class DataItemTypeVtrRoomData
{
    private String _id;
    private DataItemTypeUserInfoData seller_id;
    private DataItemTypeUserInfoData buyer_id;
    private DataItemTypeProductData product_id;
    private DataItemTypeTransactionData transaction_id;

    private List<String> connected;
    private int seller_message_count;
    private int buyer_message_count;
    private int state;
    private Date message_date;
    private Date reg_date;

    public String getId() {
        return _id;
    }

    public DataItemTypeUserInfoData getSellerId() {
        return seller_id;
    }

    public DataItemTypeUserInfoData getBuyerId() {
        return buyer_id;
    }

    public DataItemTypeProductData getProductId() {
        return product_id;
    }

    public DataItemTypeTransactionData getTransactionId() {
        return transaction_id;
    }

    /**
     * Returns the internal list itself, so a caller that edits it changes this record.
     */
    public List<String> getConnected() {
        return connected;
    }

    public int getSellerMessageCount() {
        return seller_message_count;
    }

    public int getBuyerMessageCount() {
        return buyer_message_count;
    }

    public int getState() {
        return state;
    }

    public Date getPostedDate() {
        return reg_date;
    }

    public Date getMessageDate() {
        return message_date;
    }
}
