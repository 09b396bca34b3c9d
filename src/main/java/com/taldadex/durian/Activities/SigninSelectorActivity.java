/*
 * Hosts the sign-in selector screen. onCreate reads SigninSelectorIntentData from the intent,
 * creates a SigninSelectorContainer with it and this activity as listener, and adds it to
 * signin_selector_container. The container is told when it is selected on start and deselected on
 * stop, receives every back press, and new intents can replace the stored data.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.SigninSelectorContainer;
import com.taldadex.durian.R;

public class SigninSelectorActivity extends BaseActivity implements SigninSelectorContainer.SigninSelectorContainerListener {

	private GenericContainer activeContainerView = null;
	private FragmentManager fragmentManager;
	/**
	 * Data from the "SigninSelectorData" extra. It is null if the extra was missing.
	 */
	private SigninSelectorIntentData signinSelectorIntentData = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signin_selector);

		signinSelectorIntentData = (SigninSelectorIntentData)getIntent().getSerializableExtra("SigninSelectorData");
		activeContainerView =  SigninSelectorContainer.newInstance(signinSelectorIntentData, this);
		fragmentManager = this.getSupportFragmentManager();
		// The container must already be built by newInstance before it is added here. The
		// transaction runs after commit returns.
		fragmentManager.beginTransaction().add(R.id.signin_selector_container, activeContainerView).commit();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Called after super.onStart, so the activity has finished its own start work before the
		// container is notified.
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

		if (getIntent().hasExtra("SigninSelectorData")) {
			signinSelectorIntentData = (SigninSelectorIntentData)getIntent().getSerializableExtra("SigninSelectorData");
		}
	}
}
