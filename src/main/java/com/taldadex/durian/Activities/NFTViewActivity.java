/*
 * Hosts a single NFTViewContainer fragment in R.id.nft_view_container, with this activity as the
 * container's listener. onCreate creates and attaches it. onStart, onStop and back presses are
 * forwarded through activeContainerView. A new intent delivered to a running instance replaces the
 * activity's stored intent and nothing else.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.NFTViewContainer;
import com.taldadex.durian.R;

public class NFTViewActivity extends BaseActivity implements NFTViewContainer.NFTViewContainerListener {
    private FragmentManager fragmentManager;

    private GenericContainer activeContainerView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nft_view);

        // The container gets no launch data, only this activity as its listener.
        activeContainerView = NFTViewContainer.newInstance(this);

        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.nft_view_container, activeContainerView).commit();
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
            // Deselection mirrors the selection in onStart, so each visible period is bracketed by
            // exactly one pair of calls.
            activeContainerView.onContainerDeselected();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The default back handling is skipped, so leaving the screen depends on the container.
        if (activeContainerView != null) {
            activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // After setIntent, later getIntent calls return this intent instead of the launching one.
        // No new container is built here.
        setIntent(intent);
    }
}
