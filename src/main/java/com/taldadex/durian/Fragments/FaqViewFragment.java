/*
 * Shows a paged list of FAQ entries for one category in a RecyclerView, with a header view whose
 * menu cells switch category, an error view with retry and back buttons, and pull-to-refresh.
 * Nothing loads until the first onFragmentSelected, which calls onRefresh. onRefresh calls
 * loadData with the reload type, and loadData sends the current category and page to DataModule.
 * Its callback either replaces the rows through setRecyclerViewHolderList or appends them through
 * addRecyclerViewHolderList, and both advance pagingNumber. The adapter then calls onLoadMore to
 * fetch further pages until an empty page sets isLastPage. Tapping an entry opens a web view, and
 * a matching result from it triggers a reload.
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
import com.taldadex.durian.Activities.IntentData.FaqViewIntentData;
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
import com.taldadex.durian.Components.ComponentMenuView;
import com.taldadex.durian.Components.MenuCell.GenericMenuCell;
import com.taldadex.durian.Components.MenuCell.MenuCellButtonType2Item;
import com.taldadex.durian.Data.AppCode.AppCodeDataItem;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeFaqData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerFaqViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.InnerView.GenericInnerView;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderFaqView;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for four sources: error-view buttons, the swipe gesture, header menu and
 * banner clicks, and the adapter's row-click and load-more callbacks. That is why the adapter,
 * header and error view are all handed this instance.
 */
public class FaqViewFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener, SwipeRefreshLayout.OnRefreshListener, InnerViewHeaderFaqView.InnerViewHeaderFaqViewListener, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener {
    /**
     * Cached so that onCreateView returns the same hierarchy when the view is recreated;
     * onActivityCreated looks up every child view from it.
     */
    private View mainView;

    ////////////////////////////////////////////////////////////////////////
    /// Listener
    ////////////////////////////////////////////////////////////////////////
    public interface FaqViewFragmentListener extends GenericFragmentListener {
        /**
         * Called only from the error view's back button, with the FAQ-view return request code.
         */
        void onGoBack(FaqViewFragment fragment, int requestCode);
    }
    /**
     * Stays null unless newInstance received a listener; in that case the back button does
     * nothing.
     */
    private FaqViewFragmentListener faqViewFragmentListener = null;


    private CustomSwipeToRefresh swipeLayout;
    private CommonErrorView fragment_faq_view_error_view;

    /**
     * loadData and its callback compare against these two values to decide between replacing the
     * list with page 1 and appending the next page.
     */
    private static final int LOAD_DATA_TYPE_RELOAD = 10011;
    private static final int LOAD_DATA_TYPE_MORE = 10021;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView fragment_faq_view_container;

    /**
     * Holds the next page to request. It starts at 1, is reset to 1 on every reload, and is
     * incremented after each non-empty page. Example: a reload requests page 1 and leaves 2, then
     * a load-more requests 2 and leaves 3.
     */
    private int pagingNumber = 1;
    /**
     * Category code sent with every request. It is taken from the first FAQ app-code entry in
     * onActivityCreated and replaced by menu cell clicks; it stays 0 when no categories exist.
     */
    private int queryCategory;

    /**
     * Set once a page comes back empty; while it is true, onLoadMore sends no further requests.
     */
    private boolean isLastPage = false;
    private FaqViewIntentData faqViewIntentData;
    private InnerViewHeaderFaqView innerViewHeaderFaqView;


