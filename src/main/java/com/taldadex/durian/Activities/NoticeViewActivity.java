/*
 * Shows a NoticeViewContainer fragment built from the Serializable extra "NoticeViewData" of the
 * launching intent. onCreate casts that extra and hands it, along with this activity as listener,
 * to the container, then attaches the container to R.id.notice_view_container. Lifecycle and back
 * events go to the container through activeContainerView. onNewIntent refreshes the stored intent
 * data but leaves the already attached container in place.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.NoticeViewIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.NoticeViewContainer;
import com.taldadex.durian.R;

public class NoticeViewActivity extends BaseActivity implements NoticeViewContainer.NoticeViewContainerListener {
    private FragmentManager fragmentManager;

    private GenericContainer activeContainerView = null;

    private NoticeViewIntentData noticeViewIntentData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_view);

        // If the intent has no "NoticeViewData" extra, this is null and null is passed to
        // newInstance. An extra of another Serializable type would throw ClassCastException here.
        noticeViewIntentData = (NoticeViewIntentData) getIntent().getSerializableExtra("NoticeViewData");

        activeContainerView = NoticeViewContainer.newInstance(noticeViewIntentData, this);

        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.notice_view_container, activeContainerView).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (activeContainerView != null) {
            activeContainerView.onContainerSelected();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (activeContainerView != null) {
            activeContainerView.onContainerDeselected();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (activeContainerView != null) {
            // Back is handled only by the container; super.onBackPressed is never reached.
            activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // The key check keeps the earlier data when a new intent arrives without it, for example
        // an intent that only brings the activity to the front.
        if (getIntent().hasExtra("NoticeViewData")) {
            noticeViewIntentData = (NoticeViewIntentData) getIntent().getSerializableExtra("NoticeViewData");
        }
    }
}
