/*
 * Hosts the find-password container fragment and relays the activity lifecycle to it. In onCreate
 * the "FindPasswordViewData" extra becomes the container's input, this activity becomes its
 * listener, and the container is committed into find_password_view_container. From then on it is
 * selected while the activity is started, deselected once it stops, and it receives each back
 * press.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.FindPasswordViewIntentData;
import com.taldadex.durian.Containers.FindPasswordViewContainer;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.R;

public class FindPasswordViewActivity extends BaseActivity implements FindPasswordViewContainer.FindPasswordViewContainerListener{
    private FragmentManager fragmentManager;
    private GenericContainer activeContainerView = null;
    private FindPasswordViewIntentData findPasswordViewIntentData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // An absent extra gives null in the read below, which is handed to newInstance as is.
        setContentView(R.layout.activity_find_password_view);

        //init intent data
        findPasswordViewIntentData = (FindPasswordViewIntentData) getIntent().getSerializableExtra("FindPasswordViewData");

        //init view container
        activeContainerView = FindPasswordViewContainer.newInstance(findPasswordViewIntentData, this);

        //attach container
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.find_password_view_container, activeContainerView).commit();
    }

    @Override
    protected void onStart(){
        super.onStart();

        //container selected
        if(activeContainerView != null){
            // Both this selection and the deselection in onStop run after the super call, so the
            // fragment added in onCreate has already been attached.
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
        if(getIntent().hasExtra("FindPasswordViewData")){
            // Without the extra, the earlier data remains in the field.
            findPasswordViewIntentData = (FindPasswordViewIntentData) getIntent().getSerializableExtra("FindPasswordViewData");
        }
    }
}
