/*
 * Holds the current user's id, uid and tag. All three start null until init() or setUserInfo() is
 * called.
 */
package com.taldadex.durian.Data;

public class UserInfoData {

    /** 유저 아이디 */
    private String userId;

    /** 유저 uid */
    private String uid;

    /** 유저 태그 */
    private String userTag;

    public String getUserId() {
        return userId;
    }

    public String getUid() {
        return uid;
    }

    public String getUserTag() {
        return userTag;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    /**
     * Sets all three fields to empty strings, so getters return "" rather than null afterwards.
     */
    public void init() {
        this.userId = "";
        this.uid = "";
        this.userTag = "";
    }

    /**
     * Replaces all three values at once. Only the tag has its own setter.
     */
    public void setUserInfo(String userId, String uid, String userTag) {
        this.userId = userId;
        this.uid = uid;
        this.userTag = userTag;
    }
}
