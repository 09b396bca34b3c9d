/*
 * Holds configuration code tables for countries, currencies in use and product sections in use,
 * and answers code, name and localized-name lookups in one of them chosen by subgroup constant.
 * The currency and product-section lists are also handed out whole, so callers can iterate them
 * directly instead of looking up one code at a time. AppCodeData stores one instance and, unlike
 * its other members, lets it be replaced.
 */
package com.taldadex.durian.Data.AppCode;

import com.taldadex.durian.ApplicationCommonData;
import java.util.List;

public class ConfigData extends AppBaseCodeData {
    private List<AppCodeDataItem> country;
    private List<AppCodeDataItem> use_currency;
    private List<AppCodeDataItem> use_product_section;

    /**
     * Returns the live list reference, so callers iterating it see the same entries the lookups
     * search; it is null if never filled.
     */
    public List<AppCodeDataItem> getUseCurrency() {
        return use_currency;
    }

    public List<AppCodeDataItem> getUseProductSection() {
        return use_product_section;
    }

    public int getCode(int subGroup, String codeName) {
        // The country list is reachable only through these lookups, as it has no direct getter.
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.CONFIG_COUNTRY)
            list = country;
        else if (subGroup == ApplicationCommonData.CONFIG_USE_CURRENCY)
            list = use_currency;
        else if (subGroup == ApplicationCommonData.CONFIG_USE_PRODUCT_SECTION)
            list = use_product_section;
        return super.getCode(list, codeName);
    }

    public String getCodeName(int subGroup, int code) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.CONFIG_COUNTRY)
            list = country;
        else if (subGroup == ApplicationCommonData.CONFIG_USE_CURRENCY)
            list = use_currency;
        else if (subGroup == ApplicationCommonData.CONFIG_USE_PRODUCT_SECTION)
            list = use_product_section;
        return super.getCodeName(list, code);
    }

    public String getLocalName(int subGroup, int code, String lang) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.CONFIG_COUNTRY)
            list = country;
        else if (subGroup == ApplicationCommonData.CONFIG_USE_CURRENCY)
            list = use_currency;
        else if (subGroup == ApplicationCommonData.CONFIG_USE_PRODUCT_SECTION)
            list = use_product_section;
        return super.getLocalName(list, code, lang);
    }

    public String getLocalName(int subGroup, String codeName, String lang) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.CONFIG_COUNTRY)
            list = country;
        else if (subGroup == ApplicationCommonData.CONFIG_USE_CURRENCY)
            list = use_currency;
        else if (subGroup == ApplicationCommonData.CONFIG_USE_PRODUCT_SECTION)
            list = use_product_section;
        return super.getLocalName(list, codeName, lang);
    }
}
