/*
 * Shows a paged list of the signed-in user's account deposits in a RecyclerView, with
 * pull-to-refresh and a shared error view, and lets the user open a deposit's history or cancel
 * it. The first selection of the fragment calls onRefresh. onRefresh either opens the sign-in
 * selector when the stored user id is empty, or calls loadData to fetch page 1 through DataModule.
 * Results come back to callbacks that replace the adapter contents (setRecyclerViewHolderList) or
 * append to them (addRecyclerViewHolderList), while pagingNumber and isLastPage carry paging state
 * between requests. Adapter callbacks trigger further page loads and item actions, and error-view
 * buttons route back into onRefresh or the host listener's onGoBack. onActivityCreated must have
 * run before selection or refresh, since those paths use the views it looks up.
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
import com.taldadex.durian.Activities.AccountDepositHistoryActivity;
import com.taldadex.durian.Activities.IntentData.AccountDepositHistoryIntentData;
import com.taldadex.durian.Activities.IntentData.AccountDepositViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.Advertisement.AdvertisementInfoItem;
import com.taldadex.durian.Components.ComponentAdvertisementBannerView;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeAccountDepositData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerAccountDepositViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.InnerView.GenericInnerView;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderAccountDepositView;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to four sources: the error view's buttons, the swipe layout's refresh gesture, the
 * header inner view, and the recycler adapter's click and load-more callbacks; onActivityCreated
 * registers this fragment with each of them.
 */
public class AccountDepositViewFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener, SwipeRefreshLayout.OnRefreshListener, InnerViewHeaderAccountDepositView.InnerViewHeaderAccountDepositViewListener, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener {
    /**
     * Host callback invoked only from the error view's back button, with popType passed through as
     * given.
     */
    public interface AccountDepositViewFragmentListener extends GenericFragment.GenericFragmentListener {
        void onGoBack(AccountDepositViewFragment fragment, int popType);
    }
    /**
     * Load modes for loadData: RELOAD resets paging to page 1 and replaces the list, while MORE
     * requests the current pagingNumber and appends to it.
     */
    private static final int LOAD_DATA_TYPE_RELOAD = 10011;
    private static final int LOAD_DATA_TYPE_MORE = 10021;

    private View mainView;
    private AccountDepositViewIntentData accountDepositViewIntentData;
    private AccountDepositViewFragmentListener accountDepositViewFragmentListener = null;

    private CustomSwipeToRefresh swipeLayout;
    private CommonErrorView fragment_account_deposit_view_error_view;
    private RecyclerView fragment_account_deposit_view_container;
    private LinearLayoutManager linearLayoutManager;

    private InnerViewHeaderAccountDepositView innerViewHeaderAccountDepositView;

    /**
     * Next page to request: it starts at 1, a reload resets it to 1, and it advances by one after
     * each non-empty page is applied; isLastPage blocks onLoadMore once a page comes back empty.
     */
    private int pagingNumber = 1;
    private boolean isLastPage = false;

