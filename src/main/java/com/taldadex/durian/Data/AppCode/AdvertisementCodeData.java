/*
 * Keeps three advertisement code tables, for UI, type and link type, and resolves codes, code
 * names and localized names within the one chosen by a subgroup constant. Every public method
 * picks the list with the same chain and passes it to the matching AppBaseCodeData search, whose
 * not-found values are -1 or an empty string.
 */
package com.taldadex.durian.Data.AppCode;

import com.taldadex.durian.ApplicationCommonData;
import java.util.List;

public class AdvertisementCodeData extends AppBaseCodeData {
    private List<AppCodeDataItem> ui;
    private List<AppCodeDataItem> type;
    private List<AppCodeDataItem> link_type;

    public int getCode(int subGroup, String codeName) {
        // The chain is tested in order, so if two of these constants ever held the same value, the
        // earlier list would win.
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.ADVERTISEMENT_UI)
            list = ui;
        else if (subGroup == ApplicationCommonData.ADVERTISEMENT_TYPE)
            list = type;
        else if (subGroup == ApplicationCommonData.ADVERTISEMENT_LINK_TYPE)
            list = link_type;
        return super.getCode(list, codeName);
    }

    public String getCodeName(int subGroup, int code) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.ADVERTISEMENT_UI)
            list = ui;
        else if (subGroup == ApplicationCommonData.ADVERTISEMENT_TYPE)
            list = type;
        else if (subGroup == ApplicationCommonData.ADVERTISEMENT_LINK_TYPE)
            list = link_type;
        return super.getCodeName(list, code);
    }

    public String getLocalName(int subGroup, int code, String lang) {
        // The lang value is forwarded to the item: "ko" returns the Korean text and any other
        // value the English text.
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.ADVERTISEMENT_UI)
            list = ui;
        else if (subGroup == ApplicationCommonData.ADVERTISEMENT_TYPE)
            list = type;
        else if (subGroup == ApplicationCommonData.ADVERTISEMENT_LINK_TYPE)
            list = link_type;
        return super.getLocalName(list, code, lang);
    }

    public String getLocalName(int subGroup, String codeName, String lang) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.ADVERTISEMENT_UI)
            list = ui;
        else if (subGroup == ApplicationCommonData.ADVERTISEMENT_TYPE)
            list = type;
        else if (subGroup == ApplicationCommonData.ADVERTISEMENT_LINK_TYPE)
            list = link_type;
        return super.getLocalName(list, codeName, lang);
    }
}
