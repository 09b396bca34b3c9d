package com.taldadex.durian.Fragments;
import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.taldadex.durian.Activities.IntentData.VtrViewIntentData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Data.AppCode.TransactionCodeData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeUserInfoData;
import com.taldadex.durian.DataModule.DataItemTypeVtrConversationData;
import com.taldadex.durian.DataModule.DataItemTypeVtrRoomDetailData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataSocket.DataSocketIoTypeReceiveMessage;
import com.taldadex.durian.Dialog.AlertDialog;
import com.taldadex.durian.Dialog.InformationDialog;
import com.taldadex.durian.Dialog.ProductPaymentDialog;
import com.taldadex.durian.Dialog.SendImageDialog;
import com.taldadex.durian.Dialog.TransactionEditViewDialog;
import com.taldadex.durian.Dialog.WalletDepositDialog;
import com.taldadex.durian.Dialog.addCostPaymentDialog;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.Popup.IOnFocusListenable;
import com.taldadex.durian.R;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for one vtr room. It loads the room detail, then the conversation, and adds local admin
 * messages on top of the server ones.
 */
public class VtrViewFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener, View.OnClickListener, View.OnTouchListener, SwipeRefreshLayout.OnRefreshListener, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener, UserShopFragment.UserShopFragmentListener, InformationDialog.InformationDialogListener, SendImageDialog.SendImageDialogListener, addCostPaymentDialog.AddCostPaymentDialogListener, ProductPaymentDialog.ProductPaymentDialogListener, AlertDialog.AlertDialogListener, WalletDepositDialog.WalletDepositDialogListener, TransactionEditViewDialog.TransactionEditViewDialogListener, IOnFocusListenable {

    private RecyclerView fragment_vtr_view_container;

    private CommonErrorView fragment_vtr_view_error_view;

    private Activity getActivity;

    /**
     * Anchor for loads of type 10031. Set once from getRDate.
     */
    private Date receiveFirstItemDate;

    /**
     * Anchor for loads of types 10011 and 10021. Set once from getRDate.
     */
    private Date receiveLastItemDate;

    private DataItemTypeVtrRoomDetailData receiveVtrRoomData;

    private VtrViewIntentData vtrViewIntentData;

    private VtrViewFragmentListener vtrViewFragmentListener = null;

    private FrameLayout fragment_vtr_view_transaction_info_area_seller_edit_transaction_view_button;

    /**
     * Becomes true after the first conversation load, so chat-bot messages are added once per
     * fragment instance.
     */
    private boolean IS_FIRST_CHAT_BOT_ROAD = false;

    //불러온 대화에 50071 타입 메시지가 이미 있으면 true.
    private boolean IS_NOT_ROAD = false;

    private Boolean isConnected = false;

