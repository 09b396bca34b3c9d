/*
 * Hosts the order screen for a list of global products, showing a product-order toolbar above a
 * ProductGlobalOrderFragment and turning their callbacks into the hosting activity's result.
 * newInstance stores the order list and the listener, and onCreateView inflates the layout once.
 * onActivityCreated then builds the toolbar and commits the fragment, so it relies on the view
 * from onCreateView. A back press, the toolbar's BACK_BUTTON and the fragment's onGoBack all
 * finish the activity with a plain result code. onGoCompleteBack instead finishes it with the
 * COMPLETE code and a ReturnProductOrderIntentData extra holding the QR code value.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.GlobalProductOrderIntentData;
import com.taldadex.durian.Activities.IntentData.ReturnProductOrderIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeProductOrder;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.ProductGlobalOrderFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

import java.util.ArrayList;

/**
 * The class is the listener for both the toolbar and the fragment, so button taps and fragment
 * navigation requests arrive here and end in exitActivity or doneActivity.
 */
public class ProductGlobalOrderContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, ProductGlobalOrderFragment.ProductGlobalOrderFragmentListener {

    /**
     * The inflated root is cached, so later onCreateView calls return this same view instead of
     * inflating a new one.
     */
    private View mainView = null;

    /**
     * This is the single body fragment, and the lifecycle, selection and back events are passed on
     * to it.
     */
    private GenericFragment attachedFragment = null;

    public interface ProductGlobalOrderContainerListener {
    }

    private ProductGlobalOrderContainerListener productGlobalOrderContainerListener = null;

    /**
     * The orders are set only by newInstance and handed unchanged to the fragment. This class does
     * not put them in the saved-instance bundle.
     */
    private ArrayList<GlobalProductOrderIntentData> productOrderIntentData = null;

    public ProductGlobalOrderContainer() {
    }

    /**
     * The factory sets the fields directly rather than through fragment arguments, so the values
     * exist only on this instance.
     */
    public static ProductGlobalOrderContainer newInstance(ArrayList<GlobalProductOrderIntentData> productOrderIntentData, ProductGlobalOrderContainerListener productGlobalOrderContainerListener) {
        ProductGlobalOrderContainer container = new ProductGlobalOrderContainer();
        container.productOrderIntentData = productOrderIntentData;
        container.productGlobalOrderContainerListener = productGlobalOrderContainerListener;
        return container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation happens only on the first call. The application context is captured here
        // because the toolbar built in onActivityCreated is constructed with mContext.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.container_global_product_order, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Toolbar
        FrameLayout frameLayout = (FrameLayout) mainView.findViewById(R.id.container_product_order_toolbar);

        String toolbarTitle = getString(R.string.product_order_toolbar_title);
        // The toolbar data uses fixed sizing and colour values with zero margins and padding, the
        // same values the other product containers here use.
        CommonComponentData common = new CommonComponentData(
                0,
                56,
                "#FFFFFF",
                new MarginDataType(0, 0, 0, 0),
                new PaddingDataType(0, 0, 0, 0));
        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_PRODUCT_ORDER, common, toolbarTitle);
        // Passing this as the listener routes toolbar taps to onClickComponentToolbarButton.
        ComponentToolbarViewTypeProductOrder componentToolbarView = new ComponentToolbarViewTypeProductOrder(
                mContext,
                "ProductOrderToolbarView",
                ApplicationCommonData.COMPONENT_TOOLBAR_VIEW,
                componentToolbarViewData,
                this);
        frameLayout.addView(componentToolbarView);

        // Body
        String fragmentTag = "ProductOrder";
        // The fragment gets the order list and this container as its listener, which is how
        // onGoBack and onGoCompleteBack reach this class.
        attachedFragment = ProductGlobalOrderFragment.newInstance(new FragmentViewItem(fragmentTag, "ProductOrder"), true, productOrderIntentData, this);
        if (attachedFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // replace removes any fragment already in the body view before adding this one, and
            // commit schedules the change rather than running it at once.
            transaction.replace(R.id.container_product_order_view, attachedFragment);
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

    @Override
    public void onBackPressed() {
        // The fragment hears about the back press first, and the activity is then finished with
        // the NONE code whatever the fragment did.
        if (attachedFragment != null) {
            attachedFragment.onBackPressed();
        }
        MMUtil.log("ProductOrderContainer - onBackPressed()");
        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_NONE);
    }

    @Override
    public void onContainerSelected() {
        // Selection changes of the container are mirrored onto the fragment.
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
     * This finishes the hosting activity with the given code and an Intent that carries no extras.
     */
    private void exitActivity(int resultCode) {
        Intent intent = new Intent();
        getActivity().setResult(resultCode, intent);
        getActivity().finish();
    }

    /**
     * The completion result always reports the global product view order type, paired with the QR
     * code value from the fragment. It is stored under the key ReturnProductOrderData and returned
     * with the COMPLETE request code.
     */
    private void doneActivity(String qrCodeValue, int type) {
        ReturnProductOrderIntentData returnProductOrderIntentData = new ReturnProductOrderIntentData(
                ApplicationCommonData.PRODUCT_ORDER_TYPE_GLOBAL_PRODUCT_VIEW,
                qrCodeValue);
        Intent intent = new Intent();
        intent.putExtra("ReturnProductOrderData", returnProductOrderIntentData);
        getActivity().setResult(ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_COMPLETE, intent);
        getActivity().finish();
    }

    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView view, View button, String tag) {
        // Only the tag BACK_BUTTON is acted on, and any other tag is ignored.
        if (tag.equals("BACK_BUTTON")) {
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_NONE);
        }
    }

    @Override
    public void onGoBack(ProductGlobalOrderFragment fragment, int resultCode) {
        // The fragment chooses the result code that the activity hands back to its caller.
        exitActivity(resultCode);
    }

    @Override
    public void onGoCompleteBack(ProductGlobalOrderFragment fragment, String qrCodeValue, int mode) {
        doneActivity(qrCodeValue, mode);
    }
}
