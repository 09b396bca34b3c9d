/*
 * Wraps a dispute-edit container fragment in an activity and passes lifecycle and back events to
 * it. The edit data arrives as a serializable extra and is handed to the container factory with
 * the activity as listener. The result is added to the layout's container view, and the same field
 * then receives select, deselect and back calls.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.DisputeEditIntentData;
import com.taldadex.durian.Containers.DisputeEditContainer;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.R;

public class DisputeEditActivity extends BaseActivity implements DisputeEditContainer.DisputeEditContainerListener {
    private FragmentManager fragmentManager;
    private GenericContainer activeContainerView = null;
    private DisputeEditIntentData disputeEditIntentData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSerializableExtra below returns null for a missing key, so the container can be
        // created with null data.
        setContentView(R.layout.activity_dispute_edit);

        //init intent data
        disputeEditIntentData = (DisputeEditIntentData) getIntent().getSerializableExtra("DisputeEditData");

        //init view container
        activeContainerView = DisputeEditContainer.newInstance(disputeEditIntentData, this);

        //attach container
        fragmentManager = getSupportFragmentManager();
        // The transaction is committed asynchronously; super.onStart executes it before
        // onContainerSelected runs.
        fragmentManager.beginTransaction().add(R.id.dispute_edit_container, activeContainerView).commit();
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
            activeContainerView.onContainerDeselected();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is skipped; if the container does not finish the activity,
        // back does nothing here.
        if (activeContainerView != null) {
            activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        //get intent data
        if(getIntent().hasExtra("DisputeEditData")) {
            disputeEditIntentData = (DisputeEditIntentData) getIntent().getSerializableExtra("DisputeEditData");
        }
    }
}
