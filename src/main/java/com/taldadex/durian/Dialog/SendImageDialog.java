/*
 * Shows a modal dialog with an HTML title and an image loaded from a Uri, and tells a listener
 * which of its two buttons was pressed. newInstance sets the item and the listener. onCreateView
 * inflates the layout once and prepares an untitled, transparent window, and onActivityCreated
 * fills the title and starts the image load. A click first has to pass a debounce shared through
 * the application object, and only then does the listener get 0 for cancel or 1 for send. The back
 * key and dismissal never reach the listener.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class SendImageDialog extends DialogFragment implements View.OnClickListener {

    private View mainView;
    /**
     * Holds the application context, not the activity. onClick casts it to MainApplication.
     */
    protected Context mContext;
    private SendImageDialog.SendImageDialogListener sendImageDialogListener = null;
    private SendImageDialogItem dialogItem;

    public interface SendImageDialogListener{
        void onClickButton(SendImageDialog dialog, SendImageDialogItem dialogItem, int result);
    }

    /**
     * This is the only shown way to set dialogItem and the listener. onActivityCreated
     * dereferences dialogItem, so the item passed here must not be null.
     */
    public static SendImageDialog newInstance(SendImageDialogItem dialogItem, SendImageDialog.SendImageDialogListener sendImageDialogListener){
        SendImageDialog f = new SendImageDialog();
        f.sendImageDialogListener = sendImageDialogListener;
        f.dialogItem = dialogItem;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and window setup run only on the first call. Later calls return the cached
        // view unchanged.
        if ( mainView == null) {
            mainView = inflater.inflate(R.layout.dialog_send_image, container, false);
            mContext = getActivity().getApplicationContext();

            // The no-title request has to come before the dialog gets its content view, and
            // DialogFragment sets that view only after onCreateView returns.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().setCanceledOnTouchOutside(false);
        }
        return mainView;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        TextView title_textview = (TextView) mainView.findViewById(R.id.dialog_send_image_title_textview);
        ImageView contents_imageView = (ImageView) mainView.findViewById(R.id.dialog_send_image_contents_imageView);

        FrameLayout cancel_button = mainView.findViewById(R.id.dialog_send_image_cancel_button);
        cancel_button.setOnClickListener(this);

        FrameLayout send_button = mainView.findViewById(R.id.dialog_send_image_send_button);
        send_button.setOnClickListener(this);

        StringBuilder title_string_builder = new StringBuilder();
        title_string_builder.append(dialogItem.getDialogTitle());

        StringBuilder contents_string_builder = new StringBuilder();
        contents_string_builder.append(dialogItem.getDialogContents());

        // The one-argument Html.fromHtml parses the same way as FROM_HTML_MODE_LEGACY. The split
        // only avoids the call deprecated from API 24 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            title_textview.setText(Html.fromHtml(title_string_builder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            title_textview.setText(Html.fromHtml(title_string_builder.toString()));
        }

        // A null Uri skips loading and leaves the ImageView as the layout defines it. Otherwise
        // Glide shows the logo placeholder until the image arrives, keeps the source width, uses
        // the converted 300 value for the height and fits the result centered.
        if(dialogItem.getDialogContents() != null) {
            Glide.with(mContext)
                    .load(dialogItem.getDialogContents())
                    .placeholder(R.drawable.icon_logo_2_en)
                    .override(Target.SIZE_ORIGINAL, DHUtil.convertDp(mContext, 300))
                    .fitCenter()
                    .into(contents_imageView);
        }
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme()) {
            // The back key dismisses the dialog without calling the listener, unlike either
            // button.
            public void onBackPressed() {
                SendImageDialog.this.CancelDialog();
            }
        };
    }

    public void onDismiss(DialogInterface dialog) {
        // Nulling the listener stops any callback from arriving once the dialog is gone.
        if (sendImageDialogListener != null) {
            sendImageDialogListener = null;
        }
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
        // The last click time lives in MainApplication, so a click recorded on any screen that
        // shares it can block this one. With an interval of, say, 1000 ms and a last click at
        // 5000, a click at 5600 gives 600 < 1000 and returns here.
        if(SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The two buttons are told apart by their view tag. Neither branch dismisses the dialog;
        // the listener receives the dialog and can do that itself.
        if (v.getTag().equals("CANCEL_BUTTON")) {
            if (sendImageDialogListener != null) {
                sendImageDialogListener.onClickButton(this, dialogItem, 0);
            }
        }else if(v.getTag().equals("SEND_BUTTON")){
            if (sendImageDialogListener != null) {
                sendImageDialogListener.onClickButton(this, dialogItem, 1);
            }
        }
    }
}
