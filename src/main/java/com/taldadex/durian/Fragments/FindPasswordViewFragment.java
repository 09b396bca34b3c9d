/*
 * Lets a user ask for a forgotten password by e-mail. The typed address is trimmed, turned into
 * JSON and sent through DataModule as a find-password request. onActivityCreated depends on
 * onCreateView having filled mainView, because it looks up each widget there and registers this
 * fragment as their click and touch listener. onClick routes button clicks by view tag, onTouch
 * closes the keyboard on taps over the scroll view, and a successful reply hides the form and
 * shows the result area, whose done button returns control through the listener. The click and
 * touch debounce times are stored on MainApplication and shared with other screens.
 */
package com.taldadex.durian.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taldadex.durian.Activities.IntentData.FindPasswordViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeFindAccountData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class FindPasswordViewFragment extends GenericFragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * The host implements onGoBack to close this screen; it receives the fragment and the
     * find-password return code.
     */
    public interface FindPasswordViewFragmentListener extends GenericFragmentListener {
        void onGoBack(FindPasswordViewFragment fragment, int event);
    }
    /**
     * Null when the host supplies none, and the done button then only records the click time.
     */
    private FindPasswordViewFragmentListener findPasswordViewFragmentListener = null;

    private View mainView;
    private RelativeLayout fragment_find_password_view_area;
    private ScrollView fragment_find_password_view_scrollview;
    private FrameLayout fragment_find_password_view_email_input_button;
    private EditText fragment_find_password_view_email_edittext;
    private FrameLayout fragment_find_password_view_find_button;
    private TextView fragment_find_password_view_find_button_textview;
    private LinearLayout fragment_find_password_view_result_area;
    private FrameLayout fragment_find_password_view_result_done_button;

    private FindPasswordViewIntentData findPasswordViewIntentData;

    /**
     * Where the last ACTION_DOWN landed on the scroll view, used on ACTION_UP to separate taps
     * from drags.
     */
    private float mStartX;
    private float mStartY;
    /**
     * Movement limit in pixels on each axis for a touch to count as a tap.
     */
    private int CLICK_ACTION_THRESHOLD = 10;

    /**
     * The arguments are kept in fields of the new object, not in a Bundle, so they exist only on
     * this instance.
     */
    public static FindPasswordViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, FindPasswordViewIntentData findPasswordViewIntentData, FindPasswordViewFragmentListener findPasswordViewFragmentListener) {
        FindPasswordViewFragment findPasswordViewFragment = new FindPasswordViewFragment();
        findPasswordViewFragment.fragmentViewItem = fragmentViewItem;
        findPasswordViewFragment.isFirstView = isFirstView;
        findPasswordViewFragment.findPasswordViewIntentData = findPasswordViewIntentData;
        findPasswordViewFragment.findPasswordViewFragmentListener = findPasswordViewFragmentListener;
        return findPasswordViewFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation happens only on the first call and the same tree is returned afterwards.
        // mContext is set to the application context, which later code casts to MainApplication.
        if(this.mainView == null) {
            this.mainView = inflater.inflate(R.layout.fragment_find_password_view, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With resize mode the window shrinks for the keyboard, keeping the field and buttons
        // reachable by scrolling.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        fragment_find_password_view_area = (RelativeLayout)mainView.findViewById(R.id.fragment_find_password_view_area);
        fragment_find_password_view_area.setVisibility(View.VISIBLE);

        fragment_find_password_view_scrollview = (ScrollView)mainView.findViewById(R.id.fragment_find_password_view_scrollview);
        // This tag is how onTouch recognises the scroll view.
        fragment_find_password_view_scrollview.setTag("HIDE_KEYBOARD_AREA");
        fragment_find_password_view_scrollview.setOnTouchListener(this);

        fragment_find_password_view_email_input_button = (FrameLayout)mainView.findViewById(R.id.fragment_find_password_view_email_input_button);
        fragment_find_password_view_email_input_button.setOnClickListener(this);

        fragment_find_password_view_email_edittext = (EditText)mainView.findViewById(R.id.fragment_find_password_view_email_edittext);
        fragment_find_password_view_email_edittext.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        fragment_find_password_view_email_edittext.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        BaseInputConnection mInputConnection = new BaseInputConnection(fragment_find_password_view_email_edittext, true);
        // Highlight the find button only while an e-mail is entered
        fragment_find_password_view_email_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces count toward the length, so whitespace alone lights the button even
                // though doFind rejects it.
                if(s.length() > 0) {
                    fragment_find_password_view_find_button.setBackgroundResource(R.drawable.ripple_button_type_1006_2);
                    fragment_find_password_view_find_button_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type1));
                } else {
                    fragment_find_password_view_find_button.setBackgroundResource(R.drawable.ripple_button_type_2_1);
                    fragment_find_password_view_find_button_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type1006));
                }
            }
        });

        fragment_find_password_view_find_button = (FrameLayout)mainView.findViewById(R.id.fragment_find_password_view_find_button);
        fragment_find_password_view_find_button.setOnClickListener(this);
        fragment_find_password_view_find_button_textview = (TextView)mainView.findViewById(R.id.fragment_find_password_view_find_button_textview);

        fragment_find_password_view_result_area = (LinearLayout)mainView.findViewById(R.id.fragment_find_password_view_result_area);
        // Hidden until findData gets a successful reply.
        fragment_find_password_view_result_area.setVisibility(View.GONE);

        fragment_find_password_view_result_done_button = (FrameLayout)mainView.findViewById(R.id.fragment_find_password_view_result_done_button);
        fragment_find_password_view_result_done_button.setOnClickListener(this);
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
        MMUtil.log("FindPasswordViewFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log("FindPasswordViewFragment - onFragmentSelected()");
        // The inherited isInitLoadedContents flag turns true on the first selection and stays true
        // after that.
        if(isInitLoadedContents == false) {
            isInitLoadedContents = true;
        }
    }

    @Override
    public void onFragmentDeselected() {

    }

    @Override
    public void onFragmentEvent(int eventCode) {
        // Clicking the main toolbar closes the keyboard.
        if(eventCode == ApplicationCommonData.EVENT_TYPE_CLICK_TOOLBAR_MAIN) {
            this.hideSoftKeyboard();
        }
    }

    /**
     * Turns the progress indicator on, then sends params as a find-password request. Both
     * callbacks switch the indicator off first, so it disappears on any reply.
     */
    private void findData(String params) {
        ((MainApplication)mContext).progressON(getActivity());
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_FIND_PASSWORD, params, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int resultType, DataItemTypeBaseData resultData) {
                ((MainApplication)mContext).progressOFF(getActivity());
                // Other codes in onResult leave the form visible and only stop the progress
                // indicator.
                if(resultType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    fragment_find_password_view_area.setVisibility(View.GONE);
                    fragment_find_password_view_result_area.setVisibility(View.VISIBLE);
                    hideSoftKeyboard();
                }
            }

            @Override
            public void onFailure(int resultType, String message) {
                ((MainApplication)mContext).progressOFF(getActivity());
                // Reply-level failures show the server's message, and the packet failure also
                // resets the stored user info. Network failure and error show one shared generic
                // message, and unknown codes only stop the indicator.
                if (resultType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                } else if( resultType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET ) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                } else if (resultType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                } else if (resultType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Uses the e-mail field's window token to close the keyboard, then drops the field's focus.
     */
    private void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(fragment_find_password_view_email_edittext.getWindowToken(), 0);
        fragment_find_password_view_email_edittext.clearFocus();
    }

    private void doFind()
    {
        String emailStr = fragment_find_password_view_email_edittext.getText().toString();
        emailStr = emailStr.trim();
        if(emailStr == null || emailStr.equals(""))
        {
            Toast.makeText(mContext, getString(R.string.common_find_id_pw_email_input_empty), Toast.LENGTH_LONG).show();
            return;
        }

        TxItemTypeFindAccountData txItemTypeFindAccountData = new TxItemTypeFindAccountData(emailStr);
        // The date pattern matters only for Date-typed fields Gson meets; findData receives the
        // JSON string as built.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        String params = gson.toJson(txItemTypeFindAccountData);
        findData(params);
    }

    @Override
    public void onClick(View view) {
        // getTag() is dereferenced directly, so each view routed here needs a tag. The e-mail
        // button is handled before the debounce.
        if(view.getTag().equals("EMAIL_INPUT_BUTTON"))
        {
            // Focus is requested before the keyboard is shown, because showSoftInput targets the
            // focused field.
            fragment_find_password_view_email_edittext.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(fragment_find_password_view_email_edittext, 0);
        }
        else {
            // Ignore repeated clicks within 600 ms
            if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
                return;
            }

            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

            // The click time is stored before dispatch, so a find or done click also holds off
            // debounced clicks on any screen that reads the same time from MainApplication.
            if(view.getTag().equals("FIND_BUTTON"))
            {
                this.doFind();
            }
            else if(view.getTag().equals("FIND_DONE_BUTTON")) {
                // The return code tells the host that the find-password screen finished.
                if (findPasswordViewFragmentListener != null) {
                    findPasswordViewFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_FIND_PASSWORD_VIEW_ACTIVITY_RETURN);
                }
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if(view.getTag().equals("HIDE_KEYBOARD_AREA"))
        {
            // ACTION_DOWN stores the start point, ACTION_UP judges the gesture, and other actions
            // fall through unchanged.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    mStartX = motionEvent.getX();
                    mStartY = motionEvent.getY();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    float offsetX = motionEvent.getX();
                    float offsetY = motionEvent.getY();
                    float differenceX = Math.abs(mStartX - offsetX);
                    float differenceY = Math.abs(mStartY - offsetY);
                    // A drag is not a tap
                    if (differenceX > CLICK_ACTION_THRESHOLD || differenceY > CLICK_ACTION_THRESHOLD) {
                        break;
                    }
                    // For example, down at (50,80) and up at (58,86) stays within 10 on both axes
                    // and is a tap, while up at (62,80) moves 12 on x and is a drag. Taps closer
                    // together than MIN_TOUCH_INTERVAL are skipped, using a touch time separate
                    // from the click time.
                    if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastTouchTime() < ApplicationCommonData.MIN_TOUCH_INTERVAL) {
                        return false;
                    }
                    ((MainApplication) mContext).setLastTouchTime(SystemClock.elapsedRealtime());
                    hideSoftKeyboard();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    break;
                }
            }
        }

        // The event is never consumed here, so the scroll view keeps its normal scrolling.
        return false;
    }
}