    /**
     * Assigns the fields directly rather than through an arguments Bundle, so these values exist
     * only on this instance.
     */
    public static FaqViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, FaqViewIntentData faqViewIntentData, FaqViewFragmentListener faqViewFragmentListener) {
        FaqViewFragment fragment = new FaqViewFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.faqViewIntentData = faqViewIntentData;
        fragment.faqViewFragmentListener = faqViewFragmentListener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mainView == null) {
            // attachToRoot is false because the fragment framework attaches the returned view
            // itself. The application context stored next is later cast to MainApplication.
            mainView = inflater.inflate(R.layout.fragment_faq_view, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The refresh callback is wired here, so swiping reaches onRefresh and reloads page 1.
        swipeLayout = mainView.findViewById(R.id.fragment_faq_view_swipe_container);
        swipeLayout.setOnRefreshListener(this);

        fragment_faq_view_container = mainView.findViewById(R.id.fragment_faq_view_container);
        linearLayoutManager = new LinearLayoutManager(mContext);
        fragment_faq_view_container.setLayoutManager(linearLayoutManager);
        // The item count changes with every page and reset, so the size is not declared fixed.
        fragment_faq_view_container.setHasFixedSize(false);

        // The header receives this fragment as its listener, so category menu clicks arrive in
        // onClickMenuCell. The footer slot gets the NONE type and no view.
        innerViewHeaderFaqView = new InnerViewHeaderFaqView(mContext, this);
        InnerRecyclerViewHolderData headerData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerViewHeaderFaqView);
        InnerRecyclerViewHolderData footerData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);
        // Passing this as the adapter listener routes row taps to onClickRecyclerViewHolder and
        // end-of-list events to onLoadMore.
        FragmentRecyclerFaqViewAdapter fragmentRecyclerFaqViewAdapter = new FragmentRecyclerFaqViewAdapter(mContext, headerData, footerData, this);
        fragment_faq_view_container.setAdapter(fragmentRecyclerFaqViewAdapter);


        fragment_faq_view_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_faq_view_error_view);
        // Keeps 112 units of bottom padding inside the error view.
        fragment_faq_view_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_faq_view_error_view.setCommonErrorViewListener(this);
        fragment_faq_view_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // The error view starts in the READY state until the first load finishes or fails.
        fragment_faq_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        // The category list comes from the application's app-code data, and its first entry
        // becomes the default query category and the header's selected menu.
        List<AppCodeDataItem> faqCategoryAppCodeList = ((MainApplication)mContext).getAppCodeData().getFaq().getCategory();
        if(faqCategoryAppCodeList != null && faqCategoryAppCodeList.size() > 0) {
            queryCategory = faqCategoryAppCodeList.get(0).getCode();
            innerViewHeaderFaqView.setMenuViewCategoryType(queryCategory);
        } else {
            // With no categories there is nothing to query, so the error view switches to BACK
            // mode, whose button leads to onGoBack.
            fragment_faq_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, null);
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
        MMUtil.log("FaqViewFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log("FaqViewFragment - onFragmentSelected()");
        // Forwards the selection to the adapter before notifying the individual holders.
        if(fragment_faq_view_container.getAdapter() != null) {
            GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter = (GenericFragmentRecyclerViewAdapter) fragment_faq_view_container.getAdapter();
            genericFragmentRecyclerViewAdapter.onFragmentSelected();
        }

        // Positions whose view holder is not currently laid out return null from
        // findViewHolderForAdapterPosition and are skipped, so only bound holders are notified.
        for (int i = 0; i < fragment_faq_view_container.getAdapter().getItemCount(); i++) {
            GenericViewHolder genericViewHolder = (GenericViewHolder) fragment_faq_view_container.findViewHolderForAdapterPosition(i);
            if (genericViewHolder != null) {
                genericViewHolder.onSelectedViewHolder();
            }
        }


        // isInitLoadedContents comes from GenericFragment; the first selection triggers the
        // initial reload, and later selections keep the list as it is.
        if(isInitLoadedContents == false) {
            isInitLoadedContents = true;
            onRefresh();
        }
    }

    @Override
    public void onFragmentDeselected() {
        if(fragment_faq_view_container.getAdapter() != null) {
            GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter = (GenericFragmentRecyclerViewAdapter) fragment_faq_view_container.getAdapter();
            genericFragmentRecyclerViewAdapter.onFragmentDeselected();
        }

        for (int i = 0; i < fragment_faq_view_container.getAdapter().getItemCount(); i++) {
            GenericViewHolder genericViewHolder = (GenericViewHolder) fragment_faq_view_container.findViewHolderForAdapterPosition(i);
            if (genericViewHolder != null) {
                genericViewHolder.onDeselectedViewHolder();
            }
        }
    }

    @Override
    public void onFragmentEvent(int eventCode) {
    }

    /**
     * Replaces all adapter rows with one page. Null entries and non-FAQ entries are skipped, but a
     * page containing any entries still advances pagingNumber. Example: page 1 with 10 FAQ items
     * gives 10 rows and pagingNumber 2. An empty page instead shows a single NO_DATA row, resets
     * pagingNumber to 1 and marks the last page, which stops load-more.
     */
    public void setRecyclerViewHolderList(List<?> recyclerViewHolderInnerDataList, int viewType) {
        int childViewItemSize = recyclerViewHolderInnerDataList.size();
        if(childViewItemSize > 0) {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<>();

            for (int j = 0; j < childViewItemSize; j++) {
                Object rowItem = recyclerViewHolderInnerDataList.get(j);

                if (rowItem != null) {
                    if(rowItem instanceof DataItemTypeFaqData) {
                        recyclerViewAdapterItemList.add(RecyclerViewAdapterItem.create((DataItemTypeFaqData) rowItem, viewType));
                    }
                }
            }

            GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter = (GenericFragmentRecyclerViewAdapter) fragment_faq_view_container.getAdapter();
            genericFragmentRecyclerViewAdapter.resetAll(recyclerViewAdapterItemList);
            pagingNumber++;
            isLastPage = false;
        } else {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<>();
            recyclerViewAdapterItemList.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));
            GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter = (GenericFragmentRecyclerViewAdapter) fragment_faq_view_container.getAdapter();
            genericFragmentRecyclerViewAdapter.resetAll(recyclerViewAdapterItemList);
            pagingNumber = 1;
            isLastPage = true;
        }
    }

    /**
     * Appends one page to the existing rows, using the same filtering as
     * setRecyclerViewHolderList. An empty page only marks the last page and leaves the shown rows
     * and pagingNumber untouched.
     */
    public void addRecyclerViewHolderList(List<?> recyclerViewHolderInnerDataList, int viewType) {
        int childViewItemSize = recyclerViewHolderInnerDataList.size();
        if(childViewItemSize > 0) {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<>();

            for (int j = 0; j < childViewItemSize; j++) {
                Object rowItem = recyclerViewHolderInnerDataList.get(j);

                if (rowItem != null) {
                    if(rowItem instanceof DataItemTypeFaqData) {
                        recyclerViewAdapterItemList.add(RecyclerViewAdapterItem.create((DataItemTypeFaqData) rowItem, viewType));
                    }
                }
            }

            GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter = (GenericFragmentRecyclerViewAdapter) fragment_faq_view_container.getAdapter();
            genericFragmentRecyclerViewAdapter.addAll(recyclerViewAdapterItemList);
            pagingNumber++;
            isLastPage = false;
        } else {
            isLastPage = true;
        }
    }

    /**
     * Used on a category change before reloading, so rows from the previous category are not shown
     * while the new page loads.
     */
    public void removeAllRecyclerViewHolderList() {
        GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter = (GenericFragmentRecyclerViewAdapter) fragment_faq_view_container.getAdapter();
        genericFragmentRecyclerViewAdapter.clear();
    }

    /**
     * A reload shows the progress indicator and resets paging before the request is built. A
     * load-more keeps the current pagingNumber.
     */
    private void loadData(final int loadDataType) {
        if(loadDataType == LOAD_DATA_TYPE_RELOAD) {
            ((MainApplication) mContext).progressON(getActivity());
            pagingNumber = 1;
            isLastPage = false;
        }

        // The category and page are copied at call time, so the request uses the values current
        // when loadData was called.
        final int catetory = queryCategory;
        final int page = pagingNumber;




        // The request body is a JSON string with both values quoted as strings. Example: category
        // 3 and page 2 give {"category":"3","page":"2"}. The listener is typed to receive a list
        // of FAQ data items.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_FAQ_LIST, "{\"category\":\"" + catetory + "\",\"page\":\"" + page + "\"}", new DataModule.DataModuleListener<List<DataItemTypeFaqData>>() {
            @Override
            public void onResult(int resultCode, List<DataItemTypeFaqData> data) {
                ((MainApplication) mContext).progressOFF(getActivity());
                // The progress indicator is hidden for both load types before the result is
                // examined; results with any other code change neither the list nor the error
                // view.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    // The loadDataType captured by this callback decides whether the page replaces
                    // or extends the list.
                    if(loadDataType == LOAD_DATA_TYPE_RELOAD) {
                        setRecyclerViewHolderList(data, ApplicationCommonData.RECYCLER_VIEW_HOLDER_FAQ_TYPE);
                    } else if(loadDataType == LOAD_DATA_TYPE_MORE) {
                        addRecyclerViewHolderList(data, ApplicationCommonData.RECYCLER_VIEW_HOLDER_FAQ_TYPE);
                    }
                    // Clears any retry or READY overlay once data has arrived.
                    fragment_faq_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                }
            }

            @Override
            public void onFailure(int resultCode, String message) {
                ((MainApplication) mContext).progressOFF(getActivity());
                // Each of the four listed codes shows the RETRY state. Response failures display
                // the server message; general failures and errors display the generic network
                // string. Any other code leaves the error view as it was.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_faq_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, message);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    fragment_faq_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, message);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_faq_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_faq_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }


    /**
     * Packs the select type into the intent extra named SigninSelectorData. The result returns to
     * this fragment under the sign-in selector request code.
     */
    private void goSigninSelectorActivity(int activitySelectType) {
        SigninSelectorIntentData signinSelectorData = new SigninSelectorIntentData(activitySelectType);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }


    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once; the application-level progress indicator shown in
        // loadData covers the load instead.
        swipeLayout.setRefreshing(false);
        loadData(LOAD_DATA_TYPE_RELOAD);
    }

    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View mainView, String buttonType) {
        // The last-click time is kept in MainApplication. A tap within MIN_CLICK_INTERVAL of the
        // previously recorded click is ignored, including clicks recorded by other screens that
        // share the value.
        if(SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The retry button and the sign-in button both just reload page 1 of the current category.
        if(buttonType.equals("ERROR_RETRY_BUTTON")) {
            onRefresh();
        } else if(buttonType.equals("ERROR_BACK_BUTTON")) {
            if(faqViewFragmentListener != null) {
                faqViewFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_FAQ_VIEW_ACTIVITY_RETURN);
            }
        } else if(buttonType.equals("ERROR_SIGNIN_BUTTON")) {
            onRefresh();
        }
    }



    /**
     * Only FAQ data rows react to a tap. Their id is appended to the FAQ web address and opened
     * with the web-view request code, which onActivityResult checks for reloading.
     */
    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder genericViewHolder, Object recyclerViewHolderObject, int position) {
        if(recyclerViewHolderObject != null) {
            if(recyclerViewHolderObject instanceof DataItemTypeFaqData) {
                String id = ((DataItemTypeFaqData)recyclerViewHolderObject).getId();
                WebViewIntentData webViewData = new WebViewIntentData(ApplicationCommonData.WEB_VIEW_TYPE_FAQ_VIEW, "https://service.example/faq/" + id);
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("WebViewData", webViewData);
                startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);
            }
        }
    }

    /**
     * Requests the next page only while more pages may exist and the reported position is above 1.
     * It returns true in every case.
     */
    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder genericViewHolder, int position) {
        if(isLastPage == false) {
            if(position > 1) {
                loadData(LOAD_DATA_TYPE_MORE);
            }
        }
        return true;
    }



    @Override
    public void onClickComponentAdvertisementBannerView(GenericInnerView genericInnerView, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem) {
        // A banner tap is only logged with its advertisement id.
        MMUtil.log("onClickComponentAdvertisementBannerView : " + advertisementInfoItem.getAdvertisementId());
    }

    /**
     * Selecting the category already shown does nothing.
     */
    @Override
    public void onClickMenuCell(GenericInnerView innerView, ComponentMenuView menuView, GenericMenuCell menuCell, MenuCellButtonType2Item menuCellButtonType2Item) {
        // Before the first load, only queryCategory changes, so the first onFragmentSelected loads
        // the chosen category. Afterwards the rows are cleared and page 1 of the new category is
        // requested.
        if(queryCategory != menuCellButtonType2Item.getMenuCellButtonCode()) {
            queryCategory = menuCellButtonType2Item.getMenuCellButtonCode();
            if(isInitLoadedContents == true) {
                removeAllRecyclerViewHolderList();
                onRefresh();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reload when the web view reports a finished action
        if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY && resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY_RETURN) {
            // Both the request code and the web view's return code must match; any other activity
            // result is ignored.
            onRefresh();
        }
    }


}
