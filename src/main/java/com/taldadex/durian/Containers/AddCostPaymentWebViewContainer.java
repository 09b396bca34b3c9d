/*
 * Hosts the add-cost payment web view screen inside its activity. newInstance stores the intent
 * data, onCreateView inflates the layout once, and onActivityCreated puts a payment toolbar in the
 * toolbar slot and an AddCostPaymentWebViewFragment in the content slot through the child fragment
 * manager. The container is the listener for both children, so a toolbar back click and the
 * fragment's onGoBack or onGoCompleteBack callbacks each end by setting a result on the host
 * activity and finishing it. Back and selection events are forwarded to the attached fragment.
 * Build it with newInstance, because onActivityCreated reads the intent data without a null check.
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
import com.taldadex.durian.Fragments.AddCostPaymentWebViewFragment;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class AddCostPaymentWebViewContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, AddCostPaymentWebViewFragment.PaymentWebViewFragmentListener {
    private PaymentWebViewContainerListener paymentWebViewContainerListener = null;
    private View mainView = null;
    /**
     * Payment type and related data from the caller; set only by newInstance, then read to choose
     * the toolbar title and to build the completion result.
     */
    private AddCostPaymentWebViewIntentData paymentWebViewIntentData = null;
    /**
     * Content fragment created in onActivityCreated; it stays null until then, which is why the
     * forwarding methods check it first.
     */
    private GenericFragment attachedFragment = null;

    public AddCostPaymentWebViewContainer() {
    }

    /**
     * Data and listener are written straight into fields rather than passed through fragment
     * arguments, so the values exist only on this instance.
     */
    public static AddCostPaymentWebViewContainer newInstance(AddCostPaymentWebViewIntentData data, PaymentWebViewContainerListener listener) {
        AddCostPaymentWebViewContainer addCostPaymentWebViewContainer = new AddCostPaymentWebViewContainer();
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
        // The view is inflated on the first call only and reused afterwards, so a later
        // onCreateView returns the same view tree; the inherited mContext is set to the
        // application context at that point.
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
        // The title depends on the payment type; for any type other than the two checked below it
        // stays the empty string.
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

        // Passing this as the toolbar's listener routes its button clicks to
        // onClickComponentToolbarButton.
        frameLayout.addView(new ComponentToolbarViewTypePaymentWebView(mContext, "PaymentWebViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, toolbarData, this));

        // The fragment receives the same intent data and this container as listener, so its exit
        // and completion callbacks arrive in onGoBack and onGoCompleteBack.
        attachedFragment = AddCostPaymentWebViewFragment.newInstance(new FragmentViewItem("PaymentWebView", "PaymentWebView"), true, paymentWebViewIntentData, this);
        if (null != attachedFragment) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // replace removes any fragment already in the content slot before adding this one, so
            // a repeated onActivityCreated does not stack two fragments.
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
        // Back is only passed on to the fragment; unlike the toolbar back button, this path does
        // not finish the activity itself.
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
     * Finishes the host activity with the given result code and an empty intent, so the caller
     * receives the code but no extras.
     */
    private void exitActivity(int resultCode) {
        Intent resultIntent = new Intent();

        getActivity().setResult(resultCode, resultIntent);
        getActivity().finish();
    }

    /**
     * The returned data keeps the original payment type and adds the fragment's registration id
     * and amount, stored under "ReturnPaymentWebViewData" with the COMPLETE result code; a
     * completed payment of 5000.0 comes back with its type unchanged and amount 5000.0.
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
        // Button types other than "BACK_BUTTON" are ignored.
        if (buttonType.equals("BACK_BUTTON")) {
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY_NONE);
        }
    }


    @Override
    public void onGoBack(AddCostPaymentWebViewFragment fragment, int paymentWebViewResultType) {
        // The fragment chooses the result code, and it is handed to the caller unchanged.
        exitActivity(paymentWebViewResultType);
    }

    @Override
    public void onGoCompleteBack(AddCostPaymentWebViewFragment fragment, String registrationId, double amount) {
        doneActivity(registrationId, amount);
    }


    public interface PaymentWebViewContainerListener {

    }
}
