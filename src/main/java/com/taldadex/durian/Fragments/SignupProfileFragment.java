/*
 * Runs the signup profile step, where a signed-in user picks a nickname and a profile picture.
 * When the page is first selected it fetches the user's current info and shows the stored image
 * and nickname. The complete button sends a nickname update if the nickname changed, then uploads
 * a picked picture if there is one, then tells the listener to go to the next step. Any failure
 * that leaves the screen goes to onGoBack, and token or security errors also reset the app's
 * stored user info. A picked picture goes through a permission check, the picker, a size check and
 * a preview; on upload it is copied locally, may be downsampled and rotated, and is posted as a
 * multipart file before the temporary copies are deleted.
 */
package com.taldadex.durian.Fragments;

import android.Manifest;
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dh.util.DHFileUtil;
import com.dh.util.DHUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeUserDetailData;
import com.taldadex.durian.DataModule.DataModule;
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
 * Acts as its own click and touch listener, and both handlers tell views apart by their tag
 * strings rather than by their ids.
 */
public class SignupProfileFragment extends GenericFragment implements View.OnClickListener, View.OnTouchListener{
    /**
     * isFirstView decides in onActivityCreated whether loading starts at once, and the listener
     * receives every navigation outcome of this screen.
     */
    public static SignupProfileFragment newInstance(FragmentViewItem view, boolean isFirst, SignupProfileFragmentListener listener) {
        SignupProfileFragment f = new SignupProfileFragment();
        f.fragmentViewItem = view;
        f.isFirstView = isFirst;
        f.signupProfileFragmentListener = listener;
        return f;
    }

    /**
     * onGoNextStep is called with 0 after a successful save. onGoBack is called with the signup
     * return request code whenever the screen cannot continue.
     */
    public interface SignupProfileFragmentListener extends GenericFragmentListener{
        void onGoNextStep(SignupProfileFragment fragmentObject, int requestCode);
        void onGoBack(SignupProfileFragment fragmentObject, int requestCode);
    }

    /**
     * Every call site checks this for null, so without a listener the screen shows its toasts but
     * never navigates.
     */
    private SignupProfileFragmentListener signupProfileFragmentListener = null;

    /**
     * ACTION_DOWN position, kept until the matching ACTION_UP in onTouch decides whether the
     * gesture was a tap.
     */
    private float mStartX, mStartY;

    private ScrollView fragment_signup_profile_scrollview;

    private ImageView fragment_signup_profile_user_imageView;
    /**
     * Non-null only after a picture passes addProfileImage; its presence is what makes doUpdate
     * and updateData start an image upload.
     */
    private Uri profileImageUri;
    private RelativeLayout fragment_signup_profile_change_image_button;

    private FrameLayout fragment_signup_profile_container_nickname_input_button;
    private EditText fragment_signup_profile_container_nickname_edittext;
    private TextView fragment_signup_profile_container_nickname_info_textview;
    /**
     * Last value passed to setNickNameText, which may be null.
     */
    private String currentProfileNickname = null;

    private FrameLayout fragment_signup_profile_complete_button;
    private TextView fragment_signup_profile_complete_button_titleview;

    /**
     * Filled only by a successful loadData. doUpdate refuses to save while this is null because it
     * needs the server's nickname and updateDate.
     */
    private DataItemTypeUserDetailData receiveUserInfoData = null;

