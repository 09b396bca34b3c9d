/*
 * Holds the message-box category and UI code tables and resolves codes, code names and localized
 * names in the one a subgroup constant picks, by handing it to the AppBaseCodeData searches.
 */
package com.taldadex.durian.Data.AppCode;

import com.taldadex.durian.ApplicationCommonData;
import java.util.List;

public class MessageBoxCodeData extends AppBaseCodeData {
    private List<AppCodeDataItem> category;
    private List<AppCodeDataItem> ui;

    public int getCode(int subGroup, String codeName) {
        // A subgroup other than MESSAGE_BOX_CATEGORY or MESSAGE_BOX_UI leaves list null, which
        // gives -1 here.
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.MESSAGE_BOX_CATEGORY)
            list = category;
        else if (subGroup == ApplicationCommonData.MESSAGE_BOX_UI)
            list = ui;

        return super.getCode(list, codeName);
    }

    /**
     * Returns the first matching entry's code name, or "" when the list is null or no entry
     * matches.
     */
    public String getCodeName(int subGroup, int code) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.MESSAGE_BOX_CATEGORY)
            list = category;
        else if (subGroup == ApplicationCommonData.MESSAGE_BOX_UI)
            list = ui;

        return super.getCodeName(list, code);
    }

    /**
     * A lang of "ko" picks the Korean label, any other value the English one.
     */
    public String getLocalName(int subGroup, int code, String lang) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.MESSAGE_BOX_CATEGORY)
            list = category;
        else if (subGroup == ApplicationCommonData.MESSAGE_BOX_UI)
            list = ui;

        return super.getLocalName(list, code, lang);
    }

    public String getLocalName(int subGroup, String codeName, String lang) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.MESSAGE_BOX_CATEGORY)
            list = category;
        else if (subGroup == ApplicationCommonData.MESSAGE_BOX_UI)
            list = ui;

        return super.getLocalName(list, codeName, lang);
    }
}
