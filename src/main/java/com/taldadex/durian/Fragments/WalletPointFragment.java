/*
 * Runs a points wallet screen: a header showing the balance and advertisement banners sits above a
 * paged list of wallet breakdown entries, and a withdrawal flow offers either a cash exchange or a
 * "DSP" transfer. A refresh always requests the banners. When a user is signed in, it also runs a
 * chain: fee data, then wallet info, then the first breakdown page, and each step starts only
 * after the previous one returns success with data. Later steps and the dialogs read shared state
 * left by earlier ones: receiveWalletData, receiveFeeData, pagingNumber and isLastPage. Selection
 * callbacks do nothing until onActivityCreated has wired the views and set
 * completeOnActivityCreated.
 */
package com.taldadex.durian.Fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dh.util.CustomSwipeToRefresh;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taldadex.durian.Activities.AccountDepositActivity;
import com.taldadex.durian.Activities.AccountWithdrawalActivity;
import com.taldadex.durian.Activities.IntentData.AccountDepositIntentData;
import com.taldadex.durian.Activities.IntentData.AccountWithdrawalIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.WalletHistoryIntentData;
import com.taldadex.durian.Activities.IntentData.WalletWithdrawalIntentData;
import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.WalletHistoryActivity;
import com.taldadex.durian.Activities.WalletWithdrawalActivity;
import com.taldadex.durian.Activities.WebViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.BottomSheet.WalletBreakDownBottomSheet;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.Advertisement.AdvertisementInfoItem;
import com.taldadex.durian.Components.ComponentAdvertisementBannerView;
import com.taldadex.durian.Data.AppCode.DurianFeeData;
import com.taldadex.durian.Data.AppCode.WalletCodeData;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeAdvertisementData;
import com.taldadex.durian.DataModule.DataItemTypeWalletBreakDownData;
import com.taldadex.durian.DataModule.DataItemTypeWalletData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeWalletExchangeCodeData;
import com.taldadex.durian.Dialog.InformationCashWithdrawDialog;
import com.taldadex.durian.Dialog.InformationDSPWithdrawDialog;
import com.taldadex.durian.Dialog.InformationDialogItem;
import com.taldadex.durian.Dialog.InformationWithdrawDialog;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerWalletPointAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.InnerView.GenericInnerView;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderWalletPoint;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.Popup.DemoPopup;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The fragment is its own listener for the error view, swipe refresh, header buttons, banners,
 * list adapter, bottom sheet and all three withdrawal dialogs. Every one of those callbacks lands
 * in this class, and most end in onRefresh, another dialog or an activity launch.
 */
