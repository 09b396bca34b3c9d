/*
 * Hosts a text input screen. onCreate turns the "TextInputData" extra into a TextInputContainer
 * that uses this activity as listener and adds it to text_input_container. The container then
 * receives the selection, deselection and back events, and new intents carrying the key replace
 * the stored data.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.TextInputIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.TextInputContainer;
import com.taldadex.durian.R;

public class TextInputActivity extends BaseActivity implements TextInputContainer.TextInputContainerListener {

	private GenericContainer activeContainerView = null;
	private FragmentManager fragmentManager;
	/**
	 * Data read from the intent. It is null if the launching intent had no "TextInputData" extra.
	 */
	private TextInputIntentData textInputIntentData = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text_input);

		textInputIntentData = (TextInputIntentData)getIntent().getSerializableExtra("TextInputData");
		activeContainerView =  TextInputContainer.newInstance(textInputIntentData, this);
		fragmentManager = this.getSupportFragmentManager();
		fragmentManager.beginTransaction().add(R.id.text_input_container, activeContainerView).commit();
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

		// Paired with onStart, so each start call for the container is matched by one stop call.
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

		// Without the setIntent call above, getIntent would still return the original intent here.
		if (getIntent().hasExtra("TextInputData")) {
			textInputIntentData = (TextInputIntentData)getIntent().getSerializableExtra("TextInputData");
		}
	}
}
