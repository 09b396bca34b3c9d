/*
 * Shows a paged, pull-to-refresh list of withdrawal records, where each row can open its history
 * screen or cancel its request. Setup happens in onActivityCreated, and the first
 * onFragmentSelected triggers onRefresh, which either sends the user to sign-in or reloads page
 * one through loadData. Replies from DataModule either replace the adapter contents
 * (setRecyclerViewHolderList) or append to them (addRecyclerViewHolderList). Those calls update
 * the shared pagingNumber and isLastPage fields, which onLoadMore reads to decide whether to fetch
 * the next page. Failures are shown through CommonErrorView, whose buttons route back into
 * onRefresh or the parent's onGoBack.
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
import com.taldadex.durian.Activities.AccountWithdrawalHistoryActivity;
import com.taldadex.durian.Activities.IntentData.AccountWithdrawalHistoryIntentData;
import com.taldadex.durian.Activities.IntentData.AccountWithdrawalViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.Advertisement.AdvertisementInfoItem;
import com.taldadex.durian.Components.ComponentAdvertisementBannerView;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeAccountWithdrawalData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerAccountWithdrawalViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.InnerView.GenericInnerView;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderAccountWithdrawalView;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for the error view, the swipe gesture, the header inner view and the
 * recycler adapter, so every user action comes back into this class.
 */
