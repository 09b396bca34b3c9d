/*
 * Hosts the settings screen. onCreate builds a SettingViewContainer from the "SettingViewData"
 * extra and this activity as listener, and then adds it to setting_view_container. Afterwards the
 * activity only passes start, stop and back events to the container and records any new intent
 * data.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.SettingViewIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.SettingViewContainer;
import com.taldadex.durian.R;

public class SettingViewActivity extends BaseActivity implements SettingViewContainer.SettingViewContainerListener {

	private GenericContainer activeContainerView = null;
	private FragmentManager fragmentManager;
	/**
	 * May stay null if the activity was started without the "SettingViewData" extra.
	 */
	private SettingViewIntentData settingViewIntentData = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_view);

		settingViewIntentData = (SettingViewIntentData)getIntent().getSerializableExtra("SettingViewData");
		activeContainerView =  SettingViewContainer.newInstance(settingViewIntentData, this);
		fragmentManager = this.getSupportFragmentManager();
		fragmentManager.beginTransaction().add(R.id.setting_view_container, activeContainerView).commit();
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

		// Runs after super.onStop, so the container is told it is deselected once the activity is
		// no longer visible.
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

		// Replaces the stored data only when the key is present. An intent without it leaves the
		// previous value.
		if (getIntent().hasExtra("SettingViewData")) {
			settingViewIntentData = (SettingViewIntentData)getIntent().getSerializableExtra("SettingViewData");
		}
	}
}
