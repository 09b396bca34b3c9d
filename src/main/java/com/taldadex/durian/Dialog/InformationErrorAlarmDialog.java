/*
 * Shows a modal information dialog whose HTML title and body come from an InformationDialogItem,
 * and reports a confirm tap to the listener given to newInstance. onCreateView inflates the layout
 * and sets up the window, and onActivityCreated then fills that view and wires its buttons. Taps
 * pass a throttle whose timestamp is stored on MainApplication. Any dismissal, including by back
 * press, clears the listener so nothing is called back afterwards.
 */
package com.taldadex.durian.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class InformationErrorAlarmDialog extends DialogFragment implements View.OnClickListener{
    private View mainView;
    private InformationDialogItem dialogItem;
    protected Context mContext;
    private InformationDialogListener informationDialogListener = null;

    private int agreeFlag = 0;

    /**
     * nType is always 0 from this class. onClick never dismisses, so the receiver gets the dialog
     * and can close it itself.
     */
    public interface InformationDialogListener {
        void onClickButton(InformationErrorAlarmDialog dialog, InformationDialogItem dialogItem, int nType);
    }

    public static InformationErrorAlarmDialog newInstance(InformationDialogItem dialogItem, InformationDialogListener informationDialogListener) {
        InformationErrorAlarmDialog dialog = new InformationErrorAlarmDialog();
        dialog.informationDialogListener = informationDialogListener;
        dialog.dialogItem = dialogItem;
        return dialog;
    }

    public static InformationErrorAlarmDialog newInstance(InformationDialogItem dialogItem, InformationDialogListener informationDialogListener, int agreeFlag) {
        InformationErrorAlarmDialog dialog = new InformationErrorAlarmDialog();
        dialog.informationDialogListener = informationDialogListener;
        dialog.dialogItem = dialogItem;
        dialog.agreeFlag = agreeFlag;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // The view is inflated once per instance; a repeat call returns the same view and skips
        // the window setup.
        if (mainView == null) {
            mainView = layoutInflater.inflate(R.layout.dialog_error_alarm_information, viewGroup, false);
            mContext = getActivity().getApplicationContext();
            // The no-title feature has to be requested before the dialog gets this view as its
            // content, which cannot happen before onCreateView returns it. Outside touches will
            // not close the dialog.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            getDialog().setCanceledOnTouchOutside(false);

        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        TextView tTitle = mainView.findViewById(R.id.dialog_information_title_textview);
        TextView tContents = mainView.findViewById(R.id.dialog_information_contents_textview);

        FrameLayout btn_ok = (FrameLayout) mainView.findViewById(R.id.dialog_information_ok_button);
        btn_ok.setOnClickListener(this);
        FrameLayout btn_info = (FrameLayout) mainView.findViewById(R.id.dialog_information_crypto_button);
        btn_info.setOnClickListener(this);

        // append turns a null title or body into the text "null". The text is then parsed as HTML,
        // so tags such as <b> show as styling.
        StringBuilder sb_Title = new StringBuilder().append(dialogItem.getDialogTitle());
        StringBuilder sb_Contents = new StringBuilder().append(dialogItem.getDialogContents());

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            tTitle.setText(Html.fromHtml(sb_Title.toString(), Html.FROM_HTML_MODE_LEGACY));
            tContents.setText(Html.fromHtml(sb_Contents.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            tTitle.setText(Html.fromHtml(sb_Title.toString()));
            tContents.setText(Html.fromHtml(sb_Contents.toString()));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back press only dismisses, without telling the listener; onDismiss then clears it.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // 백버튼 Cancel 설정 코드
                CancelDialog();
            }
        };
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (informationDialogListener != null)
            informationDialogListener = null;

        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    public void CancelDialog() {
        getDialog().dismiss();
    }

    @Override
    public void onClick(View v) {
        // Tap throttle shared through MainApplication. After an accepted tap at time T, a tap at T
        // + MIN_CLICK_INTERVAL - 1 is dropped and leaves the stamp at T. A tap at exactly T +
        // MIN_CLICK_INTERVAL passes, because the test is strictly less-than. The stamp is saved
        // before dispatch.
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Only a view tagged "COMFRIM_BUTTON" reaches the listener. Both buttons are wired, so a
        // tap on any other tagged view still records the click time but triggers nothing.
        if (v.getTag().equals("COMFRIM_BUTTON")) {
            if (informationDialogListener != null) {
                informationDialogListener.onClickButton(this, dialogItem, 0);
            }
        }
    }
}
