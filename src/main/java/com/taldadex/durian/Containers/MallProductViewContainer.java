/*
 * Hosts the mall product screen inside the host activity. On activity creation it adds a
 * mall-product toolbar titled from a string resource to the toolbar frame and swaps a
 * MallProductViewFragment, given the screen's intent data, into the content frame through the
 * child fragment manager. The container listens to both: the toolbar back button and the
 * fragment's onGoBack both finish the activity via exitActivity, differing only in the result
 * code. Selection, deselection, back presses and view teardown from the enclosing code are passed
 * down to the attached fragment.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.MallProductViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeMallProductView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.MallProductViewFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class MallProductViewContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, MallProductViewFragment.MallProductViewFragmentListener {
    /**
     * Inflated once in onCreateView and reused on later calls, so the same tree is searched in
     * onActivityCreated.
     */
    private View mainView;
    /**
     * Assigned in onActivityCreated; the selection and back handlers null-check it because they
     * may run earlier.
     */
    private GenericFragment attachedFragment;
    private MallProductViewIntentData mallProductViewIntentData;
    private ComponentToolbarViewTypeMallProductView componentToolbarView;
    private MallProductViewContainerListener mallProductViewContainerListener = null;

    public MallProductViewContainer() {
    }

    // Mall Product View Container Listener
    public interface MallProductViewContainerListener {

    }

    /**
     * Builds the container and sets the intent data and listener directly on fields, so they live
     * only on this instance.
     */
    public static MallProductViewContainer newInstance(MallProductViewIntentData paramMallProductViewIntentData,
                                                       MallProductViewContainerListener paramMallProductViewContainerListener) {
        MallProductViewContainer mallProductViewContainer = new MallProductViewContainer();
        mallProductViewContainer.mallProductViewIntentData = paramMallProductViewIntentData;
        mallProductViewContainer.mallProductViewContainerListener = paramMallProductViewContainerListener;
        return mallProductViewContainer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(this.mainView == null) {
            this.mainView = inflater.inflate(R.layout.container_mall_product_view, container, false);
            // mContext holds the application context and is set only when the layout is first
            // inflated.
            mContext = getActivity().getApplicationContext();
        }
        return this.mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FrameLayout mallProductViewToolbar = (FrameLayout) this.mainView.findViewById(R.id.container_mall_product_view_toolbar);

        // The title comes from string resources and is handed to the toolbar data below as its
        // third argument.
        String toolbarTitle = getString(R.string.mall_product_view_toolbar_title);
        CommonComponentData toolbarCommonData = new CommonComponentData(0,
                56, "#FFFFFF",
                new MarginDataType(0,0,0,0),new PaddingDataType(0,0,0,0));

        ComponentToolbarViewData toolbarData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_MALL_PRODUCT_VIEW, toolbarCommonData, toolbarTitle);
        // Passing this as listener sends toolbar button clicks back to
        // onClickComponentToolbarButton.
        componentToolbarView = new ComponentToolbarViewTypeMallProductView(mContext,
                "MallProductViewToolbarView",
                ApplicationCommonData.COMPONENT_TOOLBAR_VIEW,
                toolbarData, this);

        mallProductViewToolbar.addView(componentToolbarView);

        // The fragment gets the intent data and this container as its listener, so its onGoBack
        // lands here.
        attachedFragment = MallProductViewFragment.newInstance(new FragmentViewItem("MallProductView","MallProductView"),true,
                mallProductViewIntentData,this);
        // Replace swaps out any fragment already in container_mall_product_view_view.
        if(attachedFragment != null) {
            FragmentTransaction trans = getChildFragmentManager().beginTransaction();
            trans.replace(R.id.container_mall_product_view_view, attachedFragment);
            trans.commit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Forwards the view teardown to the attached fragment after the container's own.
        attachedFragment.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // The fragment is told first, but the activity is finished afterwards in every case with
        // the NONE result code.
        if(attachedFragment!=null) {
            attachedFragment.onBackPressed();
        }
        MMUtil.log("MallProductViewContainer - onBackPressed()");
        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_MALL_PRODUCT_VIEW_ACTIVITY_NONE);
    }

    @Override
    public void onContainerSelected() {
        if(attachedFragment!=null) {
            attachedFragment.onFragmentSelected();
        }
    }

    @Override
    public void onContainerDeselected() {
        if(attachedFragment!=null) {
            attachedFragment.onFragmentDeselected();
        }
    }

    /**
     * Sets mode as the result code with an Intent that carries no extras, then finishes the host
     * activity.
     */
    private void exitActivity(int mode) {
        Intent _mallProductResultIntent = new Intent();
        getActivity().setResult(mode, _mallProductResultIntent);
        getActivity().finish();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////// TOOLBAR LISTENER METHOD //////////////////////////////////////////
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View clickedView, String clickedViewType) {
        // Only "BACK_BUTTON" is acted on, ending the screen without notifying the fragment; other
        // click types are ignored.
        if(clickedViewType.equals("BACK_BUTTON")) {
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_MALL_PRODUCT_VIEW_ACTIVITY_NONE);
        }
    }

    @Override
    public void onGoBack(MallProductViewFragment mallProductViewFragment, int mode) {
        // The fragment decides the result code the caller receives.
        exitActivity(mode);
    }

}
