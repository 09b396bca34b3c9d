/*
 * Hosts one auction room registration container for the life of the screen. onCreate reads the
 * serialized registration data from the launching intent, builds the container with this activity
 * as its listener, and adds it to the layout slot. Start, stop and back presses are then forwarded
 * to that one container, and a later intent only refreshes the stored data field.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.AuctionRoomRegistrationIntentData;
import com.taldadex.durian.Containers.AuctionRoomRegistrationContainer;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.R;

public class AuctionRoomRegistrationActivity  extends BaseActivity implements AuctionRoomRegistrationContainer.AuctionRoomRegistrationContainerListener {

    private FragmentManager fragmentManager;

    private GenericContainer activeContainerView = null;

    private AuctionRoomRegistrationIntentData  auctionRoomRegistrationIntentData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity hands null to its own parent, so no saved fragments are restored and the
        // container added below is the only one, even after recreation.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_auction_room_registration);

        // Gives null when the extra is absent; the cast only works if the sender stored this exact
        // type under this key.
        auctionRoomRegistrationIntentData = (AuctionRoomRegistrationIntentData)getIntent().getSerializableExtra("AuctionRoomRegistrationData");

        activeContainerView = AuctionRoomRegistrationContainer.newInstance(auctionRoomRegistrationIntentData, this);

        fragmentManager = AuctionRoomRegistrationActivity.this.getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.auction_room_registration_container, activeContainerView).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();

        if(activeContainerView != null) {
            activeContainerView.onContainerSelected();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if(activeContainerView != null){
            activeContainerView.onContainerDeselected();
        }
    }

    @Override
    protected void onDestroy() {
        // Only delegates; BaseActivity's onDestroy dismisses any progress display shown for this
        // activity.
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Super is not called, so back never finishes the activity by itself; leaving the screen
        // is left to the container.
        if(activeContainerView != null) {
            activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // Only the field is replaced; the container built in onCreate is not rebuilt or handed the
        // new data here.
        if(getIntent().hasExtra("AuctionRoomRegistrationData")) {
            auctionRoomRegistrationIntentData = (AuctionRoomRegistrationIntentData)getIntent().getSerializableExtra("AuctionRoomRegistrationData");
        }
    }
}
