/*
 * Shows the signed-in user's wallet as a bottom sheet: a header with holding, escrow, deposit and
 * in-trade amounts, and a paged list of wallet history rows that a filter sheet can narrow.
 * onCreateView inflates the layout once, and onActivityCreated wires the views through
 * setWalletInit, which either sends the user to sign-in or calls onRefresh. onRefresh calls
 * loadData, which fetches the wallet, stores it in receiveWalletData, fills the header and then
 * requests the first history page through walletBreakDownData. History results are replaced or
 * appended by setRecyclerViewHolderList and addRecyclerViewHolderList, which move pagingNumber and
 * isLastPage. The adapter's onLoadMore callback uses that shared state to ask for the next page.
 */
package com.taldadex.durian.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dh.util.ObservableSwipeToRefresh;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.taldadex.durian.Activities.IntentData.AddressRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.AddressViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.WalletHistoryIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataModule.DataItemTypeWalletBreakDownData;
import com.taldadex.durian.DataModule.DataItemTypeWalletData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerWalletBreakDownAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;
import com.taldadex.durian.util.ObservableRecyclerView;
import com.minibugdev.sheetselection.SheetSelection;
import com.minibugdev.sheetselection.SheetSelectionItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 나의정보
 * 나의 지갑
 * **/
public class MyWalletViewDialog extends BottomSheetDialogFragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener {


    /** application context */
    protected Context mContext;

    /**
     * Inflated root of the sheet, cached across onCreateView calls; CancelDialog sets it back to
     * null so a later creation inflates a fresh layout.
     */
    private View mainView;

    /**
     * Page number sent with the next history request; it starts at 1, a reload resets it to 1, and
     * each non-empty page moves it up by one.
     */
    private int pagingNumber = 1;
    /**
     * Set once a page arrives with no rows, which stops onLoadMore from asking for more.
     */
    private boolean isLastPage = false;

    /**
     * Tells walletBreakDownData whether to replace the list from page 1 (reload) or append the
     * next page (more); the callback uses it to pick setRecyclerViewHolderList or
     * addRecyclerViewHolderList.
     */
    private static final int LOAD_DATA_TYPE_RELOAD = 10011;
    private static final int LOAD_DATA_TYPE_MORE = 10021;

    /**
     * Callbacks for a host of this dialog; the held reference is cleared in onDismiss.
     */
    public interface MyWalletViewDialogListener {
        void onClickButton(MyWalletViewDialog dialog, int buttonType);
        void onReturnData(int returnType, AddressViewIntentData viewData, AddressRegistrationIntentData registrationData);
    }

    private MyWalletViewDialogListener myWalletViewDialogListener = null;

    private TextView xml_dialog_title_txt;

    /** header xml view **/
    private TextView inner_view_header_wallet_duri_pay_holding_amount;

    private TextView inner_view_header_wallet_duri_pay_traded_amount;

    private FrameLayout inner_view_header_wallet_duri_pay_withdrawal_button;
    private FrameLayout inner_view_header_wallet_duri_pay_deposit_button;

    private TextView inner_view_header_wallet_duri_pay_escrow_amount_textview;
    private TextView inner_view_header_wallet_duri_pay_escrow_amount_titleview;

    private TextView inner_view_header_wallet_duri_pay_deposit_amount_textview;
    private TextView inner_view_header_wallet_duri_pay_deposit_amount_titleview;

    private TextView inner_view_header_wallet_duri_pay_search_type_textview;
    private TextView inner_view_header_wallet_duri_pay_search_period_textview;

    private ImageView xml_dialog_close_button;

    /** flag **/
    private int searchTypeInfo;
    private int searchPeriodInfo;
    private Date searchPeriodDate;

    /**
     * Wallet returned by the last successful loadData; every history request reads its id, so
     * walletBreakDownData must not run before this is set.
     */
    private DataItemTypeWalletData receiveWalletData;

    /**
     * Index of the chosen filter row, from 0 to 4: 0 is all, 1 and 2 go into the request as
     * "type", and 3 and 4 go in as "reason" 1 and 2.
     */
    private int selectFilterPosition = 0;

    /**
     * Filter sheet built again on each search button click.
     */
    private SheetSelection sheetSelection;


