/*
 * Hosts a LuxurySearchViewContainer fragment in the search view layout and routes activity events
 * to it. onCreate pulls SearchViewIntentData from the "SearchViewData" extra and passes it, with
 * this activity as the listener, to the container factory. It places the container in
 * R.id.search_view_container and keeps a reference as the active container. That reference
 * receives onContainerSelected, onContainerDeselected and onBackPressed.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.SearchViewIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.LuxurySearchViewContainer;
import com.taldadex.durian.R;

/**
 * LuxurySearchViewActivity
 */

public class LuxurySearchViewActivity extends BaseActivity implements LuxurySearchViewContainer.SearchViewContainerListener {

	// region Overridden Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_view);

        // No null check follows: an intent without this extra passes null to the container.
        SearchViewIntentData intentData = (SearchViewIntentData) getIntent().getSerializableExtra("SearchViewData");
        this.searchViewIntentData = intentData;

        LuxurySearchViewContainer searchViewContainer;
        searchViewContainer = LuxurySearchViewContainer.newInstance(intentData, this);
        this.activeContainerView = searchViewContainer;

        this.fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        transaction.add(R.id.search_view_container, searchViewContainer);
        // The add is committed asynchronously and completes after onCreate returns.
        transaction.commit();
    }

    @Override
    protected void onStart() {

        super.onStart();
        if (this.activeContainerView != null) {

            // Fires on every start, so returning to this screen selects the container again.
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
            // The default back action is replaced entirely; only the container decides what back
            // does.
            this.activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        setIntent(intent);

        // An intent without the extra leaves the earlier search data in place.
        if (getIntent().hasExtra("SearchViewData")) {
            this.searchViewIntentData = (SearchViewIntentData) getIntent().getSerializableExtra("SearchViewData");
        }

    }
    // endregion

    // region Member Variables
    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;

    private SearchViewIntentData searchViewIntentData = null;
    // endregion
}
