/*
 * Shows the agreement step using the signup container. onCreate reads SignupViewIntentData from
 * the "SignupViewData" extra and creates a SignupViewContainer with this activity as listener. It
 * then adds the container to signup_view_container. Start, stop and back events are forwarded to
 * that container.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dh.util.AndroidBug5497Workaround;
import com.taldadex.durian.Activities.IntentData.SignupViewIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.SignupViewContainer;
import com.taldadex.durian.R;

/**
 * Implements the signup container's listener, because the container it hosts is
 * SignupViewContainer, not a class of its own.
 */
public class AgreeViewActivity extends BaseActivity implements SignupViewContainer.SignupViewContainerListener {
    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;
    private SignupViewIntentData signupViewIntentData = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree_view);
        // 키보드 올라올 때 올바른 위치잡기
        AndroidBug5497Workaround.assistActivity(this);

        // A missing "SignupViewData" extra yields null, and the null is passed to newInstance as
        // is.
        signupViewIntentData = (SignupViewIntentData) getIntent().getSerializableExtra("SignupViewData");
        activeContainerView = SignupViewContainer.newInstance(signupViewIntentData, this);

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // commit is asynchronous, so the fragment is attached after onCreate returns, not at this
        // line.
        fragmentTransaction.add(R.id.signup_view_container, activeContainerView).commit();
    }

    /**
     * Selected on every start and deselected on every stop, so the container follows the
     * activity's visibility.
     */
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

    /**
     * No super call, so closing on back depends only on the container's onBackPressed.
     */
    @Override
    public void onBackPressed() {
        if(activeContainerView != null) {
            activeContainerView.onBackPressed();
        }
    }

    // Activity 가 메모리 상에 남아 있는 상태에서 재호출 시 진입
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // After setIntent, getIntent reads the new extras. Only the field is replaced, and the
        // container created in onCreate is untouched.
        setIntent(intent);
        if (getIntent().hasExtra("SignupViewData")) {
            signupViewIntentData = (SignupViewIntentData) getIntent().getSerializableExtra("SignupViewData");
        }
    }
}
