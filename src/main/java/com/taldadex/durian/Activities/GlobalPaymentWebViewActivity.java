/*
 * Hosts a payment web view container fragment and forwards lifecycle and back events to it.
 * onCreate reads a serializable PaymentWebViewIntentData extra under "PaymentWebViewData", passes
 * it with this activity as listener to GlobalPaymentWebViewContainer.newInstance, and adds the
 * result to the payment_web_view_container slot. onStart and onStop tell that same container it
 * was selected or deselected, and back presses go to it too. onNewIntent swaps in the new intent
 * and refreshes the data field but does not rebuild the container.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.PaymentWebViewIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.GlobalPaymentWebViewContainer;
import com.taldadex.durian.R;

public class GlobalPaymentWebViewActivity extends BaseActivity implements GlobalPaymentWebViewContainer.PaymentWebViewContainerListener {
    /**
     * Set in onCreate and null before that; onStart, onStop and onBackPressed check for null
     * before calling it.
     */
    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;

    // Data
    private PaymentWebViewIntentData paymentWebViewIntentData = null;

    public GlobalPaymentWebViewActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_payment_web_view);

        // getSerializableExtra returns null when the extra is absent, so the container can be
        // created with null data.
        this.paymentWebViewIntentData = (PaymentWebViewIntentData)getIntent().getSerializableExtra("PaymentWebViewData");

        activeContainerView = GlobalPaymentWebViewContainer.newInstance(this.paymentWebViewIntentData, this);
        fragmentManager = getSupportFragmentManager();
        // commit() schedules the add rather than running it at once, so the fragment is attached
        // after onCreate returns.
        fragmentManager.beginTransaction().add(R.id.payment_web_view_container, activeContainerView).commit();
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
        // super.onBackPressed() is not called, so whether back closes this screen is decided by
        // the container.
        if (activeContainerView != null) {
            activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this intent instead of the one that first
        // launched the activity.
        setIntent(intent);

        // The field is replaced only when the new intent carries the extra; the container already
        // shown keeps the object it was built with.
        if (getIntent().hasExtra("PaymentWebViewData")) {
            this.paymentWebViewIntentData = (PaymentWebViewIntentData)getIntent().getSerializableExtra("PaymentWebViewData");
        }
    }
}
