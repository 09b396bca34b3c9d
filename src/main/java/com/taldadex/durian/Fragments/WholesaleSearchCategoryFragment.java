/*
 * Shows a paged list of products for one search category in a RecyclerView, with a full-screen
 * error view that also serves as the ready, sign-in and retry state. The fragment is built through
 * newInstance, wires up its list and reads its query codes in onActivityCreated, and loads data
 * the first time it is selected. onRefresh and onLoadMore both call loadPushData. Its callback
 * either replaces the list (reload) or appends to it (more), advancing pagingNumber, and
 * isLastPage stops further paging. When no user id is stored, the sign-in selector is opened
 * instead of loading, and a matching result from it triggers a refresh.
 */
package com.taldadex.durian.Fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.taldadex.durian.Activities.IntentData.ProductViewIntentData;
import com.taldadex.durian.Activities.IntentData.SearchCategoryIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.WholesaleProductViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.Advertisement.AdvertisementInfoItem;
import com.taldadex.durian.Components.ComponentAdvertisementBannerView;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeInfo;
import com.taldadex.durian.DataModule.DataItemTypeProductData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.IgnoreArrListModel;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerSearchShopAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.InnerView.GenericInnerView;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderMessageBox;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;
import com.altavo.utils.Library.WebUtilsVer2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Acts as the listener for the error view's buttons, the header message box, and the adapter's row
 * clicks and load-more requests, so all user input on this screen comes back through the methods
 * below.
 */
