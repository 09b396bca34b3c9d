/*
 * Carries an error message, a code and a time, read back through three getters and never set here.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class ErrorBodyDataItemType
{
    private String message;
    private String code;
    private Date time;

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public Date getTime() {
        return time;
    }
}
