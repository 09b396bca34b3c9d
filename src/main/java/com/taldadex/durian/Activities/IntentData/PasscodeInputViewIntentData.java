/*
 * Wraps one int view type in a Serializable object for the passcode screen; no other data is
 * carried.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

//passcode 입력, 등록 화면 데이터
public class PasscodeInputViewIntentData implements Serializable {
    private int passcodeInputViewType;
    public int getPasscodeInputViewType() {
        return passcodeInputViewType;
    }

    public PasscodeInputViewIntentData(int _passcodeInputViewType) {
        passcodeInputViewType = _passcodeInputViewType;
    }
}
