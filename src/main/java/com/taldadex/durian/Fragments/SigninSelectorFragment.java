/*
 * Offers four sign-in paths from one screen. Kakao and Naver go through the provider's SDK first,
 * then to the backend via snsSigninData. The id-and-password and sign-up buttons open activities
 * for result. Taps pass a click-interval guard whose time is kept on MainApplication, then are
 * routed by view tag. A backend success stores the user ids on the application and saves the
 * encrypted request and account type. It then either opens the SNS agreement sign-up or finishes
 * through completeSignin, and that method and onActivityResult both report to the host through the
 * listener.
 */
package com.taldadex.durian.Fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.dh.util.DHSecurity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.kakao.sdk.user.UserApiClient;
import com.nhn.android.naverlogin.OAuthLogin;
import com.nhn.android.naverlogin.OAuthLoginHandler;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.SigninViewIntentData;
import com.taldadex.durian.Activities.IntentData.SignupViewIntentData;
import com.taldadex.durian.Activities.SigninViewActivity;
import com.taldadex.durian.Activities.SignupViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataModule.DataItemTypeUserData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeSigninKakaoData;
import com.taldadex.durian.DataModule.TxItemTypeSigninNaverData;
import com.taldadex.durian.Login.ResponseNaverDataItemType;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

/**
 * The screen every "sign in first" gate opens. The user signs in with Kakao or Naver here, or goes
 * on to the id and password sign-in or to sign-up. Once signed in, the host goes back with 9601 and
 * the gated action resumes; leaving without signing in is the host's 9602.
 */
public class SigninSelectorFragment extends GenericFragment implements View.OnClickListener {

    /**
     * onGoBack is how this screen hands control back; both calls here pass
     * INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN.
     */
    public static interface SigninSelectorFragmentListener extends GenericFragmentListener {
        void onGoBack(SigninSelectorFragment fragment, int result);
    }
    /**
     * Both call sites check this for null, so a fragment built without a listener simply stays on
     * screen after signing in.
     */
    private SigninSelectorFragmentListener signinSelectorFragmentListener = null;

