/*
 * Holds the settings the wallet breakdown sheet starts with: a type code, a period code and the
 * date whose month labels the newest period button. The constructor sets all three, and the
 * getters only return them.
 */
package com.taldadex.durian.BottomSheet;

import java.util.Date;

public class WalletBreakDownBottomSheetData
{
    //설정값 반환
    //거래 유형 데이터 (10001, 10011, 10021)
    public int getSearchTypeInfo()
    {
        return searchTypeInfo;
    }

    /**
     * Must be non-null, because setPeriodButton passes it to Calendar.setTime and counts back two
     * months from it.
     */
    public Date getSearchPeriodDate()
    {
        return searchPeriodDate;
    }

    //기간 데이터 (0 - 3month , 1 - 2month, 2 - 1month)
    public int getSearchPeriodInfo()
    {
        return searchPeriodInfo;
    }

    public WalletBreakDownBottomSheetData(int searchTypeInfo, int searchPeriodInfo, Date searchPeriodDate)
    {
        this.searchTypeInfo = searchTypeInfo;
        this.searchPeriodInfo = searchPeriodInfo;
        this.searchPeriodDate = searchPeriodDate;
    }

    private int searchTypeInfo;
    private int searchPeriodInfo;
    private Date searchPeriodDate;
}
