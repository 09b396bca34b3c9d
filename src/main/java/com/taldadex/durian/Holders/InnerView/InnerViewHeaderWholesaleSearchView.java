/*
 * Builds a header view with two filter buttons, each beside a label, and a container that initView
 * fills with four title-link menu rows (notice, FAQ, inquiry, event). A single listener, given to
 * the constructor, receives both kinds of events. Filter clicks arrive as FILTER_LEFT_BUTTON or
 * FILTER_RIGHT_BUTTON codes after being debounced through the last-click time on MainApplication.
 * Menu-row clicks are relayed by one shared ComponentTitleLinkView listener. The constructor
 * stores the listener before initView runs, and the relay reads the field only when a row is
 * clicked.
 */
package com.taldadex.durian.Holders.InnerView;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentTitleLinkViewData;
import com.taldadex.durian.Components.ComponentMenuView;
import com.taldadex.durian.Components.ComponentTitleLinkView;
import com.taldadex.durian.Components.MenuCell.GenericMenuCell;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class InnerViewHeaderWholesaleSearchView extends GenericInnerView implements View.OnClickListener {
	/**
	 * Codes passed to onClickFilterButton, picked in onClick by matching the clicked view's tag
	 * string.
	 */
	public static final int FILTER_LEFT_BUTTON = 10011;
	public static final int FILTER_RIGHT_BUTTON = 10021;

	private FrameLayout inner_view_header_front_type_category_view;
	private LinearLayout inner_view_header_front_type_category_area;
	private ComponentMenuView compoentMenuViewCategoryType = null;

	private FrameLayout inner_view_header_search_view_filter_left_button;
	private TextView inner_view_header_search_view_filter_left_textview;
	private FrameLayout inner_view_header_search_view_filter_right_button;
	private TextView inner_view_header_search_view_filter_right_textview;


	private LinearLayout fragment_mymenu_container;



	/**
	 * May be null; both the menu relay and onClick check it before calling.
	 */
	private InnerViewHeaderSearchViewListener innerViewHeaderSearchViewListener = null;

	public InnerViewHeaderWholesaleSearchView(Context context, InnerViewHeaderSearchViewListener contextIn) {
		super(context);
		innerViewHeaderSearchViewListener = contextIn;
		initView();
	}

	public interface InnerViewHeaderSearchViewListener {
		public void onClickFilterButton(InnerViewHeaderWholesaleSearchView innerViewHeaderSearchView, int filterType);
		public void onClickMenuCell(ComponentMenuView componentMenuView, GenericMenuCell genericMenuCell, Object data);
		public void onClickComponentTitleLinkView(ComponentTitleLinkView componentTitleLinkView, int type);
	}

	@Override
	protected void initView() {
		// Inflate view
		LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot true adds the layout's children under this view, so the lookups below find
		// them.
		View view = inflater.inflate(R.layout.inner_view_header_search_view, this, true);

		inner_view_header_search_view_filter_left_button = (FrameLayout) view.findViewById(R.id.inner_view_header_search_view_filter_left_button);
		// The left and right filter buttons are the only views registered with this class's
		// onClick.
		inner_view_header_search_view_filter_left_button.setOnClickListener(this);
		inner_view_header_search_view_filter_left_textview = (TextView) view.findViewById(R.id.inner_view_header_search_view_filter_left_textview);

		inner_view_header_search_view_filter_right_button = (FrameLayout) view.findViewById(R.id.inner_view_header_search_view_filter_right_button);
		inner_view_header_search_view_filter_right_button.setOnClickListener(this);
		inner_view_header_search_view_filter_right_textview = (TextView) view.findViewById(R.id.inner_view_header_search_view_filter_right_textview);


		/**
		 * 메뉴 부분
		 * */
		// Menu area
		fragment_mymenu_container = (LinearLayout) view.findViewById(R.id.fragment_mymenu_container);

		// One anonymous listener serves all four menu rows and reads the outer field at click
		// time, so a null outer listener just drops the click.
		ComponentTitleLinkView.ComponentTitleLinkViewListener componentTitleLinkViewListener = new ComponentTitleLinkView.ComponentTitleLinkViewListener() {
			@Override
			public void onClickComponentTitleLinkView(ComponentTitleLinkView componentTitleLinkView, int type) {
				if( innerViewHeaderSearchViewListener != null ) {
					innerViewHeaderSearchViewListener.onClickComponentTitleLinkView(componentTitleLinkView, type);
				}
			}
		};

		// 메뉴 1
		CommonComponentData commonComponentData1 = new CommonComponentData(0,56,"#FFFFFF",
				new MarginDataType(0,0,0,0), new PaddingDataType(0,0,0,0));
		// Each row's data pairs the menu type constant with a drawable icon and a localized title
		// string.
		ComponentTitleLinkViewData componentNoticeTitleLinkViewData = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU,commonComponentData1,R.drawable.icon_menu_notice,mContext.getString(R.string.fragment_mymenu_title_link_view_notice_menu));
		// Each row gets its own name string but the same component type constant and the shared
		// relay listener.
		ComponentTitleLinkView componentNoticeTitleLinkView = new ComponentTitleLinkView(mContext, "NoticeMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentNoticeTitleLinkViewData, componentTitleLinkViewListener);
		// Rows are added to the container in the order notice, FAQ, inquiry, event.
		fragment_mymenu_container.addView(componentNoticeTitleLinkView);

		// 메뉴 2
		CommonComponentData commonComponentData2 = new CommonComponentData(0,56,"#FFFFFF",
				new MarginDataType(0,0,0,0), new PaddingDataType(0,0,0,0));
		ComponentTitleLinkViewData componentFaqTitleLinkViewData = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU,commonComponentData2,R.drawable.icon_menu_faq,mContext.getString(R.string.fragment_mymenu_title_link_view_faq_menu));
		ComponentTitleLinkView componentFaqTitleLinkView = new ComponentTitleLinkView(mContext, "FaqMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentFaqTitleLinkViewData, componentTitleLinkViewListener);
		fragment_mymenu_container.addView(componentFaqTitleLinkView);

		// 메뉴 3
		CommonComponentData commonComponentData3 = new CommonComponentData(0,56,"#FFFFFF",
				new MarginDataType(0,0,0,0), new PaddingDataType(0,0,0,0));
		ComponentTitleLinkViewData componentInquiryTitleLinkViewData = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU,commonComponentData3,R.drawable.icon_menu_inquiry,mContext.getString(R.string.fragment_mymenu_title_link_view_inquiry_menu));
		ComponentTitleLinkView componentInquiryTitleLinkView = new ComponentTitleLinkView(mContext, "InquiryMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentInquiryTitleLinkViewData, componentTitleLinkViewListener);
		fragment_mymenu_container.addView(componentInquiryTitleLinkView);

		// 메뉴 4
		CommonComponentData commonComponentData4 = new CommonComponentData(0,56,"#FFFFFF",
				new MarginDataType(0,0,0,0), new PaddingDataType(0,0,0,0));
		ComponentTitleLinkViewData componentEventTitleLinkViewData = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU,commonComponentData4,R.drawable.icon_menu_event,mContext.getString(R.string.fragment_mymenu_title_link_view_event_menu));
		ComponentTitleLinkView componentEventTitleLinkView = new ComponentTitleLinkView(mContext, "EventMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentEventTitleLinkViewData, componentTitleLinkViewListener);
		fragment_mymenu_container.addView(componentEventTitleLinkView);


	}

	@Override
	public void startView() {
		// The lifecycle methods in this class only log; no timers or child state are started or
		// released here.
		MMUtil.log("InnerViewHeaderSearchView - startView()");
	}

	@Override
	public void stopView() {
		MMUtil.log("InnerViewHeaderSearchView - stopView()");
	}

	@Override
	protected void destroyView() {
		MMUtil.log("InnerViewHeaderSearchView - destroyView()");
	}

	@Override
	public void reloadView() {
		MMUtil.log("InnerViewHeaderSearchView - reloadView()");
	}

	public void setFilterLeftInfo(int filterCategoryType, int frontType, int sortType) {
		StringBuilder sb = new StringBuilder();

		// 폰트 버전 처리 및 설정
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ){
			inner_view_header_search_view_filter_left_textview.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
		}else{
			inner_view_header_search_view_filter_left_textview.setText(Html.fromHtml(sb.toString()));
		}

	}

	public void setFilterRightInfo(int filterType) {
		StringBuilder sb = new StringBuilder();

		// 폰트 버전 처리 및 설정
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ){
			inner_view_header_search_view_filter_right_textview.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
		}else{
			inner_view_header_search_view_filter_right_textview.setText(Html.fromHtml(sb.toString()));
		}
	}

	@Override
	public void onClick(View v) {
		// 더블클릭 처리
		if( SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
			return;
		}
		((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

		// Stays 0 when the tag matches neither string, and the listener is still called with that
		// 0.
		int filterType = 0;
		// equals is called on the tag itself, so a view with no tag throws NullPointerException. A
		// tag that is not one of these two strings simply falls through to 0.
		if( v.getTag().equals("FILTER_LEFT_BUTTON") ) {
			filterType = FILTER_LEFT_BUTTON;
		} else if( v.getTag().equals("FILTER_RIGHT_BUTTON") ) {
			filterType = FILTER_RIGHT_BUTTON;
		}

		if( innerViewHeaderSearchViewListener != null ) {
			// The clicked view is not passed on; the receiver tells left from right only by
			// filterType.
			innerViewHeaderSearchViewListener.onClickFilterButton(this, filterType);
		}


	}


}
