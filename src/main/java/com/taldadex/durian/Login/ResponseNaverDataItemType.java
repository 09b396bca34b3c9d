/*
 * Holds a result code, message and nested user id record behind getters; no code here assigns the
 * fields.
 */
package com.taldadex.durian.Login;

public class ResponseNaverDataItemType {
    private String resultcode;
    private String message;
    private DataItemTypeNaverUserData response;
    public String getResultCode() {
        return resultcode;
    }
    public String getMessage() {
        return message;
    }
    public DataItemTypeNaverUserData getResponse()
    {
        return response;
    }
}
