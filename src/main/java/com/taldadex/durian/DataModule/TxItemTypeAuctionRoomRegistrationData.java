/*
 * Auction room request with a product id, title, description, currency, price bounds, a life value
 * and a participation fee, all set in the constructor. Only the update date is set afterwards.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class TxItemTypeAuctionRoomRegistrationData
{
    private String product_id;
    private String title;
    private String desc;
    private int currency_code;
    private double min_price;
    private double max_price;
    private int life;
    private double participation_fee;
    private Date update_date;

    public void setUpdateDate(Date update_date) {
        this.update_date = update_date;
    }

    /**
     * Takes the min and max prices as given, and nothing here checks that min is not above max.
     */
    public TxItemTypeAuctionRoomRegistrationData(String product_id, String title, String desc, int currency_code, double min_price, double max_price, int life, double participation_fee) {
        this.product_id = product_id;
        this.title = title;
        this.desc = desc;
        this.currency_code = currency_code;
        this.min_price = min_price;
        this.max_price = max_price;
        this.life = life;
        this.participation_fee = participation_fee;
    }
}
