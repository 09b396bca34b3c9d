/*
 * Runs the account certification container on the shared certification layout. onCreate pulls the
 * serialized account data from the launching intent and builds the container with it and with this
 * activity as listener, then adds it to the slot. Visibility changes and back presses are
 * forwarded to the container, and a later intent with the same key replaces the stored data field.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.CertAccountViewIntentData;
import com.taldadex.durian.Containers.CertAccountViewContainer;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.R;

public class CertAccountViewActivity  extends BaseActivity implements CertAccountViewContainer.CertAccountViewContainerListener {
    private FragmentManager fragmentManager;

    private GenericContainer activeContainerView = null;

    private CertAccountViewIntentData certAccountViewIntentData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved fragments are ignored by the parent, so the add below never meets a restored copy.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cert_view);

        // Null when the extra is missing; the cast assumes this type was stored under this key.
        certAccountViewIntentData = (CertAccountViewIntentData)getIntent().getSerializableExtra("CertAccountViewData");

        activeContainerView = CertAccountViewContainer.newInstance(certAccountViewIntentData, this);

        fragmentManager = CertAccountViewActivity.this.getSupportFragmentManager();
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
        // Back is handed entirely to the container; super is never called.
        if(activeContainerView != null) {
            activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // The running container keeps its original data; only this field sees the newer value.
        if(getIntent().hasExtra("CertAccountViewData")) {
            certAccountViewIntentData = (CertAccountViewIntentData)getIntent().getSerializableExtra("CertAccountViewData");
        }
    }
}