    // 새로고침
    private ObservableSwipeToRefresh swipeLayout;
    // recyclerView
    private ObservableRecyclerView fragment_wallet_duri_pay_container;


    /**
     * Factory that creates the dialog with no arguments bundle; all data is loaded after the view
     * exists.
     */
    public static MyWalletViewDialog newInstance() {
        MyWalletViewDialog f = new MyWalletViewDialog();
        return f;
    }

    public MyWalletViewDialog() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, so it belongs in onCreate; it applies
        // the sheet theme.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Inflates only when no view is cached, so a re-created view hierarchy reuses the same
        // root and keeps its field bindings.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.bottom_sheet_view_wallet, container, false);
            // Keeps the application context, which the rest of the class casts to MainApplication
            // for user data, codes and the progress overlay.
            mContext = getActivity().getApplicationContext();

            // 바텀시트 높이를 화면 높이에 맞춤
            mainView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // getDialog is cast to BottomSheetDialog, the dialog type this fragment base
                    // class creates, to reach the sheet container by its library id.
                    FrameLayout bottomSheet = ((BottomSheetDialog) getDialog())
                            .findViewById(com.google.android.material.R.id.design_bottom_sheet);
                    BottomSheetBehavior mBehavior = BottomSheetBehavior.from(bottomSheet);

                    // Peek height is set to the full height of the content, so the sheet opens
                    // showing all of it instead of a partly collapsed strip.
                    mBehavior.setPeekHeight(mainView.getHeight());
                    // Turned off so a downward drag can't hide the sheet; it closes only through
                    // the close button, the back key or a dismiss call.
                    mBehavior.setHideable(false);
                    mBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(@NonNull View view, int newState) {
                        }

