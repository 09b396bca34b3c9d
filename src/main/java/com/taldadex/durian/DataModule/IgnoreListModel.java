/*
 * One hide record holding the hidden party's id and tag, plus the state and the hider's id and
 * tag, all as public strings. The state is a string, not a boolean.
 */
package com.taldadex.durian.DataModule;

public class IgnoreListModel
{

    public String hiding_id;
    public String hiding_tag;

    public String is_hide; //차단상태
    public String hider_id;//차단한사람아이디
    public String hider_tag;//차단한사람태그

    public String getHiding_id() {
        return hiding_id;
    }

    public String getHiding_tag() {
        return hiding_tag;
    }

    public String getIs_hide() {
        return is_hide;
    }

    public String getHider_id() {
        return hider_id;
    }

    public String getHider_tag() {
        return hider_tag;
    }
}
