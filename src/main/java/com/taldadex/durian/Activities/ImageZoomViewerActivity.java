/*
 * Shows an ImageZoomViewerContainer fragment in the activity_image_viewer layout and forwards
 * start, stop and back events to it. The container is created by newInstance with no arguments and
 * no listener, and this activity has no onNewIntent handling. onStart and onStop select and
 * deselect the container, and back presses are passed straight to it.
 */
package com.taldadex.durian.Activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.ImageViewerIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.ImageZoomViewerContainer;
import com.taldadex.durian.R;

public class ImageZoomViewerActivity extends BaseActivity {
    /**
     * Null until onCreate assigns it, so each forwarder checks before calling it.
     */
    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);

        ImageViewerIntentData serializableExtra = (ImageViewerIntentData)getIntent().getSerializableExtra("ImageViewerData");

        activeContainerView = ImageZoomViewerContainer.newInstance();
        fragmentManager = getSupportFragmentManager();
        // Places the container in image_viewer_container; the commit takes effect asynchronously.
        fragmentManager.beginTransaction().add(R.id.image_viewer_container, activeContainerView).commit();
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
        // No super call, so the container decides whether back closes the screen.
        if (activeContainerView != null) {
            activeContainerView.onBackPressed();
        }
    }
}
