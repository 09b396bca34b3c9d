package com.taldadex.durian.DataModule;

/**
 * Holds enc_chars and cert_id as passed; nothing here encodes or checks them.
 */
public class TxItemTypePasscodeAddData {
    private String enc_chars;
    private String cert_id;
    public TxItemTypePasscodeAddData(String enc_chars, String cert_id){
        this.enc_chars = enc_chars;
        this.cert_id = cert_id;
    }
}
