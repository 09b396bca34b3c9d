/*
 * Hosts the global product view, with a product toolbar offering back, edit and delete buttons and
 * a GlobalProductViewFragment below that receives the ProductViewIntentData from newInstance.
 * Toolbar presses are routed here. Back finishes with the NONE code, edit goes straight to the
 * fragment, and delete first opens an InformationDialog whose confirm button then asks the
 * fragment to delete. The fragment, in turn, chooses which toolbar option buttons show through
 * onToolbarViewOptionButtons. It can also end the screen with its own result code through
 * onGoBack.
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
import com.taldadex.durian.Fragments.GlobalProductViewFragment;
import com.taldadex.durian.Fragments.ProductViewFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class GlobalProductViewContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener,
        GlobalProductViewFragment.ProductViewFragmentListener, InformationDialog.InformationDialogListener {

    private View                mainView;

    private GenericFragment attachedFragment;
    /**
     * Set only by newInstance and handed to the fragment unchanged in onActivityCreated.
     */
    private ProductViewIntentData productViewIntentData;
    /**
     * Kept so that onToolbarViewOptionButtons can change the toolbar's buttons after creation. It
     * stays null until onActivityCreated has run.
     */
    private ComponentToolbarViewTypeGlobalProductView componentToolbarView;

    // > Activity Listener & Interface
    public interface ProductViewContainerListener {

    }
    private ProductViewContainerListener productViewContainerListener = null;
    // < Activity Listener & Interface


    // > Initialize Method
    public static GlobalProductViewContainer newInstance(ProductViewIntentData productViewData, ProductViewContainerListener Listener) {
        GlobalProductViewContainer fragment = new GlobalProductViewContainer();
        fragment.productViewIntentData = productViewData;
        fragment.productViewContainerListener = Listener;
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
            // Inflated only on the first call; later onCreateView calls return the cached view.
            mainView = inflater.inflate(R.layout.container_global_product_view, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // > Toolbar
        FrameLayout toolbarView = (FrameLayout) mainView.findViewById(R.id.container_product_view_toolbar);
        String compoTitle = getString(R.string.product_view_toolbar_title);

        CommonComponentData commonComponentData = new CommonComponentData(0, 56,
                "#FFFFFF", new MarginDataType(0,0,0,0), new PaddingDataType(0,0,0,0));

        ComponentToolbarViewData componentData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_PRODUCT_VIEW,
                                                                                commonComponentData, compoTitle);


        // This container is the toolbar's listener, so every button press reaches
        // onClickComponentToolbarButton.
        componentToolbarView = new ComponentToolbarViewTypeGlobalProductView(mContext, "ProductViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentData, this);
        toolbarView.addView(componentToolbarView);
        // < Toolbar

        attachedFragment = GlobalProductViewFragment.newInstance(new FragmentViewItem("ProductView", "ProductView"), true, productViewIntentData, this);
        // Swaps a new fragment into the child container with replace and registers this container
        // for its callbacks.
        if (attachedFragment != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container_product_view_view, attachedFragment);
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

        MMUtil.log("ProductViewContainer - onBackPressed()");

        // After the fragment handles the press, the system back key always finishes with the NONE
        // code, the same code the toolbar back button uses.
        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_NONE);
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


    // > Dialog
    private void showInformationDialog(int dialogType, String title, String contents) {
        // The dialog is shown through the child fragment manager with this container as its
        // listener. The pressed button therefore comes back to onClickButton along with the
        // dialogType passed here.
        InformationDialog.newInstance(new InformationDialogItem(dialogType, title, contents), this).show(getChildFragmentManager(), "InformationDialog");
    }
    // < Dialog

    // > Activity Move & Interface Method
    private void exitActivity(int resultCode) {
        Intent intent = new Intent();
        getActivity().setResult(resultCode, intent);
        getActivity().finish();
    }
    // < Activity Move & Interface Method

    // > Listener & Event Method
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView view, View buttonView, String tag) {
        // Each tag string must match what the toolbar reports, and any other tag is ignored.
        if (tag.equals("BACK_BUTTON")) {
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_NONE);

        } else if (tag.equals("EDIT_BUTTON")) {
            ((ProductViewFragment)attachedFragment).editProduct();

        } else if (tag.equals("DELETE_BUTTON")) {
            // Delete is not carried out here. It waits for the user to confirm in the dialog, and
            // onClickButton recognises the answer by the DIALOG_TYPE_PRODUCT_VIEW_DELETE type.
            showInformationDialog(ApplicationCommonData.DIALOG_TYPE_PRODUCT_VIEW_DELETE, getString(R.string.dialog_message_product_delete_title)
                    , getString(R.string.dialog_message_product_delete_contents));
        }
    }
    // < Listener & Event Method


    // > Dialog Callback
    @Override
    public void onClickButton(InformationDialog dialog, InformationDialogItem item, int tag) {
        // The dialog is closed for every button before the tag is checked, so any tag other than 1
        // simply dismisses it.
        dialog.CancelDialog();

        if (tag == 1) {

            // Only an item whose type is the product delete type triggers deleteProduct. A null
            // item, or any other type, does nothing more.
            if (item != null) {
                switch (item.getDialogType()) {
                    case ApplicationCommonData.DIALOG_TYPE_PRODUCT_VIEW_DELETE :
                        ((ProductViewFragment)attachedFragment).deleteProduct();
                        break;
                }
            }
        }
    }
    // < Dialog Callback

    // > Fragment Callback
    @Override
    public void onToolbarViewOptionButtons(GlobalProductViewFragment fragment, int leftButton, int rightButton) {
        // The fragment picks the left and right buttons. This relies on the toolbar field having
        // been set in onActivityCreated.
        componentToolbarView.setOptionButtons(leftButton, rightButton);
    }

    @Override
    public void onGoBack(GlobalProductViewFragment fragment, int resultCode) {
        // Passes the fragment's own code through, so the result can differ from the NONE code used
        // by both back paths.
        exitActivity(resultCode);
    }
    // < Fragment Callback

}
