/*
 * Builds a header view from a layout with two labels and one tappable search area. The owner hands
 * a listener to the constructor, which stores it before initView wires the click.
 * setSearchTypeInfo fills one label from a string resource and setSearchPeriodInfo fills the other
 * from a Date; both render through Html.fromHtml. A click is first debounced against a last-click
 * time kept on the MainApplication and shared with other views doing the same check. It is then
 * forwarded with the clicked view's tag.
 */
package com.taldadex.durian.Holders.InnerView;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.Date;

public class InnerViewHeaderWalletPayment extends GenericInnerView implements View.OnClickListener {

	private TextView inner_view_header_wallet_payment_search_type_textview;
	private TextView inner_view_header_wallet_payment_search_period_textview;

	/**
	 * May stay null; onClick checks it before every use.
	 */
	private InnerViewHeaderWalletPaymentListener innerViewHeaderWalletPaymentListener = null;

	public InnerViewHeaderWalletPayment(Context context, InnerViewHeaderWalletPaymentListener contextIn) {
		super(context);
		innerViewHeaderWalletPaymentListener = contextIn;
		initView();
	}

	public interface InnerViewHeaderWalletPaymentListener {
		void onClickInnerViewHeaderButton(InnerViewHeaderWalletPayment innerViewHeaderWalletPayment, View clickView, String tag);
	}

	@Override
	protected void initView() {
		// Inflate view
		LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot true the layout's children are added under this view and the returned
		// view is this one, so the lookups below search the new children.
		View view = inflater.inflate(R.layout.inner_view_header_wallet_payment, this, true);
		inner_view_header_wallet_payment_search_type_textview = (TextView) view.findViewById(R.id.inner_view_header_wallet_payment_search_type_textview);
		inner_view_header_wallet_payment_search_period_textview = (TextView) view.findViewById(R.id.inner_view_header_wallet_payment_search_period_textview);

		RelativeLayout inner_view_header_wallet_payment_search_button = (RelativeLayout) view.findViewById(R.id.inner_view_header_wallet_payment_search_button);
		// The search area is the only view registered here, so every click reaching the listener
		// comes from it.
		inner_view_header_wallet_payment_search_button.setOnClickListener(this);
	}

	@Override
	public void startView() {
		MMUtil.log("InnerViewHeaderWalletPayment - startView()");
	}

	@Override
	public void stopView() {
		MMUtil.log("InnerViewHeaderWalletPayment - stopView()");
	}

	@Override
	protected void destroyView() {
		MMUtil.log("InnerViewHeaderWalletPayment - destroyView()");
	}

	@Override
	public void reloadView() {
		MMUtil.log("InnerViewHeaderWalletPayment - reloadView()");
	}

	/**
	 * Maps the three search-type constants to title strings; any other value leaves the builder
	 * empty, which clears the label.
	 */
	public void setSearchTypeInfo(int searchType) {
		StringBuilder sb = new StringBuilder();
		if( searchType == ApplicationCommonData.WALLET_SEARCH_TYPE_TOTAL ) {
			String searchTypeTitle = mContext.getString(R.string.fragment_wallet_detail_search_type_total_title);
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
			inner_view_header_wallet_payment_search_type_textview.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
		}else{
			inner_view_header_wallet_payment_search_type_textview.setText(Html.fromHtml(sb.toString()));
		}
	}

	public void setSearchPeriodInfo(Date startDate) {
		if( startDate != null ) {
			StringBuilder sb = new StringBuilder();

			// The date pattern comes from a string resource, so the shown format follows the
			// localized resources.
			String todayString = MMUtil.dateToString(startDate, mContext.getString(R.string.fragment_wallet_detail_search_period_title));
			sb.append(todayString).append(" ");

			// A down-pointing triangle follows the date after the space appended above.
			sb.append("\u25bc");

			// 폰트 버전 처리 및 설정
			if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ){
				inner_view_header_wallet_payment_search_period_textview.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
			}else{
				inner_view_header_wallet_payment_search_period_textview.setText(Html.fromHtml(sb.toString()));
			}
		} else {
			// A null date blanks the label rather than leaving the previous period showing.
			inner_view_header_wallet_payment_search_period_textview.setText("");
		}

	}


	@Override
	public void onClick(View v) {
		// 더블클릭 처리
		if( SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
			return;
		}
		((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

		if( innerViewHeaderWalletPaymentListener != null ) {
			// The tag is cast to String: a non-String tag throws ClassCastException, and a view
			// with no tag passes null.
			innerViewHeaderWalletPaymentListener.onClickInnerViewHeaderButton(this, v, (String)v.getTag());
		}


	}
}
