/*
 * Shows the user's wallet payment records as a paged RecyclerView list beneath a filter header. It
 * also provides pull-to-refresh, an error view for retry and sign-in states, and a tap-through to
 * a detail screen. A refresh first checks the stored user id: an empty id opens the sign-in
 * selector, otherwise walletBreakDownData asks DataModule for page 1 and its callback replaces the
 * list. Later pages, requested from onLoadMore, are appended instead. The page counter and
 * last-page flag are shared by the request builder, the two list-filling methods and onLoadMore.
 * Selection callbacks do nothing until onActivityCreated has built the views and set
 * completeOnActivityCreated.
 */
package com.taldadex.durian.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dh.util.CustomSwipeToRefresh;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.WalletHistoryIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.WalletHistoryActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.BottomSheet.WalletBreakDownBottomSheet;
import com.taldadex.durian.BottomSheet.WalletBreakDownBottomSheetData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypePaymentData;
import com.taldadex.durian.DataModule.DataItemTypeWalletData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerWalletBreakDownAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderWalletPayment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Most implemented listeners lead back to onRefresh or to another screen: error-view buttons,
 * swipe gestures and the bottom sheet's filter choice reload, the header's search button opens the
 * bottom sheet, item taps open a detail screen and load-more callbacks request the next page.
 */
