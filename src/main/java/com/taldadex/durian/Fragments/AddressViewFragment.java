/*
 * Shows the signed-in user's saved addresses as a paged list in a RecyclerView, with a header
 * view, swipe-to-refresh and a full-screen error view. Views are bound in onActivityCreated, so
 * that must run before onFragmentSelected, which triggers the first load through onRefresh.
 * onRefresh either sends the user to the sign-in selector or calls loadData, which asks DataModule
 * for one page and either replaces or appends the list when the answer arrives. pagingNumber and
 * isLastPage are shared by loadData, the list setters and onLoadMore, and they decide which page
 * is asked for next and whether more pages are fetched. A tap on an address returns its id to the
 * listener, opens the edit screen, or finishes the host activity with the address, depending on
 * the view type passed in at creation.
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
import com.taldadex.durian.Activities.AddressRegistrationActivity;
import com.taldadex.durian.Activities.IntentData.AddressEditIntentData;
import com.taldadex.durian.Activities.IntentData.AddressRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.AddressViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.Advertisement.AdvertisementInfoItem;
import com.taldadex.durian.Components.ComponentAdvertisementBannerView;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeAddressData;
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

/**
 * Registers itself as the listener of its own error view, swipe layout, header view and recycler
 * adapter in onActivityCreated, so each of those callbacks below reaches this object.
 */
