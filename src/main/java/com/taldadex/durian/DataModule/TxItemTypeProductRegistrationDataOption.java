/*
 * Holds one is_img int, which is zero until setIsImg is called.
 */
package com.taldadex.durian.DataModule;

public class TxItemTypeProductRegistrationDataOption {
    private int is_img;

    public void setIsImg(int is_img) {
        this.is_img = is_img;
    }

}
