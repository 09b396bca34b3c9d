/*
 * Shows a pull-to-refresh list of community auction rooms under a header view, loading pages from
 * DataModule and appending more as the user scrolls. Rooms are filtered against the user's hide
 * lists, which getIgnoreList fetches and parses with Gson into ignoreArrListModel; loadData reads
 * that model when each page arrives. onRefresh starts the banner request, sets the registration
 * button's visibility and reloads page one, and it runs on first selection, on retry, after
 * returning from login and on some activity results. Taps open the room view, room registration, a
 * web view, a browser or a Kakao chat channel.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dd.morphingbutton.MorphingButton;
import com.dh.util.CustomSwipeToRefresh;
import com.google.gson.Gson;
import com.kakao.sdk.talk.TalkApiClient;
import com.taldadex.durian.Activities.AuctionProductViewActivity;
import com.taldadex.durian.Activities.AuctionRoomRegistrationActivity;
import com.taldadex.durian.Activities.IntentData.AuctionProductViewIntentData;
import com.taldadex.durian.Activities.IntentData.AuctionRoomRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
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
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerCommunityAuctionAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.InnerView.GenericInnerView;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderCommunityAuction;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;
import com.taldadex.durian.util.BounceAnimationUtil;
import com.taldadex.durian.util.MorphingAnimationUtil;
import com.altavo.utils.Library.WebUtilsVer2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * Acts as its own listener for clicks, error-view buttons, swipe refresh, header banner taps and
 * recycler events, so every callback below runs on this one fragment instance.
 */
