/*
 * Shows the signed-in user's auction rooms as a paged list, with an advertisement banner header,
 * swipe-to-refresh and an error-view overlay. A refresh always requests banners. If a user id is
 * set it then fetches the user's two block lists, and only that callback loads page one of rooms.
 * Rooms whose user id appears in either block list are dropped before display. Paging state is
 * shared between loadData, the set/add list methods and onLoadMore. Selection events that arrive
 * before the views exist are stored in flags and replayed once onActivityCreated has run.
 */
package com.taldadex.durian.Fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dh.util.CustomSwipeToRefresh;
import com.google.gson.Gson;
import com.taldadex.durian.Activities.AuctionChatActivity;
import com.taldadex.durian.Activities.IntentData.AuctionChatIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Activities.MainActivity;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.WebViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.Advertisement.AdvertisementInfoItem;
import com.taldadex.durian.Components.ComponentAdvertisementBannerView;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeAdvertisementData;
import com.taldadex.durian.DataModule.DataItemTypeAuctionRoomData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeInfo;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.IgnoreArrListModel;
import com.taldadex.durian.DataModule.IgnoreListModel;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerMessengerAuctionAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.InnerView.GenericInnerView;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderMessengerAuction;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;
import com.altavo.utils.Library.WebUtilsVer2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MessengerAuctionFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MessengerAuctionFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener,
        SwipeRefreshLayout.OnRefreshListener, InnerViewHeaderMessengerAuction.InnerViewHeaderMessengerAuctionListener,
        GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener {

    /* 프래그먼트 리스너 */
    private MessengerAuctionFragmentListener messengerAuctionFragmentListener = null;
    /*레이아웃관련*/
    private View mainView;
    /**
     * Holds the header row, the room rows and the footer. Several methods cast its adapter to
     * GenericFragmentRecyclerViewAdapter, so they rely on onActivityCreated having set the adapter
     * first.
     */
    private RecyclerView fragment_messenger_auction_container;
    /**
     * Overlay whose mode (READY, NONE, RETRY, SIGNIN) is switched by selection handling and by the
     * results of loadData.
     */
    private CommonErrorView fragment_messenger_auction_error_view;
    /**
     * This fragment is the refresh listener. onRefresh stops the spinner at once, and the
     * application's progress dialog covers the actual reload.
     */
    private CustomSwipeToRefresh swipeLayout;
    /*레이아웃 매니저*/
    private LinearLayoutManager linearLayoutManager;
    /*이너뷰*/
    private InnerViewHeaderMessengerAuction innerViewHeaderMessengerAuction;
    /*데이터*/
    private IgnoreArrListModel ignoreArrListModel = null;
    /*런칭옵션*/
    private boolean isLaunchOption = false;
    /*화면 준비 전에 선택됐는지 여부*/
    private boolean isFragmentSelected = false;
    /*백키 발동됐을때 새로고침 없을때 여부*/
    private boolean isBackState = false;

    /*페이징번호*/
    private int pagingNumber = 1;
    /*라스트페이지*/
    private boolean isLastPage = false;

    /*로드타입*/
    private static final int LOAD_DATA_TYPE_RELOAD = 10011; //새로고침
    /**
     * Passed to loadData and read again in its callback. RELOAD shows progress, resets
     * pagingNumber to 1 and isLastPage, then replaces the list. MORE requests the current
     * pagingNumber and appends the rows.
     */
    private static final int LOAD_DATA_TYPE_MORE = 10021; //더보기

    public MessengerAuctionFragment() {
        // Required empty public constructor
    }

    /**
     * Writes the item, the first-view flag and the listener straight into fields of the new
     * instance; nothing is put into an arguments Bundle.
     */
    public static MessengerAuctionFragment newInstance(FragmentViewItem fragmentViewItem,
                                                            boolean isFirstView,
                                                            MessengerAuctionFragmentListener messengerAuctionFragmentListener) {

        MessengerAuctionFragment auctionFragment = new MessengerAuctionFragment();

        auctionFragment.fragmentViewItem = fragmentViewItem;
        auctionFragment.isFirstView = isFirstView;
        auctionFragment.messengerAuctionFragmentListener = messengerAuctionFragmentListener;

        return auctionFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view tree is inflated only once and returned again on later calls. mContext is the
        // application context, which the rest of the class casts to MainApplication.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_messenger_auction, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs on every activity creation and builds a fresh adapter and a fresh header inner view
        // each time. The header view is the one later filled with banners by advertisementData.
        super.onActivityCreated(savedInstanceState);

        /* 새로고침 레이아웃 설정 */
        swipeLayout = (CustomSwipeToRefresh) mainView.findViewById(R.id.fragment_messenger_auction_swipe_container);
        swipeLayout.setOnRefreshListener(this);

        /* 리스트를 담고있을 컨테이너 */
        fragment_messenger_auction_container = (RecyclerView) mainView.findViewById(R.id.fragment_messenger_auction_container);
        linearLayoutManager = new LinearLayoutManager(mContext);
        fragment_messenger_auction_container.setLayoutManager(linearLayoutManager);
        fragment_messenger_auction_container.setHasFixedSize(false);

        /* 상단 메인 배너 */
        innerViewHeaderMessengerAuction = new InnerViewHeaderMessengerAuction(mContext, this);
        // The header slot wraps innerViewHeaderMessengerAuction. The footer uses the NONE holder
        // type with no view.
        InnerRecyclerViewHolderData innerRecyclerViewHolderDataHeader = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerViewHeaderMessengerAuction);
        InnerRecyclerViewHolderData innerRecyclerViewHolderDataFooter = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);
        /* 어뎁터 - 최종적으로 경매리스트 안에 담는 헤더, 내용, 푸터 */
        FragmentRecyclerMessengerAuctionAdapter fragmentRecyclerMessengerAuctionAdapter
                = new FragmentRecyclerMessengerAuctionAdapter(mContext, innerRecyclerViewHolderDataHeader, innerRecyclerViewHolderDataFooter, this);

        /* 어뎁터를 연결해서 이 리스트에서 사용할 수 있도록 한다 */
        fragment_messenger_auction_container.setAdapter(fragmentRecyclerMessengerAuctionAdapter);

        fragment_messenger_auction_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_messenger_auction_error_view);
        fragment_messenger_auction_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_messenger_auction_error_view.setCommonErrorViewListener(this);
        fragment_messenger_auction_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // Starts in READY mode and stays there until a load result, a failure or the signed-out
        // check changes it.
        fragment_messenger_auction_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        // completeOnActivityCreated gates onFragmentSelected and onFragmentDeselected. If
        // onFragmentEvent marked the fragment selected before this point, the selection is
        // replayed now and the flag is cleared so it runs only once.
        if (!completeOnActivityCreated) {
            completeOnActivityCreated = true;

            if (isFragmentSelected) {
                onFragmentSelected();
                isFragmentSelected = false;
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
        MMUtil.log("MessengerAuctionFragment - onBackPressed()");
    }

    /**
     * Notifies the adapter, then every bound view holder. It then decides whether to load: the
     * first selection always refreshes. Later selections show the sign-in error when the user id
     * is blank, and otherwise refresh unless isBackState is set. Finally it consumes any pending
     * launch option.
     */
    @Override
    public void onFragmentSelected() {
        if (completeOnActivityCreated) {
            MMUtil.log("MessengerAuctionFragment - onFragmentSelected()");

            /* 프래그먼트 중에서 어댑터가 있다면, 어댑터 중에서 각 뷰홀더별로 onFragmentSelected() 를 호출한다 */
            if (fragment_messenger_auction_container.getAdapter() != null) {
                GenericFragmentRecyclerViewAdapter adapter
                        = (GenericFragmentRecyclerViewAdapter) fragment_messenger_auction_container.getAdapter();
                adapter.onFragmentSelected();
            }
            /* 이 화면내에 있는 View Holder 화면별로 순회 하면서 onSelectedViewHolder() */
            for (int indexForAdapterPosition = 0; indexForAdapterPosition < fragment_messenger_auction_container.getAdapter().getItemCount(); indexForAdapterPosition++) {
                GenericViewHolder viewHolder = (GenericViewHolder) fragment_messenger_auction_container.findViewHolderForAdapterPosition(indexForAdapterPosition);
                if (viewHolder != null) {
                    viewHolder.onSelectedViewHolder();
                }
            }

            // isInitLoadedContents is set before refreshing, so only the first selection takes
            // this branch.
            if (!isInitLoadedContents) {
                isInitLoadedContents = true;

                onRefresh();
            } else {
                // A blank (trimmed) user id is handled as signed out. The overlay switches to the
                // sign-in mode, and no request is made here.
                if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")){
                    fragment_messenger_auction_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN,null);
                }else{
                    MMUtil.e_log("isBackState :: " +isBackState);
                    //빽키로 돌아온 경우가 아닐 때만 새로고침
                    if(!isBackState){
                        onRefresh();
                    }
                }
            }

            /* 오픈 옵션이 있는 경우 */
            if (isLaunchOption) {
                // A launch room id stored in MainApplication opens that room's chat with an empty
                // messenger room id. The stored id is then cleared so a later selection will not
                // reopen it. isLaunchOption is reset whether or not an id was present.
                if (((MainApplication)mContext).getLaunchAuctionChatAuctionRoomId() != null && !((MainApplication)mContext).getLaunchAuctionChatAuctionRoomId().trim().equals("")) {
                    goAuctionChatActivity(((MainApplication)mContext).getLaunchAuctionChatAuctionRoomId(), "");
                    ((MainApplication)mContext).setLaunchAuctionChatAuctionRoomId("");
                }

                isLaunchOption = false;
            }
        }
    }

    @Override
    public void onFragmentDeselected() {
        // Mirrors onFragmentSelected for deselection: it notifies the adapter and then only the
        // holders that are currently bound. It does not load any data.
        if (completeOnActivityCreated) {
            MMUtil.log("MessengerAuctionFragment - onFragmentDeselected()");

            /* 프래그먼트 중에서 어댑터가 있다면, 어댑터 중에서 각 뷰홀더별로 onFragmentDeselected() 를 호출한다 */
            if (fragment_messenger_auction_container.getAdapter() != null) {
                GenericFragmentRecyclerViewAdapter adapter
                        = (GenericFragmentRecyclerViewAdapter) fragment_messenger_auction_container.getAdapter();
                adapter.onFragmentDeselected();
            }
            /* 이 화면내에 있는 View Holder 화면별로 순회 하면서 onDeselectedViewHolder() */
            for (int indexForAdapterPosition = 0; indexForAdapterPosition < fragment_messenger_auction_container.getAdapter().getItemCount(); indexForAdapterPosition++) {
                GenericViewHolder viewHolder = (GenericViewHolder) fragment_messenger_auction_container.findViewHolderForAdapterPosition(indexForAdapterPosition);
                if (viewHolder != null) {
                    viewHolder.onDeselectedViewHolder();
                }
            }
        }
    }

    @Override
    public void onFragmentEvent(int fragmentEventType) {
        // Event 11 sets both the launch-option flag and the pending selection; event 21 sets only
        // the pending selection. Any other value is ignored. isFragmentSelected is read only in
        // onActivityCreated.
        if (fragmentEventType == 11) {
            /* 런칭 옵션 */
            isLaunchOption = true;
            isFragmentSelected = true;
        } else if (fragmentEventType == 21) {
            isFragmentSelected = true;
        }
    }

    /**
     * 아이템 설정
     *
     * @param list
     * @param innerRecyclerViewHolderDataItemType
     */
    public void setRecyclerViewHolderList(List<?> list, int innerRecyclerViewHolderDataItemType) {

        // Replaces the whole list. Only DataItemTypeAuctionRoomData entries become rows, so a
        // non-empty list holding none of them resets the adapter to zero rows. On a non-empty
        // list, pagingNumber is advanced for the next MORE load. For example, a reload requests
        // page 1 and then leaves pagingNumber at 2.
        int listSize = list.size();//총 노드 사이즈
        if (listSize > 0) {
            List<RecyclerViewAdapterItem> items = new ArrayList<>();

            for (int y = 0; y < listSize; y++) {
                Object item = list.get(y);
                if (item != null && item instanceof DataItemTypeAuctionRoomData) {
                    items.add(RecyclerViewAdapterItem.create((DataItemTypeAuctionRoomData) item, innerRecyclerViewHolderDataItemType));
                }
            }

            GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter = (GenericFragmentRecyclerViewAdapter) fragment_messenger_auction_container.getAdapter();
            genericFragmentRecyclerViewAdapter.resetAll(items);
            pagingNumber += 1;
            isLastPage = false;
        }else{//데이터 없음

            // With no rooms, a single NO_DATA row is shown. Paging goes back to 1 and isLastPage
            // stops onLoadMore from requesting more.
            List<RecyclerViewAdapterItem> items = new ArrayList<>();

            items.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));
            GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter = (GenericFragmentRecyclerViewAdapter) fragment_messenger_auction_container.getAdapter();
            genericFragmentRecyclerViewAdapter.resetAll(items);
            pagingNumber = 1;
            isLastPage = true;
        }
    }

    /**
     * 아이템 추가
     *
     * @param list
     * @param innerRecyclerViewHolderDataItemType
     */
    public void addRecyclerViewHolderList(List<?> list, int innerRecyclerViewHolderDataItemType) {

        // Appends a page and advances pagingNumber. For example, after page 2 arrives it becomes
        // 3. An empty page only marks the last page and leaves pagingNumber unchanged.
        int listSize = list.size();//총 노드 사이즈
        if (listSize > 0) {
            List<RecyclerViewAdapterItem> items = new ArrayList<>();

            for (int y = 0; y < listSize; y++) {
                Object item = list.get(y);
                if (item != null && item instanceof DataItemTypeAuctionRoomData) {
                    items.add(RecyclerViewAdapterItem.create((DataItemTypeAuctionRoomData) item, innerRecyclerViewHolderDataItemType));
                }
            }

            GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter = (GenericFragmentRecyclerViewAdapter) fragment_messenger_auction_container.getAdapter();
            genericFragmentRecyclerViewAdapter.addAll(items);
            pagingNumber += 1;
            isLastPage = false;
        } else {
            isLastPage = true;
        }
    }

    /**
     * 아이템 삭제
     */
    public void removeAllRecyclerViewHolderList() {
        // Empties the adapter. onActivityResult calls this before a refresh so old rows are gone
        // while the reload runs.
        GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter = (GenericFragmentRecyclerViewAdapter) fragment_messenger_auction_container.getAdapter();
        genericFragmentRecyclerViewAdapter.clear();
    }

    private void loadData(int loadDataType) {
        // Clearing the flag here means the next onFragmentSelected after this load will refresh
        // again.
        if(isBackState){
            isBackState = false;
        }

        MMUtil.e_log("경매거래 loadDataType :: "+loadDataType);

        /*프로그레스 돌리고*/
        if(loadDataType == LOAD_DATA_TYPE_RELOAD){
            ((MainApplication) mContext).progressON(getActivity());
            pagingNumber = 1;
            isLastPage = false;
        }

        String user_id = ((MainApplication)mContext).getUserInfoData().getUserId().trim();
        int pageNum = pagingNumber;
        // The request body is JSON text built by string concatenation. The page number is sent as
        // a quoted string, and add_jp is always "1".
        String paramData = "{" +
                "\"user_id\":\"" + user_id + "\"," +
                "\"page\":\"" + pageNum + "\"," +
                "\"add_jp\":\"1\"" +
                "}";

        // A successful list response arrives through onResultList together with the paging info.
        // onResult is left empty.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUCTION_ROOM_LIST, paramData, new DataModule.DataModuleListener<List<DataItemTypeAuctionRoomData>>() {
            @Override
            public void onResultList(int resultCode, List<DataItemTypeAuctionRoomData> resultData, DataItemTypeInfo paging) {
                ((MainApplication) mContext).progressOFF(getActivity());
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) { //성공
                    /*리무브 리스트*/
                    List<DataItemTypeAuctionRoomData> removeList = new ArrayList<>();
                    /*히디드 리스트*/
                    List<DataItemTypeAuctionRoomData> hidedList = new ArrayList<>();
                    MMUtil.e_log("경매거래 resultData Size :: "+resultData.size());
                    /*선택한 애를 숨기는 기능*/
                    for(int y = 0; y<ignoreArrListModel.getHideData().size(); y++){
                        for(int g = 0; g<resultData.size(); g++){
                            MMUtil.e_log("resultData.get(y).getId() :: "+resultData.get(g).getUserId().getId());
                            if(resultData.get(g).getUserId().getId().equals(ignoreArrListModel.getHideData().get(y).getHiding_id())){
                                removeList.add(resultData.get(g));
                            }
                        }
                    }
                    /*선택 당한 애를 숨기는 기능*/
                    for(int g = 0; g<ignoreArrListModel.getHidedData().size(); g++){
                        for(int y = 0; y<resultData.size(); y++){
                            if(resultData.get(y).getUserId().getId().equals(ignoreArrListModel.getHidedData().get(g).getHider_id())){
                                hidedList.add(resultData.get(y));
                            }
                        }
                    }

                    MMUtil.e_log("경매거래 Remove List :: "+removeList.size());
                    MMUtil.e_log("경매거래 Hided List :: "+hidedList.size());

                    /*삭제 기능*/
                    for(int x = 0; x<removeList.size(); x++){
                        // Removal happens after the nested loops so their indices stay valid.
                        // List.remove(Object) drops the first equal element and returns false for
                        // an element already removed, so duplicate matches are harmless.
                        resultData.remove(removeList.get(x));
                    }
                    /*삭제 기능*/
                    for(int x = 0; x<hidedList.size(); x++){
                        resultData.remove(hidedList.get(x));
                    }

                    MMUtil.e_log("경매거래 총 계산된 List :: "+resultData.size());
                    MMUtil.e_log("경매거래 총 페이지 수 :: "+paging.getPages());

                    // When 3 or fewer rooms survive filtering and the server reports more pages,
                    // the next page is fetched as MORE, and this page's survivors are not shown.
                    // For example, with pages=5, pagingNumber=1 and 2 survivors, pagingNumber
                    // becomes 2 and page 2 is requested. Its rooms go through
                    // addRecyclerViewHolderList. The early return also skips the badge and
                    // error-view updates for this page.
                    if(resultData.size() <= 3 && !isLastPage && paging.getPages() > pagingNumber){
                        pagingNumber += 1;
                        loadData(LOAD_DATA_TYPE_MORE);
                        return;
                    }

                    // Only loads that were not chained above get here, and the load type picks
                    // replace or append.
                    if(loadDataType == LOAD_DATA_TYPE_RELOAD){
                        setRecyclerViewHolderList(resultData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_MESSENGER_AUCTION_TYPE);
                    }else if(loadDataType == LOAD_DATA_TYPE_MORE) {
                        addRecyclerViewHolderList(resultData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_MESSENGER_AUCTION_TYPE);
                    }
                    // After a successful load, the messenger badge is hidden, but only when the
                    // current activity is a MainActivity.
                    if(((MainApplication)mContext).getCurrentActivity() != null && ((MainApplication)mContext).getCurrentActivity() instanceof MainActivity){
                        ((MainActivity)((MainApplication)mContext).getCurrentActivity()).showMessengerBadge(false);
                    }
                    // NONE hides the overlay so the list is visible.
                    fragment_messenger_auction_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                }
            }

            @Override
            public void onResult(int resultCode, List<DataItemTypeAuctionRoomData> resultData) {

            }

            @Override
            public void onFailure(int resultCode, String message) {
                ((MainApplication) mContext).progressOFF(getActivity());
                // Every failure code leads to the RETRY overlay. Packet and sign-in failures also
                // reset the stored user info through init(). Plain failures and errors show the
                // local network message instead of the server's message.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_messenger_auction_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, message);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    fragment_messenger_auction_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, message);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    fragment_messenger_auction_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, message);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_messenger_auction_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_messenger_auction_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }

    /**
     * The result comes back to onActivityResult under the sign-in request code, and a DEFAULT
     * return triggers a refresh.
     */
    private void goSigninSelectorActivity(int gotoType){
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(gotoType);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /**
     * With a blank user id, the sign-in selector opens instead of the chat. Otherwise the chat
     * data carries the fixed code 1011, the auction room id and the messenger room id.
     */
    private void goAuctionChatActivity(String auctionRoomId, String messengerRoomId) {
        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")){
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            AuctionChatIntentData auctionChatIntentData = new AuctionChatIntentData(1011, auctionRoomId, messengerRoomId);
            Intent intent = new Intent(mContext, AuctionChatActivity.class);
            intent.putExtra("AuctionChatData", auctionChatIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_CHAT_ACTIVITY);
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped immediately, and banners load on every refresh. The room list is
        // never loaded directly here: it waits for the block-list callback in getIgnoreList, or
        // the user is sent to sign in.
        swipeLayout.setRefreshing(false);
        advertisementData();
        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")){
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        }else{
            getIgnoreList(((MainApplication)mContext).getUserInfoData().getUserId());
        }
    }

    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View v, String buttonViewType) {
        // Debounce based on a last-click time shared through MainApplication, measured in
        // elapsedRealtime milliseconds. A tap within MIN_CLICK_INTERVAL of the stored time is
        // dropped and does not update that time.
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication)mContext).setLastClickTime(currentTime);

        // Retry and sign-in both run a full refresh. The sign-in path works because onRefresh
        // opens the sign-in selector when no user id is set. The back button does nothing here.
        if(buttonViewType.equals("ERROR_RETRY_BUTTON")){
            onRefresh();
        } else if(buttonViewType.equals("ERROR_BACK_BUTTON")){

        } else if(buttonViewType.equals("ERROR_SIGNIN_BUTTON")){
            onRefresh();
        }
    }

    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder viewHolder, Object item, int viewType) {
        // Opens the chat only for a room with a non-blank id whose product has a non-blank title.
        // Any other tapped item is ignored.
        if(item instanceof DataItemTypeAuctionRoomData){
            DataItemTypeAuctionRoomData dataItemTypeAuctionRoomData = (DataItemTypeAuctionRoomData)item;
            if(dataItemTypeAuctionRoomData != null){
                if(dataItemTypeAuctionRoomData.getId() != null && !dataItemTypeAuctionRoomData.getId().trim().equals("")){
                    if(dataItemTypeAuctionRoomData.getProductId() != null && dataItemTypeAuctionRoomData.getProductId().getTitle() != null && !dataItemTypeAuctionRoomData.getProductId().getTitle().trim().equals("")){
                        goAuctionChatActivity(dataItemTypeAuctionRoomData.getId(), "");
                    }
                }
            }
        }
    }

    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder viewHolder, int viewType) {
        // Requests the next page only while isLastPage is false and the reported view type is
        // greater than 1. It returns true in every case.
        if (!isLastPage && viewType > 1) {
            loadData(LOAD_DATA_TYPE_MORE);
        }
        return true;
    }

    @Override
    public void onClickComponentAdvertisementBannerView(GenericInnerView innerView, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem) {
        if (advertisementInfoItem != null) {
            // The banner's link type is compared with codes looked up by name. WEB-VIEW opens the
            // in-app web view, BROWSER sends an ACTION_VIEW intent, and APP-LINK does nothing. A
            // blank URL opens nothing.
            if (advertisementInfoItem.getAdvertisementLinkType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "WEB-VIEW")) {
                if (advertisementInfoItem.getAdvertisementLinkUrl() != null && !advertisementInfoItem.getAdvertisementLinkUrl().trim().equals("")) {
                    String adsUrl = advertisementInfoItem.getAdvertisementLinkUrl();
                    WebViewIntentData webViewIntentData = new WebViewIntentData(ApplicationCommonData.WEB_VIEW_TYPE_ADVERTISEMENT, "" + adsUrl);
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("WebViewData", webViewIntentData);
                    startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);
                }
            } else if (advertisementInfoItem.getAdvertisementLinkType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "BROWSER")) {
                if (advertisementInfoItem.getAdvertisementLinkUrl() != null && !advertisementInfoItem.getAdvertisementLinkUrl().trim().equals("")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(advertisementInfoItem.getAdvertisementLinkUrl()));
                    startActivity(intent);
                }
            } else if (advertisementInfoItem.getAdvertisementLinkType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "APP-LINK")) {
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MMUtil.e_log("requestCode auction ===== "+String.valueOf(requestCode));
        MMUtil.e_log("resultCode auction ===== "+String.valueOf(resultCode));
        //로그인
        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData)data.getSerializableExtra("SigninSelectorDataReturn");
                if (signinSelectorIntentData != null) {
                    if (signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                        onRefresh();
                    }
                }
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_CHAT_ACTIVITY) {
            // isBackState is set before the refresh. While it is true, onFragmentSelected skips
            // its own refresh; loadData clears it when this reload starts.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_CHAT_ACTIVITY_RETURN) {
                isBackState = true;
                onRefresh();
            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_CHAT_ACTIVITY_NONE) {

            }else if (resultCode == 410101) {
                removeAllRecyclerViewHolderList();
                onRefresh();
            }
        }
    }

    /* 경매거래 탭 광고 배너 데이터 가져오기 */
    private void advertisementData(){
        // The UI code for the auction-room list is looked up by name and sent as the only request
        // parameter.
        int advertisementUui = ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_UI, "AUCTION-ROOM-LIST");

        final String paramData = "{" +
                "\"ui\":\"" + advertisementUui + "\"" +
                "}";

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADVERTISEMENT_LIST, paramData, new DataModule.DataModuleListener<List<DataItemTypeAdvertisementData>>() {
            @Override
            public void onResult(int resultCode, List<DataItemTypeAdvertisementData> resultData) {
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) { //성공
                    if (resultData != null && resultData.size() > 0) {
                        List<AdvertisementInfoItem> bannerList = new ArrayList<>(); //넘어온 데이터들
                        for (int i = 0; i < resultData.size(); i++) {
                            DataItemTypeAdvertisementData advertisementData = resultData.get(i);
                            // Banner size comes from the ad type: MAIN-BANNER is 720x320,
                            // SUB-BANNER is 720x140, and any other type stays 0x0.
                            int adsWidth = 0;
                            int adsHeight = 0;
                            if (advertisementData.getType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "MAIN-BANNER")) {
                                adsWidth = 720;
                                adsHeight = 320;
                            } else if (advertisementData.getType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "SUB-BANNER")) {
                                adsWidth = 720;
                                adsHeight = 140;
                            }

                            // Ads without images are skipped, and only the first image's path is
                            // used.
                            if (advertisementData.getImages() != null && advertisementData.getImages().size() > 0) {
                                AdvertisementInfoItem advertisementInfoItem = new AdvertisementInfoItem(advertisementData.getId(), adsWidth, adsHeight, advertisementData.getImages().get(0).getPath(), advertisementData.getLinkType(), advertisementData.getLink());
                                bannerList.add(advertisementInfoItem);
                            }
                        }

                        // Called only when the response held at least one ad, so an empty result
                        // or a failure leaves the current banners as they are.
                        innerViewHeaderMessengerAuction.setAdvertisementBannerView(bannerList);
                    }
                }
            }

            @Override
            public void onFailure(int resultCode, String message) {

            }
        });
    }

    /*차단한사람 , 차단당한 사람 리스트 가져오기*/
    public void getIgnoreList(String userId){
        // Sends the user id in the user_info header. The response's "data" object is mapped by
        // Gson onto IgnoreArrListModel, which loadData then uses for filtering.
        MMUtil.e_log("차단 목록 가져오기");
        String headers[] = {"user_info"};
        String headers_value[] = {userId};
        new WebUtilsVer2(getActivity())
                .setReqeustCommentStr("차단 목록 가져오기")
                .enablePrintLog().enablePrintLogDetail().enableForceExcuteIsRunning()
                .setReqeustUrlStr("https://app-server.example/user/hiding-list")
                .addHeaders(headers, headers_value)
                .setOnCallBackReturnResult(new WebUtilsVer2.CallBackReturnResult(){

                    @Override
                    public void complete(String[] headers, String resultStr) {
                        try {
                            MMUtil.e_log("resultStr :: " +resultStr);
                            JSONObject jsonObject = new JSONObject(resultStr);
                            JSONObject data = jsonObject.getJSONObject("data");
                            Gson gson = new Gson();
                            ignoreArrListModel = gson.fromJson(data.toString(),IgnoreArrListModel.class);
                            // The user id is checked again in the callback, so the room list is
                            // reloaded only if it is still non-blank. A parse failure is caught
                            // and printed, and no load follows.
                            if(!((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")){
                                loadData(LOAD_DATA_TYPE_RELOAD);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void ready(String[] headers) {

                    }


                    @Override
                    public ProgressDialog catchLoadingAlertCustomOption(ProgressDialog progressDialog) {
                        return null;
                    }


                    // Request errors are ignored, so the room list is not loaded and the overlay
                    // keeps its previous mode.
                    @Override
                    public void error(int error, String error_txt) {

                    }

                    @Override
                    public void isRunning() {

                    }
                }).request();
    }

    /**
     * Adds no members of its own; it only narrows GenericFragmentListener for this fragment's
     * factory method.
     */
    public interface MessengerAuctionFragmentListener extends GenericFragmentListener {

    }
}
