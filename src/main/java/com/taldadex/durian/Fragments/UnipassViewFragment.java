/*
 * Shows the signed-in user's unipass entries in a paged RecyclerView, with a loading and error
 * overlay above it and a bottom text plus a tappable area that opens an app-store page. The first
 * onFragmentSelected calls onRefresh, which either sends the user to sign-in or calls loadData for
 * a reload; loadData asks DataModule for one page, and its callback either replaces the rows
 * (setRecyclerViewHolderList) or appends to them (addRecyclerViewHolderList). pagingNumber and
 * isLastPage are the shared paging state: a reload resets them, each non-empty page advances
 * pagingNumber, and an empty page sets isLastPage so onLoadMore stops fetching. A tap on an entry
 * is routed by the address view type from the intent data, and results from the sign-in and
 * registration screens trigger another refresh. The views are bound in onActivityCreated, so the
 * selection callbacks and the loaders expect it to have run first.
 */
package com.taldadex.durian.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dh.util.CustomSwipeToRefresh;
import com.taldadex.durian.Activities.IntentData.AddressViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.UnipassEditIntentData;
import com.taldadex.durian.Activities.IntentData.UnipassRegistrationIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.UnipassRegistrationActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.Advertisement.AdvertisementInfoItem;
import com.taldadex.durian.Components.ComponentAdvertisementBannerView;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeUnipassData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerAddressViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.InnerView.GenericInnerView;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderAddressView;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

