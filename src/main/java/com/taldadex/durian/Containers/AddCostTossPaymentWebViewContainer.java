/*
 * Hosts a second add-cost payment web view screen that has the same layout, toolbar and result
 * handling as the other payment container, but whose content slot holds an
 * AddCostTossPaymentWebViewFragment. newInstance fills the fields, onCreateView inflates once, and
 * onActivityCreated adds the toolbar and then commits the fragment into the content slot. Toolbar
 * back clicks and the fragment's callbacks finish the host activity with a result code, and only
 * completion attaches returned data. The result uses the same AddCostPaymentWebViewIntentData type
 * and extra key as the other payment container, so a caller can read either screen's result in the
 * same way.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.AddCostPaymentWebViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypePaymentWebView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.AddCostTossPaymentWebViewFragment;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class AddCostTossPaymentWebViewContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, AddCostTossPaymentWebViewFragment.PaymentWebViewFragmentListener {
    private PaymentWebViewContainerListener paymentWebViewContainerListener = null;
    private View mainView = null;
    /**
     * Set only through newInstance; onActivityCreated reads it directly, so an instance made with
     * the bare constructor fails there.
     */
    private AddCostPaymentWebViewIntentData paymentWebViewIntentData = null;
    /**
     * Holds the fragment committed in onActivityCreated; it is null before that, so back and
     * selection forwarding checks it.
     */
    private GenericFragment attachedFragment = null;

    public AddCostTossPaymentWebViewContainer() {
    }

    /**
     * Fields are assigned directly instead of through a Bundle, so the values live only on this
     * instance.
     */
    public static AddCostTossPaymentWebViewContainer newInstance(AddCostPaymentWebViewIntentData data, PaymentWebViewContainerListener listener) {
        AddCostTossPaymentWebViewContainer addCostPaymentWebViewContainer = new AddCostTossPaymentWebViewContainer();
        addCostPaymentWebViewContainer.paymentWebViewIntentData = data;
        addCostPaymentWebViewContainer.paymentWebViewContainerListener = listener;
        return addCostPaymentWebViewContainer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation happens once; later calls return the cached view, and the inherited mContext
        // is set to the application context at the same time.
        if (null == mainView) {
            mainView = inflater.inflate(R.layout.container_global_payment_web_view, container, false);
            mContext = this.getActivity().getApplicationContext();

        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FrameLayout frameLayout = mainView.findViewById(R.id.container_payment_web_view_toolbar);
        // Only the two payment types below set a title; any other value leaves the toolbar title
        // empty.
        int paymentWebViewType = paymentWebViewIntentData.getPaymentWebViewType();
        String toolbarTitle = "";

        if (paymentWebViewType == ApplicationCommonData.PAYMENT_WEB_VIEW_TYPE_PRODUCT_ORDER) {
            toolbarTitle = getString(R.string.payment_web_view_toolbar_title);
        } else if (paymentWebViewType == ApplicationCommonData.PAYMENT_WEB_VIEW_TYPE_TRANSACTION_PURCHASE) {
            toolbarTitle = getString(R.string.payment_web_view_toolbar_title);
        }

        CommonComponentData commonData = new CommonComponentData(
                0, 56
                , "#FFFFFF", new MarginDataType(0, 0, 0, 0),
                new PaddingDataType(0, 0, 0, 0));

        ComponentToolbarViewData toolbarData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_PAYMENT_WEB_VIEW, commonData, toolbarTitle);

        // This container is the toolbar's listener, so its clicks come back through
        // onClickComponentToolbarButton.
        frameLayout.addView(new ComponentToolbarViewTypePaymentWebView(mContext, "PaymentWebViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, toolbarData, this));

        // The fragment reports back to this container, so payment exits reach onGoBack and
        // successful payments reach onGoCompleteBack.
        attachedFragment = AddCostTossPaymentWebViewFragment.newInstance(new FragmentViewItem("PaymentWebView", "PaymentWebView"), true, paymentWebViewIntentData, this);
        if (null != attachedFragment) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // replace drops any fragment already in the content slot before this one is added.
            ft.replace(R.id.container_payment_web_view_view, attachedFragment);
            ft.commit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        attachedFragment.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The fragment handles back on its own here; the activity is not finished on this path,
        // unlike the toolbar's back button.
        if (null != attachedFragment) {
            attachedFragment.onBackPressed();
        }
        MMUtil.log("PaymentWebViewContainer - onBackPressed()");


    }

    @Override
    public void onContainerSelected() {
        if (null != attachedFragment) {
            attachedFragment.onFragmentSelected();
        }
    }

    @Override
    public void onContainerDeselected() {
        if (null != attachedFragment) {
            attachedFragment.onFragmentDeselected();
        }
    }

    /**
     * Sets the given result code with an intent carrying no extras, then finishes the host
     * activity.
     */
    private void exitActivity(int resultCode) {
        Intent resultIntent = new Intent();

        getActivity().setResult(resultCode, resultIntent);
        getActivity().finish();
    }

    /**
     * The caller gets a fresh data object with the original payment type plus the registration id
     * and amount reported by the fragment, under "ReturnPaymentWebViewData" with the COMPLETE
     * code; an amount of 1200.5 is returned as 1200.5 alongside the unchanged type.
     */
    private void doneActivity(String registrationId, double amount) {
        AddCostPaymentWebViewIntentData paymentWebViewIntentDataReturn = new AddCostPaymentWebViewIntentData(paymentWebViewIntentData.getPaymentWebViewType(), registrationId, amount);
        Intent resultIntent = new Intent();
        resultIntent.putExtra("ReturnPaymentWebViewData", paymentWebViewIntentDataReturn);

        getActivity().setResult(ApplicationCommonData.INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY_COMPLETE, resultIntent);
        getActivity().finish();
    }

    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View v, String buttonType) {
        // Only "BACK_BUTTON" is handled, and it leaves with the NONE result code.
        if (buttonType.equals("BACK_BUTTON")) {
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY_NONE);
        }
    }


    @Override
    public void onGoBack(AddCostTossPaymentWebViewFragment fragment, int paymentWebViewResultType) {
        // The fragment decides which result code the caller sees.
        exitActivity(paymentWebViewResultType);
    }

    @Override
    public void onGoCompleteBack(AddCostTossPaymentWebViewFragment fragment, String registrationId, double amount) {
        doneActivity(registrationId, amount);
    }


    public interface PaymentWebViewContainerListener {

    }
}
