/*
 * Shows the signed-in user's own products in a swipe-to-refresh RecyclerView, with a header that
 * carries advertisement banners and a control that opens a hint popup. onActivityCreated builds
 * the views, the adapter and the popup, then hands off to onFragmentSelected or
 * onFragmentDeselected. The first selection calls onRefresh, which fetches banners and either
 * opens the sign-in screen or runs loadData for page 1. Results replace or extend the adapter's
 * items and move pagingNumber and isLastPage forward, and onLoadMore uses that same pair to ask
 * for the next page. Server failures become states of the error view, and some of them also clear
 * the stored user info.
 */
package com.taldadex.durian.Fragments;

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
import com.taldadex.durian.Activities.CommentViewActivity;
import com.taldadex.durian.Activities.IntentData.CommentViewIntentData;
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
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeProductData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerMyProductAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.InnerView.GenericInnerView;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderMyProduct;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.Popup.DemoPopup;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment registers itself as the listener for the error view, the swipe layout, the header
 * and the adapter, so retry taps, pull-to-refresh, banner clicks, item clicks and load-more
 * requests all arrive at methods of this class.
 */
public class MyProductFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener, SwipeRefreshLayout.OnRefreshListener, InnerViewHeaderMyProduct.InnerViewHeaderMyProductListener, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener {

    /**
     * Distinct tags passed to loadData. They are only compared for equality, to decide whether a
     * response replaces the list or is appended to it.
     */
    private static final int LOAD_DATA_TYPE_RELOAD = 10011;
    private static final int LOAD_DATA_TYPE_MORE = 10021;

    /**
     * Cached by onCreateView so that later calls return the same inflated view instead of
     * inflating it again.
     */
    private View mainView;

    private InnerViewHeaderMyProduct innerViewHeaderMyProduct;

    private CustomSwipeToRefresh swipeLayout;
    private RecyclerView fragment_my_product_container;
    private LinearLayoutManager linearLayoutManager;
    private CommonErrorView fragment_my_product_error_view;

    private MyProductFragmentListener myProductFragmentListener = null;

    /**
     * Page number sent with the next list request. A reload resets it to 1, and each response that
     * has items adds one, so a reload that returns 15 products leaves it at 2 for the next
     * load-more.
     */
    private int pagingNumber = 1;
    /**
     * Set once a response comes back with no items. onLoadMore then stops asking for further pages
     * until a reload clears it.
     */
    private boolean isLastPage = false;

    /**
     * Built once in onActivityCreated and shared by both header controls. backPressEnable is
     * passed to the popup each time it is shown.
     */
    DemoPopup mPopup;
    boolean backPressEnable = true;

