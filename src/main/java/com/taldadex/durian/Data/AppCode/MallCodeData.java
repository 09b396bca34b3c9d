/*
 * Keeps three mall code tables, category, delivery type and trade state, and answers code,
 * code-name and localized-name lookups in the one a subgroup constant selects. The delivery-type
 * list is also returned whole for callers that need every entry. Each lookup passes its chosen
 * list to AppBaseCodeData, which scans it in order and returns the first match.
 */
package com.taldadex.durian.Data.AppCode;

import com.taldadex.durian.ApplicationCommonData;
import java.util.List;

public class MallCodeData extends AppBaseCodeData {
    private List<AppCodeDataItem> category;
    private List<AppCodeDataItem> delivery_type;
    private List<AppCodeDataItem> trade_state;

    /**
     * Returns the stored reference itself, so it is null when the table was never filled.
     */
    public List<AppCodeDataItem> getDeliveryType() {
        return delivery_type;
    }

    public int getCode(int subGroup, String codeName) {
        // If subGroup matches none of the three constants, list stays null and the base search
        // returns -1.
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.MALL_CATEGORY)
            list = category;
        else if (subGroup == ApplicationCommonData.MALL_DELIVERY_TYPE)
            list = delivery_type;
        else if (subGroup == ApplicationCommonData.MALL_TRADE_STATE)
            list = trade_state;

        return super.getCode(list, codeName);
    }

    public String getCodeName(int subGroup, int code) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.MALL_CATEGORY)
            list = category;
        else if (subGroup == ApplicationCommonData.MALL_DELIVERY_TYPE)
            list = delivery_type;
        else if (subGroup == ApplicationCommonData.MALL_TRADE_STATE)
            list = trade_state;

        return super.getCodeName(list, code);
    }

    public String getLocalName(int subGroup, int code, String lang) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.MALL_CATEGORY)
            list = category;
        else if (subGroup == ApplicationCommonData.MALL_DELIVERY_TYPE)
            list = delivery_type;
        else if (subGroup == ApplicationCommonData.MALL_TRADE_STATE)
            list = trade_state;

        return super.getLocalName(list, code, lang);
    }

    public String getLocalName(int subGroup, String codeName, String lang) {
        // Matches by trimmed stored name; on no match or an unknown subgroup the result is "".
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.MALL_CATEGORY)
            list = category;
        else if (subGroup == ApplicationCommonData.MALL_DELIVERY_TYPE)
            list = delivery_type;
        else if (subGroup == ApplicationCommonData.MALL_TRADE_STATE)
            list = trade_state;

        return super.getLocalName(list, codeName, lang);
    }
}
