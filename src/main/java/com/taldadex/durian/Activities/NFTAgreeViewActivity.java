/*
 * Hosts a single NFTAgreeViewContainer fragment and relays the activity's lifecycle and back-press
 * events to it. onCreate builds the container, which gets this activity as its listener, and adds
 * it to R.id.luxury_agree_view_container. After that, onStart, onStop and onBackPressed only
 * forward to activeContainerView, the one piece of state they share.
 */
package com.taldadex.durian.Activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.NFTAgreeViewContainer;
import com.taldadex.durian.R;

public class NFTAgreeViewActivity extends BaseActivity implements NFTAgreeViewContainer.NFTAgreeViewContainerListener {
    private FragmentManager fragmentManager;

    private GenericContainer activeContainerView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luxury_agree_view);

        // The container is created before the fragment transaction, so activeContainerView is set
        // by the time onStart runs.
        activeContainerView = NFTAgreeViewContainer.newInstance(this);

        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.luxury_agree_view_container, activeContainerView).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (activeContainerView != null) {
            // onStart runs again each time the screen returns to view, so the container is told it
            // is selected on every return, not only the first.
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
            activeContainerView.onBackPressed();
        }
    }
}
