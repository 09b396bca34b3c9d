/*
 * Read-only like summary: an id, an int option, a count and a like flag. The flag defaults to
 * false when never set.
 */
package com.taldadex.durian.DataModule;

public class DataItemTypeShopLikeListData {
    private String _id;
    private int base_option;
    private int count;
    private boolean is_like;

    public String getId() {
        return _id;
    }

    public int getBaseOption() {
        return base_option;
    }

    public int getCount() {
        return count;
    }

    public boolean getIs_like() {
        return is_like;
    }
}
