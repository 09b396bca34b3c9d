/*
 * Shows a modal alert with HTML-formatted title, contents and button label, plus a countdown that
 * reports the same result as pressing OK when it runs out. newInstance stores the item and
 * listener, and onCreateView inflates the layout once and sets up the window. onActivityCreated
 * then fills the texts and starts the timer, which needs mainView and dialogItem to be set
 * already. The OK click and the timer's finish both call the listener with value 0. onDismiss
 * drops the listener and cancels the timer, so no callback fires after dismissal.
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

public class AlertCountingDialog extends DialogFragment implements View.OnClickListener{
    private AlertCountingDialogListener alertCountingDialogListener = null;
    private AlertCountingDialogItem dialogItem;
    private View mainView;
    protected Context mContext;
    private CountDownTimer countDownTimer;

    /**
     * The item and listener are set as plain fields, not saved in a Bundle, so a fragment
     * recreated by the framework starts with both null.
     */
    public static AlertCountingDialog newInstance(AlertCountingDialogItem dialogItem, AlertCountingDialogListener alertCountingDialogListener){
        AlertCountingDialog dialog=new  AlertCountingDialog();
        dialog.alertCountingDialogListener  = alertCountingDialogListener;
        dialog.dialogItem                   = dialogItem;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and the window configured only on the first call; later calls
        // return the same mainView. requestFeature has to come before the dialog's content is set,
        // so it is done here.
        if(mainView == null) {
            mainView = inflater.inflate(R.layout.dialog_alert_counting, container, false);
            // The application context is kept because onClick casts it to MainApplication to read
            // and store the shared last-click time.
            mContext = getActivity().getApplicationContext();

            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Touches outside the dialog do not close it; the back key is handled through
            // onCreateDialog instead.
            getDialog().setCanceledOnTouchOutside(false);

        }
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        TextView titleTextView          = mainView.findViewById(R.id.dialog_alert_counting_title_textview);
        TextView contentsTextView       = mainView.findViewById(R.id.dialog_alert_counting_contents_textview);

        FrameLayout okButtonLayout      = mainView.findViewById(R.id.dialog_alert_counting_ok_button);
        // onClick acts only when the clicked view's tag is OK_BUTTON, so the layout must tag this
        // button that way.
        okButtonLayout.setOnClickListener(this);
        TextView okButtonTextView       = mainView.findViewById(R.id.dialog_alert_counting_ok_button_title);
        // StringBuilder.append turns a null title into the text "null" instead of throwing.
        StringBuilder titleSB = new StringBuilder();
        titleSB.append(dialogItem.getDialogTitle());
        StringBuilder contentSB = new StringBuilder();
        contentSB.append(dialogItem.getDialogContents());
        StringBuilder okButtonSB = new StringBuilder();
        okButtonSB.append(dialogItem.getDialogButtonTitle());

        // From API 24 the flags overload of Html.fromHtml is used; older versions use the
        // one-argument form, which parses in legacy mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            titleTextView.setText(Html.fromHtml(titleSB.toString(), Html.FROM_HTML_MODE_LEGACY));
            contentsTextView.setText(Html.fromHtml(contentSB.toString(), Html.FROM_HTML_MODE_LEGACY));
            okButtonTextView.setText(Html.fromHtml(okButtonSB.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            titleTextView.setText(Html.fromHtml(titleSB.toString()));
            contentsTextView.setText(Html.fromHtml(contentSB.toString()));
            okButtonTextView.setText(Html.fromHtml(okButtonSB.toString()));
        }
        TextView dialog_alert_counting_countdown_textview = mainView.findViewById(R.id.dialog_alert_counting_countdown_textview);

        // totalCount is in milliseconds; the display shows whole seconds left
        countDownTimer = new CountDownTimer(dialogItem.getTotalCount(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates; for example, 4,999 ms left shows 4.
                long count = millisUntilFinished / 1000;
                StringBuilder countSB = new StringBuilder();
                countSB.append(count);
                dialog_alert_counting_countdown_textview.setText(countSB.toString());
            }

            @Override
            public void onFinish() {
                StringBuilder countSB = new StringBuilder();
                // onFinish does not dismiss the dialog; closing it is left to the listener, which
                // receives the same 0 as an OK press.
                countSB.append(0);
                dialog_alert_counting_countdown_textview.setText(countSB.toString());
                // The listener is null once onDismiss has run, so a finish after dismissal reports
                // nothing.
                if (alertCountingDialogListener != null)
                    alertCountingDialogListener.onClickButton(AlertCountingDialog.this, dialogItem, 0);
            }
        }.start();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        // Back presses go to CancelDialog, which dismisses the dialog and, through onDismiss,
        // stops the timer without notifying the listener.
        return new Dialog(getActivity(),getTheme()){
            @Override
            public void onBackPressed() {
                CancelDialog();
            }
        };
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Clearing the listener stops any later tick or finish from reporting, and cancelling the
        // timer stops further ticks.
        if (alertCountingDialogListener != null)
            alertCountingDialogListener = null;

        if (countDownTimer != null)
            countDownTimer.cancel();

        super.onDismiss(dialogInterface);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Needs the dialog to exist; getDialog() returns null before it is created or after the
     * fragment is torn down.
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
            // Cancelling before notifying keeps onFinish from calling the listener a second time
            // if the countdown ends while the listener is still handling the click.
            if (countDownTimer != null)
                countDownTimer.cancel();

            if (alertCountingDialogListener != null)
                alertCountingDialogListener.onClickButton(this, dialogItem, 0);
        }
    }

    /**
     * nRetVal is 0 both for the OK button and for the timeout, so a listener cannot tell them
     * apart by this value.
     */
    public interface AlertCountingDialogListener{
        void onClickButton(AlertCountingDialog dialog, AlertCountingDialogItem datas, int nRetVal);
    }
}
