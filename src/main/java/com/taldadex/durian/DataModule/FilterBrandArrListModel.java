/*
 * Wraps a list of brand entries that the constructor starts empty. The getter hands out that same
 * list for callers to fill.
 */
package com.taldadex.durian.DataModule;

import java.util.ArrayList;

public class FilterBrandArrListModel {
    ArrayList<FilterBrandListModel> brndList;

    public FilterBrandArrListModel()
    {
        brndList = new ArrayList<FilterBrandListModel>();

    }


    public ArrayList<FilterBrandListModel> getBrndList() {
        return brndList;
    }
}
