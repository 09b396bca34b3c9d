/*
 * Shows a form for creating or editing an address (title, recipient, phone, post code, street
 * address, optional detail line, default flag) and sends it through DataModule as a registration,
 * update or delete request. When editing, onActivityCreated binds every view and prefills the form
 * from the intent data. After that, onClick routes taps by view tag: it focuses a field, opens
 * PostCodeViewActivity, or validates and submits through doRegistrationNupdate. onActivityResult
 * writes the chosen post code and address back into the form. Outcomes reach the host through the
 * listener's onGoBack, or through returnActivity, which finishes the activity with a result. Taps
 * are throttled by a last-click time kept on MainApplication and shared with other screens.
 */
package com.taldadex.durian.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taldadex.durian.Activities.IntentData.AddressEditIntentData;
import com.taldadex.durian.Activities.IntentData.AddressRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.PostCodeViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.PostCodeViewActivity;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeAddressRegistrationData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

/**
 * Serves as its own click and touch listener. Both handlers call equals on view.getTag(), so every
 * view wired to this listener needs a non-null tag matching one of the strings checked below.
 */
public class AddressRegistrationFragment extends GenericFragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * Inflated on the first onCreateView call and kept afterwards. The same view is returned if
     * the fragment's view is created again, so the views looked up in onActivityCreated stay
     * attached to it.
     */
    private View mainView;

    //ScrollView
    private ScrollView fragment_address_registration_scrollview;

    //Layouts
    private FrameLayout fragment_address_registration_container_title_button;
    private FrameLayout fragment_address_registration_container_recipient_button;
    private FrameLayout fragment_address_registration_container_phone_button;
    private FrameLayout fragment_address_registration_container_post_code_button;
    private FrameLayout fragment_address_registration_container_address1_button;
    private FrameLayout fragment_address_registration_container_address2_button;
    private FrameLayout fragment_address_registration_container_get_post_code_button;
    private RelativeLayout fragment_address_registration_container_default_address_button;
    private FrameLayout fragment_address_registration_complete_button;

    //TextViews
    private EditText fragment_address_registration_container_title_edittext;
    private EditText fragment_address_registration_container_recipient_edittext;
    private EditText fragment_address_registration_container_phone_edittext;
    private TextView fragment_address_registration_container_post_code_button_textview;
    private TextView fragment_address_registration_container_address1_button_textview;
    private EditText fragment_address_registration_container_address2_button_edittext;
    private TextView fragment_address_registration_container_default_address_button_textview;

    //ImageViews
    private ImageView fragment_address_registration_container_default_address_button_checkbox;

    //Listener
    private AddressRegistrationFragmentListener addressRegistrationFragmentListener = null;

    //Intent Data
    private AddressRegistrationIntentData addressRegistrationIntentData;
    /**
     * Copied from the intent data in onActivityCreated. deleteAddress refuses to send a request
     * while it is null or blank.
     */
    private String addressId;
    private String addressTitle;
    private String addressRecipient;
    private String addressPhone;
    /**
     * Mirrors the checkbox image. It is flipped by the default-address button and read in
     * doRegistrationNupdate to choose which default code is sent.
     */
    private boolean isCheckDefaultAddress = false;
    /**
     * Default code the address had when the screen opened. Edit mode reads it from the edit data;
     * a new address gets the NONE-DEFAULTED code. Comparing it with that code tells whether the
     * address was already the default.
     */
    private int defaultAddress = 0;

    //Screen Touch Event
    private float mStartX;
    private float mStartY;
    /**
     * Largest movement in pixels, on each axis separately, for a touch to count as a tap. For
     * example, down at (100,200) and up at (108,205) is a tap, but up at (100,215) is not.
     */
    private int CLICK_ACTION_THRESHOLD = 10;

    /**
     * Stores the base fields, the intent data and the listener. The intent data must not be null:
     * onActivityCreated, the upload callback and doRegistrationNupdate all read it without a
     * check.
     */
    public static AddressRegistrationFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, AddressRegistrationIntentData addressRegistrationIntentData, AddressRegistrationFragmentListener addressRegistrationFragmentListener) {

        AddressRegistrationFragment f = new AddressRegistrationFragment();

        f.fragmentViewItem = fragmentViewItem;
        f.isFirstView = isFirstView;
        f.addressRegistrationIntentData = addressRegistrationIntentData;
        f.addressRegistrationFragmentListener = addressRegistrationFragmentListener;

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only once. mContext is the application context, and the rest of the class casts
        // it to MainApplication for codes, user info, progress and click timing.
        if (mainView == null) {

            // Inflate the layout for this fragment
            mainView = inflater.inflate(R.layout.fragment_address_registration, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        MMUtil.log("AddressRegistrationFragment - onActivityCreated()");

        // Adjust-resize shrinks the window when the keyboard opens, so the scroll view can still
        // bring the lower fields into view.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        fragment_address_registration_scrollview = (ScrollView) mainView.findViewById(R.id.fragment_address_registration_scrollview);
        // onTouch acts only on views carrying this tag. A tap on empty scroll space then hides the
        // keyboard.
        fragment_address_registration_scrollview.setTag("HIDE_KEYBOARD_AREA");
        fragment_address_registration_scrollview.setOnTouchListener(this);


        // Each row container is clickable, so tapping anywhere in the row focuses its EditText and
        // opens the keyboard through onClick.
        fragment_address_registration_container_title_button = (FrameLayout) mainView.findViewById(R.id.fragment_address_registration_container_title_button);
        fragment_address_registration_container_title_button.setOnClickListener(this);

        fragment_address_registration_container_title_edittext = (EditText) mainView.findViewById(R.id.fragment_address_registration_container_title_edittext);
        fragment_address_registration_container_title_edittext.setInputType(InputType.TYPE_CLASS_TEXT);
        fragment_address_registration_container_title_edittext.setImeOptions(EditorInfo.IME_ACTION_NEXT);


        fragment_address_registration_container_recipient_button = (FrameLayout) mainView.findViewById(R.id.fragment_address_registration_container_recipient_button);
        fragment_address_registration_container_recipient_button.setOnClickListener(this);

        fragment_address_registration_container_recipient_edittext = (EditText) mainView.findViewById(R.id.fragment_address_registration_container_recipient_edittext);
        fragment_address_registration_container_recipient_edittext.setInputType(InputType.TYPE_CLASS_TEXT);
        fragment_address_registration_container_recipient_edittext.setImeOptions(EditorInfo.IME_ACTION_NEXT);


        fragment_address_registration_container_phone_button = (FrameLayout) mainView.findViewById(R.id.fragment_address_registration_container_phone_button);
        fragment_address_registration_container_phone_button.setOnClickListener(this);

        fragment_address_registration_container_phone_edittext = (EditText) mainView.findViewById(R.id.fragment_address_registration_container_phone_edittext);
        // The formatting watcher inserts separators as the number is typed, so the phone string
        // read at submit time may contain them.
        fragment_address_registration_container_phone_edittext.setInputType(InputType.TYPE_CLASS_PHONE);
        fragment_address_registration_container_phone_edittext.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        fragment_address_registration_container_phone_edittext.addTextChangedListener(new PhoneNumberFormattingTextWatcher());


        fragment_address_registration_container_post_code_button = (FrameLayout) mainView.findViewById(R.id.fragment_address_registration_container_post_code_button);
        fragment_address_registration_container_post_code_button.setOnClickListener(this);

        // Post code and street address are plain TextViews. They are filled only from edit data or
        // from the post-code lookup result, never typed directly.
        fragment_address_registration_container_post_code_button_textview = (TextView) mainView.findViewById(R.id.fragment_address_registration_container_post_code_button_textview);


        fragment_address_registration_container_address1_button = (FrameLayout) mainView.findViewById(R.id.fragment_address_registration_container_address1_button);
        fragment_address_registration_container_address1_button.setOnClickListener(this);

        fragment_address_registration_container_address1_button_textview = (TextView) mainView.findViewById(R.id.fragment_address_registration_container_address1_button_textview);


        fragment_address_registration_container_address2_button = (FrameLayout) mainView.findViewById(R.id.fragment_address_registration_container_address2_button);
        fragment_address_registration_container_address2_button.setOnClickListener(this);

        // Free-text detail line. It is also overwritten with the building name returned from the
        // post-code lookup.
        fragment_address_registration_container_address2_button_edittext = (EditText) mainView.findViewById(R.id.fragment_address_registration_container_address2_button_edittext);
        fragment_address_registration_container_address2_button_edittext.setInputType(InputType.TYPE_CLASS_TEXT);
        fragment_address_registration_container_address2_button_edittext.setImeOptions(EditorInfo.IME_ACTION_NEXT);


        fragment_address_registration_container_get_post_code_button = (FrameLayout) mainView.findViewById(R.id.fragment_address_registration_container_get_post_code_button);
        fragment_address_registration_container_get_post_code_button.setOnClickListener(this);


        fragment_address_registration_container_default_address_button = (RelativeLayout) mainView.findViewById(R.id.fragment_address_registration_container_default_address_button);
        fragment_address_registration_container_default_address_button.setOnClickListener(this);

        fragment_address_registration_container_default_address_button_checkbox = (ImageView) mainView.findViewById(R.id.fragment_address_registration_container_default_address_button_checkbox);
        // Starts unchecked; the edit branch below may switch it to checked and lock it.
        fragment_address_registration_container_default_address_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);

        fragment_address_registration_container_default_address_button_textview = (TextView) mainView.findViewById(R.id.fragment_address_registration_container_default_address_button_textview);


        fragment_address_registration_complete_button = (FrameLayout) mainView.findViewById(R.id.fragment_address_registration_complete_button);
        fragment_address_registration_complete_button.setOnClickListener(this);


        // Read for both modes, so deleteAddress has the id even if prefill fails.
        addressId = addressRegistrationIntentData.getAddressId();

        // 1031: editing an existing address
        if(addressRegistrationIntentData.getAddressRegistrationType() == ApplicationCommonData.ADDRESS_REGISTRATION_TYPE_EDIT) {

            // Edit mode without edit data has nothing to prefill, so it shows the access error and
            // asks the host to go back.
            if(addressRegistrationIntentData.getAddressEditIntentData() != null) {

                AddressEditIntentData addressEditIntentData = addressRegistrationIntentData.getAddressEditIntentData();

                addressTitle = addressEditIntentData.getTitle();
                addressRecipient = addressEditIntentData.getRecipient();
                addressPhone = addressEditIntentData.getPhone();

                String addressPostCode = addressEditIntentData.getPostalCode();
                String address1 = addressEditIntentData.getStreetAddress();
                String address2 = addressEditIntentData.getStreetAddressOptional();

                // Kept so that doRegistrationNupdate can tell whether this address was already the
                // default.
                defaultAddress = addressEditIntentData.getDefaultAddress();

                // Null fields are skipped and keep the layout's initial text.
                if (addressTitle != null)
                    fragment_address_registration_container_title_edittext.setText(addressTitle);

                if (addressRecipient != null)
                    fragment_address_registration_container_recipient_edittext.setText(addressRecipient);

                if (addressPhone != null)
                    fragment_address_registration_container_phone_edittext.setText(addressPhone);

                if (addressPostCode != null)
                    fragment_address_registration_container_post_code_button_textview.setText(addressPostCode);

                if (address1 != null)
                    fragment_address_registration_container_address1_button_textview.setText(address1);

                if (address2 != null)
                    fragment_address_registration_container_address2_button_edittext.setText(address2);

                // The code is looked up in the app code table by group ADDRESS_DEFAULT_ADDRESS and
                // name NONE-DEFAULTED. A non-default address gets an enabled, unchecked box. An
                // address that is already the default is shown checked, in the other text colour,
                // and made non-clickable, so the toggle cannot unset it.
                if (defaultAddress == ((MainApplication) mContext).getAppCodeData().getAddress().getCode(ApplicationCommonData.ADDRESS_DEFAULT_ADDRESS, "NONE-DEFAULTED")) {
                    fragment_address_registration_container_default_address_button.setClickable(true);
                    fragment_address_registration_container_default_address_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);
                    fragment_address_registration_container_default_address_button_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type16));
                    isCheckDefaultAddress = false;

                } else {
                    fragment_address_registration_container_default_address_button.setClickable(false);
                    fragment_address_registration_container_default_address_button_checkbox.setImageResource(R.drawable.checkbox_type1_check);
                    fragment_address_registration_container_default_address_button_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type2));
                    isCheckDefaultAddress = true;
                }

                // Only an existing address can be deleted, so edit mode shows the delete option
                // and the new-address branch hides it.
                if(addressRegistrationFragmentListener != null)
                    addressRegistrationFragmentListener.onToolbarViewOptionButtons(AddressRegistrationFragment.this, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_ACTIVE_DELETE);

            }
            else {

                Toast.makeText(mContext, getString(R.string.common_address_access_error), Toast.LENGTH_LONG).show();

                //Return
                if(addressRegistrationFragmentListener != null)
                    addressRegistrationFragmentListener.onGoBack(AddressRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_REGISTRATION_ACTIVITY_RETURN);
            }
        }
        else {

            // A new address starts as not-default, which lets the checkbox alone decide the
            // default code sent in doRegistrationNupdate.
            defaultAddress = ((MainApplication) mContext).getAppCodeData().getAddress().getCode(ApplicationCommonData.ADDRESS_DEFAULT_ADDRESS, "NONE-DEFAULTED");

            if(addressRegistrationFragmentListener != null)
                addressRegistrationFragmentListener.onToolbarViewOptionButtons(AddressRegistrationFragment.this, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_GONE_DELETE);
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
     * Only logs; nothing is saved or discarded when back is pressed.
     */
    @Override
    public void onBackPressed() {
        MMUtil.log("AddressRegistrationFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log("AddressRegistrationFragment - onFragmentSelected()");
    }

    @Override
    public void onFragmentDeselected() {
        MMUtil.log("AddressRegistrationFragment - onFragmentDeselected()");
    }

    @Override
    public void onFragmentEvent(int tabCode) {

        // A tap on the main toolbar hides the keyboard from whichever field has focus.
        if (tabCode == ApplicationCommonData.EVENT_TYPE_CLICK_TOOLBAR_MAIN) {
            hideSoftKeyboard();
        }
    }

    /**
     * Posts the JSON as a new address and shows the app's progress indicator until a callback
     * turns it off. On success it shows a completion toast, then either finishes the activity with
     * the new id or asks the host to go back, depending on the registration type.
     */
    private void uploadData(final String jsonData) {

        ((MainApplication) mContext).progressON(getActivity());

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADDRESS_REGISTRATION, jsonData, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeBaseData resultArrayList) {

                ((MainApplication) mContext).progressOFF(getActivity());

                // A non-success code here only hides progress. The form keeps its contents so the
                // user can submit again.
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                    Toast.makeText(mContext, getString(R.string.common_address_registration_complete), Toast.LENGTH_LONG).show();

                    // Type 1011 and the transaction-purchase type finish the activity with the new
                    // address id as the result. Every other type just goes back through the
                    // listener.
                    if(addressRegistrationIntentData.getAddressRegistrationType() == 1011 || addressRegistrationIntentData.getAddressRegistrationType() == ApplicationCommonData.ADDRESS_REGISTRATION_TYPE_TRANSACTION_PURCHASE)
                        returnActivity(resultArrayList.getId());
                    else {

                        //Return
                        if(addressRegistrationFragmentListener != null)
                            addressRegistrationFragmentListener.onGoBack(AddressRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_REGISTRATION_ACTIVITY_RETURN);
                    }
                }
            }

            @Override
            public void onFailure(int error, String errorMessage) {

                ((MainApplication) mContext).progressOFF(getActivity());

                // Plain failures show the server message. Packet and sign-in failures also reset
                // the stored user info with init(). Generic failure and error show a fixed
                // registration-error string. Any other code only hides progress.
                if(error == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {

                    Toast.makeText(mContext, errorMessage,Toast.LENGTH_LONG).show();
                }
                else if(error == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {

                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                }
                else if(error == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {

                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                }
                else if(error == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {

                    Toast.makeText(mContext, getString(R.string.common_address_registration_error), Toast.LENGTH_LONG).show();
                }
                else if(error == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {

                    Toast.makeText(mContext, getString(R.string.common_address_registration_error), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Sends the JSON as an update for the given id, with the same progress handling as uploadData.
     * Only the success result code sends the host back; the form stays on any other code.
     */
    private void updateData(String id, final String jsonData) {

        ((MainApplication) mContext).progressON(getActivity());

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADDRESS_UPDATE, id, jsonData, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeBaseData resultArrayList) {

                ((MainApplication) mContext).progressOFF(getActivity());

                Toast.makeText(mContext, getString(R.string.common_address_editing_complete), Toast.LENGTH_LONG).show();

                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                    //Return
                    if(addressRegistrationFragmentListener != null)
                        addressRegistrationFragmentListener.onGoBack(AddressRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_REGISTRATION_ACTIVITY_RETURN);
                }
            }

            @Override
            public void onFailure(int error, String errorMessage) {

                ((MainApplication) mContext).progressOFF(getActivity());

                // FAILURE_BACK is handled here but not in uploadData. It shows the server message
                // and also leaves the screen, so the user is not left on an address that cannot be
                // edited.
                if(error == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {

                    Toast.makeText(mContext, errorMessage,Toast.LENGTH_LONG).show();
                }
                else if(error == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {

                    Toast.makeText(mContext, errorMessage,Toast.LENGTH_LONG).show();

                    //Return
                    if(addressRegistrationFragmentListener != null)
                        addressRegistrationFragmentListener.onGoBack(AddressRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_REGISTRATION_ACTIVITY_RETURN);
                }
                else if(error == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {

                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                }
                else if(error == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {

                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                }
                else if(error == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {

                    Toast.makeText(mContext, getString(R.string.common_address_editing_error), Toast.LENGTH_LONG).show();
                }
                else if(error == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {

                    Toast.makeText(mContext, getString(R.string.common_address_editing_error), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Sends a delete for the id as a string. On success it hides the toolbar delete option before
     * going back, since the address no longer exists.
     */
    private void deleteData(String id) {

        ((MainApplication) mContext).progressON(getActivity());

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADDRESS_DELETE, id+"", new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeBaseData resultArrayList) {

                ((MainApplication) mContext).progressOFF(getActivity());

                Toast.makeText(mContext, getString(R.string.common_address_delete_complete), Toast.LENGTH_LONG).show();

                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                    if(addressRegistrationFragmentListener != null) {
                        addressRegistrationFragmentListener.onToolbarViewOptionButtons(AddressRegistrationFragment.this, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_GONE_DELETE);

                        //Return
                        addressRegistrationFragmentListener.onGoBack(AddressRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_REGISTRATION_ACTIVITY_RETURN);
                    }
                }
            }

            // Classifies failure codes the same way as updateData, with delete-specific fallback
            // messages. Progress is hidden after the toast here rather than first.
            @Override
            public void onFailure(int error, String errorMessage) {

                if(error == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {

                    Toast.makeText(mContext, errorMessage,Toast.LENGTH_LONG).show();
                }
                else if(error == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {

                    Toast.makeText(mContext, errorMessage,Toast.LENGTH_LONG).show();

                    //Return
                    if(addressRegistrationFragmentListener != null)
                        addressRegistrationFragmentListener.onGoBack(AddressRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_REGISTRATION_ACTIVITY_RETURN);
                }
                else if(error == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {

                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                }
                else if(error == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {

                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                }
                else if(error == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {

                    Toast.makeText(mContext, getString(R.string.common_address_delete_error), Toast.LENGTH_LONG).show();
                }
                else if(error == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {

                    Toast.makeText(mContext, getString(R.string.common_address_delete_error), Toast.LENGTH_LONG).show();
                }

                ((MainApplication) mContext).progressOFF(getActivity());
            }
        });
    }

    /**
     * Reads and trims each field and stops at the first empty required one with its own toast,
     * checking title, recipient, phone, post code and street address in that order; the detail
     * line is optional. For example, a filled title with a spaces-only recipient shows the
     * recipient error and sends nothing. Otherwise it builds the request body and updates in edit
     * mode or uploads in every other mode.
     */
    private void doRegistrationNupdate() {

        addressTitle = fragment_address_registration_container_title_edittext.getText().toString().trim();

        // getText().toString() does not return null, so it is the empty test that rejects input.
        // Trimming first means a spaces-only entry counts as empty.
        if (addressTitle == null || addressTitle.trim().equals("")) {

            Toast.makeText(mContext,getString(R.string.common_address_title_error),Toast.LENGTH_LONG).show();
            return;
        }

        addressRecipient = fragment_address_registration_container_recipient_edittext.getText().toString().trim();

        if (addressRecipient == null || addressRecipient.trim().equals("")) {

            Toast.makeText(mContext,getString(R.string.common_address_recipient_error),Toast.LENGTH_LONG).show();
            return;
        }

        addressPhone = fragment_address_registration_container_phone_edittext.getText().toString().trim();

        if (addressPhone == null || addressPhone.trim().equals("")) {

            Toast.makeText(mContext,getString(R.string.common_address_phone_error),Toast.LENGTH_LONG).show();
            return;
        }


        String addressPostCode = fragment_address_registration_container_post_code_button_textview.getText().toString().trim();

        if (addressPostCode == null || addressPostCode.trim().equals("")) {

            Toast.makeText(mContext,getString(R.string.common_address_postal_code_error),Toast.LENGTH_LONG).show();
            return;
        }

        String address1 = fragment_address_registration_container_address1_button_textview.getText().toString().trim();

        if (address1 == null || address1.trim().equals("")) {

            Toast.makeText(mContext,getString(R.string.common_address_street_address_error),Toast.LENGTH_LONG).show();
            return;
        }

        String address2 = fragment_address_registration_container_address2_button_edittext.getText().toString().trim();

        // Codes are looked up by group key and name. Country comes from the config group under the
        // name KR, so the country value is not taken from the form.
        int country = ((MainApplication) mContext).getAppCodeData().getConfigData().getCode(ApplicationCommonData.CONFIG_COUNTRY, "KR");
        // The next statement replaces this value. If the address was not the default on entry, the
        // checkbox decides: checked sends the DEFAULTED code, unchecked sends NONE-DEFAULTED. If
        // it already was the default, DEFAULTED is sent, since the locked checkbox cannot be
        // cleared.
        int defaultAddressType = ((MainApplication) mContext).getAppCodeData().getAddress().getCode(ApplicationCommonData.ADDRESS_DEFAULT_ADDRESS, "NONE-DEFAULTED");

        // An address that is already the default stays the default
        if(defaultAddress == ((MainApplication) mContext).getAppCodeData().getAddress().getCode(ApplicationCommonData.ADDRESS_DEFAULT_ADDRESS, "NONE-DEFAULTED"))
            defaultAddressType = isCheckDefaultAddress ? ((MainApplication) mContext).getAppCodeData().getAddress().getCode(ApplicationCommonData.ADDRESS_DEFAULT_ADDRESS, "DEFAULTED") : ((MainApplication) mContext).getAppCodeData().getAddress().getCode(ApplicationCommonData.ADDRESS_DEFAULT_ADDRESS, "NONE-DEFAULTED");
        else
            defaultAddressType = ((MainApplication) mContext).getAppCodeData().getAddress().getCode(ApplicationCommonData.ADDRESS_DEFAULT_ADDRESS, "DEFAULTED");

        // Title, recipient and phone come from the fields assigned above; post code and street
        // address come from the local values checked above.
        TxItemTypeAddressRegistrationData txItemTypeAddressRegistrationData = new TxItemTypeAddressRegistrationData(country, addressTitle, addressRecipient, addressPhone, addressPostCode, address1, defaultAddressType);

        // A blank detail line is sent as an empty string.
        if (address2 != null && !address2.trim().equals(""))
            txItemTypeAddressRegistrationData.setStreetAddressOptional(address2);
        else
            txItemTypeAddressRegistrationData.setStreetAddressOptional("");

        // City and province are always sent as empty strings; the form has no fields for them.
        txItemTypeAddressRegistrationData.setCity("");
        txItemTypeAddressRegistrationData.setProvince("");

        if(addressRegistrationIntentData.getAddressRegistrationType() == ApplicationCommonData.ADDRESS_REGISTRATION_TYPE_EDIT) {

            if(addressRegistrationIntentData.getAddressEditIntentData() != null) {

                // Copies the update date from the loaded record into the request body.
                txItemTypeAddressRegistrationData.setUpdateDate(addressRegistrationIntentData.getAddressEditIntentData().getUpdateDate());

                // Dates in the JSON are written as year-month-day, T, hours:minutes:seconds,
                // milliseconds and a numeric zone offset such as +0900.
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                Gson gson = gsonBuilder.create();

                String jsonData = gson.toJson(txItemTypeAddressRegistrationData);

                // Uses the intent's address id, the same value copied into addressId.
                updateData(addressRegistrationIntentData.getAddressId(), jsonData);
            }
            else {

                Toast.makeText(mContext, getString(R.string.common_address_access_error), Toast.LENGTH_LONG).show();

                //Return
                if(addressRegistrationFragmentListener != null)
                    addressRegistrationFragmentListener.onGoBack(AddressRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_REGISTRATION_ACTIVITY_RETURN);
            }
        }
        else {

            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            Gson gson = gsonBuilder.create();

            String jsonData = gson.toJson(txItemTypeAddressRegistrationData);

            uploadData(jsonData);
        }

        return;
    }

    /**
     * Public entry point for deleting the shown address. A blank user id opens sign-in instead. A
     * blank addressId shows the access error and goes back. Otherwise it sends the delete.
     */
    public void deleteAddress() {

        if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {

            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        }
        else {

            if(addressId == null || addressId.trim().equals("")) {

                Toast.makeText(mContext, getString(R.string.common_address_access_error), Toast.LENGTH_LONG).show();

                //Return
                if(addressRegistrationFragmentListener != null)
                    addressRegistrationFragmentListener.onGoBack(AddressRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_REGISTRATION_ACTIVITY_RETURN);
            }
            else {

                deleteData(addressId);
            }
        }
    }

    /**
     * Uses the window token of the first focused field among the four editable ones. If none of
     * them has focus, nothing is hidden.
     */
    private void hideSoftKeyboard(){

        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (fragment_address_registration_container_title_edittext.isFocused())
            inputMethodManager.hideSoftInputFromWindow(fragment_address_registration_container_title_edittext.getWindowToken(), 0);
        else if (fragment_address_registration_container_recipient_edittext.isFocused())
            inputMethodManager.hideSoftInputFromWindow(fragment_address_registration_container_recipient_edittext.getWindowToken(), 0);
        else if (fragment_address_registration_container_phone_edittext.isFocused())
            inputMethodManager.hideSoftInputFromWindow(fragment_address_registration_container_phone_edittext.getWindowToken(), 0);
        else if (fragment_address_registration_container_address2_button_edittext.isFocused())
            inputMethodManager.hideSoftInputFromWindow(fragment_address_registration_container_address2_button_edittext.getWindowToken(), 0);
    }

    /**
     * onActivityResult recognises the lookup by this request code, then checks that the returned
     * view type matches the one sent here.
     */
    private void goPostCodeViewActivity() {

        PostCodeViewIntentData postCodeViewIntentData = new PostCodeViewIntentData(ApplicationCommonData.POST_CODE_VIEW_TYPE_ADDRESS_REGISTRATION);

        Intent i = new Intent(mContext, PostCodeViewActivity.class);
        i.putExtra("PostCodeViewData", postCodeViewIntentData);

        startActivityForResult(i, ApplicationCommonData.INTENT_REQUEST_CODE_POST_CODE_VIEW_ACTIVITY);
    }

    private void goSigninSelectorActivity(int type) {

        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(type);

        Intent i = new Intent(mContext, SigninSelectorActivity.class);
        i.putExtra("SigninSelectorData", signinSelectorIntentData);

        startActivityForResult(i, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /**
     * Wraps the registration type and the new address id in fresh intent data, sets it as the
     * activity result under the return code, and finishes the hosting activity.
     */
    private void returnActivity(String returnData) {

        AddressRegistrationIntentData returnAddressRegistrationIntentData = new AddressRegistrationIntentData(addressRegistrationIntentData.getAddressRegistrationType(), returnData);

        Intent i = new Intent();
        i.putExtra("ReturnAddressRegistrationData", returnAddressRegistrationIntentData);
        getActivity().setResult(ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_REGISTRATION_ACTIVITY_RETURN, i);
        getActivity().finish();
    }


    @Override
    public void onClick(View view) {

        // The default toggle is handled before the click throttle, so rapid taps are never ignored
        // here. It flips isCheckDefaultAddress and swaps the checkbox image. When the address is
        // already the default, the container was made non-clickable, so this branch does not run.
        if (view.getTag().equals("DEFAULT_ADDRESS_BUTTON")) {

            hideSoftKeyboard();

            if(isCheckDefaultAddress)  {

                fragment_address_registration_container_default_address_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);
                isCheckDefaultAddress = false;
            }
            else {

                fragment_address_registration_container_default_address_button_checkbox.setImageResource(R.drawable.checkbox_type1_check);
                isCheckDefaultAddress = true;
            }
        }
        else {

            // Ignore repeated clicks within 600 ms
            if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL)
                return;
            else
                ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

            // Focusing a field does not open the keyboard, so showSoftInput is called on the field
            // that just got focus.
            if (view.getTag().equals("TITLE_INPUT_BUTTON")) {

                fragment_address_registration_container_title_edittext.requestFocus();

                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(fragment_address_registration_container_title_edittext, 0);
            }
            else if (view.getTag().equals("RECIPIENT_INPUT_BUTTON")) {

                fragment_address_registration_container_recipient_edittext.requestFocus();

                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(fragment_address_registration_container_recipient_edittext, 0);
            }
            else if (view.getTag().equals("PHONE_INPUT_BUTTON")) {

                fragment_address_registration_container_phone_edittext.requestFocus();

                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(fragment_address_registration_container_phone_edittext, 0);
            }
            else if (view.getTag().equals("ADDRESS_INPUT_BUTTON")) {

                // While no post code is set, the street-address row opens the post-code lookup.
                // Once a code is set, the row moves focus to the editable detail line instead.
                String postCode = fragment_address_registration_container_post_code_button_textview.getText().toString().trim();

                if(postCode == null || postCode.trim().equals("")) {

                    goPostCodeViewActivity();
                    hideSoftKeyboard();
                }
                else {

                    fragment_address_registration_container_address2_button_edittext.requestFocus();

                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(fragment_address_registration_container_address2_button_edittext, 0);
                }
            }
            else if (view.getTag().equals("POST_CODE_INPUT_BUTTON")) {

                // Opens the lookup only when the post code is empty. An existing code is changed
                // through the get-post-code button, which always opens the lookup.
                String postCode = fragment_address_registration_container_post_code_button_textview.getText().toString().trim();

                if(postCode == null || postCode.trim().equals("")) {

                    goPostCodeViewActivity();
                }

                hideSoftKeyboard();
            }
            else if (view.getTag().equals("GET_POST_CODE_BUTTON")) {

                goPostCodeViewActivity();
                hideSoftKeyboard();
            }
            else if (view.getTag().equals("REGISTRATION_COMPLETE_BUTTON")) {

                // Submitting needs a signed-in user. A blank user id opens sign-in and skips
                // validation entirely.
                if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {

                    goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
                }
                else {

                    doRegistrationNupdate();
                }

                hideSoftKeyboard();
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Returns false in every case so the scroll view still gets the events and scrolls
        // normally. On touch-up, a tap on empty space hides the keyboard. It is subject to the
        // same shared click throttle as onClick, so a tap just after a button press does nothing.
        if (view.getTag().equals("HIDE_KEYBOARD_AREA")) {

             switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mStartX = event.getX();
                    mStartY = event.getY();
                    break;
                case MotionEvent.ACTION_UP: {

                    float endX = event.getX();
                    float endY = event.getY();

                    if (isAClick(mStartX, endX, mStartY, endY)) {

                        if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL)
                            return false;
                        else
                            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

                        hideSoftKeyboard();
                    }

                    break;
                }
                default:
                    break;
            }
        }

        return false;
    }


    /**
     * Both axes must move no more than CLICK_ACTION_THRESHOLD. A move of exactly 10 still counts
     * as a click, because the test is strictly greater than.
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
     * Only a COMPLETE result from the post-code lookup changes the form. The RETURN result,
     * sign-in results and other request codes leave the fields as they are.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {

            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {

                SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");

                if(signinSelectorIntentData != null) {

                    signinSelectorIntentData.getSigninSelectorType();
                }
            }
        }
        else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_POST_CODE_VIEW_ACTIVITY) {

            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_POST_CODE_VIEW_ACTIVITY_RETURN) {
            }
            else if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_POST_CODE_VIEW_ACTIVITY_COMPLETE) {

                PostCodeViewIntentData returnPostCodeViewIntentData = (PostCodeViewIntentData) data.getSerializableExtra("ReturnPostCodeViewData");

                if(returnPostCodeViewIntentData != null) {

                    // Ignores lookup results sent for a different view type.
                    if (returnPostCodeViewIntentData.getPostCodeViewType() == ApplicationCommonData.POST_CODE_VIEW_TYPE_ADDRESS_REGISTRATION) {

                        MMUtil.log("AddressRegistrationFragment - Return : " + returnPostCodeViewIntentData.getReturnPostCodeData() + " ... " + returnPostCodeViewIntentData.getReturnAddressData());

                        String usedAddress1 = fragment_address_registration_container_address1_button_textview.getText().toString().trim();

                        // The lookup result replaces post code, street address and detail only
                        // when the returned street address differs from the one shown after
                        // trimming. Choosing the same address again, even with a trailing space,
                        // keeps the detail text the user typed.
                        if(usedAddress1 != null && !usedAddress1.trim().equals(returnPostCodeViewIntentData.getReturnAddressData().trim())) {
                            if (returnPostCodeViewIntentData.getReturnPostCodeData() != null)
                                fragment_address_registration_container_post_code_button_textview.setText(returnPostCodeViewIntentData.getReturnPostCodeData().trim());

                            if (returnPostCodeViewIntentData.getReturnAddressData() != null)
                                fragment_address_registration_container_address1_button_textview.setText(returnPostCodeViewIntentData.getReturnAddressData().trim());

                            if (returnPostCodeViewIntentData.getReturnBuildingNameData() != null)
                                fragment_address_registration_container_address2_button_edittext.setText(returnPostCodeViewIntentData.getReturnBuildingNameData().trim());
                        }
                    }
                }
            }
        }
    }


    /**
     * Host callbacks added to GenericFragmentListener. onGoBack passes the return request code,
     * and onToolbarViewOptionButtons passes whether the delete option should be active or gone.
     */
    public interface AddressRegistrationFragmentListener extends GenericFragmentListener {

        void onGoBack(AddressRegistrationFragment fragment, int onActionType);
        void onToolbarViewOptionButtons(AddressRegistrationFragment fragment, int toolbarViewOptionType);
    }
}
