/*
 * Serializable cart entry pairing a product detail with a quantity and an optional list of chosen
 * option strings. The item has a getter but no constructor or setter here, while quantity, the
 * option flag and the option list are mutable.
 */
package com.taldadex.durian.Data.DataType;

import com.taldadex.durian.DataModule.DataItemTypeProductDetailData;

import java.io.Serializable;
import java.util.ArrayList;

public class ShoppingGlobalProductListData implements Serializable {
    private DataItemTypeProductDetailData item;
    private int itemQuantity;

    /**
     * The flag and list are public fields as well as having accessors, so code can change them
     * directly without the setters.
     */
    public boolean isItemOption = false;
    public ArrayList<String> itemOptionList;

    public DataItemTypeProductDetailData getItem() { return item; }

    public int getItemQuantity() { return itemQuantity; }
    public void setItemQuantity(int itemQuantity) { this.itemQuantity = itemQuantity; }

    public boolean getItemOption() { return isItemOption; }
    public void setItemOption(boolean itemOption) { isItemOption = itemOption; }

    public ArrayList<String> getItemOptionList() { return itemOptionList; }
    /**
     * Stores the given list reference itself, and getItemOptionList returns that same reference,
     * so changes made through either side show up in this object.
     */
    public void setItemOptionList(ArrayList<String> itemOptionList) { this.itemOptionList = itemOptionList; }
}
