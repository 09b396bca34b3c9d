/*
 * Holds an id string and a title string, set only by the constructor and read through getters;
 * fragments receive one in newInstance.
 */
package com.taldadex.durian.Fragments;

public class FragmentViewItem {
    private String fragmentViewId;
    private String fragmentViewTitle;

    public String getFragmentViewId() {
        return fragmentViewId;
    }

    public String getFragmentViewTitle() {
        return fragmentViewTitle;
    }

    public FragmentViewItem(String fragmentViewId, String fragmentViewTitle) {
        this.fragmentViewId = fragmentViewId;
        this.fragmentViewTitle = fragmentViewTitle;
    }
}
