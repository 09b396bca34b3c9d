/*
 * Displays an event view held in a single container fragment, with the activity acting as its host
 * and listener. In onCreate, data flows from the "EventViewData" extra into the container factory.
 * The attached container is then selected on start, deselected on stop, and given back presses in
 * place of the default.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.EventViewIntentData;
import com.taldadex.durian.Containers.EventViewContainer;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.R;

public class EventViewActivity extends BaseActivity implements EventViewContainer.EventViewContainerListener {
    private FragmentManager fragmentManager;
    private GenericContainer activeContainerView = null;
    private EventViewIntentData eventViewIntentData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // If the extra is missing, the read below gives null data, which is passed unchanged to
        // the factory.
        setContentView(R.layout.activity_event_view);

        //init intent data
        eventViewIntentData = (EventViewIntentData) getIntent().getSerializableExtra("EventViewData");

        //init view container
        activeContainerView = EventViewContainer.newInstance(eventViewIntentData, this);

        //attach container
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.event_view_container, activeContainerView).commit();
    }

    @Override
    protected void onStart(){
        super.onStart();

        //container selected
        if(activeContainerView != null){
            // The null check is only needed if newInstance returned null, since onCreate sets the
            // field before onStart.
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
        if(getIntent().hasExtra("EventViewData")){
            // Replaces the stored event data only when the new intent has the extra; otherwise the
            // earlier value is kept.
            eventViewIntentData = (EventViewIntentData) getIntent().getSerializableExtra("EventViewData");
        }
    }
}
