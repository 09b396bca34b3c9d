/*
 * Runs the account sign-up screen. onActivityCreated binds the form views; the fragment then keeps
 * six agreement flags plus the id and address returned by an email-code request, and repaints the
 * complete button whenever a field or flag changes. Sending a code goes doSendCode, then
 * emailCodeData, which enables the code field on success. Completing goes doSignup, signupData,
 * signinData, doPushToken and pushTokenData in turn, with the progress overlay kept on between
 * requests and switched off where a branch shows its final toast. Results reach the host through
 * the listener's onGoNextStep or onGoBack, and methods that touch the form views need
 * onActivityCreated to have run first.
 */
package com.taldadex.durian.Fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.dh.util.DHSecurity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Activities.WebViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeEmailCodeData;
import com.taldadex.durian.DataModule.DataItemTypeUserData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeEmailCodeData;
import com.taldadex.durian.DataModule.TxItemTypeSigninData;
import com.taldadex.durian.DataModule.TxItemTypeSignupData;
import com.taldadex.durian.Dialog.InformationDialog;
import com.taldadex.durian.Dialog.InformationDialogItem;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.regex.Pattern;

public class SignupViewFragment extends GenericFragment implements View.OnClickListener, View.OnTouchListener, InformationDialog.InformationDialogListener {

    /**
     * Callbacks to the host screen. onGoNextStep is sent with 0 once sign-up has gone through.
     * onGoBack is sent with the sign-up return request code when the server data is unusable or
     * sign-in fails.
     */
    public interface SignupViewFragmentListener extends GenericFragmentListener {
        /**
         * Called from pushTokenData's callbacks and from doPushToken when no token is saved,
         * always with movePosition 0.
         */
        public void onGoNextStep(SignupViewFragment signupViewFragment, int movePosition);
        /**
         * Called with ApplicationCommonData.INTENT_REQUEST_CODE_SIGNUP_VIEW_ACTIVITY_RETURN from
         * signupData and signinData when they give up.
         */
        public void onGoBack(SignupViewFragment signupViewFragment, int movePosition);
    }

    /**
     * Inflated once and kept. Later onCreateView calls return the same view, so every bound view
     * field still points into the tree the host shows.
     */
    private View mainView;
    /**
     * Set only by newInstance. Each call site checks it for null, so a fragment built without a
     * listener still shows its toasts but moves nowhere.
     */
    private SignupViewFragmentListener signupViewFragmentListener = null;