    /**
     * Requests the conversation for the current room around a stored date and adds the result to
     * the list. Does nothing until initLoadData has stored a room with a non-blank id.
     */
    private void loadData(int loadDataType) {
        String receiveItemDateStr = null;
        Date receiveItemDate = null;
        int isGt = 0;
        // Types 10011 and 10021 load from the last received date with isgt 0. Type 10031 loads
        // from the first received date with isgt 1. Any other type leaves the date null and
        // returns without a request.
        if (loadDataType == 10011 || loadDataType == 10021) {
            receiveItemDate = receiveLastItemDate;
        } else if (loadDataType == 10031) {
            receiveItemDate = receiveFirstItemDate;
            isGt = 1;
        }

        MMUtil.e_log("receiveItemDate :: " + receiveItemDate);
        MMUtil.e_log("receiveVtrRoomData :: " + receiveVtrRoomData);
        MMUtil.e_log("receiveVtrRoomData :: " + receiveVtrRoomData.getId());

        if (receiveItemDate == null || receiveVtrRoomData == null || receiveVtrRoomData.getId() == null || receiveVtrRoomData.getId().trim().equals("")) {
            return;
        }

        // The pattern gives millisecond precision and a numeric zone offset such as +0900.
        receiveItemDateStr = MMUtil.dateToString(receiveItemDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        String vtr_room_id = receiveVtrRoomData.getId();

        // The body is built as a JSON string by hand. Every value, including isgt and limit, is
        // sent as a quoted string.
        DataModule.getInstance().<List<DataItemTypeVtrConversationData>>dataCommunication(mContext, 320101, "{" + "\"date\":\"" + receiveItemDateStr + "\"" + ",\"isgt\":\"" + isGt + "\"" + ",\"limit\":\"99999\"" + ",\"vtr_room_id\":\"" + vtr_room_id + "\"" + "}", new DataModule.DataModuleListener<List<DataItemTypeVtrConversationData>>() {
            @Override
            public void onResult(int resultCode, List<DataItemTypeVtrConversationData> resultData) {
                if (resultCode == 10200 && resultData != null) {
                    MMUtil.e_log("resultData :: " + resultData.size());

                    Map<Integer, DataItemTypeVtrConversationData> groupByType = new HashMap<>();

                    //타입별로 묶기.
                    for (DataItemTypeVtrConversationData dataItem : resultData) {
                        // Only the last message of each type is kept. The map is used only to test
                        // whether a 50071 message is present, so losing duplicates does not
                        // matter.
                        groupByType.put(dataItem.getType(), dataItem);
                    }

                    // Presence of 50071 sets IS_NOT_ROAD. Below, it stops a second 50071 or 50051
                    // item from being added while the transaction is at START-TRANSACTION.
                    DataItemTypeVtrConversationData state_50071 = (DataItemTypeVtrConversationData) groupByType.get(50071);
                    if(state_50071 != null){
                        MMUtil.e_log("50071 값이 있음");
                        IS_NOT_ROAD = true;
                    }else {
                        MMUtil.e_log( "50071 값이 없음");
                        IS_NOT_ROAD = false;
                    }

                    // Chat-bot messages are added only on the first successful load of this
                    // fragment. The flag is set before the items are built, so every later load
                    // goes to the else branch instead.
                    if (!IS_FIRST_CHAT_BOT_ROAD) {
                        IS_FIRST_CHAT_BOT_ROAD = true;

                        DataItemTypeVtrConversationData second_item = new DataItemTypeVtrConversationData();
                        second_item.set_id("");
                        second_item.setState(0);
                        second_item.setText(mContext.getString(R.string.common_auction_chat_bot_txt));
                        second_item.setType(50031);

                        DataItemTypeUserInfoData admin_data = new DataItemTypeUserInfoData("admin", mContext.getString(R.string.common_chat_admin_name), mContext.getString(R.string.common_chat_admin_name), new ArrayList<DataItemTypeImageData>());
                        second_item.setUser_id(admin_data);

                        DataItemTypeVtrConversationData third_item = new DataItemTypeVtrConversationData();
                        third_item.set_id("");
                        third_item.setState(0);
                        third_item.setText(mContext.getString(R.string.common_auction_chat_bot_txt_2));
                        third_item.setType(50031);

                        DataItemTypeUserInfoData admin_data_2 = new DataItemTypeUserInfoData("admin", mContext.getString(R.string.common_chat_admin_name), mContext.getString(R.string.common_chat_admin_name), new ArrayList<DataItemTypeImageData>());
                        third_item.setUser_id(admin_data_2);

                        if (receiveVtrRoomData.getProductId().getMarketType() == 1 && receiveVtrRoomData.getProductId().getBargain_yn().equals("Y")) {
                            DataItemTypeVtrConversationData first_5_item = new DataItemTypeVtrConversationData();
                            first_5_item.set_id("");
                            first_5_item.setState(0);
                            first_5_item.setText(mContext.getString(R.string.common_auction_chat_bot_txt_3));
                            first_5_item.setType(50031);

                            DataItemTypeUserInfoData admin_data_5 = new DataItemTypeUserInfoData("admin", mContext.getString(R.string.common_chat_admin_name), mContext.getString(R.string.common_chat_admin_name), new ArrayList<DataItemTypeImageData>());
                            first_5_item.setUser_id(admin_data_5);
                            resultData.add(first_5_item);
                        }
                        // With market type 1 and no transaction, bargaining ("Y") gives the seller
                        // a 50071 item and anyone else a 50051 item. Without bargaining, only
                        // non-sellers get a 50051 item.
                        if (receiveVtrRoomData.getProductId().getMarketType() == 1 && receiveVtrRoomData.getTransactionId() == null) {
                            if (receiveVtrRoomData.getProductId().getBargain_yn().equals("Y")) {

                                // The current user id is trimmed before comparing, but the seller
                                // id is compared as received.
                                if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals(receiveVtrRoomData.getSellerId().getId())) {
                                    DataItemTypeVtrConversationData first_item_setid = new DataItemTypeVtrConversationData();
                                    first_item_setid.set_id("first");
                                    first_item_setid.setState(0);
                                    first_item_setid.setText(receiveVtrRoomData.getProductId().getTitle());
                                    first_item_setid.setType(50071);

                                    DataItemTypeUserInfoData admin_data_setid = new DataItemTypeUserInfoData("admin", mContext.getString(R.string.common_chat_admin_name), mContext.getString(R.string.common_chat_admin_name), new ArrayList<DataItemTypeImageData>());
                                    first_item_setid.setUser_id(admin_data_setid);
                                    resultData.add(first_item_setid);
                                } else {
                                    MMUtil.e_log("여기 들어옴????");
                                    DataItemTypeVtrConversationData first_item_setid = new DataItemTypeVtrConversationData();
                                    first_item_setid.set_id("first");
                                    first_item_setid.setState(0);
                                    first_item_setid.setText(receiveVtrRoomData.getProductId().getTitle());
                                    first_item_setid.setType(50051);

                                    DataItemTypeUserInfoData admin_data_setid = new DataItemTypeUserInfoData("admin", mContext.getString(R.string.common_chat_admin_name), mContext.getString(R.string.common_chat_admin_name), new ArrayList<DataItemTypeImageData>());
                                    first_item_setid.setUser_id(admin_data_setid);
                                    resultData.add(first_item_setid);
                                }

                            } else if (!((MainApplication) mContext).getUserInfoData().getUserId().trim().equals(receiveVtrRoomData.getSellerId().getId())) {
                                DataItemTypeVtrConversationData first_item_setid = new DataItemTypeVtrConversationData();
                                first_item_setid.set_id("first");
                                first_item_setid.setState(0);
                                first_item_setid.setText(receiveVtrRoomData.getProductId().getTitle());
                                first_item_setid.setType(50051);
                                DataItemTypeUserInfoData admin_data_setid = new DataItemTypeUserInfoData("admin", mContext.getString(R.string.common_chat_admin_name), mContext.getString(R.string.common_chat_admin_name), new ArrayList<DataItemTypeImageData>());
                                first_item_setid.setUser_id(admin_data_setid);
                                resultData.add(first_item_setid);
                            }
                        } else if (receiveVtrRoomData.getProductId().getMarketType() == 1 && receiveVtrRoomData.getTransactionId() != null && receiveVtrRoomData.getProductId().getBargain_yn().equals("Y")) {
                            TransactionCodeData transactionCodeData = ((MainApplication) mContext).getAppCodeData().getTransaction();
                            if (receiveVtrRoomData.getTransactionId().getStep() == transactionCodeData.getCode(21011, "START-TRANSACTION")) {

                                if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals(receiveVtrRoomData.getSellerId().getId())) {
                                    if(!IS_NOT_ROAD) {
                                        DataItemTypeVtrConversationData first_item_setid = new DataItemTypeVtrConversationData();
                                        first_item_setid.set_id("first");
                                        first_item_setid.setState(0);
                                        first_item_setid.setText(receiveVtrRoomData.getProductId().getTitle());
                                        first_item_setid.setType(50071);

                                        DataItemTypeUserInfoData admin_data_setid = new DataItemTypeUserInfoData("admin", mContext.getString(R.string.common_chat_admin_name), mContext.getString(R.string.common_chat_admin_name), new ArrayList<DataItemTypeImageData>());
                                        first_item_setid.setUser_id(admin_data_setid);
                                        resultData.add(first_item_setid);
                                    }
                                    // The seller's edit-transaction button is shown at
                                    // START-TRANSACTION, even when no item is added.
                                    fragment_vtr_view_transaction_info_area_seller_edit_transaction_view_button.setVisibility(View.VISIBLE);
                                } else {
                                    if (!IS_NOT_ROAD) {
                                        DataItemTypeVtrConversationData first_item_setid = new DataItemTypeVtrConversationData();
                                        first_item_setid.set_id("first");
                                        first_item_setid.setState(0);
                                        first_item_setid.setText(receiveVtrRoomData.getProductId().getTitle());
                                        first_item_setid.setType(50051);
                                        DataItemTypeUserInfoData admin_data_setid = new DataItemTypeUserInfoData("admin", mContext.getString(R.string.common_chat_admin_name), mContext.getString(R.string.common_chat_admin_name), new ArrayList<DataItemTypeImageData>());
                                        first_item_setid.setUser_id(admin_data_setid);
                                        resultData.add(first_item_setid);
                                    }
                                }

                            }
                        }


                        // Within this load the items are appended in a fixed order: the bargain
                        // hint, then the 50071/50051 item, then third_item, then second_item. All
                        // of them come after the server messages.
                        resultData.add(third_item);
                        resultData.add(second_item);

                    } else {
                        MMUtil.e_log("이쪽으로 들어오니?");
                        if (receiveVtrRoomData.getProductId().getMarketType() == 1 && receiveVtrRoomData.getTransactionId() != null) {
                            TransactionCodeData transactionCodeData = ((MainApplication) mContext).getAppCodeData().getTransaction();

                            // On later loads, a transaction at the REFUND or CANCEL step removes
                            // the 50071 and 50051 messages already in the adapter.
                            if (receiveVtrRoomData.getTransactionId().getStep() == transactionCodeData.getCode(21011, "REFUND") || receiveVtrRoomData.getTransactionId().getStep() == transactionCodeData.getCode(21011, "CANCEL")) {
                                MMUtil.e_log("여기는?");
                                try {
                                    GenericFragmentRecyclerViewAdapter recyclerAdapter = (GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter();
                                    for (int i = 0; i < recyclerAdapter.getItemCount(); i++) {
                                        Object tempItem = recyclerAdapter.getItem(i);

                                        // Only items whose class is exactly
                                        // DataSocketIoTypeReceiveMessage are checked. Subclasses
                                        // and other item types are left in place.
                                        if (tempItem.getClass() == DataSocketIoTypeReceiveMessage.class) {
                                            DataSocketIoTypeReceiveMessage tempMessage = (DataSocketIoTypeReceiveMessage) recyclerAdapter.getItem(i);
                                            //50071, 50051 타입 메시지는 목록에서 지우기.
                                            if (tempMessage.getType() == 50071 || tempMessage.getType() == 50051) {
                                                recyclerAdapter.removeItem(i);
                                            }
                                        }

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // resultData holds the server messages plus any chat-bot items added above.
                    addRecyclerViewHolderList(resultData, loadDataType);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // A failed conversation load is only logged. The list stays as it was.
                MMUtil.log("VtrViewFragment - onFragmentSelected() + " + errorMessage);
            }
        });
    }

    /**
     * Loads the room detail for the id in the intent data. It sets up the header, transaction info
     * and navigation, then starts the conversation load and the socket connection.
     */
    private void initLoadData() {
        ((MainApplication) mContext).progressON(getActivity());

        String id = vtrViewIntentData.getVtrId();
        DataModule.getInstance().<DataItemTypeVtrRoomDetailData>dataCommunication(mContext, 310141, "" + id, new DataModule.DataModuleListener<DataItemTypeVtrRoomDetailData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeVtrRoomDetailData resultData) {
                ((MainApplication) mContext).progressOFF(getActivity());

                // Only 10200 is handled. Other result codes only hide the progress.
                if (resultCode == 10200) {
                    if (resultData == null) {
                        Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();

                        fragment_vtr_view_error_view.setErrorView(10051, null);
                        return;
                    }

                    // A room without a product, seller id or buyer id cannot be shown. The error
                    // view 10051 is used and nothing else is loaded.
                    if (resultData.getProductId() == null || resultData.getSellerId() == null || resultData.getSellerId().getId() == null || resultData.getBuyerId() == null || resultData.getBuyerId().getId() == null) {
                        Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();

                        fragment_vtr_view_error_view.setErrorView(10051, null);
                        return;
                    }

                    // Must be set before loadData, which reads this field and returns early while
                    // it is null.
                    receiveVtrRoomData = resultData;

                    // Both paging dates are set only when still null, so a reload keeps the dates
                    // reached so far.
                    if (receiveLastItemDate == null) {
                        receiveLastItemDate = ((MainApplication) mContext).getRDate();
                    }

                    if (receiveFirstItemDate == null) {
                        receiveFirstItemDate = ((MainApplication) mContext).getRDate();
                    }

                    String sellerId = resultData.getSellerId().getId().trim();
                    String buyerId = resultData.getBuyerId().getId().trim();

                    // Market type 4 uses top button variant 1, types 5 and 6 use variant 2, and
                    // other types leave the top button unchanged.
                    if(resultData.getProductId().getMarketType() == 4){
                        if(vtrViewFragmentListener != null){
                            vtrViewFragmentListener.onSetTopButton(VtrViewFragment.this,true,1);
                        }
                    }else if(resultData.getProductId().getMarketType() == 5){
                        if(vtrViewFragmentListener != null){
                            vtrViewFragmentListener.onSetTopButton(VtrViewFragment.this,true,2);
                        }
                    }else if(resultData.getProductId().getMarketType() == 6){
                        if(vtrViewFragmentListener != null){
                            vtrViewFragmentListener.onSetTopButton(VtrViewFragment.this,true,2);
                        }
                    }

                    setTransactionInfo(resultData.getTransactionId(), sellerId, buyerId, resultData.getProductId());

                    // Market type 4 shows neither the expanded product info nor the navigation
                    // view.
                    if(resultData.getProductId().getMarketType() != 4){
                        setExpandProductInfo(resultData.getProductId(), resultData.getPostedDate(), resultData.getTransactionId());
                    }


                    // 이후 sellerId에는 상대방 id가 들어감 (참여자가 아니면 빈 문자열).
                    if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals(sellerId)) {
                        if (vtrViewFragmentListener != null && resultData.getBuyerId().getImages() != null && resultData.getBuyerId().getImages().size() > 0) {
                            vtrViewFragmentListener.onSetUserInfo(VtrViewFragment.this, resultData.getBuyerId().getUserTag(), resultData.getBuyerId().getImages().get(0).getPath());
                        }

                        // The other party of a seller is the buyer.
                        sellerId = buyerId;
                    } else if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals(buyerId)) {
                        if (vtrViewFragmentListener != null && resultData.getSellerId().getImages() != null && resultData.getSellerId().getImages().size() > 0) {
                            vtrViewFragmentListener.onSetUserInfo(VtrViewFragment.this, resultData.getSellerId().getUserTag(), resultData.getSellerId().getImages().get(0).getPath());
                        }
                    } else {
                        sellerId = "";
                    }

                    // The first load uses type 10011. Later calls use 10031, which asks from the
                    // first received date with isgt 1.
                    if (!isInitLoadedContents) {
                        isInitLoadedContents = true;

                        if(resultData.getProductId().getMarketType() != 4){
                            setNavigationView(sellerId);
                        }

                        loadData(10011);
                    } else {
                        loadData(10031);
                    }

                    // The socket is connected only once, so a reload does not open a second
                    // connection.
                    if (!isConnected) {
                        connect();
                    }

                    // Set only after a valid room was loaded and the conversation request started.
                    fragment_vtr_view_error_view.setErrorView(10011, null);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ((MainApplication) mContext).progressOFF(getActivity());
                // 10220 and 10230 both reset the stored user info and show the 10061 view. 20101
                // and 20111 show the network message, and 10201 shows the server message. Other
                // codes only hide the progress.
                if (errorCode == 10201) {
                    fragment_vtr_view_error_view.setErrorView(10041, errorMessage);
                } else if (errorCode == 10220) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_vtr_view_error_view.setErrorView(10061, null);
                } else if (errorCode == 10230) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_vtr_view_error_view.setErrorView(10061, null);
                } else if (errorCode == 20101) {
                    fragment_vtr_view_error_view.setErrorView(10041, mContext.getString(R.string.common_error_netowrk_message));
                } else if (errorCode == 20111) {
                    fragment_vtr_view_error_view.setErrorView(10041, mContext.getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }


}
