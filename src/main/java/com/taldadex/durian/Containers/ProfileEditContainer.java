/*
 * Shows the profile-edit screen as a fixed toolbar on top with a ProfileEditFragment below it, and
 * closes the host activity with a result code when the user leaves. Create it through newInstance
 * so the intent data is set before onActivityCreated reads it. onCreateView supplies the layout,
 * and onActivityCreated then builds the toolbar and puts the child fragment into its frame.
 * Leaving can start from the system back key, the toolbar back button or the fragment's onGoBack
 * callback, and all three end in exitActivity, which sets the result and finishes the activity.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.ProfileEditIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeProfileEdit;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.ProfileEditFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class ProfileEditContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, ProfileEditFragment.ProfileEditFragmentListener {

    /**
     * Kept after the first inflation, so each container instance inflates its layout only once.
     */
    private View mainView = null;
    /**
     * Set only by newInstance; onActivityCreated reads its edit type for the title and passes the
     * object on to the child fragment as is.
     */
    private ProfileEditIntentData profileEditIntentData      = null;

    /**
     * Created in onActivityCreated; back, selection and destroy-view events are forwarded to it.
     */
    private GenericFragment attachedFragment = null;

    private ComponentToolbarViewTypeProfileEdit componentToolbarView = null;

    private ProfileEditContainerListener profileEditContainerListener = null;

    public interface ProfileEditContainerListener {
    }

    /**
     * Stores the intent data and listener on a new container; the intent data must be non-null
     * because onActivityCreated calls a method on it.
     */
    public static ProfileEditContainer newInstance(ProfileEditIntentData profileEditIntentData, ProfileEditContainerListener listener ) {

        ProfileEditContainer container = new ProfileEditContainer();
        container.profileEditIntentData   = profileEditIntentData;
        container.profileEditContainerListener = listener;

        return container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // On later calls the cached view is returned as is, and mContext is set from the
        // application context rather than the activity.
        if( mainView == null ) {

            // Inflate the layout for this fragment
            mainView = inflater.inflate(R.layout.container_profile_edit, container, false);

            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        FrameLayout toolbarLayout = (FrameLayout)mainView.findViewById(R.id.container_profile_edit_toolbar);

        // Stays empty unless the edit type is the signup view, so any other type shows a toolbar
        // with no title text.
        String title = "";

        int contents = profileEditIntentData.getProfileEditType();

        if( contents == ApplicationCommonData.PROFILE_EDIT_TYPE_SIGNUP_VIEW ) {

            title = getString(R.string.profile_edit_toolbar_title);
        }

        MarginDataType margin = new MarginDataType(0, 0, 0, 0);
        PaddingDataType padding = new PaddingDataType(0, 0, 0, 0);

        CommonComponentData commonComponentData = new CommonComponentData(0, 56, "#FFFFFF", margin, padding);
        // Pairs the profile-edit toolbar type with the shared layout data and the title chosen
        // above.
        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_PROFILE_EDIT, commonComponentData, title);

        // This container is the click listener, so toolbar taps arrive in
        // onClickComponentToolbarButton.
        componentToolbarView = new ComponentToolbarViewTypeProfileEdit(mContext, "ProfileEditToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this);
        toolbarLayout.addView(componentToolbarView);

        // Passing this as the fragment's listener routes its onGoBack calls back to this class.
        attachedFragment = ProfileEditFragment.newInstance(new FragmentViewItem("ProfileEdit", "ProfileEdit"), true, profileEditIntentData, this);

        if( attachedFragment != null ) {

            // The child fragment manager ties the fragment to this container; replace removes
            // whatever was in the frame first, and commit schedules the change instead of applying
            // it at once.
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container_profile_edit_view, attachedFragment);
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

    /**
     * The child fragment handles back first, then the activity finishes with the NONE code
     * whatever the fragment did.
     */
    @Override
    public void onBackPressed() {

        if( attachedFragment != null ) attachedFragment.onBackPressed();

        MMUtil.log( "ProfileEditContainer - onBackPressed()" );

        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_PROFILE_EDIT_ACTIVITY_NONE);
    }

    @Override
    public void onContainerSelected() {

        if( attachedFragment != null ) attachedFragment.onFragmentSelected();
    }

    @Override
    public void onContainerDeselected() {

        if( attachedFragment != null ) attachedFragment.onFragmentDeselected();
    }

    /**
     * The Intent carries no extras, so the caller receives only the result code before finish()
     * closes the hosting activity.
     */
    private void exitActivity( int resultCode ) {

        Intent intent = new Intent();
        getActivity().setResult( resultCode, intent);
        getActivity().finish();
    }

    /**
     * Only the "BACK_BUTTON" action is handled; it exits with the NONE code, and any other action
     * string does nothing.
     */
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View view, String action) {

        if( action.equals("BACK_BUTTON") ) {

            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_PROFILE_EDIT_ACTIVITY_NONE);
        }
    }

    /**
     * The fragment's exit status becomes the activity result code unchanged.
     */
    @Override
    public void onGoBack(ProfileEditFragment fragment, int exitStatus) {

        exitActivity(exitStatus);
    }

}
