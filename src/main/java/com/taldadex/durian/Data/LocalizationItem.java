/*
 * One localized text entry: a numeric code, an optional descriptive name, and Korean and English
 * strings. Every field has a getter and a setter, so an entry can be edited in place after it is
 * built.
 */
package com.taldadex.durian.Data;

public class LocalizationItem {

    /** Localization Code */
    private int localCode;

    /** Localization 이름 (그 페이지가 어디의 이름을 나타내는지 적으면 됨) */
    private String localCodeName;

    /** 한국어 */
    private String localKo;

    /** 영어 */
    private String localEn;

    public int getLocalCode() {
        return localCode;
    }

    public void setLocalCode(int localCode) {
        this.localCode = localCode;
    }

    public String getLocalCodeName() {
        return localCodeName;
    }

    public void setLocalCodeName(String localCodeName) {
        this.localCodeName = localCodeName;
    }

    public String getLocalKo() {
        return localKo;
    }

    public void setLocalKo(String localKo) {
        this.localKo = localKo;
    }

    public String getLocalEn() {
        return localEn;
    }

    public void setLocalEn(String localEn) {
        this.localEn = localEn;
    }

    /**
     * Sets the code name to an empty string rather than leaving it null, so getLocalCodeName()
     * never returns null from this constructor.
     */
    public LocalizationItem(int localCode, String localKo, String localEn) {
        this.localCode = localCode;
        this.localCodeName = "";
        this.localKo = localKo;
        this.localEn = localEn;
    }

    /**
     * Same as the three-argument form but with an explicit code name, which sits second, before
     * the Korean and English text.
     */
    public LocalizationItem(int localCode, String localCodeName, String localKo, String localEn) {
        this.localCode = localCode;
        this.localCodeName = localCodeName;
        this.localKo = localKo;
        this.localEn = localEn;
    }
}
