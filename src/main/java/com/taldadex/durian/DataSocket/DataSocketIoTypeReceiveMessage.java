/*
 * Carries one received message: the sender's user info, an int type, the text, a code string and a
 * timestamp, plus optional room detail data. Only the type can change after construction, through
 * setType.
 */
package com.taldadex.durian.DataSocket;

import com.taldadex.durian.DataModule.DataItemTypeUserInfoData;
import com.taldadex.durian.DataModule.DataItemTypeVtrRoomDetailData;

import java.util.Date;

public class DataSocketIoTypeReceiveMessage {
    private DataItemTypeUserInfoData user_info;
    private int type;
    private String text;
    private String code;
    private Date time;
    private DataItemTypeVtrRoomDetailData vtrData;

    /**
     * This form leaves vtrData unset, so getVtrData returns null for objects built here.
     */
    public DataSocketIoTypeReceiveMessage(DataItemTypeUserInfoData user_info, int type, String text, String code, Date time) {
        this.user_info = user_info;
        this.type = type;
        this.text = text;
        this.code = code;
        this.time = time;
    }

    /**
     * Same as the five-argument form but also stores the room detail data.
     */
    public DataSocketIoTypeReceiveMessage(DataItemTypeUserInfoData user_info, int type, String text, String code, Date time, DataItemTypeVtrRoomDetailData vtrData) {
        this.user_info = user_info;
        this.type = type;
        this.text = text;
        this.code = code;
        this.time = time;
        this.vtrData = vtrData;
    }

    public DataItemTypeUserInfoData getUserInfo() {
        return user_info;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the time field; the getter name differs from the field name.
     */
    public Date getDate() {
        return time;
    }

    public DataItemTypeVtrRoomDetailData getVtrData() { return vtrData; }

}
