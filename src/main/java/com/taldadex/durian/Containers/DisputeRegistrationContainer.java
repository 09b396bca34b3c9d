/*
 * Hosts the dispute registration screen, with a toolbar in the top frame and a
 * DisputeRegistrationFragment in the body. When registration completes, the fragment calls
 * onGoCompleteBack and the activity ends with the complete code. The result then carries the
 * registration type and transaction id. Other exits end with a plain result code. The toolbar's
 * my-dispute button opens the dispute list for the current transaction. With no signed-in user it
 * first makes a round trip through the sign-in selector, and onActivityResult retries the same
 * call once sign-in reports the matching return type.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.DisputeViewActivity;
import com.taldadex.durian.Activities.IntentData.DisputeRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.DisputeViewIntentData;
import com.taldadex.durian.Activities.IntentData.ReturnDisputeRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeDisputeRegistration;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.DisputeRegistrationFragment;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class DisputeRegistrationContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener,
        DisputeRegistrationFragment.DisputeRegistrationFragmentListener {
    public static interface DisputeRegistrationContainerListener {
    }

    private DisputeRegistrationContainerListener disputeRegistrationContainerListener;
    /**
     * Body fragment placed in onActivityCreated; back, selection and deselection are forwarded to
     * it.
     */
    private GenericFragment attachedFragment;
    private View mainView;

    //Intent Data
    private DisputeRegistrationIntentData disputeRegistrationIntentData;

    /**
     * Intent data is set only here; onActivityCreated, goDisputeViewActivity and doneActivity all
     * read it, so the bare constructor is not enough on its own.
     */
    public static DisputeRegistrationContainer newInstance(DisputeRegistrationIntentData disputeRegistrationIntentData, DisputeRegistrationContainerListener disputeRegistrationContainerListener) {

        DisputeRegistrationContainer disputeRegistrationContainer = new DisputeRegistrationContainer();
        disputeRegistrationContainer.disputeRegistrationIntentData = disputeRegistrationIntentData;
        disputeRegistrationContainer.disputeRegistrationContainerListener = disputeRegistrationContainerListener;

        return disputeRegistrationContainer;
    }

    public DisputeRegistrationContainer() {
        disputeRegistrationContainerListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once per instance; mContext is the application context, which
        // goDisputeViewActivity later casts to MainApplication.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.container_dispute_registration, container, false);

            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FrameLayout componentToolbarContainer = (FrameLayout) mainView.findViewById(R.id.container_dispute_registration_toolbar);

        String titleText = "";
        // Both registration types lead to the same title; any other type leaves it empty.
        switch (disputeRegistrationIntentData.getDisputeRegistrationType()) {
            case ApplicationCommonData.DISPUTE_REGISTRATION_TYPE_TRANSACTION_STATEMENT:
                titleText = getString(R.string.dispute_registration_toolbar_title);
                break;
            case ApplicationCommonData.DISPUTE_REGISTRATION_TYPE_VTR_VIEW:
                titleText = getString(R.string.dispute_registration_toolbar_title);
                break;
            default:
                break;
        }

        // Zero margins and padding on each side and a white colour string, the same styling as the
        // other dispute containers.
        CommonComponentData commonComponentData = new CommonComponentData(0, 56, "#FFFFFF",
                new MarginDataType(0, 0,
                        0, 0),
                new PaddingDataType(0, 0,
                        0, 0));

        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_DISPUTE_REGISTRATION,
                commonComponentData,
                titleText);

        // The toolbar reports its buttons back to this class, which handles the back and
        // my-dispute ids.
        ComponentToolbarView componentToolbarView = new ComponentToolbarViewTypeDisputeRegistration(
                mContext,
                "DisputeRegistrationToolbarView",
                ApplicationCommonData.COMPONENT_TOOLBAR_VIEW,
                componentToolbarViewData,
                this
        );
        componentToolbarContainer.addView(componentToolbarView);

        // The fragment gets this container as listener so it can end the screen through onGoBack
        // or onGoCompleteBack.
        attachedFragment = DisputeRegistrationFragment.newInstance(new FragmentViewItem("DisputeRegistration",
                        "DisputeRegistration"),
                true, disputeRegistrationIntentData, this);
        if (attachedFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // replace leaves a single registration fragment in the body frame.
            transaction.replace(R.id.container_dispute_registration_view, attachedFragment);
            transaction.commit();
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
        // The fragment hears the back press first; the activity then finishes with the NONE code
        // either way.
        if (attachedFragment != null) {
            attachedFragment.onBackPressed();
        }

        MMUtil.log("DisputeRegistrationContainer - onBackPressed()");
        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_REGISTRATION_ACTIVITY_NONE);
    }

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

    /**
     * The selector type travels in the extra and comes back in the result, which lets
     * onActivityResult tell why sign-in was started.
     */
    private void goSigninSelectorActivity(int signinSelectorActivityType) {
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(signinSelectorActivityType);

        Intent signinSelectorIntent = new Intent(mContext, SigninSelectorActivity.class);
        signinSelectorIntent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(signinSelectorIntent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    private void goDisputeViewActivity() {
        // A user id that is blank after trimming counts as signed out. For example, an id of
        // spaces sends the user to sign-in with the return-dispute-view type, and the list opens
        // only after that result comes back.
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DISPUTE_VIEW);
        }
        else {
            // The list is opened as the registration-sourced view type for the transaction this
            // screen was launched with, so the list shows that transaction's disputes under the
            // transaction title.
            DisputeViewIntentData disputeViewIntentData = new DisputeViewIntentData(ApplicationCommonData.DISPUTE_VIEW_TYPE_DISPUTE_REGISTRATION, disputeRegistrationIntentData.getTransactionId());

            Intent disputeViewIntent = new Intent(mContext, DisputeViewActivity.class);
            disputeViewIntent.putExtra("DisputeViewData", disputeViewIntentData);
            startActivityForResult(disputeViewIntent, ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_VIEW_ACTIVITY);
        }
    }

    /**
     * The code passed in becomes the result code seen by the caller; no extras are attached.
     */
    private void exitActivity(int endPoint) {
        Intent resultIntent = new Intent();
        getActivity().setResult(endPoint, resultIntent);
        getActivity().finish();
    }

    private void doneActivity(String transactionId, int disputeRegistrationType) {
        // The type written into the result is read from the launch intent data together with the
        // given transaction id.
        ReturnDisputeRegistrationIntentData returnDisputeRegistrationIntentData = new ReturnDisputeRegistrationIntentData(disputeRegistrationIntentData.getDisputeRegistrationType(), transactionId);

        Intent resultIntent = new Intent();
        resultIntent.putExtra("ReturnDisputeRegistrationData", returnDisputeRegistrationIntentData);
        // The complete code tells the caller, unlike the NONE exits, that the extra holds return
        // data.
        getActivity().setResult(ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_REGISTRATION_ACTIVITY_COMPLETE, resultIntent);
        getActivity().finish();
    }

    // ComponentToolbarView.ComponentToolbarViewListener
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View buttonInstanceView, String id) {
        // Ids other than back and my-dispute are ignored.
        if (id.equals("BACK_BUTTON")) {
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_REGISTRATION_ACTIVITY_NONE);
        }
        else if (id.equals("MY_DISPUTE_BUTTON")) {
            // May start either the dispute list or, when signed out, the sign-in selector first.
            goDisputeViewActivity();
        }
    }

    // FragmentListener
    @Override
    public void onGoBack(DisputeRegistrationFragment disputeRegistrationFragment, int endPoint) {
        // The fragment chooses the result code for a plain exit with no return data.
        exitActivity(endPoint);
    }

    @Override
    public void onGoCompleteBack(DisputeRegistrationFragment disputeRegistrationFragment, String transactionId, int disputeRegistrationType) {
        // Finishes the activity with the complete code and the return data built in doneActivity.
        doneActivity(transactionId, disputeRegistrationType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Coming back from the dispute list needs no action; this screen stays open.
            case ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_VIEW_ACTIVITY:
                break;
            case ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY: {
                // After a completed sign-in, retry opening the dispute list
                if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                    // The selector echoes its type in this extra, which is checked before
                    // retrying.
                    SigninSelectorIntentData signinSelectorReturn = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");
                    // Only a return of the dispute-view type retries; a different or absent type
                    // ends the round trip without opening the list.
                    if (signinSelectorReturn != null && signinSelectorReturn.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DISPUTE_VIEW) {
                        goDisputeViewActivity();
                    }
                }

                break;
            }
            default:
                break;
        }
    }
}
