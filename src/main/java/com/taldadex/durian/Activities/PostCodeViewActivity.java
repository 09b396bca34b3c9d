/*
 * Presents a PostCodeViewContainer fragment whose input is the Serializable extra
 * "PostCodeViewData". In onCreate the extra is cast, passed with this activity as listener to
 * newInstance, and the result is added to R.id.post_code_view_container. Start, stop and back
 * events reach the container only through activeContainerView. A later intent replaces the stored
 * intent and, if it carries the key, the data field; the container is not rebuilt.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.PostCodeViewIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.PostCodeViewContainer;
import com.taldadex.durian.R;

public class PostCodeViewActivity extends BaseActivity implements PostCodeViewContainer.PostCodeViewContainerListener {
    private FragmentManager fragmentManager;

    private GenericContainer activeContainerView = null;

    private PostCodeViewIntentData postCodeViewIntentData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_code_view);

        // The cast needs the extra to be a PostCodeViewIntentData; when the key is absent the
        // value is null.
        postCodeViewIntentData = (PostCodeViewIntentData) getIntent().getSerializableExtra("PostCodeViewData");

        activeContainerView = PostCodeViewContainer.newInstance(postCodeViewIntentData, this);

        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.post_code_view_container, activeContainerView).commit();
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
            // Paired with onContainerSelected in onStart, so the container sees one select and one
            // deselect per visible period.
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
            // Back is consumed here; super.onBackPressed is not called.
            activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // An intent without this key leaves the previous data untouched.
        if (getIntent().hasExtra("PostCodeViewData")) {
            postCodeViewIntentData = (PostCodeViewIntentData) getIntent().getSerializableExtra("PostCodeViewData");
        }
    }
}