public class CommunityAuctionFragment extends FragmentPagerFragment implements View.OnClickListener, CommonErrorView.CommonErrorViewListener, SwipeRefreshLayout.OnRefreshListener
, InnerViewHeaderCommunityAuction.InnerViewHeaderCommunityAuctionListener, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener{
    /**
     * The host implements this to receive the banner list that advertisementData builds; the
     * fragment only calls it when a listener was passed to newInstance.
     */
    public interface CommunityAuctionFragmentListener extends GenericFragment.GenericFragmentListener {
        // 광고 데이터
        void onShopAuctionAdverList(List<AdvertisementInfoItem> list, int imageWidth, int imageHeight);
    }

    /**
     * Static handle to the live fragment, set in onCreateView and cleared in onDestroy, so
     * getInstance returns null before the view is made and after destruction.
     */
    private static CommunityAuctionFragment instance = null;
    /**
     * Stays null unless newInstance supplied it; advertisementData checks for null before calling
     * it.
     */
    private CommunityAuctionFragmentListener communityAuctionFragmentListener = null;

    /**
     * Inflated once and kept, so when the view is recreated the same layout and its listeners are
     * returned rather than inflated again.
     */
    private View mainView = null;

    private CustomSwipeToRefresh swipeLayout;
    private RecyclerView fragment_community_auction_container;
    private LinearLayoutManager linearLayoutManager = null;

    private FrameLayout fragment_community_auction_room_registration_morphing_button_layout;
    private MorphingButton fragment_community_auction_room_registration_morphing_button;
    private RelativeLayout fragment_community_auction_room_registration_button;
    private View space_dim_view;
    private LinearLayout fragment_kakao_qna_button;

    private CommonErrorView fragment_community_auction_error_view;

    /**
     * Holds the hide lists used to filter rooms; onActivityCreated replaces it with an empty model
     * and getIgnoreList later replaces it with the parsed server data.
     */
    private IgnoreArrListModel ignoreArrListModel = new IgnoreArrListModel();

    /**
     * Public flag a caller sets before sending the user to login; the next onFragmentSelected
     * clears it and refreshes so the list matches the new sign-in state.
     */
    public boolean IS_LOGIN_ACT = false;

    private MorphingAnimationUtil morphingAnimationUtil;
    /**
     * Returns null whenever no view has been created or after onDestroy, so callers must check.
     */
    public static CommunityAuctionFragment getInstance() {
        return instance;
    }
    /**
     * Fields are assigned directly rather than through arguments, so they are not restored if the
     * system recreates the fragment from saved state.
     */
    public static CommunityAuctionFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, CommunityAuctionFragmentListener communityAuctionFragmentListener) {
        CommunityAuctionFragment fragment = new CommunityAuctionFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.communityAuctionFragmentListener = communityAuctionFragmentListener;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set on every view creation so getInstance points at the fragment whose view is current.
        instance = this;
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_community_auction, container, false);
            // Keeps the application context, which is later cast to MainApplication for user data,
            // progress dialogs and click timing.
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // All wiring happens here rather than in onCreateView, so it repeats each time the
        // activity is created, while the inflated view itself is reused.
        swipeLayout = (CustomSwipeToRefresh) mainView.findViewById(R.id.fragment_community_auction_swipe_container);
        swipeLayout.setOnRefreshListener(this);

        ignoreArrListModel = new IgnoreArrListModel();
        fragment_community_auction_container = (RecyclerView) mainView.findViewById(R.id.fragment_community_auction_container);

        linearLayoutManager = new LinearLayoutManager(mContext);
        fragment_community_auction_container.setLayoutManager(linearLayoutManager);
        fragment_community_auction_container.setHasFixedSize(false);
        innerViewHeaderCommunityAuction = new InnerViewHeaderCommunityAuction(mContext,this);
        // The header row holds the information title and banner view; the footer is given the none
        // type with no view.
        InnerRecyclerViewHolderData headerRecyclerViewHolder = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerViewHeaderCommunityAuction);
        InnerRecyclerViewHolderData footerRecyclerViewHolder = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);

        // The adapter reports clicks, banner taps and load-more back to this fragment, which it
        // receives as its listener.
        FragmentRecyclerCommunityAuctionAdapter fragmentRecyclerViewAdapter = new FragmentRecyclerCommunityAuctionAdapter(mContext, headerRecyclerViewHolder, footerRecyclerViewHolder, this);
        fragment_community_auction_container.setAdapter(fragmentRecyclerViewAdapter);

        fragment_community_auction_room_registration_button = (RelativeLayout) mainView.findViewById(R.id.fragment_community_auction_room_registration_button);
        fragment_community_auction_room_registration_button.setOnClickListener(this);

        new BounceAnimationUtil(fragment_community_auction_room_registration_button,2000,35, 3);

        fragment_community_auction_room_registration_morphing_button = mainView.findViewById(R.id.fragment_community_auction_room_registration_morphing_button);
        // The morphing button toggles between its text label and a compact form as the list
        // scrolls, driven by CustomScrollListener through this utility.
        morphingAnimationUtil = new MorphingAnimationUtil(getActivity(), fragment_community_auction_room_registration_morphing_button, 300, mContext.getString(R.string.fragment_community_auction_room_registration_button_title), R.color.basic_text_type12_color, R.color.base_color_type1007);
        fragment_community_auction_room_registration_morphing_button.setOnClickListener(this);
        // Both the morphing button and its frame stay hidden until setButtonUi decides from the
        // signed-in account whether to show them.
        fragment_community_auction_room_registration_morphing_button.setVisibility(View.GONE);
        space_dim_view = mainView.findViewById(R.id.space_dim_view);
        fragment_community_auction_room_registration_morphing_button_layout = (FrameLayout)mainView.findViewById(R.id.fragment_community_auction_room_registration_morphing_button_layout);
        fragment_community_auction_room_registration_morphing_button_layout.setVisibility(View.GONE);

        fragment_community_auction_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_community_auction_error_view);
        // Bottom padding on the error view, so its content sits above the lower part of the
        // screen.
        fragment_community_auction_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_community_auction_error_view.setCommonErrorViewListener(this);
        fragment_community_auction_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // Starts in the ready state; loadData switches it to none on success or to retry on
        // failure.
        fragment_community_auction_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        // 인포메이션 정보를 따로 처리해준다.
        innerViewHeaderCommunityAuction.setInformationTitleTextView(mContext.getString(R.string.fragment_community_auction_information_default_title));

        fragment_kakao_qna_button = (LinearLayout) mainView.findViewById(R.id.fragment_kakao_qna_button);
        // Opens the chat channel whose key is in resources; the outcome is reported to
        // kakaoCallback.
        fragment_kakao_qna_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 카카오 톡 들어가기.
                TalkApiClient.getInstance().chatChannel(getActivity(), mContext.getString(R.string.kakao_channel_key), kakaoCallback);
            }
        });

        // Runs the selection logic only the first time the activity is created, because earlier
        // onFragmentSelected and onFragmentDeselected calls return early until this flag is set.
        if (!completeOnActivityCreated) {
            completeOnActivityCreated = true;
            if (isFirstView) {
                onFragmentSelected();
            } else {
                onFragmentDeselected();
            }
        }

        // Adds a new scroll listener each time this method runs.
        setOnScoll();
        // Fetches the hide lists with the current user id; on success it reloads page one again
        // when a user is signed in, so the list is refiltered with the fetched lists.
        getIgnoreList(((MainApplication) mContext).getUserInfoData().getUserId());
    }
    private void setOnScoll(){
        fragment_community_auction_container.addOnScrollListener(new CustomScrollListener());
    }

    /**
     * Receives the chat-channel result: a null error means success and does nothing, otherwise the
     * error text picks the toast.
     */
    private final Function1<Throwable, Unit> kakaoCallback = new Function1<Throwable, Unit>() {
        @Override
        public Unit invoke(Throwable error) {
            MMUtil.e_log("kakaoCallback E");
            if (error != null) {
                MMUtil.e_log("kakaoCallback. fail in with kakao Account" + error.toString());
                // Chooses the not-installed message by matching a substring of the error's text,
                // so any other wording falls to the generic toast.
                if(error.toString().contains("KakaoTalk is not installed")) {
                    MMUtil.e_log("카카오톡 없음");
                    Toast toast = Toast.makeText(mContext, getString(R.string.common_kakaotalk_not_installed), Toast.LENGTH_LONG);
                    toast.show();
                }else{
                    MMUtil.e_log("그 이외의 오류");
                    Toast toast = Toast.makeText(mContext, getString(R.string.common_transaction_add_cost_info_confirm_error), Toast.LENGTH_LONG);
                    toast.show();
                }
            }
            // A Kotlin Function1 returning Unit can return null from Java.
            return null;
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the static handle so getInstance stops returning a destroyed fragment.
        instance = null;
    }
    @Override
    public void onBackPressed() {
        MMUtil.log("CommunityAuctionFragment - onBackPressed()");
    }
    @Override
    public void onFragmentEvent(int eventType) {

    }
    @Override
    public void onFragmentSelected() {
        // Returns early until onActivityCreated has finished, because the recycler and adapter do
        // not exist before then.
        if (completeOnActivityCreated) {
            MMUtil.log("CommunityAuctionFragment - onFragmentSelected()");
            if (fragment_community_auction_container.getAdapter() != null) {
                ((GenericFragmentRecyclerViewAdapter) fragment_community_auction_container.getAdapter()).onFragmentSelected();
            }
            // Tells each row that is currently bound to a view that the page is shown; rows not on
            // screen return a null holder and are skipped.
            for (int i = 0; i < fragment_community_auction_container.getAdapter().getItemCount(); i++) {
                GenericViewHolder genericViewHolder = (GenericViewHolder) fragment_community_auction_container.findViewHolderForAdapterPosition(i);
                if (genericViewHolder != null) {
                    genericViewHolder.onSelectedViewHolder();
                }
            }
            // The first selection triggers the initial load; later selections reload only when
            // IS_LOGIN_ACT was set before a login screen.
            if (!isInitLoadedContents) {
                isInitLoadedContents = true;
                onRefresh();
            }else{
                if (IS_LOGIN_ACT) {
                    // 로그인 화면에서 나왔다면.
                    IS_LOGIN_ACT = false;
                    onRefresh();
                }
            }
        }
    }
    @Override
    public void onFragmentDeselected() {
        // Mirrors onFragmentSelected: adapter and visible holders are told the page is hidden, but
        // no data is loaded.
        if (completeOnActivityCreated) {
            MMUtil.log("CommunityAuctionFragment - onFragmentDeselected()");
            if (fragment_community_auction_container.getAdapter() != null) {
                ((GenericFragmentRecyclerViewAdapter) fragment_community_auction_container.getAdapter()).onFragmentDeselected();
            }
            for (int i = 0; i < fragment_community_auction_container.getAdapter().getItemCount(); i++) {
                GenericViewHolder genericViewHolder = (GenericViewHolder) fragment_community_auction_container.findViewHolderForAdapterPosition(i);
                if (genericViewHolder != null) {
                    genericViewHolder.onDeselectedViewHolder();
                }
            }
        }
    }


    /**
     * Replaces the whole list with one row per non-null auction room in the input, skipping any
     * other object types. Example: a list of 10 rooms gives 10 rows and moves pagingNumber from 1
     * to 2, so the next MORE load asks for page 2.
     */
    public void setRecyclerViewHolderList(List<?> list, int viewType) {
        int size = list.size();
        if (size > 0) {
            List<RecyclerViewAdapterItem> dataList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                Object object = list.get(i);
                if (object != null) {
                    if (object instanceof DataItemTypeAuctionRoomData) {
                        DataItemTypeAuctionRoomData dataItem = (DataItemTypeAuctionRoomData) object;
                        dataList.add(RecyclerViewAdapterItem.create(dataItem, viewType));
                    }
                }
            }
            ((GenericFragmentRecyclerViewAdapter)fragment_community_auction_container.getAdapter()).resetAll(dataList);
            pagingNumber = pagingNumber + 1;
            isLastPage = false;
        } else {
            List<RecyclerViewAdapterItem> dataList = new ArrayList<>();
            // An empty result becomes a single no-data row, and isLastPage stops further load-more
            // requests.
            dataList.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));
            ((GenericFragmentRecyclerViewAdapter)fragment_community_auction_container.getAdapter()).resetAll(dataList);
            // Resets to 1 because nothing was loaded, so the next request is page one again.
            pagingNumber = 1;
            isLastPage = true;
        }
    }
    /**
     * Appends rows for a MORE load; an empty page only marks the last page and leaves the list as
     * it is.
     */
    public void addRecyclerViewHolderList(List<?> list, int viewType) {
        int size = list.size();
        if (size > 0) {
            List<RecyclerViewAdapterItem> dataList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                Object object = list.get(i);
                if (object != null) {
                    if (object instanceof DataItemTypeAuctionRoomData) {
                        DataItemTypeAuctionRoomData dataItem = (DataItemTypeAuctionRoomData) object;
                        dataList.add(RecyclerViewAdapterItem.create(dataItem, viewType));
                    }
                }
            }
            ((GenericFragmentRecyclerViewAdapter)fragment_community_auction_container.getAdapter()).addAll(dataList);
            // Moves to the next page only when something arrived, so a failed or empty page is not
            // skipped over.
            pagingNumber = pagingNumber + 1;
            isLastPage = false;
        } else {
            isLastPage = true;
        }
    }
    /**
     * Empties the adapter without changing paging state.
     */
    public void removeAllRecyclerViewHolderList() {
        ((GenericFragmentRecyclerViewAdapter)fragment_community_auction_container.getAdapter()).clear();
    }

    /**
     * Reload starts again from page one and replaces the list; more appends the next page.
     */
    private static final int LOAD_DATA_TYPE_RELOAD = 10011;
    private static final int LOAD_DATA_TYPE_MORE = 10021;
    /**
     * Page number of the next request; loadData sends it, and the set and add methods advance it
     * after a page with rows.
     */
    private int pagingNumber = 1;
    private boolean isLastPage = false;
    /**
     * Sends one page request and, on success, filters the rooms by the hide lists, then replaces
     * or appends rows according to loadDataType and updates the header count.
     */
    private void loadData(final int loadDataType) {

        // A reload shows the progress dialog and resets paging, so a pull-to-refresh always
        // restarts from page one.
        if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
            ((MainApplication)mContext).progressON(getActivity());
            pagingNumber = 1;
            isLastPage = false;
        }

        int page = pagingNumber;

        // Builds the request body by hand; for pagingNumber 3 it sends
        // {"page":"3","add_jp":"-1","srch":""} with the page as a string.
        String sendJsonInString = "{\"page\":\"" + page + "\",\"add_jp\":\"-1\",\"srch\":\"\"}";


        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUCTION_ROOM_LIST, sendJsonInString, new DataModule.DataModuleListener<List<DataItemTypeAuctionRoomData>>() {
            @Override
            public void onResultList(int state, List<DataItemTypeAuctionRoomData> resultData, DataItemTypeInfo dataItemTypeInfo) {
                ((MainApplication)mContext).progressOFF(getActivity());

                // Any other success-path state leaves the list and error view unchanged.
                if (state == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    List<DataItemTypeAuctionRoomData> removeList = new ArrayList<DataItemTypeAuctionRoomData>();
                    List<DataItemTypeAuctionRoomData> hidedList = new ArrayList<DataItemTypeAuctionRoomData>();

                    MMUtil.e_log("경매 거래 resultData Size :: " + resultData.size());

                    // The model is null only if Gson produced null, so that case skips filtering
                    // and shows the page as it arrived.
                    if (ignoreArrListModel == null) {
                        MMUtil.e_log("차단 목록 데이터가 NULL");
                    } else {
                        // Filtering runs only for a signed-in user; signed-out users see every
                        // room and the refill step below never runs.
                        if (!((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                            // Marks each room that has any member equal to a hiding id in the hide
                            // data; one room can be added more than once if several members match.
                            for (int j = 0; j < ignoreArrListModel.getHideData().size(); j++) {
                                for (int i = 0; i < resultData.size(); i++) {
                                    for (int k = 0; k < resultData.get(i).getMemberList().size(); k++) {
                                        // 숨김
                                        if (resultData.get(i).getMemberList().get(k).equals(ignoreArrListModel.getHideData().get(j).getHiding_id())) {
                                            removeList.add(resultData.get(i));
                                        }
                                    }
                                }
                            }
                            // Same scan against the hided data, comparing members with each
                            // entry's hider id.
                            for (int j = 0; j < ignoreArrListModel.getHidedData().size(); j++) {
                                for (int i = 0; i < resultData.size(); i++) {
                                    for (int k = 0; k < resultData.get(i).getMemberList().size(); k++) {
                                        // 숨겨진
                                        if (resultData.get(i).getMemberList().get(k).equals(ignoreArrListModel.getHidedData().get(j).getHider_id())) {
                                            hidedList.add(resultData.get(i));
                                        }
                                    }
                                }
                            }
                            MMUtil.e_log("경매 거래 Remove List :: " + removeList.size());
                            MMUtil.e_log("경매 거래 Hided List :: " + hidedList.size());
                            // Removes by object equality; a repeated entry for a room already
                            // removed finds nothing and leaves the list unchanged.
                            for (int i = 0; i < removeList.size(); i++) {
                                // 차단할 사람
                                resultData.remove(removeList.get(i));
                            }
                            for (int i = 0; i < hidedList.size(); i++) {
                                // 숨겨진
                                resultData.remove(hidedList.get(i));
                            }

                            MMUtil.e_log("경매 거래 총 계산된 List :: " + resultData.size());

                            //페이지 수
                            MMUtil.e_log("경매 거래 총 페이지 수 :: " + dataItemTypeInfo.getPages());
                            // When filtering leaves three rooms or fewer and the server reports
                            // more pages, the next page is requested instead. Example: pages = 5,
                            // pagingNumber = 1, two rooms left: pagingNumber becomes 2, a MORE
                            // load fetches page 2 and appends it, and this call returns before the
                            // list, error view or header are updated.
                            if (resultData.size() <= 3) {
                                if (!isLastPage) {
                                    // 현재 페이지가 [ 페이지 총 수 ]보다 작다면.
                                    if (dataItemTypeInfo.getPages() > pagingNumber) {
                                        pagingNumber = pagingNumber + 1;
                                        loadData(LOAD_DATA_TYPE_MORE);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    // Chooses replace or append from the type the request was started with, so a
                    // MORE request never clears rows already shown.
                    if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
                        setRecyclerViewHolderList(resultData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_COMMUNITY_AUCTION_TYPE);
                    } else if (loadDataType == LOAD_DATA_TYPE_MORE) {
                        addRecyclerViewHolderList(resultData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_COMMUNITY_AUCTION_TYPE);
                    }

                    // Hides the error view once a page has loaded.
                    fragment_community_auction_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);

                    // 여기서 리퀘스트 받은거 상단에 보여줌.
                    if (innerViewHeaderCommunityAuction != null) {
                        // DataItemTypeInfo를 이용해서 나오는 총 갯수 받기.
                        // 그리고 뒤에 경매가 몇개 나왔는지 보여줘야함.
                        int totalCount = dataItemTypeInfo.getTotal();
                        String endStr = mContext.getString(R.string.fragment_community_auction_information_info_title);

                        // Wraps the number in bold black HTML before the resource suffix; the
                        // header is expected to render it as markup.
                        String totalcnt = "<b><font color=\"#000000\">" + totalCount + "</font></b>";

                        innerViewHeaderCommunityAuction.setInformationTitleTextView(totalcnt + endStr);
                    }
                }
            }

            @Override
            public void onResult(int state, List<DataItemTypeAuctionRoomData> resultData) {

            }

            @Override
            public void onFailure(int state, String message) {
                ((MainApplication) mContext).progressOFF(getActivity());

                if (state == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_community_auction_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, message);
                } else if (state == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_community_auction_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, message);
                } else if (state == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_community_auction_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, message);
                } else if (state == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_community_auction_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                } else if (state == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_community_auction_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                }
            }
        });

    }
    @Override
    public void onRefresh() {
        // Stops the swipe spinner at once; loading progress is shown by the dialog that loadData
        // opens instead.
        swipeLayout.setRefreshing(false);

        // Banner and list requests run independently, and the button visibility is set before
        // either returns.
        advertisementData();

        setButtonUi();

        loadData(LOAD_DATA_TYPE_RELOAD);
    }

    /**
     * Shows the registration morphing button only to three fixed pairs of user id and uid;
     * signed-out users and every other account get the button hidden and the dim space shown.
     */
    private void setButtonUi(){ // 경매장 등록 버튼.
        try {
            if (fragment_community_auction_room_registration_morphing_button != null) {

                // An empty trimmed user id means signed out.
                if (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
                    fragment_community_auction_room_registration_morphing_button_layout.setVisibility(View.GONE);
                    fragment_community_auction_room_registration_morphing_button.setVisibility(View.GONE);
                    space_dim_view.setVisibility(View.VISIBLE);
                }
                // 지정된 계정에만 등록 버튼을 보여준다.
                else if( (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("5f4684ba4779c910d6431410") && ((MainApplication)mContext).getUserInfoData().getUid().trim().equals("demo_admin")) ||
                        (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("619ced3fa2645e264679c497") && ((MainApplication)mContext).getUserInfoData().getUid().trim().equals("demo_manager")) ||
                        (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("5f4f1c1585e45755d8abd972") && ((MainApplication)mContext).getUserInfoData().getUid().trim().equals("demo_admin1"))
                ) {
                    fragment_community_auction_room_registration_morphing_button_layout.setVisibility(View.VISIBLE);
                    fragment_community_auction_room_registration_morphing_button.setVisibility(View.VISIBLE);
                    space_dim_view.setVisibility(View.GONE);
                }
                else{
                    fragment_community_auction_room_registration_morphing_button_layout.setVisibility(View.GONE);
                    fragment_community_auction_room_registration_morphing_button.setVisibility(View.GONE);
                    space_dim_view.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the sign-in chooser for a result; the returned data is read in onActivityResult.
     */
    private void goSigninSelectorActivity(int signinSelectorType) {
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(signinSelectorType);

        Intent signinSelectorIntent = new Intent(mContext, SigninSelectorActivity.class);
        signinSelectorIntent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(signinSelectorIntent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /**
     * Opens a room in community-auction mode; a return result of the refresh kind reloads this
     * list.
     */
    private void goAuctionProductViewActivity(String auction_room_id) {
        AuctionProductViewIntentData auctionProductViewIntentData = new AuctionProductViewIntentData(ApplicationCommonData.AUCTION_PRODUCT_VIEW_TYPE_COMMUNITY_AUCTION, auction_room_id);

        Intent auctionProductViewIntent = new Intent(mContext, AuctionProductViewActivity.class);
        auctionProductViewIntent.putExtra("AuctionProductViewData", auctionProductViewIntentData);
        startActivityForResult(auctionProductViewIntent, ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_PRODUCT_VIEW_ACTIVITY);
    }

    /**
     * Signed-out users are sent to sign-in instead of registration.
     */
    private void goAuctionRoomRegistrationActivity() {
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            AuctionRoomRegistrationIntentData auctionRoomRegistrationIntentData = new AuctionRoomRegistrationIntentData(ApplicationCommonData.AUCTION_ROOM_REGISTRATION_TYPE_COMMUNITY_AUCTION);

            Intent auctionRoomRegistrationIntent = new Intent(mContext, AuctionRoomRegistrationActivity.class);
            auctionRoomRegistrationIntent.putExtra("AuctionRoomRegistrationData", auctionRoomRegistrationIntentData);
            startActivityForResult(auctionRoomRegistrationIntent, ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_ROOM_REGISTRATION_ACTIVITY);
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores a tap that comes within MIN_CLICK_INTERVAL of the last recorded tap, using the
        // app-wide time so rapid taps across screens are also dropped.
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
        // Both registration views use this listener, so their tag decides the action; only this
        // tag does anything.
        if (v.getTag().equals("AUCTION_ROOM_REGISTRATION")) {
            goAuctionRoomRegistrationActivity();
        }
    }

    @Override
    public void onClickErrorViewButton(CommonErrorView errorView, View retryButton, String errorViewButtonTag) {
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
        // Retry and sign-in both run a full refresh; the back tag does nothing here.
        if (errorViewButtonTag.equals("ERROR_RETRY_BUTTON")) {
            onRefresh();
        } else if (errorViewButtonTag.equals("ERROR_BACK_BUTTON")) {
        } else if (errorViewButtonTag.equals("ERROR_SIGNIN_BUTTON")) {
            onRefresh();
        }
    }
    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder genericViewHolder, Object item, int position) {
        // Opens a room only when it has a non-blank id and its product has a non-blank title;
        // other rows ignore the tap.
        if (item != null) {
            if (item instanceof DataItemTypeAuctionRoomData) {
                DataItemTypeAuctionRoomData data = (DataItemTypeAuctionRoomData) item;
                if (data != null) {
                    if (data.getId() != null
                            && !data.getId().trim().equals("")
                            && data.getProductId() != null
                            && data.getProductId().getTitle() != null
                            && !data.getProductId().getTitle().trim().equals("")) {
                        goAuctionProductViewActivity(data.getId());
                    }
                }
            }
        }
    }
    /**
     * Requests the next page only while isLastPage is false and the reported position is greater
     * than 1, and always returns true to the adapter.
     */
    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder genericViewHolder, int position) {
        if (!isLastPage) {
            if (position > 1) {
                loadData(LOAD_DATA_TYPE_MORE);
            }
        }
        return true;
    }

    @Override
    public void onClickComponentAdvertisementBannerView(GenericInnerView innerView, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter pagerAdapter, AdvertisementBannerView bannerView, AdvertisementInfoItem advertisementInfoItem) {
        if (advertisementInfoItem != null) {
            // Link types are compared with codes looked up by name in the app code table, so the
            // numeric values come from that table, not from this class.
            if (advertisementInfoItem.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "WEB-VIEW")) {
                if (advertisementInfoItem.getAdvertisementLinkUrl() != null && !advertisementInfoItem.getAdvertisementLinkUrl().trim().equals("")) {
                    String url = advertisementInfoItem.getAdvertisementLinkUrl();
                    // Opens the advertisement URL in the in-app web view; blank or null URLs do
                    // nothing.
                    WebViewIntentData webViewIntentData = new WebViewIntentData(ApplicationCommonData.WEB_VIEW_TYPE_ADVERTISEMENT, "" + url);
                    Intent webViewIntent = new Intent(mContext, WebViewActivity.class);
                    webViewIntent.putExtra("WebViewData", webViewIntentData);
                    startActivityForResult(webViewIntent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);
                }
            } else if (advertisementInfoItem.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "BROWSER")) {
                if (advertisementInfoItem.getAdvertisementLinkUrl() != null && !advertisementInfoItem.getAdvertisementLinkUrl().trim().equals("")) {
                    // Hands the URL to any app that can view it, so with no matching app
                    // startActivity throws.
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(advertisementInfoItem.getAdvertisementLinkUrl()));
                    startActivity(webIntent);
                }
            } else if (advertisementInfoItem.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "APP-LINK")) {

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes after the room view or registration returns their refresh result; a completed
        // registration instead opens the new room's view when its id is non-blank.
        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_PRODUCT_VIEW_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_PRODUCT_VIEW_ACTIVITY_RETURN) {
                onRefresh();
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_ROOM_REGISTRATION_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_ROOM_REGISTRATION_ACTIVITY_RETURN) {
                onRefresh();
            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_ROOM_REGISTRATION_ACTIVITY_NONE) {

            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_ROOM_REGISTRATION_ACTIVITY_COMPLETE) {
                // Reads the returned extra from data, so this branch expects the registration
                // screen to send an intent with the result.
                AuctionRoomRegistrationIntentData returnAuctionRoomRegistrationIntentData = (AuctionRoomRegistrationIntentData)data.getSerializableExtra("ReturnAuctionRoomRegistrationData");
                if (returnAuctionRoomRegistrationIntentData != null) {
                    if (returnAuctionRoomRegistrationIntentData.getAuctionRoomRegistrationType() == ApplicationCommonData.AUCTION_ROOM_REGISTRATION_TYPE_COMMUNITY_AUCTION) {
                        if (returnAuctionRoomRegistrationIntentData.getReturnAuctionRoomId() != null
                                && !returnAuctionRoomRegistrationIntentData.getReturnAuctionRoomId().trim().equals("")) {
                            goAuctionProductViewActivity(returnAuctionRoomRegistrationIntentData.getReturnAuctionRoomId());
                        }
                    }
                }
            }
        }else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                SigninSelectorIntentData returnSigninSelectorIntentData = (SigninSelectorIntentData)data.getSerializableExtra("SigninSelectorDataReturn");
                if (returnSigninSelectorIntentData != null) {
                    returnSigninSelectorIntentData.getSigninSelectorType();
                }
            }
        }
    }

    /**
     * Requests banners for the shop auction list screen by its UI code and forwards them to the
     * host listener; failures are ignored.
     */
    private void advertisementData() {
        int PARAMS_UI = ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_UI, "SHOP-AUCTION-LIST");

        String sendJsonInString = "{\"ui\":\"" + PARAMS_UI + "\"}";

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADVERTISEMENT_LIST, sendJsonInString, new DataModule.DataModuleListener<List<DataItemTypeAdvertisementData>>() {
            @Override
            public void onResult(int state, List<DataItemTypeAdvertisementData> resultData) {
                if (state == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if(resultData!=null && resultData.size()>0){
                        List<AdvertisementInfoItem> bannerInfo = new ArrayList<>();

                        for (int i = 0; i < resultData.size(); i++) {
                            DataItemTypeAdvertisementData data = resultData.get(i);

                            int imageWidth = 0;
                            int imageHeight = 0;
                            // Main banners get 720 by 640 and sub banners 720 by 140; any other
                            // type keeps 0 by 0.
                            if (data.getType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "MAIN-BANNER")) {
                                imageWidth = 720;
                                imageHeight = 640;
                            } else if (data.getType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "SUB-BANNER")) {
                                imageWidth = 720;
                                imageHeight = 140;
                            }
                            // Only ads with at least one image become banner items, using the
                            // first image's path.
                            if (data.getImages() != null && data.getImages().size() > 0) {
                                bannerInfo.add(new AdvertisementInfoItem(data.getId(), imageWidth, imageHeight, data.getImages().get(0).getPath(),data.getLinkType(),data.getLink()));
                            }
                        }
                        if (communityAuctionFragmentListener != null) {
                            // The listener always receives 720 by 640, whatever sizes the
                            // individual items carry.
                            communityAuctionFragmentListener.onShopAuctionAdverList(bannerInfo, 720, 640);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int state, String message) {

            }
        });
    }

    /**
     * Fetches the current user's hide lists with the user id sent as the user_info header, then
     * stores them for loadData's filtering.
     */
    public void getIgnoreList(String userNo) {
        MMUtil.e_log("차단 목록 가져오기");

        String[] readyName = new String[1];
        String[] readyValue = new String[1];
        readyName[0] = "user_info";
        readyValue[0] = userNo;

        WebUtilsVer2 webUtilsVer2 = new WebUtilsVer2(getActivity());
        // Builds the request fluently with logging and forced execution, then sends it with
        // request.
        webUtilsVer2.setReqeustCommentStr("차단 목록 가져오기")
                .enablePrintLog()
                .enablePrintLogDetail()
                .enableForceExcuteIsRunning()
                .setReqeustUrlStr("https://app-server.example/user/hiding-list")
                .addHeaders(readyName, readyValue)
                .setOnCallBackReturnResult(new WebUtilsVer2.CallBackReturnResult() {
                    @Override
                    public void ready(String[] resultCode) {

                    }

                    @Override
                    public void isRunning() {

                    }

                    @Override
                    public ProgressDialog catchLoadingAlertCustomOption(ProgressDialog progressDialog) {
                        return null;
                    }

                    @Override
                    public void complete(String[] resultCode, String resultCallBack) {
                        try {
                            MMUtil.e_log("resultStr :: " + resultCallBack);
                            // Expects a JSON object with a data field; a missing field or bad JSON
                            // throws and is caught below.
                            JSONObject jObject = new JSONObject(resultCallBack);

                            JSONObject dataObject = jObject.getJSONObject("data");

                            Gson gson = new Gson();

                            // Replaces the whole model, so lists fetched earlier are discarded
                            // rather than merged.
                            ignoreArrListModel = gson.fromJson(dataObject.toString(), IgnoreArrListModel.class);

                            MMUtil.e_log("ignoreArrListModel :: " + ignoreArrListModel.getHideData().size());

                            // Reloads page one so rooms already shown are filtered with the new
                            // lists; signed-out users get no reload.
                            if (!((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                                loadData(LOAD_DATA_TYPE_RELOAD);
                            }

                        } catch ( Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int resultCode, String message) {

                    }
                })
                .request();

    }
    /**
     * Created in onActivityCreated; loadData checks it for null before updating the information
     * title.
     */
    private InnerViewHeaderCommunityAuction innerViewHeaderCommunityAuction = null;


    /**
     * Switches the registration button between its two forms by summing vertical scroll in one
     * direction. Example: visible and dy = 150 three times gives 450; on the next onScrolled it
     * exceeds 400, so morphToWrite runs and the sum resets.
     */
    public class CustomScrollListener extends RecyclerView.OnScrollListener {
        private final static int HIDE_THRESHOLD = 400;
        private int scrolledDistance = 0;
        /**
         * True while the button is in text form; only scroll against the current form is summed.
         */
        private boolean controlsVisible = true;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    MMUtil.e_log("The RecyclerView is not scrolling");
                    // Scrolling stopping clears the sum, so small scrolls with pauses between them
                    // never trigger a switch.
                    scrolledDistance = 0;
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    MMUtil.e_log("Scrolling now");
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    MMUtil.e_log("Scroll Settling");
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            MMUtil.e_log("scrolledDistance :: " + scrolledDistance);

            // The threshold check runs before this event's dy is added, so the switch happens on
            // the event after the sum passes 400.
            if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
                MMUtil.e_log("내리는중?");
                controlsVisible = false;
                scrolledDistance = 0;
                morphingAnimationUtil.morphToWrite();
            } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
                MMUtil.e_log("올리는중?");
                controlsVisible = true;
                scrolledDistance = 0;
                morphingAnimationUtil.morphToText();
            }

            // Adds downward movement while the text form shows and upward movement while the
            // compact form shows; movement the other way is not counted.
            if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
                scrolledDistance += dy;
            }
        }
    }

    /**
     * Reports false while the recycler does not yet exist, so the host treats this page as unable
     * to scroll.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return fragment_community_auction_container != null && fragment_community_auction_container.canScrollVertically(direction);
    }

    /**
     * Passes a fling handed over by the host to the recycler as a smooth scroll, narrowing the
     * long distance to int.
     */
    @Override
    public void onFlingOver(int x, long y) {
        MMUtil.e_log("onFlingOver");
        if (fragment_community_auction_container != null) {
            fragment_community_auction_container.smoothScrollBy(x, (int) y);
        }
    }

}
