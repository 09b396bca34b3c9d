/*
 * Shows a ReplyViewContainer fragment fed by the Serializable extra "ReplyViewData". In onCreate
 * the extra is cast and passed with this activity as listener to newInstance, and the container is
 * added to R.id.reply_view_container. Lifecycle and back events are relayed to
 * activeContainerView. onNewIntent stores the new intent and, when it has the key, new data,
 * leaving the existing container unchanged.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.ReplyViewIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.ReplyViewContainer;
import com.taldadex.durian.R;

public class ReplyViewActivity extends BaseActivity implements ReplyViewContainer.ReplyViewContainerListener {
    private FragmentManager fragmentManager;

    private GenericContainer activeContainerView = null;

    private ReplyViewIntentData replyViewIntentData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_view);

        // This is null when the intent omits "ReplyViewData"; a value of another type would fail
        // the cast.
        replyViewIntentData = (ReplyViewIntentData) getIntent().getSerializableExtra("ReplyViewData");

        activeContainerView = ReplyViewContainer.newInstance(replyViewIntentData, this);

        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.reply_view_container, activeContainerView).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (activeContainerView != null) {
            // Runs after super.onStart on every start, so the container is notified each time the
            // screen becomes visible.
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
            // super.onBackPressed is never called, so the container decides how the screen is
            // left.
            activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // A new intent without this key keeps the earlier reply data.
        if (getIntent().hasExtra("ReplyViewData")) {
            replyViewIntentData = (ReplyViewIntentData) getIntent().getSerializableExtra("ReplyViewData");
        }
    }
}
