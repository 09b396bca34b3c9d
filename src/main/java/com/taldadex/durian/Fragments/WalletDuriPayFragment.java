/*
 * Shows the signed-in user's KRW wallet: a header with balance, escrow and deposit amounts, and a
 * paged list of wallet history rows below it. A refresh first fetches the wallet record. On
 * success it fills the header and then requests the first page of history, which replaces the
 * list; later pages are appended as the adapter scrolls. Fields shared across these calls carry
 * state: receiveWalletData supplies the wallet_id for history requests, pagingNumber and
 * isLastPage control paging, and selectFilterPosition sets the history filter. Without a user id,
 * a refresh opens the sign-in selector instead. A floating action menu and the header buttons lead
 * to account, deposit and withdrawal screens, and returning from those screens refreshes the data.
 */
package com.taldadex.durian.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dh.util.CustomSwipeToRefresh;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.taldadex.durian.Activities.AccountDepositActivity;
import com.taldadex.durian.Activities.AccountWithdrawalActivity;
import com.taldadex.durian.Activities.CertAccountViewActivity;
import com.taldadex.durian.Activities.IntentData.AccountDepositIntentData;
import com.taldadex.durian.Activities.IntentData.AccountWithdrawalIntentData;
import com.taldadex.durian.Activities.IntentData.CertAccountViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.WalletHistoryIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.WalletHistoryActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.BottomSheet.WalletBreakDownBottomSheet;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Data.AppCode.WalletCodeData;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeWalletBreakDownData;
import com.taldadex.durian.DataModule.DataItemTypeWalletData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerWalletBreakDownAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderWalletDuriPay;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;
import com.minibugdev.sheetselection.SheetSelection;
import com.minibugdev.sheetselection.SheetSelectionItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Tab-style fragment that acts as the listener for its own error view, swipe-to-refresh layout,
 * list header, recycler adapter and floating buttons. Its work starts in onActivityCreated and in
 * onFragmentSelected, and it reacts to callbacks rather than driving a flow of its own.
 */
