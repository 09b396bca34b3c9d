/*
 * Shows a paged list of auction-bidding records for one auction room and reports the user's choice
 * through a listener. newInstance stores the item and listener. onCreateView inflates the layout
 * once, and onActivityCreated sets the title, attaches the adapter and starts a reload. loadData
 * sends a JSON parameter string to DataModule, and its callback either replaces the list
 * (setRecyclerViewHolderList) or appends to it (addRecyclerViewHolderList). pagingNumber and
 * isLastPage are shared by those methods and onLoadMore, which decides whether another page is
 * requested.
 */
package com.taldadex.durian.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataModule.DataItemTypeAuctionBiddingData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerAuctionBiddingAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.AuctionBiddingRecyclerViewHolder;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both listener interfaces so that one instance handles the cancel click and the
 * adapter's row-tap and load-more callbacks.
 */
public class AuctionBiddingSelectDialog extends DialogFragment implements View.OnClickListener,
        GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener {

    /**
     * Holds the application context, which is later cast to MainApplication for progress display
     * and the shared click time.
     */
    protected Context mContext;
    /**
     * Supplies the title, and through getDialogContents the auction room id sent with every
     * request.
     */
    private AuctionBiddingSelectDialogItem dialogItem;
    /**
     * Set only by newInstance; an instance built any other way has a null listener, and every call
     * site checks for null.
     */
    private AuctionBiddingSelectDialogListener auctionBiddingSelectDialogListener = null;
    private View mainView;
    private RecyclerView dialog_auction_bidding_select_list_container;
    /**
     * Page number sent with the next request. It starts at 1, goes up after each non-empty page,
     * and returns to 1 on a reload or when a reload comes back empty.
     */
    private int pagingNumber = 1;
    /**
     * Becomes true once a request returns no items; while true, onLoadMore requests nothing.
     */
    private boolean isLastPage = false;
    /**
     * Request kinds passed into loadData and captured by its callback, to choose between replacing
     * and appending rows.
     */
    private static final int LOAD_DATA_TYPE_RELOAD = 10011;
    private static final int LOAD_DATA_TYPE_MORE = 10021;

    /**
     * onClickButton is called with index 0 for the cancel button; onClickAuctionBidding is called
     * for a tapped bidding row.
     */
    public interface AuctionBiddingSelectDialogListener {
        void onClickButton(AuctionBiddingSelectDialog mAuctionBiddingSelectDialog, AuctionBiddingSelectDialogItem item, int nButtonIndex);
        void onClickAuctionBidding(AuctionBiddingSelectDialog mAuctionBiddingSelectDialog, DataItemTypeAuctionBiddingData item, int nButtonIndex);
    }

    /**
     * Sets fields directly rather than through fragment arguments, so the item and listener exist
     * only on this instance.
     */
    public static AuctionBiddingSelectDialog newInstance(AuctionBiddingSelectDialogItem item, AuctionBiddingSelectDialogListener auctionBiddingSelectDialogListener ) {
        AuctionBiddingSelectDialog mAuctionBiddingSelectDialog = new AuctionBiddingSelectDialog();
        mAuctionBiddingSelectDialog.auctionBiddingSelectDialogListener = auctionBiddingSelectDialogListener;
        mAuctionBiddingSelectDialog.dialogItem = item;
        return mAuctionBiddingSelectDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates and configures the window only on the first call; later calls return the same
        // view. The no-title feature is requested here, before the dialog content is set.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.dialog_auction_bidding_select, container, false);
            // The application context rather than the activity, because loadData and onClick cast
            // it to MainApplication.
            mContext = getActivity().getApplicationContext();

            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        TextView dialog_auction_bidding_select_title_textview = (TextView) mainView.findViewById(R.id.dialog_auction_bidding_select_title_textview);
        FrameLayout dialog_auction_bidding_select_cancel_button = (FrameLayout) mainView.findViewById(R.id.dialog_auction_bidding_select_cancel_button);
        dialog_auction_bidding_select_cancel_button.setOnClickListener(this);


        StringBuilder sb = new StringBuilder();
        // The title is treated as HTML, so markup in it is rendered and not shown as text.
        sb.append(dialogItem.getDialogTitle());

        // From API N the flag overload of Html.fromHtml is used; older versions only have the
        // single-argument form.
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.N) {
            dialog_auction_bidding_select_title_textview.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            dialog_auction_bidding_select_title_textview.setText(Html.fromHtml(sb.toString()));
        }

        dialog_auction_bidding_select_list_container = (RecyclerView) mainView.findViewById(R.id.dialog_auction_bidding_select_list_container);
        LinearLayoutManager mLayoutManager =  new LinearLayoutManager(mContext);
        dialog_auction_bidding_select_list_container.setLayoutManager(mLayoutManager);
        dialog_auction_bidding_select_list_container.setHasFixedSize(false);

        // Header and footer slots get the NONE holder type with no data.
        InnerRecyclerViewHolderData headerData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);
        InnerRecyclerViewHolderData footerData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);
        // Passing this makes the adapter report row taps to onClickRecyclerViewHolder and
        // scroll-end events to onLoadMore.
        FragmentRecyclerAuctionBiddingAdapter mAdapter = new FragmentRecyclerAuctionBiddingAdapter(mContext, headerData, footerData, this);
        dialog_auction_bidding_select_list_container.setAdapter(mAdapter);

        // Runs only after the adapter is set, because both list methods read it back from the
        // RecyclerView.
        loadData(LOAD_DATA_TYPE_RELOAD);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Back press goes to CancelDialog, which dismisses without calling onClickButton.
        return new Dialog(getActivity(), getTheme()){
            @Override
            public void onBackPressed() {
                CancelDialog();
            }
        };
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        // Dropping the listener on dismiss means no callback reaches the caller after the dialog
        // closes.
        if (auctionBiddingSelectDialogListener != null) {
            auctionBiddingSelectDialogListener = null;
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Replaces the adapter's rows with the first page. Null entries and anything that is not a
     * DataItemTypeAuctionBiddingData are skipped. For example, a reload returning 100 records
     * replaces the rows, moves pagingNumber from 1 to 2 and leaves isLastPage false.
     */
    private void setRecyclerViewHolderList(List<?> mDataList, int nRecyclerViewHolderView) {

        // mDataList must be non-null; the only caller checks this before calling.
        int nDataListCount = mDataList.size();
        if (nDataListCount > 0) {

            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<RecyclerViewAdapterItem>();

            for (int i = 0; i < nDataListCount; i++) {
                Object mObj = mDataList.get(i);
                if (mObj == null) continue;
                if (mObj instanceof DataItemTypeAuctionBiddingData) {
                    RecyclerViewAdapterItem mRecyclerViewAdapterItem = RecyclerViewAdapterItem.create((DataItemTypeAuctionBiddingData) mObj, nRecyclerViewHolderView);
                    recyclerViewAdapterItemList.add(mRecyclerViewAdapterItem);
                }
            }

            GenericFragmentRecyclerViewAdapter nFragmentRecyclerCharacterAdapter = (GenericFragmentRecyclerViewAdapter) dialog_auction_bidding_select_list_container.getAdapter();
            nFragmentRecyclerCharacterAdapter.resetAll(recyclerViewAdapterItemList);
            pagingNumber++;
            isLastPage = false;

        } else {

            // Empty result: show a single placeholder row
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<RecyclerViewAdapterItem>();
            // An empty first page shows one no-data row with null content, resets paging and marks
            // the last page, so scrolling requests nothing further.
            RecyclerViewAdapterItem mRecyclerViewAdapterItem = RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_BIDDING_TYPE_LIST_NO_DATA);
            recyclerViewAdapterItemList.add(mRecyclerViewAdapterItem);

            GenericFragmentRecyclerViewAdapter nFragmentRecyclerCharacterAdapter = (GenericFragmentRecyclerViewAdapter) dialog_auction_bidding_select_list_container.getAdapter();
            nFragmentRecyclerCharacterAdapter.resetAll(recyclerViewAdapterItemList);
            pagingNumber = 1;
            isLastPage = true;
        }
    }

    /**
     * Appends the next page using the same filtering. An empty page only sets isLastPage and
     * leaves the rows and pagingNumber unchanged.
     */
    private void addRecyclerViewHolderList(List<?> mDataList, int nRecyclerViewHolderView) {

        int nDataListCount = mDataList.size();
        if (nDataListCount > 0) {

            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<RecyclerViewAdapterItem>();

            for (int i = 0; i < nDataListCount; i++) {
                Object mObj = mDataList.get(i);
                if (mObj == null) continue;
                if (mObj instanceof DataItemTypeAuctionBiddingData) {
                    RecyclerViewAdapterItem mRecyclerViewAdapterItem = RecyclerViewAdapterItem.create((DataItemTypeAuctionBiddingData) mObj, nRecyclerViewHolderView);
                    recyclerViewAdapterItemList.add(mRecyclerViewAdapterItem);
                }
            }

            GenericFragmentRecyclerViewAdapter nFragmentRecyclerCharacterAdapter = (GenericFragmentRecyclerViewAdapter) dialog_auction_bidding_select_list_container.getAdapter();
            nFragmentRecyclerCharacterAdapter.addAll(recyclerViewAdapterItemList);
            pagingNumber++;
            isLastPage = false;

        } else {
            isLastPage = true;
        }
    }

    private void removeAllRecyclerViewHolderList() {

        GenericFragmentRecyclerViewAdapter nFragmentRecyclerCharacterAdapter = (GenericFragmentRecyclerViewAdapter) dialog_auction_bidding_select_list_container.getAdapter();
        nFragmentRecyclerCharacterAdapter.clear();
    }

    /**
     * Builds the request for the current pagingNumber and sends it; the result arrives
     * asynchronously in the listener below.
     */
    private void loadData(final int loadDataType) {

        // Only a reload shows the progress indicator and resets paging, so a reload always fetches
        // page 1. A MORE request still calls progressOFF when it finishes.
        if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
            ((MainApplication) mContext).progressON(getActivity());
            pagingNumber = 1;
            isLastPage = false;
        }

        String auctionRoomID = dialogItem.getDialogContents();
        // Every value is quoted as a string. For room A1 on page 2 the result is
        // {"auction_room_id":"A1","limit":"100","page":"2"}.
        StringBuilder mParam = new StringBuilder();
        mParam.append("{");
        mParam.append("\"auction_room_id\":\"");
        mParam.append(auctionRoomID);
        mParam.append("\"");
        mParam.append(",");
        mParam.append("\"limit\":\"");
        mParam.append("100");
        mParam.append("\"");
        mParam.append(",");
        mParam.append("\"page\":\"");
        mParam.append(pagingNumber);
        mParam.append("\"");
        mParam.append("}");

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUCTION_BIDDING_LIST, mParam.toString(), new DataModule.DataModuleListener<List<DataItemTypeAuctionBiddingData>>() {

            @Override
            public void onResult(int nResultCode, List<DataItemTypeAuctionBiddingData> auctionBiddingDataList) {

                ((MainApplication) mContext).progressOFF(getActivity());

                // Only a success code with a non-null list changes the rows. Other codes leave the
                // rows, pagingNumber and isLastPage as they were.
                if (nResultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS && auctionBiddingDataList != null) {

                    if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
                        setRecyclerViewHolderList(auctionBiddingDataList, ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_BIDDING_TYPE_LIST);
                    } else if (loadDataType == LOAD_DATA_TYPE_MORE) {
                        addRecyclerViewHolderList(auctionBiddingDataList, ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_BIDDING_TYPE_LIST);
                    }
                }
            }

            @Override
            public void onFailure(int nResultCode, String message) {

                ((MainApplication) mContext).progressOFF(getActivity());
            }
        });
    }

    /**
     * Dismissing through the dialog also triggers onDismiss, which clears the listener.
     */
    public void CancelDialog() {
        getDialog().dismiss();
    }

    @Override
    public void onClick(View view) {

        // Debounces using a last-click time kept in MainApplication and shared across the app. A
        // click within MIN_CLICK_INTERVAL of the last accepted click is dropped.
        if  ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL)
        {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The view is matched by its tag. The dialog does not close itself; the listener decides
        // what happens next.
        if (view.getTag().equals("CANCEL_BUTTON")) {
            if (auctionBiddingSelectDialogListener != null) {
                auctionBiddingSelectDialogListener.onClickButton(this, dialogItem, 0);
            }
        }
    }

    /**
     * Forwards a tap only when the adapter, holder and data object all have the expected types.
     */
    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter genericRecyclerViewHolderAdapter, GenericViewHolder mGenericViewHolder, Object mObj, int nPosition) {

        if (genericRecyclerViewHolderAdapter != null && genericRecyclerViewHolderAdapter instanceof FragmentRecyclerAuctionBiddingAdapter) {
            if (mGenericViewHolder != null && mGenericViewHolder instanceof AuctionBiddingRecyclerViewHolder) {
                if (mObj != null && mObj instanceof DataItemTypeAuctionBiddingData) {
                    // Only nPosition 0 is forwarded, as button index 0; any other value is
                    // ignored.
                    switch (nPosition) {
                        case 0: {
                            DataItemTypeAuctionBiddingData auctionBiddingData = (DataItemTypeAuctionBiddingData) mObj;
                            if (auctionBiddingSelectDialogListener != null) {
                                auctionBiddingSelectDialogListener.onClickAuctionBidding(this, auctionBiddingData, 0);
                            }
                        }
                        break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Requests the next page only while isLastPage is false and nPosition is above 1, so positions
     * 0 and 1 never trigger a load. Returns true in every case.
     */
    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter genericRecyclerViewHolderAdapter, GenericViewHolder mGenericViewHolder, int nPosition) {

        if (isLastPage == false) {
            if (nPosition > 1) {
                loadData(LOAD_DATA_TYPE_MORE);
            }
        }
        return true;
    }
}
