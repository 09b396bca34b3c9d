/*
 * Hosts the product registration screen, showing a registration toolbar above a
 * ProductRegistrationFragment. Its registration data survives recreation through the
 * saved-instance bundle: onSaveInstanceState writes it under ProductRegistrationData, and
 * onActivityCreated reads it back before anything uses it. The toolbar title depends on the
 * registration type. Every exit path, whether a back press, the toolbar's BACK_BUTTON or the
 * fragment's onGoBack, finishes the activity through exitActivity with a result code and no
 * extras.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.ProductRegistrationIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeProductRegistration;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.ProductRegistrationFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

/**
 * This class serves as the listener for both the toolbar and the registration fragment.
 */
public class ProductRegistrationContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, ProductRegistrationFragment.ProductRegistrationFragmentListener {

    /**
     * The inflated view is cached so that onCreateView inflates the layout only once.
     */
    private View mainView = null;

    private GenericFragment attachedFragment = null;

    public interface ProductRegistrationContainerListener {
    }

    private ProductRegistrationContainerListener productRegistrationContainerListener = null;

    /**
     * The data is set by newInstance or restored from the saved bundle. onActivityCreated reads
     * its type unconditionally, so one of the two must supply a non-null value.
     */
    private ProductRegistrationIntentData productRegistrationIntentData = null;

    public ProductRegistrationContainer() {
    }

    public static ProductRegistrationContainer newInstance(ProductRegistrationIntentData productRegistrationIntentData, ProductRegistrationContainerListener productRegistrationContainerListener) {
        ProductRegistrationContainer container = new ProductRegistrationContainer();
        container.productRegistrationIntentData = productRegistrationIntentData;
        container.productRegistrationContainerListener = productRegistrationContainerListener;
        return container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On the first call the layout is inflated, and the application context is stored for
        // building the toolbar later.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.container_product_registration, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the framework recreates the container through the empty constructor, the fields
        // that newInstance sets are absent, so the bundle is the source of the data. A bundle
        // without the key yields null here.
        if(savedInstanceState!= null) {
            productRegistrationIntentData = (ProductRegistrationIntentData)savedInstanceState.getSerializable("ProductRegistrationData");
        }
        // Toolbar
        FrameLayout frameLayout = (FrameLayout) mainView.findViewById(R.id.container_product_registration_toolbar);
        String toolbarTitle = "";

        // The registration type chooses the toolbar title below.
        int type = this.productRegistrationIntentData.getProductRegistrationType();

        // The eight new-registration types share one title and EDIT gets the edit title. Any other
        // type leaves the title as the empty string set above.
        if (type == ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_HOME ||
                type == ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_USED_SELL ||
                type == ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_USED_BUY ||
                type == ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_OTC_SELL ||
                type == ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_OTC_BUY ||
                type == ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_GAME_SELL ||
                type == ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_GAME_BUY ||
                type == ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_RESELLER) {
            toolbarTitle = getString(R.string.product_registration_toolbar_title_registration);
        }
        else if (type == ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_EDIT) {
            toolbarTitle = getString(R.string.product_registration_toolbar_title_edit);
        }
        // The toolbar data uses fixed sizing and colour values with zero margins and padding, the
        // same as the other product containers.
        CommonComponentData common = new CommonComponentData(
                0,
                56,
                "#FFFFFF",
                new MarginDataType(0, 0, 0, 0),
                new PaddingDataType(0, 0, 0, 0));
        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_PRODUCT_REGISTRATION, common, toolbarTitle);
        // A registration-specific toolbar type is used, with this container receiving its button
        // taps.
        ComponentToolbarViewTypeProductRegistration componentToolbarView = new ComponentToolbarViewTypeProductRegistration(
                mContext,
                "ProductRegistrationToolbarView",
                ApplicationCommonData.COMPONENT_TOOLBAR_VIEW,
                componentToolbarViewData,
                this);
        frameLayout.addView(componentToolbarView);

        // Body
        String fragmentTag = "ProductRegistration";
        // The fragment gets the same registration data that may have just been restored, plus this
        // container as its listener for onGoBack.
        attachedFragment = ProductRegistrationFragment.newInstance(new FragmentViewItem(fragmentTag, "ProductRegistration"), true, productRegistrationIntentData, this);
        if (attachedFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // replace removes any fragment already in the body view first, and the transaction is
            // committed asynchronously.
            transaction.replace(R.id.container_product_registration_view, attachedFragment);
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
        // The fragment is notified first, and then the activity is finished with the registration
        // NONE code regardless of what the fragment did.
        if (attachedFragment != null) {
            attachedFragment.onBackPressed();
        }
        MMUtil.log("ProductRegistrationContainer - onBackPressed()");
        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY_NONE);
    }

    @Override
    public void onContainerSelected() {
        // Container selection is forwarded to the fragment as fragment selection.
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
     * This sets the given result code with an extras-free Intent, then finishes the hosting
     * activity.
     */
    private void exitActivity(int resultCode) {
        Intent intent = new Intent();
        getActivity().setResult(resultCode, intent);
        getActivity().finish();
    }

    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView view, View button, String tag) {
        // Only the BACK_BUTTON tag is handled, and it uses the same NONE code as a back press.
        if (tag.equals("BACK_BUTTON")) {
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY_NONE);
        }
    }

    @Override
    public void onGoBack(ProductRegistrationFragment fragment, int resultCode) {
        // The fragment supplies the result code that the activity returns to its caller.
        exitActivity(resultCode);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The data is written only when it is non-null. When it is skipped, the restore in
        // onActivityCreated reads null for this key.
        if(productRegistrationIntentData != null) {
            outState.putSerializable("ProductRegistrationData", productRegistrationIntentData);
        }
    }
}
