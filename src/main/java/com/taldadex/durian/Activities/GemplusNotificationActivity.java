/*
 * A pass-through activity that never stays open. Each time it resumes, it either asks the live
 * MainActivity to reload user ID data or starts IntroActivity in a fresh task with fixed link
 * extras, and then finishes itself.
 */
package com.taldadex.durian.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import com.taldadex.durian.MMUtil;

/**
 * Hands off to the running MainActivity, or restarts the app from IntroActivity if none exists.
 */
public class GemplusNotificationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before any content is set on the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getIntent();

        MMUtil.e_log("젬플러스에서 옴");

        if (MainActivity.getInstance() != null) {
            MMUtil.e_log("1111");
            MainActivity.getInstance().getUserIdData();
        } else {
            MMUtil.e_log("2222");
            Intent start = new Intent(GemplusNotificationActivity.this, IntroActivity.class);
            start.putExtra("linkType", "102031");
            start.putExtra("linkValue", "0");
            // CLEAR_TASK only takes effect together with NEW_TASK; combined, they remove the
            // existing task's activities before IntroActivity starts.
            start.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(start);
        }

        // Runs in both branches, so the activity closes right after handing off.
        finish();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Orientation requests are dropped only on API level 26 and passed through on every other
        // level.
        if(Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            super.setRequestedOrientation(requestedOrientation);
        }
    }
}
