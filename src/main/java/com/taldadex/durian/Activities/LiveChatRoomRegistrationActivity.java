/*
 * Wraps a LiveChatRoomRegistrationContainer fragment in its own layout and passes lifecycle and
 * back events through to it. onCreate reads the "LiveChatRoomRegistrationData" extra and creates
 * the container with that data, registering this activity as the container's listener. It commits
 * a transaction adding the container to R.id.live_chat_room_registration_container. The same
 * object is held as activeContainerView, which onStart, onStop and onBackPressed call. A later
 * intent delivered through onNewIntent replaces only the stored registration data field.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.LiveChatRoomRegistrationIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.LiveChatRoomRegistrationContainer;
import com.taldadex.durian.R;

/**
 * LiveChatRoomRegistrationActivity
 */

public class LiveChatRoomRegistrationActivity extends BaseActivity implements LiveChatRoomRegistrationContainer.LiveChatRoomRegistrationContainerListener {

	// region Overridden Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_chat_room_registration);

        // No null check follows, so an intent without this extra gives the container null data.
        LiveChatRoomRegistrationIntentData intentData = (LiveChatRoomRegistrationIntentData) getIntent().getSerializableExtra("LiveChatRoomRegistrationData");
        this.liveChatRoomRegistrationIntentData = intentData;

        LiveChatRoomRegistrationContainer liveChatRoomRegistrationContainer;
        liveChatRoomRegistrationContainer = LiveChatRoomRegistrationContainer.newInstance(intentData, this);
        this.activeContainerView = liveChatRoomRegistrationContainer;

        this.fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        transaction.add(R.id.live_chat_room_registration_container, liveChatRoomRegistrationContainer);
        // The add is queued by commit and runs asynchronously on the main thread after onCreate
        // returns.
        transaction.commit();
    }

    @Override
    protected void onStart() {

        super.onStart();
        if (this.activeContainerView != null) {

            // Only the container learns that the screen became visible; nothing else here reacts
            // to start.
            this.activeContainerView.onContainerSelected();
        }
    }

    @Override
    protected void onStop() {

        super.onStop();
        if (this.activeContainerView != null) {

            this.activeContainerView.onContainerDeselected();
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // Without a super call, default back handling never runs here and closing is up to the
        // container.
        if (this.activeContainerView != null) {
            this.activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        setIntent(intent);

        // The extra check keeps earlier data when a new intent arrives without it.
        if (getIntent().hasExtra("LiveChatRoomRegistrationData")) {
            this.liveChatRoomRegistrationIntentData = (LiveChatRoomRegistrationIntentData) getIntent().getSerializableExtra("LiveChatRoomRegistrationData");
        }

    }
    // endregion

    // region Member Variables
    private GenericContainer activeContainerView = null;
    /**
     * Set in onCreate and used only there to begin the fragment transaction.
     */
    private FragmentManager fragmentManager;

    private LiveChatRoomRegistrationIntentData liveChatRoomRegistrationIntentData = null;
    // endregion
}
