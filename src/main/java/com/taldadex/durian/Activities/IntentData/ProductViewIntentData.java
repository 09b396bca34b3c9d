/*
 * Holds a view type code and an item id, both fixed at construction, in a Serializable object read
 * through two getters.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class ProductViewIntentData implements Serializable{
    private int productViewType;
    private String itemId;

    public int getProductViewType() {
        return productViewType;
    }
    public String getItemId() {
        return itemId;
    }

    public ProductViewIntentData(int productViewType, String itemId) {
        this.productViewType = productViewType;
        this.itemId = itemId;
    }
}
