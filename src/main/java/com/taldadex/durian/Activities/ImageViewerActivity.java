/*
 * Hosts an image viewer container fragment in the activity_image_viewer layout and relays
 * lifecycle and back events to it. onCreate reads a serializable ImageViewerIntentData extra under
 * "ImageViewerData", creates an ImageViewerContainer with it and this activity as listener, and
 * adds it to the image_viewer_container slot. onStart and onStop select and deselect that
 * container, and back presses go to it. onNewIntent updates the stored data field without
 * rebuilding the container.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.ImageViewerIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.ImageViewerContainer;
import com.taldadex.durian.R;

public class ImageViewerActivity extends BaseActivity implements ImageViewerContainer.ImageViewerContainerListener {
    /**
     * Assigned in onCreate; the null checks cover any call made before that.
     */
    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;

    // Data
    private ImageViewerIntentData imageViewerIntentData = null;

    public ImageViewerActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);

        // Returns null when "ImageViewerData" is missing, and that null is passed to the
        // container.
        this.imageViewerIntentData = (ImageViewerIntentData)getIntent().getSerializableExtra("ImageViewerData");

        activeContainerView = ImageViewerContainer.newInstance(this.imageViewerIntentData, this);
        fragmentManager = getSupportFragmentManager();
        // The add runs when the asynchronous commit executes, after onCreate returns.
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
        // The container alone handles back, because super.onBackPressed() is not called.
        if (activeContainerView != null) {
            activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // From here on getIntent() returns this new intent.
        setIntent(intent);

        // The previous data stays when the extra is absent; the container is not handed the new
        // value.
        if (getIntent().hasExtra("ImageViewerData")) {
            this.imageViewerIntentData = (ImageViewerIntentData)getIntent().getSerializableExtra("ImageViewerData");
        }
    }
}
