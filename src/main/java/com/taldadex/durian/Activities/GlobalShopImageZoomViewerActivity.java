/*
 * Shows a GlobalShopImageZoomViewerContainer fragment in the activity_image_viewer layout and
 * forwards start, stop and back events to it. onCreate reads a serializable
 * GlobalShopImageViewerIntentData extra under "ImageViewerData" and passes it to the container's
 * newInstance without a listener, since this activity implements none. The data is read only in
 * onCreate; there is no onNewIntent handling and no field keeps it.
 */
package com.taldadex.durian.Activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.GlobalShopImageViewerIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.GlobalShopImageZoomViewerContainer;
import com.taldadex.durian.R;

public class GlobalShopImageZoomViewerActivity extends BaseActivity {
    /**
     * Assigned in onCreate; the null checks below cover calls made before that.
     */
    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);

        // A local variable only: the extra is read once and not kept on the activity, and it is
        // null if absent.
        GlobalShopImageViewerIntentData serializableExtra = (GlobalShopImageViewerIntentData)getIntent().getSerializableExtra("ImageViewerData");

        activeContainerView = GlobalShopImageZoomViewerContainer.newInstance(serializableExtra);
        fragmentManager = getSupportFragmentManager();
        // Adds the container to image_viewer_container; the commit takes effect asynchronously.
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
        // Back goes only to the container, so the activity does not finish here.
        if (activeContainerView != null) {
            activeContainerView.onBackPressed();
        }
    }
}
