/*
 * Hosts one comment-view container fragment and relays lifecycle and back presses to it. onCreate
 * builds the container from a serializable extra, with this activity as its listener, and adds it
 * to the layout slot. onStart and onStop then select and deselect it, so it is selected only while
 * the activity is started.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.CommentViewIntentData;
import com.taldadex.durian.Containers.CommentViewContainer;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.R;

public class CommentViewActivity extends BaseActivity implements CommentViewContainer.CommentViewContainerListener{
    private FragmentManager fragmentManager;
    private GenericContainer activeContainerView = null;
    private CommentViewIntentData commentViewIntentData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The extra read below is null when "CommentViewData" is absent, and that null goes
        // straight to the container factory.
        setContentView(R.layout.activity_comment_view);

        //init intent data
        commentViewIntentData = (CommentViewIntentData) getIntent().getSerializableExtra("CommentViewData");

        //init view container
        activeContainerView = CommentViewContainer.newInstance(commentViewIntentData, this);

        //attach container
        fragmentManager = getSupportFragmentManager();
        // commit() only schedules the add; FragmentActivity runs pending transactions inside
        // super.onStart, before the container is selected.
        fragmentManager.beginTransaction().add(R.id.comment_view_container, activeContainerView).commit();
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
        // super.onBackPressed is never called, so closing the screen is left to the container.
        if(activeContainerView != null){
            activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        setIntent(intent);

        //get intent data
        if(getIntent().hasExtra("CommentViewData")) {
            commentViewIntentData = (CommentViewIntentData) getIntent().getSerializableExtra("CommentViewData");
        }
    }
}
