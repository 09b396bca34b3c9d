/*
 * Passes a single int notice view type to the notice screen as a Serializable value.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

//notice view 데이터
public class NoticeViewIntentData implements Serializable {
    private int noticeViewType;
    public int getNoticeViewType() {
        return noticeViewType;
    }

    public NoticeViewIntentData(int _noticeViewType) {
        noticeViewType = _noticeViewType;
    }
}
