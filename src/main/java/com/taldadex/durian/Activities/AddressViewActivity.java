/*
 * Shows an address view in one container fragment. onCreate reads AddressViewIntentData from the
 * "AddressViewData" extra and creates an AddressViewContainer with this activity as listener. It
 * then adds the container to address_view_container. Lifecycle and back events are passed on to
 * the container through its GenericContainer methods.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.AddressViewIntentData;
import com.taldadex.durian.Containers.AddressViewContainer;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.R;

public class AddressViewActivity extends BaseActivity implements AddressViewContainer.AddressViewContainerListener {
    /**
     * Stays null until onCreate assigns it, which is why every hook below checks it first.
     */
    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;
    private AddressViewIntentData addressViewIntentData = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_view);
        // The cast accepts null, so a missing extra simply gives the container null data.
        addressViewIntentData = (AddressViewIntentData) getIntent().getSerializableExtra("AddressViewData");
        activeContainerView = AddressViewContainer.newInstance(addressViewIntentData, this);

        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.address_view_container, activeContainerView).commit();
    }

    /**
     * The container is re-selected on each start and deselected on each stop, following the
     * activity's visible period.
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
     * Not calling super means the back key does not close the activity by default. The container's
     * handler decides.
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
        // The new intent replaces the old one for getIntent. The field changes only if the extra
        // exists, and the container is not rebuilt.
        setIntent(intent);
        if (getIntent().hasExtra("AddressViewData")) {
            addressViewIntentData = (AddressViewIntentData) getIntent().getSerializableExtra("AddressViewData");
        }
    }
}
