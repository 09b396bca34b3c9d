/*
 * Passes a single int type to the my-product management screen as a Serializable value.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

//나의상품관리 view 데이터
public class MyProductIntentData implements Serializable {
    private int myProductType;
    public int getMyProductType() {
        return myProductType;
    }

    public MyProductIntentData(int _myProductType) {
        myProductType = _myProductType;
    }
}
