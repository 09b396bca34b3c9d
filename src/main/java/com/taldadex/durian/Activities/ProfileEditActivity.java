/*
 * Hosts a ProfileEditContainer fragment whose input is the Serializable extra "ProfileEditData".
 * onCreate reads and casts the extra, passes it with this activity as listener to newInstance, and
 * adds the container to R.id.profile_edit_container. The remaining callbacks forward start, stop
 * and back events through activeContainerView. A new intent replaces the stored intent and, when
 * the key exists, the data field, while the container already attached stays in place.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.ProfileEditIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.ProfileEditContainer;
import com.taldadex.durian.R;

public class ProfileEditActivity extends BaseActivity implements ProfileEditContainer.ProfileEditContainerListener {
    private FragmentManager fragmentManager;

    private GenericContainer activeContainerView = null;

    private ProfileEditIntentData profileEditIntentData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);

        // A missing key gives null, and that null is handed to the container.
        profileEditIntentData = (ProfileEditIntentData) getIntent().getSerializableExtra("ProfileEditData");

        activeContainerView = ProfileEditContainer.newInstance(profileEditIntentData, this);

        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.profile_edit_container, activeContainerView).commit();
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
            // Matches the selection made in onStart, so the container gets exactly one deselect
            // per stop.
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
            // The container handles back; the default activity behaviour is not run.
            activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // Without the key, the previous profile data stays in the field.
        if (getIntent().hasExtra("ProfileEditData")) {
            profileEditIntentData = (ProfileEditIntentData) getIntent().getSerializableExtra("ProfileEditData");
        }
    }
}
