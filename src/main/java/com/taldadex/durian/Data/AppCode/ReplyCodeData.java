/*
 * Exposes the reply-state code table through the same four subgroup-keyed lookups as the comment
 * code class, each forwarding to AppBaseCodeData.
 */
package com.taldadex.durian.Data.AppCode;

import com.taldadex.durian.ApplicationCommonData;
import java.util.List;

public class ReplyCodeData extends AppBaseCodeData {
    private List<AppCodeDataItem> state;

    public int getCode(int subGroup, String codeName) {
        // Only REPLY_STATE selects the list; otherwise it stays null and the base search returns
        // -1.
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.REPLY_STATE)
            list = state;
        return super.getCode(list, codeName);
    }

    public String getCodeName(int subGroup, int code) {
        // Returns the first matching entry's code name, or "" for a null list or unmatched code.
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.REPLY_STATE)
            list = state;
        return super.getCodeName(list, code);
    }

    public String getLocalName(int subGroup, int code, String lang) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.REPLY_STATE)
            list = state;
        return super.getLocalName(list, code, lang);
    }

    public String getLocalName(int subGroup, String codeName, String lang) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.REPLY_STATE)
            list = state;
        return super.getLocalName(list, codeName, lang);
    }
}
