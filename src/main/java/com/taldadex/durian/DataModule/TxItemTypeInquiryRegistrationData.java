/*
 * Bundles an inquiry's category, title, description and email, all fixed at construction.
 */
package com.taldadex.durian.DataModule;

public class TxItemTypeInquiryRegistrationData {
    private int category;
    private String title;
    private String desc;
    private String email;
    private String name;
    private String phone;

    public TxItemTypeInquiryRegistrationData(int category, String title,String desc, String email){
        this.category = category;
        this.title = title;
        this.desc = desc;
        // Name and phone are not constructor parameters, so they start as empty strings rather
        // than null.
        this.name = "";
        this.email = email;
        this.phone = "";
    }
}
