/*
 * Wraps one email address, set at construction and read through getEmail.
 */
package com.taldadex.durian.DataModule;

public class TxItemTypeEmailCodeData
{
    private String email;

    public String getEmail() { return email; }

    public TxItemTypeEmailCodeData(String email)
    {
        this.email = email;
    }
}
