/*
 * Hosts a search view container fragment and relays lifecycle and back events to it. onCreate
 * reads a serializable SearchViewIntentData extra under "SearchViewData", creates a
 * GlobalSearchViewContainer with it and this activity as listener, and adds it to the
 * search_view_container slot. onStart and onStop select and deselect the container, and back
 * presses are passed to it. onNewIntent refreshes only the data field; the container built in
 * onCreate is reused.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.SearchViewIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.GlobalSearchViewContainer;
import com.taldadex.durian.R;

public class GlobalShopSearchViewActivity extends BaseActivity implements GlobalSearchViewContainer.SearchViewContainerListener {
    /**
     * Null before onCreate runs; the guarded calls below depend on that check.
     */
    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;

    // Data
    private SearchViewIntentData searchViewIntentData = null;

    public GlobalShopSearchViewActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_view);

        // Null if the intent lacks "SearchViewData"; the container then receives null.
        this.searchViewIntentData = (SearchViewIntentData)getIntent().getSerializableExtra("SearchViewData");

        activeContainerView = GlobalSearchViewContainer.newInstance(this.searchViewIntentData, this);
        fragmentManager = getSupportFragmentManager();
        // Committed asynchronously, so the container view exists only after the transaction
        // executes.
        fragmentManager.beginTransaction().add(R.id.search_view_container, activeContainerView).commit();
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
        // Without super.onBackPressed(), the container decides whether back leaves the screen.
        if (activeContainerView != null) {
            activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() returns this intent from now on.
        setIntent(intent);

        // The field changes only when the extra is present, and the visible container keeps its
        // original data.
        if (getIntent().hasExtra("SearchViewData")) {
            this.searchViewIntentData = (SearchViewIntentData)getIntent().getSerializableExtra("SearchViewData");
        }
    }
}
