/*
 * Shows a paged list of live chat rooms in a pull-to-refresh RecyclerView, with a header that
 * holds advertisement banners and a room-count title, and a footer that asks for more pages.
 * onActivityCreated builds the views and adapter, and the first onFragmentSelected calls
 * onRefresh. onRefresh requests the banners and the room list separately. When a user is signed
 * in, it first fetches the ignore lists and then calls loadData, which drops matching rooms before
 * handing rows to setRecyclerViewHolderList or addRecyclerViewHolderList. pagingNumber, isLastPage
 * and ignoreArrListModel are shared by these calls. Row, button, banner and result callbacks open
 * the chat, sign-in, registration, web view or browser screens.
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
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dd.morphingbutton.MorphingButton;
import com.dh.util.CustomSwipeToRefresh;
import com.google.gson.Gson;
import com.taldadex.durian.Activities.IntentData.LiveChatIntentData;
import com.taldadex.durian.Activities.IntentData.LiveChatRoomRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Activities.LiveChatActivity;
import com.taldadex.durian.Activities.LiveChatRoomRegistrationActivity;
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
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeInfo;
import com.taldadex.durian.DataModule.DataItemTypeLiveChatRoomData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.IgnoreArrListModel;
import com.taldadex.durian.DataModule.IgnoreListModel;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerCommunityLiveAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.InnerView.GenericInnerView;
import com.taldadex.durian.Holders.InnerView.InnerViewFooterCommon;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderCommunityLive;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.Popup.DemoPopup;
import com.taldadex.durian.R;
import com.taldadex.durian.util.BounceAnimationUtil;
import com.taldadex.durian.util.MorphingAnimationUtil;
import com.altavo.utils.Library.WebUtilsVer2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the listener for its own buttons, the error view's buttons, the swipe layout, the header
 * and footer inner views and the recycler adapter, so every UI callback arrives in this class.
 */
