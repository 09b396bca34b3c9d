/*
 * Drives the find-ID screen through a single container fragment. In onCreate the "FindIdViewData"
 * extra is read and passed, with this activity as listener, to the container factory, and the
 * container is attached to find_id_view_container. Afterwards start, stop and back events are
 * forwarded to it as selected, deselected and back calls.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.FindIdViewIntentData;
import com.taldadex.durian.Containers.FindIdViewContainer;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.R;

public class FindIdViewActivity extends BaseActivity implements FindIdViewContainer.FindIdViewContainerListener{
    private FragmentManager fragmentManager;
    private GenericContainer activeContainerView = null;
    private FindIdViewIntentData findIdViewIntentData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The extra read below is null when absent; no default data is built here.
        setContentView(R.layout.activity_find_id_view);

        //init intent data
        findIdViewIntentData = (FindIdViewIntentData) getIntent().getSerializableExtra("FindIdViewData");

        //init view container
        activeContainerView = FindIdViewContainer.newInstance(findIdViewIntentData, this);

        //attach container
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.find_id_view_container, activeContainerView).commit();
    }

    @Override
    protected void onStart(){
        super.onStart();

        //container selected
        if(activeContainerView != null){
            // This guard only matters if newInstance returned null, since the field is set in
            // onCreate.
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
        // Because super.onBackPressed is skipped, the container alone decides whether back leaves
        // this screen.
        if(activeContainerView != null){
            activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        setIntent(intent);

        //get intent data
        if(getIntent().hasExtra("FindIdViewData")){
            // Updates the stored data only for an intent that carries the extra.
            findIdViewIntentData = (FindIdViewIntentData) getIntent().getSerializableExtra("FindIdViewData");
        }
    }
}
