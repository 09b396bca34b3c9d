/*
 * Hosts the order screen for a single product, showing a product-order toolbar above a
 * ProductOrderFragment built from one ProductOrderIntentData. The container turns the callbacks of
 * both into the hosting activity's result. Setup follows the global order container: newInstance
 * stores the data, onCreateView inflates once, and onActivityCreated builds the toolbar and
 * commits the fragment. Here, though, the toolbar title and the order type sent back on completion
 * both come from the product order type in the intent data.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.ProductOrderIntentData;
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
import com.taldadex.durian.Fragments.ProductOrderFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

/**
 * Toolbar taps and fragment callbacks both land in this class, and each exit path finishes the
 * activity through exitActivity or doneActivity.
 */
public class ProductOrderContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, ProductOrderFragment.ProductOrderFragmentListener {

    /**
     * The inflated root is cached, so a repeated onCreateView returns the same view without
     * inflating again.
     */
    private View mainView = null;

    private GenericFragment attachedFragment = null;

    public interface ProductOrderContainerListener {
    }

    private ProductOrderContainerListener productOrderContainerListener = null;

    /**
     * This is set only through newInstance and is read in onActivityCreated and doneActivity, so
     * it must be non-null before either runs.
     */
    private ProductOrderIntentData productOrderIntentData = null;

    public ProductOrderContainer() {
    }

    public static ProductOrderContainer newInstance(ProductOrderIntentData productOrderIntentData, ProductOrderContainerListener productOrderContainerListener) {
        ProductOrderContainer container = new ProductOrderContainer();
        container.productOrderIntentData = productOrderIntentData;
        container.productOrderContainerListener = productOrderContainerListener;
        return container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only once. The application context stored here is what the
        // toolbar is constructed with in onActivityCreated.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.container_product_order, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Toolbar
        FrameLayout frameLayout = (FrameLayout) mainView.findViewById(R.id.container_product_order_toolbar);
        // The title starts empty, so a type other than the two checked below leaves the toolbar
        // untitled.
        String toolbarTitle = "";

        int type = this.productOrderIntentData.getProductOrderType();

        // The product view type and the mall product view type both get the same title string.
        if (type == ApplicationCommonData.PRODUCT_ORDER_TYPE_PRODUCT_VIEW) {
            toolbarTitle = getString(R.string.product_order_toolbar_title);
        }
        else if (type == ApplicationCommonData.PRODUCT_ORDER_TYPE_MALL_PRODUCT_VIEW) {
            toolbarTitle = getString(R.string.product_order_toolbar_title);
        }
        // The toolbar data uses fixed sizing and colour values with zero margins and padding.
        CommonComponentData common = new CommonComponentData(
                0,
                56,
                "#FFFFFF",
                new MarginDataType(0, 0, 0, 0),
                new PaddingDataType(0, 0, 0, 0));
        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_PRODUCT_ORDER, common, toolbarTitle);
        // With this container as the listener, the toolbar's button taps come back to
        // onClickComponentToolbarButton.
        ComponentToolbarViewTypeProductOrder componentToolbarView = new ComponentToolbarViewTypeProductOrder(
                mContext,
                "ProductOrderToolbarView",
                ApplicationCommonData.COMPONENT_TOOLBAR_VIEW,
                componentToolbarViewData,
                this);
        frameLayout.addView(componentToolbarView);

        // Body
        String fragmentTag = "ProductOrder";
        // The whole intent data object goes to the fragment along with this container as its
        // listener, which is how onGoBack and onGoCompleteBack are reached.
        attachedFragment = ProductOrderFragment.newInstance(new FragmentViewItem(fragmentTag, "ProductOrder"), true, productOrderIntentData, this);
        if (attachedFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // replace swaps out any fragment already in the body view, and commit only schedules
            // the transaction.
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
        // The fragment sees the back press first, then the activity always finishes with the order
        // NONE code.
        if (attachedFragment != null) {
            attachedFragment.onBackPressed();
        }
        MMUtil.log("ProductOrderContainer - onBackPressed()");
        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_NONE);
    }

    @Override
    public void onContainerSelected() {
        // Selection state of the container is forwarded to the body fragment when one exists.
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
     * This finishes the activity with the given code and an empty Intent, so the caller gets no
     * extras.
     */
    private void exitActivity(int resultCode) {
        Intent intent = new Intent();
        getActivity().setResult(resultCode, intent);
        getActivity().finish();
    }

    /**
     * The result echoes the type the screen was opened with. For example, a launch with
     * PRODUCT_ORDER_TYPE_MALL_PRODUCT_VIEW reports that same type back together with the QR code
     * value, under the key ReturnProductOrderData.
     */
    private void doneActivity(String qrCodeValue, int type) {
        ReturnProductOrderIntentData returnProductOrderIntentData = new ReturnProductOrderIntentData(
                productOrderIntentData.getProductOrderType(),
                qrCodeValue);
        Intent intent = new Intent();
        intent.putExtra("ReturnProductOrderData", returnProductOrderIntentData);
        getActivity().setResult(ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_COMPLETE, intent);
        getActivity().finish();
    }

    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView view, View button, String tag) {
        // Only BACK_BUTTON is handled here, and other toolbar tags do nothing.
        if (tag.equals("BACK_BUTTON")) {
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_NONE);
        }
    }

    @Override
    public void onGoBack(ProductOrderFragment fragment, int resultCode) {
        // The fragment decides the result code that is returned to the calling activity.
        exitActivity(resultCode);
    }

    @Override
    public void onGoCompleteBack(ProductOrderFragment fragment, String qrCodeValue, int mode) {
        doneActivity(qrCodeValue, mode);
    }
}
