/*
 * Shows the signed-in user's NFT holdings as a paged list, with a header that carries the total
 * count and search, withdrawal and deposit buttons, a floating action menu, and an error view for
 * failed or signed-out states. Selecting the fragment leads to onRefresh. If no user id is stored
 * it opens the sign-in selector; otherwise loadData fetches wallet info, keeps it in
 * receiveWalletData and chains into walletBreakDownData, which requests page 1 of ten NFTs.
 * onLoadMore appends later pages, and pagingNumber and isLastPage carry the paging state between
 * those calls. Withdrawal and deposit only open their screens once the wallet info has arrived,
 * and onActivityResult resumes those flows after sign-in.
 */
package com.taldadex.durian.Fragments;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dh.util.CustomSwipeToRefresh;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.GsonBuilder;
import com.taldadex.durian.Activities.AccountDepositActivity;
import com.taldadex.durian.Activities.AccountWithdrawalActivity;
import com.taldadex.durian.Activities.CertAccountViewActivity;
import com.taldadex.durian.Activities.IntentData.AccountDepositIntentData;
import com.taldadex.durian.Activities.IntentData.AccountWithdrawalIntentData;
import com.taldadex.durian.Activities.IntentData.CertAccountViewIntentData;
import com.taldadex.durian.Activities.IntentData.MallProductViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Activities.MallProductViewActivity;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.WebViewNFTActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.BottomSheet.WalletBreakDownBottomSheet;
import com.taldadex.durian.BottomSheet.WalletBreakDownBottomSheetData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Data.AppCode.WalletCodeData;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeNFTInfo;
import com.taldadex.durian.DataModule.DataItemTypeWalletData;
import com.taldadex.durian.DataModule.DataItemTypeWalletNFT;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeTransactionWalletNFTData;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerWalletBreakDownAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderWalletNFT;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the listener for the swipe layout, the list header, the list adapter, the error view,
 * the filter bottom sheet and the floating buttons, so every user action comes back through one of
 * the callbacks below.
 */
public class WalletNFTFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener, SwipeRefreshLayout.OnRefreshListener, InnerViewHeaderWalletNFT.InnerViewHeaderWalletNFTListener, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener, WalletBreakDownBottomSheet.WalletBreakDownBottomSheetListener,View.OnClickListener {
    /**
     * Tags passed to walletBreakDownData. RELOAD restarts at page 1 and replaces the list; MORE
     * requests the current pagingNumber and appends. The callback captures the tag to choose
     * between setRecyclerViewHolderList and addRecyclerViewHolderList.
     */
    private static final int LOAD_DATA_TYPE_RELOAD = 10011;
    private static final int LOAD_DATA_TYPE_MORE = 10021;

    /**
     * Inflated once and reused when the view is recreated, so the lookups in onActivityCreated
     * always search this same tree.
     */
    private View mainView = null;
    private CustomSwipeToRefresh swipeLayout;
    private RecyclerView fragment_wallet_duri_pay_container;
    private InnerViewHeaderWalletNFT innerViewHeaderWalletNFT = null;
    private CommonErrorView fragment_wallet_duri_pay_error_view;
    private WalletNFTFragmentListener walletNFTFragmentListener = null;

    /**
     * Number of the next page to request, starting at 1. It goes up by one after each non-empty
     * page and is reset to 1 on a reload or an empty first page.
     */
    private int pagingNumber = 1;
    /**
     * Set once a page comes back empty. From then on onLoadMore asks for nothing more until a
     * reload clears it.
     */
    private boolean isLastPage = false;

    /**
     * Wallet info from the last successful loadData. Withdrawal and deposit compare its currency
     * code before opening their screens and treat null as data not yet loaded.
     */
    private DataItemTypeWalletData receiveWalletData;

    /**
     * Filter state handed to the bottom sheet when SEARCH_BUTTON is tapped and overwritten by the
     * sheet's callback.
     */
    private int searchTypeInfo;
    private int searchPeriodInfo;
    private Date searchPeriodDate;


