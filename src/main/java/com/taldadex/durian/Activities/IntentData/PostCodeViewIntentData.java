/*
 * Passes an address search type to the address lookup screen and carries back the chosen postcode,
 * address and building name as Serializable data.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

//주소찾기 데이터
public class PostCodeViewIntentData implements Serializable {
    private int postCodeViewType;
    public int getPostCodeViewType() {
        return postCodeViewType;
    }

    private String returnPostCodeData;
    public String getReturnPostCodeData() {
        return returnPostCodeData;
    }

    private String returnAddressData;
    public String getReturnAddressData() {
        return returnAddressData;
    }

    private String returnBuildingNameData;
    public String getReturnBuildingNameData() {
        return returnBuildingNameData;
    }

    /**
     * Only the type is set; the three return fields stay null.
     */
    public PostCodeViewIntentData(int _postCodeViewType) {
        postCodeViewType = _postCodeViewType;
    }

    /**
     * Stores the returned postcode, address and building name as given, without checks.
     */
    public PostCodeViewIntentData(int _postCodeViewType, String _returnPostCodeData, String _returnAddressData, String _returnBuildingNameData) {
        postCodeViewType = _postCodeViewType;
        returnPostCodeData = _returnPostCodeData;
        returnAddressData = _returnAddressData;
        returnBuildingNameData = _returnBuildingNameData;
    }
}
