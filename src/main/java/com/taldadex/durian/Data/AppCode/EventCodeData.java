/*
 * Holds event category and visibility code tables and looks up codes, code names and localized
 * names in the one a subgroup constant picks, through AppBaseCodeData. All four methods share the
 * same two-way choice.
 */
package com.taldadex.durian.Data.AppCode;

import com.taldadex.durian.ApplicationCommonData;
import java.util.List;

public class EventCodeData extends AppBaseCodeData {
    private List<AppCodeDataItem> category;
    private List<AppCodeDataItem> visible;

    public int getCode(int subGroup, String codeName) {
        // A subgroup that is neither EVENT_CATEGORY nor EVENT_VISIBLE leaves list null, and the
        // base search then returns -1 without touching either table.
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.EVENT_CATEGORY)
            list = category;
        else if (subGroup == ApplicationCommonData.EVENT_VISIBLE)
            list = visible;

        return super.getCode(list, codeName);
    }

    public String getCodeName(int subGroup, int code) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.EVENT_CATEGORY)
            list = category;
        else if (subGroup == ApplicationCommonData.EVENT_VISIBLE)
            list = visible;

        return super.getCodeName(list, code);
    }

    public String getLocalName(int subGroup, int code, String lang) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.EVENT_CATEGORY)
            list = category;
        else if (subGroup == ApplicationCommonData.EVENT_VISIBLE)
            list = visible;

        return super.getLocalName(list, code, lang);
    }

    /**
     * Matches on the trimmed stored code name and returns that entry's label in lang, or "" when
     * nothing matches.
     */
    public String getLocalName(int subGroup, String codeName, String lang) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.EVENT_CATEGORY)
            list = category;
        else if (subGroup == ApplicationCommonData.EVENT_VISIBLE)
            list = visible;

        return super.getLocalName(list, codeName, lang);
    }
}
