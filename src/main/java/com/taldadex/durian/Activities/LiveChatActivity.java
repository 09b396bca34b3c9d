/*
 * Shows the live chat screen by hosting a single LiveChatContainer fragment and relaying activity
 * events to it. onCreate takes LiveChatIntentData from the "LiveChatData" extra and passes it to
 * LiveChatContainer.newInstance along with this activity as the listener. It adds the result to
 * R.id.live_chat_container and also keeps it as the active container. That active container
 * receives onContainerSelected on every start, onContainerDeselected on every stop, and each back
 * press.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.LiveChatIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.LiveChatContainer;
import com.taldadex.durian.R;

/**
 * LiveChatActivity
 */

public class LiveChatActivity extends BaseActivity implements LiveChatContainer.LiveChatContainerListener {

	// region Overridden Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_chat);

        // A missing extra yields null here, and that null reaches the container unchanged.
        LiveChatIntentData intentData = (LiveChatIntentData) getIntent().getSerializableExtra("LiveChatData");
        this.liveChatIntentData = intentData;

        LiveChatContainer liveChatContainer;
        liveChatContainer = LiveChatContainer.newInstance(intentData, this);
        this.activeContainerView = liveChatContainer;

        this.fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        transaction.add(R.id.live_chat_container, liveChatContainer);
        transaction.commit();
    }

    @Override
    protected void onStart() {

        super.onStart();
        if (this.activeContainerView != null) {

            // onStart runs on every return to the foreground, not only the first, so the container
            // can be selected many times over the activity's life.
            this.activeContainerView.onContainerSelected();
        }
    }

    @Override
    protected void onStop() {

        super.onStop();
        if (this.activeContainerView != null) {

            // Paired with the selection in onStart, so selected and deselected calls alternate as
            // the activity starts and stops.
            this.activeContainerView.onContainerDeselected();
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        if (this.activeContainerView != null) {
            this.activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that first
        // launched the activity.
        setIntent(intent);

        if (getIntent().hasExtra("LiveChatData")) {
            this.liveChatIntentData = (LiveChatIntentData) getIntent().getSerializableExtra("LiveChatData");
        }

    }
    // endregion

    // region Member Variables
    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;

    private LiveChatIntentData liveChatIntentData = null;
    // endregion
}
