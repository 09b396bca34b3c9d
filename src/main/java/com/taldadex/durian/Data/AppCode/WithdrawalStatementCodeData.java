package com.taldadex.durian.Data.AppCode;

import java.util.List;

public class WithdrawalStatementCodeData extends AppBaseCodeData {
    private List<AppCodeDataItem> process;

    /**
     * Single table: key 35001 selects process, and any other key passes null to the base. All four
     * lookups share this mapping.
     */
    public int getCode(int key, String codeName) {
        return super.getCode(key == 35001 ? process : null, codeName);
    }

    public String getCodeName(int key, int codeValue) {
        return super.getCodeName(key == 35001 ? process : null, codeValue);
    }

    public String getLocalName(int key, int codeValue, String locale) {
        return super.getLocalName(key == 35001 ? process : null, codeValue, locale);
    }

    public String getLocalName(int key, String codeName, String locale) {
        return super.getLocalName(key == 35001 ? process : null, codeName, locale);
    }
}
