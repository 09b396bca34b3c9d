/*
 * Wraps one code table of default addresses behind the same subgroup-keyed lookups used by the
 * other code classes, delegating each search to AppBaseCodeData.
 */
package com.taldadex.durian.Data.AppCode;

import com.taldadex.durian.ApplicationCommonData;
import java.util.List;

public class AddressCodeData extends AppBaseCodeData {
    private List<AppCodeDataItem> default_address;

    public int getCode(int subGroup, String codeName) {
        // Only ADDRESS_DEFAULT_ADDRESS selects the list; any other subgroup leaves it null, so the
        // base call returns -1.
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.ADDRESS_DEFAULT_ADDRESS)
            list = default_address;

        return super.getCode(list, codeName);
    }

    public String getCodeName(int subGroup, int code) {
        // A null list or an unmatched code yields an empty string, not null.
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.ADDRESS_DEFAULT_ADDRESS)
            list = default_address;

        return super.getCodeName(list, code);
    }

    public String getLocalName(int subGroup, int code, String lang) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.ADDRESS_DEFAULT_ADDRESS)
            list = default_address;

        return super.getLocalName(list, code, lang);
    }

    public String getLocalName(int subGroup, String codeName, String lang) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.ADDRESS_DEFAULT_ADDRESS)
            list = default_address;

        return super.getLocalName(list, codeName, lang);
    }
}
