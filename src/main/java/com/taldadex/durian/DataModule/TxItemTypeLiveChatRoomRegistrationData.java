/*
 * Describes a chat room to register: a title and description, a privacy flag with its password,
 * and an update date that is only set after construction.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class TxItemTypeLiveChatRoomRegistrationData {

    private String title;
    private String desc;
    private int _private;
    private String private_password;
    private Date update_date;
    public void setUpdateDate(Date update_date) { this.update_date = update_date; }

    /**
     * Public-room shortcut: the privacy flag is 0 and the password is empty, and update_date stays
     * null until setUpdateDate is called.
     */
    public TxItemTypeLiveChatRoomRegistrationData(String title, String desc) {
        this.title = title;
        this.desc = desc;
        this._private = 0;
        this.private_password = "";
    }

    /**
     * The privacy flag and password are stored exactly as given; nothing here checks that they
     * agree with each other.
     */
    public TxItemTypeLiveChatRoomRegistrationData(String title, String desc, int _private, String private_password){
        this.title = title;
        this.desc = desc;
        this._private = _private;
        this.private_password = private_password;
    }
}