public class UnipassViewFragment extends GenericFragment
        implements CommonErrorView.CommonErrorViewListener, SwipeRefreshLayout.OnRefreshListener, InnerViewHeaderAddressView.InnerViewHeaderAddressViewListener, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener {

    /**
     * Passed to loadData to choose between restarting at page 1 and replacing every row, or
     * fetching pagingNumber and appending; the two values are only compared with each other.
     */
    private static final int LOAD_DATA_TYPE_RELOAD = 10011;
    private static final int LOAD_DATA_TYPE_MORE = 10021;

    /**
     * Set by newInstance; onClickRecyclerViewHolder reads its address view type on every entry tap
     * without a null check, so it must be set before any tap.
     */
    private AddressViewIntentData addressViewIntentData;

    /**
     * Inflated once and kept, so a later onCreateView returns the same view instead of inflating a
     * new one.
     */
    private View mainView;
    private CustomSwipeToRefresh swipeLayout;
    private RecyclerView fragment_address_view_container;
    private LinearLayoutManager linearLayoutManager;
    private CommonErrorView fragment_address_view_error_view;

    private InnerViewHeaderAddressView innerViewHeaderAddressView;

    /**
     * May stay null; each call site checks it before use.
     */
    private UnipassViewFragment.AddressViewFragmentListener addressViewFragmentListener = null;

    /**
     * Next page number to request. Example: a reload requests page 1, a non-empty result makes it
     * 2, the next load-more requests page 2 and, if that page has rows, moves it to 3.
     */
    private int pagingNumber = 1;
    /**
     * Becomes true when a page comes back empty; onLoadMore stops requesting pages while it is
     * true, and a reload clears it.
     */
    private boolean isLastPage = false;

    // 하단 텍스트 영역
    private TextView fragment_unipass_view_bottom_content_text;
    /**
     * Used as a button: its click listener opens a store details page.
     */
    private FrameLayout fragment_unipass_view_bottom_webview_bottom;

    /**
     * onGoBack is raised from the error view's back button with the code 6211; onGoCompleteBack
     * carries the tapped entry's id for address view types 1011 and 1031.
     */
    public interface AddressViewFragmentListener extends GenericFragmentListener {
        void onGoBack(UnipassViewFragment fragment, int errorType);
        void onGoCompleteBack(UnipassViewFragment fragment, String accocId);
    }

    /**
     * The values are assigned straight to fields rather than to an arguments Bundle.
     */
    public static UnipassViewFragment newInstance(FragmentViewItem viewItem, boolean isFirstView, AddressViewIntentData addressViewIntentData, UnipassViewFragment.AddressViewFragmentListener addressViewFragmentListener) {
        UnipassViewFragment fragment = new UnipassViewFragment();
        fragment.fragmentViewItem = viewItem;
        fragment.isFirstView = isFirstView;
        fragment.addressViewIntentData = addressViewIntentData;
        fragment.addressViewFragmentListener = addressViewFragmentListener;
        return fragment;
    }

    /**
     * Android's fragment framework needs a public no-argument constructor to create fragments
     * again.
     */
    public UnipassViewFragment() {    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates only on the first call; attachToRoot is false because the fragment manager adds
        // the returned view itself.
        if(mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_unipass_view, container, false);

            // The application context is kept because later code casts mContext to MainApplication
            // for user data, progress and click timing.
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // All view lookups and listeners are set up here, after onCreateView has produced
        // mainView.
        super.onActivityCreated(savedInstanceState);

        swipeLayout = (CustomSwipeToRefresh) mainView.findViewById(R.id.fragment_unipass_view_swipe_container);
        swipeLayout.setOnRefreshListener(this);

        fragment_address_view_container = (RecyclerView)mainView.findViewById(R.id.fragment_unipass_view_container);

        linearLayoutManager = new LinearLayoutManager(mContext);
        fragment_address_view_container.setLayoutManager(linearLayoutManager);
        // False because rows can change size as data is replaced or appended.
        fragment_address_view_container.setHasFixedSize(false);

        innerViewHeaderAddressView = new InnerViewHeaderAddressView(mContext, this);

        // The header holder wraps the header view created above; the footer holder uses the none
        // type and no view.
        InnerRecyclerViewHolderData innerRecyclerViewHolderHeaderData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerViewHeaderAddressView);
        InnerRecyclerViewHolderData innerRecyclerViewHolderFooterData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);

        // This fragment is passed as the adapter listener, so entry taps and load-more requests
        // come back to onClickRecyclerViewHolder and onLoadMore.
        FragmentRecyclerAddressViewAdapter fragmentRecyclerAddressViewAdapter = new FragmentRecyclerAddressViewAdapter(mContext, innerRecyclerViewHolderHeaderData, innerRecyclerViewHolderFooterData, this);
        fragment_address_view_container.setAdapter(fragmentRecyclerAddressViewAdapter);

        fragment_address_view_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_unipass_view_error_view);
        // Zero padding except 112 at the bottom.
        fragment_address_view_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_address_view_error_view.setCommonErrorViewListener(this);
        fragment_address_view_error_view.setViewBackgroundColor(R.color.base_color_type1);

        // 로딩화면 우선 표시
        fragment_address_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        fragment_unipass_view_bottom_content_text = (TextView) mainView.findViewById(R.id.fragment_unipass_view_bottom_content_text);
        // Html.fromHtml with a flags argument exists only from API 24 (N); older devices use the
        // single-argument form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            fragment_unipass_view_bottom_content_text.setText(Html.fromHtml(mContext.getString(R.string.fragment_unipass_registration_add_content), Html.FROM_HTML_MODE_LEGACY));
        else
            fragment_unipass_view_bottom_content_text.setText(Html.fromHtml(mContext.getString(R.string.fragment_unipass_registration_add_content)));

        fragment_unipass_view_bottom_webview_bottom = (FrameLayout) mainView.findViewById(R.id.fragment_unipass_view_bottom_webview_bottom);
        fragment_unipass_view_bottom_webview_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // Starts from the application context, which is not an activity, so
                    // FLAG_ACTIVITY_NEW_TASK is needed to launch a new activity from it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=kr.go.kcs.mobile.pubservice"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    // If nothing can open the market URI, the exception is only printed and the
                    // tap has no visible effect.
                    e.printStackTrace();
                }
            }
        });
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
        // Only logs; the back press is not handled here.
        MMUtil.log("AddressViewFragment - onBackPressed()");
    }

    @Override
    public void onFragmentEvent(int event) {
    }

    /**
     * Selection is forwarded to the adapter and to each view holder currently bound;
     * findViewHolderForAdapterPosition returns null for positions not laid out, and those are
     * skipped.
     */
    @Override
    public void onFragmentSelected() {
        MMUtil.log("AddressViewFragment - onFragmentSelected()");

        if(fragment_address_view_container.getAdapter() != null) {
            GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter = (GenericFragmentRecyclerViewAdapter) fragment_address_view_container.getAdapter();
            genericFragmentRecyclerViewAdapter.onFragmentSelected();
        }

        for (int i = 0; i < fragment_address_view_container.getAdapter().getItemCount(); i++) {
            GenericViewHolder genericViewHolder = (GenericViewHolder) fragment_address_view_container.findViewHolderForAdapterPosition(i);

            if(genericViewHolder != null) {
                genericViewHolder.onSelectedViewHolder();
            }
        }

        // The first selection loads data through onRefresh; later ones only check sign-in state,
        // and a blank id (after trim, so whitespace counts as blank) swaps in the sign-in overlay.
        if(isInitLoadedContents == false) {
            isInitLoadedContents = true;

            onRefresh(); // 초기화면 로딩시 강제 데이터 조회
        } else {
            String userId = ((MainApplication)mContext).getUserInfoData().getUserId().trim();
            if(userId.equals("")) {
                fragment_address_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
            }
        }
    }

    /**
     * Mirrors onFragmentSelected: the adapter and each bound holder are told the fragment is no
     * longer shown, with unbound positions skipped.
     */
    @Override
    public void onFragmentDeselected() {
        if(fragment_address_view_container.getAdapter() != null) {
            GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter = (GenericFragmentRecyclerViewAdapter) fragment_address_view_container.getAdapter();
            genericFragmentRecyclerViewAdapter.onFragmentDeselected();
        }

        for (int i = 0; i < fragment_address_view_container.getAdapter().getItemCount(); i++) {
            GenericViewHolder genericViewHolder = (GenericViewHolder) fragment_address_view_container.findViewHolderForAdapterPosition(i);

            if(genericViewHolder != null) {
                genericViewHolder.onDeselectedViewHolder();
            }
        }
    }

    /**
     * Replaces every row with the given page. Null elements and elements that are not
     * DataItemTypeUnipassData are skipped; if every element is skipped, the adapter is reset with
     * an empty list.
     */
    public void setRecyclerViewHolderList(List<?> list, int holderDataType) {
        int dataListCount = list.size();

        if(dataListCount > 0) {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<RecyclerViewAdapterItem>();

            for(int i=0; i<dataListCount; i++) {
                Object innerDataItem = list.get(i);

                if(innerDataItem != null) {
                    if(innerDataItem instanceof DataItemTypeUnipassData) {
                        RecyclerViewAdapterItem fragmentRecyclerViewAdapterItem = RecyclerViewAdapterItem.create((DataItemTypeUnipassData) innerDataItem, holderDataType);
                        recyclerViewAdapterItemList.add(fragmentRecyclerViewAdapterItem);
                    }
                }
            }

            GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter = (GenericFragmentRecyclerViewAdapter)fragment_address_view_container.getAdapter();
            genericFragmentRecyclerViewAdapter.resetAll(recyclerViewAdapterItemList);

            // loadData set pagingNumber to 1 before a reload, so after the first page it reads 2,
            // the page onLoadMore asks for next.
            pagingNumber += 1;

            isLastPage = false;
        } else {
            //  데이터 없음 처리

            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<RecyclerViewAdapterItem>();
            // An empty first page becomes one no-data row with a null payload, paging returns to 1
            // and isLastPage is set so load-more stops.
            RecyclerViewAdapterItem fragmentRecyclerViewAdapterItem = RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA);
            recyclerViewAdapterItemList.add(fragmentRecyclerViewAdapterItem);

            GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter = (GenericFragmentRecyclerViewAdapter)fragment_address_view_container.getAdapter();
            genericFragmentRecyclerViewAdapter.resetAll(recyclerViewAdapterItemList);

            pagingNumber = 1;

            isLastPage = true;
        }
    }

    /**
     * Appends a further page with the same filtering as setRecyclerViewHolderList.
     */
    public void addRecyclerViewHolderList(List<?> list, int holderDataType) {
        int dataListCount = list.size();

        if(dataListCount > 0) {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<RecyclerViewAdapterItem>();

            for(int i=0; i<dataListCount; i++) {
                Object innerDataItem = list.get(i);

                if(innerDataItem != null) {
                    if(innerDataItem instanceof DataItemTypeUnipassData) {
                        RecyclerViewAdapterItem fragmentRecyclerViewAdapterItem = RecyclerViewAdapterItem.create((DataItemTypeUnipassData) innerDataItem, holderDataType);
                        recyclerViewAdapterItemList.add(fragmentRecyclerViewAdapterItem);
                    }
                }
            }

            GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter = (GenericFragmentRecyclerViewAdapter)fragment_address_view_container.getAdapter();
            genericFragmentRecyclerViewAdapter.addAll(recyclerViewAdapterItemList);

            pagingNumber += 1;

            isLastPage = false;
        } else {
            // An empty page adds no rows and leaves pagingNumber as it is; setting isLastPage
            // stops further onLoadMore requests until a reload.
            isLastPage = true;
        }
    }

    /**
     * Empties the adapter through its clear method.
     */
    public void removeAllRecyclerViewHolderList() {
        GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter = (GenericFragmentRecyclerViewAdapter)fragment_address_view_container.getAdapter();
        genericFragmentRecyclerViewAdapter.clear();
    }

    /**
     * Only a reload shows the progress indicator and resets paging; a load-more keeps the current
     * pagingNumber and isLastPage.
     */
    private void loadData(final int loadDataType){
        if(loadDataType == LOAD_DATA_TYPE_RELOAD) {
            ((MainApplication) mContext).progressON(getActivity());
            pagingNumber = 1;
            isLastPage = false;
        }

        // The page number is copied before the asynchronous call, so the request body is built
        // from the value in effect now. Example: with pagingNumber 3 the body is {"page":"3"}, the
        // number sent as a JSON string.
        final int pageNum = pagingNumber;

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_UNIPASS_LIST, "{\"page\":\""+pageNum+"\"}", new DataModule.DataModuleListener<List<DataItemTypeUnipassData>>(){

            // The progress indicator is turned off on both success and failure. Only the success
            // code updates the rows and hides the overlay; with any other code, rows and overlay
            // stay as they were.
            @Override
            public void onResult(int resultCode, List<DataItemTypeUnipassData> dataModuleResultDataItem) {
                ((MainApplication)mContext).progressOFF(getActivity());

                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if(loadDataType == LOAD_DATA_TYPE_RELOAD) {
                        // 데이터 세팅
                        setRecyclerViewHolderList(dataModuleResultDataItem, ApplicationCommonData.RECYCLER_VIEW_HOLDER_UNIPASS_TYPE);
                    } else if(loadDataType == LOAD_DATA_TYPE_MORE) {
                        // 데이터 추가
                        addRecyclerViewHolderList(dataModuleResultDataItem, ApplicationCommonData.RECYCLER_VIEW_HOLDER_UNIPASS_TYPE);
                    }

                    // Hides the overlay, uncovering the list after either a reload or an append.
                    fragment_address_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                }
            }

            // Failure codes map onto the overlay: a response failure shows retry with the server's
            // message; packet and sign-in failures clear the stored user info and show the sign-in
            // overlay; status failure and error show retry with a generic network message. Other
            // codes change nothing.
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ((MainApplication)mContext).progressOFF(getActivity());

                if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_address_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    fragment_address_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    fragment_address_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_address_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_address_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }

    /**
     * Opens the sign-in selector and waits for a result under the sign-in request code, which
     * onActivityResult checks to refresh after returning.
     */
    private void goSigninSelectorActivity(int signinSelectorType) {
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(signinSelectorType);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /**
     * The swipe spinner is cleared at once; reload progress comes from progressON in loadData
     * instead.
     */
    @Override
    public void onRefresh() {
        swipeLayout.setRefreshing(false);

        // A blank (after trim) user id goes to sign-in with the return-default type, and that type
        // coming back makes onActivityResult call onRefresh again.
        String userId = ((MainApplication)mContext).getUserInfoData().getUserId().trim();
        if(userId.equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            loadData(LOAD_DATA_TYPE_RELOAD);
        }
    }

    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View errorViewButton, String errorViewButtonTag) {
        // Debounce: the last click time is kept in MainApplication, so a tap within
        // MIN_CLICK_INTERVAL of the previous recorded click is dropped; only accepted taps update
        // the time.
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        } else {
            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
        }

        // Retry and sign-in both call onRefresh, which routes a blank user to the sign-in screen
        // and anyone else to a reload.
        if (errorViewButtonTag.equals("ERROR_RETRY_BUTTON")) {
            onRefresh();
        } else if(errorViewButtonTag.equals("ERROR_BACK_BUTTON")){
            if(addressViewFragmentListener != null)
                addressViewFragmentListener.onGoBack(UnipassViewFragment.this, 6211);
        } else if(errorViewButtonTag.equals("ERROR_SIGNIN_BUTTON")) {
            onRefresh();
        }
    }

    /**
     * Only DataItemTypeUnipassData payloads are handled, so taps on the no-data row (null payload)
     * do nothing. The action depends on the address view type set when the fragment was created.
     */
    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder genericViewHolder, Object adapterData, int itemLayoutType) {
        if(adapterData != null) {
            if (adapterData instanceof DataItemTypeUnipassData) {
                DataItemTypeUnipassData dataItem = (DataItemTypeUnipassData) adapterData;

                // Types 1011 and 1031 report the entry id through the listener; a type not listed
                // here does nothing.
                switch (addressViewIntentData.getAddressViewType()) {
                    case 1011:
                    case 1031:
                        if(addressViewFragmentListener != null)
                            addressViewFragmentListener.onGoCompleteBack(UnipassViewFragment.this, dataItem.getId());
                        break;
                    case 1021: // 통관부호 수정
                        // The entry's id, code, recipient, default flag and update date are copied
                        // into the edit data, then sent with mode 1031 to the registration screen;
                        // its return is handled in onActivityResult.
                        UnipassEditIntentData unipassEditIntentData = new UnipassEditIntentData(dataItem.getId(), dataItem.getUnipassCode(), dataItem.getRecipient(), dataItem.getDefaultUnipass(), dataItem.getUpdateDate());
                        UnipassRegistrationIntentData unipassRegistrationIntentData = new UnipassRegistrationIntentData(1031, dataItem.getId(), unipassEditIntentData);
                        Intent intent = new Intent(mContext, UnipassRegistrationActivity.class);
                        intent.putExtra("UnipassRegistrationData", unipassRegistrationIntentData);
                        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_UNIPASS_REGISTRATION_ACTIVITY);
                        break;
                    case 1041: // 선택한 통관부호 반환
                        UnipassEditIntentData data = new UnipassEditIntentData(dataItem.getId(), dataItem.getUnipassCode(), dataItem.getRecipient(), dataItem.getDefaultUnipass(), dataItem.getUpdateDate());

                        // The entry goes back to the hosting activity under result code 7313, and
                        // that activity is finished.
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("unipassRegistrationIntentData", data);
                        getActivity().setResult(7313, resultIntent);
                        getActivity().finish();

                    default:
                        break;
                }
            }
        }
    }

    /**
     * A page is requested only while isLastPage is false and itemCount is above 1, so a count of 0
     * or 1 requests nothing. A blank user is sent to sign-in instead. The method returns true
     * whether or not a page was requested.
     */
    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder genericViewHolder, int itemCount) {
        if(isLastPage == false) {
            if(itemCount > 1) {
                String userId = ((MainApplication)mContext).getUserInfoData().getUserId().trim();
                if(userId.equals("")) {
                    goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
                } else {
                    loadData(LOAD_DATA_TYPE_MORE);
                }
            }
        }

        return true;
    }

    /**
     * Banner taps are only logged with the advertisement id.
     */
    @Override
    public void onClickComponentAdvertisementBannerView(GenericInnerView genericInnerView, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem) {
        MMUtil.log("onClickComponentAdvertisementBannerView : " + advertisementInfoItem.getAdvertisementId());
    }

    /**
     * The intent is only read after the result code matches, so that code is taken to come with
     * the sign-in return extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData)intent.getSerializableExtra("SigninSelectorDataReturn");

                if(signinSelectorIntentData != null) {
                    // Only the return-default selector type, the one onRefresh and onLoadMore
                    // send, triggers a refresh after sign-in.
                    if (signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                        onRefresh();
                    }
                }
            }
        } else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_UNIPASS_REGISTRATION_ACTIVITY) {
            // A return from the registration screen reloads from page 1, so an edited entry shows
            // its new values.
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_UNIPASS_REGISTRATION_ACTIVITY_RETURN) {
                onRefresh();
            }
        }
    }
}
