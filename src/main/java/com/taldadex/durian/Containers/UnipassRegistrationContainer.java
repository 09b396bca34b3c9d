/*
 * Hosts the Unipass registration screen: it builds a toolbar from the intent data in one frame,
 * places a UnipassRegistrationFragment in another, and relays events between them. Toolbar clicks
 * arrive through onClickComponentToolbarButton. Each click either finishes the activity or is
 * forwarded to the fragment. The fragment calls back to change the toolbar's option buttons or to
 * finish with a result code of its choosing. newInstance must supply the intent data before
 * onActivityCreated runs, because that method reads it without a check.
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

import com.taldadex.durian.Activities.IntentData.UnipassRegistrationIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeAddressRegistration;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.UnipassRegistrationFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class UnipassRegistrationContainer extends GenericContainer
		implements ComponentToolbarView.ComponentToolbarViewListener, UnipassRegistrationFragment.AddressRegistrationFragmentListener {
	public interface AddressRegistrationContainerListener {

	}

	private View mainView = null;
	private AddressRegistrationContainerListener addressRegistrationContainerListener = null;
	private ComponentToolbarViewTypeAddressRegistration componentToolbarView = null;
	private GenericFragment attachedFragment = null;
	private UnipassRegistrationIntentData unipassRegistrationIntentData = null;

	/**
	 * Factory used instead of a constructor: it writes the intent data and listener straight into
	 * fields, so they live on this instance only and are not placed in fragment arguments.
	 */
	public static UnipassRegistrationContainer newInstance(UnipassRegistrationIntentData unipassRegistrationIntentData1, AddressRegistrationContainerListener a_addressRegistrationContainerListener) {
		UnipassRegistrationContainer fragment = new UnipassRegistrationContainer();
		fragment.unipassRegistrationIntentData = unipassRegistrationIntentData1;
		fragment.addressRegistrationContainerListener = a_addressRegistrationContainerListener;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated once and cached, so a repeated onCreateView on the same instance
		// returns the same view. mContext is set here and is what the toolbar constructor below
		// receives.
		if(mainView == null) {
			mainView = inflater.inflate(R.layout.container_address_registration, container, false);
			mContext = getActivity().getApplicationContext();
		}

		return mainView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		FrameLayout toolbarFrameLayout = (FrameLayout)mainView.findViewById(R.id.container_address_registration_toolbar);
		// The type only chooses the toolbar title. Each of the four listed values picks the same
		// string resource; any other value leaves the title as the empty string.
		int addressRegistrationType = unipassRegistrationIntentData.getUnipassRegistrationType();

		String titleString	= "";
		if(addressRegistrationType == 1011) {
			titleString	= getString(R.string.unipass_registration_toolbar_title);
		} else if(addressRegistrationType == 1021) {
			titleString	= getString(R.string.unipass_registration_toolbar_title);
		} else if(addressRegistrationType == 1031) {
			titleString	= getString(R.string.unipass_registration_toolbar_title);
		} else if(addressRegistrationType == 1041) {
			titleString	= getString(R.string.unipass_registration_toolbar_title);
		}

		CommonComponentData commonComponentData	= new CommonComponentData(0,
				56, "#FFFFFF",
				new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));

		ComponentToolbarViewData addressRegistrationComponentToolbar	= new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_ADDRESS_REGISTRATION, commonComponentData, titleString);
		// The toolbar's listener is this container, so its clicks come back through
		// onClickComponentToolbarButton. It is kept in a field so onToolbarViewOptionButtons can
		// update it later.
		componentToolbarView	= new ComponentToolbarViewTypeAddressRegistration(mContext, "AddressRegistrationToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, addressRegistrationComponentToolbar, this);

		toolbarFrameLayout.addView(componentToolbarView);





		FragmentViewItem fragmentViewItem	= new FragmentViewItem("AddressRegistration", "AddressRegistration");

		// The fragment gets the same intent data and this container as its listener. Using the
		// child fragment manager scopes it to this container. commit only schedules the
		// transaction, so the fragment is not yet attached when this method returns.
		attachedFragment = UnipassRegistrationFragment.newInstance(fragmentViewItem, true, unipassRegistrationIntentData , this);

		if(attachedFragment != null) {
			FragmentManager fragmentManager		= getChildFragmentManager();
			FragmentTransaction fragmentTransaction	= fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.container_address_registration_view, attachedFragment);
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
		// The fragment handles back first; the activity is then finished with the NONE code
		// whatever the fragment did.
		if(attachedFragment != null) {
			attachedFragment.onBackPressed();
		}
		MMUtil.log("AddressRegistrationContainer - onBackPressed()");

		exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_UNIPASS_REGISTRATION_ACTIVITY_NONE);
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
	 * Finishes the host activity with the given code and an intent that carries no extras, so the
	 * caller's onActivityResult sees only the code.
	 */
	private void exitActivity(final int resultCode) {
		Intent intent = new Intent();

		getActivity().setResult(resultCode, intent);
		getActivity().finish();
	}

	@Override
	public void onClickComponentToolbarButton(ComponentToolbarView a_componentToolbarView, View a_clickView, String a_clickActionName) {
		// Names are matched as exact strings from the toolbar view. BACK_BUTTON finishes with
		// NONE, DELETE_BUTTON asks the fragment to delete, and MAIN_VIEW is forwarded as a
		// toolbar-main event; any other name is ignored.
		if(a_clickActionName.equals("BACK_BUTTON")) {
			exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_UNIPASS_REGISTRATION_ACTIVITY_NONE);
		} else if(a_clickActionName.equals("DELETE_BUTTON")) {
			((UnipassRegistrationFragment) attachedFragment).deleteAddress();
		} else if(a_clickActionName.equals("MAIN_VIEW")) {
			if(attachedFragment != null) {
				attachedFragment.onFragmentEvent(ApplicationCommonData.EVENT_TYPE_CLICK_TOOLBAR_MAIN);
			}
		}
	}

	@Override
	public void onToolbarViewOptionButtons(UnipassRegistrationFragment fragmentView , int optionButtonType) {
		// The fragment decides which option buttons the toolbar shows; the value is passed through
		// unchanged.
		componentToolbarView.setOptionButtons(optionButtonType);
	}

	@Override
	public void onGoBack(UnipassRegistrationFragment fragmentView, int returnResultType) {
		// The result code comes from the fragment, and the activity finishes with it.
		exitActivity(returnResultType);
	}

}
