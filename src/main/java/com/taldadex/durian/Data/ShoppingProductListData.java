/*
 * One line of a shopping list: a product detail object, its quantity and a minimum quantity. There
 * is also a flag for whether option lists apply, plus the option lists themselves, one in JSON
 * string form and one in plain string form. The constructor sets only the product and quantity.
 * The minimum starts at 0, the flag starts false and both option lists start null until set.
 */
package com.taldadex.durian.Data;

import com.taldadex.durian.DataModule.DataItemTypeProductDetailData;

import java.util.ArrayList;

public class ShoppingProductListData {
    /** 거래할 제품 아이템 */
    private DataItemTypeProductDetailData item;

    /** 제품 수량 */
    private int itemQuantity;

    /** 최소 수량 */
    private int itemMinQuantity;

    /** 옵션 아이템 목록 데이터 참조 여부 */
    public boolean isItemOption = false;

    /** 제품의 옵션 아이템 목록(Json String 타입) */
    public ArrayList<String> itemOptionJsonList;

    /** 제품의 옵션 아이템 목록(String 타입) */
    public ArrayList<String> itemOptionList;

    public DataItemTypeProductDetailData getItem() {
        return item;
    }

    public int getItemQuantity() {
        return itemQuantity;
    }

    public void setItemQuantity(int itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    public int getItemMinQuantity() {
        return itemMinQuantity;
    }

    public void setItemMinQuantity(int itemMinQuantity) {
        this.itemMinQuantity = itemMinQuantity;
    }

    public ShoppingProductListData(DataItemTypeProductDetailData item, int itemQuantity) {
        this.item = item;
        this.itemQuantity = itemQuantity;
    }

    /**
     * Reads the public isItemOption field; code that uses option lists should check this before
     * reading them, since they stay null unless assigned.
     */
    public boolean getItemOption() {
        return isItemOption;
    }

    public void setItemOption(boolean itemOption) {
        isItemOption = itemOption;
    }

    /**
     * Has no matching setter, so this list can only be filled by assigning the public
     * itemOptionJsonList field directly.
     */
    public ArrayList<String> getItemOptionJsonList() {
        return itemOptionJsonList;
    }

    public ArrayList<String> getItemOptionList() {
        return itemOptionList;
    }

    public void setItemOptionList(ArrayList<String> itemOptionList) {
        this.itemOptionList = itemOptionList;
    }
}
