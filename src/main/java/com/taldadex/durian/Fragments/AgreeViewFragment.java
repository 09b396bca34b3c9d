/*
 * Runs the signup agreement step: the user ticks consent checkboxes, can open each terms document
 * in a web view, and then submits the optional consents to the server before moving on to the
 * signup screen. onActivityCreated binds the views and routes every click to onClick, which flips
 * a boolean flag and its checkbox image and then calls setSignupButton to restyle the complete
 * button. The conditions, privacy, push and age flags are required; doSignup checks them again
 * before termsData serializes the optional privacy-used and marketing flags and sends them through
 * DataModule. A successful reply with a result launches SignupViewActivity and finishes the host
 * activity. Marketing consent can only be ticked once privacy-used consent is given, or through
 * the dialog that ticks both.
 */
package com.taldadex.durian.Fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.GsonBuilder;
import com.taldadex.durian.Activities.IntentData.SignupViewIntentData;
import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Activities.SignupViewActivity;
import com.taldadex.durian.Activities.WebViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeTermsData;
import com.taldadex.durian.Dialog.InformationDialog;
import com.taldadex.durian.Dialog.InformationDialogItem;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

/**
 * Fragment that acts as its own click, touch and dialog listener, so every callback branches on
 * the view's tag or the dialog type rather than on separate listener objects.
 */
public class AgreeViewFragment extends GenericFragment implements View.OnClickListener, View.OnTouchListener, InformationDialog.InformationDialogListener {
    /**
     * Callbacks to the host; onGoBack is invoked when the terms request succeeds but returns no
     * result, with the signup-return request code.
     */
    public interface AgreeViewFragmentListener extends GenericFragmentListener {
        void onGoBack(AgreeViewFragment fragment, int requestState);
        void onGoNextStep(AgreeViewFragment fragment, int requestState);
    }

    /**
     * Set only through newInstance and may be null, so every call on it is guarded.
     */
    private AgreeViewFragmentListener agreeViewFragmentListener = null;

    /**
     * Inflated once and cached, so onCreateView returns the same view if it is called again for
     * this fragment instance.
     */
    private View mainView;

    private ScrollView fragment_signup_view_scrollview;

    private ImageView fragment_signup_view_conditions_agreement_button_checkbox;
    private RelativeLayout fragment_signup_view_conditions_agreement_button;
    private FrameLayout fragment_signup_view_conditions_agreement_view_button;

    private ImageView fragment_signup_view_privacy_agreement_button_checkbox;
    private RelativeLayout fragment_signup_view_privacy_agreement_button;
    private FrameLayout fragment_signup_view_privacy_agreement_view_button;

    private ImageView fragment_signup_view_age_check_agreement_button_checkbox;
    private RelativeLayout fragment_signup_view_age_check_agreement_button;

    private ImageView fragment_signup_view_push_agreement_button_checkbox;
    private RelativeLayout fragment_signup_view_push_agreement_button;

    private ImageView fragment_signup_view_marketing_agreement_button_checkbox;
    private RelativeLayout fragment_signup_view_marketing_agreement_button;
    private FrameLayout fragment_signup_view_marketing_agreement_view_button;

    private ImageView fragment_signup_view_privacy_used_agreement_button_checkbox;
    private RelativeLayout fragment_signup_view_privacy_used_agreement_button;
    private FrameLayout fragment_signup_view_privacy_used_agreement_view_button;

    private FrameLayout fragment_signup_view_complete_button;
    private TextView fragment_signup_view_complete_button_titleview;

    private String receiveEmailId;
    private String receiveEmailAddress;

    /**
     * Flags mirror the checkbox images; all start false to match the blank images set in
     * onActivityCreated, and onClick and onClickButton always change the image and the flag
     * together.
     */
    private boolean isCheckConditions = false;
    private boolean isCheckPrivacy = false;
    private boolean isCheckPush = false;
    private boolean isCheckMarketing = false;
    private boolean isCheckPrivacyUsed = false;
    private boolean isCheckAge = false;

    /**
     * Touch-down coordinates saved on ACTION_DOWN and compared with ACTION_UP in onTouch.
     */
    private float mStartX, mStartY;
    /**
     * Largest movement in pixels along either axis for a touch to still count as a tap in
     * isAClick.
     */
    private int CLICK_ACTION_THRESHOLD = 10;

