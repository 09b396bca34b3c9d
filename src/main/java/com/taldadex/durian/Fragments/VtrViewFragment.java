package com.taldadex.durian.Fragments;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dh.util.CustomImageView;
import com.dh.util.CustomSwipeToRefresh;
import com.google.gson.GsonBuilder;
import com.taldadex.durian.Activities.IntentData.VtrViewIntentData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Data.RecyclerViewHolderListData;
import com.taldadex.durian.Data.UnsentTaskData;
import com.taldadex.durian.DataModule.DataItemTypeVtrRoomDetailData;
import com.taldadex.durian.DataSocket.DataSocketIoTypeReceiveMessage;
import com.taldadex.durian.DataSocket.DataSocketIoTypeSystemMessage;
import com.taldadex.durian.DataSocket.TxSocketIoTypeJoin;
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
import com.taldadex.durian.Popup.BounceLoadingView;
import com.taldadex.durian.Popup.IOnFocusListenable;
import com.taldadex.durian.R;
import com.taldadex.durian.util.VtrStepViewUtil;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import java.util.Date;
import java.util.List;

/**
 * VTR 정보 + 거래정보 + 구매녹화방
 */


public class VtrViewFragment extends GenericFragment
        implements CommonErrorView.CommonErrorViewListener, View.OnClickListener, View.OnTouchListener, SwipeRefreshLayout.OnRefreshListener, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener, UserShopFragment.UserShopFragmentListener, InformationDialog.InformationDialogListener, SendImageDialog.SendImageDialogListener, addCostPaymentDialog.AddCostPaymentDialogListener, ProductPaymentDialog.ProductPaymentDialogListener, AlertDialog.AlertDialogListener, WalletDepositDialog.WalletDepositDialogListener, TransactionEditViewDialog.TransactionEditViewDialogListener, IOnFocusListenable {
    //VtrViewFragmentListener
    public interface VtrViewFragmentListener extends GenericFragmentListener {
        /**
         * Asks the host to leave this screen. The int is a reason code, and the "out done" handler
         * passes 8911 once the server confirms that this user left.
         */
        void onGoBack(VtrViewFragment vtrViewFragment, int i);

        void onSetUserInfo(VtrViewFragment vtrViewFragment, String user_id, String user_tag);

        void onSetTopButton(VtrViewFragment vtrViewFragment, boolean isButton, int buttonIndex);

    }

    /**
     * These codes tell a full refresh apart from loading more at the bottom (MORE_LAST) or at the
     * top (MORE_FIRST) of the chat list.
     */
    private static final int LOAD_DATA_TYPE_RELOAD = 10011; // 리프레쉬
    private static final int LOAD_DATA_TYPE_MORE_LAST = 10021; //아래 더보기
    private static final int LOAD_DATA_TYPE_MORE_FIRST = 10031; //위 더보기
    // 거래트리거 정보 표시 타입
    private static final int VTR_INFO_TYPE_SELLER_TRANSACTION_REQUEST = 20011;
    private static final int VTR_INFO_TYPE_SELLER_START_TRANSACTION = 20021;
    private static final int VTR_INFO_TYPE_SELLER_COMPLETE_DEPOSIT = 20031;
    private static final int VTR_INFO_TYPE_SELLER_CONFIRM_DEPOSIT = 20041;
    private static final int VTR_INFO_TYPE_SELLER_START_DELIVERY = 20051;
    private static final int VTR_INFO_TYPE_SELLER_COMPLETE_TRANSACTION = 20061;
    private static final int VTR_INFO_TYPE_SELLER_REFUND = 20071;
    private static final int VTR_INFO_TYPE_SELLER_STOP_TRANSACTION = 20081;
    private static final int VTR_INFO_TYPE_SELLER_CANCEL = 20091;

    /**
     * Buyer codes mirror the seller codes step for step, with 3 in front instead of 2. For
     * example, 20031 and 30031 are both the complete-deposit step.
     */
    private static final int VTR_INFO_TYPE_BUYER_TRANSACTION_REQUEST = 30011;
    private static final int VTR_INFO_TYPE_BUYER_START_TRANSACTION = 30021;
    private static final int VTR_INFO_TYPE_BUYER_COMPLETE_DEPOSIT = 30031;
    private static final int VTR_INFO_TYPE_BUYER_CONFIRM_DEPOSIT = 30041;
    private static final int VTR_INFO_TYPE_BUYER_START_DELIVERY = 30051;
    private static final int VTR_INFO_TYPE_BUYER_COMPLETE_TRANSACTION = 30061;
    private static final int VTR_INFO_TYPE_BUYER_REFUND = 30071;
    private static final int VTR_INFO_TYPE_BUYER_STOP_TRANSACTION = 30081;
    private static final int VTR_INFO_TYPE_BUYER_CANCEL = 30091;

    /**
     * Product state codes sit in their own 4xxxx range, so they cannot collide with a seller or
     * buyer step code.
     */
    private static final int VTR_INFO_TYPE_PRODUCT_SOLD_OUT = 40011;
    private static final int VTR_INFO_TYPE_PRODUCT_UNAVAILABLE = 40021;
    private static final int VTR_INFO_TYPE_PRODUCT_ERROR = 40111;

    /**
     * These are public, unlike the other codes, so code outside this class can refer to them.
     */
    public static final int PRODUCT_ORDER_PAYMENT_DURIAN = 1000;
    public static final int PRODUCT_ORDER_PAYMENT_CARD = 2000;
    public static final int PRODUCT_ORDER_PAYMENT_TOSS = 3000;


    /**
     * Stays null until a host registers. The socket handlers check it for null before calling it.
     */
    private VtrViewFragmentListener vtrViewFragmentListener = null;
    /**
     * The Activity whose UI thread runs every socket callback. It must be set before the socket
     * can fire, because each handler uses it without a null check.
     */
    private Activity getActivity;

    // SOCKET VARIABLE
    private Socket mSocket;

    //OTHER
    private VtrViewIntentData vtrViewIntentData;
    private VtrStepViewUtil vtrStepViewUtil;
    private DataItemTypeVtrRoomDetailData receiveVtrRoomData; //구매녹화방 상세 데이터
    private List<RecyclerViewHolderListData<DataSocketIoTypeReceiveMessage>> sendMessageList; //Send Message 임시저장 리스트
    private Date receiveFirstItemDate; //Receive Meesage 가지고 있는것중 가장 빠른시간
    private Date receiveLastItemDate; //Receive Meesage 가지고 있는것중 가장 느린시간

    private boolean IS_FIRST_CHAT_BOT_ROAD = false;
    private boolean IS_NOT_ROAD = false;

    //화면 영역
    private View mainView;
    private DrawerLayout fragment_vtr_view_drawer_layout;
    private RecyclerView fragment_vtr_view_container;
    private LinearLayoutManager linearLayoutManager;

    //메시지 입력 영역
    private FrameLayout fragment_vtr_view_message_input_container;
    private EditText fragment_vtr_view_message_input_edittext;
    private FrameLayout fragment_vtr_view_message_send_button;
    private FrameLayout fragment_vtr_view_select_image_button;

    //로딩 관련 뷰
    private RelativeLayout fragment_vtr_view_loadingView_layout;

    //상품 정보 확장 영역
    private FrameLayout fragment_vtr_view_product_info_expand_area;
    private ImageView fragment_vtr_view_product_info_expand_area_imageView;
    private LinearLayout fragment_vtr_view_product_info_expand_area_imageView_area;
    private TextView fragment_vtr_view_product_info_expand_area_titleview;
    private TextView fragment_vtr_view_product_info_expand_area_priceview;
    private TextView fragment_vtr_view_product_info_expand_area_quantityview;
    private TextView fragment_vtr_view_product_info_expand_area_optionview;
    private TextView fragment_vtr_view_product_info_expand_area_transaction_state_textview;
    private FrameLayout fragment_vtr_view_product_info_expand_area_transaction_state_view;
    private FrameLayout fragment_vtr_view_product_info_expand_area_sold_out_view; //상품품절
    private FrameLayout fragment_vtr_view_product_info_expand_area_unavailable_view; //판매중지
    private TextView fragment_vtr_view_product_info_expand_area_transaction_type_textview;
    private FrameLayout fragment_vtr_view_product_info_expand_area_transaction_type_view;
    private FrameLayout fragment_vtr_view_product_info_expand_area_delivery_type_view;
    private TextView fragment_vtr_view_product_info_expand_area_delivery_type_textview;


    private BounceLoadingView fragment_vtr_view_loadingView;

    //애니메이션
    private Animation delayBetweenAnimations; //깜빡거리는 애니메이션 기본 인터벌
    private Animation fadeOutAnimationObject; //사라지는 애니메이션
    private Animation fadeInAnimationObject; //나타나는 애니메이션
    private Animation textDisplayAnimationObject; //텍스트 나타나는 애니메이션

    //배경 이미지
    private FrameLayout fragment_vtr_view_background_imageview_area;
    private CustomImageView fragment_vtr_view_background_imageview;

    //에러화면
    private CommonErrorView fragment_vtr_view_error_view;

    //서브 Fragment
    private GenericFragment attachedFragment;

    private CustomSwipeToRefresh swipeLayout;

    //거래 트리거 정보 VIEW 영역
    private LinearLayout fragment_vtr_view_vtr_info_area; //거래정보 레이아웃 LinearLayout (확장,축소)
    private ImageView fragment_vtr_view_vtr_info_area_icon_imageview; //거래정보 ICON
    private FrameLayout fragment_vtr_view_vtr_info_area_animation_contents_view; //애니메이션 영역
    private TextView fragment_vtr_view_vtr_info_area_animation_contents_textview; //애니메이션 텍스트 (거래정보)
    private ImageView fragment_vtr_view_vtr_info_area_expand_imageview; //확장 표시 imageview


    //거래 STEP VIEW
    private TextView fragment_vtr_view_transaction_info_area_transaction_step_textview; //거래 단계 표시 textview

    //거래 VIEW 영역
    private FrameLayout fragment_vtr_view_menu_view_bottom_area_close_room_button; // 구매녹화방 상세 종료

    // 거래 등록 안내 , ETC 영역
    private TextView fragment_vtr_view_transaction_hint_txt;

    //거래 전 VIEW
    private RelativeLayout fragment_vtr_view_transaction_info_area; //거래정보 Relativelayout
    private RelativeLayout fragment_vtr_view_transaction_info_area_seller_start_view;

    // 거래 백그라운드 VIEW
    private RelativeLayout fragment_vtr_view_transaction_etc_area;
    private RelativeLayout fragment_vtr_view_transaction_etc_area_control;
    private RelativeLayout fragment_vtr_view_transaction_etc_area_buyer_start_view; //구매자용 view
    private FrameLayout fragment_vtr_view_transaction_etc_area_buyer_start_view_buy_now_button; //구매자용 바로구매 버튼
    private RelativeLayout fragment_vtr_view_transaction_etc_area_seller_start_view; //판매자용 view
    private FrameLayout fragment_vtr_view_transaction_etc_area_seller_start_view_request_transaction_button; //판매자용 거래신청 버튼
    private TextView fragment_vtr_view_transaction_etc_area_seller_start_view_request_transaction_txt; //판매자용 거래신청 TextView
    private RelativeLayout fragment_vtr_view_transaction_etc_area_common_close_room_view; //구매자 , 판매자 미등록시  구매녹화방 종료
    private FrameLayout fragment_vtr_view_transaction_etc_area_common_close_room_view_close_room_button; // 구매녹화방 상세 종료
    private TextView fragment_vtr_view_transaction_etc_area_message_textview; // 판매자 채팅도움 메시지

    //거래 시작 후
    private FrameLayout fragment_vtr_view_transaction_info_area_buyer_close_room_button; //구매녹화방 폐쇄하기 버튼(구매자) -> 거래취소관련 (계속하기 , 취소) Dialog 호출
    private FrameLayout fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_purchase_button; //구매하기 버튼(구매자)
    private TextView fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_purchase_button_txt; //구매하기 버튼(구매자) 텍스트

    private RelativeLayout fragment_vtr_view_transaction_info_area_buyer_start_transaction_view; //구매자용  view

    private FrameLayout fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_cancel_button; //거래 취소 요청 버튼(구매자)
    private RelativeLayout fragment_vtr_view_transaction_info_area_buyer_close_room_view; //구매녹화방 폐쇄요청 RelativeLayout (구매자)

    private FrameLayout fragment_vtr_view_transaction_info_area_seller_start_view_request_transaction_button; //거래 신청 버튼(판매자)
    private FrameLayout fragment_vtr_view_transaction_info_area_seller_close_room_button; //구매녹화방 폐쇄하기 버튼(판매자) -> 거래취소관련 (계속하기 , 취소) Dialog 호출
    private RelativeLayout fragment_vtr_view_transaction_info_area_seller_start_transaction_view; //거래취소 관련 view > 거래 신청시 , 거래 신청이후 ( 거래 취소 , 거래 등록 버튼 )

    private FrameLayout fragment_vtr_view_transaction_info_area_seller_start_transaction_view_cancel_button; //거래 취소 요청 버튼(판매자)
    private RelativeLayout fragment_vtr_view_transaction_info_area_seller_close_room_view; //구매녹화방 폐쇄요청 RelativeLayout (판매자)

    //거래 OnReview 구매자 VIEW
    private RelativeLayout fragment_vtr_view_transaction_info_area_buyer_control; //구매 Button Area
    private RelativeLayout fragment_vtr_view_transaction_info_area_buyer_complete_deposit_view; //예치완료 View
    private FrameLayout fragment_vtr_view_transaction_info_area_buyer_complete_deposit_view_refund_button;
    private RelativeLayout fragment_vtr_view_transaction_info_area_buyer_confirm_deposit_view; //예치완료확인 View
    private FrameLayout fragment_vtr_view_transaction_info_area_buyer_confirm_deposit_view_dispute_button; //분쟁요청
    private RelativeLayout fragment_vtr_view_transaction_info_area_buyer_start_delivery_view;//결제완료 , 택배(시작) , 직거래(시작) ( 분쟁중 View) -> 해당 View 에 따라서 보이는 방식 및 타층이 다르다.
    private FrameLayout fragment_vtr_view_transaction_info_area_buyer_start_delivery_view_dispute_button; //분쟁요청(결제완료 , 택배(시작 중 ) )
    private FrameLayout fragment_vtr_view_transaction_info_area_buyer_start_delivery_view_complete_transaction_button; //배송받기(직거래(시작 중))
    private RelativeLayout fragment_vtr_view_transaction_info_area_buyer_dispute_view;//배송완료(분쟁중 View)
    private FrameLayout fragment_vtr_view_transaction_info_area_buyer_dispute_view_continue_button;//배송받기
    private FrameLayout fragment_vtr_view_transaction_info_area_buyer_dispute_view_inquiry_button;//고객센터 문의

    //거래 OnReview 판매자 VIEW
    private RelativeLayout fragment_vtr_view_transaction_info_area_seller_control; //판매 Button Area
    private RelativeLayout fragment_vtr_view_transaction_info_area_seller_complete_deposit_view; //예치완료 View (환불 , 예치완료확인)
    private FrameLayout fragment_vtr_view_transaction_info_area_seller_complete_deposit_view_refund_button; //환불
    private FrameLayout fragment_vtr_view_transaction_info_area_seller_complete_deposit_view_confirm_deposit_button; //예치완료확인 -> 배송하기 버튼
    private RelativeLayout fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view; //결제완료 View (물품가격 예치완료 , 배송하기 , 환불)
    private FrameLayout fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view_refund_button; //환불
    private FrameLayout fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view_start_delivery_button; //배송하기
    private RelativeLayout fragment_vtr_view_transaction_info_area_seller_start_delivery_view; //배송하기  View ( 직거래(시작) 중 , 환불 )
    private FrameLayout fragment_vtr_view_transaction_info_area_seller_start_delivery_view_refund_button; //환불 ( 직거래(시작) 중 , 환불 )
    private RelativeLayout fragment_vtr_view_transaction_info_area_seller_dispute_view; //분쟁중 View
    private FrameLayout fragment_vtr_view_transaction_info_area_seller_dispute_view_refund_button; //환불(분쟁중 View)
    private FrameLayout fragment_vtr_view_transaction_info_area_seller_dispute_view_inquiry_button;  //고객센터 문의(분쟁중 View)

    //거래 수정
    private FrameLayout fragment_vtr_view_transaction_info_area_seller_edit_transaction_view_button;


    //RECYCLERVIEW LOADING
    private boolean isRecyclerViewEnd = true;
    private float mStartX;
    private float mStartY;

    //UnsentTaskData
    private UnsentTaskData unsentTaskData;

    private List<?> vtrInfoItems;

    private boolean isProductInfoExpandView = false;
    private boolean isVtrInfoExpandView = true;
    private int position = 0;
    private int CLICK_ACTION_THRESHOLD = 10;

    //Socket Is Connect
    private Boolean isConnected = false;

    /**
     * Fires on every connect, including reconnects. "join" is sent at most once per connection,
     * because isConnected stays true until onDisconnect clears it. A second connect event with no
     * disconnect in between sends nothing.
     */
    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            // Socket.IO calls listeners on its own event thread. Every handler here moves to the
            // UI thread, so isConnected, mSocket and unsentTaskData are only changed from that one
            // thread.
            getActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null mSocket means onDisconnect has already removed the handlers, so a
                    // late connect event is dropped.
                    if (mSocket != null && !isConnected) {
                        TxSocketIoTypeJoin txSocketIoTypeJoin = new TxSocketIoTypeJoin(((MainApplication) mContext).getUserInfoData().getUserId(), ((MainApplication) mContext).getUserInfoData().getUserTag(), vtrViewIntentData.getVtrId());
                        // The same date pattern is used to parse the server replies below. Z
                        // writes the offset without a colon, e.g. +0900, so both sides must use
                        // the same pattern.
                        String json = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().toJson(txSocketIoTypeJoin);
                        MMUtil.e_log("VtrViewFragment - onConnect() : " + json);
                        // The server answers with "join done". Pending transaction steps are
                        // replayed there, not here.
                        mSocket.emit("join", json);
                        // Set only after the emit, so a connect event that arrives while mSocket
                        // is null leaves the flag false.
                        isConnected = true;
                    }
                }
            });
        }
    };

    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            getActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mSocket != null) {
                        // Each off call must pass the same listener object used to register it.
                        // "connect_timeout" shares onConnectError, so that one object is removed
                        // from both events.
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
                        // After this, onConnect and any repeated disconnect see null, so a queued
                        // event does no socket work.
                        mSocket = null;
                        // Reset so a new socket's first connect can send "join" again.
                        isConnected = false;
                    }
                    // Shown even when the socket was already torn down, so each repeated
                    // disconnect event shows its own toast.
                    Toast.makeText(mContext, mContext.getString(R.string.common_error_chat_disconnect_message), Toast.LENGTH_LONG).show();
                }
            });
        }
    };

    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            getActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the first argument, the error detail, is logged. The user just sees a
                    // generic message.
                    MMUtil.e_log("VtrViewFragment - onConnectError() " + String.valueOf(args[0]));
                    Toast.makeText(mContext, mContext.getString(R.string.common_error_chat_connect_error_message), Toast.LENGTH_LONG).show();
                }
            });
        }
    };

    /**
     * Confirms a join into the room. This is the only place where a queued transaction step is
     * sent again.
     */
    private Emitter.Listener onJoinDone = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            getActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (args != null) {
                        MMUtil.log("VtrViewFragment - onJoinDone() : " + args[0].toString());
                        DataSocketIoTypeSystemMessage dataSocketIoTypeSystemMessage = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().fromJson(args[0].toString(), DataSocketIoTypeSystemMessage.class);
                        // 20001 marks a join confirmation. Its text is compared with this user's
                        // id, so confirmations for other members of the room change nothing.
                        if (dataSocketIoTypeSystemMessage.getType() == 20001) {
                            if (dataSocketIoTypeSystemMessage.getText().trim().equals(((MainApplication) mContext).getUserInfoData().getUserId())) {
                                // A transaction step queued while the room was not joined is sent
                                // now that the join is confirmed.
                                if (unsentTaskData != null) {
                                    // Only these five task types are resent. Any other pending
                                    // type is dropped without being sent.
                                    if (unsentTaskData.getType() == 71111 || unsentTaskData.getType() == 71121 || unsentTaskData.getType() == 76121 || unsentTaskData.getType() == 71161 || unsentTaskData.getType() ==  71261) {
                                        doTransactionStepSend(unsentTaskData.getType(), unsentTaskData.getData());
                                    }
                                    // Cleared whether or not it was resent, so a later join
                                    // confirmation never replays the same task twice.
                                    unsentTaskData = null;
                                }
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Confirms that someone left the room. Only this user's own exit closes the screen.
     */
    private Emitter.Listener onOutDone = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            getActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (args != null) {
                        MMUtil.log("VtrViewFragment - onOutDone() : " + args[0].toString());
                        DataSocketIoTypeSystemMessage dataSocketIoTypeSystemMessage = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().fromJson(args[0].toString(), DataSocketIoTypeSystemMessage.class);
                        // 90001 whose text matches this user's id means this user has left. The
                        // host is then asked to go back with code 8911. Other users leaving are
                        // only logged.
                        if (dataSocketIoTypeSystemMessage.getType() == 90001) {
                            if (dataSocketIoTypeSystemMessage.getText().trim().equals(((MainApplication) mContext).getUserInfoData().getUserId())) {
                                if (vtrViewFragmentListener != null) {
                                    vtrViewFragmentListener.onGoBack(VtrViewFragment.this, 8911);
                                }
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * The server's acknowledgement of a sent message. It is only logged, and the chat list is not
     * updated here.
     */
    private Emitter.Listener onSendMessage = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            getActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (args != null) {
                        MMUtil.log("VtrViewFragment - onSendMessage() : " + args[0].toString());
                    }
                }
            });
        }
    };

}