public class AddressViewFragment extends GenericFragment
        implements  CommonErrorView.CommonErrorViewListener,
        SwipeRefreshLayout.OnRefreshListener,
        InnerViewHeaderAddressView.InnerViewHeaderAddressViewListener,
        GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener {

    /**
     * Load modes for loadData. RELOAD shows the progress overlay, resets paging to page 1 and
     * replaces the list. MORE asks for the current pagingNumber and appends the results.
     */
    private final static int LOAD_DATA_TYPE_RELOAD = 10011;
    private final static int LOAD_DATA_TYPE_MORE = 10021;

    /**
     * onGoBack is fired by the error view's back button with a return request code.
     * onGoCompleteBack hands back the id of the tapped address for the selection view types.
     */
    public interface AddressViewFragmentListener extends GenericFragment.GenericFragmentListener {
        void onGoBack(AddressViewFragment fragment, int requestType);
        void onGoCompleteBack(AddressViewFragment fragment, String id);
    }

    /**
     * May stay null; each call site checks it before use, so the back and select events are then
     * silently dropped.
     */
    private AddressViewFragmentListener addressViewFragmentListener = null;

    /**
     * Cached after the first inflate, so a repeated onCreateView returns the same view tree
     * instead of building a new one.
     */
    private View mainView;
    private CustomSwipeToRefresh swipeLayout;
    private RecyclerView fragment_address_view_container;
    private CommonErrorView fragment_address_view_error_view;
    private InnerViewHeaderAddressView innerViewHeaderAddressView;

    /**
     * Supplies the address view type that onClickRecyclerViewHolder reads on every tap to choose
     * between returning, editing or finishing.
     */
    private AddressViewIntentData addressViewIntentData;

    private LinearLayoutManager linearLayoutManager;

    /**
     * Page number sent with the next request. Reload resets it to 1, and each non-empty page adds
     * one. For example, a reload that returns five addresses leaves it at 2, so the next
     * onLoadMore asks for page 2.
     */
    private int pagingNumber = 1;

    /**
     * Set when a page comes back empty; while true, onLoadMore asks for nothing more. A reload
     * clears it.
     */
    private boolean isLastPage = false;

    /**
     * Fields are set directly on the new instance rather than through arguments. The listener may
     * be null.
     */
    public static AddressViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView,
                                                  AddressViewIntentData addressViewIntentData,
                                                  AddressViewFragmentListener addressViewFragmentListener) {
        AddressViewFragment fragment = new AddressViewFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.addressViewIntentData = addressViewIntentData;

        fragment.addressViewFragmentListener = addressViewFragmentListener;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates only on the first call. mContext is taken from the application context because
        // the code later casts it to MainApplication for user data, progress and click timing.
        if( mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_address_view, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Every lookup goes through mainView, so onCreateView must have inflated it before this
        // runs.
        swipeLayout = (CustomSwipeToRefresh) mainView.findViewById(R.id.fragment_address_view_swipe_container);
        swipeLayout.setOnRefreshListener(this);

        fragment_address_view_container = (RecyclerView) mainView.findViewById(R.id.fragment_address_view_container);

        linearLayoutManager = new LinearLayoutManager(mContext);
        fragment_address_view_container.setLayoutManager(linearLayoutManager);
        fragment_address_view_container.setHasFixedSize(false);

        // The header view gets this fragment as its listener, so banner clicks end in
        // onClickComponentAdvertisementBannerView.
        innerViewHeaderAddressView = new InnerViewHeaderAddressView(mContext, this);

        InnerRecyclerViewHolderData objHeaderInfo = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerViewHeaderAddressView);
        // The footer slot is given the NONE type and no view, so the adapter holds a header and
        // address rows but no footer content.
        InnerRecyclerViewHolderData objFooterInfo = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);
        FragmentRecyclerAddressViewAdapter fragmentRecyclerAddressViewAdapter
                = new FragmentRecyclerAddressViewAdapter(mContext, objHeaderInfo, objFooterInfo, this);

        fragment_address_view_container.setAdapter(fragmentRecyclerAddressViewAdapter);

        fragment_address_view_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_address_view_error_view);
        // Starts in the READY state with extra bottom padding and the base background. Loads and
        // failures later switch it to NONE, RETRY or SIGNIN.
        fragment_address_view_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_address_view_error_view.setCommonErrorViewListener(this);
        fragment_address_view_error_view.setViewBackgroundColor(R.color.base_color_type1);
        fragment_address_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);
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
        // Back presses only log here; nothing is consumed or closed.
        MMUtil.log("AddressViewFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {
        // 최초 Fragment 호출시 실행..으로 최초 Data Loading 진행
        MMUtil.log("AddressViewFragment - onFragmentSelected()");
        // Tells the adapter first, then each view holder currently laid out.
        // findViewHolderForAdapterPosition returns null for positions that are not on screen, so
        // those are skipped.
        if( fragment_address_view_container.getAdapter() != null)
            ((GenericFragmentRecyclerViewAdapter) fragment_address_view_container.getAdapter()).onFragmentSelected();

        for( int i = 0; i < fragment_address_view_container.getAdapter().getItemCount(); i++) {
            GenericViewHolder genericViewHolder = (GenericViewHolder) fragment_address_view_container.findViewHolderForAdapterPosition(i);
            if( genericViewHolder != null) {
                genericViewHolder.onSelectedViewHolder();
            }
        }

        // Only the first selection loads data. On later selections the list is kept, and a blank
        // or whitespace-only user id just swaps in the sign-in error view.
        if( isInitLoadedContents == false) {
            isInitLoadedContents = true;

            onRefresh();
        } else {
            if( ((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                fragment_address_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
            }
        }
    }

    @Override
    public void onFragmentDeselected() {
        if( fragment_address_view_container.getAdapter() != null)
            ((GenericFragmentRecyclerViewAdapter) fragment_address_view_container.getAdapter()).onFragmentDeselected();

        for( int i = 0; i < fragment_address_view_container.getAdapter().getItemCount(); i++) {
            GenericViewHolder genericViewHolder = (GenericViewHolder) fragment_address_view_container.findViewHolderForAdapterPosition(i);
            if( genericViewHolder != null){
                genericViewHolder.onDeselectedViewHolder();
            }
        }
    }

    @Override
    public void onFragmentEvent(int eventType) {
    }

    /**************************************************
     *  서버로부터 Data 받아와서 List View Update
     **************************************************/
    public void setRecyclerViewHolderList(List<?> list, int recyclerViewItemType) {
        // Replaces the whole list with one page. Nulls and objects that are not address data are
        // dropped while building it, but paging still advances because the raw list was non-empty.
        // An empty page instead shows a single NO_DATA row, resets paging to page 1 and stops
        // further load-more requests.
        int listSize = list.size();

        if( listSize > 0) {
            List<RecyclerViewAdapterItem> addList = new ArrayList<>();
            for( int i = 0; i < listSize; i++) {
                Object object = list.get(i);

                if(object != null && object instanceof DataItemTypeAddressData)
                    addList.add(RecyclerViewAdapterItem.create((DataItemTypeAddressData) object, recyclerViewItemType));
            }
            ((GenericFragmentRecyclerViewAdapter) fragment_address_view_container.getAdapter()).resetAll(addList);

            pagingNumber++;
            isLastPage = false;
        } else {
            List<RecyclerViewAdapterItem> addList = new ArrayList<>();
            addList.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));
            ((GenericFragmentRecyclerViewAdapter) fragment_address_view_container.getAdapter()).resetAll(addList);

            pagingNumber = 1;
            isLastPage = true;
        }
    }

    /**
     * Appends a page to the existing rows. An empty page only marks the last page and leaves the
     * rows and pagingNumber as they are, so later scrolls stop asking.
     */
    public void addRecyclerViewHolderList(List<?> list, int recyclerViewItemType) {
        int listSize = list.size();

        if( listSize > 0) {
            List<RecyclerViewAdapterItem> addList = new ArrayList<>();
            for( int i = 0; i < listSize; i++) {
                Object object = list.get(i);
                if(object != null && object instanceof DataItemTypeAddressData)
                    addList.add(RecyclerViewAdapterItem.create((DataItemTypeAddressData) object, recyclerViewItemType));
            }

            ((GenericFragmentRecyclerViewAdapter) fragment_address_view_container.getAdapter()).addAll(addList);

            pagingNumber++;
            isLastPage = false;
        } else {
            isLastPage = true;
        }
    }

    /**
     * Empties the adapter without touching pagingNumber or isLastPage.
     */
    public void removeAllRecyclerViewHolderList() {
        ((GenericFragmentRecyclerViewAdapter) fragment_address_view_container.getAdapter()).clear();
    }

    private void loadData(final int loadDataType) {
        // Only a reload shows the progress overlay and resets paging. A MORE load reuses whatever
        // pagingNumber the last successful page left.
        if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
            ((MainApplication) mContext).progressON(getActivity());

            pagingNumber = 1;
            isLastPage = false;
        }

        // The body sends the page number as a JSON string, e.g. page 3 gives {"page":"3"}.
        String strObjURLData = "{\"page\":\"" + pagingNumber + "\"}";

        // The request runs through DataModule and answers through the anonymous listener.
        // loadDataType is captured so the answer can tell a replace from an append.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADDRESS_LIST, strObjURLData, new DataModule.DataModuleListener<List<DataItemTypeAddressData>>() {
            @Override
            public void onResult(int resultCode, List<DataItemTypeAddressData> stringResult) {
                ((MainApplication) mContext).progressOFF(getActivity());
                // Only the success code touches the list and hides the error view. Any other code
                // reaching onResult just hides the progress and changes nothing else.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (loadDataType == LOAD_DATA_TYPE_RELOAD) { // 데이터를 새로 조회할 경우
                        setRecyclerViewHolderList(stringResult, ApplicationCommonData.RECYCLER_VIEW_HOLDER_ADDRESS_TYPE);
                    } else if (loadDataType == LOAD_DATA_TYPE_MORE) { // 더보기
                        addRecyclerViewHolderList(stringResult, ApplicationCommonData.RECYCLER_VIEW_HOLDER_ADDRESS_TYPE);
                    }

                    fragment_address_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                }
            }

            @Override
            public void onFailure(int resultCode, String resultErrorMessage) {
                ((MainApplication) mContext).progressOFF(getActivity());

                // Failure codes map to screens. A plain failure shows retry with the server's
                // message. The packet and sign-in failures reset the stored user data and show the
                // sign-in view. The two connection codes show retry with the network message. Any
                // other code leaves the error view unchanged.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) { // 조회된 결과 없음
                    fragment_address_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultErrorMessage);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) { // Token 정보 에러
                    ((MainApplication) mContext).getUserInfoData().init();

                    fragment_address_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) { // 토큰 만료 에러
                    ((MainApplication) mContext).getUserInfoData().init();

                    fragment_address_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) { // 인터넷 연결 불량
                    fragment_address_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) { // 인터넷 연결 오류
                    fragment_address_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }

    /**
     * The type sent here is checked on return in onActivityResult, which reloads only when the
     * returned type is RETURN_DEFAULT. The extra key must match what SigninSelectorActivity reads.
     */
    private void goSigninSelectorActivity(final int signinSelectorType) {
        SigninSelectorIntentData objSigninSelectorIntentData = new SigninSelectorIntentData(signinSelectorType);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", objSigninSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /**************************************************
     *  OnRefreshListener
     **************************************************/

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once, because a reload shows the application's progress
        // overlay instead.
        swipeLayout.setRefreshing(false);

        // 로그인 여부 확인
        if( ((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            loadData(LOAD_DATA_TYPE_RELOAD);
        }
    }

    /**************************************************
     *  CommonErrorView에서 받은 이벤트
     **************************************************/

    @Override
    public void onClickErrorViewButton(CommonErrorView commontErrorView, View view, String tagName) {
        // Debounces taps using a last-click time kept in MainApplication, so it is shared with any
        // other code reading that value. A tap within MIN_CLICK_INTERVAL of the previous one is
        // ignored.
        if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
        // Both retry and sign-in go through onRefresh, which itself chooses between the sign-in
        // screen and a reload. Unknown tags do nothing, though they still reset the click timer.
        if (tagName.equals("ERROR_RETRY_BUTTON")) {
            onRefresh();
        } else if (tagName.equals("ERROR_BACK_BUTTON")) {
            if( addressViewFragmentListener != null)
                addressViewFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_VIEW_ACTIVITY_RETURN);
        } else if (tagName.equals("ERROR_SIGNIN_BUTTON")) {
            onRefresh();
        }
    }

    /**************************************************
     *  RecyclerView에서 받은 이벤트
     **************************************************/

    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, Object object, int position) {
        // Taps on rows that are not address data, such as the NO_DATA row, are ignored.
        if( object != null && object instanceof DataItemTypeAddressData) {
            DataItemTypeAddressData dataItemTypeAddressData = (DataItemTypeAddressData) object;
            // For type 1011 and the purchase type, the address id is passed back through the
            // listener, and nothing is started here.
            if( addressViewIntentData.getAddressViewType() == 1011
                    || addressViewIntentData.getAddressViewType() == ApplicationCommonData.ADDRESS_VIEW_TYPE_TRANSACTION_PURCHASE) {
                if (addressViewFragmentListener != null)
                    addressViewFragmentListener.onGoCompleteBack(this, dataItemTypeAddressData.getId());
            } else if( addressViewIntentData.getAddressViewType() == ApplicationCommonData.ADDRESS_VIEW_TYPE_MY_MENU) { // 수정화면으로 넘어감
                // Copies every field of the tapped address into edit data and opens the
                // registration screen in EDIT mode. A successful return is handled in
                // onActivityResult by reloading.
                AddressEditIntentData objAddressEditIntentData
                        = new AddressEditIntentData(dataItemTypeAddressData.getId(), dataItemTypeAddressData.getTitle(),
                        dataItemTypeAddressData.getCountry(), dataItemTypeAddressData.getStreetAddress(),
                        dataItemTypeAddressData.getStreetAddressOptional(), dataItemTypeAddressData.getCity(),
                        dataItemTypeAddressData.getProvince(), dataItemTypeAddressData.getPostalCode(),
                        dataItemTypeAddressData.getRecipient(), dataItemTypeAddressData.getPhone(),
                        dataItemTypeAddressData.getDefaultAddress(), dataItemTypeAddressData.getUpdateDate());
                AddressRegistrationIntentData objAddressRegistrationIntentData
                        = new AddressRegistrationIntentData(ApplicationCommonData.ADDRESS_REGISTRATION_TYPE_EDIT,
                        dataItemTypeAddressData.getId(), objAddressEditIntentData);
                Intent intent = new Intent(mContext, AddressRegistrationActivity.class);
                intent.putExtra("AddressRegistrationData", objAddressRegistrationIntentData);
                startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_REGISTRATION_ACTIVITY);
            } else if( addressViewIntentData.getAddressViewType() == ApplicationCommonData.ADDRESS_VIEW_TYPE_ADDRESS_ADD) { // 선택한 주소를 결과로 돌려주고 종료
                // Sends the tapped address back to the calling activity under the same extra key
                // the registration screen uses, here holding edit data. The result code is the
                // ADD_ACTIVITY_COMPLETE code, and the host activity is closed.
                AddressEditIntentData objAddressEditIntentData
                        = new AddressEditIntentData(dataItemTypeAddressData.getId(), dataItemTypeAddressData.getTitle(),
                        dataItemTypeAddressData.getCountry(), dataItemTypeAddressData.getStreetAddress(),
                        dataItemTypeAddressData.getStreetAddressOptional(), dataItemTypeAddressData.getCity(),
                        dataItemTypeAddressData.getProvince(), dataItemTypeAddressData.getPostalCode(),
                        dataItemTypeAddressData.getRecipient(), dataItemTypeAddressData.getPhone(),
                        dataItemTypeAddressData.getDefaultAddress(), dataItemTypeAddressData.getUpdateDate());
                Intent intent = new Intent();
                intent.putExtra("AddressRegistrationData", objAddressEditIntentData);
                getActivity().setResult(ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_ADD_ACTIVITY_COMPLETE, intent);
                getActivity().finish();
            }
        }
    }

    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, int position) {
        // Fetches the next page only while isLastPage is false and the reported position is above
        // 1. A signed-out user is sent to sign-in instead. The method returns true in every case.
        if( !isLastPage) {
            if (position > 1) { // 표시할 데이터가 있으면..
                // 로그인 여부 확인
                if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                    goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
                } else {
                    loadData(LOAD_DATA_TYPE_MORE);
                }
            }
        }
        return true;
    }

    /**************************************************
     *  InnerViewHeaderAddressView에서 받은 이벤트
     **************************************************/

    @Override
    public void onClickComponentAdvertisementBannerView(GenericInnerView genericInnerView, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem) {
        // Banner taps in the header are only logged.
        MMUtil.log("onClickComponentAdvertisementBannerView : " + advertisementInfoItem.getAdvertisementId());
    }

    /**************************************************
     *  Activity의 onActivityResult에서 받은 이벤트
     **************************************************/

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A return from sign-in reloads only when both the result code and the returned selector
        // type match what goSigninSelectorActivity sent. Any other outcome leaves the screen as it
        // was.
        if( requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) { // Signin 페이지에서 돌아옴
            if( resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) { // Signin성공
                SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");
                if( signinSelectorIntentData != null && signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                    onRefresh();
                }
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_REGISTRATION_ACTIVITY) {
            // After an address is saved on the edit screen, the list is reloaded from page 1 so
            // the change is shown.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_REGISTRATION_ACTIVITY_RETURN) {
                onRefresh();
            }
        }
    }
}
