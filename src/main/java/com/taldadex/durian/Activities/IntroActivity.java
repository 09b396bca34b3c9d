/*
 * Runs the startup chain for the main screen. onCreate shows a splash fragment and prepares the
 * shared MainApplication state (language, an empty user info, the app config), then
 * loadAppCodeData requests the app codes. On success the codes are stored and autoSignin runs; on
 * failure a dialog either retries the request or closes the activity. autoSignin tries the stored
 * credentials but moves on whatever the outcome, so the app codes are the only step that can stop
 * startup. goMainActivity posts the move to MainActivity and copies four link extras, using empty
 * strings for any that are absent.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.dh.util.DHSecurity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Data.AppCode.AppCodeData;
import com.taldadex.durian.Data.AppConfigData;
import com.taldadex.durian.Data.BottomNavigationViewItem;
import com.taldadex.durian.Data.UserInfoData;
import com.taldadex.durian.DataModule.DataItemTypeUserData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.Dialog.InformationDialog;
import com.taldadex.durian.Dialog.InformationDialogItem;
import com.taldadex.durian.Fragments.SplashView;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.Locale;

/**
 * The launcher. Sets up the application data, loads the app codes (10000), signs in again with
 * the stored auto sign-in data (40111) and then opens MainActivity, handing on a shared link
 * (linkcode/linktype) and a push link (linkType/linkValue as pushtype/pushvalue).
 */
public class IntroActivity extends BaseActivity implements InformationDialog.InformationDialogListener {

    private MainApplication mainApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        // The splash stays on screen for the whole chain, since this activity finishes only when
        // MainActivity starts.
        getSupportFragmentManager().beginTransaction().add(R.id.intro_container, SplashView.newInstance(0)).commit();

        mainApplication = (MainApplication) getApplication();
        mainApplication.Init();
        // Only a Korean device language selects "ko". Any other language, for example "ja", falls
        // back to "en".
        mainApplication.setCurrentLanguage(Locale.getDefault().getLanguage().equals("ko") ? "ko" : "en");

        // Starts signed out. Only a successful autoSignin fills this object in with setUserInfo.
        UserInfoData userInfoData = new UserInfoData();
        userInfoData.init();
        mainApplication.setUserInfoData(userInfoData);

        // Bottom navigation in the app's colours; products: title 40 and place 40 characters,
        // 10 images of at most 10 MB, resized to 1080 pixels wide.
        BottomNavigationViewItem bottomNavigationViewItem = new BottomNavigationViewItem(ApplicationCommonData.BOTTOM_NAVIGATION_TYPE_NORMAL, ApplicationCommonData.BOTTOM_NAVIGATION_MENU_TYPE_ICON_TEXT, "#FFFFFF", "#FFB13C", "#656565");
        mainApplication.setAppConfigData(new AppConfigData(bottomNavigationViewItem, 40, 40, 10, 10 * 1024 * 1024, 1080));

