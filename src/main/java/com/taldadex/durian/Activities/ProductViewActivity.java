/*
 * Displays a ProductViewContainer fragment built from the Serializable extra "ProductViewData".
 * onCreate casts the extra, creates the container with it and this activity as listener, and adds
 * it to R.id.product_view_container. onStart and onStop mark the container selected and
 * deselected, and back presses go to it. onNewIntent stores the new intent and, if it has the key,
 * new data, but does not rebuild the container.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.ProductViewIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.ProductViewContainer;
import com.taldadex.durian.R;

public class ProductViewActivity extends BaseActivity implements ProductViewContainer.ProductViewContainerListener {
    private FragmentManager fragmentManager;

    private GenericContainer activeContainerView = null;

    private ProductViewIntentData productViewIntentData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_view);

        // When the launching intent has no "ProductViewData", this is null and the container
        // receives null.
        productViewIntentData = (ProductViewIntentData) getIntent().getSerializableExtra("ProductViewData");

        activeContainerView = ProductViewContainer.newInstance(productViewIntentData, this);

        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.product_view_container, activeContainerView).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (activeContainerView != null) {
            // Repeats on each return to the foreground, so the container can refresh every time it
            // becomes visible.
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
            // Because super is skipped, the container must finish or navigate itself.
            activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // The guard keeps the existing data when the incoming intent omits the key.
        if (getIntent().hasExtra("ProductViewData")) {
            productViewIntentData = (ProductViewIntentData) getIntent().getSerializableExtra("ProductViewData");
        }
    }
}
