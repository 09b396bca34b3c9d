/*
 * Carries one target user id through a plain getter and setter pair; the id is null until the
 * setter is called.
 */
package com.taldadex.durian.DataModule;

public class TxItemTypeIgnoreData {
    private String target_user_id;

    public String getTarget_user_id() {
        return target_user_id;
    }
    public void setTarget_user_id(String target_user_id) {
        this.target_user_id = target_user_id;
    }
}
