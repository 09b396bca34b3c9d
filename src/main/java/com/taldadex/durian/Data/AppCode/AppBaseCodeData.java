/*
 * Supplies the linear searches that every subgroup-keyed code class calls after choosing a list.
 * Each search walks the list from the start, skips null items, and returns on the first match, so
 * with duplicate codes or names the earliest entry wins.
 */
package com.taldadex.durian.Data.AppCode;

import java.util.List;

public class AppBaseCodeData {
    /**
     * Returns -1 for a null list, an empty list or no match; a null codeName also gives -1, since
     * equals(null) is false.
     */
    protected int getCode(List<AppCodeDataItem> list, String codeName) {
        if (list != null) {
            AppCodeDataItem item;
            for (int i = 0; i < list.size(); i++) {
                item = list.get(i);
                // Whitespace around the stored name is trimmed, but codeName itself is compared as
                // given and case-sensitively, so a stored " pay " matches "pay" but not "Pay".
                if (item != null && item.getCodeName() != null)
                    if (item.getCodeName().trim().equals(codeName))
                        return item.getCode();
            }
        }

        return -1;
    }

    protected String getCodeName(List<AppCodeDataItem> list, int code) {
        if (list != null) {
            AppCodeDataItem item;
            for (int i = 0; i < list.size(); i++) {
                item = list.get(i);
                if (item != null)
                    if (item.getCode() == code)
                        return item.getCodeName();
            }
        }

        return "";
    }

    protected String getLocalName(List<AppCodeDataItem> list, int code, String lang) {
        if (list != null) {
            AppCodeDataItem item;
            for (int i = 0; i < list.size(); i++) {
                item = list.get(i);
                if (item != null)
                    if (item.getCode() == code)
                        return item.getLocalName(lang);
            }
        }

        return "";
    }

    protected String getLocalName(List<AppCodeDataItem> list, String codeName, String lang) {
        if (list != null) {
            AppCodeDataItem item;
            for (int i = 0; i < list.size(); i++) {
                item = list.get(i);
                if (item != null && item.getCodeName() != null)
                    if (item.getCodeName().trim().equals(codeName))
                        return item.getLocalName(lang);
            }
        }

        return "";
    }
}
