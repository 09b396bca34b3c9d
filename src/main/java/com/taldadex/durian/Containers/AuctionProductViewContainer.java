/*
 * Runs the auction product view screen. It inflates a layout, adds a toolbar with a fixed title
 * and places an AuctionProductViewFragment as a child fragment. The toolbar is kept in a field so
 * the fragment can later set which option buttons it shows. Edit and delete taps are sent to the
 * child, while back taps and fragment requests finish the activity with a result code.
 * onActivityCreated relies on onCreateView having already cached mainView.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.AuctionProductViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeAuctionProductView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.AuctionProductViewFragment;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class AuctionProductViewContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener,
																			AuctionProductViewFragment.AuctionProductViewFragmentListener
{
	// Variables
	// 리스너
	private AuctionProductViewContainerListener auctionProductViewContainerListener											= null;
	
	// 프래그먼트
	private GenericFragment attachedFragment;
	
	// 전송 데이터
	private AuctionProductViewIntentData auctionProductViewIntentData;
	
	// 컴포넌트 툴바 뷰
	private ComponentToolbarViewTypeAuctionProductView componentToolbarView;
	
	// View
	private View mainView;
	
	public interface AuctionProductViewContainerListener
	{
	
	}
	
	/**
	 * The intent data is stored in a field of this instance only, and onActivityCreated passes it
	 * on to the child fragment.
	 */
	public static AuctionProductViewContainer newInstance(AuctionProductViewIntentData _auctionProductViewIntentData, AuctionProductViewContainerListener _auctionProductViewContainerListener)
	{
		AuctionProductViewContainer fragment = new AuctionProductViewContainer();
		fragment.auctionProductViewIntentData = _auctionProductViewIntentData;
		fragment.auctionProductViewContainerListener = _auctionProductViewContainerListener;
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
		// The layout is inflated on the first call only. Later calls return the same view without
		// touching mContext.
		if(mainView == null)
		{
			mainView = _inflater.inflate(R.layout.container_auction_product_view, _container, false);
			
			mContext = getActivity().getApplicationContext();
		}
		
		return mainView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		// 툴바
		FrameLayout toolbarLayout = (FrameLayout)mainView.findViewById(R.id.container_auction_product_view_toolbar);
		
		auctionProductViewIntentData.getAuctionProductViewType();
		
		// The title is the same resource string for every view type.
		String toolbarTitle = getString(R.string.auction_product_view_toolbar_title);
		
		CommonComponentData toolbarCommonComponentData = new CommonComponentData(0, 56, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
		ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_AUCTION_PRODUCT_VIEW, toolbarCommonComponentData, toolbarTitle);
		// This container is the toolbar listener, so button taps reach
		// onClickComponentToolbarButton.
		componentToolbarView = new ComponentToolbarViewTypeAuctionProductView(mContext, "AuctionProductViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this);
		toolbarLayout.addView(componentToolbarView);
		
		// The fragment's listener is this container, so its onToolbarViewOptionButtons and
		// onGoBack calls reach the methods below.
		attachedFragment = AuctionProductViewFragment.newInstance(new FragmentViewItem("AuctionProductView", "AuctionProductView"), true, auctionProductViewIntentData, this);
		
		if(attachedFragment != null)
		{
			FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
			fragmentTransaction.replace(R.id.container_auction_product_view_view, attachedFragment);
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
		if(attachedFragment != null)
		{
			// The child handles the back press first, and then the activity is finished with the
			// NONE code.
			attachedFragment.onBackPressed();
		}
		
		MMUtil.log("AuctionProductViewContainer - onBackPressed()");
		
		// Activity 종료 code:2712
		exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_PRODUCT_VIEW_ACTIVITY_NONE);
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
		
		// The constant is used as the result code, and the intent has no extras.
		getActivity().setResult(_requestCode, intent);
		getActivity().finish();
	}
	
	// component toolbar - 버튼 클릭
	@Override
	public void onClickComponentToolbarButton(ComponentToolbarView toolbarView, View buttonView, String commandString)
	{
		// BACK_BUTTON finishes the activity. EDIT_BUTTON and DELETE_BUTTON are passed to the
		// child, and the casts hold because this class assigns attachedFragment only an
		// AuctionProductViewFragment. Other commands are ignored.
		if(commandString.equals("BACK_BUTTON"))
		{
			// Activity 종료 code:2712
			exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_PRODUCT_VIEW_ACTIVITY_NONE);
		}
		else if(commandString.equals("EDIT_BUTTON"))
		{
			// 상품 수정
			((AuctionProductViewFragment)attachedFragment).editProduct();
		}
		else if(commandString.equals("DELETE_BUTTON"))
		{
			// 상품 삭제
			((AuctionProductViewFragment)attachedFragment).deleteProduct();
		}
	}
	
	/**
	 * The fragment uses this to tell the toolbar which option buttons fit a view type and
	 * authority. It must be called only after onActivityCreated has assigned componentToolbarView.
	 */
	@Override
	public void onToolbarViewOptionButtons(AuctionProductViewFragment _auctionProductViewFragment, int _viewType, int _authority)
	{
		// 툴바 옵션 버튼 변경
		componentToolbarView.setOptionButtons(_viewType, _authority);
	}
	
	@Override
	public void onGoBack(AuctionProductViewFragment _auctionProductViewFragment, int _requestCode)
	{
		// Activity 종료
		exitActivity(_requestCode);
	}
}
