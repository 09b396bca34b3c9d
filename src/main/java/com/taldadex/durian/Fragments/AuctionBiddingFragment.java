/*
 * Shows the bid list for one auction room and lets a signed-in user enter a bid price and submit
 * it. The first time the fragment is selected it calls onRefresh. onRefresh sends users without an
 * id to the sign-in selector; otherwise it fetches the room detail once and then the first page of
 * bids, and onLoadMore appends later pages. The header inner view shows the room's product info
 * and the chosen price, which comes back from a number-input bottom sheet. doRegistration checks
 * that price against the room's minimum and maximum before handing it to the listener through
 * onGoCompleteBack. The room detail, price, currency, page number and last-page flag are fields
 * shared by the load callbacks, the header callbacks and the bottom-sheet callback, and the error
 * view shows the ready, retry, sign-in or back state that the last load left.
 */
package com.taldadex.durian.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dh.util.CustomSwipeToRefresh;
import com.taldadex.durian.Activities.IntentData.AuctionBiddingIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.BottomSheet.NumberInputType2BottomSheet;
import com.taldadex.durian.BottomSheet.NumberInputType2BottomSheetData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.Advertisement.AdvertisementInfoItem;
import com.taldadex.durian.Components.ComponentAdvertisementBannerView;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeAuctionBiddingData;
import com.taldadex.durian.DataModule.DataItemTypeAuctionRoomDetailData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerAuctionBiddingAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.InnerView.GenericInnerView;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderAuctionBidding;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

/***********************************************************************
 * CLASS 그룹명 : AuctionBiddingFragment
 **********************************************************************/
