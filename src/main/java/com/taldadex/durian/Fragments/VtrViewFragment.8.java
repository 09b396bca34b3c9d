package com.taldadex.durian.Fragments;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.gson.GsonBuilder;
import com.taldadex.durian.Activities.IntentData.AddCostPaymentWebViewIntentData;
import com.taldadex.durian.Activities.IntentData.ReturnDisputeRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.ReturnTransactionPurchaseIntentData;
import com.taldadex.durian.Activities.IntentData.ReturnTransactionRequestIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.VtrViewIntentData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Data.AppCode.TransactionCodeData;
import com.taldadex.durian.Data.RecyclerViewHolderListData;
import com.taldadex.durian.Data.UnsentTaskData;
import com.taldadex.durian.DataModule.DataItemTypeUserInfoData;
import com.taldadex.durian.DataModule.DataItemTypeVtrConversationData;
import com.taldadex.durian.DataModule.DataItemTypeVtrRoomDetailData;
import com.taldadex.durian.DataSocket.DataSocketIoTypeReceiveMessage;
import com.taldadex.durian.DataSocket.DataSocketIoTypeSystemMessage;
import com.taldadex.durian.DataSocket.TxSocketIoTypeAddCostComplete;
import com.taldadex.durian.DataSocket.TxSocketIoTypeTransactionStep;
import com.taldadex.durian.Dialog.AlertDialog;
import com.taldadex.durian.Dialog.AlertDialogItem;
import com.taldadex.durian.Dialog.InformationDialog;
import com.taldadex.durian.Dialog.ProductPaymentDialog;
import com.taldadex.durian.Dialog.SendImageDialog;
import com.taldadex.durian.Dialog.TransactionEditViewDialog;
import com.taldadex.durian.Dialog.WalletDepositDialog;
import com.taldadex.durian.Dialog.addCostPaymentDialog;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.Popup.IOnFocusListenable;
import com.taldadex.durian.R;

