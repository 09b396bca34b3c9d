/*
 * Hosts the account withdrawal screen and a sign-in-gated route to the withdrawal-view screen. The
 * factory stores the intent data, and the view is inflated once. After the activity exists, the
 * container adds a toolbar titled from the data and places a withdrawal fragment in its view slot.
 * A VIEW_WITHDRAWAL_BUTTON tap opens the withdrawal-view activity when a user id is stored, and
 * otherwise opens the sign-in selector; when the selector returns with the matching type,
 * onActivityResult runs the same check again. Back presses, the back button and the fragment's
 * onGoBack all end in exitActivity.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.AccountWithdrawalViewActivity;
import com.taldadex.durian.Activities.IntentData.AccountWithdrawalIntentData;
import com.taldadex.durian.Activities.IntentData.AccountWithdrawalViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeAccountWithdrawal;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.AccountWithdrawalFragment;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

/**
 * Container: AccountWithdrawal
 */

public class AccountWithdrawalContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, AccountWithdrawalFragment.AccountWithdrawalFragmentListener {

    /**
     * Reused on later onCreateView calls, so the layout is inflated only once per instance.
     */
    private View mainView;                          // main layout of this container
    /**
     * Null until onActivityCreated; the back and selection callbacks check for that.
     */
    private GenericFragment attachedFragment;       // associated fragment contained within this container

    // --------------------------------------------------
    // Constructor related
    // --------------------------------------------------
    // Define listener
    public interface AccountWithdrawalContainerListener {
    }

    // Pointer to AccountWithdrawalContainer listener
    private AccountWithdrawalContainerListener accountWithdrawalContainerListener = null;


    // Container instance creator
    public static AccountWithdrawalContainer newInstance(AccountWithdrawalIntentData inData, AccountWithdrawalContainerListener inListener) {

        AccountWithdrawalContainer containerAccountWithdrawalContainer = new AccountWithdrawalContainer();

        // Required before onActivityCreated, which reads the withdrawal type from it.
        containerAccountWithdrawalContainer.accountWithdrawalIntentData = inData;
        containerAccountWithdrawalContainer.accountWithdrawalContainerListener = inListener;

        return containerAccountWithdrawalContainer;
    }
    // end of Constructor related
    // --------------------------------------------------

    // Pointer to passed data
    private AccountWithdrawalIntentData accountWithdrawalIntentData;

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

            // The application context captured here is later cast to MainApplication for the
            // sign-in check, so navigation depends on this having run.
            mainView = inflater.inflate(R.layout.container_account_withdrawal, container, false);
            mContext = this.getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Init ComponentToolbar View and add into container
        FrameLayout componentToolbarLayout = mainView.findViewById(R.id.container_account_withdrawal_toolbar);
        // Both ACCOUNT_WITHDRAWAL_TYPE_WALLET_DURI_PAY and ACCOUNT_WITHDRAWAL_TYPE_WALLET_DETAIL
        // get the same withdrawal title, and any other type leaves the title empty.
        int toolbarType = accountWithdrawalIntentData.getAccountWithdrawalType();

        StringBuilder toolbarTitleText = new StringBuilder();
        if (toolbarType == ApplicationCommonData.ACCOUNT_WITHDRAWAL_TYPE_WALLET_DURI_PAY) {
            toolbarTitleText.append(getString(R.string.account_withdrawal_toolbar_title));
        } else if (toolbarType == ApplicationCommonData.ACCOUNT_WITHDRAWAL_TYPE_WALLET_DETAIL) {
            toolbarTitleText.append(getString(R.string.account_withdrawal_toolbar_title));
        }

        CommonComponentData mainToolbarViewCommonComponentData = new CommonComponentData(0, 56, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentToolbarViewData mainToolbarViewComponentData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_ACCOUNT_WITHDRAWAL, mainToolbarViewCommonComponentData, toolbarTitleText.toString());
        // With this as listener, both toolbar tags handled below arrive at
        // onClickComponentToolbarButton.
        ComponentToolbarViewTypeAccountWithdrawal mainToolbarView = new ComponentToolbarViewTypeAccountWithdrawal(mContext, "AccountWithdrawalToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, mainToolbarViewComponentData, this);
        componentToolbarLayout.addView(mainToolbarView);

        // Create default fragment
        attachedFragment = AccountWithdrawalFragment.newInstance(new FragmentViewItem("AccountWithdrawal", "AccountWithdrawal"), true, accountWithdrawalIntentData, this);

        // The fragment reports go-back requests to onGoBack through this container, which it
        // receives as listener.
        if (attachedFragment != null) {

            // replace clears any fragment already in the view slot; commit is scheduled rather
            // than immediate.
            FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();
            ft.replace(R.id.container_account_withdrawal_view, attachedFragment);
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

        // The forward to the fragment cannot stop the exit; the NONE result code is always set
        // afterwards.
        if (attachedFragment != null) {
            attachedFragment.onBackPressed();
        }

        MMUtil.log("AccountWithdrawalContainer - onBackPressed()");

        // Exit activity
        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_WITHDRAWAL_ACTIVITY_NONE);
    }
    // end of Lifecycle related
    // --------------------------------------------------

