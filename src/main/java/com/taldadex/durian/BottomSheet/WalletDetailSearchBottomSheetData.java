/*
 * Carries the starting type code, period index and reference date into the search sheet; the
 * constructor sets them once, and the class itself only reads them back through its getters.
 */
package com.taldadex.durian.BottomSheet;

import java.util.Date;

public class WalletDetailSearchBottomSheetData {
    private int searchTypeInfo;
    private int searchPeriodInfo;
    private Date searchPeriodDate;

    public int getSearchTypeInfo() {
        return searchTypeInfo;
    }

    public Date getSearchPeriodDate() {
        return searchPeriodDate;
    }

    public int getSearchPeriodInfo() {
        return searchPeriodInfo;
    }

    public WalletDetailSearchBottomSheetData(int searchTypeInfo, int searchPeriodInfo, Date searchPeriodDate) {
        this.searchTypeInfo = searchTypeInfo;
        this.searchPeriodInfo = searchPeriodInfo;
        this.searchPeriodDate = searchPeriodDate;
    }
}
