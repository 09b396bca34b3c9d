/*
 * Wraps the FAQ category code table, offering both the whole list and single lookups by code or
 * code name through AppBaseCodeData.
 */
package com.taldadex.durian.Data.AppCode;

import com.taldadex.durian.ApplicationCommonData;
import java.util.List;

public class FaqCodeData extends AppBaseCodeData {
    private List<AppCodeDataItem> category;

    /**
     * Returns the same list instance the lookups search, or null if it was never filled.
     */
    public List<AppCodeDataItem> getCategory() {
        return category;
    }

    public int getCode(int subGroup, String codeName) {
        // Any subgroup besides FAQ_CATEGORY leaves the list null, so this returns -1 and the name
        // lookups return "".
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.FAQ_CATEGORY)
            list = category;

        return super.getCode(list, codeName);
    }

    public String getCodeName(int subGroup, int code) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.FAQ_CATEGORY)
            list = category;

        return super.getCodeName(list, code);
    }

    public String getLocalName(int subGroup, int code, String lang) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.FAQ_CATEGORY)
            list = category;

        return super.getLocalName(list, code, lang);
    }

    public String getLocalName(int subGroup, String codeName, String lang) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.FAQ_CATEGORY)
            list = category;

        return super.getLocalName(list, codeName, lang);
    }
}