    // --------------------------------------------------
    // Overridden functions
    // --------------------------------------------------
    @Override
    public void onContainerSelected() {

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
    // Navigation and ComponentToolbarView.ComponentToolbarViewListener
    // --------------------------------------------------
    private void goSigninSelectorActivity(int inFrom) {

        // Instantiate intent data
        SigninSelectorIntentData accountSigninSelectorIntentData = new SigninSelectorIntentData(inFrom);

        // Go to SigninSelectorActivity
        Intent goSigninSelectorIntent = new Intent(mContext, SigninSelectorActivity.class);
        // inFrom travels as the selector type and comes back in the returned data, telling
        // onActivityResult which screen to resume; the receiving activity finds it only under this
        // key.
        goSigninSelectorIntent.putExtra("SigninSelectorData", accountSigninSelectorIntentData);
        // The sign-in selector request code is what onActivityResult matches to pick this branch.
        startActivityForResult(goSigninSelectorIntent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }


    /**
     * A user counts as signed in when the stored user id is non-empty after trimming; for example,
     * an id of only spaces trims to empty and sends the user to the sign-in selector.
     */
    private void goAccountWithdrawalViewActivity() {

        // Look up for existing sign-in data
        boolean isLoggedIn = !(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals(""));

        if (isLoggedIn) {

            // Instantiate intent data
            AccountWithdrawalViewIntentData goAccountWithdrawalViewDefaultIntentData = new AccountWithdrawalViewIntentData(ApplicationCommonData.ACCOUNT_WITHDRAWAL_VIEW_TYPE_ACCOUNT_WITHDRAWAL);

            // Go to AccountWithdrawalViewActivity
            Intent goAccountWithdrawalViewIntent = new Intent(mContext, AccountWithdrawalViewActivity.class);

            // Attach data into the intent
            goAccountWithdrawalViewIntent.putExtra("AccountWithdrawalViewData", goAccountWithdrawalViewDefaultIntentData);
            // Its own request code keeps this result apart from the sign-in selector's in
            // onActivityResult.
            startActivityForResult(goAccountWithdrawalViewIntent, ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_WITHDRAWAL_VIEW_ACTIVITY);

        } else {
            // This return type is what onActivityResult checks before resuming navigation to the
            // withdrawal view after sign-in.
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_ACCOUNT_WITHDRAWAL_VIEW);
        }
    }

    // Exit this Activity
    private void exitActivity(int exitCode) {

        // The exit code is handed to the calling activity as its result code, together with an
        // empty intent; the container must still be attached.
        Intent returnIntent = new Intent();
        getActivity().setResult(exitCode, returnIntent);
        getActivity().finish();
    }

    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View view, String tag) {

        // Handle actions of Back Button in ComponentToolbar View
        if (tag.equals("BACK_BUTTON")) {

            // Exit activity
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_WITHDRAWAL_ACTIVITY_NONE);
        } else if (tag.equals("VIEW_WITHDRAWAL_BUTTON")) {

            // Goes through the sign-in check rather than starting the view activity directly.
            goAccountWithdrawalViewActivity();
        }
    }
    // end of Navigation and ComponentToolbarView.ComponentToolbarViewListener
    // --------------------------------------------------

    @Override
    public void onGoBack(AccountWithdrawalFragment secondChildFragment, int exitCode) {

        // The fragment's exit code is used unchanged as the result code.
        exitActivity(exitCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a sign-in selector result whose result code is RETURN and whose returned type is
        // RETURN_ACCOUNT_WITHDRAWAL_VIEW leads anywhere. It calls goAccountWithdrawalViewActivity
        // again, which re-checks the user id, so a sign-in that stored no id leads back to the
        // selector.
        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_WITHDRAWAL_VIEW_ACTIVITY) {

        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {

            // Handle data from other activity
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {

                // data must be non-null for this result code because the extra is read from it
                // directly; a missing extra yields null, which the next check handles.
                SigninSelectorIntentData tempSigninSelectorIntentData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");

                if (tempSigninSelectorIntentData != null) {

                    if (tempSigninSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_ACCOUNT_WITHDRAWAL_VIEW) {

                        goAccountWithdrawalViewActivity();
                    }
                }
            }

        }
    }
}
