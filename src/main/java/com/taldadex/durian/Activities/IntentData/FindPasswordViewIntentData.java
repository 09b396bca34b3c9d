/*
 * Wraps a single int view type in a Serializable object for the find-password screen; nothing else
 * is carried.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

//비밀번호 찾기 view 데이터
public class FindPasswordViewIntentData implements Serializable {
    private int findPasswordViewType;
    public int getFindPasswordViewType() {
        return findPasswordViewType;
    }

    public FindPasswordViewIntentData(int _findPasswordViewType) {
        findPasswordViewType = _findPasswordViewType;
    }
}
