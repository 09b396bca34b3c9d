/*
 * Shows the signed-in user's profile screen and sends edits back to the server. It loads the user
 * detail, then fills the id row, nickname, profile image, the two certification badges and the
 * password section. Selecting the fragment calls onRefresh, which either opens the sign-in
 * selector or calls loadData. The profile button runs doUpdate and updateData, then
 * uploadImageData when an image was picked, and ends with another loadData. The password button
 * runs getComparePw before doUpdate. The code shares receiveUserInfoData, profileImageUri, and the
 * app-wide user info, progress indicator and last-click time held by MainApplication.
 */
package com.taldadex.durian.Fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dh.util.DHFileUtil;
import com.dh.util.DHUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;
import com.taldadex.durian.Activities.AuthWebViewActivity;
import com.taldadex.durian.Activities.IntentData.AuthWebViewIntentData;
import com.taldadex.durian.Activities.IntentData.MyUserInfoIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.BottomSheet.EmailCertBottomSheet;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Data.AppCode.UserCodeData;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeAuthInfoData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypePasswordBaseData;
import com.taldadex.durian.DataModule.DataItemTypeUserDetailData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeComparePasswordData;
import com.taldadex.durian.DataModule.TxItemTypeUserInfoData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import gun0912.tedimagepicker.builder.TedImagePicker;
import gun0912.tedimagepicker.builder.listener.OnSelectedListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Acts as the click, touch, error-view and email-certification listener itself. Every callback
 * dispatches on string tags or on the request codes it issued, so it keeps no per-request state
 * beyond the fields below.
 */
public class MyUserInfoFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener, View.OnClickListener, View.OnTouchListener, EmailCertBottomSheet.EmailCertBottomSheetListener {

    /**
     * These three codes have two uses. They tell loadData which sections to refill, and updateData
     * uses them as the process type that decides the follow-up step. RELOAD refills both the
     * profile and password sections, PROFILE refills only the profile, and PASSWORD refills only
     * the password fields.
     */
    private static final int LOAD_DATA_TYPE_RELOAD                                  = 10011;
    private static final int LOAD_DATA_TYPE_PROFILE                                 = 10021;
    private static final int LOAD_DATA_TYPE_PASSWORD                                = 10031;

    /**
     * The layout is inflated once and cached here, so a later onCreateView returns the same view
     * tree with its current text and images.
     */
    private View mainView;
    private MyUserInfoIntentData myUserInfoIntentData;

    /**
     * This listener may be null, and every call site checks it first. It is the only way this
     * fragment asks its host to leave the screen.
     */
    private MyUserInfoFragmentListener myUserInfoFragmentListener                  = null;
    public interface MyUserInfoFragmentListener extends GenericFragmentListener {
        void onGoBack(MyUserInfoFragment fragment, int navigationViewID);
    }

    private ScrollView fragment_my_user_info_scrollview                             = null;

    private LinearLayout fragment_my_user_info_profile_area                        = null;
    private RelativeLayout fragment_my_user_info_change_image_button               = null;
    private ImageView fragment_my_user_info_user_imageView                         = null;
    private LinearLayout fragment_my_user_info_container_nickname_area             = null;
    private FrameLayout fragment_my_user_info_container_nickname_button            = null;
    private EditText fragment_my_user_info_container_nickname_edittext             = null;
    private LinearLayout fragment_my_user_info_container_phone_area                = null;
    private LinearLayout fragment_my_user_info_container_id_area                   = null;
    private TextView fragment_my_user_info_container_id_textview                   = null;
    private LinearLayout fragment_my_user_info_container_email_area                = null;
    private FrameLayout fragment_my_user_info_profile_complete_button               = null;

    private ImageView fragment_my_user_info_container_certification_email_img                           = null;
    private FrameLayout fragment_my_user_info_container_certification_email_area                = null;
    private TextView fragment_my_user_info_container_certification_email_area_txt                        = null;
    private TextView fragment_my_user_info_container_certification_email_execution               = null;
    private ImageView fragment_my_user_info_container_certification_identity_img                           = null;
    private FrameLayout fragment_my_user_info_container_certification_identity_area                = null;
    private TextView fragment_my_user_info_container_certification_identity_area_txt                        = null;
    private TextView fragment_my_user_info_container_certification_identity_execution               = null;

    private LinearLayout fragment_my_user_info_container_password_area                = null;
    private FrameLayout fragment_my_user_info_container_password_button            = null;
    private EditText fragment_my_user_info_container_password_edittext             = null;
    private FrameLayout fragment_my_user_info_container_new_password_button            = null;
    private EditText fragment_my_user_info_container_new_password_edittext             = null;
    private FrameLayout fragment_my_user_info_container_new_re_password_button            = null;
    private EditText fragment_my_user_info_container_new_re_password_edittext             = null;

    private FrameLayout fragment_my_user_info_container_password_visibility_button       = null;
    private ImageView fragment_my_user_info_container_password_visibility_button_iconview             = null;
    private FrameLayout fragment_my_user_info_container_new_password_visibility_button       = null;
    private ImageView fragment_my_user_info_container_new_password_visibility_button_iconview             = null;
    private FrameLayout fragment_my_user_info_container_new_re_password_visibility_button       = null;
    private ImageView fragment_my_user_info_container_new_re_password_visibility_button_iconview             = null;
    private FrameLayout fragment_my_user_info_passwrod_complete_button               = null;

    private CommonErrorView fragment_my_user_info_error_view                       = null;

    /**
     * Holds the last successful loadData result. It stays null until one load succeeds, and
     * doUpdate reads the update date from it, so an update cannot be sent before that first load.
     */
    private DataItemTypeUserDetailData receiveUserInfoData                          = null;

    /**
     * Holds an image the user picked but has not uploaded yet. A non-null value makes a successful
     * profile update go on to uploadImageData. A successful upload sets it back to null, so the
     * same image is not sent twice.
     */
    private Uri profileImageUri                                                     = null;

