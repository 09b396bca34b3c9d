/*
 * Holds a user id exposed only through getId; nothing here sets it.
 */
package com.taldadex.durian.Login;

public class DataItemTypeNaverUserData {
    private String id;

    public String getId()
    {
        return id;

    }

}
