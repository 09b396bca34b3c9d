/*
 * Wraps one AccountWithdrawalHistoryContainer fragment in
 * R.id.account_withdrawal_history_container. onCreate reads AccountWithdrawalHistoryIntentData
 * from the "AccountWithdrawalHistoryData" extra and hands it to the container's factory. onStart
 * and onStop then mark the container selected or deselected, and back presses are passed to it.
 * onNewIntent keeps the latest intent and its data.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.AccountWithdrawalHistoryIntentData;
import com.taldadex.durian.Containers.AccountWithdrawalHistoryContainer;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.R;

public class AccountWithdrawalHistoryActivity extends BaseActivity implements AccountWithdrawalHistoryContainer.AccountWithdrawalHistoryContainerListener {

    private FragmentManager fragmentManager;
    private GenericContainer activeContainerView = null;
    /**
     * Set in onCreate from the extra, and again in onNewIntent when a new intent has it; null if
     * the extra was never supplied.
     */
    private AccountWithdrawalHistoryIntentData accountWithdrawalHistoryIntentData = null;

    /**
     * Activity Lifecycle
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_withdrawal_history);

        // A missing extra yields null here rather than an exception, and that null is what the
        // container factory receives.
        accountWithdrawalHistoryIntentData = (AccountWithdrawalHistoryIntentData) getIntent().getSerializableExtra("AccountWithdrawalHistoryData");
        this.activeContainerView = AccountWithdrawalHistoryContainer.newInstance(accountWithdrawalHistoryIntentData, this);

        this.fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.account_withdrawal_history_container, activeContainerView);
        fragmentTransaction.commit();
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
            activeContainerView.onContainerDeselected();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Activity Override Method
     */

    @Override
    public void onBackPressed() {
        // The container alone decides what back does; super.onBackPressed is never reached.
        if (activeContainerView != null) {
            activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // setIntent runs first, so this check reads the new intent. An intent lacking the extra
        // leaves the old data in place, and the container is not rebuilt.
        if (getIntent().hasExtra("AccountWithdrawalHistoryData") == true) {
            accountWithdrawalHistoryIntentData = (AccountWithdrawalHistoryIntentData) getIntent().getSerializableExtra("AccountWithdrawalHistoryData");
        }
    }
}