    private FloatingActionButton fab;

    private FrameLayout fab_background;
    private TextView fab1;
    private TextView fab2;
    private TextView fab3;
    private Animation fab_open, fab_close;
    private Animation fab_background_open,fab_background_close;
    /**
     * True while the mini buttons are shown; each call to anim flips it.
     */
    private Boolean isFabOpen = false;
    FrameLayout parent;



    public interface WalletNFTFragmentListener extends GenericFragmentListener {

    }

    /**
     * The arguments are stored straight on the instance. isFirstView decides whether
     * onActivityCreated fires a select or a deselect once the views exist.
     */
    public static WalletNFTFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, WalletNFTFragmentListener fragmentListener) {
        WalletNFTFragment fragmentMain = new WalletNFTFragment();
        fragmentMain.fragmentViewItem = fragmentViewItem;
        fragmentMain.isFirstView = isFirstView;
        fragmentMain.walletNFTFragmentListener = fragmentListener;
        return fragmentMain;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null check keeps the first inflated tree. mContext is the application context, which
        // later code casts to MainApplication, so the app's Application class must be that type.
        if(mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_wallet_duri_pay, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Pull-to-refresh goes to onRefresh, which turns the spinner off at once and relies on the
        // progress overlay instead.
        swipeLayout = mainView.findViewById(R.id.fragment_wallet_duri_pay_swipe_container);
        swipeLayout.setOnRefreshListener(this);

        fragment_wallet_duri_pay_container = mainView.findViewById(R.id.fragment_wallet_duri_pay_container);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        fragment_wallet_duri_pay_container.setLayoutManager(linearLayoutManager);
        fragment_wallet_duri_pay_container.setHasFixedSize(false);

        // The header view is wrapped as the adapter's header holder. The footer is given the NONE
        // type with no view, so the list has a header and no footer.
        innerViewHeaderWalletNFT = new InnerViewHeaderWalletNFT(mContext, this);
        InnerRecyclerViewHolderData innerHeaderData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerViewHeaderWalletNFT);
        InnerRecyclerViewHolderData innerFooterData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);
        FragmentRecyclerWalletBreakDownAdapter fragmentRecyclerWalletBreakDownAdapter = new FragmentRecyclerWalletBreakDownAdapter(mContext, innerHeaderData, innerFooterData, this);
        fragment_wallet_duri_pay_container.setAdapter(fragmentRecyclerWalletBreakDownAdapter);

        fragment_wallet_duri_pay_error_view = mainView.findViewById(R.id.fragment_wallet_duri_pay_error_view);
        fragment_wallet_duri_pay_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        // Button taps on the error view come back to onClickErrorViewButton, which sends every tag
        // to onRefresh.
        fragment_wallet_duri_pay_error_view.setCommonErrorViewListener(this);
        fragment_wallet_duri_pay_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // Starts in the READY state until the first load replaces it with NONE, RETRY, BACK or
        // SIGNIN.
        fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);


        fab_open = AnimationUtils.loadAnimation(mContext, R.anim.fab_open);
        fab_close = AnimationUtils.loadAnimation(mContext, R.anim.fab_close);

        fab_background_open = AnimationUtils.loadAnimation(mContext, R.anim.fab_background_open);
        fab_background_close = AnimationUtils.loadAnimation(mContext, R.anim.fab_background_close);


        fab = (FloatingActionButton) mainView.findViewById(R.id.fab);
        // The main button starts hidden, although the click listeners below are still attached to
        // it and its mini buttons.
        fab.setVisibility(View.GONE);
        fab1 = (TextView) mainView.findViewById(R.id.fab1);
        fab2 = (TextView) mainView.findViewById(R.id.fab2);
        fab3 = (TextView) mainView.findViewById(R.id.fab3);
        fab_background = (FrameLayout) mainView.findViewById(R.id.fab_background);


        parent = (FrameLayout) mainView.findViewById(R.id.parentLayout);
        fab.setOnClickListener(this);
        fab1.setOnClickListener(this);
        fab2.setOnClickListener(this);
        fab3.setOnClickListener(this);



        // The type default is stored here and in the header; the period date is stored and shown
        // in the header and later handed to the bottom sheet.
        searchTypeInfo = ApplicationCommonData.WALLET_SEARCH_TYPE_TOTAL;
        innerViewHeaderWalletNFT.setSearchTypeInfo(ApplicationCommonData.WALLET_SEARCH_TYPE_TOTAL);
        searchPeriodInfo = 0;
        // The period starts at this month, as the filter sheet's period buttons expect. The type
        // default 10001 is mirrored into the header so both agree.
        searchPeriodDate = new Date();
        innerViewHeaderWalletNFT.setSearchPeriodInfo(searchPeriodDate);

        // Runs the first select or deselect only once. onFragmentSelected and onFragmentDeselected
        // ignore calls until this flag is set, so selection events that arrive before the views
        // exist do nothing.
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
    public void onClick(View view) {
        // Every mini-button case calls anim first. Mini buttons are clickable only while the menu
        // is open, so that call closes the menu before navigating away.
        switch (view.getId()) {
            case R.id.fab: {
                anim();
                break;
            }
            case R.id.fab1: {
                anim();
                goAccountActivity();
                break;
            }
            case R.id.fab2: {

                anim();
                goWalletWithdrawalActivity();
                break;
            }
            case R.id.fab3: {
                anim();
                goWalletDepositActivity();
                break;
            }
        }
    }

    /**
     * Toggles the menu. Closing plays the close animations, makes the mini buttons unclickable,
     * turns the main button by +135 degrees and sets the first tint. Opening does the reverse with
     * -135 degrees and the second tint.
     */
    public void anim() {
        if (isFabOpen) {
            fab1.startAnimation(fab_close);
            fab2.startAnimation(fab_close);
            fab3.startAnimation(fab_close);
            fab_background.startAnimation(fab_background_close);
            fab1.setClickable(false);
            fab2.setClickable(false);
            fab3.setClickable(false);
            // rotationBy is relative, so an open followed by a close nets 0 degrees and the icon
            // returns to its starting angle.
            fab.animate().rotationBy(135);

            fab.setBackgroundTintList(ColorStateList.valueOf(this.getResources().getColor(R.color.base_color_type1008)));
            isFabOpen = false;
        } else {
            fab1.startAnimation(fab_open);
            fab2.startAnimation(fab_open);
            fab3.startAnimation(fab_open);
            fab_background.startAnimation(fab_background_open);
            fab1.setClickable(true);
            fab2.setClickable(true);
            fab3.setClickable(true);
            fab.animate().rotationBy(-135);


            fab.setBackgroundTintList(ColorStateList.valueOf(this.getResources().getColor(R.color.round_border_type4_color)));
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
        MMUtil.log("WalletDuriPayFragment - onBackPressed()");

    }

    @Override
    public void onFragmentEvent(int eventCode) {

    }

    @Override
    public void onFragmentSelected() {
        // Forwards the event first to the adapter, then to each holder on screen.
        // findViewHolderForAdapterPosition returns null for rows not laid out, and those are
        // skipped.
        if (completeOnActivityCreated) {
            MMUtil.log("WalletDuriPayFragment - onFragmentSelected()");

            if (fragment_wallet_duri_pay_container.getAdapter() != null) {
                ((GenericFragmentRecyclerViewAdapter) fragment_wallet_duri_pay_container.getAdapter()).onFragmentSelected();
            }

            for (int i = 0; i < fragment_wallet_duri_pay_container.getAdapter().getItemCount(); i++) {
                GenericViewHolder holder = (GenericViewHolder) fragment_wallet_duri_pay_container.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    holder.onSelectedViewHolder();
                }
            }

            // The first selection always calls onRefresh, which opens the sign-in screen if
            // needed. Later selections while signed out only show the SIGNIN error view, so the
            // sign-in screen does not reappear on every tab switch.
            if (!isInitLoadedContents) {
                isInitLoadedContents = true;
                onRefresh();
            } else {
                if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                    fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else {
                    onRefresh();
                }
            }
        }

    }

    @Override
    public void onFragmentDeselected() {
        // Mirrors onFragmentSelected: the adapter is told first, then every holder currently on
        // screen.
        if (completeOnActivityCreated) {
            MMUtil.log("WalletDuriPayFragment - onFragmentDeselected()");

            if (fragment_wallet_duri_pay_container.getAdapter() != null) {
                ((GenericFragmentRecyclerViewAdapter) fragment_wallet_duri_pay_container.getAdapter()).onFragmentDeselected();
            }

            for (int i = 0; i < fragment_wallet_duri_pay_container.getAdapter().getItemCount(); i++) {
                GenericViewHolder holder = (GenericViewHolder) fragment_wallet_duri_pay_container.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    holder.onDeselectedViewHolder();
                }
            }
        }
    }

    /**
     * Replaces the whole list with one page. dataList must be non-null, and null or
     * non-DataItemTypeWalletNFT entries are dropped. Example: after a reload pagingNumber is 1; a
     * page of 10 items fills the list and pagingNumber becomes 2 for the next onLoadMore.
     */
    public void setRecyclerViewHolderList(List<?> dataList, int holderType) {
        int dataSize = dataList.size();
        if (dataSize > 0) {
            List<RecyclerViewAdapterItem> tempList = new ArrayList<>();
            for (int i = 0; i < dataSize; i++) {
                Object object = dataList.get(i);
                if (object != null) {
                    if (object instanceof DataItemTypeWalletNFT) {
                        tempList.add(RecyclerViewAdapterItem.create((DataItemTypeWalletNFT) dataList.get(i), holderType));
                    }
                }
            }
            ((GenericFragmentRecyclerViewAdapter) fragment_wallet_duri_pay_container.getAdapter()).resetAll(tempList);
            // The page counter advances whenever the raw list is non-empty, even if every entry
            // was filtered out above.
            pagingNumber++;
            isLastPage = false;
        } else {
            // An empty first page becomes a single NO_DATA row. Paging is reset and marked
            // finished, so scrolling triggers no further requests.
            List<RecyclerViewAdapterItem> tempList = new ArrayList<>();
            tempList.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));
            ((GenericFragmentRecyclerViewAdapter) fragment_wallet_duri_pay_container.getAdapter()).resetAll(tempList);
            pagingNumber = 1;
            isLastPage = true;
        }
    }

    /**
     * Appends a page after the existing rows. An empty page only sets isLastPage and leaves
     * pagingNumber where it was; e.g. pages 1 and 2 full and page 3 empty leaves pagingNumber at
     * 3.
     */
    public void addRecyclerViewHolderList(List<?> dataList, int holderType) {
        int dataSize = dataList.size();
        if (dataSize > 0) {
            List<RecyclerViewAdapterItem> tempList = new ArrayList<>();
            for (int i = 0; i < dataSize; i++) {
                Object object = dataList.get(i);
                if (object != null) {
                    if (object instanceof DataItemTypeWalletNFT) {
                        tempList.add(RecyclerViewAdapterItem.create((DataItemTypeWalletNFT) dataList.get(i), holderType));
                    }
                }
            }
            ((GenericFragmentRecyclerViewAdapter) fragment_wallet_duri_pay_container.getAdapter()).addAll(tempList);
            pagingNumber++;
            isLastPage = false;
        } else {
            isLastPage = true;
        }
    }

    public void removeAllRecyclerViewHolderList() {
        ((GenericFragmentRecyclerViewAdapter) fragment_wallet_duri_pay_container.getAdapter()).clear();
    }


    /**
     * First step of a refresh. It requests the user's wallet info and, on success, hands over to
     * walletBreakDownData, so the NFT list is only reloaded after receiveWalletData is set.
     */
    private void loadData() {
        ((MainApplication) mContext).progressON(getActivity());
        // Looks up the wallet currency code with "KRW" as the lookup key. The resulting int is
        // written as a quoted JSON string, e.g. 5 gives {"currency_code":"5"}.
        int currencyCode = ((MainApplication) mContext).getAppCodeData().getWallet().getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW");
        String conetnts = "{" +
                "\"currency_code\":" +
                "\"" + currencyCode + "\"" +
                "}";

        // On success the progress overlay stays on, because walletBreakDownData turns it on again
        // and hides it in its own callbacks.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_USER_WALLET_INFO, conetnts, new DataModule.DataModuleListener<DataItemTypeWalletData>() {
            @Override
            public void onResult(int code, DataItemTypeWalletData result) {
                if (code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (result != null) {
                        receiveWalletData = result;
                        // The list is always reloaded from page 1 here, so any refresh discards
                        // pages already appended.
                        walletBreakDownData(LOAD_DATA_TYPE_RELOAD);
                    } else {
                        ((MainApplication) mContext).progressOFF(getActivity());
                        // A success code with no body is treated like a retryable failure.
                        fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, null);
                    }
                }
            }

            @Override
            public void onFailure(int code, String result) {
                // Maps failure codes to error views. PACKET and SIGNIN codes also clear the stored
                // user info, so later onRefresh calls see an empty user id and go to sign-in.
                if (code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, result);
                } else if (code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, result);
                } else if (code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if (code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if (code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                } else if (code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
                ((MainApplication) mContext).progressOFF(getActivity());
            }
        });

    }

    /**
     * Fetches one page of NFTs. RELOAD resets paging before building the request, so the request
     * always asks for page 1; MORE uses whatever page the last success left in pagingNumber.
     */
    private void walletBreakDownData(int loadDataType) {
        if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
            ((MainApplication) mContext).progressON(getActivity());
            pagingNumber = 1;
            isLastPage = false;
        }

        // Page size is fixed at 10. Example: the third MORE request after a reload sends page 4
        // with size 10, if pages 1 to 3 all came back non-empty.
        TxItemTypeTransactionWalletNFTData transactionData = new TxItemTypeTransactionWalletNFTData(pagingNumber, 10);
        // The date format only matters for Date fields the transaction object may serialize; the
        // page number and size are written as plain JSON numbers.
        com.google.gson.Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        String transaction = gson.toJson(transactionData);

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_WALLET_NFT, transaction, new DataModule.DataModuleListener<List<DataItemTypeWalletNFT>>() {
            @Override
            public void onResult(int code, List<DataItemTypeWalletNFT> result) {
                ((MainApplication) mContext).progressOFF(getActivity());
                if (code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
                        setRecyclerViewHolderList(result, ApplicationCommonData.RECYCLER_VIEW_HOLDER_WALLET_NFT_TYPE);
                    } else if (loadDataType == LOAD_DATA_TYPE_MORE) {
                        addRecyclerViewHolderList(result, ApplicationCommonData.RECYCLER_VIEW_HOLDER_WALLET_NFT_TYPE);
                    }
                    // Cleared after the rows are set, so a successful load replaces any retry or
                    // sign-in view left by an earlier failure.
                    fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                }
            }

            @Override
            public void onResultNFTList(int code, List<DataItemTypeWalletNFT> result, DataItemTypeNFTInfo nftInfoData) {
                setInnerViewHeaderWalletDuriPay(nftInfoData);
            }

            @Override
            public void onFailure(int code, String result) {
                ((MainApplication) mContext).progressOFF(getActivity());
                if (code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, result);
                } else if (code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if (code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if (code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                } else if (code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_wallet_duri_pay_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }

    /**
     * Writes the total NFT count from the info object into the header, with an empty string as the
     * label argument; nftInfoData must be non-null.
     */
    private void setInnerViewHeaderWalletDuriPay(DataItemTypeNFTInfo nftInfoData) {
        ((MainApplication) mContext).getCurrentLanguage();
        ((MainApplication) mContext).getAppCodeData().getWallet();

        innerViewHeaderWalletNFT.setCurrentCurrencyAmount("", nftInfoData.getTotal_cnt());
    }



    @Override
    public void onRefresh() {
        swipeLayout.setRefreshing(false);
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            loadData();
        }
    }


    @Override
    public void onClickInnerViewHeaderButton(com.taldadex.durian.Holders.InnerView.InnerViewHeaderWalletNFT v, View clickedView, String tag) {
        if (tag.equals("WITHDRAWAL_BUTTON")) {
            goWalletWithdrawalActivity();
        } else if (tag.equals("DEPOSIT_BUTTON")) {
            goWalletDepositActivity();
        } else if (tag.equals("SEARCH_BUTTON")) {
            // The sheet starts from the current filter values and reports the user's choice
            // through onWalletBreakDownBottomSheet.
            WalletBreakDownBottomSheetData collectionMypageReviewBottomSheetData = new WalletBreakDownBottomSheetData(searchTypeInfo, searchPeriodInfo, searchPeriodDate);
            WalletBreakDownBottomSheet walletBreakDownBottomSheet = WalletBreakDownBottomSheet.newInstance(collectionMypageReviewBottomSheetData, this);
            walletBreakDownBottomSheet.show(getChildFragmentManager(), "WalletBreakDownBottomSheet");
        }
    }

    /**
     * fromCode rides in the intent and comes back as SigninSelectorDataReturn, which lets
     * onActivityResult resume the action that needed sign-in.
     */
    private void goSigninSelectorActivity(int fromCode) {
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(fromCode);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /**
     * Signed out leads to sign-in, which returns here through onActivityResult. Signed in with no
     * wallet info shows a toast and starts a refresh, so the user has to tap again once the data
     * has arrived.
     */
    private void goWalletWithdrawalActivity() {
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_WALLET_WITHDRAWAL);
        } else {
            if (receiveWalletData != null) {
                WalletCodeData walletCodeData = ((MainApplication) mContext).getAppCodeData().getWallet();
                // Withdrawal opens only when the loaded wallet currency equals the configured one;
                // e.g. loaded 5 against configured 7 shows the unavailable toast.
                if (receiveWalletData.getCurrencyCode() == walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW")) {
                    AccountWithdrawalIntentData accountWithdrawalData = new AccountWithdrawalIntentData(1011, walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW"), walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW"));
                    Intent intent = new Intent(mContext, AccountWithdrawalActivity.class);
                    intent.putExtra("AccountWithdrawalData", accountWithdrawalData);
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
     * Same checks as the withdrawal flow, but it opens the deposit screen and uses the deposit
     * return type and error message.
     */
    private void goWalletDepositActivity() {
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_WALLET_DEPOSIT);
        } else {
            if (receiveWalletData != null) {
                WalletCodeData walletCodeData = ((MainApplication) mContext).getAppCodeData().getWallet();
                if (receiveWalletData.getCurrencyCode() == walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW")) {
                    AccountDepositIntentData accountDepositData = new AccountDepositIntentData(1011, walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW"), walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW"));
                    Intent intent = new Intent(mContext, AccountDepositActivity.class);
                    intent.putExtra("AccountDepositData", accountDepositData);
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

    /**
     * Opens the certified account screen for signed-in users. When signed out it uses the DEPOSIT
     * return type, which onActivityResult answers by running goWalletDepositActivity after
     * sign-in.
     */
    private void goAccountActivity() {
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_WALLET_DEPOSIT);
        } else {
            CertAccountViewIntentData certAccountViewData = new CertAccountViewIntentData(7413);
            Intent intent = new Intent(mContext, CertAccountViewActivity.class);
            intent.putExtra("CertAccountViewData", certAccountViewData);
            startActivityForResult(intent, 6330);
        }
    }

    @Override
    public void onClickErrorViewButton(CommonErrorView v, View clickedView,  String tag) {
        // Debounces through a click time shared across the app. A tap inside MIN_CLICK_INTERVAL
        // returns before the time is updated, so the window is measured from the last accepted
        // tap.
        long lastClickTime = ((MainApplication) mContext).getLastClickTime();
        if (SystemClock.elapsedRealtime() - lastClickTime < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // All three buttons go to onRefresh, which itself chooses between sign-in and loading.
        if (tag.equals("ERROR_RETRY_BUTTON")) {
            onRefresh();
        } else if (tag.equals("ERROR_BACK_BUTTON")) {
            onRefresh();
        } else if (tag.equals("ERROR_SIGNIN_BUTTON")) {
            onRefresh();
        }
    }

    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, Object object, int position) {
        if (object != null) {
            if (object instanceof DataItemTypeWalletNFT) {
                if (position == 0) {
                    DataItemTypeWalletNFT walletBreakDownItem = (DataItemTypeWalletNFT) object;
                    MallProductViewIntentData mallProductViewData = new MallProductViewIntentData(10011, walletBreakDownItem.getMall_id());
                    Intent intent = new Intent(mContext, MallProductViewActivity.class);
                    intent.putExtra("MallProductViewData", mallProductViewData);
                    startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_MALL_PRODUCT_VIEW_ACTIVITY);

                }

                else if (position == 1) {
                    DataItemTypeWalletNFT walletBreakDownItem = (DataItemTypeWalletNFT) object;
                    goNFTViewWebView(walletBreakDownItem.getNft_id(),walletBreakDownItem.getHash());
                }

            }
        }
    }

    /**
     * Builds an external explorer page address from nft_id, logs it and opens it in the NFT web
     * view activity under request code 6940, which onActivityResult does not handle.
     */
    private void goNFTViewWebView( String nft_id,String hash){
        String currentWebURL = "https://scope.klaytn.com/nft/0x93a87896953df71bd51ef12941f07b560a0ed4a3/"+nft_id+"?tabId=nftTransfer";

        MMUtil.e_log(" URL :: "+"https://scope.klaytn.com/nft/0x93a87896953df71bd51ef12941f07b560a0ed4a3/"+nft_id+"?tabId=nftTransfer");
        WebViewIntentData webViewData = new WebViewIntentData(ApplicationCommonData.WEB_VIEW_TYPE_NFT_VIEW, "" +  currentWebURL );
        Intent intent = new Intent(mContext, WebViewNFTActivity.class);
        intent.putExtra("WebViewData", webViewData);
        startActivityForResult(intent, 6940);
    }


    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, int position) {
        if (!isLastPage) {
            if (position > 1) {
                MMUtil.log("WalletDuriPayFragment : onLoadMore - " + position);
                walletBreakDownData(LOAD_DATA_TYPE_MORE);
            }
        }
        return true;
    }

    @Override
    public void onWalletBreakDownBottomSheet(WalletBreakDownBottomSheet view, int searchTypeInfo, int searchPeriodInfo) {
        this.searchTypeInfo = searchTypeInfo;
        this.searchPeriodInfo = searchPeriodInfo;
        onRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (requestCode == 3220) {
            // No action for this request
        } else if (requestCode == 3230) {
            if (resultCode == 3231) {
                onRefresh();
            }
        } else if (requestCode == 3240) {
            if (resultCode == 3241) {
                onRefresh();
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_WITHDRAWAL_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_WITHDRAWAL_ACTIVITY_RETURN) {
                onRefresh();
            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_WITHDRAWAL_ACTIVITY_NONE) {
                onRefresh();
            }

        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_ACTIVITY_RETURN) {
                onRefresh();
            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_ACTIVITY_NONE) {
                onRefresh();
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                // Resumes the action that needed sign-in: DEFAULT refreshes, DEPOSIT and
                // WITHDRAWAL re-run their flows, which now pass the user id check.
                SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");
                if (signinSelectorIntentData != null) {
                    if (signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                        onRefresh();
                    } else if (signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_WALLET_DEPOSIT) {
                        goWalletDepositActivity();
                    } else if (signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_WALLET_WITHDRAWAL) {
                        goWalletWithdrawalActivity();
                    }
                }
            }
        }
    }
}
