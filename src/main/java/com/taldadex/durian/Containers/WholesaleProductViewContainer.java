/*
 * Hosts the wholesale product detail screen. onActivityCreated adds a product toolbar whose option
 * buttons the fragment sets later, and places a WholesaleProductViewFragment in the content slot
 * through the child fragment manager. Toolbar taps go to onClickComponentToolbarButton, where back
 * exits, edit goes to the fragment and delete opens a confirmation InformationDialog. Deletion
 * runs only when onClickButton receives a confirm from that delete-typed dialog. The back key, the
 * toolbar back button and the fragment's onGoBack all finish the activity through exitActivity.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.ProductViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeGlobalProductView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Dialog.InformationDialog;
import com.taldadex.durian.Dialog.InformationDialogItem;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.ProductViewFragment;
import com.taldadex.durian.Fragments.WholesaleProductViewFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class WholesaleProductViewContainer extends GenericContainer implements
        ComponentToolbarView.ComponentToolbarViewListener, WholesaleProductViewFragment.ProductViewFragmentListener,
        InformationDialog.InformationDialogListener {

    // Views / Fragments
    private View mainView;
    /**
     * Created in onActivityCreated and null until then; selection and back forwarding check it.
     */
    private GenericFragment attachedFragment;
    /**
     * Kept as a field, unlike the other containers, because onToolbarViewOptionButtons changes the
     * toolbar's option buttons after creation.
     */
    private ComponentToolbarViewTypeGlobalProductView componentToolbarView;

    // Data
    private ProductViewIntentData productViewIntentData;

    // Listener
    public interface ProductViewContainerListener {

    }

    /**
     * Assigned by newInstance and may be null; this class never calls it.
     */
    private WholesaleProductViewContainer.ProductViewContainerListener productViewContainerListener = null;


    // Life-cycle methods
    public static WholesaleProductViewContainer newInstance(ProductViewIntentData productViewIntentData, WholesaleProductViewContainer.ProductViewContainerListener productViewContainerListener) {

        // Fields are set directly rather than through a Bundle, so onActivityCreated depends on
        // this factory for productViewIntentData.
        WholesaleProductViewContainer productViewContainer = new WholesaleProductViewContainer();
        productViewContainer.productViewIntentData = productViewIntentData;
        productViewContainer.productViewContainerListener = productViewContainerListener;
        return productViewContainer;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflates container_global_product_view once and reuses it; mContext comes from the
        // application context.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.container_global_product_view, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so mainView is set; the ids use the container_product_view
        // prefix.
        FrameLayout toolbarLayout = mainView.findViewById(R.id.container_product_view_toolbar);

        String toolbarTitle = getString(R.string.product_view_toolbar_title);

        // Same fixed toolbar style as the other containers: 0, 56, white and zero margins and
        // padding.
        CommonComponentData commonComponentData = new CommonComponentData(
                0,
                56,
                "#FFFFFF",
                new MarginDataType(0, 0, 0, 0),
                new PaddingDataType(0, 0, 0, 0)
        );

        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(
                ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_PRODUCT_VIEW,
                commonComponentData,
                toolbarTitle
        );

        // The toolbar is stored in componentToolbarView so later fragment callbacks can reach it,
        // and this container handles its taps.
        componentToolbarView = new ComponentToolbarViewTypeGlobalProductView(mContext, "ProductViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this);
        toolbarLayout.addView(componentToolbarView);

        // The fragment receives the product intent data and this container as listener for option
        // buttons and onGoBack.
        attachedFragment = WholesaleProductViewFragment.newInstance(new FragmentViewItem("ProductView", "ProductView"), true, productViewIntentData, this);
        if (attachedFragment != null) {

            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container_product_view_view, attachedFragment);
            fragmentTransaction.commit();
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

        // The fragment handles back first; the container then exits with the product-view NONE
        // code regardless.
        if (attachedFragment != null) {
            attachedFragment.onBackPressed();
        }

        MMUtil.log("ProductViewContainer - onBackPressed()");
        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_NONE);
    }

    @Override
    public void onContainerSelected() {
        // Passes the selection state on to the single child fragment.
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

    // Dialog Methods
    private void showInformationDialog(int dialogType, String mainMessage, String subMessage) {

        // The dialog item records the dialog type, so onClickButton can tell which dialog a button
        // press came from.
        InformationDialog informationDialog = InformationDialog.newInstance(new InformationDialogItem(
                dialogType,
                mainMessage,
                subMessage
        ), this);
        // Shown on the child fragment manager with this container as listener, so presses arrive
        // at onClickButton.
        informationDialog.show(getChildFragmentManager(), "InformationDialog");
    }

    // Activity Methods
    private void exitActivity(int exitCode) {

        // The Intent has no extras, so the caller gets only the code; the activity must still be
        // attached here.
        Intent resultIntent = new Intent();
        getActivity().setResult(exitCode, resultIntent);
        getActivity().finish();
    }

    // ComponentToolbarViewListener Methods
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View view, String buttonTag) {

        // The tags BACK_BUTTON, EDIT_BUTTON and DELETE_BUTTON are handled, and any other tag is
        // ignored.
        if (buttonTag.equals("BACK_BUTTON")) {
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_NONE);
        } else if (buttonTag.equals("EDIT_BUTTON")) {
            ((ProductViewFragment)attachedFragment).editProduct();
        } else if (buttonTag.equals("DELETE_BUTTON")) {
            // Delete does not happen here; it waits for the user's confirmation in the dialog,
            // handled in onClickButton.
            showInformationDialog(
                    ApplicationCommonData.DIALOG_TYPE_PRODUCT_VIEW_DELETE,
                    getString(R.string.dialog_message_product_delete_title),
                    getString(R.string.dialog_message_product_delete_contents)
            );
        }
    }

    // ProductViewFragmentListener Methods
    @Override
    public void onToolbarViewOptionButtons(WholesaleProductViewFragment productViewFragment, int firstButtonType, int secondButtonType) {

        // componentToolbarView is assigned in onActivityCreated, so this callback must come after
        // that.
        componentToolbarView.setOptionButtons(firstButtonType, secondButtonType);
    }

    @Override
    public void onGoBack(WholesaleProductViewFragment productViewFragment, int result) {

        // The fragment's result code is passed through unchanged as the activity result.
        exitActivity(result);
    }

    // InformationDialogListener Methods
    @Override
    public void onClickButton(InformationDialog informationDialog, InformationDialogItem informationDialogItem, int buttonType) {

        // The dialog closes for every button before the press is checked.
        informationDialog.CancelDialog();

        // Button type 1 confirms the product deletion dialog
        if (buttonType == 1) {

            // A null item cannot carry a dialog type, so nothing further happens for it.
            if (informationDialogItem != null) {

                // The type check keeps a confirm press from another dialog type from deleting the
                // product.
                if (informationDialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_PRODUCT_VIEW_DELETE) {
                    ((ProductViewFragment)attachedFragment).deleteProduct();
                }
            }
        }
    }
}
