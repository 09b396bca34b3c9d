/*
 * Carries a group chat room's id, title, description, private flag, password, update time and
 * images to the room edit or create screen as a Serializable value. The single constructor sets
 * every field once.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

//그룹챗팅방 수정 및 생성 데이터
public class LiveChatRoomEditIntentData implements Serializable {
    private String _id;
    public String getId() {
        return _id;
    }

    private String title;
    public String getTitle() {
        return title;
    }

    private String desc;
    public String getDescription() {
        return desc;
    }

    private int _private;
    public int getPrivate() {
        return _private;
    }

    private String private_password;
    public String getPrivatePassword() {
        return private_password;
    }

    private Date update_date;
    public Date getUpdateDate() {
        return update_date;
    }

    private List<ImageIntentData> img;
    public List<ImageIntentData> getImages() {
        return img;
    }

    /**
     * Stores every argument as given; the image list and the Date are the caller's own objects,
     * not copies.
     */
    public LiveChatRoomEditIntentData(String ___id, String __title, String __desc, int __private, String __private_password, Date __update_date, List<ImageIntentData> __img) {
        _id = ___id;
        title = __title;
        desc = __desc;
        _private = __private;
        private_password = __private_password;
        update_date = __update_date;
        img = __img;
    }
}
