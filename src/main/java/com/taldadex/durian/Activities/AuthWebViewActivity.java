/*
 * Shows the authentication web view container as the sole content of this screen. onCreate takes
 * the serialized web view data from the launching intent and passes it, with this activity as
 * callback listener, to the container, which is then added to its layout slot. Lifecycle start and
 * stop and back presses are relayed to the container, and a new intent carrying the same key
 * replaces the stored data.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.AuthWebViewIntentData;
import com.taldadex.durian.Containers.AuthWebViewContainer;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.R;

// 인증을 위한 WebView 액티비티
public class AuthWebViewActivity  extends BaseActivity implements AuthWebViewContainer.AuthWebViewContainerListener {

    private FragmentManager fragmentManager;

    private GenericContainer activeContainerView = null;

    private AuthWebViewIntentData authWebViewIntentData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent skips restoring saved state, so this add runs once per creation without
        // stacking duplicate containers.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_auth_web_view);

        // Null if the launching intent carried no such extra.
        authWebViewIntentData = (AuthWebViewIntentData)getIntent().getSerializableExtra("AuthWebViewData");

        activeContainerView = AuthWebViewContainer.newInstance(authWebViewIntentData, this);

        fragmentManager = AuthWebViewActivity.this.getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.auth_web_view_container, activeContainerView).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();

        if(activeContainerView != null) {
            activeContainerView.onContainerSelected();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if(activeContainerView != null){
            activeContainerView.onContainerDeselected();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if(activeContainerView != null) {
            // Super is skipped, so the container alone decides whether back closes the screen.
            activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it instead of the launching one.
        setIntent(intent);

        // Without the key the old data is kept; either way the running container keeps the data it
        // got in onCreate.
        if(getIntent().hasExtra("AuthWebViewData")) {
            authWebViewIntentData = (AuthWebViewIntentData)getIntent().getSerializableExtra("AuthWebViewData");
        }
    }
}
