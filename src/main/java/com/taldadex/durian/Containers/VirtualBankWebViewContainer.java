/*
 * Hosts the virtual-bank web view screen: a toolbar and a VirtualBankWebViewFragment are placed in
 * two frames, and their callbacks decide how the activity finishes. The toolbar back button
 * finishes with the NONE code. The fragment can finish with its own code through onGoBack, or with
 * data through onGoCompleteBack, which wraps the data with the original type under the COMPLETE
 * code. onBackPressed only forwards to the fragment and logs. It does not finish the activity, so
 * leaving by the system back key depends on the fragment calling back.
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

import com.taldadex.durian.Activities.IntentData.VirtualBankWebViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeVirtualBankWebView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.VirtualBankWebViewFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class VirtualBankWebViewContainer extends GenericContainer
		implements ComponentToolbarView.ComponentToolbarViewListener, VirtualBankWebViewFragment.VirtualBankWebViewFragmentListener {
	public interface VirtualBankWebViewContainerListener {

	}

	private View mainView = null;
	private VirtualBankWebViewContainerListener virtualBankWebViewContainerListener = null;
	private GenericFragment attachedFragment = null;
	private VirtualBankWebViewIntentData virtualBankWebViewIntentData = null;

	/**
	 * Stores the intent data and listener directly in fields, not in fragment arguments.
	 */
	public static VirtualBankWebViewContainer newInstance(VirtualBankWebViewIntentData virtualBankWebViewIntentData1, VirtualBankWebViewContainerListener a_virtualBankWebViewContainerListener) {
		VirtualBankWebViewContainer fragment = new VirtualBankWebViewContainer();
		fragment.virtualBankWebViewIntentData = virtualBankWebViewIntentData1;
		fragment.virtualBankWebViewContainerListener = a_virtualBankWebViewContainerListener;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated once and cached. mContext is set here for the toolbar constructor below.
		if(mainView == null) {
			mainView = inflater.inflate(R.layout.container_virtual_bank_web_view, container, false);
			mContext = getActivity().getApplicationContext();
		}

		return mainView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		FrameLayout toolbarFrameLayout = (FrameLayout)mainView.findViewById(R.id.container_virtual_bank_web_view_toolbar);
		// Only the deposit type gets a title; any other type gives an empty toolbar title.
		int virtualBankWebViewType = virtualBankWebViewIntentData.getVirtualBankWebViewType();

		String titleString	= "";
		if(virtualBankWebViewType == ApplicationCommonData.VIRTUAL_BANK_WEB_VIEW_TYPE_VIRTUAL_BANK_DEPOSIT) {
			titleString	= getString(R.string.virtual_bank_web_view_toolbar_title);
		}

		CommonComponentData commonComponentData	= new CommonComponentData(0,
				56, "#FFFFFF",
				new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));

		ComponentToolbarViewData virtualBankWebViewComponentToolbar	= new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_VIRTUAL_BANK_WEB_VIEW, commonComponentData, titleString);
		// The toolbar reports clicks to this container through onClickComponentToolbarButton.
		ComponentToolbarViewTypeVirtualBankWebView componentToolbarViewTypeVirtualBankWebView	= new ComponentToolbarViewTypeVirtualBankWebView(mContext, "VirtualBankWebViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, virtualBankWebViewComponentToolbar, this);

		toolbarFrameLayout.addView(componentToolbarViewTypeVirtualBankWebView);





		FragmentViewItem fragmentViewItem	= new FragmentViewItem("VirtualBankWebView", "VirtualBankWebView");

		// The fragment gets the intent data and this container as listener, and is committed
		// through the child fragment manager.
		attachedFragment = VirtualBankWebViewFragment.newInstance(fragmentViewItem, true, virtualBankWebViewIntentData , this);

		if(attachedFragment != null) {
			FragmentManager fragmentManager		= getChildFragmentManager();
			FragmentTransaction fragmentTransaction	= fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.container_virtual_bank_web_view_view, attachedFragment);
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
		// No exit happens here: finishing is left to the toolbar back button or to the fragment's
		// onGoBack and onGoCompleteBack callbacks.
		if(attachedFragment != null) {
			attachedFragment.onBackPressed();
		}
		MMUtil.log("VirtualBankWebViewContainer - onBackPressed()");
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
	 * Finishes the host activity with the given code and an intent that carries no extras.
	 */
	private void exitActivity(final int resultCode) {
		Intent intent = new Intent();

		getActivity().setResult(resultCode, intent);
		getActivity().finish();
	}

	private void doneActivity(String returnData) {
		// The payload keeps the original type and adds the fragment's data. The activity finishes
		// with the COMPLETE code, so the caller reads the payload from the
		// "ReturnVirtualBankWebViewData" extra.
		VirtualBankWebViewIntentData returnVirtualBankWebViewIntentData	= new VirtualBankWebViewIntentData(virtualBankWebViewIntentData.getVirtualBankWebViewType(), returnData);

		Intent intent = new Intent();
		intent.putExtra("ReturnVirtualBankWebViewData", returnVirtualBankWebViewIntentData);

		getActivity().setResult(ApplicationCommonData.INTENT_REQUEST_CODE_VIRTUAL_BANK_WEB_VIEW_ACTIVITY_COMPLETE, intent);
		getActivity().finish();
	}

	@Override
	public void onClickComponentToolbarButton(ComponentToolbarView a_componentToolbarView, View a_clickView, String a_clickActionName) {
		// Only BACK_BUTTON is acted on; any other action name is ignored.
		if(a_clickActionName.equals("BACK_BUTTON")) {
			exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_VIRTUAL_BANK_WEB_VIEW_ACTIVITY_NONE);
		}
	}

	@Override
	public void onGoBack(VirtualBankWebViewFragment fragmentView, int returnResultType) {
		// The result code comes from the fragment, and the activity finishes with it.
		exitActivity(returnResultType);
	}

	@Override
	public void onGoCompleteBack(VirtualBankWebViewFragment fragmentView, String returnData) {
		// The fragment supplies the data; doneActivity pairs it with the original type before
		// finishing.
		doneActivity(returnData);
	}
}
