/*
 * Shows one AccountWithdrawalContainer fragment, built in onCreate from the
 * AccountWithdrawalIntentData in the "AccountWithdrawalData" extra and added to
 * R.id.account_withdrawal_container. Visibility changes reach the container as selected and
 * deselected calls from onStart and onStop. Back presses reach the container instead of the
 * activity. When an intent arrives for the running activity, the stored data is swapped if that
 * intent carries the extra.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.AccountWithdrawalIntentData;
import com.taldadex.durian.Containers.AccountWithdrawalContainer;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.R;

public class AccountWithdrawalActivity extends BaseActivity implements AccountWithdrawalContainer.AccountWithdrawalContainerListener {

    private FragmentManager fragmentManager;
    private GenericContainer activeContainerView = null;
    /**
     * Holds whatever the extra held at creation, null included; newInstance receives it unchanged.
     */
    private AccountWithdrawalIntentData accountWithdrawalIntentData = null;

    /**
     * Activity Lifecycle
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_withdrawal);

        accountWithdrawalIntentData = (AccountWithdrawalIntentData) getIntent().getSerializableExtra("AccountWithdrawalData");
        this.activeContainerView = AccountWithdrawalContainer.newInstance(accountWithdrawalIntentData, this);

        this.fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.account_withdrawal_container, activeContainerView);
        fragmentTransaction.commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called on each start, including returns from another screen, not just after onCreate.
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
        // There is no call to super.onBackPressed, so leaving the screen depends on the container.
        if (activeContainerView != null) {
            activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the intent that first created the
        // activity.
        setIntent(intent);

        if (getIntent().hasExtra("AccountWithdrawalData") == true) {
            accountWithdrawalIntentData = (AccountWithdrawalIntentData) getIntent().getSerializableExtra("AccountWithdrawalData");
        }
    }
}
