/*
 * Hosts the transaction request screen. onCreate builds a TransactionRequestContainer from the
 * "TransactionRequestData" extra and this activity as listener, then adds it to
 * transaction_request_container. The container is told it is selected when the activity starts and
 * deselected when it stops. Back presses go to the container, and new intents may replace the
 * stored data.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.TransactionRequestIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.TransactionRequestContainer;
import com.taldadex.durian.R;

public class TransactionRequestActivity extends BaseActivity implements TransactionRequestContainer.TransactionRequestContainerListener {

	private GenericContainer activeContainerView = null;
	private FragmentManager fragmentManager;
	/**
	 * Request data from the launching intent, or from the latest intent that carried
	 * "TransactionRequestData".
	 */
	private TransactionRequestIntentData transactionRequestIntentData = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transaction_request);

		// If the extra is missing, getSerializableExtra yields null and null is passed to
		// newInstance.
		transactionRequestIntentData = (TransactionRequestIntentData)getIntent().getSerializableExtra("TransactionRequestData");
		activeContainerView =  TransactionRequestContainer.newInstance(transactionRequestIntentData, this);
		fragmentManager = this.getSupportFragmentManager();
		fragmentManager.beginTransaction().add(R.id.transaction_request_container, activeContainerView).commit();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// The container is guaranteed to exist only if newInstance returned a non-null value,
		// which is why it is checked here.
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

		// A new intent without this key keeps the earlier data in place.
		if (getIntent().hasExtra("TransactionRequestData")) {
			transactionRequestIntentData = (TransactionRequestIntentData)getIntent().getSerializableExtra("TransactionRequestData");
		}
	}
}
