/*
 * Holds two code tables, account-book types and reasons, and answers lookups in either one by
 * routing a subgroup constant to a list and handing that list to the shared search in
 * AppBaseCodeData. Each of the four lookups repeats the same if-else choice, so adding a table
 * means adding a branch to all four.
 */
package com.taldadex.durian.Data.AppCode;

import com.taldadex.durian.ApplicationCommonData;
import java.util.List;

public class AccountBookCodeData extends AppBaseCodeData {
    private List<AppCodeDataItem> type;
    private List<AppCodeDataItem> reason;

    public int getCode(int subGroup, String codeName) {
        // Stays null when subGroup matches neither constant, which makes the base search return -1
        // here rather than throw.
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.ACCOUNT_BOOK_TYPE)
            list = type;
        else if (subGroup == ApplicationCommonData.ACCOUNT_BOOK_REASON)
            list = reason;
        return super.getCode(list, codeName);
    }

    public String getCodeName(int subGroup, int code) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.ACCOUNT_BOOK_TYPE)
            list = type;
        else if (subGroup == ApplicationCommonData.ACCOUNT_BOOK_REASON)
            list = reason;
        return super.getCodeName(list, code);
    }

    public String getLocalName(int subGroup, int code, String lang) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.ACCOUNT_BOOK_TYPE)
            list = type;
        else if (subGroup == ApplicationCommonData.ACCOUNT_BOOK_REASON)
            list = reason;
        return super.getLocalName(list, code, lang);
    }

    /**
     * Matches by code name instead of number; the stored name is trimmed before comparison but
     * codeName is not.
     */
    public String getLocalName(int subGroup, String codeName, String lang) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.ACCOUNT_BOOK_TYPE)
            list = type;
        else if (subGroup == ApplicationCommonData.ACCOUNT_BOOK_REASON)
            list = reason;
        return super.getLocalName(list, codeName, lang);
    }
}
