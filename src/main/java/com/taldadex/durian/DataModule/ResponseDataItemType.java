/*
 * Generic response envelope holding a message, code, time and a payload of type ITEM. When it is
 * read with Gson, the type argument supplied decides how data is parsed.
 */
package com.taldadex.durian.DataModule;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ResponseDataItemType<ITEM>
{
    private String message;
    private String code;
    @SerializedName("time")
    private Date time;
    private ITEM data;

    public String getMessage() {
        return message;
    }

    public ITEM getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public Date getTime() {
        return time;
    }
}
