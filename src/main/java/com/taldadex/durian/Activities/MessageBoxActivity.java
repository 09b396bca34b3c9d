/*
 * Hosts a MessageBoxContainer fragment in the message box layout and forwards activity events to
 * it. onCreate reads MessageBoxIntentData from the "MessageBoxData" extra and creates the
 * container with it, with this activity as the callback listener. It adds the container to
 * R.id.message_box_container and stores it as activeContainerView. Start and stop toggle the
 * container's selection, and back presses are delegated to it.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.MessageBoxIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.MessageBoxContainer;
import com.taldadex.durian.R;

/**
 * MessageBoxActivity
 */

public class MessageBoxActivity extends BaseActivity implements MessageBoxContainer.MessageBoxContainerListener {

	// region Overridden Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_box);

        // If the launching intent lacks this extra, the container is created with null.
        MessageBoxIntentData intentData = (MessageBoxIntentData) getIntent().getSerializableExtra("MessageBoxData");
        this.messageBoxIntentData = intentData;

        MessageBoxContainer messageBoxContainer;
        messageBoxContainer = MessageBoxContainer.newInstance(intentData, this);
        this.activeContainerView = messageBoxContainer;

        this.fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        transaction.add(R.id.message_box_container, messageBoxContainer);
        // The transaction runs asynchronously after commit, not immediately.
        transaction.commit();
    }

    @Override
    protected void onStart() {

        super.onStart();
        if (this.activeContainerView != null) {

            this.activeContainerView.onContainerSelected();
        }
    }

    @Override
    protected void onStop() {

        super.onStop();
        if (this.activeContainerView != null) {

            // Matches onStart: the container is deselected each time the activity stops.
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
            // Back handling is left to the container because super.onBackPressed is never called.
            this.activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        setIntent(intent);

        if (getIntent().hasExtra("MessageBoxData")) {

            // Only the stored field changes; the container created in onCreate keeps its original
            // data.
            this.messageBoxIntentData = (MessageBoxIntentData) getIntent().getSerializableExtra("MessageBoxData");
        }

    }
    // endregion

    // region Member Variables
    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;

    private MessageBoxIntentData messageBoxIntentData = null;
    // endregion
}
