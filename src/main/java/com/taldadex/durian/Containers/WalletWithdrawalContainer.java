/*
 * Hosts the wallet withdrawal screen inside its activity. onCreateView inflates the container
 * layout once. onActivityCreated then puts a withdrawal toolbar, titled from the intent data's
 * currency name, into the toolbar slot and places a WalletWithdrawalFragment in the content slot
 * through the child fragment manager. The toolbar and the fragment report back through the two
 * listener interfaces this class implements. The back key, the toolbar back button and the
 * fragment's onGoBack all end in exitActivity, which sets the activity result and finishes the
 * activity.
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

import com.taldadex.durian.Activities.IntentData.WalletWithdrawalIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeWalletWithdrawal;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.WalletWithdrawalFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class WalletWithdrawalContainer extends GenericContainer implements
        ComponentToolbarView.ComponentToolbarViewListener, WalletWithdrawalFragment.WalletWithdrawalFragmentListener {

    // Views / Fragments
    private View mainView;
    /**
     * The single child fragment, created in onActivityCreated; it is null before that, which is
     * why the forwarding methods check it before calling through.
     */
    private GenericFragment attachedFragment;

    // Data
    private WalletWithdrawalIntentData walletWithdrawalIntentData;

    // Listener
    public interface WalletWithdrawalContainerListener {

    }

    /**
     * Stored by newInstance and may be null; nothing in this class calls it.
     */
    private WalletWithdrawalContainerListener walletWithdrawalContainerListener = null;


    // Life-cycle methods
    public static WalletWithdrawalContainer newInstance(WalletWithdrawalIntentData walletWithdrawalIntentData, WalletWithdrawalContainerListener walletWithdrawalContainerListener) {

        // Intent data and listener are held as plain fields set here, so onActivityCreated depends
        // on the instance having been built through this factory, since it reads
        // walletWithdrawalIntentData without a null check.
        WalletWithdrawalContainer walletWithdrawalContainer = new WalletWithdrawalContainer();
        walletWithdrawalContainer.walletWithdrawalIntentData = walletWithdrawalIntentData;
        walletWithdrawalContainer.walletWithdrawalContainerListener = walletWithdrawalContainerListener;
        return walletWithdrawalContainer;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflates only on the first call and returns the same mainView afterwards; mContext is
        // taken from the application context at that same moment.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.container_wallet_withdrawal, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so mainView is already set; the toolbar goes into this frame
        // and the fragment into container_wallet_withdrawal_view.
        FrameLayout toolbarLayout = mainView.findViewById(R.id.container_wallet_withdrawal_toolbar);

        String itemCurrencyName = walletWithdrawalIntentData.getItemCurrencyName();
        String toolbarTitle = getString(R.string.wallet_withdrawal_toolbar_title);

        // Fixed style for the toolbar: 0, 56, a white colour string and zero margins and padding,
        // the same values every container in this package passes.
        CommonComponentData commonComponentData = new CommonComponentData(
                0,
                56,
                "#FFFFFF",
                new MarginDataType(0, 0, 0, 0),
                new PaddingDataType(0, 0, 0, 0)
        );

        // The title joins the currency name, a space and the localized title, e.g. "BTC" and
        // "Withdrawal" give "BTC Withdrawal".
        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(
                ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_WALLET_WITHDRAWAL,
                commonComponentData,
                itemCurrencyName + " " + toolbarTitle
        );

        // Passing this as listener routes toolbar taps to onClickComponentToolbarButton.
        ComponentToolbarViewTypeWalletWithdrawal walletWithdrawalToolbarView = new ComponentToolbarViewTypeWalletWithdrawal(mContext, "WalletWithdrawalToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this);
        toolbarLayout.addView(walletWithdrawalToolbarView);

        // The fragment gets the same intent data and this container as its listener, so it can end
        // the screen through onGoBack.
        attachedFragment = WalletWithdrawalFragment.newInstance(new FragmentViewItem("WalletWithdrawal", "WalletWithdrawal"), true, walletWithdrawalIntentData, this);
        if (attachedFragment != null) {

            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            // replace drops any child already in the content slot before adding this one.
            fragmentTransaction.replace(R.id.container_wallet_withdrawal_view, attachedFragment);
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

        // The fragment handles back first, but the container still exits with 3362 afterwards
        // whatever the fragment did.
        if (attachedFragment != null) {
            attachedFragment.onBackPressed();
        }

        MMUtil.log("WalletWithdrawalContainer - onBackPressed()");
        exitActivity(3362);
    }

    @Override
    public void onContainerSelected() {
        // Passes the container's selection state on to its single child fragment.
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

    // WalletWithdrawalFragmentListener Methods
    @Override
    public void onGoBack(WalletWithdrawalFragment walletWithdrawalFragment, int result) {

        // The fragment's result code becomes the activity result unchanged.
        exitActivity(result);
    }

    // Activity Methods
    private void exitActivity(int exitCode) {

        // The result Intent carries no extras, so only the code tells the caller how the screen
        // ended; getActivity() must be attached here or the call fails.
        Intent resultIntent = new Intent();
        getActivity().setResult(exitCode, resultIntent);
        getActivity().finish();
    }

    // ComponentToolbarViewListener Methods
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View view, String buttonTag) {

        // Only the BACK_BUTTON tag is handled and any other tag is ignored; it exits with the same
        // 3362 code as the back key.
        if (buttonTag.equals("BACK_BUTTON")) {
            exitActivity(3362);
        }
    }
}
