/*
 * Bottom sheet dialog that verifies an email address in two server round trips through DataModule.
 * Tapping the view tagged EMAIL_CERTIFICATION_BUTTON checks the typed address and requests a code.
 * A successful reply stores the returned id and address in receiveEmailId and receiveEmailAddress
 * and unlocks the code field. Tapping the view tagged EMAIL_CERT_EXE rechecks those values and
 * posts the stored id with the entered code. The listener gets true or false depending on the
 * reply body, and either report dismisses the sheet. onCreateView must run before any click, since
 * it sets mContext and binds every view the handlers touch.
 */
package com.taldadex.durian.BottomSheet;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeEmailCodeData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeEmailCodeAuthData;
import com.taldadex.durian.DataModule.TxItemTypeEmailCodeData;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class EmailCertBottomSheet extends GenericBottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Attached only through newInstance. While it is null, onEmailCertBottomSheetExecution does
     * nothing, including not dismissing the sheet.
     */
    private EmailCertBottomSheetListener emailCertBottomSheetListener = null;
    private ShopBuyNowBottomSheetData shopBuyNowBottomSheetData;

    private View mainView;

    private FrameLayout fragment_signup_view_container_email_input_button;
    private EditText fragment_signup_view_container_email_edittext;
    private FrameLayout fragment_signup_view_container_email_certification_button;

    private FrameLayout fragment_signup_view_container_code_input_button;
    private FrameLayout fragment_signup_view_container_code_execution;
    private TextView fragment_signup_view_container_code_titleview;
    private EditText fragment_signup_view_container_code_edittext;

    /**
     * This and receiveEmailId stay empty until a send-code request succeeds. onClick reads an
     * empty id as "no code sent yet". Each later successful send overwrites both values, so only
     * the most recent code request can be verified.
     */
    private String receiveEmailAddress = "";
    private String receiveEmailId = "";

    public static EmailCertBottomSheet newInstance(EmailCertBottomSheetListener emailCertBottomSheetListener) {

        EmailCertBottomSheet emailCertBottomSheet = new EmailCertBottomSheet();
        emailCertBottomSheet.emailCertBottomSheetListener = emailCertBottomSheetListener;

        return emailCertBottomSheet;
    }

    /**
     * Receives the sheet itself and the result flag; the call is made just before the sheet
     * dismisses itself.
     */
    public interface EmailCertBottomSheetListener {
        void onEmailCertBottomSheet(EmailCertBottomSheet emailCertBottomSheet, boolean isSuccess);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is cached, so a repeated onCreateView returns the same view without
        // rebinding listeners or resetting the code field state.
        if(mainView == null) {

            mainView = inflater.inflate(R.layout.bottom_sheet_email_cert, container, false);
            // onClick casts this to MainApplication for the click guard, so clicks depend on this
            // assignment having run.
            mContext = getActivity().getApplicationContext();

            // The Material sheet container is looked up inside a layout callback, once the view
            // sits in the dialog. The listener is not removed, so this body runs on every layout
            // pass.
            mainView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {

                            FrameLayout bottomSheet = ((BottomSheetDialog) getDialog()).findViewById(com.google.android.material.R.id.design_bottom_sheet);

                            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                            // With hideable false, dragging the sheet down cannot hide it.
                            behavior.setHideable(false);
                            behavior.addBottomSheetCallback(
                                    new BottomSheetBehavior.BottomSheetCallback() {

                                        @Override
                                        public void onStateChanged(@NonNull View view, int newState) {

                                        }

                                        @Override
                                        public void onSlide(@NonNull View view, float slideOffset) {

                                        }
                                    }
                            );
                        }
                    }
            );

            initView();
        }

        return mainView;
    }

    /**
     * Registers this fragment as click listener on four frames. Which branch of onClick a frame
     * reaches depends only on its tag from the layout, not on its id.
     */
    @Override
    protected void initView() {

        fragment_signup_view_container_email_input_button = mainView.findViewById(R.id.fragment_signup_view_container_email_input_button);
        fragment_signup_view_container_email_input_button.setOnClickListener(this);

        fragment_signup_view_container_email_edittext = mainView.findViewById(R.id.fragment_signup_view_container_email_edittext);
        fragment_signup_view_container_email_edittext.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        fragment_signup_view_container_email_edittext.setImeOptions(EditorInfo.IME_ACTION_DONE);

        fragment_signup_view_container_email_certification_button = mainView.findViewById(R.id.fragment_signup_view_container_email_certification_button);
        fragment_signup_view_container_email_certification_button.setOnClickListener(this);

        fragment_signup_view_container_code_input_button = mainView.findViewById(R.id.fragment_signup_view_container_code_input_button);
        fragment_signup_view_container_code_input_button.setOnClickListener(this);

        fragment_signup_view_container_code_execution = mainView.findViewById(R.id.fragment_signup_view_container_code_execution);
        fragment_signup_view_container_code_execution.setOnClickListener(this);

        fragment_signup_view_container_code_titleview = mainView.findViewById(R.id.fragment_signup_view_container_code_titleview);

        fragment_signup_view_container_code_edittext = mainView.findViewById(R.id.fragment_signup_view_container_code_edittext);
        // A plain text class, so the field accepts letters as well as digits.
        fragment_signup_view_container_code_edittext.setInputType(InputType.TYPE_CLASS_TEXT);
        fragment_signup_view_container_code_edittext.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    @Override
    public void onBackPressed() {

        MMUtil.log("ShopBuyNowBottomSheet - onBackPressed()");
    }

    /**
     * The last click time is kept on the application object, so it is shared with any other code
     * reading or writing it. With a 600 ms interval, a click at 10,000 ms is recorded and a click
     * at 10,400 ms returns early without updating the stamp. A click at 10,650 ms is then
     * accepted.
     */
    @Override
    public void onClick(View view) {

        // 연속 클릭 방지 (600ms)
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The checks run in this order: address present and well formed, a code already requested,
        // typed address equal to the stored one, code entered. Any failure shows a toast and
        // returns before a request is made.
        if (view.getTag().equals("EMAIL_CERT_EXE")) {
            String signup_email_address = fragment_signup_view_container_email_edittext.getText().toString().trim();

            // 1. 이메일 주소 입력값 검사
            if (signup_email_address == null || signup_email_address.equals("")) {

                Toast.makeText(mContext, getString(R.string.common_signup_email_input_empty), Toast.LENGTH_LONG).show();

                return;
            } else if (!Patterns.EMAIL_ADDRESS.matcher(signup_email_address).matches()) {

                Toast.makeText(mContext, getString(R.string.common_signup_email_input_error), Toast.LENGTH_LONG).show();

                return;
            }

            // 2. 발송된 인증번호가 있는지에 대한 검사
            if (receiveEmailId == null || receiveEmailId.equals("")) {

                Toast.makeText(mContext, getString(R.string.common_signup_email_do_not_send_certificaiton), Toast.LENGTH_LONG).show();

                return;
            }

            // 3. 수신받은 이메일 주소와 입력된 이메일 주소가 일치하는지 검사
            if (receiveEmailAddress == null || !receiveEmailAddress.equals(signup_email_address)) {

                Toast.makeText(mContext, getString(R.string.common_signup_email_do_not_match), Toast.LENGTH_LONG).show();

                return;
            }

            // 4. 인증코드 값 검사
            String signup_code = fragment_signup_view_container_code_edittext.getText().toString().trim();

            if (signup_code == null || signup_code.equals("")) {

                Toast.makeText(mContext, getString(R.string.common_signup_email_code_empty), Toast.LENGTH_LONG).show();

                return;
            }

            MMUtil.e_log("receiveEmailAddress :: " + receiveEmailAddress);
            MMUtil.e_log("receiveEmailId :: " + receiveEmailId);

            // The request carries the stored server id and the typed code, not the typed address.
            emailCertificationData(new TxItemTypeEmailCodeAuthData(receiveEmailId, signup_code));

        }else if (view.getTag().equals("EMAIL_CERTIFICATION_BUTTON")) {
            doSendCode();
        }
    }

    /**
     * Repeats the empty and format checks from onClick; nothing is sent for empty or malformed
     * input.
     */
    private void doSendCode () {

        String signup_email_address = fragment_signup_view_container_email_edittext.getText().toString().trim();

        if (signup_email_address == null || signup_email_address.equals("")) {

            Toast.makeText(mContext, getString(R.string.common_signup_email_input_empty), Toast.LENGTH_LONG).show();

            return;
        }  else if (!Patterns.EMAIL_ADDRESS.matcher(signup_email_address).matches()) {

            Toast.makeText(mContext, getString(R.string.common_signup_email_input_error), Toast.LENGTH_LONG).show();

            return;
        }

        TxItemTypeEmailCodeData emailCodeData = new TxItemTypeEmailCodeData(signup_email_address);

        emailCodeData(emailCodeData);
    }

    private void emailCodeData(TxItemTypeEmailCodeData txItemTypeEmailCodeData) {

        ((MainApplication)mContext).progressON(getActivity());
        // Disabling and clearing the code field before the request keeps it locked until a send
        // succeeds.
        setEmailCodeContainer(false);

        // The date format affects only Date-typed fields of the serialized object.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        String json = gson.toJson(txItemTypeEmailCodeData);

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_EMAIL_CODE, json, new DataModule.DataModuleListener<DataItemTypeEmailCodeData>() {
            @Override
            public void onResult(int resultStatus, DataItemTypeEmailCodeData resultData) {

                // Only the success status is acted on here; other statuses arrive through
                // onFailure.
                if (resultStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                    ((MainApplication)mContext).progressOFF(getActivity());

                    // With a null body, the code field stays disabled. Any id and address stored
                    // by an earlier send are kept.
                    if (resultData != null) {
                        receiveEmailId = resultData.getId();
                        receiveEmailAddress = resultData.getEmail();
                        setEmailCodeContainer(true);
                        // The keyboard is hidden after the code field is enabled, so whichever
                        // field had focus loses it.
                        hideSoftKeyboard();

                        Toast.makeText(mContext, getString(R.string.common_email_send_code_complete), Toast.LENGTH_LONG).show();
                    } else {

                        Toast.makeText(mContext, getString(R.string.common_error_email_code_message), Toast.LENGTH_LONG).show();
                    }
                }
            }
            @Override
            public void onFailure(int failureStatus, String resultMessage) {

                ((MainApplication)mContext).progressOFF(getActivity());

                // The first two statuses show the server's message text, and the transport
                // statuses show a generic network message. Any other status only turns off the
                // progress indicator.
                if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {

                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();
                } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {

                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();
                } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {

                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {

                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter adapter,
                              GenericViewHolder holder,
                              int position) {

        return true;
    }

    /**
     * Reports the result and dismisses only when a listener is attached.
     */
    private void onEmailCertBottomSheetExecution(boolean isSuccess) {

        if (emailCertBottomSheetListener != null) {

            emailCertBottomSheetListener.onEmailCertBottomSheet(this, isSuccess);

            dismiss();
        }
    }

    private void emailCertificationData(TxItemTypeEmailCodeAuthData txItemTypeEmailCodeAuthData) {

        ((MainApplication)mContext).progressON(getActivity());

        // Exceptions thrown inside this block are printed, and no toast is shown for them.
        try {

            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
            String json = gson.toJson(txItemTypeEmailCodeAuthData);

            DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_EMAIL_CODE_CERTIFICATION, json, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
                @Override
                public void onResult(int resultStatus, DataItemTypeBaseData resultData) {

                    ((MainApplication)mContext).progressOFF(getActivity());
                    MMUtil.e_log("resultStatus :: " + resultStatus);

                    if (resultStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                        if (resultData != null) {

                            // A non-null body counts as verified.
                            onEmailCertBottomSheetExecution(true);
                        } else {

                            Toast.makeText(mContext, getString(R.string.common_email_certificaiton_error), Toast.LENGTH_LONG).show();

                            // A null body also ends the flow: the listener gets false and the
                            // sheet is dismissed, so a retry needs a new sheet.
                            onEmailCertBottomSheetExecution(false);
                        }
                    }
                }

                @Override
                public void onFailure(int failureStatus, String resultMessage) {

                    ((MainApplication)mContext).progressOFF(getActivity());
                    MMUtil.e_log("failureStatus :: " + failureStatus);
                    MMUtil.e_log("resultMessage :: " + resultMessage);

                    if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {

                        Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();

                    } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {

                        // Unlike the send-code handler, a packet failure here shows a fixed
                        // certification error instead of resultMessage.
                        Toast.makeText(mContext, getString(R.string.common_email_certificaiton_error), Toast.LENGTH_LONG).show();

                    } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {

                        Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();

                    } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {

                        Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 이메일 인증코드 입력 영역을 활성 / 비활성 상태로 표시한다.
     *
     * param : isEnable - true / false
     * */
    private void setEmailCodeContainer(boolean isEnable) {

        // The code text is cleared in both states, so a code typed for an earlier request does not
        // carry over.
        fragment_signup_view_container_code_edittext.setText("");

        if (isEnable) {

            fragment_signup_view_container_code_input_button.setClickable(true);
            fragment_signup_view_container_code_input_button.setBackgroundResource(R.drawable.rectangle_corner_8_type_1302_1006);
            fragment_signup_view_container_code_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            fragment_signup_view_container_code_edittext.setHint(getString(R.string.fragment_signup_view_container_code_edit_enable_hint));
            fragment_signup_view_container_code_edittext.setEnabled(true);
        } else {

            fragment_signup_view_container_code_input_button.setClickable(false);
            fragment_signup_view_container_code_input_button.setBackgroundResource(R.drawable.rectangle_corner_8_type_2_10);
            fragment_signup_view_container_code_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            fragment_signup_view_container_code_edittext.setHint(getString(R.string.fragment_signup_view_container_code_edit_disable_hint));
            fragment_signup_view_container_code_edittext.setEnabled(false);
        }
    }

    /**
     * Only a field that currently has focus loses the keyboard. If neither field is focused,
     * nothing happens.
     */
    private void hideSoftKeyboard() {

        InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        if(fragment_signup_view_container_email_edittext.isFocused()){
            imm.hideSoftInputFromWindow(fragment_signup_view_container_email_edittext.getWindowToken(), 0);
            fragment_signup_view_container_email_edittext.clearFocus();
        }else if(fragment_signup_view_container_code_edittext.isFocused()){
            imm.hideSoftInputFromWindow(fragment_signup_view_container_code_edittext.getWindowToken(), 0);
            fragment_signup_view_container_code_edittext.clearFocus();
        }
    }
}
