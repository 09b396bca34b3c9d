/*
 * Lets a user ask for a forgotten account id by e-mail. The typed address is trimmed, turned into
 * JSON and sent through DataModule as a find-id request. onActivityCreated must run after
 * onCreateView, because it looks up each child view in the cached mainView and registers this
 * fragment as their click and touch listener. onClick routes clicks by view tag, taps on the
 * scroll view close the keyboard in onTouch, and a successful reply swaps the input area for the
 * result area, whose done button hands control back through the listener. Click and touch debounce
 * times are kept on MainApplication, so other screens that use them share them.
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
import com.taldadex.durian.Activities.IntentData.FindIdViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeFindAccountData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class FindIdViewFragment extends GenericFragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * The host implements this to leave the screen. onGoBack receives this fragment and the return
     * code sent when the done button is clicked.
     */
    public interface FindIdViewFragmentListener extends GenericFragmentListener {
        void onGoBack(FindIdViewFragment fragment, int event);
    }
    /**
     * May be null when the host passes none; a done click then only records the debounce time.
     */
    private FindIdViewFragmentListener findIdViewFragmentListener = null;

    private View mainView;
    private RelativeLayout fragment_find_id_view_area;
    private ScrollView fragment_find_id_view_scrollview;
    private FrameLayout fragment_find_id_view_email_input_button;
    private EditText fragment_find_id_view_email_edittext;
    private FrameLayout fragment_find_id_view_find_button;
    private TextView fragment_find_id_view_find_button_textview;
    private LinearLayout fragment_find_id_view_result_area;
    private FrameLayout fragment_find_id_view_result_done_button;
    /**
     * A tap here only raises hiddenTouchCount and skips the click debounce in onClick.
     */
    private FrameLayout fragment_find_id_view_find_button_hidden;

    private FindIdViewIntentData findIdViewIntentData;

    /**
     * Position of the last ACTION_DOWN on the scroll view, compared with ACTION_UP to tell a tap
     * from a drag.
     */
    private float mStartX;
    private float mStartY;
    /**
     * Largest movement, in pixels on either axis, that still counts as a tap.
     */
    private int CLICK_ACTION_THRESHOLD = 10;

    private int hiddenTouchCount = 0;

    /**
     * Values are assigned straight to fields of the new instance rather than stored in a Bundle,
     * so they exist only on this object.
     */
    public static FindIdViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, FindIdViewIntentData findIdViewIntentData, FindIdViewFragmentListener findIdViewFragmentListener) {
        FindIdViewFragment findIdViewFragment = new FindIdViewFragment();
        findIdViewFragment.fragmentViewItem = fragmentViewItem;
        findIdViewFragment.isFirstView = isFirstView;
        findIdViewFragment.findIdViewIntentData = findIdViewIntentData;
        findIdViewFragment.findIdViewFragmentListener = findIdViewFragmentListener;
        return findIdViewFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view tree is inflated once and returned again on later calls. mContext is the
        // application context, which later code casts to MainApplication.
        if(this.mainView == null) {
            this.mainView = inflater.inflate(R.layout.fragment_find_id_view, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Resize mode shrinks the window while the keyboard is open, so the scroll view can still
        // reach the e-mail field and the buttons.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        fragment_find_id_view_area = (RelativeLayout)mainView.findViewById(R.id.fragment_find_id_view_area);
        fragment_find_id_view_area.setVisibility(View.VISIBLE);

        fragment_find_id_view_scrollview = (ScrollView)mainView.findViewById(R.id.fragment_find_id_view_scrollview);
        // onTouch matches this tag to recognise the scroll view.
        fragment_find_id_view_scrollview.setTag("HIDE_KEYBOARD_AREA");
        fragment_find_id_view_scrollview.setOnTouchListener(this);

        fragment_find_id_view_email_input_button = (FrameLayout)mainView.findViewById(R.id.fragment_find_id_view_email_input_button);
        fragment_find_id_view_email_input_button.setOnClickListener(this);

        fragment_find_id_view_email_edittext = (EditText)mainView.findViewById(R.id.fragment_find_id_view_email_edittext);
        fragment_find_id_view_email_edittext.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        fragment_find_id_view_email_edittext.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        BaseInputConnection mInputConnection = new BaseInputConnection(fragment_find_id_view_email_edittext, true);
        // Highlight the find button only while an e-mail is entered
        fragment_find_id_view_email_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Length counts spaces, so an entry of only spaces still highlights the button
                // even though doFind will refuse it.
                if(s.length() > 0) {
                    fragment_find_id_view_find_button.setBackgroundResource(R.drawable.ripple_button_type_1006_2);
                    fragment_find_id_view_find_button_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type1));
                } else {
                    fragment_find_id_view_find_button.setBackgroundResource(R.drawable.ripple_button_type_2_1);
                    fragment_find_id_view_find_button_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type1006));
                }
            }
        });

        fragment_find_id_view_find_button = (FrameLayout)mainView.findViewById(R.id.fragment_find_id_view_find_button);
        fragment_find_id_view_find_button.setOnClickListener(this);
        fragment_find_id_view_find_button_textview = (TextView)mainView.findViewById(R.id.fragment_find_id_view_find_button_textview);

        fragment_find_id_view_result_area = (LinearLayout)mainView.findViewById(R.id.fragment_find_id_view_result_area);
        // The result area starts hidden, and only a successful reply in findData shows it.
        fragment_find_id_view_result_area.setVisibility(View.GONE);

        fragment_find_id_view_result_done_button = (FrameLayout)mainView.findViewById(R.id.fragment_find_id_view_result_done_button);
        fragment_find_id_view_result_done_button.setOnClickListener(this);

        fragment_find_id_view_find_button_hidden = (FrameLayout)mainView.findViewById(R.id.fragment_find_id_view_find_button_hidden);
        fragment_find_id_view_find_button_hidden.setOnClickListener(this);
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
        MMUtil.log("FindIdViewFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log("FindIdViewFragment - onFragmentSelected()");
        // isInitLoadedContents comes from GenericFragment; the first selection sets it to true and
        // later selections leave it as it is.
        if(isInitLoadedContents == false) {
            isInitLoadedContents = true;
        }
    }

    @Override
    public void onFragmentDeselected() {

    }

    @Override
    public void onFragmentEvent(int eventCode) {
        // A tap on the main toolbar closes the keyboard.
        if(eventCode == ApplicationCommonData.EVENT_TYPE_CLICK_TOOLBAR_MAIN) {
            this.hideSoftKeyboard();
        }
    }

    /**
     * Shows the progress indicator, then sends params as a find-id request. Each callback turns
     * the indicator off before anything else, so it goes away whichever way the reply arrives.
     */
    private void findData(String params) {
        ((MainApplication)mContext).progressON(getActivity());
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_FIND_ID, params, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int resultType, DataItemTypeBaseData resultData) {
                ((MainApplication)mContext).progressOFF(getActivity());
                // Any other code in onResult only stops the progress indicator and leaves the form
                // on screen.
                if(resultType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    fragment_find_id_view_area.setVisibility(View.GONE);
                    fragment_find_id_view_result_area.setVisibility(View.VISIBLE);
                    hideSoftKeyboard();
                }
            }

            @Override
            public void onFailure(int resultType, String message) {
                ((MainApplication)mContext).progressOFF(getActivity());
                // Reply-level failures show the server's message, and the packet failure resets
                // the stored user info first. Network failure and error share one generic message,
                // and any other code only stops the indicator.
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
     * Closes the keyboard through the e-mail field's window token, then clears focus so the field
     * no longer holds the cursor.
     */
    private void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(fragment_find_id_view_email_edittext.getWindowToken(), 0);
        fragment_find_id_view_email_edittext.clearFocus();
    }

    private void doFind()
    {
        String emailStr = fragment_find_id_view_email_edittext.getText().toString();
        emailStr = emailStr.trim();
        if(emailStr == null || emailStr.equals(""))
        {
            Toast.makeText(mContext, getString(R.string.common_find_id_pw_email_input_empty), Toast.LENGTH_LONG).show();
            return;
        }

        TxItemTypeFindAccountData txItemTypeFindAccountData = new TxItemTypeFindAccountData(emailStr);
        // The date pattern only affects Date-typed fields that Gson serializes; the JSON string
        // goes to findData unchanged.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        String params = gson.toJson(txItemTypeFindAccountData);
        findData(params);
    }

    @Override
    public void onClick(View view) {
        // Every view routed here must carry a tag, because getTag() is dereferenced without a
        // check. The e-mail and hidden buttons are handled before the debounce.
        if(view.getTag().equals("EMAIL_INPUT_BUTTON"))
        {
            // Focus is requested first because showSoftInput attaches the keyboard to the focused
            // field.
            fragment_find_id_view_email_edittext.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(fragment_find_id_view_email_edittext, 0);
        }
        else if(view.getTag().equals("FIND_BUTTON_HIDDEN"))
        {
            hiddenTouchCount++;
        }
        else {
            // Ignore repeated clicks within 600 ms
            if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
                return;
            }

            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

            // The click time is recorded before dispatch. A find or done click therefore blocks
            // further debounced clicks for the interval, including on any screen that reads the
            // same time from MainApplication.
            if(view.getTag().equals("FIND_BUTTON"))
            {
                this.doFind();
            }
            else if(view.getTag().equals("FIND_DONE_BUTTON")) {
                // The return code tells the host which screen finished.
                if (findIdViewFragmentListener != null) {
                    findIdViewFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_FIND_ID_VIEW_ACTIVITY_RETURN);
                }
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if(view.getTag().equals("HIDE_KEYBOARD_AREA"))
        {
            // Only down and up do anything: down records the start point, and up decides whether
            // the touch was a tap.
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
                    // For example, down at (100,200) and up at (104,207) is a tap, while up at
                    // (105,215) has moved 15 on y, counts as a drag and leaves the keyboard open.
                    // Taps closer together than MIN_TOUCH_INTERVAL are ignored, using a touch time
                    // kept apart from the click time.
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

        // Returning false leaves the event unconsumed, so the scroll view's own scrolling still
        // runs.
        return false;
    }
}
