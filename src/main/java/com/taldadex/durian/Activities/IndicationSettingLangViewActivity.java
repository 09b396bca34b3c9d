/*
 * Shows an IndicationSettingLangViewContainer fragment in the
 * indication_setting_lang_view_container slot and relays start, stop and back events to it. No
 * data comes from the intent; the container gets only this activity as its
 * NoticeViewContainerListener. onStart and onStop select and deselect the container, and back
 * presses are handed to it.
 */
package com.taldadex.durian.Activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.IndicationSettingLangViewContainer;
import com.taldadex.durian.R;

public class IndicationSettingLangViewActivity extends BaseActivity implements IndicationSettingLangViewContainer.NoticeViewContainerListener {
    /**
     * Set in onCreate; every forwarding method checks it for null first.
     */
    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;

    /**
     * Public no-argument constructor that Android uses to create the activity.
     */
    public IndicationSettingLangViewActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indication_setting_lang_view);

        activeContainerView = IndicationSettingLangViewContainer.newInstance(this);
        fragmentManager = getSupportFragmentManager();
        // Committed asynchronously, so the container is attached after onCreate returns.
        fragmentManager.beginTransaction().add(R.id.indication_setting_lang_view_container, activeContainerView).commit();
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
        // Back is passed only to the container, without calling super.
        if (activeContainerView != null) {
            activeContainerView.onBackPressed();
        }
    }
}
