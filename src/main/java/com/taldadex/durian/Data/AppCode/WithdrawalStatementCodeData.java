/*
 * Forwards code lookups to AppBaseCodeData with the process list when the key equals
 * WITHDRAWAL_STATEMENT_PROCESS, and with null for any other key. All four methods use that same
 * single test, differing only in the base lookup they call and the arguments they pass on.
 */
package com.taldadex.durian.Data.AppCode;

import com.taldadex.durian.ApplicationCommonData;
import java.util.List;

public class WithdrawalStatementCodeData extends AppBaseCodeData {
    private List<AppCodeDataItem> process;

    public int getCode(int key, String codeName) {
        return super.getCode(key == ApplicationCommonData.WITHDRAWAL_STATEMENT_PROCESS ? process : null, codeName);
    }

    public String getCodeName(int key, int codeValue) {
        return super.getCodeName(key == ApplicationCommonData.WITHDRAWAL_STATEMENT_PROCESS ? process : null, codeValue);
    }

    public String getLocalName(int key, int codeValue, String locale) {
        return super.getLocalName(key == ApplicationCommonData.WITHDRAWAL_STATEMENT_PROCESS ? process : null, codeValue, locale);
    }

    public String getLocalName(int key, String codeName, String locale) {
        return super.getLocalName(key == ApplicationCommonData.WITHDRAWAL_STATEMENT_PROCESS ? process : null, codeName, locale);
    }
}
