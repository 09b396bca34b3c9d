/*
 * Holds eight product code tables, among them market type, section, category, trade type, currency
 * code, delivery type and trade state, and resolves lookups in the one a subgroup constant
 * selects. Each public method walks its own if-else chain to pick a list and hands it to the
 * matching AppBaseCodeData search. The section and delivery-type lists are also returned whole.
 * Since each chain is written separately, the set of subgroups a method accepts is whatever its
 * own chain lists.
 */
package com.taldadex.durian.Data.AppCode;

import com.taldadex.durian.ApplicationCommonData;
import java.util.List;

public class ProductCodeData extends AppBaseCodeData {
    private List<AppCodeDataItem> market_type;
    private List<AppCodeDataItem> section;
    private List<AppCodeDataItem> category;
    private List<AppCodeDataItem> trade_type;
    private List<AppCodeDataItem> currency_code;
    private List<AppCodeDataItem> delivery_type;
    private List<AppCodeDataItem> trade_state;
    private List<AppCodeDataItem> state;

    /**
     * Returns the live section list, or null if it was never filled.
     */
    public List<AppCodeDataItem> getSection() {
        return section;
    }

    public List<AppCodeDataItem> getDeliveryType() {
        return delivery_type;
    }

    public int getCode(int subGroup, String codeName) {
        // This chain covers all eight tables, including PRODUCT_STATE for the state list; an
        // unmatched subgroup leaves list null and gives -1.
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.PRODUCT_MARKET_TYPE)
            list = market_type;
        else if (subGroup == ApplicationCommonData.PRODUCT_SECTION)
            list = section;
        else if (subGroup == ApplicationCommonData.PRODUCT_CATEGORY)
            list = category;
        else if (subGroup == ApplicationCommonData.PRODUCT_TRADE_TYPE)
            list = trade_type;
        else if (subGroup == ApplicationCommonData.PRODUCT_CURRENCY_CODE)
            list = currency_code;
        else if (subGroup == ApplicationCommonData.PRODUCT_DELIVERY_TYPE)
            list = delivery_type;
        else if (subGroup == ApplicationCommonData.PRODUCT_TRADE_STATE)
            list = trade_state;
        else if (subGroup == ApplicationCommonData.PRODUCT_STATE)
            list = state;

        // Because the branches are tested in order, if two subgroup constants were equal only the
        // earlier list could be reached.
        return super.getCode(list, codeName);
    }

    public String getCodeName(int subGroup, int code) {
        // This chain stops at PRODUCT_TRADE_STATE, so PRODUCT_STATE and any other unmatched
        // subgroup leave list null and the result is "".
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.PRODUCT_MARKET_TYPE)
            list = market_type;
        else if (subGroup == ApplicationCommonData.PRODUCT_SECTION)
            list = section;
        else if (subGroup == ApplicationCommonData.PRODUCT_CATEGORY)
            list = category;
        else if (subGroup == ApplicationCommonData.PRODUCT_TRADE_TYPE)
            list = trade_type;
        else if (subGroup == ApplicationCommonData.PRODUCT_CURRENCY_CODE)
            list = currency_code;
        else if (subGroup == ApplicationCommonData.PRODUCT_DELIVERY_TYPE)
            list = delivery_type;
        else if (subGroup == ApplicationCommonData.PRODUCT_TRADE_STATE)
            list = trade_state;

        return super.getCodeName(list, code);
    }

    public String getLocalName(int subGroup, int code, String lang) {
        // Same seven branches as getCodeName; the chosen list and lang go to the base search,
        // where "ko" selects the Korean label and other values the English one.
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.PRODUCT_MARKET_TYPE)
            list = market_type;
        else if (subGroup == ApplicationCommonData.PRODUCT_SECTION)
            list = section;
        else if (subGroup == ApplicationCommonData.PRODUCT_CATEGORY)
            list = category;
        else if (subGroup == ApplicationCommonData.PRODUCT_TRADE_TYPE)
            list = trade_type;
        else if (subGroup == ApplicationCommonData.PRODUCT_CURRENCY_CODE)
            list = currency_code;
        else if (subGroup == ApplicationCommonData.PRODUCT_DELIVERY_TYPE)
            list = delivery_type;
        else if (subGroup == ApplicationCommonData.PRODUCT_TRADE_STATE)
            list = trade_state;

        return super.getLocalName(list, code, lang);
    }

    public String getLocalName(int subGroup, String codeName, String lang) {
        // Same seven branches again, matching by the trimmed stored code name rather than by
        // number.
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.PRODUCT_MARKET_TYPE)
            list = market_type;
        else if (subGroup == ApplicationCommonData.PRODUCT_SECTION)
            list = section;
        else if (subGroup == ApplicationCommonData.PRODUCT_CATEGORY)
            list = category;
        else if (subGroup == ApplicationCommonData.PRODUCT_TRADE_TYPE)
            list = trade_type;
        else if (subGroup == ApplicationCommonData.PRODUCT_CURRENCY_CODE)
            list = currency_code;
        else if (subGroup == ApplicationCommonData.PRODUCT_DELIVERY_TYPE)
            list = delivery_type;
        else if (subGroup == ApplicationCommonData.PRODUCT_TRADE_STATE)
            list = trade_state;

        return super.getLocalName(list, codeName, lang);
    }
}
