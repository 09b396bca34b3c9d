/*
 * Holds the type code, title, contents and an optional payload of any type for one dialog. Values
 * are fixed at construction and read through getters, as the dialogs do for title and contents.
 */
package com.taldadex.durian.Dialog;

public class InformationDialogItem<ITEM> {

    private int dialogType;
    private String dialogTitle;
    private String dialogContents;
    private ITEM dialogItem;

    public int getDialogType() { return dialogType; }

    public String getDialogTitle() { return dialogTitle; }

    public String getDialogContents() { return dialogContents; }

    public ITEM getDialogItem() { return dialogItem; }

    public InformationDialogItem(int dialogType,
                                 String dialogTitle,
                                 String dialogContents,
                                 ITEM item) {
        this.dialogType = dialogType;
        this.dialogTitle = dialogTitle;
        this.dialogContents = dialogContents;
        this.dialogItem = item;
    }

    /**
     * This constructor never sets the payload, so getDialogItem returns null for items built this
     * way.
     */
    public InformationDialogItem(int dialogType,
                                 String dialogTitle,
                                 String dialogContents) {
        this.dialogType = dialogType;
        this.dialogTitle = dialogTitle;
        this.dialogContents = dialogContents;
    }
}
