/*
 * Shows a modal information dialog from an InformationDialogItem, rendering its title and body as
 * HTML and forwarding a confirm tap to the listener passed to newInstance. Its behaviour matches
 * InformationErrorAlarmDialog apart from the inflated layout. onCreateView builds and configures
 * the view once, onActivityCreated fills it, and onClick throttles taps through MainApplication
 * before dispatch. Back press dismisses without a callback, and onDismiss then drops the listener.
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

public class InformationPushAlarmDialog extends DialogFragment implements View.OnClickListener{
    private View mainView;
    private InformationDialogItem dialogItem;
    protected Context mContext;
    private InformationDialogListener informationDialogListener = null;

    private int agreeFlag = 0;

    /**
     * nType is always 0 from this class. The dialog is passed in because onClick never dismisses
     * it.
     */
    public interface InformationDialogListener {
        void onClickButton(InformationPushAlarmDialog dialog, InformationDialogItem dialogItem, int nType);
    }

    public static InformationPushAlarmDialog newInstance(InformationDialogItem dialogItem, InformationDialogListener informationDialogListener) {
        InformationPushAlarmDialog dialog = new InformationPushAlarmDialog();
        dialog.informationDialogListener = informationDialogListener;
        dialog.dialogItem = dialogItem;
        return dialog;
    }

    public static InformationPushAlarmDialog newInstance(InformationDialogItem dialogItem, InformationDialogListener informationDialogListener, int agreeFlag) {
        InformationPushAlarmDialog dialog = new InformationPushAlarmDialog();
        dialog.informationDialogListener = informationDialogListener;
        dialog.dialogItem = dialogItem;
        dialog.agreeFlag = agreeFlag;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // The window setup sits inside this guard, so it runs once, before the dialog gets
        // mainView as content, as requestFeature requires.
        if (mainView == null) {
            mainView = layoutInflater.inflate(R.layout.dialog_push_alarm_information, viewGroup, false);
            mContext = getActivity().getApplicationContext();
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // Taps outside the window do not cancel it.
            getDialog().setCanceledOnTouchOutside(false);

        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        TextView tTitle = mainView.findViewById(R.id.dialog_information_title_textview);
        TextView tContents = mainView.findViewById(R.id.dialog_information_contents_textview);

        // Both buttons are wired to this class, and the tag checked in onClick picks which one
        // acts.
        FrameLayout btn_ok = (FrameLayout) mainView.findViewById(R.id.dialog_information_ok_button);
        btn_ok.setOnClickListener(this);
        FrameLayout btn_info = (FrameLayout) mainView.findViewById(R.id.dialog_information_crypto_button);
        btn_info.setOnClickListener(this);

        // A null title or body becomes "null" through append, and markup in either is rendered by
        // Html.fromHtml.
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
        // Back press goes through CancelDialog, so the dialog closes without notifying the
        // listener.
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

    /**
     * dismiss() on the Dialog triggers onDismiss, which clears the listener.
     */
    public void CancelDialog() {
        getDialog().dismiss();
    }

    @Override
    public void onClick(View v) {
        // The last accepted tap time lives on MainApplication, so this check also counts taps
        // accepted by any other code that updates that stamp. A tap inside MIN_CLICK_INTERVAL is
        // ignored, and a rejected tap does not move the stamp.
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Only the "COMFRIM_BUTTON" tag calls back, with nType 0.
        if (v.getTag().equals("COMFRIM_BUTTON")) {
            if (informationDialogListener != null) {
                informationDialogListener.onClickButton(this, dialogItem, 0);
            }
        }
    }
}
