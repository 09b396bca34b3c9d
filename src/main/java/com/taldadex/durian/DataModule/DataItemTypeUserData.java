/*
 * Minimal user identity: an id, uid and tag, plus a new-user flag, all read through getters.
 */
package com.taldadex.durian.DataModule;

public class DataItemTypeUserData {
    private String _id;
    private String uid;
    private String tag;
    /**
     * is_new_user is a boxed Boolean, so it is null when absent. Unboxing that null into a boolean
     * throws NullPointerException.
     */
    private Boolean is_new_user;

    public String getUserId() {
        return _id;
    }

    public String getUid() {
        return uid;
    }

    public String getUserTag() {
        return tag;
    }

    public Boolean getIsNewUser() { return is_new_user; }
}
