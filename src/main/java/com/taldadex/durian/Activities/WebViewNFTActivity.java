package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.WebViewNFTContainer;
import com.taldadex.durian.R;

/**
 * Hosts a single WebViewNFTContainer fragment in the same layout as the plain web view. It
 * forwards visibility and back events and is passed in as the container's listener.
 */
public class WebViewNFTActivity extends BaseActivity
        implements WebViewNFTContainer.WebViewContainerListener
{

    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;
    //Intent Data
    private WebViewIntentData webViewIntentData = null;

    //Default Override

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //Instantiate View
        setContentView(R.layout.activity_web_view);

        //Set Intent Data
        this.webViewIntentData = (WebViewIntentData)this.getIntent().getSerializableExtra("WebViewData"); //webViewIntentData 를 가져옴
        //getIntent() : WebViewNFTActivity 전환 이루어진 intent 가져옴
        //getSerializableExtra("WebViewData") : intent 된 Extra 중 "WebViewData" String인 것을 포인팅해서 객체로 변환함

        //Instantiate Web View Container Fragment
        this.activeContainerView = WebViewNFTContainer.newInstance(this.webViewIntentData,this);

        //Get Fragment Manager
        this.fragmentManager = getSupportFragmentManager();

        //Add Fragment to Fragment Container
        this.fragmentManager.beginTransaction().add(R.id.web_view_container,this.activeContainerView).commit(); 
    }

    /**
     * Runs every time the activity becomes visible, so the container is selected again after the
     * activity returns from the background. It pairs with onStop.
     */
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
     * Without a super call, back never finishes this activity on its own. Closing is left to the
     * container.
     */
    @Override
    public void onBackPressed(){

        //Notify Container to Perform Back Action
        if (this.activeContainerView != null)
        {
            this.activeContainerView.onBackPressed();
        }
    }

    /**
     * After setIntent, getIntent returns this newer intent rather than the launching one.
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
    	
        super.onNewIntent(intent);

        //Update Contents of Intent
        this.setIntent(intent);

        //Update Intent Data
        if(this.getIntent().hasExtra("WebViewData"))
        {
            // The data is replaced only if the extra is present; otherwise the previous data is
            // kept. The existing container is not told about the change.
            this.webViewIntentData = (WebViewIntentData) this.getIntent().getSerializableExtra("WebViewData");
        }
    }
}
