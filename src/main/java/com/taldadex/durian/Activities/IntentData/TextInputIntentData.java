/*
 * Pairs a text input type code with a string, both fixed at construction, in a Serializable
 * object. A null string is stored as it is.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class TextInputIntentData implements Serializable{
    private int textInputType;
    private String textInputString;

    public int getTextInputType() {
        return textInputType;
    }
    public String getTextInputString() {
        return textInputString;
    }

    public TextInputIntentData(int textInputType, String textInputString) {
        this.textInputType = textInputType;
        this.textInputString = textInputString;
    }
}
