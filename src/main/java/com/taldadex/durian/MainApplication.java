/*
 * Process-wide Application object that runs startup setup and holds state shared across screens.
 * onCreate registers itself with AppContext, sets a fixed word and swaps the serif typeface. It
 * then initializes the Kakao SDK, subscribes to the "all" messaging topic and configures the Realm
 * cart database with its migration. The rest is accessors for session data (config, user info,
 * codes, country, language, launch targets, current activity), one progress dialog shared by every
 * caller, the Naver login module, and a config request whose success stores its result in
 * appCodeData.
 */
package com.taldadex.durian;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;

import com.google.firebase.messaging.FirebaseMessaging;
import com.kakao.sdk.common.KakaoSdk;
import com.taldadex.durian.Data.AppCode.AppCodeData;
import com.taldadex.durian.Data.AppConfigData;
import com.taldadex.durian.Data.UserInfoData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.Popup.AppContext;
import com.nhn.android.naverlogin.OAuthLogin;
import com.nhn.android.naverlogin.data.OAuthLoginState;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

import java.lang.reflect.Field;
import java.util.Date;

public class MainApplication extends Application {
    // Data
    private long mLastClickTime;
    /**
     * Together with mLastClickTime, this is a timestamp that callers store and read back; this
     * class never compares or updates them on its own.
     */
    private long mLastTouchTime;

    private AppConfigData appConfigData;
    private UserInfoData userInfoData;
    private AppCodeData appCodeData;

    private String currentCountry;          // 사용자 설정 국가 정보
    private String currentLanguage;         // 사용자 설정 언어 정보

    private String staticWord;
    private String startContainerView;

    // IntroActivity -> MainActivity 이동시 Delay
    private int introToMainMoveTimeInfo;

    private String rCode;
    private Date rDate;

    /**
     * These launch identifiers are only kept and returned here; nothing in this class acts on
     * them.
     */
    private String launchVtrViewVtrId;
    private String launchAuctionChatAuctionRoomId;

    // Instances
    private Activity mCurrentActivity = null;

    /**
     * Reassigned from OAuthLogin.getInstance() on each getNaverModule call.
     */
    private OAuthLogin mOAuthLoginModule;
    /**
     * One dialog shared by every activity that calls progressON, progressOFF or progressDismiss.
     */
    private AppCompatDialog progressDialog;

    public long getLastClickTime() {
        return mLastClickTime;
    }

    public void setLastClickTime(long _lastClickTime) {
        this.mLastClickTime = _lastClickTime;
    }

    public long getLastTouchTime() {
        return mLastTouchTime;
    }

    public void setLastTouchTime(long _lastTouchTime) {
        this.mLastTouchTime = _lastTouchTime;
    }

    public void setAppConfigData(AppConfigData _appConfigData) {
        this.appConfigData = _appConfigData;
    }

    public AppConfigData getAppConfigData() {
        return this.appConfigData;
    }

    public void setAppCodeData(AppCodeData appCodeData) {
        this.appCodeData = appCodeData;
    }

    public AppCodeData getAppCodeData() {
        return this.appCodeData;
    }

    public String getCurrentCountry() { return currentCountry; }

    public void setCurrentCountry(String currentCountry) { this.currentCountry = currentCountry; }

    public String getCurrentLanguage() { return currentLanguage; }

    public void setCurrentLanguage(String currentLanguage) { this.currentLanguage = currentLanguage; }

    public void setUserInfoData(UserInfoData _userInfoData) {
        this.userInfoData = _userInfoData;
    }

    public UserInfoData getUserInfoData() {
        return userInfoData;
    }

    public String getStaticWord() { return staticWord; }

    public void setStaticWord(String staticWord) { this.staticWord = staticWord; }

    public String getRCode() { return rCode; }

    public void setRCode(String rCode) { this.rCode = rCode; }

    public Date getRDate() { return rDate; }

    public void setRDate(Date _date) { this.rDate = _date; }

    public String getLaunchVtrViewVtrId() { return launchVtrViewVtrId; }

