/*
 * Carries the data for the product inquiry screen: a registration type and, depending on the
 * constructor, the product name and nickname, plus a comment and the comment's nickname.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

//상품문의하기 화면 데이터
public class InquiryRegistrationIntentData implements Serializable {
    private int inquiryRegistrationType;
    public int getInquiryRegistrationType() {
        return inquiryRegistrationType;
    }

    private String inquiryProductName;
    public String getInquiryProductName() {
        return inquiryProductName;
    }

    private String inquiryNickName;
    public String getInquiryNickName() {
        return inquiryNickName;
    }

    private String inquiryCommentNickName;
    public String getInquiryCommentNickName() {
        return inquiryCommentNickName;
    }

    private String inquiryComment;
    public String getInquiryComment() {
        return inquiryComment;
    }

    /**
     * Only the type is set; all four strings stay null.
     */
    public InquiryRegistrationIntentData(int _inquiryRegistrationType) {
        inquiryRegistrationType = _inquiryRegistrationType;
    }

    /**
     * Sets the product name and nickname; inquiryCommentNickName and inquiryComment stay null.
     */
    public InquiryRegistrationIntentData(int _inquiryRegistrationType, String _inquiryProductName, String _inquiryNickName) {
        inquiryRegistrationType = _inquiryRegistrationType;
        inquiryProductName = _inquiryProductName;
        inquiryNickName = _inquiryNickName;
    }

    /**
     * Sets all five fields; note that the comment nickname argument comes before the comment
     * argument.
     */
    public InquiryRegistrationIntentData(int _inquiryRegistrationType, String _inquiryProductName, String _inquiryNickName, String _inquiryCommentNickName, String _inquiryComment) {
        inquiryRegistrationType = _inquiryRegistrationType;
        inquiryProductName = _inquiryProductName;
        inquiryNickName = _inquiryNickName;
        inquiryComment = _inquiryComment;
        inquiryCommentNickName = _inquiryCommentNickName;
    }
}
