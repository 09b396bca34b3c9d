/*
 * Hosts the account withdrawal history screen. It keeps the intent data given to the factory,
 * inflates its layout once, and then, once the activity exists, adds a toolbar whose title comes
 * from that data. It then attaches a history fragment through the child fragment manager. The
 * toolbar back button, a back press and the fragment's onGoBack all finish the activity through
 * exitActivity with a result code, and selection changes are relayed to the fragment.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.AccountWithdrawalHistoryIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeAccountWithdrawalHistory;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.AccountWithdrawalHistoryFragment;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

/**
 * Container: AccountWithdrawalHistory
 */

public class AccountWithdrawalHistoryContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, AccountWithdrawalHistoryFragment.AccountWithdrawalHistoryFragmentListener {

    /**
     * Returned as is on later onCreateView calls once set, so inflation happens once.
     */
    private View mainView;                          // main layout of this container
    /**
     * Stays null until onActivityCreated creates the fragment, hence the checks in the relay
     * methods.
     */
    private GenericFragment attachedFragment;       // associated fragment contained within this container

    // --------------------------------------------------
    // Constructor related
    // --------------------------------------------------
    // Define listener
    public interface AccountWithdrawalHistoryContainerListener {
    }

    // Pointer to AccountWithdrawalHistoryContainer listener
    private AccountWithdrawalHistoryContainerListener accountWithdrawalHistoryContainerListener = null;


    // Container instance creator
    public static AccountWithdrawalHistoryContainer newInstance(AccountWithdrawalHistoryIntentData inData, AccountWithdrawalHistoryContainerListener inListener) {

        AccountWithdrawalHistoryContainer containerAccountWithdrawalHistoryContainer = new AccountWithdrawalHistoryContainer();

        // onActivityCreated reads the history type from this data, so the factory must receive
        // non-null data.
        containerAccountWithdrawalHistoryContainer.accountWithdrawalHistoryIntentData = inData;
        containerAccountWithdrawalHistoryContainer.accountWithdrawalHistoryContainerListener = inListener;

        return containerAccountWithdrawalHistoryContainer;
    }
    // end of Constructor related
    // --------------------------------------------------

    // Pointer to passed data
    private AccountWithdrawalHistoryIntentData accountWithdrawalHistoryIntentData;

    // --------------------------------------------------
    // Lifecycle related
    // --------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (mainView == null) {

            // Inflating and capturing the application context together keeps both single-shot per
            // instance; the toolbar is later built with that context.
            mainView = inflater.inflate(R.layout.container_account_withdrawal_history, container, false);
            mContext = this.getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Init ComponentToolbar View and add into container
        FrameLayout componentToolbarLayout = mainView.findViewById(R.id.container_account_withdrawal_history_toolbar);
        // Only ACCOUNT_WITHDRAWAL_HISTORY_TYPE_ACCOUNT_WITHDRAWAL_VIEW appends the history title;
        // any other value yields an empty toolbar title.
        int toolbarType = accountWithdrawalHistoryIntentData.getAccountWithdrawalHistoryType();

        StringBuilder toolbarTitleText = new StringBuilder();
        if (toolbarType == ApplicationCommonData.ACCOUNT_WITHDRAWAL_HISTORY_TYPE_ACCOUNT_WITHDRAWAL_VIEW) {
            toolbarTitleText.append(getString(R.string.account_withdrawal_history_toolbar_title));
        }

        CommonComponentData mainToolbarViewCommonComponentData = new CommonComponentData(0, 56, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentToolbarViewData mainToolbarViewComponentData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_ACCOUNT_WITHDRAWAL_HISTORY, mainToolbarViewCommonComponentData, toolbarTitleText.toString());
        // This container is the toolbar listener, so button taps land in
        // onClickComponentToolbarButton.
        ComponentToolbarViewTypeAccountWithdrawalHistory mainToolbarView = new ComponentToolbarViewTypeAccountWithdrawalHistory(mContext, "AccountWithdrawalHistoryToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, mainToolbarViewComponentData, this);
        componentToolbarLayout.addView(mainToolbarView);

        // Create default fragment
        attachedFragment = AccountWithdrawalHistoryFragment.newInstance(new FragmentViewItem("AccountWithdrawalHistory", "AccountWithdrawalHistory"), true, accountWithdrawalHistoryIntentData, this);

        // The fragment is given this container as listener, which is how its onGoBack reaches
        // exitActivity.
        if (attachedFragment != null) {

            // The child fragment manager scopes the fragment to this container; replace clears the
            // slot first, and commit takes effect later rather than at once.
            FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();
            ft.replace(R.id.container_account_withdrawal_history_view, attachedFragment);
            ft.commit();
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

        // The fragment handles the back press first, yet the activity still exits afterwards with
        // the NONE result code.
        if (attachedFragment != null) {
            attachedFragment.onBackPressed();
        }

        MMUtil.log("AccountWithdrawalHistoryContainer - onBackPressed()");

        // Exit activity
        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_WITHDRAWAL_HISTORY_ACTIVITY_NONE);
    }
    // end of Lifecycle related
    // --------------------------------------------------

    // --------------------------------------------------
    // Overridden functions
    // --------------------------------------------------
    @Override
    public void onContainerSelected() {

        // Passes selection state to the fragment once it exists.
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
    // end of Overridden functions
    // --------------------------------------------------

    // --------------------------------------------------
    // Implemented functions of ComponentToolbarView.ComponentToolbarViewListener
    // --------------------------------------------------
    private void exitActivity(int exitCode) {

        // The exit code is returned to the calling activity as the result code, along with an
        // empty intent; getActivity must be non-null.
        Intent returnIntent = new Intent();
        getActivity().setResult(exitCode, returnIntent);
        getActivity().finish();
    }


    /**
     * Tags other than BACK_BUTTON do nothing, and a null tag is not accepted because equals is
     * called on it.
     */
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View view, String tag) {

        // Handle actions of Back Button in ComponentToolbar View
        if (tag.equals("BACK_BUTTON")) {

            // Exit activity
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_WITHDRAWAL_HISTORY_ACTIVITY_NONE);
        }
    }
    // end of Implemented functions of ComponentToolbarView.ComponentToolbarViewListener
    // --------------------------------------------------

    @Override
    public void onGoBack(AccountWithdrawalHistoryFragment secondChildFragment, int exitCode) {

        // Uses the fragment's exit code unchanged as the activity result code.
        exitActivity(exitCode);
    }


}
