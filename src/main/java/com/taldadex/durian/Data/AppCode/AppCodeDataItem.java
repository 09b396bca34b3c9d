/*
 * A numeric code with its code name and Korean and English labels.
 */
package com.taldadex.durian.Data.AppCode;

public class AppCodeDataItem {
    private int code;
    private String codeName;
    private String localKo;
    private String localEn;

    public String getCodeName() {
        return codeName;
    }

    public int getCode() {
        return code;
    }

    /**
     * Passing null for lang throws NullPointerException; a missing label for the chosen language
     * gives "" rather than falling back to the other language.
     */
    public String getLocalName(String lang) {
        if (lang.equals("ko")) {
            if (localKo != null)
                return localKo;
        } else {
            if (localEn != null)
                return localEn;
        }
        return "";
    }
}
