/*
 * Shows a modal notice whose HTML title and body come from an InformationDialogItem, and on
 * confirm hands the listener a path string stored at creation. Unlike the other information
 * dialogs here, back press is swallowed and outside touches are disabled. It therefore closes only
 * when the receiver or caller dismisses it, for example through CancelDialog. Setup runs in
 * onCreateView and then onActivityCreated, and taps pass a throttle shared through
 * MainApplication.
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

public class InformationNFTAlarmDialog extends DialogFragment implements View.OnClickListener{
    private View mainView;
    private InformationDialogItem dialogItem;
    protected Context mContext;
    private InformationDialogListener informationDialogListener = null;

    private int agreeFlag = 0;
    private String path = "";

    /**
     * path is the value given to the first factory, or "" when the agreeFlag overload built the
     * dialog. nType is always 0.
     */
    public interface InformationDialogListener {
        void onClickButton(InformationNFTAlarmDialog dialog, InformationDialogItem dialogItem, int nType, String path);
    }

    public static InformationNFTAlarmDialog newInstance(InformationDialogItem dialogItem, InformationDialogListener informationDialogListener, String path) {
        InformationNFTAlarmDialog dialog = new InformationNFTAlarmDialog();
        dialog.informationDialogListener = informationDialogListener;
        dialog.dialogItem = dialogItem;
        dialog.path = path;
        return dialog;
    }

    public static InformationNFTAlarmDialog newInstance(InformationDialogItem dialogItem, InformationDialogListener informationDialogListener, int agreeFlag) {
        InformationNFTAlarmDialog dialog = new InformationNFTAlarmDialog();
        dialog.informationDialogListener = informationDialogListener;
        dialog.dialogItem = dialogItem;
        dialog.agreeFlag = agreeFlag;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // Inflated once per instance. It shares R.layout.dialog_push_alarm_information and the
        // same view ids with InformationPushAlarmDialog.
        if (mainView == null) {
            mainView = layoutInflater.inflate(R.layout.dialog_push_alarm_information, viewGroup, false);
            mContext = getActivity().getApplicationContext();
            // No-title must be requested before the dialog receives this view as its content; a
            // repeat onCreateView skips this block.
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

        // Both buttons get this listener, and onClick decides by tag which one, if any, calls
        // back.
        FrameLayout btn_ok = (FrameLayout) mainView.findViewById(R.id.dialog_information_ok_button);
        btn_ok.setOnClickListener(this);
        FrameLayout btn_info = (FrameLayout) mainView.findViewById(R.id.dialog_information_crypto_button);
        btn_info.setOnClickListener(this);

        // A null title or body becomes the text "null" through append, before it is parsed as
        // HTML.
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
        // Back press is consumed with no action, so the dialog stays up and the listener stays
        // set.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // 백버튼 무시
            }
        };
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clears the listener so that taps during or after dismissal call nothing.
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
        // A tap is dropped when it comes under MIN_CLICK_INTERVAL after the last accepted tap
        // recorded on MainApplication. For example, with an accepted tap at T, a tap at T +
        // MIN_CLICK_INTERVAL - 1 is ignored and T stays the stamp.
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Only a view tagged "COMFRIM_BUTTON" dispatches, with nType 0 and the stored path.
        if (v.getTag().equals("COMFRIM_BUTTON")) {
            if (informationDialogListener != null) {
                informationDialogListener.onClickButton(this, dialogItem, 0,path);
            }
        }
    }
}
