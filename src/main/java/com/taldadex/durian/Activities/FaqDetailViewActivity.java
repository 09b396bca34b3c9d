/*
 * Hosts the FAQ detail container fragment, reusing the activity_faq_view layout and the
 * "FaqViewData" extra key. onCreate reads that extra as FaqDetailViewIntentData, builds the
 * container with this activity as listener and adds it to faq_view_container. Lifecycle start and
 * stop then select and deselect the container, and back presses are forwarded to it.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.FaqDetailViewIntentData;
import com.taldadex.durian.Containers.FaqDetailViewContainer;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.R;

public class FaqDetailViewActivity extends BaseActivity implements FaqDetailViewContainer.FaqDetailViewContainerListener {
    private FragmentManager fragmentManager;
    private GenericContainer activeContainerView = null;
    private FaqDetailViewIntentData faqViewIntentData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The cast below requires the extra, if present, to be a FaqDetailViewIntentData; any
        // other serializable type under this key throws ClassCastException.
        setContentView(R.layout.activity_faq_view);

        //init intent data
        faqViewIntentData = (FaqDetailViewIntentData) getIntent().getSerializableExtra("FaqViewData");

        //init view container
        activeContainerView = FaqDetailViewContainer.newInstance(faqViewIntentData, this);

        //attach container
        fragmentManager = getSupportFragmentManager();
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
            // Runs after super.onStop, so the container is deselected once the activity is no
            // longer visible.
            activeContainerView.onContainerDeselected();
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onBackPressed(){
        // Back handling is delegated wholly; the activity's default finish is not invoked.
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
            faqViewIntentData = (FaqDetailViewIntentData) getIntent().getSerializableExtra("FaqViewData");
        }
    }
}
