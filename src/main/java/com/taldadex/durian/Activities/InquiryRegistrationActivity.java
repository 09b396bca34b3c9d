/*
 * Hosts one InquiryRegistrationContainer fragment inside the notice-view layout and forwards
 * lifecycle and back-button events to it. onCreate reads the serialized "InquiryRegistrationData"
 * extra and builds the container from it, with this activity as its listener. It then adds the
 * container to R.id.notice_view_container. onStart and onStop mark the container selected or
 * deselected, and back presses go only to the container. onNewIntent refreshes the stored intent
 * data, but the container already on screen keeps the data it was built with.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.InquiryRegistrationIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.InquiryRegistrationContainer;
import com.taldadex.durian.R;

/**
 * InquiryRegistrationActivity
 */

public class InquiryRegistrationActivity extends BaseActivity implements InquiryRegistrationContainer.InquiryRegistrationContainerListener {

	// region Overridden Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_view);

        // getSerializableExtra returns null when the extra is missing, and the cast passes that
        // null through, so the container can be built with null data.
        InquiryRegistrationIntentData intentData = (InquiryRegistrationIntentData) getIntent().getSerializableExtra("InquiryRegistrationData");
        this.inquiryRegistrationIntentData = intentData;

        InquiryRegistrationContainer inquiryRegistrationContainer;
        inquiryRegistrationContainer = InquiryRegistrationContainer.newInstance(intentData, this);
        this.activeContainerView = inquiryRegistrationContainer;

        this.fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        // commit schedules the add instead of running it at once, so the fragment attaches later
        // on the main thread.
        transaction.add(R.id.notice_view_container, inquiryRegistrationContainer);
        transaction.commit();
    }

    @Override
    protected void onStart() {

        super.onStart();
        if (this.activeContainerView != null) {

            this.activeContainerView.onContainerSelected();
        }
    }

    @Override
    protected void onStop() {

        super.onStop();
        if (this.activeContainerView != null) {

            this.activeContainerView.onContainerDeselected();
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is never called, so the activity closes only if the container does
        // that itself; with no container, back does nothing.
        if (this.activeContainerView != null) {
            this.activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        setIntent(intent);

        // When the new intent lacks the extra, the previously stored data is kept, not cleared.
        if (getIntent().hasExtra("InquiryRegistrationData")) {
            this.inquiryRegistrationIntentData = (InquiryRegistrationIntentData) getIntent().getSerializableExtra("InquiryRegistrationData");
        }

    }
    // endregion

    // region Member Variables
    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;

    private InquiryRegistrationIntentData inquiryRegistrationIntentData = null;
    // endregion
}
