/*
 * Passes a view type and an item id to the mall product screen as a Serializable value; only the
 * constructor sets them.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

//MallProduct view 데이터
public class MallProductViewIntentData implements Serializable {
    private int mallProductViewType;
    public int getMallProductViewType() {
        return mallProductViewType;
    }

    private String itemId;
    public String getItemId() {
        return itemId;
    }

    public MallProductViewIntentData(int _mallProductViewType, String _itemId) {
        mallProductViewType = _mallProductViewType;
        itemId = _itemId;
    }
}
