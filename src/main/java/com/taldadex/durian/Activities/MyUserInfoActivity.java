/*
 * Hosts a MyUserInfoContainer fragment inside the user shop layout and relays activity events to
 * it. onCreate reads MyUserInfoIntentData from the "MyUserInfoData" extra and creates the
 * container with that data and this activity as listener. It adds the container to
 * R.id.user_shop_container and keeps it as the active container. onStart and onStop toggle the
 * container's selection, and back presses are handled only by the container. onDestroy also writes
 * a fixed message through MMUtil.e_log.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.MyUserInfoIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.MyUserInfoContainer;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

/**
 * MyUserInfoActivity
 */

public class MyUserInfoActivity extends BaseActivity implements MyUserInfoContainer.MyUserInfoContainerListener {

	// region Overridden Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_shop);

        // A missing extra produces null, which newInstance receives without a check.
        MyUserInfoIntentData intentData = (MyUserInfoIntentData) getIntent().getSerializableExtra("MyUserInfoData");
        this.myUserInfoIntentData = intentData;

        MyUserInfoContainer myUserInfoContainer;
        myUserInfoContainer = MyUserInfoContainer.newInstance(intentData, this);
        this.activeContainerView = myUserInfoContainer;

        this.fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        transaction.add(R.id.user_shop_container, myUserInfoContainer);
        // The add is queued by commit and completes after onCreate returns.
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

            // Deselects on every stop, pairing with the selection in onStart.
            this.activeContainerView.onContainerDeselected();
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // The log call comes after super.onDestroy, so it runs once the base teardown has
        // finished.
        MMUtil.e_log("내 정보 ?");
    }

    @Override
    public void onBackPressed() {

        if (this.activeContainerView != null) {
            // super.onBackPressed is skipped, so back never finishes the activity by default.
            this.activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        setIntent(intent);

        // Without the extra, the earlier user info data stays stored.
        if (getIntent().hasExtra("MyUserInfoData")) {
            this.myUserInfoIntentData = (MyUserInfoIntentData) getIntent().getSerializableExtra("MyUserInfoData");
        }

    }
    // endregion

    // region Member Variables
    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;

    private MyUserInfoIntentData myUserInfoIntentData = null;
    // endregion
}
