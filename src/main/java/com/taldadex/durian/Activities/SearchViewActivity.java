/*
 * Shows the search view screen inside a SearchViewContainer fragment. That fragment is built from
 * the SearchViewIntentData extra and from this activity as its listener. The activity itself only
 * relays lifecycle changes and back presses to the container.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.SearchViewIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.SearchViewContainer;
import com.taldadex.durian.R;

public class SearchViewActivity extends BaseActivity implements SearchViewContainer.SearchViewContainerListener {

	private GenericContainer activeContainerView = null;
	private FragmentManager fragmentManager;
	private SearchViewIntentData searchViewIntentData = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_view);

		// The key must match the one the launching code used. If the extra is absent, the cast
		// passes null through.
		searchViewIntentData = (SearchViewIntentData)getIntent().getSerializableExtra("SearchViewData");
		activeContainerView =  SearchViewContainer.newInstance(searchViewIntentData, this);
		fragmentManager = this.getSupportFragmentManager();
		fragmentManager.beginTransaction().add(R.id.search_view_container, activeContainerView).commit();
	}

	@Override
	protected void onStart() {
		super.onStart();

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
		// Back handling goes wholly to the container. super.onBackPressed is not called, so this
		// method never finishes the activity by itself.
		if (activeContainerView != null)
			activeContainerView.onBackPressed();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.setIntent(intent);

		if (getIntent().hasExtra("SearchViewData")) {
			searchViewIntentData = (SearchViewIntentData)getIntent().getSerializableExtra("SearchViewData");
		}
	}
}
