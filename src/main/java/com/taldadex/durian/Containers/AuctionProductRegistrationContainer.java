/*
 * Runs the product registration screen, used both for a new auction-room registration and for an
 * edit. It inflates a layout and adds a toolbar whose title is chosen by the registration type. It
 * then places an AuctionProductRegistrationFragment as a child fragment that receives the same
 * intent data. Toolbar taps, back presses and fragment callbacks finish the activity with a result
 * code. On completion, the fragment's product JSON is returned together with the original type.
 * The toolbar and child are built from the mainView that onCreateView caches.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.AuctionProductRegistrationIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeAuctionProductRegistration;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.AuctionProductRegistrationFragment;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class AuctionProductRegistrationContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener,
																			AuctionProductRegistrationFragment.AuctionProductRegistrationFragmentListener
{
	// Variables
	// 리스너
	private AuctionProductRegistrationContainerListener auctionProductRegistrationContainerListener											= null;
	
	// 프래그먼트
	private GenericFragment attachedFragment;
	
	// 전송 데이터
	private AuctionProductRegistrationIntentData auctionProductRegistrationIntentData;
	
	// View
	private View mainView;
	
	public interface AuctionProductRegistrationContainerListener
	{
	
	}
	
	/**
	 * The intent data and listener are set as fields on the new instance. onActivityCreated and
	 * doneActivity read the intent data and expect it to be non-null.
	 */
	public static AuctionProductRegistrationContainer newInstance(AuctionProductRegistrationIntentData _auctionProductRegistrationIntentData, AuctionProductRegistrationContainerListener _auctionProductRegistrationContainerListener)
	{
		AuctionProductRegistrationContainer fragment = new AuctionProductRegistrationContainer();
		fragment.auctionProductRegistrationIntentData = _auctionProductRegistrationIntentData;
		fragment.auctionProductRegistrationContainerListener = _auctionProductRegistrationContainerListener;
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater _inflater, ViewGroup _container, Bundle _savedInstanceState)
	{
		// The layout is inflated only on the first call. After that, the cached view is returned
		// and mContext is not set again. attachToRoot is false because the framework adds the view
		// to the container.
		if(mainView == null)
		{
			mainView = _inflater.inflate(R.layout.container_auction_product_registration, _container, false);
			
			mContext = getActivity().getApplicationContext();
		}
		
		return mainView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		// 툴바
		FrameLayout toolbarLayout = (FrameLayout)mainView.findViewById(R.id.container_auction_product_registration_toolbar);
		
		// The registration type selects the toolbar title here, and doneActivity copies it into
		// the returned data.
		int auctionProductRegistrationType = auctionProductRegistrationIntentData.getAuctionProductRegistrationType();
		
		String toolbarTitle = "";
		// Registration and edit each get their own title string. Any other type leaves the title
		// empty.
		if(auctionProductRegistrationType == ApplicationCommonData.AUCTION_PRODUCT_REGISTRATION_TYPE_AUCTION_ROOM_REGISTRATION)
		{
			toolbarTitle = getString(R.string.auction_product_registration_toolbar_title_registration);
		}
		else if(auctionProductRegistrationType == ApplicationCommonData.AUCTION_PRODUCT_REGISTRATION_TYPE_EDIT)
		{
			toolbarTitle = getString(R.string.auction_product_registration_toolbar_title_edit);
		}
		
		CommonComponentData toolbarCommonComponentData = new CommonComponentData(0, 56, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
		ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_AUCTION_PRODUCT_REGISTRATION, toolbarCommonComponentData, toolbarTitle);
		// This container is the toolbar listener, so button taps come back to
		// onClickComponentToolbarButton.
		ComponentToolbarView componentToolbarView = new ComponentToolbarViewTypeAuctionProductRegistration(mContext, "AuctionProductRegistrationToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this);
		toolbarLayout.addView(componentToolbarView);
		
		// The fragment is given this container as its listener, so its onGoBack and
		// onGoCompleteBack calls reach the methods below.
		attachedFragment = AuctionProductRegistrationFragment.newInstance(new FragmentViewItem("AuctionProductRegistration", "AuctionProductRegistration"), true, auctionProductRegistrationIntentData, this);
		
		if(attachedFragment != null)
		{
			// replace clears any fragment already in the target container before adding this one,
			// so repeated runs do not stack children.
			FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
			fragmentTransaction.replace(R.id.container_auction_product_registration_view, attachedFragment);
			fragmentTransaction.commit();
		}
	}
	
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		
		attachedFragment.onDestroyView();
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed()
	{
		// The child is notified first. The activity is then finished with the NONE code regardless
		// of what the child did.
		if(attachedFragment != null)
		{
			attachedFragment.onBackPressed();
		}
		
		MMUtil.log("AuctionProductRegistrationContainer - onBackPressed()");
		
		// Activity 종료 code:2232
		exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_PRODUCT_REGISTRATION_ACTIVITY_NONE);
	}
	
	@Override
	public void onContainerSelected()
	{
		if(attachedFragment != null)
		{
			attachedFragment.onFragmentSelected();
		}
	}
	
	@Override
	public void onContainerDeselected()
	{
		if(attachedFragment != null)
		{
			attachedFragment.onFragmentDeselected();
		}
	}
	
	// Activiy 종료
	private void exitActivity(int _requestCode)
	{
		Intent intent = new Intent();
		
		// The request-code constant is used as the result code, and the intent carries no extras.
		getActivity().setResult(_requestCode, intent);
		getActivity().finish();
	}
	
	// Activity 완료
	private void doneActivity(String _productJsonString)
	{
		// The returned data pairs the original type with the fragment's JSON string, which is
		// passed on as it is. The caller can therefore see whether the result came from a
		// registration or an edit.
		int auctionProductRegistrationType = auctionProductRegistrationIntentData.getAuctionProductRegistrationType();
		
		Intent intent = new Intent();
		AuctionProductRegistrationIntentData returnAuctionProductRegistrationIntentData = new AuctionProductRegistrationIntentData(auctionProductRegistrationType, _productJsonString);
		// The caller must read the result under this exact key.
		intent.putExtra("ReturnAuctionProductRegistrationData", returnAuctionProductRegistrationIntentData); // 데이터
		
		// This result always uses the COMPLETE code, unlike exitActivity, which uses whatever code
		// it is given.
		getActivity().setResult(ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_PRODUCT_REGISTRATION_ACTIVITY_COMPLETE, intent);
		getActivity().finish();
	}
	
	// component toolbar - 버튼 클릭
	@Override
	public void onClickComponentToolbarButton(ComponentToolbarView toolbarView, View buttonView, String commandString)
	{
		// Only BACK_BUTTON is handled, finishing the activity with the NONE code. Other commands
		// are ignored.
		if(commandString.equals("BACK_BUTTON"))
		{
			// Activity 종료
			exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_PRODUCT_REGISTRATION_ACTIVITY_NONE);
		}
	}
	
	@Override
	public void onGoBack(AuctionProductRegistrationFragment _auctionProductRegistrationFragment, int _requestCode)
	{
		// Activity 종료
		exitActivity(_requestCode);
	}
	
	/**
	 * Called by the fragment when registration or editing succeeds. It passes the product JSON on
	 * unchanged.
	 */
	@Override
	public void onGoCompleteBack(AuctionProductRegistrationFragment _auctionProductRegistrationFragment, String _productJsonString)
	{
		// Activity 완료
		doneActivity(_productJsonString);
	}
}
