/*
 * Immutable settings for AlertCountingDialog: a type code, title, HTML contents, button label and
 * countdown length. totalCount goes straight to CountDownTimer as milliseconds, so 5000 gives a
 * five-second countdown. The dialog itself never reads getDialogType.
 */
package com.taldadex.durian.Dialog;

public class AlertCountingDialogItem {
    private int dialogType;
    private String dialogTitle;
    private String dialogContents;
    private String dialogButtonTitle;
    private int totalCount;

    public AlertCountingDialogItem(int type, String title, String contents, String buttonTitle, int totalCount){
        dialogType = type;
        dialogTitle = title;
        dialogContents = contents;
        dialogButtonTitle = buttonTitle;
        this.totalCount = totalCount;
    }

    public int getDialogType(){
        return dialogType;
    }
    public String getDialogTitle(){
        return dialogTitle;
    }
    public String getDialogContents(){
        return dialogContents;
    }
    public String getDialogButtonTitle(){
        return dialogButtonTitle;
    }
    public int getTotalCount() {
        return totalCount;
    }
}
