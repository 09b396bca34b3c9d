/*
 * Shows the signed-in user's VTR rooms in a swipe-refreshable RecyclerView, with an advertisement
 * banner header and an error view for the sign-in and retry states. A refresh first requests the
 * banners. For a signed-in user it then fetches the hiding list, and that callback stores it in
 * ignoreArrListModel before calling loadData. loadData drops rooms whose buyer or seller matches a
 * hiding or hidden user, then resets or appends adapter rows. pagingNumber and isLastPage carry
 * paging state between loadData, the two list setters and onLoadMore. A tab selection can arrive
 * before the views exist, so onFragmentEvent records it and onActivityCreated replays it.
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
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dh.util.CustomSwipeToRefresh;
import com.google.gson.Gson;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.VtrViewIntentData;
import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Activities.MainActivity;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.VtrViewActivity;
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
import com.taldadex.durian.DataModule.DataItemTypeVtrRoomData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.IgnoreArrListModel;
import com.taldadex.durian.DataModule.IgnoreListModel;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerMessengerVtrAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.InnerView.GenericInnerView;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderMessengerVtr;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;
import com.altavo.utils.Library.WebUtilsVer2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own listener for the error view, pull-to-refresh, the header's banner clicks and the
 * adapter's row clicks and load-more requests, so all user events on this screen come back into
 * this class.
 */
