/*
 * Holds the type, title, body and optional typed payload that PaymentInformationDialog reads. The
 * values are fixed at construction because the class has no setters.
 */
package com.taldadex.durian.Dialog;

public class PaymentInformationDialogItem<ITEM> {
    private int dialogType;
    private String dialogTitle;
    private String dialogContents;
    private ITEM dialogItem;

    public int getDialogType() {
        return dialogType;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public String getDialogContents() {
        return dialogContents;
    }

    public ITEM getDialogItem() {
        return dialogItem;
    }

    public PaymentInformationDialogItem(int dialogType, String dialogTitle, String dialogContents, ITEM dialogItem) {
        this.dialogType = dialogType;
        this.dialogTitle = dialogTitle;
        this.dialogContents = dialogContents;
        this.dialogItem = dialogItem;
    }

    /**
     * Leaves dialogItem null, so getDialogItem returns null for items built this way.
     */
    public PaymentInformationDialogItem(int dialogType, String dialogTitle, String dialogContents) {
        this.dialogType = dialogType;
        this.dialogTitle = dialogTitle;
        this.dialogContents = dialogContents;
    }
}
