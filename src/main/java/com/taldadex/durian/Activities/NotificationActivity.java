/*
 * Resolves a Firebase Dynamic Link from the intent that opened it, routes the shared product code
 * onward, and finishes at once. On each resume it starts the asynchronous lookup. When the
 * resolved link carries a non-empty "code" query parameter, it sends that code and "type" either
 * straight to the running MainActivity through setProductView, or to a fresh IntroActivity as the
 * extras "linkcode" and "linktype". Lookup failures are only logged.
 */
package com.taldadex.durian.Activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.taldadex.durian.MMUtil;

public class NotificationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before any content is set; this activity sets none, so
        // it shows no title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Log.e("CHECK", "NotificationActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        getIntent();

        // getDynamicLink returns a Task; the listeners are bound to this activity as their scope.
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Get deep_link from result (may be null if no link is found)
                        if(pendingDynamicLinkData != null) {
                            Uri deepLink = pendingDynamicLinkData.getLink();
                            String code = deepLink.getQueryParameter("code");
                            // type may be null; it is passed on unchanged in both branches.
                            String type = deepLink.getQueryParameter("type");

                            // Links with a missing or empty code are ignored.
                            if(code != null && code.length() != 0) {
                                MainActivity mainActivity = MainActivity.getInstance();
                                // A non-null instance means the main screen already exists, so the
                                // code goes to it directly instead of starting from the intro.
                                if(mainActivity != null) {
                                    mainActivity.setProductView(code,type);
                                    MMUtil.flowLog("공유 링크 넘어옴-메인 액티비티로 이동");
                                } else {
                                    Intent intent = new Intent(NotificationActivity.this, IntroActivity.class);
                                    intent.putExtra("linkcode",code);
                                    intent.putExtra("linktype",type);
                                    startActivity(intent);
                                    MMUtil.flowLog("공유 링크 넘어옴-인트로로 이동");
                                }
                            }
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Handle errors
                        Log.w("ERROR!!", "getDynamicLink:onFailure", e);
                    }
                });

        // finish is called as soon as the lookup has been started; the result arrives later
        // through the listeners above.
        finish();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 exactly, the orientation request is dropped; every other version passes it to
        // the framework.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {

        } else {
            super.setRequestedOrientation(requestedOrientation);
        }

    }
}
