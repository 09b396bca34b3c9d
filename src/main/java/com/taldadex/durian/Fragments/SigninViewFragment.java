/*
 * Runs the sign-in screen: it inflates its layout once, wires the ID and password fields, the
 * password visibility toggle, the auto-signin checkbox and the find-ID, find-password and sign-up
 * buttons, and dispatches every click by view tag. A sign-in tap serializes the trimmed ID and
 * password to JSON with Gson and sends it through DataModule. On a valid user reply it stores the
 * user in MainApplication, saves or clears the auto-signin preferences, then sends the stored push
 * token if there is one. Each path that ends a successful sign-in clears the fields, hides the
 * keyboard, shows the completion toast, calls the listener's onGoBack and flags other fragments.
 * Click and touch debouncing use timestamps kept on MainApplication, so they are shared with other
 * screens. onActivityCreated looks up views in mainView, so it relies on onCreateView having run
 * first.
 */
package com.taldadex.durian.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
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
import com.taldadex.durian.Activities.FindIdViewActivity;
import com.taldadex.durian.Activities.FindPasswordViewActivity;
import com.taldadex.durian.Activities.IntentData.FindIdViewIntentData;
import com.taldadex.durian.Activities.IntentData.FindPasswordViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninViewIntentData;
import com.taldadex.durian.Activities.IntentData.SignupViewIntentData;
import com.taldadex.durian.Activities.SignupViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeUserData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeSigninData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

/**
 * One object serves as click and touch listener for every interactive view, and the handlers
 * choose behaviour by comparing the view's tag string, so tags in the layout must match the
 * literals used in onClick and onTouch.
 */
