/*
 * Shows an auction product in one container fragment. onCreate reads AuctionProductViewIntentData
 * from the "AuctionProductViewData" extra and builds an AuctionProductViewContainer with this
 * activity as listener. It then adds the container to auction_product_view_container. Start, stop
 * and back-key events are then passed to the container.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.AuctionProductViewIntentData;
import com.taldadex.durian.Containers.AuctionProductViewContainer;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.R;

public class AuctionProductViewActivity extends BaseActivity implements AuctionProductViewContainer.AuctionProductViewContainerListener {
    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;
    /**
     * Holds the launching payload, and is replaced only by a later intent that carries the same
     * key.
     */
    private AuctionProductViewIntentData auctionProductViewIntentData = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_product_view);
        // An absent extra becomes null, and the null goes to newInstance unchecked.
        auctionProductViewIntentData = (AuctionProductViewIntentData) getIntent().getSerializableExtra("AuctionProductViewData");
        activeContainerView = AuctionProductViewContainer.newInstance(auctionProductViewIntentData, this);

        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.auction_product_view_container, activeContainerView).commit();
    }

    /**
     * onContainerSelected runs on every start and onContainerDeselected on every stop, matching
     * the activity's visibility.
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
     * super is skipped, so back leaves the activity open unless the container closes it.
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
        // The new intent becomes the one getIntent returns. Only the field is refreshed, and the
        // container keeps its onCreate data.
        setIntent(intent);
        if (getIntent().hasExtra("AuctionProductViewData")) {
            auctionProductViewIntentData = (AuctionProductViewIntentData) getIntent().getSerializableExtra("AuctionProductViewData");
        }
    }
}
