/*
 * Shows an IndicationSettingCurrencyViewContainer fragment in the
 * indication_setting_currency_view_container slot and forwards start, stop and back events to it.
 * No intent extras are read; the container receives only this activity as its
 * NoticeViewContainerListener. onStart and onStop select and deselect the container, and back
 * presses go to it.
 */
package com.taldadex.durian.Activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.IndicationSettingCurrencyViewContainer;
import com.taldadex.durian.R;

public class IndicationSettingCurrencyViewActivity extends BaseActivity implements IndicationSettingCurrencyViewContainer.NoticeViewContainerListener {
    /**
     * Assigned in onCreate; the null checks guard any call made before that.
     */
    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;

    /**
     * Public no-argument constructor that Android uses to instantiate the activity.
     */
    public IndicationSettingCurrencyViewActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indication_setting_currency_view);

        activeContainerView = IndicationSettingCurrencyViewContainer.newInstance(this);
        fragmentManager = getSupportFragmentManager();
        // The fragment is attached once the asynchronous commit executes.
        fragmentManager.beginTransaction().add(R.id.indication_setting_currency_view_container, activeContainerView).commit();
    }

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

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so the container decides whether back closes the
        // screen.
        if (activeContainerView != null) {
            activeContainerView.onBackPressed();
        }
    }
}
