/*
 * Holds three transaction code tables, currency code, trade step and delivery type, and resolves
 * codes, code names and localized names in the one a subgroup constant selects. Each method
 * repeats the same three-way choice and delegates to the corresponding AppBaseCodeData search,
 * which scans in list order and returns the first match.
 */
package com.taldadex.durian.Data.AppCode;

import com.taldadex.durian.ApplicationCommonData;
import java.util.List;

public class TransactionCodeData extends AppBaseCodeData {
    private List<AppCodeDataItem> currency_code;
    private List<AppCodeDataItem> trade_step;
    private List<AppCodeDataItem> delivery_type;

    public int getCode(int subGroup, String codeName) {
        // A subgroup matching none of the three constants leaves list null, and the base search
        // then returns -1 without an exception.
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.TRANSACTION_CURRENCY_CODE)
            list = currency_code;
        else if (subGroup == ApplicationCommonData.TRANSACTION_TRADE_STEP)
            list = trade_step;
        else if (subGroup == ApplicationCommonData.TRANSACTION_DELIVERY_TYPE)
            list = delivery_type;

        return super.getCode(list, codeName);
    }

    public String getCodeName(int subGroup, int code) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.TRANSACTION_CURRENCY_CODE)
            list = currency_code;
        else if (subGroup == ApplicationCommonData.TRANSACTION_TRADE_STEP)
            list = trade_step;
        else if (subGroup == ApplicationCommonData.TRANSACTION_DELIVERY_TYPE)
            list = delivery_type;

        return super.getCodeName(list, code);
    }

    /**
     * Finds the entry by numeric code and returns its label in lang; "ko" gives the Korean text,
     * anything else the English, and no match gives "".
     */
    public String getLocalName(int subGroup, int code, String lang) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.TRANSACTION_CURRENCY_CODE)
            list = currency_code;
        else if (subGroup == ApplicationCommonData.TRANSACTION_TRADE_STEP)
            list = trade_step;
        else if (subGroup == ApplicationCommonData.TRANSACTION_DELIVERY_TYPE)
            list = delivery_type;

        return super.getLocalName(list, code, lang);
    }

    public String getLocalName(int subGroup, String codeName, String lang) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.TRANSACTION_CURRENCY_CODE)
            list = currency_code;
        else if (subGroup == ApplicationCommonData.TRANSACTION_TRADE_STEP)
            list = trade_step;
        else if (subGroup == ApplicationCommonData.TRANSACTION_DELIVERY_TYPE)
            list = delivery_type;

        return super.getLocalName(list, codeName, lang);
    }
}
