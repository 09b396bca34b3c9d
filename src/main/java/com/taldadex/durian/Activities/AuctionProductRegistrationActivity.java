/*
 * Hosts the auction product registration screen in one container fragment. onCreate reads
 * AuctionProductRegistrationIntentData from the "AuctionProductRegistrationData" extra and creates
 * an AuctionProductRegistrationContainer with this activity as listener. It then adds the
 * container to auction_product_registration_container through a fragment transaction. After that,
 * the activity only forwards start, stop and back-key events to the container.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.AuctionProductRegistrationIntentData;
import com.taldadex.durian.Containers.AuctionProductRegistrationContainer;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.R;

public class AuctionProductRegistrationActivity extends BaseActivity implements AuctionProductRegistrationContainer.AuctionProductRegistrationContainerListener {
    /**
     * Assigned once in onCreate. Every later hook checks for null and uses only the
     * GenericContainer methods.
     */
    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;
    private AuctionProductRegistrationIntentData auctionProductRegistrationIntentData = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_product_registration);

        // If the extra is missing, getSerializableExtra returns null, and the container receives
        // null.
        auctionProductRegistrationIntentData = (AuctionProductRegistrationIntentData) getIntent().getSerializableExtra("AuctionProductRegistrationData");
        activeContainerView = AuctionProductRegistrationContainer.newInstance(auctionProductRegistrationIntentData, this);

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // commit schedules the add to run later on the main thread, so the fragment is not
        // attached yet when this line returns.
        fragmentTransaction.add(R.id.auction_product_registration_container, activeContainerView).commit();
    }

    /**
     * The container is selected on each start, not only the first. onStop makes the matching
     * deselect call.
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
     * The missing super call means back does not finish the activity here. The container handles
     * it.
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
        // setIntent makes getIntent return the new intent. The field is replaced only if the extra
        // exists, and the container is not rebuilt with it.
        setIntent(intent);
        if (getIntent().hasExtra("AuctionProductRegistrationData")) {
            auctionProductRegistrationIntentData = (AuctionProductRegistrationIntentData) getIntent().getSerializableExtra("AuctionProductRegistrationData");
        }
    }
}