    /**
     * Stores the view item, the first-view flag and the listener straight into fields rather than
     * into an arguments bundle. isFirstView later decides whether onActivityCreated fires
     * onFragmentSelected or onFragmentDeselected.
     */
    public static SignupViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, SignupViewFragmentListener signupViewFragmentListener) {
        SignupViewFragment newFragment = new SignupViewFragment();
        newFragment.fragmentViewItem = fragmentViewItem;
        newFragment.isFirstView = isFirstView;
        newFragment.signupViewFragmentListener = signupViewFragmentListener;
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call. mContext is set to the application context here, and
        // the rest of the class casts it to MainApplication for the progress overlay, user info
        // and click timing.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_signup_view, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MMUtil.log("SignupViewFragment - onActivityCreated()");

        // Resize mode shrinks the window when the keyboard opens, so the scroll view can still
        // bring the lower fields and the agreement rows into reach.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The scroll view is the only view wired to onTouch. Tap-like touches on it dismiss the
        // keyboard.
        fragment_signup_view_scrollview = (ScrollView) mainView.findViewById(R.id.fragment_signup_view_scrollview);
        // onTouch compares against exactly this tag string, so it must stay in step with that
        // check.
        fragment_signup_view_scrollview.setTag("HIDE_KEYBOARD_AREA");
        fragment_signup_view_scrollview.setOnTouchListener(this);

        // Each input row is a click target that moves focus into its edit text. onClick tells the
        // rows apart by their view tag, so every view given this listener needs a tag; calling
        // equals on a null tag would throw.
        fragment_signup_view_container_id_input_button = (FrameLayout) mainView.findViewById(R.id.fragment_signup_view_container_id_input_button);
        // The layout supplies the tag "ID_INPUT_BUTTON" that onClick matches for this row.
        fragment_signup_view_container_id_input_button.setOnClickListener(this);
        fragment_signup_view_container_id_edittext = (EditText) mainView.findViewById(R.id.fragment_signup_view_container_id_edittext);
        // Plain text with a Done action; the id rules are checked only in doSignup.
        fragment_signup_view_container_id_edittext.setInputType(InputType.TYPE_CLASS_TEXT);
        fragment_signup_view_container_id_edittext.setImeOptions(EditorInfo.IME_ACTION_DONE);
        BaseInputConnection viewId = new BaseInputConnection(fragment_signup_view_container_id_edittext, true);
        // Every edit re-runs setSignupButton, so the button's look follows the text lengths as the
        // user types. The same watcher pattern is repeated for each field below.
        fragment_signup_view_container_id_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int idLength = s.length();
                // This repaints the button only; it never starts a request.
                setSignupButton();
            }
        });
        // Password row, wired the same way as the id row.
        fragment_signup_view_container_password_input_button = (FrameLayout) mainView.findViewById(R.id.fragment_signup_view_container_password_input_button);
        fragment_signup_view_container_password_input_button.setOnClickListener(this);
        fragment_signup_view_container_password_edittext = (EditText) mainView.findViewById(R.id.fragment_signup_view_container_password_edittext);
        // Text class combined with the password variation masks the characters. The visibility
        // toggle in onClick switches between this value and the visible-password variation.
        fragment_signup_view_container_password_edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        fragment_signup_view_container_password_edittext.setImeOptions(EditorInfo.IME_ACTION_DONE);
        BaseInputConnection passwordId = new BaseInputConnection(fragment_signup_view_container_password_edittext, true);
        fragment_signup_view_container_password_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int idLength = s.length();
                setSignupButton();
            }
        });
        // Eye button for the password field. Its icon view is swapped between the on and off
        // drawables in onClick.
        fragment_signup_view_container_password_visibility_button = (FrameLayout) mainView.findViewById(R.id.fragment_signup_view_container_password_visibility_button);
        fragment_signup_view_container_password_visibility_button.setOnClickListener(this);
        fragment_signup_view_container_password_visibility_button_iconview = (ImageView) mainView.findViewById(R.id.fragment_signup_view_container_password_visibility_button_iconview);

        // Re-entry row, with its own visibility toggle. Its text is checked against the password
        // only in doSignup and does not affect setSignupButton.
        fragment_signup_view_container_reenter_password_input_button = (FrameLayout) mainView.findViewById(R.id.fragment_signup_view_container_reenter_password_input_button);
        fragment_signup_view_container_reenter_password_input_button.setOnClickListener(this);
        fragment_signup_view_container_reenter_password_edittext = (EditText) mainView.findViewById(R.id.fragment_signup_view_container_reenter_password_edittext);
        fragment_signup_view_container_reenter_password_edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        fragment_signup_view_container_reenter_password_edittext.setImeOptions(EditorInfo.IME_ACTION_DONE);
        BaseInputConnection reenterPasswordId = new BaseInputConnection(fragment_signup_view_container_reenter_password_edittext, true);
        fragment_signup_view_container_reenter_password_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int idLength = s.length();
                setSignupButton();
            }
        });
        fragment_signup_view_container_reenter_password_visibility_button = (FrameLayout) mainView.findViewById(R.id.fragment_signup_view_container_reenter_password_visibility_button);
        fragment_signup_view_container_reenter_password_visibility_button.setOnClickListener(this);
        fragment_signup_view_container_reenter_password_visibility_button_iconview = (ImageView) mainView.findViewById(R.id.fragment_signup_view_container_reenter_password_visibility_button_iconview);

        // Email row. Its text is used both by doSendCode and, after trimming, for the match
        // against receiveEmailAddress in doSignup.
        fragment_signup_view_container_email_input_button = (FrameLayout) mainView.findViewById(R.id.fragment_signup_view_container_email_input_button);
        fragment_signup_view_container_email_input_button.setOnClickListener(this);
        // The email field's input type is the email variation flag alone.
        fragment_signup_view_container_email_edittext = (EditText) mainView.findViewById(R.id.fragment_signup_view_container_email_edittext);
        fragment_signup_view_container_email_edittext.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        fragment_signup_view_container_email_edittext.setImeOptions(EditorInfo.IME_ACTION_DONE);
        BaseInputConnection emailId = new BaseInputConnection(fragment_signup_view_container_email_edittext, true);
        fragment_signup_view_container_email_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int idLength = s.length();
                setSignupButton();
            }
        });
        // Sends the verification code. onClick routes it through the click-interval guard before
        // it reaches doSendCode.
        fragment_signup_view_container_email_certification_button = (FrameLayout) mainView.findViewById(R.id.fragment_signup_view_container_email_certification_button);
        fragment_signup_view_container_email_certification_button.setOnClickListener(this);
        // Code row. setEmailCodeContainer makes it clickable, styled and enabled only after a code
        // has been sent.
        fragment_signup_view_container_code_input_button = (FrameLayout) mainView.findViewById(R.id.fragment_signup_view_container_code_input_button);
        fragment_signup_view_container_code_input_button.setOnClickListener(this);
        // Title colour follows the enabled or disabled state set by setEmailCodeContainer.
        fragment_signup_view_container_code_titleview = (TextView) mainView.findViewById(R.id.fragment_signup_view_container_code_titleview);
        fragment_signup_view_container_code_edittext = (EditText) mainView.findViewById(R.id.fragment_signup_view_container_code_edittext);
        fragment_signup_view_container_code_edittext.setInputType(InputType.TYPE_CLASS_TEXT);
        fragment_signup_view_container_code_edittext.setImeOptions(EditorInfo.IME_ACTION_DONE);
        BaseInputConnection codeId = new BaseInputConnection(fragment_signup_view_container_code_edittext, true);
        fragment_signup_view_container_code_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int idLength = s.length();
                setSignupButton();
            }
        });

        // Agreement rows: the whole row toggles its flag, and the separate view buttons open the
        // matching policy page in a web view.
        fragment_signup_view_conditions_agreement_button = (RelativeLayout) mainView.findViewById(R.id.fragment_signup_view_conditions_agreement_button);
        fragment_signup_view_conditions_agreement_button.setOnClickListener(this);
        fragment_signup_view_conditions_agreement_button_checkbox = (ImageView) mainView.findViewById(R.id.fragment_signup_view_conditions_agreement_button_checkbox);
        // Every checkbox starts blank, which matches all six flags starting false.
        fragment_signup_view_conditions_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);
        // Opens the conditions page; handled in onClick's throttled branch.
        fragment_signup_view_conditions_agreement_view_button = (FrameLayout) mainView.findViewById(R.id.fragment_signup_view_conditions_agreement_view_button);
        fragment_signup_view_conditions_agreement_view_button.setOnClickListener(this);

        fragment_signup_view_privacy_agreement_button = (RelativeLayout) mainView.findViewById(R.id.fragment_signup_view_privacy_agreement_button);
        fragment_signup_view_privacy_agreement_button.setOnClickListener(this);
        fragment_signup_view_privacy_agreement_button_checkbox = (ImageView) mainView.findViewById(R.id.fragment_signup_view_privacy_agreement_button_checkbox);
        fragment_signup_view_privacy_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);
        fragment_signup_view_privacy_agreement_view_button = (FrameLayout) mainView.findViewById(R.id.fragment_signup_view_privacy_agreement_view_button);
        fragment_signup_view_privacy_agreement_view_button.setOnClickListener(this);

        // The age row has a checkbox but no view button.
        fragment_signup_view_age_check_agreement_button = (RelativeLayout) mainView.findViewById(R.id.fragment_signup_view_age_check_agreement_button);
        fragment_signup_view_age_check_agreement_button.setOnClickListener(this);
        fragment_signup_view_age_check_agreement_button_checkbox = (ImageView) mainView.findViewById(R.id.fragment_signup_view_age_check_agreement_button_checkbox);
        fragment_signup_view_age_check_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);

        // Push agreement is one of the four required flags, and it has no view button.
        fragment_signup_view_push_agreement_button = (RelativeLayout) mainView.findViewById(R.id.fragment_signup_view_push_agreement_button);
        fragment_signup_view_push_agreement_button.setOnClickListener(this);
        fragment_signup_view_push_agreement_button_checkbox = (ImageView) mainView.findViewById(R.id.fragment_signup_view_push_agreement_button_checkbox);
        fragment_signup_view_push_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);

        // Marketing row. onClick allows it to be checked only while privacy-used is already
        // checked; otherwise onClick shows a dialog.
        fragment_signup_view_marketing_agreement_button = (RelativeLayout) mainView.findViewById(R.id.fragment_signup_view_marketing_agreement_button);
        fragment_signup_view_marketing_agreement_button.setOnClickListener(this);
        fragment_signup_view_marketing_agreement_button_checkbox = (ImageView) mainView.findViewById(R.id.fragment_signup_view_marketing_agreement_button_checkbox);
        fragment_signup_view_marketing_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);
        fragment_signup_view_marketing_agreement_view_button = (FrameLayout) mainView.findViewById(R.id.fragment_signup_view_marketing_agreement_view_button);
        fragment_signup_view_marketing_agreement_view_button.setOnClickListener(this);

        // Privacy-used row, optional. Its flag goes into the sign-up payload next to marketing.
        fragment_signup_view_privacy_used_agreement_button = (RelativeLayout) mainView.findViewById(R.id.fragment_signup_view_privacy_used_agreement_button);
        fragment_signup_view_privacy_used_agreement_button.setOnClickListener(this);
        fragment_signup_view_privacy_used_agreement_button_checkbox = (ImageView) mainView.findViewById(R.id.fragment_signup_view_privacy_used_agreement_button_checkbox);
        fragment_signup_view_privacy_used_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);
        fragment_signup_view_privacy_used_agreement_view_button = (FrameLayout) mainView.findViewById(R.id.fragment_signup_view_privacy_used_agreement_view_button);
        fragment_signup_view_privacy_used_agreement_view_button.setOnClickListener(this);

        // The complete button stays clickable at all times. setSignupButton only changes its
        // colours, and doSignup does the real checks.
        fragment_signup_view_complete_button = (FrameLayout) mainView.findViewById(R.id.fragment_signup_view_complete_button);
        fragment_signup_view_complete_button.setOnClickListener(this);
        fragment_signup_view_complete_button_titleview = (TextView) mainView.findViewById(R.id.fragment_signup_view_complete_button_titleview);

        // First paint shows the button in its incomplete look, since all fields are empty and all
        // flags are false.
        setSignupButton();
        // Disables and clears the code field until emailCodeData succeeds.
        setEmailCodeContainer(false);

        // completeOnActivityCreated makes the first selection or deselection fire only once per
        // instance, even if onActivityCreated runs again. The two handlers also ignore calls that
        // arrive before this flag is set.
        if(!completeOnActivityCreated) {
            completeOnActivityCreated = true;
            // The first-view fragment is treated as selected at once; any other starts deselected.
            if(isFirstView) {
                onFragmentSelected();
            }else {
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

    /**
     * Web view results come back here with requestCode INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY and
     * are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { }

    /**
     * Only logs; it does not consume the event or tell the listener to go back.
     */
    @Override
    public void onBackPressed() {
        MMUtil.log("SignupViewFragment - onBackPressed()");
    }

    /**
     * Does nothing until onActivityCreated has finished. After that it logs and sets
     * isInitLoadedContents once; there is no content load tied to the flag here.
     */
    @Override
    public void onFragmentSelected() {
        if(completeOnActivityCreated) {
            MMUtil.log("SignupViewFragment - onFragmentSelected()");
            if(!isInitLoadedContents) {
                isInitLoadedContents = true;
            }
        }
    }

    /**
     * Guarded like onFragmentSelected and only logs.
     */
    @Override
    public void onFragmentDeselected() {
        if(completeOnActivityCreated) {
            MMUtil.log("SignupViewFragment - onFragmentDeselected()");
        }
    }

    /**
     * A toolbar click event from the host dismisses the keyboard for whichever field has focus.
     */
    @Override
    public void onFragmentEvent(int code) {
        if(code == ApplicationCommonData.EVENT_TYPE_CLICK_TOOLBAR_MAIN) {
            hideSoftKeyboard();
        }
    }

    /**
     * Starts the chain: overlay on, payload serialised, sign-up request sent. On success with a
     * body it builds sign-in credentials from the same payload and hands over to signinData,
     * leaving the overlay on. A success with a null body turns the overlay off, shows the data
     * error and sends the host back.
     */
    private void signupData(TxItemTypeSignupData txItemTypeSignupData) {

        ((MainApplication)mContext).progressON(getActivity());

        // The date format only affects Date fields in the serialised payload; the same builder
        // setup is used for every request in this class.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        String postData = gson.toJson(txItemTypeSignupData);

        // DataModule returns DataItemTypeBaseData here. Only the success status and null-ness of
        // data are checked, not its contents.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_SIGNUP, postData, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int id, DataItemTypeBaseData data) {
                // onResult acts only on the success status; any other id leaves the overlay as it
                // is and shows nothing.
                if(id == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if(data != null) {
                        // Signs in with getUid and getPassword from the sign-up payload, which are
                        // the id and password that passed doSignup's checks.
                        TxItemTypeSigninData txItemTypeSigninData = new
                                TxItemTypeSigninData(txItemTypeSignupData.getUid(), txItemTypeSignupData.getPassword());
                        Gson postGson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                        String postData = postGson.toJson(txItemTypeSigninData);
                        // signinData calls progressON again and ends the overlay itself, which is
                        // why this branch does not call progressOFF.
                        signinData(postData);
                        // The keyboard is dismissed only after sign-in has been started.
                        hideSoftKeyboard();
                    }else {
                        ((MainApplication)mContext).progressOFF(getActivity());
                        // Shown after progressOFF, then the host is asked to go back with the
                        // return request code.
                        Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
                        if(signupViewFragmentListener != null) {
                            signupViewFragmentListener.onGoBack(SignupViewFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNUP_VIEW_ACTIVITY_RETURN);
                        }
                    }
                }
            }

            // Every failure turns the overlay off first. The toast shown depends on the failure
            // type, and no failure here calls the listener, so the user stays on the form to fix
            // it.
            @Override
            public void onFailure(int type, String message) {
                ((MainApplication)mContext).progressOFF(getActivity());
                // Server-side failures carry a message that may hold a code and a text joined by a
                // bar.
                if (type == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    // Without a bar the whole message is shown. With one, "123|Id taken" splits
                    // into ["123", "Id taken"]: the toast shows "Id taken" and messageType is
                    // "123". A message such as "abc|" splits into ["abc"] because trailing empty
                    // parts are dropped, so length is 1 and no toast appears.
                    if(message.indexOf("|") == -1 ) {
                        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                    }else {
                        // split takes a regex, so the bar must be escaped; a bare "|" would split
                        // between every character.
                        String[] messageArray = message.split("\\|");
                        if(messageArray.length > 1) {
                            Toast.makeText(mContext, messageArray[1].trim(), Toast.LENGTH_LONG).show();
                            String messageType = messageArray[0].trim();
                            if(messageType.equals("970")) {

                            }
                        }
                    }
                } else if (type == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    // Packet, general and error failures all map to the same generic sign-up error
                    // text.
                    Toast.makeText(mContext, getString(R.string.common_signup_error), Toast.LENGTH_LONG).show();
                } else if (type == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast.makeText(mContext, getString(R.string.common_signup_error), Toast.LENGTH_LONG).show();
                } else if (type == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, getString(R.string.common_signup_error), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Takes JSON that is already serialised. Success needs a non-null body whose userId, uid and
     * userTag are each non-null and non-blank; the three values are then stored in the app's user
     * info and doPushToken continues with the overlay still on.
     */
    private void signinData(String postData) {

        ((MainApplication)mContext).progressON(getActivity());

        // The response type is DataItemTypeUserData, unlike the base data type used by sign-up.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_SIGNIN, postData, new DataModule.DataModuleListener<DataItemTypeUserData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeUserData data) {
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    // Blank is tested after trim, so a value of "  " counts as missing and takes
                    // the error path.
                    if(data != null && data.getUserId() != null && !data.getUserId().trim().equals("") && data.getUid() != null && !data.getUid().trim().equals("") && data.getUserTag() != null && !data.getUserTag().trim().equals("")) {

                        ((MainApplication)mContext).getUserInfoData().setUserInfo(data.getUserId(), data.getUid(), data.getUserTag());
                        // The overlay is still on here; doPushToken or pushTokenData turns it off.
                        doPushToken();
                    }else {
                        ((MainApplication)mContext).progressOFF(getActivity());
                        Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
                        if(signupViewFragmentListener != null) {
                            signupViewFragmentListener.onGoBack(SignupViewFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNUP_VIEW_ACTIVITY_RETURN);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                // Only a packet failure resets stored user info through init(). Every failure type
                // then ends the same way: overlay off, data error toast, onGoBack.
                if(statusCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                }else if(statusCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication)mContext).getUserInfoData().init();
                }
                ((MainApplication)mContext).progressOFF(getActivity());
                // The same toast is used for every failure type, unlike signupData, which varies
                // it.
                Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
                if(signupViewFragmentListener != null) {
                    signupViewFragmentListener.onGoBack(SignupViewFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNUP_VIEW_ACTIVITY_RETURN);
                }
            }
        });
    }

    /**
     * Registers the push token. Success and failure run identical code: overlay off, completion
     * toast, onGoNextStep(0). Token registration never blocks the flow once sign-in has stored the
     * user info.
     */
    private void pushTokenData(String postData) {

        ((MainApplication)mContext).progressON(getActivity());

        // The post body is whatever doPushToken passes, the decrypted token string, not a JSON
        // object built here.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PUSH_CONFIG, postData, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeBaseData data) {
                ((MainApplication)mContext).progressOFF(getActivity());
                // The same completion toast appears here, in onFailure and in doPushToken's
                // no-token branch.
                Toast.makeText(mContext, getString(R.string.common_signup_complete), Toast.LENGTH_LONG).show();
                if(signupViewFragmentListener != null) {
                    signupViewFragmentListener.onGoNextStep(SignupViewFragment.this, 0);
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                ((MainApplication)mContext).progressOFF(getActivity());
                Toast.makeText(mContext, getString(R.string.common_signup_complete), Toast.LENGTH_LONG).show();
                if(signupViewFragmentListener != null) {
                    signupViewFragmentListener.onGoNextStep(SignupViewFragment.this, 0);
                }
            }
        });
    }

    /**
     * Reads the saved token from default shared preferences. A non-empty value is decrypted with
     * DHSecurity and the key constant, and the result is sent through pushTokenData. An empty
     * value skips the request and finishes at once with the overlay off.
     */
    private void doPushToken() {
        SharedPreferences pushTokenPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // The empty-string default means an absent key and an empty stored value take the same
        // branch.
        String savedPushToken = pushTokenPrefs.getString(ApplicationCommonData.PREF_KEY_FCM_TOKEN, "");
        if(savedPushToken != null && !savedPushToken.equals("")) {
            // doSignup puts the stored value into its payload as read, while this call sends the
            // decrypted form.
            String pushToken = DHSecurity.decryptToString(savedPushToken, ApplicationCommonData.TOKEN_SECURITY_KEY);
            pushTokenData(pushToken);
        }else {
            ((MainApplication)mContext).progressOFF(getActivity());
            // Same ending as pushTokenData, so the host sees one outcome whether or not a token
            // was saved.
            Toast.makeText(mContext, getString(R.string.common_signup_complete), Toast.LENGTH_LONG).show();
            if(signupViewFragmentListener != null) {
                signupViewFragmentListener.onGoNextStep(SignupViewFragment.this, 0);
            }
        }
    }

    /**
     * Requests a verification code for the email. Before sending, the code field is cleared and
     * disabled, so a code typed for an earlier request cannot be carried over. On success with
     * data it stores the returned id and address and re-enables the code field.
     */
    private void emailCodeData(TxItemTypeEmailCodeData txItemTypeEmailCodeData) {

        ((MainApplication)mContext).progressON(getActivity());
        // Clearing the text fires the code watcher, so the complete button also falls back to its
        // incomplete look.
        setEmailCodeContainer(false);

        Gson emailCodeGson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        String postData = emailCodeGson.toJson(txItemTypeEmailCodeData);

        // DataItemTypeEmailCodeData supplies getId and getEmail, which doSignup later checks
        // against the form.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_EMAIL_CODE, postData, new DataModule.DataModuleListener<DataItemTypeEmailCodeData>() {
            @Override
            public void onResult(int type, DataItemTypeEmailCodeData data) {
                // Only the success status is handled; the overlay is turned off inside this
                // branch.
                if(type == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    ((MainApplication)mContext).progressOFF(getActivity());
                    // A null body leaves the code field disabled and shows the email-code error.
                    // receiveEmailId and receiveEmailAddress keep whatever an earlier success
                    // stored.
                    if(data != null) {
                        // doSignup needs this id to be non-empty and sends it with the payload.
                        receiveEmailId = data.getId();
                        receiveEmailAddress = data.getEmail();
                        setEmailCodeContainer(true);
                        hideSoftKeyboard();
                        Toast.makeText(mContext, getString(R.string.common_email_send_code_complete), Toast.LENGTH_LONG).show();
                    }else {
                        // With data missing, setEmailCodeContainer(true) is not called, so the
                        // user has to send again.
                        Toast.makeText(mContext, getString(R.string.common_error_email_code_message), Toast.LENGTH_LONG).show();
                    }
                }
            }

            // Server and packet failures show the server's message as given; general and error
            // failures show the network error text.
            @Override
            public void onFailure(int type, String message) {
                ((MainApplication)mContext).progressOFF(getActivity());
                // Unlike signupData, the message is shown whole, with no bar splitting.
                if (type == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                } else if (type == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                } else if (type == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    // The string resource name is used here exactly as the resources define it.
                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                } else if (type == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Id of the last successful code request. It is null until emailCodeData succeeds, and
     * doSignup refuses to continue while it is null or empty.
     */
    private String receiveEmailId;
    /**
     * Address the code was sent to. doSignup requires it to equal the trimmed email text, so
     * editing the email after sending means sending a new code.
     */
    private String receiveEmailAddress;
    /**
     * Complete button and its title; setSignupButton changes their background and text colour.
     */
    private FrameLayout fragment_signup_view_complete_button;
    private TextView fragment_signup_view_complete_button_titleview;
    /**
     * Code field. Its text is cleared on every setEmailCodeContainer call, in both states.
     */
    private EditText fragment_signup_view_container_code_edittext;
    private FrameLayout fragment_signup_view_container_code_input_button;
    private TextView fragment_signup_view_container_code_titleview;
    private FrameLayout fragment_signup_view_container_email_certification_button;
    private FrameLayout fragment_signup_view_container_email_input_button;
    private EditText fragment_signup_view_container_email_edittext;
    private EditText fragment_signup_view_container_id_edittext;
    private FrameLayout fragment_signup_view_container_id_input_button;
    private FrameLayout fragment_signup_view_container_password_input_button;
    private FrameLayout fragment_signup_view_container_password_visibility_button;
    private FrameLayout fragment_signup_view_container_reenter_password_visibility_button;
    private EditText fragment_signup_view_container_password_edittext;
    private EditText fragment_signup_view_container_reenter_password_edittext;
    private FrameLayout fragment_signup_view_container_reenter_password_input_button;
    private ImageView fragment_signup_view_container_password_visibility_button_iconview;
    private ImageView fragment_signup_view_container_reenter_password_visibility_button_iconview;
    private RelativeLayout fragment_signup_view_privacy_agreement_button;
    private ImageView fragment_signup_view_privacy_agreement_button_checkbox;
    private RelativeLayout fragment_signup_view_conditions_agreement_button;
    private ImageView fragment_signup_view_conditions_agreement_button_checkbox;
    private FrameLayout fragment_signup_view_conditions_agreement_view_button;
    private FrameLayout fragment_signup_view_privacy_agreement_view_button;
    private RelativeLayout fragment_signup_view_push_agreement_button;
    private ImageView fragment_signup_view_push_agreement_button_checkbox;
    private RelativeLayout fragment_signup_view_marketing_agreement_button;
    private ImageView fragment_signup_view_marketing_agreement_button_checkbox;
    private RelativeLayout fragment_signup_view_privacy_used_agreement_button;
    private ImageView fragment_signup_view_privacy_used_agreement_button_checkbox;
    private FrameLayout fragment_signup_view_marketing_agreement_view_button;
    private RelativeLayout fragment_signup_view_age_check_agreement_button;
    private ImageView fragment_signup_view_age_check_agreement_button_checkbox;
    private FrameLayout fragment_signup_view_privacy_used_agreement_view_button;
    private ScrollView fragment_signup_view_scrollview;

    // Button status
    private boolean isCheckConditions = false;
    /**
     * Conditions, privacy, push and age are required by both setSignupButton and doSignup.
     * Marketing and privacy-used are optional and passed into the sign-up payload.
     */
    private boolean isCheckPrivacy = false;
    private boolean isCheckPush = false;
    private boolean isCheckMarketing = false;
    private boolean isCheckPrivacyUsed = false;
    private boolean isCheckAge = false;

    /**
     * Shows the active look only when id, password, email and code each hold at least one
     * character and the four required flags are all true. For example, filled fields with push
     * unchecked keep the inactive look. The re-entered password and the optional flags play no
     * part, and the button stays clickable in both looks.
     */
    private void setSignupButton() {

        // Raw lengths, not trimmed, so a field holding only spaces counts as filled here although
        // doSignup rejects it.
        int idLength = fragment_signup_view_container_id_edittext.getText().length();
        int passwordLength = fragment_signup_view_container_password_edittext.getText().length();
        int emailLength = fragment_signup_view_container_email_edittext.getText().length();
        int codeLength = fragment_signup_view_container_code_edittext.getText().length();

        // All eight conditions must hold; any single false one selects the inactive styling.
        if(idLength > 0 && passwordLength > 0 && emailLength > 0 && codeLength > 0 &&
                isCheckConditions && isCheckPrivacy && isCheckPush && isCheckAge) {
            fragment_signup_view_complete_button.setBackgroundResource(R.drawable.ripple_round_button_type_1006_2);
            fragment_signup_view_complete_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type1));
        }else {
            fragment_signup_view_complete_button.setBackgroundResource(R.drawable.ripple_round_button_type_2_1);
            fragment_signup_view_complete_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type1006));
        }
    }

    /**
     * Switches the code row between its usable and locked states. Both states clear the text
     * first, and since clearing fires the code watcher, the complete button is repainted as well.
     */
    private void setEmailCodeContainer(boolean isEnable) {
        // Runs before the state change, so a code is never left behind when the row is locked.
        fragment_signup_view_container_code_edittext.setText("");
        if(isEnable) {
            // Clickable rows reach onClick's CODE_INPUT_BUTTON branch, which focuses the field and
            // shows the keyboard.
            fragment_signup_view_container_code_input_button.setClickable(true);
            fragment_signup_view_container_code_input_button.setBackgroundResource(R.drawable.rectangle_corner_8_type_1302_1006);
            fragment_signup_view_container_code_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            fragment_signup_view_container_code_edittext.setHint(getString(R.string.fragment_signup_view_container_code_edit_enable_hint));
            fragment_signup_view_container_code_edittext.setEnabled(true);
        }else{
            // Disabled rows and fields ignore taps, so the user cannot type a code before one has
            // been sent.
            fragment_signup_view_container_code_input_button.setClickable(false);
            fragment_signup_view_container_code_input_button.setBackgroundResource(R.drawable.rectangle_corner_8_type_2_10);
            fragment_signup_view_container_code_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            fragment_signup_view_container_code_edittext.setHint(getString(R.string.fragment_signup_view_container_code_edit_disable_hint));
            fragment_signup_view_container_code_edittext.setEnabled(false);
        }
    }

    /**
     * Validates the form and sends the sign-up request. Agreements are checked first; after that
     * each field is checked in order, and the first failure shows its own toast and returns, so
     * only one problem is reported per tap.
     */
    private void doSignup() {
        // Same four required flags as setSignupButton; marketing and privacy-used are not needed.
        if(isCheckConditions && isCheckPrivacy && isCheckPush && isCheckAge) {
            // The keyboard is dismissed before any validation toast appears.
            hideSoftKeyboard();
            // Data check
            String idString = fragment_signup_view_container_id_edittext.getText().toString().trim();
            // The null test cannot fire on a trim() result; the empty test catches a field that
            // held only spaces.
            if(idString == null || idString.equals("")) {
                Toast.makeText(mContext, getString(R.string.common_signup_id_input_empty), Toast.LENGTH_LONG).show();
                return;
            }
            // One letter or digit, then 2 to 11 characters of any kind, so 3 to 12 in total. "ab"
            // fails on length, and "a_b" passes because only the first character is restricted.
            if(!Pattern.matches("^[a-zA-Z0-9].{2,11}$", idString)) {
                Toast.makeText(mContext, getString(R.string.common_signup_id_input_error), Toast.LENGTH_LONG).show();
                return;
            }

            // The password is trimmed before checking and sending, so leading or trailing spaces
            // are dropped.
            String passwordString = fragment_signup_view_container_password_edittext.getText().toString().trim();
            if(passwordString == null || passwordString.equals("")) {
                Toast.makeText(mContext, getString(R.string.common_signup_pw_input_empty), Toast.LENGTH_LONG).show();
                return;
            }
            // 8 to 20 characters drawn only from letters, digits and !@#^*, with at least one
            // letter, one digit and one of those symbols. "abc12345" fails for lacking a symbol;
            // "abc1234!" passes.
            if(!Pattern.matches("^(?=.*[a-zA-Z])(?=.*[0-9])(?=.*[!@#^*])[a-zA-Z0-9!@#^*]{8,20}$", passwordString)) {
                Toast.makeText(mContext, getString(R.string.common_signup_pw_input_error), Toast.LENGTH_LONG).show();
                return;
            }

            // The re-entry is trimmed the same way, so the comparison below is between trimmed
            // strings.
            String rePasswordString = fragment_signup_view_container_reenter_password_edittext.getText().toString().trim();
            if(rePasswordString == null || rePasswordString.equals("")) {
                Toast.makeText(mContext, getString(R.string.common_signup_pw_input_reenter_empty), Toast.LENGTH_LONG).show();
                return;
            }
            // Exact, case-sensitive match against the already validated password.
            if(!rePasswordString.equals(passwordString)) {
                Toast.makeText(mContext, getString(R.string.common_signup_pw_input_reenter_error), Toast.LENGTH_LONG).show();
                return;
            }

            // Checked with Android's built-in EMAIL_ADDRESS pattern, the same check doSendCode
            // uses.
            String emailString = fragment_signup_view_container_email_edittext.getText().toString().trim();
            if(emailString == null || emailString.equals("")) {
                Toast.makeText(mContext, getString(R.string.common_signup_email_input_empty), Toast.LENGTH_LONG).show();
                return;
            }
            // Format is rechecked here even though doSendCode already checked it, because the
            // field may have been edited since.
            if (!Patterns.EMAIL_ADDRESS.matcher(emailString).matches()) {
                Toast.makeText(mContext, getString(R.string.common_signup_email_input_error), Toast.LENGTH_LONG).show();
                return;
            }
            // A code must have been requested successfully first.
            if(receiveEmailId == null || receiveEmailId.equals("")) {
                Toast.makeText(mContext, getString(R.string.common_signup_email_do_not_send_certificaiton), Toast.LENGTH_LONG).show();
                return;
            }
            if(receiveEmailAddress == null || !receiveEmailAddress.equals(emailString)) {
                Toast.makeText(mContext, getString(R.string.common_signup_email_do_not_match), Toast.LENGTH_LONG).show();
                return;
            }

            // Only emptiness is checked; the code's value is left to the server.
            String codeString = fragment_signup_view_container_code_edittext.getText().toString().trim();
            if(codeString == null || codeString.equals("")) {
                Toast.makeText(mContext, getString(R.string.common_signup_email_code_empty), Toast.LENGTH_LONG).show();
                return;
            }

            // Get push token
            String pushToken = "";
            // Empty string when no token is saved, which the payload carries as is.
            SharedPreferences pushTokenPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
            String savedPushToken = pushTokenPrefs.getString(ApplicationCommonData.PREF_KEY_FCM_TOKEN, "");
            // The stored value is used as read, without the decryption doPushToken applies.
            if(savedPushToken != null && !savedPushToken.equals("")) {
                pushToken = savedPushToken;
            }

            // Data Request
            TxItemTypeSignupData txItemTypeSignupData = new
                    TxItemTypeSignupData(idString, passwordString, receiveEmailAddress, receiveEmailId, codeString, isCheckMarketing, isCheckPrivacyUsed, pushToken);
            // The payload takes the address and id from the code request, with the address equal
            // to the form's by the check above, plus the two optional flags.
            signupData(txItemTypeSignupData);
        }else {
            // With a required agreement missing, the form scrolls to its bottom and a toast names
            // the problem; no field checks run.
            fragment_signup_view_scrollview.fullScroll(ScrollView.FOCUS_DOWN);
            Toast.makeText(mContext, getString(R.string.common_signup_agreement_empty), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Validates the email and asks for a code. It applies the same empty and format rules as
     * doSignup, so a bad address never reaches emailCodeData.
     */
    private void doSendCode() {
        String emailString = fragment_signup_view_container_email_edittext.getText().toString().trim();
        if(emailString == null || emailString.equals("")) {
            Toast.makeText(mContext, getString(R.string.common_signup_email_input_empty), Toast.LENGTH_LONG).show();
            return;
        }
        // Fails for input like "user@" before any request is sent.
        if (!Patterns.EMAIL_ADDRESS.matcher(emailString).matches()) {
            Toast.makeText(mContext, getString(R.string.common_signup_email_input_error), Toast.LENGTH_LONG).show();
            return;
        }

        // Only the trimmed email goes into the request.
        TxItemTypeEmailCodeData txItemTypeEmailCodeData =
                new TxItemTypeEmailCodeData(emailString);
        emailCodeData(txItemTypeEmailCodeData);
    }

    /**
     * Checks the five edit texts in a fixed order and, for the first one with focus, hides the
     * keyboard using its window token and clears its focus. If none has focus it does nothing.
     */
    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
        // The window token of the focused view is what hideSoftInputFromWindow needs; the flag 0
        // means no extra hide conditions.
        if(fragment_signup_view_container_id_edittext.isFocused()) {
            imm.hideSoftInputFromWindow(fragment_signup_view_container_id_edittext.getWindowToken(), 0);
            fragment_signup_view_container_id_edittext.clearFocus();
        }else if(fragment_signup_view_container_password_edittext.isFocused()) {
            imm.hideSoftInputFromWindow(fragment_signup_view_container_password_edittext.getWindowToken(), 0);
            fragment_signup_view_container_password_edittext.clearFocus();
        }else if(fragment_signup_view_container_reenter_password_edittext.isFocused()) {
            imm.hideSoftInputFromWindow(fragment_signup_view_container_reenter_password_edittext.getWindowToken(), 0);
            fragment_signup_view_container_reenter_password_edittext.clearFocus();
        }else if(fragment_signup_view_container_email_edittext.isFocused()) {
            imm.hideSoftInputFromWindow(fragment_signup_view_container_email_edittext.getWindowToken(), 0);
            fragment_signup_view_container_email_edittext.clearFocus();
        }else if(fragment_signup_view_container_code_edittext.isFocused()) {
            imm.hideSoftInputFromWindow(fragment_signup_view_container_code_edittext.getWindowToken(), 0);
            fragment_signup_view_container_code_edittext.clearFocus();
        }
    }

    /**
     * Opens a policy page in WebViewActivity. The type constant and address travel together as one
     * extra, and the result arrives in onActivityResult, which ignores it.
     */
    private void goWebViewActivity(int type, String openUrl) {

        WebViewIntentData webViewIntentData =
                new WebViewIntentData(type, openUrl);

        // Built from mContext, the application context, but started from the fragment, so the
        // result is routed back to this fragment.
        Intent webViewIntent = new Intent(mContext, WebViewActivity.class);
        // The receiving activity must read the extra under this exact key.
        webViewIntent.putExtra("WebViewData", webViewIntentData);
        // The request code lets onActivityResult tell web view returns apart, though it currently
        // handles none.
        startActivityForResult(webViewIntent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);
    }

    // Client Event Handler - Click
    @Override
    public void onClick(View view) {
        // Dispatch is by tag string. Input-row, visibility and checkbox taps run at once; the
        // remaining tags pass through the click-interval guard in the final branch.
        if(view.getTag().equals("ID_INPUT_BUTTON")) {
            // Focus is requested first so the keyboard attaches to this field when showSoftInput
            // runs.
            fragment_signup_view_container_id_edittext.requestFocus();
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
            // Flag 0 asks for the keyboard with no extra conditions.
            imm.showSoftInput(fragment_signup_view_container_id_edittext, 0);
        }else if (view.getTag().equals("PASSWORD_INPUT_BUTTON")) {
            fragment_signup_view_container_password_edittext.requestFocus();
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
            imm.showSoftInput(fragment_signup_view_container_password_edittext, 0);
        }else if (view.getTag().equals("REENTER_PASSWORD_INPUT_BUTTON")) {
            fragment_signup_view_container_reenter_password_edittext.requestFocus();
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
            imm.showSoftInput(fragment_signup_view_container_reenter_password_edittext, 0);
        } else if (view.getTag().equals("EMAIL_INPUT_BUTTON")) {
            fragment_signup_view_container_email_edittext.requestFocus();
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
            imm.showSoftInput(fragment_signup_view_container_email_edittext, 0);
        }else if(view.getTag().equals("CODE_INPUT_BUTTON")) {
            fragment_signup_view_container_code_edittext.requestFocus();
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
            imm.showSoftInput(fragment_signup_view_container_code_edittext, 0);
        }else if (view.getTag().equals("PW_VISIVILIY_BUTTON")) {
            // Masked fields hold text class plus the password variation, while visible fields hold
            // the bare visible-password value, which is exactly what this equality test looks for,
            // so successive taps alternate between the two.
            if(fragment_signup_view_container_password_edittext.getInputType() ==
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                // Changing the input type moves the caret, so setSelection puts it back at the end
                // of the text.
                fragment_signup_view_container_password_edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                fragment_signup_view_container_password_edittext.setSelection(fragment_signup_view_container_password_edittext.getText().length());
                fragment_signup_view_container_password_visibility_button_iconview.setImageResource(R.drawable.icon_visibility_off_1);
            }else {
                // Visible state; the icon switches to the open-eye drawable.
                fragment_signup_view_container_password_edittext.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                // Keeps the caret at the end after the type change, as in the masked branch.
                fragment_signup_view_container_password_edittext.setSelection(fragment_signup_view_container_password_edittext.getText().length());
                fragment_signup_view_container_password_visibility_button_iconview.setImageResource(R.drawable.icon_visibility_1);
            }
        }else if (view.getTag().equals("REENTER_PW_VISIVILIY_BUTTON")) {
            // Same toggle logic as the password field, for the re-entry field.
            if(fragment_signup_view_container_reenter_password_edittext.getInputType() ==
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                fragment_signup_view_container_reenter_password_edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                fragment_signup_view_container_reenter_password_edittext.setSelection(fragment_signup_view_container_reenter_password_edittext.getText().length());
                fragment_signup_view_container_reenter_password_visibility_button_iconview.setImageResource(R.drawable.icon_visibility_off_1);
            }else {
                fragment_signup_view_container_reenter_password_edittext.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                fragment_signup_view_container_reenter_password_edittext.setSelection(fragment_signup_view_container_reenter_password_edittext.getText().length());
                fragment_signup_view_container_reenter_password_visibility_button_iconview.setImageResource(R.drawable.icon_visibility_1);
            }
        } else if (view.getTag().equals("CONDITIONS_BUTTON")) {
            // Each required-agreement row flips its flag and checkbox image together, so the image
            // always matches the flag. It then dismisses the keyboard and repaints the complete
            // button.
            if(isCheckConditions) {
                fragment_signup_view_conditions_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);
                isCheckConditions = false;
            }else {
                fragment_signup_view_conditions_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_check);
                isCheckConditions = true;
            }
            // The keyboard is hidden before repainting so the row change stays visible.
            hideSoftKeyboard();
            // Needed because flags are not watched; without this call the button look would lag
            // behind the checkbox.
            setSignupButton();
        } else if (view.getTag().equals("PRIVACY_BUTTON")) {
            if(isCheckPrivacy) {
                fragment_signup_view_privacy_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);
                isCheckPrivacy = false;
            }else {
                fragment_signup_view_privacy_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_check);
                isCheckPrivacy = true;
            }
            hideSoftKeyboard();
            setSignupButton();
        } else if (view.getTag().equals("AGE_CHECK_BUTTON")) {
            if(isCheckAge) {
                fragment_signup_view_age_check_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);
                isCheckAge = false;
            }else {
                fragment_signup_view_age_check_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_check);
                isCheckAge = true;
            }
            hideSoftKeyboard();
            setSignupButton();
        } else if (view.getTag().equals("PUSH_BUTTON")) {
            if(isCheckPush) {
                fragment_signup_view_push_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);
                isCheckPush = false;
            }else {
                fragment_signup_view_push_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_check);
                isCheckPush = true;
            }
            hideSoftKeyboard();
            setSignupButton();
        } else if (view.getTag().equals("MARKETING_BUTTON")) {
            // Unchecking marketing is always allowed. Checking it works only while privacy-used is
            // true; otherwise the push-private-agree dialog opens, and its confirm path in
            // onClickButton checks both rows.
            if(isCheckMarketing) {
                fragment_signup_view_marketing_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);
                isCheckMarketing = false;
            }else {
                // The marketing flag stays false until the dialog is confirmed.
                if(isCheckPrivacyUsed) {
                    fragment_signup_view_marketing_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_check);
                    isCheckMarketing = true;
                }else {
                    // The dialog type also selects the three-argument newInstance call in
                    // showInformationDialog.
                    showInformationDialog(ApplicationCommonData.DIALOG_TYPE_SETTING_VIEW_PUSH_PRIVATE_AGREE,
                            getString(R.string.dialog_message_setting_view_push_private_agree_title),
                            getString(R.string.dialog_message_setting_view_push_private_agree_contents));
                }
            }
            // Runs in every marketing case, including when the dialog has just been opened.
            hideSoftKeyboard();
            setSignupButton();
        } else if (view.getTag().equals("PRI_USED_BUTTON")) {
            // Unchecking privacy-used leaves the marketing flag and checkbox as they are.
            if(isCheckPrivacyUsed) {
                fragment_signup_view_privacy_used_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);
                isCheckPrivacyUsed = false;
            }else {
                fragment_signup_view_privacy_used_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_check);
                isCheckPrivacyUsed = true;
            }
            hideSoftKeyboard();
            setSignupButton();
        }else {
            // Guard for the remaining tags. A tap within MIN_CLICK_INTERVAL of the last recorded
            // click returns at once without updating the time. The time is kept on
            // MainApplication, so the interval is shared with other screens that use it.
            if(SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) return;
            ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

            // The time is recorded before dispatch, so a second tap during a slow request is also
            // blocked within the interval.
            if(view.getTag().equals("REGISTRATION_COMPLETE_BUTTON")) {
                doSignup();
            } else if(view.getTag().equals("EMAIL_CERTIFICATION_BUTTON")) {
                // Validation failures inside doSendCode still count as a click for the interval.
                doSendCode();
            } else if(view.getTag().equals("CONDITIONS_VIEW_BUTTON")) {
                hideSoftKeyboard();
                // Each view button opens its policy page with a matching web view type constant.
                // Unmatched tags that reach this branch do nothing beyond recording the click
                // time.
                goWebViewActivity(ApplicationCommonData.WEB_VIEW_TYPE_CONDITIONS_AGREEMENT, "https://policy-site.example/nft-use-policy");
            } else if (view.getTag().equals("PRIVACY_VIEW_BUTTON")) {
                hideSoftKeyboard();
                goWebViewActivity(ApplicationCommonData.WEB_VIEW_TYPE_PRIVACY_AGREEMENT, "https://policy-site.example/personal-info-usage-agreement-necessary");
            } else if (view.getTag().equals("MARKETING_VIEW_BUTTON")) {
                hideSoftKeyboard();
                goWebViewActivity(ApplicationCommonData.WEB_VIEW_TYPE_MARKETING_AGREEMENT, "https://policy-site.example/marketing-terms-and-conditions");
            }   else if (view.getTag().equals("PRI_USED_VIEW_BUTTON")) {
                hideSoftKeyboard();
                goWebViewActivity(ApplicationCommonData.WEB_VIEW_TYPE_PRIVACY_USED_AGREEMENT, "https://policy-site.example/personal-info-usage-agreement-optional");
            }
        }
    }

    // Client Event Handler - TouchView
    private float mStartX;
    /**
     * Down position of the current touch on the scroll view, used to tell a tap from a drag.
     */
    private float mStartY;
    /**
     * Pixel tolerance on each axis. For example, down at (100, 200) and up at (105, 215) gives dy
     * = 15 > 10, so it counts as a drag and the keyboard stays.
     */
    private int CLICK_ACTION_THRESHOLD = 10;

    /**
     * Returns false on every path, so the ScrollView still gets each event and scrolls normally.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the scroll view carries this tag; any other view falls to the final return.
        if(view.getTag().equals("HIDE_KEYBOARD_AREA")) {
            switch (motionEvent.getAction()) {
                // Only down and up are handled; move events pass through untouched.
                case MotionEvent.ACTION_DOWN: {
                    mStartX = motionEvent.getX();
                    mStartY = motionEvent.getY();
                    break;
                }
                // On release, compares the end point with the recorded start.
                case MotionEvent.ACTION_UP: {
                    float endX = motionEvent.getX();
                    float endY = motionEvent.getY();

                    // Movement beyond the threshold on either axis is a scroll, not a tap.
                    if (Math.abs(mStartX - endX) > CLICK_ACTION_THRESHOLD ||
                            Math.abs(mStartY - endY) > CLICK_ACTION_THRESHOLD) {
                        return false;
                    }
                    // Taps closer together than MIN_TOUCH_INTERVAL are skipped, using a touch time
                    // kept apart from the click time.
                    if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastTouchTime() < ApplicationCommonData.MIN_TOUCH_INTERVAL) return false;
                    ((MainApplication)mContext).setLastTouchTime(SystemClock.elapsedRealtime());

                    // A short tap on empty form space dismisses the keyboard.
                    hideSoftKeyboard();
                    break;
                }
            }
            // false lets the scroll view handle the touch as well.
            return false;

        }else {
            // Views with other tags are left entirely to their own handling.
            return false;
        }
    }

    /**
     * Shows an InformationDialog in the child fragment manager, with this fragment as its
     * listener.
     */
    private void showInformationDialog(int dialogType, String titleString, String contentsString) {

        InformationDialogItem informationDialogItem =
                new InformationDialogItem(dialogType, titleString, contentsString);
        InformationDialog informationDialog;
        // The push-private-agree type uses the three-argument factory with 2; every other type
        // uses the two-argument one.
        if(dialogType == ApplicationCommonData.DIALOG_TYPE_SETTING_VIEW_PUSH_PRIVATE_AGREE) {
            informationDialog = InformationDialog.newInstance(informationDialogItem, this, 2);
        }else {
            informationDialog = InformationDialog.newInstance(informationDialogItem, this);
        }
        // Child fragment manager ties the dialog to this fragment's lifecycle.
        informationDialog.show(getChildFragmentManager(), "InformationDialog");
    }

    /**
     * Callback from InformationDialog. The dialog is closed first, whatever was pressed.
     */
    @Override
    public void onClickButton(InformationDialog informationDialog, InformationDialogItem informationDialogItem, int resultCode) {
        // Closed before any state change, so the dialog is gone even when nothing else happens.
        informationDialog.CancelDialog();
        // Only resultCode 1 with a non-null item changes anything; other codes leave both flags as
        // they were.
        if(resultCode == 1 && informationDialogItem != null) {
            int isFrom = informationDialogItem.getDialogType();
            // Confirming the push-private-agree dialog checks marketing and privacy-used together,
            // then hides the keyboard and repaints the button.
            if(isFrom == ApplicationCommonData.DIALOG_TYPE_SETTING_VIEW_PUSH_PRIVATE_AGREE) {
                fragment_signup_view_marketing_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_check);
                isCheckMarketing = true;
                fragment_signup_view_privacy_used_agreement_button_checkbox.setImageResource(R.drawable.checkbox_type1_check);
                isCheckPrivacyUsed = true;
                hideSoftKeyboard();
                setSignupButton();
            }
        }
    }
}
