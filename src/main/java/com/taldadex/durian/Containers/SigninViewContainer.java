/*
 * Hosts a SigninViewFragment under a toolbar and finishes the activity with a result code when the
 * user leaves. onCreateView inflates mainView; onActivityCreated builds the toolbar, whose title
 * depends on the intent data's sign-in view type, and replaces the content frame with the
 * fragment. The toolbar reports clicks here: BACK_BUTTON exits, and MAIN_VIEW is forwarded to the
 * fragment as a click-toolbar-main event. System back and the toolbar back button exit with the
 * NONE code, while onGoBack exits with the fragment's result.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.SigninViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeSigninView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.SigninViewFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class SigninViewContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, SigninViewFragment.SigninViewFragmentListener {
    /**
     * Declares no methods; only stored by newInstance.
     */
    public abstract interface SigninViewContainerListener {
		
	}

	// Containees
    private GenericFragment attachedFragment;
	
	// Data
	private SigninViewIntentData signinViewIntentData;

	// View
    private View mainView;
    /**
     * Set in onActivityCreated; null before then.
     */
    private ComponentToolbarViewTypeSigninView componentToolbarView;
    
    private SigninViewContainerListener signinViewContainerListener = null;
    
    /**
     * newInstance sets plain fields rather than fragment arguments, so an instance from this
     * constructor alone has null intent data and listener.
     */
    public SigninViewContainer() {

	}

    /**
     * The intent data decides the toolbar title and is passed on to the fragment.
     */
    public static SigninViewContainer newInstance(SigninViewIntentData signinViewIntentData, SigninViewContainerListener signinViewContainerListener) {
        SigninViewContainer instance = new SigninViewContainer();
    	instance.signinViewIntentData = signinViewIntentData;
        instance.signinViewContainerListener = signinViewContainerListener;

        return instance;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

    }
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflation and the mContext assignment run once; later calls return the same mainView.
		if (mainView == null) {
			mainView = inflater.inflate(R.layout.container_signin_view, container, false);
			
			mContext = getActivity().getApplicationContext();
		}
		
		return mainView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Requires mainView from onCreateView.
		FrameLayout toolbarLayout = (FrameLayout) mainView.findViewById(R.id.container_signin_view_toolbar);

        String toolbarTitleString = "";
        // Only the SIGNIN_SELECTOR type gets a title; any other type leaves the toolbar with the
        // empty string, so a view opened with another type shows no title.
        if (signinViewIntentData.getSigninViewType() == ApplicationCommonData.SIGNIN_VIEW_TYPE_SIGNIN_SELECTOR) {
            toolbarTitleString = getString(R.string.signin_view_toolbar_title);
        }
		CommonComponentData componentToolbarViewCommonData = new CommonComponentData(
				0,
				56, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(
                ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_SIGNIN_VIEW, componentToolbarViewCommonData, toolbarTitleString);
        // Passing this delivers toolbar clicks, including MAIN_VIEW, to
        // onClickComponentToolbarButton.
        componentToolbarView = new ComponentToolbarViewTypeSigninView(mContext, "SigninViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this);
		toolbarLayout.addView(componentToolbarView);


        // The fragment receives the same intent data and this container as its listener.
        attachedFragment = SigninViewFragment.newInstance(new FragmentViewItem("SigninView", "SigninView"), true, signinViewIntentData, this);
        if (attachedFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // replace keeps one fragment in the frame even if onActivityCreated runs again.
            transaction.replace(R.id.container_signin_view_view, attachedFragment);
            transaction.commit();
        }
	}

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Assumes attachedFragment was assigned in onActivityCreated.
        attachedFragment.onDestroyView();
    }

    @Override
    public void onDestroy() {
    	super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        if (attachedFragment != null) {
            // The fragment handles back first; the container exits whatever it did.
            attachedFragment.onBackPressed();
        }

        MMUtil.log("SigninViewContainer - onBackPressed()");
        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_VIEW_ACTIVITY_NONE);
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
        // No extras are attached; the caller gets only the code.
        Intent intent = new Intent();

        // setResult must come before finish for the code to reach the caller.
        getActivity().setResult(exitCode, intent);
        getActivity().finish();
    }
    
    // Callbacks
	@Override
	public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View view, String tag) {
		// Tags other than BACK_BUTTON and MAIN_VIEW are ignored.
		if (tag.equals("BACK_BUTTON")) {
			exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_VIEW_ACTIVITY_NONE);
		} else if (tag.equals("MAIN_VIEW")) {
            // A MAIN_VIEW click does not exit; it is turned into an event for the fragment, and is
            // dropped if no fragment was attached.
            if (attachedFragment != null) {
                attachedFragment.onFragmentEvent(ApplicationCommonData.EVENT_TYPE_CLICK_TOOLBAR_MAIN);
            }
        }
	}

    // Callbacks from SigninViewFragment
    @Override
    public void onGoBack(SigninViewFragment signinViewFragment, int result) {
        // The fragment's result becomes the activity result unchanged.
        exitActivity(result);
    }
}
