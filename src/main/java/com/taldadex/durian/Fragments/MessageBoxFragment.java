/*
 * Shows a paged list of the signed-in user's push messages, grouped by calendar day, under a
 * header view, with an error view that covers the list on failure or when sign-in is needed. The
 * first time the screen is selected, onRefresh either opens the sign-in screen or requests page 1.
 * The adapter's load-more callback requests later pages. Each page goes through
 * setRecyclerViewHolderList (replace) or addRecyclerViewHolderList (append), which share
 * pagingNumber, isLastPage and lastMessageBoxData so day grouping carries across pages.
 * onActivityCreated must run before the selection and load methods, because they use the recycler
 * and error view it sets up.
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

import com.taldadex.durian.Activities.IntentData.MessageBoxIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.TransactionStatementIntentData;
import com.taldadex.durian.Activities.MainActivity;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.TransactionStatementActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.Advertisement.AdvertisementInfoItem;
import com.taldadex.durian.Components.ComponentAdvertisementBannerView;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeMessageBoxData;
import com.taldadex.durian.DataModule.DataItemTypePushMessageBoxData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerMessageBoxAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.InnerView.GenericInnerView;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderMessageBox;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for its own error view, its recycler adapter and the header inner view, so
 * button taps, item taps, load-more requests and banner taps all come back here.
 */