                        @Override
                        public void onSlide(@NonNull View view, float v) {
                        }
                    });

                }
            });
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        xml_dialog_title_txt = (TextView) mainView.findViewById(R.id.xml_dialog_title_txt);

        xml_dialog_close_button = (ImageView) mainView.findViewById(R.id.xml_dialog_close_button);
        xml_dialog_close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MMUtil.e_log("close!!");
                CancelDialog();
            }
        });

        // Sets the host activity's window to resize around the soft keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // View binding and the first data load happen here, after super.onActivityCreated, once
        // the inflated layout is attached.
        setWalletInit();
    }

    private void setWalletInit() {
        // Header views are looked up from mainView; the setters below write into these fields, so
        // they must be bound before any load result arrives.
        inner_view_header_wallet_duri_pay_holding_amount = (TextView)mainView.findViewById(R.id.inner_view_header_wallet_duri_pay_holding_amount);
        inner_view_header_wallet_duri_pay_traded_amount = (TextView)mainView.findViewById(R.id.inner_view_header_wallet_duri_pay_traded_amount);
        inner_view_header_wallet_duri_pay_escrow_amount_titleview = (TextView)mainView.findViewById(R.id.inner_view_header_wallet_duri_pay_escrow_amount_titleview);
        inner_view_header_wallet_duri_pay_escrow_amount_textview = (TextView)mainView.findViewById(R.id.inner_view_header_wallet_duri_pay_escrow_amount_textview);
        inner_view_header_wallet_duri_pay_deposit_amount_titleview = (TextView)mainView.findViewById(R.id.inner_view_header_wallet_duri_pay_deposit_amount_titleview);
        inner_view_header_wallet_duri_pay_deposit_amount_textview = (TextView)mainView.findViewById(R.id.inner_view_header_wallet_duri_pay_deposit_amount_textview);
        inner_view_header_wallet_duri_pay_search_type_textview = (TextView)mainView.findViewById(R.id.inner_view_header_wallet_duri_pay_search_type_textview);
        inner_view_header_wallet_duri_pay_search_period_textview = (TextView)mainView.findViewById(R.id.inner_view_header_wallet_duri_pay_search_period_textview);

        inner_view_header_wallet_duri_pay_withdrawal_button = mainView.findViewById(R.id.inner_view_header_wallet_duri_pay_withdrawal_button);
        // The withdrawal, deposit and search buttons all route clicks to onClick, which tells them
        // apart by view tag.
        inner_view_header_wallet_duri_pay_withdrawal_button.setOnClickListener(this);

        inner_view_header_wallet_duri_pay_deposit_button = mainView.findViewById(R.id.inner_view_header_wallet_duri_pay_deposit_button);
        inner_view_header_wallet_duri_pay_deposit_button.setOnClickListener(this);

        RelativeLayout inner_view_header_wallet_duri_pay_search_button = mainView.findViewById(R.id.inner_view_header_wallet_duri_pay_search_button);
        inner_view_header_wallet_duri_pay_search_button.setOnClickListener(this);

        // 새로고침 부분
        swipeLayout = mainView.findViewById(R.id.fragment_wallet_duri_pay_swipe_container);
        swipeLayout.setOnRefreshListener(this);

        // recyclerView
        fragment_wallet_duri_pay_container = (ObservableRecyclerView)mainView.findViewById(R.id.fragment_wallet_duri_pay_container);
        // 스크롤 여부에 따른 새로고침 활성/비활성
        fragment_wallet_duri_pay_container.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                MMUtil.e_log("newState :: " + newState);
                // Pull-to-refresh is enabled only when the list can't scroll further up, meaning
                // its first row is showing; at the bottom or in the middle it is disabled so a
                // downward drag scrolls the list instead.
                if (!fragment_wallet_duri_pay_container.canScrollVertically(-1)) {
                    MMUtil.e_log("Top of list");
                    enableDisableSwipeRefresh(true);
                } else if (!fragment_wallet_duri_pay_container.canScrollVertically(1)) {
                    MMUtil.e_log("End of list");
                    enableDisableSwipeRefresh(false);
                } else {
                    MMUtil.e_log("idle");
                    enableDisableSwipeRefresh(false);
                }
            }
        });
        // The list uses a vertical linear layout and may change size as pages are added or
        // replaced.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        fragment_wallet_duri_pay_container.setLayoutManager(layoutManager);
        fragment_wallet_duri_pay_container.setHasFixedSize(false);
        // The adapter gets a header slot and a footer slot marked with the none type; this dialog
        // receives the adapter's row clicks and load-more calls as its listener.
        InnerRecyclerViewHolderData headerInnerRecyclerViewHolderData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, null);
        InnerRecyclerViewHolderData footerInnerRecyclerViewHolderData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);

        FragmentRecyclerWalletBreakDownAdapter recyclerAdapter = new FragmentRecyclerWalletBreakDownAdapter(
                mContext, headerInnerRecyclerViewHolderData, footerInnerRecyclerViewHolderData, this);
        fragment_wallet_duri_pay_container.setAdapter(recyclerAdapter);

        // Starts on the "total" search type and a null period date, so the type label shows the
        // total title and the period label is blank.
        searchTypeInfo = ApplicationCommonData.WALLET_SEARCH_TYPE_TOTAL;
        setSearchTypeInfo(searchTypeInfo);
        searchPeriodInfo = 0;
        setSearchPeriodInfo(searchPeriodDate);

        // Tells the adapter and every view holder that is already bound that the list is now
        // selected; holders not yet laid out come back as null and are skipped.
        if (fragment_wallet_duri_pay_container.getAdapter() != null) {
            ((GenericFragmentRecyclerViewAdapter) fragment_wallet_duri_pay_container.getAdapter()).onFragmentSelected();
        }
        for (int i = 0; i < fragment_wallet_duri_pay_container.getAdapter().getItemCount(); i++) {
            // 해당 Position 의 ViewHolder 반환
            GenericViewHolder viewHolder = (GenericViewHolder) fragment_wallet_duri_pay_container.findViewHolderForAdapterPosition(i);
            if (viewHolder != null) {
                viewHolder.onSelectedViewHolder();
            }
        }

        // 로그인
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            // A trimmed user id that is empty means no one is signed in; the sign-in screen is
            // opened and this dialog is dismissed. Otherwise the wallet and its first history page
            // are loaded.
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            onRefresh();
        }
    }

    /**
     * Called on a pull gesture and by code; the swipe spinner is stopped at once because loading
     * shows the application's progress overlay instead.
     */
    @Override
    public void onRefresh() {
        swipeLayout.setRefreshing(false);

        // The sign-in check is repeated here so that a pull made after sign-out still leads to
        // sign-in instead of a request.
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        }else {
            loadData();
        }
    }

    /**
     * Guarded against a null layout because the scroll listener can fire before or without
     * swipeLayout being bound.
     */
    private void enableDisableSwipeRefresh(boolean enable) {
        MMUtil.e_log("enableDisableSwipeRefresh :: " + enable);
        if (swipeLayout != null) {
            swipeLayout.setEnabled(enable);
        }
    }

    /**
     * Replaces the whole list with the first page. items must not be null, and null entries or
     * entries of any other type are skipped. A non-empty page moves pagingNumber to 2 so the next
     * load-more asks for page 2, while an empty page shows a single no-data row, resets the page
     * to 1 and marks the end.
     */
    public void setRecyclerViewHolderList(List<?> items, int viewType) {
        int itemCount = items.size();
        if (itemCount > 0) {
            List<RecyclerViewAdapterItem> mItemList = new ArrayList<>();
            for (int i = 0; i < itemCount; i++) {
                Object objectData = items.get(i);
                // Null rows are dropped without counting against the page; the page counter still
                // advances as long as the incoming list was non-empty.
                if (objectData == null) {
                    continue;
                }
                if (objectData instanceof DataItemTypeWalletBreakDownData) {
                    DataItemTypeWalletBreakDownData modelData = (DataItemTypeWalletBreakDownData) objectData;
                    mItemList.add(RecyclerViewAdapterItem.create(modelData, viewType));
                }
            }
            ((GenericFragmentRecyclerViewAdapter) fragment_wallet_duri_pay_container.getAdapter()).resetAll(mItemList);
            pagingNumber++;
            isLastPage = false;
        } else {
            // The no-data row carries a null item, which onClickRecyclerViewHolder ignores.
            List<RecyclerViewAdapterItem> mItemList = new ArrayList<>();
            mItemList.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));
            ((GenericFragmentRecyclerViewAdapter) fragment_wallet_duri_pay_container.getAdapter()).resetAll(mItemList);
            pagingNumber = 1;
            isLastPage = true;
        }
    }

    /**
     * Appends a further page under the rows already shown. For example, with pagingNumber 3 a
     * non-empty result is added and the counter becomes 4, while an empty result leaves the list
     * and counter as they are and only sets isLastPage.
     */
    public void addRecyclerViewHolderList(List<?> items, int viewType) {
        int itemCount = items.size();

        if (itemCount > 0) {
            List<RecyclerViewAdapterItem> mItemList = new ArrayList<>();
            for (int i = 0; i < itemCount; i++) {
                Object objectData = items.get(i);
                if (objectData == null) {
                    continue;
                }
                if (objectData instanceof DataItemTypeWalletBreakDownData) {
                    DataItemTypeWalletBreakDownData modelData = (DataItemTypeWalletBreakDownData) objectData;
                    mItemList.add(RecyclerViewAdapterItem.create(modelData, viewType));
                }
            }
            ((GenericFragmentRecyclerViewAdapter) fragment_wallet_duri_pay_container.getAdapter()).addAll(mItemList);
            pagingNumber++;
            isLastPage = false;
        } else {
            isLastPage = true;
        }
    }

    /**
     * Clears every row from the adapter without changing the paging state.
     */
    public void removeAllRecyclerViewHolderList() {
        ((GenericFragmentRecyclerViewAdapter) fragment_wallet_duri_pay_container.getAdapter()).clear();
    }

    /**
     * Fills the header from one wallet record. The currency name is resolved for the app's current
     * language, and the in-trade figure is escrow plus deposit, so escrow 3000 with deposit 2000
     * shows 5,000.
     */
    private void setInnerViewHeaderWalletDuriPay(DataItemTypeWalletData modelData)
    {
        String languageCode = ((MainApplication) mContext).getCurrentLanguage();
        String currencyCodeString = ((MainApplication) mContext).getAppCodeData().getWallet().getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, modelData.getCurrencyCode(), languageCode);
        setCurrentCurrencyAmount(currencyCodeString, modelData.getAmount());
        setEscrowAmountInfo(currencyCodeString, modelData.getEscrow());
        setDepositAmountInfo(currencyCodeString, modelData.getDeposit());
        setCurrentTradingAmount(modelData.getEscrow() + modelData.getDeposit());
    }

    // 지갑
    private void loadData() {
        ((MainApplication)mContext).progressON(getActivity());

        // Looks up the numeric code for KRW in the app's code table and sends it as the only field
        // of the wallet-info request body.
        int currencyCode = ((MainApplication) mContext).getAppCodeData().getWallet().getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW");

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_USER_WALLET_INFO, "{\"currency_code\":\"" + currencyCode + "\"}", new DataModule.DataModuleListener<DataItemTypeWalletData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeWalletData resultData) {
                // Only a success code with a non-null wallet continues to the header and history;
                // a null wallet just closes the progress overlay.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (resultData != null) {
                        // Stored before the history load because walletBreakDownData reads the
                        // wallet id from this field.
                        receiveWalletData = resultData;
                        setInnerViewHeaderWalletDuriPay(resultData);
                        // The progress overlay stays up here and is closed by the history
                        // callback, so one overlay covers both requests.
                        walletBreakDownData(LOAD_DATA_TYPE_RELOAD);
                    } else {
                        ((MainApplication)mContext).progressOFF(getActivity());
                    }
                }
            }

            @Override
            public void onFailure(int resultError, String errorString) {
                // FAILURE shows the server message and closes the sheet, FAILURE_BACK does
                // nothing, PACKET and SIGNIN reset the stored user info and close, and the two
                // general error codes just close. Each failure path then hides the progress
                // overlay.
                if (resultError == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, errorString, Toast.LENGTH_LONG).show();
                    dismiss();
                } else if (resultError == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {

                } else if (resultError == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    dismiss();
                } else if (resultError == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    dismiss();
                } else if (resultError == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    dismiss();
                } else if (resultError == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    dismiss();
                }
                ((MainApplication)mContext).progressOFF(getActivity());
            }
        });
    }

    // 지갑내역
    private void walletBreakDownData(int loadDataType) {
        // A reload shows the overlay and starts again from page 1 whatever was loaded before; a
        // load-more skips the overlay and keeps the current page counter.
        if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
            ((MainApplication) mContext).progressON(getActivity());
            pagingNumber = 1;
            isLastPage = false;
        }

        ((MainApplication) mContext).getAppCodeData().getWallet();
        // Builds the JSON body by hand with every value quoted as a string. For filter position 3
        // on page 2 the body is the wallet_id field, then "reason":"1", then "page":"2"; position
        // 0 adds no filter field.
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("\"wallet_id\":");
        builder.append("\"").append(receiveWalletData.getId()).append("\"");
        builder.append(",");
        if (selectFilterPosition != 0) {
            // Positions 1 and 2 are sent unchanged as "type"; positions 3 and 4 have 2 subtracted
            // and are sent as "reason" 1 and 2.
            if (selectFilterPosition <= 2) {
                builder.append("\"type\":");
                builder.append("\"").append(selectFilterPosition).append("\"");
                builder.append(",");
            } else {
                builder.append("\"reason\":");
                builder.append("\"").append(selectFilterPosition - 2).append("\"");
                builder.append(",");
            }
        }
        builder.append("\"page\":").append("\"").append(pagingNumber).append("\"");
        builder.append("}");

        // The callback runs after the request finishes, so the counter sent here is advanced only
        // by the list setters when a page arrives.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_WALLET_BREAKDOWN, builder.toString(), new DataModule.DataModuleListener<List<DataItemTypeWalletBreakDownData>>() {
            @Override
            public void onResult(int resultCode, List<DataItemTypeWalletBreakDownData> items) {
                ((MainApplication) mContext).progressOFF(getActivity());
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    // Results that arrive with any other load type, or with a result code other
                    // than success, leave the list unchanged.
                    if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
                        setRecyclerViewHolderList(items, ApplicationCommonData.RECYCLER_VIEW_HOLDER_WALLET_DURI_PAY_TYPE);
                    } else if (loadDataType == LOAD_DATA_TYPE_MORE) {
                        addRecyclerViewHolderList(items, ApplicationCommonData.RECYCLER_VIEW_HOLDER_WALLET_DURI_PAY_TYPE);
                    }
                }
            }

            // Same failure handling as the wallet request; the overlay is hidden first because a
            // load-more never showed it.
            @Override
            public void onFailure(int resultError, String errorString) {
                ((MainApplication) mContext).progressOFF(getActivity());
                if (resultError == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, errorString, Toast.LENGTH_LONG).show();
                    dismiss();
                } else if (resultError == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {

                } else if (resultError == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    dismiss();
                } else if (resultError == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    dismiss();
                } else if (resultError == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    dismiss();
                } else if (resultError == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    dismiss();
                }
            }
        });
    }

    /**
     * The currencyCode argument is not used here; the amount always ends with the fixed unit
     * suffix.
     */
    public void setCurrentCurrencyAmount(String currencyCode, double amount)
    {
        StringBuilder builder = new StringBuilder();
        // Uses grouping with up to eight optional decimals in the device locale, so 1234567.5
        // prints as 1,234,567.5 and 1000 prints as 1,000 with no decimal point.
        String formatted = new DecimalFormat("#,###.########").format(amount);
        builder.append(formatted);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            // Joining the parsed HTML with a string turns it into plain text, so only the
            // characters, not any styling, reach the TextView.
            inner_view_header_wallet_duri_pay_holding_amount.setText(Html.fromHtml(builder.toString(), Html.FROM_HTML_MODE_LEGACY) + " 원");
        }
        else
        {
            inner_view_header_wallet_duri_pay_holding_amount.setText(Html.fromHtml(builder.toString()) + " 원");
        }
    }

    /**
     * Shows the sum that setInnerViewHeaderWalletDuriPay passes in, formatted the same way as the
     * holding amount.
     */
    public void setCurrentTradingAmount(double amount)
    {
        StringBuilder builder = new StringBuilder();
        String formatted = new DecimalFormat("#,###.########").format(amount);
        builder.append(formatted);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            inner_view_header_wallet_duri_pay_traded_amount.setText(Html.fromHtml(builder.toString(), Html.FROM_HTML_MODE_LEGACY) + " 원");
        }
        else
        {
            inner_view_header_wallet_duri_pay_traded_amount.setText(Html.fromHtml(builder.toString()) + " 원");
        }
    }

    public void setEscrowAmountInfo(String currencyCode, double amount)
    {
        StringBuilder builder = new StringBuilder();
        // The text comes from the shared amount formatter with the resolved currency name and is
        // then set as HTML, so any markup it returns is rendered.
        String formatted = MMUtil.amountExpression(amount, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG, currencyCode, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true);
        builder.append(formatted);

        if (amount > 0.0)
        {
            inner_view_header_wallet_duri_pay_escrow_amount_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type23));
            inner_view_header_wallet_duri_pay_escrow_amount_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type23));
        }
        else
        {
            inner_view_header_wallet_duri_pay_escrow_amount_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type23));
            inner_view_header_wallet_duri_pay_escrow_amount_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type23));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            inner_view_header_wallet_duri_pay_escrow_amount_textview.setText(Html.fromHtml(builder.toString(), Html.FROM_HTML_MODE_LEGACY));
        }
        else
        {
            inner_view_header_wallet_duri_pay_escrow_amount_textview.setText(Html.fromHtml(builder.toString()));
        }
    }

    /**
     * Same as the escrow setter but for the deposit title and value views.
     */
    public void setDepositAmountInfo(String currencyCode, double amount)
    {
        StringBuilder builder = new StringBuilder();
        String formatted = MMUtil.amountExpression(amount, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG, currencyCode, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true);
        builder.append(formatted);

        if (amount > 0.0)
        {
            inner_view_header_wallet_duri_pay_deposit_amount_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type23));
            inner_view_header_wallet_duri_pay_deposit_amount_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type23));
        }
        else
        {
            inner_view_header_wallet_duri_pay_deposit_amount_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type23));
            inner_view_header_wallet_duri_pay_deposit_amount_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type23));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            inner_view_header_wallet_duri_pay_deposit_amount_textview.setText(Html.fromHtml(builder.toString(), Html.FROM_HTML_MODE_LEGACY));
        }
        else
        {
            inner_view_header_wallet_duri_pay_deposit_amount_textview.setText(Html.fromHtml(builder.toString()));
        }
    }

    /**
     * Maps a wallet search type constant to its title string; a value that matches none of the
     * five leaves the label empty.
     */
    public void setSearchTypeInfo(int searchType)
    {
        StringBuilder builder = new StringBuilder();
        if (searchType == ApplicationCommonData.WALLET_SEARCH_TYPE_TOTAL)
        {
            builder.append(mContext.getString(R.string.fragment_wallet_detail_search_type_total_title));
        }
        else if (searchType == ApplicationCommonData.WALLET_SEARCH_TYPE_DEPOSIT)
        {
            builder.append(mContext.getString(R.string.fragment_wallet_detail_search_type_deposit_title));
        }
        else if (searchType == ApplicationCommonData.WALLET_SEARCH_TYPE_WITHDRAWAL)
        {
            builder.append(mContext.getString(R.string.fragment_wallet_detail_search_type_withdrawal_title));
        }
        else if (searchType == ApplicationCommonData.WALLET_SEARCH_TYPE_BUY)
        {
            builder.append(mContext.getString(R.string.fragment_wallet_detail_search_type_buy_title));
        }
        else if (searchType == ApplicationCommonData.WALLET_SEARCH_TYPE_SELL)
        {
            builder.append(mContext.getString(R.string.fragment_wallet_detail_search_type_sell_title));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            inner_view_header_wallet_duri_pay_search_type_textview.setText(Html.fromHtml(builder.toString(), Html.FROM_HTML_MODE_LEGACY));
        }
        else
        {
            inner_view_header_wallet_duri_pay_search_type_textview.setText(Html.fromHtml(builder.toString()));
        }
    }

    /**
     * A null date clears the label. Otherwise the date is formatted with the pattern held in a
     * string resource and followed by a space and a down-arrow marker.
     */
    public void setSearchPeriodInfo(Date inDate)
    {
        if (inDate != null)
        {
            StringBuilder builder = new StringBuilder();
            String dateToString = MMUtil.dateToString(inDate, mContext.getString(R.string.fragment_wallet_detail_search_period_title));
            builder.append(dateToString);
            builder.append(" ");
            builder.append("▼");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                inner_view_header_wallet_duri_pay_search_period_textview.setText(Html.fromHtml(builder.toString(), Html.FROM_HTML_MODE_LEGACY));
            }
            else
            {
                inner_view_header_wallet_duri_pay_search_period_textview.setText(Html.fromHtml(builder.toString()));
            }
        }
        else
        {
            inner_view_header_wallet_duri_pay_search_period_textview.setText("");
        }
    }

    /**
     * Acts only on views whose tag equals SEARCH_BUTTON and opens the filter sheet for them.
     */
    @Override
    public void onClick(View view) {
        Object viewTag = view.getTag();
        if (viewTag.equals("SEARCH_BUTTON")) {
            // Clicks closer together than MIN_CLICK_INTERVAL since the last recorded click,
            // tracked app-wide by elapsed real time, are ignored so that a double tap can't open
            // two sheets.
            if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) {
                return;
            }
            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

            // Row order must match selectFilterPosition, from 0 to 4, because the click handler
            // stores the tapped row's position as the filter and walletBreakDownData turns it into
            // type or reason.
            List<SheetSelectionItem> itemList = new ArrayList<>();
            itemList.add(new SheetSelectionItem("1", "전체내역", selectFilterPosition == 0 ? R.mipmap.ic_radio_selected : R.mipmap.ic_radio_unselected));
            itemList.add(new SheetSelectionItem("2", "입금내역", selectFilterPosition == 1 ? R.mipmap.ic_radio_selected : R.mipmap.ic_radio_unselected));
            itemList.add(new SheetSelectionItem("3", "출금내역", selectFilterPosition == 2 ? R.mipmap.ic_radio_selected : R.mipmap.ic_radio_unselected));
            itemList.add(new SheetSelectionItem("3", "구매내역", selectFilterPosition == 3 ? R.mipmap.ic_radio_selected : R.mipmap.ic_radio_unselected));
            itemList.add(new SheetSelectionItem("3", "판매내역", selectFilterPosition == 4 ? R.mipmap.ic_radio_selected : R.mipmap.ic_radio_unselected));
            sheetSelection = new SheetSelection.Builder(getActivity())
                    .title("내역보기")
                    .items(itemList)
                    .showDraggedIndicator(true)
                    .searchEnabled(false)
                    .selectedPosition(selectFilterPosition)
                    .theme(R.style.Theme_Custom_SheetSelection) // To apply custom style
                    .onItemClickListener((item, position) -> {
                        // The position is stored before reloading so the new request already
                        // carries the chosen filter.
                        selectFilterPosition = position;

                        // With a wallet id on hand only the history is reloaded; otherwise the
                        // whole wallet is loaded again, which then loads history with the new
                        // filter.
                        if (receiveWalletData != null && receiveWalletData.getId() != null) {
                            walletBreakDownData(LOAD_DATA_TYPE_RELOAD);
                        }else{
                            onRefresh();
                        }

                        // Translates the row position into the matching search type constant so
                        // the header label shows the chosen filter.
                        int searchType = ApplicationCommonData.WALLET_SEARCH_TYPE_TOTAL;
                        if(selectFilterPosition == 0){
                            searchType = ApplicationCommonData.WALLET_SEARCH_TYPE_TOTAL;
                        } else if(selectFilterPosition == 1){
                            searchType = ApplicationCommonData.WALLET_SEARCH_TYPE_DEPOSIT;
                        }else if(selectFilterPosition == 2){
                            searchType = ApplicationCommonData.WALLET_SEARCH_TYPE_WITHDRAWAL;
                        }else if(selectFilterPosition == 3){
                            searchType = ApplicationCommonData.WALLET_SEARCH_TYPE_BUY;
                        }else if(selectFilterPosition == 4){
                            searchType = ApplicationCommonData.WALLET_SEARCH_TYPE_SELL;
                        }

                        setSearchTypeInfo(searchType);

                        return null;
                    })
                    .build();
            sheetSelection.show(getChildFragmentManager(), "SheetSelection");
        }
    }

    /**
     * Opens the sign-in selector with the given type in the SigninSelectorData extra and then
     * dismisses this sheet, so the user continues on the sign-in screen.
     */
    private void goSigninSelectorActivity(int selectorType) {
        SigninSelectorIntentData intentData = new SigninSelectorIntentData(selectorType);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", intentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);

        dismiss();
    }

    /**
     * Tapping a history row opens a detail dialog with that entry's currency, balance, amount,
     * reason, note, fee and posted date formatted by the common date pattern; null items such as
     * the no-data row and items of other types are ignored.
     */
    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, Object item, int position) {
        if (item != null) {
            if (item instanceof DataItemTypeWalletBreakDownData) {
                DataItemTypeWalletBreakDownData data = (DataItemTypeWalletBreakDownData) item;
                WalletHistoryViewDialog walletHistoryViewDialog = WalletHistoryViewDialog.newInstance(new WalletHistoryIntentData(ApplicationCommonData.WALLET_HISTORY_TYPE_WALLET_DURI_PAY,
                        data.getCurrencyCode(), data.getBalance(), data.getAmount(), data.getReason(), data.getNote(),
                        MMUtil.dateToString(data.getPostedDate(), mContext.getString(R.string.common_date_format_yyyymmddhhmmss))
                        ,data.getFee()
                ));
                walletHistoryViewDialog.show(getChildFragmentManager(), "AddCostPaymentDialog");
            }
        }
    }

    /**
     * Called by the adapter while the list scrolls; it asks for the next page only while
     * isLastPage is false and position is above 1. It always returns true.
     */
    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, int position) {
        if (isLastPage == false && position > 1) {
            MMUtil.log("WalletDuriPayFragment : onLoadMore - " + position);
            walletBreakDownData(LOAD_DATA_TYPE_MORE);
        }
        return true;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Set in onResume, when the dialog exists, so the back key runs the same close path as the
        // close button.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
            {
                // Only the key-down event is consumed, so a single back press closes the sheet
                // once; every other key event is passed on by returning false.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    MMUtil.e_log("KeyEvent.KEYCODE_BACK");
                    CancelDialog();

                    return true;
                }
                else
                {
                    return false;
                }
            }
        });
    }

    /**
     * Drops the listener reference so the host isn't held after the dialog goes away.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        MMUtil.e_log("call onDismiss");
        if (myWalletViewDialogListener != null) {
            myWalletViewDialogListener = null;
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Clears the cached root so the next onCreateView inflates again, then closes the dialog,
     * which ends in onDismiss.
     */
    public void CancelDialog()
    {
        mainView = null;

        getDialog().dismiss();
    }
}
