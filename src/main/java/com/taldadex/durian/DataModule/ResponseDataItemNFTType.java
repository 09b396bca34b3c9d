/*
 * Response envelope with a message, code, time and data. Here data is a plain string, and the ITEM
 * type parameter does not change its type.
 */
package com.taldadex.durian.DataModule;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ResponseDataItemNFTType<ITEM>
{
    private String message;
    private String code;
    @SerializedName("time")
    private Date time;
    private String data;

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public Date getTime() {
        return time;
    }
}