    public void setLaunchVtrViewVtrId(String launchVtrViewVtrId) { this.launchVtrViewVtrId = launchVtrViewVtrId; }

    public String getLaunchAuctionChatAuctionRoomId() { return launchAuctionChatAuctionRoomId; }

    public void setLaunchAuctionChatAuctionRoomId(String launchAuctionChatAuctionRoomId) { this.launchAuctionChatAuctionRoomId = launchAuctionChatAuctionRoomId; }

    public String getStartContainerView() {
        return startContainerView;
    }

    public void setStartContainerView(String _startContainerView) {
        this.startContainerView = _startContainerView;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setCurrentActivity(Activity _currentActivity) {
        this.mCurrentActivity = _currentActivity;
    }

    public int getIntroToMainMoveTimeInfo() { return introToMainMoveTimeInfo; }

    public void setIntroToMainMoveTimeInfo(int introToMainMoveTimeInfo) { this.introToMainMoveTimeInfo = introToMainMoveTimeInfo; }

    /**
     * Sets the intro-to-main delay to 500. onCreate does not call this, so the value stays 0 until
     * Init or the setter runs.
     */
    public void Init() {
        introToMainMoveTimeInfo = 500;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers the application with AppContext as the first step, ahead of every other setup
        // call below.
        AppContext.setAppContext(this);

        initSingletonData();
        initDefaultTypeface();

        // Kakao Share init
        KakaoSdk.init(this,getString(R.string.kakao_app_key));

        // FCM
        FirebaseMessaging.getInstance().subscribeToTopic("all");

        // Realm Init
        Realm.init(this);
        // Each branch upgrades one version in turn. Version 0 gains the cartJsonOption column on
        // CartData, and version 1 gets the new WholesaleCartData table. A schema change needs a
        // new branch and a higher schemaVersion below.
        RealmMigration migration = new RealmMigration() {
            @Override
            public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
                RealmSchema schema = realm.getSchema();
                // Worked case: a file at version 0 enters this branch, and the increment makes
                // oldVersion 1, so the next branch runs in the same call and one migrate pass
                // covers 0 to 2. A file already at 1 skips straight to the second branch.
                if (oldVersion == 0) {
                    schema.get("CartData")
                            .addField("cartJsonOption", String.class, (FieldAttribute[]) null);
                    oldVersion++;
                }
                if (oldVersion == 1) {
                    schema
                            .create("WholesaleCartData")
                            .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                            .addField("cartTitle", String.class)
                            .addField("cartContent", String.class)
                            .addField("cartThumbnailUrl", String.class)
                            .addField("cartQuantity", String.class)
                            .addField("cartOption", String.class)
                            .addField("cartPrice", String.class)
                            .addField("cartSiteType", String.class)
                            .addField("cartCurrencyType", String.class)
                            .addField("cartId", String.class)
                            .addField("cartItemQuantity", String.class)
                            .addField("cartUserid", String.class)
                            .addField("cartJsonOption", String.class);
                }
            }
        };
        // Version 2 is the version reached after both branches; Realm calls the migration when the
        // stored file is older than this.
        RealmConfiguration configuration = new RealmConfiguration.Builder()
                .name("durian_cart.realm").schemaVersion(2).migration(migration).build();

        // Making it the default means Realm.getDefaultInstance() opens durian_cart.realm with this
        // schema version and migration.
        Realm.setDefaultConfiguration(configuration);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    private void initDefaultTypeface()
    {
        try
        {
            // Loads the bundled font file from the app's assets.
            Typeface typeFace = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/NanumSquareRoundOTFR.otf");

            // Reflection overwrites the static Typeface.SERIF field, with a null target because
            // the field is static, so any text that asks for the serif family draws with this
            // font. Running it in onCreate puts it in place before any activity inflates views.
            Field field = Typeface.class.getDeclaredField("SERIF");
            field.setAccessible(true);
            field.set(null, typeFace);
        }
        catch (NoSuchFieldException e)
        {
            // Each failure is only printed, so startup continues and serif text keeps the platform
            // font.
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
    }

    private void initSingletonData() {
        // Stores a fixed string for other code to read through getStaticWord.
        setStaticWord("onlykcs504");
    }

    public void progressON(Activity activity){
        // A dialog needs a live window, so nothing is shown for a null or finishing activity.
        if (activity == null || activity.isFinishing()){
            return;
        }

        // A dialog is created only when none exists or the current one is hidden, so repeated
        // calls while loading never stack dialogs; a showing one stays.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new AppCompatDialog(activity);
            // Not cancelable, so back presses and outside touches leave it open until progressOFF
            // or progressDismiss closes it.
            progressDialog.setCancelable(false);
            // The transparent background and missing dim leave only the animated image visible
            // over the screen.
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            //display animation
            progressDialog.setContentView(R.layout.progress_loading);
            progressDialog.show();

            // The image view from the progress_loading layout gets the loading animation, which is
            // loaded with the application context rather than the activity.
            final ImageView progressView = progressDialog.findViewById(R.id.progress_loading_imageview);
            Animation progressLoadingAnimation = AnimationUtils.loadAnimation(this, R.anim.progress_loading_anim);
            progressView.setAnimation( progressLoadingAnimation );
        }
    }

    public void progressOFF(Activity activity){
        // Returns early for a null or finishing activity, leaving any shown dialog as is;
        // progressDismiss has no such check.
        if (activity == null || activity.isFinishing()){
            return;
        }

        if ( progressDialog != null && progressDialog.isShowing() ) {
            progressDialog.dismiss();
        }

    }

    public void progressDismiss(Activity activity) {
        // Ignores its activity argument and dismisses whenever the shared dialog is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public OAuthLogin getNaverModule() {
        // Each call fetches the library singleton and checks its state afresh. NEED_LOGIN or
        // NEED_INIT triggers init with the client id, secret and name from string resources. The
        // state is then read again, so a module that now needs a refresh token gets
        // refreshAccessToken before it is returned.
        final Context context = getApplicationContext();
        mOAuthLoginModule = OAuthLogin.getInstance();

        if (mOAuthLoginModule.getState(context).equals(OAuthLoginState.NEED_LOGIN)
                || mOAuthLoginModule.getState(context).equals(OAuthLoginState.NEED_INIT)) {
            mOAuthLoginModule.init(context, getString(R.string.naver_oauth_client_id), getString(R.string.naver_oauth_client_secret), getString(R.string.naver_oauth_client_name));
        }

        if (mOAuthLoginModule.getState(context).equals(OAuthLoginState.NEED_REFRESH_TOKEN)) {
            mOAuthLoginModule.refreshAccessToken(context);
        }

        return mOAuthLoginModule;
    }

    private class RefreshTokenTask extends AsyncTask<Void, Void, String> {
        protected String doInBackground(Void... params) {
            return mOAuthLoginModule.refreshAccessToken(getApplicationContext());
        }

        protected void onPostExecute(String result) {
        }
    }

    public void getOnAppConfigData(String params, Context context) {
        // Sends params as an app-config request through DataModule; the listener runs when the
        // result arrives.
        DataModule.getInstance().dataCommunication(context, ApplicationCommonData.DATA_COMMUNICATION_TYPE_APP_CONFIG, params, new DataModule.DataModuleListener<AppCodeData>() {
            @Override
            public void onResult(int resultCode, AppCodeData resultData) {
                switch (resultCode) {
                    // Only a success with non-null data changes appCodeData; other result codes
                    // and onFailure leave the previous value, which may still be null.
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS: {
                        if (resultData != null) {
                            // Logs the product field of the received codes before storing them.
                            MMUtil.e_log("resultData :: "+resultData.getProduct());
                            setAppCodeData(resultData);
                        }
                        break;
                    }
                    default: {

                        break;
                    }
                }
            }

            @Override
            public void onFailure(int remoteExceptionCode, String exceptionMsg) {

            }
        });
    }
}
