/*
 * Exposes one comment-state code table through the subgroup-keyed lookups shared by the code
 * classes, forwarding each to AppBaseCodeData.
 */
package com.taldadex.durian.Data.AppCode;

import com.taldadex.durian.ApplicationCommonData;
import java.util.List;

public class CommentCodeData extends AppBaseCodeData {
    private List<AppCodeDataItem> state;

    public int getCode(int subGroup, String codeName) {
        // Any subgroup other than COMMENT_STATE leaves the list null, so getCode returns -1 and
        // the name lookups return "".
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.COMMENT_STATE)
            list = state;
        return super.getCode(list, codeName);
    }

    public String getCodeName(int subGroup, int code) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.COMMENT_STATE)
            list = state;
        return super.getCodeName(list, code);
    }

    public String getLocalName(int subGroup, int code, String lang) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.COMMENT_STATE)
            list = state;
        return super.getLocalName(list, code, lang);
    }

    /**
     * Looks up by code name; the caller's codeName must already be trimmed, as only the stored
     * name is trimmed.
     */
    public String getLocalName(int subGroup, String codeName, String lang) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.COMMENT_STATE)
            list = state;
        return super.getLocalName(list, codeName, lang);
    }
}
