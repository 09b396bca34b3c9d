/*
 * Wraps a single int message box type in a Serializable object for the message box screen.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

//MessageBox view 데이터
public class MessageBoxIntentData implements Serializable {
    private int messageBoxType;
    public int getMessageBoxType() {
        return messageBoxType;
    }

    public MessageBoxIntentData(int _messageBoxType) {
        messageBoxType = _messageBoxType;
    }
}