public class WalletPaymentFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener,
                                                                      SwipeRefreshLayout.OnRefreshListener,
                                                                      InnerViewHeaderWalletPayment.InnerViewHeaderWalletPaymentListener,
                                                                      GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener,
                                                                      WalletBreakDownBottomSheet.WalletBreakDownBottomSheetListener {
    private View mainView;
    private WalletPaymentFragmentListener walletPaymentFragmentListener = null;

    private CustomSwipeToRefresh swipeLayout;
    private CommonErrorView fragment_wallet_payment_error_view;
    private RecyclerView fragment_wallet_payment_container;
    private InnerViewHeaderWalletPayment innerViewHeaderWalletPayment;

    /**
     * Tell walletBreakDownData whether a successful response replaces the whole list, restarting
     * at page 1 behind a progress overlay, or is appended as the next page.
     */
    private static final int LOAD_DATA_TYPE_RELOAD  = 10011;
    private static final int LOAD_DATA_TYPE_MORE    = 10021;
    /**
     * Page number sent with the next request. A reload resets it to 1 and each non-empty response
     * adds one, so after page 1 arrives with items it holds 2, the value the next onLoadMore
     * sends.
     */
    private int pagingNumber = 1;
    /**
     * Set when a response comes back empty; while true, onLoadMore requests nothing. A reload
     * clears it again.
     */
    private boolean isLastPage = false;

    private DataItemTypeWalletData receiveWalletData;

    /**
     * Current filter selection, seeded in onActivityCreated, replaced by the bottom sheet's choice
     * and handed back to the bottom sheet each time the search button opens it.
     */
    private int searchTypeInfo;
    private int searchPeriodInfo;
    /**
     * Set to the current time in onActivityCreated and given to both the header and the bottom
     * sheet; nothing in this class changes it afterwards.
     */
    private Date searchPeriodDate;

    public interface WalletPaymentFragmentListener extends GenericFragmentListener {
    }

    public WalletPaymentFragment() {

    }

    /**
     * Assigns the inherited fragmentViewItem and isFirstView fields and the listener directly on
     * the new instance; isFirstView decides whether onActivityCreated starts the fragment selected
     * or deselected.
     */
    public static WalletPaymentFragment newInstance(final FragmentViewItem fragmentViewItem, final boolean isFirstView, WalletPaymentFragmentListener listener) {
        WalletPaymentFragment fragment = new WalletPaymentFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.walletPaymentFragmentListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept, so a later onCreateView returns the same hierarchy. mContext
        // is the application context, which every MainApplication cast in this class relies on.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_wallet_payment, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views, adapter and filters are looked up and rebuilt on every call; mainView is already
        // set by onCreateView.
        swipeLayout = mainView.findViewById(R.id.fragment_wallet_payment_swipe_container);
        swipeLayout.setOnRefreshListener(this);

        fragment_wallet_payment_container = mainView.findViewById(R.id.fragment_wallet_payment_container);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        fragment_wallet_payment_container.setLayoutManager(mLayoutManager);
        fragment_wallet_payment_container.setHasFixedSize(false);
        innerViewHeaderWalletPayment = new InnerViewHeaderWalletPayment(mContext, this);
        // The adapter receives the header view as its header holder data and a NONE-type entry
        // with no view; payment rows arrive later through the list-filling methods.
        InnerRecyclerViewHolderData innerRecyclerViewHolderData1 = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerViewHeaderWalletPayment);
        InnerRecyclerViewHolderData innerRecyclerViewHolderData2 = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);
        FragmentRecyclerWalletBreakDownAdapter fragmentRecyclerWalletBreakDownAdapter = new FragmentRecyclerWalletBreakDownAdapter(mContext, innerRecyclerViewHolderData1, innerRecyclerViewHolderData2, this);
        fragment_wallet_payment_container.setAdapter(fragmentRecyclerWalletBreakDownAdapter);

        fragment_wallet_payment_error_view = mainView.findViewById(R.id.fragment_wallet_payment_error_view);
        fragment_wallet_payment_error_view.setViewPadding(new PaddingDataType(0,0,0, 112));
        fragment_wallet_payment_error_view.setCommonErrorViewListener(this);
        fragment_wallet_payment_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // Stays in the READY state until the first request succeeds or fails.
        fragment_wallet_payment_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        // Default filter is the total type, period value 0 and the current date, mirrored into the
        // header view.
        searchTypeInfo = ApplicationCommonData.WALLET_SEARCH_TYPE_TOTAL;
        innerViewHeaderWalletPayment.setSearchTypeInfo(searchTypeInfo);
        searchPeriodInfo = 0;
        searchPeriodDate = new Date();
        innerViewHeaderWalletPayment.setSearchPeriodInfo(searchPeriodDate);

        // This class never clears the flag, so the initial selected or deselected dispatch runs
        // only on the first onActivityCreated; later calls rebuild the views without loading.
        if (!completeOnActivityCreated) {
            completeOnActivityCreated = true;
            if (isFirstView) {
                onFragmentSelected();
            } else {
                onFragmentDeselected();
            }
        }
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
        // Only logs; no back navigation is handled here.
        MMUtil.log("WalletPaymentFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {
        // Ignored until onActivityCreated has run, since the views used below are set up there.
        if (completeOnActivityCreated ) {
            MMUtil.log("WalletPaymentFragment - onFragmentSelected()");

            if (fragment_wallet_payment_container.getAdapter() != null) {
                GenericFragmentRecyclerViewAdapter adapter = (GenericFragmentRecyclerViewAdapter) fragment_wallet_payment_container.getAdapter();
                adapter.onFragmentSelected();
            }

            // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
            // only on-screen holders get the selected callback.
            for (int i = 0; i < fragment_wallet_payment_container.getAdapter().getItemCount(); i++) {
                GenericViewHolder genericViewHolder = (GenericViewHolder) fragment_wallet_payment_container.findViewHolderForAdapterPosition(i);
                if (genericViewHolder != null) {
                    genericViewHolder.onSelectedViewHolder();
                }
            }

            // The first selection always calls onRefresh, which opens the sign-in selector when
            // signed out. Later selections with an empty user id only show the sign-in error view
            // instead of launching that screen again; otherwise they reload from page 1.
            if (!isInitLoadedContents) {
                isInitLoadedContents = true;
                onRefresh();
            } else {
                if (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
                    fragment_wallet_payment_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else {
                    onRefresh();
                }
            }
        }
    }

    @Override
    public void onFragmentDeselected() {
        // Counterpart of onFragmentSelected with no loading: the adapter and the on-screen holders
        // are told they are no longer selected.
        if (completeOnActivityCreated ) {
            MMUtil.log("WalletPaymentFragment - onFragmentDeselected()");

            if (fragment_wallet_payment_container.getAdapter() != null) {
                GenericFragmentRecyclerViewAdapter adapter = (GenericFragmentRecyclerViewAdapter) fragment_wallet_payment_container.getAdapter();
                adapter.onFragmentDeselected();
            }

            for (int i = 0; i < fragment_wallet_payment_container.getAdapter().getItemCount(); i++) {
                GenericViewHolder genericViewHolder = (GenericViewHolder) fragment_wallet_payment_container.findViewHolderForAdapterPosition(i);
                if (genericViewHolder != null) {
                    genericViewHolder.onDeselectedViewHolder();
                }
            }
        }
    }

    /**
     * No fragment events are handled; every callbackType is ignored.
     */
    @Override
    public void onFragmentEvent(int callbackType) {

    }

    /**
     * Replaces the adapter contents with a first page. Only non-null DataItemTypePaymentData
     * elements become rows and other elements are dropped, so a non-empty list whose elements are
     * all dropped still resets the adapter to no rows and advances the page counter.
     */
    @SuppressWarnings("unchecked")
    public void setRecyclerViewHolderList(List<?> list, int viewItemType) {
        int listSize = list.size();
        if (listSize > 0) {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<>();

            for (int i = 0; i < listSize; i++) {
                Object object = list.get(i);
                if (object != null) {
                    if (object instanceof DataItemTypePaymentData) {
                        recyclerViewAdapterItemList.add(RecyclerViewAdapterItem.create((DataItemTypePaymentData) object, viewItemType));
                    }
                }
            }

            GenericFragmentRecyclerViewAdapter adapter = (GenericFragmentRecyclerViewAdapter) fragment_wallet_payment_container.getAdapter();
            adapter.resetAll(recyclerViewAdapterItemList);

            // A reload has set pagingNumber to 1, so this makes it 2 for the first onLoadMore.
            pagingNumber = pagingNumber+1;
            isLastPage = false;
        } else {
            // Empty result: show a single "no data" cell
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<>();
            recyclerViewAdapterItemList.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));
            GenericFragmentRecyclerViewAdapter adapter = (GenericFragmentRecyclerViewAdapter) fragment_wallet_payment_container.getAdapter();
            adapter.resetAll(recyclerViewAdapterItemList);

            // An empty first page ends paging: isLastPage blocks onLoadMore and the counter stays
            // at 1 for the next reload.
            pagingNumber = 1;
            isLastPage = true;
        }
    }

    /**
     * Appends the next page with the same element filtering as setRecyclerViewHolderList. A
     * non-empty page advances the counter, for example from 2 to 3; an empty one only sets
     * isLastPage and leaves the existing rows and counter untouched.
     */
    @SuppressWarnings("unchecked")
    public void addRecyclerViewHolderList(List<?> list, int viewItemType) {
        int listSize = list.size();
        if (listSize > 0) {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<>();

            for (int i = 0; i < listSize; i++) {
                Object object = list.get(i);
                if (object != null) {
                    if (object instanceof DataItemTypePaymentData) {
                        recyclerViewAdapterItemList.add(RecyclerViewAdapterItem.create((DataItemTypePaymentData) object, viewItemType));
                    }
                }
            }

            GenericFragmentRecyclerViewAdapter adapter = (GenericFragmentRecyclerViewAdapter) fragment_wallet_payment_container.getAdapter();
            adapter.addAll(recyclerViewAdapterItemList);

            pagingNumber = pagingNumber+1;
            isLastPage = false;
        } else {
            isLastPage = true;
        }
    }

    /**
     * Empties the adapter only; pagingNumber and isLastPage keep their values.
     */
    public void removeAllRecyclerViewHolderList() {
        GenericFragmentRecyclerViewAdapter adapter = (GenericFragmentRecyclerViewAdapter) fragment_wallet_payment_container.getAdapter();
        adapter.clear();
    }

    /**
     * Sends one payment-list request. RELOAD shows the application's progress overlay and restarts
     * paging before the body is built, so the body carries page 1, while MORE sends the current
     * counter. Both callbacks hide the overlay whatever the outcome.
     */
    private void walletBreakDownData(final int loadDataType) {
        if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
            ((MainApplication)mContext).progressON(getActivity());

            pagingNumber = 1;
            isLastPage = false;
        }

        ((MainApplication)mContext).getAppCodeData().getWallet();

        // Hand-built JSON whose page is a quoted string, for example {"page":"3"} when
        // pagingNumber is 3.
        String requestDataJSONString = "{" + "\"page\":" + "\"" + pagingNumber + "\"" + "}";

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PAYMENT_LIST, requestDataJSONString, new DataModule.DataModuleListener<List<DataItemTypePaymentData>>() {
            @Override
            public void onResult(int resultType, List<DataItemTypePaymentData> receiveData) {
                ((MainApplication)mContext).progressOFF(getActivity());
                // Only a success status fills the list and hides the error view; any other
                // resultType leaves the rows and the error view as they were.
                if (resultType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
                        setRecyclerViewHolderList(receiveData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_WALLET_PAYMENT_TYPE);
                    } else if (loadDataType == LOAD_DATA_TYPE_MORE) {
                        addRecyclerViewHolderList(receiveData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_WALLET_PAYMENT_TYPE);
                    }

                    // Runs for appended pages too, so a successful load-more also clears an
                    // earlier retry view.
                    fragment_wallet_payment_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE,null);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ((MainApplication)mContext).progressOFF(getActivity());
                // A response failure shows the server's message with a retry button. Packet and
                // sign-in failures call init on the user info data and show the sign-in view.
                // General failures and errors show the network message resource with retry, and
                // any other code changes only the overlay.
                if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_wallet_payment_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    fragment_wallet_payment_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    fragment_wallet_payment_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_wallet_payment_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_wallet_payment_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is dismissed at once; a reload shows the application's progress
        // overlay instead.
        swipeLayout.setRefreshing(false);
        // A user id that is empty after trimming counts as signed out and opens the sign-in
        // selector with the default return type instead of loading.
        if (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            walletBreakDownData(LOAD_DATA_TYPE_RELOAD);
        }
    }

    /**
     * The result comes back to onActivityResult under
     * INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY, with the chosen type in the
     * SigninSelectorDataReturn extra.
     */
    private void goSigninSelectorActivity(int buttonPositionType) {
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(buttonPositionType);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View view , String tag) {
        // Debounce through a last-click time kept in MainApplication: a click closer than
        // MIN_CLICK_INTERVAL to the last accepted one is dropped. With the last click at 10,000 ms
        // of elapsed realtime and this one at 10,200 ms, the 200 ms gap is dropped whenever the
        // interval exceeds 200.
        long lastClickTime = ((MainApplication)mContext).getLastClickTime();
        long clickTime = SystemClock.elapsedRealtime();
        if ((clickTime-lastClickTime)<ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }

        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Retry, back and sign-in buttons all go through onRefresh, which chooses between the
        // sign-in selector and a reload by the user id.
        if (tag.equals("ERROR_RETRY_BUTTON")) {
            onRefresh();
        } else if (tag.equals("ERROR_BACK_BUTTON")) {
            onRefresh();
        } else if (tag.equals("ERROR_SIGNIN_BUTTON")) {
            onRefresh();
        }
    }

    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, Object data, int position) {
        // Only payment rows navigate; taps carrying null or another data type do nothing.
        if (data != null) {
            if (data instanceof DataItemTypePaymentData) {
                DataItemTypePaymentData dataItemTypePaymentData = (DataItemTypePaymentData)data;
                // The posted date is formatted with the common date-time format string resource
                // and packed with the other payment fields.
                WalletHistoryIntentData walletHistoryIntentData = new WalletHistoryIntentData(
                        ApplicationCommonData.WALLET_HISTORY_TYPE_WALLET_PAYMENT,
                        dataItemTypePaymentData.getCurrencyCode(),
                        dataItemTypePaymentData.getPaymentAmount(),
                        dataItemTypePaymentData.getNote(),
                        MMUtil.dateToString(dataItemTypePaymentData.getPostedDate() , mContext.getString(R.string.common_date_format_yyyymmddhhmmss)),
                        dataItemTypePaymentData.getPaymentMethod(),
                        dataItemTypePaymentData.getProcess());


                // onActivityResult checks only the sign-in request code, so returning from this
                // screen triggers nothing here.
                Intent intent = new Intent(mContext, WalletHistoryActivity.class);
                intent.putExtra("WalletHistoryData", walletHistoryIntentData);
                startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WALLET_HISTORY_ACTIVITY);
            }
        }
    }

    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, int position) {
        // Requests the next page only while paging is unfinished and the reported position is
        // above 1, so positions 0 and 1 never load more; true is returned in every case.
        if (!isLastPage) {
            if (position > 1) {
                MMUtil.log("WalletPaymentFragment : onLoadMore - " + position);
                walletBreakDownData(LOAD_DATA_TYPE_MORE);
            }
        }
        return true;
    }

    @Override
    public void onWalletBreakDownBottomSheet(WalletBreakDownBottomSheet walletBreakDownBottomSheet, int breakDownDataType, int breakDownPeriod) {
        // Stores the chosen type and period, then reloads from page 1 through onRefresh.
        this.searchTypeInfo = breakDownDataType;
        this.searchPeriodInfo = breakDownPeriod;

        onRefresh();
    }

    @Override
    public void onClickInnerViewHeaderButton(InnerViewHeaderWalletPayment innerViewHeaderWalletPayment, View view, String buttonTag) {
        // The bottom sheet opens seeded with the current filter values and reports its choice to
        // onWalletBreakDownBottomSheet; showing it through the child fragment manager nests it
        // under this fragment.
        if (buttonTag.equals("SEARCH_BUTTON")) {
            WalletBreakDownBottomSheetData walletBreakDownBottomSheetData = new WalletBreakDownBottomSheetData(searchTypeInfo, searchPeriodInfo, searchPeriodDate);
            WalletBreakDownBottomSheet walletBreakDownBottomSheet = WalletBreakDownBottomSheet.newInstance(walletBreakDownBottomSheetData, this);
            walletBreakDownBottomSheet.show(getChildFragmentManager(), "WalletBreakDownBottomSheet");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a sign-in selector result with the RETURN result code and a returned type of 1001
        // reloads; any other outcome leaves the screen as it is.
        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                SigninSelectorIntentData signinSelectorIntentDataResult = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");
                if (signinSelectorIntentDataResult != null) {
                    int buttonPositionTypeResult = signinSelectorIntentDataResult.getSigninSelectorType();
                    if (buttonPositionTypeResult == 1001) {
                        onRefresh();
                    }
                }
            }
        }
    }
}
