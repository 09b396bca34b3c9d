/*
 * Same shape as the global option model: two hide-entry lists created empty at construction and
 * handed out by reference, so both getters return empty lists until they are filled.
 */
package com.taldadex.durian.DataModule;

import java.util.ArrayList;

public class IgnoreArrListModel
{
    ArrayList<IgnoreListModel> hide_list;
    ArrayList<IgnoreListModel> hided_list;


    public IgnoreArrListModel()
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
