/*
 * Hosts a GlobalTossPaymentWebViewContainer fragment, using the same layout and
 * payment_web_view_container slot as GlobalPaymentWebViewActivity. onCreate reads a serializable
 * PaymentWebViewIntentData extra under "PaymentWebViewData", gives it and this activity as
 * listener to the container's newInstance, and adds the fragment. onStart and onStop mark the
 * container selected or deselected, and back presses are handed to it. A new intent carrying the
 * same key only updates the stored field.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.PaymentWebViewIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.GlobalTossPaymentWebViewContainer;
import com.taldadex.durian.R;

public class GlobalTossPaymentWebViewActivity extends BaseActivity implements GlobalTossPaymentWebViewContainer.PaymentWebViewContainerListener {
    /**
     * Created and assigned in onCreate; every later use is null-checked.
     */
    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;

    // Data
    private PaymentWebViewIntentData paymentWebViewIntentData = null;

    /**
     * Public no-argument constructor that Android uses to create the activity.
     */
    public GlobalTossPaymentWebViewActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_payment_web_view);

        // The extra key is the same one GlobalPaymentWebViewActivity reads, so both accept the
        // same data; the value is null when absent.
        this.paymentWebViewIntentData = (PaymentWebViewIntentData)getIntent().getSerializableExtra("PaymentWebViewData");

        activeContainerView = GlobalTossPaymentWebViewContainer.newInstance(this.paymentWebViewIntentData, this);
        fragmentManager = getSupportFragmentManager();
        // The fragment is attached once the asynchronous commit executes.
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
        // super is not called, so leaving the payment screen on back is up to the container.
        if (activeContainerView != null) {
            activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent() calls return this intent.
        setIntent(intent);

        // Only the field is replaced; the running container keeps the data it was created with.
        if (getIntent().hasExtra("PaymentWebViewData")) {
            this.paymentWebViewIntentData = (PaymentWebViewIntentData)getIntent().getSerializableExtra("PaymentWebViewData");
        }
    }
}