public class SigninViewFragment extends GenericFragment
        implements View.OnClickListener, View.OnTouchListener {

    /**
     * Host callback, invoked with INTENT_REQUEST_CODE_SIGNIN_VIEW_ACTIVITY_RETURN after a sign-in
     * completes, or when a child activity returns and a user ID is already set.
     */
    public static interface SigninViewFragmentListener extends GenericFragmentListener {
        void onGoBack(SigninViewFragment fragment, int requestCode);
    }
    private SigninViewFragmentListener signinViewFragmentListener = null;

    /**
     * The arguments are assigned straight to fields instead of going through an arguments Bundle,
     * so they live only on this instance; the listener may be null, and every call site checks it
     * before use.
     */
    public static SigninViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, SigninViewIntentData signinViewIntentData, SigninViewFragmentListener signinViewFragmentListener) {
        SigninViewFragment fragment = new SigninViewFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.signinViewIntentData = signinViewIntentData;
        fragment.signinViewFragmentListener = signinViewFragmentListener;

        return fragment;
    }

    private SigninViewIntentData signinViewIntentData;

    private View mainView;

    private ScrollView fragment_signin_view_scrollview;

    private FrameLayout fragment_signin_view_id_input_button;
    private EditText fragment_signin_view_id_edittext;

    private FrameLayout fragment_signin_view_password_input_button;
    private EditText fragment_signin_view_password_edittext;

    private FrameLayout fragment_signin_view_password_visibility_button;
    private ImageView fragment_signin_view_password_visibility_button_iconview;

    private RelativeLayout fragment_signin_view_auto_signin_button;
    private ImageView fragment_signin_view_auto_signin_button_checkbox;
    /**
     * When true, a successful sign-in stores the encrypted request JSON for later automatic
     * sign-in; when false, it removes the stored entries. onClick toggles it, and
     * onActivityCreated switches it on.
     */
    private boolean isAutoSignin = false;

    private FrameLayout fragment_signin_view_find_id_button;

    private FrameLayout fragment_signin_view_find_password_button;

    private FrameLayout fragment_signin_view_signup_button;

    private FrameLayout fragment_signin_view_signin_button;
    private TextView fragment_signin_view_signin_button_textview;

    /**
     * Largest movement, in the pixel units MotionEvent.getX/getY report, between touch-down and
     * touch-up that still counts as a tap on the scroll view rather than a drag.
     */
    private int CLICK_ACTION_THRESHOLD = 10;
    /**
     * Written on ACTION_DOWN and read on the following ACTION_UP to measure how far the finger
     * moved.
     */
    private float mStartX;
    private float mStartY;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is inflated only on the first call and returned as-is afterwards, so the
        // lookups and listeners set in onActivityCreated always act on this one hierarchy;
        // mContext is the application context, which the rest of the class casts to
        // MainApplication.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_signin_view, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Resize mode shrinks the window when the keyboard opens, so the scroll view can still
        // reach the fields and buttons under it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        fragment_signin_view_scrollview = (ScrollView) mainView.findViewById(R.id.fragment_signin_view_scrollview);
        // onTouch only reacts to views carrying this exact tag.
        fragment_signin_view_scrollview.setTag("HIDE_KEYBOARD_AREA");
        fragment_signin_view_scrollview.setOnTouchListener(SigninViewFragment.this);

        fragment_signin_view_id_input_button = (FrameLayout) mainView.findViewById(R.id.fragment_signin_view_id_input_button);
        fragment_signin_view_id_input_button.setOnClickListener(SigninViewFragment.this);
        fragment_signin_view_id_edittext = (EditText) mainView.findViewById(R.id.fragment_signin_view_id_edittext);
        // The ID is plain text, and the IME action moves the keyboard on to the next field.
        fragment_signin_view_id_edittext.setInputType(InputType.TYPE_CLASS_TEXT);
        fragment_signin_view_id_edittext.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        InputConnection input_connection_id = new BaseInputConnection(fragment_signin_view_id_edittext, true);
        fragment_signin_view_id_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit recomputes the sign-in button's look from both field lengths; the
                // password watcher below does the same with the two sources swapped.
                int text1Len = s.length();
                int text2Len = fragment_signin_view_password_edittext.getText().length();

                setSigninButton(text1Len, text2Len);
            }
        });

        fragment_signin_view_password_input_button = (FrameLayout) mainView.findViewById(R.id.fragment_signin_view_password_input_button);
        fragment_signin_view_password_input_button.setOnClickListener(SigninViewFragment.this);
        fragment_signin_view_password_edittext = (EditText) mainView.findViewById(R.id.fragment_signin_view_password_edittext);
        // The password starts masked; the visibility button switches between this combined type
        // and the visible-password variation.
        fragment_signin_view_password_edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        fragment_signin_view_password_edittext.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        InputConnection input_connection_password = new BaseInputConnection(fragment_signin_view_password_edittext, true);
        fragment_signin_view_password_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int text1Len = fragment_signin_view_id_edittext.getText().length();
                int text2Len = s.length();
                setSigninButton(text1Len, text2Len);
            }
        });

        fragment_signin_view_password_visibility_button = (FrameLayout) mainView.findViewById(R.id.fragment_signin_view_password_visibility_button);
        fragment_signin_view_password_visibility_button.setOnClickListener(SigninViewFragment.this);
        fragment_signin_view_password_visibility_button_iconview = (ImageView) mainView.findViewById(R.id.fragment_signin_view_password_visibility_button_iconview);
        // The "off" icon matches the masked starting state set above.
        fragment_signin_view_password_visibility_button_iconview.setImageResource(R.drawable.icon_visibility_off_1);

        fragment_signin_view_auto_signin_button = (RelativeLayout) mainView.findViewById(R.id.fragment_signin_view_auto_signin_button);
        fragment_signin_view_auto_signin_button.setOnClickListener(SigninViewFragment.this);
        fragment_signin_view_auto_signin_button_checkbox = (ImageView) mainView.findViewById(R.id.fragment_signin_view_auto_signin_button_checkbox);
        // The checkbox image is set blank first; the block below changes it to checked whenever
        // the flag is still false.
        fragment_signin_view_auto_signin_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);

        fragment_signin_view_find_id_button = (FrameLayout) mainView.findViewById(R.id.fragment_signin_view_find_id_button);
        fragment_signin_view_find_id_button.setOnClickListener(SigninViewFragment.this);

        fragment_signin_view_find_password_button = (FrameLayout) mainView.findViewById(R.id.fragment_signin_view_find_password_button);
        fragment_signin_view_find_password_button.setOnClickListener(SigninViewFragment.this);

        fragment_signin_view_signup_button = (FrameLayout) mainView.findViewById(R.id.fragment_signin_view_signup_button);
        fragment_signin_view_signup_button.setOnClickListener(SigninViewFragment.this);

        fragment_signin_view_signin_button = (FrameLayout) mainView.findViewById(R.id.fragment_signin_view_signin_button);
        fragment_signin_view_signin_button.setOnClickListener(SigninViewFragment.this);
        fragment_signin_view_signin_button_textview = (TextView) mainView.findViewById(R.id.fragment_signin_view_signin_button_textview);

        // Whenever this runs with the flag false, the checkbox is shown as checked and the flag is
        // set, so the screen opens with auto-signin on.
        if (!isAutoSignin) {
            fragment_signin_view_auto_signin_button_checkbox.setImageResource(R.drawable.checkbox_type1_check);
            isAutoSignin = true;
        }

        // The button starts in its inactive look because the fields are taken as empty; the look
        // does not block clicks, and onClick checks the contents itself.
        setSigninButton(0, 0);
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
        // Back presses are only logged; navigation is left to the host.
        MMUtil.log("SigninViewFragment - onBackPressed()");
    }

    @Override
    public void onFragmentDeselected() {

    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log("SigninViewFragment - onFragmentSelected()");

        // The inherited flag is set on the first selection only; nothing else is loaded here.
        if(!isInitLoadedContents) {
            isInitLoadedContents = true;

        }
    }

    @Override
    public void onFragmentEvent(int eventcode) {
        switch(eventcode) {
            case ApplicationCommonData.EVENT_TYPE_CLICK_TOOLBAR_MAIN:
                // A tap on the main toolbar closes the keyboard if one of the fields has focus.
                this.hideSoftKeyboard();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the progress indicator and sends the JSON request with the SIGNIN communication type.
     * Success needs non-null data whose user ID, UID and user tag are all non-blank after
     * trimming; then the user is stored on MainApplication and doPushToken takes over, leaving the
     * indicator on for that step to turn off. If any of the three values is missing, the indicator
     * is turned off and a generic failure toast is shown. Result codes other than success do
     * nothing.
     */
    private void signinData(final String items) {
        ((MainApplication)mContext).progressON(getActivity());

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_SIGNIN, items, new DataModule.DataModuleListener<DataItemTypeUserData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeUserData resultData) {
                switch (resultCode) {
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS:
                        if (resultData != null
                                && resultData.getUserId() != null && !resultData.getUserId().trim().equals("")
                                && resultData.getUid() != null && !resultData.getUid().trim().equals("")
                                && resultData.getUserTag() != null && !resultData.getUserTag().trim().equals("")) {
                            ((MainApplication)mContext).getUserInfoData().setUserInfo(resultData.getUserId(), resultData.getUid(), resultData.getUserTag());
                            // items is the JSON holding the ID and password; setAutoSigninInfo
                            // encrypts and stores it only while auto-signin is on, and otherwise
                            // deletes any stored copy.
                            setAutoSigninInfo(items, "DURIAN");
                            doPushToken();
                        } else {
                            ((MainApplication)mContext).progressOFF(getActivity());
                            Toast.makeText(mContext, getString(R.string.common_signin_failed), Toast.LENGTH_LONG).show();
                        }
                        break;
                    default:
                        break;
                }
            }

            // The indicator is turned off first. The three switches are checked one after another:
            // a PACKET failure resets the stored user info with init() and shows the server
            // message, a plain FAILURE response also shows the server message, and the
            // STATUS_FAILURE and ERROR codes show the generic sign-in-failed text. Codes none of
            // them match show nothing.
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ((MainApplication)mContext).progressOFF(getActivity());

                switch(errorCode) {
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE:
                        Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                        break;
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET:
                        ((MainApplication)mContext).getUserInfoData().init();
                        Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                        break;
                    default:
                        break;
                }

                switch(errorCode) {
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE:
                        Toast.makeText(mContext, getString(R.string.common_signin_failed), Toast.LENGTH_LONG).show();
                        break;
                    default:
                        break;
                }

                switch(errorCode) {
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR:
                        Toast.makeText(mContext, getString(R.string.common_signin_failed), Toast.LENGTH_LONG).show();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Sends the given string, the decrypted push token passed in by doPushToken, with the
     * PUSH_CONFIG type. Sign-in has already succeeded by this point, so both callbacks finish it
     * in the same way and still report completion even when the token call fails.
     */
    private void pushTokenData(final String items) {
        ((MainApplication)mContext).progressON(getActivity());

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PUSH_CONFIG, items, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeBaseData resultData) {
                ((MainApplication)mContext).progressOFF(getActivity());
                // Clearing the fields leaves no credentials behind if the screen is shown again,
                // and it fires the text watchers, which return the button to its inactive look.
                fragment_signin_view_id_edittext.setText("");
                fragment_signin_view_password_edittext.setText("");
                hideSoftKeyboard();
                Toast.makeText(mContext, getString(R.string.common_signin_complete), Toast.LENGTH_LONG).show();

                // Tells the host that sign-in finished, so it can leave this screen.
                if(signinViewFragmentListener != null) {
                    signinViewFragmentListener.onGoBack(SigninViewFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_VIEW_ACTIVITY_RETURN);
                }

                // Other fragments are reached through their static getInstance(): each live one
                // gets IS_LOGIN_ACT set, and the wholesale fragment rebuilds its category view. An
                // exception here is printed and ignored, so the steps above still take effect.
                try {
                    if(ShopUsedFragment.getInstance() != null ) {
                        ShopUsedFragment.getInstance().IS_LOGIN_ACT = true;
                    }
                    if(CommunityAuctionFragment.getInstance() != null ) {
                        CommunityAuctionFragment.getInstance().IS_LOGIN_ACT = true;
                    }
                    if(ShopMallFragment.getInstance() != null ) {
                        ShopMallFragment.getInstance().IS_LOGIN_ACT = true;
                    }
                    if(WholesaleShopFragment.getInstance() != null ) {
                        WholesaleShopFragment.getInstance().resetCategoryView();
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ((MainApplication)mContext).progressOFF(getActivity());
                fragment_signin_view_id_edittext.setText("");
                fragment_signin_view_password_edittext.setText("");
                hideSoftKeyboard();
                Toast.makeText(mContext, getString(R.string.common_signin_complete), Toast.LENGTH_LONG).show();

                if(signinViewFragmentListener != null) {
                    signinViewFragmentListener.onGoBack(SigninViewFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_VIEW_ACTIVITY_RETURN);
                }

                try {
                    if(ShopUsedFragment.getInstance() != null ) {
                        ShopUsedFragment.getInstance().IS_LOGIN_ACT = true;
                    }
                    if(CommunityAuctionFragment.getInstance() != null ) {
                        CommunityAuctionFragment.getInstance().IS_LOGIN_ACT = true;
                    }
                    if(ShopMallFragment.getInstance() != null ) {
                        ShopMallFragment.getInstance().IS_LOGIN_ACT = true;
                    }
                    if(WholesaleShopFragment.getInstance() != null ) {
                        WholesaleShopFragment.getInstance().resetCategoryView();
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the encrypted push token from the default preferences under the FCM key, where an
     * empty default means no token is stored. A stored token is decrypted with TOKEN_SECURITY_KEY
     * and sent through pushTokenData. With no token, the same finishing steps as pushTokenData's
     * callbacks run here directly, including turning off the indicator that signinData left on.
     */
    private void doPushToken() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        String push_token = defaultSharedPreferences.getString(ApplicationCommonData.PREF_KEY_FCM_TOKEN, "");
        if(push_token != null && !push_token.equals("")) {
            String decrypted_push_token = DHSecurity.decryptToString(push_token, ApplicationCommonData.TOKEN_SECURITY_KEY);

            pushTokenData(decrypted_push_token);
        } else {
            ((MainApplication)mContext).progressOFF(getActivity());
            fragment_signin_view_id_edittext.setText("");
            fragment_signin_view_password_edittext.setText("");
            hideSoftKeyboard();
            Toast.makeText(mContext, getString(R.string.common_signin_complete), Toast.LENGTH_LONG).show();

            if(signinViewFragmentListener != null) {
                signinViewFragmentListener.onGoBack(SigninViewFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_VIEW_ACTIVITY_RETURN);
            }

            try {
                if(ShopUsedFragment.getInstance() != null ) {
                    ShopUsedFragment.getInstance().IS_LOGIN_ACT = true;
                }
                if(CommunityAuctionFragment.getInstance() != null ) {
                    CommunityAuctionFragment.getInstance().IS_LOGIN_ACT = true;
                }
                if(ShopMallFragment.getInstance() != null ) {
                    ShopMallFragment.getInstance().IS_LOGIN_ACT = true;
                }
                if(WholesaleShopFragment.getInstance() != null ) {
                    WholesaleShopFragment.getInstance().resetCategoryView();
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Changes only the button's look: both lengths above zero give the active background and text
     * colour; for example (3, 0) or (0, 5) gives the inactive pair.
     */
    private void setSigninButton(int text1Len, int text2Len) {
        if(text1Len > 0 && text2Len > 0) {
            fragment_signin_view_signin_button.setBackgroundResource(R.drawable.ripple_button_type_1006_2);
            fragment_signin_view_signin_button_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type1));
        } else {
            fragment_signin_view_signin_button.setBackgroundResource(R.drawable.ripple_button_type_2_1);
            fragment_signin_view_signin_button_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type1006));
        }
    }

    /**
     * With auto-signin on, it encrypts the request JSON and the account type with the same key and
     * stores them under two preference keys. With it off, it removes both keys so an earlier saved
     * sign-in is dropped. apply() writes in the background, so the values may not be on disk yet
     * when this returns.
     */
    private void setAutoSigninInfo(String autoInfoJson, String accountType) {
        if(isAutoSignin) {

            String str_autoSigninInfo = DHSecurity.encrypt(autoInfoJson, ApplicationCommonData.TOKEN_SECURITY_KEY);
            String str_accountType = DHSecurity.encrypt(accountType, ApplicationCommonData.TOKEN_SECURITY_KEY);

            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
            SharedPreferences.Editor ed = sp.edit();
            ed.putString(ApplicationCommonData.PREF_KEY_SIGNIN_INFO, str_autoSigninInfo);
            ed.putString(ApplicationCommonData.PREF_KEY_ACCOUNT_TYPE, str_accountType);
            ed.apply();
        } else {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
            SharedPreferences.Editor ed = sp.edit();
            ed.remove(ApplicationCommonData.PREF_KEY_SIGNIN_INFO);
            ed.remove(ApplicationCommonData.PREF_KEY_ACCOUNT_TYPE);
            ed.apply();
        }
    }

    /**
     * Acts only on whichever field has focus: it closes the keyboard using that field's window
     * token and clears its focus. If neither field is focused, nothing happens.
     */
    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(fragment_signin_view_id_edittext.isFocused()) {
            imm.hideSoftInputFromWindow(fragment_signin_view_id_edittext.getWindowToken(), 0);
            fragment_signin_view_id_edittext.clearFocus();
        } else if(fragment_signin_view_password_edittext.isFocused()) {
            imm.hideSoftInputFromWindow(fragment_signin_view_password_edittext.getWindowToken(), 0);
            fragment_signin_view_password_edittext.clearFocus();
        }
    }

    /**
     * The three go* methods start child activities for a result. Each passes intent data marked as
     * coming from the sign-in view, under a fixed extra key the target activity reads, and the
     * result comes back through onActivityResult.
     */
    private void goSignupViewActivity() {
        SignupViewIntentData data = new SignupViewIntentData(ApplicationCommonData.SIGNUP_VIEW_TYPE_SIGNIN_VIEW);
        Intent intent = new Intent(mContext, SignupViewActivity.class);
        intent.putExtra("SignupViewData", data);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNUP_VIEW_ACTIVITY);
    }

    private void goFindIdViewActivity() {
        FindIdViewIntentData data = new FindIdViewIntentData(ApplicationCommonData.FIND_ID_VIEW_TYPE_SIGNIN_VIEW);
        Intent intent = new Intent(mContext, FindIdViewActivity.class);
        intent.putExtra("FindIdViewData", data);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_FIND_ID_VIEW_ACTIVITY);
    }

    private void goFindPasswordViewActivity() {
        FindPasswordViewIntentData data = new FindPasswordViewIntentData(ApplicationCommonData.FIND_PASSWORD_VIEW_TYPE_SIGNIN_VIEW);
        Intent intent = new Intent(mContext, FindPasswordViewActivity.class);
        intent.putExtra("FindPasswordViewData", data);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_FIND_PASSWORD_VIEW_ACTIVITY);
    }

    @Override
    public void onClick(View v) {
        // getTag() is dereferenced directly, so every view registered with this listener needs a
        // tag in the layout.
        if(v.getTag().equals("ID_INPUT_BUTTON")) {
            fragment_signin_view_id_edittext.requestFocus();
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Focus is requested before showSoftInput, because the keyboard is shown for the view
            // that holds focus.
            imm.showSoftInput(fragment_signin_view_id_edittext, 0);
        } else if(v.getTag().equals("PASSWORD_INPUT_BUTTON")) {
            fragment_signin_view_password_edittext.requestFocus();
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(fragment_signin_view_password_edittext, 0);
        } else if(v.getTag().equals("PW_VISIVILIY_BUTTON")) {
            // The check compares against the bare visible-password variation, which is exactly
            // what the else branch sets, so the two branches alternate. The initial combined type
            // never matches, so the first press shows the password. The cursor is moved back to
            // the end after each type change.
            if(fragment_signin_view_password_edittext.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                fragment_signin_view_password_edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                fragment_signin_view_password_edittext.setSelection(fragment_signin_view_password_edittext.getText().length());
                fragment_signin_view_password_visibility_button_iconview.setImageResource(R.drawable.icon_visibility_off_1);
            } else {
                fragment_signin_view_password_edittext.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                fragment_signin_view_password_edittext.setSelection(fragment_signin_view_password_edittext.getText().length());
                fragment_signin_view_password_visibility_button_iconview.setImageResource(R.drawable.icon_visibility_1);
            }
        } else if (v.getTag().equals("AUTO_SIGNIN_BUTTON")) {
            // Toggles the flag and the checkbox image; the flag is read only by setAutoSigninInfo
            // after a successful sign-in.
            if (isAutoSignin) {
                fragment_signin_view_auto_signin_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);
                isAutoSignin = false;
            } else {
                fragment_signin_view_auto_signin_button_checkbox.setImageResource(R.drawable.checkbox_type1_check);
                isAutoSignin = true;
            }
        } else {
            // Only the navigation and sign-in buttons are debounced; the input, visibility and
            // auto-signin branches above are not. A click within MIN_CLICK_INTERVAL milliseconds
            // of the last click recorded on MainApplication is dropped. For example, with an
            // interval of 600 and the last click 200 ms ago, this click is ignored and the
            // timestamp is not updated.
            long delayMilliSecond = ApplicationCommonData.MIN_CLICK_INTERVAL;
            long deltaTime = SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime();
            if (deltaTime < delayMilliSecond) {
                return;
            }
            ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

            if(v.getTag().equals("FIND_ID_BUTTON")) {
                this.hideSoftKeyboard();
                goFindIdViewActivity();
            } else if(v.getTag().equals("FIND_PASSWORD_BUTTON")) {
                this.hideSoftKeyboard();
                goFindPasswordViewActivity();
            } else if(v.getTag().equals("SIGNUP_BUTTON")) {
                this.hideSoftKeyboard();
                goSignupViewActivity();
            } else if(v.getTag().equals("SIGNIN_BUTTON")) {
                // Values are trimmed, so input made only of spaces counts as empty and surrounding
                // spaces are not sent; the button look, by contrast, uses the untrimmed lengths.
                String editValue_id = fragment_signin_view_id_edittext.getText().toString().trim();
                String editValue_password = fragment_signin_view_password_edittext.getText().toString().trim();
                if(editValue_id != null && !editValue_id.equals("") && editValue_password != null && !editValue_password.equals("")) {
                    TxItemTypeSigninData i = new TxItemTypeSigninData(editValue_id, editValue_password);
                    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                    // The JSON string is the single payload for signinData and, on success, the
                    // value that setAutoSigninInfo stores.
                    String json_params = gson.toJson(i);
                    signinData(json_params);
                } else {
                    Toast.makeText(mContext, getString(R.string.common_signin_id_pw_input_empty), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false in every case, so the scroll view still handles the gesture and scrolls.
        // Only a down/up pair that isAClick accepts hides the keyboard, and such taps are
        // debounced by MIN_TOUCH_INTERVAL against a touch timestamp on MainApplication that is
        // separate from the click timestamp.
        if(v.getTag().equals("HIDE_KEYBOARD_AREA")) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mStartX = event.getX();
                    mStartY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float endX = event.getX();
                    float endY = event.getY();
                    if (isAClick(mStartX, endX, mStartY, endY)) {
                        long delayMilliSecond = ApplicationCommonData.MIN_TOUCH_INTERVAL;
                        long deltaTime = SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastTouchTime();
                        if (deltaTime < delayMilliSecond) {
                            return false;
                        }
                        ((MainApplication)mContext).setLastTouchTime(SystemClock.elapsedRealtime());
                        this.hideSoftKeyboard();
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * A tap means neither axis moved more than the threshold: from (100, 200) to (108, 195) the
     * moves are 8 and 5, which counts as a tap; ending at (100, 215) gives a move of 15, which
     * does not.
     */
    private boolean isAClick(float startX, float endX, float startY, float endY) {
        float differenceX = Math.abs(startX - endX);
        float differenceY = Math.abs(startY - endY);
        return !(differenceX > CLICK_ACTION_THRESHOLD || differenceY > CLICK_ACTION_THRESHOLD);
    }

    /**
     * Request and result codes are ignored. If the stored user ID is blank after trimming, the
     * screen stays open. Otherwise a child activity, such as sign-up, left a user signed in, so
     * the host is told to go back just as after a normal sign-in.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            return;
        }

        if(signinViewFragmentListener != null) {
            signinViewFragmentListener.onGoBack(SigninViewFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_VIEW_ACTIVITY_RETURN);
        }
    }
}
