/*
 * Carries one target user id with a matching getter; the id is null until setTarget_user_id is
 * called.
 */
package com.taldadex.durian.DataModule;

public class TxItemTypeShopLikeData {
    private String target_user_id;

    public String getTarget_user_id() {
        return target_user_id;
    }
    public void setTarget_user_id(String target_user_id) {
        this.target_user_id = target_user_id;
    }
}
