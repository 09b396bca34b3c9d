/*
 * Shows the FAQ list screen as one container fragment that the activity owns and drives. onCreate
 * casts the "FaqViewData" extra to FaqViewIntentData, creates the container with the activity as
 * listener and commits it into faq_view_container. onStart, onStop and onBackPressed all forward
 * to that same container held in activeContainerView.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.FaqViewIntentData;
import com.taldadex.durian.Containers.FaqViewContainer;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.R;

public class FaqViewActivity extends BaseActivity implements FaqViewContainer.FaqViewContainerListener{
    private FragmentManager fragmentManager;
    private GenericContainer activeContainerView = null;
    private FaqViewIntentData faqViewIntentData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // If the extra is missing, the value read below is null and the factory receives null.
        setContentView(R.layout.activity_faq_view);

        //init intent data
        faqViewIntentData = (FaqViewIntentData) getIntent().getSerializableExtra("FaqViewData");

        //init view container
        activeContainerView = FaqViewContainer.newInstance(faqViewIntentData, this);

        //attach container
        fragmentManager = getSupportFragmentManager();
        // commit() is asynchronous; super.onStart runs the pending add before onContainerSelected
        // is called.
        fragmentManager.beginTransaction().add(R.id.faq_view_container, activeContainerView).commit();
    }

    @Override
    protected void onStart(){
        super.onStart();

        //container selected
        if(activeContainerView != null){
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
        if(getIntent().hasExtra("FaqViewData")){
            // setIntent above makes getIntent return this intent; without the extra the old data
            // is kept in the field.
            faqViewIntentData = (FaqViewIntentData) getIntent().getSerializableExtra("FaqViewData");
        }
    }
}
