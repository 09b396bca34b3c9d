/*
 * Hosts one cart view container fragment in the layout's cart_view_container. The container is
 * built without intent data and with this activity as its listener. onStart and onStop report the
 * container as selected and deselected, and back presses go to the container instead of the
 * default handling.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.WholesaleViewContainer;
import com.taldadex.durian.R;

public class WholesaleCartViewActivity extends BaseActivity
        implements WholesaleViewContainer.CartViewContainerListener
{
    //Private Storage

    //Container Data
    private GenericContainer activeContainerView = null;
    /**
     * Used only for the add transaction in onCreate.
     */
    private FragmentManager fragmentManager;

    //Default Override

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        //Instantiate View
        this.setContentView(R.layout.activity_cart_view);

        //Instantiate Cart Container Fragment
        this.activeContainerView = WholesaleViewContainer.newInstance(this);
        //Get Fragment Manager
        this.fragmentManager = getSupportFragmentManager();

        //Add Fragment to Fragment Container
        this.fragmentManager.beginTransaction().add(R.id.cart_view_container,this.activeContainerView).commit();
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        //Call Container Selected Method
        if(this.activeContainerView != null)
        {
            // Runs after super.onStart, so the activity has started before the container is
            // notified.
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
            // super.onBackPressed is never called, so whether back leaves this screen depends on
            // the container.
            this.activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        // setIntent makes later getIntent calls return this intent; no extras are read from it
        // here.
        super.onNewIntent(intent);

        //Update Contents of Intent
        this.setIntent(intent);
    }
}
