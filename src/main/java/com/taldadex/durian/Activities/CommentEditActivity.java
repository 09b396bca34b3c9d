/*
 * Hosts the comment editing container, built from the serialized comment data of the launching
 * intent with this activity as its listener. onCreate adds it to the layout slot, lifecycle start
 * and stop and back presses are forwarded to it, and a later intent with the same key only
 * replaces the stored data field.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.CommentEditIntentData;
import com.taldadex.durian.Containers.CommentEditContainer;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.R;

public class CommentEditActivity  extends BaseActivity implements CommentEditContainer.CommentEditContainerListener {
    private FragmentManager fragmentManager;

    private GenericContainer activeContainerView = null;

    private CommentEditIntentData commentEditIntentData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved fragments are not restored by the parent, so the add below is never duplicated.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_comment_edit);

        // Null when no comment data was attached; the cast needs this exact type under this key.
        commentEditIntentData = (CommentEditIntentData)getIntent().getSerializableExtra("CommentEditData");

        activeContainerView = CommentEditContainer.newInstance(commentEditIntentData, this);

        fragmentManager = CommentEditActivity.this.getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.comment_edit_container, activeContainerView).commit();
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

        if(activeContainerView != null){
            activeContainerView.onContainerDeselected();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back goes only to the container, never to super, so it decides when the editor closes.
        if(activeContainerView != null) {
            activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // The field is refreshed, yet the editor created in onCreate keeps the data it was first
        // given.
        if(getIntent().hasExtra("CommentEditData")) {
            commentEditIntentData = (CommentEditIntentData)getIntent().getSerializableExtra("CommentEditData");
        }
    }
}
