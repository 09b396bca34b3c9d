/*
 * Hosts one web view container fragment and passes the activity's lifecycle and back presses on to
 * it. onCreate reads the "WebViewData" extra and builds the container from it, with this activity
 * as listener. It then adds the container to the layout's web_view_container. After that, onStart
 * and onStop mark the container selected and deselected, and onBackPressed hands control to it.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.WebViewContainer;
import com.taldadex.durian.R;

public class WebViewActivity extends BaseActivity
    implements WebViewContainer.WebViewContainerListener
{

    /**
     * Set in onCreate and read by every later callback; typed as the generic container so the
     * forwarding does not depend on the concrete fragment.
     */
    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;
    private WebViewIntentData webViewIntentData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        //Instantiate View
        setContentView(R.layout.activity_web_view);

        //Set Intent Data
        this.webViewIntentData = (WebViewIntentData)this.getIntent().getSerializableExtra("WebViewData");

        //Instantiate Web View Container Fragment
        this.activeContainerView = WebViewContainer.newInstance(this.webViewIntentData,this);

        //Get Fragment Manager
        this.fragmentManager = getSupportFragmentManager();

        //Add Fragment to Fragment Container
        this.fragmentManager.beginTransaction().add(R.id.web_view_container,this.activeContainerView).commit();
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

    /**
     * super.onBackPressed is not called, so the activity does not finish by itself.
     */
    @Override
    public void onBackPressed(){

        //Notify Container to Perform Back Action
        if (this.activeContainerView != null)
        {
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
        if(this.getIntent().hasExtra("WebViewData"))
        {
            // Replaced only when the new intent has the extra, so other intents keep the earlier
            // data.
            this.webViewIntentData = (WebViewIntentData) this.getIntent().getSerializableExtra("WebViewData");
        }
    }
}
