/*
 * Hosts a payment web view in one container fragment. onCreate takes
 * AddCostPaymentWebViewIntentData from the "PaymentWebViewData" extra and hands it, with this
 * activity as listener, to AddCostPaymentWebViewContainer.newInstance. It then adds the result to
 * payment_web_view_container. Start, stop and back events are then relayed to that container.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.AddCostPaymentWebViewIntentData;
import com.taldadex.durian.Containers.AddCostPaymentWebViewContainer;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.R;

public class AddCostPaymentWebViewActivity extends BaseActivity implements AddCostPaymentWebViewContainer.PaymentWebViewContainerListener {
    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;
    private AddCostPaymentWebViewIntentData paymentWebViewIntentData = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout and the "PaymentWebViewData" key are also used by the Toss payment activity,
        // which differs only in the container class it creates.
        setContentView(R.layout.activity_global_payment_web_view);
        paymentWebViewIntentData = (AddCostPaymentWebViewIntentData) getIntent().getSerializableExtra("PaymentWebViewData");
        activeContainerView = AddCostPaymentWebViewContainer.newInstance(paymentWebViewIntentData, this);

        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.payment_web_view_container, activeContainerView).commit();
    }

    /**
     * The container is told it is selected each time the activity becomes visible, not only on
     * first creation. onStop undoes this with onContainerDeselected.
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
     * super is not called, so the activity does not finish on back by default. The container's
     * onBackPressed decides what happens.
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
        // After setIntent, getIntent returns the new intent. Only the field is refreshed, and the
        // container keeps the data it received in onCreate.
        setIntent(intent);
        if (getIntent().hasExtra("PaymentWebViewData")) {
            paymentWebViewIntentData = (AddCostPaymentWebViewIntentData) getIntent().getSerializableExtra("PaymentWebViewData");
        }
    }
}
