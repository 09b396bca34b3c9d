/*
 * Builds a header view showing a formatted amount, a search-type label, a help icon, a withdrawal
 * button and an optional advertisement banner area. The owner supplies two listeners. One receives
 * withdrawal-button clicks, debounced through the last-click time on MainApplication. The other
 * receives banner taps, relayed with this view attached. setAdvertisementBannerView creates the
 * banner component on the first non-empty list, reuses it for later lists and destroys it on an
 * empty or null one. startView and stopView call its start and stop methods only while it exists,
 * so before any banner list they just log.
 */
package com.taldadex.durian.Holders.InnerView;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.Advertisement.AdvertisementInfoItem;
import com.taldadex.durian.Components.ComponentAdvertisementBannerView;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentAdvertisementViewData;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.text.DecimalFormat;
import java.util.List;

public class InnerViewHeaderWalletPoint extends GenericInnerView implements View.OnClickListener,
		ComponentAdvertisementBannerView.ComponentAdvertisementBannerViewListener {

	private TextView inner_view_header_wallet_point_textview;
	private TextView inner_view_header_wallet_duri_pay_search_type_textview;

	private FrameLayout inner_view_header_wallet_point_withdrawal_button;
	private LinearLayout inner_view_header_wallet_advertisement_area;
	private FrameLayout inner_view_header_wallet_advertisement_contents;

	/**
	 * Null until the first non-empty banner list, and set back to null when an empty or null list
	 * removes it.
	 */
	private ComponentAdvertisementBannerView componentAdvertisementBannerView;
	/**
	 * Public so the owner can attach its own handling; this class sets no listener on it.
	 */
	public ImageView fragment_point_used_point_question;

	private InnerViewHeaderWalletPointListener innerViewHeaderWalletPointListener = null;
	private InnerViewHeaderWalletPointBannerListener innerViewHeaderWalletPointBannerListener = null;

	public InnerViewHeaderWalletPoint(Context context, InnerViewHeaderWalletPointListener contextInnerViewHeaderWalletDuriPay,InnerViewHeaderWalletPointBannerListener innerViewHeaderWalletPointBannerListener) {
		super(context);
		innerViewHeaderWalletPointListener = contextInnerViewHeaderWalletDuriPay;

		if( this.innerViewHeaderWalletPointBannerListener == null ) {
			this.innerViewHeaderWalletPointBannerListener = innerViewHeaderWalletPointBannerListener;
		}

		initView();
	}

	public interface InnerViewHeaderWalletPointListener {
		void onClickInnerPointViewHeaderButton(InnerViewHeaderWalletPoint innerViewHeaderWalletPoint, View clickView, String tag);
	}

	public interface InnerViewHeaderWalletPointBannerListener {
		void onClickComponentAdvertisementBannerView(GenericInnerView innerView, ComponentAdvertisementBannerView view,
				AdvertisementBannerViewPagerLoopAdapter adapter, AdvertisementBannerView bannerView, AdvertisementInfoItem info);
	}

	@Override
	protected void initView() {
		// Inflate view
		LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot true adds the layout's children under this view, so the lookups below find
		// them.
		View view = inflater.inflate(R.layout.inner_view_header_wallet_point, this, true);

		inner_view_header_wallet_point_textview = (TextView) view.findViewById(R.id.inner_view_header_wallet_point_textview);
		inner_view_header_wallet_duri_pay_search_type_textview = (TextView) view.findViewById(R.id.inner_view_header_wallet_duri_pay_search_type_textview);

		fragment_point_used_point_question = (ImageView) view.findViewById(R.id.fragment_point_used_point_question);


		inner_view_header_wallet_point_withdrawal_button = (FrameLayout) view.findViewById(R.id.inner_view_header_wallet_point_withdrawal_button);							// 포인트 출금
		// The only view registered with this class's onClick, so every click forwarded to the
		// point listener comes from it.
		inner_view_header_wallet_point_withdrawal_button.setOnClickListener(this);

		inner_view_header_wallet_advertisement_area = (LinearLayout)view.findViewById(R.id.inner_view_header_wallet_advertisement_area);
		inner_view_header_wallet_advertisement_contents = (FrameLayout)view.findViewById(R.id.inner_view_header_wallet_advertisement_contents);

	}

	@Override
	public void startView() {
		MMUtil.log("InnerViewHeaderWalletDuriPay - startView()");

		// 광고 배너 스타트
		if( componentAdvertisementBannerView != null ) {
			componentAdvertisementBannerView.startNextAdvertisementBannerView();
		}
	}

	@Override
	public void stopView() {
		MMUtil.log("InnerViewHeaderWalletDuriPay - stopView()");

		// 광고 배너 스톱
		if( componentAdvertisementBannerView != null ) {
			componentAdvertisementBannerView.stopNextAdvertisementBannerView();
		}
	}

	/**
	 * A non-empty list shows the area and either refills the existing banner or builds one. A null
	 * or empty list tears the banner down and hides the area.
	 */
	public void setAdvertisementBannerView(List<AdvertisementInfoItem> bannerList) {
		if( bannerList != null && bannerList.size() > 0 ) {
			// 광고 뷰 설정
			inner_view_header_wallet_advertisement_area.setVisibility(View.VISIBLE);

			// 광고 뷰 데이터 처리
			if( componentAdvertisementBannerView != null ) {
				// 배너 베너 중지 처리
				componentAdvertisementBannerView.stopNextAdvertisementBannerView();

				// 전달 받은 리스트로 세팅
				componentAdvertisementBannerView.setAdvertisementBannerList(bannerList);
			} else {
				// A fixed base width, not a measured screen width.
				int displayWidth = 720;

				// Multiplying before the integer division keeps precision: 720*320/720 gives 320,
				// and a width of 1080 would give 480. Dividing 320/720 first would give 0.
				int bannerHeight = (displayWidth * 320)/720;
				CommonComponentData componentData = new CommonComponentData(displayWidth, bannerHeight, "#F6F6F6", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));

				ComponentAdvertisementViewData advertisementViewData = new ComponentAdvertisementViewData(ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT, componentData, 3000);

				// 광고 배너 라이브 뷰
				componentAdvertisementBannerView = new ComponentAdvertisementBannerView(
						mContext, "LiveAdvertisementBannerView", ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW, advertisementViewData, this);
				// Add custom view to layout
				inner_view_header_wallet_advertisement_contents.addView(componentAdvertisementBannerView);

				// 광고 베너 중지 처리
				componentAdvertisementBannerView.stopNextAdvertisementBannerView();

				// 전달 받은 리스트로 세팅
				componentAdvertisementBannerView.setAdvertisementBannerList(bannerList);
			}
		} else {
			// 뷰 초기화
			inner_view_header_wallet_advertisement_contents.removeAllViews();

			// 광고 배너 뷰 제거
			if( componentAdvertisementBannerView != null ) {
				componentAdvertisementBannerView.destroyView();
				// Nulling it makes the next non-empty list build a fresh component, and makes
				// startView and stopView skip it meanwhile.
				componentAdvertisementBannerView = null;
			}

			// 광고 뷰 설정
			inner_view_header_wallet_advertisement_area.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClickComponentAdvertisementBannerView(ComponentAdvertisementBannerView view,
			AdvertisementBannerViewPagerLoopAdapter adapter, AdvertisementBannerView bannerView,
			AdvertisementInfoItem info) {
		if( innerViewHeaderWalletPointBannerListener != null ) {
			// Adds this header as the innerView argument so the receiver knows which inner view
			// the tapped banner belongs to.
			innerViewHeaderWalletPointBannerListener.onClickComponentAdvertisementBannerView(this, view, adapter, bannerView, info);
		}

	}

	@Override
	protected void destroyView() {
		MMUtil.log("InnerViewHeaderWalletDuriPay - destroyView()");
	}

	@Override
	public void reloadView() {
		MMUtil.log("InnerViewHeaderWalletDuriPay - reloadView()");
	}

	public void setCurrentCurrencyAmount(String amountTitle, double amount) {
		// amountTitle only reaches this log line, with the Korean word for point shortened to "P";
		// a null amountTitle throws NullPointerException here.
		MMUtil.e_log("currencyType :: " + amountTitle.replaceAll("포인트","P"));

		StringBuilder sb = new StringBuilder();

		// 선택한 통화의 금액 정보 설정
		DecimalFormat myFormatter = new DecimalFormat("#,###.########");
		String amountString = myFormatter.format(amount);

		sb.append(amountString);
		// 폰트 버전 처리 및 설정
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ){
			inner_view_header_wallet_point_textview.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
		}else{
			inner_view_header_wallet_point_textview.setText(Html.fromHtml(sb.toString()));
		}
	}

	/**
	 * Total uses the point-specific title while deposit and withdrawal reuse the wallet detail
	 * titles; any other value clears the label.
	 */
	public void setSearchTypeInfo(int searchType) {
		StringBuilder sb = new StringBuilder();
		if( searchType == ApplicationCommonData.WALLET_SEARCH_TYPE_TOTAL ) {
			String searchTypeTitle = mContext.getString(R.string.fragment_point_total_title);
			sb.append(searchTypeTitle);
		} else if( searchType == ApplicationCommonData.WALLET_SEARCH_TYPE_DEPOSIT ) {
			String searchTypeTitle = mContext.getString(R.string.fragment_wallet_detail_search_type_deposit_title);
			sb.append(searchTypeTitle);
		} else if( searchType == ApplicationCommonData.WALLET_SEARCH_TYPE_WITHDRAWAL ) {
			String searchTypeTitle = mContext.getString(R.string.fragment_wallet_detail_search_type_withdrawal_title);
			sb.append(searchTypeTitle);
		}

		// 폰트 버전 처리 및 설정
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ){
			inner_view_header_wallet_duri_pay_search_type_textview.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
		}else{
			inner_view_header_wallet_duri_pay_search_type_textview.setText(Html.fromHtml(sb.toString()));
		}
	}

	@Override
	public void onClick(View v) {

		// 더블클릭 처리
		if( SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
			return;
		}
		((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

		if( innerViewHeaderWalletPointListener != null ) {
			// The tag is cast to String, so a non-String tag throws ClassCastException and an
			// untagged view passes null.
			innerViewHeaderWalletPointListener.onClickInnerPointViewHeaderButton(this, v, (String)v.getTag());
		}


	}
}