    /**
     * Copies the view item, the first-view flag and the listener onto the new fragment.
     * isFirstView later decides whether onActivityCreated starts the fragment in the selected or
     * the deselected state.
     */
    public static MyProductFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, MyProductFragmentListener myProductFragmentListener) {
        MyProductFragment fragment = new MyProductFragment();

        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.myProductFragmentListener = myProductFragmentListener;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only on the first call. mContext is set to the application
        // context because later code casts it to MainApplication to reach user info, app codes and
        // the progress dialog.
        if( mainView == null ){
            mainView = inflater.inflate(R.layout.fragment_my_product, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        swipeLayout = (CustomSwipeToRefresh) mainView.findViewById(R.id.fragment_my_product_swipe_container);
        swipeLayout.setOnRefreshListener(this);

        fragment_my_product_container = (RecyclerView) mainView.findViewById(R.id.fragment_my_product_container);

        // The RecyclerView is laid out as a vertical list with a LinearLayoutManager.
        linearLayoutManager = new LinearLayoutManager(mContext);
        fragment_my_product_container.setLayoutManager(linearLayoutManager);
        fragment_my_product_container.setHasFixedSize(false);//높이가 가변적이므로 false

        // The header inner view gets this fragment as its listener and is wrapped as the header
        // holder. The contents slot is given the NONE type and no view. The adapter receives both,
        // plus this fragment for load-more and click callbacks.
        innerViewHeaderMyProduct = new InnerViewHeaderMyProduct(mContext, this);
        InnerRecyclerViewHolderData innerRecyclerViewHolderDataHeader = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerViewHeaderMyProduct);
        InnerRecyclerViewHolderData innerRecyclerViewHolderDataContents = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);
        FragmentRecyclerMyProductAdapter fragmentRecyclerMyProductAdapter = new FragmentRecyclerMyProductAdapter(mContext, innerRecyclerViewHolderDataHeader, innerRecyclerViewHolderDataContents, this);
        fragment_my_product_container.setAdapter(fragmentRecyclerMyProductAdapter);

        fragment_my_product_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_my_product_error_view);
        // The error view starts in the READY state, and later network results switch it to NONE,
        // RETRY or SIGNIN.
        fragment_my_product_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_my_product_error_view.setCommonErrorViewListener(this);
        fragment_my_product_error_view.setViewBackgroundColor(R.color.base_color_type1);
        fragment_my_product_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);


        // The popup is created only once. Tapping anywhere on its content dismisses it.
        if (mPopup == null) {
            mPopup = new DemoPopup(this);
            mPopup.getContentView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopup.dismiss();
                }
            });

            // The hint text depends on the app code flag: "Y" selects the second hint, while null
            // or any other value selects the default hint. If any link of the getter chain is
            // null, the NullPointerException is caught and the default hint is used.
            try {
                if (((MainApplication) mContext).getAppCodeData().getProductup_limit_enable() == null) {
                    mPopup.setText(mContext.getString(R.string.common_tab_my_product_up_hint));
                } else if (((MainApplication) mContext).getAppCodeData().getProductup_limit_enable().equals("Y")) {
                    mPopup.setText(mContext.getString(R.string.common_tab_my_product_up_hint_2));
                } else {
                    mPopup.setText(mContext.getString(R.string.common_tab_my_product_up_hint));
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                mPopup.setText(mContext.getString(R.string.common_tab_my_product_up_hint));
            }
        }



        // The up button and the hint view both open the same popup.
        innerViewHeaderMyProduct.inner_view_header_my_product_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup
                        .setBackPressEnable(backPressEnable)
                        .showPopupWindow();


            }
        });

        innerViewHeaderMyProduct.inner_view_header_my_product_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup
                        .setBackPressEnable(backPressEnable)
                        .showPopupWindow();


            }
        });


        // completeOnActivityCreated makes this hand-off run only on the first onActivityCreated.
        // Without it, a later view recreation would repeat the initial selection and the first
        // load. Both selection methods do nothing until the flag is true.
        if( completeOnActivityCreated == false ){
            completeOnActivityCreated = true;
            if( isFirstView ) onFragmentSelected(); else onFragmentDeselected();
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
    public void onBackPressed() { MMUtil.log( "MyProductFragment - onBackPressed()" ); }

    /**
     * Notifies the adapter, then every view holder that is currently laid out.
     * findViewHolderForAdapterPosition returns null for positions with no holder bound, so those
     * positions are skipped.
     */
    @Override
    public void onFragmentSelected() {
        if( completeOnActivityCreated ){
            MMUtil.log( "MyProductFragment - onFragmentSelected()" );

            if( fragment_my_product_container.getAdapter() != null ){
                ((GenericFragmentRecyclerViewAdapter)fragment_my_product_container.getAdapter()).onFragmentSelected();
            }
            for( int i=0;i<fragment_my_product_container.getAdapter().getItemCount();i++ ){
                GenericViewHolder viewHolder = (GenericViewHolder)fragment_my_product_container.findViewHolderForAdapterPosition(i);
                if( viewHolder != null ){
                    viewHolder.onSelectedViewHolder();
                }
            }

            // Only the first selection triggers a full refresh. Later selections just switch to
            // the sign-in error view when the stored user id is blank, for example after a sign-in
            // failure cleared it.
            if( isInitLoadedContents == false ){
                isInitLoadedContents = true;
                onRefresh();
            }else{
                if( ((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("") == true ){
                    fragment_my_product_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                }
            }

        }
    }

    @Override
    public void onFragmentDeselected() {
        // Mirrors onFragmentSelected, calling the deselect hooks on the adapter and on each
        // laid-out view holder.
        if( completeOnActivityCreated ) {

            if( fragment_my_product_container.getAdapter() != null ){
                ((GenericFragmentRecyclerViewAdapter)fragment_my_product_container.getAdapter()).onFragmentDeselected();
            }
            for( int i=0;i<fragment_my_product_container.getAdapter().getItemCount();i++ ){
                GenericViewHolder viewHolder = (GenericViewHolder)fragment_my_product_container.findViewHolderForAdapterPosition(i);
                if( viewHolder != null ){
                    viewHolder.onDeselectedViewHolder();
                }
            }

        }
    }

    /**
     * Replaces all adapter items with the non-null DataItemTypeProductData entries and drops any
     * other entries. The size is checked before filtering, so a list holding only null or
     * non-product entries still resets the adapter to empty and advances the page. An empty list
     * instead shows a single NO_DATA item and marks the last page.
     */
    public void setRecyclerViewHolderList( List<?> dataItems, int recyclerViewType ){
        int dataItemsLength = dataItems.size();
        if( dataItemsLength > 0 ){
            List<RecyclerViewAdapterItem> recyclerViewAdapterItems = new ArrayList<RecyclerViewAdapterItem>();
            for( int i=0;i<dataItemsLength;i++ ){
                Object dataObject = dataItems.get(i);
                if( dataObject != null ){
                    if( dataObject instanceof DataItemTypeProductData ){
                        recyclerViewAdapterItems.add( RecyclerViewAdapterItem.create( (DataItemTypeProductData)dataObject, recyclerViewType ) );
                    }
                }
            }
            ((GenericFragmentRecyclerViewAdapter)fragment_my_product_container.getAdapter()).resetAll(recyclerViewAdapterItems);
            pagingNumber++;
            isLastPage = false;
        }else{
            List<RecyclerViewAdapterItem> recyclerViewAdapterItems = new ArrayList<RecyclerViewAdapterItem>();
            recyclerViewAdapterItems.add( RecyclerViewAdapterItem.create((String)null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA) );
            ((GenericFragmentRecyclerViewAdapter)fragment_my_product_container.getAdapter()).resetAll(recyclerViewAdapterItems);
            pagingNumber = 1;
            isLastPage = true;
        }
    }

    /**
     * Appends product items for load-more. An empty response only sets isLastPage and leaves the
     * adapter and pagingNumber unchanged.
     */
    public void addRecyclerViewHolderList( List<?> dataItems, int recyclerViewType ){
        int dataItemsLength = dataItems.size();
        if( dataItemsLength > 0 ){
            List<RecyclerViewAdapterItem> recyclerViewAdapterItems = new ArrayList<RecyclerViewAdapterItem>();
            for( int i=0;i<dataItemsLength;i++ ){
                Object dataObject = dataItems.get(i);
                if( dataObject != null ){
                    if( dataObject instanceof DataItemTypeProductData ){
                        recyclerViewAdapterItems.add( RecyclerViewAdapterItem.create((DataItemTypeProductData)dataObject, recyclerViewType) );
                    }
                }
            }
            ((GenericFragmentRecyclerViewAdapter)fragment_my_product_container.getAdapter()).addAll(recyclerViewAdapterItems);
            pagingNumber++;
            isLastPage = false;
        }else{
            isLastPage = true;
        }
    }

    public void removeAllRecyclerViewHolderList(){
        ((GenericFragmentRecyclerViewAdapter)fragment_my_product_container.getAdapter()).clear();
    }

    /**
     * A reload shows the progress dialog and resets the paging state before the request, so the
     * body always asks for page 1. A MORE load uses whatever pagingNumber the previous successful
     * response left behind.
     */
    private void loadData( final int loadDataType ){
        if( loadDataType == LOAD_DATA_TYPE_RELOAD ) {
            ((MainApplication) mContext).progressON(getActivity());
            pagingNumber = 1;
            isLastPage = false;
        }
        String userId = ((MainApplication)mContext).getUserInfoData().getUserId().trim();
        int page = pagingNumber;
        String marketType = "1";
        // The request body is built by string concatenation, for example
        // {"user_id":"abc","page":"2","market_type":"1"} for user id abc on page 2.
        String jsonRequestBody = "{\"user_id\":\"" + userId + "\",\"page\":\"" + page + "\",\"market_type\":\"" + marketType + "\"}";

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_LIST, jsonRequestBody, new DataModule.DataModuleListener<List<DataItemTypeProductData>>() {
            @Override
            public void onResult(int successStatus, List<DataItemTypeProductData> resultData) {
                ((MainApplication) mContext).progressOFF(getActivity());
                // Any other status reported through onResult leaves the list and the error view as
                // they were.
                if (successStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
                        setRecyclerViewHolderList(resultData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_MY_PRODUCT_TYPE);

                    } else if (loadDataType == LOAD_DATA_TYPE_MORE) {
                        addRecyclerViewHolderList(resultData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_MY_PRODUCT_TYPE);

                    }
                    fragment_my_product_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                }
            }

            @Override
            public void onFailure(int failureStatus, String resultMessage) {
                ((MainApplication) mContext).progressOFF(getActivity());
                // RESPONSE_FAILURE shows retry with the server's message. PACKET and SIGNIN
                // failures clear the stored user info and ask for sign-in. FAILURE and ERROR show
                // retry with the generic network message. Any other status changes nothing on
                // screen.
                if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_my_product_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessage);
                } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_my_product_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_my_product_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_my_product_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_my_product_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }

    /**
     * The login type travels as a serializable extra. The activity's result returns through
     * onActivityResult under the sign-in request code.
     */
    private void goSigninSelectorActivity(int loginType){
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(loginType);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once because loadData shows its own progress dialog.
        // Banners are requested on every refresh, even when the user is not signed in.
        swipeLayout.setRefreshing(false);
        advertisementData();
        // With a blank user id the sign-in screen is opened instead of loading. The list is then
        // refreshed from onActivityResult once sign-in returns.
        if( ((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("") == true ){
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        }else{
            loadData(LOAD_DATA_TYPE_RELOAD);
        }
    }

    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View viewButton, String tagName) {
        // Debounce shared through the application object. SystemClock.elapsedRealtime is
        // monotonic, so clock changes cannot skew it. If MIN_CLICK_INTERVAL were 1000 and the last
        // click was at 5000, a tap at 5600 returns here without being recorded.
        if( (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL ) return;
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Retry and sign-in both go through onRefresh, which for a blank user id opens the sign-in
        // screen again.
        if( tagName.equals("ERROR_RETRY_BUTTON") ){
            onRefresh();
        }else if( tagName.equals("ERROR_BACK_BUTTON") ){
        }else if( tagName.equals("ERROR_SIGNIN_BUTTON") ){
            onRefresh();
        }
    }

    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder viewHolder, Object dataObject, int resultCode) {
        if( dataObject != null ){
            if( dataObject instanceof DataItemTypeProductData ){
                // The adapter's resultCode chooses the action: 0 opens the product view, 1 opens
                // comments and 2 bumps the product. Any other code, and any object that is not a
                // product, is ignored.
                if( resultCode == 0 ){

                    DataItemTypeProductData productsInfoData = (DataItemTypeProductData)dataObject;
                    ProductViewIntentData productViewIntentData = new ProductViewIntentData( ApplicationCommonData.PRODUCT_VIEW_TYPE_MY_PRODUCT, productsInfoData.getId() );
                    Intent intent = new Intent(mContext, ProductViewActivity.class);
                    intent.putExtra("ProductViewData", productViewIntentData);
                    // A RETURN result from the product view triggers a refresh in
                    // onActivityResult.
                    startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY);

                }else if( resultCode == 1 ){
                    // 1은 후기 하기
                    DataItemTypeProductData productsInfoData = (DataItemTypeProductData)dataObject;
                    // The comment screen gets the "products" target type, the product id and the
                    // owner's user id.
                    CommentViewIntentData commentViewIntentData = new CommentViewIntentData( ApplicationCommonData.COMMENT_VIEW_TYPE_MY_PRODUCT, "products", productsInfoData.getId(), productsInfoData.getUserId());
                    Intent intent = new Intent(mContext, CommentViewActivity.class);
                    intent.putExtra("CommentViewData", commentViewIntentData);
                    startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_COMMENT_VIEW_ACTIVITY);

                }else if( resultCode == 2 ){
                    MMUtil.e_log( "상품 끌어올리기 버튼" );

                    // 2는 끌어올리기
                    DataItemTypeProductData productsInfoData = (DataItemTypeProductData)dataObject;
                    ProductViewIntentData productViewIntentData = new ProductViewIntentData( ApplicationCommonData.PRODUCT_VIEW_TYPE_MY_PRODUCT, productsInfoData.getId() );
                    // Only the product's id and title are needed to bump it.
                    productUpAction(productsInfoData.getId(), productsInfoData.getTitle());

                }
            }
        }
    }

    /**
     * The bump request sends the bare product id as the body, not JSON. On success the list
     * reloads from page 1 and a long toast names the product by its title, for example "[Shoes] "
     * followed by the confirmation string.
     */
    private void productUpAction(final String productId, final String itemTitle) {
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_UP, "" + productId, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int successStatus, DataItemTypeBaseData resultData) {
                if (successStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    loadData(LOAD_DATA_TYPE_RELOAD);
                    Toast.makeText(mContext, "[" + itemTitle + "] " + mContext.getString(R.string.common_tab_my_product_up_3_hint), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int failureStatus, String resultMessage) {
                MMUtil.e_log("failureStatus :: " + failureStatus);
                MMUtil.e_log("resultMessage :: " + resultMessage);
                // RESPONSE_FAILURE shows a fixed bump-failure toast, while FAILURE_COMMON shows
                // the server's own message. The remaining statuses update the error view the same
                // way loadData does.
                if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, mContext.getString(R.string.common_tab_my_product_up_2_hint), Toast.LENGTH_SHORT).show();
                } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_COMMON) {
                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_SHORT).show();
                } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_my_product_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_my_product_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_my_product_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_my_product_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }

    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder viewHolder, int dataItemsSize) {
        // The next page is requested only when the last response was not empty and the adapter
        // reports more than one item. A blank user id opens sign-in instead of loading.
        if( isLastPage == false ){
            if( dataItemsSize > 1 ){
                if( ((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("") == true ){
                    goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
                }else{
                    loadData(LOAD_DATA_TYPE_MORE);
                }
            }
        }
        // The return value is true regardless of whether a request was sent.
        return true;
    }

    @Override
    public void onClickComponentAdvertisementBannerView(GenericInnerView genericInnerView, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter componentBannerAdapter, AdvertisementBannerView componentBannerView, AdvertisementInfoItem dataItem) {
        if (dataItem != null) {
            // The link type is compared with app codes looked up by name on every click. A
            // WEB-VIEW link with a non-blank URL opens the in-app WebViewActivity.
            if (dataItem.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "WEB-VIEW")) {
                if (dataItem.getAdvertisementLinkUrl() != null && !dataItem.getAdvertisementLinkUrl().trim().equals("")) {
                    String linkUrl = dataItem.getAdvertisementLinkUrl();
                    WebViewIntentData webViewIntentData = new WebViewIntentData(ApplicationCommonData.WEB_VIEW_TYPE_ADVERTISEMENT, "" + linkUrl);
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("WebViewData", webViewIntentData);
                    startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);
                }
            } else if (dataItem.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "BROWSER")) {
                // A BROWSER link with a non-blank URL goes to any app that handles ACTION_VIEW for
                // the parsed Uri.
                if (dataItem.getAdvertisementLinkUrl() != null && !dataItem.getAdvertisementLinkUrl().trim().equals("")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dataItem.getAdvertisementLinkUrl())));
                }
            } else if (dataItem.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "APP-LINK")) {
            }
        }
    }

    /**
     * Adds nothing to GenericFragmentListener. It gives callers a type specific to this fragment.
     */
    public interface MyProductFragmentListener extends GenericFragmentListener {
    }

    @Override
    public void onFragmentEvent( int eventType ){
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ){
        // A RETURN result from the product view reloads the list.
        if( requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY ) {
            if( resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_RETURN ){
                onRefresh();
            }
        }else if( requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_COMMENT_VIEW_ACTIVITY ){

        }else if( requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                // The sign-in screen returns its own data under "SigninSelectorDataReturn". Only
                // the DEFAULT selector type reloads.
                SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");
                if (signinSelectorIntentData != null) {
                    if (signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                        onRefresh();
                        // onRefresh starts the asynchronous load first, then the error view is set
                        // to READY. A successful response later replaces that state with NONE.
                        fragment_my_product_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);
                    }
                }
            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_NONE) {
                // A NONE result from the sign-in screen leaves the user signed out, so the sign-in
                // error view is shown.
                fragment_my_product_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
            }
        }
    }

    /**
     * 광고 데이터 가져오기
     */
    private void advertisementData() {
        // The MY-PRODUCT screen code is looked up from the app's advertisement codes and sent as
        // {"ui":"<code>"}.
        int advertisementId = ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_UI, "MY-PRODUCT");
        String bodyJsonString = "{\"ui\":\"" + advertisementId + "\"}";
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADVERTISEMENT_LIST, bodyJsonString, new DataModule.DataModuleListener<List<DataItemTypeAdvertisementData>>() {
            @Override
            public void onResult(int successStatus, List<DataItemTypeAdvertisementData> resultData) {
                if (successStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (resultData != null && resultData.size() > 0) {
                        List<AdvertisementInfoItem> advertisementInfos = new ArrayList<AdvertisementInfoItem>();
                        for (int i = 0; i < resultData.size(); i++) {
                            DataItemTypeAdvertisementData advertisementData = resultData.get(i);
                            // Banner size comes from the ad type: MAIN-BANNER gets 720 by 320 and
                            // SUB-BANNER gets 720 by 140. Any other type keeps 0 by 0.
                            int imageWidth = 0;
                            int imageHeight = 0;
                            if (advertisementData.getType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "MAIN-BANNER")) {
                                imageWidth = 720;
                                imageHeight = 320;
                            } else if (advertisementData.getType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "SUB-BANNER")) {
                                imageWidth = 720;
                                imageHeight = 140;
                            }
                            // Ads without images are skipped, and for the rest only the first
                            // image's path is used.
                            if (advertisementData.getImages() != null && advertisementData.getImages().size() > 0) {
                                AdvertisementInfoItem advertisementInfoItem = new AdvertisementInfoItem(advertisementData.getId(), imageWidth, imageHeight, advertisementData.getImages().get(0).getPath(), advertisementData.getLinkType(), advertisementData.getLink());
                                advertisementInfos.add(advertisementInfoItem);
                            }
                        }
                        // The header is updated whenever the response list was non-empty, even if
                        // every ad was skipped for lacking images. An empty response or a failure
                        // leaves the current banners in place.
                        innerViewHeaderMyProduct.setAdvertisementBannerView(advertisementInfos);
                    }
                }
            }

            @Override
            public void onFailure(int failureStatus, String resultMessage) {
            }
        });
    }

}
