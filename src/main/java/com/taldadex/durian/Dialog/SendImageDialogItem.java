/*
 * Holds the type code, title text and image Uri that SendImageDialog shows. The constructor sets
 * all three once, and with no setters they are only read afterwards.
 */
package com.taldadex.durian.Dialog;

import android.net.Uri;

public class SendImageDialogItem<ITEM> {
    private int dialogType;
    private String dialogTitle;
    private Uri dialogContents;

    public int getDialogType() {
        return dialogType;
    }
    public String getDialogTitle() {
        return dialogTitle;
    }

    public Uri getDialogContents(){
        return dialogContents;
    }

    public SendImageDialogItem(int dialogType, String dialogTitle, Uri dialogContents) {
        this.dialogType = dialogType;
        this.dialogTitle = dialogTitle;
        this.dialogContents = dialogContents;
    }
}
