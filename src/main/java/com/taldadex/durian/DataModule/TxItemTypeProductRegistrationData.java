/*
 * Builds a product listing in two steps. The constructor takes the required trade type, section,
 * category, title, description, currency, price and delivery type. Setters then fill the optional
 * parts: quantity, market type, delivery cost, location, images, discount, option, update date,
 * bargain flag and global-registration flag. Any field left unset keeps its Java default, which is
 * zero for numbers and null for objects and strings.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;
import java.util.List;

public class TxItemTypeProductRegistrationData {

    private int trade_type;
    private int section;
    private int category;
    private String title;
    private String desc;
    private int currency_code;
    private double price;
    private int delivery_type;
    private int quantity;
    private int market_type;
    private double delivery_cost;
    private String location;
    /**
     * Kept as the string Y or N rather than a boolean. setBargain_yn does the conversion, and the
     * field stays null until that setter runs.
     */
    private String bargain_yn;
    private List<DataItemTypeImageData> img;
    private DataItemTypeDiscountData discount;
    private Date update_date;
    private String global_reg_use;
    private DataItemTypeGameCategoryData game_category;
    /**
     * Written only by setOption, and null until that setter is called.
     */
    private TxItemTypeProductRegistrationDataOption $option;

    public void setMarketType(int market_type) {
        this.market_type = market_type;
    }

    public void setDiscount(DataItemTypeDiscountData discount) {
        this.discount = discount;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setDeliveryCost(double delivery_cost) {
        this.delivery_cost = delivery_cost;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setOption(TxItemTypeProductRegistrationDataOption option) {
        this.$option = option;
    }

    public void setUpdateDate(Date update_date) {
        this.update_date = update_date;
    }

    public void setImg(List<DataItemTypeImageData> img) {
        this.img = img;
    }

    /**
     * Maps true to Y and false to N; for example, setBargain_yn(false) stores N.
     */
    public void setBargain_yn(boolean bargain_yn) {
        if(bargain_yn){ this.bargain_yn = "Y"; } else{ this.bargain_yn = "N"; }
    }

    /**
     * Uses the same Y/N encoding as setBargain_yn, here for global_reg_use, which is null until
     * this setter is called.
     */
    public void setGlobalRegUse(boolean globalRegUse) {
        if(globalRegUse){ this.global_reg_use = "Y"; } else{ this.global_reg_use = "N"; }
    }

    public TxItemTypeProductRegistrationData(
            int trade_type,
            int section,
            int category,
            String title,
            String desc,
            int currency_code,
            double price,
            int delivery_type){
        this.trade_type = trade_type;
        this.section = section;
        this.category = category;
        this.title = title;
        this.desc = desc;
        this.currency_code = currency_code;
        this.price = price;
        this.delivery_type = delivery_type;
    }

}
