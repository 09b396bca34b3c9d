/*
 * Hosts the payment web view setting screen. onCreate takes a WebViewIntentData from the
 * "WebViewData" extra, wraps it in a SettingTossPayWebViewContainer that reports to this activity,
 * and places it in payment_web_view_container. Start, stop and back are then relayed to that
 * container, and a new intent can replace the stored data.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.SettingTossPayWebViewContainer;
import com.taldadex.durian.R;

public class SettingTossPayWebViewActivity extends BaseActivity implements SettingTossPayWebViewContainer.PaymentWebViewContainerListener {

    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;
    /**
     * Holds the data from the launching intent, or from the latest intent that carried the same
     * key.
     */
    private WebViewIntentData paymentWebViewIntentData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_payment_web_view);
        paymentWebViewIntentData = (WebViewIntentData)getIntent().getSerializableExtra("WebViewData");
        activeContainerView =  SettingTossPayWebViewContainer.newInstance(paymentWebViewIntentData, this);

        fragmentManager = this.getSupportFragmentManager();
        // commit schedules the add rather than running it at once. The fragment is attached by the
        // fragment manager after this returns.
        fragmentManager.beginTransaction().add(R.id.payment_web_view_container, activeContainerView).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (activeContainerView != null)
            activeContainerView.onContainerSelected();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (activeContainerView != null)
            activeContainerView.onContainerDeselected();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (activeContainerView != null)
            activeContainerView.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent instead of the one that
        // first launched the activity.
        this.setIntent(intent);

        // If the new intent lacks the key, the earlier data is kept rather than cleared to null.
        if (getIntent().hasExtra("WebViewData")) {
            paymentWebViewIntentData = (WebViewIntentData)getIntent().getSerializableExtra("WebViewData");
        }
    }
}
