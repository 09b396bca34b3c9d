/*
 * Passes a single int type to the my-user-info management screen as a Serializable value.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

//나의정보관리 view 데이터
public class MyUserInfoIntentData implements Serializable {
    private int myUserInfoType;
    public int getMyUserInfoType() {
        return myUserInfoType;
    }

    public MyUserInfoIntentData(int _myUserInfoType) {
        myUserInfoType = _myUserInfoType;
    }
}
