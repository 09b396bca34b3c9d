/*
 * Hosts the sign-up screen. onCreate sets the layout, applies AndroidBug5497Workaround to this
 * activity, and then builds a SignupViewContainer from the "SignupViewData" extra with this
 * activity as listener. The activity adds the container to signup_view_container and then relays
 * start, stop and back events to it.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.dh.util.AndroidBug5497Workaround;
import com.taldadex.durian.Activities.IntentData.SignupViewIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.SignupViewContainer;
import com.taldadex.durian.R;

public class SignupViewActivity extends BaseActivity implements SignupViewContainer.SignupViewContainerListener {

	private GenericContainer activeContainerView = null;
	private FragmentManager fragmentManager;
	private SignupViewIntentData signupViewIntentData = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signup_view);

		// Called once, after the layout is set and before the container fragment is added.
		AndroidBug5497Workaround.assistActivity(this);

		signupViewIntentData = (SignupViewIntentData)getIntent().getSerializableExtra("SignupViewData");
		// Passing this gives the container a reference it can use to reach the activity through
		// SignupViewContainerListener.
		activeContainerView =  SignupViewContainer.newInstance(signupViewIntentData, this);
		fragmentManager = this.getSupportFragmentManager();
		fragmentManager.beginTransaction().add(R.id.signup_view_container, activeContainerView).commit();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// The container is notified each time the activity starts, including when it returns from
		// the background, not only on first creation.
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

		if (getIntent().hasExtra("SignupViewData")) {
			signupViewIntentData = (SignupViewIntentData)getIntent().getSerializableExtra("SignupViewData");
		}
	}
}
