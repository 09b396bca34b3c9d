/*
 * Runs the bidding screen of an activity. It inflates a layout, adds a bidding toolbar and places
 * an AuctionBiddingFragment as a child fragment. Toolbar taps, back presses and fragment callbacks
 * all end in an activity result and finish(). Intent data enters once through newInstance and is
 * handed on to the child. When bidding completes, the fragment's bid price and count are packed
 * into a new AuctionBiddingIntentData. onActivityCreated depends on onCreateView having already
 * set mainView.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.AuctionBiddingIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeAuctionBidding;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.AuctionBiddingFragment;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class AuctionBiddingContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener,
																			AuctionBiddingFragment.AuctionBiddingFragmentListener
{
	// Variables
	// 리스너
	private AuctionBiddingContainerListener auctionBiddingContainerListener											= null;
	
	// 프래그먼트
	private GenericFragment attachedFragment;
	
	// 전송 데이터
	private AuctionBiddingIntentData auctionBiddingIntentData;
	
	// View
	private View mainView;
	
	public interface AuctionBiddingContainerListener
	{
	
	}
	
	/**
	 * The intent data and listener are stored directly in fields of the returned instance.
	 * onActivityCreated and doneActivity both read the intent data and expect it to be non-null.
	 */
	public static AuctionBiddingContainer newInstance(AuctionBiddingIntentData _auctionBiddingIntentData, AuctionBiddingContainerListener _auctionBiddingContainerListener)
	{
		AuctionBiddingContainer fragment = new AuctionBiddingContainer();
		fragment.auctionBiddingIntentData = _auctionBiddingIntentData;
		fragment.auctionBiddingContainerListener = _auctionBiddingContainerListener;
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
		// The layout is inflated only once. If mainView already exists, the same view is returned
		// and mContext is not reassigned. attachToRoot is false because the fragment framework
		// attaches the view itself.
		if(mainView == null)
		{
			mainView = _inflater.inflate(R.layout.container_auction_bidding, _container, false);
			
			mContext = getActivity().getApplicationContext();
		}
		
		return mainView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		// 툴바
		FrameLayout toolbarLayout = (FrameLayout)mainView.findViewById(R.id.container_auction_bidding_toolbar);
		String toolbarTitle = "";
		// Only the chat bidding type gets a title from resources. Any other type keeps the empty
		// string.
		if(auctionBiddingIntentData.getAuctionBiddingType() == ApplicationCommonData.AUCTION_BIDDING_TYPE_AUCTION_CHAT)
		{
			toolbarTitle = getString(R.string.auction_bidding_toolbar_title);
		}
		
		CommonComponentData toolbarCommonComponentData = new CommonComponentData(0, 56, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
		ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_AUCTION_BIDDING, toolbarCommonComponentData, toolbarTitle);
		// Passing this container as the listener sends toolbar taps to
		// onClickComponentToolbarButton.
		ComponentToolbarView componentToolbarView = new ComponentToolbarViewTypeAuctionBidding(mContext, "AuctionBiddingToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this);
		toolbarLayout.addView(componentToolbarView);
		
		// The child receives the same intent data and this container as its listener, so its
		// onGoBack and onGoCompleteBack calls arrive in the methods below.
		attachedFragment = AuctionBiddingFragment.newInstance(new FragmentViewItem("AuctionBidding", "AuctionBidding"), true, auctionBiddingIntentData, this);
		
		if(attachedFragment != null)
		{
			FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
			// replace removes any child already in that view container before adding the new one,
			// so children do not stack.
			fragmentTransaction.replace(R.id.container_auction_bidding_view, attachedFragment);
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
		// The child hears about the back press first. The activity is then finished with the NONE
		// code whatever the child did.
		if(attachedFragment != null)
		{
			attachedFragment.onBackPressed();
		}
		
		MMUtil.log("AuctionBiddingContainer - onBackPressed()");
		
		// Activity 종료 code:8512
		exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_BIDDING_ACTIVITY_NONE);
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
		
		// The request-code constant is used as the result code, and the intent has no extras. The
		// caller can tell outcomes apart only by that code.
		getActivity().setResult(_requestCode, intent);
		getActivity().finish();
	}
	
	// Activity 완료
	private void doneActivity(double _returnBidPrice, int _returnBidCount)
	{
		// The original type and room id are kept and combined with the fragment's values. For
		// example, a bid of 1500.0 with count 3 returns an object holding the type, the room id,
		// 1500.0 and 3, under the COMPLETE code.
		int auctionBiddingType = auctionBiddingIntentData.getAuctionBiddingType();
		String auctionRoomId = auctionBiddingIntentData.getAuctionRoomId();
		
		Intent intent = new Intent();
		AuctionBiddingIntentData returnAuctionBiddingIntentData = new AuctionBiddingIntentData(auctionBiddingType, auctionRoomId, _returnBidPrice, _returnBidCount);
		// The caller must read the result under this exact key.
		intent.putExtra("ReturnAuctionBiddingData", returnAuctionBiddingIntentData); // 데이터
		
		getActivity().setResult(ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_BIDDING_ACTIVITY_COMPLETE, intent);
		getActivity().finish();
	}
	
	// component toolbar - 버튼 클릭
	@Override
	public void onClickComponentToolbarButton(ComponentToolbarView toolbarView, View buttonView, String commandString)
	{
		// Only BACK_BUTTON is handled; any other command is ignored.
		if(commandString.equals("BACK_BUTTON"))
		{
			// Activity 종료 code:8512
			exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_BIDDING_ACTIVITY_NONE);
		}
	}
	
	@Override
	public void onGoBack(AuctionBiddingFragment _auctionBiddingFragment, int _requestCode)
	{
		// Activity 종료
		exitActivity(_requestCode);
	}
	
	@Override
	public void onGoCompleteBack(AuctionBiddingFragment _auctionBiddingFragment, double _returnBidPrice, int _returnBidCount)
	{
		// Activity 완료
		doneActivity(_returnBidPrice, _returnBidCount);
	}
}
