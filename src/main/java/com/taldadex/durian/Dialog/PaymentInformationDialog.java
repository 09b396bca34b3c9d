/*
 * Shows a two-button confirmation dialog built from a PaymentInformationDialogItem, with its title
 * and body rendered as HTML, and reports cancel as nType 0 and OK as nType 1 to the listener.
 * Neither button dismisses the dialog; the receiver gets the dialog and decides what to do. Unlike
 * the information dialogs, it does not disable outside-touch cancelling, so the dialog's default
 * applies. Taps pass the MainApplication throttle, and any dismissal, including back press, clears
 * the listener.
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

public class PaymentInformationDialog extends DialogFragment implements View.OnClickListener{
    private View mainView;
    private PaymentInformationDialogItem dialogItem;
    protected Context mContext;
    private PaymentInformationDialogListener paymentInformationDialogListener = null;

    /**
     * nType is 0 for the view tagged "CANCEL_BUTTON" and 1 for the one tagged "OK_BUTTON"; neither
     * tap closes the dialog.
     */
    public interface PaymentInformationDialogListener {
        void onClickButton(PaymentInformationDialog dialog, PaymentInformationDialogItem dialogItem, int nType);
    }

    /**
     * The raw PaymentInformationDialogItem type is accepted, so its generic payload type is not
     * checked here.
     */
    public static PaymentInformationDialog newInstance(PaymentInformationDialogItem dialogItem, PaymentInformationDialogListener informationDialogListener) {
        PaymentInformationDialog dialog = new PaymentInformationDialog();
        dialog.paymentInformationDialogListener = informationDialogListener;
        dialog.dialogItem = dialogItem;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // Inflated once per instance. The no-title request must come before the dialog gets this
        // view as its content.
        if (mainView == null) {
            mainView = layoutInflater.inflate(R.layout.dialog_payment_information, viewGroup, false);
            mContext = getActivity().getApplicationContext();
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These are this layout's own payment_information ids, separate from the ones the
        // information dialogs look up.
        TextView tTitle = mainView.findViewById(R.id.dialog_payment_information_title_textview);
        TextView tContents = mainView.findViewById(R.id.dialog_payment_information_contents_textview);

        FrameLayout btn_cancel = (FrameLayout) mainView.findViewById(R.id.dialog_payment_information_cancel_button);
        btn_cancel.setOnClickListener(this);
        FrameLayout btn_ok = (FrameLayout) mainView.findViewById(R.id.dialog_payment_information_ok_button);
        btn_ok.setOnClickListener(this);

        // A null title or body shows as "null", and both are parsed as HTML.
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
        // Back press closes via CancelDialog without reporting a cancel to the listener.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // 백버튼 Cancel 설정 코드
                CancelDialog();
            }
        };
    }

    /**
     * After this, the null checks in onClick skip every callback.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (paymentInformationDialogListener != null)
            paymentInformationDialogListener = null;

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
        // Throttle on MainApplication's stamp. With an accepted tap at T, any tap before T +
        // MIN_CLICK_INTERVAL is ignored and leaves T unchanged. The stamp is set before dispatch.
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // A view with any other tag records the click time but calls nothing.
        if (v.getTag().equals("CANCEL_BUTTON")) {
            if (paymentInformationDialogListener != null) {
                paymentInformationDialogListener.onClickButton(this, dialogItem, 0);
            }
        } else if (v.getTag().equals("OK_BUTTON")) {
            if (paymentInformationDialogListener != null) {
                paymentInformationDialogListener.onClickButton(this, dialogItem, 1);
            }
        }
    }
}
