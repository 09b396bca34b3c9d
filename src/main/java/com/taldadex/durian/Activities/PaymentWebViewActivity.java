/*
 * Shows a PaymentWebViewContainer fragment fed by the Serializable extra "PaymentWebViewData".
 * onCreate reads the extra, creates the container with it and this activity as listener, and adds
 * it to R.id.payment_web_view_container. onStart, onStop and back presses are forwarded to
 * activeContainerView. onNewIntent updates the stored intent and, when present, the data field,
 * while the attached container stays the same.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.PaymentWebViewIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.PaymentWebViewContainer;
import com.taldadex.durian.R;

public class PaymentWebViewActivity extends BaseActivity implements PaymentWebViewContainer.PaymentWebViewContainerListener {
    private FragmentManager fragmentManager;

    private GenericContainer activeContainerView = null;

    private PaymentWebViewIntentData paymentWebViewIntentData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_web_view);

        // A missing extra gives null, and the container is then created with null data.
        paymentWebViewIntentData = (PaymentWebViewIntentData) getIntent().getSerializableExtra("PaymentWebViewData");

        activeContainerView = PaymentWebViewContainer.newInstance(paymentWebViewIntentData, this);

        fragmentManager = getSupportFragmentManager();
        // add rather than replace, so this assumes the container slot is empty when onCreate runs.
        fragmentManager.beginTransaction().add(R.id.payment_web_view_container, activeContainerView).commit();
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

    @Override
    public void onBackPressed() {
        if (activeContainerView != null) {
            // The container alone decides what back does; the activity's own back behaviour is not
            // invoked.
            activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // Without the key, the data read at creation or from an earlier intent is kept.
        if (getIntent().hasExtra("PaymentWebViewData")) {
            paymentWebViewIntentData = (PaymentWebViewIntentData) getIntent().getSerializableExtra("PaymentWebViewData");
        }
    }
}