public class WalletDuriPayFragment extends GenericFragment implements
        CommonErrorView.CommonErrorViewListener,
        SwipeRefreshLayout.OnRefreshListener,
        InnerViewHeaderWalletDuriPay.InnerViewHeaderWalletDuriPayListener,
        GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener,
        WalletBreakDownBottomSheet.WalletBreakDownBottomSheetListener,
        View.OnClickListener {
    /**
     * WalletDuriPayFragment Listener
     */
    public interface WalletDuriPayFragmentListener extends GenericFragmentListener {
    }

    /**
     * Set only through newInstance; it stays null if the fragment is built any other way.
     */
    private WalletDuriPayFragmentListener walletDuriPayFragmentListener = null;

    /**
     * Data Load Type
     */
    private static final int LOAD_DATA_TYPE_RELOAD = 10011;
    /**
     * RELOAD resets paging to page 1 and replaces the whole list with the response; MORE requests
     * the current pagingNumber and appends the result to the list.
     */
    private static final int LOAD_DATA_TYPE_MORE = 10021;

    /**
     * View
     */
    private View mainView;
    private CustomSwipeToRefresh swipeLayout;
    private CommonErrorView fragment_wallet_duri_pay_error_view;
    /**
     * Holds the header row and the history rows; its adapter is cast to
     * GenericFragmentRecyclerViewAdapter wherever rows are replaced, appended or cleared.
     */
    private RecyclerView fragment_wallet_duri_pay_container;

    /**
     * Data Paging
     */
    private int pagingNumber = 1;
    /**
     * pagingNumber is the next page to request, and isLastPage stops further loads once a page
     * comes back empty; both are set in walletBreakDownData, setRecyclerViewHolderList and
     * addRecyclerViewHolderList.
     */
    private boolean isLastPage = false;

    /**
     * Data - Wallet
     */
    private DataItemTypeWalletData receiveWalletData;

    /**
     * SheetSelection
     */
    private SheetSelection sheetSelection;

    /**
     * WalletBreakDownBottomSheet
     * : 지갑 상세 내역보기 - 검색
     *      1) 검색타입 정보
     *          10001 : 입출금통합
     *          10011 : 입금
     *          10021 : 출금
     *          10031 : 구매
     *          10041 : 판매
     *      2) 검색기간 정보
     */
    private int searchTypeInfo;
    /**
     * Written from the bottom sheet callback together with searchTypeInfo and then followed by a
     * refresh; the shown request builders do not read either field.
     */
    private int searchPeriodInfo;
    private Date searchPeriodDate;

    /**
     * InnerViewHeader
     */
    private InnerViewHeaderWalletDuriPay innerViewHeaderWalletDuriPay;

    /**
     * FloatingActionButton
     */
    FrameLayout parent;
    private Animation fab_open, fab_close, fab_background_open, fab_background_close;
    private FloatingActionButton fab;
    private TextView fab1, fab2, fab3;
    private FrameLayout fab_background;
    /**
     * True while the secondary action buttons are shown; anim() flips it, so every open must be
     * matched by a close for the rotation and clickability to stay in step.
     */
    private Boolean isFabOpen = false;

    /**
     * 지갑 상세 내역보기 - 검색
     *      1) 검색 타입 정보
     *          0 : 전체내역
     *          1 : 입금내역
     *          2 : 출금내역
     *          3 : 구매내역
     *          4 : 판매내역
     */
    private int selectFilterPosition = 0;

    /**
     * Create New Fragment Instance
     *
     * @param fragmentViewItem Fragment Data
     * @param isFirstView Fragment 우선 표시
     * @param walletDuriPayFragmentListener Fragment Listener
     */
    public static WalletDuriPayFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, WalletDuriPayFragmentListener walletDuriPayFragmentListener) {
        // The arguments are assigned straight to fields, and no arguments Bundle is set on the
        // fragment.
        WalletDuriPayFragment fragment = new WalletDuriPayFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.walletDuriPayFragmentListener = walletDuriPayFragmentListener;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a later onCreateView returns the same view tree, and
        // views found in onActivityCreated keep pointing at it.
        if (mainView == null) {
            // Inflate the layout for this fragment
            mainView = inflater.inflate(R.layout.fragment_wallet_duri_pay, container, false);
            // The application context is stored because the code later casts mContext to
            // MainApplication to reach user info, app codes, the progress overlay and the click
            // timestamp.
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Binds every view and listener before the first selection callback runs;
        // onFragmentSelected and onFragmentDeselected do nothing until the flag near the end of
        // this method is set.
        super.onActivityCreated(savedInstanceState);

        /*
         * SwipeRefreshLayout
         */
        swipeLayout = (CustomSwipeToRefresh) mainView.findViewById(R.id.fragment_wallet_duri_pay_swipe_container);
        swipeLayout.setOnRefreshListener(this);

        /*
         * RecyclerView Container Info
         */
        fragment_wallet_duri_pay_container = (RecyclerView) mainView.findViewById(R.id.fragment_wallet_duri_pay_container);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        fragment_wallet_duri_pay_container.setLayoutManager(linearLayoutManager);
        // Set to false because the list grows and shrinks as pages are loaded or replaced.
        fragment_wallet_duri_pay_container.setHasFixedSize(false);

        // RecyclerViewHolderData
        // - 헤더 View 설정
        InnerViewHeaderWalletDuriPay innerViewHeader = innerViewHeaderWalletDuriPay =  new InnerViewHeaderWalletDuriPay(mContext, WalletDuriPayFragment.this);
        // The header holder wraps the custom header view so that it scrolls as the first row, and
        // the NONE-type holder data passes no extra view. The field innerViewHeaderWalletDuriPay
        // keeps the same header object so that loadData results can update it later.
        InnerRecyclerViewHolderData recyclerViewHolderDataHeader = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerViewHeader);
        InnerRecyclerViewHolderData recyclerViewHolderData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);

        // The fragment is passed as the adapter listener, so row taps come back to
        // onClickRecyclerViewHolder and scroll-triggered paging comes back to onLoadMore.
        FragmentRecyclerWalletBreakDownAdapter fragmentRecyclerWalletDuriPayAdapter = new FragmentRecyclerWalletBreakDownAdapter(mContext, recyclerViewHolderDataHeader, recyclerViewHolderData, WalletDuriPayFragment.this);
        fragment_wallet_duri_pay_container.setAdapter(fragmentRecyclerWalletDuriPayAdapter);

        /*
         * Error View
         */
        fragment_wallet_duri_pay_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_wallet_duri_pay_error_view);
        fragment_wallet_duri_pay_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_wallet_duri_pay_error_view.setCommonErrorViewListener(WalletDuriPayFragment.this);
        fragment_wallet_duri_pay_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // Starts in the READY state; a later load switches it to NONE on success or to RETRY, BACK
        // or SIGNIN on failure.
        fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        /*
         * FloatingActionButton
         */
        fab_open = AnimationUtils.loadAnimation(mContext, R.anim.fab_open);
        fab_close = AnimationUtils.loadAnimation(mContext, R.anim.fab_close);
        fab_background_open = AnimationUtils.loadAnimation(mContext, R.anim.fab_background_open);
        fab_background_close = AnimationUtils.loadAnimation(mContext, R.anim.fab_background_close);

        // The main button toggles the menu, and fab1 to fab3 are the secondary buttons that anim()
        // animates and makes clickable or not; all four route to onClick.
        fab = mainView.findViewById(R.id.fab);
        fab.setScaleType(ImageView.ScaleType.CENTER);
        fab1 = mainView.findViewById(R.id.fab1);
        fab2 = mainView.findViewById(R.id.fab2);
        fab3 = mainView.findViewById(R.id.fab3);
        fab_background = mainView.findViewById(R.id.fab_background);

        parent = mainView.findViewById(R.id.parentLayout);
        fab.setOnClickListener(this);
        fab1.setOnClickListener(this);
        fab2.setOnClickListener(this);
        fab3.setOnClickListener(this);

        /*
         * 지갑 상세 내역보기 - 검색
         *  WalletBreakDownBottomSheet
         */
        // 1) 검색타입 정보
        //  10001 : 입출금통합
        //  10011 : 입금
        //  10021 : 출금
        //  10031 : 구매
        //  10041 : 판매
        searchTypeInfo = ApplicationCommonData.WALLET_SEARCH_TYPE_TOTAL;
        // The field and the header start on the combined search type, which matches
        // selectFilterPosition 0 (all history) in the filter sheet.
        innerViewHeaderWalletDuriPay.setSearchTypeInfo(ApplicationCommonData.WALLET_SEARCH_TYPE_TOTAL);

        // 2) 검색기간 정보
        searchPeriodInfo = 0;
        // searchPeriodDate is passed as it stands, since nothing in this method assigns it.
        innerViewHeaderWalletDuriPay.setSearchPeriodInfo(searchPeriodDate);

        // The flag ensures that the initial select or deselect call runs once, on the first view
        // creation only; the cached mainView means onActivityCreated can run again without
        // repeating it.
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
    public void onClick(View v) {
        // Each secondary button calls anim() before navigating. Those buttons are made clickable
        // only when the menu is opened, so this call closes the menu again.
        switch (v.getId()) {
            case R.id.fab:
                anim();
                break;
            case R.id.fab1:
                anim();
                goAccountActivity();
                break;
            case R.id.fab2:
                anim();
                goWalletWithdrawalActivity();
                break;
            case R.id.fab3:
                anim();
                goWalletDepositActivity();
                break;
        }
    }

    /**
     * Toggles the floating menu. Opening fades in the three buttons and the dimmed background,
     * makes them clickable and turns the main button by -135 degrees. Closing reverses each step
     * and turns the button by +135, so one open and one close bring it back to its start angle.
     */
    public void anim() {
        if (isFabOpen){
            fab1.startAnimation(fab_close);
            fab2.startAnimation(fab_close);
            fab3.startAnimation(fab_close);
            fab_background.startAnimation(fab_background_close);
            fab1.setClickable(false);
            fab2.setClickable(false);
            fab3.setClickable(false);
            // rotationBy is relative, so the angle depends on how many times the menu has been
            // toggled, not on the value of isFabOpen.
            fab.animate().rotationBy(135);
            isFabOpen = false;
        }else {
            fab1.startAnimation(fab_open);
            fab2.startAnimation(fab_open);
            fab3.startAnimation(fab_open);
            fab_background.startAnimation(fab_background_open);
            fab1.setClickable(true);
            fab2.setClickable(true);
            fab3.setClickable(true);
            fab.animate().rotationBy(-135);
            isFabOpen = true;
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
        // Back presses only produce a log line here and do not change the fragment's state.
        MMUtil.log("WalletDuriPayFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {
        // onActivityCreated 완료 전에 호출되는 경우를 막기 위해 onActivityCreated 에서 설정한 flag 를 확인한다.
        if (completeOnActivityCreated) {
            // Runs when the tab becomes visible. It forwards the event to the adapter and to each
            // bound holder, then loads data.
            MMUtil.log("WalletDuriPayFragment - onFragmentSelected()");

            if (fragment_wallet_duri_pay_container.getAdapter() != null) {
                ((GenericFragmentRecyclerViewAdapter)fragment_wallet_duri_pay_container.getAdapter()).onFragmentSelected();
            }

            // findViewHolderForAdapterPosition returns null for positions that are not currently
            // laid out, so only visible or cached holders get the selected callback.
            for (int index = 0, size = fragment_wallet_duri_pay_container.getAdapter().getItemCount(); index < size; index++) {
                GenericViewHolder holder = (GenericViewHolder)fragment_wallet_duri_pay_container.findViewHolderForAdapterPosition(index);

                if (holder != null) {
                    holder.onSelectedViewHolder();
                }
            }

            // Initial Refresh
            if (!isInitLoadedContents) {
                // The first selection always calls onRefresh, which opens the sign-in selector
                // when no user id is set. Later selections without a user show the sign-in error
                // view in place, without launching an activity.
                isInitLoadedContents = true;

                // Repeat Data Loading
                onRefresh();
            } else {
                // A user id that is empty after trimming counts as signed out here, the same test
                // that onRefresh and the navigation methods use.
                if (!((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
                    // Repeat Data Loading
                    onRefresh();
                } else {
                    // Signin 권유
                    fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                }
            }
        }
    }

    @Override
    public void onFragmentDeselected() {
        // onActivityCreated 완료 전에 호출되는 경우를 막기 위해 onActivityCreated 에서 설정한 flag 를 확인한다
        if (completeOnActivityCreated) {
            // Mirrors onFragmentSelected: it tells the adapter and each bound holder that the tab
            // is hidden, and loads nothing.
            MMUtil.log("WalletDuriPayFragment - onFragmentDeselected()");

            if (fragment_wallet_duri_pay_container.getAdapter() != null) {
                ((GenericFragmentRecyclerViewAdapter)fragment_wallet_duri_pay_container.getAdapter()).onFragmentDeselected();
            }

            for (int index = 0, size = fragment_wallet_duri_pay_container.getAdapter().getItemCount(); index < size; index++) {
                GenericViewHolder holder = (GenericViewHolder)fragment_wallet_duri_pay_container.findViewHolderForAdapterPosition(index);

                if (holder != null) {
                    holder.onDeselectedViewHolder();
                }
            }
        }
    }

    @Override
    public void onFragmentEvent(int eventType) {

    }

    /**
     * Set RecyclerViewHolder List
     *
     * @param objectList List Item Type Data List
     * @param recyclerViewHolderType RecyclerViewHolder Type
     */
    public void setRecyclerViewHolderList(List<?> objectList, int recyclerViewHolderType) {
        // Replaces every list row with the given page. A non-empty page leaves pagingNumber
        // pointing at the next page; for example, after a reload of page 1 it becomes 2, so the
        // first onLoadMore requests page 2. An empty page shows a single no-data row.
        int currentSize = objectList.size();

        if (currentSize > 0) {
            // 리스트 데이터 설정
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<RecyclerViewAdapterItem>();

            for (int index = 0; index < currentSize; index++) {
                Object object = objectList.get(index);

                // Only DataItemTypeWalletBreakDownData elements become rows; null elements and
                // elements of other types are skipped.
                if (object instanceof DataItemTypeWalletBreakDownData) {
                    if (object != null) {
                        DataItemTypeWalletBreakDownData entry = (DataItemTypeWalletBreakDownData)object;
                        recyclerViewAdapterItemList.add(RecyclerViewAdapterItem.create(entry, recyclerViewHolderType));
                    }
                }
            }

            ((GenericFragmentRecyclerViewAdapter)fragment_wallet_duri_pay_container.getAdapter()).resetAll(recyclerViewAdapterItemList);

            // The increment happens only after a page has been shown, so pagingNumber always names
            // the page the next load-more request will send.
            pagingNumber++;             // 1, 2, 3, 4 ...
            isLastPage = false;
        } else {
            // 리스트 데이터 삭제
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<RecyclerViewAdapterItem>();
            // The placeholder row has null data and uses the no-data holder type, so the adapter
            // draws an empty-state view and not a history entry.
            recyclerViewAdapterItemList.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));

            ((GenericFragmentRecyclerViewAdapter)fragment_wallet_duri_pay_container.getAdapter()).resetAll(recyclerViewAdapterItemList);

            // Marking the last page keeps onLoadMore from requesting further pages while the list
            // is empty.
            pagingNumber = 1;           // 1, 2, 3, 4 ...
            isLastPage = true;
        }
    }

    /**
     * Add RecyclerViewHolder List
     *
     * @param objectList List Item Type Data List
     * @param recyclerViewHolderType RecyclerViewHolder Type
     */
    public void addRecyclerViewHolderList(List<?> objectList, int recyclerViewHolderType) {
        // Appends a page returned by a load-more request. A non-empty page advances pagingNumber;
        // an empty page sets isLastPage and leaves the current rows in place.
        int currentSize = objectList.size();

        if (currentSize > 0) {
            // 리스트 데이터 설정
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<RecyclerViewAdapterItem>();

            for (int index = 0; index < currentSize; index++) {
                Object object = objectList.get(index);

                if (object instanceof DataItemTypeWalletBreakDownData) {
                    if (object != null) {
                        DataItemTypeWalletBreakDownData entry = (DataItemTypeWalletBreakDownData)object;
                        recyclerViewAdapterItemList.add(RecyclerViewAdapterItem.create(entry, recyclerViewHolderType));
                    }
                }
            }

            ((GenericFragmentRecyclerViewAdapter)fragment_wallet_duri_pay_container.getAdapter()).addAll(recyclerViewAdapterItemList);

            // For example, if page 2 arrives with rows, pagingNumber goes from 2 to 3; if page 3
            // is then empty, isLastPage stops any further requests.
            pagingNumber++;             // 1, 2, 3, 4 ...
            isLastPage = false;
        } else {
            // 마지막 페이지
            isLastPage = true;
        }
    }

    /**
     * Remove All RecyclerViewHolder List
     */
    public void removeAllRecyclerViewHolderList() {
        ((GenericFragmentRecyclerViewAdapter)fragment_wallet_duri_pay_container.getAdapter()).clear();
    }

    /**
     * KRW 지갑 정보 조회
     *      조회 성공 시 헤더를 설정하고 지갑 상세 내역을 조회합니다.
     */
    private void loadData() {
        ((MainApplication)mContext).progressON(getActivity());

        // The currency code is looked up from the application's wallet code table by the key
        // "KRW"; the same lookup is used later to decide whether deposit and withdrawal are
        // allowed.
        WalletCodeData walletCodeData = ((MainApplication)mContext).getAppCodeData().getWallet();

        int currencyCode = walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW");

        StringBuffer postData = new StringBuffer();

        // The body is built by hand and the numeric code is written inside quotes, giving a body
        // of the form {"currency_code":"<code>"}.
        postData.append("{");
        postData.append("\"currency_code\":");
        postData.append("\"");
        postData.append(currencyCode);
        postData.append("\"");

        postData.append("}");

        // The response arrives through a callback. On success the progress overlay stays on,
        // because walletBreakDownData turns it on again for the reload and its own callback turns
        // it off.
        DataModule.getInstance().dataCommunication(mContext
                , ApplicationCommonData.DATA_COMMUNICATION_TYPE_USER_WALLET_INFO
                , postData.toString()
                , new DataModule.DataModuleListener<DataItemTypeWalletData>() {
                    @Override
                    public void onResult(int returnCode, DataItemTypeWalletData dataItemTypeWalletData) {
                        // The header and history load proceed only for a success return code with
                        // a non-null wallet. A success code with null data shows the retry view.
                        if (returnCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                            if (dataItemTypeWalletData != null) {
                                // Stored before the history request is built, because
                                // walletBreakDownData reads receiveWalletData.getId() for the
                                // wallet_id field.
                                receiveWalletData = dataItemTypeWalletData;
                                setInnerViewHeaderWalletDuriPay(receiveWalletData);

                                /*
                                 * 지갑 상세 내역보기 - 검색
                                 */
                                walletBreakDownData(LOAD_DATA_TYPE_RELOAD);
                            } else {
                                ((MainApplication)mContext).progressOFF(getActivity());
                                // Shown together with turning the progress overlay off, since no
                                // history request follows in this case.
                                fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // Maps each failure code to an error view. A server failure shows its
                        // message with a retry button, and the BACK code shows the back variant.
                        // Packet and sign-in failures first reset the stored user info and then
                        // show the sign-in prompt, so the next refresh treats the user as signed
                        // out. Network failures and errors show the generic network message.
                        if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                            fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMsg);
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                            fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, errorMsg);
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                            ((MainApplication)mContext).getUserInfoData().init();

                            // Clearing user info first also makes the next onFragmentSelected show
                            // the sign-in view, because the stored user id is then empty.
                            fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                            ((MainApplication)mContext).getUserInfoData().init();

                            fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                            fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                            fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                        }

                        ((MainApplication)mContext).progressOFF(getActivity());
                    }
                });
    }

    /**
     * 지갑 상세 내역보기 - 검색
     */
    private void walletBreakDownData(int loadDataType) {
        // Only a reload shows the progress overlay and resets paging; a load-more request keeps
        // the current pagingNumber, so it asks for the next page.
        if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
            ((MainApplication)mContext).progressON(getActivity());

            // Resetting here means that even a reload after several pages asks for page 1, and its
            // result then replaces the whole list.
            pagingNumber = 1;
            isLastPage = false;
        }

        ((MainApplication)mContext).getAppCodeData().getWallet();

        // The body holds wallet_id, an optional filter field and page, all written as quoted
        // strings, and is built from receiveWalletData, selectFilterPosition and pagingNumber
        // only.
        StringBuilder requestBodyJson = new StringBuilder();
        requestBodyJson.append("{");

        requestBodyJson.append("\"wallet_id\":");
        requestBodyJson.append("\"");
        requestBodyJson.append(receiveWalletData.getId());
        requestBodyJson.append("\"");
        requestBodyJson.append(",");

        /*
         * 지갑 상세 내역보기 - 검색
         *      1) 검색 타입 정보
         *          0 : 전체내역
         *          1 : 입금내역
         *          2 : 출금내역
         *          3 : 구매내역
         *          4 : 판매내역
         */
        if (selectFilterPosition != 0) {
            // 입금/출금내역은 type, 구매/판매내역은 reason 으로 조회
            if (selectFilterPosition <= 2) {
                // Positions 1 and 2 are sent unchanged as type, so deposit history sends
                // "type":"1" and withdrawal history sends "type":"2".
                requestBodyJson.append("\"type\":");
                requestBodyJson.append("\"");
                requestBodyJson.append(selectFilterPosition);
                requestBodyJson.append("\"");
                requestBodyJson.append(",");
            } else {
                // Positions 3 and 4 are shifted down by two and sent as reason. For example,
                // purchase history (3) sends "reason":"1" and sale history (4) sends "reason":"2".
                requestBodyJson.append("\"reason\":");
                requestBodyJson.append("\"");
                requestBodyJson.append((selectFilterPosition - 2));
                requestBodyJson.append("\"");
                requestBodyJson.append(",");
            }
        }

        // page comes last and carries no trailing comma, so whichever optional field came before
        // it leaves the body well-formed. Example: {"wallet_id":"<id>","type":"1","page":"1"}.
        requestBodyJson.append("\"page\":");
        requestBodyJson.append("\"");
        requestBodyJson.append(pagingNumber);
        requestBodyJson.append("\"");

        requestBodyJson.append("}");

        // The callback turns the progress overlay off for both load types, and loadDataType is
        // read from the enclosing call to decide between replacing and appending rows.
        DataModule.getInstance().dataCommunication(mContext
                , ApplicationCommonData.DATA_COMMUNICATION_TYPE_WALLET_BREAKDOWN
                , requestBodyJson.toString()
                , new DataModule.DataModuleListener<List<DataItemTypeWalletBreakDownData>>() {
                    @Override
                    public void onResult(int returnCode, List<DataItemTypeWalletBreakDownData> dataItemTypeWalletBreakDownDataList) {
                        ((MainApplication)mContext).progressOFF(getActivity());

                        // Only the success code updates the list and clears the error view; any
                        // other code passed to onResult leaves the list and the error view as they
                        // were.
                        if (returnCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                            if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
                                setRecyclerViewHolderList(dataItemTypeWalletBreakDownDataList, ApplicationCommonData.RECYCLER_VIEW_HOLDER_WALLET_DURI_PAY_TYPE);
                            } else if (loadDataType == LOAD_DATA_TYPE_MORE) {
                                addRecyclerViewHolderList(dataItemTypeWalletBreakDownDataList, ApplicationCommonData.RECYCLER_VIEW_HOLDER_WALLET_DURI_PAY_TYPE);
                            }

                            // The NONE type hides the error view, so the list shows after a
                            // successful load, including one that returned no rows.
                            fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        ((MainApplication)mContext).progressOFF(getActivity());

                        // Uses the same failure mapping as loadData, except that there is no BACK
                        // branch, so that code leaves the error view unchanged here.
                        if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                            fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMsg);
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                            ((MainApplication)mContext).getUserInfoData().init();

                            fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                            ((MainApplication)mContext).getUserInfoData().init();

                            fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                            fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                            fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                        }
                    }
                });
    }

    private void setInnerViewHeaderWalletDuriPay(DataItemTypeWalletData receiveWalletData) {
        // The currency label comes from the wallet's currency code, localized to the app's current
        // language, and is reused for all three amount lines.
        String currentLanguage = ((MainApplication)mContext).getCurrentLanguage();
        String currencyTypeName = ((MainApplication)mContext).getAppCodeData().getWallet().getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, receiveWalletData.getCurrencyCode(), currentLanguage);

        // 1) 현재 화폐가치
        innerViewHeaderWalletDuriPay.setCurrentCurrencyAmount(currencyTypeName, receiveWalletData.getAmount());

        // 2) 현재 거래중금액
        //      ※ 에스크로 거래중금액 과 입금중금액을 모두 합한 금액을 '거래중금액' 으로 합니다.
        //  1. 에스크로 거래중금액
        innerViewHeaderWalletDuriPay.setEscrowAmountInfo(currencyTypeName, receiveWalletData.getEscrow());
        //  2. 입금중금액
        innerViewHeaderWalletDuriPay.setDepositAmountInfo(currencyTypeName, receiveWalletData.getDeposit());
        //  3. 거래중금액
        double currentTradingAmount = receiveWalletData.getEscrow() + receiveWalletData.getDeposit();
        // The trading amount is the sum of escrow and pending deposit; for example, escrow 1000
        // and deposit 500 show as 1500.
        innerViewHeaderWalletDuriPay.setCurrentTradingAmount(currentTradingAmount);
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once, because loading progress is shown by the
        // application's progress overlay instead.
        swipeLayout.setRefreshing(false);

        // A signed-out user is sent to the sign-in selector with the DEFAULT return type, so a
        // successful sign-in comes back through onActivityResult and calls onRefresh.
        if (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            loadData();
        }
    }

    /**
     * Signin Page 로 이동
     *
     * @param signinSelectorType SigninSelectorActivity 선택 형태
     */
    private void goSigninSelectorActivity(int signinSelectorType) {
        // The selector type is handed to the sign-in screen and returned to onActivityResult,
        // which uses it to resume the action the user started.
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(signinSelectorType);

        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        // The "SigninSelectorData" key must match the one the sign-in activity reads; the result
        // comes back under "SigninSelectorDataReturn".
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /**
     * AccountWithdrawalActivity Activity 로 이동
     */
    private void goWalletWithdrawalActivity() {
        // Signed-out users go to sign-in with the WITHDRAWAL return type, so that after a
        // successful sign-in, onActivityResult calls this method again.
        if (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_WALLET_WITHDRAWAL);
        } else {
            // Without loaded wallet data there is nothing to check, so the user gets a data error
            // toast and the wallet is fetched again.
            if (receiveWalletData != null) {
                WalletCodeData walletCodeData = ((MainApplication)mContext).getAppCodeData().getWallet();

                // Withdrawal opens only for a wallet whose currency code equals the one looked up
                // for "KRW"; any other wallet gets a service-unavailable toast.
                if (receiveWalletData.getCurrencyCode() == walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW")) {
                    // The KRW code is looked up twice and passed as both currency arguments.
                    AccountWithdrawalIntentData accountWithdrawalIntentData = new AccountWithdrawalIntentData(ApplicationCommonData.ACCOUNT_WITHDRAWAL_TYPE_WALLET_DURI_PAY
                            , walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW")
                            , walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW"));

                    Intent intent = new Intent(mContext, AccountWithdrawalActivity.class);
                    intent.putExtra("AccountWithdrawalData", accountWithdrawalIntentData);
                    startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_WITHDRAWAL_ACTIVITY);
                } else {
                    // KRW 지갑이 아니면 출금 서비스 불가 안내
                    Toast.makeText(mContext, getString(R.string.common_error_withdrawal_service_title), Toast.LENGTH_LONG).show();
                }
            } else {
                // 지갑 정보 없음 - 안내 후 다시 조회
                Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();

                // Repeat Data Loading
                onRefresh();
            }
        }
    }

    /**
     * AccountDepositActivity Activity 로 이동
     */
    private void goWalletDepositActivity() {
        // Same gate as the withdrawal flow: sign-in with the DEPOSIT return type, a required
        // wallet record and a KRW currency check, and then the deposit screen opens.
        if (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_WALLET_DEPOSIT);
        } else {
            if (receiveWalletData != null) {
                WalletCodeData walletCodeData = ((MainApplication)mContext).getAppCodeData().getWallet();

                if (receiveWalletData.getCurrencyCode() == walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW")) {
                    AccountDepositIntentData accountDepositIntentData = new AccountDepositIntentData(ApplicationCommonData.ACCOUNT_DEPOSIT_TYPE_WALLET_DURI_PAY
                            , walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW")
                            , walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW"));

                    Intent intent = new Intent(mContext, AccountDepositActivity.class);
                    intent.putExtra("AccountDepositData", accountDepositIntentData);
                    startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_ACTIVITY);
                } else {
                    // KRW 지갑이 아니면 입금 서비스 불가 안내
                    Toast.makeText(mContext, getString(R.string.common_error_deposit_service_title), Toast.LENGTH_LONG).show();
                }
            } else {
                // 지갑 정보 없음 - 안내 후 다시 조회
                Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();

                // Repeat Data Loading
                onRefresh();
            }
        }
    }

    private void goAccountActivity() {
        // A signed-out user goes to sign-in with the DEPOSIT return type, so after signing in,
        // onActivityResult continues into the deposit flow, not this account screen.
        if (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_WALLET_DEPOSIT);
        } else {
            // The intent data value and the request code are fixed numbers; onActivityResult has
            // no branch for this request code.
            CertAccountViewIntentData certAccountViewIntentData = new CertAccountViewIntentData(7413);

            Intent intent = new Intent(mContext, CertAccountViewActivity.class);
            intent.putExtra("CertAccountViewData", certAccountViewIntentData);
            startActivityForResult(intent, 6330);
        }
    }

    @Override
    public void onClickErrorViewButton(CommonErrorView view, View itemView, String tag) {
        // Double Click 방지
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            // A tap that comes within MIN_CLICK_INTERVAL of the last recorded one is dropped. The
            // timestamp is kept on the application object, not on this fragment.
            return;
        }

        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The retry, back and sign-in buttons all call onRefresh. For a signed-out user that call
        // opens the sign-in selector; otherwise it reloads the wallet.
        if (tag.equals("ERROR_RETRY_BUTTON")) {
            onRefresh();
        } else if (tag.equals("ERROR_BACK_BUTTON")) {
            onRefresh();
        } else if (tag.equals("ERROR_SIGNIN_BUTTON")) {
            onRefresh();
        }
    }

    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, Object object, int viewPosition) {
        // Only history rows open the detail screen; taps on the header or the no-data row pass
        // other objects and are ignored.
        if (object != null) {
            if (object instanceof DataItemTypeWalletBreakDownData) {
                DataItemTypeWalletBreakDownData entry = (DataItemTypeWalletBreakDownData)object;
                // 지갑 상세 내역보기
                WalletHistoryIntentData detailIntentData = new WalletHistoryIntentData(ApplicationCommonData.WALLET_HISTORY_TYPE_WALLET_DURI_PAY
                        , entry.getCurrencyCode()
                        , entry.getBalance()
                        , entry.getAmount()
                        , entry.getReason()
                        , entry.getNote()
                        , MMUtil.dateToString(entry.getPostedDate(), mContext.getString(R.string.common_date_format_yyyymmddhhmmss))
                        , entry.getFee());
                // The posted date is turned into a string with the app's common date-time format
                // before it is passed, so the detail screen receives display-ready text.
                Intent intent = new Intent(mContext, WalletHistoryActivity.class);
                intent.putExtra("WalletHistoryData", detailIntentData);
                startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WALLET_HISTORY_ACTIVITY);
            }
        }
    }

    /**
     * Called by the adapter as the list scrolls. A page is requested only while isLastPage is
     * false and the adapter's paging number is above 1, so the first page always comes from a
     * reload. The method returns true in every case.
     */
    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, int loadDataPagingNumber) {
        // Page 가 2 이상일때만 추가 로딩
        if (!isLastPage && loadDataPagingNumber > 1) {
            // Log Message
            MMUtil.log("WalletDuriPayFragment : onLoadMore - " + loadDataPagingNumber);

            // Repeat Data Loading
            walletBreakDownData(LOAD_DATA_TYPE_MORE);
        }

        return true;
    }

    @Override
    public void onWalletBreakDownBottomSheet(WalletBreakDownBottomSheet walletBreakDownBottomSheet, int searchTypeInfo, int searchPeriodInfo) {
        // The two values are stored and a full refresh follows, which fetches the wallet and page
        // 1 of history again.
        this.searchTypeInfo = searchTypeInfo;
        this.searchPeriodInfo = searchPeriodInfo;

        // Data Loading
        onRefresh();
    }

    @Override
    public void onClickInnerViewHeaderButton(InnerViewHeaderWalletDuriPay innerViewHeader, View itemView, String tag) {
        // Withdrawal and deposit share the sign-in and KRW checks with the floating menu actions;
        // SEARCH opens the five-row history filter sheet.
        if (tag.equals("WITHDRAWAL_BUTTON")) {
            // 출금버튼
            goWalletWithdrawalActivity();
        } else if (tag.equals("DEPOSIT_BUTTON")) {
            // 입금버튼
            goWalletDepositActivity();
        } else if (tag.equals("SEARCH_BUTTON")) {
            MMUtil.e_log("SEARCH_BUTTON");
            // Row order matches selectFilterPosition 0 to 4 (all, deposit, withdrawal, purchase,
            // sale), and the current position is marked with the selected radio icon.
            List<SheetSelectionItem> items = new ArrayList<>();
            items.add(new SheetSelectionItem("1", "전체내역", selectFilterPosition == 0
                    ? R.mipmap.ic_radio_selected
                    : R.mipmap.ic_radio_unselected));
            items.add(new SheetSelectionItem("2", "입금내역",  selectFilterPosition == 1
                    ? R.mipmap.ic_radio_selected
                    : R.mipmap.ic_radio_unselected));
            items.add(new SheetSelectionItem("3", "출금내역",  selectFilterPosition == 2
                    ? R.mipmap.ic_radio_selected
                    : R.mipmap.ic_radio_unselected));
            items.add(new SheetSelectionItem("3", "구매내역",  selectFilterPosition == 3
                    ? R.mipmap.ic_radio_selected
                    : R.mipmap.ic_radio_unselected));
            items.add(new SheetSelectionItem("3", "판매내역",  selectFilterPosition == 4
                    ? R.mipmap.ic_radio_selected
                    : R.mipmap.ic_radio_unselected));

            // The sheet opens on the current position, has its search box turned off and is shown
            // with the child fragment manager.
            sheetSelection = new SheetSelection.Builder(getActivity())
                    .title("내역보기")
                    .items(items)
                    .showDraggedIndicator(true)
                    .searchEnabled(false)  // 검색기능
                    .selectedPosition(selectFilterPosition)
                    .theme(R.style.Theme_Custom_SheetSelection)
                    .onItemClickListener((item, integer) -> {
                            // The clicked row index becomes the new filter, and it takes effect in
                            // the request body that walletBreakDownData builds next.
                            selectFilterPosition = integer;
                            // With a known wallet id only the history is reloaded from page 1;
                            // otherwise a full refresh fetches the wallet first, because the
                            // history request needs its id.
                            if (receiveWalletData != null && receiveWalletData.getId() != null) {
                                walletBreakDownData(LOAD_DATA_TYPE_RELOAD);
                            } else {
                                onRefresh();
                            }

                            if (innerViewHeader != null) {
                                // * 검색타입 정보
                                //   10001 : 입출금통합
                                //   10011 : 입금
                                //   10021 : 출금
                                //   10031 : 구매
                                //   10041 : 판매

                                int type = ApplicationCommonData.WALLET_SEARCH_TYPE_TOTAL;

                                // Converts the sheet position into the header's search type
                                // constant; default shares case 0, so any out-of-range position
                                // shows as the combined type.
                                switch (selectFilterPosition) {
                                    // 전체내역
                                    default:
                                    case 0:
                                        // 입출금 통합
                                        type = ApplicationCommonData.WALLET_SEARCH_TYPE_TOTAL;
                                        break;
                                    // 입금내역
                                    case 1:
                                        // 입금내역
                                        type = ApplicationCommonData.WALLET_SEARCH_TYPE_DEPOSIT;
                                        break;
                                    // 출금내역
                                    case 2:
                                        // 출금내역
                                        type = ApplicationCommonData.WALLET_SEARCH_TYPE_WITHDRAWAL;
                                        break;
                                    // 구매내역
                                    case 3:
                                        // 구매내역
                                        type = ApplicationCommonData.WALLET_SEARCH_TYPE_BUY;
                                        break;
                                    case 4:
                                        // 판매내역
                                        type = ApplicationCommonData.WALLET_SEARCH_TYPE_SELL;
                                        break;
                                }
                                // The header label changes right away, while the list updates only
                                // when the reload callback arrives.
                                innerViewHeader.setSearchTypeInfo(type);
                            }
                        // The listener type expects a return value, so null is returned once the
                        // selection has been handled.
                        return null;
                    })
                    .build();

            sheetSelection.show(getChildFragmentManager(), "SheetSelection");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // These fixed request and result code pairs each trigger a refresh when they match; other
        // result codes for them are ignored.
        if (requestCode == 3230) {
            if (resultCode == 3231) {
                onRefresh();
            }
        } else if (requestCode == 3240) {
            if (resultCode == 3241) {
                onRefresh();
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_WITHDRAWAL_ACTIVITY) {
            // Both the RETURN and the NONE result from the withdrawal screen trigger a refresh, so
            // balances reflect any change made there; the deposit branch below does the same.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_WITHDRAWAL_ACTIVITY_RETURN) {
                // Update User Info
                onRefresh();
            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_WITHDRAWAL_ACTIVITY_NONE) {
                // Account Settting View
                onRefresh();
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_ACTIVITY_RETURN) {
                // Update User Info
                onRefresh();
            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_ACTIVITY_NONE) {
                // Account Settting View
                onRefresh();
            }
        }

        // This is a separate if, not part of the chain above, and it resumes the action that sent
        // the user to sign-in.
        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                // The returned data carries the selector type that was sent out. DEFAULT
                // refreshes, and DEPOSIT or WITHDRAWAL reopen that flow, which rechecks sign-in
                // and the wallet before starting an activity.
                SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData)data.getSerializableExtra("SigninSelectorDataReturn");

                if (signinSelectorIntentData != null) {
                    if (signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                        // Repeat Data Loading
                        onRefresh();
                    } else if (signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_WALLET_DEPOSIT){
                        goWalletDepositActivity();
                    } else if (signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_WALLET_WITHDRAWAL) {
                        goWalletWithdrawalActivity();
                    }
                }
            }
        }
    }
}
