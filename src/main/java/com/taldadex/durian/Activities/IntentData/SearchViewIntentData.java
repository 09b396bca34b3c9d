/*
 * Wraps a single search view type code, set once by the constructor, in a Serializable object.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class SearchViewIntentData implements Serializable{
    private int searchViewType;

    public int getSearchViewType() {
        return searchViewType;
    }

    public SearchViewIntentData(int searchViewType) {
        this.searchViewType = searchViewType;
    }
}
