/*
 * Holds a user shop type code, a user id and a user tag, all set once by the constructor, in a
 * Serializable object.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class UserShopIntentData implements Serializable{
    private int userShopType;
    private String user_id;
    private String user_tag;

    public int getUserShopType() {
        return userShopType;
    }
    public String getUserId() {
        return user_id;
    }
    /**
     * Returns the user_tag field; no separate nickname is stored.
     */
    public String getUserNickName() { return user_tag; }

    public UserShopIntentData(int userShopType, String user_id, String user_tag) {
        this.userShopType = userShopType;
        this.user_id = user_id;
        this.user_tag = user_tag;
    }
}
