/*
 * Hosts the about-us screen inside an activity: a toolbar at the top and an AboutUsViewFragment
 * below, both wired back to this container as their listener. onCreateView inflates the layout
 * once and keeps the application context; onActivityCreated, which needs that view, then builds
 * the toolbar and commits the fragment into it. Selection, deselection and back presses are passed
 * to the fragment, and the back key, the toolbar back button and the fragment's onGoBack callback
 * all finish the activity through exitActivity with a result code.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeNoticeView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.AboutUsViewFragment;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class AboutUsViewContainer extends GenericContainer
								  implements  ComponentToolbarView.ComponentToolbarViewListener,
								  			  AboutUsViewFragment.AboutUsViewFragmentListener {

	public interface NoticeViewContainerListener {
	}
	/**
	 * Inflated once and returned again by later onCreateView calls; onActivityCreated looks up the
	 * toolbar area in it, so it must already be set.
	 */
	private View mainView;
	private GenericFragment attachedFragment;
	
	private NoticeViewContainerListener noticeViewContainerListener = null;
	
	/**
	 * Builds the container and stores the listener directly on the new instance's field.
	 */
	public static AboutUsViewContainer newInstance(NoticeViewContainerListener noticeViewContainerListener) {
		
		AboutUsViewContainer noticeViewContainer = new AboutUsViewContainer();
		noticeViewContainer.noticeViewContainerListener = noticeViewContainerListener;
		
		return noticeViewContainer;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

		if(mainView==null) {
			mainView = inflater.inflate(R.layout.container_about_us_view, container, false);
			
			// The application context, not the activity, is kept in mContext and is what the
			// toolbar view is created with.
			mContext = getActivity().getApplicationContext();
		}
		
		return mainView;
	
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		
		// Toolbar
		FrameLayout toolbarViewArea = mainView.findViewById(R.id.container_about_us_view_toolbar);
		
		StringBuilder toolbarTitle = new StringBuilder();
		toolbarTitle.append(getResources().getString(R.string.web_view_toolbar_title_company_info));
		
		// Same fixed toolbar layout values as the other containers in this package.
		CommonComponentData commonComponentData = 
				new CommonComponentData(0, 56, "#FFFFFF", 
						                new MarginDataType(0, 0, 0, 0), 
						                new PaddingDataType(0, 0, 0, 0));
		
		ComponentToolbarViewData componentToolbarViewdata = 
				new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_NOTICE_VIEW, 
						                     commonComponentData, 
						                     toolbarTitle.toString());
		
		ComponentToolbarViewTypeNoticeView toolbarView = new ComponentToolbarViewTypeNoticeView(mContext, 
																								"NoticeViewToolbarView", 
																								ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, 
																								componentToolbarViewdata, 
																								this);
		toolbarViewArea.addView(toolbarView);	
		
		// The fragment reports back through onGoBack on this container, passed as its listener.
		attachedFragment = AboutUsViewFragment.newInstance(new FragmentViewItem("NoticeView","NoticeView"), 
				  							 			true, 
				  							 			this);
		
		if(attachedFragment!=null) {
			
			FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
			
			// replace removes any fragment the child manager already holds in that view before
			// adding this one.
			fragmentTransaction.replace(R.id.container_about_us_view, attachedFragment);								
			fragmentTransaction.commit();
			
			
		}
		
	}
	
	@Override
	public void onDestroyView() {

		super.onDestroyView();
		
		// Passes view teardown on to the attached fragment after the container's own.
		attachedFragment.onDestroyView();
		
	}
	
	@Override
	public void onDestroy() {
	
		super.onDestroy();
		
	}

	@Override
	public void onBackPressed() {
	
		// The fragment gets the back press first, then the activity is finished with 6312, the
		// same code the toolbar back button uses.
		if(attachedFragment != null) {
			attachedFragment.onBackPressed();
		}
		
		MMUtil.log("NoticeViewContainer - onBackPressed()");
		
		exitActivity(6312);
		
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
	 * Sets the result code with an empty Intent and finishes the hosting activity, whose caller
	 * then receives resultCode.
	 */
	private void exitActivity(int resultCode) {
	
		Intent intent = new Intent();
		
		getActivity().setResult(resultCode, intent);
		getActivity().finish();
		
	}

	@Override
	public void onClickComponentToolbarButton(ComponentToolbarView view, View buttonView, String buttonTag) {

		// Only the BACK_BUTTON tag is handled; any other tag does nothing.
		if(buttonTag.equals("BACK_BUTTON")) {
					
			exitActivity(6312);
		}
		
	}
	
	@Override
	public void onGoBack(AboutUsViewFragment aboutUsViewFragment, int resultCode) {
		
		// The fragment picks the result code passed up to the activity.
		exitActivity(resultCode);
		
	}
	
}
