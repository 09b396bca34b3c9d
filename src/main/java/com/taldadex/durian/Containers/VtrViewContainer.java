/*
 * Hosts one nested VtrViewFragment under a toolbar and passes events both ways between them.
 * newInstance stores the intent data, onCreateView inflates and caches the layout, and
 * onActivityCreated then builds the toolbar and commits the fragment into the child fragment
 * manager. Toolbar clicks arrive in onClickComponentToolbarButton, which either finishes the host
 * activity or calls into the fragment. The fragment reports back through the
 * VtrViewFragmentListener methods to update the toolbar or finish. Back, selection and view
 * teardown events from the host are passed on to attachedFragment.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.VtrViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeVtrView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.VtrViewFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class VtrViewContainer extends GenericContainer implements
        ComponentToolbarView.ComponentToolbarViewListener
        , VtrViewFragment.VtrViewFragmentListener
{


    //----------------------------
    //------ Member Field
    //----------------------------
    private View mainView;


    //----------------------------
    //------ Fragment
    //----------------------------
    public GenericFragment attachedFragment;


    //----------------------------
    //------ Interface
    //----------------------------
    // VtrViewContainer onListener Interface
    public interface VtrViewContainerListener
    {


    }
    private VtrViewContainerListener vtrViewContainerListener = null;


    //----------------------------
    //------ Component
    //----------------------------
    private ComponentToolbarViewTypeVtrView componentToolbarView;


    //----------------------------
    //------ Data
    //----------------------------
    private VtrViewIntentData vtrViewIntentData;


    // Constructor
    public static VtrViewContainer newInstance(VtrViewIntentData inputVtrViewIntentData, VtrViewContainerListener inputVtrViewContainerListener)
    {
        // Intent data and listener are written straight into the fields, not into Bundle
        // arguments.
        VtrViewContainer newVtrViewContainer = new VtrViewContainer();
        newVtrViewContainer.vtrViewIntentData = inputVtrViewIntentData;
        newVtrViewContainer.vtrViewContainerListener = inputVtrViewContainerListener;
        return newVtrViewContainer;
    }

    // Lifecycle Method
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflates only on the first call; later calls return the same mainView, and mContext is
        // taken from the application context at that moment.
        if (null == mainView) {
            // Inflate the main view
            mainView = inflater.inflate(R.layout.container_vtr_view, container, false);
            // Init the elements from the main view
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Add VtrViewToolbarView
        FrameLayout container_vtr_view_toolbar = (FrameLayout)mainView.findViewById(R.id.container_vtr_view_toolbar);
        {
            ComponentToolbarViewData componentToolbarViewData;
            {
                // Toolbar data with all-zero margin and padding and an empty title; the toolbar
                // shows user info from the intent data instead.
                CommonComponentData commonComponentData = new CommonComponentData(0
                        , 56
                        , "#FFFFFF"
                        , new MarginDataType(0,0,0,0)
                        , new PaddingDataType(0,0,0,0)
                );

                componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_VTR_VIEW
                        , commonComponentData
                        , "");
            }

            // The container passes itself as the toolbar listener, so button taps reach
            // onClickComponentToolbarButton; the field keeps the toolbar so fragment callbacks can
            // update it later.
            componentToolbarView = new ComponentToolbarViewTypeVtrView(mContext, "VtrViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this);
            container_vtr_view_toolbar.addView(componentToolbarView);


            // Set the user info
            componentToolbarView.setUserInfo(vtrViewIntentData.getVtrUserTag(), vtrViewIntentData.getVtrUserProfilePath());
        }

        // Add VtrViewFragment
        {
            FragmentViewItem vtrViewFragmentViewItem = new FragmentViewItem("VtrView", "VtrView");
            // The fragment gets the same intent data and this container as its listener, so its
            // onGoBack, onSetUserInfo and onSetTopButton calls come back here.
            attachedFragment = VtrViewFragment.newInstance(vtrViewFragmentViewItem, true, vtrViewIntentData, this);
            if (null != attachedFragment) {
                FragmentManager parentFragmentManager = getChildFragmentManager();
                FragmentTransaction transaction = parentFragmentManager.beginTransaction();

                // replace drops any fragment already in the slot; commit is asynchronous, so the
                // fragment attaches only when the manager runs the transaction.
                transaction.replace(R.id.container_vtr_view_view, attachedFragment);
                transaction.commit();
            }
        }

    }
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Calls the fragment's onDestroyView directly after the container's own teardown;
        // attachedFragment must be set by then.
        attachedFragment.onDestroyView();
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
    @Override
    public void onBackPressed()
    {
        // A system back press is only forwarded to the fragment; unlike the toolbar back button,
        // it does not finish the activity.
        if (null != attachedFragment) {
            attachedFragment.onBackPressed();
        }

        MMUtil.log("VtrViewContainer - onBackPressed()");
    }
    @Override
    public void onContainerSelected()
    {
        // Passed on as fragment selection only once onActivityCreated has set attachedFragment.
        if (null != attachedFragment) {
            attachedFragment.onFragmentSelected();
        }
    }
    @Override
    public void onContainerDeselected()
    {
        if (null != attachedFragment) {
            attachedFragment.onFragmentDeselected();
        }
    }


    // exitActivity
    private void exitActivity(int returnCode) {
        // The empty Intent carries the result code to the activity that started this one for a
        // result, and finish then closes the host.
        Intent intent = new Intent();
        getActivity().setResult(returnCode, intent);
        getActivity().finish();
    }


    // ComponentToolbarView Listener
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView inputComponentToolbarView, View clickedView, String callbackDataString) {
        // BACK_BUTTON finishes with the VTR return code, PRODUCT_BUTTON and MENU_BUTTON call into
        // the fragment, and any other string is ignored; callbackDataString must be non-null.
        if( callbackDataString.equals("BACK_BUTTON")) {

            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_VTR_VIEW_ACTIVITY_RETURN); // Custom Activity Result Code
        }
        else if( callbackDataString.equals("PRODUCT_BUTTON")) {
            ((VtrViewFragment)attachedFragment).openExpandProductInfo();
        }
        else if( callbackDataString.equals("MENU_BUTTON")) {
            ((VtrViewFragment)attachedFragment).openMenu();
        }
    }

    // VtrViewFragmentListener
    public void onGoBack(VtrViewFragment sender, int returnCode) {

        // Here the result code is whatever the fragment passes in, not the fixed code used by the
        // toolbar back button.
        exitActivity(returnCode); // Custom Activity Result Code
    }

    // VtrViewFragmentListener
    public void onSetUserInfo(VtrViewFragment sender, String userTag, String userProfileImgSrc) {
        // Skipped while the toolbar does not exist yet, that is before onActivityCreated.
        if( componentToolbarView != null ) {
            componentToolbarView.setUserInfo(userTag, userProfileImgSrc);
        }
    }

    // VtrViewFragmentListener
    public void onSetTopButton(VtrViewFragment sender, boolean isVisible, int buttonInfo) {
        // Same guard; visibility and buttonInfo go to the toolbar unchanged.
        if( componentToolbarView != null ) {
            componentToolbarView.setButtonView(isVisible, buttonInfo);
        }
    }
}