        // Starts the chain: loadAppCodeData, then autoSignin, then goMainActivity. Each step is
        // called from the previous step's callback.
        loadAppCodeData();
    }

    private void loadAppCodeData() {
        DataModule.getInstance().dataCommunication(mainApplication, ApplicationCommonData.DATA_COMMUNICATION_TYPE_APP_CONFIG, "", new DataModule.DataModuleListener<AppCodeData>() {
            @Override
            public void onResult(int resultCode, AppCodeData resultData) {
                // A success code with null data also counts as a failure and shows the error
                // dialog.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS && resultData != null) {
                    mainApplication.setAppCodeData(resultData);
                    autoSignin();
                } else {
                    showErrorDialog();
                }
            }

            @Override
            public void onFailure(int resultCode, String errorMsg) {
                MMUtil.e_log("앱 코드 요청 실패 :: " + resultCode + " " + errorMsg);
                showErrorDialog();
            }
        });
    }

    private void showErrorDialog() {
        // Closed while the request ran: nothing to show.
        if (isFinishing())
            return;
        InformationDialogItem dialogItem = new InformationDialogItem(0, getString(R.string.intro_error_title), getString(R.string.intro_error_contents));
        // This activity is the dialog's listener, so the buttons come back to onClickButton.
        InformationDialog.newInstance(dialogItem, this).show(getSupportFragmentManager(), "IntroErrorDialog");
    }

    @Override
    public void onClickButton(InformationDialog dialog, InformationDialogItem item, int which) {
        dialog.dismiss();
        // OK retries, cancel closes the app.
        if (which == 1) {
            // Each retry that fails shows a new dialog, so the user can retry as many times as
            // they like.
            loadAppCodeData();
        } else {
            finish();
        }
    }

    /**
     * Signs in with the data SigninViewFragment stored for auto sign-in; without it, or when the
     * sign-in fails, MainActivity opens signed out.
     */
    private void autoSignin() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Both preferences default to "" when they were never stored, and an empty signinInfo
        // skips the sign-in below.
        String signinInfo = prefs.getString(ApplicationCommonData.PREF_KEY_SIGNIN_INFO, "");
        String accountType = prefs.getString(ApplicationCommonData.PREF_KEY_ACCOUNT_TYPE, "");

        // Sign-in is attempted only when signinInfo exists and the account type decrypts to
        // exactly "DURIAN". Calling equals on the literal also covers a null decryption result.
        if (signinInfo.equals("") || !"DURIAN".equals(DHSecurity.decryptToString(accountType, ApplicationCommonData.TOKEN_SECURITY_KEY))) {
            goMainActivity(ApplicationCommonData.GoMainActivityMode_Delayed);
            return;
        }

        // The decrypted string goes out unchanged as the sign-in request body.
        String items = DHSecurity.decryptToString(signinInfo, ApplicationCommonData.TOKEN_SECURITY_KEY);
        DataModule.getInstance().dataCommunication(mainApplication, ApplicationCommonData.DATA_COMMUNICATION_TYPE_SIGNIN, items, new DataModule.DataModuleListener<DataItemTypeUserData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeUserData resultData) {
                // The user is set only when all three ids are present and not blank. Otherwise the
                // user stays signed out, but MainActivity still opens.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS && resultData != null
                        && resultData.getUserId() != null && !resultData.getUserId().trim().equals("")
                        && resultData.getUid() != null && !resultData.getUid().trim().equals("")
                        && resultData.getUserTag() != null && !resultData.getUserTag().trim().equals("")) {
                    mainApplication.getUserInfoData().setUserInfo(resultData.getUserId(), resultData.getUid(), resultData.getUserTag());
                }
                goMainActivity(ApplicationCommonData.GoMainActivityMode_Delayed);
            }

            @Override
            public void onFailure(int resultCode, String errorMsg) {
                goMainActivity(ApplicationCommonData.GoMainActivityMode_Delayed);
            }
        });
    }

    private void goMainActivity(int goMainActivityMode) {
        // Every call in this class passes the Delayed mode, so the wait always comes from
        // getIntroToMainMoveTimeInfo. Any other mode would move at once.
        long delay = goMainActivityMode == ApplicationCommonData.GoMainActivityMode_Delayed ? mainApplication.getIntroToMainMoveTimeInfo() : 0;
        // Posting to the main looper runs the start on the UI thread, whichever thread the
        // DataModule callback came from.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the move if the activity was closed during the wait, for example by the
                // back button.
                if (isFinishing())
                    return;
                Intent intent = new Intent(IntroActivity.this, MainActivity.class);
                // CLEAR_TASK together with NEW_TASK leaves MainActivity as the only activity of
                // its task, so back never returns to the intro.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("linkcode", extra("linkcode"));
                intent.putExtra("linktype", extra("linktype"));
                // The push extras are renamed here: linkType becomes pushtype and linkValue
                // becomes pushvalue. MainActivity.onStart reads only the new names.
                intent.putExtra("pushtype", extra("linkType"));
                intent.putExtra("pushvalue", extra("linkValue"));
                startActivity(intent);
                finish();
            }
        }, delay);
    }

    private String extra(String name) {
        String value = getIntent().getStringExtra(name);
        // Absent extras become "", which MainActivity treats the same as no link.
        return value != null ? value : "";
    }
}
