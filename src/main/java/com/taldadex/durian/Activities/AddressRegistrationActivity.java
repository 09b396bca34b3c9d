/*
 * Hosts the address registration screen as one container fragment. onCreate casts the
 * "AddressRegistrationData" extra to AddressRegistrationIntentData and builds an
 * AddressRegistrationContainer with this activity as its listener. It then adds the container to
 * address_registration_container. Start, stop and back-key events are forwarded to that container.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.AddressRegistrationIntentData;
import com.taldadex.durian.Containers.AddressRegistrationContainer;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.R;

public class AddressRegistrationActivity extends BaseActivity implements AddressRegistrationContainer.AddressRegistrationContainerListener {
    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;
    /**
     * Holds the payload from the launching intent, or from the latest onNewIntent that carried the
     * same key. It is null when the extra was absent.
     */
    private AddressRegistrationIntentData addressRegistrationIntentData = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_registration);
        // getSerializableExtra returns null when the key is missing, and that null goes to
        // newInstance.
        addressRegistrationIntentData = (AddressRegistrationIntentData) getIntent().getSerializableExtra("AddressRegistrationData");
        activeContainerView = AddressRegistrationContainer.newInstance(addressRegistrationIntentData, this);

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // commit schedules the add instead of running it at once, so the fragment is attached
        // later on the main thread.
        fragmentTransaction.add(R.id.address_registration_container, activeContainerView).commit();
    }

    /**
     * Selection follows visibility: onContainerSelected runs on every start and
     * onContainerDeselected on every stop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if(activeContainerView != null) {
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

    /**
     * super is skipped, so the default finish-on-back does not happen here. The container handles
     * the key.
     */
    @Override
    public void onBackPressed() {
        if(activeContainerView != null) {
            activeContainerView.onBackPressed();
        }
    }

    // Activity 가 메모리 상에 남아 있는 상태에서 재호출 시 진입
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent below, and in later calls, see the new
        // extras.
        setIntent(intent);
        if (getIntent().hasExtra("AddressRegistrationData")) {
            // Only the field is updated, and the container created in onCreate still holds the
            // earlier data.
            addressRegistrationIntentData = (AddressRegistrationIntentData) getIntent().getSerializableExtra("AddressRegistrationData");
        }
    }
}
