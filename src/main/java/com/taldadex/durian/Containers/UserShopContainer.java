/*
 * Hosts a user's shop screen: it builds a toolbar titled with the user's nickname, places a
 * UserShopFragment in the content frame, and finishes the activity with a result code on back
 * navigation. From the toolbar it handles only the back action. The fragment can end the screen
 * with its own code through onGoBack. The intent data set by newInstance must be present before
 * onActivityCreated, which reads it without a check.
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

import com.taldadex.durian.Activities.IntentData.UserShopIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeUserShop;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.UserShopFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class UserShopContainer extends GenericContainer
		implements ComponentToolbarView.ComponentToolbarViewListener, UserShopFragment.UserShopFragmentListener {
	public interface UserShopContainerListener {

	}

	private View mainView = null;
	private UserShopContainerListener userShopContainerListener = null;
	private GenericFragment attachedFragment = null;
	private UserShopIntentData userShopIntentData = null;

	/**
	 * Stores the intent data and listener directly in fields, not in fragment arguments.
	 */
	public static UserShopContainer newInstance(UserShopIntentData userShopIntentData1, UserShopContainerListener a_userShopContainerListener) {
		UserShopContainer fragment = new UserShopContainer();
		fragment.userShopIntentData = userShopIntentData1;
		fragment.userShopContainerListener = a_userShopContainerListener;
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
			mainView = inflater.inflate(R.layout.container_user_shop, container, false);
			mContext = getActivity().getApplicationContext();
		}

		return mainView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		FrameLayout toolbarFrameLayout = (FrameLayout)mainView.findViewById(R.id.container_user_shop_toolbar);
		int userShopType = userShopIntentData.getUserShopType();

		// For the three listed shop types, the title is built the same way: nickname, a space,
		// then the shop title resource. For example, nickname "abc" gives "abc " followed by the
		// resource text. Any other type leaves the builder empty, so the toolbar title is "".
		StringBuilder titleStringBuilder	= new StringBuilder();
		if(userShopType == ApplicationCommonData.USER_SHOP_TYPE_PRODUCT_VIEW) {
			titleStringBuilder.append(userShopIntentData.getUserNickName());
			titleStringBuilder.append(" ");
			titleStringBuilder.append(getString(R.string.user_shop_toolbar_title));
		} else if(userShopType == ApplicationCommonData.USER_SHOP_TYPE_TRANSACTION_STATEMENT) {
			titleStringBuilder.append(userShopIntentData.getUserNickName());
			titleStringBuilder.append(" ");
			titleStringBuilder.append(getString(R.string.user_shop_toolbar_title));
		} else if(userShopType == ApplicationCommonData.USER_SHOP_TYPE_AUCTION_CHAT) {
			titleStringBuilder.append(userShopIntentData.getUserNickName());
			titleStringBuilder.append(" ");
			titleStringBuilder.append(getString(R.string.user_shop_toolbar_title));
		}

		CommonComponentData commonComponentData	= new CommonComponentData(0,
				56, "#FFFFFF",
				new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));

		ComponentToolbarViewData productDetailsComponentToolbar	= new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_USER_SHOP, commonComponentData, titleStringBuilder.toString());
		// The toolbar reports clicks to this container through onClickComponentToolbarButton.
		ComponentToolbarViewTypeUserShop productComponentToolbarViewTypeUserShop	= new ComponentToolbarViewTypeUserShop(mContext, "UserShopToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, productDetailsComponentToolbar, this);

		toolbarFrameLayout.addView(productComponentToolbarViewTypeUserShop);





		FragmentViewItem fragmentViewItem	= new FragmentViewItem("UserShop", "UserShop");

		// The fragment gets the intent data and this container as listener, and is committed
		// through the child fragment manager.
		attachedFragment = UserShopFragment.newInstance(fragmentViewItem, true, userShopIntentData , this);

		if(attachedFragment != null) {
			FragmentManager fragmentManager		= getChildFragmentManager();
			FragmentTransaction fragmentTransaction	= fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.container_user_shop_view, attachedFragment);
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
		// The fragment handles back first, then the activity finishes with the user-shop NONE
		// code.
		if(attachedFragment != null) {
			attachedFragment.onBackPressed();
		}
		MMUtil.log("UserShopContainer - onBackPressed()");
		exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_USER_SHOP_ACTIVITY_NONE);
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

	@Override
	public void onClickComponentToolbarButton(ComponentToolbarView a_componentToolbarView, View a_clickView, String a_clickActionName) {
		// Only BACK_BUTTON is acted on; any other action name is ignored.
		if(a_clickActionName.equals("BACK_BUTTON")) {
			exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_USER_SHOP_ACTIVITY_NONE);
		}
	}

	@Override
	public void onGoBack(UserShopFragment fragmentView, int returnResultType) {
		// The result code comes from the fragment, and the activity finishes with it.
		exitActivity(returnResultType);
	}
}