public class MessengerVtrFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener,
        SwipeRefreshLayout.OnRefreshListener, InnerViewHeaderMessengerVtr.InnerViewHeaderMessengerVtrListener,
        GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener {

    private CommonErrorView fragment_messenger_vtr_error_view;
    /**
     * Inflated once and kept. onCreateView hands back this same view when the fragment's view is
     * recreated, so the layout and its children are reused rather than rebuilt.
     */
    private View mainView;

    /**
     * Only used to tell loadData whether to replace the list and restart at page 1 (RELOAD) or
     * append the next page (MORE); the two values only need to differ.
     */
    private static final int LOAD_DATA_TYPE_RELOAD =      10011;
    private static final int LOAD_DATA_TYPE_MORE =        10021;

    private MessengerVtrFragmentListener messengerVtrFragmentListener = null;
    private CustomSwipeToRefresh swipeLayout;
    private RecyclerView fragment_messenger_vtr_container;
    private LinearLayoutManager linearLayoutManager;
    private InnerViewHeaderMessengerVtr innerViewHeaderMessengerVtr;
    /**
     * Hiding list from the last successful getIgnoreList response. loadData reads both of its
     * lists on success, and the refresh path calls loadData only after this has been parsed.
     */
    private IgnoreArrListModel ignoreArrListModel = null;


    /**
     * Set by onFragmentEvent(11); the next onFragmentSelected opens a pending launch VTR room and
     * then clears this flag.
     */
    private boolean isLaunchOption = false;
    /**
     * Records a selection that arrived before onActivityCreated finished, so onActivityCreated can
     * replay onFragmentSelected once the views exist.
     */
    private boolean isFragmentSelected = false;
    /**
     * True from a return out of VtrViewActivity until the next loadData call clears it. While it
     * is true, reselecting the tab does not start a refresh.
     */
    private boolean isBackState = false;
    /**
     * Next page number to request. It starts at 1, goes back to 1 on a reload or an empty first
     * result, and is incremented after each non-empty page is shown. For example, after page 1 is
     * displayed it becomes 2, and the next MORE load requests page 2.
     */
    private int pagingNumber = 1;
    /**
     * Once true, onLoadMore stops asking for pages. It is set when an appended page comes back
     * empty or when a reset list has nothing to show.
     */
    private boolean isLastPage = false;

    public MessengerVtrFragment() { }

    /**
     * The arguments go straight into fields on the new instance rather than into a Bundle;
     * fragmentViewItem and isFirstView are inherited fields.
     */
    public static MessengerVtrFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, MessengerVtrFragmentListener messengerVtrFragmentListener) {
        MessengerVtrFragment messengerVtrFragment = new MessengerVtrFragment();
        messengerVtrFragment.fragmentViewItem = fragmentViewItem;
        messengerVtrFragment.isFirstView = isFirstView;
        messengerVtrFragment.messengerVtrFragmentListener = messengerVtrFragmentListener;
        return messengerVtrFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call, and takes mContext from the activity's application
        // context at that time; later calls reuse both.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_messenger_vtr, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        swipeLayout = mainView.findViewById(R.id.fragment_messenger_vtr_swipe_container);
        swipeLayout.setOnRefreshListener(this);

        fragment_messenger_vtr_container = (RecyclerView)mainView.findViewById(R.id.fragment_messenger_vtr_container);
        linearLayoutManager = new LinearLayoutManager(mContext);
        fragment_messenger_vtr_container.setLayoutManager(linearLayoutManager);
        fragment_messenger_vtr_container.setHasFixedSize(false);

        // The header inner view holds the advertisement banner and reports banner clicks back to
        // this fragment; a NONE-type footer with no view is passed alongside it.
        innerViewHeaderMessengerVtr = new InnerViewHeaderMessengerVtr(mContext, this);
        InnerRecyclerViewHolderData innerRecyclerViewHolderDataHeader = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerViewHeaderMessengerVtr);
        InnerRecyclerViewHolderData innerRecyclerViewHolderDataFooter = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);
        // A new adapter is built each time this method runs. Later code casts it to
        // GenericFragmentRecyclerViewAdapter for resetAll, addAll, clear and the selection
        // callbacks.
        FragmentRecyclerMessengerVtrAdapter fragmentRecyclerMessengerVtrAdapter = new FragmentRecyclerMessengerVtrAdapter(mContext, innerRecyclerViewHolderDataHeader, innerRecyclerViewHolderDataFooter, this);
        fragment_messenger_vtr_container.setAdapter(fragmentRecyclerMessengerVtrAdapter);

        fragment_messenger_vtr_error_view = (CommonErrorView)mainView.findViewById(R.id.fragment_messenger_vtr_error_view);
        fragment_messenger_vtr_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_messenger_vtr_error_view.setCommonErrorViewListener(this);
        fragment_messenger_vtr_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // The error view starts in the READY state until a load result or a sign-in check changes
        // it.
        fragment_messenger_vtr_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        // The first time the views are ready, a selection recorded earlier by onFragmentEvent is
        // replayed here, because onFragmentSelected does nothing until completeOnActivityCreated
        // is true.
        if(completeOnActivityCreated == false) {
            completeOnActivityCreated = true;
            if(isFragmentSelected == true) {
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
        MMUtil.log("MessengerVtrFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {
        // Ignored until onActivityCreated has run; onFragmentEvent and onActivityCreated together
        // handle selections that arrive earlier.
        if(completeOnActivityCreated == true) {
            MMUtil.log("MessengerVtrFragment - onFragmentSelected()");
            if(fragment_messenger_vtr_container.getAdapter() != null) {
                ((GenericFragmentRecyclerViewAdapter) fragment_messenger_vtr_container.getAdapter()).onFragmentSelected();
            }
            // findViewHolderForAdapterPosition returns non-null only for holders that are
            // currently laid out, so rows that are off screen are not notified.
            for (int i = 0; i < fragment_messenger_vtr_container.getAdapter().getItemCount(); i++) {
                GenericViewHolder viewHolder = (GenericViewHolder) fragment_messenger_vtr_container.findViewHolderForAdapterPosition(i);
                if(viewHolder != null) {
                    viewHolder.onSelectedViewHolder();
                }
            }
            // The first selection always refreshes. Later selections show the sign-in error view
            // when the user is logged out, and otherwise refresh unless isBackState is still set.
            if(isInitLoadedContents == false) {
                isInitLoadedContents = true;
                onRefresh();
            } else {
                if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
                    // ----- ERROR VIEW 사용자 로그인 안되었을 경우 -----
                    fragment_messenger_vtr_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else {
                    if (isBackState == false) {
                        onRefresh();
                    }
                }
            }
            // A launch-time room id stored on the application is opened once and then set to an
            // empty string, so the next selection does not open it again.
            if(isLaunchOption == true) {
                // 앱 실행 시 VTR View 진입 요청이 있었다면 바로 수행함.
                if(((MainApplication)mContext).getLaunchVtrViewVtrId() != null && ((MainApplication)mContext).getLaunchVtrViewVtrId().trim().equals("") == false) {
                    // Uses the one-argument overload, which does nothing when the user is logged
                    // out.
                    goVtrViewActivity(((MainApplication)mContext).getLaunchVtrViewVtrId());
                    ((MainApplication)mContext).setLaunchVtrViewVtrId("");
                }
                isLaunchOption = false;
            }
        }
    }

    @Override
    public void onFragmentDeselected() {
        // Mirrors onFragmentSelected, passing the deselection to the adapter and to each holder
        // that is currently laid out.
        if(completeOnActivityCreated == true) {
            MMUtil.log("MessengerVtrFragment - onFragmentDeselected()");
            if(fragment_messenger_vtr_container.getAdapter() != null) {
                ((GenericFragmentRecyclerViewAdapter)fragment_messenger_vtr_container.getAdapter()).onFragmentDeselected();
            }
            for(int i = 0; i < fragment_messenger_vtr_container.getAdapter().getItemCount(); i++) {
                GenericViewHolder viewHolder = (GenericViewHolder)fragment_messenger_vtr_container.findViewHolderForAdapterPosition(i);
                if(viewHolder != null) {
                    viewHolder.onDeselectedViewHolder();
                }
            }

        }
    }

    @Override
    public void onFragmentEvent(int event) {
        // Event 11 also requests the pending launch room; both 11 and 21 mark the fragment as
        // selected so onActivityCreated can replay the selection.
        if(event == 11) {
            isLaunchOption = true;
            isFragmentSelected = true;
        } else if(event == 21) {
            isFragmentSelected = true;
        }
    }

    /**
     * Replaces all rows with the VTR-room items in dataList. Null entries and entries of other
     * types are skipped, but they still count toward the non-empty check. An empty list becomes a
     * single NO_DATA row and marks the last page.
     */
    public void setRecyclerViewHolderList(List<?> dataList, int holderType) {
        int dataListSize = dataList.size();
        if(dataListSize > 0) {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<RecyclerViewAdapterItem>();
            for(int i = 0; i < dataListSize; i++) {
                Object data = dataList.get(i);
                if(data != null && data instanceof DataItemTypeVtrRoomData) {
                    recyclerViewAdapterItemList.add(RecyclerViewAdapterItem.create((DataItemTypeVtrRoomData)data, holderType));
                }
            }
            ((GenericFragmentRecyclerViewAdapter)fragment_messenger_vtr_container.getAdapter()).resetAll(recyclerViewAdapterItemList);
            // The page has been shown, so the next request goes to the following page.
            pagingNumber++;
            isLastPage = false;
        } else {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<RecyclerViewAdapterItem>();
            recyclerViewAdapterItemList.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));
            ((GenericFragmentRecyclerViewAdapter)fragment_messenger_vtr_container.getAdapter()).resetAll(recyclerViewAdapterItemList);
            pagingNumber = 1;
            isLastPage = true;
        }
    }

    /**
     * Appends one page of VTR-room rows. An empty page adds nothing and only sets isLastPage, so
     * onLoadMore stops requesting.
     */
    public void addRecyclerViewHolderList(List<?> dataList, int holderType) {
        int dataListSize = dataList.size();
        if(dataListSize > 0) {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<RecyclerViewAdapterItem>();
            for(int i = 0; i < dataListSize; i++) {
                Object data = dataList.get(i);
                if(data != null && data instanceof DataItemTypeVtrRoomData) {
                    recyclerViewAdapterItemList.add(RecyclerViewAdapterItem.create((DataItemTypeVtrRoomData)data, holderType));
                }
            }
            ((GenericFragmentRecyclerViewAdapter)fragment_messenger_vtr_container.getAdapter()).addAll(recyclerViewAdapterItemList);
            pagingNumber++;
            isLastPage = false;
        } else {
            isLastPage = true;
        }
    }

    /**
     * Clears all adapter rows; used before the refresh that follows result code 410101 from the
     * room screen.
     */
    public void removeAllRecyclerViewHolderList() {
        ((GenericFragmentRecyclerViewAdapter) fragment_messenger_vtr_container.getAdapter()).clear();
    }

    /**
     * Requests the VTR room list for pagingNumber and shows the result. RELOAD also shows the
     * application's progress dialog and restarts paging at page 1. The success path reads
     * ignoreArrListModel, so that field must already be set.
     */
    private void loadData(final int loadDataType) {
        // Any load clears the back-state flag, so the next tab selection refreshes again.
        if(isBackState == true) {
            isBackState = false;
        }

        if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
            ((MainApplication)mContext).progressON(getActivity());
            pagingNumber = 1;
            isLastPage = false;
        }
        // The page number is sent as a quoted string inside a small JSON body, for example
        // {"page":"2"} when pagingNumber is 2.
        String targetUrl = "{\"page\":\"" + pagingNumber + "\"}";
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_VTR_ROOM_LIST, targetUrl, new DataModule.DataModuleListener<List<DataItemTypeVtrRoomData>>() {
            @Override
            public void onResultList(int resultCode, List<DataItemTypeVtrRoomData> resultData, DataItemTypeInfo dataItemTypeInfo) {
                ((MainApplication)mContext).progressOFF(getActivity());
                // The progress dialog is closed first; a result code other than success leaves the
                // list and the error view as they were.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                    // removeList collects rooms whose buyer or seller is a user this user hides;
                    // hidedList collects rooms whose buyer or seller is a user who hides this
                    // user.
                    ArrayList<DataItemTypeVtrRoomData> removeList = new ArrayList<>();
                    ArrayList<DataItemTypeVtrRoomData> hidedList = new ArrayList<>();

                    MMUtil.e_log("채팅거래 resultData Size :: " + resultData.size());

                    // Compares every hiding id with every room's buyer id and seller id, so the
                    // work grows with the number of ids times the number of rooms.
                    for (int i = 0; i < ignoreArrListModel.getHideData().size(); i++) {
                        for(int ii = 0; ii < resultData.size(); ii++){
                            if(resultData.get(ii).getBuyerId().getId().equals(ignoreArrListModel.getHideData().get(i).getHiding_id())){
                                removeList.add(resultData.get(ii));
                            }

                            if(resultData.get(ii).getSellerId().getId().equals(ignoreArrListModel.getHideData().get(i).getHiding_id()))
                                removeList.add(resultData.get(ii));

                        }
                    }

                    for (int i = 0; i < ignoreArrListModel.getHidedData().size(); i++) {
                        for(int ii = 0; ii < resultData.size(); ii++){
                            if(resultData.get(ii).getBuyerId().getId().equals(ignoreArrListModel.getHidedData().get(i).getHider_id()))
                                hidedList.add(resultData.get(ii));

                            if(resultData.get(ii).getSellerId().getId().equals(ignoreArrListModel.getHidedData().get(i).getHider_id()))
                                hidedList.add(resultData.get(ii));

                        }
                    }

                    MMUtil.e_log("채팅거래 Remove List :: " + removeList.size());
                    MMUtil.e_log("채팅거래 Hided List :: " + hidedList.size());

                    // Rooms are removed only after both scans, so the index loops above never run
                    // over a list that is shrinking under them.
                    for (int i = 0; i < removeList.size(); i++) {
                        resultData.remove(removeList.get(i));
                    }

                    for (int i = 0; i < hidedList.size(); i++) {
                        resultData.remove(hidedList.get(i));
                    }

                    MMUtil.e_log("채팅거래 총 계산된 List :: " + resultData.size());
                    MMUtil.e_log("채팅거래 총 페이지 수 :: " + dataItemTypeInfo.getPages());

                    // A further page is fetched only while isLastPage is false and the server
                    // reports more pages than pagingNumber. Example: with 5 pages and pagingNumber
                    // 1, pagingNumber becomes 2 and loadData(MORE) requests page 2; its result
                    // comes back through this same callback and is filtered again.
                    if (resultData.size() <= 3) { // 뿌려줄게 3개보다 작을 경우에는 다음페이지를 한번 더 호출한다.
                        if (isLastPage == false && dataItemTypeInfo.getPages() > pagingNumber) {
                            // ---- 페이지 하나 더 넘어가서 데이터 가지고 온다. ---
                            pagingNumber = pagingNumber + 1;
                            loadData(LOAD_DATA_TYPE_MORE);
                            return;
                        } else {
                            // No further page is available, so the small result is shown as it is:
                            // it replaces the list on RELOAD and is appended on MORE.
                            if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
                                setRecyclerViewHolderList(resultData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_MESSENGER_VTR_TYPE);
                            } else if (loadDataType == LOAD_DATA_TYPE_MORE) {
                                addRecyclerViewHolderList(resultData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_MESSENGER_VTR_TYPE);
                            }
                        }
                    } else {
                        if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
                            setRecyclerViewHolderList(resultData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_MESSENGER_VTR_TYPE);
                        } else if (loadDataType == LOAD_DATA_TYPE_MORE) {
                            addRecyclerViewHolderList(resultData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_MESSENGER_VTR_TYPE);
                        }
                    }

                    // After a successful load, the messenger badge on MainActivity is hidden, but
                    // only when MainActivity is the application's current activity.
                    if (((MainApplication) mContext).getCurrentActivity() != null
                            && ((MainApplication) mContext).getCurrentActivity() instanceof MainActivity) {
                        ((MainActivity) ((MainApplication) mContext).getCurrentActivity()).showMessengerBadge(false);
                    }

                    // Hides the error view so the loaded list is visible.
                    fragment_messenger_vtr_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                }
            }

            // The room list for this request arrives through onResultList; this callback is left
            // empty.
            @Override
            public void onResult(int resultCode, List<DataItemTypeVtrRoomData> resultData) {

            }

            @Override
            public void onFailure(int failureStatus, String resultMessages) {
                MMUtil.e_log("MessengerVtrFragment failureStatus :: " + failureStatus);
                MMUtil.e_log("MessengerVtrFragment resultMessages :: " + resultMessages);

                ((MainApplication)mContext).progressOFF(getActivity());
                // Every handled failure ends in the RETRY error view. The packet and sign-in
                // failures first clear the stored login info with init(). Network and parse errors
                // show a fixed network message instead of the server's message.
                if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    // 에러메세지
                    fragment_messenger_vtr_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessages);
                } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    // 토큰 교체 실패(리프래쉬토큰이 만료되었거나 오류)
                    ((MainApplication)mContext).getUserInfoData().init(); // 로그인정보 삭제
                    fragment_messenger_vtr_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessages);
                } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    // 개인회원 정보 없음
                    // 회원탈퇴 처리 -> 로그인 정보 삭제.
                    ((MainApplication)mContext).getUserInfoData().init(); // 로그인정보 삭제
                    fragment_messenger_vtr_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessages);
                } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    // 네트워크 연결 오류
                    fragment_messenger_vtr_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR)  {
                    // 네트워크 결과 파싱 오류
                    fragment_messenger_vtr_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }

    /**
     * Opens the sign-in selector for a result; onActivityResult refreshes when the selector
     * returns the RETURN_DEFAULT type.
     */
    private void goSigninSelectorActivity(int signinSelectorType) {
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(signinSelectorType);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /**
     * Logged-out users are sent to sign-in instead, and a null or empty room id only shows an
     * error toast. When the first image has a path, that path becomes the profile path passed to
     * the room screen.
     */
    private void goVtrViewActivity(String vtrId, String dealName, List<DataItemTypeImageData> imageList) {
        if (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            // 로그인 페이지
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            if(vtrId != null && vtrId.equals("") == false) {
                // Vtr Room Page
                VtrViewIntentData vtrViewIntentData = new VtrViewIntentData(ApplicationCommonData.VTR_VIEW_TYPE_MESSENGER_VTR, vtrId, dealName);
                if(imageList != null && imageList.size() > 0) {
                    DataItemTypeImageData imageData = imageList.get(0);
                    if(imageData != null && imageData.getPath() != null) {
                        vtrViewIntentData.setVtrUserProfilePath(imageData.getPath());
                    }
                }
                Intent intent = new Intent(mContext, VtrViewActivity.class);
                intent.putExtra("VtrViewData", vtrViewIntentData);
                startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_VTR_VIEW_ACTIVITY);
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Launch-path variant: it does nothing when the user is logged out, and it passes no display
     * name and no profile image.
     */
    private void goVtrViewActivity(String vtrId) {
        if (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("") == false) {
            if(vtrId != null && vtrId.equals("") == false) {
                // Vtr Room Page
                VtrViewIntentData vtrViewIntentData = new VtrViewIntentData(ApplicationCommonData.VTR_VIEW_TYPE_MESSENGER_VTR, vtrId, null);
                Intent intent = new Intent(mContext, VtrViewActivity.class);
                intent.putExtra("VtrViewData", vtrViewIntentData);
                startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_VTR_VIEW_ACTIVITY);
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner stops at once; during a reload the application's progress dialog is
        // shown instead.
        swipeLayout.setRefreshing(false);

        // Banners are requested on every refresh, whether or not the user is logged in.
        advertisementData();

        // For a logged-in user the room list is not loaded here directly: getIgnoreList runs
        // first, and its callback calls loadData.
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            // ----- 사용자 로그인 안되었을 경우 공통 로그인페이지 진입 -----
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            // ---- 로그인 되어있을 경우 데이터 가지고 온다. ----
            getIgnoreList(((MainApplication)mContext).getUserInfoData().getUserId());
        }
    }

    /**
     * A click that comes within MIN_CLICK_INTERVAL of the last click time, which is stored on the
     * application object, is dropped. Retry and sign-in both just call onRefresh, which sends
     * logged-out users to sign-in; the back button does nothing.
     */
    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View view, String buttonType) {
        // ---- Duplicate Click Avoid ----
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());
        // ------------------------------

        if (buttonType.equals("ERROR_RETRY_BUTTON")) {
            // ---- 새로고침 버튼
            onRefresh();
        } else if (buttonType.equals("ERROR_BACK_BUTTON")) {
            // ---- 뒤로가기 버튼

        } else if (buttonType.equals("ERROR_SIGNIN_BUTTON")) {
            // ---- 로그인 버튼
            onRefresh();
        }
    }

    /**
     * Picks the other party in the room. If the user is the seller, the buyer's tag and images are
     * used; if the user is the buyer, the seller's are used; if neither matches, the name stays
     * empty and the images stay null. When a party or its id is null, the room opens with an empty
     * name and no image.
     */
    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder genericViewHolder, Object data, int position) {
        if(data != null && data instanceof DataItemTypeVtrRoomData) {
            DataItemTypeVtrRoomData dataItemTypeVtrRoomData = (DataItemTypeVtrRoomData) data;
            if(dataItemTypeVtrRoomData != null) {
                if(dataItemTypeVtrRoomData.getSellerId() != null && dataItemTypeVtrRoomData.getSellerId().getId() != null
                        && dataItemTypeVtrRoomData.getBuyerId() != null && dataItemTypeVtrRoomData.getBuyerId().getId() != null) {
                    String sellerId = dataItemTypeVtrRoomData.getSellerId().getId().trim();
                    String buyerId = dataItemTypeVtrRoomData.getBuyerId().getId().trim();
                    List<DataItemTypeImageData> imageList = null;

                    String vtrNickname = "";
                    if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals(sellerId) == true) {
                        // 매도인일 경우
                        if(dataItemTypeVtrRoomData.getBuyerId().getUserTag() != null) {
                            vtrNickname = dataItemTypeVtrRoomData.getBuyerId().getUserTag();
                        }
                        imageList = dataItemTypeVtrRoomData.getBuyerId().getImages();
                    } else if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals(buyerId) == true) {
                        // 매수인일 경우
                        if(dataItemTypeVtrRoomData.getSellerId().getUserTag() != null) {
                            vtrNickname = dataItemTypeVtrRoomData.getSellerId().getUserTag();
                        }
                        imageList = dataItemTypeVtrRoomData.getSellerId().getImages();
                    }
                    goVtrViewActivity(dataItemTypeVtrRoomData.getId().trim(), vtrNickname, imageList);
                } else {
                    goVtrViewActivity(dataItemTypeVtrRoomData.getId().trim(), "", null);
                }
            }
        }
    }

    /**
     * Loads the next page only while isLastPage is false and the reported position is above 1; it
     * returns true in every case.
     */
    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder genericViewHolder, int position) {
        if (isLastPage == false) {
            if (position > 1) {
                loadData(LOAD_DATA_TYPE_MORE);
            }
        }
        return true;
    }

    /**
     * Compares the banner's link type with app codes. WEB-VIEW opens the URL in WebViewActivity,
     * BROWSER sends an ACTION_VIEW intent to the default browser, and APP-LINK does nothing. A
     * null or blank URL opens nothing.
     */
    @Override
    public void onClickComponentAdvertisementBannerView(GenericInnerView genericInnerView, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem) {
        // ------- 광고 배너 - 클릭 이벤트 -------
        if(advertisementInfoItem != null) {
            if (advertisementInfoItem.getAdvertisementLinkType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "WEB-VIEW")) {
                // ----- 웹뷰로 표시함 -----
                if(advertisementInfoItem.getAdvertisementLinkUrl() != null && advertisementInfoItem.getAdvertisementLinkUrl().trim().equals("") == false) {
                    String url = advertisementInfoItem.getAdvertisementLinkUrl() + "";
                    WebViewIntentData webViewIntentData = new WebViewIntentData(ApplicationCommonData.WEB_VIEW_TYPE_ADVERTISEMENT, url);
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("WebViewData", webViewIntentData);
                    startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);

                }
            } else if(advertisementInfoItem.getAdvertisementLinkType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "BROWSER")) {
                // ----- Default Browser 로 표시함 -----
                if(advertisementInfoItem.getAdvertisementLinkUrl() != null && advertisementInfoItem.getAdvertisementLinkUrl().trim().equals("") == false) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(advertisementInfoItem.getAdvertisementLinkUrl()));
                    startActivity(intent);
                }
            } else if(advertisementInfoItem.getAdvertisementLinkType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "APP-LINK")) {
            }
        }
    }


    /**
     * When the sign-in selector returns RETURN_DEFAULT, the list refreshes. A return from the room
     * screen sets isBackState and refreshes. Result code 410101 clears all rows before refreshing.
     * The NONE result does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MMUtil.e_log("requestCode vrt ===== " + String.valueOf(requestCode));
        MMUtil.e_log("resultCode vrt ===== " + String.valueOf(resultCode));
        if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                // ----- Signin Selector Activity 에서 전달 받은 Return Data Type 에 따라 분기 한다. -----
                SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");
                if(signinSelectorIntentData != null && signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                    onRefresh();
                }
            }
        } else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_VTR_VIEW_ACTIVITY) {
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_VTR_VIEW_ACTIVITY_RETURN) {
                // ----- Back Activity -----
                isBackState = true;
                onRefresh();
            } else if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_VTR_VIEW_ACTIVITY_NONE) {
                // ----- History Activity
            } else if(resultCode == 410101) {
                // ----- Chatting Message Refresh Request
                removeAllRecyclerViewHolderList();
                onRefresh();
            }
        }
    }

    // 광고배너
    private void advertisementData() {
        // Looks up the banner slot code for the VTR room list and sends it as {"ui":"<code>"}.
        int uiType = ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_UI, "VTR-ROOM-LIST");
        String targetUrl = "{\"ui\":\"" + uiType + "\"}";
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADVERTISEMENT_LIST, targetUrl, new DataModule.DataModuleListener<List<DataItemTypeAdvertisementData>>() {
            @Override
            public void onResult(int resultCode, List<DataItemTypeAdvertisementData> resultData) {
                // A failure, a null list or an empty list leaves the current banners unchanged.
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS && resultData != null && resultData.size() > 0) {
                    List<AdvertisementInfoItem> advertisementList = new ArrayList<>();
                    for(int i = 0; i < resultData.size(); i++) {
                        DataItemTypeAdvertisementData dataItemTypeAdvertisementData = resultData.get(i);
                        // ----- 광고 배너 Type 확인하여 Width / Height 설정 -----
                        int width = 0;
                        int height = 0;
                        // The size comes from the ad type: 720x320 for MAIN-BANNER, 720x140 for
                        // SUB-BANNER, and 0x0 for any other type.
                        if(dataItemTypeAdvertisementData.getType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "MAIN-BANNER")) {
                            width = 720;
                            height = 320;
                        } else if(dataItemTypeAdvertisementData.getType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "SUB-BANNER")) {
                            width = 720;
                            height = 140;
                        }

                        // Ads without images are skipped; for the others, only the first image's
                        // path is used.
                        if(dataItemTypeAdvertisementData.getImages() != null && dataItemTypeAdvertisementData.getImages().size() > 0) {
                            advertisementList.add(new AdvertisementInfoItem(dataItemTypeAdvertisementData.getId(), width, height, dataItemTypeAdvertisementData.getImages().get(0).getPath(), dataItemTypeAdvertisementData.getLinkType(), dataItemTypeAdvertisementData.getLink()));
                        }
                    }
                    innerViewHeaderMessengerVtr.setAdvertisementBannerView(advertisementList);
                }
            }

            @Override
            public void onFailure(int failureStatus, String resultMessages) {
            }
        });
    }

    /**
     * Fetches the users this user hides and the users who hide this user, sending the user id in a
     * user_info header. The response's data object is parsed with Gson into ignoreArrListModel,
     * and the room list then reloads if the user is still logged in.
     */
    public void getIgnoreList(String user_id) {
        MMUtil.e_log("차단 목록 가져오기");

        String urlStr = "https://service.example/user/hiding-list";
        String[] requstHeaderName = {"user_info"};
        String[] requstHeaderValue = {user_id};

        WebUtilsVer2 webUtil = new WebUtilsVer2(getActivity());

        webUtil.setReqeustCommentStr("차단 목록 가져오기")
                .enablePrintLog()
                .enablePrintLogDetail()
                .enableForceExcuteIsRunning()
                .setReqeustUrlStr(urlStr)
                .addHeaders(requstHeaderName, requstHeaderValue)
                .setOnCallBackReturnResult(new WebUtilsVer2.CallBackReturnResult() {
                    @Override
                    public void complete(String[] responseheaders, String strResult) {

                        try {
                            MMUtil.e_log("resultStr :: " + strResult);
                            JSONObject jsonObj = new JSONObject(strResult);
                            jsonObj = jsonObj.getJSONObject("data");

                            Gson gson = new Gson();

                            ignoreArrListModel = gson.fromJson(jsonObj.toString(), IgnoreArrListModel.class);

                            // Login is checked again when the response arrives, so a logout during
                            // the request skips the list load.
                            if (!((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
                                // ---- 로그인 되어있을 경우 데이터 가지고 온다. ----
                                loadData(LOAD_DATA_TYPE_RELOAD);
                            }


                        } catch (Exception e) {
                            // A malformed response or a missing data object is only logged; the
                            // list does not load.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void ready(String[] requestheaders) {

                    }

                    // Request errors are ignored, so a failed hiding-list request never reaches
                    // loadData and the error view is not updated.
                    @Override
                    public void error(int errorcode, String message) {

                    }

                    @Override
                    public void isRunning() {

                    }

                    @Override
                    public ProgressDialog catchLoadingAlertCustomOption(ProgressDialog progressDialog) {

                        return null;
                    }

                }).request();
    }

    /**
     * Adds nothing to GenericFragmentListener; newInstance takes it as the listener type.
     */
    public interface MessengerVtrFragmentListener extends GenericFragmentListener {

    }
}
