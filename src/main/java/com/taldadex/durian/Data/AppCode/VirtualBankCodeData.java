package com.taldadex.durian.Data.AppCode;

import java.util.List;

/**
 * Code tables for virtual bank flows, selected by numeric key before delegating to the base class.
 */
public class VirtualBankCodeData extends AppBaseCodeData {
    private List<AppCodeDataItem> process;
    private List<AppCodeDataItem> account_bank_code;
    private List<AppCodeDataItem> certification;

    /**
     * Three keys resolve here and any other key passes null to the base. The four methods must
     * keep identical chains.
     */
    public int getCode(int key, String codeName) {
        return super.getCode(key == 39001 ? process : key == 39011 ? account_bank_code : key == 39601 ? certification : null, codeName);
    }

    public String getCodeName(int key, int codeValue) {
        return super.getCodeName(key == 39001 ? process : key == 39011 ? account_bank_code : key == 39601 ? certification : null, codeValue);
    }

    public String getLocalName(int key, int codeValue, String locale) {
        return super.getLocalName(key == 39001 ? process : key == 39011 ? account_bank_code : key == 39601 ? certification : null, codeValue, locale);
    }

    public String getLocalName(int key, String codeName, String locale) {
        return super.getLocalName(key == 39001 ? process : key == 39011 ? account_bank_code : key == 39601 ? certification : null, codeName, locale);
    }
}
