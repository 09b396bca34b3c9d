/*
 * Hosts a LuxuryAgreeViewContainer fragment and forwards start, stop and back-button events to it.
 * Unlike the other screens, it takes no intent data: the container is created from the listener
 * alone. onCreate adds it to R.id.luxury_agree_view_container and keeps it as the active
 * container. There is no onNewIntent override, so a repeated launch brings no new data here.
 */
package com.taldadex.durian.Activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.LuxuryAgreeViewContainer;
import com.taldadex.durian.R;

/**
 * LuxuryAgreeViewActivity
 */

public class LuxuryAgreeViewActivity extends BaseActivity implements LuxuryAgreeViewContainer.LuxuryAgreeViewContainerListener {

	// region Overridden Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luxury_agree_view);

        LuxuryAgreeViewContainer luxuryAgreeViewContainer;
        // The activity passes itself as the listener, so container callbacks return to this
        // instance.
        luxuryAgreeViewContainer = LuxuryAgreeViewContainer.newInstance(this);
        this.activeContainerView = luxuryAgreeViewContainer;

        this.fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        transaction.add(R.id.luxury_agree_view_container, luxuryAgreeViewContainer);
        // commit queues the add, and the fragment attaches after onCreate returns.
        transaction.commit();
    }

    @Override
    protected void onStart() {

        super.onStart();
        if (this.activeContainerView != null) {

            this.activeContainerView.onContainerSelected();
        }
    }

    @Override
    protected void onStop() {

        super.onStop();
        if (this.activeContainerView != null) {

            this.activeContainerView.onContainerDeselected();
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // Back presses never reach super, so leaving the screen depends on the container.
        if (this.activeContainerView != null) {
            this.activeContainerView.onBackPressed();
        }
    }

    // endregion

    // region Member Variables
    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;
    // endregion
}
