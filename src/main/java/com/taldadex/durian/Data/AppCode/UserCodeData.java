/*
 * Maps an integer category key to one of seven lists of user code items and hands that list to the
 * matching lookup in AppBaseCodeData. The seven lists are user type plus email, phone, auth,
 * account, address and passcode certification. All four public methods repeat the same key-to-list
 * chain. They differ only in which base lookup they call and which name, value or locale they pass
 * on, so a new category has to be added to all four chains.
 */
package com.taldadex.durian.Data.AppCode;

import com.taldadex.durian.ApplicationCommonData;
import java.util.List;

public class UserCodeData extends AppBaseCodeData {
    /**
     * No constructor or setter is declared for these lists; they are only read through the key
     * chains below.
     */
    private List<AppCodeDataItem> type;
    private List<AppCodeDataItem> certi_email;
    private List<AppCodeDataItem> certi_phone;
    private List<AppCodeDataItem> certi_auth;
    private List<AppCodeDataItem> certi_account;
    private List<AppCodeDataItem> certi_address;
    private List<AppCodeDataItem> passcode;

    /**
     * The nested conditional tests the key against the ApplicationCommonData constants in a fixed
     * order and takes the first match, so if two constants shared a value the earlier list would
     * win. For example, a key equal to USER_CERTIFICATION_PHONE fails the USER_TYPE and EMAIL
     * tests and selects certi_phone. A key matching none of the seven passes null as the list to
     * the base method.
     */
    public int getCode(int key, String codeName) {
        return super.getCode(key == ApplicationCommonData.USER_TYPE ? type : key == ApplicationCommonData.USER_CERTIFICATION_EMAIL ? certi_email : key == ApplicationCommonData.USER_CERTIFICATION_PHONE ? certi_phone : key == ApplicationCommonData.USER_CERTIFICATION_AUTH ? certi_auth : key == ApplicationCommonData.USER_CERTIFICATION_ACCOUNT ? certi_account : key == ApplicationCommonData.USER_CERTIFICATION_ADDRESS ? certi_address : key == ApplicationCommonData.USER_CERTIFICATION_PASSCODE ? passcode : null, codeName);
    }

    public String getCodeName(int key, int codeValue) {
        return super.getCodeName(key == ApplicationCommonData.USER_TYPE ? type : key == ApplicationCommonData.USER_CERTIFICATION_EMAIL ? certi_email : key == ApplicationCommonData.USER_CERTIFICATION_PHONE ? certi_phone : key == ApplicationCommonData.USER_CERTIFICATION_AUTH ? certi_auth : key == ApplicationCommonData.USER_CERTIFICATION_ACCOUNT ? certi_account : key == ApplicationCommonData.USER_CERTIFICATION_ADDRESS ? certi_address : key == ApplicationCommonData.USER_CERTIFICATION_PASSCODE ? passcode : null, codeValue);
    }

    public String getLocalName(int key, int codeValue, String locale) {
        return super.getLocalName(key == ApplicationCommonData.USER_TYPE ? type : key == ApplicationCommonData.USER_CERTIFICATION_EMAIL ? certi_email : key == ApplicationCommonData.USER_CERTIFICATION_PHONE ? certi_phone : key == ApplicationCommonData.USER_CERTIFICATION_AUTH ? certi_auth : key == ApplicationCommonData.USER_CERTIFICATION_ACCOUNT ? certi_account : key == ApplicationCommonData.USER_CERTIFICATION_ADDRESS ? certi_address : key == ApplicationCommonData.USER_CERTIFICATION_PASSCODE ? passcode : null, codeValue, locale);
    }

    public String getLocalName(int key, String codeName, String locale) {
        return super.getLocalName(key == ApplicationCommonData.USER_TYPE ? type : key == ApplicationCommonData.USER_CERTIFICATION_EMAIL ? certi_email : key == ApplicationCommonData.USER_CERTIFICATION_PHONE ? certi_phone : key == ApplicationCommonData.USER_CERTIFICATION_AUTH ? certi_auth : key == ApplicationCommonData.USER_CERTIFICATION_ACCOUNT ? certi_account : key == ApplicationCommonData.USER_CERTIFICATION_ADDRESS ? certi_address : key == ApplicationCommonData.USER_CERTIFICATION_PASSCODE ? passcode : null, codeName, locale);
    }
}