    /******************************************************************************************************************/
    /******************************************************************************************************************/
    /******************************************************************************************************************/
    public static MyUserInfoFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, MyUserInfoIntentData myUserInfoIntentData, MyUserInfoFragmentListener listener) {
        // The host's values go straight into fields rather than into an arguments bundle. They are
        // available only on the instance built here.
        MyUserInfoFragment fragment = new MyUserInfoFragment();
        fragment.fragmentViewItem             = fragmentViewItem;
        fragment.isFirstView                  = isFirstView;
        fragment.myUserInfoIntentData        = myUserInfoIntentData;
        fragment.myUserInfoFragmentListener   = listener;

        return fragment;
    }

    /******************************************************************************************************************/
    /******************************************************************************************************************/
    /******************************************************************************************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and capture of the application context happen only on the first call. The code
        // later casts mContext to MainApplication for progress, click timing, user info and config
        // data.
        if(mainView == null) {
            mainView = layoutInflater.inflate(R.layout.fragment_my_user_info, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the scroll view can still
        // reach the lower password fields.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        fragment_my_user_info_scrollview                    = mainView.findViewById(R.id.fragment_my_user_info_scrollview);
        // onTouch looks for this tag to recognise taps on the background, where it closes the
        // keyboard.
        fragment_my_user_info_scrollview.setTag("HIDE_KEYBOARD_AREA");
        fragment_my_user_info_scrollview.setOnTouchListener(this);

        fragment_my_user_info_profile_area                  = mainView.findViewById(R.id.fragment_my_user_info_profile_area);

        fragment_my_user_info_change_image_button           = mainView.findViewById(R.id.fragment_my_user_info_change_image_button);
        // onClick calls getTag().equals on the clicked view. Each view registered with this
        // listener therefore needs a String tag from the layout that matches one of its branches.
        // A view with no tag would throw.
        fragment_my_user_info_change_image_button.setOnClickListener(this);

        fragment_my_user_info_user_imageView                = mainView.findViewById(R.id.fragment_my_user_info_user_imageView);

        fragment_my_user_info_container_id_area             = mainView.findViewById(R.id.fragment_my_user_info_container_id_area);
        fragment_my_user_info_container_id_textview         = mainView.findViewById(R.id.fragment_my_user_info_container_id_textview);

        fragment_my_user_info_container_nickname_area       = mainView.findViewById(R.id.fragment_my_user_info_container_nickname_area);

        fragment_my_user_info_container_nickname_button     = mainView.findViewById(R.id.fragment_my_user_info_container_nickname_button);
        fragment_my_user_info_container_nickname_button.setOnClickListener(this);

        fragment_my_user_info_container_nickname_edittext   = mainView.findViewById(R.id.fragment_my_user_info_container_nickname_edittext);

        fragment_my_user_info_container_phone_area          = mainView.findViewById(R.id.fragment_my_user_info_container_phone_area);

        fragment_my_user_info_profile_complete_button             = mainView.findViewById(R.id.fragment_my_user_info_profile_complete_button);
        fragment_my_user_info_profile_complete_button.setOnClickListener(this);

        fragment_my_user_info_container_password_area       = mainView.findViewById(R.id.fragment_my_user_info_container_password_area);

        fragment_my_user_info_container_password_button     = mainView.findViewById(R.id.fragment_my_user_info_container_password_button);
        fragment_my_user_info_container_password_button.setOnClickListener(this);

        fragment_my_user_info_container_password_edittext   = mainView.findViewById(R.id.fragment_my_user_info_container_password_edittext);
        // All three password inputs start masked. The visibility toggles and setUserPasswordInfo
        // switch between exactly this masked type and TYPE_TEXT_VARIATION_VISIBLE_PASSWORD.
        fragment_my_user_info_container_password_edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        fragment_my_user_info_container_password_edittext.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        fragment_my_user_info_container_new_password_button     = mainView.findViewById(R.id.fragment_my_user_info_container_new_password_button);
        fragment_my_user_info_container_new_password_button.setOnClickListener(this);

        fragment_my_user_info_container_new_password_edittext   = mainView.findViewById(R.id.fragment_my_user_info_container_new_password_edittext);
        fragment_my_user_info_container_new_password_edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        fragment_my_user_info_container_new_password_edittext.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        fragment_my_user_info_container_new_re_password_button     = mainView.findViewById(R.id.fragment_my_user_info_container_new_re_password_button);
        fragment_my_user_info_container_new_re_password_button.setOnClickListener(this);

        fragment_my_user_info_container_new_re_password_edittext   = mainView.findViewById(R.id.fragment_my_user_info_container_new_re_password_edittext);
        fragment_my_user_info_container_new_re_password_edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        fragment_my_user_info_container_new_re_password_edittext.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        // =============================================================================================================
        fragment_my_user_info_container_certification_email_img     = mainView.findViewById(R.id.fragment_my_user_info_container_certification_email_img);
        fragment_my_user_info_container_certification_email_area     = mainView.findViewById(R.id.fragment_my_user_info_container_certification_email_area);
        fragment_my_user_info_container_certification_email_area_txt     = mainView.findViewById(R.id.fragment_my_user_info_container_certification_email_area_txt);
        fragment_my_user_info_container_certification_email_execution     = mainView.findViewById(R.id.fragment_my_user_info_container_certification_email_execution);
        fragment_my_user_info_container_certification_email_execution.setOnClickListener(this);

        fragment_my_user_info_container_certification_identity_img     = mainView.findViewById(R.id.fragment_my_user_info_container_certification_identity_img);
        fragment_my_user_info_container_certification_identity_area     = mainView.findViewById(R.id.fragment_my_user_info_container_certification_identity_area);
        fragment_my_user_info_container_certification_identity_area_txt     = mainView.findViewById(R.id.fragment_my_user_info_container_certification_identity_area_txt);
        fragment_my_user_info_container_certification_identity_execution     = mainView.findViewById(R.id.fragment_my_user_info_container_certification_identity_execution);
        fragment_my_user_info_container_certification_identity_execution.setOnClickListener(this);
        // =============================================================================================================

        new BaseInputConnection(fragment_my_user_info_container_password_edittext, true);

        fragment_my_user_info_container_password_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Each visibility button is paired with the icon view below it. onClick swaps the icon in
        // step with the input type of the matching field.
        fragment_my_user_info_container_password_visibility_button      = mainView.findViewById(R.id.fragment_my_user_info_container_password_visibility_button);
        fragment_my_user_info_container_password_visibility_button.setOnClickListener(this);

        fragment_my_user_info_container_password_visibility_button_iconview     = mainView.findViewById(R.id.fragment_my_user_info_container_password_visibility_button_iconview);

        fragment_my_user_info_container_new_password_visibility_button      = mainView.findViewById(R.id.fragment_my_user_info_container_new_password_visibility_button);
        fragment_my_user_info_container_new_password_visibility_button.setOnClickListener(this);

        fragment_my_user_info_container_new_password_visibility_button_iconview     = mainView.findViewById(R.id.fragment_my_user_info_container_new_password_visibility_button_iconview);

        fragment_my_user_info_container_new_re_password_visibility_button      = mainView.findViewById(R.id.fragment_my_user_info_container_new_re_password_visibility_button);
        fragment_my_user_info_container_new_re_password_visibility_button.setOnClickListener(this);

        fragment_my_user_info_container_new_re_password_visibility_button_iconview     = mainView.findViewById(R.id.fragment_my_user_info_container_new_re_password_visibility_button_iconview);

        fragment_my_user_info_passwrod_complete_button             = mainView.findViewById(R.id.fragment_my_user_info_passwrod_complete_button);
        fragment_my_user_info_passwrod_complete_button.setOnClickListener(this);

        fragment_my_user_info_container_email_area          = mainView.findViewById(R.id.fragment_my_user_info_container_email_area);

        fragment_my_user_info_error_view                    = mainView.findViewById(R.id.fragment_my_user_info_error_view);
        // The error view covers the content while loading or after a failure. Its button tags
        // (retry, back, sign-in) come back through onClickErrorViewButton.
        fragment_my_user_info_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_my_user_info_error_view.setCommonErrorViewListener(this);
        fragment_my_user_info_error_view.setViewBackgroundColor(R.color.base_color_type1);

        // READY is the state before the first load. loadData later sets it to NONE on success, or
        // to RETRY, BACK or SIGNIN on failure.
        fragment_my_user_info_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // =================================================================================================================
    // =================================================================================================================
    // =================================================================================================================
    @Override
    public void onBackPressed() {
        MMUtil.log("MyUserInfoFragment - onBackPressed()");
    }


    // =================================================================================================================
    // =================================================================================================================
    // =================================================================================================================
    @Override
    public void onFragmentSelected() {
        MMUtil.log("MyUserInfoFragment - onFragmentSelected()");

        // The isInitLoadedContents guard loads the contents only on the first selection. Later
        // reloads come only from explicit triggers: the error view buttons, a return from sign-in
        // or identity auth, a confirmed email certification, or a completed update.
        if(isInitLoadedContents == false) {
            isInitLoadedContents = true;

            onRefresh();
        }
    }

    @Override
    public void onFragmentDeselected() {

    }

    @Override
    public void onFragmentEvent(int event) {

    }

    // =================================================================================================================
    // =================================================================================================================
    // =================================================================================================================

    private void loadData(int type) {
        ((MainApplication)mContext).progressON(getActivity());

        // The request body is an empty JSON object, "{}". The server is expected to identify the
        // user from the session rather than from the body.
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("}");

        // Turns the shared progress indicator on, then asks the data module for the user detail.
        // Both callbacks turn it off before touching any view. On success the result becomes
        // receiveUserInfoData and drives every section of the screen.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, sb.toString(),
                new DataModule.DataModuleListener<DataItemTypeUserDetailData>() {
                    @Override
                    public void onResult(int resultStatus, DataItemTypeUserDetailData resultData) {

                        ((MainApplication)mContext).progressOFF(getActivity());

                        // Any other success status changes nothing on screen, apart from the
                        // progress indicator that was already turned off.
                        if (resultStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                            if (resultData != null) {

                                receiveUserInfoData = resultData;

                                UserCodeData userCodeData = ((MainApplication)mContext).getAppCodeData().getUser();

                                boolean is_future_user = false;


                                // The account type is compared with the code the app's code table
                                // holds under the "DURIAN" key. When they match, is_future_user
                                // shows the id row and the password section; any other type hides
                                // both.
                                if(resultData.getType() == userCodeData.getCode(ApplicationCommonData.USER_TYPE, "DURIAN")) {
                                    is_future_user = true;
                                } else {
                                    is_future_user = false;
                                }

                                MMUtil.e_log("resultData.getCertificationEmail() :: " + resultData.getCertificationEmail());
                                MMUtil.e_log("resultData.getCertificationAuth() :: " + resultData.getCertificationAuth());

                                // The certification rows use index 0 for email and index 1 for
                                // identity. Each row counts as certified whenever its value
                                // differs from the code registered as "NONE", so any unknown code
                                // also shows as certified.
                                if(resultData.getCertificationEmail() == userCodeData.getCode(ApplicationCommonData.USER_CERTIFICATION_EMAIL, "NONE")) {
                                    // 미인증 상태
                                    set_certification_view(0, false);
                                } else {
                                    // 인증 상태
                                    set_certification_view(0, true);
                                }

                                if(resultData.getCertificationAuth() == userCodeData.getCode(ApplicationCommonData.USER_CERTIFICATION_AUTH, "NONE")) {
                                    // 미인증 상태
                                    set_certification_view(1, false);
                                } else {
                                    // 인증 상태
                                    set_certification_view(1, true);
                                }

                                MMUtil.log("MyUserInfoFragment - loadData() : " + resultData.getType());

                                // The badges above are refreshed for every load type; this chain
                                // only chooses which editable sections to reset. A type outside
                                // the three codes still updates the badges and hides the error
                                // view.
                                if(type == LOAD_DATA_TYPE_RELOAD) {
                                    setUserProfileInfo(resultData, is_future_user);
                                    setUserPasswordInfo(is_future_user);
                                } else if(type == LOAD_DATA_TYPE_PROFILE) {
                                    setUserProfileInfo(resultData, is_future_user);
                                } else if(type == LOAD_DATA_TYPE_PASSWORD) {
                                    setUserPasswordInfo(is_future_user);
                                }

                                fragment_my_user_info_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);

                            } else {
                                // A success status with no data is shown as the BACK error, so the
                                // user leaves the screen rather than retrying.
                                fragment_my_user_info_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int failureStatus, String resultMessage) {

                        ((MainApplication)mContext).progressOFF(getActivity());

                        // Ordinary response failures offer a retry with the server's message.
                        // Transport failures and errors offer a retry with the generic network
                        // message.
                        if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                            fragment_my_user_info_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessage);

                        } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                            fragment_my_user_info_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, resultMessage);

                        } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                            ((MainApplication)mContext).getUserInfoData().init();

                            fragment_my_user_info_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);

                        } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                            ((MainApplication)mContext).getUserInfoData().init();

                            fragment_my_user_info_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);

                        } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                            fragment_my_user_info_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));

                        } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                            fragment_my_user_info_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                        }
                    }
                });
    }

    /**
     * Sends the serialised change and chooses the follow-up from sendProcessType. The success
     * branches do not turn the progress indicator off themselves: uploadImageData or the next
     * loadData does.
     */
    private void updateData(String updateJson, final int sendProcessType) {

        ((MainApplication)mContext).progressON(getActivity());

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO_UPDATE, updateJson,
                new DataModule.DataModuleListener<DataItemTypeBaseData>() {
                    @Override
                    public void onResult(int resultStatus, DataItemTypeBaseData resultData) {

                        if(resultStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                            if(sendProcessType == LOAD_DATA_TYPE_RELOAD || sendProcessType == LOAD_DATA_TYPE_PROFILE) {
                                // When an image is pending, the profile is sent first and the
                                // image second. The indicator stays on until the upload callback
                                // runs.
                                if(profileImageUri != null) {
                                    // 정상적인 업데이트 하였고, 이미지 변경 사항 있으므로 이미지 커뮤니케이션을 진행하도록 한다.
                                    // 이미지 업로드 완료 처리시에 progressOFF() 한다.

                                    hideSoftKeyboard();
                                    uploadImageData(profileImageUri);

                                } else {
                                    Toast.makeText(mContext, getString(R.string.common_profile_update_complete), Toast.LENGTH_LONG).show();

                                    // 정상적인 업데이트 하였지만 이미지 변경 사항 없기때문에 해당 프래그먼트를 갱신하도록 한다.
                                    hideSoftKeyboard();

                                    // 프레그먼트 정보를 재요청해서 갱신하도록 한다.
                                    loadData(sendProcessType);
                                }

                            } else if(sendProcessType == LOAD_DATA_TYPE_PASSWORD) {
                                // After a password change, loadData with PASSWORD clears all three
                                // password fields and masks them again.
                                Toast.makeText(mContext, getString(R.string.common_profile_update_complete), Toast.LENGTH_LONG).show();

                                // 프레그먼트 정보를 재요청해서 갱신하도록 한다.
                                loadData(sendProcessType);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int failureStatus, String resultMessage) {

                        ((MainApplication)mContext).progressOFF(getActivity());

                        // A plain response failure only shows the server message, and the user can
                        // edit and try again. BACK, PACKET and SIGNIN failures clear the stored
                        // user info and ask the host to close the screen.
                        if(failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                            Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();

                        } else if(failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                            ((MainApplication)mContext).getUserInfoData().init();

                            Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();

                            if(myUserInfoFragmentListener != null) {
                                myUserInfoFragmentListener.onGoBack(MyUserInfoFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_MY_USER_INFO_ACTIVITY_RETURN);
                            }

                        } else if(failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                            ((MainApplication)mContext).getUserInfoData().init();

                            Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();

                            if(myUserInfoFragmentListener != null) {
                                myUserInfoFragmentListener.onGoBack(MyUserInfoFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_MY_USER_INFO_ACTIVITY_RETURN);
                            }

                        } else if(failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                            ((MainApplication)mContext).getUserInfoData().init();

                            Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();

                            if(myUserInfoFragmentListener != null) {
                                myUserInfoFragmentListener.onGoBack(MyUserInfoFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_MY_USER_INFO_ACTIVITY_RETURN);
                            }

                        } else if(failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                            Toast.makeText(mContext, getString(R.string.common_profile_update_failed), Toast.LENGTH_LONG).show();

                        } else if(failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                            Toast.makeText(mContext, getString(R.string.common_profile_update_failed), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * A null uri is ignored, so the previous pending image, if any, stays selected. Otherwise the
     * local image is previewed at once with the same 96 dp circular crop used for server images.
     */
    private void setProfileImageUri(Uri profileImageUri) {
        if(profileImageUri != null) {

            this.profileImageUri = profileImageUri;

            Glide.with(mContext)
                    .load(profileImageUri)
                    .override(DHUtil.convertDp(mContext, 96), DHUtil.convertDp(mContext, 96))
                    .centerCrop()
                    .apply(new RequestOptions().circleCrop())
                    .into(fragment_my_user_info_user_imageView);

        }
    }

    /**
     * Only the first image in the list is shown. A null or empty list, a null first entry, or a
     * blank path all fall back to the default profile drawable, at the same size and crop.
     */
    private void setProfileImageUrl(List<DataItemTypeImageData> imageDataList) {
        Integer image_default = R.drawable.defult_profile_image;

        if(imageDataList != null && imageDataList.size() > 0) {

            DataItemTypeImageData profileImageData = imageDataList.get(0);
            if(profileImageData != null && profileImageData.getPath() != null && !profileImageData.getPath().trim().equals("")) {
                Glide.with(mContext)
                        .load(profileImageData.getPath())
                        .override(DHUtil.convertDp(mContext, 96), DHUtil.convertDp(mContext, 96))
                        .centerCrop()
                        .apply(new RequestOptions().circleCrop())
                        .into(fragment_my_user_info_user_imageView);

            } else {
                Glide.with(mContext)
                        .load(image_default)
                        .override(DHUtil.convertDp(mContext, 96), DHUtil.convertDp(mContext, 96))
                        .centerCrop()
                        .apply(new RequestOptions().circleCrop())
                        .into(fragment_my_user_info_user_imageView);


            }
        } else {
            Glide.with(mContext)
                    .load(image_default)
                    .override(DHUtil.convertDp(mContext, 96), DHUtil.convertDp(mContext, 96))
                    .centerCrop()
                    .apply(new RequestOptions().circleCrop())
                    .into(fragment_my_user_info_user_imageView);

        }
    }

    /**
     * Fills the id row and nickname from the loaded detail. getUid and getUserTag must not be
     * null, since replaceAll is called on both without a check.
     */
    private void setUserProfileInfo(DataItemTypeUserDetailData resultData, boolean is_future_user) {
        // 아이디(이메일) 영역 설정
        if(is_future_user) {
            fragment_my_user_info_container_id_area.setVisibility(View.VISIBLE);
        } else {
            fragment_my_user_info_container_id_area.setVisibility(View.GONE);
        }
        setProfileImageUrl(resultData.getImages());



        StringBuilder id_sb = new StringBuilder();

        // Each line-separator sequence becomes a space. The text is then parsed as HTML, so
        // entities are decoded before display; for example, a stored nickname "a&amp;b" shows as
        // "a&b".
        String tempid = resultData.getUid().replaceAll(System.getProperty("line.separator")," ");
        id_sb.append(tempid);

        StringBuilder nickname_sb = new StringBuilder();

        String nickname = resultData.getUserTag();
        nickname_sb.append(nickname.replaceAll(System.getProperty("line.separator")," "));

        // The two-argument Html.fromHtml exists only from API 24 (N). Older devices use the
        // single-argument form, which gives the same legacy parsing.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            fragment_my_user_info_container_id_textview.setText(Html.fromHtml(id_sb.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_my_user_info_container_nickname_edittext.setText(Html.fromHtml(nickname_sb.toString(),Html.FROM_HTML_MODE_LEGACY));

        }else{
            fragment_my_user_info_container_id_textview.setText(Html.fromHtml(id_sb.toString()));
            fragment_my_user_info_container_nickname_edittext.setText(Html.fromHtml(nickname_sb.toString()));

        }

        // Keeps the app-wide user tag in step with the server nickname. The stored value is
        // trimmed before comparing: a stored " kim" against a server value of "kim" matches, so
        // nothing is written.
        if(nickname != null && !((MainApplication)mContext).getUserInfoData().getUserTag().trim().equals(nickname)) {
            ((MainApplication)mContext).getUserInfoData().setUserTag(nickname);
        }
    }

    /**
     * Shows the password section only for the same account type that shows the id row. It then
     * masks any revealed field and empties all three, so a saved or reloaded password never stays
     * on screen.
     */
    private void setUserPasswordInfo(boolean is_future_user) {
        if(is_future_user) {
            fragment_my_user_info_container_password_area.setVisibility(View.VISIBLE);
        } else {
            fragment_my_user_info_container_password_area.setVisibility(View.GONE);
        }

        // The check matches the exact value the toggle writes in onClick. setSelection puts the
        // caret back at the end, because changing the input type can move it.
        if(fragment_my_user_info_container_password_edittext.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            fragment_my_user_info_container_password_edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            fragment_my_user_info_container_password_edittext.setSelection(fragment_my_user_info_container_password_edittext.getText().length());
            fragment_my_user_info_container_password_visibility_button_iconview.setImageResource(R.drawable.icon_visibility_off_1);
        }

        if(fragment_my_user_info_container_new_password_edittext.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            fragment_my_user_info_container_new_password_edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            fragment_my_user_info_container_new_password_edittext.setSelection(fragment_my_user_info_container_new_password_edittext.getText().length());
            fragment_my_user_info_container_new_password_visibility_button_iconview.setImageResource(R.drawable.icon_visibility_off_1);
        }

        if(fragment_my_user_info_container_new_re_password_edittext.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            fragment_my_user_info_container_new_re_password_edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            fragment_my_user_info_container_new_re_password_edittext.setSelection(fragment_my_user_info_container_new_re_password_edittext.getText().length());
            fragment_my_user_info_container_new_re_password_visibility_button_iconview.setImageResource(R.drawable.icon_visibility_off_1);
        }

            // The empty builder produces "", and running it through Html.fromHtml gives an empty
            // Spanned, so each field is cleared.
            StringBuilder empty_sb = new StringBuilder();

        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){

            fragment_my_user_info_container_password_edittext.setText(Html.fromHtml(empty_sb.toString(),Html.FROM_HTML_MODE_LEGACY));
            fragment_my_user_info_container_new_password_edittext.setText(Html.fromHtml(empty_sb.toString(),Html.FROM_HTML_MODE_LEGACY));
            fragment_my_user_info_container_new_re_password_edittext.setText(Html.fromHtml(empty_sb.toString(),Html.FROM_HTML_MODE_LEGACY));

        }else{

            fragment_my_user_info_container_password_edittext.setText(Html.fromHtml(empty_sb.toString()));
            fragment_my_user_info_container_new_password_edittext.setText(Html.fromHtml(empty_sb.toString()));
            fragment_my_user_info_container_new_re_password_edittext.setText(Html.fromHtml(empty_sb.toString()));

        }
    }

    /**
     * Opens sign-in with the given selector type. onActivityResult reloads this screen only when
     * sign-in returns that same default type.
     */
    private void goSigninSelectorActivity(int signinSelectorType) {
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(signinSelectorType);

        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData",signinSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /**
     * Builds the update payload for one process type. PROFILE sends the trimmed nickname and
     * PASSWORD sends the trimmed new password. Any other type sends neither field, only the update
     * date.
     */
    private void doUpdate(int sendProcessType) {


        // A signed-in state is required. With an empty stored user id, nothing is sent and the
        // host is asked to go back.
        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            // 비정상적인 경우이므로 처리하지 않음 처리하지 않음. 처음으로 보냄.
            Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();

            if(myUserInfoFragmentListener != null) {
                myUserInfoFragmentListener.onGoBack(MyUserInfoFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_MY_USER_INFO_ACTIVITY_RETURN);
            }
        } else {

            TxItemTypeUserInfoData txItemTypeUserInfoData = new TxItemTypeUserInfoData();

            if(sendProcessType == LOAD_DATA_TYPE_PROFILE) {
                String nickname = fragment_my_user_info_container_nickname_edittext.getText().toString().trim();
                // trim() never returns null, so only the empty check matters here. For example, "
                // " becomes "" and is rejected with a toast.
                if(nickname != null && !nickname.equals("")) {
                    txItemTypeUserInfoData.setNickname(nickname);
                } else {

                    Toast.makeText(mContext, getString(R.string.common_profile_update_nickname_input_empty), Toast.LENGTH_LONG).show();
                    return;
                }
            } else if(sendProcessType == LOAD_DATA_TYPE_PASSWORD) {
                // The new password is read again from the field at this point. getComparePw has
                // already checked that it is non-empty and equal to the confirmation.
                String password = fragment_my_user_info_container_new_password_edittext.getText().toString().trim();
                if(password != null && !password.equals("")) {
                    txItemTypeUserInfoData.setPassword(password);
                } else {

                    Toast.makeText(mContext, getString(R.string.common_profile_update_pw_input_empty), Toast.LENGTH_LONG).show();
                    return;
                }
            }

            // Echoes the update date from the last load back to the server. This is why
            // receiveUserInfoData must be non-null here.
            txItemTypeUserInfoData.setUpdateDate(receiveUserInfoData.getUpdateDate());

            // This Gson pattern writes any Date field with milliseconds and a numeric zone offset.
            // The same builder setup is used for the password comparison body in onClick.
            GsonBuilder builder = new GsonBuilder();
            Gson mGson = builder
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                    .create();
            String updateJson = mGson.toJson(txItemTypeUserInfoData);

            // update content
            updateData(updateJson, sendProcessType);
        }
    }

    /**
     * Checks the gallery permission, then opens the image picker for a single image. A denial
     * shows a toast and leaves the pending image unchanged.
     */
    private void doSelectImage() {
        checkPermission(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                TedImagePicker.with(getActivity())
                        .start(new OnSelectedListener() {
                            @Override
                            public void onSelected(Uri uri) {
                                addProfileImage(uri);
                            }
                        });
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                Toast.makeText(getActivity(), getString(R.string.common_permission_write_external_storage_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Resolves the uri to a file path so its extension and size can be read. Only GIF files face a
     * size limit here; every other extension is accepted.
     */
    private void addProfileImage(Uri uri) {
        boolean validate = true;
        String path = DHFileUtil.getFilePath(uri, mContext);
        File inputFile = new File(path);
        String extension = MimeTypeMap.getFileExtensionFromUrl(inputFile.toString()).toLowerCase();
        if(extension.equals("gif")) {
            // GIF 이미지에 대한 조건
            double maxCapacity = ((MainApplication)mContext).getAppConfigData().getProductRegistrationImageMaxCapacity();
            // File.length is in bytes, so the configured capacity is compared in bytes. With a
            // limit of 5,000,000, a 6,000,000-byte GIF is rejected and a 4,000,000-byte GIF is
            // accepted.
            validate = inputFile.length() > maxCapacity ? false : true;
        }

        if(validate) {
            // 정상적인 이미지 파일 추가
            setProfileImageUri(uri);
        } else {
            // 비 정상적인 이미지 파일 추가
            Toast.makeText(mContext, getString(R.string.common_profile_image_exceed_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only the nickname field and the current-password field are checked. Whichever has focus
     * loses it and has its keyboard closed through its window token.
     */
    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(fragment_my_user_info_container_nickname_edittext.isFocused()) {
            imm.hideSoftInputFromWindow(fragment_my_user_info_container_nickname_edittext.getWindowToken(), 0);
            fragment_my_user_info_container_nickname_edittext.clearFocus();
        } else if(fragment_my_user_info_container_password_edittext.isFocused()) {
            imm.hideSoftInputFromWindow(fragment_my_user_info_container_password_edittext.getWindowToken(), 0);
            fragment_my_user_info_container_password_edittext.clearFocus();
        }
    }

    //========================================================================================================================================================================================
    //========================================================================================================================================================================================
    //========================================================================================================================================================================================
    public void onRefresh() {
        // An empty stored user id means no one is signed in. The screen then opens the sign-in
        // selector instead of loading, and its result comes back through onActivityResult.
        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            // 비회원( 로그아웃 상태 ) - 사용자 정보 접근 불가
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            // 회원( 로그인 상태 )당
            loadData(LOAD_DATA_TYPE_RELOAD);

        }

    }

    @Override
    public void onClickErrorViewButton(CommonErrorView errorView, View view, String tagString) {

        // The last-click time lives in MainApplication, so a click within MIN_CLICK_INTERVAL of
        // any tracked click elsewhere in the app is also ignored. Each accepted click records the
        // current elapsed time.
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }

        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if(tagString.equals("ERROR_RETRY_BUTTON")) {
            onRefresh();
        } else if(tagString.equals("ERROR_BACK_BUTTON")) {
            if(myUserInfoFragmentListener != null) {
                myUserInfoFragmentListener.onGoBack(MyUserInfoFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_MY_USER_INFO_ACTIVITY_RETURN);
            }
        } else if(tagString.equals("ERROR_SIGNIN_BUTTON")) {
            // Sign-in uses the same onRefresh as retry. With the user info cleared by the failure
            // path, that call leads to the sign-in selector.
            onRefresh();
        }
    }

    @Override
    public void onClick(View view) {

        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }

        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());


        // Every branch dispatches on the clicked view's tag. A tag that matches no branch is
        // ignored after the click time has been recorded.
        if(view.getTag().equals("PROFILE_COMPLETE_BUTTON")) {
            doUpdate(LOAD_DATA_TYPE_PROFILE);

        } else if(view.getTag().equals("PASSWORD_COMPLETE_BUTTON")) {
            // The current password is required before any network call. The new-password and
            // confirmation checks happen only after the server confirms the current one.
            String password = fragment_my_user_info_container_password_edittext.getText().toString().trim();
            if(password == null || password.equals("")) {
                Toast.makeText(mContext, getString(R.string.fragment_my_user_info_container_modify_password_edit_hint), Toast.LENGTH_LONG).show();

                return;
            }

            String new_password = fragment_my_user_info_container_new_password_edittext.getText().toString().trim();
            String new_re_password = fragment_my_user_info_container_new_re_password_edittext.getText().toString().trim();


            // Only the current password goes into the comparison body. The two new values are
            // passed to getComparePw as plain strings and are not serialised.
            TxItemTypeComparePasswordData txItemTypeComparePasswordData = new TxItemTypeComparePasswordData(password);


            GsonBuilder builder = new GsonBuilder();
            Gson mGson = builder
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                    .create();
            String updateJson = mGson.toJson(txItemTypeComparePasswordData);

            getComparePw(updateJson, new_password,new_re_password);


        } else if(view.getTag().equals("CHANGE_IMAGE_BUTTON")) {
            doSelectImage();

        } else if(view.getTag().equals("NICKNAME_BUTTON")) {
            // Focusing the field before showSoftInput is needed, because the input method only
            // opens for a view that has focus.
            fragment_my_user_info_container_nickname_edittext.requestFocus();

            InputMethodManager imm = (InputMethodManager) this.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(fragment_my_user_info_container_nickname_edittext, 0);

        } else if (view.getTag().equals("PASSWORD_BUTTON")) {
            fragment_my_user_info_container_password_edittext.requestFocus();

            InputMethodManager imm = (InputMethodManager) this.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(fragment_my_user_info_container_password_edittext, 0);

        } else if(view.getTag().equals("PW_VISIVILIY_BUTTON")) {
            // This toggles between the masked type and the visible type. The icon switches to the
            // off variant when masked and to the plain variant when the text is shown. The other
            // two toggles follow the same pattern.
            if(fragment_my_user_info_container_password_edittext.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                fragment_my_user_info_container_password_edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                fragment_my_user_info_container_password_edittext.setSelection(fragment_my_user_info_container_password_edittext.getText().length());

                fragment_my_user_info_container_password_visibility_button_iconview.setImageResource(R.drawable.icon_visibility_off_1);

            } else {

                fragment_my_user_info_container_password_edittext.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                fragment_my_user_info_container_password_edittext.setSelection(fragment_my_user_info_container_password_edittext.getText().length());
                fragment_my_user_info_container_password_visibility_button_iconview.setImageResource(R.drawable.icon_visibility_1);
            }
        }else if(view.getTag().equals("PW_NEW_VISIVILIY_BUTTON")) {
            if(fragment_my_user_info_container_new_password_edittext.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                fragment_my_user_info_container_new_password_edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                fragment_my_user_info_container_new_password_edittext.setSelection(fragment_my_user_info_container_new_password_edittext.getText().length());

                fragment_my_user_info_container_new_password_visibility_button_iconview.setImageResource(R.drawable.icon_visibility_off_1);

            } else {

                fragment_my_user_info_container_new_password_edittext.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                fragment_my_user_info_container_new_password_edittext.setSelection(fragment_my_user_info_container_new_password_edittext.getText().length());
                fragment_my_user_info_container_new_password_visibility_button_iconview.setImageResource(R.drawable.icon_visibility_1);
            }
        }else if(view.getTag().equals("PW_NEW_RE_VISIVILIY_BUTTON")) {
            if(fragment_my_user_info_container_new_re_password_edittext.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                fragment_my_user_info_container_new_re_password_edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                fragment_my_user_info_container_new_re_password_edittext.setSelection(fragment_my_user_info_container_new_re_password_edittext.getText().length());

                fragment_my_user_info_container_new_re_password_visibility_button_iconview.setImageResource(R.drawable.icon_visibility_off_1);

            } else {

                fragment_my_user_info_container_new_re_password_edittext.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                fragment_my_user_info_container_new_re_password_edittext.setSelection(fragment_my_user_info_container_new_re_password_edittext.getText().length());
                fragment_my_user_info_container_new_re_password_visibility_button_iconview.setImageResource(R.drawable.icon_visibility_1);
            }
        }else if(view.getTag().equals("EMAIL_CERT_BUTTON")) {

            // The bottom sheet reports back through onEmailCertBottomSheet, which reloads only on
            // a positive result.
            EmailCertBottomSheet.newInstance(this).show(getChildFragmentManager(), "ShopBuyNowBottomSheet");

        }else if(view.getTag().equals("IDENTITY_CERT_BUTTON")) {
            // Requests auth form data from the server first. The web view opens only if that
            // request returns data.
            authRequestData();

        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Treats a touch as a tap only if the finger moved at most 10 pixels on each axis. For
        // example, a down at (100,200) and an up at (104,205) hides the keyboard, while an up at
        // (100,240) is a scroll and is skipped.
        if(view.getTag().equals("HIDE_KEYBOARD_AREA")) {
            switch(event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    mStartX = event.getX();
                    mStartY = event.getY();
                    break;
                case MotionEvent.ACTION_UP: {
                    float currentX = event.getX();
                    float currentY = event.getY();

                    // 드래그가 아닌 탭일 때만 키보드를 숨긴다.
                    if (Math.abs(mStartX - currentX) > CLICK_ACTION_THRESHOLD || Math.abs(mStartY - currentY) > CLICK_ACTION_THRESHOLD) {
                        break;
                    }


                    if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
                        break;
                    }

                    ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

                    hideSoftKeyboard();
                    break;
                }
            }
        }

        // Returning false lets the scroll view go on handling the same events, so scrolling still
        // works.
        return false;
    }

    /**
     * The start coordinates recorded on ACTION_DOWN are compared with the ACTION_UP point against
     * this pixel threshold.
     */
    private static final int CLICK_ACTION_THRESHOLD = 10;
    private float mStartX;
    private float mStartY;

    /******************************************************************************************************************/
    /******************************************************************************************************************/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MMUtil.e_log("requestCode :: " + requestCode);
        MMUtil.e_log("resultCode :: " + resultCode);

        // A return from sign-in reloads only when the selector hands back the default type it was
        // opened with. Any other result leaves the screen as it is.
        if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");
                if(signinSelectorIntentData != null && signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                    // retry
                    onRefresh();
                }
            }
        } else if(requestCode == 6974) {
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_AUTH_WEB_VIEW_ACTIVITY_COMPLETE) {
                // retry
                onRefresh();
            }
        } else if(requestCode == 8913) {
            doSelectImage();
        }
    }

    /******************************************************************************************************************/
    private void uploadImageData(Uri imageUri) {
        // Prepares and uploads the pending profile image, and is reached only from a successful
        // profile update. The indicator turned on by updateData is turned off here on early exit
        // or in either upload callback.
        int reqWidth = ((MainApplication)mContext).getAppConfigData().getProductRegistrationImageResizeWidth();

        MMUtil.e_log("reqWidth :: " + reqWidth);

        ArrayList<MultipartBody.Part> imageMultipartList = new ArrayList<>();


        String path = DHFileUtil.getFilePath(imageUri, mContext);

        File inputFile = new File(path);

        MMUtil.e_log("filePath :: " + path);
        MMUtil.e_log("file :: " + inputFile);


        // Builds the upload file name from the stored uid, a 4-character random string and the
        // current milliseconds. For example, uid u1, random part abcd and millis 123 give
        // "mm_u1_profile_abcd_123.jpg". The "mm_" plus uid prefix is what the cleanup later
        // matches on.
        StringBuilder sb = new StringBuilder();
        sb.append("mm_");
        sb.append(((MainApplication)mContext).getUserInfoData().getUid());
        sb.append("_");
        sb.append("profile");
        sb.append("_");
        sb.append(DHUtil.getRandomString(4));
        sb.append("_");
        sb.append(System.currentTimeMillis());

        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(inputFile.toString());
        // When the path has no extension, getFileExtensionFromUrl returns an empty string and no
        // dot is appended. The local copy below still ends in a bare dot.
        if(fileExtension != null && !fileExtension.trim().equals("")) {
            sb.append(".");
            sb.append(fileExtension);
        }




        InputStream inputStream = null;
        OutputStream outputStream = null;

        File localImgFile = null;

        // Copies the picked content into the app files directory under one fixed name, in 1 KB
        // chunks. The copy is overwritten on every upload and removed after the upload finishes
        // either way. When the resolver returns a null stream, nothing is copied.
        try {
            inputStream = mContext.getContentResolver().openInputStream(imageUri);
            localImgFile = new File(mContext.getApplicationContext().getFilesDir(), "localImgFile" + "." + fileExtension);


            if(inputStream != null) {
                try {
                    outputStream = new FileOutputStream(localImgFile);

                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = inputStream.read(buf)) > 0) {
                        outputStream.write(buf, 0, len);
                    }

                } finally {

                    try {
                        outputStream.close();
                    } catch (Exception ignore) {

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {

            try {
                inputStream.close();
            } catch (Exception ignore) {

            }
        }

        MMUtil.e_log("localImgFile :: " + localImgFile);

        // The local file reference stays null only when an exception occurs before it is assigned.
        // In that case the upload is abandoned and the indicator left on by updateData is turned
        // off.
        if(localImgFile == null) {
            ((MainApplication)mContext).progressOFF(getActivity());
            Toast.makeText(mContext, getString(R.string.common_profile_update_failed), Toast.LENGTH_LONG).show();
            return;
        }


        Bitmap transBitmap = null;
        int outWidth = -1;
        int outHeight = -1;
        String outMimeType = null;

        // Reads the EXIF orientation, which defaults to 0 when absent. It is applied only when the
        // image is also downscaled below.
        try {
            ExifInterface exifInterface = new ExifInterface(localImgFile.toString());
            // 사진 회전 정보 얻기
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

            {
                final BitmapFactory.Options options = new BitmapFactory.Options();

                // A bounds-only decode reads width, height and MIME type without allocating pixel
                // memory. These values decide whether the image is resized at all.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(new FileInputStream(localImgFile), null, options);

                outHeight = options.outHeight;
                outWidth = options.outWidth;
                outMimeType = options.outMimeType;
            }

            // Only JPEG and PNG images can be resized. GIFs and other types skip this block, leave
            // transBitmap null, and are uploaded as the untouched local copy.
            if(outMimeType != null
                    && (
                    outMimeType.equals("image/jpg")
                            || outMimeType.equals("image/jpeg")
                            || outMimeType.equals("image/png")
            )
            ){
                int scale = 1;



                // The scale doubles while half the width divided by the scale is still at least
                // reqWidth. For width 4000 and reqWidth 1000, the values 2000 and then 1000 pass,
                // so scale ends at 4 and decodes about 1000 wide. For width 1500, 750 already
                // fails, so scale stays 1.
                if (outWidth > reqWidth) {
                    int inByteSize_input = (outWidth / 2);
                    // inSampleSize는 2의 지수 승으로 계산 되어진다.
                    while (inByteSize_input / scale >= reqWidth) {
                        scale *= 2;
                    }
                }







                // A bitmap is produced only when downscaling is needed. A scale of 1 leaves
                // transBitmap null, so the original copy is sent without rotation.
                if(scale > 1) {
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = scale;

                    Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(localImgFile), null, options);
                    transBitmap = bitmap;
                    Matrix matrix = new Matrix();
                    // Only the three rotation tags are handled. Any other orientation value, such
                    // as a mirrored one, keeps the decoded bitmap as it is.
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            matrix.postRotate(180);
                            transBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            matrix.postRotate(90);
                            transBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            matrix.postRotate(270);
                            transBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                            break;
                    }
                }
            }
        } catch (IOException e) {
            transBitmap = null;
        }

        String resizeImagePath = null;

        // Writes the resized bitmap into the cache directory under the generated name. PNG sources
        // stay PNG, which ignores the quality setting, and everything else is written as JPEG at
        // quality 90.
        if(transBitmap != null) {
            File dir = mContext.getCacheDir();
            String tempfileName = sb.toString();
            File tempFile = new File(dir, tempfileName);

            MMUtil.e_log("storage :: " + dir);
            MMUtil.e_log("fileName :: " + tempfileName);
            MMUtil.e_log("tempFile :: " + tempFile);

            try {
                tempFile.createNewFile();
                FileOutputStream out = new FileOutputStream(tempFile);

                if(outMimeType != null && outMimeType.equals("image/png")) {
                    transBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                } else {
                    transBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                out.close();

            } catch (FileNotFoundException e) {
                e.printStackTrace();

            } catch (IOException e) {
                e.printStackTrace();
            }


            resizeImagePath = tempFile.getAbsolutePath();
        }
        MMUtil.e_log("resizeImagePath :: " + resizeImagePath);

        // Picks the resized cache file when one was written and otherwise the local copy. Either
        // way it is sent as the "img" form part named with the generated file name.
        if(resizeImagePath != null) {
            MMUtil.e_log("리사이징으로 보냄");
            // 리사이징 이미지가 있는 경우
            RequestBody originalImageBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(resizeImagePath));
            imageMultipartList.add(MultipartBody.Part.createFormData("img", sb.toString(), originalImageBody));

        } else {
            // 리사이징 이미지가 없는 경우
            MMUtil.e_log("원본으로 보냄");
            RequestBody originalImageBody = RequestBody.create(MediaType.parse("multipart/form-data"), localImgFile);
            imageMultipartList.add(MultipartBody.Part.createFormData("img", sb.toString(), originalImageBody));
        }


        // Both callbacks delete every cache file whose name contains "mm_" plus the uid, and every
        // files-dir entry containing "localImgFile". This cleans up the resized and copied images.
        // A success status clears the pending image and reloads only the profile section.
        DataModule.getInstance().imageCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PROFILE_IMAGE_UPLOAD, imageMultipartList,
                new DataModule.DataModuleListener<DataItemTypeBaseData>() {
                    @Override
                    public void onResult(int resultStatus, DataItemTypeBaseData resultData) {

                        String uid = ((MainApplication)mContext).getUserInfoData().getUid();
                        deleteCacheFile("mm_" + uid);
                        deleteFiles("localImgFile");

                        ((MainApplication)mContext).progressOFF(getActivity());

                        Toast.makeText(mContext, getString(R.string.common_profile_update_complete), Toast.LENGTH_LONG).show();

                        if(resultStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                            profileImageUri = null;

                            // 프레그먼트 정보를 재요청해서 갱신하도록 한다.
                            loadData(LOAD_DATA_TYPE_PROFILE);
                        }
                    }

                    @Override
                    public void onFailure(int resultStatus, String resultMessage) {

                        String uid = ((MainApplication)mContext).getUserInfoData().getUid();
                        deleteCacheFile("mm_" + uid);
                        deleteFiles("localImgFile");

                        ((MainApplication)mContext).progressOFF(getActivity());

                        // A plain failure shows the server message and keeps profileImageUri set.
                        // Packet and sign-in failures clear the stored user info and ask the host
                        // to close the screen.
                        if(resultStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                            Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();

                        } else if(resultStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                            ((MainApplication)mContext).getUserInfoData().init();

                            Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();

                            if(myUserInfoFragmentListener != null) {
                                myUserInfoFragmentListener.onGoBack(MyUserInfoFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_MY_USER_INFO_ACTIVITY_RETURN);
                            }
                        } else if(resultStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                            ((MainApplication)mContext).getUserInfoData().init();

                            Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();

                            if(myUserInfoFragmentListener != null) {
                                myUserInfoFragmentListener.onGoBack(MyUserInfoFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_MY_USER_INFO_ACTIVITY_RETURN);
                            }
                        } else if(resultStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                            MMUtil.log("ProductRegistrationFragment : path - DATA_MODULE_RESULT_STATUS_FAILURE");
                            // 실패처리
                            Toast.makeText(mContext, getString(R.string.common_profile_update_failed), Toast.LENGTH_LONG).show();

                        } else if(resultStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                            MMUtil.log("ProductRegistrationFragment : path - DATA_MODULE_RESULT_STATUS_ERROR");
                            // 실패처리
                            Toast.makeText(mContext, getString(R.string.common_profile_update_failed), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /******************************************************************************************************************/
    // 권한 설정
    private void checkPermission(PermissionListener listener) {

        String[] permissionArray;
        String permissionMessage;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            permissionArray = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES
            };

            permissionMessage= mContext.getString(R.string.common_permission_write_external_storage_info);

        }else if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){

            permissionArray = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
            permissionMessage= mContext.getString(R.string.common_permission_write_external_storage_info_v22);
        }
        else {

            permissionArray = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            permissionMessage= mContext.getString(R.string.common_permission_write_external_storage_info_v22);
        }


        TedPermission.create()
                .setPermissionListener(listener)
                .setDeniedMessage(permissionMessage)
                .setPermissions(permissionArray)
                .setGotoSettingButtonText("설정으로 이동")
                .check();

    }

    /******************************************************************************************************************/
    private static Uri getPackageNameUri(Context mContext) {
        // For a context whose package name is p, this returns the uri "package:p".
        return Uri.parse("package:" + mContext.getPackageName());
    }

    /******************************************************************************************************************/
    private void deleteCacheFile(String filename){
        File mFile = new File(mContext.getCacheDir().toString());

        for (File f : mFile.listFiles()) {
            // 해당 디렉토리 파일중 원하는 파일만 삭제하게 된다.
            if (f.getName().contains(filename) && f.exists()){
                f.delete();
            }
        }
    }

    /**
     * Works like deleteCacheFile but scans the app files directory. The upload uses it to remove
     * the fixed-name local copy.
     */
    private void deleteFiles(String filename) {
        File mFile = new File(mContext.getApplicationContext().getFilesDir().toString());

        for (File f : mFile.listFiles()) {

            if (f.getName().contains(filename) && f.exists()){
                f.delete();
            }
        }
    }

    /**
     * Index 0 updates the email row and index 1 the identity row; any other index changes nothing.
     * When a row is certified, its execute button is hidden, so it cannot be started again.
     */
    private void set_certification_view(int index, boolean certification) {
        switch (index) {
            case 0:
                if(certification) {
                    // 인증완료 메달아이콘 날림
                    fragment_my_user_info_container_certification_email_img.setImageResource(R.mipmap.ic_medal);

                    // 버튼 회색 처리를 위한 xml설정
                    fragment_my_user_info_container_certification_email_area.setBackgroundResource(R.drawable.rectangle_round_type_2_4);

                    // 인증 완료 text
                    fragment_my_user_info_container_certification_email_area_txt.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type6));
                    fragment_my_user_info_container_certification_email_area_txt.setText(getText(R.string.fragment_my_user_info_container_certification_enabled));

                    // 인증하기 button 감춤
                    fragment_my_user_info_container_certification_email_execution.setVisibility(View.GONE);

                } else {
                    // 미인증 메달아이콘 날림
                    fragment_my_user_info_container_certification_email_img.setImageResource(R.mipmap.ic_medal_disabled);

                    // 버튼 회색 처리를 위한 xml설정
                    fragment_my_user_info_container_certification_email_area.setBackgroundResource(R.drawable.rectangle_round_type_2_3);

                    // 미인증 완료 text
                    fragment_my_user_info_container_certification_email_area_txt.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
                    fragment_my_user_info_container_certification_email_area_txt.setText(getText(R.string.fragment_my_user_info_container_certification_disabled));

                    // 인증하기 button 노출
                    fragment_my_user_info_container_certification_email_execution.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                if(certification) {

                    // 인증완료 메달아이콘 날림
                    fragment_my_user_info_container_certification_identity_img.setImageResource(R.mipmap.ic_medal);

                    // 버튼 회색 처리를 위한 xml설정
                    fragment_my_user_info_container_certification_identity_area.setBackgroundResource(R.drawable.rectangle_round_type_2_7);

                    // 인증 완료 text
                    fragment_my_user_info_container_certification_identity_area_txt.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type7));
                    fragment_my_user_info_container_certification_identity_area_txt.setText(getText(R.string.fragment_my_user_info_container_certification_enabled));

                    // 인증하기 button 감춤
                    fragment_my_user_info_container_certification_identity_execution.setVisibility(View.GONE);

                } else {
                    // 미인증 메달아이콘 날림
                    fragment_my_user_info_container_certification_identity_img.setImageResource(R.mipmap.ic_medal_disabled);

                    // 버튼 회색 처리를 위한 xml설정
                    fragment_my_user_info_container_certification_identity_area.setBackgroundResource(R.drawable.rectangle_round_type_2_3);

                    // 미인증 완료 text
                    fragment_my_user_info_container_certification_identity_area_txt.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
                    fragment_my_user_info_container_certification_identity_area_txt.setText(getText(R.string.fragment_my_user_info_container_certification_disabled));

                    // 인증하기 button 노출
                    fragment_my_user_info_container_certification_identity_execution.setVisibility(View.VISIBLE);
                }
                break;
        }


    }

    /**
     * The auth request is sent with an empty string as its body. Both callbacks turn the shared
     * progress indicator off. Only a success status with data continues to doAuth, and every
     * failure shows the same generic auth error.
     */
    private void authRequestData() {
        StringBuilder sb = new StringBuilder();

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUTH_REQUEST, sb.toString(),
                new DataModule.DataModuleListener<DataItemTypeAuthInfoData>() {
                    @Override
                    public void onResult(int resultStatus, DataItemTypeAuthInfoData resultData) {
                        ((MainApplication)mContext).progressOFF(getActivity());

                        if (resultStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                            if (resultData != null) {

                                doAuth(resultData);

                            } else {
                                Toast.makeText(mContext, getString(R.string.common_auth_error), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int resultStatus, String resultMessage) {
                        ((MainApplication)mContext).progressOFF(getActivity());

                        Toast.makeText(mContext, getString(R.string.common_auth_error), Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void doAuth(DataItemTypeAuthInfoData authData) {

        // The auth endpoint is a fixed address. The server supplies the form data and an id, and
        // all three are passed unchanged to the web view.
        String webSite = "https://auth.mobilians.co.kr/goCashMain.mcash";
        String formData = authData.getFormData();
        String code = authData.getId();

        goAuthWebViewActivity(webSite, formData, code);
    }

    private void goAuthWebViewActivity(String webViewUrl, String formData, String code) {

        // The signed-in check is repeated right before opening the web view. If the stored user id
        // became empty while the request was in flight, sign-in opens instead.
        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            // 비회원(로그아웃 상태) - 사용자 정보 접근 불가
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            // 회원(로그인 상태)당
            AuthWebViewIntentData authWebViewIntentData = new AuthWebViewIntentData(1021, webViewUrl, formData, code);

            // The intent extra key has to match the one AuthWebViewActivity reads. The request
            // code is the one onActivityResult checks to reload after a completed auth.
            Intent intent = new Intent(mContext, AuthWebViewActivity.class);
            intent.putExtra("AuthWebViewData",authWebViewIntentData);
            startActivityForResult(intent, 6974);
        }
    }

    @Override
    public void onEmailCertBottomSheet(EmailCertBottomSheet view, boolean result) {
        // A negative result is ignored, so the badges keep their current state until the next
        // reload.
        if(result) {
            MMUtil.e_log("이메일 인증 완료");
            onRefresh();
        }
    }

    /**
     * The server checks the current password, and only the exact string "true" counts as a match.
     * A null result or any other value is treated as a wrong current password. After a match, the
     * new password and its confirmation must both be non-empty and equal before doUpdate sends the
     * change.
     */
    private void getComparePw(String result, String new_pw, String new_re_pw) {
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_COMPARE_PASSWORD, result, new DataModule.DataModuleListener<DataItemTypePasswordBaseData>() {
            @Override
            public void onResult(int resultStatus, DataItemTypePasswordBaseData resultData) {
                MMUtil.e_log("resultData :: " + (resultData != null ? resultData.getResult() : null));

                if(resultStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                    String compareResult = resultData != null ? resultData.getResult() : null;

                    if ("true".equals(compareResult)) {

                        if (TextUtils.isEmpty(new_pw)) {
                            Toast.makeText(mContext, mContext.getString(R.string.fragment_my_user_info_container_modify_new_password_input_hint), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (TextUtils.isEmpty(new_re_pw)) {

                            Toast.makeText(mContext, mContext.getString(R.string.fragment_my_user_info_container_modify_new_re_password_edit_hint), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The comparison is exact and case-sensitive on trimmed values. For
                        // example, "abc1" against "abc2", or "Abc1" against "abc1", is rejected
                        // with the mismatch toast.
                        if (!new_pw.equals(new_re_pw)) {
                            Toast.makeText(mContext, mContext.getString(R.string.fragment_my_user_info_container_modify_new_password_diff_hint), Toast.LENGTH_SHORT).show();
                            return;

                        }

                        doUpdate(LOAD_DATA_TYPE_PASSWORD);

                    } else {

                        Toast.makeText(mContext, mContext.getString(R.string.fragment_my_user_info_container_modify_password_diff_hint), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }

            @Override
            public void onFailure(int failureStatus, String resultMessage) {
                MMUtil.e_log("failureStatus :: " + failureStatus);
                MMUtil.e_log("resultMessage :: " + resultMessage);

                // Any transport or server failure shows the same wrong-current-password message as
                // a failed comparison, and nothing is sent.
                Toast.makeText(mContext, mContext.getString(R.string.fragment_my_user_info_container_modify_password_diff_hint), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
