package com.taldadex.durian.Fragments;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Data.AppCode.TransactionCodeData;
import com.taldadex.durian.DataModule.DataItemTypeUserInfoData;
import com.taldadex.durian.DataModule.DataItemTypeVtrConversationData;
import com.taldadex.durian.DataModule.DataItemTypeVtrRoomDetailData;
import com.taldadex.durian.DataSocket.DataSocketIoTypeReceiveMessage;
import com.taldadex.durian.DataSocket.DataSocketIoTypeSystemMessage;
import com.taldadex.durian.Dialog.AlertDialog;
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
import io.socket.client.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Chat room screen that turns conversation data into list rows and ties a socket's lifetime to
 * fragment selection. It forwards lifecycle and back events to attachedFragment when one is set.
 */
public class VtrViewFragment extends GenericFragment implements
        CommonErrorView.CommonErrorViewListener,
        View.OnClickListener,
        View.OnTouchListener,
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
        IOnFocusListenable
{

    /**
     * Fragment Listener
     */
    public interface VtrViewFragmentListener extends GenericFragmentListener {
        /** 상단 바 값 세팅 */
        void onSetTopButton(VtrViewFragment fragment, boolean isShowBackButton, int tag);
        /** 상단 Title 값 세팅 */
        void onSetUserInfo(VtrViewFragment fragment, String title, String subTitle);
        /** 뒤로 가기 시 데이터 전송 */
        void onGoBack(VtrViewFragment fragment, int tag);
    }

    private GenericFragment attachedFragment;
    private RecyclerView fragment_vtr_view_container;
    private DrawerLayout fragment_vtr_view_drawer_layout;
    private Socket mSocket;
    /**
     * Set only by addRecyclerViewHolderList for actionType 10031, from the last element after the
     * list has been reversed.
     */
    private Date receiveFirstItemDate;
    /**
     * Set only by addRecyclerViewHolderList for actionType 10011 or 10021, from the first element
     * after the list has been reversed.
     */
    private Date receiveLastItemDate;
    private DataItemTypeVtrRoomDetailData receiveVtrRoomData;

    /** Activity Listener, Class 에서 구현한다 */
    private VtrViewFragmentListener vtrViewFragmentListener = null;

    /**
     * Reset to false whenever the socket is torn down, so it is false whenever mSocket is null
     * after a teardown.
     */
    private Boolean isConnected = false;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passes the destroy event on to the embedded fragment after this view is torn down.
        if(attachedFragment!=null) {
            attachedFragment.onDestroyView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disconnects first and then removes every handler. onConnectError is registered under
        // both "connect_error" and "connect_timeout", so both need an off call. Nulling the field
        // lets a later selection build a fresh socket.
        if(mSocket != null) {
            mSocket.disconnect();
            mSocket.off("connect", onConnect);
            mSocket.off("disconnect", onDisconnect);
            mSocket.off("connect_error", onConnectError);
            mSocket.off("connect_timeout", onConnectError);

            mSocket.off("join done", onJoinDone);
            mSocket.off("receive message", onReceiveMessage);
            mSocket.off("broadcast", onBroadcast);
            mSocket.off("error", onError);
            mSocket.off("transaction error", onTransactionError);
            mSocket.off("out done", onOutDone);
            mSocket.off("send typemessage", onSendMessage);

            mSocket = null;
            isConnected = false;
        }
    }

    @Override
    public void onBackPressed() {
        MMUtil.log("VtrViewFragment - onBackPressed()");

        if(attachedFragment!=null) {
            attachedFragment.onBackPressed();
        }

        // Back first closes an open end drawer. Only when the drawer is already closed is the
        // listener told to go back, with tag 8911.
        if(this.fragment_vtr_view_drawer_layout.isDrawerOpen(Gravity.END)) {
            this.fragment_vtr_view_drawer_layout.closeDrawer(Gravity.END);
        }else {
            if(vtrViewFragmentListener != null) {
                vtrViewFragmentListener.onGoBack(this, 8911);
            }
        }
    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log("VtrViewFragment - onFragmentSelected()");

        if(attachedFragment!=null) {
            attachedFragment.onFragmentSelected();
        }

        // The trimmed user id is compared with an empty string. An empty id shows an error toast
        // and leaves with tag 8911 instead of refreshing. The id must be non-null here, or trim()
        // throws.
        if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            Toast.makeText(mContext, mContext.getString(R.string.common_error_chat_data_error_message),
                    Toast.LENGTH_LONG).show();

            if(vtrViewFragmentListener != null) {
                vtrViewFragmentListener.onGoBack(this, 8911);
            }
        } else {
            onInitRefresh();
        }
    }

    @Override
    public void onFragmentDeselected() {
        MMUtil.log("VtrViewFragment - onFragmentDeselected()");

        if(attachedFragment!=null) {
            attachedFragment.onFragmentDeselected();
        }

        // Same teardown as onDestroy. Deselecting the fragment drops the socket and all handlers,
        // so each new selection starts from a fresh connection through onInitRefresh.
        if(mSocket != null) {
            mSocket.disconnect();
            mSocket.off("connect", onConnect);
            mSocket.off("disconnect", onDisconnect);
            mSocket.off("connect_error", onConnectError);
            mSocket.off("connect_timeout", onConnectError);

            mSocket.off("join done", onJoinDone);
            mSocket.off("receive message", onReceiveMessage);
            mSocket.off("broadcast", onBroadcast);
            mSocket.off("error", onError);
            mSocket.off("transaction error", onTransactionError);
            mSocket.off("out done", onOutDone);
            mSocket.off("send typemessage", onSendMessage);

            mSocket = null;
            isConnected = false;
        }
    }



    /**
     * 현재 채팅방 리스트에 채팅 아이템을 추가한다.
     *
     * @param dataList 추가할 채팅 데이터
     * @param actionType 추가 위치 / 스크롤 동작 구분
     */
    private void addRecyclerViewHolderList(final List<?> dataList, final int actionType) {

        // Reverses the caller's list in place, so the caller sees the new order. Rows are built
        // from the reversed order, and index 0 below is the last element as passed in.
        Collections.reverse(dataList);
        int listSize = dataList.size();
        // An empty list adds nothing and does not scroll.
        if (listSize > 0) {
            List<RecyclerViewAdapterItem<?>> recyclerAdapterDataList = new ArrayList<RecyclerViewAdapterItem<?>>();
            for (int i = 0; i < listSize; i++) {
                Object item = dataList.get(i);
                DataSocketIoTypeReceiveMessage pushData = null;

                // Null elements make no row but still count in listSize.
                if (null == item) {
                    continue;
                }

                // private text - 본인
                // private text - 타인
                // date
                if (item instanceof DataItemTypeVtrConversationData) {

                    DataItemTypeVtrConversationData type = (DataItemTypeVtrConversationData) item;
                    MMUtil.e_log("CHAT TYPE :: "+type.getType()+" TEXT :: "+type.getText());
                    // private text
                    if (type.getType() == 10001) {

                        pushData = new DataSocketIoTypeReceiveMessage(
                                type.getUserId()
                                , type.getType()
                                , type.getText()
                                , ""
                                , type.getPostedDate()
                        );

                        // A text message whose sender or sender id is null makes no row. Mine or
                        // theirs is decided by comparing the trimmed sender id with the logged-in
                        // user id.
                        if (type.getUserId() != null && type.getUserId().getId() != null) {
                            if (type.getUserId().getId().trim().equals(
                                    ((MainApplication) mContext).getUserInfoData().getUserId()
                            )) {
                                // 본인
                                recyclerAdapterDataList.add(RecyclerViewAdapterItem.create(pushData, 31211));
                            } else {
                                // 상대방
                                recyclerAdapterDataList.add(RecyclerViewAdapterItem.create(pushData, 31221));
                            }
                        }
                    }
                    // private image
                    else if (type.getType() == 10051) {
                        pushData = new DataSocketIoTypeReceiveMessage(
                                type.getUserId()
                                , type.getType()
                                , type.getText()
                                , ""
                                , type.getPostedDate()
                        );

                        // Same sender rule as text. An image with no sender id is dropped.
                        if (type.getUserId() != null && type.getUserId().getId() != null) {
                            if (type.getUserId().getId().trim().equals(
                                    ((MainApplication) mContext).getUserInfoData().getUserId()
                            )) {
                                // 본인
                                recyclerAdapterDataList.add(RecyclerViewAdapterItem.create(pushData, 31411));
                            } else {
                                // 상대방
                                recyclerAdapterDataList.add(RecyclerViewAdapterItem.create(pushData, 31421));
                            }

                        }
                    }
                    // private 안내 문구 (system message)
                    else if (type.getType() == 50011) {

                        recyclerAdapterDataList.add(RecyclerViewAdapterItem.create(new DataSocketIoTypeSystemMessage(type.getType()
                                , type.getText()),31610));

                    }
                    // private 안내 문구 (system message)
                    else if (type.getType() == 50021) {
                        recyclerAdapterDataList.add(RecyclerViewAdapterItem.create(new DataSocketIoTypeSystemMessage(type.getType()
                                , type.getText()),31510));
                    }
                    // private 안내 문구 (상대방 메시지 형태)
                    else if(type.getType() == 50031) {
                        recyclerAdapterDataList.add(RecyclerViewAdapterItem.create(new DataSocketIoTypeReceiveMessage(type.getUserId()
                                , type.getType()
                                , type.getText()
                                , ""
                                , type.getPostedDate()
                        ),31221));
                    }
                    else if(type.getType() == 50051) {

                        // For market type 1 with a transaction, the start row appears only at the
                        // START-TRANSACTION step. Any other market type, or a missing transaction,
                        // always shows it.
                        boolean isEnableStartTransaction = false;
                        if(receiveVtrRoomData.getProductId().getMarketType() == 1 && receiveVtrRoomData.getTransactionId() != null) {
                            TransactionCodeData transactionCodeData = ((MainApplication)mContext).getAppCodeData().getTransaction();
                            if(receiveVtrRoomData.getTransactionId().getStep() == transactionCodeData.getCode(21011, "START-TRANSACTION")) {
                                isEnableStartTransaction = true;
                            }
                        }else {
                            isEnableStartTransaction = true;
                        }

                        if(isEnableStartTransaction) {
                            MMUtil.e_log("50051");
                            // These setters change the source item itself, which is an element of
                            // the caller's list.
                            type.setUser_id(new DataItemTypeUserInfoData("admin", mContext.getString(R.string.common_chat_admin_name), mContext.getString(R.string.common_chat_admin_name), new ArrayList<String>()));
                            type.set_id("");
                            type.setState(0);
                            type.setType(50051);

                            recyclerAdapterDataList.add(RecyclerViewAdapterItem.create(new DataSocketIoTypeReceiveMessage(type.getUserId()
                                    , type.getType()
                                    , receiveVtrRoomData.getProductId().getTitle()
                                    , ""
                                    , null
                                    , receiveVtrRoomData), 31720));
                        }
                    }
                    else if(type.getType() == 50041) {
                        // Unlike the other admin rows, 50041 keeps the original sender id and only
                        // replaces the display names. getUserId() must be non-null here.
                        type.setUser_id(new DataItemTypeUserInfoData(
                                type.getUserId().getId(), mContext.getString(R.string.common_chat_admin_name), mContext.getString(R.string.common_chat_admin_name), new ArrayList<String>()));
                        type.set_id("");
                        type.setState(0);
                        type.setType(50041);

                        recyclerAdapterDataList.add(RecyclerViewAdapterItem.create(new DataSocketIoTypeReceiveMessage(
                                type.getUserId(),
                                type.getType(),
                                type.getText(),
                                "",
                                null
                        ), 31710));
                    }
                    else if(type.getType() == 50001
                            || type.getType() == 90009) {

                        // 결제 관련 안내 문구는 관리자 메시지로 표시
                        int viewType = 31221;

                        type.setUser_id(new DataItemTypeUserInfoData(
                                "admin", mContext.getString(R.string.common_chat_admin_name), mContext.getString(R.string.common_chat_admin_name), new ArrayList<String>()));
                        type.set_id("");
                        type.setState(0);
                        // 90009 keeps its type. 50001 is rewritten to 50031, so the text checks
                        // below only ever match items that arrived as 50001.
                        if(type.getType() == 90009) {
                            type.setType(90009);
                        }else {
                            type.setType(50031);
                        }

                        if(type.getType() == 50031 && type.getText().contains("\uad6c\ub9e4\uc790\uac00 \uacb0\uc81c\ud588\uc2b5\ub2c8\ub2e4.")) {
                            viewType = 31730;
                            type.setType(50061);
                        }else if(type.getType() == 50031 && type.getText().contains("\ubb3c\ud488\uc744 \ubc30\uc1a1\ud558\uace0 \ubc30\uc1a1\uc2dc\uc791 \ubc84\ud2bc\uc744 \ub20c\ub7ec \uc8fc\uc138\uc694.")) {
                            // If the transaction or code lookup throws, for example when
                            // getTransactionId() is null, the exception is logged and the row
                            // keeps view type 31221 and type 50031.
                            try {
                                TransactionCodeData transactionCodeData = ((MainApplication)mContext).getAppCodeData().getTransaction();
                                if(receiveVtrRoomData.getTransactionId().getStep() == transactionCodeData.getCode(21011, "CONFIRM-DEPOSIT")) {
                                    viewType = 31750;
                                    type.setType(50081);
                                }
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        recyclerAdapterDataList.add(RecyclerViewAdapterItem.create(new DataSocketIoTypeReceiveMessage(type.getUserId()
                                , type.getType()
                                , type.getText()
                                , ""
                                , null
                                , receiveVtrRoomData), viewType));
                    }
                    else if(type.getType() == 50071) {

                        boolean isEnableStartTransaction = false;
                        if(receiveVtrRoomData.getProductId().getMarketType() == 1 && receiveVtrRoomData.getTransactionId() != null) {
                            TransactionCodeData transactionCodeData = ((MainApplication)mContext).getAppCodeData().getTransaction();
                            if(receiveVtrRoomData.getTransactionId().getStep() == transactionCodeData.getCode(21011, "START-TRANSACTION")) {
                                isEnableStartTransaction = true;
                            }
                        }else {
                            isEnableStartTransaction = true;
                        }

                        if(isEnableStartTransaction) {
                            // Only the buyer gets the start row (rewritten to 50051, view 31720).
                            // Everyone else gets view 31740 with type 50071.
                            boolean userKind = ((MainApplication)mContext).getUserInfoData().getUserId().trim().equals(receiveVtrRoomData.getBuyerId().getId());
                            if(userKind) {
                                MMUtil.e_log("50051");
                                type.setUser_id(new DataItemTypeUserInfoData("admin", mContext.getString(R.string.common_chat_admin_name), mContext.getString(R.string.common_chat_admin_name), new ArrayList<String>()));
                                type.set_id("");
                                type.setState(0);
                                type.setType(50051);

                                recyclerAdapterDataList.add(RecyclerViewAdapterItem.create(new DataSocketIoTypeReceiveMessage(type.getUserId()
                                        , type.getType()
                                        , receiveVtrRoomData.getProductId().getTitle()
                                        , ""
                                        , null
                                        , receiveVtrRoomData), 31720));
                            }else {
                                String type2 = "";

                                // The id must be read before set_id("") below clears it. Only the
                                // id "first" passes a marker through to the row.
                                if(type.getId().equals("first")) {
                                    type2 = "first";
                                }

                                type.setUser_id(new DataItemTypeUserInfoData("admin", mContext.getString(R.string.common_chat_admin_name), mContext.getString(R.string.common_chat_admin_name), new ArrayList<String>()));
                                type.set_id("");
                                type.setState(0);
                                type.setType(50071);

                                recyclerAdapterDataList.add(RecyclerViewAdapterItem.create(new DataSocketIoTypeReceiveMessage(type.getUserId()
                                        , type.getType()
                                        , receiveVtrRoomData.getProductId().getTitle()
                                        , type2
                                        , null
                                        , receiveVtrRoomData), 31740));
                            }
                        }
                    }
                    // Dates are read only from DataItemTypeVtrConversationData items. If the
                    // element at index 0 is null or another class, receiveLastItemDate stays
                    // unchanged. This applies to every type code, including ones that made no row.
                    if (actionType == 10011 || actionType == 10021) {  // 첫 번째 아이템의 날짜만 체크
                        if (i == 0) {
                            receiveLastItemDate = type.getPostedDate();
                        }
                    }
                    // 여기서는 시작의 날짜만 체크한다.
                    else if (actionType == 10031) {   // 마지막 아이템의 날짜만 체크
                        if (i == (listSize - 1)) {
                            receiveFirstItemDate = type.getPostedDate();
                        }
                    }
                }
            }

            // Read before addAll, so 10031 appends at the old end of the list.
            int adapterSize = fragment_vtr_view_container.getAdapter().getItemCount();

            // 앞에 추가
            if (actionType == 10011
                    || actionType == 10021) {
                ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).addAll(0, recyclerAdapterDataList);
            }
            // 뒤에 추가
            else if (actionType == 10031) {
                ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).addAll(adapterSize, recyclerAdapterDataList);
            }

            if(fragment_vtr_view_container != null) {
                if (actionType == 10011) {
                    // 어댑터 아이템 총 개수에 - 1한 위치로 스크롤 이동
                    fragment_vtr_view_container.scrollToPosition(fragment_vtr_view_container.getAdapter().getItemCount() - 1);
                }
                else if (actionType == 10021) {
                    // 새로 추가된 아이템 개수 위치로 스크롤 이동
                    fragment_vtr_view_container.scrollToPosition(listSize);
                }

                if (actionType == 10031) {
                    // 어댑터 아이템 총 개수에 - 1한 위치로 스크롤 이동
                    fragment_vtr_view_container.scrollToPosition(fragment_vtr_view_container.getAdapter().getItemCount() - 1);
                }
            }
        }
    }

    /**
     * RecyclerView 아이템를 모두 삭제한다.
     */
    private void removeAllRecyclerViewHolderList() {
        ((GenericFragmentRecyclerViewAdapter)fragment_vtr_view_container.getAdapter()).clear();
    }
}
