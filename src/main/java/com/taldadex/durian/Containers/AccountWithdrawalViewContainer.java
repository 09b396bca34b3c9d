/*
 * Hosts the account withdrawal-view screen reached from the withdrawal container. The factory
 * stores the intent data, and the layout is inflated once. After the activity exists, the
 * container adds a toolbar titled by the data's view type and places a withdrawal-view fragment in
 * its slot through the child fragment manager. Each way out (a back press, the toolbar back button
 * or the fragment's onGoBack) calls exitActivity, which sets a result code and finishes the host
 * activity.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.AccountWithdrawalViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeAccountWithdrawalView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.AccountWithdrawalViewFragment;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

/**
 * Container: AccountWithdrawalView
 */

public class AccountWithdrawalViewContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, AccountWithdrawalViewFragment.AccountWithdrawalViewFragmentListener {

    /**
     * Cached view; once set, onCreateView returns it instead of inflating again.
     */
    private View mainView;                          // main layout of this container
    /**
     * Null until onActivityCreated runs, which is why the back and selection relays check it.
     */
    private GenericFragment attachedFragment;       // associated fragment contained within this container

    // --------------------------------------------------
    // Constructor related
    // --------------------------------------------------
    // Define listener
    public interface AccountWithdrawalViewContainerListener {
    }

    // Pointer to AccountWithdrawalViewContainer listener
    private AccountWithdrawalViewContainerListener accountWithdrawalViewContainerListener = null;


    // Container instance creator
    public static AccountWithdrawalViewContainer newInstance(AccountWithdrawalViewIntentData inData, AccountWithdrawalViewContainerListener inListener) {

        AccountWithdrawalViewContainer containerAccountWithdrawalViewContainer = new AccountWithdrawalViewContainer();

        // onActivityCreated reads the view type from this data, so it must be set here with a
        // non-null value.
        containerAccountWithdrawalViewContainer.accountWithdrawalViewIntentData = inData;
        containerAccountWithdrawalViewContainer.accountWithdrawalViewContainerListener = inListener;

        return containerAccountWithdrawalViewContainer;
    }
    // end of Constructor related
    // --------------------------------------------------

    // Pointer to passed data
    private AccountWithdrawalViewIntentData accountWithdrawalViewIntentData;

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

            // Inflation and capture of the application context both happen only on the first call,
            // and the toolbar below is built with that context.
            mainView = inflater.inflate(R.layout.container_account_withdrawal_view, container, false);
            mContext = this.getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Init ComponentToolbar View and add into container
        FrameLayout componentToolbarLayout = mainView.findViewById(R.id.container_account_withdrawal_view_toolbar);
        // ACCOUNT_WITHDRAWAL_VIEW_TYPE_ACCOUNT_WITHDRAWAL appends the withdrawal-view title; any
        // other type leaves the title empty.
        int toolbarType = accountWithdrawalViewIntentData.getAccountWithdrawalViewType();

        StringBuilder toolbarTitleText = new StringBuilder();

        if (toolbarType == ApplicationCommonData.ACCOUNT_WITHDRAWAL_VIEW_TYPE_ACCOUNT_WITHDRAWAL) {
            toolbarTitleText.append(getString(R.string.account_withdrawal_view_toolbar_title));
        }

        CommonComponentData mainToolbarViewCommonComponentData = new CommonComponentData(0, 56, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentToolbarViewData mainToolbarViewComponentData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_ACCOUNT_WITHDRAWAL_VIEW, mainToolbarViewCommonComponentData, toolbarTitleText.toString());
        // Registering this as listener brings toolbar taps to onClickComponentToolbarButton.
        ComponentToolbarViewTypeAccountWithdrawalView mainToolbarView = new ComponentToolbarViewTypeAccountWithdrawalView(mContext, "AccountWithdrawalViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, mainToolbarViewComponentData, this);
        componentToolbarLayout.addView(mainToolbarView);

        // Create default fragment
        attachedFragment = AccountWithdrawalViewFragment.newInstance(new FragmentViewItem("AccountWithdrawalView", "AccountWithdrawalView"), true, accountWithdrawalViewIntentData, this);

        // With this container as its listener, the fragment's onGoBack calls come back here.
        if (attachedFragment != null) {

            // replace empties the view slot before adding the fragment, and commit is scheduled
            // rather than run immediately.
            FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();
            ft.replace(R.id.container_account_withdrawal_view_view, attachedFragment);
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

        // The fragment's handling of the back press cannot prevent the exit that follows with the
        // NONE result code.
        if (attachedFragment != null) {
            attachedFragment.onBackPressed();
        }

        MMUtil.log("AccountWithdrawalViewContainer - onBackPressed()");

        // Exit activity
        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_WITHDRAWAL_VIEW_ACTIVITY_NONE);
    }
    // end of Lifecycle related
    // --------------------------------------------------

    // --------------------------------------------------
    // Overridden functions
    // --------------------------------------------------
    @Override
    public void onContainerSelected() {

        // Selection changes are forwarded only after the fragment has been created.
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

        // Delivers the exit code as the result code to the starting activity with an empty intent,
        // then finishes; this works only while the container is attached.
        Intent returnIntent = new Intent();
        getActivity().setResult(exitCode, returnIntent);
        getActivity().finish();
    }


    /**
     * Only BACK_BUTTON triggers an exit; tag must be non-null since equals is called on it.
     */
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View view, String tag) {

        // Handle actions of Back Button in ComponentToolbar View
        if (tag.equals("BACK_BUTTON")) {

            // Exit activity
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_WITHDRAWAL_VIEW_ACTIVITY_NONE);
        }
    }
    // end of Implemented functions of ComponentToolbarView.ComponentToolbarViewListener
    // --------------------------------------------------

    @Override
    public void onGoBack(AccountWithdrawalViewFragment secondChildFragment, int exitCode) {

        // The fragment-supplied exit code becomes the result code as is.
        exitActivity(exitCode);
    }
}
