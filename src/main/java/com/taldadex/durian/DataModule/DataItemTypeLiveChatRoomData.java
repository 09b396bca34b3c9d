/*
 * Holds a live chat room summary: the owner's user info, title, text, member id list and count, a
 * private flag with a password, a state code, images and two dates. Each field is read through a
 * plain getter and nothing in the class assigns any of them.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;
import java.util.List;

public class DataItemTypeLiveChatRoomData {
    private String _id;
    /**
     * Holds the full user info object, not an id string, though the getter is named getUserId.
     */
    private DataItemTypeUserInfoData user_id;
    private String title;
    private String desc;
    private List<String> member_list;
    /**
     * members is stored apart from member_list and not computed from its size, so the two values
     * can disagree.
     */
    private int members;
    /**
     * The leading underscore keeps the name clear of the Java keyword private; getPrivateState
     * exposes it.
     */
    private int _private;
    private String private_password;
    private int state;
    private List<DataItemTypeImageData> img;
    private Date reg_date;
    private Date update_date;

    public String getId() { return _id; }
    public DataItemTypeUserInfoData getUserId() { return user_id; }
    public String getTitle() { return title; }
    public String getDescription() { return desc; }
    public List<String> getMemberList() { return member_list; }
    public int getMembers() { return members; }
    public int getPrivateState() { return _private; }
    public String getPrivatePassword() { return private_password; }
    public int getState() { return state; }
    public Date getPostedDate() { return reg_date; }
    public Date getUpdateDate() { return update_date; }
    public List<DataItemTypeImageData> getImages() { return img; }
}
