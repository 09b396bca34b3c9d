/*
 * Hosts a single search-category screen. onCreate reads a SearchCategoryIntentData from the
 * launching intent, builds a SearchCategoryContainer from it with this activity as listener, and
 * adds the container to the layout. Later start, stop and back events are passed on to that
 * container.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.SearchCategoryIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.SearchCategoryContainer;
import com.taldadex.durian.R;

public class SearchCategoryActivity extends BaseActivity implements SearchCategoryContainer.SearchCategoryContainerListener {

	/**
	 * The only container this activity hosts. It is set once in onCreate and read by the start,
	 * stop and back handlers.
	 */
	private GenericContainer activeContainerView = null;
	private FragmentManager fragmentManager;
	private SearchCategoryIntentData searchCategoryIntentData = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_category);

		// getSerializableExtra returns null when the extra is missing, so newInstance may receive
		// null data.
		searchCategoryIntentData = (SearchCategoryIntentData)getIntent().getSerializableExtra("SearchCategoryData");
		activeContainerView =  SearchCategoryContainer.newInstance(searchCategoryIntentData, this);
		fragmentManager = this.getSupportFragmentManager();
		fragmentManager.beginTransaction().add(R.id.search_category_container, activeContainerView).commit();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// onCreate always runs before onStart, so the container exists here unless newInstance
		// returned null.
		if (activeContainerView != null)
			activeContainerView.onContainerSelected();
	}

	@Override
	protected void onStop() {
		super.onStop();

		if (activeContainerView != null)
			activeContainerView.onContainerDeselected();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		if (activeContainerView != null)
			activeContainerView.onBackPressed();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.setIntent(intent);

		if (getIntent().hasExtra("SearchCategoryData")) {
			searchCategoryIntentData = (SearchCategoryIntentData)getIntent().getSerializableExtra("SearchCategoryData");
		}
	}
}
