/*
 * Hosts a payment web page: a toolbar built in code sits above a PaymentWebViewFragment attached
 * through the child fragment manager. Both are configured from the PaymentWebViewIntentData given
 * to newInstance, and the layout is inflated once and cached in mainView. The screen ends one of
 * two ways. exitActivity returns a bare result code for the toolbar back button or the fragment's
 * onGoBack. onGoCompleteBack goes through doneActivity, which returns the COMPLETE code with the
 * payment type and the fragment's string.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
import com.taldadex.durian.Fragments.PaymentWebViewFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class PaymentWebViewContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, PaymentWebViewFragment.PaymentWebViewFragmentListener {
    private View mainView;
    /**
     * This is set only by newInstance and read in onActivityCreated and doneActivity, so it must
     * be non-null before either runs.
     */
    private PaymentWebViewIntentData paymentWebViewIntentData;

    private GenericFragment attachedFragment;

    private PaymentWebViewContainerListener paymentWebViewContainerListener = null;
    public interface PaymentWebViewContainerListener {

    }

    public static PaymentWebViewContainer newInstance(PaymentWebViewIntentData intent, PaymentWebViewContainerListener listener) {
        PaymentWebViewContainer fragment = new PaymentWebViewContainer();
        fragment.paymentWebViewIntentData = intent;
        fragment.paymentWebViewContainerListener = listener;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated on the first call only, and the application context is taken at
        // that moment.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.container_payment_web_view, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FrameLayout containerBanner = mainView.findViewById(R.id.container_payment_web_view_toolbar);

        String title = "";
        // PRODUCT_ORDER and TRANSACTION_PURCHASE both get payment_web_view_toolbar_title. Any
        // other type keeps the empty title.
        int type = paymentWebViewIntentData.getPaymentWebViewType();
        if (type == ApplicationCommonData.PAYMENT_WEB_VIEW_TYPE_PRODUCT_ORDER) {
            title = getString(R.string.payment_web_view_toolbar_title);
        } else if (type == ApplicationCommonData.PAYMENT_WEB_VIEW_TYPE_TRANSACTION_PURCHASE) {
            title = getString(R.string.payment_web_view_toolbar_title);
        }

        MarginDataType marginDataType = new MarginDataType(0, 0, 0, 0);
        PaddingDataType paddingDataType = new PaddingDataType(0, 0, 0, 0);
        // Zero margin and padding on all sides with a white colour string for the toolbar.
        CommonComponentData commonComponentData = new CommonComponentData(0, 56, "#FFFFFF", marginDataType, paddingDataType);

        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_PAYMENT_WEB_VIEW, commonComponentData, title);
        ComponentToolbarViewTypePaymentWebView componentToolbarView = new ComponentToolbarViewTypePaymentWebView(mContext, "PaymentWebViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, 
                                                                                              componentToolbarViewData, this);
        containerBanner.addView(componentToolbarView);

        FragmentViewItem attachFragmentViewItem = new FragmentViewItem("PaymentWebView", "PaymentWebView");

        // The fragment shares the intent data and reports back to this container through onGoBack
        // and onGoCompleteBack.
        attachedFragment = PaymentWebViewFragment.newInstance(attachFragmentViewItem, true, paymentWebViewIntentData, this);
        if (attachedFragment != null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            // replace drops any fragment already in that frame, so only one payment fragment is
            // hosted.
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
        // Back is only forwarded to the fragment and logged. The activity is not finished here, so
        // the screen closes only through the toolbar back button, onGoBack or onGoCompleteBack.
        if (attachedFragment != null) {
            attachedFragment.onBackPressed();
        }

        MMUtil.log("PaymentWebViewContainer - onBackPressed()");
    }

    @Override
    public void onContainerSelected() {
        // The null check covers selection before onActivityCreated has created the fragment.
        if (attachedFragment != null) {
            attachedFragment.onFragmentSelected();
        }
    }

    @Override
    public void onContainerDeselected() {
        if (attachedFragment != null) {
            attachedFragment.onFragmentDeselected();
        }
    }

    /**
     * Plain exit: the result code is sent with an Intent carrying no extras, and the host activity
     * finishes; the fragment must still be attached.
     */
    private void exitActivity(int resultCode) {
        Intent returnIntent = new Intent();
        getActivity().setResult(resultCode, returnIntent);
        getActivity().finish();
    }

    /**
     * Builds the reply from the original payment type plus str and stores it under
     * ReturnPaymentWebViewData. It finishes with
     * INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY_COMPLETE, so a caller can tell it apart from
     * the NONE code of exitActivity. For example, a PRODUCT_ORDER screen completing with data d
     * returns type PRODUCT_ORDER and d.
     */
    private void doneActivity(String str) {
        PaymentWebViewIntentData returnIntentData = new PaymentWebViewIntentData(paymentWebViewIntentData.getPaymentWebViewType(), str);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("ReturnPaymentWebViewData", returnIntentData);
        getActivity().setResult(ApplicationCommonData.INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY_COMPLETE, returnIntent);
        getActivity().finish();
    }

    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView view, View targetView, String tag) {
        // Only the BACK_BUTTON tag is acted on, returning the NONE code; tag must not be null.
        if (tag.equals("BACK_BUTTON")) {
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY_NONE);
        }
    }

    @Override
    public void onGoBack(PaymentWebViewFragment fragment, int resultCode) {
        // The result code comes from the fragment and is passed through as is.
        exitActivity(resultCode);
    }

    @Override
    public void onGoCompleteBack(PaymentWebViewFragment fragment, String data) {
        // The fragment's string is handed to doneActivity, which packs it into the reply extra.
        doneActivity(data);
    }
}
