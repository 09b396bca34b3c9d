/*
 * Shows a modal dialog with an HTML title and body from an InformationDialogItem and two choice
 * buttons, and reports which one was tapped to the listener as nType 0 or 1. The crypto button is
 * hidden for the DIALOG_TYPE_WITHDRAWAL_VIEW_ENTER type, leaving one choice. Setup runs in
 * onCreateView and then onActivityCreated. Taps pass a throttle stored on MainApplication, and
 * back press or any other dismissal closes the dialog and clears the listener without a callback.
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

public class InformationWithdrawDialog extends DialogFragment implements View.OnClickListener{
    private View mainView;
    private InformationDialogItem dialogItem;
    protected Context mContext;
    private InformationDialogListener informationDialogListener = null;

    private int agreeFlag = 0;

    /**
     * nType 0 comes from the "CASH_BUTTON" tag and 1 from "CRYPTO_BUTTON". onClick never closes
     * the dialog, so closing it is left to the receiver.
     */
    public interface InformationDialogListener {
        void onClickButton(InformationWithdrawDialog dialog, InformationDialogItem dialogItem, int nType);
    }

    public static InformationWithdrawDialog newInstance(InformationDialogItem dialogItem, InformationDialogListener informationDialogListener) {
        InformationWithdrawDialog dialog = new InformationWithdrawDialog();
        dialog.informationDialogListener = informationDialogListener;
        dialog.dialogItem = dialogItem;
        return dialog;
    }

    public static InformationWithdrawDialog newInstance(InformationDialogItem dialogItem, InformationDialogListener informationDialogListener, int agreeFlag) {
        InformationWithdrawDialog dialog = new InformationWithdrawDialog();
        dialog.informationDialogListener = informationDialogListener;
        dialog.dialogItem = dialogItem;
        dialog.agreeFlag = agreeFlag;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // Inflated once per instance; later calls reuse mainView and do not repeat the window
        // setup.
        if (mainView == null) {
            mainView = layoutInflater.inflate(R.layout.dialog_withdraw_information, viewGroup, false);
            mContext = getActivity().getApplicationContext();
            // The no-title request must come before the dialog gets this view as its content.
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

        // Here btn_ok is the cash button. Both buttons share this listener and are told apart by
        // tag.
        FrameLayout btn_ok = (FrameLayout) mainView.findViewById(R.id.dialog_information_cash_button);
        btn_ok.setOnClickListener(this);
        FrameLayout btn_info = (FrameLayout) mainView.findViewById(R.id.dialog_information_crypto_button);
        btn_info.setOnClickListener(this);

        // 타입 4202에서는 crypto 버튼 숨김
        if(dialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_WITHDRAWAL_VIEW_ENTER) {
            // A GONE view takes no taps and no layout space, so for this type only nType 0 can
            // reach the listener.
            btn_info.setVisibility(View.GONE);
        }

        // A null title or body appears as the text "null" through append.
        StringBuilder sb_Title = new StringBuilder().append(dialogItem.getDialogTitle());
        StringBuilder sb_Contents = new StringBuilder().append(dialogItem.getDialogContents());

        // Legacy mode on API 24 and later parses the same way as the older one-argument call
        // below.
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
        // Back press closes through CancelDialog. The listener hears nothing, and onDismiss clears
        // it.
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
        // Taps under MIN_CLICK_INTERVAL after the last accepted one recorded on MainApplication
        // are dropped without moving the stamp. For example, with an accepted tap at T, a tap at T
        // + MIN_CLICK_INTERVAL - 1 is ignored.
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // A tapped view with neither tag records the click time and calls nothing. After dismissal
        // the listener is null, so both calls are skipped.
        if (v.getTag().equals("CASH_BUTTON")) {
            if (informationDialogListener != null) {
                informationDialogListener.onClickButton(this, dialogItem, 0);
            }
        } else if (v.getTag().equals("CRYPTO_BUTTON")) {
            if (informationDialogListener != null) {
                informationDialogListener.onClickButton(this, dialogItem, 1);
            }
        }
    }
}
