/*
 * Hosts the Unipass view screen: it builds a toolbar from the intent data, places a
 * UnipassViewFragment in the content frame, and turns toolbar clicks and fragment callbacks into
 * activity results. The NEW toolbar button opens the registration activity only for a signed-in
 * user. Otherwise it first opens the sign-in selector, and onActivityResult retries the
 * registration launch when the selector returns with the matching type. A registration that
 * returns with the RETURN code makes the fragment refresh. The fragment can end the screen with a
 * plain result code or with data wrapped in AddressViewIntentData.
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

import com.taldadex.durian.Activities.IntentData.AddressViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.UnipassRegistrationIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.UnipassRegistrationActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeAddressView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.UnipassViewFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class UnipassViewContainer extends GenericContainer
		implements ComponentToolbarView.ComponentToolbarViewListener, UnipassViewFragment.AddressViewFragmentListener {
	public interface AddressViewContainerListener {

	}

	private View mainView = null;
	private AddressViewContainerListener addressViewContainerListener = null;
	private GenericFragment attachedFragment = null;
	private AddressViewIntentData addressViewIntentData = null;

	/**
	 * Stores the intent data and listener directly in fields, not in fragment arguments.
	 */
	public static UnipassViewContainer newInstance(AddressViewIntentData addressViewIntentData1, AddressViewContainerListener a_addressViewContainerListener) {
		UnipassViewContainer fragment = new UnipassViewContainer();
		fragment.addressViewIntentData = addressViewIntentData1;
		fragment.addressViewContainerListener = a_addressViewContainerListener;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated once and cached. mContext holds the application context, which
		// goAddressRegistrationViewActivity later casts to MainApplication.
		if(mainView == null) {
			mainView = inflater.inflate(R.layout.container_unipass_view, container, false);
			mContext = getActivity().getApplicationContext();
		}

		return mainView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		FrameLayout toolbarFrameLayout = (FrameLayout)mainView.findViewById(R.id.container_unipass_view_toolbar);
		// Each of the four listed types gives the same title resource; any other value leaves the
		// title empty.
		int addressViewType = addressViewIntentData.getAddressViewType();

		String titleString	= "";
		if(addressViewType == 1011) {
			titleString	= getString(R.string.unipass_view_toolbar_title);
		} else if(addressViewType == 1021) {
			titleString	= getString(R.string.unipass_view_toolbar_title);
		} else if(addressViewType == 1031) {
			titleString	= getString(R.string.unipass_view_toolbar_title);
		} else if(addressViewType == 1041) {
			titleString	= getString(R.string.unipass_view_toolbar_title);
		}

		CommonComponentData commonComponentData	= new CommonComponentData(0,
				56, "#FFFFFF",
				new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));

		ComponentToolbarViewData addressViewComponentToolbar	= new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_UNIPASS_VIEW, commonComponentData, titleString);
		// The toolbar reports clicks to this container. It is not kept in a field, since nothing
		// here changes it after creation.
		ComponentToolbarViewTypeAddressView componentToolbarViewTypeAddressView	= new ComponentToolbarViewTypeAddressView(mContext, "AddressViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, addressViewComponentToolbar, this);

		toolbarFrameLayout.addView(componentToolbarViewTypeAddressView);





		FragmentViewItem fragmentViewItem	= new FragmentViewItem("AddressView", "AddressView");

		// The fragment receives the intent data and this container as listener, and is committed
		// through the child fragment manager.
		attachedFragment = UnipassViewFragment.newInstance(fragmentViewItem, true, addressViewIntentData , this);

		if(attachedFragment != null) {
			FragmentManager fragmentManager		= getChildFragmentManager();
			FragmentTransaction fragmentTransaction	= fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.container_unipass_view_view, attachedFragment);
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
		// The fragment handles back first, then the activity finishes with the view NONE code.
		if(attachedFragment != null) {
			attachedFragment.onBackPressed();
		}
		MMUtil.log("AddressViewContainer - onBackPressed()");

		exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_UNIPASS_VIEW_ACTIVITY_NONE);
	}

	@Override
	public void onContainerSelected() {
		if(attachedFragment != null) {
			attachedFragment.onFragmentSelected();
		}
	}

	@Override
	public void onContainerDeselected() {
		if(attachedFragment != null) {
			attachedFragment.onFragmentDeselected();
		}
	}

	/**
	 * Starts the sign-in selector for a result. The selector type travels in the
	 * "SigninSelectorData" extra and is read back from "SigninSelectorDataReturn" in
	 * onActivityResult, which tells it why sign-in was requested.
	 */
	private void goSigninSelectorActivity(int signinSelectorType) {
		SigninSelectorIntentData signinSelectorIntentData= new SigninSelectorIntentData(signinSelectorType);
		Intent intent = new Intent(mContext, SigninSelectorActivity.class);
		intent.putExtra("SigninSelectorData", signinSelectorIntentData);

		startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
	}

	private void goAddressRegistrationViewActivity() {
		// mContext is the application context, so this cast only works if the app's Application
		// class is MainApplication.
		MainApplication mainApplication	= (MainApplication) mContext;

		// An id that is empty after trimming counts as not signed in. For example, "  " trims to
		// "" and routes to the sign-in selector instead of registration.
		String userId	= mainApplication.getUserInfoData().getUserId().trim();
		// UnipassRegistrationContainer treats 1021 as one of its four title-selecting types.
		int viewType	= 1021;
		if(userId.equals("")) {
			// Not signed in yet: sign in first, then come back here
			goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_ADDRESS_REGISTRATION);
		} else {
			UnipassRegistrationIntentData unipassRegistrationIntentData = new UnipassRegistrationIntentData(viewType);
			Intent intent = new Intent(mContext, UnipassRegistrationActivity.class);
			intent.putExtra("UnipassRegistrationData", unipassRegistrationIntentData);

			// The outcome returns to onActivityResult under the registration request code.
			startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_UNIPASS_REGISTRATION_ACTIVITY);
		}
	}

	private void exitActivity(final int resultCode) {
		Intent intent = new Intent();

		getActivity().setResult(resultCode, intent);
		getActivity().finish();
	}

	/**
	 * The payload keeps the original view type and adds the fragment's data. The activity finishes
	 * with the COMPLETE code, so the caller reads the payload from the "ReturnAddressViewData"
	 * extra.
	 */
	private void doneActivity(String returnData) {
		AddressViewIntentData returnAddressViewIntentData	= new AddressViewIntentData(addressViewIntentData.getAddressViewType(), returnData);

		Intent intent = new Intent();
		intent.putExtra("ReturnAddressViewData", returnAddressViewIntentData);

		getActivity().setResult(ApplicationCommonData.INTENT_REQUEST_CODE_UNIPASS_VIEW_ACTIVITY_COMPLETE, intent);
		getActivity().finish();
	}

	@Override
	public void onClickComponentToolbarButton(ComponentToolbarView a_componentToolbarView, View a_clickView, String a_clickActionName) {
		// BACK_BUTTON finishes with NONE; NEW_BUTTON starts registration, or sign-in first. Any
		// other name is ignored.
		if(a_clickActionName.equals("BACK_BUTTON")) {
			exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_UNIPASS_VIEW_ACTIVITY_NONE);
		} else if(a_clickActionName.equals("NEW_BUTTON")) {
			goAddressRegistrationViewActivity();
		}
	}

	@Override
	public void onGoBack(UnipassViewFragment fragmentView, int returnResultType) {
		exitActivity(returnResultType);
	}

	@Override
	public void onGoCompleteBack(UnipassViewFragment fragmentView, String returnData) {
		doneActivity(returnData);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_UNIPASS_REGISTRATION_ACTIVITY) {
			// Only a RETURN result from registration calls the fragment's onRefresh; any other
			// code leaves the fragment as it is.
			if(resultCode  == ApplicationCommonData.INTENT_REQUEST_CODE_UNIPASS_REGISTRATION_ACTIVITY_RETURN) {
				((UnipassViewFragment) attachedFragment).onRefresh();
			}
		} else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
			// After sign-in, the returned selector type names the pending action. Only the
			// address-registration type resumes the launch, and the user id is read again at that
			// point. If the extra is missing, the result is null and nothing happens.
			if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
				SigninSelectorIntentData returnSigninSelectorIntentData	= (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");
				if(returnSigninSelectorIntentData != null) {
					int returnSigninSelectorType	= returnSigninSelectorIntentData.getSigninSelectorType();

					if(returnSigninSelectorType == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_ADDRESS_REGISTRATION) {
						goAddressRegistrationViewActivity();
					}
				}
			}
		}
		// Each result is logged, whether or not a branch above handled it.
		MMUtil.log("RequestCode > " + requestCode + " / resultCode > " + resultCode);
	}
}
