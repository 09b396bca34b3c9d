/*
 * Hosts the product detail screen, showing a product-view toolbar that handles back, edit and
 * delete taps above a ProductViewFragment that carries out edits and deletions. The toolbar is
 * kept in a field so the fragment can later set its option buttons through
 * onToolbarViewOptionButtons. Edit taps go straight to the fragment. Delete taps first open an
 * InformationDialog and reach the fragment's deleteProduct only through onClickButton. Setup
 * matches the other product containers: onCreateView inflates once, then onActivityCreated builds
 * the toolbar and commits the fragment.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.ProductViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeProductView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Dialog.InformationDialog;
import com.taldadex.durian.Dialog.InformationDialogItem;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.ProductViewFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

/**
 * The class listens to three sources at once: the toolbar, the fragment and the confirmation
 * dialog.
 */
public class ProductViewContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, ProductViewFragment.ProductViewFragmentListener, InformationDialog.InformationDialogListener {

    private View mainView = null;

    private GenericFragment attachedFragment = null;

    public interface ProductViewContainerListener {
    }

    private ProductViewContainerListener productViewContainerListener = null;

    /**
     * This is set by newInstance and passed to the fragment unchanged.
     */
    private ProductViewIntentData productViewIntentData = null;

    /**
     * The toolbar is kept so onToolbarViewOptionButtons can update it. It is null until
     * onActivityCreated runs, so that callback has to arrive after setup.
     */
    private ComponentToolbarViewTypeProductView componentToolbarView = null;

    public ProductViewContainer() {
    }

    public static ProductViewContainer newInstance(ProductViewIntentData productViewIntentData, ProductViewContainerListener productViewContainerListener) {
        ProductViewContainer container = new ProductViewContainer();
        container.productViewIntentData = productViewIntentData;
        container.productViewContainerListener = productViewContainerListener;
        return container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only on the first call, and the application context is captured
        // for the toolbar constructor.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.container_product_view, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Toolbar
        FrameLayout frameLayout = (FrameLayout) mainView.findViewById(R.id.container_product_view_toolbar);

        String toolbarTitle = getString(R.string.product_view_toolbar_title);

        // The toolbar data uses fixed sizing and colour values with zero margins and padding.
        CommonComponentData common = new CommonComponentData(
                0,
                56,
                "#FFFFFF",
                new MarginDataType(0, 0, 0, 0),
                new PaddingDataType(0, 0, 0, 0));
        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_PRODUCT_VIEW, common, toolbarTitle);
        // The toolbar is built with this container as its listener and is stored in the field, not
        // a local, so it can be changed later.
        componentToolbarView = new ComponentToolbarViewTypeProductView(
                mContext,
                "ProductViewToolbarView",
                ApplicationCommonData.COMPONENT_TOOLBAR_VIEW,
                componentToolbarViewData,
                this);
        frameLayout.addView(componentToolbarView);

        // Body
        String fragmentTag = "ProductView";
        // The fragment receives the view data and this container, which connects
        // onToolbarViewOptionButtons and onGoBack.
        attachedFragment = ProductViewFragment.newInstance(new FragmentViewItem(fragmentTag, "ProductView"), true, productViewIntentData, this);
        if (attachedFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // replace clears any previous fragment in the body view, and commit schedules the
            // change.
            transaction.replace(R.id.container_product_view_view, attachedFragment);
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
        // The fragment is told first, and then the activity finishes with the product view NONE
        // code.
        if (attachedFragment != null) {
            attachedFragment.onBackPressed();
        }
        MMUtil.log("ProductViewContainer - onBackPressed()");
        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_NONE);
    }

    @Override
    public void onContainerSelected() {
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
     * The dialog is shown with this container as its listener, so its button tap returns to
     * onClickButton with the same item and dialog type.
     */
    private void showInformationDialog(int dialogType, String title, String contents) {
        InformationDialogItem item = new InformationDialogItem(
                dialogType,
                title,
                contents);
        InformationDialog informationDialog = InformationDialog.newInstance(
                item,
                this);
        informationDialog.show(getChildFragmentManager(), "InformationDialog");
    }

    /**
     * This finishes the activity with the given result code and an Intent without extras.
     */
    private void exitActivity(int resultCode) {
        Intent intent = new Intent();
        getActivity().setResult(resultCode, intent);
        getActivity().finish();
    }

    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView view, View button, String tag) {
        // The edit and delete branches cast attachedFragment, relying on it having been made by
        // ProductViewFragment.newInstance in onActivityCreated.
        if (tag.equals("BACK_BUTTON")) {
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_NONE);
        }
        else if (tag.equals("EDIT_BUTTON")) {
            ((ProductViewFragment)attachedFragment).editProduct();
        }
        else if (tag.equals("DELETE_BUTTON")) {
            // Nothing is deleted at this point. The dialog type marks the request so onClickButton
            // can recognise it later.
            showInformationDialog(
                    ApplicationCommonData.DIALOG_TYPE_PRODUCT_VIEW_DELETE,
                    getString(R.string.dialog_message_product_delete_title),
                    getString(R.string.dialog_message_product_delete_contents));
        }
    }

    @Override
    public void onToolbarViewOptionButtons(ProductViewFragment fragment, int firstOption, int secondOption) {
        // The fragment decides which two option values to show, and the toolbar applies them as
        // given.
        componentToolbarView.setOptionButtons(firstOption, secondOption);
    }

    @Override
    public void onGoBack(ProductViewFragment fragment, int resultCode) {
        exitActivity(resultCode);
    }

    @Override
    public void onClickButton(InformationDialog dialog, InformationDialogItem item, int whichButton) {
        // The dialog is closed on every button before any action is chosen.
        dialog.CancelDialog();

        // Only whichButton 1 together with a delete-type item leads to deleteProduct. Any other
        // button, a null item or another dialog type just closes the dialog.
        if (whichButton == 1) {
            if (item != null) {
                if (item.getDialogType() == ApplicationCommonData.DIALOG_TYPE_PRODUCT_VIEW_DELETE) {
                    ((ProductViewFragment)attachedFragment).deleteProduct();
                }
            }
        }
    }
}
