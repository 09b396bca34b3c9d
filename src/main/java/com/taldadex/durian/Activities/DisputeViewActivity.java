/*
 * Presents the dispute view by hosting one container fragment and mirroring the activity's
 * lifecycle onto it. The container is built from the "DisputeViewData" extra and this activity,
 * then added to the dispute_view_container slot. From then on it is selected on start, deselected
 * on stop, and given each back press.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.DisputeViewIntentData;
import com.taldadex.durian.Containers.DisputeViewContainer;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.R;

public class DisputeViewActivity extends BaseActivity implements DisputeViewContainer.DisputeViewContainerListener {
    private FragmentManager fragmentManager;
    private GenericContainer activeContainerView = null;
    private DisputeViewIntentData disputeViewIntentData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispute_view);

        //init intent data
        disputeViewIntentData = (DisputeViewIntentData) getIntent().getSerializableExtra("DisputeViewData");

        //init view container
        activeContainerView = DisputeViewContainer.newInstance(disputeViewIntentData, this);

        //attach container
        fragmentManager = getSupportFragmentManager();
        // commit() queues the transaction rather than running it at once; it is carried out no
        // later than super.onStart.
        fragmentManager.beginTransaction().add(R.id.dispute_view_container, activeContainerView).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();

        //container selected
        if (activeContainerView != null) {
            activeContainerView.onContainerSelected();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        //container deselected
        if (activeContainerView != null) {
            // Selection follows visibility: start and stop come in pairs, so each selected call is
            // matched by one deselected call.
            activeContainerView.onContainerDeselected();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // There is no call to super.onBackPressed, so back only does what the container's handler
        // does.
        if (activeContainerView != null) {
            activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        //get intent data
        if(getIntent().hasExtra("DisputeViewData")) {
            disputeViewIntentData = (DisputeViewIntentData) getIntent().getSerializableExtra("DisputeViewData");
        }
    }
}
