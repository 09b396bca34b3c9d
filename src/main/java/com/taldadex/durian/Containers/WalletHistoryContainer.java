/*
 * Hosts one WalletHistoryFragment under a toolbar whose title depends on the wallet history type
 * in the intent data. newInstance stores that data, onCreateView inflates and caches the layout,
 * and onActivityCreated builds the toolbar and commits the fragment into the child fragment
 * manager, handing it the same data. The toolbar back button and a system back press both end in
 * exitActivity with the NONE wallet history result code. Selection and view teardown events from
 * the host are forwarded to the fragment.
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

import com.taldadex.durian.Activities.IntentData.WalletHistoryIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeWalletHistory;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.WalletHistoryFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class WalletHistoryContainer extends GenericContainer implements
                                                                ComponentToolbarView.ComponentToolbarViewListener
                                                                , WalletHistoryFragment.WalletHistoryFragmentListener
{


    //----------------------------
    //------ Member Field
    //----------------------------
    private View mainView;


    //----------------------------
    //------ Fragment
    //----------------------------
    private GenericFragment attachedFragment;


    //----------------------------
    //------ Interface
    //----------------------------
    // WalletHistoryContainer onListener Interface
    public interface WalletHistoryContainerListener
    {


    }
    private WalletHistoryContainerListener walletHistoryContainerListener = null;


    //----------------------------
    //------ Data
    //----------------------------
    private WalletHistoryIntentData walletHistoryIntentData;


    // Constructor
    public static WalletHistoryContainer newInstance(WalletHistoryIntentData inputWalletHistoryIntentData, WalletHistoryContainerListener inputWalletHistoryContainerListener)
    {
        // Onactivitycreated reads the history type from walletHistoryIntentData. A container the
        // system recreates without it gets no title.
        WalletHistoryContainer newWalletHistoryContainer = new WalletHistoryContainer();
        newWalletHistoryContainer.walletHistoryIntentData = inputWalletHistoryIntentData;
        newWalletHistoryContainer.walletHistoryContainerListener = inputWalletHistoryContainerListener;
        return newWalletHistoryContainer;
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
        // Inflates only on the first call and returns the cached view afterwards; mContext is the
        // application context taken at that point.
        if (null == mainView) {
            // Inflate the main view
            mainView = inflater.inflate(R.layout.container_wallet_history, container, false);
            // Init the elements from the main view
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Add WalletHistoryToolbarView
        FrameLayout container_wallet_history_toolbar = (FrameLayout)mainView.findViewById(R.id.container_wallet_history_toolbar);
        {
            ComponentToolbarViewData componentToolbarViewData;
            {
                // Null intent data is read as type 0, which leaves the title empty unless one of
                // the two type constants below equals 0.
                int walletHistoryTypeInt = walletHistoryIntentData != null ? walletHistoryIntentData.getWalletHistoryType() : 0;
                String toolbarTitleString = "";
                // The DuriPay and payment history types both map to the same title string; any
                // other type keeps the empty title.
                if(walletHistoryTypeInt == ApplicationCommonData.WALLET_HISTORY_TYPE_WALLET_DURI_PAY)
                {
                    toolbarTitleString = getString(R.string.fragment_wallet_history_title);
                }
                else if(walletHistoryTypeInt == ApplicationCommonData.WALLET_HISTORY_TYPE_WALLET_PAYMENT)
                {
                    toolbarTitleString = getString(R.string.fragment_wallet_history_title);
                }
                CommonComponentData commonComponentData = new CommonComponentData(   0
                                                                                    , 56
                                                                                    , "#FFFFFF"
                                                                                    , new MarginDataType(0,0,0,0)
                                                                                    , new PaddingDataType(0,0,0,0)
                                                                                );

                // The chosen title, possibly empty, goes into the toolbar data, with all-zero
                // margin and padding.
                componentToolbarViewData = new ComponentToolbarViewData(  ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_WALLET_HISTORY
                                                                            , commonComponentData
                                                                            , toolbarTitleString);
            }
            // This container is the toolbar listener, so the toolbar's BACK_BUTTON click reaches
            // onClickComponentToolbarButton.
            container_wallet_history_toolbar.addView(new ComponentToolbarViewTypeWalletHistory(mContext, "WalletHistoryToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this));
        }

        // Add WalletHistoryFragment
        {
            FragmentViewItem walletHistoryFragmentViewItem = new FragmentViewItem("WalletHistory", "WalletHistory");
            // The intent data goes to the fragment as it is, null included, with this container as
            // its listener.
            attachedFragment = WalletHistoryFragment.newInstance(walletHistoryFragmentViewItem, true, walletHistoryIntentData, this);
            if (null != attachedFragment) {
                FragmentManager parentFragmentManager = getChildFragmentManager();
                FragmentTransaction transaction = parentFragmentManager.beginTransaction();

                // replace drops any fragment already in the slot; commit runs asynchronously, so
                // the fragment attaches after this method returns.
                transaction.replace(R.id.container_wallet_history_view, attachedFragment);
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
        if (null != attachedFragment) {
            attachedFragment.onBackPressed();
        }

        MMUtil.log("WalletHistoryContainer - onBackPressed()");

        // Whatever the fragment does with the back press, the activity is then finished with the
        // NONE result code.
        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_WALLET_HISTORY_ACTIVITY_NONE);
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
        // The empty Intent carries the code to the activity that started this one for a result;
        // finish then closes the host, so getActivity() must be non-null.
        Intent intent = new Intent();
        getActivity().setResult(returnCode, intent);
        getActivity().finish();
    }


    // ComponentToolbarView Listener
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView inputComponentToolbarView, View clickedView, String callbackDataString) {
        // Only BACK_BUTTON is handled and gives the same result code as a system back press; other
        // strings are ignored, and callbackDataString must be non-null.
        if( callbackDataString.equals("BACK_BUTTON")) {

            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_WALLET_HISTORY_ACTIVITY_NONE); // Custom Activity Result Code
        }
    }
}