import io.socket.client.IO;
import io.socket.client.Socket;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VtrViewFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener,
        View.OnClickListener, View.OnTouchListener,
        SwipeRefreshLayout.OnRefreshListener,
        GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener,
        UserShopFragment.UserShopFragmentListener,
        InformationDialog.InformationDialogListener,
        SendImageDialog.SendImageDialogListener,
        addCostPaymentDialog.AddCostPaymentDialogListener,
        ProductPaymentDialog.ProductPaymentDialogListener,
        AlertDialog.AlertDialogListener,
        WalletDepositDialog.WalletDepositDialogListener,
        TransactionEditViewDialog.TransactionEditViewDialogListener,
        IOnFocusListenable {

    /**
     * The host implements this to handle going back, user info and the top button for this room.
     */
    public interface VtrViewFragmentListener extends GenericFragmentListener {
        void onGoBack(VtrViewFragment vtrViewFragment, int returnType);
        void onSetUserInfo(VtrViewFragment vtrViewFragment, String approvalId, String userId);
        void onSetTopButton(VtrViewFragment vtrViewFragment, boolean isShow, int transactionStatus);
    }

    @Override
    public void onClickButton(AlertDialog alertDialog, AlertDialogItem item, int which) {
        alertDialog.CancelDialog();
        if (which == 0) {
            if (item.getDialogType() == 8201) {
                // Only type 8201 with status 410 leaves the screen, passing return type 8911 to
                // the listener.
                if (item.getDialogStatus() == 410) {
                    if (vtrViewFragmentListener != null) {
                        vtrViewFragmentListener.onGoBack(VtrViewFragment.this, 8911);
                    }
                }
            } else if (item.getDialogType() == 8211) {
                // Dialog 8211 reloads the whole room.
                onInitRefresh();
            }
        }
    }

    private Activity getActivity;

    private VtrViewIntentData vtrViewIntentData = null;
    private DataItemTypeVtrRoomDetailData receiveVtrRoomData;
    private VtrViewFragmentListener vtrViewFragmentListener = null;

    /**
     * Holds one transaction step to send once the socket is usable. A second failed send
     * overwrites the first, so only the latest is kept.
     */
    private UnsentTaskData unsentTaskData;

    private RecyclerView fragment_vtr_view_container;

    /**
     * When true, every add scrolls to the last row.
     */
    private boolean isRecyclerViewEnd = true;
    /**
     * Set to the date of the latest received or system-driven message added, not of the first one
     * in the list.
     */
    private Date receiveFirstItemDate;
    /**
     * Sent messages still waiting for confirmation, each paired with the adapter position it was
     * added at.
     */
    private List<RecyclerViewHolderListData<DataSocketIoTypeReceiveMessage>> sendMessageList;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MMUtil.e_log("requestCode :: " + requestCode);
        MMUtil.e_log("resultCode :: " + resultCode);
        if (requestCode == 9600) {
            if (resultCode == 9601) {
                // data is read without a null check, so this result must come with an intent.
                SigninSelectorIntentData returnSigninSelectorIntentData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");
                if (returnSigninSelectorIntentData != null && returnSigninSelectorIntentData.getSigninSelectorType() == 1001) {
                    onInitRefresh();
                }
            }
        } else if (requestCode == 6150) {
            if (resultCode == 6151) {
                onInitRefresh();
            } else if (resultCode == 6153) {
                ReturnTransactionRequestIntentData returnTransactionRequestIntentData = (ReturnTransactionRequestIntentData) data.getSerializableExtra("ReturnTransactionRequestData");
                if (returnTransactionRequestIntentData != null) {
                    if (returnTransactionRequestIntentData.getTransactionRequestType() == 1011) {
                        // Each transaction result follows the same rule: send now if the socket
                        // exists and is connected, otherwise park it in unsentTaskData.
                        if ((mSocket != null) && (isConnected)) {
                            doTransactionStepSend(71111, returnTransactionRequestIntentData.getReturnData());
                        } else {
                            unsentTaskData = new UnsentTaskData(71111, returnTransactionRequestIntentData.getReturnData());
                        }
                    }
                }
            }
        } else if (requestCode == 6160) {
            if (resultCode == 6161) {
                onInitRefresh();
            } else if (resultCode == 6163) {
                ReturnTransactionPurchaseIntentData returnTransactionPurchaseIntentData = (ReturnTransactionPurchaseIntentData) data.getSerializableExtra("ReturnTransactionPurchaseData");
                if (returnTransactionPurchaseIntentData != null) {
                    if (returnTransactionPurchaseIntentData.getTransactionPurchaseType() == 1011) {
                        // 10001 sends the returned string as it is, while 10011 first wraps it in
                        // a transaction-step object and serializes that to JSON.
                        if (returnTransactionPurchaseIntentData.getPurchaseMethod() == 10001) {
                            if ((mSocket != null) && (isConnected)) {
                                doTransactionStepSend(71121, returnTransactionPurchaseIntentData.getReturnData());
                            } else {
                                unsentTaskData = new UnsentTaskData(71121, returnTransactionPurchaseIntentData.getReturnData());
                            }
                        } else if (returnTransactionPurchaseIntentData.getPurchaseMethod() == 10011) {
                            if ((mSocket != null) && (isConnected)) {
                                TxSocketIoTypeTransactionStep txSocketIoTypeTransactionStep = new TxSocketIoTypeTransactionStep(returnTransactionPurchaseIntentData.getReturnData());
                                // The date pattern gives milliseconds and a numeric zone offset
                                // such as +0900. The receiving side must parse this same pattern.
                                String dataString = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().toJson(txSocketIoTypeTransactionStep);
                                MMUtil.e_log("ssd1");
                                doTransactionStepSend(76121, dataString);
                            } else {
                                TxSocketIoTypeTransactionStep txSocketIoTypeTransactionStep = new TxSocketIoTypeTransactionStep(returnTransactionPurchaseIntentData.getReturnData());
                                String dataString = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().toJson(txSocketIoTypeTransactionStep);
                                MMUtil.e_log("ssd2");
                                unsentTaskData = new UnsentTaskData(76121, dataString);
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 5210) {
            if (resultCode == 5211) {
                onInitRefresh();
            }
        } else if (requestCode == 6540) {
            if (resultCode == 6541) {
                onRefresh();
            } else if (resultCode == 6543) {
                ReturnDisputeRegistrationIntentData returnDisputeRegistrationIntentData = (ReturnDisputeRegistrationIntentData) data.getSerializableExtra("ReturnDisputeRegistrationData");
                if (returnDisputeRegistrationIntentData != null) {
                    if (returnDisputeRegistrationIntentData.getDisputeRegistrationType() == 1021) {
                        // A null or blank result means there is nothing to send, so the room is
                        // only refreshed.
                        if (returnDisputeRegistrationIntentData.getReturnData() != null && !returnDisputeRegistrationIntentData.getReturnData().trim().equals("")) {
                            if ((mSocket != null) && (isConnected)) {
                                doTransactionStepSend(71161, returnDisputeRegistrationIntentData.getReturnData());
                            } else {
                                unsentTaskData = new UnsentTaskData(71161, returnDisputeRegistrationIntentData.getReturnData());
                            }
                        } else {
                            onRefresh();
                        }
                    } else {
                        // A dispute result of another type, or none at all, only shows the error
                        // toast.
                        Toast.makeText(mContext, mContext.getString(R.string.common_error_chat_transaction_error_message), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.common_error_chat_transaction_error_message), Toast.LENGTH_LONG).show();
                }
            }
        } else if (requestCode == 6974) {
            if (resultCode == 6973) {
                goTransactionPurchaseActivity();
            }
        } else if (requestCode == 9010) {
            if (resultCode == 9021) {
                goTransactionPurchaseActivity();
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.str_luxury_agree_content_03), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 3310) {
            MMUtil.e_log("들어왔음");
            if (resultCode == 3311) {
                MMUtil.e_log("들어왔음1");
            } else if (resultCode == 3312) {
                MMUtil.e_log("들어왔음2");
            }
        } else if (requestCode == 6950) {
            if (resultCode == 6951) {
                // Requires receiveVtrRoomData to be loaded; only market type 5 reloads the room
                // here.
                if (receiveVtrRoomData.getProductId().getMarketType() == 5) {
                    onInitRefresh();
                }
            } else if (resultCode == 6952) {
                receiveVtrRoomData.getProductId().getMarketType();
            } else if (resultCode == 6953) {
                AddCostPaymentWebViewIntentData returnPaymentWebViewIntentData = (AddCostPaymentWebViewIntentData) data.getSerializableExtra("ReturnPaymentWebViewData");
                if (returnPaymentWebViewIntentData != null) {
                    MMUtil.e_log("returnPaymentWebViewIntentData.getPaymentWebViewType() :: " + returnPaymentWebViewIntentData.getPaymentWebViewType());
                    if (returnPaymentWebViewIntentData.getPaymentWebViewType() == 1011) {
                        MMUtil.e_log("returnPaymentWebViewIntentData.getReturnTransactionId() :: " + returnPaymentWebViewIntentData.getReturnTransactionId());
                        // A blank transaction id is treated as a cancelled payment and only shows
                        // a toast.
                        if (returnPaymentWebViewIntentData.getReturnTransactionId() != null &&
                                !returnPaymentWebViewIntentData.getReturnTransactionId().trim().equals("")) {
                            // Requires mContext to be the MainApplication and a logged-in user.
                            // The payload carries the user id, room id and the added amount.
                            TxSocketIoTypeAddCostComplete txSocketIoTypeAddCostComplete = new TxSocketIoTypeAddCostComplete(((MainApplication) mContext).getUserInfoData().getUserId(), vtrViewIntentData.getVtrId(), returnPaymentWebViewIntentData.getPaymentAddCostAmount());
                            String dataString = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().toJson(txSocketIoTypeAddCostComplete);
                            if ((mSocket != null) && (isConnected)) {
                                doTransactionStepSend(71261, dataString);
                            } else {
                                unsentTaskData = new UnsentTaskData(71261, dataString);
                            }
                        } else {
                            if (receiveVtrRoomData.getProductId().getMarketType() == 5) {
                                Toast.makeText(mContext, getString(R.string.common_product_order_payment_cancel), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(mContext, getString(R.string.common_product_order_payment_cancel), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                }

            }

        }

    }

    /**
     * Sent messages (31210/31410) are shown at once and their adapter position is kept in
     * sendMessageList. A later 31211/31411 item with the same code then replaces that row in place
     * instead of adding a second one. Only a DataSocketIoTypeReceiveMessage or a
     * DataSocketIoTypeSystemMessage is handled; null or any other type does nothing.
     */
    private void addMessage(Object item, int viewType) {
        if (item != null && item instanceof DataSocketIoTypeReceiveMessage) {
            DataSocketIoTypeReceiveMessage itemData = ((DataSocketIoTypeReceiveMessage) item);
            boolean isReplaceEnd = false;
            // The position returned by addItem is the row that the confirmation will later
            // replace.
            if (viewType == 31210) {  // 내가 보낸 메시지를 메인 RecyclerView에 추가한 후 List에도 적재
                int position = ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).addItem(RecyclerViewAdapterItem.create(itemData, viewType));
                sendMessageList.add(new RecyclerViewHolderListData(position, itemData));
                isRecyclerViewEnd = true;
            } else if (viewType == 31211) {    // 내가 보낸 메세지를 완료하거나 , 상대방이 보낸 메시지가 있을 경우

                // 보낸 메시지 목록에 같은 code 가 있으면 해당 Item 이 replace 됨, 없을 경우 addItem 으로 처리 됨.
                for (int i = 0; i < sendMessageList.size(); i++) {
                    RecyclerViewHolderListData<DataSocketIoTypeReceiveMessage> holderListData = sendMessageList.get(i);
                    if (holderListData != null && holderListData.getItem() != null) {
                        DataSocketIoTypeReceiveMessage sendTemp = holderListData.getItem();
                        // Only the stored code is trimmed; the incoming code is compared as it is.
                        // Only the first match is replaced, and it is removed from the pending
                        // list so it cannot be matched twice.
                        if (sendTemp.getCode() != null && sendTemp.getCode().trim().equals(itemData.getCode())) {
                            ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).replaceItemAt(holderListData.getPosition(), RecyclerViewAdapterItem.create(itemData, viewType));
                            sendMessageList.remove(holderListData);
                            isReplaceEnd = true;
                            break;
                        }
                    }
                }
                // No pending send had this code, so it is a new message and is appended at the
                // end.
                if (!isReplaceEnd) {
                    ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).addItem(RecyclerViewAdapterItem.create(itemData, viewType));
                }

                receiveFirstItemDate = itemData.getDate();
            } else if (viewType == 31410) {  // 내가 보낸 메시지를 메인 RecyclerView에 추가한 후 List에도 적재
                int position = ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).addItem(RecyclerViewAdapterItem.create(itemData, viewType));
                sendMessageList.add(new RecyclerViewHolderListData(position, itemData));
                isRecyclerViewEnd = true;
            } else if (viewType == 31411) {    // 내가 보낸 메세지를 완료하거나 , 상대방이 보낸 메시지가 있을 경우
                // 보낸 메시지 목록에 같은 code 가 있으면 해당 Item 이 replace 됨, 없을 경우 addItem 으로 처리 됨.
                for (int i = 0; i < sendMessageList.size(); i++) {
                    RecyclerViewHolderListData<DataSocketIoTypeReceiveMessage> holderListData = sendMessageList.get(i);
                    if (holderListData != null && holderListData.getItem() != null) {
                        DataSocketIoTypeReceiveMessage sendTemp = holderListData.getItem();
                        if (sendTemp.getCode() != null && sendTemp.getCode().trim().equals(itemData.getCode())) {
                            ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).replaceItemAt(holderListData.getPosition(), RecyclerViewAdapterItem.create(itemData, viewType));
                            sendMessageList.remove(holderListData);
                            isReplaceEnd = true;
                            break;
                        }
                    }
                }
                if (!isReplaceEnd) {
                    ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).addItem(RecyclerViewAdapterItem.create(itemData, viewType));
                }

                receiveFirstItemDate = itemData.getDate();
            } else {
                ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).addItem(RecyclerViewAdapterItem.create(itemData, viewType));
                receiveFirstItemDate = itemData.getDate();
            }

            // Jumps to the last row after any add. For example, with 5 items it scrolls to
            // position 4. The count is at least 1 here because an item was just added.
            if (isRecyclerViewEnd) {
                if (fragment_vtr_view_container != null) {
                    fragment_vtr_view_container.scrollToPosition(fragment_vtr_view_container.getAdapter().getItemCount() - 1);
                }
            }
        } else if (item != null && item instanceof DataSocketIoTypeSystemMessage) {

            DataSocketIoTypeSystemMessage systemMessageObject = (DataSocketIoTypeSystemMessage) item;
            int itemCode = 0;
            // 50001 and 90009 become a message from the admin user. 90009 keeps its type and 50001
            // is shown as 50031.
            if (systemMessageObject.getType() == 50001 || systemMessageObject.getType() == 90009) {
                DataItemTypeVtrConversationData itemData = new DataItemTypeVtrConversationData();
                itemData.set_id("");
                DataItemTypeUserInfoData userInfoData = new DataItemTypeUserInfoData("admin",
                        mContext.getString(R.string.common_chat_admin_name),
                        mContext.getString(R.string.common_chat_admin_name), new ArrayList<>());
                itemData.setUser_id(userInfoData);
                itemData.set_id("");
                itemData.setState(0);
                if (systemMessageObject.getType() == 90009) {
                    itemData.setType(90009);
                } else {
                    itemData.setType(50031);
                }

                itemCode = 31221;
                if (systemMessageObject.getType() == 50031 && systemMessageObject.getText().contains("구매자가 결제했습니다.")) {
                    itemCode = 31730;
                    itemData.setType(50061);
                } else if (systemMessageObject.getType() == 50031 && systemMessageObject.getText().contains("물품을 배송하고 배송시작 버튼을 눌러 주세요.")) {
                    try {
                        // The step lookup may throw; then the item keeps view type 31221 and is
                        // still added.
                        TransactionCodeData transactionCodeData = ((MainApplication) mContext).getAppCodeData().getTransaction();
                        if (receiveVtrRoomData.getTransactionId().getStep() == transactionCodeData.getCode(21011, "CONFIRM-DEPOSIT")) {
                            itemCode = 31750;
                            itemData.setType(50081);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The room detail is passed along so the row can use the current transaction.
                DataSocketIoTypeReceiveMessage adminConversationData = new DataSocketIoTypeReceiveMessage(itemData.getUserId(), itemData.getType(), systemMessageObject.getText(), "", null, receiveVtrRoomData);
                ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).addItem(RecyclerViewAdapterItem.create(adminConversationData, itemCode));
            }
            if (systemMessageObject.getType() == 50041) {
                MMUtil.e_log("???????????");
                DataItemTypeVtrConversationData itemData = new DataItemTypeVtrConversationData();
                itemData.set_id("");
                DataItemTypeUserInfoData userInfoData = new DataItemTypeUserInfoData("admin",
                        mContext.getString(R.string.common_chat_admin_name),
                        mContext.getString(R.string.common_chat_admin_name), new ArrayList<>());
                itemData.setUser_id(userInfoData);
                itemData.set_id("");
                itemData.setState(0);
                itemData.setType(50041);


                // Unlike the admin item above, no room detail is attached here, and the view type
                // is always 31710.
                DataSocketIoTypeReceiveMessage adminConversationData = new DataSocketIoTypeReceiveMessage(itemData.getUserId(), itemData.getType(), systemMessageObject.getText(), "", null);
                ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).addItem(RecyclerViewAdapterItem.create(adminConversationData, 31710));


            } else {
                ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).addItem(RecyclerViewAdapterItem.create(systemMessageObject, viewType));
            }
            // System messages always scroll to the end, whatever the earlier state was.
            isRecyclerViewEnd = true;
            if (isRecyclerViewEnd) {
                if (fragment_vtr_view_container != null) {
                    fragment_vtr_view_container.scrollToPosition(fragment_vtr_view_container.getAdapter().getItemCount() - 1);
                }
            }
        }
    }

    private Socket mSocket;    //소켓 객체
    /**
     * Boxed Boolean that starts as false; the send checks unbox it.
     */
    private Boolean isConnected = false;    //connect와 disconnect일 때 소켓 생존에 관한 처리용 변수

    /**
     * Creates the socket only once. Returns true only when a new socket was made and connecting
     * started, which does not mean it is already connected. It returns false if a socket already
     * exists or the address cannot be parsed.
     */
    private boolean connect() {
        if (mSocket == null) {
            try {
                IO.Options options = new IO.Options();
                // With forceNew false, the socket.io client may share one manager for sockets to
                // the same host.
                options.forceNew = false;
                mSocket = IO.socket("https://chat.sample-host.example/vtr", options);

                //ON Routine!! emit으로 정의된 socket 메시지 대상 확인

                mSocket.on("connect", onConnect);                                    //소켓 연결성공
                mSocket.on("disconnect", onDisconnect);                              //소켓 연결 해제
                mSocket.on("connect_error", onConnectError);                         //소켓 연결 실패 시도중 에러 발생
                // A timeout is handled the same way as a connection error.
                mSocket.on("connect_timeout", onConnectError);                       //소켓 연결 타임아웃
                mSocket.on("join done", onJoinDone);                                //채팅방 접속 성공
                mSocket.on("receive message", onReceiveMessage);                    //메시지 수신
                mSocket.on("broadcast", onBroadcast);                                //세부정보 전송
                mSocket.on("error", onError);                                        //소켓에러 발생
                mSocket.on("transaction error", onTransactionError);                //거래관련 에러 발생
                mSocket.on("out done", onOutDone);                                    //채팅방 퇴장(방 폭파)
                mSocket.on("send typemessage", onSendMessage);                         //메시지 송신완료

                mSocket.connect();                                                    //위에 정해진 소켓 메시지에 따라 접속 시도
                MMUtil.e_log("VtrViewFragment - connect() : 성공");
                return true;
            } catch (URISyntaxException e) {
                MMUtil.e_log("VtrViewFragment - connect() : 소켓에러");
                return false;
            }
        }
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity is stored only when the context is an Activity; otherwise the field keeps
        // its previous value.
        if (context instanceof Activity) {
            getActivity = (Activity) context;
        }
    }
}