public class CommunityLiveFragment extends GenericFragment implements View.OnClickListener
, CommonErrorView.CommonErrorViewListener, SwipeRefreshLayout.OnRefreshListener
, InnerViewHeaderCommunityLive.InnerViewHeaderCommunityLiveListener
        , InnerViewFooterCommon.InnerViewFooterCommonListener
        , GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener {

    /**
     * ++++++
     * Member variable
     * ++++++
     */

    private static CommunityLiveFragment instance = null;

    /**
     * Adds no methods to GenericFragmentListener and only serves as the parameter type accepted by
     * newInstance.
     */
    public interface CommunityLiveFragmentListener extends GenericFragmentListener {

    }

    /**
     * Assigned only by newInstance.
     */
    private CommunityLiveFragmentListener communityLiveFragmentListener = null;

    /**
     * ++++++
     * Variable
     * ++++++
     */

    private View mainView = null;

    /**
     * ++++++
     * Member UI variable
     * ++++++
     */

    private CustomSwipeToRefresh swipeLayout = null;

    /**
     * Kept as a field because both the list load (the total-count title) and the advertisement
     * load (the banner list) write into it after their requests return.
     */
    private InnerViewHeaderCommunityLive innerViewHeaderCommunityLive = null;

    /**
     * Its adapter is created as a FragmentRecyclerCommunityLiveAdapter and is cast to
     * GenericFragmentRecyclerViewAdapter wherever rows are replaced, appended or cleared.
     */
    private RecyclerView fragment_community_live_container = null;

    private LinearLayoutManager linearLayoutManager = null;

    /**
     * Moves between three states: READY when first set up, NONE after a successful list load, and
     * RETRY with a message after a failed one.
     */
    private CommonErrorView fragment_community_live_error_view = null;

    /**
     * Both this layout and the morphing button below send clicks to onClick, which acts only when
     * the clicked view's tag equals "CHAT_ROOM_REGISTRATION".
     */
    private RelativeLayout fragment_community_live_chat_room_registration_button = null;

    private MorphingButton fragment_community_live_chat_room_registration_morphing_button = null;

    /**
     * Driven by CustomScrollListener, which switches the registration button between its text and
     * write forms as the list scrolls.
     */
    private MorphingAnimationUtil morphingAnimationUtil = null;

    /**
     * ++++++
     * inner normal variable
     * ++++++
     */

    private static final int LOAD_DATA_TYPE_RELOAD = 10011;

    /**
     * The two load types differ only in handling: RELOAD resets paging and replaces the rows,
     * while MORE keeps the current page counter and appends.
     */
    private static final int LOAD_DATA_TYPE_MORE = 10021;

    /**
     * This class only reads and clears this flag. When it is true at a later selection,
     * onFragmentSelected clears it and reloads once.
     */
    public boolean IS_LOGIN_ACT = false;

    /**
     * Next page number to request. It starts at 1, goes up by one after each non-empty page is
     * applied, and returns to 1 on a RELOAD or on an empty replacement list.
     */
    private int pagingNumber = 1;

    /**
     * Set when a page comes back with no rows. It blocks onLoadMore from asking for more, and a
     * RELOAD clears it.
     */
    private boolean isLastPage = false;


    /**
     * Returns the fragment last given to onCreateView, or null before any view is created and
     * after onDestroy.
     */
    public static CommunityLiveFragment getInstance() {
        return instance;
    }

    /**
     * Stores the view item, first-view flag and listener straight into fields rather than into an
     * arguments bundle.
     */
    public static CommunityLiveFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView
            , CommunityLiveFragmentListener listener) {
        CommunityLiveFragment fragment = new CommunityLiveFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.communityLiveFragmentListener = listener;
        return fragment;
    }

    /**
     * The framework needs a public no-argument constructor to re-create fragments.
     */
    public CommunityLiveFragment() {

    }

    /**
     * Passed to the description popup through setBackPressEnable each time it is shown.
     */
    boolean backPressEnable = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Refreshed on every view creation, so getInstance returns the latest fragment that built
        // its view.
        instance = this;
        // The view is inflated only once per fragment object and reused afterwards. mContext is
        // the application context, which later code casts to MainApplication.
        if(mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_community_live, container, false);
            mContext = this.getActivity().getApplicationContext();

        }
        return mainView;
    }

    /**
     * Finds every view, builds the adapter with its header and footer, and sets up the error view,
     * popup and scroll listener. The adapter must be set before the selection callback runs at the
     * end, because onFragmentSelected reads fragment_community_live_container.getAdapter().
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        swipeLayout = mainView.findViewById(R.id.fragment_community_live_swipe_container);
        swipeLayout.setOnRefreshListener(this);

        // Starts with an empty ignore model so loadData can read it before getIgnoreList replaces
        // it with the server result.
        ignoreArrListModel    = new IgnoreArrListModel();

        fragment_community_live_container = mainView.findViewById(R.id.fragment_community_live_container);

        linearLayoutManager = new LinearLayoutManager(mContext);
        fragment_community_live_container.setLayoutManager(linearLayoutManager);
        // Row heights vary, so the RecyclerView is told its size can change with its content.
        fragment_community_live_container.setHasFixedSize(false);

        innerViewHeaderCommunityLive = new InnerViewHeaderCommunityLive(mContext, this);

        InnerViewFooterCommon innerViewFooterCommunityLive = new InnerViewFooterCommon(mContext, this);

        // Header and footer are wrapped with the shared header and footer holder types so the
        // adapter can place them around the room rows.
        InnerRecyclerViewHolderData headerRecyclerViewHolderData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerViewHeaderCommunityLive);
        InnerRecyclerViewHolderData footerRecyclerViewHolderData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_FOOTER_TYPE, innerViewFooterCommunityLive);

        FragmentRecyclerCommunityLiveAdapter fragmentRecyclerCommunityLiveAdapter = new FragmentRecyclerCommunityLiveAdapter(mContext, headerRecyclerViewHolderData, footerRecyclerViewHolderData, this);

        fragment_community_live_container.setAdapter(fragmentRecyclerCommunityLiveAdapter);

        fragment_community_live_chat_room_registration_button = mainView.findViewById(R.id.fragment_community_live_chat_room_registration_button);
        fragment_community_live_chat_room_registration_button.setOnClickListener(this);

        // Built without keeping a reference, and applied to the registration button layout.
        new BounceAnimationUtil(fragment_community_live_chat_room_registration_button, 2000L, 35.0F, 3.0);

        fragment_community_live_chat_room_registration_morphing_button = mainView.findViewById(R.id.fragment_community_live_chat_room_registration_morphing_button);

        // Given the morphing button, the registration title string and a normal and pressed
        // colour. CustomScrollListener later calls morphToWrite and morphToText on it.
        morphingAnimationUtil = new MorphingAnimationUtil(getActivity(), fragment_community_live_chat_room_registration_morphing_button, 300, getString(R.string.fragment_community_live_chat_room_registration_button_title), R.color.base_color_type1008, R.color.base_color_type1008_press);

        fragment_community_live_chat_room_registration_morphing_button.setOnClickListener(this);

        fragment_community_live_error_view = mainView.findViewById(R.id.fragment_community_live_error_view);

        // Bottom padding only, applied to the error view.
        fragment_community_live_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));

        fragment_community_live_error_view.setCommonErrorViewListener(this);

        fragment_community_live_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // Shows the READY state until the first load finishes and switches it to NONE or RETRY.
        fragment_community_live_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        innerViewHeaderCommunityLive.setInformationTitleTextView(getString(R.string.fragment_community_live_information_default_title));

        // Runs the select or deselect callback only once per fragment object, even if
        // onActivityCreated runs again after the view is re-created. Both callbacks return early
        // until completeOnActivityCreated is true.
        if (completeOnActivityCreated == false) {
            completeOnActivityCreated = true;

            if (isFirstView == true) {
                onFragmentSelected();
            } else {
                onFragmentDeselected();
            }
        }

        // The popup is built once and reused for every description. Tapping its content closes it.
        if(mPopup==null){
            mPopup = new DemoPopup(this);
            mPopup.getContentView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopup.dismiss();
                }
            });
        }

        setOnScoll();

    }
    /**
     * Registers the scroll listener that morphs the registration button.
     */
    private void setOnScoll(){
        fragment_community_live_container.addOnScrollListener(new CustomScrollListener());

    }

    /** 스크롤 방향에 따라 등록 버튼 모양 전환 */
    public class CustomScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Clears the accumulated distance whenever scrolling stops, so the threshold has to be
         * crossed within one continuous drag-and-settle sequence.
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    MMUtil.e_log("The RecyclerView is not scrolling");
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

        /**
         * Pixels of same-direction vertical scrolling needed before the button changes form.
         */
        private static final int HIDE_THRESHOLD = 400;
        /**
         * Signed sum of dy values collected since the last reset. It grows positive while showing
         * text and negative while showing the write form.
         */
        private int scrolledDistance = 0;
        /**
         * True while the button shows its text form, which is the starting state.
         */
        private boolean controlsVisible = true;

        /**
         * The threshold test runs before the current dy is added, so it uses earlier callbacks
         * only. Example: starting visible, three callbacks of dy 150 bring the sum to 450, and the
         * fourth callback sees 450 > 400, calls morphToWrite, clears the sum and sets
         * controlsVisible to false. Its own positive dy is then not added.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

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

            // Only movement that could flip the current state counts. Scrolling down while visible
            // or up while hidden adds to the sum, and movement the other way leaves it unchanged.
            if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
                scrolledDistance += dy;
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
        // Cleared so getInstance stops returning a destroyed fragment.
        instance = null;
    }

    @Override
    public void onBackPressed() {
        // Only writes a log line and takes no back-navigation action.
        MMUtil.log("CommunityLiveFragment - onBackPressed()");
    }

    /**
     * ++++++
     * Fragment events method part
     * ++++++
     */
    @Override
    public void onFragmentEvent(int eventType) {

    }

    /**
     * Passes the selection to the adapter and to each holder currently bound.
     * findViewHolderForAdapterPosition returns null for positions that are not laid out, so only
     * on-screen holders get onSelectedViewHolder. Contents are loaded the first time the fragment
     * is selected, and later selections reload only when IS_LOGIN_ACT is set.
     */
    @Override
    public void onFragmentSelected() {
        if (completeOnActivityCreated == false) {
            return;
        }
        MMUtil.log("CommunityLiveFragment - onFragmentSelected()");

        if (fragment_community_live_container.getAdapter() != null) {
            GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter = (GenericFragmentRecyclerViewAdapter) fragment_community_live_container.getAdapter();
            genericFragmentRecyclerViewAdapter.onFragmentSelected();
        }

        for (int i = 0; i < fragment_community_live_container.getAdapter().getItemCount(); i++) {
            GenericViewHolder finderViewHolder = (GenericViewHolder) fragment_community_live_container.findViewHolderForAdapterPosition(i);
            if (finderViewHolder != null) {
                finderViewHolder.onSelectedViewHolder();
            }
        }

        // isInitLoadedContents is set before calling onRefresh, so a second selection made while
        // the first load is still running does not start another initial load.
        if (isInitLoadedContents == false) {
            isInitLoadedContents = true;

            onRefresh();

        }else if (IS_LOGIN_ACT) {
            IS_LOGIN_ACT = false;

            onRefresh();

        }
    }

    /**
     * Mirrors onFragmentSelected for adapter and bound holders but never triggers a load.
     */
    @Override
    public void onFragmentDeselected() {
        if (completeOnActivityCreated == false) {
            return;
        }
        MMUtil.log("CommunityLiveFragment - onFragmentDeselected()");

        if (fragment_community_live_container.getAdapter() != null) {
            GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter = (GenericFragmentRecyclerViewAdapter) fragment_community_live_container.getAdapter();
            genericFragmentRecyclerViewAdapter.onFragmentDeselected();
        }

        for (int i = 0; i < fragment_community_live_container.getAdapter().getItemCount(); i++) {
            GenericViewHolder finderViewHolder = (GenericViewHolder) fragment_community_live_container.findViewHolderForAdapterPosition(i);
            if (finderViewHolder != null) {
                finderViewHolder.onDeselectedViewHolder();
            }
        }
    }

    /**
     * ++++++
     * Default method part
     * ++++++
     */

    public void setRecyclerViewHolderList(List<?> list, int recyclerHolderType) {
        // Replaces all rows. It keeps only non-null DataItemTypeLiveChatRoomData entries and wraps
        // each one with the given holder type. An empty input list becomes a single NO_DATA row,
        // sets isLastPage and resets paging to 1. A non-empty list whose entries are all skipped
        // still advances the page counter.
        int size = list.size();
        if (size > 0) {
            List<RecyclerViewAdapterItem> innerList = new ArrayList<RecyclerViewAdapterItem>();

            for (int i = 0; i < size; i++) {
                Object object = list.get(i);
                if (object != null) {
                    if (object instanceof DataItemTypeLiveChatRoomData ) {
                        DataItemTypeLiveChatRoomData dataItem = (DataItemTypeLiveChatRoomData) object;

                        if (dataItem != null) {

                            RecyclerViewAdapterItem recyclerItem = RecyclerViewAdapterItem.create(dataItem, recyclerHolderType);
                            innerList.add(recyclerItem);
                        }
                    }
                }
            }

            GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter = (GenericFragmentRecyclerViewAdapter) fragment_community_live_container.getAdapter();
            genericFragmentRecyclerViewAdapter.resetAll(innerList);
            // The page just shown has been used, so the counter moves to the next page. Example:
            // after a reload of page 1 it becomes 2, which the next MORE load requests.
            pagingNumber++;
            isLastPage = false;


        } else {
            List<RecyclerViewAdapterItem> innerList = new ArrayList<RecyclerViewAdapterItem>();

            // The NO_DATA row carries a null data object, and only its holder type matters.
            RecyclerViewAdapterItem recyclerItem = RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA);
            innerList.add(recyclerItem);

            GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter = (GenericFragmentRecyclerViewAdapter) fragment_community_live_container.getAdapter();
            genericFragmentRecyclerViewAdapter.resetAll(innerList);

            pagingNumber = 1;
            isLastPage = true;
        }
    }

    /**
     * Appends rows using the same filtering as setRecyclerViewHolderList. An empty page leaves the
     * existing rows and the page counter alone and only marks the list as finished, so onLoadMore
     * stops asking.
     */
    public void addRecyclerViewHolderList(List<?> list, int recyclerHolderType) {
        int size = list.size();

        if (size > 0) {
            List<RecyclerViewAdapterItem> innerList = new ArrayList<RecyclerViewAdapterItem>();

            for (int i = 0; i < size; i++) {
                Object object = list.get(i);
                if (object != null) {

                    if (object instanceof DataItemTypeLiveChatRoomData) {
                        DataItemTypeLiveChatRoomData dataItem = (DataItemTypeLiveChatRoomData) object;

                        if (dataItem != null) {
                            RecyclerViewAdapterItem recyclerItem = RecyclerViewAdapterItem.create(dataItem, recyclerHolderType);
                            innerList.add(recyclerItem);
                        }
                    }
                }
            }

            GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter = (GenericFragmentRecyclerViewAdapter) fragment_community_live_container.getAdapter();
            genericFragmentRecyclerViewAdapter.addAll(innerList);
            pagingNumber++;
            isLastPage = false;


        } else {
            isLastPage = true;

        }
    }

    /**
     * Empties the adapter. onActivityResult calls this before a refresh so old rows are not shown
     * while the new list loads.
     */
    public void removeAllRecyclerViewHolderList() {
        GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter = (GenericFragmentRecyclerViewAdapter) fragment_community_live_container.getAdapter();
        genericFragmentRecyclerViewAdapter.clear();
    }

    /**
     * Holds the ignore lists used by loadData. getIgnoreList replaces it with the parsed server
     * response before each signed-in reload.
     */
    private IgnoreArrListModel ignoreArrListModel = new IgnoreArrListModel();

    /**
     * Created once in onActivityCreated and reused to show a room's description.
     */
    DemoPopup mPopup;

    /**
     * Requests one page of rooms and applies it. A RELOAD shows the app's progress dialog and
     * resets paging first, and every callback path hides the dialog again. On success the
     * signed-in user's ignore lists remove matching rooms. The remaining rows then replace
     * (RELOAD) or extend (MORE) the list, and the header title shows the server's total count.
     */
    private void loadData(final int loadDataType) {
        if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
            ((MainApplication) mContext).progressON(getActivity());
            pagingNumber = 1;
            isLastPage = false;
        }

        // The page number is fixed here, so the request asks for the counter's value at call time.
        int pageNumber = pagingNumber;

        // Builds the JSON parameter with the page as a quoted string. Example: page 3 gives
        // {"page":"3"}.
        String paramValues = "{\"page\":\"" + pageNumber + "\"}";
        // Successful results come back through onResultList, which also carries paging info
        // (pages, total) in dataItemTypeInfo.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_LIVE_CHAT_ROOM_LIST, paramValues, new DataModule.DataModuleListener<List<DataItemTypeLiveChatRoomData>>() {
            @Override
            public void onResultList(int resultCode, List<DataItemTypeLiveChatRoomData> resultData, DataItemTypeInfo dataItemTypeInfo) {
                ((MainApplication) mContext).progressOFF(getActivity());
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    // removeList collects rooms whose user id equals a hiding_id in getHideData.
                    // hideList collects rooms whose user id equals a hider_id in getHidedData.
                    List<DataItemTypeLiveChatRoomData> removeList = new ArrayList<DataItemTypeLiveChatRoomData>();
                    List<DataItemTypeLiveChatRoomData> hideList   = new ArrayList<DataItemTypeLiveChatRoomData>();

                    // 차단 블락 진행
                    if (ignoreArrListModel == null) {
                        MMUtil.e_log("차단 목록 데이터가 NULL");

                    } else {

                        // Filtering runs only when a user id is present after trimming. Signed-out
                        // users get the unfiltered page.
                        if (!((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                            MMUtil.e_log("홍보방 resultData Size :: "         + resultData.size());
                            MMUtil.e_log("홍보방 ignoreArrListModel Size :: " + ignoreArrListModel.getHideData().size());

                            // Compares every ignore entry against every room. A room that matches
                            // several entries is added several times, which is harmless because
                            // each List.remove(Object) call removes at most one element.
                            for (int index = 0; index < ignoreArrListModel.getHideData().size(); index++) {
                                for (int index1 = 0; index1 < resultData.size(); index1++) {

                                    if (resultData.get(index1).getUserId().getId()
                                            .equals(ignoreArrListModel.getHideData().get(index).getHiding_id()) ) {
                                        removeList.add(resultData.get(index1));
                                    }

                                }
                            }

                            for (int index = 0; index < ignoreArrListModel.getHidedData().size(); index++) {
                                for (int index1 = 0; index1 < resultData.size(); index1++) {

                                    if (resultData.get(index1).getUserId().getId()
                                            .equals(ignoreArrListModel.getHidedData().get(index).getHider_id()) ) {
                                        hideList.add(resultData.get(index1));
                                    }

                                }
                            }

                            MMUtil.e_log("홍보방 Remove List :: " + removeList.size());

                            MMUtil.e_log("홍보방 Hided List :: "  + hideList.size());

                            // 차단된 사람의 리스트 제거
                            for (int index1 = 0; index1 < removeList.size(); index1++) {
                                resultData.remove(removeList.get(index1));
                            }

                            for (int index1 = 0; index1 < hideList.size(); index1++) {
                                resultData.remove(hideList.get(index1));
                            }

                            MMUtil.e_log("홍보방 총 계산된 List :: " + resultData.size());

                            MMUtil.e_log("홍보방 총 페이지 수 :: "     + dataItemTypeInfo.getPages());


                            // Refills thin pages. When filtering leaves three or fewer rooms, the
                            // list is not finished and the server reports more pages than the
                            // current counter, the counter is raised and the next page is
                            // requested as a MORE load instead of applying this one. Example:
                            // pagingNumber 1, getPages() 5 and 2 rooms left after filtering give
                            // pagingNumber 2 and a request for page 2.
                            if( resultData.size() <= 3 && !isLastPage && dataItemTypeInfo.getPages() > pagingNumber ) {
                                pagingNumber++;
                                loadData(LOAD_DATA_TYPE_MORE);
                                return;
                            }

                        }
                    }

                    // Replaces rows for a reload and appends them for a paging load, and both
                    // paths update pagingNumber and isLastPage.
                    if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
                        setRecyclerViewHolderList(resultData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_COMMUNITY_LIVE_TYPE);

                    } else if (loadDataType == LOAD_DATA_TYPE_MORE) {
                        addRecyclerViewHolderList(resultData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_COMMUNITY_LIVE_TYPE);
                    }

                    // Hides the error view after any successful response, including one with no
                    // rows.
                    fragment_community_live_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);

                    if (innerViewHeaderCommunityLive != null) {
                        // The title is HTML: the total count in bold green, followed by the string
                        // resource. Example: a total of 12 gives the bold coloured text 12
                        // followed by that string.
                        int totalCount = dataItemTypeInfo.getTotal();
                        String textValue = getString(R.string.fragment_community_live_information_info_title);
                        innerViewHeaderCommunityLive.setInformationTitleTextView("<b><font color=\"#3DDC84\">" + totalCount + "</font></b>" + textValue);
                    }

                }
            }

            // Left empty because this request reports success through onResultList.
            @Override
            public void onResult(int resultCode, List<DataItemTypeLiveChatRoomData> resultData) {

            }

            // Every handled failure code shows the retry view. The packet and sign-in failures
            // also call init() on the stored user info. The two plain failure and error codes show
            // the app's generic network message instead of the server's message. Any other code
            // leaves the error view as it was.
            @Override
            public void onFailure(int resultCode, String message) {
                ((MainApplication) mContext).progressOFF(getActivity());
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_community_live_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, message);

                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();

                    fragment_community_live_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, message);

                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();

                    fragment_community_live_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, message);

                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_community_live_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));

                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_community_live_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));

                }
            }
        });
    }

    /**
     * The swipe spinner is stopped at once because a reload shows its own progress dialog. Banners
     * are always requested. A signed-in user's list load waits for the ignore-list request and
     * starts from its success path, so filtering uses fresh data. A signed-out user's list loads
     * directly.
     */
    @Override
    public void onRefresh() {
        swipeLayout.setRefreshing(false);

        //광고줌
        advertisementData();

        if (!((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            getIgnoreList(( (MainApplication) mContext ).getUserInfoData().getUserId() );

        }else{
            loadData(LOAD_DATA_TYPE_RELOAD);

        }
    }

    /**
     * ++++++
     * Event handle method part
     * ++++++
     */

    private void goSigninSelectorActivity(int action) {
        // Opens the sign-in selector with the given action. The result returns to onActivityResult
        // under the sign-in request code.
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(action);

        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /**
     * A blank user id sends the user to the sign-in selector instead of the chat. Otherwise the
     * chat screen opens as a community-live chat for the given room id and title.
     */
    private void goLiveChatActivity(String chatRoomId, String titleValue) {
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);

        } else {
            LiveChatIntentData liveChatIntentData = new LiveChatIntentData(ApplicationCommonData.LIVE_CHAT_TYPE_COMMUNITY_LIVE, chatRoomId, titleValue);

            Intent intent = new Intent(mContext, LiveChatActivity.class);
            intent.putExtra("LiveChatData", liveChatIntentData);

            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_LIVE_CHAT_ACTIVITY);
        }
    }

    /**
     * Opens room registration in community-live mode. A completed registration comes back through
     * onActivityResult and can open the new room directly.
     */
    private void goChatRoomRegistrationActivity() {
        LiveChatRoomRegistrationIntentData liveChatRoomRegistrationIntentData = new LiveChatRoomRegistrationIntentData(ApplicationCommonData.LIVE_CHAT_ROOM_REGISTRATION_TYPE_COMMUNITY_LIVE);

        Intent intent = new Intent(mContext, LiveChatRoomRegistrationActivity.class);
        intent.putExtra("LiveChatRoomRegistrationData", liveChatRoomRegistrationIntentData);

        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_LIVE_CHAT_ROOM_REGISTRATION_ACTIVITY);
    }

    @Override
    public void onClick(View v) {
        // The last-click time is stored on MainApplication, so the debounce is shared with every
        // screen that uses it. A tap within the interval is dropped and does not update the stored
        // time.
        long elapsedTime = SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime();
        if (elapsedTime < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Both registration views lead here, and the tag must be non-null for the equals call.
        if (v.getTag().equals("CHAT_ROOM_REGISTRATION")) {
            goChatRoomRegistrationActivity();
        }
    }

    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View view, String tag) {
        // Uses the same app-wide debounce as onClick.
        long elapsedTime = SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime();
        if (elapsedTime < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Retry and sign-in buttons both run a full refresh. The back button tag is accepted but
        // does nothing.
        if (tag.equals("ERROR_RETRY_BUTTON")) {
            onRefresh();

        } else if (tag.equals("ERROR_BACK_BUTTON")) {

        } else if (tag.equals("ERROR_SIGNIN_BUTTON")) {
            onRefresh();

        }
    }

    /**
     * The adapter reports which part of a room row was tapped through errorTag. A value of 0 opens
     * the chat room, 1 shows the room description in the shared popup, and any other value is
     * ignored.
     */
    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder genericViewHolder, Object bindObject, int errorTag) {
        if (bindObject instanceof DataItemTypeLiveChatRoomData) {
            DataItemTypeLiveChatRoomData dataItem = (DataItemTypeLiveChatRoomData) bindObject;

            if (dataItem != null) {
                if(errorTag==0){ // 채팅방 열기

                    goLiveChatActivity(dataItem.getId(), dataItem.getTitle());
                }else if(errorTag ==1){ //내용 팝업 열기

                    mPopup.setText(dataItem.getDescription());
                    mPopup.setBackPressEnable(backPressEnable).showPopupWindow();
                }

            }
        }
    }

    /**
     * Called by the adapter when the footer side of the list is reached. A page is requested only
     * while more pages may exist and the position is beyond 1, and the method returns true in
     * every case.
     */
    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder genericViewHolder, int position) {
        if (isLastPage == false && position > 1) {
            loadData(LOAD_DATA_TYPE_MORE);
        }

        return true;
    }


    /**
     * The banner's link type is compared with the app's advertisement code table. WEB-VIEW opens
     * the in-app web view, BROWSER sends an ACTION_VIEW intent to an external app, and APP-LINK
     * takes no action. Both URL cases skip null or blank links.
     */
    @Override
    public void onClickComponentAdvertisementBannerView(GenericInnerView genericInnerView, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem) {
        // 광고 링크 처리 부분

        if (advertisementInfoItem != null) {
            int linkType = advertisementInfoItem.getAdvertisementLinkType();
            if (linkType == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "WEB-VIEW")) {
                String linkUrl = advertisementInfoItem.getAdvertisementLinkUrl();

                if (linkUrl != null && !linkUrl.trim().equals("")) {

                    WebViewIntentData webViewIntentData = new WebViewIntentData(ApplicationCommonData.WEB_VIEW_TYPE_ADVERTISEMENT, linkUrl + "");

                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("WebViewData", webViewIntentData);
                    startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);
                }
            } else if (linkType == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "BROWSER")) {
                String linkUrl = advertisementInfoItem.getAdvertisementLinkUrl();

                if (linkUrl != null && !linkUrl.trim().equals("")) {
                    // Parses the same URL that was just checked for blankness.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(advertisementInfoItem.getAdvertisementLinkUrl()));
                    startActivity(intent);
                }
            } else if (linkType == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "APP-LINK")) {

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Logs the request and result codes before routing.
        MMUtil.e_log( "requestCode live ===== " + String.valueOf(requestCode));
        MMUtil.e_log( "resultCode live ===== " + String.valueOf(resultCode));
        // Chat results: a plain return refreshes the list, NONE does nothing, and the remaining
        // code clears the rows before refreshing.
        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_LIVE_CHAT_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_LIVE_CHAT_ACTIVITY_RETURN) {
                onRefresh();

            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_LIVE_CHAT_ACTIVITY_NONE) {

            } else if (resultCode == 410101) {
                // Clearing first means no old rooms stay visible while the reload is in progress.
                removeAllRecyclerViewHolderList();
                onRefresh();
            }

        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_LIVE_CHAT_ROOM_REGISTRATION_ACTIVITY) {
            // Registration results: a plain return refreshes, NONE does nothing, and COMPLETE
            // opens the new room if the returned data describes one.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_LIVE_CHAT_ROOM_REGISTRATION_ACTIVITY_RETURN) {
                onRefresh();

            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_LIVE_CHAT_ROOM_REGISTRATION_ACTIVITY_NONE) {

            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_LIVE_CHAT_ROOM_REGISTRATION_ACTIVITY_COMPLETE) {
                LiveChatRoomRegistrationIntentData liveChatRoomRegistrationIntentDataReturn = (LiveChatRoomRegistrationIntentData) data.getSerializableExtra("ReturnLiveChatRoomRegistrationData");
                if (liveChatRoomRegistrationIntentDataReturn != null) {
                    // The new room opens only for a community-live registration with a non-blank
                    // room id and title. Otherwise the result is ignored without refreshing.
                    if (liveChatRoomRegistrationIntentDataReturn.getLiveChatRoomRegistrationType() == ApplicationCommonData.LIVE_CHAT_ROOM_REGISTRATION_TYPE_COMMUNITY_LIVE
                            && liveChatRoomRegistrationIntentDataReturn.getreturnChatRoomId() != null && !liveChatRoomRegistrationIntentDataReturn.getreturnChatRoomId().trim().equals("")
                            && liveChatRoomRegistrationIntentDataReturn.getreturnChatRoomTitle() != null && !liveChatRoomRegistrationIntentDataReturn.getreturnChatRoomTitle().trim().equals("")) {

                        goLiveChatActivity(liveChatRoomRegistrationIntentDataReturn.getreturnChatRoomId(), liveChatRoomRegistrationIntentDataReturn.getreturnChatRoomTitle());

                    }
                }

            }
        } else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY){

            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                SigninSelectorIntentData signinSelectorIntentDataReturn = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");
                if (signinSelectorIntentDataReturn != null) {
                    signinSelectorIntentDataReturn.getSigninSelectorType();
                }
            }

        }
    }

    /**
     * Requests the banner list for this screen's UI code and hands the banners to the header. The
     * code is sent as a quoted string, so a code of 7 gives {"ui":"7"}. An empty result or a
     * failure leaves the header's current banners unchanged.
     */
    private void advertisementData() {
        int type = ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_UI, "LIVE-CHAT-ROOM-LIST");
        String paramValues = "{\"ui\":\"" + type + "\"}";
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADVERTISEMENT_LIST, paramValues, new DataModule.DataModuleListener<List<DataItemTypeAdvertisementData>>() {
            // This request reports success through onResult, unlike the room-list request, which
            // uses onResultList.
            @Override
            public void onResult(int resultCode, List<DataItemTypeAdvertisementData> resultData) {
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (resultData != null && resultData.size() > 0) {
                        int size = resultData.size();
                        if (size > 0) {
                            List<AdvertisementInfoItem> innerList = new ArrayList<AdvertisementInfoItem>();
                            for (int i = 0; i < size; i++) {
                                DataItemTypeAdvertisementData dataItem = resultData.get(i);
                                int width = 0;
                                int height = 0;
                                // Banner sizes come from the advertisement type: MAIN-BANNER uses
                                // 720×320, SUB-BANNER 720×140, and any other type 0×0.
                                if (dataItem.getType() ==
                                        ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "MAIN-BANNER")) {
                                    width = 720;
                                    height = 320;

                                } else if (dataItem.getType() ==
                                        ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "SUB-BANNER")) {
                                    width = 720;
                                    height = 140;

                                } else {
                                    width = 0;
                                    height = 0;
                                }

                                // Only an ad's first image is used, and ads with no images are
                                // left out of the banner list.
                                if (dataItem.getImages() != null && dataItem.getImages().size() > 0) {

                                    AdvertisementInfoItem advertisementInfoItem = new AdvertisementInfoItem(dataItem.getId(), width, height, dataItem.getImages().get(0).getPath(), dataItem.getLinkType(), dataItem.getLink());
                                    innerList.add(advertisementInfoItem);
                                }
                            }
                            innerViewHeaderCommunityLive.setAdvertisementBannerView(innerList);
                        }

                    }
                }
            }

            @Override
            public void onFailure(int resultCode, String message) {
            }
        });
    }

    /**
     * Fetches the ignore lists for the given user, sending the id in a "user_info" header, then
     * starts a list reload. Only the success path continues. The error callback is empty, and a
     * response that fails to parse is caught and printed, so in both cases no list load starts
     * from here.
     */
    public void getIgnoreList(String UserID){
        MMUtil.e_log("차단 목록 가져오기");
        String[] headerKeyArr = { "user_info" };
        String[] headerValueArr = { UserID };

        new WebUtilsVer2(this.getActivity())
                .setReqeustCommentStr("차단 목록 가져오기")
                .enablePrintLog()
                .enablePrintLogDetail()
                .enableForceExcuteIsRunning()
                .setReqeustUrlStr("https://service.example/user/hiding-list")
                .addHeaders(headerKeyArr, headerValueArr)
                .setOnCallBackReturnResult(new WebUtilsVer2.CallBackReturnResult() {
                    @Override
                    public void ready(String[] headerStrArr) {
                    }

                    @Override
                    public void complete(String[] headerStrArr, String resultStr) {
                        try {

                            MMUtil.e_log("resultStr :: " + resultStr);

                            // Only the response's "data" object is mapped into the ignore model.
                            JSONObject jsonData = new JSONObject(resultStr).getJSONObject("data");

                            Gson gson = new Gson();
                            // Replaces the whole model, so entries from an earlier fetch are not
                            // kept.
                            ignoreArrListModel = gson.fromJson(jsonData.toString(), IgnoreArrListModel.class);

                            // Re-checks the user id because the user may have signed out while the
                            // request was in flight.
                            if (!((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                                loadData(LOAD_DATA_TYPE_RELOAD);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void isRunning() {
                    }

                    @Override
                    public void error(int errorCode, String errorMessage) {

                    }

                    @Override
                    public ProgressDialog catchLoadingAlertCustomOption(ProgressDialog alertLD) {
                        // Returns null as the custom loading-dialog option for this request.
                        return null;
                    }

                }).request();
    }
}
