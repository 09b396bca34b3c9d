/*
 * Hosts a form where the user enters a recipient and a unipass code, can mark the entry as
 * default, and then creates, updates or deletes that record through DataModule. The registration
 * type in UnipassRegistrationIntentData picks the mode: type 1031 fills the fields from the edit
 * data and shows the toolbar delete option, and any other type starts blank with delete hidden.
 * Clicks are routed by view tag in onClick, and the complete button leads through
 * doRegistrationNupdate to updateData or uploadData. Each network call shows a progress indicator
 * through MainApplication and then returns control through the listener's onGoBack or by finishing
 * the activity with a result. A user with an empty user id is sent to SigninSelectorActivity
 * instead of saving or deleting.
 */
package com.taldadex.durian.Fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.UnipassEditIntentData;
import com.taldadex.durian.Activities.IntentData.UnipassRegistrationIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeUnipassRegistrationData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.regex.Pattern;

/**
 * Form fragment for one unipass entry; it receives its collaborators through newInstance and
 * handles its own clicks and touches as the listener.
 */
public class UnipassRegistrationFragment extends GenericFragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * Inflated root kept across view re-creation, so onCreateView inflates only once and later
     * calls return the same tree.
     */
    private View mainView;
    /**
     * Supplies the mode (registration type), the record id and, in edit mode, the prefill data;
     * onActivityCreated, the upload callback and doRegistrationNupdate all read it.
     */
    private UnipassRegistrationIntentData unipassRegistrationIntentData;

    /**
     * Host callback for navigation and toolbar changes; every call site checks it for null, so the
     * fragment runs without one, but then it cannot leave the screen through onGoBack.
     */
    private AddressRegistrationFragmentListener addressRegistrationFragmentListener = null;

    /**
     * Record id copied from the intent data in onActivityCreated; deleteAddress sends it to the
     * delete request and shows an access error when it is null or blank.
     */
    private String addressId;

    /**
     * Checkbox state for the default option; onClick toggles it and doRegistrationNupdate reads it
     * only when the record is not already the default.
     */
    private boolean isCheckDefaultAddress = false;

    /**
     * Stored default code of the record: in edit mode it comes from the edit data, otherwise it is
     * set to the "NONE-DEFAULTED" code so the checkbox alone decides.
     */
    private int defaultUnipass = 0;

    private FrameLayout fragment_address_registration_container_recipient_button;
    private EditText fragment_address_registration_container_recipient_edittext;
    private FrameLayout fragment_address_registration_container_post_code_button;
    private TextView fragment_address_registration_container_post_code_button_textview;
    private RelativeLayout fragment_address_registration_container_default_address_button;
    private ImageView fragment_address_registration_container_default_address_button_checkbox;
    private TextView fragment_address_registration_container_default_address_button_textview;
    private FrameLayout fragment_address_registration_complete_button;
    private TextView fragment_address_registration_complete_button_titleview;

    private FrameLayout fragment_unipass_view_bottom_webview_bottom;
    private TextView fragment_unipass_view_bottom_content_text;

    /**
     * Trimmed recipient text; it is filled from edit data on setup and overwritten from the
     * EditText on each save attempt.
     */
    private String addressRecipient;

    /**
     * Touch-down coordinates saved by onTouch and compared on touch-up to tell a tap from a drag.
     */
    private float mStartX;
    private float mStartY;
    // We assume that any click under 10 pixels of movement in all directions is intended to be a click
    private int CLICK_ACTION_THRESHOLD = 10;

    /**
     * Host contract: onGoBack asks the host to leave with the given request code, and
     * onToolbarViewOptionButtons shows or hides the toolbar delete button.
     */
    public interface AddressRegistrationFragmentListener extends GenericFragmentListener {
        public void onGoBack(UnipassRegistrationFragment fragment, int requestCode);
        public void onToolbarViewOptionButtons(UnipassRegistrationFragment fragment, int optionCode);
    }



    /**
     * Builds the fragment and assigns the view item, first-view flag, intent data and listener
     * straight into fields; onActivityCreated needs the intent data to be non-null.
     */
    public static UnipassRegistrationFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView,
                                                       UnipassRegistrationIntentData unipassRegistrationIntentData,
                                                       AddressRegistrationFragmentListener addressRegistrationFragmentListener) {
        UnipassRegistrationFragment fragment = new UnipassRegistrationFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.unipassRegistrationIntentData = unipassRegistrationIntentData;
        fragment.addressRegistrationFragmentListener = addressRegistrationFragmentListener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Inflation runs only while mainView is null; mContext is set to the application context at
     * the same time, and the MainApplication casts elsewhere depend on that.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_unipass_registration, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    /**
     * Binds views and listeners, then sets the form up for edit or create mode; it needs mainView
     * and mContext from onCreateView and the intent data from newInstance.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        MMUtil.log("AddressRegistrationFragment - onActivityCreated()");

        // Resize mode shrinks the window when the keyboard opens, so the lower fields and the
        // complete button stay reachable.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        fragment_address_registration_container_recipient_button = (FrameLayout) mainView.findViewById(R.id.fragment_address_registration_container_recipient_button);
        fragment_address_registration_container_recipient_button.setOnClickListener(this);
        fragment_address_registration_container_recipient_edittext = (EditText) mainView.findViewById(R.id.fragment_address_registration_container_recipient_edittext);
        // Plain single-line text input, with the keyboard action key set to move on to the next
        // field.
        fragment_address_registration_container_recipient_edittext.setInputType(InputType.TYPE_CLASS_TEXT);
        fragment_address_registration_container_recipient_edittext.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        fragment_address_registration_container_post_code_button = (FrameLayout) mainView.findViewById(R.id.fragment_address_registration_container_post_code_button);
        fragment_address_registration_container_post_code_button.setOnClickListener(this);
        fragment_address_registration_container_post_code_button_textview = (TextView) mainView.findViewById(R.id.fragment_address_registration_container_post_code_button_textview);

        fragment_address_registration_container_default_address_button = (RelativeLayout) mainView.findViewById(R.id.fragment_address_registration_container_default_address_button);
        fragment_address_registration_container_default_address_button.setOnClickListener(this);
        fragment_address_registration_container_default_address_button_checkbox = (ImageView) mainView.findViewById(R.id.fragment_address_registration_container_default_address_button_checkbox);
        // The checkbox starts blank; in edit mode it may be switched to checked below.
        fragment_address_registration_container_default_address_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);
        fragment_address_registration_container_default_address_button_textview = (TextView) mainView.findViewById(R.id.fragment_address_registration_container_default_address_button_textview);

        fragment_address_registration_complete_button = (FrameLayout) mainView.findViewById(R.id.fragment_address_registration_complete_button);
        fragment_address_registration_complete_button.setOnClickListener(this);

        fragment_unipass_view_bottom_webview_bottom = mainView.findViewById(R.id.fragment_unipass_view_bottom_webview_bottom);
        fragment_unipass_view_bottom_webview_bottom.setOnClickListener(this);

        fragment_unipass_view_bottom_content_text = (TextView) mainView.findViewById(R.id.fragment_unipass_view_bottom_content_text);

        // FROM_HTML_MODE_LEGACY is passed on API 24 (N) and above; older releases get the
        // one-argument fromHtml, which has no mode flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_unipass_view_bottom_content_text.setText(Html.fromHtml(mContext.getString(R.string.fragment_unipass_registration_add_content), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_unipass_view_bottom_content_text.setText(Html.fromHtml(mContext.getString(R.string.fragment_unipass_registration_add_content)));
        }

        fragment_address_registration_complete_button_titleview = (TextView) mainView.findViewById(R.id.fragment_address_registration_complete_button_titleview);

        // Copied before the mode branch, so deleteAddress has the id in edit mode whatever happens
        // below.
        addressId = unipassRegistrationIntentData.getUnipassId();

        // Type 1031 is the edit path; any other type value takes the create branch at the end.
        if(unipassRegistrationIntentData.getUnipassRegistrationType() == 1031) {
            if(unipassRegistrationIntentData.getUnipassEditIntentData() != null) {
                UnipassEditIntentData unipassEditIntentData = unipassRegistrationIntentData.getUnipassEditIntentData();
                addressRecipient = unipassEditIntentData.getRecipient();
                String unipassCode = unipassEditIntentData.getUnipassCode();
                defaultUnipass = unipassEditIntentData.getDefaultUnipass();

                // Fields are filled only with non-null values, so a missing recipient or code
                // leaves that view as the layout defined it.
                if(addressRecipient!=null)
                    fragment_address_registration_container_recipient_edittext.setText(addressRecipient);
                if (unipassCode!=null)
                    fragment_address_registration_container_post_code_button_textview.setText(unipassCode);

                // The complete button gets its edit title, a sign to the user that saving here
                // updates the existing record.
                fragment_address_registration_complete_button_titleview.setText(mContext.getString(R.string.fragment_address_registration_complete_button_edit_title));

                // If the stored default equals the "NONE-DEFAULTED" code, the checkbox stays blank
                // and can be toggled; any other stored value counts as already default, so the row
                // is locked with a checked box and a different text colour.
                if (defaultUnipass == ((MainApplication) mContext).getAppCodeData().getUnipass().getCode(ApplicationCommonData.ADDRESS_DEFAULT_UNIPASS, "NONE-DEFAULTED")) {
                    fragment_address_registration_container_default_address_button.setClickable(true);
                    fragment_address_registration_container_default_address_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);
                    fragment_address_registration_container_default_address_button_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type16));
                    isCheckDefaultAddress = false;
                } else {
                    // Clickability is switched off so an entry that is already default cannot be
                    // unchecked from this screen; doRegistrationNupdate sends "DEFAULTED" for it
                    // in any case.
                    fragment_address_registration_container_default_address_button.setClickable(false);
                    fragment_address_registration_container_default_address_button_checkbox.setImageResource(R.drawable.checkbox_type1_check);
                    fragment_address_registration_container_default_address_button_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type2));
                    isCheckDefaultAddress = true;
                }

                // Edit mode shows the toolbar delete button, which gives the host a path to
                // deleteAddress.
                if(addressRegistrationFragmentListener != null) {
                    addressRegistrationFragmentListener.onToolbarViewOptionButtons(UnipassRegistrationFragment.this, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_ACTIVE_DELETE);
                }
            } else {
                // The edit type arrived without edit data, so nothing can be shown; the user sees
                // an access error and the host is asked to go back.
                Toast.makeText(mContext, getString(R.string.common_address_access_error), Toast.LENGTH_LONG).show();
                if(addressRegistrationFragmentListener != null) {
                    addressRegistrationFragmentListener.onGoBack(UnipassRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_UNIPASS_REGISTRATION_ACTIVITY_RETURN);
                }
            }
        } else {
            // Create mode starts as not default, so in doRegistrationNupdate the checkbox alone
            // decides the default value sent.
            defaultUnipass = ((MainApplication) mContext).getAppCodeData().getUnipass().getCode(ApplicationCommonData.ADDRESS_DEFAULT_UNIPASS, "NONE-DEFAULTED");
            // A new record has nothing to delete, so the toolbar delete button is hidden.
            if(addressRegistrationFragmentListener != null) {
                addressRegistrationFragmentListener.onToolbarViewOptionButtons(UnipassRegistrationFragment.this, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_GONE_DELETE);
            }
        }


    }

    @Override
    public void onDestroyView () {
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Only logs; back navigation is left to the host.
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

    /**
     * A click on the main toolbar closes the keyboard; other event codes are ignored.
     */
    @Override
    public void onFragmentEvent(int code) {
        switch(code) {
            case ApplicationCommonData.EVENT_TYPE_CLICK_TOOLBAR_MAIN:
                hideSoftKeyboard();
                break;
        }
    }





    /**
     * Sends a new record as JSON and shows a progress indicator that each callback turns off
     * before doing anything else.
     */
    private void uploadData(String jsonStr) {
        ((MainApplication) mContext).progressON(getActivity());
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_UNIPASS_REGISTRATION, jsonStr, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeBaseData resultData) {
                ((MainApplication) mContext).progressOFF(getActivity());
                // Only the success code is handled; any other result code just hides the progress
                // indicator, with no toast and no navigation.
                switch (resultCode) {
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS:
                        Toast.makeText(mContext, getString(R.string.common_unipass_registration_complete), Toast.LENGTH_LONG).show();
                        // Types 1011 and 1041 hand the new id back to the calling activity and
                        // finish it; every other type (1031 included) leaves through the listener
                        // instead.
                        if(unipassRegistrationIntentData.getUnipassRegistrationType() == 1011 ||
                                unipassRegistrationIntentData.getUnipassRegistrationType() == 1041) {
                            returnActivity(resultData.getId());
                        } else {
                            if(addressRegistrationFragmentListener != null) {
                                addressRegistrationFragmentListener.onGoBack(UnipassRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_UNIPASS_REGISTRATION_ACTIVITY_RETURN);
                            }
                        }

                        break;
                }
            }

            // Failure codes map to toasts: server failures show the server message, and packet or
            // sign-in failures also reset the stored user info with init(); local failures and
            // errors show a fixed registration error text.
            @Override
            public void onFailure(int errorCode, String message) {
                ((MainApplication) mContext).progressOFF(getActivity());
                if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast.makeText(mContext, getString(R.string.common_address_registration_error), Toast.LENGTH_LONG).show();
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, getString(R.string.common_address_registration_error), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Sends the edited record under the given id; it needs the id from the intent data and the
     * JSON built in doRegistrationNupdate.
     */
    private void updateData(String id, String jsonStr) {
        ((MainApplication) mContext).progressON(getActivity());
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_UNIPASS_UPDATE, id, jsonStr, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeBaseData resultData) {
                ((MainApplication) mContext).progressOFF(getActivity());

                // The edit-complete toast is shown before resultCode is checked, so it appears for
                // any result this callback receives.
                Toast.makeText(mContext, getString(R.string.common_unipass_editing_complete), Toast.LENGTH_LONG).show();

                // Only success navigates back through the listener; the user then stays on the
                // host's previous screen.
                switch (resultCode) {
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS:
                        if(addressRegistrationFragmentListener != null) {
                            addressRegistrationFragmentListener.onGoBack(UnipassRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_UNIPASS_REGISTRATION_ACTIVITY_RETURN);
                        }
                        break;
                }
            }

            // Like the upload failure handling, plus FAILURE_BACK, which shows the server message
            // and also goes back through the listener.
            @Override
            public void onFailure(int errorCode, String message) {
                ((MainApplication) mContext).progressOFF(getActivity());
                if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                    if(addressRegistrationFragmentListener != null) {
                        addressRegistrationFragmentListener.onGoBack(UnipassRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_UNIPASS_REGISTRATION_ACTIVITY_RETURN);
                    }
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast.makeText(mContext, getString(R.string.common_unipass_editing_error), Toast.LENGTH_LONG).show();
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, getString(R.string.common_unipass_editing_error), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Deletes the record with the given id; the id is concatenated with an empty string before
     * being passed on.
     */
    private void deleteData(String id) {
        ((MainApplication) mContext).progressON(getActivity());
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_UNIPASS_DELETE, id + "", new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeBaseData resultData) {
                ((MainApplication) mContext).progressOFF(getActivity());
                // As in updateData, the delete-complete toast comes before the result code is
                // checked.
                Toast.makeText(mContext, getString(R.string.common_unipass_delete_complete), Toast.LENGTH_LONG).show();

                switch (resultCode) {
                    // On success the toolbar delete button is hidden first and then the host is
                    // asked to go back, both through the same listener.
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS:
                        if(addressRegistrationFragmentListener != null) {
                            addressRegistrationFragmentListener.onToolbarViewOptionButtons(UnipassRegistrationFragment.this, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_GONE_DELETE);
                            addressRegistrationFragmentListener.onGoBack(UnipassRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_UNIPASS_REGISTRATION_ACTIVITY_RETURN);
                        }
                        break;
                }
            }

            // Here the progress indicator is turned off only after the failure toast or navigation
            // has run, at the end of the callback.
            @Override
            public void onFailure(int errorCode, String message) {
                if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                    if(addressRegistrationFragmentListener != null) {
                        addressRegistrationFragmentListener.onGoBack(UnipassRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_UNIPASS_REGISTRATION_ACTIVITY_RETURN);
                    }
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast.makeText(mContext, getString(R.string.common_unipass_delete_error), Toast.LENGTH_LONG).show();
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, getString(R.string.common_unipass_delete_error), Toast.LENGTH_LONG).show();
                }
                ((MainApplication) mContext).progressOFF(getActivity());
            }
        });
    }



    /**
     * Validates the form, works out the default value, builds the transfer object and calls
     * updateData in edit mode or uploadData otherwise; any validation failure shows a toast and
     * returns before a request is made.
     */
    private void doRegistrationNupdate() {
        // The text is trimmed here, so a recipient of only spaces becomes empty and fails the next
        // check.
        addressRecipient = fragment_address_registration_container_recipient_edittext.getText().toString().trim();

        if(addressRecipient == null || addressRecipient.trim().equals("")) {
            Toast.makeText(mContext, getString(R.string.common_unipass_recipient_error), Toast.LENGTH_LONG).show();
            return;
        }

        // The code is read from a TextView that onClick focuses for keyboard entry, so it holds
        // whatever the user typed.
        String unipassCode = fragment_address_registration_container_post_code_button_textview.getText().toString().trim();
        if(unipassCode == null || unipassCode.trim().equals("")) {
            Toast.makeText(mContext, getString(R.string.common_unipass_unipass_code_error), Toast.LENGTH_LONG).show();
            return;
        }

        // The pattern needs one of the characters p, | or P, then any single character, then
        // exactly 11 digits, 13 characters in all. For example "P012345678901" matches (P, then
        // '0', then "12345678901"), while "P12345678901" fails because only 10 digits follow the
        // second character.
        boolean unipassCodeCheck = Pattern.matches("^[p|P].\\d{11}$", unipassCode);

        if(!unipassCodeCheck) {
            Toast.makeText(mContext, getString(R.string.common_unipass_input_check_error), Toast.LENGTH_LONG).show();
            return;
        }

        ((MainApplication) mContext).getAppCodeData().getConfigData().getCode(ApplicationCommonData.CONFIG_COUNTRY, "KR");

        ((MainApplication) mContext).getAppCodeData().getUnipass().getCode(ApplicationCommonData.ADDRESS_DEFAULT_UNIPASS, "NONE-DEFAULTED");

        // An entry already default (stored value not equal to "NONE-DEFAULTED") is always sent as
        // "DEFAULTED"; otherwise the checkbox state picks "DEFAULTED" or "NONE-DEFAULTED".
        int defaultUnipassValue = 0;
        if (defaultUnipass != ((MainApplication) mContext).getAppCodeData().getUnipass().getCode(ApplicationCommonData.ADDRESS_DEFAULT_UNIPASS, "NONE-DEFAULTED")) {
            defaultUnipassValue = ((MainApplication) mContext).getAppCodeData().getUnipass().getCode(ApplicationCommonData.ADDRESS_DEFAULT_UNIPASS, "DEFAULTED");
        } else {
            if(isCheckDefaultAddress) {
                defaultUnipassValue = ((MainApplication) mContext).getAppCodeData().getUnipass().getCode(ApplicationCommonData.ADDRESS_DEFAULT_UNIPASS, "DEFAULTED");
            } else {
                defaultUnipassValue = ((MainApplication) mContext).getAppCodeData().getUnipass().getCode(ApplicationCommonData.ADDRESS_DEFAULT_UNIPASS, "NONE-DEFAULTED");
            }

        }

        // The recipient, code and default value go into one transfer object that Gson turns into
        // the request body.
        TxItemTypeUnipassRegistrationData txItemUnipassRegistrationData = new TxItemTypeUnipassRegistrationData(addressRecipient, unipassCode, defaultUnipassValue);

        // Same mode test as in onActivityCreated; the edit data is checked again before use.
        if(unipassRegistrationIntentData.getUnipassRegistrationType() == 1031) {
            if(unipassRegistrationIntentData.getUnipassEditIntentData() != null) {
                // The update date is copied from the edit data so the record's date goes back with
                // the update request.
                txItemUnipassRegistrationData.setUpdateDate(unipassRegistrationIntentData.getUnipassEditIntentData().getUpdateDate());

                // Date fields are written as year-month-day 'T' hour:minute:second.millis followed
                // by a numeric zone offset.
                Gson gson = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create();
                String jsonStr = gson.toJson(txItemUnipassRegistrationData);

                // The update is keyed by the id from the intent data, not by the addressId field,
                // although onActivityCreated set both from the same getter.
                updateData(unipassRegistrationIntentData.getUnipassId(), jsonStr);
            } else {
                Toast.makeText(mContext, getString(R.string.common_address_access_error), Toast.LENGTH_LONG).show();
                if(addressRegistrationFragmentListener != null) {
                    addressRegistrationFragmentListener.onGoBack(UnipassRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_UNIPASS_REGISTRATION_ACTIVITY_RETURN);
                }
            }
        } else {
            // The create path uses the same date format as the update path.
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                    .create();
            String jsonStr = gson.toJson(txItemUnipassRegistrationData);

            uploadData(jsonStr);
        }
    }

    /**
     * Public entry for deleting the shown record; a signed-out user goes to sign-in first, and a
     * missing id leads to an access error and a return through the listener.
     */
    public void deleteAddress() {
        // An empty user id, after trimming, is treated as signed out.
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            if(addressId == null || addressId.trim().equals("")) {
                Toast.makeText(mContext, getString(R.string.common_address_access_error), Toast.LENGTH_LONG).show();
                if(addressRegistrationFragmentListener != null) {
                    addressRegistrationFragmentListener.onGoBack(UnipassRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_UNIPASS_REGISTRATION_ACTIVITY_RETURN);
                }
            } else {
                deleteData(addressId);
            }
        }
    }


    /**
     * Hides the keyboard only when one of the two input views has focus; if neither is focused the
     * call does nothing.
     */
    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        if(fragment_address_registration_container_recipient_edittext.isFocused()) {
            imm.hideSoftInputFromWindow(fragment_address_registration_container_recipient_edittext.getWindowToken(), 0);
        } else if(fragment_address_registration_container_post_code_button_textview.isFocused()) {
            imm.hideSoftInputFromWindow(fragment_address_registration_container_post_code_button_textview.getWindowToken(), 0);
        }
    }


    /**
     * The selector is started from the fragment, so its result comes back to this fragment's
     * onActivityResult under the sign-in request code.
     */
    private void goSigninSelectorActivity(int signinSelectorType) {
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(signinSelectorType);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }


    /**
     * Puts the registration type and the new id into the result intent and closes the host
     * activity, so the caller gets the new record's id.
     */
    private void returnActivity(String id) {
        UnipassRegistrationIntentData arrivalUnipassRegistrationData = new UnipassRegistrationIntentData(unipassRegistrationIntentData.getUnipassRegistrationType(), id);

        Intent backIntent = new Intent();
        backIntent.putExtra("ReturnAddressRegistrationData", arrivalUnipassRegistrationData);
        // The unipass return constant is passed as the result code, so the caller has to compare
        // against that value rather than RESULT_OK.
        getActivity().setResult(ApplicationCommonData.INTENT_REQUEST_CODE_UNIPASS_REGISTRATION_ACTIVITY_RETURN, backIntent);
        getActivity().finish();
    }




    /**
     * Dispatches on the string tag of the clicked view, so each view registered with this listener
     * needs a non-null tag or getTag().equals throws.
     */
    @Override
    public void onClick(View view) {
        // The default toggle is handled before the click throttle, so fast repeated taps all
        // toggle it. When the row was made non-clickable in edit mode, this branch does not run.
        if (view.getTag().equals("DEFAULT_ADDRESS_BUTTON")) {
            hideSoftKeyboard();
            if(isCheckDefaultAddress) {
                fragment_address_registration_container_default_address_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);
                isCheckDefaultAddress = false;
            } else {
                fragment_address_registration_container_default_address_button_checkbox.setImageResource(R.drawable.checkbox_type1_check);
                isCheckDefaultAddress = true;
            }
        } else {
            // App-wide throttle: the last click time lives in MainApplication and is shared by
            // other screens. A click arriving less than MIN_CLICK_INTERVAL after the last accepted
            // one is dropped, and an accepted click records the current time.
            if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL)
                return;
            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
            // The recipient button focuses the EditText and asks the input method to show the
            // keyboard for it.
            if (view.getTag().equals("RECIPIENT_INPUT_BUTTON")) {
                fragment_address_registration_container_recipient_edittext.requestFocus();
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(fragment_address_registration_container_recipient_edittext, 0);
            } else if (view.getTag().equals("UNIPASS_CODE_INPUT_BUTTON")) {
                fragment_address_registration_container_post_code_button_textview.requestFocus();
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(fragment_address_registration_container_post_code_button_textview, 0);
            }  else if (view.getTag().equals("REGISTRATION_COMPLETE_BUTTON")) {
                if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                    goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
                } else {
                    doRegistrationNupdate();
                }
                hideSoftKeyboard();
            } else if (view.getTag().equals("UNIPASS_WEB_BUTTON")) {
                hideSoftKeyboard();
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=kr.go.kcs.mobile.pubservice"));
                    // NEW_TASK is added because the activity is started from the application
                    // context, not from an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Handles touches only on the view tagged "HIDE_KEYBOARD_AREA" and always returns false, so
     * the touch still reaches other handlers.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getTag().equals("HIDE_KEYBOARD_AREA")) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mStartX = motionEvent.getX();
                    mStartY = motionEvent.getY();
                    break;
                // On release the movement since touch-down is measured; only a tap, not a drag,
                // hides the keyboard, and the same app-wide click throttle as onClick applies.
                case MotionEvent.ACTION_UP:
                    float endX = motionEvent.getX();
                    float endY = motionEvent.getY();
                    if (isAClick(mStartX, endX, mStartY, endY)) {
                        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL)
                            return false;
                        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

                        hideSoftKeyboard();
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * A tap is a move of at most CLICK_ACTION_THRESHOLD on each axis, with the bound included. For
     * example, a move of 10 by 3 counts as a tap, while 10.5 by 0 does not.
     */
    private boolean isAClick(float startX, float endX, float startY, float endY) {
        float differenceX = Math.abs(startX - endX);
        float differenceY = Math.abs(startY - endY);
        return !(differenceX > CLICK_ACTION_THRESHOLD || differenceY > CLICK_ACTION_THRESHOLD);
    }


    /**
     * Reacts only to the sign-in selector's return code and reads the returned selector data from
     * the "SigninSelectorDataReturn" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                SigninSelectorIntentData signinSelectorIntentDataReturn = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");
                if(signinSelectorIntentDataReturn != null) {
                    signinSelectorIntentDataReturn.getSigninSelectorType();
                }
            }
        }
    }




}