    /**
     * Inflated once and reused, so the bound views and listeners survive view re-creation.
     */
    private View mainView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating only when mainView is null returns the same view tree on later calls. mContext
        // is the application context and is cast to MainApplication throughout.
        if(mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_signup_profile, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MMUtil.log("SignupProfileFragment - onActivityCreated()");

        // 키보드 윈도우 옵션
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        fragment_signup_profile_scrollview = mainView.findViewById(R.id.fragment_signup_profile_scrollview);
        // onTouch only acts on views carrying this tag, so taps on the scroll view's empty space
        // dismiss the keyboard.
        fragment_signup_profile_scrollview.setTag("HIDE_KEYBOARD_AREA");
        fragment_signup_profile_scrollview.setOnTouchListener(this);

        fragment_signup_profile_user_imageView = mainView.findViewById(R.id.fragment_signup_profile_user_imageView);
        fragment_signup_profile_change_image_button = mainView.findViewById(R.id.fragment_signup_profile_change_image_button);
        fragment_signup_profile_change_image_button.setOnClickListener(this);

        fragment_signup_profile_container_nickname_input_button = mainView.findViewById(R.id.fragment_signup_profile_container_nickname_input_button);
        fragment_signup_profile_container_nickname_input_button.setOnClickListener(this);
        fragment_signup_profile_container_nickname_edittext = mainView.findViewById(R.id.fragment_signup_profile_container_nickname_edittext);
        // Plain single-line text, with the keyboard showing a "next" action.
        fragment_signup_profile_container_nickname_edittext.setInputType(InputType.TYPE_CLASS_TEXT);
        fragment_signup_profile_container_nickname_edittext.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        BaseInputConnection connection = new BaseInputConnection(fragment_signup_profile_container_nickname_edittext, true);
        // Every edit restyles the complete button, so its look follows whether the field is empty.
        fragment_signup_profile_container_nickname_edittext.addTextChangedListener(new TextWatcher(){
            public void afterTextChanged(Editable s){
                int length_count = s.length();
                setSignupButton();
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count){}
        });
        fragment_signup_profile_container_nickname_info_textview = mainView.findViewById(R.id.fragment_signup_profile_container_nickname_info_textview);
        fragment_signup_profile_complete_button = mainView.findViewById(R.id.fragment_signup_profile_complete_button);
        fragment_signup_profile_complete_button.setOnClickListener(this);
        fragment_signup_profile_complete_button_titleview = mainView.findViewById(R.id.fragment_signup_profile_complete_button_titleview);


        // Until loadData answers, the hint shows the default hint string and the button shows its
        // empty-field style.
        setNickNameText(null);
        setSignupButton();

        // onFragmentSelected and onFragmentDeselected do nothing until completeOnActivityCreated
        // is true. For the first page, this block therefore starts the loading itself, once the
        // views are bound.
        if(!completeOnActivityCreated){
            completeOnActivityCreated = true;
            if(isFirstView){
                onFragmentSelected();
            }
            else{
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
     * Only logs, so back presses are left to whatever handles them outside this method.
     */
    @Override
    public void onBackPressed() {
        MMUtil.log("SignupProfileFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {
        if(completeOnActivityCreated){
            MMUtil.log("SignupProfileFragment - onFragmentSelected()");
            // isInitLoadedContents makes the fetch happen on the first selection only; later
            // selections keep the data already shown.
            if(!isInitLoadedContents){
                isInitLoadedContents = true;
                onRefresh();
            }
        }
    }

    @Override
    public void onFragmentDeselected() {
        if(completeOnActivityCreated){
            MMUtil.log("SignupProfileFragment - onFragmentDeselected()");
        }
    }

    /**
     * Only the main toolbar click signal is handled; all other signals are ignored.
     */
    @Override
    public void onFragmentEvent(int signal) {
        // Fragment 내부 시그널 처리 (키보드 숨기기)
        if (signal == ApplicationCommonData.EVENT_TYPE_CLICK_TOOLBAR_MAIN) {
            hideSoftKeyboard();
        }
    }

    /**
     * Fetches the user's own info with an empty JSON object as the body, and keeps the progress
     * indicator on until either callback runs.
     */
    private void loadData(){
        ((MainApplication)mContext).progressON(getActivity());
        StringBuilder sendJsonData = new StringBuilder();
        sendJsonData.append("{");
        sendJsonData.append("}");
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, sendJsonData.toString(), new DataModule.DataModuleListener<DataItemTypeUserDetailData>(){
            @Override
            public void onResult(int result, DataItemTypeUserDetailData data) {
                ((MainApplication)mContext).progressOFF(getActivity());

                // For a non-success result nothing more happens. The indicator is already off, the
                // defaults stay on screen and receiveUserInfoData stays null, so a later doUpdate
                // would go back.
                if (result == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    // A success with no data cannot be edited, so the screen leaves at once.
                    if (data != null) {
                        // 받아올 데이터가 정상인 경우
                        receiveUserInfoData = data;

                        // 사용자 이미지 설정
                        setProfileImageUrl(data.getImages());

                        // 사용자 닉네임 설정
                        setNickNameText(data.getUserTag());

                        // 가입완료 버튼 설정
                        setSignupButton();
                    }
                    else{
                        // 데이터 리턴오류
                        if(signupProfileFragmentListener != null){
                            signupProfileFragmentListener.onGoBack(SignupProfileFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNUP_VIEW_ACTIVITY_RETURN);
                        }
                    }
                }
            }
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // Token and security errors reset the app's stored user info. Transport and server
                // errors only carry comments here.
                if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    // 데이터 전송오류
                }
                else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK){
                    // 서버오류
                }
                else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    // 토큰오류
                    // 회원정보를 초기화 및 다시 로그인 해야되므로 로그인으로 이동
                    ((MainApplication)mContext).getUserInfoData().init();
                }
                else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN){
                    // 보안오류
                    // 회원정보를 초기화 및 다시 로그인 해야되므로 로그인으로 이동
                    ((MainApplication)mContext).getUserInfoData().init();
                }

                ((MainApplication)mContext).progressOFF(getActivity());
                // Both branches make the same onGoBack call, so every failure of this fetch leaves
                // the screen.
                if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET ||
                        errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    // 회원정보 초기화 오류인경우
                    if(signupProfileFragmentListener != null){
                        signupProfileFragmentListener.onGoBack(SignupProfileFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNUP_VIEW_ACTIVITY_RETURN);
                    }
                }
                else{
                    // 데이터 전송오류인 경우
                    if(signupProfileFragmentListener != null){
                        signupProfileFragmentListener.onGoBack(SignupProfileFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNUP_VIEW_ACTIVITY_RETURN);
                    }
                }
            }
        });
    }

    /**
     * The nickname is passed separately so that, on success, the hint and the app's stored tag can
     * be updated without reading the response.
     */
    private void updateData(String jsonData, String nickName) {
        ((MainApplication)mContext).progressON(getActivity());
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO_UPDATE, jsonData, new DataModule.DataModuleListener<DataItemTypeBaseData>(){
            @Override
            public void onResult(int result, DataItemTypeBaseData data) {
                // A non-success result with no failure callback falls through here without hiding
                // the indicator or navigating.
                if (result == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    // 닉네임 변경시 전송완료
                    setNickNameText(nickName);
                    ((MainApplication)mContext).getUserInfoData().setUserTag(nickName);

                    // With a picture pending, the indicator stays on and uploadImageData turns it
                    // on again. The final toast and next step come from the upload's callback, so
                    // the step only advances after both requests succeed.
                    if(profileImageUri != null){
                        // 업데이트할 이미지가 있는 경우
                        uploadImageData(profileImageUri);
                        hideSoftKeyboard();
                    }
                    else {
                        ((MainApplication) mContext).progressOFF(getActivity());
                        Toast.makeText(mContext, getString(R.string.common_signup_profile_complete), Toast.LENGTH_LONG).show();
                        if(signupProfileFragmentListener != null){
                            signupProfileFragmentListener.onGoNextStep(SignupProfileFragment.this, 0);
                        }
                    }
                }
            }
            // Two separate if chains run here. The first handles transport, server, token and
            // security codes: the last three reset the user info and go back, while a transport
            // error only shows a toast, so the user can retry. The second chain shows the generic
            // failed toast for the FAILURE and ERROR codes.
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ((MainApplication)mContext).progressOFF(getActivity());

                // 실패 : 데이터 전송오류
                if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    // 토스트 메세지 출력하고 끝
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();

                }
                // 실패 : 서버오류
                else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    // 서버 관련 오류
                    // 오류 메세지 출력하고 끝
                    ((MainApplication)mContext).getUserInfoData().init(); // 사용자 정보 초기화
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();

                    if(signupProfileFragmentListener != null){
                        signupProfileFragmentListener.onGoBack(SignupProfileFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNUP_VIEW_ACTIVITY_RETURN);
                    }
                }
                // 실패 : 토큰 오류
                else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    // 오류 메세지 출력하고 끝
                    ((MainApplication)mContext).getUserInfoData().init(); // 사용자 정보 초기화
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();

                    if(signupProfileFragmentListener != null){
                        signupProfileFragmentListener.onGoBack(SignupProfileFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNUP_VIEW_ACTIVITY_RETURN);
                    }
                }
                // 실패 : 보안실패
                else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN){
                    // 사용자 정보 초기화
                    // 다시 로그인 할수 있도록 진행
                    ((MainApplication)mContext).getUserInfoData().init();
                    // 오류 메세지 출력하고 끝
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                    if(signupProfileFragmentListener != null){
                        signupProfileFragmentListener.onGoBack(SignupProfileFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNUP_VIEW_ACTIVITY_RETURN);
                    }
                }
                // 실패 : 닉네임 업데이트 실패
                if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast.makeText(mContext, getString(R.string.common_signup_profile_failed), Toast.LENGTH_LONG).show();

                }
                // 실패 : 이미지 업데이트 실패
                else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, getString(R.string.common_signup_profile_failed), Toast.LENGTH_LONG).show();

                }
            }
        });
    }

    // 사용자 프로필 이미지 uri setting
    private void setProfileImageUri(Uri uri){
        // A null uri is ignored and the earlier pick stays pending. A stored uri is what the
        // upload later sends.
        if(uri != null){
            profileImageUri = uri;

            // The preview is a 112dp square, circle-cropped, matching the server image drawn by
            // setProfileImageUrl.
            RequestOptions requestOptions = new RequestOptions().circleCrop();
            Glide
                    .with(mContext)
                    .load(uri)
                    .override(DHUtil.convertDp(mContext, 112), DHUtil.convertDp(mContext, 112))
                    .centerCrop()
                    .apply(requestOptions)
                    .into(fragment_signup_profile_user_imageView);
        }
    }

    // 사용자 프로필 이미지 세팅
    private void setProfileImageUrl(List<DataItemTypeImageData> images){

        // Only the first image in the list is used. A null or empty list, a null first element, or
        // a blank path shows the default drawable instead.
        int defaultImageResourceId = R.drawable.defult_profile_image;
        if(images != null && images.size() > 0){
            DataItemTypeImageData dataItemTypeImageData = images.get(0);

            if(dataItemTypeImageData != null && dataItemTypeImageData.getPath() != null && !dataItemTypeImageData.getPath().trim().equals("")){
                String image_url = dataItemTypeImageData.getPath();
                RequestOptions requestOptions = new RequestOptions().circleCrop();
                Glide
                        .with(mContext)
                        .load(image_url)
                        .override(DHUtil.convertDp(mContext, 112), DHUtil.convertDp(mContext, 112))
                        .centerCrop()
                        .apply(requestOptions)
                        .into(fragment_signup_profile_user_imageView);
            }
            else{
                RequestOptions requestOptions = new RequestOptions().circleCrop();
                Glide
                        .with(mContext)
                        .load(defaultImageResourceId)
                        .override(DHUtil.convertDp(mContext, 112), DHUtil.convertDp(mContext, 112))
                        .centerCrop()
                        .apply(requestOptions)
                        .into(fragment_signup_profile_user_imageView);
            }
        }
        else{
            RequestOptions requestOptions = new RequestOptions().circleCrop();
            Glide
                    .with(mContext)
                    .load(defaultImageResourceId)
                    .override(DHUtil.convertDp(mContext, 112), DHUtil.convertDp(mContext, 112))
                    .centerCrop()
                    .apply(requestOptions)
                    .into(fragment_signup_profile_user_imageView);
        }
    }

    // 사용자 닉네임 입력창 세팅
    private void setNickNameText(String tag){
        // The nickname goes into the hint, not the text, so the field stays empty. The button
        // keeps its empty-field style, and doUpdate reads only what the user types. For example, a
        // stored tag "kim" shows as grey hint text over an empty field.
        currentProfileNickname = tag;
        StringBuilder sb = new StringBuilder();
        if(tag != null && !tag.trim().equals("")){
            sb.append(tag);
        }
        else{
            // A null or blank tag shows the default prompt string instead.
            sb.append(getString(R.string.fragment_signup_profile_container_nickname_edit_hint));
        }

        // Html.fromHtml interprets any markup in the hint. API 24 and later need the overload that
        // takes a mode flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_signup_profile_container_nickname_edittext.setHint(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_signup_profile_container_nickname_edittext.setHint(Html.fromHtml(sb.toString()));
        }
    }

    // 완료 버튼 설정
    private void setSignupButton(){
        // This only styles the button; it stays clickable either way, and doUpdate treats empty
        // input as no nickname change.
        if(fragment_signup_profile_container_nickname_edittext.getText().length() > 0){
            fragment_signup_profile_complete_button.setBackgroundResource(R.drawable.ripple_round_button_type_1006_2);
            fragment_signup_profile_complete_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type1));
        }
        else{
            fragment_signup_profile_complete_button.setBackgroundResource(R.drawable.ripple_round_button_type_2_1);
            fragment_signup_profile_complete_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type1006));
        }
    }

    // 프로필 정보 및 이미지 업데이트
    private void doUpdate(){
        // 사용자 정보 확인
        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")){
            // A blank user id means no signed-in user, so nothing can be saved and the screen goes
            // back.
            Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
            if(signupProfileFragmentListener != null){
                signupProfileFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNUP_VIEW_ACTIVITY_RETURN);
            }
            return;
        }

        // A null value means loadData never succeeded, so there is no server nickname or
        // updateDate to compare with or send.
        if(receiveUserInfoData == null){
            Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
            if(signupProfileFragmentListener != null){
                signupProfileFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNUP_VIEW_ACTIVITY_RETURN);
            }
            return;
        }

        // 설정 데이터 확인
        boolean isNickNameChange = true;
        // The typed text is trimmed before comparing. With server tag "kim", typing "  kim " gives
        // "kim", which counts as unchanged.
        String nickName = fragment_signup_profile_container_nickname_edittext.getText().toString().trim();
        if(nickName == null || nickName.equals("") || nickName.equals(receiveUserInfoData.getUserTag())){
            isNickNameChange = false;
        }

        if(isNickNameChange){
            // 닉네임 변경
            TxItemTypeUserInfoData txItemTypeUserInfoData = new TxItemTypeUserInfoData();
            txItemTypeUserInfoData.setNickname(nickName);
            // The updateDate received from the server is sent back with the new nickname.
            txItemTypeUserInfoData.setUpdateDate(receiveUserInfoData.getUpdateDate());
            // This pattern decides how a Date field is written into the JSON: with milliseconds
            // and a numeric zone offset.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();                //날짜 안깨지게 하기 위함
            updateData(gson.toJson(txItemTypeUserInfoData), nickName);
        }
        else{
            // 닉네임 변경이 없는 경우

            // 키보드 숨기기
            hideSoftKeyboard();

            // With no nickname change but a picked picture, only the upload runs, and its callback
            // decides whether to move on.
            if(profileImageUri != null){
                // 이미지를 변경한경우
                uploadImageData(profileImageUri);
            }
            else{
                // 아무런 변경사항이 없는 경우
                Toast.makeText(mContext, getString(R.string.common_signup_profile_complete), Toast.LENGTH_LONG).show();
                // When nothing changed, the step still counts as complete and moves on without any
                // request.
                if(signupProfileFragmentListener != null){
                    signupProfileFragmentListener.onGoNextStep(this, 0);
                }
                return;
            }
        }
    }

    /**
     * The picker opens only after the permission is granted, and the picked uri goes to
     * addProfileImage. A denial shows a toast and opens nothing.
     */
    private void doSelectImage(){
        // 사진 업로드를 위해 먼저 퍼미션 체크 후 이미지 선택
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
                // 권한허용 오류
                Toast.makeText(getActivity(), getString(R.string.common_permission_write_external_storage_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    // 갤러리에서 선택된 사진을 처리하고 화면에 선택된 사진 보여줌
    private void addProfileImage(Uri uri) {
        // The content uri is resolved to a file path. The extension taken from that path is
        // lowercased, so "GIF" and "gif" are treated alike.
        File fileObject = new File(DHFileUtil.getFilePath(uri, mContext));
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(fileObject.toString()).toLowerCase();

        // Here isError true means the picture is accepted. Only a gif longer than the configured
        // maximum is rejected. For example, with a 5,000,000-byte limit, a 6,000,000-byte gif gets
        // the toast, while a jpg of the same size is accepted because other types are not
        // size-checked.
        boolean isError = true;
        if(fileExtension.equals("gif")) {
            if (fileObject.length() > ((MainApplication)mContext).getAppConfigData().getProductRegistrationImageMaxCapacity()) {
                isError = false;
            }
            else{
                isError = true;
            }
        }
        else{
            isError = true;
        }

        if(isError){
            setProfileImageUri(uri);
        }
        else{
            Toast.makeText(mContext, getString(R.string.common_profile_image_exceed_error), Toast.LENGTH_LONG).show();
        }
    }


    // 키보드 숨기기
    private void hideSoftKeyboard(){
        // Hides the keyboard using the nickname field's window token, then clears focus so the
        // cursor goes away.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fragment_signup_profile_container_nickname_edittext.getWindowToken(), 0);
        fragment_signup_profile_container_nickname_edittext.clearFocus();
    }

    /**
     * Public entry point for loading. Without a signed-in user, the screen goes back instead of
     * fetching.
     */
    public void onRefresh(){
        // 사용자 정보 확인
        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")){
            // 비회원 모드
            if(signupProfileFragmentListener != null){
                signupProfileFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNUP_VIEW_ACTIVITY_RETURN);
            }
            return;
        }
        loadData();
    }

    @Override
    public void onClick(View view) {
        // The nickname area skips the double-click guard, so focusing the field and showing the
        // keyboard is never throttled.
        if(view.getTag().equals("NICKNAME_INPUT_BUTTON")){ // 빈 영역에 클릭시 닉네임 입력창 처리
            fragment_signup_profile_container_nickname_edittext.requestFocus();
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
            imm.showSoftInput(fragment_signup_profile_container_nickname_edittext, 0);
        }
        else{
            // 이중클릭 방지
            long currentTime = SystemClock.elapsedRealtime();
            // The last click time lives on MainApplication, so the guard spans every screen that
            // stores it there. If the interval were 500 ms, a second tap 300 ms after the first
            // would return here.
            if ((currentTime - ((MainApplication)mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) {
                return;
            }
            ((MainApplication)mContext).setLastClickTime(currentTime);

            if(view.getTag().equals("SIGNUP_COMPLETE_BUTTON")){ // 추가 완료 버튼
                doUpdate();
            }
            else if(view.getTag().equals("CHANGE_IMAGE_BUTTON")){ // 이미지 설정 버튼
                doSelectImage();
            }
        }
    }


    /**
     * Pixels of finger travel, compared separately on each axis, below which a touch counts as a
     * tap rather than a scroll.
     */
    private int  CLICK_ACTION_THRESHOLD = 10;
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the scroll view carries this tag, so other views fall straight through to return
        // false.
        if(view.getTag().equals("HIDE_KEYBOARD_AREA")){

            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    mStartX = motionEvent.getX();
                    mStartY = motionEvent.getY();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    float endX = motionEvent.getX();
                    float endY = motionEvent.getY();
                    // If either axis moves more than 10 px, the gesture is a drag. For example,
                    // down at (100,200) and up at (104,215) gives dy 15, which is not a tap.
                    if (Math.abs(mStartX -endX) > CLICK_ACTION_THRESHOLD || Math.abs(mStartY -endY) > CLICK_ACTION_THRESHOLD) {
                        return false;
                    } else {
                        // 클릭으로 판단되면 키보드 숨기기 (연속 터치 방지)
                        if ((SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastTouchTime()) < ApplicationCommonData.MIN_TOUCH_INTERVAL) {
                            return false;
                        }
                        ((MainApplication)mContext).setLastTouchTime(SystemClock.elapsedRealtime());
                        // The touch time is stored on MainApplication separately from the click
                        // time, so taps and button clicks do not throttle each other.
                        hideSoftKeyboard();
                    }
                    break;
                }
            }
        }

        // Always returns false, so the scroll view still receives every event and scrolls
        // normally.
        return false;
    }

    /**
     * Copies the picked content into the files dir, re-encodes wide JPEG or PNG images into a
     * cache file, and posts either the re-encoded file or the plain copy as one multipart part.
     */
    private void uploadImageData(Uri selectedImageUri){
        ((MainApplication)mContext).progressON(getActivity());


        // Configured width that wide images are sampled down toward.
        int ResizeWidth = ((MainApplication)mContext).getAppConfigData().getProductRegistrationImageResizeWidth(); // 리사이징 기준 너비

        ArrayList<MultipartBody.Part> mArrayList = new ArrayList<>(); // ArrayList를 선언한다.

        String imagePath = DHFileUtil.getFilePath(selectedImageUri, mContext);
        File fileObject = new File(imagePath);

        // Builds a name like "mm_<uid>_profile_<4 random chars>_<millis>.<ext>". The "mm_<uid>"
        // prefix is what deleteCacheFile later matches to remove the cache copy.
        StringBuilder filename = new StringBuilder();
        filename.append("mm_");
        filename.append(((MainApplication)mContext).getUserInfoData().getUid());
        filename.append("_");
        filename.append("profile");
        filename.append("_");
        filename.append(DHUtil.getRandomString(4));
        filename.append("_");
        filename.append(System.currentTimeMillis());

        // An empty extension appends no dot, so the name then has no extension.
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(fileObject.toString());
        if(fileExtension != null && !fileExtension.trim().equals("")){
            filename.append(".").append(fileExtension);
        }

        File localImgFile = null;

        try {
            InputStream is = mContext.getContentResolver().openInputStream(selectedImageUri);
            // The picked content is copied to a fixed name, "localImgFile." plus the extension, in
            // the files dir. Each upload overwrites the last one, and deleteFiles finds it by the
            // "localImgFile" substring. If the copy fails, the progress indicator is switched off
            // and no upload is sent.
            localImgFile = new File(mContext.getApplicationContext().getFilesDir(), "localImgFile."+fileExtension);
            if (is != null) {
                try {
                    OutputStream os = new FileOutputStream(localImgFile);
                    try {
                        byte[] buffer = new byte[1024];
                        int nLength;
                        while ((nLength = is.read(buffer)) > 0) {
                            os.write(buffer, 0, nLength);
                        }
                    } finally {
                        os.close();
                    }
                } finally {
                    is.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ((MainApplication)mContext).progressOFF(getActivity());
            Toast.makeText(mContext, getString(R.string.common_signup_profile_failed), Toast.LENGTH_LONG).show();
            return;
        }

        MMUtil.e_log("localImgFile :: " + localImgFile);

        Bitmap bitmap = null;

        String imgType = null;
        int orientation = 0;
        ExifInterface exifInterface = null;
        try {
            // Orientation is read from the local copy. When the tag is missing,
            // ORIENTATION_UNDEFINED is returned, which falls to the default case below.
            exifInterface = new ExifInterface(localImgFile.toString()); // 외부에서 들어온 사진 파일 회전 정보 얻기
            orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            // bitmap sampling을 위해 먼저 Stream으로 부터 bitmap 속성 읽어옴
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decoding with inJustDecodeBounds fills only size and MIME type, without allocating
            // pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(localImgFile), null, options);
            int imageHeight = options.outHeight;
            int imageWidth = options.outWidth;
            imgType = options.outMimeType;

            // Only JPEG and PNG are re-encoded. Other types, such as gif, leave bitmap null and
            // the copied original is sent.
            if(imgType != null && (imgType.equals("image/jpg") || imgType.equals("image/jpeg") || imgType.equals("image/png"))) {
                if (imageWidth > ResizeWidth) {
                    // scale doubles while half the width divided by scale is still at least
                    // ResizeWidth. Width 4000 with ResizeWidth 1000 gives 2000/1→2, 2000/2→4, then
                    // 2000/4=500 stops, so scale is 4 and the width becomes 1000. Width 1500 gives
                    // 750, scale stays 1, and the original is sent.
                    int widthScale = imageWidth / 2;
                    int scale = 1;
                    while (widthScale / scale >= ResizeWidth) {
                        scale *= 2;
                    }

                    if (scale > 1) {
                        BitmapFactory.Options scaleOption = new BitmapFactory.Options();
                        // The decoder subsamples by this power of two, so memory use shrinks by
                        // its square.
                        scaleOption.inSampleSize = scale;
                        bitmap = BitmapFactory.decodeStream(new FileInputStream(localImgFile), null, scaleOption);

                        Matrix matrix = new Matrix();

                        // 3, 6 and 8 are the EXIF values for rotate 180, 90 and 270. Rotating the
                        // pixels keeps the uploaded image upright, and other values are left as
                        // decoded.
                        switch (orientation) {
                            case 3:
                                matrix.postRotate(180);
                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true); // rotating bitmap
                                break;
                            case 6:
                                matrix.postRotate(90);
                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true); // rotating bitmap
                                break;
                            case 8:
                                matrix.postRotate(270);
                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true); // rotating bitmap
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

        } catch (IOException e1) {
            // Any read or decode IOException falls back to sending the copied original.
            bitmap = null;
        }

        File cacheFile = null;

        // The cache file takes the upload filename. PNG stays PNG and everything else is written
        // as JPEG, both at quality 90.
        if(bitmap != null) { // bitmap으로 만들었음 비트맵으로 보냄

            File imageCacheDir = mContext.getCacheDir();

            String file_name = filename.toString();
            cacheFile = new File(imageCacheDir, file_name);
            try {
                cacheFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(cacheFile); // 파일생성
                if(imgType != null && imgType.equals("image/png")) { // png
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                }else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                }
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        String path = null;

        if(cacheFile != null){ // 비트맵으로 만든 파일이 있으면 그 경로 사용
            path = cacheFile.getAbsolutePath();
        }

        // Both branches send field "img" with the generated filename; only the file bytes differ.
        if( path != null) { // bitmap시 처리..
            RequestBody postBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(path));
            MultipartBody.Part uploadFile = MultipartBody.Part.createFormData("img", filename.toString(), postBody);
            mArrayList.add(uploadFile);
        }else { // bitmap으로 못만들었으면 복사한 원본 파일을 보냄
            RequestBody postBody = RequestBody.create(MediaType.parse("multipart/form-data"), localImgFile);
            MultipartBody.Part uploadFile = MultipartBody.Part.createFormData("img", filename.toString(), postBody);
            mArrayList.add(uploadFile);
        }

        // Both callbacks delete the cache and files-dir copies first, so the temporary files are
        // removed whether the upload succeeds or fails.
        DataModule.getInstance().imageCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PROFILE_IMAGE_UPLOAD, mArrayList, new DataModule.DataModuleListener<DataItemTypeBaseData>(){
            @Override
            public void onResult(int result, DataItemTypeBaseData data) {

                //딜리트 파일 부분
                String user_id = ((MainApplication)mContext).getUserInfoData().getUid();
                deleteCacheFile("mm_"+user_id);
                deleteFiles("localImgFile");
                //딜리트 파일 부분 끝

                ((MainApplication)mContext).progressOFF(getActivity());

                // 이미지가 업로드됨
                Toast.makeText(mContext, getString(R.string.common_signup_profile_complete), Toast.LENGTH_LONG).show();

                // The complete toast is shown before the result is checked, but the step advances
                // only on success.
                if (result == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if(signupProfileFragmentListener != null){
                        signupProfileFragmentListener.onGoNextStep(SignupProfileFragment.this, 0);
                    }
                }
            }
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                //딜리트 파일 부분
                String user_id = ((MainApplication)mContext).getUserInfoData().getUid();
                deleteCacheFile("mm_"+user_id);
                deleteFiles("localImgFile");
                //딜리트 파일 부분 끝

                ((MainApplication)mContext).progressOFF(getActivity());

                // 실패 : 데이터 전송오류
                if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();

                }
                // 실패 : 서버오류
                else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                }
                // 실패 : 토큰 오류
                else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    // 사용자 정보 초기화
                    // 다시 로그인 할수 있도록 진행
                    ((MainApplication) mContext).getUserInfoData().init();

                    // 오류 메세지 출력하고 끝
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();

                    if (signupProfileFragmentListener != null) {
                        signupProfileFragmentListener.onGoBack(SignupProfileFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNUP_VIEW_ACTIVITY_RETURN);
                    }
                }
                // 실패 : 보안실패
                else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN){
                    // 사용자 정보 초기화
                    // 다시 로그인 할수 있도록 진행
                    ((MainApplication) mContext).getUserInfoData().init();

                    // 오류 메세지 출력하고 끝
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();

                    if (signupProfileFragmentListener != null) {
                        signupProfileFragmentListener.onGoBack(SignupProfileFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNUP_VIEW_ACTIVITY_RETURN);
                    }
                }
                else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast.makeText(mContext, getString(R.string.common_signup_profile_failed), Toast.LENGTH_LONG).show();

                }
                // 실패 : 이미지 업데이트 실패
                else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, getString(R.string.common_signup_profile_failed), Toast.LENGTH_LONG).show();

                }
            }
        });

    }

    /**
     * API 33 and later ask for READ_MEDIA_IMAGES, API 29 to 32 for READ_EXTERNAL_STORAGE, and
     * older versions for WRITE_EXTERNAL_STORAGE. Each level gets its matching denial message, with
     * a settings button on the denial dialog.
     */
    private void checkPermission(PermissionListener permissionListener) {
        String[] permissionArray;
        String permissionErrorMessage;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            permissionArray = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
            permissionErrorMessage = mContext.getString(R.string.common_permission_write_external_storage_info);
        }
        else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            permissionArray = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            permissionErrorMessage = mContext.getString(R.string.common_permission_write_external_storage_info_v22);
        }
        else{
            permissionArray = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            permissionErrorMessage = mContext.getString(R.string.common_permission_write_external_storage_info_v22);
        }
        TedPermission.create()
                .setPermissionListener(permissionListener)
                .setDeniedMessage(permissionErrorMessage)
                .setGotoSettingButtonText("설정으로 이동")
                .setPermissions(permissionArray)
                .check();
    }

    /**
     * Deletes every cache-dir file whose name contains the tag; "mm_" plus the uid matches the
     * names built in uploadImageData.
     */
    private void deleteCacheFile(String fileNameTag){
        File cacheDir = new File(mContext.getCacheDir().toString());
        File[] files = cacheDir.listFiles();
        for(File catchFile : files){
            if(catchFile.getName().contains(fileNameTag)){
                if(catchFile.exists()){
                    catchFile.delete();
                }
            }
        }
    }

    /**
     * Deletes every files-dir file whose name contains the tag, which is how the fixed-name
     * "localImgFile" copy is removed.
     */
    private void deleteFiles(String fileNameTag){
        File fileDir = new File(mContext.getApplicationContext().getFilesDir().toString());
        File[] files = fileDir.listFiles();
        for(File tmpFile : files){
            if(tmpFile.getName().contains(fileNameTag)){
                if(tmpFile.exists()){
                    tmpFile.delete();
                }
            }
        }
    }
}
