/*
 * Hosts a LuxurySearchCategoryContainer fragment in the search category layout and hands it
 * lifecycle and back-button events. onCreate reads SearchCategoryIntentData from the
 * "SearchCategoryData" extra and creates the container with that data and this activity as
 * listener. It adds the container to R.id.search_category_container and stores it as
 * activeContainerView. onStart and onStop toggle the container's selected state, and onBackPressed
 * defers to it completely. onNewIntent updates only the stored data field.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.SearchCategoryIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.LuxurySearchCategoryContainer;
import com.taldadex.durian.R;

/**
 * LuxurySearchCategoryActivity
 */

public class LuxurySearchCategoryActivity extends BaseActivity implements LuxurySearchCategoryContainer.SearchCategoryContainerListener {

	// region Overridden Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_category);

        // getSerializableExtra returns null if the extra is absent, so the container can get null.
        SearchCategoryIntentData intentData = (SearchCategoryIntentData) getIntent().getSerializableExtra("SearchCategoryData");
        this.searchCategoryIntentData = intentData;

        LuxurySearchCategoryContainer searchCategoryContainer;
        searchCategoryContainer = LuxurySearchCategoryContainer.newInstance(intentData, this);
        this.activeContainerView = searchCategoryContainer;

        this.fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        transaction.add(R.id.search_category_container, searchCategoryContainer);
        // commit schedules the transaction; the fragment is attached asynchronously afterwards.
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

            // Called after super.onStop on each stop, matching the selection made in onStart.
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
            // No call to super here, so the activity itself never finishes on back press.
            this.activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // Replacing the intent lets later getIntent calls see the new extras.
        setIntent(intent);

        if (getIntent().hasExtra("SearchCategoryData")) {
            this.searchCategoryIntentData = (SearchCategoryIntentData) getIntent().getSerializableExtra("SearchCategoryData");
        }

    }
    // endregion

    // region Member Variables
    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;

    private SearchCategoryIntentData searchCategoryIntentData = null;
    // endregion
}
