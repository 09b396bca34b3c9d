/*
 * Runs the auction chat screen. It inflates a layout, builds a chat toolbar whose title and
 * product button depend on the intent data, and places an AuctionChatFragment as a child fragment.
 * The toolbar is kept in a field so later fragment callbacks can change its title or hide its
 * product button. Toolbar commands either finish the activity or call methods on the child. Within
 * this class, the activity is finished only in exitActivity, which is reached from the back button
 * or the fragment's onGoBack.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.AuctionChatIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeAuctionChat;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.AuctionChatFragment;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class AuctionChatContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener,
																			AuctionChatFragment.AuctionChatFragmentListener
{
	// Variables
	// 리스너
	private AuctionChatContainerListener auctionChatContainerListener											= null;
	
	// 프래그먼트
	private GenericFragment attachedFragment;
	
	// 전송 데이터
	private AuctionChatIntentData auctionChatIntentData;
	
	// 컴포넌트 툴바 뷰
	private ComponentToolbarViewTypeAuctionChat componentToolbarView;
	
	// View
	private View mainView;
	
	public interface AuctionChatContainerListener
	{
	
	}
	
	/**
	 * The intent data lives in a field of this instance. onActivityCreated reads its chat type and
	 * title, then passes the same object to the child fragment.
	 */
	public static AuctionChatContainer newInstance(AuctionChatIntentData _auctionChatIntentData, AuctionChatContainerListener _auctionChatContainerListener)
	{
		AuctionChatContainer fragment = new AuctionChatContainer();
		fragment.auctionChatIntentData = _auctionChatIntentData;
		fragment.auctionChatContainerListener = _auctionChatContainerListener;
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
		// The layout is inflated once. Later calls return the cached view and leave mContext as it
		// was.
		if(mainView == null)
		{
			mainView = _inflater.inflate(R.layout.container_auction_chat, _container, false);
			
			mContext = getActivity().getApplicationContext();
		}
		
		return mainView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		// 툴바
		FrameLayout toolbarLayout = (FrameLayout)mainView.findViewById(R.id.container_auction_chat_toolbar);
		
		// The chat type is used twice: it goes into the toolbar constructor and decides the
		// product button's visibility below.
		int auctionChatComponentType = auctionChatIntentData.getAuctionChatType();
		
		// The title comes from the intent data, not from resources, and the fragment can change it
		// later through onSetTitle.
		String toolbarTitle = auctionChatIntentData.getTitle();
		
		CommonComponentData toolbarCommonComponentData = new CommonComponentData(0, 56, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
		ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_AUCTION_CHAT, toolbarCommonComponentData, toolbarTitle);
		
		componentToolbarView = new ComponentToolbarViewTypeAuctionChat(mContext, "AuctionChatToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this, auctionChatComponentType);
		toolbarLayout.addView(componentToolbarView);
		
		// Both branches set visibility explicitly, so it depends only on chat type. Luxury auction
		// hides the button and every other type shows it.
		if(auctionChatComponentType == ApplicationCommonData.AUCTION_CHAT_TYPE_LUXURY_AUCTION)
		{
			// 상품 버튼 감추기
			componentToolbarView.component_toolbar_auction_chat_product_button.setVisibility(View.GONE);
		}
		else
		{
			// 상품 버튼 표시
			componentToolbarView.component_toolbar_auction_chat_product_button.setVisibility(View.VISIBLE);
		}
		
		// With this container as listener, the fragment's onGoBack, onSetTitle and
		// onSetProductButton calls arrive in the methods below.
		attachedFragment = AuctionChatFragment.newInstance(new FragmentViewItem("AuctionChat", "AuctionChat"), true, auctionChatIntentData, this);
		
		if(attachedFragment != null)
		{
			FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
			fragmentTransaction.replace(R.id.container_auction_chat_view, attachedFragment);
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
		// This forwards the back press to the child and logs it, but does not finish the activity
		// itself.
		if(attachedFragment != null)
		{
			attachedFragment.onBackPressed();
		}
		
		MMUtil.log("AuctionChatContainer - onBackPressed()");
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
		
		// The constant becomes the result code, with an empty intent carrying no extras.
		getActivity().setResult(_requestCode, intent);
		getActivity().finish();
	}
	
	// component toolbar - 버튼 클릭
	@Override
	public void onClickComponentToolbarButton(ComponentToolbarView toolbarView, View buttonView, String commandString)
	{
		// BACK_BUTTON finishes the activity with the RETURN code. PRODUCT_BUTTON and MENU_BUTTON
		// go to the child, and the casts hold because this class assigns attachedFragment only an
		// AuctionChatFragment. Other commands are ignored.
		if(commandString.equals("BACK_BUTTON"))
		{
			// Activity 종료 code:8311
			exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_CHAT_ACTIVITY_RETURN);
		}
		else if(commandString.equals("PRODUCT_BUTTON"))
		{
			// 상품 정보 펼침/접힘 열기
			((AuctionChatFragment)attachedFragment).openExpandProductInfo();
		}
		else if(commandString.equals("MENU_BUTTON"))
		{
			// 메뉴 선택
			((AuctionChatFragment)attachedFragment).openMenu();
		}
	}
	
	@Override
	public void onGoBack(AuctionChatFragment _auctionChatFragment, int _requestCode)
	{
		// Activity 종료
		exitActivity(_requestCode);
	}
	
	@Override
	public void onSetTitle(AuctionChatFragment _auctionChatFragment, String _title)
	{
		// 타이틀 변경
		if(componentToolbarView != null)
		{
			componentToolbarView.setAuctionChatTitle(_title);
		}
	}
	
	// 상품 버튼 변경
	@Override
	public void onSetProductButton(AuctionChatFragment _auctionChatFragment, String _auctionRoomState)
	{
		// Only the state string "2" hides the button. Null or any other value leaves it unchanged,
		// and nothing here shows it again once hidden.
		if(_auctionRoomState != null && _auctionRoomState.equals("2"))
		{
			// 상품 버튼 감추기
			if(componentToolbarView != null)
			{
				componentToolbarView.component_toolbar_auction_chat_product_button.setVisibility(View.GONE);
			}
		}
	}
}
