/*
 * Wraps a single int view type in a Serializable object for the find-ID screen.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

//아이디 찾기 view 데이터
public class FindIdViewIntentData implements Serializable {
    private int findIdViewType;
    public int getFindIdViewType() {
        return findIdViewType;
    }

    public FindIdViewIntentData(int _findIdViewType) {
        findIdViewType = _findIdViewType;
    }
}