public class MessageBoxFragment extends GenericFragment
        implements CommonErrorView.CommonErrorViewListener,
        GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener,
        InnerViewHeaderMessageBox.InnerViewHeaderMessageBoxListener {
    /**
     * The host implements this to be told when the error view's back button is pressed; the second
     * argument carries a request-code constant.
     */
    public interface MessageBoxFragmentListener extends GenericFragmentListener {
        void onGoBack(MessageBoxFragment fragment, int transitionType);
    }

    /**
     * Root view inflated once and reused on later onCreateView calls, so the views found in
     * onActivityCreated stay valid for the fragment's lifetime.
     */
    private View mainView;
    private InnerViewHeaderMessageBox innerViewHeaderMessageBox;
    private RecyclerView fragment_message_box_container;
    private LinearLayoutManager linearLayoutManager;
    private CommonErrorView fragment_message_box_error_view;

    private MessageBoxIntentData messageBoxIntentData;
    private MessageBoxFragmentListener messageBoxFragmentListener = null;

    /**
     * These tags choose between replacing the list and appending to it; only RELOAD shows the
     * progress indicator and resets paging state.
     */
    private static final int LOAD_DATA_TYPE_RELOAD = 10011;
    private static final int LOAD_DATA_TYPE_MORE = 10021;
    /**
     * Next page number to request. It starts at 1, goes back to 1 on reload or an empty first
     * page, and goes up by one after each non-empty page.
     */
    private int pagingNumber = 1;
    /**
     * Set once a page comes back empty; onLoadMore requests nothing while it is true.
     */
    private boolean isLastPage = false;

    /**
     * The last message handled by the list builders, compared by calendar day with the next one.
     * It persists across pages and is cleared on reload and when the first page is empty.
     */
    private DataItemTypePushMessageBoxData lastMessageBoxData = null;

    public MessageBoxFragment() {}

    /**
     * Values are assigned directly on the new instance before it is attached; the listener may be
     * null, and it is checked before use.
     */
    public static MessageBoxFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, MessageBoxIntentData _messageBoxIntentData, MessageBoxFragmentListener listener) {
        MessageBoxFragment fragment = new MessageBoxFragment();

        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.messageBoxIntentData = _messageBoxIntentData;
        fragment.messageBoxFragmentListener = listener;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflate runs only on the first call, so a recreated view hierarchy reuses the same
        // root.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_message_box, container, false);

            // The application context is kept, and later casts of mContext to MainApplication
            // depend on it being that application class.
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These lookups depend on mainView having been inflated in onCreateView.
        fragment_message_box_container = mainView.findViewById(R.id.fragment_message_box_container);

        linearLayoutManager = new LinearLayoutManager(mContext);
        // With a reversed layout, adapter position 0 is laid out at the far end and each later
        // position is drawn before it. A row appended after a run of items therefore appears above
        // them.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);

        fragment_message_box_container.setLayoutManager(linearLayoutManager);
        fragment_message_box_container.setHasFixedSize(false);

        InnerViewHeaderMessageBox _innerViewHeader = new InnerViewHeaderMessageBox(mContext, this);
        innerViewHeaderMessageBox = _innerViewHeader;
        // The header row wraps the message-box header inner view; the fragment also keeps its own
        // reference to that view.
        InnerRecyclerViewHolderData innerViewHeaderData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, _innerViewHeader);

        // The footer uses the NONE holder type with no view, so no footer content is supplied.
        InnerRecyclerViewHolderData innerViewFooterData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);

        // The adapter reports item taps and load-more requests back through this fragment's
        // listener methods.
        FragmentRecyclerMessageBoxAdapter recyclerAdapter = new FragmentRecyclerMessageBoxAdapter(mContext, innerViewHeaderData, innerViewFooterData, this);
        fragment_message_box_container.setAdapter(recyclerAdapter);

        fragment_message_box_error_view = mainView.findViewById(R.id.fragment_message_box_error_view);
        // Only the bottom edge is padded, by 112; the other three sides get 0.
        fragment_message_box_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_message_box_error_view.setCommonErrorViewListener(this);
        fragment_message_box_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // The error view starts in the READY state and keeps it until the first load switches it
        // to NONE, RETRY or SIGNIN.
        fragment_message_box_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only logs; nothing here consumes or changes back navigation.
     */
    @Override
    public void onBackPressed() {
        MMUtil.log("MessageBoxFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log("MessageBoxFragment - onFragmentSelected()");

        // The adapter is notified first, then each view holder that currently exists.
        if (fragment_message_box_container.getAdapter() != null) {
            GenericFragmentRecyclerViewAdapter adapter = (GenericFragmentRecyclerViewAdapter) fragment_message_box_container.getAdapter();
            adapter.onFragmentSelected();
        }

        // findViewHolderForAdapterPosition returns null for positions that have no laid-out
        // holder, so only holders that are currently attached get the selection call.
        for(int i = 0; i < fragment_message_box_container.getAdapter().getItemCount(); i ++) {
            GenericViewHolder holder = (GenericViewHolder) fragment_message_box_container.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                holder.onSelectedViewHolder();
            }
        }

        // The first selection starts the initial load through onRefresh. Later selections only
        // check whether the stored user id is now empty.
        if ( ! isInitLoadedContents) {
            isInitLoadedContents = true;
            onRefresh();
        } else {
            //로컬 데이터값 강제 초기화에 따른 초기화 페이지 노출
            MainApplication mainApplication = (MainApplication) mContext;
            // The id is trimmed first, so an id made only of whitespace also counts as signed out.
            if(mainApplication.getUserInfoData().getUserId().trim().equals("")) {
                fragment_message_box_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
            }
        }
    }

    @Override
    public void onFragmentDeselected() {
        // Mirrors onFragmentSelected: the adapter is told first, then each attached holder.
        if (fragment_message_box_container.getAdapter() != null) {
            GenericFragmentRecyclerViewAdapter adapter = (GenericFragmentRecyclerViewAdapter) fragment_message_box_container.getAdapter();
            adapter.onFragmentDeselected();
        }

        for(int i = 0; i < fragment_message_box_container.getAdapter().getItemCount(); i ++) {
            GenericViewHolder holder = (GenericViewHolder) fragment_message_box_container.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                holder.onDeselectedViewHolder();
            }
        }
    }

    @Override
    public void onFragmentEvent(int actionType) {

    }

    /**
     * Builds the whole list from a first page and replaces the adapter contents. Entries that are
     * null or not DataItemTypePushMessageBoxData are skipped.
     */
    public void setRecyclerViewHolderList(List<?> _list, int listType) {
        int listSize = _list.size();

        if(listSize > 0) {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItems = new ArrayList<>();

            for (int i = 0; i < listSize; i++) {
                Object object = _list.get(i);
                if(object != null && object instanceof DataItemTypePushMessageBoxData) {
                    DataItemTypePushMessageBoxData itemData = (DataItemTypePushMessageBoxData) object;

                    // Each item after the first is compared by day with the previous one. Trace
                    // for a page [A day1, B day1, C day2]: A adds row A and becomes last; B is on
                    // the same day and adds row B; C is on a new day, so a date-type row built
                    // from B is added and C becomes last, with no row of its own in this pass.
                    if (lastMessageBoxData != null) {
                        // Both dates are formatted to year-month-day, so the time of day is
                        // ignored when comparing.
                        String preItemDate = MMUtil.dateToString(lastMessageBoxData.getReg_date(), "yyyy-MM-dd");
                        String itemDate = MMUtil.dateToString(itemData.getReg_date(), "yyyy-MM-dd");

                        if (itemDate.equals(preItemDate)) {
                            recyclerViewAdapterItems.add(RecyclerViewAdapterItem.create(itemData, listType));
                        } else {
                            recyclerViewAdapterItems.add(RecyclerViewAdapterItem.create(lastMessageBoxData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_PUSH_MESSAGE_BOX_DATE_TYPE));
                        }
                        lastMessageBoxData = itemData;
                    } else {
                        lastMessageBoxData = itemData;
                        recyclerViewAdapterItems.add(RecyclerViewAdapterItem.create(itemData, listType));
                    }
                }
            }

            GenericFragmentRecyclerViewAdapter adapter = (GenericFragmentRecyclerViewAdapter) fragment_message_box_container.getAdapter();
            // resetAll swaps in the new list in one step rather than appending.
            adapter.resetAll(recyclerViewAdapterItems);

            // After a non-empty first page, pagingNumber goes from 1 to 2, so the next load-more
            // asks for page 2.
            pagingNumber += 1;
            isLastPage = false;
        } else {
            // An empty first page shows a single NO_DATA row, marks paging finished and clears the
            // day-grouping state.
            List<RecyclerViewAdapterItem> recyclerViewAdapterItems = new ArrayList<>();
            recyclerViewAdapterItems.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));

            GenericFragmentRecyclerViewAdapter adapter = (GenericFragmentRecyclerViewAdapter) fragment_message_box_container.getAdapter();
            adapter.resetAll(recyclerViewAdapterItems);

            pagingNumber = 1;
            isLastPage = true;
            lastMessageBoxData = null;
        }
    }

    /**
     * Same day-grouping walk as setRecyclerViewHolderList, but it continues from the
     * lastMessageBoxData left by the previous page and appends to the adapter instead of
     * replacing.
     */
    public void addRecyclerViewHolderList(List<?> list, int listType) {
        int listSize = list.size();

        if(listSize > 0) {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItems = new ArrayList<>();

            // Null entries and entries that are not DataItemTypePushMessageBoxData are skipped
            // without a row.
            for(int i=0; i<listSize; i++) {
                Object data = list.get(i);
                if(data != null) {
                    if(data instanceof DataItemTypePushMessageBoxData) {
                        DataItemTypePushMessageBoxData itemData = (DataItemTypePushMessageBoxData) data;
                        MMUtil.e_log("lastMessageBoxData :: " + lastMessageBoxData);

                        // Because lastMessageBoxData survives between pages, a day that spans two
                        // pages is compared with the last item of the earlier page.
                        if(lastMessageBoxData != null) {
                            String preItemDate = MMUtil.dateToString(lastMessageBoxData.getReg_date(), "yyyy-MM-dd");
                            String itemDate = MMUtil.dateToString(itemData.getReg_date(), "yyyy-MM-dd");

                            MMUtil.e_log("preItemDate :: " + preItemDate);
                            MMUtil.e_log("itemDate :: " + itemDate);

                            if(itemDate.equals(preItemDate)) {
                                recyclerViewAdapterItems.add(RecyclerViewAdapterItem.create(itemData, listType));
                            } else {
                                recyclerViewAdapterItems.add(RecyclerViewAdapterItem.create(lastMessageBoxData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_PUSH_MESSAGE_BOX_DATE_TYPE));
                            }

                            lastMessageBoxData = itemData;
                        } else {
                            lastMessageBoxData = itemData;
                            recyclerViewAdapterItems.add(RecyclerViewAdapterItem.create(itemData, listType));
                        }
                    }
                }
            }

            MMUtil.e_log("recyclerViewAdapterItems :: " + recyclerViewAdapterItems.size());

            GenericFragmentRecyclerViewAdapter recyclerViewAdapter = (GenericFragmentRecyclerViewAdapter) fragment_message_box_container.getAdapter();
            recyclerViewAdapter.addAll(recyclerViewAdapterItems);

            // Each non-empty page moves the paging cursor forward by one; for example, page 3
            // arriving sets pagingNumber to 4.
            pagingNumber += 1;
            isLastPage = false;
        } else {
            // An empty page ends paging. If any item was seen, one more date-type row built from
            // that last item is appended.
            isLastPage = true;

            if(lastMessageBoxData != null) {
                List<RecyclerViewAdapterItem> recyclerViewAdapterItems = new ArrayList<>();
                recyclerViewAdapterItems.add(RecyclerViewAdapterItem.create(lastMessageBoxData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_PUSH_MESSAGE_BOX_DATE_TYPE));

                GenericFragmentRecyclerViewAdapter recyclerViewAdapter = (GenericFragmentRecyclerViewAdapter) fragment_message_box_container.getAdapter();
                recyclerViewAdapter.addAll(recyclerViewAdapterItems);
            }
        }
    }

    /**
     * Removes every row, including anything built by the list builders; paging fields are left as
     * they are.
     */
    public void removeAllRecyclerViewHolderList() {
        GenericFragmentRecyclerViewAdapter adapter = (GenericFragmentRecyclerViewAdapter) fragment_message_box_container.getAdapter();
        adapter.clear();
    }

    /**
     * Requests one page of push messages. The listener's callbacks decide whether the result
     * replaces or extends the list.
     */
    private void loadPushData(int loadDataType) {
        MMUtil.e_log("loadPushData :: "+loadDataType);
        MMUtil.e_log("loadPushData pagingNumber :: "+pagingNumber);

        // Reload shows progress and resets paging state before the request body is built, so the
        // request always asks for page 1.
        if(loadDataType == LOAD_DATA_TYPE_RELOAD) {
            MainApplication mainApplication = (MainApplication) mContext;
            mainApplication.progressON(getActivity());

            pagingNumber = 1;
            isLastPage = false;
            lastMessageBoxData = null;
        }

        // The body sends the page number as a JSON string, for example {"page":"3"}.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PUSH_MESSAGE_BOX_LIST, "{\"page\":\"" + pagingNumber + "\"}", new DataModule.DataModuleListener<List<DataItemTypePushMessageBoxData>>() {
            @Override
            public void onResult(int code, List<DataItemTypePushMessageBoxData> mainResultData) {
                MainApplication mainApplication = (MainApplication) mContext;
                mainApplication.progressOFF(getActivity());

                // Only the success code updates the list; any other code passed to onResult just
                // hides progress.
                if (code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    MMUtil.e_log("resultData :: " + mainResultData.size());

                    // The captured loadDataType decides between replacing the list (reload) and
                    // appending to it (more).
                    if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
                        setRecyclerViewHolderList(mainResultData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_PUSH_MESSAGE_BOX_DATA_TYPE);
                    } else if (loadDataType == LOAD_DATA_TYPE_MORE) {
                        addRecyclerViewHolderList(mainResultData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_PUSH_MESSAGE_BOX_DATA_TYPE);
                    }
                    // The error view is hidden after any successful load, including an empty one
                    // that shows the NO_DATA row.
                    fragment_message_box_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                MainApplication mainApplication = (MainApplication) mContext;
                mainApplication.progressOFF(getActivity());

                if (code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_message_box_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMsg);
                } else if (code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    // Packet and sign-in failures both reset the stored user info before showing
                    // the sign-in state, whose button then runs onRefresh.
                    mainApplication.getUserInfoData().init();

                    fragment_message_box_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if ( code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN ) {
                    mainApplication.getUserInfoData().init();

                    fragment_message_box_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if (code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    // Generic failure and error codes show a retry state with the app's network
                    // error string instead of the server message.
                    fragment_message_box_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                } else if (code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_message_box_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }

    /**
     * Same flow as loadPushData, but it uses the message-box list request type. Results still pass
     * through the same list builders with the push-message row type, which keep only
     * DataItemTypePushMessageBoxData entries.
     */
    private void loadData(int loadDataType) {
        if(loadDataType == LOAD_DATA_TYPE_RELOAD) {
            MainApplication mainApplication = (MainApplication) mContext;
            mainApplication.progressON(getActivity());

            pagingNumber = 1;
            isLastPage = false;
            lastMessageBoxData = null;
        }

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MESSAGE_BOX_LIST, "{\"page\":\"" + pagingNumber + "\"}", new DataModule.DataModuleListener<List<DataItemTypeMessageBoxData>>() {
            @Override
            public void onResult(int code, List<DataItemTypeMessageBoxData> mainResultData) {
                MainApplication mainApplication = (MainApplication) mContext;
                mainApplication.progressOFF(getActivity());

                if (code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
                        setRecyclerViewHolderList(mainResultData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_PUSH_MESSAGE_BOX_DATA_TYPE);
                    } else if (loadDataType == LOAD_DATA_TYPE_MORE) {
                        addRecyclerViewHolderList(mainResultData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_PUSH_MESSAGE_BOX_DATA_TYPE);
                    }
                    fragment_message_box_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                MainApplication mainApplication = (MainApplication) mContext;
                mainApplication.progressOFF(getActivity());

                if (code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_message_box_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMsg);
                } else if (code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    mainApplication.getUserInfoData().init();
                    fragment_message_box_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if ( code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN ) {
                    mainApplication.getUserInfoData().init();

                    fragment_message_box_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if (code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_message_box_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                } else if (code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_message_box_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }

    /**
     * Opens sign-in with the given return type. The result is handled in onActivityResult under
     * the sign-in request code.
     */
    private void goSigninSelectorActivity(int transitionType) {
        SigninSelectorIntentData data = new SigninSelectorIntentData(transitionType);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        // The extra key must match the one the sign-in screen reads.
        intent.putExtra("SigninSelectorData", data);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /**
     * Checks sign-in again before opening the statement, because the stored user id can be reset
     * by a failed load.
     */
    private void goTransactionStatementActivity(String targetId) {
        MainApplication mainApplication = (MainApplication) mContext;

        if (mainApplication.getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            // The statement screen is told it was opened from the message box and which target id
            // to show.
            TransactionStatementIntentData transactionStatementIntentData = new TransactionStatementIntentData(ApplicationCommonData.TRANSACTION_STATEMENT_TYPE_MESSAGE_BOX, targetId);
            Intent intent = new Intent(mContext, TransactionStatementActivity.class);
            intent.putExtra("TransactionStatementData", transactionStatementIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY);
        }
    }

    /**
     * Shared entry point for the first load, retry and sign-in buttons, and returning from other
     * screens. A trimmed, empty user id opens sign-in; otherwise page 1 is reloaded.
     */
    public void onRefresh() {
        MainApplication mainApplication = (MainApplication) mContext;
        if (mainApplication.getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            loadPushData(LOAD_DATA_TYPE_RELOAD);
        }
    }

    /**
     Common Error View Listener
     */
    @Override
    public void onClickErrorViewButton(CommonErrorView errorView, View button, String type) {
        // Uses elapsed time since boot, so changes to the wall clock cannot affect the interval
        // check.
        long curClickTime = SystemClock.elapsedRealtime();

        MainApplication mainApplication = (MainApplication) mContext;
        // The last click time is stored on the application object, so a tap on another screen
        // inside the interval also blocks this one. For example, taps at 5000 and 5200 ms are
        // ignored if MIN_CLICK_INTERVAL is above 200.
        if ( ( curClickTime - mainApplication.getLastClickTime() ) < ApplicationCommonData.MIN_CLICK_INTERVAL ) {
            return;
        }

        // The time is recorded only for taps that pass the check, so ignored taps do not extend
        // the blocking window.
        mainApplication.setLastClickTime(curClickTime);

        // Button types arrive as plain strings; retry and sign-in both end in onRefresh.
        if(type.equals("ERROR_RETRY_BUTTON")) {
            onRefresh();
        } else if(type.equals("ERROR_BACK_BUTTON")) {
            if(messageBoxFragmentListener != null) {
                // The request-code constant is passed as the transition type to the host.
                messageBoxFragmentListener.onGoBack(MessageBoxFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_MESSAGE_BOX_ACTIVITY_RETURN);
            }
        } else if (type.equals("ERROR_SIGNIN_BUTTON")) {
            onRefresh();
        }
    }

    /**
     RecyclerViewAdapterListener
     */
    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder genericViewHolder, Object object, int actionType) {
        MMUtil.e_log("onClickRecyclerViewHolder :: "+actionType);

        // Only push-message items with a non-zero action are handled; action 1 and action 2 take
        // different paths.
        if(object != null && object instanceof DataItemTypePushMessageBoxData && actionType != 0) {
            if (actionType == 1) {
                DataItemTypeMessageBoxData messageBoxData = (DataItemTypeMessageBoxData) object;
                MainApplication mainApplication = (MainApplication) mContext;

                // Action 1 opens the transaction statement only when getUi() equals the app code
                // registered under MESSAGE_BOX_UI for TRANSACTION-DETAIL, passing getAnyId() as
                // the target.
                if(messageBoxData.getUi() == mainApplication.getAppCodeData().getMessageBox().getCode(ApplicationCommonData.MESSAGE_BOX_UI, "TRANSACTION-DETAIL")) {
                    goTransactionStatementActivity(messageBoxData.getAnyId());
                }
            } else if (actionType == 2) {
                DataItemTypePushMessageBoxData messageBoxData = (DataItemTypePushMessageBoxData) object;
                MMUtil.e_log("onClick :: " + messageBoxData.getLinkType());
                MMUtil.e_log("onClick :: " + messageBoxData.getLinkValue());

                // Action 2 needs a non-zero link type and a non-null, non-empty link value;
                // otherwise the tap does nothing.
                if (messageBoxData.getLinkType() != 0 && messageBoxData.getLinkValue() != null) {
                    // The link type is passed on as its decimal string, which is what the "4"
                    // comparison below checks.
                    String linkType = String.valueOf(messageBoxData.getLinkType());
                    String linkValue = messageBoxData.getLinkValue();
                    if (linkValue.length() != 0) {
                        // Hand the link over to the main activity; type "4" also closes this screen
                        MainActivity.getInstance().setFcmIntent(linkType, linkValue);
                        if (linkType.equals("4")) {
                            getActivity().finish();
                        }
                    }
                }
            }
        }
    }

    /**
     * Called by the adapter when more rows are wanted. It does nothing once isLastPage is set or
     * when the adapter's page number is 1 or less.
     */
    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder genericViewHolder, int loadPageNumber) {
        if ( ! isLastPage ) {
            if ( loadPageNumber > 1 ) {
                MainApplication mainApplication = (MainApplication) mContext;
                // A signed-out user is sent to sign-in instead of loading the next page.
                if (mainApplication.getUserInfoData().getUserId().trim().equals("")) {
                    goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
                } else {
                    loadPushData(LOAD_DATA_TYPE_MORE);
                }
            }
        }

        // Returns true on every path, whether or not a request was made.
        return true;
    }

    /**
     InnerView Header Listener
     */
    @Override
    public void onClickComponentAdvertisementBannerView(GenericInnerView innerView, ComponentAdvertisementBannerView componentView, AdvertisementBannerViewPagerLoopAdapter viewPagerLoopAdapter, AdvertisementBannerView bannerView, AdvertisementInfoItem infoItem) {
        // Banner taps are only logged; no navigation happens here.
        MMUtil.log("onClickComponentAdvertisementBannerView : " + infoItem.getAdvertisementId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A return from the statement screen with its return code reloads the list from page 1.
        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY_RETURN) {
                onRefresh();
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                // The sign-in screen's result is read from this extra; only the default return
                // type triggers a reload.
                SigninSelectorIntentData resultData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");
                if(resultData != null) {
                    if(resultData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                        onRefresh();
                    }
                }
            }
        }
    }
}
