/*
 * Passes a single int FAQ view type to the FAQ screen as a Serializable value.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

//faq view 데이터
public class FaqViewIntentData implements Serializable {
    private int faqViewType;
    public int getFaqViewType() {
        return faqViewType;
    }

    public FaqViewIntentData(int _faqViewType) {
        faqViewType = _faqViewType;
    }
}
