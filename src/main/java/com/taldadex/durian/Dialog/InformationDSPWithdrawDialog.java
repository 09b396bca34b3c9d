/*
 * Displays a second withdrawal dialog with a close button and six further buttons, passing the
 * tapped view's tag straight to a listener. Construction, one-time inflation, HTML rendering of
 * title and contents, and the debounced click path follow the same pattern as the cash withdrawal
 * dialog, but with this dialog's own layout and button ids. Its nested listener interface repeats
 * that dialog's interface name but is a separate type, so callers must implement
 * InformationDSPWithdrawDialog.InformationCashWithdrawDialogListener. The listener is cleared on
 * dismissal.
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

public class InformationDSPWithdrawDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Filled in onCreateView; onClick casts it to MainApplication to read and update the shared
     * last-tap time.
     */
    protected Context mContext;
    private View mainView;
    private InformationCashWithdrawDialogListener informationDialogListener = null;
    private InformationDialogItem dialogItem;
    private int agreeFlag = 0;

    /**
     * The item and listener are set straight on the new instance, so they are in place before the
     * lifecycle methods read them.
     */
    public static InformationDSPWithdrawDialog newInstance(InformationDialogItem item,
                                                            InformationCashWithdrawDialogListener listener) {
        InformationDSPWithdrawDialog dialog = new InformationDSPWithdrawDialog();
        dialog.informationDialogListener = listener;
        dialog.dialogItem = item;

        return dialog;
    }

    public static InformationDSPWithdrawDialog newInstance(InformationDialogItem item,
                                                            InformationCashWithdrawDialogListener listener,
                                                            int agreeFlag) {
        InformationDSPWithdrawDialog dialog = new InformationDSPWithdrawDialog();
        dialog.informationDialogListener = listener;
        dialog.dialogItem = item;
        dialog.agreeFlag = agreeFlag;

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and styles the window; later calls reuse the view. The
        // no-title request must precede setting the dialog's content, which DialogFragment does
        // once this returns, otherwise the window throws.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.dialog_dsp_withdraw_information, container, false);
            mContext = getActivity().getApplicationContext();
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // With a transparent window only the inflated layout's own drawing is visible.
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
        // The close button and the six others all use this fragment as listener, so every tap goes
        // through onClick.
        closeButton.setOnClickListener(this);
        FrameLayout button100000 = mainView.findViewById(R.id.dialog_withdraw_information_100000_button);
        button100000.setOnClickListener(this);
        FrameLayout button200000 = mainView.findViewById(R.id.dialog_withdraw_information_200000_button);
        button200000.setOnClickListener(this);
        FrameLayout button300000 = mainView.findViewById(R.id.dialog_withdraw_information_300000_button);
        button300000.setOnClickListener(this);
        FrameLayout button400000 = mainView.findViewById(R.id.dialog_withdraw_information_400000_button);
        button400000.setOnClickListener(this);
        FrameLayout button500000 = mainView.findViewById(R.id.dialog_withdraw_information_500000_button);
        button500000.setOnClickListener(this);
        FrameLayout button1000000 = mainView.findViewById(R.id.dialog_withdraw_information_1000000_button);
        button1000000.setOnClickListener(this);

        StringBuilder titleBuilder = new StringBuilder();
        // StringBuilder turns a null title or contents into the text "null", which is what the
        // dialog then shows.
        titleBuilder.append(dialogItem.getDialogTitle());

        StringBuilder contentsBuilder = new StringBuilder();
        contentsBuilder.append(dialogItem.getDialogContents());

        // API 24 and later require a mode argument; legacy mode reproduces the older
        // single-argument behaviour used below.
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
                // Back dismisses through CancelDialog, so onDismiss runs and clears the listener
                // as with any other close.
                CancelDialog();
            }
        };
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Clearing it stops callbacks after dismissal and stops the fragment holding the caller.
        if (informationDialogListener != null) {
            informationDialogListener = null;
        }

        super.onDismiss(dialog);
    }

    @Override
    public void onStart() { super.onStart(); }

    public void CancelDialog() { getDialog().dismiss(); }

    /**
     * A distinct type from the cash dialog's interface of the same simple name; object is the
     * tapped view's tag, and the dialog is passed so the receiver can close it.
     */
    public interface InformationCashWithdrawDialogListener {
        void onClickButton(InformationDSPWithdrawDialog dialog, InformationDialogItem item, Object object);
    }

    @Override
    public void onClick(View v) {
        final long ELAPSED_TIME = ApplicationCommonData.MIN_CLICK_INTERVAL;
        long currentTime = SystemClock.elapsedRealtime();
        // A tap within the minimum interval of the application-wide mark returns without effect
        // and keeps the old mark: at 400 ms interval and a mark at 3000, 3300 is dropped and 3500
        // passes and becomes the mark.
        if ((currentTime - ((MainApplication)mContext).getLastClickTime()) < ELAPSED_TIME)
            return;
        ((MainApplication)mContext).setLastClickTime(currentTime);

        // Every accepted tap, close included, reaches the listener; telling buttons apart is left
        // to the receiver.
        Object clickTag = v.getTag();
        if (informationDialogListener != null) {
            informationDialogListener.onClickButton(this, dialogItem, clickTag);
        }
    }
}