public class WalletPointFragment extends GenericFragment
        implements CommonErrorView.CommonErrorViewListener, SwipeRefreshLayout.OnRefreshListener, InnerViewHeaderWalletPoint.InnerViewHeaderWalletPointListener, InnerViewHeaderWalletPoint.InnerViewHeaderWalletPointBannerListener,
        GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener, WalletBreakDownBottomSheet.WalletBreakDownBottomSheetListener, InformationWithdrawDialog.InformationDialogListener, InformationCashWithdrawDialog.InformationCashWithdrawDialogListener, InformationDSPWithdrawDialog.InformationCashWithdrawDialogListener{

    /**
     * Adds no methods over GenericFragmentListener; it only gives newInstance a typed listener to
     * store.
     */
    public interface WalletPointFragmentListener extends GenericFragmentListener {
    }

    private WalletPointFragmentListener walletPointFragmentListener = null;

    /**
     * Cached so that onCreateView inflates the layout only once and hands back the same view on
     * later calls, which keeps the view references found in onActivityCreated pointing at live
     * widgets.
     */
    private View mainView = null;

    /**
     * The two load modes for walletBreakDownData, compared only for equality. RELOAD restarts from
     * page 1 behind the progress overlay and replaces the rows; MORE requests pagingNumber and
     * appends the result.
     */
    private static final int LOAD_DATA_TYPE_RELOAD = 10011;
    private static final int LOAD_DATA_TYPE_MORE = 10021;
    /**
     * Passed to the hint popup each time it is shown; nothing in this class changes it from true.
     */
    boolean backPressEnable = true;
    /**
     * Built once in onActivityCreated with the point hint text, and a tap on its content dismisses
     * it.
     */
    DemoPopup mPopup;

    private CustomSwipeToRefresh swipeLayout = null;
    private RecyclerView fragment_wallet_duri_pay_container = null;
    private CommonErrorView fragment_wallet_duri_pay_error_view = null;

    private InnerViewHeaderWalletPoint innerViewHeaderWalletPoint = null;

    /**
     * Next page number to request. A reload sets it to 1 before asking. Each non-empty page moves
     * it up by one, and an empty reload resets it to 1. Example: a reload returns rows for page 1,
     * so it becomes 2. A later load-more asks for page 2 and gets nothing, so it stays 2 and
     * isLastPage turns true.
     */
    private int pagingNumber = 1;
    /**
     * Once true, onLoadMore stops asking for more pages until a reload in walletBreakDownData
     * clears it again.
     */
    private boolean isLastPage = false;

    /**
     * Wallet info from the last successful loadData, and null until then. walletBreakDownData
     * needs its id. The withdrawal and deposit paths read its amount and currency code, which is
     * why they check for null and refresh when it is missing.
     */
    private DataItemTypeWalletData receiveWalletData;
    /**
     * Set by feeLoadData before it calls loadData. goDSPExchangePoint passes its fixed DSP
     * withdrawal fee to WalletWithdrawalActivity.
     */
    private DurianFeeData receiveFeeData;

    /**
     * Starts as the total search type and is replaced by the bottom sheet's choice, which then
     * triggers a refresh.
     */
    private int searchTypeInfo;
    /**
     * Starts at 0 and is replaced by the period the bottom sheet picks.
     */
    private int searchPeriodInfo;
    private Date searchPeriodDate;

    /**
     * Sets the fields straight on the new instance. isFirstView decides whether onActivityCreated
     * treats the fragment as selected, and so whether it loads at once.
     */
    public static WalletPointFragment newInstance(final FragmentViewItem fragmentViewItem, final boolean isFirstView, final WalletPointFragmentListener walletPointFragmentListener) {
        WalletPointFragment fragment = new WalletPointFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;

        fragment.walletPointFragmentListener = walletPointFragmentListener;

        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // Inflates only on the first call. mContext holds the application context, and the rest of
        // the class casts it to MainApplication to reach user, code-table and progress helpers.
        if(mainView == null) {
            // Inflate the layout for this fragment
            mainView = inflater.inflate(R.layout.fragment_wallet_point, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Wires the list, header, error view and popup. It must finish before onFragmentSelected
        // or onFragmentDeselected can do anything, because both use the RecyclerView and its
        // adapter.
        super.onActivityCreated(savedInstanceState);


        // SwipeRefreshLayout
        swipeLayout = (CustomSwipeToRefresh) mainView.findViewById(R.id.fragment_wallet_duri_pay_swipe_container);
        // A pull gesture calls onRefresh, which runs the same load chain as the first selection.
        swipeLayout.setOnRefreshListener(this);

        // RecyclerView
        fragment_wallet_duri_pay_container = (RecyclerView) mainView.findViewById(R.id.fragment_wallet_duri_pay_container);
        // ListView Type 설정
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        fragment_wallet_duri_pay_container.setLayoutManager(linearLayoutManager);
        // Tells the RecyclerView that its size may change with its content, as it does when pages
        // are appended or replaced by the no-data row.
        fragment_wallet_duri_pay_container.setHasFixedSize(false);

        // Header (11) / Footer (10)
        innerViewHeaderWalletPoint = new InnerViewHeaderWalletPoint(mContext, this, this);
        // The header slot carries the wallet header view that shows the balance and banners. The
        // footer uses the NONE type with no view.
        InnerRecyclerViewHolderData headerData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerViewHeaderWalletPoint);
        InnerRecyclerViewHolderData footerData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);
        // The adapter gets this fragment as listener, so row taps come back through
        // onClickRecyclerViewHolder and scroll-end paging comes back through onLoadMore.
        FragmentRecyclerWalletPointAdapter headerFooterRecyclerViewAdapter = new FragmentRecyclerWalletPointAdapter(mContext, headerData, footerData, this);
        fragment_wallet_duri_pay_container.setAdapter(headerFooterRecyclerViewAdapter);

        // Error View
        fragment_wallet_duri_pay_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_wallet_duri_pay_error_view);
        fragment_wallet_duri_pay_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_wallet_duri_pay_error_view.setCommonErrorViewListener(this);
        fragment_wallet_duri_pay_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // READY state until the first load result moves it to NONE, RETRY, BACK or SIGNIN.
        fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        // 초기 정보
        // 인출수단 조회
        searchTypeInfo = ApplicationCommonData.WALLET_SEARCH_TYPE_TOTAL;
        // The header shows the search type in use from the start.
        innerViewHeaderWalletPoint.setSearchTypeInfo(searchTypeInfo);
        // 검색일자 조회
        searchPeriodInfo = 0;


        // Built only while mPopup is null, so running onActivityCreated again on the cached view
        // reuses the same popup.
        if (null == mPopup) {
            mPopup = new DemoPopup(this);
            mPopup.getContentView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopup.dismiss();
                }
            });

            mPopup.setText(getString(R.string.fragment_point_hint));

        }
        // The question icon in the header opens the hint popup. The header's field is reached
        // directly, so that view must exist once the header is constructed.
        innerViewHeaderWalletPoint.fragment_point_used_point_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopup.setBackPressEnable(backPressEnable).showPopupWindow();
            }
        });

        // The flag is set before the call because onFragmentSelected and onFragmentDeselected
        // return at once while it is false; this deferred call covers a selection that came in
        // before the view was ready.
        if(!completeOnActivityCreated) {
            completeOnActivityCreated = true;
            if(isFirstView) {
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
        // Back press is only logged; the fragment takes no action of its own.
        MMUtil.log("WalletDuriPayFragment - onBackPressed()");


    }

    @Override
    public void onFragmentSelected() {
        // Calls made before onActivityCreated finishes are dropped here and replayed once from
        // there.
        if(completeOnActivityCreated) {
            MMUtil.log("WalletDuriPayFragment - onFragmentSelected()");

            // Adapter Callback
            if(fragment_wallet_duri_pay_container.getAdapter() != null) {
                ((GenericFragmentRecyclerViewAdapter) fragment_wallet_duri_pay_container.getAdapter()).onFragmentSelected();
            }

            // Holder Callback
            for(int i=0; i < fragment_wallet_duri_pay_container.getAdapter().getItemCount(); i++) {
                // findViewHolderForAdapterPosition returns null for positions not currently laid
                // out, so only holders on screen get the selection callback.
                GenericViewHolder genericViewHolder = (GenericViewHolder) fragment_wallet_duri_pay_container.findViewHolderForAdapterPosition(i);

                if(genericViewHolder != null) {
                    genericViewHolder.onSelectedViewHolder();
                }
            }

            // The first selection marks the contents as loaded and refreshes. onRefresh itself
            // sends a signed-out user to the sign-in screen.
            if(!isInitLoadedContents) {
                isInitLoadedContents = true;
                onRefresh();
            } else {
                // 로그인 정보 확인
                if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                    fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else {
                    // 로그인 되었을때 한번더 호출
                    onRefresh();
                }
            }
        }
    }

    @Override
    public void onFragmentDeselected() {
        if(completeOnActivityCreated) {
            // Mirrors onFragmentSelected without any loading. The adapter and each on-screen
            // holder get the deselect callback.
            MMUtil.log("WalletDuriPayFragment - onFragmentDeselected()");

            // Adapter Callback
            if(fragment_wallet_duri_pay_container.getAdapter() != null) {
                ((GenericFragmentRecyclerViewAdapter) fragment_wallet_duri_pay_container.getAdapter()).onFragmentDeselected();
            }

            // Holder Callback
            for(int i=0; i < fragment_wallet_duri_pay_container.getAdapter().getItemCount(); i++) {
                GenericViewHolder genericViewHolder = (GenericViewHolder) fragment_wallet_duri_pay_container.findViewHolderForAdapterPosition(i);

                if(genericViewHolder != null) {
                    genericViewHolder.onDeselectedViewHolder();
                }
            }
        }
    }

    @Override
    public void onFragmentEvent(final int eventType) {
    }

    /**
     * Replaces every row with the breakdown entries in data; null and non-breakdown objects are
     * skipped. data must not be null, since its size is read first. A non-empty list moves paging
     * on even if none of its objects matched and the adapter ends up empty.
     */
    public void setRecyclerViewHolderList(List<?> data, final int type) {
        int size = data.size();

        if(size > 0) {
            // Create Fragment RecyclerView Adapter Information Item List
            List<RecyclerViewAdapterItem> fragmentRecyclerViewAdapterItemList = new ArrayList<RecyclerViewAdapterItem>();

            for(int i=0; i < size; i++) {
                Object object = data.get(i);

                if(object != null) {
                    if(object instanceof DataItemTypeWalletBreakDownData) {
                        fragmentRecyclerViewAdapterItemList.add(RecyclerViewAdapterItem.create(((DataItemTypeWalletBreakDownData) object), type));
                    }
                }
            }
            ((GenericFragmentRecyclerViewAdapter)fragment_wallet_duri_pay_container.getAdapter()).resetAll(fragmentRecyclerViewAdapterItemList);

            // A reload always asks for page 1, so after a non-empty first page the next load-more
            // asks for page 2.
            pagingNumber++;
            isLastPage = false;
        } else {
            // Empty list item (21)
            List<RecyclerViewAdapterItem> fragmentRecyclerViewAdapterItemList = new ArrayList<RecyclerViewAdapterItem>();
            // A single NO_DATA row with null data stands in for the list, and paging is marked
            // finished.
            fragmentRecyclerViewAdapterItemList.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));

            ((GenericFragmentRecyclerViewAdapter)fragment_wallet_duri_pay_container.getAdapter()).resetAll(fragmentRecyclerViewAdapterItemList);

            pagingNumber = 1;
            isLastPage = true;
        }
    }

    /**
     * Appends one page after a load-more. An empty page only marks the end, leaving both the
     * existing rows and pagingNumber unchanged.
     */
    public void addRecyclerViewHolderList(List<?> data, final int type) {
        int size = data.size();

        if(size > 0)
        {
            // Create Fragment RecyclerView Adapter Information Item List
            List<RecyclerViewAdapterItem> fragmentRecyclerViewAdapterItemList = new ArrayList<RecyclerViewAdapterItem>();

            for(int i=0; i < size; i++) {
                Object object = data.get(i);

                if(object != null) {
                    if(object instanceof DataItemTypeWalletBreakDownData) {
                        fragmentRecyclerViewAdapterItemList.add(RecyclerViewAdapterItem.create(((DataItemTypeWalletBreakDownData) object), type));
                    }
                }
            }

            ((GenericFragmentRecyclerViewAdapter)fragment_wallet_duri_pay_container.getAdapter()).addAll(fragmentRecyclerViewAdapterItemList);
            pagingNumber++;
            isLastPage = false;
        } else {
            isLastPage = true;
        }
    }

    /**
     * Empties the adapter through its clear method without touching paging state.
     */
    public void removeAllRecyclerViewHolderList() {
        ((GenericFragmentRecyclerViewAdapter)fragment_wallet_duri_pay_container.getAdapter()).clear();
    }

    /**
     * Third step of the refresh chain. It shows the progress overlay and resolves the numeric code
     * of the "POINT" currency from the wallet code table. It then asks for that wallet's info, and
     * on success with data it stores the result, fills the header and starts the breakdown reload.
     */
    private void loadData() {

        // 로딩바 시작
        ((MainApplication)mContext).progressON(getActivity());

        int currencyCode = ((MainApplication) mContext).getAppCodeData().getWallet().getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "POINT");
        // Built by concatenation, so the int code ends up quoted. Example: code 3 gives
        // {"currency_code":"3"}.
        String postData = "{\"currency_code\":\"" + currencyCode + "\"}";

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_USER_WALLET_INFO, postData, new DataModule.DataModuleListener<DataItemTypeWalletData>() {
            @Override
            public void onResult(int status, DataItemTypeWalletData data) {
                // Only the success status is acted on in onResult; a null payload closes the
                // overlay and offers a retry.
                if(status == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    // receiveWalletData 에 받아온 Data 저장
                    if(data != null) {
                        receiveWalletData = data;
                        // InnerView Set Data
                        setInnerViewHeaderWalletDuriPay(data);
                        // Starts only after receiveWalletData is stored, because
                        // walletBreakDownData reads its id for the request.
                        walletBreakDownData(LOAD_DATA_TYPE_RELOAD);
                    } else {
                        // 로딩바 종료
                        ((MainApplication)mContext).progressOFF(getActivity());
                        fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, null);
                    }
                }

            }

            @Override
            public void onFailure(int status, String message) {
                // Maps each failure status to an error view. RESPONSE_FAILURE shows retry with the
                // server message, and FAILURE_BACK shows the back type. PACKET and SIGNIN failures
                // reset the stored user info and ask for sign-in. FAILURE and ERROR show retry
                // with the generic network message. The overlay is closed whatever the status.
                if(status == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, message);
                } else if(status == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, message);
                } else if(status == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if(status == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if(status == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                } else if(status == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
                ((MainApplication)mContext).progressOFF(getActivity());
            }
        });
    }

    /**
     * Loads one breakdown page for the wallet in receiveWalletData, which must already be set.
     * RELOAD opens the overlay and restarts paging at page 1. MORE requests the current
     * pagingNumber and leaves the overlay alone.
     */
    private void walletBreakDownData(final int loadDataType) {
        // reload 일때만 로딩바
        if(loadDataType == LOAD_DATA_TYPE_RELOAD) {
            // 로딩바 시작
            ((MainApplication) mContext).progressON(getActivity());
            pagingNumber = 1;
            isLastPage = false;
        }
        ((MainApplication) mContext).getAppCodeData().getWallet();

        // The wallet id comes from the last successful wallet info, which is why loadData calls
        // this method only after storing it.
        String id = receiveWalletData.getId();
        int page = pagingNumber;
        // Both values are quoted. Example: id w1 and page 2 give {"wallet_id":"w1","page":"2"}.
        String postData = "{\"wallet_id\":\"" + id + "\",\"page\":\"" + page + "\"}";

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_WALLET_BREAKDOWN, postData, new DataModule.DataModuleListener<List<DataItemTypeWalletBreakDownData>>() {
            @Override
            public void onResult(int status, List<DataItemTypeWalletBreakDownData> data) {
                // 로딩바 종료
                ((MainApplication) mContext).progressOFF(getActivity());

                // The overlay is closed on every response, a MORE load included. On success,
                // RELOAD replaces the rows and MORE appends them. The error view is then set to
                // NONE so the list shows.
                if (status == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if(loadDataType == LOAD_DATA_TYPE_RELOAD) {
                        setRecyclerViewHolderList(data, ApplicationCommonData.RECYCLER_VIEW_HOLDER_WALLET_DURI_PAY_TYPE);
                    } else if(loadDataType == LOAD_DATA_TYPE_MORE) {
                        addRecyclerViewHolderList(data, ApplicationCommonData.RECYCLER_VIEW_HOLDER_WALLET_DURI_PAY_TYPE);
                    }

                    fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                }
            }

            // Same status mapping as loadData, except that there is no FAILURE_BACK branch, so
            // that status leaves the error view as it was.
            @Override
            public void onFailure(int status, String message) {
                // 로딩바 종료
                ((MainApplication) mContext).progressOFF(getActivity());

                if (status == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, message);
                } else if(status == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if(status == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if(status == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                } else if(status == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }

    /**
     * The header shows the currency's local name, looked up from the wallet code table in the
     * app's current language, together with the balance amount.
     */
    private void setInnerViewHeaderWalletDuriPay(final DataItemTypeWalletData data) {
        String language = ((MainApplication) mContext).getCurrentLanguage();
        String currencyName = ((MainApplication) mContext).getAppCodeData().getWallet().getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, data.getCurrencyCode(), language);
        innerViewHeaderWalletPoint.setCurrentCurrencyAmount(currencyName, data.getAmount());
    }
    /**
     * Stops the swipe spinner at once, so progress is shown only through the app-wide overlay. The
     * banners are requested every time. The wallet chain then either opens sign-in with the
     * DEFAULT return type, whose result refreshes again, or starts with feeLoadData.
     */
    @Override
    public void onRefresh() {
        // 로딩바 종료
        swipeLayout.setRefreshing(false);

        advertisementData();

        // Signed-out check, the same blank-after-trim user id test used elsewhere in this class.
        if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            feeLoadData();
        }
    }

    /**
     * The type goes into the intent and comes back under SigninSelectorDataReturn.
     * onActivityResult uses it to resume a refresh, a deposit or a withdrawal.
     */
    private void goSigninSelectorActivity(final int type) {
        SigninSelectorIntentData signinSelectorData = new SigninSelectorIntentData(type);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /**
     * Opens account withdrawal only for a signed-in user with loaded wallet data in the KRW
     * currency. A signed-out user goes to sign-in with the WITHDRAWAL return type, so this method
     * runs again after sign-in. Missing data shows a toast and refreshes.
     */
    private void goWalletWithdrawalActivity() {
        // 로그인 체크
        if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_WALLET_WITHDRAWAL);
        } else {
            if(receiveWalletData != null) {
                WalletCodeData walletData = ((MainApplication) mContext).getAppCodeData().getWallet();
                // getCode returns an int here, as loadData's assignment shows, so == compares code
                // values. A wallet in any other currency gets the service toast instead.
                if(receiveWalletData.getCurrencyCode() == walletData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW")) {
                    AccountWithdrawalIntentData accountWithdrawalIntentData = new AccountWithdrawalIntentData(1011, walletData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW"), walletData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW"));
                    Intent intent = new Intent(mContext, AccountWithdrawalActivity.class);
                    intent.putExtra("AccountWithdrawalData", accountWithdrawalIntentData);
                    startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_WITHDRAWAL_ACTIVITY);
                } else {
                    Toast.makeText(mContext, getString(R.string.common_error_withdrawal_service_title), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
                onRefresh();
            }
        }
    }

    /**
     * Deposit counterpart of goWalletWithdrawalActivity, with the same sign-in, data and KRW
     * currency checks; after sign-in it resumes through the DEPOSIT return type.
     */
    private void goWalletDepositActivity() {
        // 로그인 체크
        if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_WALLET_DEPOSIT);
        } else {

            if(receiveWalletData != null) {
                WalletCodeData walletData = ((MainApplication) mContext).getAppCodeData().getWallet();
                if(receiveWalletData.getCurrencyCode() == walletData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW")) {
                    AccountDepositIntentData accountDepositIntentData = new AccountDepositIntentData(1011, walletData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW"), walletData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW"));
                    Intent intent = new Intent(mContext, AccountDepositActivity.class);
                    intent.putExtra("AccountDepositData", accountDepositIntentData);
                    startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_ACTIVITY);
                } else {
                    Toast.makeText(mContext, getString(R.string.common_error_deposit_service_title), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
                onRefresh();
            }
        }
    }
    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View v, final String tag) {
        // Error View Button Click Time Check
        if(SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            // Debounce shared app-wide through MainApplication. If the interval were 1000 ms, a
            // tap 400 ms after the last recorded click would be dropped here and would not update
            // the stored time.
            return;
        }

        // Error View Button Click Time
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Retry, back and sign-in buttons all just refresh. onRefresh decides between the sign-in
        // screen and a reload from the current user id.
        if(tag.equals("ERROR_RETRY_BUTTON")) {
            onRefresh();
        } else if(tag.equals("ERROR_BACK_BUTTON")) {
            onRefresh();
        } else if(tag.equals("ERROR_SIGNIN_BUTTON")) {
            onRefresh();
        }
    }

    /**
     * Only taps on breakdown rows open the history screen; the header and the no-data row carry no
     * breakdown data and are ignored.
     */
    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, Object data, int position) {
        if(data != null) {
            if(data instanceof DataItemTypeWalletBreakDownData) {
                DataItemTypeWalletBreakDownData walletBreakDownData = (DataItemTypeWalletBreakDownData)data;

                // 指定フォーマットに変更
                String postDate = MMUtil.dateToString(walletBreakDownData.getPostedDate(), mContext.getString(R.string.common_date_format_yyyymmddhhmmss));
                // The posted date is passed as a string in the app's date-time format, next to the
                // currency code, balance, amount, reason, note and type of the tapped entry.
                WalletHistoryIntentData walletHistoryIntentData = new WalletHistoryIntentData(ApplicationCommonData.WALLET_HISTORY_TYPE_WALLET_POINT, walletBreakDownData.getCurrencyCode(), walletBreakDownData.getBalance(), walletBreakDownData.getAmount(), walletBreakDownData.getReason(), walletBreakDownData.getNote(), postDate, walletBreakDownData.getType());
                Intent intent = new Intent(mContext, WalletHistoryActivity.class);
                intent.putExtra("WalletHistoryData", walletHistoryIntentData);
                startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WALLET_HISTORY_ACTIVITY);
            }
        }
    }

    /**
     * Asks for the next page only while isLastPage is false and the adapter's page is above 1. The
     * request itself uses pagingNumber, not page, and the method returns true in every case.
     */
    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, int page) {
        if(!isLastPage) {
            if(page > 1) {
                MMUtil.log("WalletDuriPayFragment : onLoadMore - " + page);
                walletBreakDownData(LOAD_DATA_TYPE_MORE);
            }
        }

        return true;
    }

    /**
     * Stores the chosen type and period, then reloads everything through onRefresh.
     */
    @Override
    public void onWalletBreakDownBottomSheet(WalletBreakDownBottomSheet bottomSheet, int selectedType, int selectedPeriod) {
        searchTypeInfo = selectedType;
        searchPeriodInfo = selectedPeriod;

        onRefresh();
    }

    /**
     * Only the WITHDRAWAL_BUTTON tag is handled; it opens the first withdrawal dialog, where the
     * user picks cash or DSP.
     */
    @Override
    public void onClickInnerPointViewHeaderButton(InnerViewHeaderWalletPoint point, View v, String tag) {
        if(tag.equals("WITHDRAWAL_BUTTON")) {
            showInformationDialog(ApplicationCommonData.DIALOG_TYPE_SETTING_VIEW_POINT_WITHDRAWAL, getString(R.string.fragment_wallet_detail_point_button_title), getString(R.string.fragment_wallet_detail_point_popup_title));
        }
    }

    /**
     * All three dialogs use the child fragment manager, the tag "InformationDialog" and this
     * fragment as listener, so their button callbacks come back to the onClickButton overloads
     * below.
     */
    private void showInformationDialog(final int informationType, final String title, final String comment) {
        InformationWithdrawDialog.newInstance(new InformationDialogItem(informationType, title, comment), WalletPointFragment.this).show(getChildFragmentManager(),"InformationDialog");
    }

    private void showCashWithdrawInformationDialog(final int informationType, final String title, final String comment) {
        InformationCashWithdrawDialog.newInstance(new InformationDialogItem(informationType, title, comment), WalletPointFragment.this).show(getChildFragmentManager(),"InformationDialog");
    }

    private void showDSPWithdrawInformationDialog(final int informationType, final String title, final String comment) {
        InformationDSPWithdrawDialog.newInstance(new InformationDialogItem(informationType, title, comment), WalletPointFragment.this).show(getChildFragmentManager(),"InformationDialog");
    }

    @Override
    public void onClickButton(InformationWithdrawDialog instance, InformationDialogItem informationDialogItem, int state) {
        MMUtil.e_log("buttonState :: "+state);
        // The choice dialog is closed before any check, so every outcome below starts from a
        // closed dialog.
        instance.CancelDialog();
        // Without wallet data neither path can check a balance, so the user gets a toast and the
        // screen reloads.
        if (receiveWalletData == null) {
            Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
            onRefresh();
            return;
        }
        // State 0 leads to the cash dialog and state 1 to the DSP dialog; any other state only
        // closes the dialog. Both paths need a balance of at least 100000. Example: 99999 shows
        // the matching hint toast, while 100000 opens the next dialog.
        if (state == 0) {
            if(receiveWalletData.getAmount() >= 100000) {
                showCashWithdrawInformationDialog(ApplicationCommonData.DIALOG_TYPE_SETTING_VIEW_POINT_CASH_WITHDRAWAL, getString(R.string.fragment_wallet_detail_point_withdraw_txt_3), getString(R.string.fragment_wallet_detail_point_withdraw_txt_10));
            } else {
                Toast.makeText(mContext, getString(R.string.fragment_point_hint), Toast.LENGTH_LONG).show();
            }
        } else if (state == 1) {
            if(receiveWalletData.getAmount() >= 100000) {
                showDSPWithdrawInformationDialog(5641, getString(R.string.fragment_wallet_detail_point_withdraw_txt_3), getString(R.string.fragment_wallet_detail_point_withdraw_txt_10));
            } else {
                Toast.makeText(mContext, getString(R.string.fragment_dsp_hint), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onClickButton(InformationCashWithdrawDialog instance, InformationDialogItem informationDialogItem, Object object) {
        MMUtil.e_log("tag :: "+object);
        // Each tag maps to a fixed point amount, 100 times the number in the tag. Example:
        // CASH_1000_BUTTON gives 100000 and CASH_10000_BUTTON gives 1000000. The chosen amount
        // then goes to the confirmation alert.
        if(object.equals("CASH_1000_BUTTON")) {
            setRequestDialog(100000, instance);
        } else if(object.equals("CASH_2000_BUTTON")) {
            setRequestDialog(200000, instance);
        } else if(object.equals("CASH_3000_BUTTON")) {
            setRequestDialog(300000, instance);
        } else if(object.equals("CASH_4000_BUTTON")) {
            setRequestDialog(400000, instance);
        } else if(object.equals("CASH_5000_BUTTON")) {
            setRequestDialog(500000, instance);
        } else if(object.equals("CASH_10000_BUTTON")) {
            setRequestDialog(1000000, instance);
        } else {
            // Any other tag, or a close, just dismisses the cash dialog.
            instance.CancelDialog();
        }
    }

    /**
     * Each tag's number is the point amount itself. The balance must cover the chosen amount, or a
     * toast appears and the dialog stays open for another choice. Example: with a balance of
     * 250000, choosing 300000 shows the toast, while choosing 200000 goes on to
     * goDSPExchangePoint.
     */
    @Override
    public void onClickButton(InformationDSPWithdrawDialog instance, InformationDialogItem informationDialogItem, Object object) {
        MMUtil.e_log("tag :: "+object);
        if(object.equals("CASH_100000_BUTTON")) {
            if(receiveWalletData.getAmount() >= 100000) {
                goDSPExchangePoint(100000, instance);
            } else {
                Toast.makeText(mContext, getString(R.string.fragment_wallet_detail_point_withdraw_txt_11), Toast.LENGTH_LONG).show();
            }

        } else if(object.equals("CASH_200000_BUTTON")) {
            if(receiveWalletData.getAmount() >= 200000) {
                goDSPExchangePoint(200000, instance);
            } else {
                Toast.makeText(mContext, getString(R.string.fragment_wallet_detail_point_withdraw_txt_11), Toast.LENGTH_LONG).show();
            }

        } else if(object.equals("CASH_300000_BUTTON")) {
            if(receiveWalletData.getAmount() >= 300000) {
                goDSPExchangePoint(300000, instance);
            } else {
                Toast.makeText(mContext, getString(R.string.fragment_wallet_detail_point_withdraw_txt_11), Toast.LENGTH_LONG).show();
            }

        } else if(object.equals("CASH_400000_BUTTON")) {
            if(receiveWalletData.getAmount() >= 400000) {
                goDSPExchangePoint(400000, instance);
            } else {
                Toast.makeText(mContext, getString(R.string.fragment_wallet_detail_point_withdraw_txt_11), Toast.LENGTH_LONG).show();
            }

        } else if(object.equals("CASH_500000_BUTTON")) {
            if(receiveWalletData.getAmount() >= 500000) {
                goDSPExchangePoint(500000, instance);
            } else {
                Toast.makeText(mContext, getString(R.string.fragment_wallet_detail_point_withdraw_txt_11), Toast.LENGTH_LONG).show();
            }

        } else if(object.equals("CASH_1000000_BUTTON")) {
            if(receiveWalletData.getAmount() >= 1000000) {
                goDSPExchangePoint(1000000, instance);
            } else {
                Toast.makeText(mContext, getString(R.string.fragment_wallet_detail_point_withdraw_txt_11), Toast.LENGTH_LONG).show();
            }
        } else {
            // Unknown tags, a close included, only dismiss the DSP dialog.
            instance.CancelDialog();
        }
    }

    /**
     * Asks for confirmation before any exchange is sent. The amount is formatted into an HTML
     * string resource and rendered as styled text.
     */
    private void setRequestDialog(final int point, InformationCashWithdrawDialog instance) {
        Spanned spanned = Html.fromHtml(getString(R.string.fragment_wallet_detail_point_withdraw_txt_7, String.valueOf(point)));
        new AlertDialog.Builder(getActivity())
                .setMessage(spanned)
                .setPositiveButton(getString(R.string.fragment_wallet_detail_point_withdraw_txt_8), new DialogInterface.OnClickListener() {
                            // Confirm closes both the alert and the cash dialog, then sends the
                            // exchange request with the amount as a decimal string. Example:
                            // 300000 is sent as "300000".
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                instance.CancelDialog();
                                goWalletExchangePoint(String.valueOf(point));

                            }
                        }
                )
                .setNegativeButton(getString(R.string.fragment_wallet_detail_point_withdraw_txt_9),
                        new DialogInterface.OnClickListener() {
                            // Cancel closes only the alert, so the cash dialog stays open for
                            // another choice.
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();

                            }
                        }
                ).show();
    }

    /**
     * Opens the DSP transfer screen for a signed-in user with loaded wallet data. A signed-out
     * user goes to sign-in with the WITHDRAWAL return type, which resumes in
     * goWalletWithdrawalActivity, not here.
     */
    private void goDSPExchangePoint(final int point, InformationDSPWithdrawDialog instance) {
        // 로그인 체크
        if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_WALLET_WITHDRAWAL);
        } else {
            if (receiveWalletData != null) {
                // Passes "DSP" twice, the current balance, the chosen amount and the fixed DSP
                // withdrawal fee. receiveFeeData is set by feeLoadData before wallet info is ever
                // loaded.
                WalletWithdrawalIntentData walletWithdrawalIntentData = new WalletWithdrawalIntentData(1011, "DSP", "DSP", receiveWalletData.getAmount(), point, receiveFeeData.getDsp_withdrawal().getFixed());
                Intent intent = new Intent(mContext, WalletWithdrawalActivity.class);
                intent.putExtra("WalletWithdrawalData", walletWithdrawalIntentData);
                // onActivityResult refreshes for result codes 3361 and 3362 on this request code.
                startActivityForResult(intent, 3360);
                // The DSP dialog closes only after the launch, so the balance-failure toasts in
                // the caller leave it open.
                instance.CancelDialog();
            } else {
                Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
                onRefresh();
            }
        }
    }

    /**
     * Sends the chosen cash exchange and refreshes on success so the header balance and the list
     * show the change.
     */
    private void goWalletExchangePoint(String code) {
        TxItemTypeWalletExchangeCodeData walletExchangeCodeData = new TxItemTypeWalletExchangeCodeData(code);
        // The date format only affects Date fields, if the request object has any; the amount
        // itself is serialized as a plain string field.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        String postData = gson.toJson(walletExchangeCodeData);

        DataModule.getInstance().dataCommunication(mContext, 32031, postData, new DataModule.DataModuleListener<DataItemTypeWalletData>() {
            @Override
            public void onResult(int status, DataItemTypeWalletData sData) {
                MMUtil.e_log("resultStatus :: "+status);
                // Only success triggers the refresh; every other status in onResult is only
                // logged.
                if (status == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    onRefresh();
                }
            }

            @Override
            public void onFailure(int status, String message) {
                MMUtil.e_log("failureStatus :: "+status);
                MMUtil.e_log("resultMessage :: "+message);
                // Same failure mapping as loadData, FAILURE_BACK included, and the overlay is
                // closed afterwards.
                if (status == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, message);
                } else if(status == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, message);
                } else if(status == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if(status == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if(status == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                } else if(status == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                }

                // 로딩바 종료
                ((MainApplication)mContext).progressOFF(getActivity());
            }
        });

    }


    /**
     * Each request code refreshes only for the result codes listed under it, and any other pair is
     * ignored. The sign-in return also needs the data intent, which it reads for the return type.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 3230) {
            if(resultCode == 3231) {
                onRefresh();
            }
        } else if(requestCode == 3240) {
            if(resultCode == 3241) {
                onRefresh();
            }
        } else if(requestCode == 3360) {
            // Result codes 3361 and 3362 both reload after the screen started by
            // goDSPExchangePoint.
            if(resultCode == 3361) {
                onRefresh();
            } else if(resultCode == 3362) {
                onRefresh();
            }
        } else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_ACTIVITY) {
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_ACTIVITY_RETURN) {
                onRefresh();
            } else if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_ACTIVITY_NONE) {
                onRefresh();
            }
        } else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                // Reads back the type passed by goSigninSelectorActivity to decide which action to
                // resume.
                SigninSelectorIntentData signinSelectorData =  (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");

                // DEFAULT refreshes. DEPOSIT and WITHDRAWAL reopen those flows, which check
                // sign-in and wallet data again before they launch anything.
                if(signinSelectorData != null) {
                    if(signinSelectorData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                        onRefresh();
                    } else if(signinSelectorData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_WALLET_DEPOSIT) {
                        goWalletDepositActivity();
                    } else if(signinSelectorData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_WALLET_WITHDRAWAL) {
                        goWalletWithdrawalActivity();
                    }
                }
            }
        }
    }

    /**
     * 광고
     */
    private void advertisementData() {
        // Looks up the code for the "POINT-WALLET-LIST" placement from the advertisement code
        // table. It is sent quoted, for example {"ui":"7"} for code 7.
        int POINT_WALLET_LIST_Code = ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_UI, "POINT-WALLET-LIST");


        String postData = "{\"ui\":\"" + POINT_WALLET_LIST_Code + "\"}";


        // Runs alongside the wallet chain and is not tied to it, so a failure on either side does
        // not stop the other.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADVERTISEMENT_LIST, postData, new DataModule.DataModuleListener<List<DataItemTypeAdvertisementData>>() {
            @Override
            public void onResult(int status, List<DataItemTypeAdvertisementData> data) {
                if(status == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    // A null or empty list leaves the header banners as they were.
                    if(data != null && data.size() > 0) {
                        List<AdvertisementInfoItem> advertisementBannerViewList;
                        advertisementBannerViewList = new ArrayList<AdvertisementInfoItem>();

                        for(int j = 0; j < data.size(); j++) {
                            DataItemTypeAdvertisementData advertisementBannerData = data.get(j);
                            int imageWidth = 0;
                            int imageHeight = 0;

                            // The banner size comes from the ad type: a main banner is 720 by 320
                            // and a sub banner 720 by 140. Any other type keeps 0 by 0.
                            if(advertisementBannerData.getType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "MAIN-BANNER")) {
                                // MAIN-BANNER
                                imageWidth = 720;
                                imageHeight = 320;
                            } else if(advertisementBannerData.getType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "SUB-BANNER")) {
                                // SUB-BANNER
                                imageWidth = 720;
                                imageHeight = 140;
                            }

                            // Entries with no images are dropped, and only the first image's path
                            // is used for each banner.
                            if(advertisementBannerData.getImages() != null && advertisementBannerData.getImages().size() > 0) {
                                advertisementBannerViewList.add(new AdvertisementInfoItem(advertisementBannerData.getId(), imageWidth, imageHeight, advertisementBannerData.getImages().get(0).getPath(), advertisementBannerData.getLinkType(), advertisementBannerData.getLink()));
                            }
                        }

                        // Called whenever the response had at least one ad, even if every ad
                        // lacked an image and the list is empty.
                        innerViewHeaderWalletPoint.setAdvertisementBannerView(advertisementBannerViewList);
                    }
                }
            }

            // Ad failures are ignored and change neither the error view nor the overlay.
            @Override
            public void onFailure(int status, String message) {
            }
        });
    }

    /**
     * Inner View Header Advertisement Banner View
     */
    @Override
    public void onClickComponentAdvertisementBannerView(GenericInnerView localView, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter bannerViewPagerAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem) {
        // A WEB-VIEW link opens inside the app's web view, and a BROWSER link opens through an
        // ACTION_VIEW intent. Both skip null or blank URLs, and an APP-LINK tap does nothing.
        if(advertisementInfoItem != null) {
            if(advertisementInfoItem.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "WEB-VIEW")) {
                if(advertisementInfoItem.getAdvertisementLinkUrl() != null && advertisementInfoItem.getAdvertisementLinkUrl().trim().equals("") == false) {
                    String url = advertisementInfoItem.getAdvertisementLinkUrl();
                    WebViewIntentData webViewIntentData = new WebViewIntentData(ApplicationCommonData.WEB_VIEW_TYPE_ADVERTISEMENT, "" + url);
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("WebViewData", webViewIntentData);
                    startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);
                }
            } else if(advertisementInfoItem.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "BROWSER")) {
                if(advertisementInfoItem.getAdvertisementLinkUrl() != null && advertisementInfoItem.getAdvertisementLinkUrl().trim().equals("") == false) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(advertisementInfoItem.getAdvertisementLinkUrl()));
                    startActivity(intent);
                }
            } else if(advertisementInfoItem.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "APP-LINK")) {

            }
        }
    }

    /**
     * First step of the signed-in refresh chain. It posts an empty JSON object and calls loadData
     * only after storing non-null fee data, so wallet info and the list never load without fee
     * data in place. A failure shows only a short toast; the chain stops and the error view is
     * left unchanged.
     */
    private void feeLoadData() {
        String postData = "{}";
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_FEE_DATA, postData, new DataModule.DataModuleListener<DurianFeeData>() {
            @Override
            public void onResult(int status, DurianFeeData data) {
                if(status == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if(data != null) {
                        // Data Save
                        receiveFeeData = data;
                        loadData();
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.common_error_data_message), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(int status, String message) {
                Toast.makeText(mContext, mContext.getString(R.string.common_error_data_message), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