    /**
     * fragmentViewItem and isFirstView are inherited fields. All four values are assigned on the
     * new instance before it is attached.
     */
    public static SigninSelectorFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, SigninSelectorIntentData signinSelectorIntentData, SigninSelectorFragmentListener signinSelectorFragmentListener) {
        SigninSelectorFragment fragment = new SigninSelectorFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.signinSelectorIntentData = signinSelectorIntentData;
        fragment.signinSelectorFragmentListener = signinSelectorFragmentListener;

        return fragment;
    }

    private SigninSelectorIntentData signinSelectorIntentData;

    private View mainView;

    private FrameLayout fragment_signin_selector_kakao_button;
    private FrameLayout fragment_signin_selector_naver_button;
    private FrameLayout fragment_signin_selector_signin_button;
    private FrameLayout fragment_signin_selector_signup_button;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is inflated once and kept in mainView, so a later onCreateView returns the same
        // buttons. mContext is taken from the application at that first inflation, and every later
        // use casts it to MainApplication.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_signin_selector, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each button sends taps to onClick, which routes by the view's tag, not its id, so the
        // layout must tag the four buttons with the strings onClick compares.
        fragment_signin_selector_kakao_button = (FrameLayout) mainView.findViewById(R.id.fragment_signin_selector_kakao_button);
        fragment_signin_selector_kakao_button.setOnClickListener(SigninSelectorFragment.this);

        fragment_signin_selector_naver_button = (FrameLayout) mainView.findViewById(R.id.fragment_signin_selector_naver_button);
        fragment_signin_selector_naver_button.setOnClickListener(SigninSelectorFragment.this);

        fragment_signin_selector_signin_button = (FrameLayout) mainView.findViewById(R.id.fragment_signin_selector_signin_button);
        fragment_signin_selector_signin_button.setOnClickListener(SigninSelectorFragment.this);

        fragment_signin_selector_signup_button = (FrameLayout) mainView.findViewById(R.id.fragment_signin_selector_signup_button);
        fragment_signin_selector_signup_button.setOnClickListener(SigninSelectorFragment.this);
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
        MMUtil.log("SigninSelectorFragment - onBackPressed()");
    }

    @Override
    public void onFragmentDeselected() {

    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log("SigninSelectorFragment - onFragmentSelected()");

        // Sets isInitLoadedContents on the first selection only; this screen loads nothing at that
        // point.
        if(!isInitLoadedContents) {
            isInitLoadedContents = true;

        }
    }

    @Override
    public void onFragmentEvent(int eventcode) {

    }

    /**
     * Signs in to the backend with a Kakao (40121) or Naver (40131) account. The request carries
     * the account's token, its id and the push token. A new user agrees to the terms and sets a
     * profile first (sign-up type 1013).
     */
    private void snsSigninData(int int_tr_id, final String items, final String accountType) {
        ((MainApplication)mContext).progressON(getActivity());

        // Both callbacks turn the progress overlay off before any branch, so every result path
        // clears the one turned on above.
        DataModule.getInstance().dataCommunication(mContext, int_tr_id, items, new DataModule.DataModuleListener<DataItemTypeUserData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeUserData resultData) {
                ((MainApplication)mContext).progressOFF(getActivity());

                // Any other resultCode reaching onResult does nothing beyond hiding the progress.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    // A reply counts only if user id, uid and user tag are all non-null and not
                    // blank after trim. For example, a uid of "  " fails and shows the failure
                    // toast without storing anything.
                    if (resultData != null
                            && resultData.getUserId() != null && !resultData.getUserId().trim().equals("")
                            && resultData.getUid() != null && !resultData.getUid().trim().equals("")
                            && resultData.getUserTag() != null && !resultData.getUserTag().trim().equals("")) {
                        ((MainApplication)mContext).getUserInfoData().setUserInfo(resultData.getUserId(), resultData.getUid(), resultData.getUserTag());
                        // What gets stored is items, the request body just sent, not the reply.
                        setAutoSigninInfo(items, accountType);

                        // Boolean.TRUE.equals treats a null isNewUser as false, so a reply without
                        // the flag finishes sign-in instead of opening sign-up.
                        if (Boolean.TRUE.equals(resultData.getIsNewUser())) {
                            // Sign-up is started for result, so its end lands in onActivityResult,
                            // which decides whether to go back.
                            goSignupViewActivity(ApplicationCommonData.SIGNUP_VIEW_TYPE_SNS_SIGNIN_AGREE_SELECTOR);
                        } else {
                            completeSignin();
                        }
                    } else {
                        Toast.makeText(mContext, getString(R.string.fragment_signin_selector_sns_signin_failed), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ((MainApplication)mContext).progressOFF(getActivity());

                // A server failure shows the server's message, and a packet failure also resets
                // the stored user info first. Transport failure and error show the generic failure
                // text, and any other code is silent.
                switch(errorCode) {
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE:
                        Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                        break;
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET:
                        ((MainApplication)mContext).getUserInfoData().init();
                        Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                        break;
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE:
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR:
                        Toast.makeText(mContext, getString(R.string.fragment_signin_selector_sns_signin_failed), Toast.LENGTH_LONG).show();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void doKakaoSignin() {
        // The Kakao SDK callbacks expect a Unit return, which each Java lambda gives as null.
        UserApiClient.getInstance().loginWithKakaoAccount(getActivity(), (token, error) -> {
            if (error != null || token == null) {
                MMUtil.e_log("SigninSelectorFragment - kakao sign-in failed : " + error);
                Toast.makeText(mContext, getString(R.string.fragment_signin_selector_sns_signin_failed), Toast.LENGTH_LONG).show();
                return null;
            }

            // A second call, me(), supplies the account id; its long id is sent as a decimal
            // string beside the access token.
            UserApiClient.getInstance().me((user, meError) -> {
                if (meError != null || user == null) {
                    MMUtil.e_log("SigninSelectorFragment - kakao user failed : " + meError);
                    Toast.makeText(mContext, getString(R.string.fragment_signin_selector_sns_signin_failed), Toast.LENGTH_LONG).show();
                } else {
                    TxItemTypeSigninKakaoData data = new TxItemTypeSigninKakaoData(token.getAccessToken(), String.valueOf(user.getId()), getPushToken());
                    // The serialized body becomes items: it is both sent and, on success, stored
                    // by setAutoSigninInfo.
                    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                    snsSigninData(ApplicationCommonData.DATA_COMMUNICATION_TYPE_SIGNIN_KAKAO, gson.toJson(data), "KAKAO");
                }
                return null;
            });
            return null;
        });
    }

    private void doNaverSignin() {
        // The Naver module is held by the application. The handler runs when the Naver login
        // screen finishes, and on success the profile lookup is handed to NaverProfileTask.
        final OAuthLogin naverModule = ((MainApplication)mContext).getNaverModule();
        naverModule.startOauthLoginActivity(getActivity(), new OAuthLoginHandler() {
            @Override
            public void run(boolean success) {
                if (success) {
                    // The access token is read right after success and given to the task, which
                    // later sends the same token to the backend.
                    new NaverProfileTask(naverModule, naverModule.getAccessToken(mContext)).execute();
                } else {
                    MMUtil.e_log("SigninSelectorFragment - naver sign-in failed");
                    Toast.makeText(mContext, getString(R.string.fragment_signin_selector_sns_signin_failed), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Reads the Naver account's id from Naver's profile API off the main thread, then signs in to
     * the backend with it. The API answers result code "00" on success.
     */
    private class NaverProfileTask extends AsyncTask<Void, Void, String> {
        private final OAuthLogin naverModule;
        private final String accessToken;

        NaverProfileTask(OAuthLogin naverModule, String accessToken) {
            this.naverModule = naverModule;
            this.accessToken = accessToken;
        }

        protected String doInBackground(Void... params) {
            // A blocking call on the background thread; its raw reply text goes on to
            // onPostExecute on the main thread.
            return naverModule.requestApi(mContext, accessToken, "https://openapi.naver.com/v1/nid/me");
        }

        protected void onPostExecute(String result) {
            ResponseNaverDataItemType response = null;
            // Gson returns null for a null result and throws JsonSyntaxException for malformed
            // text. Both leave response null and end in the failure toast.
            try {
                response = new Gson().fromJson(result, ResponseNaverDataItemType.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            // Besides the result code, the response body must be present, since its id is the
            // account id sent to the backend.
            if (response != null && "00".equals(response.getResultCode()) && response.getResponse() != null) {
                TxItemTypeSigninNaverData data = new TxItemTypeSigninNaverData(accessToken, response.getResponse().getId(), getPushToken());
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                snsSigninData(ApplicationCommonData.DATA_COMMUNICATION_TYPE_SIGNIN_NAVER, gson.toJson(data), "NAVER");
            } else {
                Toast.makeText(mContext, getString(R.string.fragment_signin_selector_sns_signin_failed), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The FCM token that the app keeps encrypted, or "" when there is none yet.
     */
    private String getPushToken() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        String push_token = defaultSharedPreferences.getString(ApplicationCommonData.PREF_KEY_FCM_TOKEN, "");
        // Decryption runs only for a non-empty stored value, so the key is applied only to a saved
        // token.
        if(push_token != null && !push_token.equals("")) {
            return DHSecurity.decryptToString(push_token, ApplicationCommonData.TOKEN_SECURITY_KEY);
        }
        return "";
    }

    /**
     * Kakao and Naver sign-ins are always kept for the next start, under their account type.
     */
    private void setAutoSigninInfo(String autoInfoJson, String accountType) {

        // The request JSON and the account type are both encrypted with the same token key before
        // storage. apply writes in the background, so this call does not wait for the disk.
        String str_autoSigninInfo = DHSecurity.encrypt(autoInfoJson, ApplicationCommonData.TOKEN_SECURITY_KEY);
        String str_accountType = DHSecurity.encrypt(accountType, ApplicationCommonData.TOKEN_SECURITY_KEY);

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString(ApplicationCommonData.PREF_KEY_SIGNIN_INFO, str_autoSigninInfo);
        ed.putString(ApplicationCommonData.PREF_KEY_ACCOUNT_TYPE, str_accountType);
        ed.apply();
    }

    private void completeSignin() {
        Toast.makeText(mContext, getString(R.string.common_signin_complete), Toast.LENGTH_LONG).show();

        // Each open shop screen is reached through its static instance: three get IS_LOGIN_ACT
        // set, and the wholesale one rebuilds its categories. Any exception is only printed, so
        // the host is still told below.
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

        // Uses the same code as onActivityResult, so the host cannot tell which path signed the
        // user in.
        if(signinSelectorFragmentListener != null) {
            signinSelectorFragmentListener.onGoBack(SigninSelectorFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN);
        }
    }

    private void goSigninViewActivity() {
        // The view type tells the id-and-password screen that it was opened from here.
        SigninViewIntentData data = new SigninViewIntentData(ApplicationCommonData.SIGNIN_VIEW_TYPE_SIGNIN_SELECTOR);
        Intent intent = new Intent(mContext, SigninViewActivity.class);
        intent.putExtra("SigninViewData", data);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_VIEW_ACTIVITY);
    }

    private void goSignupViewActivity(int signupViewType) {
        SignupViewIntentData data = new SignupViewIntentData(signupViewType);
        Intent intent = new Intent(mContext, SignupViewActivity.class);
        intent.putExtra("SignupViewData", data);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNUP_VIEW_ACTIVITY);
    }

    @Override
    public void onClick(View v) {
        // A tap that comes sooner than MIN_CLICK_INTERVAL after the last accepted tap is dropped.
        // That time is kept on MainApplication rather than in this fragment, and only accepted
        // taps update it.
        long delayMilliSecond = ApplicationCommonData.MIN_CLICK_INTERVAL;
        long deltaTime = SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime();
        if (deltaTime < delayMilliSecond) {
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // A tag matching none of the four strings does nothing.
        if(v.getTag().equals("KAKAO_SIGNIN_BUTTON")) {
            doKakaoSignin();
        } else if(v.getTag().equals("NAVER_SIGNIN_BUTTON")) {
            doNaverSignin();
        } else if(v.getTag().equals("SIGNIN_BUTTON")) {
            goSigninViewActivity();
        } else if(v.getTag().equals("SIGNUP_BUTTON")) {
            // Plain sign-up from here uses the selector type, unlike the SNS agreement type used
            // for a new SNS account.
            goSignupViewActivity(ApplicationCommonData.SIGNUP_VIEW_TYPE_SIGNIN_SELECTOR);
        }
    }

    /**
     * The id and password sign-in (9610) and sign-up (9700) sign the user in themselves. Whatever
     * they return, a signed-in user goes back with 9601; otherwise this screen stays.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            return;
        }

        // Unlike completeSignin, this path shows no toast and does not touch the shop screens'
        // flags before going back.
        if(signinSelectorFragmentListener != null) {
            signinSelectorFragmentListener.onGoBack(SigninSelectorFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN);
        }
    }
}
