/*
 * Shows a modal alert with an HTML-formatted title and contents and a fixed OK label taken from a
 * string resource. newInstance stores the item and listener, and onCreateView inflates the layout
 * once and sets up the window. onActivityCreated then fills the texts and wires the button, so
 * mainView and dialogItem must be set by then. Pressing OK calls the listener with 0 but does not
 * dismiss, and onDismiss drops the listener so nothing is reported after closing.
 */
package com.taldadex.durian.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class AlertDialog extends DialogFragment implements View.OnClickListener{
    private AlertDialogListener alertDialogListener = null;
    private AlertDialogItem dialogItem;
    private View mainView;
    protected Context mContext;
    private CountDownTimer countDownTimer;

    /**
     * The item and listener are plain fields, not saved state, so a fragment recreated by the
     * framework starts without them.
     */
    public static AlertDialog newInstance(AlertDialogItem dialogItem, AlertDialogListener alertDialogListener){
        AlertDialog dialog=new  AlertDialog();
        dialog.alertDialogListener  = alertDialogListener;
        dialog.dialogItem           = dialogItem;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and window setup happen only on the first call; requestFeature must come
        // before the dialog's content is set.
        if(mainView == null) {
            mainView = inflater.inflate(R.layout.dialog_alert, container, false);
            // onClick casts this application context to MainApplication to share the last-click
            // time.
            mContext = getActivity().getApplicationContext();

            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Touches outside the dialog do not close it; only the back key or the listener can
            // close it.
            getDialog().setCanceledOnTouchOutside(false);

        }
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        TextView titleTextView          = mainView.findViewById(R.id.dialog_alert_title_textview);
        TextView contentsTextView       = mainView.findViewById(R.id.dialog_alert_contents_textview);

        FrameLayout okButtonLayout      = mainView.findViewById(R.id.dialog_alert_ok_button);
        // Clicks are acted on only when the view's tag is OK_BUTTON, as checked in onClick.
        okButtonLayout.setOnClickListener(this);

        TextView okButtonTextView       = mainView.findViewById(R.id.dialog_alert_ok_button_title);
        // A null title or contents becomes the text "null" through StringBuilder.append.
        StringBuilder titleSB = new StringBuilder();
        titleSB.append(dialogItem.getDialogTitle());
        StringBuilder contentSB = new StringBuilder();
        contentSB.append(dialogItem.getDialogContents());
        StringBuilder okButtonSB = new StringBuilder();
        // Unlike the counting dialog, the button label comes from a resource, not from the item.
        okButtonSB.append(getString(R.string.dialog_ok_button_title));

        // API 24 and later use the flags overload of Html.fromHtml; older versions use the
        // one-argument legacy form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            titleTextView.setText(Html.fromHtml(titleSB.toString(), Html.FROM_HTML_MODE_LEGACY));
            contentsTextView.setText(Html.fromHtml(contentSB.toString(), Html.FROM_HTML_MODE_LEGACY));
            okButtonTextView.setText(Html.fromHtml(okButtonSB.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            titleTextView.setText(Html.fromHtml(titleSB.toString()));
            contentsTextView.setText(Html.fromHtml(contentSB.toString()));
            okButtonTextView.setText(Html.fromHtml(okButtonSB.toString()));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        // Back presses call CancelDialog, which closes the dialog without calling the listener.
        return new Dialog(getActivity(),getTheme()){
            @Override
            public void onBackPressed() {
                CancelDialog();
            }
        };
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Dropping the listener means a late click after dismissal reports nothing.
        if (alertDialogListener != null)
            alertDialogListener = null;

        super.onDismiss(dialogInterface);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Needs the dialog to exist; getDialog() returns null before it is created or after teardown.
     */
    public void CancelDialog(){
        getDialog().dismiss();
    }

    public void onClick(View view) {
        // ignore repeated clicks within 600 ms
        if((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if(view.getTag().equals("OK_BUTTON")){
            // The only result passed is 0; closing the dialog is left to the listener.
            if (alertDialogListener != null)
                alertDialogListener.onClickButton(this, dialogItem, 0);
        }
    }

    /**
     * Implemented by callers to receive the OK result along with the dialog and the item it
     * showed.
     */
    public interface AlertDialogListener{
        void onClickButton(AlertDialog dialog, AlertDialogItem datas, int nRetVal);
    }
}
