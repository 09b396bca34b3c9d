/*
 * Runs the same flow as the add-cost payment screen, but with AddCostTossPaymentWebViewContainer.
 * It reads AddCostPaymentWebViewIntentData from "PaymentWebViewData" and creates the container
 * with this activity as listener. It then adds the container to the shared
 * payment_web_view_container layout. Lifecycle and back-key events go on to the container through
 * GenericContainer.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.AddCostPaymentWebViewIntentData;
import com.taldadex.durian.Containers.AddCostTossPaymentWebViewContainer;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.R;

public class AddCostTossPaymentWebViewActivity extends BaseActivity implements AddCostTossPaymentWebViewContainer.PaymentWebViewContainerListener {
    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;
    /**
     * Uses the same data class and extra key as the non-Toss payment activity, so both screens
     * read the same intent payload.
     */
    private AddCostPaymentWebViewIntentData paymentWebViewIntentData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_payment_web_view);
        paymentWebViewIntentData = (AddCostPaymentWebViewIntentData) getIntent().getSerializableExtra("PaymentWebViewData");
        // A missing extra yields null, and the null is passed to the container unchanged, since
        // this class does no check.
        activeContainerView = AddCostTossPaymentWebViewContainer.newInstance(paymentWebViewIntentData, this);

        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.payment_web_view_container, activeContainerView).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(activeContainerView != null) {
            activeContainerView.onContainerSelected();
        }
    }

    /**
     * Paired with onStart. The container is deselected every time the activity leaves the screen.
     */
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
     * Without a super call, closing the activity on back depends entirely on the container.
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
        // Storing the new intent first lets the hasExtra check below read it through getIntent.
        // The field changes only when the extra is present, and the existing container is left as
        // it was.
        setIntent(intent);
        if (getIntent().hasExtra("PaymentWebViewData")) {
            paymentWebViewIntentData = (AddCostPaymentWebViewIntentData) getIntent().getSerializableExtra("PaymentWebViewData");
        }
    }
}
