/*
 * Holds payment-method and payment-process code tables and resolves lookups in the one a subgroup
 * constant names, delegating each search to AppBaseCodeData. The four public methods differ only
 * in which base search they call.
 */
package com.taldadex.durian.Data.AppCode;

import com.taldadex.durian.ApplicationCommonData;
import java.util.List;

public class PaymentCodeData extends AppBaseCodeData {
    private List<AppCodeDataItem> payment_method;
    private List<AppCodeDataItem> process;

    public int getCode(int subGroup, String codeName) {
        // With an unrecognised subgroup the list stays null and the base returns -1; a recognised
        // subgroup with no matching name also returns -1.
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.PAYMENT_METHOD)
            list = payment_method;
        else if (subGroup == ApplicationCommonData.PAYMENT_PROCESS)
            list = process;

        return super.getCode(list, codeName);
    }

    public String getCodeName(int subGroup, int code) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.PAYMENT_METHOD)
            list = payment_method;
        else if (subGroup == ApplicationCommonData.PAYMENT_PROCESS)
            list = process;

        return super.getCodeName(list, code);
    }

    public String getLocalName(int subGroup, int code, String lang) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.PAYMENT_METHOD)
            list = payment_method;
        else if (subGroup == ApplicationCommonData.PAYMENT_PROCESS)
            list = process;

        return super.getLocalName(list, code, lang);
    }

    /**
     * The stored code name is trimmed before the exact, case-sensitive comparison with codeName.
     */
    public String getLocalName(int subGroup, String codeName, String lang) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.PAYMENT_METHOD)
            list = payment_method;
        else if (subGroup == ApplicationCommonData.PAYMENT_PROCESS)
            list = process;

        return super.getLocalName(list, codeName, lang);
    }
}
