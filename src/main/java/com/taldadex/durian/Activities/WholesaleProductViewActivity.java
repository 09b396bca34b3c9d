/*
 * Hosts one product view container fragment, built from the "ProductViewData" extra with this
 * activity as its listener, in the layout's product_view_container. The activity has no screen
 * logic of its own. onStart and onStop mark the container selected and deselected, and back
 * presses are handed to it.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.ProductViewIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.WholesaleProductViewContainer;
import com.taldadex.durian.R;

/**
 * Implements the container's listener interface so onCreate can pass this activity to newInstance
 * as the callback.
 */
public class WholesaleProductViewActivity extends BaseActivity
        implements WholesaleProductViewContainer.ProductViewContainerListener
{
    //Private Storage

    //Container Data
    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;

    //Intent Data
    private ProductViewIntentData productViewIntentData = null;

    //Default Override

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        //Instantiate View
        this.setContentView(R.layout.activity_global_product_view);

        //Set Intent Data
        this.productViewIntentData = (ProductViewIntentData)this.getIntent().getSerializableExtra("ProductViewData");

        //Instantiate Product View Container Fragment
        this.activeContainerView = WholesaleProductViewContainer.newInstance(this.productViewIntentData,this);
        //Get Fragment Manager
        this.fragmentManager = getSupportFragmentManager();

        //Add Fragment to Fragment Container
        this.fragmentManager.beginTransaction().add(R.id.product_view_container,this.activeContainerView).commit();
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        //Call Container Selected Method
        if(this.activeContainerView != null)
        {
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
            // Back is left entirely to the container; without a call to super.onBackPressed the
            // activity does not finish by itself.
            this.activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        // Runs when an existing instance receives a new intent; setIntent makes getIntent return
        // it afterwards.
        super.onNewIntent(intent);

        //Update Contents of Intent
        this.setIntent(intent);

        //Update Intent Data
        if(this.getIntent().hasExtra("ProductViewData"))
        {
            // Replaced only when the new intent has the extra, so an intent without
            // "ProductViewData" keeps the previous data rather than clearing it to null.
            this.productViewIntentData = (ProductViewIntentData) this.getIntent().getSerializableExtra("ProductViewData");
        }
    }
}
