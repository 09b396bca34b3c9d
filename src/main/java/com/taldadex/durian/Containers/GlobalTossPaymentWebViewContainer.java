/*
 * Runs a payment web view screen: a toolbar, titled according to the payment type, above a
 * GlobalTossPaymentWebViewFragment. Both are built in onActivityCreated inside the root layout
 * that onCreateView inflates and caches. The fragment reports back through two callbacks. onGoBack
 * finishes the host activity with a plain result code. onGoCompleteBack finishes it with the
 * COMPLETE code and a PaymentWebViewIntentData holding the original type and the returned URL. The
 * toolbar back button finishes with the NONE code, while a back press is only forwarded to the
 * fragment and logged; in this class it does not close the activity.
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
import com.taldadex.durian.Fragments.GlobalTossPaymentWebViewFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class GlobalTossPaymentWebViewContainer
        extends GenericContainer
        implements
        GlobalTossPaymentWebViewFragment.PaymentWebViewFragmentListener
        , ComponentToolbarView.ComponentToolbarViewListener
{

    public interface PaymentWebViewContainerListener
    {
    }

    /**
     * Root view, inflated once and then reused; onActivityCreated finds the toolbar slot in it.
     */
    private View mainView;

    private PaymentWebViewIntentData paymentWebViewIntentData;
    /**
     * The single child fragment, null until onActivityCreated assigns it; the selection and back
     * handlers check it for null.
     */
    private GenericFragment attachedFragment;
    private PaymentWebViewContainerListener paymentWebViewContainerListener = null;

    /**
     * Stores the intent data and listener directly in fields; onActivityCreated and doneActivity
     * both read the intent data, so it must be non-null.
     */
    public static GlobalTossPaymentWebViewContainer newInstance(
            PaymentWebViewIntentData paymentWebViewIntentData, PaymentWebViewContainerListener listener)
    {
        GlobalTossPaymentWebViewContainer paymentWebViewContainer = new GlobalTossPaymentWebViewContainer();

        paymentWebViewContainer.paymentWebViewIntentData = paymentWebViewIntentData;
        paymentWebViewContainer.paymentWebViewContainerListener = listener;

        return paymentWebViewContainer;
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    } // end onCreate(Bundle savedInstanceState)

    public View onCreateView
            (
                    LayoutInflater inflater,
                    ViewGroup container,
                    Bundle savedInstanceState
            )
    {
        // The layout is inflated only on the first call, which also sets mContext to the
        // application context used to build the toolbar.
        if (mainView == null)
        {
            mainView = inflater.inflate(R.layout.container_global_payment_web_view, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        FrameLayout container_payment_web_view_toolbar = (FrameLayout) mainView.findViewById(R.id.container_payment_web_view_toolbar);

        // The payment type picks the title: PRODUCT_ORDER and TRANSACTION_PURCHASE both use the
        // payment title resource, and any other type leaves the title as an empty string.
        int paymentWebViewType = this.paymentWebViewIntentData.getPaymentWebViewType();
        String toolbarTitle = "";
        if (paymentWebViewType == ApplicationCommonData.PAYMENT_WEB_VIEW_TYPE_PRODUCT_ORDER)
        {
            toolbarTitle = getString(R.string.payment_web_view_toolbar_title);
        } // end of if (paymentWebViewType == 1011)
        else if  (paymentWebViewType == ApplicationCommonData.PAYMENT_WEB_VIEW_TYPE_TRANSACTION_PURCHASE)
        {
            toolbarTitle = getString(R.string.payment_web_view_toolbar_title);
        }

        CommonComponentData componentToolbarViewCommon =
                new CommonComponentData(
                        0
                        , 56
                        , "#FFFFFF"

                        , new MarginDataType(0, 0, 0, 0)
                        , new PaddingDataType(0, 0, 0, 0)
                );

        ComponentToolbarViewData componentToolbarViewData =
                new ComponentToolbarViewData(
                        ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_PAYMENT_WEB_VIEW
                        , componentToolbarViewCommon
                        , toolbarTitle
                )
                ;

        // The toolbar is kept only in a local variable because no later callback here needs to
        // reach it.
        ComponentToolbarViewTypePaymentWebView componentToolbarView = new ComponentToolbarViewTypePaymentWebView(
                mContext
                , "PaymentWebViewToolbarView"
                , ApplicationCommonData.COMPONENT_TOOLBAR_VIEW
                , componentToolbarViewData
                , this
        );
        container_payment_web_view_toolbar.addView(componentToolbarView);

        // Passing this container as the listener routes the fragment's onGoBack and
        // onGoCompleteBack here.
        attachedFragment = GlobalTossPaymentWebViewFragment.newInstance(
                new FragmentViewItem("PaymentWebView", "PaymentWebView")
                , true
                ,paymentWebViewIntentData
                , this
        );

        if (attachedFragment != null)
        {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            // replace leaves only this fragment in the web view slot; commit schedules the change
            // rather than running it at once.
            fragmentTransaction.replace(R.id.container_payment_web_view_view, attachedFragment);
            fragmentTransaction.commit();
        } // end of if (attachedFragment != null)
    } // end of public void onActivityCreated(Bundle savedInstanceState)

    public void onDestroyView()
    {
        super.onDestroyView();
        attachedFragment.onDestroyView();
    } // end of public void onDestroyView()

    public void onDestroy()
    {
        super.onDestroy();
    } // end of public void onDestroy()

    public void onBackPressed()
    {
        // Unlike the other handlers, this forwards the back press and logs it without calling
        // exitActivity, so leaving the screen depends on the fragment or the toolbar.
        GenericFragment focusedFragment = attachedFragment;

        if (focusedFragment != null)
        {
            focusedFragment.onBackPressed();
        } // end of if (focusedFragment != null)

        MMUtil.log("PaymentWebViewContainer - onBackPressed()");
    } // end of public void onBackPressed()

    public void onContainerSelected()
    {
        GenericFragment focusedFragment = attachedFragment;

        if (focusedFragment != null)
        {
            focusedFragment.onFragmentSelected();
        } // end of if (focusedFragment != null)
    } // end of public void onContainerSelected()

    public void onContainerDeselected()
    {
        GenericFragment focusedFragment = attachedFragment;

        if (focusedFragment != null)
        {
            focusedFragment.onFragmentDeselected();
        } // end of if (focusedFragment != null)
    } // end of public void onContainerDeselected()

    private void exitActivity(int resultCode)
    {
        // The Intent has no extras, so this path returns only the result code.
        Intent intent = new Intent();
        getActivity().setResult(resultCode, intent);
        getActivity().finish();
    } // end of private void exitActivity(int resultCode)

    private void doneActivity(String url)
    {
        // Combines the type this screen was opened with and the URL the fragment reported. For a
        // product-order screen, the caller gets the PRODUCT_ORDER type back together with that
        // URL.
        PaymentWebViewIntentData pHomeIntent = new PaymentWebViewIntentData(
                paymentWebViewIntentData.getPaymentWebViewType(),
                url
        );

        Intent intent = new Intent();
        // The caller must read the result under this exact key; it arrives with the COMPLETE
        // result code.
        intent.putExtra("ReturnPaymentWebViewData", pHomeIntent);
        getActivity().setResult(ApplicationCommonData.INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY_COMPLETE, intent);
        getActivity().finish();
    } // end of private void doneActivity(String url)

    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View clickedView, String tag)
    {
        // Only BACK_BUTTON is handled, closing with the NONE code; any other tag is ignored.
        if(tag.equals("BACK_BUTTON"))
        {
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY_NONE);
        } // end of if(tag.equals("BACK_BUTTON"))
    } // end of public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View clickedView, String tag)

    @Override
    public void onGoBack(GlobalTossPaymentWebViewFragment targetFragment, int resultCode)
    {
        // The fragment supplies the result code and no data is attached.
        exitActivity(resultCode);
    } // end of public void onGoBack(GlobalTossPaymentWebViewFragment targetFragment, int resultCode)

    @Override
    public void onGoCompleteBack(GlobalTossPaymentWebViewFragment targetFragment, String url)
    {
        // The fragment's completion URL is passed through unchanged into the returned intent data.
        doneActivity(url);
    } // end of public void onGoCompleteBack(GlobalTossPaymentWebViewFragment targetFragment, String url)
}
