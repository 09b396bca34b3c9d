/*
 * Hosts a payment web view screen, with a payment toolbar on top and a
 * GlobalPaymentWebViewFragment below, both set up from the PaymentWebViewIntentData given to
 * newInstance. The fragment ends the screen in one of two ways. onGoBack finishes the activity
 * with the fragment's own result code. onGoCompleteBack packs the fragment's string into a new
 * PaymentWebViewIntentData and returns it as the activity result. The toolbar back button finishes
 * with the NONE code, while the system back key is only forwarded to the fragment.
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

import com.taldadex.durian.Activities.IntentData.PaymentWebViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypePaymentWebView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.GlobalPaymentWebViewFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class GlobalPaymentWebViewContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener,
                                                                      GlobalPaymentWebViewFragment.PaymentWebViewFragmentListener {

    private View                mainView;

    private GenericFragment attachedFragment;
    /**
     * Set only by newInstance and read without a null check in onActivityCreated and doneActivity,
     * so callers must pass non-null data.
     */
    private PaymentWebViewIntentData paymentWebViewIntentData;

    // > Activity Listener & Interface
    public interface PaymentWebViewContainerListener {

    }
    private PaymentWebViewContainerListener paymentWebViewContainerListener = null;
    // < Activity Listener & Interface


    // > Initialize Method
    public static GlobalPaymentWebViewContainer newInstance(PaymentWebViewIntentData paymentWebViewData, PaymentWebViewContainerListener Listener) {
        GlobalPaymentWebViewContainer fragment = new GlobalPaymentWebViewContainer();
        fragment.paymentWebViewIntentData = paymentWebViewData;
        fragment.paymentWebViewContainerListener = Listener;
        return fragment;
    }
    // < Initialize Method


    // > Override Method & Life Cycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mainView == null) {
            // Inflated only on the first call; later onCreateView calls return the cached view and
            // keep the context set then.
            mainView = inflater.inflate(R.layout.container_global_payment_web_view, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // > Toolbar
        FrameLayout toolbarView = (FrameLayout) mainView.findViewById(R.id.container_payment_web_view_toolbar);
        // The title starts empty, so a payment type other than the two checked below leaves the
        // toolbar without a title. Both checked types resolve to the same string.
        String compoTitle = "";
        int _paymentWebViewType = paymentWebViewIntentData.getPaymentWebViewType();

        if(_paymentWebViewType == ApplicationCommonData.PAYMENT_WEB_VIEW_TYPE_PRODUCT_ORDER)
            compoTitle = getString(R.string.payment_web_view_toolbar_title);
        else if(_paymentWebViewType == ApplicationCommonData.PAYMENT_WEB_VIEW_TYPE_TRANSACTION_PURCHASE)
            compoTitle = getString(R.string.payment_web_view_toolbar_title);

        CommonComponentData commonComponentData = new CommonComponentData(0, 56,
                "#FFFFFF", new MarginDataType(0,0,0,0), new PaddingDataType(0,0,0,0));

        ComponentToolbarViewData componentData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_PAYMENT_WEB_VIEW,
                                                                                commonComponentData, compoTitle);


        // The toolbar is not kept in a field, because nothing here changes it after creation.
        toolbarView.addView(new ComponentToolbarViewTypePaymentWebView(mContext, "PaymentWebViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentData, this));
        // < Toolbar

        attachedFragment = GlobalPaymentWebViewFragment.newInstance(new FragmentViewItem("PaymentWebView", "PaymentWebView"), true, paymentWebViewIntentData, this);
        // Replaces whatever the child container holds with a new fragment that gets the same
        // intent data, and registers this container for its callbacks.
        if (attachedFragment != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container_payment_web_view_view, attachedFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Forwards the view teardown to the child fragment. attachedFragment is only assigned in
        // onActivityCreated, so this relies on that having run first.
        attachedFragment.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if(attachedFragment != null)
            attachedFragment.onBackPressed();

        // Unlike GlobalAgreeViewContainer, this container does not finish the activity here. After
        // forwarding the press to the fragment it only logs, which leaves the back behaviour to
        // the fragment.
        MMUtil.log("PaymentWebViewContainer - onBackPressed()");
    }

    @Override
    public void onContainerSelected() {
        if(attachedFragment != null)
            attachedFragment.onFragmentSelected();
    }

    @Override
    public void onContainerDeselected() {
        if(attachedFragment != null)
            attachedFragment.onFragmentDeselected();
    }
    // < Override Method & Life Cycle


    // > Activity Move & Interface Method
    private void exitActivity(int resultCode) {
        // The result Intent carries no extras, so the caller receives only the result code.
        Intent intent = new Intent();
        getActivity().setResult(resultCode, intent);
        getActivity().finish();
    }

    /**
     * Builds the returned data from the original payment type plus the fragment's string. For
     * example, a product-order request that completes with value v returns
     * PaymentWebViewIntentData(PRODUCT_ORDER, v), along with the COMPLETE result code.
     */
    private void doneActivity(String returnStr) {
        // > return value build
        PaymentWebViewIntentData returnData = new PaymentWebViewIntentData(paymentWebViewIntentData.getPaymentWebViewType(), returnStr);
        // < return value build

        Intent intent = new Intent();
        // The caller has to read the returned data under this exact extra key.
        intent.putExtra("ReturnPaymentWebViewData", returnData);
        getActivity().setResult(ApplicationCommonData.INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY_COMPLETE, intent);
        getActivity().finish();
    }
    // < Activity Move & Interface Method

    // > Listener & Event Method
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView view, View buttonView, String tag) {
        if (tag.equals("BACK_BUTTON")) {
            // Leaves without a payment result, using the fixed NONE code rather than a code chosen
            // by the fragment as onGoBack does.
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY_NONE);

        }
    }
    // < Listener & Event Method


    // > Fragment Callback
    @Override
    public void onGoBack(GlobalPaymentWebViewFragment fragment, int resultCode) {
        exitActivity(resultCode);
    }

    @Override
    public void onGoCompleteBack(GlobalPaymentWebViewFragment fragment, String value) {
        // Completion path: the string the fragment hands over becomes the payload that the calling
        // activity receives.
        doneActivity(value);
    }
    // < Fragment Callback

}
