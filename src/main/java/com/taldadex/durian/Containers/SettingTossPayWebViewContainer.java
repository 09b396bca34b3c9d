/*
 * Shows a payment web page as a titled toolbar over a SettingTossPayWebViewFragment inside the
 * host activity. onActivityCreated builds the toolbar and puts the fragment into its frame,
 * passing along the web-view intent data. Only two paths finish the activity here: the toolbar
 * back button, which uses the payment web view's NONE code, and the fragment's onGoBack, which
 * supplies its own code. The system back key is forwarded to the fragment and logged but does not
 * finish the activity itself.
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

import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypePaymentWebView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.SettingTossPayWebViewFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class SettingTossPayWebViewContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, SettingTossPayWebViewFragment.PaymentWebViewFragmentListener {

    /**
     * Cached on the first onCreateView so the layout is inflated once per instance.
     */
    private View mainView = null;
    /**
     * Set only by newInstance and passed unchanged to the child fragment.
     */
    private WebViewIntentData paymentWebViewIntentData      = null;

    /**
     * Created in onActivityCreated; back, selection and destroy-view events are forwarded to it.
     */
    private GenericFragment attachedFragment = null;

    private PaymentWebViewContainerListener paymentWebViewContainerListener = null;

    public interface PaymentWebViewContainerListener {
    }

    /**
     * Stores the web-view intent data and listener on a new container for use when the view is
     * built.
     */
    public static SettingTossPayWebViewContainer newInstance(WebViewIntentData paymentWebViewIntentData, PaymentWebViewContainerListener listener ) {

        SettingTossPayWebViewContainer container = new SettingTossPayWebViewContainer();
        container.paymentWebViewIntentData = paymentWebViewIntentData;
        container.paymentWebViewContainerListener = listener;

        return container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Later calls return the cached view; mContext is the application context.
        if( mainView == null ) {

            // Inflate the layout for this fragment
            mainView = inflater.inflate(R.layout.container_global_payment_web_view, container, false);

            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        FrameLayout toolbarLayout = (FrameLayout)mainView.findViewById(R.id.container_payment_web_view_toolbar);

        // The title is always the fixed string resource, whatever the intent data holds.
        String title = getString(R.string.toss_pay_view_toolbar_title);

        MarginDataType margin = new MarginDataType(0, 0, 0, 0);
        PaddingDataType padding = new PaddingDataType(0, 0, 0, 0);

        CommonComponentData commonComponentData = new CommonComponentData(0, 56, "#FFFFFF", margin, padding);
        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_PAYMENT_WEB_VIEW, commonComponentData, title);

        // This container listens for the toolbar's clicks; the toolbar is local, so it is reached
        // afterwards only through that callback.
        ComponentToolbarViewTypePaymentWebView componentToolbarView = new ComponentToolbarViewTypePaymentWebView(mContext, "PaymentWebViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this);
        toolbarLayout.addView(componentToolbarView);

        // With this as the fragment's listener, its onGoBack calls arrive here.
        attachedFragment = SettingTossPayWebViewFragment.newInstance(new FragmentViewItem("PaymentWebView", "PaymentWebView"), true, paymentWebViewIntentData, this);

        if( attachedFragment != null ) {

            // The child manager scopes the fragment to this container; replace clears the frame,
            // and commit schedules the change.
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container_payment_web_view_view, attachedFragment);
            transaction.commit();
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

    /**
     * Unlike the toolbar back button, this only lets the fragment handle the key and logs it, so
     * leaving depends on the fragment later calling onGoBack.
     */
    @Override
    public void onBackPressed() {

        if( attachedFragment != null ) attachedFragment.onBackPressed();

        MMUtil.log( "PaymentWebViewContainer - onBackPressed()" );
    }

    @Override
    public void onContainerSelected() {

        if( attachedFragment != null ) attachedFragment.onFragmentSelected();
    }

    @Override
    public void onContainerDeselected() {

        if( attachedFragment != null ) attachedFragment.onFragmentDeselected();
    }

    /**
     * An Intent with no extras is set as the result, so the caller receives only the code.
     */
    private void exitActivity( int resultCode ) {

        Intent intent = new Intent();
        getActivity().setResult( resultCode, intent);
        getActivity().finish();
    }

    /**
     * Only "BACK_BUTTON" is handled; it finishes with the payment web view's NONE code.
     */
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View view, String action) {

        if( action.equals("BACK_BUTTON") ) {

            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY_NONE);
        }
    }

    /**
     * The fragment's exit status is used directly as the activity's result code.
     */
    @Override
    public void onGoBack(SettingTossPayWebViewFragment fragment, int exitStatus) {

        exitActivity(exitStatus);
    }

}
