/*
 * Displays a ProductOrderContainer fragment driven by the Serializable extra "ProductOrderData".
 * onCreate casts the extra, builds the container from it with this activity as listener, and
 * attaches it to R.id.product_order_container. The activity's start, stop and back-press callbacks
 * delegate to activeContainerView. onNewIntent swaps in the new intent and, when the key is
 * present, the new data, without touching the attached container.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.ProductOrderIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.ProductOrderContainer;
import com.taldadex.durian.R;

public class ProductOrderActivity extends BaseActivity implements ProductOrderContainer.ProductOrderContainerListener {
    private FragmentManager fragmentManager;

    private GenericContainer activeContainerView = null;

    private ProductOrderIntentData productOrderIntentData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_order);

        // Null when the launching intent lacks "ProductOrderData"; that null goes straight to
        // newInstance.
        productOrderIntentData = (ProductOrderIntentData) getIntent().getSerializableExtra("ProductOrderData");

        activeContainerView = ProductOrderContainer.newInstance(productOrderIntentData, this);

        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.product_order_container, activeContainerView).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (activeContainerView != null) {
            // Called after super.onStart, so the fragment transaction committed in onCreate has
            // had the chance to run.
            activeContainerView.onContainerSelected();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (activeContainerView != null) {
            activeContainerView.onContainerDeselected();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (activeContainerView != null) {
            // No call to super, so the container controls whether the order screen closes.
            activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // The key check keeps the current data when the new intent has none.
        if (getIntent().hasExtra("ProductOrderData")) {
            productOrderIntentData = (ProductOrderIntentData) getIntent().getSerializableExtra("ProductOrderData");
        }
    }
}