    /**
     * Builds the fragment from its view data, first-view flag and listener; these are plain fields
     * rather than arguments, so they are set only on this path.
     */
    public static AgreeViewFragment newInstance(FragmentViewItem fragmentData, boolean isFirstView, AgreeViewFragmentListener listener) {
        AgreeViewFragment fragment = new AgreeViewFragment();
        fragment.fragmentViewItem = fragmentData;
        fragment.isFirstView = isFirstView;
        fragment.agreeViewFragmentListener = listener;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        if(mainView == null) {
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            mainView = inflater.inflate(R.layout.fragment_agree_view, root, false);

            // The application context is kept because later code casts mContext to MainApplication
            // for progress, click-time and touch-time state.
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        MMUtil.log("SignupViewFragment - onActivityCreated()");
        // Resize mode makes the window shrink for the soft keyboard instead of covering the lower
        // part of the scroll view.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        fragment_signup_view_scrollview = (ScrollView) mainView.findViewById(R.id.fragment_signup_view_scrollview);
        // onTouch acts only on views carrying this tag.
        fragment_signup_view_scrollview.setTag("HIDE_KEYBOARD_AREA");
        fragment_signup_view_scrollview.setOnTouchListener(this);

        fragment_signup_view_conditions_agreement_button = mainView.findViewById(R.id.fragment_signup_view_conditions_agreement_button);
        fragment_signup_view_conditions_agreement_button.setOnClickListener(this);
        fragment_signup_view_conditions_agreement_button_checkbox = (ImageView) mainView.findViewById(R.id.fragment_signup_view_conditions_agreement_button_checkbox);
        // Each checkbox starts with the blank image, which matches the false initial value of its
        // flag.
        fragment_signup_view_conditions_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);
        fragment_signup_view_conditions_agreement_view_button = mainView.findViewById(R.id.fragment_signup_view_conditions_agreement_view_button);
        fragment_signup_view_conditions_agreement_view_button.setOnClickListener(this);

        fragment_signup_view_privacy_agreement_button = mainView.findViewById(R.id.fragment_signup_view_privacy_agreement_button);
        fragment_signup_view_privacy_agreement_button.setOnClickListener(this);
        fragment_signup_view_privacy_agreement_button_checkbox = (ImageView) mainView.findViewById(R.id.fragment_signup_view_privacy_agreement_button_checkbox);
        fragment_signup_view_privacy_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);
        fragment_signup_view_privacy_agreement_view_button = mainView.findViewById(R.id.fragment_signup_view_privacy_agreement_view_button);
        fragment_signup_view_privacy_agreement_view_button.setOnClickListener(this);