public class WholesaleSearchCategoryFragment extends GenericFragment implements
		CommonErrorView.CommonErrorViewListener,
		InnerViewHeaderMessageBox.InnerViewHeaderMessageBoxListener,
		GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener {

	/**
	 * Cached across view re-creation: onCreateView inflates only while this is null and otherwise
	 * returns the same view.
	 */
	private View mainView;

	private RecyclerView fragment_search_category_container;
	private LinearLayoutManager linearLayoutManager;
	private CommonErrorView fragment_search_category_error_view;
	private InnerViewHeaderMessageBox innerViewHeaderMessageBox;
	
	/**
	 * Set only through newInstance; onClickErrorViewButton checks it for null before calling
	 * onGoBack.
	 */
	private SearchCategoryFragmentListener searchCategoryFragmentListener = null;
	private SearchCategoryIntentData searchCategoryIntentData;

	/**
	 * Filled in onActivityCreated. The category comes from the intent data, and the trade type is
	 * looked up by name in the application's code table.
	 */
	private int queryTransactionType;
	private int queryCategory;
	private int querySection;
	/**
	 * Stays null until getIgnoreList's callback parses a response into it.
	 */
	private IgnoreArrListModel ignoreArrListModel = null;
	
	/**
	 * Tells loadPushData's callback whether to replace the list (reload) or append to it (more).
	 */
	private final int LOAD_DATA_TYPE_RELOAD = 10011;
	private final int LOAD_DATA_TYPE_MORE = 10021;
	
	/**
	 * 1-based page sent in each request. It goes up by one after every non-empty page. Example: a
	 * reload sends page 1, a successful result with rows sets it to 2, and the next load-more
	 * sends page 2.
	 */
	private int pagingNumber = 1;
	/**
	 * Set once an empty page arrives; while true, onLoadMore returns without requesting anything.
	 */
	private boolean isLastPage = false;

	/**
	 * Assigns fields directly on the new instance, so it must be used to build the fragment;
	 * onActivityCreated dereferences searchCategoryIntentData without a null check.
	 */
	public static WholesaleSearchCategoryFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, SearchCategoryIntentData searchCategoryIntentData, SearchCategoryFragmentListener searchCategoryFragmentListener) {
		WholesaleSearchCategoryFragment fragment = new WholesaleSearchCategoryFragment();
		fragment.fragmentViewItem = fragmentViewItem;
		fragment.isFirstView = isFirstView;
		fragment.searchCategoryIntentData = searchCategoryIntentData;
		fragment.searchCategoryFragmentListener = searchCategoryFragmentListener;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    // Inflates only on the first call. mContext is the application context, which later code
	    // casts to MainApplication for user info, progress and click timing.
	    if (mainView == null) {
	    	mainView = inflater.inflate(R.layout.fragment_search_category, container, false);
			mContext = getActivity().getApplicationContext();
	    }

		
		return mainView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		fragment_search_category_container = (RecyclerView) mainView.findViewById(R.id.fragment_search_category_container);
		linearLayoutManager = new LinearLayoutManager(mContext);
		fragment_search_category_container.setLayoutManager(linearLayoutManager);
		fragment_search_category_container.setHasFixedSize(false);

		innerViewHeaderMessageBox = new InnerViewHeaderMessageBox(mContext, this);

		// The first slot puts the message box in as the list's header view; the second passes the
		// none type with no view.
		InnerRecyclerViewHolderData innerRecyclerViewHolderDataType1 = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerViewHeaderMessageBox);
		InnerRecyclerViewHolderData innerRecyclerViewHolderDataType2 = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);

		FragmentRecyclerSearchShopAdapter fragmentRecyclerSearchShopAdapter = new FragmentRecyclerSearchShopAdapter(mContext, innerRecyclerViewHolderDataType1, innerRecyclerViewHolderDataType2, this);
		fragment_search_category_container.setAdapter(fragmentRecyclerSearchShopAdapter);

		fragment_search_category_error_view = (CommonErrorView)mainView.findViewById(R.id.fragment_search_category_error_view);
		// Pads the error view at the bottom only.
		fragment_search_category_error_view.setViewPadding(new PaddingDataType(0,0,0,112));
		fragment_search_category_error_view.setCommonErrorViewListener(this);
		fragment_search_category_error_view.setViewBackgroundColor(R.color.base_color_type1);
		// Starts in the ready state; only loadPushData's callbacks or onFragmentSelected change it
		// afterwards.
		fragment_search_category_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);
		

		// Trade type and section codes are resolved by name from the app code table rather than
		// hard-coded.
		ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();
		
		queryCategory = searchCategoryIntentData.getSearchCategoryCode();
		queryTransactionType = productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL");
		querySection = productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "USED");
	}
	

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		MMUtil.log("MessageBoxFragment - onBackPressed()");
	}
	
	@Override
	public void onFragmentEvent(int eventType) {
		
	}
	
	@Override
	public void onFragmentSelected() {
		MMUtil.log("MessageBoxFragment - onFragmentSelected()");
		
		// Tells the adapter first, then every holder currently bound.
		// findViewHolderForAdapterPosition returns null for positions not laid out, and those are
		// skipped.
		if(fragment_search_category_container.getAdapter() != null) {
			((GenericFragmentRecyclerViewAdapter)fragment_search_category_container.getAdapter()).onFragmentSelected();
		}
		
		for(int i=0; i<fragment_search_category_container.getAdapter().getItemCount(); i++) {
			GenericViewHolder genericViewHolder = (GenericViewHolder)fragment_search_category_container.findViewHolderForAdapterPosition(i);
			if(genericViewHolder != null) {
				genericViewHolder.onSelectedViewHolder();
			}
		}
		
		// The first selection starts the initial load through onRefresh. Later selections do not
		// reload and only switch to the sign-in error view when no user id is stored.
		if(isInitLoadedContents == false) {
			isInitLoadedContents = true;
			
			onRefresh();
		}
		else {
			if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
				fragment_search_category_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
			}
		}
	}

	@Override
	public void onFragmentDeselected() {
		// Mirrors onFragmentSelected: the adapter first, then each holder that is currently bound.
		if(fragment_search_category_container.getAdapter() != null) {
			((GenericFragmentRecyclerViewAdapter)fragment_search_category_container.getAdapter()).onFragmentDeselected();
		}
		
		for(int i=0; i<fragment_search_category_container.getAdapter().getItemCount(); i++) {
			GenericViewHolder genericViewHolder = (GenericViewHolder)fragment_search_category_container.findViewHolderForAdapterPosition(i);
			if(genericViewHolder != null) {
				genericViewHolder.onDeselectedViewHolder();
			}
		}
	}
	
	/**
	 * Replaces the adapter's contents with one row per product item, dropping nulls and other
	 * types, then advances to the next page. Calls items.size() first, so items must not be null.
	 * An empty result becomes a single no-data row, resets paging to 1 and marks the last page.
	 * Example: three products on page 1 give three rows and pagingNumber 2.
	 */
	public void setRecyclerViewHolderList(List<?> items, int versionCode) {
		List<RecyclerViewAdapterItem> genericDataList = null;
		DataItemTypeProductData productData = null;
		Object dataItem = null;
		int itemCount = items.size();

		if(itemCount > 0) {
			genericDataList = new ArrayList<RecyclerViewAdapterItem>();
			for(int i=0; i<itemCount; i++) {
				dataItem = items.get(i);
				if(dataItem != null && dataItem instanceof DataItemTypeProductData) {
					productData = (DataItemTypeProductData)dataItem;
					genericDataList.add(RecyclerViewAdapterItem.create(productData, versionCode));
				}
			}
			((GenericFragmentRecyclerViewAdapter)fragment_search_category_container.getAdapter()).resetAll(genericDataList);
			// Advances even when every item was filtered out, since only the raw list size decides
			// this branch.
			pagingNumber += 1;
			isLastPage = false;
		}
		else {
			genericDataList = new ArrayList<RecyclerViewAdapterItem>();
			genericDataList.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));
			((GenericFragmentRecyclerViewAdapter)fragment_search_category_container.getAdapter()).resetAll(genericDataList);
			pagingNumber = 1;
			isLastPage = true;
		}
	}
	/**
	 * Appends the next page's product rows to the end of the list. An empty page only sets
	 * isLastPage and leaves the rows and pagingNumber unchanged.
	 */
	public void addRecyclerViewHolderList(List<?> items, int versionCode) {
		List<RecyclerViewAdapterItem> genericDataList = null;
		DataItemTypeProductData productData = null;
		Object dataItem = null;
		int itemCount = items.size();

		if(itemCount > 0) {
			genericDataList = new ArrayList<RecyclerViewAdapterItem>();
			for(int i=0; i<itemCount; i++) {
				dataItem = items.get(i);
				if(dataItem != null && dataItem instanceof DataItemTypeProductData) {
					productData = (DataItemTypeProductData)dataItem;
					genericDataList.add(RecyclerViewAdapterItem.create(productData, versionCode));
				}
			}
			((GenericFragmentRecyclerViewAdapter)fragment_search_category_container.getAdapter()).addAll(genericDataList);
			pagingNumber += 1;
			isLastPage = false;
		}
		else {
			isLastPage = true;
		}
	}
	public void removeAllRecyclerViewHolderList() {
		((GenericFragmentRecyclerViewAdapter)fragment_search_category_container.getAdapter()).clear();
	}
	
	/**
	 * Sends one product-list request for the current pagingNumber. The mode, captured as final,
	 * tells the callback whether to replace or append the result. A reload also shows the progress
	 * dialog and restarts paging at page 1.
	 */
	private void loadPushData(final int loadDataType) {		
		String netWorkApiPramFormat = "";
		
		if(loadDataType == LOAD_DATA_TYPE_RELOAD) {
			((MainApplication)mContext).progressON(getActivity());
			pagingNumber = 1;
			isLastPage = false;
		}

		// Every value is sent as a quoted string, and market_type is fixed in the format rather
		// than taken from a field.
		netWorkApiPramFormat = "{\"trade_type\":\"%d\",\"category\":\"%d\",\"page\":\"%d\",\"market_type\":\"6\"}";
		// Locale.US keeps %d as ASCII digits whatever the device locale. Example: trade type 3,
		// category 12 and page 2 give
		// {"trade_type":"3","category":"12","page":"2","market_type":"6"}.
		String param = String.format(Locale.US, netWorkApiPramFormat, queryTransactionType, queryCategory, pagingNumber);

		DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_LIST, param, new DataModule.DataModuleListener<List<DataItemTypeProductData>>() {
			@Override
			public void onResult(int result, List<DataItemTypeProductData> resultMsg) {
				
			}

			@Override
			public void onResultList(int result, List<DataItemTypeProductData> resultMsg, DataItemTypeInfo dataItemTypeInfo) {
				((MainApplication)mContext).progressOFF(getActivity());
				// On success the error view is hidden for either mode. Any other result code only
				// dismisses the progress dialog.
				if(result == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
					if(loadDataType == LOAD_DATA_TYPE_RELOAD) {
						setRecyclerViewHolderList(resultMsg, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SEARCH_SHOP_TYPE);
					}
					else if(loadDataType == LOAD_DATA_TYPE_MORE) {
						addRecyclerViewHolderList(resultMsg, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SEARCH_SHOP_TYPE);
					}
					fragment_search_category_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
				}
			}

			@Override
			public void onFailure(int result, String resultMsg) {
				((MainApplication)mContext).progressOFF(getActivity());
				// Every listed failure code ends in the retry view. Packet and sign-in failures
				// first reset the stored user info, and the two network-style codes show a generic
				// network message instead of the server's. An unlisted code leaves the view as it
				// was.
				if(result == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
					fragment_search_category_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMsg);
				}
				else if(result == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
					((MainApplication)mContext).getUserInfoData().init();
					fragment_search_category_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMsg);
				}
				else if(result == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
					((MainApplication)mContext).getUserInfoData().init();
					fragment_search_category_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMsg);
				}
				else if(result == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
					fragment_search_category_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
				}
				else if(result == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
					fragment_search_category_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
				}
			}
		});
	}

	/**
	 * Sends the selector type under "SigninSelectorData". The answer returns to onActivityResult
	 * under the sign-in selector request code.
	 */
	private void goSigninSelectorActivity(int selectorType) {
		SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(selectorType);
		Intent signInSelectorIntent = new Intent(mContext, SigninSelectorActivity.class);
		signInSelectorIntent.putExtra("SigninSelectorData", signinSelectorIntentData);
		startActivityForResult(signInSelectorIntent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
	}

	/**
	 * Without a user id this only opens sign-in and leaves the list as it is. With one, it clears
	 * the rows before the reload so old results are not shown while the request runs.
	 */
	public void onRefresh() {
		if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
			goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
		}
		else {
			pagingNumber = 1;
			isLastPage = false;
			List<RecyclerViewAdapterItem> genericDataList = new ArrayList<RecyclerViewAdapterItem>();
			((GenericFragmentRecyclerViewAdapter)fragment_search_category_container.getAdapter()).resetAll(genericDataList);
			loadPushData(LOAD_DATA_TYPE_RELOAD);
		}
	}
	
	/**
	 * CommonErrorView.CommonErrorViewListener 구현 부분
	 */
	@Override
	public void onClickErrorViewButton(CommonErrorView commonErrorView, View view, String buttonTag) {
		
		// Debounces taps using a last-click time shared through MainApplication. elapsedRealtime
		// is monotonic milliseconds, so wall-clock changes do not affect the gap. A tap arriving
		// sooner than MIN_CLICK_INTERVAL after the last accepted one is dropped and does not
		// update the stored time.
		long lastClickTime = ((MainApplication)mContext).getLastClickTime();
		long currentTime = SystemClock.elapsedRealtime();
		long clickInterval = (currentTime - lastClickTime);
		
		if(clickInterval < ApplicationCommonData.MIN_CLICK_INTERVAL) {
			return;
		}
		
		((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());
		
		// Retry and sign-in both go through onRefresh, which opens the sign-in selector again if
		// there is still no user id.
		if(buttonTag.equals("ERROR_RETRY_BUTTON")) {
			onRefresh();
		}
		else if(buttonTag.equals("ERROR_BACK_BUTTON")) {
			if(searchCategoryFragmentListener != null) {
				searchCategoryFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_CATEGORY_VIEW_ACTIVITY_RETURN);
			}
		}
		else if(buttonTag.equals("ERROR_SIGNIN_BUTTON")) {
			onRefresh();
		}
	}


	/**
	 * GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener 구현 부분
	 */
	@Override
	public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder genericViewHolder, Object data, int position) {
		// Only product rows open the detail screen, passing the product's id. Null data and other
		// row types are ignored.
		if(data != null) {
			if(data instanceof DataItemTypeProductData) {
				DataItemTypeProductData productData = (DataItemTypeProductData)data;
				ProductViewIntentData productViewIntentData = new ProductViewIntentData(10001, productData.getId());
				Intent productIntent = new Intent(mContext, WholesaleProductViewActivity.class);
				productIntent.putExtra("ProductViewData", productViewIntentData);
				startActivityForResult(productIntent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY);
			}
		}
	}

	@Override
	public boolean onLoadMore(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder genericViewHolder, int position) {
		// Always returns true. Nothing is requested after the last page or for positions 0 and 1,
		// so the header area near the top never starts a page load.
		if(isLastPage) {
			return true;
		}
		else if(position <=1 ) {
			return true;
		}

		// A load-more without a user id opens sign-in instead of fetching.
		if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
			goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
		}
		else {
			if(isLastPage == false && position > 1) {
				MMUtil.log("ShopUsedFragment : onLoadMore - " + position);
				loadPushData(LOAD_DATA_TYPE_MORE);
			}
		}
		return true;
	}

	@Override
	public void onClickComponentAdvertisementBannerView(GenericInnerView genericInnerView, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem) {
		MMUtil.log("onClickComponentAdvertisementBannerView : " + advertisementInfoItem.getAdvertisementId());
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This request and result code pair is compared as literals; when both match, the list is
		// refreshed.
		if(requestCode == 6140) {
			if(resultCode == 6141) {
				onRefresh();
			}
		}
		else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
			// The selector answers under "SigninSelectorDataReturn". The list is refreshed only
			// when it returns the same default type this fragment sends in
			// goSigninSelectorActivity.
			if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
				SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData)data.getSerializableExtra("SigninSelectorDataReturn");
				if(signinSelectorIntentData != null && signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
					onRefresh();
				}
			}
		}
	}


	/**
	 * 차단리스트 가져오는 함수
	 */
	public void getIgnoreList(String user_id){
		MMUtil.e_log("차단 목록 가져오기");

		// to make request header - add
		String[] headerNames  = new String[]{"user_info"};
		// The header value is the user id passed in, not the one stored in the application's user
		// info.
		String[] headerValues = new String[]{user_id};

		WebUtilsVer2 webUtilsVer2 = new WebUtilsVer2(getActivity());

		// Only complete acts on the response. The ready, running and error callbacks are empty, so
		// failures produce no UI change, and the progress-dialog hook returns null.
		webUtilsVer2.setReqeustCommentStr("차단 목록 가져오기").enablePrintLog().enablePrintLogDetail().enableForceExcuteIsRunning()
				.setReqeustUrlStr("https://shop-api.example/user/hiding-list")
				.addHeaders(headerNames, headerValues)
				.setOnCallBackReturnResult(new WebUtilsVer2.CallBackReturnResult() {
					@Override
					public ProgressDialog catchLoadingAlertCustomOption(ProgressDialog progressDialog) {
						return null;
					}

					@Override
					public void ready(String[] values) {

					}

					@Override
					public void isRunning() {

					}

					@Override
					public void complete(String[] responseHeaders, String resultStr) {

						try {

							MMUtil.e_log("resultStr :: " + resultStr);

							// The response must be a JSON object with a "data" object, which Gson
							// maps onto IgnoreArrListModel. Any parse failure lands in the catch,
							// which leaves the previous model in place and skips the reload.
							JSONObject jsonObject = new JSONObject(resultStr);

							JSONObject dataObject = jsonObject.getJSONObject("data");

							Gson gson = new Gson();

							ignoreArrListModel  = gson.fromJson(dataObject.toString(), IgnoreArrListModel.class);

							// The user id is re-read when the response arrives, and the list
							// reloads only if one is still stored.
							if(!((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
								loadPushData(LOAD_DATA_TYPE_RELOAD);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					@Override
					public void error(int er_position, String er_msg) {

					}

		}).request();

	}


	/**
	 * The host implements onGoBack, which receives this fragment and the return request code when
	 * the error view's back button is tapped.
	 */
	public interface SearchCategoryFragmentListener extends GenericFragmentListener {
		public void onGoBack(WholesaleSearchCategoryFragment searchCategoryFragment, int resultCode);
	}
}
