package com.taldadex.durian.DataModule;

import java.util.Date;

/**
 * Profile update body. Fields left unset stay null and Gson leaves them out of the JSON.
 */
public class TxItemTypeUserInfoData {
    private String nickname;
    private String password;
    private Date update_date;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUpdateDate(Date update_date) {
        this.update_date = update_date;
    }
}
