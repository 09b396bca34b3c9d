/*
 * Passes a registration type into the chat room registration screen. Through separate
 * constructors, it also carries either an existing room's edit data or a returned room id and
 * title. Each constructor fills only its own fields and leaves the others null.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class LiveChatRoomRegistrationIntentData implements Serializable {
    private int liveChatRoomRegistrationType;
    public int getLiveChatRoomRegistrationType() {
        return liveChatRoomRegistrationType;
    }

    private LiveChatRoomEditIntentData liveChatRoomEditIntentData;
    public LiveChatRoomEditIntentData getLiveChatRoomEditIntentData() {
        return liveChatRoomEditIntentData;
    }

    private String returnChatRoomId;
    public String getreturnChatRoomId() {
        return returnChatRoomId;
    }

    private String returnChatRoomTitle;
    public String getreturnChatRoomTitle() {
        return returnChatRoomTitle;
    }

    /**
     * Only the type is set; the edit data and both return fields stay null.
     */
    public LiveChatRoomRegistrationIntentData(int _liveChatRoomRegistrationType) {
        liveChatRoomRegistrationType = _liveChatRoomRegistrationType;
    }

    public LiveChatRoomRegistrationIntentData(int _liveChatRoomRegistrationType, LiveChatRoomEditIntentData _liveChatRoomEditIntentData) {
        liveChatRoomRegistrationType = _liveChatRoomRegistrationType;
        liveChatRoomEditIntentData = _liveChatRoomEditIntentData;
    }

    /**
     * In this return form the edit data stays null, and the id and title are read through
     * getreturnChatRoomId and getreturnChatRoomTitle.
     */
    public LiveChatRoomRegistrationIntentData(int _liveChatRoomRegistrationType, String _returnChatRoomId, String _returnChatRoomTitle) {
        liveChatRoomRegistrationType = _liveChatRoomRegistrationType;
        returnChatRoomId = _returnChatRoomId;
        returnChatRoomTitle = _returnChatRoomTitle;
    }
}
