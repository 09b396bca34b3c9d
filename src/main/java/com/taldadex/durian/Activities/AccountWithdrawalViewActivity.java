/*
 * Shows the account withdrawal screen inside one container fragment. onCreate reads
 * AccountWithdrawalViewIntentData from the "AccountWithdrawalViewData" extra and builds an
 * AccountWithdrawalViewContainer from it, with this activity as the listener. It then adds that
 * container to account_withdrawal_view_container. After that, start, stop and back-key events are
 * passed to the container through its GenericContainer hooks.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.AccountWithdrawalViewIntentData;
import com.taldadex.durian.Containers.AccountWithdrawalViewContainer;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.R;

public class AccountWithdrawalViewActivity extends BaseActivity implements AccountWithdrawalViewContainer.AccountWithdrawalViewContainerListener {
    /**
     * Set once in onCreate. The lifecycle methods null-check it and reach it only through the
     * GenericContainer hooks.
     */
    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;
    private AccountWithdrawalViewIntentData accountWithdrawalViewIntentData = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_withdrawal_view);
        // getSerializableExtra returns null when the extra is missing, and that null is passed to
        // newInstance unchecked.
        accountWithdrawalViewIntentData = (AccountWithdrawalViewIntentData) getIntent().getSerializableExtra("AccountWithdrawalViewData");
        activeContainerView = AccountWithdrawalViewContainer.newInstance(accountWithdrawalViewIntentData, this);

        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.account_withdrawal_view_container, activeContainerView).commit();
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

    /**
     * super is not called, so the back key never closes the activity here. Whether anything
     * happens is up to the container's onBackPressed.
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
        // setIntent makes later getIntent calls return this new intent instead of the one that
        // first started the activity.
        setIntent(intent);
        // The field is replaced only when the new intent carries the extra. The container made in
        // onCreate is not rebuilt or given the new data here.
        if (getIntent().hasExtra("AccountWithdrawalViewData")) {
            accountWithdrawalViewIntentData = (AccountWithdrawalViewIntentData) getIntent().getSerializableExtra("AccountWithdrawalViewData");
        }
    }
}
