/*
 * Shows a ProductRegistrationContainer fragment whose input data survives activity recreation.
 * onCreate takes the data from the saved state if there is any, otherwise from the intent extra
 * "ProductRegistrationData", and falls back to a new ProductRegistrationIntentData(1011) when both
 * are null. It then builds the container with that data and this activity as listener.
 * onSaveInstanceState writes the current field back under the same key, so the next onCreate after
 * recreation sees it. Lifecycle and back events go to the container.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.ProductRegistrationIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.ProductRegistrationContainer;
import com.taldadex.durian.R;

public class ProductRegistrationActivity extends BaseActivity implements ProductRegistrationContainer.ProductRegistrationContainerListener {
    private FragmentManager fragmentManager;

    private GenericContainer activeContainerView = null;

    private ProductRegistrationIntentData productRegistrationIntentData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_registration);

        // After recreation, the saved bundle wins over the launch intent, so data that onNewIntent
        // replaced is the data that comes back.
        if (savedInstanceState != null) {
            productRegistrationIntentData = (ProductRegistrationIntentData) savedInstanceState.getSerializable("ProductRegistrationData");
        } else {
            productRegistrationIntentData = (ProductRegistrationIntentData) getIntent().getSerializableExtra("ProductRegistrationData");
        }

        // Once this fallback has run, the field is never null when the container is created.
        if (productRegistrationIntentData == null) {
            productRegistrationIntentData = new ProductRegistrationIntentData(1011);
        }

        activeContainerView = ProductRegistrationContainer.newInstance(productRegistrationIntentData, this);

        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.product_registration_container, activeContainerView).commit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The field can be null here only if onNewIntent stored a null value for a key that was
        // present.
        if (productRegistrationIntentData != null) {
            outState.putSerializable("ProductRegistrationData", productRegistrationIntentData);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (activeContainerView != null) {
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
            // Back is delegated to the container without calling super.
            activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // The new data is only stored; it reaches a container when onCreate runs again after
        // recreation, through onSaveInstanceState.
        if (getIntent().hasExtra("ProductRegistrationData")) {
            productRegistrationIntentData = (ProductRegistrationIntentData) getIntent().getSerializableExtra("ProductRegistrationData");
        }
    }
}
