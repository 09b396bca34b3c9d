/*
 * Shows a product page by hosting a LuxuryDirectProductViewContainer fragment. It reuses the mall
 * product view layout, container id R.id.mall_product_view_container and "MallProductViewData"
 * extra key that MallProductViewActivity also uses. A caller therefore supplies
 * MallProductViewIntentData under that key for either screen. onCreate builds the container from
 * that data with this activity as listener and adds it. Lifecycle and back events are then relayed
 * to the same container.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.MallProductViewIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.LuxuryDirectProductViewContainer;
import com.taldadex.durian.R;

/**
 * LuxuryDirectProductViewActivity
 */

public class LuxuryDirectProductViewActivity extends BaseActivity implements LuxuryDirectProductViewContainer.MallProductViewContainerListener {

	// region Overridden Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_product_view);

        // A missing extra makes this null, and newInstance receives the null as is.
        MallProductViewIntentData intentData = (MallProductViewIntentData) getIntent().getSerializableExtra("MallProductViewData");
        this.mallProductViewIntentData = intentData;

        // The local is named after the mall container but holds the luxury-direct type, which is
        // what gets added and stored.
        LuxuryDirectProductViewContainer mallProductViewContainer;
        mallProductViewContainer = LuxuryDirectProductViewContainer.newInstance(intentData, this);
        this.activeContainerView = mallProductViewContainer;

        this.fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        transaction.add(R.id.mall_product_view_container, mallProductViewContainer);
        // The add is queued, not run synchronously.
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
            // super.onBackPressed is skipped, leaving finish behaviour to the container.
            this.activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        setIntent(intent);

        // Keeps the old data if the new intent has no such extra; the existing container is not
        // rebuilt.
        if (getIntent().hasExtra("MallProductViewData")) {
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
