/*
 * Wraps one code table of default unipass entries behind the subgroup-keyed lookups used by the
 * other code classes, delegating each search to AppBaseCodeData.
 */
package com.taldadex.durian.Data.AppCode;

import com.taldadex.durian.ApplicationCommonData;
import java.util.List;

public class UnipassCodeData extends AppBaseCodeData {
    private List<AppCodeDataItem> default_unipass;

    public int getCode(int subGroup, String codeName) {
        // The selecting constant is ADDRESS_DEFAULT_UNIPASS from ApplicationCommonData; any other
        // subgroup leaves list null and yields -1.
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.ADDRESS_DEFAULT_UNIPASS)
            list = default_unipass;

        return super.getCode(list, codeName);
    }

    public String getCodeName(int subGroup, int code) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.ADDRESS_DEFAULT_UNIPASS)
            list = default_unipass;

        return super.getCodeName(list, code);
    }

    public String getLocalName(int subGroup, int code, String lang) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.ADDRESS_DEFAULT_UNIPASS)
            list = default_unipass;

        return super.getLocalName(list, code, lang);
    }

    /**
     * Matches by trimmed stored name and returns "" when the subgroup or name finds nothing.
     */
    public String getLocalName(int subGroup, String codeName, String lang) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.ADDRESS_DEFAULT_UNIPASS)
            list = default_unipass;

        return super.getLocalName(list, codeName, lang);
    }
}
