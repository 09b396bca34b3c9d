/*
 * Keeps the deposit-statement process code table and resolves codes, code names and localized
 * names in it through the shared searches of AppBaseCodeData.
 */
package com.taldadex.durian.Data.AppCode;

import com.taldadex.durian.ApplicationCommonData;
import java.util.List;

public class DepositStatementCodeData extends AppBaseCodeData {
    private List<AppCodeDataItem> process;

    public int getCode(int subGroup, String codeName) {
        // Only DEPOIST_STATEMENT_PROCESS, spelled as in ApplicationCommonData, selects the list;
        // other subgroups leave it null and get -1 or "".
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.DEPOIST_STATEMENT_PROCESS)
            list = process;

        return super.getCode(list, codeName);
    }

    public String getCodeName(int subGroup, int code) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.DEPOIST_STATEMENT_PROCESS)
            list = process;

        return super.getCodeName(list, code);
    }

    /**
     * A lang of "ko" yields the Korean label, anything else the English one.
     */
    public String getLocalName(int subGroup, int code, String lang) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.DEPOIST_STATEMENT_PROCESS)
            list = process;

        return super.getLocalName(list, code, lang);
    }

    public String getLocalName(int subGroup, String codeName, String lang) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.DEPOIST_STATEMENT_PROCESS)
            list = process;

        return super.getLocalName(list, codeName, lang);
    }
}
