/*
 * Hosts the account deposit screen. The factory stores the intent data, and the view is inflated
 * once and then reused. Once the activity exists, the container adds a toolbar titled from that
 * data and places a deposit fragment in its view slot. Toolbar taps and the fragment's go-back
 * request both come back here through the implemented listeners. Each exit path ends in
 * exitActivity, which sets the host activity's result code and finishes it.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.AccountDepositViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeAccountDepositView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.AccountDepositViewFragment;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

/**
 * Container: AccountDepositView
 */

public class AccountDepositViewContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, AccountDepositViewFragment.AccountDepositViewFragmentListener {

    /**
     * Cached after the first inflation, so a re-created view returns this same object instead of
     * inflating again.
     */
    private View mainView;                          // main layout of this container
    /**
     * Assigned in onActivityCreated; the null checks in the back and selection callbacks cover
     * calls made before then.
     */
    private GenericFragment attachedFragment;       // associated fragment contained within this container

    // --------------------------------------------------
    // Constructor related
    // --------------------------------------------------
    // Define listener
    public interface AccountDepositViewContainerListener {
    }

    // Pointer to AccountDepositViewContainer listener
    private AccountDepositViewContainerListener accountDepositViewContainerListener = null;


    // Container instance creator
    public static AccountDepositViewContainer newInstance(AccountDepositViewIntentData inData, AccountDepositViewContainerListener inListener) {

        AccountDepositViewContainer containerAccountDepositViewContainer = new AccountDepositViewContainer();

        // onActivityCreated reads the type from this data, so the container must be built through
        // this factory with non-null data.
        containerAccountDepositViewContainer.accountDepositViewIntentData = inData;
        containerAccountDepositViewContainer.accountDepositViewContainerListener = inListener;

        return containerAccountDepositViewContainer;
    }
    // end of Constructor related
    // --------------------------------------------------

    // Pointer to passed data
    private AccountDepositViewIntentData accountDepositViewIntentData;

    // --------------------------------------------------
    // Lifecycle related
    // --------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates only while no view is cached and captures the context at the same moment, so both
     * happen once per container instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (mainView == null) {

            mainView = inflater.inflate(R.layout.container_account_deposit_view, container, false);
            // The application context outlives the activity; the toolbar view is built with it.
            mContext = this.getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Init ComponentToolbar View and add into container
        FrameLayout componentToolbarLayout = mainView.findViewById(R.id.container_account_deposit_view_toolbar);
        // ACCOUNT_DEPOSIT_VIEW_TYPE_ACCOUNT_DEPOSIT appends the deposit title string; any other
        // type leaves the builder empty, so the toolbar gets an empty title.
        int toolbarType = accountDepositViewIntentData.getAccountDepositViewType();

        StringBuilder toolbarTitleText = new StringBuilder();
        if (toolbarType == ApplicationCommonData.ACCOUNT_DEPOSIT_VIEW_TYPE_ACCOUNT_DEPOSIT) {
            toolbarTitleText.append(getString(R.string.account_deposit_view_toolbar_title));
        }

        CommonComponentData mainToolbarViewCommonComponentData = new CommonComponentData(0, 56, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentToolbarViewData mainToolbarViewComponentData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_ACCOUNT_DEPOSIT_VIEW, mainToolbarViewCommonComponentData, toolbarTitleText.toString());
        // Passing this as listener routes toolbar button taps to onClickComponentToolbarButton.
        ComponentToolbarViewTypeAccountDepositView mainToolbarView = new ComponentToolbarViewTypeAccountDepositView(mContext, "AccountDepositViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, mainToolbarViewComponentData, this);
        componentToolbarLayout.addView(mainToolbarView);

        // Create default fragment
        attachedFragment = AccountDepositViewFragment.newInstance(new FragmentViewItem("AccountDepositView", "AccountDepositView"), true, accountDepositViewIntentData, this);

        // The fragment gets the same intent data and this container as listener, which is how its
        // onGoBack reaches exitActivity.
        if (attachedFragment != null) {

            // The child fragment manager ties the fragment to this container; replace drops any
            // fragment already in the slot, and commit schedules the change rather than applying
            // it at once.
            FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();
            ft.replace(R.id.container_account_deposit_view_view, attachedFragment);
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

    /**
     * The fragment sees the back press first but cannot cancel the exit, because exitActivity
     * always runs afterwards with the NONE code.
     */
    @Override
    public void onBackPressed() {

        if (attachedFragment != null) {
            attachedFragment.onBackPressed();
        }

        MMUtil.log("AccountDepositViewContainer - onBackPressed()");

        // Exit activity
        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_VIEW_ACTIVITY_NONE);
    }
    // end of Lifecycle related
    // --------------------------------------------------

    // --------------------------------------------------
    // Overridden functions
    // --------------------------------------------------
    @Override
    public void onContainerSelected() {

        // Selection changes reach the fragment only once it has been created.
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

        // The exit code becomes the activity result code, sent with an empty intent to the
        // activity that started this one for a result; getActivity is dereferenced, so this must
        // run while attached.
        Intent returnIntent = new Intent();
        getActivity().setResult(exitCode, returnIntent);
        getActivity().finish();
    }


    /**
     * Only BACK_BUTTON is acted on and other tags are ignored; tag must be non-null because equals
     * is called on it.
     */
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View view, String tag) {

        // Handle actions of Back Button in ComponentToolbar View
        if (tag.equals("BACK_BUTTON")) {

            // Exit activity
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_VIEW_ACTIVITY_NONE);
        }
    }
    // end of Implemented functions of ComponentToolbarView.ComponentToolbarViewListener
    // --------------------------------------------------


    // --------------------------------------------------
    // Implemented functions of AccountDepositViewFragment.AccountDepositViewFragmentListener
    // --------------------------------------------------
    @Override
    public void onGoBack(AccountDepositViewFragment secondChildFragment, int exitCode) {

        // The exit code chosen by the fragment is passed through unchanged as the result code.
        exitActivity(exitCode);
    }
}
