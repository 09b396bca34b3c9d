/*
 * Hosts a MyProductContainer fragment in the my-product layout and forwards lifecycle and back
 * events to it. onCreate reads MyProductIntentData from the "MyProductData" extra and constructs
 * the container with it and this activity as listener. It adds the container to
 * R.id.my_product_container and keeps it as the active container. onStart and onStop mark it
 * selected and deselected, onBackPressed delegates to it, and onNewIntent refreshes the stored
 * data.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.MyProductIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.MyProductContainer;
import com.taldadex.durian.R;

/**
 * MyProductActivity
 */

public class MyProductActivity extends BaseActivity implements MyProductContainer.MyProductContainerListener {

	// region Overridden Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_product);

        // getSerializableExtra gives null for a missing extra, and that null goes to the
        // container.
        MyProductIntentData intentData = (MyProductIntentData) getIntent().getSerializableExtra("MyProductData");
        this.myProductIntentData = intentData;

        MyProductContainer myProductContainer;
        myProductContainer = MyProductContainer.newInstance(intentData, this);
        this.activeContainerView = myProductContainer;

        this.fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        transaction.add(R.id.my_product_container, myProductContainer);
        // commit schedules the add; the fragment attaches asynchronously.
        transaction.commit();
    }

    @Override
    protected void onStart() {

        super.onStart();
        if (this.activeContainerView != null) {

            // Runs on each start, so the container is selected again whenever the screen returns.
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
            // No super call, so the activity finishes only if the container makes it do so.
            this.activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // setIntent makes the new intent the one getIntent reads below.
        setIntent(intent);

        if (getIntent().hasExtra("MyProductData")) {
            this.myProductIntentData = (MyProductIntentData) getIntent().getSerializableExtra("MyProductData");
        }

    }
    // endregion

    // region Member Variables
    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;

    private MyProductIntentData myProductIntentData = null;
    // endregion
}
