/*
 * Passes a chat type, a chat id and a title to the group chat screen as a Serializable value.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

//그룹채팅 view 데이터
public class LiveChatIntentData implements Serializable {
    private int liveChatType;
    public int getLiveChatType() {
        return liveChatType;
    }

    private String liveChatId;
    public String getLiveChatId() {
        return liveChatId;
    }

    private String title;
    public String getTitle() {
        return title;
    }

    public LiveChatIntentData(int _liveChatType, String _liveChatId, String _title) {
        liveChatType = _liveChatType;
        liveChatId = _liveChatId;
        title = _title;
    }

    /**
     * Without a title argument, the title becomes an empty string, not null.
     */
    public LiveChatIntentData(int _liveChatType, String _liveChatId) {
        liveChatType = _liveChatType;
        liveChatId = _liveChatId;
        title = "";
    }
}