    /**
     * Sets the inherited fragmentViewItem and isFirstView, plus the intent data and listener,
     * directly as fields on the new instance rather than through constructor arguments.
     */
    public static AccountDepositViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, AccountDepositViewIntentData accountDepositViewIntentData, AccountDepositViewFragmentListener accountDepositViewFragmentListener) {
        AccountDepositViewFragment fragment = new AccountDepositViewFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.accountDepositViewIntentData = accountDepositViewIntentData;
        fragment.accountDepositViewFragmentListener = accountDepositViewFragmentListener;
        return fragment;
    }

    public AccountDepositViewFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in mainView, so a later call returns the same instance instead
        // of inflating again; mContext is taken once as the application context, which later code
        // casts to MainApplication.
        if(mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_account_deposit_view, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Looks up the views that later methods use directly; onFragmentSelected, the load
        // callbacks and onRefresh all reach these fields.
        swipeLayout = (CustomSwipeToRefresh) mainView.findViewById(R.id.fragment_account_deposit_view_swipe_container);
        swipeLayout.setOnRefreshListener(this);

        fragment_account_deposit_view_container = (RecyclerView) mainView.findViewById(R.id.fragment_account_deposit_view_container);
        linearLayoutManager = new LinearLayoutManager(mContext);
        fragment_account_deposit_view_container.setLayoutManager(linearLayoutManager);
        fragment_account_deposit_view_container.setHasFixedSize(false);

        // The header inner view gets this fragment as its listener and is also kept in a field;
        // the footer slot uses the NONE type with no view.
        InnerViewHeaderAccountDepositView innerView = new InnerViewHeaderAccountDepositView(mContext, this);
        innerViewHeaderAccountDepositView = innerView;
        // header (11) and footer (10) holder data
        InnerRecyclerViewHolderData headerViewHolderData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerView);
        InnerRecyclerViewHolderData footerViewHolderData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);

        // The adapter receives the header, the footer and this fragment as its listener, so its
        // item clicks and load-more triggers come back to onClickRecyclerViewHolder and
        // onLoadMore.
        FragmentRecyclerAccountDepositViewAdapter accountDepositViewAdapter = new FragmentRecyclerAccountDepositViewAdapter(mContext, headerViewHolderData, footerViewHolderData, this);

        fragment_account_deposit_view_container.setAdapter(accountDepositViewAdapter);

        fragment_account_deposit_view_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_account_deposit_view_error_view);
        // Sets bottom padding to 112 and the other sides to 0. The view starts in the READY state;
        // loadData later switches it to NONE when data arrives, or to RETRY or SIGNIN on failure.
        fragment_account_deposit_view_error_view.setViewPadding(new PaddingDataType(0,0,0, 112));
        fragment_account_deposit_view_error_view.setCommonErrorViewListener(this);
        fragment_account_deposit_view_error_view.setViewBackgroundColor(R.color.base_color_type1);
        fragment_account_deposit_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);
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
        MMUtil.log("AccountDepositViewFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log("AccountDepositViewFragment - onFragmentSelected()");
        // Forwards selection first to the adapter, then to each view holder currently bound at an
        // adapter position; positions without an attached holder return null and are skipped.
        if(fragment_account_deposit_view_container.getAdapter() != null) {
            ((GenericFragmentRecyclerViewAdapter)fragment_account_deposit_view_container.getAdapter()).onFragmentSelected();
        }
        for(int i = 0, len = fragment_account_deposit_view_container.getAdapter().getItemCount(); i < len; i++) {
            GenericViewHolder holder = (GenericViewHolder) fragment_account_deposit_view_container.findViewHolderForAdapterPosition(i);
            if (holder != null) holder.onSelectedViewHolder();
        }

        // isInitLoadedContents is inherited. Setting it before onRefresh means only the first
        // selection starts the initial load, and later selections keep the current list.
        if(! isInitLoadedContents) {
            isInitLoadedContents = true;
            onRefresh();
        }
    }

    @Override
    public void onFragmentEvent(int eventType) { }

    @Override
    public void onFragmentDeselected() {
        // Mirrors onFragmentSelected for deselection but starts no load.
        if(fragment_account_deposit_view_container.getAdapter() != null) {
            ((GenericFragmentRecyclerViewAdapter)fragment_account_deposit_view_container.getAdapter()).onFragmentDeselected();
        }
        for(int i = 0, len = fragment_account_deposit_view_container.getAdapter().getItemCount(); i < len; i++) {
            GenericViewHolder holder = (GenericViewHolder) fragment_account_deposit_view_container.findViewHolderForAdapterPosition(i);
            if (holder != null) holder.onDeselectedViewHolder();
        }
    }

    /**
     * Replaces the whole list with one page. Non-null DataItemTypeAccountDepositData entries are
     * wrapped with the given view type and other entries are dropped. Example: a reload of page 1
     * returning 20 items leaves 20 rows in the adapter and pagingNumber at 2. An empty list
     * instead shows a single NO_DATA row and sets pagingNumber back to 1 with isLastPage true, so
     * onLoadMore stops requesting.
     */
    public void setRecyclerViewHolderList(List<?> itemList, int viewType) {
        int len = itemList.size();
        if(len > 0) {
            List<RecyclerViewAdapterItem> itemList2 = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                Object item = itemList.get(i);
                if (item != null && item instanceof DataItemTypeAccountDepositData) {
                    itemList2.add(RecyclerViewAdapterItem.create((DataItemTypeAccountDepositData) item, viewType));
                }
            }
            ((GenericFragmentRecyclerViewAdapter) fragment_account_deposit_view_container.getAdapter()).resetAll(itemList2);

            pagingNumber ++;
            isLastPage = false;
        } else {
            List<RecyclerViewAdapterItem> itemList2 = new ArrayList<>();
            itemList2.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));
            ((GenericFragmentRecyclerViewAdapter) fragment_account_deposit_view_container.getAdapter()).resetAll(itemList2);

            pagingNumber = 1;
            isLastPage = true;
        }
    }

    /**
     * Appends a page for LOAD_DATA_TYPE_MORE. Example: with pagingNumber 2, a non-empty page 2 is
     * added after the existing rows and pagingNumber becomes 3. An empty reply leaves the rows and
     * pagingNumber untouched and only sets isLastPage, which stops further onLoadMore requests
     * until a reload clears it.
     */
    public void addRecyclerViewHolderList(List<?> itemList, int viewType) {
        int len = itemList.size();
        if(len > 0) {
            List<RecyclerViewAdapterItem> itemList2 = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                Object item = itemList.get(i);
                if (item != null && item instanceof DataItemTypeAccountDepositData) {
                    itemList2.add(RecyclerViewAdapterItem.create((DataItemTypeAccountDepositData) item, viewType));
                }
            }
            ((GenericFragmentRecyclerViewAdapter) fragment_account_deposit_view_container.getAdapter()).addAll(itemList2);

            pagingNumber ++;
            isLastPage = false;
        } else {
            isLastPage = true;
        }
    }

    public void removeAllRecyclerViewHolderList() {
        ((GenericFragmentRecyclerViewAdapter) fragment_account_deposit_view_container.getAdapter()).clear();
    }

    /**
     * A reload shows the progress indicator and resets paging before the request body is built, so
     * a reload always asks for page 1. A MORE load shows no indicator and sends the current
     * pagingNumber, for example {"page":"3"} after two pages, with the number written as a JSON
     * string.
     */
    private void loadData(int loadDataType) {
        if(loadDataType == LOAD_DATA_TYPE_RELOAD) {
            ((MainApplication)mContext).progressON(getActivity());
            pagingNumber = 1;
            isLastPage = false;
        }
        // pagingNumber only changes once the result arrives.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ACCOUNT_DEPOSIT_LIST, "{\"page\":\"" + pagingNumber + "\"}", new DataModule.DataModuleListener<List<DataItemTypeAccountDepositData>>() {
            @Override
            public void onResult(int resultCode, List<DataItemTypeAccountDepositData> dataList) {
                ((MainApplication)mContext).progressOFF(getActivity());
                // Only a SUCCESS result code changes the screen; any other code just hides the
                // progress indicator and leaves the list and error view as they were. A null list
                // on success is shown as a RETRY error, while an empty list still goes through the
                // set or add method.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (dataList != null) {
                        if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
                            setRecyclerViewHolderList(dataList, ApplicationCommonData.RECYCLER_VIEW_HOLDER_ACCOUNT_DEPOSIT_TYPE);
                        } else if(loadDataType == LOAD_DATA_TYPE_MORE) {
                            addRecyclerViewHolderList(dataList, ApplicationCommonData.RECYCLER_VIEW_HOLDER_ACCOUNT_DEPOSIT_TYPE);
                        }
                        // Hides the error view after any non-null list, including an empty one
                        // that produced the NO_DATA row.
                        fragment_account_deposit_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                    } else {
                        String errMsg = getString(R.string.common_error_data_message);
                        fragment_account_deposit_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errMsg);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ((MainApplication) mContext).progressOFF(getActivity());
                // Failure codes map to the error view as follows. RESPONSE_FAILURE shows the
                // received message. PACKET calls init on the user info and shows the message.
                // SIGNIN calls init and switches to the sign-in error type without a message.
                // FAILURE and ERROR show the generic network string. Codes not listed only hide
                // the progress indicator.
                if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    String errMsg = errorMessage;
                    fragment_account_deposit_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errMsg);
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    String errMsg = errorMessage;
                    fragment_account_deposit_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errMsg);
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_account_deposit_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    String errMsg = getString(R.string.common_error_netowrk_message);
                    fragment_account_deposit_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errMsg);
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    String errMsg = getString(R.string.common_error_netowrk_message);
                    fragment_account_deposit_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errMsg);
                }

            }
        });
    }

    /**
     * Sends the deposit id as the whole request body of a cancel call. A non-null success result
     * shows a toast and calls onRefresh, so the list is fetched again from page 1. A null result
     * shows the cancel-error toast and keeps the list as it is.
     */
    private void accountDepositCancelData(String id) {
        ((MainApplication)mContext).progressON(getActivity());
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ACCOUNT_DEPOSIT_CANCEL, "" + id, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeBaseData resultData) {
                ((MainApplication)mContext).progressOFF(getActivity());
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (resultData != null) {
                        Toast.makeText(mContext, getString(R.string.common_account_deposit_cancel_complete), Toast.LENGTH_LONG).show();
                        onRefresh();
                    } else {
                        Toast.makeText(mContext, getString(R.string.common_account_deposit_cancel_error), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ((MainApplication) mContext).progressOFF(getActivity());
                // Failures are reported by toast instead of the error view, so the current list
                // stays visible. PACKET and SIGNIN failures call init on the user info and then
                // onRefresh, which opens the sign-in selector or reloads depending on the stored
                // user id.
                if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                    onRefresh();
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                    onRefresh();
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast.makeText(mContext, getString(R.string.common_account_deposit_cancel_error), Toast.LENGTH_LONG).show();
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, getString(R.string.common_account_deposit_cancel_error), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Requires a non-empty user id after trimming, otherwise opens the sign-in selector instead.
     * The history screen is started for a result, so onActivityResult can reload the list when it
     * returns with the matching return code.
     */
    private void goAccountDepositHistoryActivity(String id) {
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            AccountDepositHistoryIntentData accountDepositHistoryIntentData = new AccountDepositHistoryIntentData(ApplicationCommonData.ACCOUNT_DEPOSIT_HISTORY_TYPE_ACCOUNT_DEPOSIT_VIEW, id);
            Intent intent = new Intent(mContext, AccountDepositHistoryActivity.class);
            intent.putExtra("AccountDepositHistoryData", accountDepositHistoryIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_HISTORY_ACTIVITY);
        }
    }

    /**
     * Every path to sign-in in this fragment uses the same request code, and onActivityResult
     * reloads only when the returned data carries SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT.
     */
    private void goSigninSelectorActivity(int signinSelectorType) {
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(signinSelectorType);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    @Override
    public void onRefresh() {
        // The swipe spinner stops at once because loadData shows its own progress indicator for
        // reloads. An empty user id routes to sign-in, so this path sends no request without a
        // user id.
        swipeLayout.setRefreshing(false);
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            loadData(LOAD_DATA_TYPE_RELOAD);
        }
    }

    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View errorView, String buttonTag) {
        // check double click
        long elapsedRealTime = SystemClock.elapsedRealtime();
        // Ignores clicks that come within MIN_CLICK_INTERVAL of the last click time stored on
        // MainApplication.
        if (elapsedRealTime - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) { return; }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The retry and sign-in buttons both go through onRefresh, which itself chooses between
        // the sign-in selector and a reload; the back button reaches the host only when a listener
        // was supplied.
        if(buttonTag.equals("ERROR_RETRY_BUTTON")) {
            onRefresh();
        } else if(buttonTag.equals("ERROR_BACK_BUTTON")) {
            if(accountDepositViewFragmentListener != null) accountDepositViewFragmentListener.onGoBack(this, 3311);
        } else if(buttonTag.equals("ERROR_SIGNIN_BUTTON")) {
            onRefresh();
        }
    }

    @Override
    public void onClickComponentAdvertisementBannerView(GenericInnerView innerView, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementItem) {
        // Header banner clicks are only logged, and no navigation happens here.
        MMUtil.log("onClickComponentAdvertisementBannerView : " + advertisementItem.getAdvertisementId());
    }

    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder genericViewHolder, Object clickObject, int position) {
        // Here position is compared with 0 and 1 to choose the action: 0 opens the deposit's
        // history, and 1 cancels the deposit after the same user id check. Other values and
        // objects that are not deposit items are ignored.
        if(clickObject != null && clickObject instanceof DataItemTypeAccountDepositData) {
            DataItemTypeAccountDepositData accountDepositViewItem = ((DataItemTypeAccountDepositData) clickObject);
            if (position == 0) {
                goAccountDepositHistoryActivity(accountDepositViewItem.getId());
            } else if (position == 1) {
                if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                    goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
                } else {
                    accountDepositCancelData(accountDepositViewItem.getId());
                }
            }
        }
    }

    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder genericViewHolder, int position) {
        // Fetches the next page only while isLastPage is false and the reported position is above
        // 1, so a trigger at position 0 or 1 does nothing. Example: once page 1 has set
        // pagingNumber to 2, a trigger at position 5 requests page 2. The method returns true in
        // every case.
        if(! isLastPage && position > 1) {
            if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            } else {
                loadData(LOAD_DATA_TYPE_MORE);
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads after the history screen returns with its return code, or after the sign-in
        // selector returns data whose type is RETURN_DEFAULT; other request or result codes are
        // ignored.
        if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_HISTORY_ACTIVITY) {
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_HISTORY_ACTIVITY_RETURN) {
                onRefresh();
            }
        } else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");
                if(signinSelectorIntentData != null && signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                    onRefresh();
                }
            }
        }
    }
}
