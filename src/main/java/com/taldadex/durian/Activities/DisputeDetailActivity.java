/*
 * Shows dispute details through one container fragment that this activity creates, attaches and
 * drives. onCreate builds the container from the "DisputeDetailData" extra and passes the activity
 * as its listener. Lifecycle start and stop become selected and deselected calls, and back presses
 * go to the container instead of the default handling.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.DisputeDetailIntentData;
import com.taldadex.durian.Containers.DisputeDetailContainer;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.R;

public class DisputeDetailActivity extends BaseActivity implements DisputeDetailContainer.DisputeDetailContainerListener {
    private FragmentManager fragmentManager;
    private GenericContainer activeContainerView = null;
    private DisputeDetailIntentData disputeDetailIntentData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispute_detail);

        //init intent data
        disputeDetailIntentData = (DisputeDetailIntentData) getIntent().getSerializableExtra("DisputeDetailData");

        //init view container
        activeContainerView = DisputeDetailContainer.newInstance(disputeDetailIntentData, this);

        //attach container
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.dispute_detail_container, activeContainerView).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();

        //container selected
        if (activeContainerView != null) {
            // onCreate always runs before onStart, so the surrounding check only matters if
            // newInstance returned null.
            activeContainerView.onContainerSelected();
        }
    }

    @Override
    protected void onStop() {
        // super.onStop runs first, so the container is told it is deselected after the activity
        // has already stopped.
        super.onStop();

        //container deselected
        if (activeContainerView != null) {
            activeContainerView.onContainerDeselected();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (activeContainerView != null) {
            activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        //get intent data
        if(getIntent().hasExtra("DisputeDetailData")) {
            // Reached only when the new intent carries the extra; otherwise the previous data
            // stays in the field, while setIntent above already makes getIntent return the new
            // intent.
            disputeDetailIntentData = (DisputeDetailIntentData) getIntent().getSerializableExtra("DisputeDetailData");
        }
    }
}
