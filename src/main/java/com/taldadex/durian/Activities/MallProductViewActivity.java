/*
 * Shows a mall product page by hosting a MallProductViewContainer fragment and relaying lifecycle
 * events to it. onCreate reads MallProductViewIntentData from the "MallProductViewData" extra and
 * builds the container with it and this activity as listener. It then adds the container to
 * R.id.mall_product_view_container. LuxuryDirectProductViewActivity uses the same layout,
 * container id and extra key, but a different container class. Start, stop and back events go to
 * the stored container, and onNewIntent refreshes only the stored data.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.MallProductViewIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.MallProductViewContainer;
import com.taldadex.durian.R;

/**
 * MallProductViewActivity
 */

public class MallProductViewActivity extends BaseActivity implements MallProductViewContainer.MallProductViewContainerListener {

	// region Overridden Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_product_view);

        // The cast of a missing extra gives null, which the container then receives.
        MallProductViewIntentData intentData = (MallProductViewIntentData) getIntent().getSerializableExtra("MallProductViewData");
        this.mallProductViewIntentData = intentData;

        MallProductViewContainer mallProductViewContainer;
        mallProductViewContainer = MallProductViewContainer.newInstance(intentData, this);
        this.activeContainerView = mallProductViewContainer;

        this.fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        transaction.add(R.id.mall_product_view_container, mallProductViewContainer);
        // commit queues the transaction, so the fragment is attached later on the main thread.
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

            // Each stop deselects the container, balancing the selection in onStart.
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
            // super is not called, so the container alone handles back navigation.
            this.activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        setIntent(intent);

        if (getIntent().hasExtra("MallProductViewData")) {
            // A new intent without this extra leaves the old product data unchanged.
            this.mallProductViewIntentData = (MallProductViewIntentData) getIntent().getSerializableExtra("MallProductViewData");
        }

    }
    // endregion

    // region Member Variables
    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;

    private MallProductViewIntentData mallProductViewIntentData = null;
    // endregion
}
