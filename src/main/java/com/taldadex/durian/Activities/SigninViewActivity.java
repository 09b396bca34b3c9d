/*
 * Shows the sign-in screen through a SigninViewContainer. The container is created from the
 * "SigninViewData" extra and holds this activity as its listener. The activity passes start, stop
 * and back events to the container and keeps the latest intent data.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.SigninViewIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.SigninViewContainer;
import com.taldadex.durian.R;

public class SigninViewActivity extends BaseActivity implements SigninViewContainer.SigninViewContainerListener {

	private GenericContainer activeContainerView = null;
	private FragmentManager fragmentManager;
	private SigninViewIntentData signinViewIntentData = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signin_view);

		// This line casts a missing extra to null rather than failing, so the container must cope
		// with null data.
		signinViewIntentData = (SigninViewIntentData)getIntent().getSerializableExtra("SigninViewData");
		activeContainerView =  SigninViewContainer.newInstance(signinViewIntentData, this);
		fragmentManager = this.getSupportFragmentManager();
		fragmentManager.beginTransaction().add(R.id.signin_view_container, activeContainerView).commit();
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
		// The null check skips back handling if newInstance returned null. In that case the press
		// has no effect.
		if (activeContainerView != null)
			activeContainerView.onBackPressed();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.setIntent(intent);

		if (getIntent().hasExtra("SigninViewData")) {
			// The field is updated from the new intent only when that intent carries the same key.
			signinViewIntentData = (SigninViewIntentData)getIntent().getSerializableExtra("SigninViewData");
		}
	}
}
