/*
 * Shows a two-button confirmation for a cart entry and reports the tapped button to a listener,
 * with the group and child positions the caller supplied. newInstance stores item, listener and
 * positions on a fresh fragment. onCreateView inflates once and styles the window, and
 * onActivityCreated wires both buttons and renders title and contents as HTML. onClick drops taps
 * that come too soon after the last one recorded on the application object, then maps the view tag
 * to 0 or 1. Dismissal clears the listener, so no callback follows it.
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

public class InformationCartDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Set in onCreateView; onClick casts it to MainApplication, so a tap before that point, or an
     * app running under another application class, fails.
     */
    protected Context mContext;
    private View mainView;
    private InformationDialogListener informationDialogListener = null;
    private InformationDialogItem dialogItem;
    private int selectGroupPosition = 0;
    private int selectPosition = 0;

    /**
     * The positions are never read here, only echoed back in each callback: group 2, child 5
     * arrive as groupPosition 2 and childPosition 5.
     */
    public static InformationCartDialog newInstance(InformationDialogItem item,
                                                    InformationDialogListener listener,
                                                    int selectGroupPosition,
                                                    int selectPosition) {
        InformationCartDialog dialog = new InformationCartDialog();
        dialog.informationDialogListener = listener;
        dialog.dialogItem = item;
        dialog.selectGroupPosition = selectGroupPosition;
        dialog.selectPosition = selectPosition;

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and window setup run only on the first call, and later calls return the same
        // view. requestFeature must come before the dialog's content is set, which DialogFragment
        // does after this returns, or the window throws.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.dialog_cart_information, container, false);
            mContext = getActivity().getApplicationContext();
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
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

        StringBuilder titleBuilder = new StringBuilder();
        titleBuilder.append(dialogItem.getDialogTitle());

        StringBuilder contentsBuilder = new StringBuilder();
        contentsBuilder.append(dialogItem.getDialogContents());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dialogTitle.setText(Html.fromHtml(titleBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            dialogMessage.setText(Html.fromHtml(contentsBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            dialogTitle.setText(Html.fromHtml(titleBuilder.toString()));
            dialogMessage.setText(Html.fromHtml(contentsBuilder.toString()));
        }
    }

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
                // Back goes through CancelDialog, so it dismisses like any other close and leads
                // to onDismiss.
                CancelDialog();
            }
        };
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // After this, a tap still in flight reaches no listener, and the fragment stops holding a
        // reference to the caller.
        if (informationDialogListener != null) {
            informationDialogListener = null;
        }

        super.onDismiss(dialog);
    }

    @Override
    public void onStart() { super.onStart(); }

    public void CancelDialog() { getDialog().dismiss(); }

    /**
     * which is 0 for the cancel tag and 1 for the OK tag. The dialog does not close itself, so the
     * receiver gets it to call CancelDialog on.
     */
    public interface InformationDialogListener {
        void onClickButton(InformationCartDialog dialog, InformationDialogItem item, int which, int groupPosition, int childPosition);
    }

    @Override
    public void onClick(View v) {
        final long ELAPSED_TIME = ApplicationCommonData.MIN_CLICK_INTERVAL;
        long currentTime = SystemClock.elapsedRealtime();
        // The last-tap time lives on the application object, so any other code that updates it
        // also blocks taps here, and a dropped tap does not refresh it. With a 500 ms interval and
        // a last tap at 1000, a tap at 1300 is ignored and one at 1600 proceeds and becomes the
        // new mark.
        if ((currentTime - ((MainApplication)mContext).getLastClickTime()) < ELAPSED_TIME)
            return;
        ((MainApplication)mContext).setLastClickTime(currentTime);

        Object clickTag = v.getTag();
        // A tag that matches neither string gets no callback.
        if (clickTag.equals("CANCEL_BUTTON")) {
            if (informationDialogListener != null) {
                informationDialogListener.onClickButton(this, dialogItem, 0, selectGroupPosition, selectPosition);
            }
        } else if (clickTag.equals("OK_BUTTON")) {
            if (informationDialogListener != null) {
                informationDialogListener.onClickButton(this, dialogItem, 1, selectGroupPosition, selectPosition);
            }
        }
    }
}
