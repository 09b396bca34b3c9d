/*
 * Holds the values read by AuctionBiddingSelectDialog: a type, a title rendered as HTML, a
 * contents string used as the auction room id, and an optional payload of the generic type.
 */
package com.taldadex.durian.Dialog;

public class AuctionBiddingSelectDialogItem <ITEM> {

    private int dialogType;
    private String dialogTitle;
    private String dialogContents;
    private ITEM dialogItem;

    public int getDialogType() { return dialogType; }
    public String getDialogTitle() { return  dialogTitle; }
    public String getDialogContents() { return  dialogContents; }
    public ITEM getDialogItem() { return  dialogItem; }

    /* constructor */
    public AuctionBiddingSelectDialogItem(int dialogType, String dialogTitle, String dialogContents, ITEM dialogItem) {
        this.dialogType = dialogType;
        this.dialogTitle = dialogTitle;
        this.dialogContents = dialogContents;
        this.dialogItem = dialogItem;
    }

    /**
     * This constructor leaves dialogItem null, so getDialogItem returns null.
     */
    public AuctionBiddingSelectDialogItem(int dialogType, String dialogTitle, String dialogContents) {

        this.dialogType = dialogType;
        this.dialogTitle = dialogTitle;
        this.dialogContents = dialogContents;
    }
}
