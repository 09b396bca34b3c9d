/*
 * Hosts one search view container fragment in the layout's search_view_container and forwards the
 * activity's lifecycle and back presses to it. onCreate reads the "SearchViewData" extra, which is
 * null when the key is missing. It creates the container with that data and this activity as
 * listener, then commits the add. onStart, onStop and onBackPressed all act on the container held
 * in activeContainerView.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.SearchViewIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.WholesaleSearchViewContainer;
import com.taldadex.durian.R;

/**
 * Implementing the container's listener lets onCreate pass this activity to newInstance.
 */
public class WholesaleShopSearchViewActivity extends BaseActivity
        implements WholesaleSearchViewContainer.SearchViewContainerListener
{
    //Private Storage

    //Container Data
    private GenericContainer activeContainerView = null;
    /**
     * Used only once, for the add transaction in onCreate.
     */
    private FragmentManager fragmentManager;

    //Intent Data
    private SearchViewIntentData searchViewIntentData = null;

    //Default Override

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        //Instantiate View
        this.setContentView(R.layout.activity_search_view);

        //Set Intent Data
        this.searchViewIntentData = (SearchViewIntentData)this.getIntent().getSerializableExtra("SearchViewData");

        //Instantiate Search Container Fragment
        this.activeContainerView = WholesaleSearchViewContainer.newInstance(this.searchViewIntentData,this);
        
        //Get Fragment Manager
        this.fragmentManager = getSupportFragmentManager();

        //Add Fragment to Fragment Container
        this.fragmentManager.beginTransaction().add(R.id.search_view_container,this.activeContainerView).commit();
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        //Call Container Selected Method
        if(this.activeContainerView != null)
        {
            // Called after super.onStart, so the activity has started before the container hears
            // it is selected.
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
            // Without super.onBackPressed, leaving this screen on back depends on the container.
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
        if(this.getIntent().hasExtra("SearchViewData"))
        {
            // The extra is replaced only when present, so a new intent lacking "SearchViewData"
            // keeps the old value instead of setting it to null.
            this.searchViewIntentData = (SearchViewIntentData) this.getIntent().getSerializableExtra("SearchViewData");
        }
    }
}
