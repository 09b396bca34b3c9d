/*
 * Hosts a SigninSelectorFragment under a toolbar with an empty title and finishes the activity
 * when the user leaves. onCreateView inflates mainView, and onActivityCreated then builds the
 * toolbar and replaces the content frame with the fragment, giving it the same
 * SigninSelectorIntentData reference this container holds. Every exit goes through exitActivity,
 * which puts that reference into the result Intent under "SigninSelectorDataReturn", so the caller
 * receives the intent data along with the code. System back and the toolbar back button use the
 * NONE code; onGoBack uses the fragment's result.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeSigninSelector;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.SigninSelectorFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class SigninSelectorContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, SigninSelectorFragment.SigninSelectorFragmentListener {
    /**
     * Declares no methods; newInstance only stores an implementation.
     */
    public abstract interface SigninSelectorContainerListener {

    }

    // Containees
    private GenericFragment attachedFragment;

    // Data
    private SigninSelectorIntentData signinSelectorIntentData;

    // View
    private View mainView;
    /**
     * Assigned in onActivityCreated; null before then.
     */
    private ComponentToolbarViewTypeSigninSelector componentToolbarView;

    private SigninSelectorContainerListener signinSelectorContainerListener = null;

    /**
     * Fields are set by newInstance, not kept as fragment arguments, so an instance from this
     * constructor alone has null intent data and listener.
     */
    public SigninSelectorContainer() {

    }

    /**
     * The intent data given here is both handed to the fragment and returned to the caller on
     * exit.
     */
    public static SigninSelectorContainer newInstance(SigninSelectorIntentData signinSelectorIntentData, SigninSelectorContainerListener signinSelectorContainerListener) {
        SigninSelectorContainer instance = new SigninSelectorContainer();
        instance.signinSelectorIntentData = signinSelectorIntentData;
        instance.signinSelectorContainerListener = signinSelectorContainerListener;

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mainView == null) {
            // Inflation and the mContext assignment happen once; repeat calls reuse mainView.
            mainView = inflater.inflate(R.layout.container_signin_selector, container, false);

            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Needs mainView from onCreateView.
        FrameLayout toolbarLayout = (FrameLayout) mainView.findViewById(R.id.container_signin_selector_toolbar);

        CommonComponentData componentToolbarViewCommonData = new CommonComponentData(
                0,
                56, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(
                ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_SIGNIN_SELECTOR, componentToolbarViewCommonData, "");	// No name
        // Passing this delivers toolbar clicks to onClickComponentToolbarButton.
        componentToolbarView = new ComponentToolbarViewTypeSigninSelector(mContext, "SigninSelectorToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this);
        toolbarLayout.addView(componentToolbarView);


        attachedFragment = SigninSelectorFragment.newInstance(new FragmentViewItem("SigninSelector", "SigninSelector"), true, signinSelectorIntentData, this);
        if (attachedFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // replace keeps one fragment in the frame even if this runs again.
            transaction.replace(R.id.container_signin_selector_view, attachedFragment);
            transaction.commit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Assumes attachedFragment was set in onActivityCreated.
        attachedFragment.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        if (attachedFragment != null) {
            // The fragment handles back first; the container exits regardless.
            attachedFragment.onBackPressed();
        }

        MMUtil.log("SigninSelectorContainer - onBackPressed()");
        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_NONE);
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

    // private
    private void exitActivity(int exitCode) {
        Intent intent = new Intent();
        // The same object given to the fragment goes back to the caller under this key on every
        // exit path; putExtra accepts it because its type is Parcelable or Serializable.
        intent.putExtra("SigninSelectorDataReturn", signinSelectorIntentData);

        // setResult must precede finish for the code and Intent to reach the caller.
        getActivity().setResult(exitCode, intent);
        getActivity().finish();
    }

    // Callbacks
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View view, String tag) {
        // Other tags are ignored.
        if (tag.equals("BACK_BUTTON")) {
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_NONE);
        }
    }

    // Callbacks from SigninSelectorFragment
    @Override
    public void onGoBack(SigninSelectorFragment signinSelectorFragment, int result) {
        // The fragment's result code is passed through unchanged, still with the intent data
        // attached by exitActivity.
        exitActivity(result);
    }
}
