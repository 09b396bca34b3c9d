/*
 * Shows a product page inside its activity, with a product-view toolbar above a
 * LuxuryDirectProductViewFragment that receives the MallProductViewIntentData given to
 * newInstance. onCreateView inflates the layout once, and onActivityCreated then fills the toolbar
 * frame and places the fragment in the content frame through the child fragment manager. Each exit
 * finishes the hosting activity: the toolbar back button and the hardware back button use the
 * MALL_PRODUCT_VIEW NONE code, and onGoBack uses the code the fragment supplies. Selection and
 * deselection are passed on to the fragment.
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
import com.taldadex.durian.Fragments.LuxuryDirectProductViewFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

/**
 * Passes itself as the listener of both the toolbar and the fragment, so back taps and fragment
 * exits come back here.
 */
public class LuxuryDirectProductViewContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, LuxuryDirectProductViewFragment.MallProductViewFragmentListener {
    public interface MallProductViewContainerListener {

    }

    // For Fragments
    private GenericFragment attachedFragment;

    // View
    private View mainView;
    private ComponentToolbarViewTypeMallProductView componentToolbarView;

    /**
     * Set only through newInstance and handed to the fragment as it is.
     */
    private MallProductViewIntentData mallProductViewIntentData;

    private MallProductViewContainerListener mallProductViewContainerListener = null;

    public static LuxuryDirectProductViewContainer newInstance(MallProductViewIntentData mallProductViewIntentData, MallProductViewContainerListener mallProductViewContainerListener) {
        LuxuryDirectProductViewContainer f = new LuxuryDirectProductViewContainer();
        f.mallProductViewIntentData = mallProductViewIntentData;
        f.mallProductViewContainerListener = mallProductViewContainerListener;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call; later calls return the cached view, and mContext is the
        // application context taken once.
        if (mainView == null) {
            // xml View 설정
            mainView = inflater.inflate(R.layout.container_mall_product_view, container, false);

            // Common
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        {
            FrameLayout toolbarLayout = (FrameLayout) mainView.findViewById(R.id.container_mall_product_view_toolbar);
            // The title is a fixed string resource, not taken from the intent data.
            String toolbarTitleText = getString(R.string.mall_product_view_toolbar_title);
            CommonComponentData toolbarCommonData = new CommonComponentData(0
                    , 56
                    , "#FFFFFF"
                    , new MarginDataType(0, 0, 0, 0)
                    , new PaddingDataType(0, 0, 0, 0));
            ComponentToolbarViewData productViewToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_MALL_PRODUCT_VIEW, toolbarCommonData, toolbarTitleText);
            // Passing this as the listener sends the toolbar's button tags to
            // onClickComponentToolbarButton.
            componentToolbarView = new ComponentToolbarViewTypeMallProductView(mContext, "MallProductViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, productViewToolbarViewData, this);
            toolbarLayout.addView(componentToolbarView);
        }

        attachedFragment = LuxuryDirectProductViewFragment.newInstance(new FragmentViewItem("MallProductView", "MallProductView"), true, mallProductViewIntentData, this);

        if(attachedFragment != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace removes any fragment already in that frame before adding the new one.
            transaction.replace(R.id.container_mall_product_view_view, attachedFragment);
            transaction.commit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onActivityCreated having set attachedFragment before the view is destroyed.
        attachedFragment.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The fragment reacts first, and the container then finishes with the NONE code whatever
        // the fragment did.
        if(attachedFragment != null) {
            attachedFragment.onBackPressed();
        }

        MMUtil.log("MallProductViewContainer - onBackPressed()");

        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_MALL_PRODUCT_VIEW_ACTIVITY_NONE);
    }

    @Override
    public void onContainerSelected() {
        if(attachedFragment != null) {
            attachedFragment.onFragmentSelected();
        }
    }

    @Override
    public void onContainerDeselected() {
        if(attachedFragment != null) {
            attachedFragment.onFragmentDeselected();
        }
    }

    /**
     * Sends an empty Intent with the given value as the result code, then finishes the activity.
     */
    private void exitActivity(int exitResult) {
        Intent intent = new Intent();
        getActivity().setResult(exitResult, intent);
        getActivity().finish();
    }

    /**
     *   ComponentToolbarView Listener Start
     */

    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View v, String tag) {
        // Only the "BACK_BUTTON" tag is handled; other tags are ignored.
        if(tag.equals("BACK_BUTTON")) {
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_MALL_PRODUCT_VIEW_ACTIVITY_NONE);
        }
    }

    /**
     * MallProductViewFragmentListener
     */
    @Override
    public void onGoBack(LuxuryDirectProductViewFragment fragment, int exitResult) {
        // The fragment picks the result code here, unlike the two back buttons, which always send
        // NONE.
        exitActivity(exitResult);
    }


}
