/*
 * Shows the signed-in user's product comments in a paged RecyclerView, with an advertisement
 * banner header, pull-to-refresh and a shared error view. onActivityCreated wires the views and
 * adapter, then replays the initial selection state. The first selection calls onRefresh, which
 * fetches banners and either opens the sign-in screen or reloads page 1 through loadData. Each
 * reply either replaces the list (setRecyclerViewHolderList) or appends to it
 * (addRecyclerViewHolderList), and both move pagingNumber and isLastPage, which onLoadMore reads
 * to ask for the next page. Failures switch the error view, and its buttons and returning
 * activities lead back to onRefresh.
 */
package com.taldadex.durian.Fragments;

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
import com.taldadex.durian.Activities.IntentData.ProductViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Activities.ProductViewActivity;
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
import com.taldadex.durian.DataModule.DataItemTypeMyProductCommentData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerMyProductCommentAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.InnerView.GenericInnerView;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderMyProductComment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as listener for its error view, swipe layout, header view and list adapter, so every click,
 * refresh and load-more request from those parts arrives in the methods below.
 */
public class MyProductCommentFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener, SwipeRefreshLayout.OnRefreshListener,
        InnerViewHeaderMyProductComment.InnerViewHeaderMyProductCommentListener, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener{
    /**
     * Inflated only once and then reused, so a second onCreateView returns the same view tree with
     * its listeners still attached.
     */
    private View mainView;
    private CustomSwipeToRefresh swipeLayout;
    private CommonErrorView fragment_my_product_comment_error_view;
    private MyProductCommentFragmentListener myProductCommentFragmentListener = null;

    /**
     * The two load modes are only ever compared for equality in loadData and its callbacks.
     */
    private static final int LOAD_DATA_TYPE_RELOAD = 10011;
    private static final int LOAD_DATA_TYPE_MORE = 10021;

    private RecyclerView fragment_my_product_comment_container;
    private LinearLayoutManager linearLayoutManager;
    private InnerViewHeaderMyProductComment innerViewHeaderMyProductComment;

    /**
     * One-based number of the next page to request. Reload resets it to 1, and each non-empty page
     * adds one: reload page 1 gives 2, load-more page 2 gives 3, then an empty page leaves it at
     * 3.
     */
    private int pagingNumber = 1;
    /**
     * Set once a page comes back empty, after which onLoadMore stops asking the server.
     */
    private boolean isLastPage = false;

    public interface MyProductCommentFragmentListener extends GenericFragment.GenericFragmentListener {

    }

    /**
     * The values stored here are read later: isFirstView in onActivityCreated, fragmentViewItem
     * and the listener by the base class.
     */
    public static MyProductCommentFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, MyProductCommentFragmentListener myProductCommentFragmentListener) {
        MyProductCommentFragment fragment = new MyProductCommentFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.myProductCommentFragmentListener = myProductCommentFragmentListener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_my_product_comment, container, false);
            // The application context is kept because the code below keeps casting mContext to
            // MainApplication for user info, progress and click timing.
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Needs mainView from onCreateView, so these lookups only work after the view has been
        // inflated.
        swipeLayout = (CustomSwipeToRefresh) mainView.findViewById(R.id.fragment_my_product_comment_swipe_container);
        swipeLayout.setOnRefreshListener(this);

        fragment_my_product_comment_container = (RecyclerView) mainView.findViewById(R.id.fragment_my_product_comment_container);
        linearLayoutManager = new LinearLayoutManager(mContext);
        fragment_my_product_comment_container.setLayoutManager(linearLayoutManager);
        // The item count changes with every page and every reset, so the size is not declared
        // fixed.
        fragment_my_product_comment_container.setHasFixedSize(false);

        // The header receives this fragment as its listener, and it is kept so advertisementData
        // can push banners into it later.
        innerViewHeaderMyProductComment = new InnerViewHeaderMyProductComment(mContext, this);

        // Header holds the advertisement banner view, footer is empty
        InnerRecyclerViewHolderData headerData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerViewHeaderMyProductComment);
        InnerRecyclerViewHolderData footerData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);
        // Passing this makes the fragment the source of onClickRecyclerViewHolder and onLoadMore.
        FragmentRecyclerMyProductCommentAdapter fragmentRecyclerMyProductCommentAdapter = new FragmentRecyclerMyProductCommentAdapter(mContext, headerData, footerData, this);
        fragment_my_product_comment_container.setAdapter(fragmentRecyclerMyProductCommentAdapter);

        fragment_my_product_comment_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_my_product_comment_error_view);
        fragment_my_product_comment_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_my_product_comment_error_view.setCommonErrorViewListener(this);
        fragment_my_product_comment_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // Starts in the READY state until the first load or sign-in check changes it.
        fragment_my_product_comment_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        // The flag makes the initial dispatch happen only once. Because onFragmentSelected and
        // onFragmentDeselected do nothing until it is true, any earlier calls were dropped, and
        // this replays the state that isFirstView gives.
        if (completeOnActivityCreated == false) {
            completeOnActivityCreated = true;
            if (isFirstView) {
                onFragmentSelected();
            } else {
                onFragmentDeselected();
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
        MMUtil.log("MyProductCommentFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {
        if (completeOnActivityCreated == true) {
            MMUtil.log("MyProductCommentFragment - onFragmentSelected()");
            // Tells the adapter first, then each holder.
            if (fragment_my_product_comment_container.getAdapter() != null) {
                ((GenericFragmentRecyclerViewAdapter) fragment_my_product_comment_container.getAdapter()).onFragmentSelected();
            }
            // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
            // only bound holders get onSelectedViewHolder.
            for (int i = 0; i < fragment_my_product_comment_container.getAdapter().getItemCount(); i++) {
                GenericViewHolder gvh = (GenericViewHolder) fragment_my_product_comment_container.findViewHolderForAdapterPosition(i);
                if (gvh != null) {
                    gvh.onSelectedViewHolder();
                }
            }
            // Only the first selection loads content. Later selections just check whether the user
            // id is now blank and, if so, show the sign-in error view without clearing the list.
            if (isInitLoadedContents == false) {
                isInitLoadedContents = true;
                onRefresh();
            } else {
                if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                    fragment_my_product_comment_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                }
            }
        }
    }

    @Override
    public void onFragmentDeselected() {
        if (completeOnActivityCreated == true) {
            if (fragment_my_product_comment_container.getAdapter() != null) {
                ((GenericFragmentRecyclerViewAdapter) fragment_my_product_comment_container.getAdapter()).onFragmentDeselected();
            }
            for (int i = 0; i < fragment_my_product_comment_container.getAdapter().getItemCount(); i++) {
                GenericViewHolder gvh = (GenericViewHolder) fragment_my_product_comment_container.findViewHolderForAdapterPosition(i);
                if (gvh != null) {
                    gvh.onDeselectedViewHolder();
                }
            }
        }
    }

    /**
     * Replaces every row. Only non-null DataItemTypeMyProductCommentData entries become rows. A
     * non-empty list whose entries all fail that test still resets to an empty list and still
     * advances the page.
     */
    public void setRecyclerViewHolderList(List<?> items, int vhType) {
        int totalLen = items.size();
        if (totalLen > 0) {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<>();
            for (int i = 0; i < totalLen; i++) {
                Object obj = items.get(i);
                if (obj != null) {
                    if (obj instanceof DataItemTypeMyProductCommentData) {
                        recyclerViewAdapterItemList.add(RecyclerViewAdapterItem.create((DataItemTypeMyProductCommentData) obj, vhType));
                    }
                }
            }
            ((GenericFragmentRecyclerViewAdapter) fragment_my_product_comment_container.getAdapter()).resetAll(recyclerViewAdapterItemList);
            // After a reload of page 1 this becomes 2, so the next load-more asks for page 2.
            pagingNumber++;
            isLastPage = false;
        } else {
            // No data: show a single empty item
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<>();
            // The placeholder row carries a null item, so onClickRecyclerViewHolder ignores taps
            // on it.
            recyclerViewAdapterItemList.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));

            ((GenericFragmentRecyclerViewAdapter) fragment_my_product_comment_container.getAdapter()).resetAll(recyclerViewAdapterItemList);
            // With no rows there is nothing further to page through, so paging restarts and
            // load-more is blocked.
            pagingNumber = 1;
            isLastPage = true;
        }
    }

    /**
     * Appends one page. An empty page only sets isLastPage, so pagingNumber keeps pointing at the
     * page that came back empty.
     */
    public void addRecyclerViewHolderList(List<?> items, int vhType) {
        int totalLen = items.size();
        if (totalLen > 0) {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<>();
            for (int i = 0; i < totalLen; i++) {
                Object obj = items.get(i);
                if (obj != null) {
                    if (obj instanceof DataItemTypeMyProductCommentData) {
                        recyclerViewAdapterItemList.add(RecyclerViewAdapterItem.create((DataItemTypeMyProductCommentData) obj, vhType));
                    }
                }
            }
            ((GenericFragmentRecyclerViewAdapter) fragment_my_product_comment_container.getAdapter()).addAll(recyclerViewAdapterItemList);
            pagingNumber++;
            isLastPage = false;
        } else {
            isLastPage = true;
        }
    }

    /**
     * Empties the adapter but leaves pagingNumber and isLastPage as they are.
     */
    public void removeAllRecyclerViewHolderList() {
        ((GenericFragmentRecyclerViewAdapter) fragment_my_product_comment_container.getAdapter()).clear();
    }

    private void loadData(int loadDataType) {
        // Only a reload shows the progress overlay and resets paging. A load-more uses the current
        // pagingNumber.
        if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
            ((MainApplication) mContext).progressON(getActivity());
            pagingNumber = 1;
            isLastPage = false;
        }
        final String user_id = ((MainApplication) mContext).getUserInfoData().getUserId().trim();
        final int page = pagingNumber;
        // The body is a JSON string built by hand with both values quoted as strings, so page 2 is
        // sent as "page":"2".
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_PRODUCT_COMMENT_LIST, "{\"user_id\":\"" + user_id + "\",\"page\":\"" + page + "\"}", new DataModule.DataModuleListener<List<DataItemTypeMyProductCommentData>>() {
            @Override
            public void onResult(int resultCode, List<DataItemTypeMyProductCommentData> result) {
                ((MainApplication) mContext).progressOFF(getActivity());
                // Any other result code leaves both the list and the error view unchanged.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
                        setRecyclerViewHolderList(result, ApplicationCommonData.RECYCLER_VIEW_HOLDER_MY_PRODUCT_COMMENT_TYPE);
                    } else if (loadDataType == LOAD_DATA_TYPE_MORE) {
                        addRecyclerViewHolderList(result, ApplicationCommonData.RECYCLER_VIEW_HOLDER_MY_PRODUCT_COMMENT_TYPE);
                    }
                    // Hides the error view after either a reset or an append.
                    fragment_my_product_comment_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                }
            }

            @Override
            public void onFailure(int errorType, String errorMessage) {
                ((MainApplication) mContext).progressOFF(getActivity());
                // Maps each failure kind to the error view. A server failure shows retry with the
                // server's message. Packet and sign-in failures wipe the stored user info and ask
                // for sign-in. Status failures and errors show retry with the network message. Any
                // other type only hides the progress overlay.
                if (errorType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_my_product_comment_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                } else if (errorType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    // Expired session: clear user info and ask for sign-in
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_my_product_comment_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if (errorType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_my_product_comment_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if (errorType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_my_product_comment_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                } else if (errorType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_my_product_comment_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }

    /**
     * The selector type travels in the "SigninSelectorData" extra. The reply comes back to
     * onActivityResult under the sign-in request code.
     */
    private void goSigninSelectorActivity(int signinSelectorType) {
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(signinSelectorType);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    @Override
    public void onRefresh() {
        // Clears the swipe spinner at once. A reload shows its progress through progressON in
        // loadData instead.
        swipeLayout.setRefreshing(false);

        // Banners are fetched on every refresh, whether or not the user is signed in.
        advertisementData();

        // A blank trimmed user id counts as signed out. The list is then left alone and the
        // sign-in screen opens.
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            loadData(LOAD_DATA_TYPE_RELOAD);
        }
    }


    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View view, String buttonTag) {
        // Clicks closer than MIN_CLICK_INTERVAL to the last recorded click are dropped. The time
        // is stored on MainApplication, so a click anywhere else that records it also counts.
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
        // Retry and sign-in both go through onRefresh, which sends a signed-out user to the
        // sign-in screen. The back button does nothing.
        if (buttonTag.equals("ERROR_RETRY_BUTTON")) {
            onRefresh();
        } else if (buttonTag.equals("ERROR_BACK_BUTTON")) {

        } else if (buttonTag.equals("ERROR_SIGNIN_BUTTON")) {
            onRefresh();
        }
    }

    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, Object item, int position) {
        if (item != null) {
            if (item instanceof DataItemTypeMyProductCommentData) {
                DataItemTypeMyProductCommentData temp = (DataItemTypeMyProductCommentData) item;
                // Opens a product only when the comment has a parent whose id is non-blank. That
                // parent id is passed on as the product to show.
                if (temp.getParentId() != null && temp.getParentId().getId() != null && !temp.getParentId().getId().trim().equals("")) {
                    ProductViewIntentData productViewIntentData = new ProductViewIntentData(ApplicationCommonData.PRODUCT_VIEW_TYPE_MY_PRODUCT_COMMENT, temp.getParentId().getId());
                    Intent intent = new Intent(mContext, ProductViewActivity.class);
                    intent.putExtra("ProductViewData", productViewIntentData);
                    // If the product screen returns
                    // INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_RETURN, onActivityResult reloads
                    // the list.
                    startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY);
                }
            }
        }
    }

    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, int position) {
        // Asks for pagingNumber unless the last page was reached. Positions 0 and 1 never trigger
        // a load. After a reload that leaves pagingNumber at 2, a call at position 10 fetches page
        // 2. The method returns true in every case.
        if (isLastPage == false) {
            if (position > 1) {
                if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                    goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
                } else {
                    loadData(LOAD_DATA_TYPE_MORE);
                }
            }
        }
        return true;
    }


    @Override
    public void onClickComponentAdvertisementBannerView(GenericInnerView view, ComponentAdvertisementBannerView component, AdvertisementBannerViewPagerLoopAdapter adapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem) {
        if (advertisementInfoItem != null) {
            // The ad's link type is compared with codes looked up by key in the app code table.
            // WEB-VIEW opens WebViewActivity, BROWSER sends an ACTION_VIEW intent, APP-LINK does
            // nothing, and null or blank URLs are skipped.
            if (advertisementInfoItem.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "WEB-VIEW")) {
                if (advertisementInfoItem.getAdvertisementLinkUrl() != null && !advertisementInfoItem.getAdvertisementLinkUrl().trim().equals("")) {
                    String advertisementLinkUrl = advertisementInfoItem.getAdvertisementLinkUrl();
                    WebViewIntentData webViewIntentData = new WebViewIntentData(ApplicationCommonData.WEB_VIEW_TYPE_ADVERTISEMENT, advertisementLinkUrl + "");
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("WebViewData", webViewIntentData);
                    startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);
                }
            } else if (advertisementInfoItem.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "BROWSER")) {
                if (advertisementInfoItem.getAdvertisementLinkUrl() != null && !advertisementInfoItem.getAdvertisementLinkUrl().trim().equals("")) {
                    String advertisementLinkUrl = advertisementInfoItem.getAdvertisementLinkUrl();
                    // The action string is the platform's ACTION_VIEW, so the system picks an app
                    // that can open the parsed URL.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(advertisementLinkUrl)));
                }
            } else if (advertisementInfoItem.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "APP-LINK")) {
            }
        }
    }

    /**
     * This fragment does nothing with fragment events.
     */
    @Override
    public void onFragmentEvent(int fragmentViewType) {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A returning product view reloads only on its RETURN code. A returning sign-in selector
        // reloads only on RETURN with the DEFAULT type in "SigninSelectorDataReturn". Its NONE
        // code puts the sign-in error view back.
        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_RETURN) {
                onRefresh();
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");
                if (signinSelectorIntentData != null) {
                    if (signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                        // onRefresh only starts an asynchronous request, so READY replaces the
                        // sign-in view right away, and the later reply sets NONE or an error
                        // state.
                        onRefresh();
                        fragment_my_product_comment_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);
                    }
                }
            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_NONE) {
                fragment_my_product_comment_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
            }
        }
    }



    /**
     * Looks up the area code for this screen and fetches its banners. Each banner with at least
     * one image becomes an item that uses the first image's path. Only a successful, non-null,
     * non-empty reply updates the header, so failures and empty replies keep the banners already
     * shown.
     */
    private void advertisementData() {
        int area = ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_UI, "MY-PRODUCT-COMMENT");
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADVERTISEMENT_LIST, "{\"ui\":\"" + area + "\"}", new DataModule.DataModuleListener<List<DataItemTypeAdvertisementData>>() {
            @Override
            public void onResult(int resultCode, List<DataItemTypeAdvertisementData> result) {
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (result != null) {
                        if (result.size() > 0) {
                            List<AdvertisementInfoItem> advertisementInfoItemList = new ArrayList<>();
                            for (int x = 0; x < result.size(); x++) {
                                DataItemTypeAdvertisementData data = result.get(x);

                                // Banner size depends on the banner type
                                int widthNum = 0;
                                int heightNum = 0;
                                if (data.getType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "MAIN-BANNER")) {
                                    widthNum = 720;
                                    heightNum = 320;
                                } else if (data.getType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "SUB-BANNER")) {
                                    widthNum = 720;
                                    heightNum = 140;
                                }
                                // Ads without images are dropped. If every ad is dropped, the
                                // header still receives an empty list.
                                if (data.getImages() != null && data.getImages().size() > 0) {
                                    String imageUrl = data.getImages().get(0).getPath();
                                    advertisementInfoItemList.add(new AdvertisementInfoItem(data.getId(), widthNum, heightNum, imageUrl, data.getLinkType(), data.getLink()));
                                }
                            }
                            innerViewHeaderMyProductComment.setAdvertisementBannerView(advertisementInfoItemList);
                        }
                    }
                }
            }

            // Banner fetch failures are ignored, with no error view and no retry.
            @Override
            public void onFailure(int errorType, String errorMessage) {
            }
        });
    }
}
