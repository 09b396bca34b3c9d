/*
 * Hosts the auction chat container. It also publishes the live activity through a static instance
 * and the open room id through the public AuctionId field. onCreate sets both before it builds an
 * AuctionChatContainer from the "AuctionChatData" extra and adds it to auction_chat_container.
 * onDestroy resets them to "" and null. Start, stop and back events are forwarded to the container
 * as in the other screens.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.AuctionChatIntentData;
import com.taldadex.durian.Containers.AuctionChatContainer;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.R;

public class AuctionChatActivity extends BaseActivity implements AuctionChatContainer.AuctionChatContainerListener {
    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;
    /**
     * Is "" when no chat is showing. It is filled from getAuctionRoomId in onCreate and cleared in
     * onDestroy. onNewIntent never changes it.
     */
    public String AuctionId="";
    /**
     * The most recently created chat activity. getInstance returns null before any onCreate and
     * after onDestroy.
     */
    private static AuctionChatActivity instance;
    public static AuctionChatActivity getInstance() {return instance;}

    private AuctionChatIntentData auctionChatIntentData = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_chat);
        // Assigned before the intent is read, so getInstance already returns this activity while
        // onCreate runs.
        instance = this;
        auctionChatIntentData = (AuctionChatIntentData) getIntent().getSerializableExtra("AuctionChatData");
        // The intent data is used here without a null check, so the "AuctionChatData" extra must
        // be present when the activity starts.
        AuctionId = auctionChatIntentData.getAuctionRoomId();
        activeContainerView = AuctionChatContainer.newInstance(auctionChatIntentData, this);

        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.auction_chat_container, activeContainerView).commit();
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
        if(activeContainerView != null) {
            activeContainerView.onContainerDeselected();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting both lets callers of getInstance or AuctionId see that no chat is open after
        // destruction.
        AuctionId = "";
        instance = null;
    }

    @Override
    public void onBackPressed() {
        if(activeContainerView != null) {
            activeContainerView.onBackPressed();
        }
    }

    // Activity 가 메모리 상에 남아 있는 상태에서 재호출 시 진입
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the data field is refreshed. AuctionId and the container keep the room chosen in
        // onCreate.
        setIntent(intent);
        if (getIntent().hasExtra("AuctionChatData")) {
            auctionChatIntentData = (AuctionChatIntentData) getIntent().getSerializableExtra("AuctionChatData");
        }
    }
}
