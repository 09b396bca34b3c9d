/*
 * Presents a withdrawal choice as a styled dialog with a close button and six further buttons, and
 * hands the tapped button's view tag to a listener unchanged. A factory stores the item and
 * listener on a new fragment. onCreateView inflates the layout once, and onActivityCreated
 * attaches one shared click handler to all seven buttons and fills in title and contents. Every
 * accepted tap, close included, goes to the listener, which must tell the buttons apart by tag.
 * Taps closer together than the app-wide minimum interval are dropped.
 */
package com.taldadex.durian.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class InformationCashWithdrawDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Application context captured in onCreateView and cast to MainApplication in onClick for the
     * shared last-tap time.
     */
    protected Context mContext;
    private View mainView;
    private InformationCashWithdrawDialogListener informationDialogListener = null;
    private InformationDialogItem dialogItem;
    private int agreeFlag = 0;

    public static InformationCashWithdrawDialog newInstance(InformationDialogItem item,
                                                            InformationCashWithdrawDialogListener listener) {
        InformationCashWithdrawDialog dialog = new InformationCashWithdrawDialog();
        dialog.informationDialogListener = listener;
        dialog.dialogItem = item;

        return dialog;
    }

    public static InformationCashWithdrawDialog newInstance(InformationDialogItem item,
                                                            InformationCashWithdrawDialogListener listener,
                                                            int agreeFlag) {
        InformationCashWithdrawDialog dialog = new InformationCashWithdrawDialog();
        dialog.informationDialogListener = listener;
        dialog.dialogItem = item;
        dialog.agreeFlag = agreeFlag;

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The null check makes repeat calls return the cached view without inflating again. The
        // title feature has to be requested before DialogFragment installs this view as the dialog
        // content, which happens after this method returns.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.dialog_cash_withdraw_information, container, false);
            mContext = getActivity().getApplicationContext();
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background means only the inflated layout is drawn, not the
            // theme's dialog frame.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        TextView dialogTitle = mainView.findViewById(R.id.dialog_information_title_textview);
        TextView dialogMessage = mainView.findViewById(R.id.dialog_information_contents_textview);
        FrameLayout closeButton = mainView.findViewById(R.id.dialog_withdraw_information_close_button);
        // All seven buttons share this fragment's onClick, so that method is the single place a
        // tap is handled.
        closeButton.setOnClickListener(this);
        FrameLayout button1000 = mainView.findViewById(R.id.dialog_withdraw_information_1000_button);
        button1000.setOnClickListener(this);
        FrameLayout button2000 = mainView.findViewById(R.id.dialog_withdraw_information_2000_button);
        button2000.setOnClickListener(this);
        FrameLayout button3000 = mainView.findViewById(R.id.dialog_withdraw_information_3000_button);
        button3000.setOnClickListener(this);
        FrameLayout button4000 = mainView.findViewById(R.id.dialog_withdraw_information_4000_button);
        button4000.setOnClickListener(this);
        FrameLayout button5000 = mainView.findViewById(R.id.dialog_withdraw_information_5000_button);
        button5000.setOnClickListener(this);
        FrameLayout button10000 = mainView.findViewById(R.id.dialog_withdraw_information_10000_button);
        button10000.setOnClickListener(this);

        StringBuilder titleBuilder = new StringBuilder();
        // A null title or contents string is appended as the text "null" and shown as that word.
        titleBuilder.append(dialogItem.getDialogTitle());

        StringBuilder contentsBuilder = new StringBuilder();
        contentsBuilder.append(dialogItem.getDialogContents());

        // From API 24 fromHtml needs an explicit mode; the legacy mode matches the older
        // one-argument form used below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dialogTitle.setText(Html.fromHtml(titleBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            dialogMessage.setText(Html.fromHtml(contentsBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            dialogTitle.setText(Html.fromHtml(titleBuilder.toString()));
            dialogMessage.setText(Html.fromHtml(contentsBuilder.toString()));
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Back Button 클릭을위해 Back버튼 Event 재정의
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // Routing back through CancelDialog makes it dismiss the same way, and onDismiss
                // then drops the listener.
                CancelDialog();
            }
        };
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Once dismissed, the listener reference is gone, so late taps call nothing and the caller
        // is no longer retained.
        if (informationDialogListener != null) {
            informationDialogListener = null;
        }

        super.onDismiss(dialog);
    }

    @Override
    public void onStart() { super.onStart(); }

    public void CancelDialog() { getDialog().dismiss(); }

    /**
     * object is the raw view tag; the dialog stays open, so the receiver closes it through the
     * dialog argument if needed.
     */
    public interface InformationCashWithdrawDialogListener {
        void onClickButton(InformationCashWithdrawDialog dialog, InformationDialogItem item, Object object);
    }

    @Override
    public void onClick(View v) {
        final long ELAPSED_TIME = ApplicationCommonData.MIN_CLICK_INTERVAL;
        long currentTime = SystemClock.elapsedRealtime();
        // Debounce against the application-wide mark: with a 500 ms interval and a mark at 2000, a
        // tap at 2400 returns here and leaves the mark at 2000, while one at 2600 passes and moves
        // it.
        if ((currentTime - ((MainApplication)mContext).getLastClickTime()) < ELAPSED_TIME)
            return;
        ((MainApplication)mContext).setLastClickTime(currentTime);

        // No tag check here: a null or unexpected tag is passed to the listener as is.
        Object clickTag = v.getTag();
        if (informationDialogListener != null) {
            informationDialogListener.onClickButton(this, dialogItem, clickTag);
        }
    }
}
