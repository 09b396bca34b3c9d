/*
 * Pairs an email code id with a code, both set at construction and read back through getters. The
 * code's getter is named get_code.
 */
package com.taldadex.durian.DataModule;

public class TxItemTypeEmailCodeAuthData
{
    private String email_code_id;
    private String code;

    public String getEmail_code_id() { return email_code_id; }

    public String get_code() { return code; }

    public TxItemTypeEmailCodeAuthData(String email_code_id, String code)
    {
        this.email_code_id = email_code_id;
        this.code = code;
    }
}
