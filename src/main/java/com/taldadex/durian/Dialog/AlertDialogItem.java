/*
 * Immutable settings for AlertDialog: a type code, HTML title and contents, and a status value.
 * The dialog reads only the title and contents; the type and status are for the listener.
 */
package com.taldadex.durian.Dialog;

public class AlertDialogItem {
    private int dialogType;
    private String dialogTitle;
    private String dialogContents;
    private int dialogStatus;

    public AlertDialogItem(int type, String title, String contents, int status){
        dialogType = type;
        dialogTitle = title;
        dialogContents = contents;
        dialogStatus = status;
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
    public int getDialogStatus(){return dialogStatus;}
}
