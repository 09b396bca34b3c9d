/*
 * Hosts a product view container fragment and relays lifecycle and back events to it. onCreate
 * reads a serializable ProductViewIntentData extra under "ProductViewData", creates a
 * GlobalProductViewContainer with that data and this activity as its listener, and adds it to the
 * product_view_container slot. onStart and onStop mark the container as selected or deselected,
 * and back presses are handed to it. onNewIntent updates the stored data field only.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.ProductViewIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.GlobalProductViewContainer;
import com.taldadex.durian.R;

public class GlobalProductViewActivity extends BaseActivity implements GlobalProductViewContainer.ProductViewContainerListener {
    /**
     * Null until onCreate assigns it, which is why each lifecycle forwarder checks it first.
     */
    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;

    // Data
    private ProductViewIntentData productViewIntentData = null;

    /**
     * Public no-argument constructor, which Android uses to instantiate the activity.
     */
    public GlobalProductViewActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_product_view);

        // The cast passes through null when the extra is absent, so the container may receive
        // null.
        this.productViewIntentData = (ProductViewIntentData)getIntent().getSerializableExtra("ProductViewData");

        activeContainerView = GlobalProductViewContainer.newInstance(this.productViewIntentData, this);
        fragmentManager = getSupportFragmentManager();
        // add() is used rather than replace(), placing the container into the
        // product_view_container slot.
        fragmentManager.beginTransaction().add(R.id.product_view_container, activeContainerView).commit();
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
    }

    @Override
    public void onBackPressed() {
        // Back is delegated without calling super, so the activity does not close by itself here.
        if (activeContainerView != null) {
            activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent() calls see this intent rather than the original one.
        setIntent(intent);

        // Only the field is refreshed; the container keeps the data given to newInstance.
        if (getIntent().hasExtra("ProductViewData")) {
            this.productViewIntentData = (ProductViewIntentData)getIntent().getSerializableExtra("ProductViewData");
        }
    }
}
