/*
 * Shows a password-change screen that loads the signed-in user's details on start and, when the
 * bottom button is tapped, checks the entered passwords and sends a change request. The steps run
 * as loadData, onClick, getComparePw, doUpdate and updateData, and each network step starts the
 * next from its DataModule callback. A successful update calls loadData again.
 * receiveUserInfoData, filled by loadData, supplies the update date that doUpdate sends, and the
 * click debounce shares its last-click time with the rest of the app through MainApplication.
 * Failures are reported either through the CommonErrorView state or as toasts, and going back is
 * left to the listener.
 */
package com.taldadex.durian.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypePasswordBaseData;
import com.taldadex.durian.DataModule.DataItemTypeUserDetailData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeComparePasswordData;
import com.taldadex.durian.DataModule.TxItemTypeUserInfoData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.regex.Pattern;

/**
 * Serves both as the click listener for the bottom button and as the listener for the error view's
 * buttons. Both handlers pass through the same debounce before doing anything.
 */
public class CertPasswordViewFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener , View.OnClickListener
{

    /**
     * Bottom frame that acts as the submit button; onClick compares its view tag with
     * CERT_ENTER_BUTTON.
     */
    @BindView(R.id.fragment_cert_view_bottom)                                           FrameLayout fragment_cert_view_bottom;

    /**
     * Current password field. onClick reads it together with the two new-password fields below,
     * and doUpdate reads the new password field again once the compare request returns.
     */
    @BindView(R.id.fragment_cert_view_container_password_edittext)                      EditText fragment_cert_view_container_password_edittext;
    @BindView(R.id.fragment_cert_view_container_new_password_edittext)                  EditText fragment_cert_view_container_new_password_edittext;
    @BindView(R.id.fragment_cert_view_container_new_re_password_edittext)               EditText fragment_cert_view_container_new_re_password_edittext;

    /**
     * Looked up by hand in onActivityCreated rather than bound. It must be assigned before
     * loadData runs, because loadData's callbacks set its state.
     */
    private CommonErrorView fragment_cert_view_error_view;

    /**
     * Inflated once and kept, so a later onCreateView call reuses the same layout tree instead of
     * inflating a new one.
     */
    private View mainView;

    /**
     * May stay null; both call sites of onGoBack check it first.
     */
    private CertPasswordViewFragment.CertPasswordViewFragmentListener certPasswordViewFragmentListener = null;

    //받아온 유저 값.
    private DataItemTypeUserDetailData receiveUserInfoData;

