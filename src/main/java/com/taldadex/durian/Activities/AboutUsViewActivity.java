/*
 * Shows a single AboutUsViewContainer fragment inside R.id.about_us_view_container and relays
 * lifecycle and back events to it. onCreate builds the container and adds it. onStart and onStop
 * mark it selected and deselected, and back presses go to the container instead of the activity.
 */
package com.taldadex.durian.Activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Containers.AboutUsViewContainer;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.R;

public class AboutUsViewActivity extends BaseActivity implements AboutUsViewContainer.NoticeViewContainerListener {

    private FragmentManager fragmentManager;
    /**
     * The one container this screen shows; it receives the selection callbacks and every back
     * press.
     */
    private GenericContainer activeContainerView = null;

    /**
     * Activity Lifecycle
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us_view);

        this.activeContainerView = AboutUsViewContainer.newInstance(this);

        this.fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.about_us_view_container, activeContainerView);
        fragmentTransaction.commit();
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

    /**
     * Activity Override Method
     */

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this method never finishes the activity itself;
        // what back does is left to the container.
        if (activeContainerView != null) {
            activeContainerView.onBackPressed();
        }
    }
}
