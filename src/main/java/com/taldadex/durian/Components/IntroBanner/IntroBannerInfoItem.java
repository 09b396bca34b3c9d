/*
 * Immutable description of one intro banner, set once by the constructor and read through getters.
 * IntroBannerView reads the view type to pick a layout and the two image fields to style it.
 */
package com.taldadex.durian.Components.IntroBanner;

public class IntroBannerInfoItem {
    private int introBannerViewType; //인트로 배너 뷰타입 - 9111
    private String introBannerId; //인트로 배너 고유아이디
    /**
     * IntroBannerView passes this value straight to setBackgroundColor. If either this field or
     * the image field is zero, it leaves both untouched.
     */
    private int introBannerImageBackgroundColorId; //인트로 배너 이미지 배경색상 리소스아이디
    private int introBannerImageResourceId; //인트로 배너 이미지 리소스아이디

    public int getIntroBannerViewType() {
        return introBannerViewType;
    }

    public String getIntroBannerId() {
        return introBannerId;
    }

    public int getIntroBannerImageBackgroundColorId() {
        return introBannerImageBackgroundColorId;
    }

    public int getIntroBannerImageResourceId() {
        return introBannerImageResourceId;
    }

    public IntroBannerInfoItem(int introBannerViewType, String introBannerId, int introBannerImageBackgroundColorId, int introBannerImageResourceId) {
        this.introBannerViewType = introBannerViewType;
        this.introBannerId = introBannerId;
        this.introBannerImageBackgroundColorId = introBannerImageBackgroundColorId;
        this.introBannerImageResourceId = introBannerImageResourceId;
    }
}