    /**
     * Writes the values straight into fields of the new instance rather than into an arguments
     * bundle, so they are set only on fragments built through this method.
     */
    public static CertPasswordViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, CertPasswordViewFragment.CertPasswordViewFragmentListener certPasswordViewFragmentListener)
    {
        CertPasswordViewFragment certPasswordViewFragment = new CertPasswordViewFragment();
        certPasswordViewFragment.fragmentViewItem = fragmentViewItem;
        certPasswordViewFragment.isFirstView = isFirstView;
        certPasswordViewFragment.certPasswordViewFragmentListener = certPasswordViewFragmentListener;
        return certPasswordViewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // mContext comes from the activity's application context. Every later cast of it to
        // MainApplication relies on the application class being MainApplication.
        if(mainView == null)
        {
            mainView = inflater.inflate(R.layout.fragment_cert_password_view,container,false);
            mContext = getActivity().getApplicationContext();
        }

        // Binding runs on every call, including when the cached view is returned, so the bound
        // fields always point into mainView.
        ButterKnife.bind(this,mainView);

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Starts the error view in the READY state; loadData later switches it to NONE, BACK,
        // RETRY or SIGNIN.
        fragment_cert_view_error_view = mainView.findViewById(R.id.fragment_cert_view_error_view);
        fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY,null);

        fragment_cert_view_bottom.setOnClickListener(this);

        loadData();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {

    }

    @Override
    public void onFragmentEvent(int event)
    {

    }

    @Override
    public void onBackPressed()
    {
        MMUtil.log("NoticeViewFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected()
    {
        MMUtil.log("NoticeViewFragment - onFragmentSelected()");
    }

    @Override
    public void onFragmentDeselected()
    {

    }

    /**
     * Only the ERROR_BACK_BUTTON tag leads to an action, asking the listener to go back with 6311.
     * The retry and sign-in tags pass the debounce and then perform nothing here.
     */
    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View target, String tag)
    {
        //연속적인 클릭을 막아줍니다
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL)
            return;
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if(tag.equals("ERROR_RETRY_BUTTON"))
        {
        }
        else if(tag.equals("ERROR_BACK_BUTTON"))
        {
            if(certPasswordViewFragmentListener != null)
                certPasswordViewFragmentListener.onGoBack(this, 6311);
        }
        else if(tag.equals("ERROR_SIGNIN_BUTTON"))
        {
        }
    }

    /**
     * Shares MainApplication's last-click time with onClickErrorViewButton, so a tap accepted in
     * one handler blocks both for MIN_CLICK_INTERVAL. A rejected tap returns before the time is
     * stored, so it does not extend the wait.
     */
    @Override
    public void onClick(View v)
    {

        //연속적인 클릭을 막아줍니다
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL)
            return;
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // fragment_cert_view_bottom is the only view given this listener in onActivityCreated, and
        // the work below runs only when its tag equals CERT_ENTER_BUTTON.
        if(v.getTag().equals("CERT_ENTER_BUTTON")){
            String password;
            String new_password;
            String new_re_password;

            // Trimming means a password made only of spaces counts as empty and gets the hint
            // toast.
            password  = fragment_cert_view_container_password_edittext.getText().toString().trim();

            //현재 비밀번호 부분 체크
            if(password == null || password.equals("")){
                Toast.makeText(mContext, getString(R.string.fragment_my_user_info_container_modify_password_edit_hint), Toast.LENGTH_LONG).show();
                return;
            }else{
                //현재 비밀번호 맞는지 체크 후 RE_Password 단으로 진행
                new_password  = fragment_cert_view_container_new_password_edittext.getText().toString().trim();
                new_re_password  = fragment_cert_view_container_new_re_password_edittext.getText().toString().trim();

                // The new password must be 8 to 20 characters drawn only from letters, digits and
                // !@#^*, with at least one letter, one digit and one of those symbols. For
                // example, abcd1234! passes, abcd1234 fails for lacking a symbol, and abc1! fails
                // for length. This check runs before the current password is sent, so a badly
                // formed new password never reaches the compare request.
                if (!Pattern.matches("^(?=.*[a-zA-Z])(?=.*[0-9])(?=.*[!@#^*])[a-zA-Z0-9!@#^*]{8,20}$", new_password))
                {
                    Toast.makeText(mContext, getString(R.string.fragment_my_user_info_container_modify_new_password_edit_hint2), Toast.LENGTH_LONG).show();
                    return;
                }

                //현재 비밀번호가 맞는지 체크
                TxItemTypeComparePasswordData data = new TxItemTypeComparePasswordData(password);
                // Only the current password is wrapped and serialized to JSON. The two new values
                // travel on as plain strings and are checked after the server answers.
                getComparePw(new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().toJson(data),new_password,new_re_password);

            }

        }
    }


    /**
     * Requests the user's details with a progress indicator shown. Success with data stores it and
     * hides the error view, while success with null data leaves only a back button. On failure, a
     * response failure offers retry with the server message and a back failure offers back with
     * it. Packet and sign-in failures reset the app's stored user info and show the sign-in state,
     * and network failure or error offer retry with the network message. Any other code only hides
     * the progress indicator.
     */
    private void loadData(){

        //프로그레스바 보여주기
        ((MainApplication)mContext).progressON(getActivity());
        // The builder yields the two-character string {}, so the request carries no parameters.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        stringBuilder.append("}");

        //비즈니스 모듈 요청하기 - 데이터 통신 시작!!
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, stringBuilder.toString(), new DataModule.DataModuleListener<DataItemTypeUserDetailData>()
        {
            @Override
            public void onResult(int resultCode, DataItemTypeUserDetailData resultData)
            {
                //프로그레스바 감추기
                ((MainApplication)mContext).progressOFF(getActivity());

                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS)
                {
                    if(resultData == null)
                    {
                        //데이터가 정상적이지 않아서 에러메시지 띄우기

                        fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK,null);
                        return;
                    }

                    //정상적으로 응답을 받았기 때문에 에러부분을 감춥니다
                    receiveUserInfoData = resultData;
                    fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);

                }
            }

            @Override
            public void onFailure(int failureStatus, String resultMessage)
            {
                //프로그레스바 감추기
                ((MainApplication) mContext).progressOFF(getActivity());

                if(failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessage);

                } else if(failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, resultMessage);
                } else if(failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN,null);
                } else if(failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN,null);
                }

                //네트워크 문제
                else if(failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE)
                {
                    fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
                else if(failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR)
                {
                    fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }


    /**
     * Sends the compare request built in onClick. The new passwords are checked only when the
     * result code is success and the server's result string equals true: an empty repeat, or a
     * repeat that differs from the new password, stops with a toast, and otherwise doUpdate runs.
     * A result other than true, and every onFailure status, show the same mismatch toast. No
     * progress indicator is shown for this request.
     */
    private void getComparePw(String accessTokenData, final String new_pw, final String new_re_pw){
        //비즈니스 모듈 요청하기 - 데이터 통신 시작!!

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_COMPARE_PASSWORD, accessTokenData, new DataModule.DataModuleListener<DataItemTypePasswordBaseData>()
        {
            @Override
            public void onResult(int resultCode, DataItemTypePasswordBaseData resultData)
            {
                MMUtil.e_log("resultData :: "+ resultData.getResult());
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if(resultData.getResult().equals("true")){
                        //두개 비밀번호가 빈값인지 체크


                        if (TextUtils.isEmpty(new_pw) ) {
                            Toast.makeText(mContext,mContext.getString(R.string.fragment_my_user_info_container_modify_new_password_input_hint), Toast.LENGTH_SHORT).show();

                            return;
                        }else if (TextUtils.isEmpty(new_re_pw)){
                            Toast.makeText(mContext,mContext.getString(R.string.fragment_my_user_info_container_modify_new_re_password_edit_hint), Toast.LENGTH_SHORT).show();

                            return;
                        }

                        //두개 비밀번호 체크
                        if (!new_pw.equals(new_re_pw)) {
                            Toast.makeText(mContext,mContext.getString(R.string.fragment_my_user_info_container_modify_new_password_diff_hint), Toast.LENGTH_SHORT).show();

                            return;
                        }

                        //현재 비밀번호 일치 확인 후 변경된 PW값 업데이트 로직
                        doUpdate();
                    }else{
                        Toast.makeText(mContext,mContext.getString(R.string.fragment_my_user_info_container_modify_password_diff_hint), Toast.LENGTH_SHORT).show();

                    }
                }
            }

            @Override
            public void onFailure(int failureStatus, String resultMessage)
            {
                MMUtil.e_log("failureStatus :: "+ failureStatus);
                MMUtil.e_log("resultMessage :: "+ resultMessage);
                Toast.makeText(mContext,mContext.getString(R.string.fragment_my_user_info_container_modify_password_diff_hint), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs only after the current password has been confirmed. When the stored user id is empty
     * after trimming, it shows a data error and asks the listener to go back with 7211 instead of
     * sending anything.
     */
    private void doUpdate(){

        //입력값들 컨테이너로부터 가져오기.
        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals(""))
        {
            Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
            if(certPasswordViewFragmentListener != null)
                certPasswordViewFragmentListener.onGoBack(this, 7211);
            return;
        }

        TxItemTypeUserInfoData data = new TxItemTypeUserInfoData();

        // The field is read again at this point rather than taken from the compare step. Text
        // edited while the compare request was pending is therefore what gets sent, together with
        // the update date from receiveUserInfoData.
        String userPassword  = fragment_cert_view_container_new_password_edittext.getText().toString().trim();

        if(userPassword != null && !userPassword.equals(""))
            data.setPassword(userPassword);
        else
        {
            Toast.makeText(mContext, getString(R.string.common_profile_update_pw_input_empty), Toast.LENGTH_LONG).show();
            return;
        }

        //업데이트 데이터 타임 데이터 추가.
        data.setUpdateDate(receiveUserInfoData.getUpdateDate());

        //업데이트 데이터
        updateData(new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().toJson(data));

    }

    /**
     * Sends the update with a progress indicator shown. On success it shows the done message,
     * empties all three password fields and calls loadData, which replaces receiveUserInfoData so
     * the next change sends the newest update date. A non-success code in onResult does nothing.
     */
    private void updateData(String accessTokenData)
    {
        //프로그레스바 보여주기
        ((MainApplication)mContext).progressON(getActivity());

        //비즈니스 모듈 요청하기 - 데이터 통신 시작!!
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO_UPDATE, accessTokenData, new DataModule.DataModuleListener<DataItemTypeBaseData>()
        {
            @Override
            public void onResult(int resultCode, DataItemTypeBaseData resultData)
            {
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS)
                {
                    Toast.makeText(mContext, getString(R.string.str_password_cert_content_06), Toast.LENGTH_LONG).show();

                    //edittext 텍스트 초기화
                    fragment_cert_view_container_password_edittext.setText("");
                    fragment_cert_view_container_new_password_edittext.setText("");
                    fragment_cert_view_container_new_re_password_edittext.setText("");

                    //유저 정보를 다시 불러옵니다
                    loadData();
                }
            }

            @Override
            public void onFailure(int failureStatus, String resultMessage)
            {

                //프로그레스바 감추기
                ((MainApplication)mContext).progressOFF(getActivity());

                // A plain response failure only shows the server message. Back, packet and sign-in
                // failures also reset the stored user info before showing it. Network failure and
                // error show the generic update-failed message instead of the server's.
                if(failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    //팝업메시지띄우기
                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();
                    return;

                } else if(failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    //팝업메시지띄우기
                    ((MainApplication)mContext).getUserInfoData().init();
                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();

                } else if(failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    //팝업메시지띄우기
                    ((MainApplication)mContext).getUserInfoData().init();
                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();

                } else if(failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    //팝업메시지띄우기
                    ((MainApplication)mContext).getUserInfoData().init();
                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();

                }
                else if(failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE){
                    //팝업메시지띄우기
                    Toast.makeText(mContext, getString(R.string.common_profile_update_failed), Toast.LENGTH_LONG).show();
                } else if(failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR){
                    //팝업메시지띄우기
                    Toast.makeText(mContext, getString(R.string.common_profile_update_failed), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Implemented by the host. onGoBack receives this fragment and a number, which is 6311 from
     * the error view's back button and 7211 from an empty user id in doUpdate.
     */
    public interface CertPasswordViewFragmentListener extends GenericFragment.GenericFragmentListener
    {
        void onGoBack(CertPasswordViewFragment fragment, int selectMethod);
        void onGoCompleteBack();
    }
}
