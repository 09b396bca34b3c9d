/*
 * Selects one of three code-item lists by integer key (VIRTUAL_ACCOUNT_PROCESS,
 * VIRTUAL_ACCOUNT_BANK_CODE or AUTH_CERTIFICATION) and forwards it to the matching AppBaseCodeData
 * lookup with the caller's name, value or locale. The four methods share one key chain, so they
 * have to be kept in step.
 */
package com.taldadex.durian.Data.AppCode;

import com.taldadex.durian.ApplicationCommonData;
import java.util.List;

public class VirtualBankCodeData extends AppBaseCodeData {
    private List<AppCodeDataItem> process;
    private List<AppCodeDataItem> account_bank_code;
    private List<AppCodeDataItem> certification;

    /**
     * Keys are tested in order and the first match wins; a key equal to none of the three
     * constants sends null to the base lookup in place of a list.
     */
    public int getCode(int key, String codeName) {
        return super.getCode(key == ApplicationCommonData.VIRTUAL_ACCOUNT_PROCESS ? process : key == ApplicationCommonData.VIRTUAL_ACCOUNT_BANK_CODE ? account_bank_code : key == ApplicationCommonData.AUTH_CERTIFICATION ? certification : null, codeName);
    }

    public String getCodeName(int key, int codeValue) {
        return super.getCodeName(key == ApplicationCommonData.VIRTUAL_ACCOUNT_PROCESS ? process : key == ApplicationCommonData.VIRTUAL_ACCOUNT_BANK_CODE ? account_bank_code : key == ApplicationCommonData.AUTH_CERTIFICATION ? certification : null, codeValue);
    }

    public String getLocalName(int key, int codeValue, String locale) {
        return super.getLocalName(key == ApplicationCommonData.VIRTUAL_ACCOUNT_PROCESS ? process : key == ApplicationCommonData.VIRTUAL_ACCOUNT_BANK_CODE ? account_bank_code : key == ApplicationCommonData.AUTH_CERTIFICATION ? certification : null, codeValue, locale);
    }

    public String getLocalName(int key, String codeName, String locale) {
        return super.getLocalName(key == ApplicationCommonData.VIRTUAL_ACCOUNT_PROCESS ? process : key == ApplicationCommonData.VIRTUAL_ACCOUNT_BANK_CODE ? account_bank_code : key == ApplicationCommonData.AUTH_CERTIFICATION ? certification : null, codeName, locale);
    }
}
