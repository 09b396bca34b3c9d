/*
 * Hosts a search category container fragment and passes lifecycle and back events on to it.
 * onCreate reads a serializable SearchCategoryIntentData extra under "SearchCategoryData", passes
 * it with this activity as listener to GlobalSearchCategoryContainer.newInstance, and adds the
 * fragment to the search_category_container slot of activity_search_category. onStart and onStop
 * select and deselect that container, and back presses go to it. A new intent updates only the
 * stored data field.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.SearchCategoryIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.GlobalSearchCategoryContainer;
import com.taldadex.durian.R;

public class GlobalSearchCategoryActivity extends BaseActivity implements GlobalSearchCategoryContainer.SearchCategoryContainerListener {
    /**
     * Single container shown by this activity; assigned once in onCreate and checked for null
     * before each use.
     */
    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;

    // Data
    private SearchCategoryIntentData searchCategoryIntentData = null;

    public GlobalSearchCategoryActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_category);

        // Yields null when the launching intent has no "SearchCategoryData" extra, and that null
        // reaches the container.
        this.searchCategoryIntentData = (SearchCategoryIntentData)getIntent().getSerializableExtra("SearchCategoryData");

        activeContainerView = GlobalSearchCategoryContainer.newInstance(this.searchCategoryIntentData, this);
        fragmentManager = getSupportFragmentManager();
        // The fragment is attached after commit runs asynchronously, not before onCreate returns.
        fragmentManager.beginTransaction().add(R.id.search_category_container, activeContainerView).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();

        if(activeContainerView != null) {
            // Called on every onStart, including returns from the background, not just the first
            // start.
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
        // super.onBackPressed() is skipped, so closing the screen on back depends on the
        // container.
        if (activeContainerView != null) {
            activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent() return the new intent from here on.
        setIntent(intent);

        // When the extra is absent the previous data stays; the existing container is not told
        // about any change.
        if (getIntent().hasExtra("SearchCategoryData")) {
            this.searchCategoryIntentData = (SearchCategoryIntentData)getIntent().getSerializableExtra("SearchCategoryData");
        }
    }
}
