/*
 * Pairs a numeric search category code with a title in a Serializable object. The single
 * constructor sets both together, and nothing here checks that they agree.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class SearchCategoryIntentData implements Serializable{
    private int searchCategoryCode;
    private String searchCategoryTitle;

    public int getSearchCategoryCode() {
        return searchCategoryCode;
    }
    public String getSearchCategoryTitle() { return searchCategoryTitle; }

    public SearchCategoryIntentData(int searchCategoryCode, String searchCategoryTitle) {
        this.searchCategoryCode = searchCategoryCode;
        this.searchCategoryTitle = searchCategoryTitle;
    }
}
