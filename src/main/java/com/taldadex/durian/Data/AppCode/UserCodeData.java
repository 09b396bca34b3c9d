package com.taldadex.durian.Data.AppCode;

import java.util.List;

/**
 * Looks up user code tables by numeric key. Each key selects one list, and the base class then
 * does the actual lookup.
 */
public class UserCodeData extends AppBaseCodeData {
    private List<AppCodeDataItem> type;
    private List<AppCodeDataItem> certi_email;
    private List<AppCodeDataItem> certi_phone;
    private List<AppCodeDataItem> certi_auth;
    private List<AppCodeDataItem> certi_account;
    private List<AppCodeDataItem> certi_address;
    private List<AppCodeDataItem> passcode;

    /**
     * All four lookups repeat this key-to-list chain, so adding a list means extending every chain
     * the same way. An unmatched key passes a null list to the base.
     */
    public int getCode(int key, String codeName) {
        return super.getCode(key == 11411 ? type : key == 11511 ? certi_email : key == 11512 ? certi_phone : key == 11513 ? certi_auth : key == 11514 ? certi_account : key == 11515 ? certi_address : key == 11516 ? passcode : null, codeName);
    }

    public String getCodeName(int key, int codeValue) {
        return super.getCodeName(key == 11411 ? type : key == 11511 ? certi_email : key == 11512 ? certi_phone : key == 11513 ? certi_auth : key == 11514 ? certi_account : key == 11515 ? certi_address : key == 11516 ? passcode : null, codeValue);
    }

    public String getLocalName(int key, int codeValue, String locale) {
        return super.getLocalName(key == 11411 ? type : key == 11511 ? certi_email : key == 11512 ? certi_phone : key == 11513 ? certi_auth : key == 11514 ? certi_account : key == 11515 ? certi_address : key == 11516 ? passcode : null, codeValue, locale);
    }

    public String getLocalName(int key, String codeName, String locale) {
        return super.getLocalName(key == 11411 ? type : key == 11511 ? certi_email : key == 11512 ? certi_phone : key == 11513 ? certi_auth : key == 11514 ? certi_account : key == 11515 ? certi_address : key == 11516 ? passcode : null, codeName, locale);
    }
}
