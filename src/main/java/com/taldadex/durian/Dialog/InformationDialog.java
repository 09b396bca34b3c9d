/*
 * Shows a cancel/OK dialog for an item, optionally with an agreement button that opens one of two
 * documents in WebViewActivity. The agreement flag given to newInstance decides whether that
 * button is shown and which document it opens. onCreateView inflates once and styles the window,
 * and onActivityCreated wires the buttons and renders title and contents as HTML. Cancel and OK
 * taps are debounced against a time kept on the application object and reported as 0 or 1.
 * Dismissal clears the listener.
 */
package com.taldadex.durian.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Activities.WebViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class InformationDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Application context set in onCreateView; onClick casts it to MainApplication, and
     * goWebViewActivity uses it to name the target activity.
     */
    protected Context mContext;
    private View mainView;
    private InformationDialogListener informationDialogListener = null;
    private InformationDialogItem dialogItem;
    /**
     * 0 leaves the agreement button untouched; 1 and 2 each select a document; any other non-zero
     * value shows the button but its taps do nothing.
     */
    private int agreeFlag = 0;

    /**
     * Without a flag, agreeFlag stays 0 and the agreement button is not set up.
     */
    public static InformationDialog newInstance(InformationDialogItem item,
                                                InformationDialogListener listener) {
        InformationDialog dialog = new InformationDialog();
        dialog.informationDialogListener = listener;
        dialog.dialogItem = item;

        return dialog;
    }

    public static InformationDialog newInstance(InformationDialogItem item,
                                                InformationDialogListener listener,
                                                int agreeFlag) {
        InformationDialog dialog = new InformationDialog();
        dialog.informationDialogListener = listener;
        dialog.dialogItem = item;
        dialog.agreeFlag = agreeFlag;

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Repeat calls return the cached view without inflating again. The title feature must be
        // requested before DialogFragment sets this view as the dialog content after the method
        // returns, or the window throws.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.dialog_information, container, false);
            mContext = getActivity().getApplicationContext();
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // The transparent background leaves only the inflated layout visible.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        TextView dialogTitle = mainView.findViewById(R.id.dialog_information_title_textview);
        TextView dialogMessage = mainView.findViewById(R.id.dialog_information_contents_textview);
        FrameLayout cancelButton = mainView.findViewById(R.id.dialog_information_cancel_button);
        cancelButton.setOnClickListener(this);
        FrameLayout okButton = mainView.findViewById(R.id.dialog_information_ok_button);
        okButton.setOnClickListener(this);
        // The agreement button gets its own anonymous listener, so its taps skip both the debounce
        // and the dialog listener, and leave the dialog open.
        if (agreeFlag != 0) {
            FrameLayout agreementViewButton = mainView.findViewById(R.id.dialog_information_agreement_view_button);
            agreementViewButton.setVisibility(View.VISIBLE);
            agreementViewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each flag pairs a web view type constant with its own address, and both go
                    // through goWebViewActivity.
                    if (agreeFlag == 1) {
                        StringBuilder urlBuilder = new StringBuilder();
                        urlBuilder.append("https://shop.example/marketing-terms-and-conditions");
                        goWebViewActivity(ApplicationCommonData.WEB_VIEW_TYPE_MARKETING_AGREEMENT, urlBuilder.toString());
                    } else if (agreeFlag == 2) {
                        StringBuilder urlBuilder = new StringBuilder();
                        urlBuilder.append("https://shop.example/personal-info-usage-agreement-optional");
                        goWebViewActivity(ApplicationCommonData.WEB_VIEW_TYPE_PRIVACY_USED_AGREEMENT, urlBuilder.toString());
                    }
                }
            });
        }

        StringBuilder titleBuilder = new StringBuilder();
        // A null title or contents string is appended as "null" and displayed as that text.
        titleBuilder.append(dialogItem.getDialogTitle());

        StringBuilder contentsBuilder = new StringBuilder();
        contentsBuilder.append(dialogItem.getDialogContents());

        // From API 24 the mode is passed explicitly; legacy mode matches the older single-argument
        // call used below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dialogTitle.setText(Html.fromHtml(titleBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            dialogMessage.setText(Html.fromHtml(contentsBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            dialogTitle.setText(Html.fromHtml(titleBuilder.toString()));
            dialogMessage.setText(Html.fromHtml(contentsBuilder.toString()));
        }
    }

    /**
     * Packs type and address into one WebViewIntentData under the "WebViewData" extra for
     * WebViewActivity to read. The context only names the target; the launch goes through this
     * fragment, so any result comes back to the fragment under the web view request code.
     */
    private void goWebViewActivity(int type, String url) {
        final WebViewIntentData data = new WebViewIntentData(type, url);

        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("WebViewData", data);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Back Button 클릭을위해 Back버튼 Event 재정의
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // Back dismisses through CancelDialog, so onDismiss runs as for any other close.
                CancelDialog();
            }
        };
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Dropping the listener means late taps call nothing and the caller is not kept alive by
        // the fragment.
        if (informationDialogListener != null) {
            informationDialogListener = null;
        }

        super.onDismiss(dialog);
    }

    @Override
    public void onStart() { super.onStart(); }

    public void CancelDialog() { getDialog().dismiss(); }

    public interface InformationDialogListener {
        /**
         * which is 0 for the cancel tag and 1 for the OK tag; the dialog stays open until the
         * receiver calls CancelDialog.
         */
        void onClickButton(InformationDialog dialog, InformationDialogItem item, int which);
    }

    @Override
    public void onClick(View v) {
        final long ELAPSED_TIME = ApplicationCommonData.MIN_CLICK_INTERVAL;
        long currentTime = SystemClock.elapsedRealtime();
        // The last-tap time is shared application-wide, and a dropped tap does not refresh it: at
        // a 500 ms interval with a mark at 1000, a tap at 1200 is ignored and one at 1700 proceeds
        // and becomes the mark.
        if ((currentTime - ((MainApplication)mContext).getLastClickTime()) < ELAPSED_TIME)
            return;
        ((MainApplication)mContext).setLastClickTime(currentTime);

        Object clickTag = v.getTag();
        // A tag matching neither string gets no callback.
        if (clickTag.equals("CANCEL_BUTTON")) {
            if (informationDialogListener != null) {
                informationDialogListener.onClickButton(this, dialogItem, 0);
            }
        } else if (clickTag.equals("OK_BUTTON")) {
            if (informationDialogListener != null) {
                informationDialogListener.onClickButton(this, dialogItem, 1);
            }
        }
    }
}
