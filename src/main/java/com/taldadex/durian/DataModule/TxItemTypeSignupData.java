/*
 * Carries sign-up input: uid, password, email with its email_code_id and email_code pair, two
 * agreement flags and a push token, all set once through the constructor.
 */
package com.taldadex.durian.DataModule;

public class TxItemTypeSignupData {
    private String uid;
    private String password;
    private String email;
    private String email_code_id;
    private String email_code;
    private boolean marketing_agreement;
    private boolean privacy_agreement_elective;
    private String push_token;
    /**
     * Only uid and password have getters; the other fields cannot be read back through this class.
     */
    public String getUid() {
        return uid;
    }

    public String getPassword() {
        return password;
    }

    /**
     * email_code_id and email_code are taken as separate values and stored unchanged, with no
     * check made here.
     */
    public TxItemTypeSignupData(String uid, String password, String email, String email_code_id, String email_code, boolean marketing_agreement, boolean privacy_agreement_elective, String push_token){
        this.uid = uid;
        this.password = password;
        this.email = email;
        this.email_code_id = email_code_id;
        this.email_code = email_code;
        this.marketing_agreement = marketing_agreement;
        this.privacy_agreement_elective = privacy_agreement_elective;
        this.push_token = push_token;
    }
}
