/*
 * Hosts a single WalletDepositFragment under a toolbar titled with the deposit currency name.
 * newInstance stores the intent data, onCreateView inflates and caches the layout, and
 * onActivityCreated builds the toolbar and commits the fragment into the child fragment manager,
 * handing it the same data. The toolbar back button and a system back press both end in
 * exitActivity, which finishes the host activity with result code 101. Selection and view teardown
 * events from the host go to the fragment.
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

import com.taldadex.durian.Activities.IntentData.WalletDepositIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeWalletDeposit;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.WalletDepositFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class WalletDepositContainer extends GenericContainer implements
                                                        ComponentToolbarView.ComponentToolbarViewListener
                                                        ,WalletDepositFragment.WalletDepositFragmentListener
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
    // WalletDepositContainer onListener Interface
    public interface WalletDepositContainerListener
    {


    }
    private WalletDepositContainerListener walletDepositContainerListener = null;


    //----------------------------
    //------ Data
    //----------------------------
    private WalletDepositIntentData walletDepositIntentData;


    // Constructor
    public static WalletDepositContainer newInstance(WalletDepositIntentData inputWalletDepositIntentData, WalletDepositContainerListener inputWalletDepositContainerListener)
    {
        // Fields are set directly, not through Bundle arguments.
        WalletDepositContainer newWalletDepositContainer = new WalletDepositContainer();
        newWalletDepositContainer.walletDepositIntentData = inputWalletDepositIntentData;
        newWalletDepositContainer.walletDepositContainerListener = inputWalletDepositContainerListener;
        return newWalletDepositContainer;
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
            mainView = inflater.inflate(R.layout.container_wallet_deposit, container, false);
            // Init the elements from the main view
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Add WalletDepositToolbarView
        FrameLayout container_wallet_deposit_toolbar = (FrameLayout)mainView.findViewById(R.id.container_wallet_deposit_toolbar);
        {
            ComponentToolbarViewData componentToolbarViewData;
            {
                String itemCurrencyNameString = walletDepositIntentData.getItemCurrencyName();
                String toolbarTitleString = getString(R.string.wallet_deposit_toolbar_title);
                CommonComponentData commonComponentData = new CommonComponentData(   0
                        , 56
                        , "#FFFFFF"
                        , new MarginDataType(0,0,0,0)
                        , new PaddingDataType(0,0,0,0)
                );

                // The title joins the currency name and the localized title with one space: a name
                // of "ABC" and a resource reading "Deposit" give "ABC Deposit", and a null name
                // gives "null Deposit".
                componentToolbarViewData = new ComponentToolbarViewData(  ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_WALLET_DEPOSIT
                        , commonComponentData
                        , itemCurrencyNameString + " " + toolbarTitleString);
            }
            // This container is the toolbar listener, so the toolbar's BACK_BUTTON click reaches
            // onClickComponentToolbarButton.
            container_wallet_deposit_toolbar.addView(new ComponentToolbarViewTypeWalletDeposit(mContext, "WalletDepositToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this));
        }

        // Add WalletDepositFragment
        {
            FragmentViewItem walletDepositFragmentViewItem = new FragmentViewItem("WalletDeposit", "WalletDeposit");
            // The fragment gets the same intent data and this container as its listener.
            attachedFragment = WalletDepositFragment.newInstance(walletDepositFragmentViewItem, true, walletDepositIntentData, this);
            if (null != attachedFragment) {
                FragmentManager parentFragmentManager = getChildFragmentManager();
                FragmentTransaction transaction = parentFragmentManager.beginTransaction();

                // replace drops any fragment already in the slot; commit runs later, so the
                // fragment is not attached yet when this method returns.
                transaction.replace(R.id.container_wallet_deposit_view, attachedFragment);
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

        MMUtil.log("WalletDepositContainer - onBackPressed()");

        // After forwarding and logging, a back press always finishes the activity, whatever the
        // fragment did with it.
        exitActivity();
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
    private void exitActivity() {
        Intent intent = new Intent();
        // The empty Intent carries result code 101 to the activity that started this one for a
        // result, and finish then closes the host.
        getActivity().setResult(101, intent);
        getActivity().finish();
    }


    // ComponentToolbarView Listener
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView inputComponentToolbarView, View clickedView, String callbackDataString) {
        // Only BACK_BUTTON is handled and ends the same way as a system back press; other strings
        // are ignored, and callbackDataString must be non-null.
        if( callbackDataString.equals("BACK_BUTTON")) {

            exitActivity();
        }
    }
}
