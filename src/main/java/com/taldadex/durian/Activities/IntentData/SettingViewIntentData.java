/*
 * Wraps a single setting view type code, set once by the constructor, in a Serializable object.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class SettingViewIntentData implements Serializable{
    private int settingViewType;

    public int getSettingViewType() {
        return settingViewType;
    }

    public SettingViewIntentData(int settingViewType) {
        this.settingViewType = settingViewType;
    }
}
