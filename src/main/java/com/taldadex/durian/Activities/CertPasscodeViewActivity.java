/*
 * Runs the passcode certification container with data taken from the launching intent. onCreate
 * reads the serialized passcode data, builds the container with it and with this activity as
 * listener, and adds it to the shared certification slot. Start, stop and back are relayed to the
 * container; a later intent with the key only updates the stored data field.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.CertPasscodeViewIntentData;
import com.taldadex.durian.Containers.CertPasscodeViewContainer;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.R;

public class CertPasscodeViewActivity   extends BaseActivity implements CertPasscodeViewContainer.CertPasscodeViewContainerListener {
    private FragmentManager fragmentManager;

    private GenericContainer activeContainerView = null;

    private CertPasscodeViewIntentData certPasscodeViewIntentData = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved fragments are not restored by the parent, so only the container created below
        // exists.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cert_view);

        // Null if the sender attached no passcode data under this key.
        certPasscodeViewIntentData = (CertPasscodeViewIntentData)getIntent().getSerializableExtra("CertPasscodeViewData");

        activeContainerView = CertPasscodeViewContainer.newInstance(certPasscodeViewIntentData, this);

        fragmentManager = CertPasscodeViewActivity.this.getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.cert_view_container, activeContainerView).commit();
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
        // Back is not passed to super; the container decides whether the screen closes.
        if(activeContainerView != null) {
            activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // The stored field changes, but the container created in onCreate is not given the new
        // value here.
        if(getIntent().hasExtra("CertPasscodeViewData")) {
            certPasscodeViewIntentData = (CertPasscodeViewIntentData)getIntent().getSerializableExtra("CertPasscodeViewData");
        }
    }
}