public class AccountWithdrawalViewFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener,
        SwipeRefreshLayout.OnRefreshListener,
        InnerViewHeaderAccountWithdrawalView.InnerViewHeaderAccountWithdrawalViewListener,
        GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener {

    // Basic Data
    private View mainView;

    // UI
    private CommonErrorView fragment_account_withdrawal_view_error_view;
    private CustomSwipeToRefresh swipeLayout;
    /**
     * The list is built in onActivityCreated; the select, deselect and list-update methods cast
     * its adapter to GenericFragmentRecyclerViewAdapter.
     */
    private RecyclerView fragment_account_withdrawal_view_container;
    private LinearLayoutManager linearLayoutManager;

    // Inner View
    private InnerViewHeaderAccountWithdrawalView innerViewHeaderAccountWithdrawalView;

    // LOAD 계정 매입정산
    private int pagingNumber = 1;
    /**
     * Tells loadData whether the reply should replace the list and reset paging (RELOAD) or be
     * appended to it (MORE).
     */
    private static final int LOAD_DATA_TYPE_RELOAD = 10011;
    private static final int LOAD_DATA_TYPE_MORE = 10021;
    /**
     * Set once a reply comes back empty; onLoadMore stops requesting pages until a reload clears
     * it again.
     */
    private boolean isLastPage = false;

    // Data
    private AccountWithdrawalViewIntentData accountWithdrawalViewIntentData;

    // Listener
    private AccountWithdrawalViewFragmentListener accountWithdrawalViewFragmentListener = null;
    /**
     * The host implements this to handle the error view's back button; the fragment passes itself
     * and a request code.
     */
    public interface AccountWithdrawalViewFragmentListener extends GenericFragmentListener {
        public void onGoBack(AccountWithdrawalViewFragment fragment, int requestCode);
    }

    // 생성자
    public AccountWithdrawalViewFragment() {

    }

    // 인스턴스 생성
    public static AccountWithdrawalViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, AccountWithdrawalViewIntentData accountWithdrawalViewIntentData, AccountWithdrawalViewFragmentListener accountWithdrawalViewFragmentListener) {
        // The intent data and listener are stored directly in fields; the listener may be null,
        // and onClickErrorViewButton checks for that before using it.
        AccountWithdrawalViewFragment f = new AccountWithdrawalViewFragment();
        f.fragmentViewItem = fragmentViewItem;
        f.isFirstView = isFirstView;
        f.accountWithdrawalViewIntentData = accountWithdrawalViewIntentData;
        f.accountWithdrawalViewFragmentListener = accountWithdrawalViewFragmentListener;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Basic
        if(mainView == null) {
            // The inflated view is cached, so if onCreateView runs again it returns the same view
            // with its existing children rather than inflating a new one.
            mainView = inflater.inflate(R.layout.fragment_account_withdrawal_view, container, false);
            // Every later cast of mContext to MainApplication depends on this being the
            // application context.
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // SwipeLayout
        swipeLayout = (CustomSwipeToRefresh) mainView.findViewById(R.id.fragment_account_withdrawal_view_swipe_container);
        // A swipe calls onRefresh, the same entry point used for the first load and for retries.
        swipeLayout.setOnRefreshListener(this);

        // Container
        fragment_account_withdrawal_view_container = (RecyclerView) mainView.findViewById(R.id.fragment_account_withdrawal_view_container);
        linearLayoutManager = new LinearLayoutManager(mContext);
        fragment_account_withdrawal_view_container.setLayoutManager(linearLayoutManager);
        fragment_account_withdrawal_view_container.setHasFixedSize(false);

        // Header
        // Inner View
        innerViewHeaderAccountWithdrawalView = new InnerViewHeaderAccountWithdrawalView(mContext, this);
        // The header row holds the inner view, which reports banner clicks back to this fragment;
        // the second holder is passed with a NONE type and no view.
        InnerRecyclerViewHolderData viewData21 = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerViewHeaderAccountWithdrawalView);
        InnerRecyclerViewHolderData viewData22 = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);

        // Adapter
        FragmentRecyclerAccountWithdrawalViewAdapter fragmentRecyclerAccountWithdrawalViewAdapter = new FragmentRecyclerAccountWithdrawalViewAdapter(mContext, viewData21, viewData22, this);
        // Passing this as the listener sends row clicks to onClickRecyclerViewHolder and
        // scroll-end events to onLoadMore.
        fragment_account_withdrawal_view_container.setAdapter(fragmentRecyclerAccountWithdrawalViewAdapter);

        // CommonErrorView
        fragment_account_withdrawal_view_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_account_withdrawal_view_error_view);
        // Adds 112 to the bottom padding and none to the other sides.
        fragment_account_withdrawal_view_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_account_withdrawal_view_error_view.setCommonErrorViewListener(this);
        fragment_account_withdrawal_view_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // The error view starts in the READY state; loadData later switches it to NONE on success
        // or to RETRY/SIGNIN on failure.
        fragment_account_withdrawal_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);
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
        MMUtil.log("AccountWithdrawalViewFragment - onBackPressed()");
    }

    // Fragment가 보여졌이는 이벤트 호출
    @Override
    public void onFragmentSelected() {
        MMUtil.log("AccountWithdrawalViewFragment - onFragmentSelected()");

        // Passes the visibility change to the adapter first, then to each holder.
        if (fragment_account_withdrawal_view_container.getAdapter() != null) {
            ((GenericFragmentRecyclerViewAdapter) fragment_account_withdrawal_view_container.getAdapter()).onFragmentSelected();
        }

        // findViewHolderForAdapterPosition returns null for positions that are not currently laid
        // out, so only holders on screen get onSelectedViewHolder.
        for (int i = 0; i < fragment_account_withdrawal_view_container.getAdapter().getItemCount(); ++i) {
            GenericViewHolder genericViewHolder = (GenericViewHolder) fragment_account_withdrawal_view_container.findViewHolderForAdapterPosition(i);
            if (genericViewHolder != null) {
                genericViewHolder.onSelectedViewHolder();
            }
        }

        // isInitLoadedContents makes the first selection load the list once; later selections only
        // notify the views and do not fetch again.
        if (isInitLoadedContents == false) {
            isInitLoadedContents = true;
            onRefresh();
        }
    }

    // Fragment가 감춰지는 이벤트 호출
    @Override
    public void onFragmentDeselected() {
        if (fragment_account_withdrawal_view_container.getAdapter() != null) {
            ((GenericFragmentRecyclerViewAdapter) fragment_account_withdrawal_view_container.getAdapter()).onFragmentDeselected();
        }

        // Mirrors the selection loop: only holders currently laid out receive
        // onDeselectedViewHolder.
        for (int i = 0; i < fragment_account_withdrawal_view_container.getAdapter().getItemCount(); ++i) {
            GenericViewHolder genericViewHolder = (GenericViewHolder) fragment_account_withdrawal_view_container.findViewHolderForAdapterPosition(i);
            if (genericViewHolder != null) {
                genericViewHolder.onDeselectedViewHolder();
            }
        }
    }

    @Override
    public void onFragmentEvent(int type) {

    }

    // ##########################################################
    // ### RecyclerView Function
    // ##########################################################
    public void setRecyclerViewHolderList(List<?> dataList, int viewType) {
        // Handles a reload reply: a non-empty list replaces everything, and an empty list shows a
        // single no-data row.
        if (dataList.size() > 0) {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<>();
            for (int i = 0; i < dataList.size(); ++i) {
                if ((dataList.get(i) != null) && (dataList.get(i) instanceof DataItemTypeAccountWithdrawalData)) {
                    RecyclerViewAdapterItem item = RecyclerViewAdapterItem.create((DataItemTypeAccountWithdrawalData) dataList.get(i), viewType);
                    recyclerViewAdapterItemList.add(item);
                }
            }

            GenericFragmentRecyclerViewAdapter recyclerAdapter = (GenericFragmentRecyclerViewAdapter) fragment_account_withdrawal_view_container.getAdapter();
            // Only non-null DataItemTypeAccountWithdrawalData entries were kept, so a reply of
            // nulls still counts as non-empty and resets the list to zero rows.
            recyclerAdapter.resetAll(recyclerViewAdapterItemList);

            // LOAD 계정 매입정산
            pagingNumber++;
            // pagingNumber points at the next page to request. A reload sets it to 1 and sends
            // page 1; on success it becomes 2, so the next onLoadMore asks for page 2.
            isLastPage = false;
        } else {
            // 데이터가 없으면 하단 빈 영역 아이템(21)만 표시
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<>();
            // With no records the list shows a single RECYCLER_VIEW_HOLDER_NO_DATA row with no
            // data attached.
            RecyclerViewAdapterItem recyclerViewAdapterItem = RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA);
            recyclerViewAdapterItemList.add(recyclerViewAdapterItem);

            GenericFragmentRecyclerViewAdapter recyclerAdapter = (GenericFragmentRecyclerViewAdapter) fragment_account_withdrawal_view_container.getAdapter();
            recyclerAdapter.resetAll(recyclerViewAdapterItemList);

            // LOAD 계정 매입정산
            pagingNumber = 1;
            // An empty first page marks the end, so scrolling cannot request page 2 until the next
            // reload.
            isLastPage = true;
        }
    }

    public void addRecyclerViewHolderList(List<?> dataList, int viewType) {
        // Handles a load-more reply: rows are appended and the page counter moves forward. For
        // example, after pages 1 and 2 have loaded, pagingNumber is 3.
        if (dataList.size() > 0) {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<>();
            for (int i = 0; i < dataList.size(); ++i) {
                if ((dataList.get(i) != null) && (dataList.get(i) instanceof DataItemTypeAccountWithdrawalData)) {
                    RecyclerViewAdapterItem item = RecyclerViewAdapterItem.create((DataItemTypeAccountWithdrawalData) dataList.get(i), viewType);
                    recyclerViewAdapterItemList.add(item);
                }
            }

            GenericFragmentRecyclerViewAdapter recyclerAdapter = (GenericFragmentRecyclerViewAdapter) fragment_account_withdrawal_view_container.getAdapter();
            // addAll keeps the rows already loaded, unlike resetAll in the reload path.
            recyclerAdapter.addAll(recyclerViewAdapterItemList);

            // LOAD 계정 매입정산
            pagingNumber++;
            isLastPage = false;
        } else {
            // An empty page leaves pagingNumber where it was and stops further paging.
            isLastPage = true;
        }
    }

    public void removeAllRecyclerViewHolderList() {
        GenericFragmentRecyclerViewAdapter recyclerAdapter = (GenericFragmentRecyclerViewAdapter) fragment_account_withdrawal_view_container.getAdapter();
        // Empties the adapter without the no-data row or any change to the paging fields.
        recyclerAdapter.clear();
    }

    // ##########################################################
    // ### DataModule Function
    // ##########################################################
    @SuppressWarnings("unchecked")
    private void loadData(final int loadDataType) {
        // Only a reload shows the progress overlay and resets paging, so a load-more request
        // starts from the current pagingNumber.
        if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
            ((MainApplication) mContext).progressON(getActivity());

            // LOAD 계정 매입정산
            pagingNumber = 1;
            isLastPage = false;
        }

        // The page number is sent as a JSON string value; for example, a first reload sends
        // {"page":"1"}.
        String paramsJsonData = "{\"page\":\"" + pagingNumber + "\"}";

        // 69201: 매입정산 리스트 조회
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ACCOUNT_WITHDRAWAL_LIST, paramsJsonData, new DataModule.DataModuleListener<List<DataItemTypeAccountWithdrawalData>>() {
            @Override
            public void onResult(int resultType, List<DataItemTypeAccountWithdrawalData> object) {
                ((MainApplication) mContext).progressOFF(getActivity());

                // A result type other than success changes nothing here apart from hiding the
                // progress overlay.
                if (resultType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (object != null) {
                        // loadDataType is captured by the callback, so each reply goes down the
                        // path of the request that sent it.
                        if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
                            // 매입정산 리스트 초기화
                            setRecyclerViewHolderList(object, ApplicationCommonData.RECYCLER_VIEW_HOLDER_ACCOUNT_WITHDRAWAL_TYPE);
                        } else if (loadDataType == LOAD_DATA_TYPE_MORE) {
                            // 매입정산 리스트 추가
                            addRecyclerViewHolderList(object, ApplicationCommonData.RECYCLER_VIEW_HOLDER_ACCOUNT_WITHDRAWAL_TYPE);
                        }

                        // The error view is switched to NONE whenever a non-null list arrives,
                        // even an empty one.
                        fragment_account_withdrawal_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                    } else {
                        // A successful response with no body is treated like a failure and offers
                        // a retry with the generic data message.
                        fragment_account_withdrawal_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_data_message));
                    }
                }
            }

            @Override
            public void onFailure(int method, String result) {
                ((MainApplication) mContext).progressOFF(getActivity());

                // Failures are split by kind: a plain response failure shows the server's text; a
                // packet or sign-in failure first calls init() on the user info object; network
                // failures and errors show the network message.
                if (method == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_account_withdrawal_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, result);
                } else if (method == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();

                    fragment_account_withdrawal_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, result);
                } else if (method == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();

                    // Shows the SIGNIN state without a message; its button comes back through
                    // onClickErrorViewButton and onRefresh.
                    fragment_account_withdrawal_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if (method == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_account_withdrawal_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                } else if (method == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_account_withdrawal_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void accountWithdrawalCancelData(String accountWithdrawalTopId) {
        ((MainApplication) mContext).progressON(getActivity());

        // The record id itself is the request parameter, not a JSON object like the one loadData
        // sends.
        String paramsJsonData = "" + accountWithdrawalTopId;

        // 69251: 매입정산 신청 취소
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ACCOUNT_WITHDRAWAL_CANCEL, paramsJsonData, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int resultType, DataItemTypeBaseData object) {
                ((MainApplication) mContext).progressOFF(getActivity());

                // A completed cancel reloads the whole list from page 1 so the changed record is
                // shown with its current state.
                if (resultType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (object != null) {
                        // Feedback for the cancel uses toasts, so the list stays visible and the
                        // error view is left as it is.
                        Toast.makeText(mContext, getString(R.string.common_account_withdrawal_cancel_complete), Toast.LENGTH_LONG).show();

                        // 목록 새로고침
                        onRefresh();
                    } else {
                        Toast.makeText(mContext, getString(R.string.common_account_withdrawal_cancel_error), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int method, String result) {
                ((MainApplication) mContext).progressOFF(getActivity());

                // A plain response failure shows only the server's text and leaves the list
                // untouched.
                if (method == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, result, Toast.LENGTH_LONG).show();
                } else if (method == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();

                    // After the user info is reset, onRefresh checks the user id again and either
                    // opens sign-in or reloads the list.
                    Toast.makeText(mContext, result, Toast.LENGTH_LONG).show();

                    // 목록 새로고침
                    onRefresh();
                } else if (method == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();

                    Toast.makeText(mContext, result, Toast.LENGTH_LONG).show();

                    // 목록 새로고침
                    onRefresh();
                } else if (method == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    // Network failures and errors both show the same cancel-error toast and do not
                    // reload.
                    Toast.makeText(mContext, getString(R.string.common_account_withdrawal_cancel_error), Toast.LENGTH_LONG).show();
                } else if (method == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, getString(R.string.common_account_withdrawal_cancel_error), Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    // ##########################################################
    // ### Action Function
    // ##########################################################
    private void goAccountWithdrawalHistoryActivity(String accountWithdrawalTopId) {
        // A blank or all-space user id counts as signed out and sends the user to sign-in instead
        // of the history screen.
        String userId = ((MainApplication) mContext).getUserInfoData().getUserId();
        if (userId.trim().equals("") == true) {
            // Signin Selector Activity 시작
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            // Account Withdrawd History Activity 시작
            AccountWithdrawalHistoryIntentData accountHistoryIntentData = new AccountWithdrawalHistoryIntentData(ApplicationCommonData.ACCOUNT_WITHDRAWAL_HISTORY_TYPE_ACCOUNT_WITHDRAWAL_VIEW, accountWithdrawalTopId);
            // The selected record's id travels inside the intent data under the
            // "AccountWithdrawalHistoryData" key.
            Intent intent = new Intent(mContext, AccountWithdrawalHistoryActivity.class);
            intent.putExtra("AccountWithdrawalHistoryData", accountHistoryIntentData);
            // The request code lets onActivityResult reload the list when the history screen
            // returns its RETURN result.
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_WITHDRAWAL_HISTORY_ACTIVITY);
        }
    }


    // [로그인] SigninSelector Activity 시작
    private void goSigninSelectorActivity(int signinLoadDataType) {
        // The selector type passed here is checked again in onActivityResult before the list is
        // reloaded.
        SigninSelectorIntentData signinSelectorData = new SigninSelectorIntentData(signinLoadDataType);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorData);
        // Uses the fragment's startActivityForResult so that the reply reaches this fragment's
        // onActivityResult.
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }


    // ##########################################################
    // ### Event Listener
    // ##########################################################
    // SwipeLayout Event
    @Override
    public void onRefresh() {
        // SwipeRefresh 종료
        swipeLayout.setRefreshing(false);

        // 로그인 확인
        String userId = ((MainApplication) mContext).getUserInfoData().getUserId();
        // Called by the swipe, the first selection, retries, completed cancels and activity
        // results, so every reload goes through this sign-in check.
        if (userId.trim().equals("") == true) {
            // Signin Selector Activity 시작
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            // Data 호출
            loadData(LOAD_DATA_TYPE_RELOAD);
        }
    }

    // Error Button Event
    @SuppressWarnings("unchecked")
    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View errorButton, String errorTag) {
        // The last click time lives on the application object, so the interval applies across
        // screens. A tap arriving within MIN_CLICK_INTERVAL of the last accepted click is dropped
        // without updating the timestamp.
        long lastClickTime = ((MainApplication) mContext).getLastClickTime();
        if (SystemClock.elapsedRealtime() - lastClickTime < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The tag string names the button that was pressed; retry and sign-in both go through
        // onRefresh, which decides whether to reload or open sign-in.
        if (errorTag.equals("ERROR_RETRY_BUTTON") == true) {
            // 목록 새로고침
            onRefresh();
        } else if (errorTag.equals("ERROR_BACK_BUTTON") == true) {
            if (accountWithdrawalViewFragmentListener != null) {
                // Nothing happens here when no listener was given to newInstance.
                accountWithdrawalViewFragmentListener.onGoBack(this, 3361);
            }
        } else if (errorTag.equals("ERROR_SIGNIN_BUTTON") == true) {
            // 목록 새로고침
            onRefresh();
        }
    }

    // RecyclerView Item Click Event
    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder genericViewHolder, Object data, int action) {
        // Rows without a DataItemTypeAccountWithdrawalData payload, such as the no-data row, are
        // ignored.
        if ((data != null) && (data instanceof DataItemTypeAccountWithdrawalData)) {
            DataItemTypeAccountWithdrawalData accountWithdrawalData = (DataItemTypeAccountWithdrawalData) data;

            // Action 0 opens the history screen, action 1 cancels the request, and any other value
            // is ignored.
            if (action == 0) {
                // 히스토리 확인
                goAccountWithdrawalHistoryActivity(accountWithdrawalData.getId());
            } else if (action == 1) {
                // 매입 정산 신청 취소
                String userId = ((MainApplication) mContext).getUserInfoData().getUserId();
                // The sign-in check happens before the cancel request, so a signed-out user never
                // sends it.
                if (userId.trim().equals("") == true) {
                    // Signin Selector Activity 시작
                    goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
                } else {
                    accountWithdrawalCancelData(accountWithdrawalData.getId());
                }
            }
        }
    }

    // RecyclerView Item Load More Event
    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder genericViewHolder, int itemCount) {
        // Paging happens only while isLastPage is false and the adapter reports more than one
        // item.
        if ((isLastPage == false) && (itemCount > 1)) {
            // 로그인 확인
            String userId = ((MainApplication) mContext).getUserInfoData().getUserId();
            if (userId.trim().equals("") == true) {
                // Signin Selector Activity 시작
                goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            } else {
                loadData(LOAD_DATA_TYPE_MORE);
            }

            // Returns true whichever branch runs.
            return true;
        } else {
            return true;
        }
    }

    // ##########################################################
    // ### Inner View - Event Listener
    // ##########################################################
    // Advertisement 클릭 이벤트
    @Override
    public void onClickComponentAdvertisementBannerView(GenericInnerView genericInnerView, ComponentAdvertisementBannerView componentView, AdvertisementBannerViewPagerLoopAdapter adapter, AdvertisementBannerView bannerView, AdvertisementInfoItem bannerInfoItem) {
        // Banner clicks from the header are only logged.
        MMUtil.log("onClickComponentAdvertisementBannerView : " + bannerInfoItem.getAdvertisementId());
    }


    // ##########################################################
    // ### Data Change Function
    // ##########################################################
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 리스트 목록 변경한 경우 onRefresh()

        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_WITHDRAWAL_HISTORY_ACTIVITY) {
            // Only the history screen's RETURN result reloads the list; backing out with any other
            // result leaves it as it is.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_WITHDRAWAL_HISTORY_ACTIVITY_RETURN) {
                // Data 호출
                onRefresh();
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                // The returned selector data must carry the same RETURN_DEFAULT type used when
                // sign-in was started; otherwise no reload happens.
                SigninSelectorIntentData signinSelectorData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");
                if ((signinSelectorData != null) && (signinSelectorData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT)) {
                    // Data 호출
                    onRefresh();
                }
            }
        }
    }
}
