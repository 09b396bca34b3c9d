/*
 * Holds the two optional consent flags, privacy_agreement_elective and marketing_agreement, set at
 * construction and read through is-style getters.
 */
package com.taldadex.durian.DataModule;

public class TxItemTypeTermsData {
    private boolean privacy_agreement_elective;
    private boolean marketing_agreement;

    /**
     * Order matters: the privacy flag comes first and marketing second. Swapping them still
     * compiles because both are boolean.
     */
    public TxItemTypeTermsData(boolean privacy_agreement_elective, boolean marketing_agreement){
        this.privacy_agreement_elective = privacy_agreement_elective;
        this.marketing_agreement = marketing_agreement;
    }

    public boolean isPrivacy_agreement_elective() {
        return privacy_agreement_elective;
    }

    public boolean isMarketing_agreement() {
        return marketing_agreement;
    }
}
