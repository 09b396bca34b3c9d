/*
 * Forwards code lookups to AppBaseCodeData, passing the currency_code list when the key equals
 * WALLET_CURRENCY_CODE; each of the four methods applies that same single test.
 */
package com.taldadex.durian.Data.AppCode;

import com.taldadex.durian.ApplicationCommonData;
import java.util.List;

public class WalletCodeData extends AppBaseCodeData {
    private List<AppCodeDataItem> currency_code;
    private List<AppCodeDataItem> state;

    public int getCode(int key, String codeName) {
        // Any key other than WALLET_CURRENCY_CODE hands null to the base lookup instead of a list,
        // so the result is whatever the base returns for a null list.
        return super.getCode(key == ApplicationCommonData.WALLET_CURRENCY_CODE ? currency_code : null, codeName);
    }

    public String getCodeName(int key, int codeValue) {
        return super.getCodeName(key == ApplicationCommonData.WALLET_CURRENCY_CODE ? currency_code : null, codeValue);
    }

    public String getLocalName(int key, int codeValue, String locale) {
        return super.getLocalName(key == ApplicationCommonData.WALLET_CURRENCY_CODE ? currency_code : null, codeValue, locale);
    }

    public String getLocalName(int key, String codeName, String locale) {
        return super.getLocalName(key == ApplicationCommonData.WALLET_CURRENCY_CODE ? currency_code : null, codeName, locale);
    }
}