        fragment_signup_view_age_check_agreement_button = mainView.findViewById(R.id.fragment_signup_view_age_check_agreement_button);
        fragment_signup_view_age_check_agreement_button.setOnClickListener(this);
        fragment_signup_view_age_check_agreement_button_checkbox = (ImageView) mainView.findViewById(R.id.fragment_signup_view_age_check_agreement_button_checkbox);
        fragment_signup_view_age_check_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);

        fragment_signup_view_push_agreement_button = mainView.findViewById(R.id.fragment_signup_view_push_agreement_button);
        fragment_signup_view_push_agreement_button.setOnClickListener(this);
        fragment_signup_view_push_agreement_button_checkbox = (ImageView) mainView.findViewById(R.id.fragment_signup_view_push_agreement_button_checkbox);
        fragment_signup_view_push_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);

        fragment_signup_view_marketing_agreement_button = mainView.findViewById(R.id.fragment_signup_view_marketing_agreement_button);
        fragment_signup_view_marketing_agreement_button.setOnClickListener(this);
        fragment_signup_view_marketing_agreement_button_checkbox = (ImageView) mainView.findViewById(R.id.fragment_signup_view_marketing_agreement_button_checkbox);
        fragment_signup_view_marketing_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);
        fragment_signup_view_marketing_agreement_view_button = mainView.findViewById(R.id.fragment_signup_view_marketing_agreement_view_button);
        fragment_signup_view_marketing_agreement_view_button.setOnClickListener(this);

        fragment_signup_view_privacy_used_agreement_button = mainView.findViewById(R.id.fragment_signup_view_privacy_used_agreement_button);
        fragment_signup_view_privacy_used_agreement_button.setOnClickListener(this);
        fragment_signup_view_privacy_used_agreement_button_checkbox = (ImageView) mainView.findViewById(R.id.fragment_signup_view_privacy_used_agreement_button_checkbox);
        fragment_signup_view_privacy_used_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);
        fragment_signup_view_privacy_used_agreement_view_button = mainView.findViewById(R.id.fragment_signup_view_privacy_used_agreement_view_button);
        fragment_signup_view_privacy_used_agreement_view_button.setOnClickListener(this);

        fragment_signup_view_complete_button = mainView.findViewById(R.id.fragment_signup_view_complete_button);
        fragment_signup_view_complete_button.setOnClickListener(this);
        fragment_signup_view_complete_button_titleview = mainView.findViewById(R.id.fragment_signup_view_complete_button_titleview);

        // Gives the complete button its not-ready style, because no required flag is set yet.
        setSignupButton();

        // Runs only once per instance, so the first selection or deselection is dispatched after
        // the views are bound; both handlers return early until completeOnActivityCreated is true.
        if(!completeOnActivityCreated) {
            completeOnActivityCreated = true;

            if(isFirstView) {
                onFragmentSelected();
            } else {
                onFragmentDeselected();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        MMUtil.e_log("SignupViewFragment - onBackPressed()");
    }

    @Override
    public void onFragmentEvent(int event) {

    }

    @Override
    public void onFragmentSelected() {
        // Ignores selection events that arrive before onActivityCreated has finished binding the
        // views.
        if(!completeOnActivityCreated)
            return;

        MMUtil.log("SignupViewFragment - onFragmentSelected()");

        // Marks the initial contents as loaded on the first selection only; later selections skip
        // this.
        if(!isInitLoadedContents) {
            isInitLoadedContents = true;
        }
    }

    @Override
    public void onFragmentDeselected() {
        if(!completeOnActivityCreated)
            return;

        MMUtil.log("SignupViewFragment - onFragmentDeselected()");
    }

    /**
     * Shows the progress overlay, sends the serialized terms choices as a
     * DATA_COMMUNICATION_TYPE_TERMS request, and handles the reply asynchronously in the listener
     * below; each branch hides the progress overlay again.
     */
    private void termsData(TxItemTypeTermsData txItemTypeTermsData) {
        ((MainApplication) mContext).progressON(getActivity());
        // The Gson date format is applied to any date fields while the object is turned into the
        // JSON string passed as the request body.
        String strRetData = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().toJson(txItemTypeTermsData);
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_TERMS, strRetData, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int AppErrorID, DataItemTypeBaseData result) {
                ((MainApplication)mContext).progressOFF(getActivity());

            // A success status with a non-null result moves on to the signup screen with view type
            // 1012; a success status with a null result shows a data error and asks the host to go
            // back.
            if(AppErrorID == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                if(result != null) {
                    goSignupViewActivity(1012);
                } else {
                    ((MainApplication)mContext).progressOFF(getActivity());
                    Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
                    if(agreeViewFragmentListener != null) {
                        agreeViewFragmentListener.onGoBack(AgreeViewFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNUP_VIEW_ACTIVITY_RETURN);
                    }
                }
            }
            }

            @Override
            public void onFailure(int ErrorID, String message) {
                ((MainApplication)mContext).progressOFF(getActivity());

                if(ErrorID == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    // A failure message without a pipe is shown as it is; otherwise it is read as
                    // "code|text" and only the text is shown, so "E1|Bad input" shows "Bad input".
                    // A message such as "abc|" splits into a single part and shows nothing.
                    if (message.indexOf("|") == -1) {
                        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                    } else {
                        String msgCode = "";

                        String[] subString = message.split("\\|");
                        if (subString.length > 1) {
                            msgCode = subString[0].trim();
                            Toast.makeText(mContext, subString[1].trim(), Toast.LENGTH_LONG).show();
                            if (msgCode.equals("970")) {
                            }
                        }
                    }
                } else if(ErrorID == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    // These three error statuses share the generic signup error text; any other
                    // status shows no message.
                    Toast.makeText(mContext, getString(R.string.common_signup_error), Toast.LENGTH_LONG).show();
                } else if(ErrorID == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast.makeText(mContext, getString(R.string.common_signup_error), Toast.LENGTH_LONG).show();
                } else if(ErrorID == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, getString(R.string.common_signup_error), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Changes only the look of the complete button; the button stays clickable whatever the flags
     * are, which is why doSignup checks the same four flags again. Marketing and privacy-used
     * consent do not affect the style.
     */
    private void setSignupButton() {
        if(isCheckConditions && isCheckPrivacy && isCheckPush && isCheckAge) {
            fragment_signup_view_complete_button.setBackgroundResource(R.drawable.ripple_round_button_type_1006_2);
            fragment_signup_view_complete_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type1));
        } else {
            fragment_signup_view_complete_button.setBackgroundResource(R.drawable.ripple_round_button_type_2_1);
            fragment_signup_view_complete_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type1006));
        }
    }

    /**
     * Starts the signup screen with the given view type, then finishes the host activity, so this
     * screen does not stay in the back stack.
     */
    private void goSignupViewActivity(int signUpViewType) {
        SignupViewIntentData signupViewIntentData = new SignupViewIntentData(signUpViewType);

        Intent intent = new Intent(mContext, SignupViewActivity.class);
        intent.putExtra("SignupViewData", signupViewIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNUP_VIEW_ACTIVITY);

        getActivity().finish();
    }

    /**
     * With all four required consents, builds the request from the two optional flags and sends
     * it; otherwise scrolls the scroll view to its bottom and shows a toast saying agreements are
     * missing.
     */
    private void doSignup() {
        if(isCheckConditions && isCheckPrivacy && isCheckPush && isCheckAge) {
            TxItemTypeTermsData txItemTypeTermsData = new TxItemTypeTermsData(isCheckPrivacyUsed, isCheckMarketing);
            termsData(txItemTypeTermsData);
        } else {
            fragment_signup_view_scrollview.fullScroll(ScrollView.FOCUS_DOWN);
            Toast.makeText(mContext, getString(R.string.common_signup_agreement_empty), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Opens the given document address in WebViewActivity, passing the type and address in one
     * parcelled extra.
     */
    private void goWebViewActivity(int webViewType, String webUrl) {
        WebViewIntentData webViewIntentData = new WebViewIntentData(webViewType, webUrl);

        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("WebViewData", webViewIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);
    }

    @Override
    public void onClick(View v) {
        // Checkbox rows are matched by tag first and are not throttled, so fast repeated taps
        // toggle every time; each row flips its flag and image together and then restyles the
        // complete button.
        if (v.getTag().equals("CONDITIONS_BUTTON")) {
            if(isCheckConditions) {
                fragment_signup_view_conditions_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);
                isCheckConditions = false;
            } else {
                fragment_signup_view_conditions_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_check);
                isCheckConditions = true;
            }
            setSignupButton();
        } else if (v.getTag().equals("PRIVACY_BUTTON")) {
            if(isCheckPrivacy) {
                fragment_signup_view_privacy_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);
                isCheckPrivacy = false;
            } else {
                fragment_signup_view_privacy_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_check);
                isCheckPrivacy = true;
            }
            setSignupButton();
        } else if (v.getTag().equals("AGE_CHECK_BUTTON")) {
            if(isCheckAge) {
                fragment_signup_view_age_check_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);
                isCheckAge = false;
            } else {
                fragment_signup_view_age_check_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_check);
                isCheckAge = true;
            }
            setSignupButton();
        } else if (v.getTag().equals("PUSH_BUTTON")) {
            if(isCheckPush) {
                fragment_signup_view_push_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);
                isCheckPush = false;
            } else {
                fragment_signup_view_push_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_check);
                isCheckPush = true;
            }

            setSignupButton();
        } else if (v.getTag().equals("MARKETING_BUTTON")) {
            // Unticking marketing is always allowed; ticking it requires privacy-used consent, and
            // without that a dialog is shown instead and the flag stays false until the dialog is
            // confirmed.
            if(isCheckMarketing) {
                fragment_signup_view_marketing_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);
                isCheckMarketing = false;
            } else {
                if (isCheckPrivacyUsed) {
                    fragment_signup_view_marketing_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_check);
                    isCheckMarketing = true;
                } else {
                    showInformationDialog(ApplicationCommonData.DIALOG_TYPE_SETTING_VIEW_PUSH_PRIVATE_AGREE, getString(R.string.dialog_message_setting_view_push_private_agree_title), getString(R.string.dialog_message_setting_view_push_private_agree_contents));
                }
            }
            setSignupButton();
        } else if(v.getTag().equals("PRI_USED_BUTTON")) {
            if(isCheckPrivacyUsed) {
                fragment_signup_view_privacy_used_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);
                isCheckPrivacyUsed = false;
            } else {
                fragment_signup_view_privacy_used_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_check);
                isCheckPrivacyUsed = true;
            }
            setSignupButton();
        } else {
            // Submit and document buttons share one last-click time stored on the application
            // object, so a tap that comes sooner than MIN_CLICK_INTERVAL after any recorded click
            // is dropped. elapsedRealtime is monotonic, so wall-clock changes do not affect the
            // check.
            if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) {
                return;
            }
            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

            if (v.getTag().equals("REGISTRATION_COMPLETE_BUTTON")) {
                // doSignup verifies the required consents itself, so a tap on a button that looks
                // disabled still shows the missing-agreement message.
                doSignup();
            } else if (v.getTag().equals("EMAIL_CERTIFICATION_BUTTON")) {
                // Email certification is not handled on this screen
            } else if (v.getTag().equals("CONDITIONS_VIEW_BUTTON")) {
                String webUrl = "https://service.example/nft-use-policy";
                goWebViewActivity(ApplicationCommonData.WEB_VIEW_TYPE_CONDITIONS_AGREEMENT, webUrl);
            } else if (v.getTag().equals("PRIVACY_VIEW_BUTTON")) {
                String webUrl = "https://service.example/personal-info-usage-agreement-necessary";
                goWebViewActivity(ApplicationCommonData.WEB_VIEW_TYPE_PRIVACY_AGREEMENT, webUrl);
            } else if (v.getTag().equals("MARKETING_VIEW_BUTTON")) {
                String webUrl = "https://service.example/marketing-terms-and-conditions";
                goWebViewActivity(ApplicationCommonData.WEB_VIEW_TYPE_MARKETING_AGREEMENT, webUrl);
            } else if (v.getTag().equals("PRI_USED_VIEW_BUTTON")) {
                String webUrl = "https://service.example/personal-info-usage-agreement-optional";
                goWebViewActivity(ApplicationCommonData.WEB_VIEW_TYPE_PRIVACY_USED_AGREEMENT, webUrl);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Records where a touch starts and, on release within the tap threshold, updates the
        // application-wide last-touch time unless one was recorded within MIN_TOUCH_INTERVAL. It
        // always returns false so the scroll view still scrolls normally.
        if (v.getTag().equals("HIDE_KEYBOARD_AREA")) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    mStartX = event.getX();
                    mStartY = event.getY();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    float endX = event.getX();
                    float endY = event.getY();
                    if (isAClick(mStartX, endX, mStartY, endY)) {
                        if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastTouchTime()) < ApplicationCommonData.MIN_TOUCH_INTERVAL) {
                            return false;
                        }
                        ((MainApplication) mContext).setLastTouchTime(SystemClock.elapsedRealtime());
                    }

                    break;
                }
            }
        }

        return false;
    }

    /**
     * A movement of exactly CLICK_ACTION_THRESHOLD on an axis still counts as a tap: from
     * (100,200) to (108,205) the differences are 8 and 5, so the result is true; ending at
     * (112,200) gives 12 > 10, so it is false.
     */
    private boolean isAClick(float startX, float endX, float startY, float endY) {
        float differenceX = Math.abs(startX - endX);
        float differenceY = Math.abs(startY - endY);
        if (differenceX > CLICK_ACTION_THRESHOLD || differenceY > CLICK_ACTION_THRESHOLD) {
            return false;
        }

        return true;
    }

    /**
     * Shows an InformationDialog in the child fragment manager, with this fragment as its
     * listener; the push-privacy consent type is created with the extra argument 2, and other
     * types use the default factory.
     */
    private void showInformationDialog(int type, String title, String contents) {
        InformationDialogItem informationDialogItem = new InformationDialogItem(type, title, contents);
        InformationDialog dialog;
        if(type == ApplicationCommonData.DIALOG_TYPE_SETTING_VIEW_PUSH_PRIVATE_AGREE) {
            dialog = InformationDialog.newInstance(informationDialogItem, this, 2);

        } else {
            dialog = InformationDialog.newInstance(informationDialogItem, this);
        }
        dialog.show(getChildFragmentManager(), "InformationDialog");
    }

    @Override
    public void onClickButton(InformationDialog dialog, InformationDialogItem informationDialogItem, int index) {
        // The dialog is closed first for any button, so the other indexes only dismiss it.
        dialog.CancelDialog();

        // Only button index 1 for the push-privacy consent dialog changes state; it ticks both
        // marketing and privacy-used consent, which keeps the rule that marketing needs
        // privacy-used consent.
        if(index == 1) {
            if(informationDialogItem != null) {
                int type = informationDialogItem.getDialogType();
                if(type == ApplicationCommonData.DIALOG_TYPE_SETTING_VIEW_PUSH_PRIVATE_AGREE) {
                    fragment_signup_view_marketing_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_check);
                    isCheckMarketing = true;

                    fragment_signup_view_privacy_used_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_check);
                    isCheckPrivacyUsed = true;

                    setSignupButton();
                }
            }
        }
    }
}
