/*
 * Hosts a product order container fragment that receives a list of order items passed in the
 * launching intent. onCreate reads a parcelable ArrayList of GlobalProductOrderIntentData under
 * "ProductOrderData", gives it and this activity as listener to
 * ProductGlobalOrderContainer.newInstance, and adds the fragment to the product_order_container
 * slot. Start, stop and back events are then forwarded to that one container. A later intent only
 * replaces the stored list.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.GlobalProductOrderIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.ProductGlobalOrderContainer;
import com.taldadex.durian.R;

import java.util.ArrayList;

public class GlobalProductOrderActivity extends BaseActivity implements ProductGlobalOrderContainer.ProductGlobalOrderContainerListener {
    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;

    // Data
    private ArrayList<GlobalProductOrderIntentData> productOrderIntentData = null;

    public GlobalProductOrderActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_product_order);

        // getParcelableArrayListExtra returns null if no list is stored under this key, and the
        // list is handed to the container unchanged.
        this.productOrderIntentData = getIntent().getParcelableArrayListExtra("ProductOrderData");

        activeContainerView = ProductGlobalOrderContainer.newInstance(this.productOrderIntentData, this);
        fragmentManager = getSupportFragmentManager();
        // The transaction is committed asynchronously, so the container is attached after onCreate
        // finishes.
        fragmentManager.beginTransaction().add(R.id.product_order_container, activeContainerView).commit();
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
        // No call to super.onBackPressed(), so the container alone decides what back does.
        if (activeContainerView != null) {
            activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the activity's intent so getIntent() now returns this one.
        setIntent(intent);

        // Without the extra the old list stays; nothing here passes the new list to the container
        // created in onCreate.
        if (getIntent().hasExtra("ProductOrderData")) {
            this.productOrderIntentData = getIntent().getParcelableArrayListExtra("ProductOrderData");
        }
    }
}
