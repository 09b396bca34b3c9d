/*
 * Keeps two lists of hide entries that the constructor creates empty, so right after construction
 * neither getter returns null. Callers fill the lists through the returned references.
 */
package com.taldadex.durian.DataModule;

import java.util.ArrayList;

public class GlobalOptionArrListModel {
    ArrayList<IgnoreListModel> hide_list;
    ArrayList<IgnoreListModel> hided_list;


    public GlobalOptionArrListModel()
    {
        hide_list = new ArrayList<IgnoreListModel>();
        hided_list = new  ArrayList<IgnoreListModel>();

    }


    public ArrayList<IgnoreListModel> getHideData() {
        return hide_list;
    }

    public ArrayList<IgnoreListModel> getHidedData() {
        return hided_list;
    }
}
