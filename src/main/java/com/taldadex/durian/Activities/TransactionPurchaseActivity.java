/*
 * Hosts the transaction purchase screen. The TransactionPurchaseIntentData from the
 * "TransactionPurchaseData" extra is used to build a TransactionPurchaseContainer that reports to
 * this activity, and that container is added to transaction_purchase_container. The activity then
 * hands its start, stop and back events to the container and keeps the data from any later intent
 * that carries the same key.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.TransactionPurchaseIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.TransactionPurchaseContainer;
import com.taldadex.durian.R;

public class TransactionPurchaseActivity extends BaseActivity implements TransactionPurchaseContainer.TransactionPurchaseContainerListener {

	private GenericContainer activeContainerView = null;
	private FragmentManager fragmentManager;
	/**
	 * Set in onCreate and possibly replaced in onNewIntent. It is null if the key was absent from
	 * the intent.
	 */
	private TransactionPurchaseIntentData transactionPurchaseIntentData = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transaction_purchase);

		transactionPurchaseIntentData = (TransactionPurchaseIntentData)getIntent().getSerializableExtra("TransactionPurchaseData");
		activeContainerView =  TransactionPurchaseContainer.newInstance(transactionPurchaseIntentData, this);
		fragmentManager = this.getSupportFragmentManager();
		// The container is added in every onCreate call, and commit queues the add to run after
		// this method returns.
		fragmentManager.beginTransaction().add(R.id.transaction_purchase_container, activeContainerView).commit();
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
		// All back presses go to the container. super is not called, so the activity does not
		// close by itself here.
		if (activeContainerView != null)
			activeContainerView.onBackPressed();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.setIntent(intent);

		if (getIntent().hasExtra("TransactionPurchaseData")) {
			transactionPurchaseIntentData = (TransactionPurchaseIntentData)getIntent().getSerializableExtra("TransactionPurchaseData");
		}
	}
}
