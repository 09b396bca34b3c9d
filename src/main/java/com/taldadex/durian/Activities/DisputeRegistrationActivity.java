/*
 * Runs the dispute-registration screen as a single container fragment inside this activity.
 * onCreate turns the "DisputeRegistrationData" extra into a container, registers this activity as
 * its listener and attaches it. After that the activity only forwards events: it selects the
 * container on start, deselects it on stop and hands it every back press.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.DisputeRegistrationIntentData;
import com.taldadex.durian.Containers.DisputeRegistrationContainer;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.R;

public class DisputeRegistrationActivity extends BaseActivity implements DisputeRegistrationContainer.DisputeRegistrationContainerListener{
    private FragmentManager fragmentManager;
    private GenericContainer activeContainerView = null;
    private DisputeRegistrationIntentData disputeRegistrationIntentData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // A missing extra yields null in the read below, and newInstance receives it unchanged.
        setContentView(R.layout.activity_dispute_registration);

        //init intent data
        disputeRegistrationIntentData = (DisputeRegistrationIntentData) getIntent().getSerializableExtra("DisputeRegistrationData");

        //init view container
        activeContainerView = DisputeRegistrationContainer.newInstance(disputeRegistrationIntentData, this);

        //attach container
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.dispute_registration_container, activeContainerView).commit();
    }

    @Override
    protected void onStart(){
        super.onStart();

        //container selected
        if(activeContainerView != null){
            // Called after super.onStart, by which time the pending add from onCreate has been
            // executed, so the container is attached when it is selected.
            activeContainerView.onContainerSelected();
        }
    }

    @Override
    protected void onStop(){
        super.onStop();

        //container deselected
        if(activeContainerView != null){
            activeContainerView.onContainerDeselected();
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onBackPressed(){
        if(activeContainerView != null){
            activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        setIntent(intent);

        //get intent data
        if(getIntent().hasExtra("DisputeRegistrationData")) {
            // Only an intent carrying the extra replaces the stored data; setIntent above makes
            // getIntent return the new intent for later reads.
            disputeRegistrationIntentData = (DisputeRegistrationIntentData) getIntent().getSerializableExtra("DisputeRegistrationData");
        }
    }
}
