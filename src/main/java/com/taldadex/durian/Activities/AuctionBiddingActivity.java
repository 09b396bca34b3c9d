/*
 * Hosts the auction bidding screen as one container fragment. onCreate reads
 * AuctionBiddingIntentData from the "AuctionBiddingData" extra and builds an
 * AuctionBiddingContainer with this activity as its listener. It then adds the container to
 * auction_bidding_container. Lifecycle and back-key events are relayed to the container.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.AuctionBiddingIntentData;
import com.taldadex.durian.Containers.AuctionBiddingContainer;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.R;

public class AuctionBiddingActivity extends BaseActivity implements AuctionBiddingContainer.AuctionBiddingContainerListener {
    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;
    /**
     * Payload of the launching intent, updated by onNewIntent only when the new intent has the
     * same key.
     */
    private AuctionBiddingIntentData auctionBiddingIntentData = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_bidding);
        // Null here, from an absent extra, is passed on without a check.
        auctionBiddingIntentData = (AuctionBiddingIntentData) getIntent().getSerializableExtra("AuctionBiddingData");
        activeContainerView = AuctionBiddingContainer.newInstance(auctionBiddingIntentData, this);

        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.auction_bidding_container, activeContainerView).commit();
    }

    /**
     * onStart selects the container and onStop deselects it, so this pairing runs on every show
     * and hide.
     */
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
    }

    /**
     * super is not called, so the activity stays open on back unless the container closes it.
     */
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
        // setIntent comes before the hasExtra check so that getIntent refers to the new intent.
        // The existing container keeps its original data.
        setIntent(intent);
        if (getIntent().hasExtra("AuctionBiddingData")) {
            auctionBiddingIntentData = (AuctionBiddingIntentData) getIntent().getSerializableExtra("AuctionBiddingData");
        }
    }
}
