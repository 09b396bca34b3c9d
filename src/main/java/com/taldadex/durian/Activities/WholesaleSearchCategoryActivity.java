/*
 * Hosts one search category container fragment in the layout's search_category_container and
 * passes lifecycle and back events through to it. onCreate reads the "SearchCategoryData" extra,
 * which is null when the key is absent. It builds the container from that data with this activity
 * as listener and commits the add. Later callbacks reach the container through
 * activeContainerView.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.SearchCategoryIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.WholesaleSearchCategoryContainer;
import com.taldadex.durian.R;

/**
 * The listener interface lets this activity be passed to newInstance as the container's callback
 * target.
 */
public class WholesaleSearchCategoryActivity extends BaseActivity
        implements WholesaleSearchCategoryContainer.SearchCategoryContainerListener
{
    //Private Storage

    //Container Data
    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;

    //Intent Data
    private SearchCategoryIntentData searchCategoryIntentData = null;

    //Default Override

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        //Instantiate View
        this.setContentView(R.layout.activity_search_category);

        //Set Intent Data
        this.searchCategoryIntentData = (SearchCategoryIntentData)this.getIntent().getSerializableExtra("SearchCategoryData");

        //Instantiate Search Category Container Fragment
        this.activeContainerView = WholesaleSearchCategoryContainer.newInstance(this.searchCategoryIntentData,this);

        //Get Fragment Manager
        this.fragmentManager = getSupportFragmentManager();

        //Add Fragment to Fragment Container
        this.fragmentManager.beginTransaction().add(R.id.search_category_container,this.activeContainerView).commit();
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        //Call Container Selected Method
        if(this.activeContainerView != null)
        {
            // super.onStart runs first, so the activity has started before the container is told
            // it is selected. onStop mirrors this by deselecting after super.onStop.
            this.activeContainerView.onContainerSelected();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        //Call Container Deselected Method
        if(this.activeContainerView != null){
            this.activeContainerView.onContainerDeselected();
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onBackPressed(){

        //Notify Container to Perform Back Action
        if (this.activeContainerView != null)
        {
            // The default back handling is skipped, so the activity closes on back only through
            // the container.
            this.activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        //Update Contents of Intent
        this.setIntent(intent);

        //Update Intent Data
        if(this.getIntent().hasExtra("SearchCategoryData"))
        {
            // A new intent without "SearchCategoryData" leaves the earlier data in place.
            this.searchCategoryIntentData = (SearchCategoryIntentData) this.getIntent().getSerializableExtra("SearchCategoryData");
        }
    }
}
