package com.taldadex.durian.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.dh.util.DHSecurity;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import org.json.JSONObject;

// 기본적으로 구현을 해야하는 베이스 Activity
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each screen builds its container again from its intent, and the containers, fragments
        // and dialogs keep their data only in fields, so the system's saved fragments are not
        // restored.
        super.onCreate(null);

        // StatusBar 색상 처리
        View decor = getWindow().getDecorView();
        // The light status bar flag needs API 23; it darkens the icons so the resource color can
        // be light.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(decor != null) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.my_statusbar_color));
            }
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Before API 23 the icons stay light, so the bar is black to keep them visible.
            getWindow().setStatusBarColor(Color.BLACK);
        }
    }

    /**
     * If a user is signed in, sends encrypted login data to the login_action URI and finishes;
     * otherwise opens sign-in. getUserId must not return null, as equals is called on it.
     */
    public void setGemplusUserIdData() {
        // 젬플러스로 전송할 데이터
        String encryGemplusSendData = "";

        // 젬플러스로 전송할 데이터 생성 및 암호화 처리
        String userIDData = ((MainApplication)getApplicationContext()).getUserInfoData().getUserId();

        // 로그인 상태일때만 젬플러스 로그인 상태를 변경함
        if (!userIDData.equals("")) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            String user_info_data = prefs.getString(ApplicationCommonData.PREF_KEY_SIGNIN_INFO, "");
            String user_info_type = prefs.getString(ApplicationCommonData.PREF_KEY_ACCOUNT_TYPE, "");

            DHSecurity.decryptToString(user_info_data, "SECURITY_KEY_PLACEHOLDER");
            MMUtil.e_log("젬플러스로 전송할 토큰 ID :: " + userIDData);
            MMUtil.e_log("젬플러스로 전송할 토큰 암호화 ID :: " + user_info_data);

            String typeData = DHSecurity.decryptToString(user_info_type, "SECURITY_KEY_PLACEHOLDER");
            MMUtil.e_log("로그인 타입 :: " + typeData);

            // 자체 로그인일 경우 토큰 값 타입이 다르기 때문에 전송 데이터를 만들 때 다르게 처리해야 한다.
            String tmpData = ""; // 임시로 사용할 변수
            // "DURIAN" logins store JSON, so only its token field is set to the user ID before
            // re-encrypting; other types send the encrypted user ID alone.
            if(typeData.equals("DURIAN")) {
                // 현재 토큰 값(JSON 타입)
                try {
                    tmpData = DHSecurity.decryptToString(user_info_data, "SECURITY_KEY_PLACEHOLDER");
                    JSONObject objTmpData = new JSONObject(tmpData);
                    objTmpData.put("token", userIDData);

                    // If decrypting or parsing fails, the empty string is still sent.
                    encryGemplusSendData = DHSecurity.encrypt(objTmpData.toString(), "SECURITY_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                encryGemplusSendData = DHSecurity.encrypt(userIDData, "SECURITY_KEY_PLACEHOLDER");
            }

            // 암호화된 데이터와 로그인 타입을 담아 로그인 액션 URI로 인텐트 전송
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("durian_app://login_action"));
            intent.putExtra("_data", encryGemplusSendData);
            // The type goes out as stored, still encrypted, not as typeData.
            intent.putExtra("_type", user_info_type);

            startActivity(intent);

            finish();

            MMUtil.e_log("앱 종료");
        } else {
            MMUtil.e_log("로그인 상태가 아니므로 로그인 화면으로 이동시킴");
            Toast.makeText(BaseActivity.this, getString(R.string.common_error_gemplus_login_message), Toast.LENGTH_LONG).show();
            SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_MAIN_GEMPLUS_VIEW);

            Intent nextIntent = new Intent(this, SigninSelectorActivity.class);
            nextIntent.putExtra("SigninSelectorData", signinSelectorIntentData);
            // The result comes back with request code 9600.
            startActivityForResult(nextIntent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
        }
    }

    /**
     * Also asks the application to dismiss progress tied to this activity so it does not outlive
     * it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        MMUtil.e_log("BaseActivity onDestroy ? ");
        ((MainApplication)getApplication()).progressDismiss(this);
    }
}