public class AuctionBiddingFragment extends GenericFragment implements
        CommonErrorView.CommonErrorViewListener,
        SwipeRefreshLayout.OnRefreshListener,
        InnerViewHeaderAuctionBidding.InnerViewHeaderAuctionBiddingListener,
        GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener,
        NumberInputType2BottomSheet.NumberInputType2BottomSheetListener
{
    /**
     * Inflated only on the first onCreateView and returned again on later calls, so the same view
     * hierarchy is reused for this fragment instance.
     */
    private View mainView;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Receives the back and completion events; it may be null, so each call site checks it before
     * use.
     */
    private AuctionBiddingFragmentListener auctionBiddingFragmentListener = null;

    /**
     * onGoBack is called from the error view's back button with the auction-bidding return request
     * code, and onGoCompleteBack is called only after doRegistration has found the price inside
     * the room's range.
     */
    public interface AuctionBiddingFragmentListener extends GenericFragmentListener {
        void onGoBack(AuctionBiddingFragment fragmentCurrent, int arg1);
        void onGoCompleteBack(AuctionBiddingFragment fragmentCurrent, double auctionBiddingPrice, int auctionBiddingPriceCurrencyType);
    }

    /**
     * Found in onActivityCreated; the error view overlays the list and is switched between states
     * by every load callback.
     */
    private CustomSwipeToRefresh swipeLayout;
    private RecyclerView fragment_auction_bidding_container;
    private CommonErrorView fragment_auction_bidding_error_view;

    /**
     * Created in onActivityCreated and placed in the adapter as the header holder; the price and
     * product info are pushed into it from the callbacks below.
     */
    private InnerViewHeaderAuctionBidding innerViewHeaderAuctionBidding;

    /**
     * Supplied by newInstance; only its auction room id is read, in auctionRoomLoadData.
     */
    private AuctionBiddingIntentData auctionBiddingIntentData;
    /**
     * Stays null until the room detail loads with a product id; onRefresh uses null to decide
     * whether to fetch the room first, and loadData and doRegistration read its id and price
     * bounds.
     */
    private DataItemTypeAuctionRoomDetailData receiveAuctionRoomData;

    /**
     * RELOAD makes loadData restart at page 1 and replace the list, and MORE makes it request
     * pagingNumber and append.
     */
    private final static int LOAD_DATA_TYPE_RELOAD = 10011;
    private final static int LOAD_DATA_TYPE_MORE = 10021;
    /**
     * A price of -1 marks that no price has been entered yet; the currency starts from the product
     * code default and is replaced by the room's currency once the room loads.
     */
    private int auctionBiddingPriceCurrencyType = -1;
    private double auctionBiddingPrice = -1;

    /**
     * Holds the next page to request: it is reset to 1 on reload and raised by one after each
     * non-empty page, while isLastPage stops onLoadMore once an empty page arrives.
     */
    private int pagingNumber = 1;
    private boolean isLastPage = false;

    /***********************************************************************
     * newInstance
     **********************************************************************/
    public static AuctionBiddingFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, AuctionBiddingIntentData auctionBiddingIntentData, AuctionBiddingFragmentListener auctionBiddingFragmentListener) {
        // The instance fields are assigned directly on the new object rather than passed through
        // an arguments Bundle.
        AuctionBiddingFragment auctionBiddingFragment = new AuctionBiddingFragment();
        auctionBiddingFragment.fragmentViewItem = fragmentViewItem;
        auctionBiddingFragment.isFirstView = isFirstView;

        auctionBiddingFragment.auctionBiddingIntentData = auctionBiddingIntentData;
        auctionBiddingFragment.auctionBiddingFragmentListener = auctionBiddingFragmentListener;

        return auctionBiddingFragment;
    }

    /***********************************************************************
     * LifeCyle
     **********************************************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is set to the application context, which the rest of the class casts to
        // MainApplication for progress, user info and click timing.
        if(mainView == null){
            mainView = inflater.inflate(R.layout.fragment_auction_bidding, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The swipe container sends pull-to-refresh to onRefresh, the same entry point used on
        // first selection and by the error view buttons.
        swipeLayout = mainView.findViewById(R.id.fragment_auction_bidding_swipe_container);
        swipeLayout.setOnRefreshListener(this);

        fragment_auction_bidding_container = mainView.findViewById(R.id.fragment_auction_bidding_container);

        linearLayoutManager = new LinearLayoutManager(mContext);
        fragment_auction_bidding_container.setLayoutManager(linearLayoutManager);
        // The RecyclerView's own size may change as the adapter's contents change, because pages
        // are added and the list can shrink to a single no-data item.
        fragment_auction_bidding_container.setHasFixedSize(false);

        //어댑터 생성

        //본문
        //GenericInnerView
        innerViewHeaderAuctionBidding = new InnerViewHeaderAuctionBidding(mContext, this);
        // The header holder wraps the inner view; together with an empty-type holder with no view
        // it is given to the adapter, which also reports load-more and item clicks to this
        // fragment.
        InnerRecyclerViewHolderData holderHeader = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerViewHeaderAuctionBidding);

        //기본빈화면
        InnerRecyclerViewHolderData holderEmpty = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);
        FragmentRecyclerAuctionBiddingAdapter itemAdapter = new FragmentRecyclerAuctionBiddingAdapter(mContext, holderHeader, holderEmpty, this);
        fragment_auction_bidding_container.setAdapter(itemAdapter);

        fragment_auction_bidding_error_view = mainView.findViewById(R.id.fragment_auction_bidding_error_view);
        // The error view starts in the READY state and keeps it until a load callback sets NONE,
        // RETRY, SIGNIN or BACK; its button presses come back to onClickErrorViewButton.
        fragment_auction_bidding_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_auction_bidding_error_view.setCommonErrorViewListener(this);
        fragment_auction_bidding_error_view.setViewBackgroundColor(R.color.base_color_type1);
        fragment_auction_bidding_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        ((MainApplication) mContext).getCurrentLanguage();
        // The product code table gives the default currency: getCode is passed the currency key
        // and "KRW", and the result is used until the room detail supplies its own currency code.
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
        ((MainApplication) mContext).getAppCodeData().getAuctionRoom();

        //기본값.
        auctionBiddingPriceCurrencyType = productCodeData.getCode(ApplicationCommonData.PRODUCT_CURRENCY_CODE, "KRW");
        // Resetting to -1 and pushing it to the header before any load means the header starts
        // with no entered price in the default currency.
        auctionBiddingPrice = -1;
        innerViewHeaderAuctionBidding.setInputBiddingPrice(auctionBiddingPrice, auctionBiddingPriceCurrencyType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /***********************************************************************
     * [OVERRIDE] GenericFragment
     **********************************************************************/
    public void onBackPressed() {
        MMUtil.log("AuctionBiddingFragment - onBackPressed()");
    }

    /**
     * Forwards selection to the adapter and to each bound holder; findViewHolderForAdapterPosition
     * returns null for positions that are not laid out, so only visible holders are notified.
     */
    public void onFragmentSelected() {
        MMUtil.log("AuctionBiddingFragment - onFragmentSelected()");

        if(fragment_auction_bidding_container.getAdapter() != null) {
            ((GenericFragmentRecyclerViewAdapter)fragment_auction_bidding_container.getAdapter()).onFragmentSelected();
        }
        for(int i = 0; i < fragment_auction_bidding_container.getAdapter().getItemCount(); i++){
            GenericViewHolder holder = (GenericViewHolder) fragment_auction_bidding_container.findViewHolderForAdapterPosition(i);
            if(holder != null) holder.onSelectedViewHolder();
        }

        // isInitLoadedContents is set before onRefresh, so only the first selection loads data and
        // later selections only notify holders.
        if (isInitLoadedContents == false){
            isInitLoadedContents = true;

            //Data Load
            onRefresh();
        }
    }

    /**
     * Mirrors onFragmentSelected for deselection but never starts a load.
     */
    public void onFragmentDeselected() {
        if(fragment_auction_bidding_container.getAdapter() != null) {
            ((GenericFragmentRecyclerViewAdapter)fragment_auction_bidding_container.getAdapter()).onFragmentDeselected();
        }
        for(int i = 0; i < fragment_auction_bidding_container.getAdapter().getItemCount(); i++){
            GenericViewHolder holder = (GenericViewHolder) fragment_auction_bidding_container.findViewHolderForAdapterPosition(i);
            if(holder != null) holder.onDeselectedViewHolder();
        }
    }

    public void onFragmentEvent(int eventType) {

    }

    /**************************************************************************
     * LOAD DATA
     *************************************************************************/
    private void auctionRoomLoadData() {

        ((MainApplication)mContext).progressON(getActivity());

        // Shows the progress overlay and requests the room detail using the intent's room id as
        // the request string; on success the chain continues into loadData, which turns the
        // overlay off.
        String auctionRoomId = auctionBiddingIntentData.getAuctionRoomId();

        int dataCommunicationType = ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUCTION_ROOM_DETAIL;    //경매장 채팅방 - 경매장 조회
        DataModule.getInstance().dataCommunication(mContext, dataCommunicationType, ""+auctionRoomId, new DataModule.DataModuleListener<DataItemTypeAuctionRoomDetailData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeAuctionRoomDetailData receiveData) {
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    // A reply without a product id counts as a failed entry: the overlay is
                    // closed, a toast is shown, and the BACK error view leaves leaving as the only
                    // action.
                    if(receiveData == null || receiveData.getProductId() == null) {

                        ((MainApplication)mContext).progressOFF(getActivity());
                        //join 오류

                        //토스트 메시지
                        Toast.makeText(mContext, getString(R.string.common_auction_chat_enter_error), Toast.LENGTH_LONG).show();
                        fragment_auction_bidding_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, null);

                    } else {
                        // Stored before loadData runs, because loadData reads the room id from
                        // this object.
                        receiveAuctionRoomData = receiveData;

                        innerViewHeaderAuctionBidding.setProductInfo(receiveAuctionRoomData);

                        // The room's currency replaces the default, while the current price (-1 on
                        // the first load) is shown again in that currency.
                        auctionBiddingPriceCurrencyType = receiveAuctionRoomData.getCurrencyCode();
                        innerViewHeaderAuctionBidding.setInputBiddingPrice(auctionBiddingPrice, auctionBiddingPriceCurrencyType);

                        //물품정보 다음 가격리스트 조회
                        loadData(LOAD_DATA_TYPE_RELOAD, false);
                    }
                }
            }
            // Failure codes map to error views: a response failure shows the server's code as the
            // retry message, the packet and sign-in failures reset the stored user info and show
            // the sign-in view, and plain failure or error shows the network message.
            @Override
            public void onFailure(int resultCode, final String code) {
                ((MainApplication)mContext).progressOFF(getActivity());
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_auction_bidding_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, code);
                }
                else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    //변경된 세션
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_auction_bidding_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                }
                else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    //변경된 세션
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_auction_bidding_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                }
                else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_auction_bidding_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
                else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_auction_bidding_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }

    //데이터 포함 리스트 생성 - 기존 리스트 초기화
    private void setRecyclerViewHolderList(List<?> receiveDataList, int holderType) {
        // Replaces the whole list with one page. For example, a 3-item page 1 gives resetAll with
        // 3 items, pagingNumber becomes 2 and isLastPage is false. An empty page gives a single
        // NO_DATA placeholder item, pagingNumber 1 and isLastPage true.
        int receiveListSize = receiveDataList.size();
        if(receiveListSize > 0) {
            List<RecyclerViewAdapterItem> itemList = new ArrayList<>();
            RecyclerViewAdapterItem itemObject;
            DataItemTypeAuctionBiddingData dataItemObject;

            //사용을 위해 형변환
            for (int i = 0; i < receiveListSize; i++) {
                dataItemObject = null;

                Object receiveData = receiveDataList.get(i);
                // Elements that are not bid data are skipped, so itemList can be shorter than the
                // received list; instanceof is already false for null.
                if(receiveData != null && receiveData instanceof DataItemTypeAuctionBiddingData) {
                    dataItemObject = (DataItemTypeAuctionBiddingData)receiveData;
                    itemObject = RecyclerViewAdapterItem.create(dataItemObject, holderType);
                    itemList.add(itemObject);
                }
            }

            //Adapter 적용
            GenericFragmentRecyclerViewAdapter adapter = (GenericFragmentRecyclerViewAdapter)fragment_auction_bidding_container.getAdapter();
            adapter.resetAll(itemList);

            // The page number advances after any non-empty page, even one shorter than the 100
            // limit, so only a later empty reply marks the last page.
            pagingNumber++;
            isLastPage = false;
        } else {
            List<RecyclerViewAdapterItem> itemList = new ArrayList<>();
            RecyclerViewAdapterItem itemObject;

            //사용을 위해 더미 데이터 추가
            itemObject = RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_BIDDING_TYPE_LIST_NO_DATA);
            itemList.add(itemObject);

            //Adapter 적용
            GenericFragmentRecyclerViewAdapter adapter = (GenericFragmentRecyclerViewAdapter)fragment_auction_bidding_container.getAdapter();
            adapter.resetAll(itemList);

            // After a no-data reply the next reload starts from page 1 again, and load-more is
            // blocked.
            pagingNumber = 1;
            isLastPage = true;
        }
    }

    //더미 데이터(생성 영역) 삭제 - 데이터 포함 리스트 생성
    private void addRecyclerViewHolderList(List<?> receiveDataList, int holderType) {
        // Appends a later page after the existing items; an empty reply leaves the list unchanged
        // and only sets isLastPage, so no placeholder is added.
        int receiveListSize = receiveDataList.size();
        if(receiveListSize > 0) {
            List<RecyclerViewAdapterItem> itemList = new ArrayList<>();
            RecyclerViewAdapterItem itemObject;
            DataItemTypeAuctionBiddingData dataItemObject;

            //사용을 위해 형변환
            for (int i = 0; i < receiveListSize; i++) {
                dataItemObject = null;


                Object receiveData = receiveDataList.get(i);
                if(receiveData != null && receiveData instanceof DataItemTypeAuctionBiddingData) {
                    dataItemObject = (DataItemTypeAuctionBiddingData)receiveData;
                    itemObject = RecyclerViewAdapterItem.create(dataItemObject, holderType);
                    itemList.add(itemObject);
                }
            }

            //Adapter 적용
            GenericFragmentRecyclerViewAdapter adapter = (GenericFragmentRecyclerViewAdapter)fragment_auction_bidding_container.getAdapter();
            adapter.addAll(itemList);

            // The same step as in setRecyclerViewHolderList: the next load-more asks for the
            // following page.
            pagingNumber++;
            isLastPage = false;
        } else {
            // Stops further onLoadMore requests until a reload resets the flag.
            isLastPage = true;
        }
    }

    //데이터 포함 모든 Holder Data 삭제
    private void removeAllRecyclerViewHolderList() {
        // Empties the adapter through clear() without touching pagingNumber or isLastPage.
        GenericFragmentRecyclerViewAdapter adapter = (GenericFragmentRecyclerViewAdapter)fragment_auction_bidding_container.getAdapter();
        adapter.clear();
    }

    /**************************************************************************
     * 경매가격목록 불러오기 - Paging
     *************************************************************************/

    private void loadData(int type, boolean loading) {
        // Only RELOAD resets paging, and it shows the overlay only when loading is true;
        // auctionRoomLoadData passes false because its overlay is still on. MORE requests the
        // pagingNumber left by the previous page.
        if (type == LOAD_DATA_TYPE_RELOAD) {
            if(loading)
                ((MainApplication)mContext).progressON(getActivity());
            pagingNumber = 1;
            isLastPage = false;
        }

        // Requires the room detail to be loaded; onRefresh and auctionRoomLoadData call this only
        // after it is set. The request is built by string concatenation, e.g. room "r1" and page 2
        // give {"auction_room_id":"r1","limit":"100","page":"2"}.
        String roomId = receiveAuctionRoomData.getId();

        //{"auction_room_id":"...","limit":"100","page":"..."}
        String reqString = "{\"auction_room_id\":\""+roomId+"\",\"limit\":\""+"100"+"\",\"page\":\""+pagingNumber+"\""+"}";

        int dataCommunicationType = ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUCTION_BIDDING_LIST;    //경매가격목록 조회
        DataModule.getInstance().dataCommunication(mContext, dataCommunicationType, reqString, new DataModule.DataModuleListener<List<DataItemTypeAuctionBiddingData>>() {
            @Override
            public void onResult(int resultCode, List<DataItemTypeAuctionBiddingData> receiverDataList) {
                ((MainApplication)mContext).progressOFF(getActivity());
                // The overlay is closed before the result code is checked; a success with a null
                // list shows the data-error retry view instead of changing the list.
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if(receiverDataList != null) {
                        // The load type captured from the call picks replace or append, and the
                        // error view is hidden only after the list has been applied.
                        if(type ==  LOAD_DATA_TYPE_RELOAD) {
                            setRecyclerViewHolderList(receiverDataList, ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_BIDDING_TYPE_LIST);
                        } else if(type ==  LOAD_DATA_TYPE_MORE) {
                            addRecyclerViewHolderList(receiverDataList, ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_BIDDING_TYPE_LIST);
                        }
                        fragment_auction_bidding_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                    } else {
                        //데이터 오류
                        fragment_auction_bidding_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_data_message));
                    }
                }
            }
            @Override
            public void onFailure(int resultCode, final String code) {
                ((MainApplication)mContext).progressOFF(getActivity());
                // Same failure mapping as the room-detail request, so a retry or sign-in button
                // here leads back through onRefresh.
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_auction_bidding_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, code);
                }
                else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    //변경된 세션
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_auction_bidding_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                }
                else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    //변경된 세션
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_auction_bidding_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                }
                else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_auction_bidding_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
                else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_auction_bidding_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }

    /**
     * Requires a signed-in user and the loaded room. The range check is inclusive: with min 1000
     * and max 5000, a price of 3000 or 5000 reaches onGoCompleteBack. 6000 takes the first toast
     * branch and 500 the second. An unentered price of -1 with a non-negative minimum also takes
     * the second.
     */
    private void  doRegistration() {
        //회원/비회원 validation
        String userId = ((MainApplication)mContext).getUserInfoData().getUserId();

        if(userId.trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else if(receiveAuctionRoomData.getMinPrice() <= auctionBiddingPrice && receiveAuctionRoomData.getMaxPrice() >= auctionBiddingPrice){

            if (auctionBiddingFragmentListener != null) {
                auctionBiddingFragmentListener.onGoCompleteBack(AuctionBiddingFragment.this, auctionBiddingPrice, auctionBiddingPriceCurrencyType);
            }
        } else {

            // The final else is reached only when the price is both below the minimum and above
            // the maximum, which needs a minimum greater than the maximum.
            if(receiveAuctionRoomData.getMinPrice() <= auctionBiddingPrice && receiveAuctionRoomData.getMaxPrice() < auctionBiddingPrice) {

                //가격 범위 오류
                Toast.makeText(mContext, getString(R.string.common_auction_bidding_min_auction_price_input_error), Toast.LENGTH_LONG).show();
            } else if(receiveAuctionRoomData.getMinPrice() > auctionBiddingPrice && receiveAuctionRoomData.getMaxPrice() >= auctionBiddingPrice) {

                //가격 범위 오류
                Toast.makeText(mContext, getString(R.string.common_auction_bidding_max_auction_price_input_error), Toast.LENGTH_LONG).show();
            } else {

                //가격 범위 오류
                Toast.makeText(mContext, getString(R.string.common_auction_bidding_auction_price_input_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**************************************************************************
     * LINK - SigninSelectorActivity
     *************************************************************************/
    private void goSigninSelectorActivity(int type) {
        // The selector type is sent under "SigninSelectorData" and comes back under
        // "SigninSelectorDataReturn", where onActivityResult checks it before refreshing.
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(type);
        Intent signinSelectorIntent = new Intent(mContext, SigninSelectorActivity.class);
        signinSelectorIntent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(signinSelectorIntent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }


    /**************************************************************************
     * [OVERRIDE] SwipeRefreshLayout.OnRefreshListener
     *************************************************************************/

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once; the application progress overlay shows load
        // progress instead.
        swipeLayout.setRefreshing(false);

        //회원/비회원 validation
        String userId = ((MainApplication)mContext).getUserInfoData().getUserId();

        // A blank or whitespace-only user id goes to the sign-in selector, and after a successful
        // return onActivityResult calls onRefresh again.
        if(userId.trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            // The room detail is fetched only while it is missing; once loaded, refreshes only
            // reload the bid list from page 1 with the overlay.
            if(receiveAuctionRoomData != null) {
                loadData(LOAD_DATA_TYPE_RELOAD, true);
            } else {
                auctionRoomLoadData();
            }
        }
    }

    /**************************************************************************
     * [OVERRIDE] CommonErrorView.CommonErrorViewListener
     *************************************************************************/

    public void onClickErrorViewButton(CommonErrorView view, View arg2, String buttonType) {
        // Clicks closer together than MIN_CLICK_INTERVAL to the application-wide last click time
        // are ignored, and that time is shared with any other screen that uses it.
        if(SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {

            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Retry and sign-in both rerun onRefresh, so with a blank user id the sign-in button opens
        // the selector. The back button reports the auction-bidding return code to the listener.
        if(buttonType.equals("ERROR_RETRY_BUTTON")) {

            onRefresh();
        } else if (buttonType.equals("ERROR_BACK_BUTTON")) {

            if (auctionBiddingFragmentListener != null) {
                auctionBiddingFragmentListener.onGoBack(AuctionBiddingFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_BIDDING_ACTIVITY_RETURN);
            }
        } else if (buttonType.equals("ERROR_SIGNIN_BUTTON")) {

            onRefresh();
        }
    }
    
    /**************************************************************************
     * [OVERRIDE] GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener
     *************************************************************************/
    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, int position) {
        // Loads the next page only while isLastPage is false and the reported position is past 1;
        // it returns true whether or not a load was started.
        if(!isLastPage && position > 1) {

            //회원/비회원 validation
            String userId = ((MainApplication)mContext).getUserInfoData().getUserId();

            if(userId.trim().equals("")) {
                goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            } else {
                loadData(LOAD_DATA_TYPE_MORE, true);

            }
        }
        return true;
    }
    
    /**************************************************************************
     * [OVERRIDE] InnerViewHeaderAuctionBidding.InnerViewHeaderAuctionBiddingListener
     *************************************************************************/
    @Override
    public void onClickComponentAdvertisementBannerView (
            GenericInnerView holderInnerView,
            ComponentAdvertisementBannerView componentAdvertisementBannerView,
            AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter,
            AdvertisementBannerView advertisementBannerView,
            AdvertisementInfoItem advertisementInfoItem) {

        // Banner clicks in the header are only logged.
        MMUtil.log("onClickComponentAdvertisementBannerView : " + advertisementInfoItem.getAdvertisementId());
    }

    @Override
    public void onClickButton(GenericInnerView holderInnerView, int buttonType) {
        // Button type 10011 opens the price bottom sheet with the current mode, currency and
        // price. Type 10021 runs doRegistration.
        if(buttonType == 10011) {

            //가격 바텀시트
            NumberInputType2BottomSheet.newInstance( new NumberInputType2BottomSheetData(ApplicationCommonData.NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_AUCTION_BIDDING_PRICE, auctionBiddingPriceCurrencyType, auctionBiddingPrice), this)
                    .show(getChildFragmentManager(), "NumberInputType2BottomSheet");
        } else if(buttonType == 10021) {

            //등록
            doRegistration();
        }
    }


    /**************************************************************************
     * [OVERRIDE] NumberInputType2BottomSheet.NumberInputType2BottomSheetListener
     *************************************************************************/
    @Override
    public void onNumberInputType2BottomSheet(NumberInputType2BottomSheet fragment, int requestCode, int currencyType, double price) {
        // Only replies in bidding-price mode are handled. A price in a different currency from the
        // room's is rejected, for example currency A expected and B returned, which resets the
        // price to -1 and shows a toast. A matching currency stores the price and updates the
        // header.
        if(requestCode == ApplicationCommonData.NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_AUCTION_BIDDING_PRICE) {
            //통화단위 invalid
            if(currencyType != auctionBiddingPriceCurrencyType) {

                //오류 메시지 출력
                Toast.makeText(mContext, getString(R.string.common_auction_bidding_currency_error), Toast.LENGTH_LONG).show();

                //기본값으로 변경
                auctionBiddingPrice = -1;
                innerViewHeaderAuctionBidding.setInputBiddingPrice(auctionBiddingPrice, auctionBiddingPriceCurrencyType);
            } else {

                //값 처리 후 리턴
                auctionBiddingPrice = price;
                innerViewHeaderAuctionBidding.setInputBiddingPrice(auctionBiddingPrice, auctionBiddingPriceCurrencyType);
            }
        }
    }

    /**************************************************************************
     * [OVERRIDE] Fragment
     *************************************************************************/
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a sign-in selector result with its return code and the DEFAULT type reruns
        // onRefresh; all other results are ignored.
        if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {

                SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");
                if(signinSelectorIntentData != null && signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {

                    onRefresh();
                }
            }
        }
    }

    /**************************************************************************
     * [OVERRIDE] GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener
     *************************************************************************/

    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter adapter, final GenericViewHolder holder, Object holderInnerView, int viewId) {

    }
}
