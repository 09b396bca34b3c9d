/*
 * Runs a chat room for one buyer and one seller around a product, with a transaction panel, a
 * product summary area and a rotating guidance banner above the message list. When the fragment is
 * selected, it fetches the room detail through DataModule, configures the panels for the user's
 * role and the transaction step, loads conversation rows, and opens a socket.io socket that joins
 * the room and pushes messages, broadcasts and errors back onto the UI thread. Server conversation
 * items become adapter rows by type code, and locally built admin rows are added on the first
 * load. Buttons, dialogs and child activities end in transaction-step emits or DataModule payment
 * calls. A step that cannot be sent while the socket is down is parked and replayed after the next
 * join, and onActivityResult ties the child screens back into this flow.
 */
package com.taldadex.durian.Fragments;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.dh.util.CustomImageView;
import com.dh.util.CustomSwipeToRefresh;
import com.dh.util.DHFileUtil;
import com.dh.util.DHUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;
import com.taldadex.durian.Activities.AccountDepositActivity;
import com.taldadex.durian.Activities.AddCostPaymentWebViewActivity;
import com.taldadex.durian.Activities.AddCostTossPaymentWebViewActivity;
import com.taldadex.durian.Activities.AuthWebViewActivity;
import com.taldadex.durian.Activities.DisputeRegistrationActivity;
import com.taldadex.durian.Activities.GlobalProductViewActivity;
import com.taldadex.durian.Activities.ImageViewerActivity;
import com.taldadex.durian.Activities.IntentData.AccountDepositIntentData;
import com.taldadex.durian.Activities.IntentData.AddCostPaymentWebViewIntentData;
import com.taldadex.durian.Activities.IntentData.AuthWebViewIntentData;
import com.taldadex.durian.Activities.IntentData.DisputeRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.ImageIntentData;
import com.taldadex.durian.Activities.IntentData.ImageViewerIntentData;
import com.taldadex.durian.Activities.IntentData.ProductViewIntentData;
import com.taldadex.durian.Activities.IntentData.ReturnDisputeRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.ReturnTransactionPurchaseIntentData;
import com.taldadex.durian.Activities.IntentData.ReturnTransactionRequestIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.TransactionPurchaseIntentData;
import com.taldadex.durian.Activities.IntentData.TransactionRequestIntentData;
import com.taldadex.durian.Activities.IntentData.TransactionStatementIntentData;
import com.taldadex.durian.Activities.IntentData.UserShopIntentData;
import com.taldadex.durian.Activities.IntentData.VtrViewIntentData;
import com.taldadex.durian.Activities.LuxuryAgreeViewActivity;
import com.taldadex.durian.Activities.ProductViewActivity;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.TransactionPurchaseActivity;
import com.taldadex.durian.Activities.TransactionRequestActivity;
import com.taldadex.durian.Activities.TransactionStatementActivity;
import com.taldadex.durian.Activities.WholesaleProductViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.Data.AppCode.TransactionCodeData;
import com.taldadex.durian.Data.AppCode.UserCodeData;
import com.taldadex.durian.Data.AppCode.WalletCodeData;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Data.RecyclerViewHolderListData;
import com.taldadex.durian.Data.UnsentTaskData;
import com.taldadex.durian.DataModule.DataItemTypeAddCostPaymentInfoData;
import com.taldadex.durian.DataModule.DataItemTypeAuthInfoData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeProductData;
import com.taldadex.durian.DataModule.DataItemTypeTransactionData;
import com.taldadex.durian.DataModule.DataItemTypeTransactionRequestAddCostInfoData;
import com.taldadex.durian.DataModule.DataItemTypeUserDetailData;
import com.taldadex.durian.DataModule.DataItemTypeUserInfoData;
import com.taldadex.durian.DataModule.DataItemTypeVtrConversationData;
import com.taldadex.durian.DataModule.DataItemTypeVtrImageData;
import com.taldadex.durian.DataModule.DataItemTypeVtrRoomDetailData;
import com.taldadex.durian.DataModule.DataItemTypeWalletData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeTransactionAddCostCompleteDepositData;
import com.taldadex.durian.DataSocket.DataSocketIoTypeErrorMessage;
import com.taldadex.durian.DataSocket.DataSocketIoTypeReceiveMessage;
import com.taldadex.durian.DataSocket.DataSocketIoTypeSystemMessage;
import com.taldadex.durian.DataSocket.TxSocketIoTypeAddCostComplete;
import com.taldadex.durian.DataSocket.TxSocketIoTypeJoin;
import com.taldadex.durian.DataSocket.TxSocketIoTypeSendMessage;
import com.taldadex.durian.DataSocket.TxSocketIoTypeTransactionStep;
import com.taldadex.durian.Dialog.AlertDialog;
import com.taldadex.durian.Dialog.AlertDialogItem;
import com.taldadex.durian.Dialog.InformationDialog;
import com.taldadex.durian.Dialog.InformationDialogItem;
import com.taldadex.durian.Dialog.MyWalletViewDialog;
import com.taldadex.durian.Dialog.ProductPaymentDialog;
import com.taldadex.durian.Dialog.ProductPaymentDialogItem;
import com.taldadex.durian.Dialog.SendImageDialog;
import com.taldadex.durian.Dialog.SendImageDialogItem;
import com.taldadex.durian.Dialog.TransactionEditViewDialog;
import com.taldadex.durian.Dialog.WalletDepositDialog;
import com.taldadex.durian.Dialog.addCostPaymentDialog;
import com.taldadex.durian.Dialog.addCostPaymentDialogItem;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerVtrViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.VtrMessageImageRecyclerViewHolder;
import com.taldadex.durian.Holders.VtrMessageRecyclerViewHolder;
import com.taldadex.durian.Holders.VtrSystemRecyclerViewHolder;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.Popup.BounceLoadingView;
import com.taldadex.durian.Popup.IOnFocusListenable;
import com.taldadex.durian.R;
import com.taldadex.durian.util.VtrStepViewUtil;

import gun0912.tedimagepicker.builder.TedImagePicker;
import gun0912.tedimagepicker.builder.listener.OnSelectedListener;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * VTR 정보 + 거래정보 + 구매녹화방
 *
 * Shows a live message list in fragment_vtr_view_container, updated from socket events. It also
 * acts as the callback target for the dialogs and child views it opens.
 *
 * This fragment is a chat screen with buyer and seller transaction panels. It acts as its own
 * listener for clicks, touches, pull-to-refresh, list item events and the callbacks of each listed
 * dialog.
 *
 * Chat room screen that turns conversation data into list rows and ties a socket's lifetime to
 * fragment selection. It forwards lifecycle and back events to attachedFragment when one is set.
 *
 * Screen for one vtr room. It loads the room detail, then the conversation, and adds local admin
 * messages on top of the server ones.
 *
 * Screen for a transaction tied to a product. The part here fills the expandable product-info area
 * and animates view heights. The listener interfaces let this fragment receive callbacks from the
 * list adapter, the shop fragment and the dialogs it opens.
 *
 * This fragment is itself the listener for the views and dialogs it implements callbacks for.
 * setTransactionInfo chooses which transaction panel the current user sees.
 *
 * Screen for one vtr room: it cycles info strings in an animated banner, lets the user pick and
 * upload an image, and opens the purchase screen only for a certified user when the room has a
 * transaction id.
 *
 * Chat-style transaction room screen. It drives the purchase flow (register the transaction, pay,
 * pay added costs) through DataModule requests and announces finished payments to the room over
 * the socket.
 *
 * Screen for one vtr room. It requests add-cost payment data, opens the payment web views, updates
 * the message list and reports a finished add-cost over the socket.
 */


public class VtrViewFragment extends GenericFragment
        implements CommonErrorView.CommonErrorViewListener, View.OnClickListener, View.OnTouchListener, SwipeRefreshLayout.OnRefreshListener, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener, UserShopFragment.UserShopFragmentListener, InformationDialog.InformationDialogListener, SendImageDialog.SendImageDialogListener, addCostPaymentDialog.AddCostPaymentDialogListener, ProductPaymentDialog.ProductPaymentDialogListener, AlertDialog.AlertDialogListener, WalletDepositDialog.WalletDepositDialogListener, TransactionEditViewDialog.TransactionEditViewDialogListener, IOnFocusListenable {
    //VtrViewFragmentListener
    public interface VtrViewFragmentListener extends GenericFragmentListener {
        /**
         * Receives the INTENT_REQUEST_CODE_VTR_VIEW_ACTIVITY_RETURN code on every exit this
         * fragment triggers. These exits are a back press with the drawer closed, an empty user id
         * on selection, an out-done event naming this user, the error view's back button, and a
         * base alert with status 410. Each call site checks the listener for null first.
         */
        void onGoBack(VtrViewFragment vtrViewFragment, int i);

        /** 상단 Title 값 세팅 */
        void onSetUserInfo(VtrViewFragment vtrViewFragment, String user_id, String user_tag);

        /** 상단 바 값 세팅 */
        void onSetTopButton(VtrViewFragment vtrViewFragment, boolean isButton, int buttonIndex);

    }

    /**
     * These three values select how loadData picks its date cursor and where
     * addRecyclerViewHolderList puts the rows. 10011 is the first full load and prepends the rows,
     * then jumps to the newest one. 10021 is pull-to-refresh and prepends with the same cursor.
     * 10031 fetches items after receiveFirstItemDate and appends them. Those methods compare
     * against the same numbers written as literals.
     */
    private static final int LOAD_DATA_TYPE_RELOAD = 10011; // 리프레쉬
    private static final int LOAD_DATA_TYPE_MORE_LAST = 10021; //아래 더보기
    private static final int LOAD_DATA_TYPE_MORE_FIRST = 10031; //위 더보기
    // 거래트리거 정보 표시 타입
    private static final int VTR_INFO_TYPE_SELLER_TRANSACTION_REQUEST = 20011;
    /**
     * Seller banner codes run from 20011 to 20091 in steps of 10, one for each transaction step or
     * outcome. setTransactionInfo passes the matching code to setVtrInfo, which picks the guidance
     * lines by that number.
     */
    private static final int VTR_INFO_TYPE_SELLER_START_TRANSACTION = 20021;
    private static final int VTR_INFO_TYPE_SELLER_COMPLETE_DEPOSIT = 20031;
    private static final int VTR_INFO_TYPE_SELLER_CONFIRM_DEPOSIT = 20041;
    private static final int VTR_INFO_TYPE_SELLER_START_DELIVERY = 20051;
    private static final int VTR_INFO_TYPE_SELLER_COMPLETE_TRANSACTION = 20061;
    private static final int VTR_INFO_TYPE_SELLER_REFUND = 20071;
    private static final int VTR_INFO_TYPE_SELLER_STOP_TRANSACTION = 20081;
    private static final int VTR_INFO_TYPE_SELLER_CANCEL = 20091;

    /**
     * Buyer banner codes mirror the seller ones with a leading 3, from 30011 to 30091.
     * setTransactionInfo passes 30011 or 30021 even when no transaction exists, depending on
     * market type and the bargain flag.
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
     * Used only when the room has no transaction. 40011 is an AVAILABLE product with quantity 0 or
     * less. 40021 is any other product state. 40111 is product data that is missing altogether.
     */
    private static final int VTR_INFO_TYPE_PRODUCT_SOLD_OUT = 40011;
    private static final int VTR_INFO_TYPE_PRODUCT_UNAVAILABLE = 40021;
    private static final int VTR_INFO_TYPE_PRODUCT_ERROR = 40111;

    /**
     * Payment modes matched by doTransactionCompleteDeposit(String, double, int). The add-cost
     * payment response reports its pay type with the same three values, and
     * addCostCompleteDepositData branches on them.
     */
    public static final int PRODUCT_ORDER_PAYMENT_DURIAN = 1000;
    public static final int PRODUCT_ORDER_PAYMENT_CARD = 2000;
    public static final int PRODUCT_ORDER_PAYMENT_TOSS = 3000;


    /**
     * Set only by newInstance. Every use checks it for null first, so a fragment built without a
     * listener simply cannot close itself or update the header.
     */
    private VtrViewFragmentListener vtrViewFragmentListener = null;
    /**
     * The Activity whose UI thread runs every socket callback. It must be set before the socket
     * can fire, because each handler uses it without a null check.
     * This field is separate from the inherited getActivity() method, which is what onFailure
     * calls.
     */
    private Activity hostActivity;

    // SOCKET VARIABLE
    private Socket mSocket;    //소켓 객체

    //OTHER
    private VtrViewIntentData vtrViewIntentData;
    /**
     * Built from mainView at the end of onActivityCreated. setTransactionInfo calls VtrStepRun
     * with a step index from 0 to 7 on every branch that changes the step display.
     */
    private VtrStepViewUtil vtrStepViewUtil;
    /**
     * Replaced on each successful initLoadData, and only when product, seller and buyer data are
     * all present. Many click, dialog and socket handlers read it without a null check, so they
     * assume the room detail has loaded before the user can reach them.
     */
    private DataItemTypeVtrRoomDetailData receiveVtrRoomData; //구매녹화방 상세 데이터
    /**
     * Each entry pairs the adapter index where an optimistic outgoing row was placed with the
     * message itself. addMessage matches a MINE echo to an entry by its random code, replaces the
     * row at that index and removes the entry.
     */
    private List<RecyclerViewHolderListData<DataSocketIoTypeReceiveMessage>> sendMessageList; //Send Message 임시저장 리스트
    /**
     * Lower bound when fetching newer messages: loadData(10031) sends it with isgt 1. addMessage
     * moves it to the date of each live message. A 10031 load sets it from the last converted
     * item, and initLoadData seeds it from getRDate() when it is null.
     */
    private Date receiveFirstItemDate; //Receive Meesage 가지고 있는것중 가장 빠른시간
    /**
     * Cursor for the history loads 10011 and 10021, which send it with isgt 0. It is seeded from
     * getRDate() and then taken from the first dated item of each such load.
     */
    private Date receiveLastItemDate; //Receive Meesage 가지고 있는것중 가장 느린시간

    /**
     * Becomes true on the first successful loadData result, so the admin guide rows and the first
     * prompt row are built only once for this fragment instance. Every later result takes the
     * cleanup branch instead.
     */
    private boolean IS_FIRST_CHAT_BOT_ROAD = false;

    //불러온 대화에 50071 타입 메시지가 이미 있으면 true.
    private boolean IS_NOT_ROAD = false;

    // Every view field stays null until onActivityCreated binds it. Each lookup expects its ID in
    // the inflated layout; a missing ID leaves the field null, and the next call on it fails.
    //화면 영역
    private View mainView;
    /**
     * Locked closed, so a swipe never opens it. Only openMenu and onBackPressed open or close its
     * END drawer.
     */
    private DrawerLayout fragment_vtr_view_drawer_layout;
    /**
     * The message list. Its adapter is set once in onActivityCreated, and the code throughout
     * casts getAdapter() to GenericFragmentRecyclerViewAdapter to add, replace and remove rows.
     */
    private RecyclerView fragment_vtr_view_container;
    /**
     * A default vertical manager that does not reverse the list, so the newest row is the last
     * index and scrolling to the newest means scrolling to getItemCount() - 1.
     */
    private LinearLayoutManager linearLayoutManager;

    //메시지 입력 영역
    private FrameLayout fragment_vtr_view_message_input_container;
    /**
     * The text watcher added in onActivityCreated enables the send button only while this field
     * holds at least one character. doMessageSend clears it after a successful emit.
     */
    private EditText fragment_vtr_view_message_input_edittext;
    /**
     * Starts unclickable with the disabled drawable. onClick recognizes it by its
     * MESSAGE_SEND_BUTTON tag from the layout.
     */
    private FrameLayout fragment_vtr_view_message_send_button;
    /**
     * Leads through doSelectImage to the permission check and the image picker.
     */
    private FrameLayout fragment_vtr_view_select_image_button;

    //로딩 관련 뷰
    private RelativeLayout fragment_vtr_view_loadingView_layout;

    //상품 정보 확장 영역
    private FrameLayout fragment_vtr_view_product_info_expand_area;
    /**
     * Filled by setExpandProductInfo with the first product image. Tapping the surrounding area
     * opens the global or wholesale product screen for market types 5 and 6.
     */
    private ImageView fragment_vtr_view_product_info_expand_area_imageView;
    private LinearLayout fragment_vtr_view_product_info_expand_area_imageView_area;
    private TextView fragment_vtr_view_product_info_expand_area_titleview;
    private TextView fragment_vtr_view_product_info_expand_area_priceview;
    private TextView fragment_vtr_view_product_info_expand_area_quantityview;
    private TextView fragment_vtr_view_product_info_expand_area_optionview;
    private TextView fragment_vtr_view_product_info_expand_area_transaction_state_textview;
    private FrameLayout fragment_vtr_view_product_info_expand_area_transaction_state_view;
    /**
     * Visible when the product state is AVAILABLE and the quantity is 0 or less.
     */
    private FrameLayout fragment_vtr_view_product_info_expand_area_sold_out_view; //상품품절
    /**
     * Visible whenever the product state is anything other than AVAILABLE. The sold-out view is
     * hidden in that case.
     */
    private FrameLayout fragment_vtr_view_product_info_expand_area_unavailable_view; //판매중지
    private TextView fragment_vtr_view_product_info_expand_area_transaction_type_textview;
    private FrameLayout fragment_vtr_view_product_info_expand_area_transaction_type_view;
    private FrameLayout fragment_vtr_view_product_info_expand_area_delivery_type_view;
    private TextView fragment_vtr_view_product_info_expand_area_delivery_type_textview;


    private BounceLoadingView fragment_vtr_view_loadingView;

    //애니메이션
    private Animation delayBetweenAnimations; //깜빡거리는 애니메이션 기본 인터벌
    /**
     * initializeAnimation chains these four alpha animations through their listeners into an
     * endless loop. The loop is a 0.5 s fade-in, a 10 s hold, a 0.5 s fade-out and a 0.5 s blank,
     * then the next line fades in.
     */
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

    //새로고침 점검용
    private CustomSwipeToRefresh swipeLayout;

    //거래 트리거 정보 VIEW 영역
    private LinearLayout fragment_vtr_view_vtr_info_area; //거래정보 레이아웃 LinearLayout (확장,축소)
    private ImageView fragment_vtr_view_vtr_info_area_icon_imageview; //거래정보 ICON
    private FrameLayout fragment_vtr_view_vtr_info_area_animation_contents_view; //애니메이션 영역
    private TextView fragment_vtr_view_vtr_info_area_animation_contents_textview; //애니메이션 텍스트 (거래정보)
    /**
     * Flipped 180 degrees on X at bind time to match isVtrInfoExpandView starting as true.
     * openExpandVtrInfo then rotates it with setArrowRotate on each toggle.
     */
    private ImageView fragment_vtr_view_vtr_info_area_expand_imageview; //확장 표시 imageview


    //거래 STEP VIEW
    private TextView fragment_vtr_view_transaction_info_area_transaction_step_textview; //거래 단계 표시 textview

    //거래 VIEW 영역
    private FrameLayout fragment_vtr_view_menu_view_bottom_area_close_room_button; // 구매녹화방 상세 종료

    // 거래 등록 안내 , ETC 영역
    private TextView fragment_vtr_view_transaction_hint_txt;

    /**
     * Each role and step has its own RelativeLayout panel with FrameLayout buttons. A button is
     * made clickable only while its panel is visible, and setTransactionInfo resets all of them on
     * every call.
     */
    //거래 전 VIEW
    private RelativeLayout fragment_vtr_view_transaction_info_area; //거래정보 Relativelayout
    /**
     * Shown for a seller whose trade was refunded or cancelled on a product that is still
     * AVAILABLE with stock and whose market type is none of 1, 4, 5 or 6. This lets the seller
     * request a new transaction.
     */
    private RelativeLayout fragment_vtr_view_transaction_info_area_seller_start_view;

    // 거래 백그라운드 VIEW
    private RelativeLayout fragment_vtr_view_transaction_etc_area;
    /**
     * Made visible together with the etc area only when the room has no transaction.
     * setTransactionInfo hides it first on every call.
     */
    private RelativeLayout fragment_vtr_view_transaction_etc_area_control;
    /**
     * Shown to the buyer when there is no transaction and the product is AVAILABLE with stock, for
     * every market type and bargain setting.
     */
    private RelativeLayout fragment_vtr_view_transaction_etc_area_buyer_start_view; //구매자용 view
    private FrameLayout fragment_vtr_view_transaction_etc_area_buyer_start_view_buy_now_button; //구매자용 바로구매 버튼
    /**
     * Shown to the seller when there is no transaction and the product is available. For a market
     * type 1 product without bargaining, it is hidden again and the close-room view is shown
     * instead.
     */
    private RelativeLayout fragment_vtr_view_transaction_etc_area_seller_start_view; //판매자용 view
    private FrameLayout fragment_vtr_view_transaction_etc_area_seller_start_view_request_transaction_button; //판매자용 거래신청 버튼
    /**
     * Shows the product-edit title when a market type 1 product allows bargaining, and the request
     * title otherwise.
     */
    private TextView fragment_vtr_view_transaction_etc_area_seller_start_view_request_transaction_txt; //판매자용 거래신청 TextView
    /**
     * The fallback panel with only a close-room button. It is used for sold-out, unavailable and
     * missing products, and for a market type 1 seller without bargaining.
     */
    private RelativeLayout fragment_vtr_view_transaction_etc_area_common_close_room_view; //구매자 , 판매자 미등록시  구매녹화방 종료
    private FrameLayout fragment_vtr_view_transaction_etc_area_common_close_room_view_close_room_button; // 구매녹화방 상세 종료
    /**
     * Holds the short step message of the no-transaction panel. It is made visible together with
     * the etc area.
     */
    private TextView fragment_vtr_view_transaction_etc_area_message_textview; // 판매자 채팅도움 메시지

    //거래 시작 후
    private FrameLayout fragment_vtr_view_transaction_info_area_buyer_close_room_button; //구매녹화방 폐쇄하기 버튼(구매자) -> 거래취소관련 (계속하기 , 취소) Dialog 호출
    /**
     * The label is set by market type in setTransactionInfo: the luxury title for type 4, the
     * add-cost title for type 1 and the purchase title otherwise. onClick routes
     * TRANSACTION_PURCHASE_BUTTON by the same three cases.
     */
    private FrameLayout fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_purchase_button; //구매하기 버튼(구매자)
    private TextView fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_purchase_button_txt; //구매하기 버튼(구매자) 텍스트

    /**
     * Shown to the buyer only at START-TRANSACTION, together with its cancel and purchase buttons
     * and the hint line.
     */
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
    /**
     * Records where a touch went down on the message list. onTouch treats a release within
     * CLICK_ACTION_THRESHOLD pixels on both axes as a tap and hides the keyboard.
     */
    private float mStartX;
    private float mStartY;

    //UnsentTaskData
    /**
     * Holds one transaction step to send once the socket is usable. A second failed send
     * overwrites the first, so only the latest is kept.
     * Holds at most one request that could not be sent because the socket was down.
     */
    private UnsentTaskData unsentTaskData;

    /**
     * The lines the banner cycles through, indexed by position. setVtrInfo swaps in a new list,
     * and the running listeners read whatever list is current when the next fade-in starts.
     */
    private List<?> vtrInfoItems;

    /**
     * Starts false so that the first openExpandProductInfo call expands the product area.
     * isVtrInfoExpandView starts true so that the first openExpandVtrInfo call collapses the
     * banner.
     */
    private boolean isProductInfoExpandView = false;
    private boolean isVtrInfoExpandView = true;
    /**
     * Index of the banner line on screen. setVtrInfoAnimationContents resets it to 0, and each
     * fade-in start advances it, wrapping to 0 at the end of the list.
     */
    private int position = 0;
    /**
     * Distance in MotionEvent pixels. A finger that moves more than 10 on either axis between down
     * and up counts as a drag, not a tap.
     */
    private int CLICK_ACTION_THRESHOLD = 10;

    //Socket Is Connect
    /**
     * Reset to false whenever the socket is torn down, so it is false whenever mSocket is null
     * after a teardown.
     * Boxed Boolean that starts as false; the send checks unbox it.
     */
    private Boolean isConnected = false;    //connect와 disconnect일 때 소켓 생존에 관한 처리용 변수

    /**
     * Fires on each successful connect. The isConnected check keeps a second connect event from
     * emitting join again while this socket is still marked as joined.
     */
    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            // socket.io delivers events on its own thread, so every handler here posts to
            // hostActivity's UI thread before touching views or fragment fields.
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mSocket != null && !isConnected) {
                        // The join payload carries this user's id, this user's tag and the room id
                        // from the intent data, serialized with the shared date pattern used by
                        // all socket payloads here.
                        TxSocketIoTypeJoin txSocketIoTypeJoin = new TxSocketIoTypeJoin(((MainApplication) mContext).getUserInfoData().getUserId(), ((MainApplication) mContext).getUserInfoData().getUserTag(), vtrViewIntentData.getVtrId());
                        String json = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().toJson(txSocketIoTypeJoin);
                        MMUtil.e_log("VtrViewFragment - onConnect() : " + json);
                        // isConnected becomes true right after the join emit, not when the server
                        // answers with join done. Sends made in that window go out before the
                        // server has confirmed the join.
                        mSocket.emit("join", json);
                        isConnected = true;
                    }
                }
            });
        }
    };

    /**
     * Tears the socket down completely: all eleven listeners are removed, mSocket is nulled and
     * isConnected is cleared. The next initLoadData therefore calls connect() and builds a new
     * socket rather than reusing this one.
     */
    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mSocket != null) {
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
                    // The toast appears even when mSocket was already null, for example after a
                    // teardown that ran first.
                    Toast.makeText(mContext, mContext.getString(R.string.common_error_chat_disconnect_message), Toast.LENGTH_LONG).show();
                }
            });
        }
    };

    /**
     * Handles both connect_error and connect_timeout. It only logs and shows a toast, and leaves
     * mSocket and isConnected as they were.
     */
    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MMUtil.e_log("VtrViewFragment - onConnectError() " + String.valueOf(args[0]));
                    Toast.makeText(mContext, mContext.getString(R.string.common_error_chat_connect_error_message), Toast.LENGTH_LONG).show();
                }
            });
        }
    };

    /**
     * The server confirms a join with a system message of type 20001 whose text is the joining
     * user's id. Only this user's own confirmation replays the parked step.
     */
    private Emitter.Listener onJoinDone = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (args != null) {
                        MMUtil.log("VtrViewFragment - onJoinDone() : " + args[0].toString());
                        DataSocketIoTypeSystemMessage dataSocketIoTypeSystemMessage = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().fromJson(args[0].toString(), DataSocketIoTypeSystemMessage.class);
                        // Other joins in the room, such as the other party entering, also arrive
                        // here and are ignored.
                        if (dataSocketIoTypeSystemMessage.getType() == 20001) {
                            if (dataSocketIoTypeSystemMessage.getText().trim().equals(((MainApplication) mContext).getUserInfoData().getUserId())) {
                                if (unsentTaskData != null) {
                                    // Only these six task types are resent. Any other pending
                                    // type is dropped without being sent.
                                    if (unsentTaskData.getType() == 71111 || unsentTaskData.getType() == 71121 || unsentTaskData.getType() == 76121 || unsentTaskData.getType() == 71161 || unsentTaskData.getType() ==  71261 || unsentTaskData.getType() == 71231) {
                                        // Only these six step codes are replayed: start, complete
                                        // deposit, the 76121 purchase result, stop, complete
                                        // addcost and edit. They are the codes onActivityResult,
                                        // onReturnData and addCostCompleteDepositData park.
                                        doTransactionStepSend(unsentTaskData.getType(), unsentTaskData.getData());
                                    }
                                    // Cleared after the attempt whether or not it was sent. If
                                    // doTransactionStepSend finds the socket unusable, it only
                                    // shows a toast, so the step is not parked again.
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
     * Answers the 'out room' emit from doCloseMessageSend. A type 90001 message whose text is this
     * user's id closes the screen through the listener, while other users leaving change nothing
     * here.
     */
    private Emitter.Listener onOutDone = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (args != null) {
                        MMUtil.log("VtrViewFragment - onOutDone() : " + args[0].toString());
                        DataSocketIoTypeSystemMessage dataSocketIoTypeSystemMessage = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().fromJson(args[0].toString(), DataSocketIoTypeSystemMessage.class);
                        if (dataSocketIoTypeSystemMessage.getType() == 90001) {
                            if (dataSocketIoTypeSystemMessage.getText().trim().equals(((MainApplication) mContext).getUserInfoData().getUserId())) {
                                if (vtrViewFragmentListener != null) {
                                    vtrViewFragmentListener.onGoBack(VtrViewFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_VTR_VIEW_ACTIVITY_RETURN);
                                }
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Only logs the server's send acknowledgement. Outgoing rows are confirmed by the echoed
     * 'receive message' event in addMessage instead.
     */
    private Emitter.Listener onSendMessage = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (args != null) {
                        MMUtil.log("VtrViewFragment - onSendMessage() : " + args[0].toString());
                    }
                }
            });
        }
    };


    /**
     * Fills the fields directly on the new instance. The room id in p_vtrViewIntentData is what
     * initLoadData fetches and what the socket join and add-cost payloads send.
     */
    public static VtrViewFragment newInstance(FragmentViewItem p_fragmentViewItem,
                                              boolean isFirstView,
                                              VtrViewIntentData p_vtrViewIntentData,
                                              VtrViewFragmentListener p_vtrViewFragmentListener) {
        VtrViewFragment fragment = new VtrViewFragment();
        fragment.fragmentViewItem = p_fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.vtrViewIntentData = p_vtrViewIntentData;
        fragment.vtrViewFragmentListener = p_vtrViewFragmentListener;
        return fragment;
    }

    /**
     * Converts a live chat event into one row. Only type 10001 (text) and type 10051 (image) are
     * shown, and messages without user info are dropped.
     */
    private Emitter.Listener onReceiveMessage = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            hostActivity.runOnUiThread(new Runnable() {
                public void run() {
                    if (args != null) {
                        MMUtil.e_log("VtrViewFragment - onReceiveMessage() : " + args[0].toString());

                        DataSocketIoTypeReceiveMessage _dataSocketIoTypeReceiveMessage = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().fromJson(args[0].toString(), DataSocketIoTypeReceiveMessage.class);

                        // Own messages become MINE rows, so addMessage can swap out the optimistic
                        // INPUT row that carries the same code. Everyone else's messages become
                        // OTHERS rows and are appended.
                        if (_dataSocketIoTypeReceiveMessage.getUserInfo() != null) {
                            // 내가 보낸거!
                            if (_dataSocketIoTypeReceiveMessage.getUserInfo().getId().trim().equals(((MainApplication) mContext).getUserInfoData().getUserId())) {
                                if (_dataSocketIoTypeReceiveMessage.getType() == 10001) {
                                    addMessage(_dataSocketIoTypeReceiveMessage, ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_MINE_TYPE);
                                } else if (_dataSocketIoTypeReceiveMessage.getType() == 10051) {
                                    addMessage(_dataSocketIoTypeReceiveMessage, ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_IMAGE_MINE_TYPE);
                                }
                            } else {
                                // 다른사람이 보낸거!
                                if (_dataSocketIoTypeReceiveMessage.getType() == 10001) {
                                    addMessage(_dataSocketIoTypeReceiveMessage, ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_OTHERS_TYPE);
                                } else if (_dataSocketIoTypeReceiveMessage.getType() == 10051) {
                                    addMessage(_dataSocketIoTypeReceiveMessage, ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_IMAGE_OTHERS_TYPE);
                                }
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Dispatches on the system message type. 50001, 50041, 90009 and 50021 reload the room. 50071
     * and 50091 first strip payment and edit prompts and then reload. 50043 downgrades add-cost
     * rows, 50044 hides the progress overlay, and 50011 and unknown types do nothing.
     */
    private Emitter.Listener onBroadcast = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            hostActivity.runOnUiThread(new Runnable() {
                public void run() {
                    if (args != null) {
                        MMUtil.e_log("VtrViewFragment - onBroadcast() : " + args[0].toString());

                        DataSocketIoTypeSystemMessage _dataSocketIoTypeSystemMessage = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().fromJson(args[0].toString(), DataSocketIoTypeSystemMessage.class);
                        if(_dataSocketIoTypeSystemMessage.getType() == 50001) {
                            onInitRefresh();
                        } else if(_dataSocketIoTypeSystemMessage.getType() == 50041) {
                            onInitRefresh();
                        } else if(_dataSocketIoTypeSystemMessage.getType() == 90009) {
                            onInitRefresh();
                        } else if(_dataSocketIoTypeSystemMessage.getType() == 50071) {
                            // 50071, 50051 타입의 메시지 항목을 목록에서 제거함.
                            try {
                                // Removes every message row of type 50071 or 50051 before
                                // reloading, so a prompt built on the first load does not outlive
                                // the transaction change. The try block keeps a failure here from
                                // skipping the reload.
                                for (int i = 0; i < fragment_vtr_view_container.getAdapter().getItemCount(); i++) {
                                    if (((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).getItem(i).getClass() == DataSocketIoTypeReceiveMessage.class) {
                                        DataSocketIoTypeReceiveMessage _temp = (DataSocketIoTypeReceiveMessage) ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).getItem(i);
                                        if(_temp.getType() == 50071 ||
                                                _temp.getType() == 50051){
                                            ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).removeItem(i);
                                        }
                                    }
                                }
                            } catch (Exception e) { e.printStackTrace(); }
                            onInitRefresh();
                        } else if(_dataSocketIoTypeSystemMessage.getType() == 50091) {
                            // 50071, 50051 타입의 메시지 항목을 목록에서 제거함.
                            try {
                                for (int i = 0; i < fragment_vtr_view_container.getAdapter().getItemCount(); i++) {
                                    if (((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).getItem(i).getClass() == DataSocketIoTypeReceiveMessage.class) {
                                        DataSocketIoTypeReceiveMessage _temp = (DataSocketIoTypeReceiveMessage) ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).getItem(i);
                                        if(_temp.getType() == 50071 ||
                                                _temp.getType() == 50051){
                                            ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).removeItem(i);
                                        }
                                    }
                                }
                            } catch (Exception e) { e.printStackTrace(); }
                            onInitRefresh();
                        } else if(_dataSocketIoTypeSystemMessage.getType() == 50043) {
                            onCancelAddCostRefresh();
                        } else if(_dataSocketIoTypeSystemMessage.getType() == 50044) {
                            onTranscationDone();
                        } else if(_dataSocketIoTypeSystemMessage.getType() == 50011) {
                            // 처리하지 않음.
                        } else if(_dataSocketIoTypeSystemMessage.getType() == 50021) {
                            onInitRefresh();
                        }

                    }
                }
            });
        }
    };

    /**
     * Shows the server's error in a base alert. Its status travels with the dialog, and a 410
     * makes the confirming button close the screen in onClickButton(AlertDialog...).
     */
    private Emitter.Listener onError = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            hostActivity.runOnUiThread(new Runnable() {
                public void run() {
                    if (args != null) {
                        MMUtil.e_log("VtrViewFragment - onError() : " + args[0].toString());

                        DataSocketIoTypeErrorMessage _dataSocketIoTypeErrorMessage;
                        try {
                            // A connection failure can arrive here as something that is not the
                            // server's JSON, so a parse error returns without any dialog.
                            _dataSocketIoTypeErrorMessage = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().fromJson(args[0].toString(), DataSocketIoTypeErrorMessage.class);
                        } catch (JsonParseException e) {
                            // A failed connection reaches this listener as an exception, not as
                            // the server's JSON; socket.io reconnects by itself.
                            return;
                        }

                        showAlertDialog(ApplicationCommonData.DIALOG_TYPE_VTR_ALERT_BASE, _dataSocketIoTypeErrorMessage.getTitle(), _dataSocketIoTypeErrorMessage.getMessage(), _dataSocketIoTypeErrorMessage.getStatus());
                    }
                }
            });
        }
    };

    /**
     * A transaction error with neither a title nor a message is treated as a quiet request to
     * reload. Otherwise a transaction alert is shown, and confirming it also reloads through
     * onClickButton(AlertDialog...).
     */
    private Emitter.Listener onTransactionError = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            hostActivity.runOnUiThread(new Runnable() {
                public void run() {
                    if (args != null) {
                        DataSocketIoTypeErrorMessage _dataSocketIoTypeErrorMessage = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().fromJson(args[0].toString(), DataSocketIoTypeErrorMessage.class);
                        if(_dataSocketIoTypeErrorMessage.getTitle() == null &&  _dataSocketIoTypeErrorMessage.getMessage() == null) {
                            onInitRefresh();
                        } else {
                            showAlertDialog(ApplicationCommonData.DIALOG_TYPE_VTR_ALERT_TRANSACTION, _dataSocketIoTypeErrorMessage.getTitle(), _dataSocketIoTypeErrorMessage.getMessage(), _dataSocketIoTypeErrorMessage.getStatus());
                        }
                    }
                }

            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mainView == null) {
            // The view is inflated only once and the same instance is returned on later calls, so
            // the fields bound in onActivityCreated keep pointing into this hierarchy. mContext
            // becomes the application context, which the code casts to MainApplication throughout.
            mainView = inflater.inflate(R.layout.fragment_vtr_view, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    /**
     * Binds every view, hides all transaction panels, wires the listeners and starts the button
     * pulse animations. It loads no data: loading waits for onFragmentSelected. Everything that
     * touches sendMessageList, vtrStepViewUtil or the banner animations assumes this method has
     * already run.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Pull-to-refresh calls onRefresh, which loads with the 10021 cursor and prepends the
        // result.
        swipeLayout = mainView.findViewById(R.id.fragment_vtr_view_swipe_container);
        swipeLayout.setOnRefreshListener(this);

        fragment_vtr_view_drawer_layout = mainView.findViewById(R.id.fragment_vtr_view_drawer_layout);
        // Locking the drawer closed disables swipe gestures. The menu opens only through openMenu.
        fragment_vtr_view_drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        fragment_vtr_view_drawer_layout.getViewTreeObserver();

        fragment_vtr_view_background_imageview_area = mainView.findViewById(R.id.fragment_vtr_view_background_imageview_area);
        fragment_vtr_view_background_imageview = mainView.findViewById(R.id.fragment_vtr_view_background_imageview);

        fragment_vtr_view_container =  mainView.findViewById(R.id.fragment_vtr_view_container);
        // onTouch acts only on views carrying this tag, so only touches on the message list can
        // hide the keyboard.
        fragment_vtr_view_container.setTag("HIDE_KEYBOARD_AREA");
        fragment_vtr_view_container.setOnTouchListener(this);
        // ADJUST_RESIZE shrinks the window when the keyboard opens. The global layout listener
        // below detects that shrink and keeps the newest message in view.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        linearLayoutManager = new LinearLayoutManager(mContext);
        fragment_vtr_view_container.setLayoutManager(linearLayoutManager);
        // setHasFixedSize(false) because rows of very different heights, such as text, images and
        // payment cards, are added and removed all the time.
        fragment_vtr_view_container.setHasFixedSize(false);

        InnerRecyclerViewHolderData currentRecentMessageId = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);
        InnerRecyclerViewHolderData currentDateMessage = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);
        FragmentRecyclerVtrViewAdapter fragmentRecyclerVtrViewAdapter = new FragmentRecyclerVtrViewAdapter(mContext, currentRecentMessageId, currentDateMessage, this);
        fragment_vtr_view_container.setAdapter(fragmentRecyclerVtrViewAdapter);

        // isRecyclerViewEnd is true only while the list is idle and cannot scroll further down.
        // Any scroll away from the bottom clears it, so incoming messages stop pulling the view to
        // the end until the user returns there.
        fragment_vtr_view_container.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isRecyclerViewEnd = true;
                } else {
                    isRecyclerViewEnd = false;
                }


            }
        });

        fragment_vtr_view_message_input_container = mainView.findViewById(R.id.fragment_vtr_view_message_input_container);
        fragment_vtr_view_message_input_container.setOnClickListener(this);
        fragment_vtr_view_message_input_edittext =  mainView.findViewById(R.id.fragment_vtr_view_message_input_edittext);
        fragment_vtr_view_message_input_edittext.setOnClickListener(this);
        fragment_vtr_view_message_send_button = mainView.findViewById(R.id.fragment_vtr_view_message_send_button);
        fragment_vtr_view_message_send_button.setOnClickListener(this);
        // Disabled until the text watcher sees input. This prevents an empty message from being
        // sent at first display.
        fragment_vtr_view_message_send_button.setClickable(false);
        fragment_vtr_view_message_send_button.setBackgroundResource(R.drawable.oval_chat_send_button_disable);
        fragment_vtr_view_select_image_button = mainView.findViewById(R.id.fragment_vtr_view_select_image_button);
        fragment_vtr_view_select_image_button.setOnClickListener(this);
        fragment_vtr_view_error_view = mainView.findViewById(R.id.fragment_vtr_view_error_view);
        fragment_vtr_view_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_vtr_view_error_view.setCommonErrorViewListener(this);
        fragment_vtr_view_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // Stays READY until initLoadData switches it to NONE, BACK, RETRY or SIGNIN. Its buttons
        // come back through onClickErrorViewButton.
        fragment_vtr_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        // Multi-line text input, so Enter inserts a line break instead of sending. Sending happens
        // only through the send button.
        fragment_vtr_view_message_input_edittext.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        new BaseInputConnection(fragment_vtr_view_message_input_edittext, true);
        fragment_vtr_view_message_input_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any length above zero, including whitespace, enables the button. Clearing the
                // field after a send disables it again.
                if(editable.length() > 0){
                    fragment_vtr_view_message_send_button.setClickable(true);
                    fragment_vtr_view_message_send_button.setBackgroundResource(R.drawable.oval_chat_send_button_enable);
                }else {
                    fragment_vtr_view_message_send_button.setClickable(false);
                    fragment_vtr_view_message_send_button.setBackgroundResource(R.drawable.oval_chat_send_button_disable);
                }
            }
        });

        // The decor view is watched because the keyboard changes the visible window frame, not the
        // size of the list itself.
        View decorView = getActivity().getWindow().getDecorView();
        decorView.findViewById(android.R.id.content);
        // When the visible window shrinks (keyboard shown) while at the list end, keep the last message in view
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // Kept across callbacks, so one Rect and the previous height survive between layout
            // passes.
            private final Rect windowVisibleDisplayFrame = new Rect();
            private int lastVisibleDecorViewHeight;

            @Override
            public void onGlobalLayout() {

                decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);
                final int visibleDecorViewHeight = windowVisibleDisplayFrame.height();

                // A height of 0 marks the first pass, which only records the height. Later, a drop
                // such as 1800 to 1100 px when the keyboard opens scrolls to the last row, but
                // only if the user was already at the end.
                if (lastVisibleDecorViewHeight != 0) {
                    if (lastVisibleDecorViewHeight > visibleDecorViewHeight) {
                        if (isRecyclerViewEnd) {
                            fragment_vtr_view_container.scrollToPosition(fragment_vtr_view_container.getAdapter().getItemCount() - 1);
                        }
                    }


                }
                lastVisibleDecorViewHeight = visibleDecorViewHeight;

            }

        });

        // Tapping this area calls openExpandProductInfo, which toggles its height between 0 and
        // 100 or 140 dp.
        fragment_vtr_view_product_info_expand_area = mainView.findViewById(R.id.fragment_vtr_view_product_info_expand_area);
        fragment_vtr_view_product_info_expand_area.setOnClickListener(this);
        fragment_vtr_view_product_info_expand_area_imageView_area = mainView.findViewById(R.id.fragment_vtr_view_product_info_expand_area_imageView_area);
        fragment_vtr_view_product_info_expand_area_imageView = mainView.findViewById(R.id.fragment_vtr_view_product_info_expand_area_imageView);
        fragment_vtr_view_product_info_expand_area_transaction_type_view = mainView.findViewById(R.id.fragment_vtr_view_product_info_expand_area_transaction_type_view);
        fragment_vtr_view_product_info_expand_area_transaction_type_textview = mainView.findViewById(R.id.fragment_vtr_view_product_info_expand_area_transaction_type_textview);

        fragment_vtr_view_product_info_expand_area_transaction_state_view = mainView.findViewById(R.id.fragment_vtr_view_product_info_expand_area_transaction_state_view);
        fragment_vtr_view_product_info_expand_area_transaction_state_textview = mainView.findViewById(R.id.fragment_vtr_view_product_info_expand_area_transaction_state_textview);
        fragment_vtr_view_product_info_expand_area_delivery_type_view = mainView.findViewById(R.id.fragment_vtr_view_product_info_expand_area_delivery_type_view);
        fragment_vtr_view_product_info_expand_area_delivery_type_textview = mainView.findViewById(R.id.fragment_vtr_view_product_info_expand_area_delivery_type_textview);
        fragment_vtr_view_product_info_expand_area_titleview = mainView.findViewById(R.id.fragment_vtr_view_product_info_expand_area_titleview);
        fragment_vtr_view_product_info_expand_area_priceview = mainView.findViewById(R.id.fragment_vtr_view_product_info_expand_area_priceview);
        fragment_vtr_view_product_info_expand_area_quantityview = mainView.findViewById(R.id.fragment_vtr_view_product_info_expand_area_quantityview);
        fragment_vtr_view_product_info_expand_area_optionview = mainView.findViewById(R.id.fragment_vtr_view_product_info_expand_area_optionview);

        fragment_vtr_view_transaction_hint_txt = mainView.findViewById(R.id.fragment_vtr_view_transaction_hint_txt);
        // The hint line starts hidden. setTransactionInfo shows it for certain steps, and
        // openExpandVtrInfo reads its visibility to choose 108 or 88 dp.
        fragment_vtr_view_transaction_hint_txt.setVisibility(View.GONE);

        fragment_vtr_view_product_info_expand_area_sold_out_view = mainView.findViewById(R.id.fragment_vtr_view_product_info_expand_area_sold_out_view);
        fragment_vtr_view_product_info_expand_area_unavailable_view = mainView.findViewById(R.id.fragment_vtr_view_product_info_expand_area_unavailable_view);

        fragment_vtr_view_vtr_info_area = mainView.findViewById(R.id.fragment_vtr_view_vtr_info_area);
        fragment_vtr_view_vtr_info_area.setOnClickListener(this);
        fragment_vtr_view_vtr_info_area_icon_imageview = mainView.findViewById(R.id.fragment_vtr_view_vtr_info_area_icon_imageview);
        fragment_vtr_view_vtr_info_area_animation_contents_view = mainView.findViewById(R.id.fragment_vtr_view_vtr_info_area_animation_contents_view);
        fragment_vtr_view_vtr_info_area_animation_contents_textview = mainView.findViewById(R.id.fragment_vtr_view_vtr_info_area_animation_contents_textview);
        fragment_vtr_view_vtr_info_area_expand_imageview = mainView.findViewById(R.id.fragment_vtr_view_vtr_info_area_expand_imageview);
        // Matches isVtrInfoExpandView starting as true, so the first collapse rotates the arrow
        // from 0 to 180 degrees.
        fragment_vtr_view_vtr_info_area_expand_imageview.setRotationX(180);

        fragment_vtr_view_transaction_etc_area = mainView.findViewById(R.id.fragment_vtr_view_transaction_etc_area);
        // Every transaction panel starts GONE here. setTransactionInfo decides what to show once
        // room data arrives.
        fragment_vtr_view_transaction_etc_area.setVisibility(View.GONE);
        fragment_vtr_view_transaction_etc_area_message_textview = mainView.findViewById(R.id.fragment_vtr_view_transaction_etc_area_message_textview);
        fragment_vtr_view_transaction_etc_area_control = mainView.findViewById(R.id.fragment_vtr_view_transaction_etc_area_control);
        fragment_vtr_view_transaction_etc_area_control.setVisibility(View.GONE);
        fragment_vtr_view_transaction_etc_area_common_close_room_view = mainView.findViewById(R.id.fragment_vtr_view_transaction_etc_area_common_close_room_view);
        fragment_vtr_view_transaction_etc_area_common_close_room_view.setVisibility(View.GONE);
        fragment_vtr_view_transaction_etc_area_common_close_room_view_close_room_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_etc_area_common_close_room_view_close_room_button);
        fragment_vtr_view_transaction_etc_area_common_close_room_view_close_room_button.setOnClickListener(this);

        //판매자 interactive 시작 ( 판매자 시작 )
        fragment_vtr_view_transaction_etc_area_seller_start_view = mainView.findViewById(R.id.fragment_vtr_view_transaction_etc_area_seller_start_view);
        fragment_vtr_view_transaction_etc_area_seller_start_view.setVisibility(View.GONE);
        fragment_vtr_view_transaction_etc_area_seller_start_view_request_transaction_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_etc_area_seller_start_view_request_transaction_button);
        fragment_vtr_view_transaction_etc_area_seller_start_view_request_transaction_button.setOnClickListener(this);
        fragment_vtr_view_transaction_etc_area_seller_start_view_request_transaction_txt = mainView.findViewById(R.id.fragment_vtr_view_transaction_etc_area_seller_start_view_request_transaction_txt);
        // Each pulsing button loads its own instance of R.anim.vtr_button_anim and starts it even
        // while its panel is still hidden.
        Animation vtrButtonAnim = AnimationUtils.loadAnimation(mContext, R.anim.vtr_button_anim);
        fragment_vtr_view_transaction_etc_area_seller_start_view_request_transaction_button.startAnimation(vtrButtonAnim);

        //구매자 interactive 시작 ( 구매자 시작 )
        fragment_vtr_view_transaction_etc_area_buyer_start_view = mainView.findViewById(R.id.fragment_vtr_view_transaction_etc_area_buyer_start_view);
        fragment_vtr_view_transaction_etc_area_buyer_start_view.setVisibility(View.GONE);
        fragment_vtr_view_transaction_etc_area_buyer_start_view_buy_now_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_etc_area_buyer_start_view_buy_now_button);
        fragment_vtr_view_transaction_etc_area_buyer_start_view_buy_now_button.setOnClickListener(this);


        //buyer and seller common ( 공용 area )
        fragment_vtr_view_transaction_info_area = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area);
        fragment_vtr_view_transaction_info_area.setVisibility(View.GONE);
        fragment_vtr_view_transaction_info_area_transaction_step_textview = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_transaction_step_textview);
        fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_purchase_button_txt = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_purchase_button_txt);

        //판매자 interactive 시작 ( 공용 area interactive )
        fragment_vtr_view_transaction_info_area_seller_control = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_control);
        fragment_vtr_view_transaction_info_area_seller_control.setVisibility(View.GONE);

        //판매자 interactive 시작 ( 판매자 시작 )
        fragment_vtr_view_transaction_info_area_seller_start_transaction_view = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_start_transaction_view);
        fragment_vtr_view_transaction_info_area_seller_start_transaction_view.setVisibility(View.GONE);
        fragment_vtr_view_transaction_info_area_seller_start_transaction_view_cancel_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_start_transaction_view_cancel_button);
        fragment_vtr_view_transaction_info_area_seller_start_transaction_view_cancel_button.setOnClickListener(this);

        fragment_vtr_view_transaction_info_area_seller_edit_transaction_view_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_edit_transaction_view_button);
        fragment_vtr_view_transaction_info_area_seller_edit_transaction_view_button.setOnClickListener(this);
        fragment_vtr_view_transaction_info_area_seller_edit_transaction_view_button.setVisibility(View.GONE);

        //판매자 interactive 시작 ( 판매자 예치금 이체 대기 )
        fragment_vtr_view_transaction_info_area_seller_complete_deposit_view = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_complete_deposit_view);
        fragment_vtr_view_transaction_info_area_seller_complete_deposit_view.setVisibility(View.GONE);
        fragment_vtr_view_transaction_info_area_seller_complete_deposit_view_refund_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_complete_deposit_view_refund_button);
        fragment_vtr_view_transaction_info_area_seller_complete_deposit_view_refund_button.setOnClickListener(this);
        fragment_vtr_view_transaction_info_area_seller_complete_deposit_view_confirm_deposit_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_complete_deposit_view_confirm_deposit_button);
        fragment_vtr_view_transaction_info_area_seller_complete_deposit_view_confirm_deposit_button.setOnClickListener(this);
        Animation completeDepositConfirmAnim = AnimationUtils.loadAnimation(mContext, R.anim.vtr_button_anim);
        fragment_vtr_view_transaction_info_area_seller_complete_deposit_view_confirm_deposit_button.startAnimation(completeDepositConfirmAnim);


        //판매자 interactive 시작 ( 예치금 확인 단계 )
        fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view);
        fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view.setVisibility(View.GONE);
        fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view_refund_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view_refund_button);
        fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view_refund_button.setOnClickListener(this);
        fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view_start_delivery_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view_start_delivery_button);
        fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view_start_delivery_button.setOnClickListener(this);
        Animation confirmDepositStartDeliveryAnim = AnimationUtils.loadAnimation(mContext, R.anim.vtr_button_anim);
        fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view_start_delivery_button.startAnimation(confirmDepositStartDeliveryAnim);


        //판매자 interactive 시작 ( 배송시작 단계 )
        fragment_vtr_view_transaction_info_area_seller_start_delivery_view = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_start_delivery_view);
        fragment_vtr_view_transaction_info_area_seller_start_delivery_view.setVisibility(View.GONE);
        fragment_vtr_view_transaction_info_area_seller_start_delivery_view_refund_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_start_delivery_view_refund_button);
        fragment_vtr_view_transaction_info_area_seller_start_delivery_view_refund_button.setOnClickListener(this);

        //판매자 interactive 시작 ( 분쟁 대기 )
        fragment_vtr_view_transaction_info_area_seller_dispute_view = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_dispute_view);
        fragment_vtr_view_transaction_info_area_seller_dispute_view.setVisibility(View.GONE);
        fragment_vtr_view_transaction_info_area_seller_dispute_view_refund_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_dispute_view_refund_button);
        fragment_vtr_view_transaction_info_area_seller_dispute_view_refund_button.setOnClickListener(this);
        fragment_vtr_view_transaction_info_area_seller_dispute_view_inquiry_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_dispute_view_inquiry_button);
        fragment_vtr_view_transaction_info_area_seller_dispute_view_inquiry_button.setOnClickListener(this);


        //판매자 interactive 시작 ( 종료하기 가능한 단계 )
        fragment_vtr_view_transaction_info_area_seller_close_room_view = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_close_room_view);
        fragment_vtr_view_transaction_info_area_seller_close_room_view.setVisibility(View.GONE);
        fragment_vtr_view_transaction_info_area_seller_close_room_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_close_room_button);
        fragment_vtr_view_transaction_info_area_seller_close_room_button.setOnClickListener(this);

        //판매자 interactive 시작 ( 초기 거래 시작 )
        fragment_vtr_view_transaction_info_area_seller_start_view = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_start_view);
        fragment_vtr_view_transaction_info_area_seller_start_view.setVisibility(View.GONE);
        fragment_vtr_view_transaction_info_area_seller_start_view_request_transaction_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_start_view_request_transaction_button);
        fragment_vtr_view_transaction_info_area_seller_start_view_request_transaction_button.setOnClickListener(this);
        Animation sellerStartRequestTransactionAnim = AnimationUtils.loadAnimation(mContext, R.anim.vtr_button_anim);
        fragment_vtr_view_transaction_info_area_seller_start_view_request_transaction_button.startAnimation(sellerStartRequestTransactionAnim);



        //구매자 interactive 시작 ( 구매자 시작 )
        fragment_vtr_view_transaction_info_area_buyer_control = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_control);
        fragment_vtr_view_transaction_info_area_buyer_control.setVisibility(View.GONE);

        fragment_vtr_view_transaction_info_area_buyer_start_transaction_view = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_start_transaction_view);
        fragment_vtr_view_transaction_info_area_buyer_start_transaction_view.setVisibility(View.GONE);
        fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_cancel_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_cancel_button);
        fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_cancel_button.setOnClickListener(this);
        fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_purchase_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_purchase_button);
        fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_purchase_button.setOnClickListener(this);
        Animation buyerPurchaseAnim = AnimationUtils.loadAnimation(mContext, R.anim.vtr_button_anim);
        fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_purchase_button.startAnimation(buyerPurchaseAnim);


        //구매자 interactive 시작 ( 예치금 입금 완료 )
        fragment_vtr_view_transaction_info_area_buyer_complete_deposit_view = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_complete_deposit_view);
        fragment_vtr_view_transaction_info_area_buyer_complete_deposit_view.setVisibility(View.GONE);
        fragment_vtr_view_transaction_info_area_buyer_complete_deposit_view_refund_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_complete_deposit_view_refund_button);
        fragment_vtr_view_transaction_info_area_buyer_complete_deposit_view_refund_button.setOnClickListener(this);

        //구매자 interactive 시작 ( 예치금 입금 확인 )
        fragment_vtr_view_transaction_info_area_buyer_confirm_deposit_view = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_confirm_deposit_view);
        fragment_vtr_view_transaction_info_area_buyer_confirm_deposit_view.setVisibility(View.GONE);
        fragment_vtr_view_transaction_info_area_buyer_confirm_deposit_view_dispute_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_confirm_deposit_view_dispute_button);
        fragment_vtr_view_transaction_info_area_buyer_confirm_deposit_view_dispute_button.setOnClickListener(this);

        //구매자 interactive 시작 ( 배송 시작 )
        fragment_vtr_view_transaction_info_area_buyer_start_delivery_view = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_start_delivery_view);
        fragment_vtr_view_transaction_info_area_buyer_start_delivery_view.setVisibility(View.GONE);
        fragment_vtr_view_transaction_info_area_buyer_start_delivery_view_dispute_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_start_delivery_view_dispute_button);
        fragment_vtr_view_transaction_info_area_buyer_start_delivery_view_dispute_button.setOnClickListener(this);

        fragment_vtr_view_transaction_info_area_buyer_start_delivery_view_complete_transaction_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_start_delivery_view_complete_transaction_button);
        fragment_vtr_view_transaction_info_area_buyer_start_delivery_view_complete_transaction_button.setOnClickListener(this);
        Animation buyerCompleteTransactionAnim = AnimationUtils.loadAnimation(mContext, R.anim.vtr_button_anim);
        fragment_vtr_view_transaction_info_area_buyer_start_delivery_view_complete_transaction_button.startAnimation(buyerCompleteTransactionAnim);


        //구매자 interactive 시작 ( 분쟁 대기 )
        fragment_vtr_view_transaction_info_area_buyer_dispute_view = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_dispute_view);
        fragment_vtr_view_transaction_info_area_buyer_dispute_view.setVisibility(View.GONE);
        fragment_vtr_view_transaction_info_area_buyer_dispute_view_continue_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_dispute_view_continue_button);
        fragment_vtr_view_transaction_info_area_buyer_dispute_view_continue_button.setOnClickListener(this);
        fragment_vtr_view_transaction_info_area_buyer_dispute_view_inquiry_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_dispute_view_inquiry_button);
        fragment_vtr_view_transaction_info_area_buyer_dispute_view_inquiry_button.setOnClickListener(this);

        //구매자 interactive 시작 ( 종료하기 가능한 단계 )
        fragment_vtr_view_transaction_info_area_buyer_close_room_view = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_close_room_view);
        fragment_vtr_view_transaction_info_area_buyer_close_room_view.setVisibility(View.GONE);
        fragment_vtr_view_transaction_info_area_buyer_close_room_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_close_room_button);
        fragment_vtr_view_transaction_info_area_buyer_close_room_button.setOnClickListener(this);




        fragment_vtr_view_menu_view_bottom_area_close_room_button = mainView.findViewById(R.id.fragment_vtr_view_menu_view_bottom_area_close_room_button);
        fragment_vtr_view_menu_view_bottom_area_close_room_button.setOnClickListener(this);


        // Created only after mainView exists. setTransactionInfo calls it on every room load.
        vtrStepViewUtil = new VtrStepViewUtil(mainView);
        // Created here rather than at declaration, so addMessage must not run before
        // onActivityCreated.
        sendMessageList = new ArrayList<>();

        // Must run before any setVtrInfo call. startAnimation uses textDisplayAnimationObject, and
        // the listeners attached here drive the banner loop.
        initializeAnimation();

    }

    /**
     * Passes the view teardown to the shop fragment in the drawer, if one was created.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(attachedFragment!=null) {
            attachedFragment.onDestroyView();
        }
    }

    /**
     * The same teardown as onFragmentDeselected: disconnect, remove all eleven listener
     * registrations, drop the socket and clear isConnected. A fragment destroyed while selected
     * still releases its socket this way.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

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
     * The back press goes to the shop fragment first and is then also handled here. An open END
     * drawer is closed, otherwise the listener is asked to leave, so the child receives the event
     * even when this method only closes the drawer.
     */
    @Override
    public void onBackPressed() {
        MMUtil.log("VtrViewFragment - onBackPressed()");

        if(attachedFragment!=null) {
            attachedFragment.onBackPressed();
        }

        if(this.fragment_vtr_view_drawer_layout.isDrawerOpen(Gravity.END)) {
            this.fragment_vtr_view_drawer_layout.closeDrawer(Gravity.END);
        }else {
            if(vtrViewFragmentListener != null) {
                vtrViewFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_VTR_VIEW_ACTIVITY_RETURN);
            }
        }
    }

    /**
     * Every selection reloads: a user with an id goes through onInitRefresh to initLoadData, which
     * connects the socket again after a deselection dropped it.
     */
    @Override
    public void onFragmentSelected() {
        MMUtil.log("VtrViewFragment - onFragmentSelected()");

        if(attachedFragment!=null) {
            attachedFragment.onFragmentSelected();
        }

        // An empty user id at this point is treated as broken data: a toast is shown and the
        // screen closes, instead of opening sign-in as onInitRefresh would.
        if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            Toast.makeText(mContext, mContext.getString(R.string.common_error_chat_data_error_message),
                    Toast.LENGTH_LONG).show();

            if(vtrViewFragmentListener != null) {
                vtrViewFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_VTR_VIEW_ACTIVITY_RETURN);
            }
        } else {
            onInitRefresh();
        }
    }

    /**
     * Dropping the socket on deselection keeps a hidden screen from receiving room events. It is
     * also why isConnected is false on the next selection, which makes initLoadData connect again.
     */
    @Override
    public void onFragmentDeselected() {
        MMUtil.log("VtrViewFragment - onFragmentDeselected()");

        if(attachedFragment!=null) {
            attachedFragment.onFragmentDeselected();
        }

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

        // The caller's list is reversed in place, so resultData from loadData is changed. Example:
        // loadData appends the optional bargain guide, the first prompt, third_item and
        // second_item, in that order. After reversal the order is second_item, third_item, the
        // prompt, the bargain guide, and then the server items in reverse.
        Collections.reverse(dataList);
        int listSize = dataList.size();
        // An empty list adds no rows, moves no date cursor and does not scroll.
        if (listSize > 0) {
            List<RecyclerViewAdapterItem<?>> recyclerAdapterDataList = new ArrayList<RecyclerViewAdapterItem<?>>();
            boolean isLastItemDateSet = false;
            for (int i = 0; i < listSize; i++) {
                Object item = dataList.get(i);
                DataSocketIoTypeReceiveMessage pushData = null;

                // Null entries are skipped and do not affect the date bookkeeping below.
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

                        // Outgoing-style rows are built as DataSocketIoTypeReceiveMessage with an
                        // empty code, so they can never match an entry in sendMessageList.
                        pushData = new DataSocketIoTypeReceiveMessage(
                                type.getUserId()
                                , type.getType()
                                , type.getText()
                                , ""
                                , type.getPostedDate()
                        );

                        // A row is added only when the sender id is known: MINE for this user and
                        // OTHERS for anyone else. A 10001 item without a user id produces no row.
                        if (type.getUserId() != null && type.getUserId().getId() != null) {
                            if (type.getUserId().getId().trim().equals(
                                    ((MainApplication) mContext).getUserInfoData().getUserId()
                            )) {
                                // 본인
                                recyclerAdapterDataList.add(RecyclerViewAdapterItem.create(pushData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_MINE_TYPE));
                            } else {
                                // 상대방
                                recyclerAdapterDataList.add(RecyclerViewAdapterItem.create(pushData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_OTHERS_TYPE));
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

                        // The same sender split as for text, using the image row types. The text
                        // holds the JSON image list that onClickRecyclerViewHolder parses.
                        if (type.getUserId() != null && type.getUserId().getId() != null) {
                            if (type.getUserId().getId().trim().equals(
                                    ((MainApplication) mContext).getUserInfoData().getUserId()
                            )) {
                                // 본인
                                recyclerAdapterDataList.add(RecyclerViewAdapterItem.create(pushData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_IMAGE_MINE_TYPE));
                            } else {
                                // 상대방
                                recyclerAdapterDataList.add(RecyclerViewAdapterItem.create(pushData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_IMAGE_OTHERS_TYPE));
                            }

                        }
                    }
                    // private 안내 문구 (system message)
                    else if (type.getType() == 50011) {

                        // 50011 becomes a transaction-type system row and 50021 a system row. Both
                        // keep only the type and the text.
                        recyclerAdapterDataList.add(RecyclerViewAdapterItem.create(new DataSocketIoTypeSystemMessage(type.getType()
                                , type.getText()),ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_TRANSACTION_TYPE));

                    }
                    // private 안내 문구 (system message)
                    else if (type.getType() == 50021) {
                        recyclerAdapterDataList.add(RecyclerViewAdapterItem.create(new DataSocketIoTypeSystemMessage(type.getType()
                                , type.getText()),ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_SYSTEM_TYPE));
                    }
                    // private 안내 문구 (상대방 메시지 형태)
                    else if(type.getType() == 50031) {
                        // 50031 keeps its original sender but is always drawn as an OTHERS
                        // message, even when that sender is this user.
                        recyclerAdapterDataList.add(RecyclerViewAdapterItem.create(new DataSocketIoTypeReceiveMessage(type.getUserId()
                                , type.getType()
                                , type.getText()
                                , ""
                                , type.getPostedDate()
                        ),ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_OTHERS_TYPE));
                    }
                    else if(type.getType() == 50051) {

                        // A payment prompt is allowed for any product that is not market type 1,
                        // for a market type 1 room without a transaction, and for a market type 1
                        // room whose transaction is at START-TRANSACTION. A type 1 room past that
                        // step shows none.
                        boolean isEnableStartTransaction = false;
                        if(receiveVtrRoomData.getProductId().getMarketType() == 1 && receiveVtrRoomData.getTransactionId() != null) {
                            TransactionCodeData transactionCodeData = ((MainApplication)mContext).getAppCodeData().getTransaction();
                            if(receiveVtrRoomData.getTransactionId().getStep() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "START-TRANSACTION")) {
                                isEnableStartTransaction = true;
                            }
                        }else {
                            isEnableStartTransaction = true;
                        }

                        if(isEnableStartTransaction) {
                            MMUtil.e_log("50051");
                            // The item is rewritten in place with the admin sender, no id and
                            // state 0. The row text becomes the product title, and the row carries
                            // receiveVtrRoomData for the payment holder.
                            type.setUser_id(new DataItemTypeUserInfoData("admin", mContext.getString(R.string.common_chat_admin_name), mContext.getString(R.string.common_chat_admin_name), new ArrayList<DataItemTypeImageData>()));
                            type.set_id("");
                            type.setState(0);
                            type.setType(50051);

                            recyclerAdapterDataList.add(RecyclerViewAdapterItem.create(new DataSocketIoTypeReceiveMessage(type.getUserId()
                                    , type.getType()
                                    , receiveVtrRoomData.getProductId().getTitle()
                                    , ""
                                    , null
                                    , receiveVtrRoomData), ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_PAYMENT_TYPE));
                        }
                    }
                    else if(type.getType() == 50041) {
                        // Keeps the original sender id but replaces both names with the admin
                        // name. The row uses the ADD_COST holder without room data, so getUserId()
                        // must not be null for these items.
                        type.setUser_id(new DataItemTypeUserInfoData(
                                type.getUserId().getId(), mContext.getString(R.string.common_chat_admin_name), mContext.getString(R.string.common_chat_admin_name), new ArrayList<DataItemTypeImageData>()));
                        type.set_id("");
                        type.setState(0);
                        type.setType(50041);

                        // Later, onCancelAddCostRefresh, doTransactionStepSend(71261) and
                        // addCostCompleteDepositData turn this row into a plain 50031 OTHERS
                        // message once the add-cost is settled or cancelled.
                        recyclerAdapterDataList.add(RecyclerViewAdapterItem.create(new DataSocketIoTypeReceiveMessage(
                                type.getUserId(),
                                type.getType(),
                                type.getText(),
                                "",
                                null
                        ), ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_ADD_COST_TYPE));
                    }
                    else if(type.getType() == 50001
                            || type.getType() == 90009) {

                        // 결제 관련 안내 문구는 관리자 메시지로 표시
                        int viewType = ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_OTHERS_TYPE;

                        // Both codes are drawn as admin messages. 90009 keeps its code, while
                        // 50001 is relabelled 50031, so the two phrase checks below can only apply
                        // to items that arrived as 50001.
                        type.setUser_id(new DataItemTypeUserInfoData(
                                "admin", mContext.getString(R.string.common_chat_admin_name), mContext.getString(R.string.common_chat_admin_name), new ArrayList<DataItemTypeImageData>()));
                        type.set_id("");
                        type.setState(0);
                        if(type.getType() == 90009) {
                            type.setType(90009);
                        }else {
                            type.setType(50031);
                        }

                        // A relabelled 50001 whose text contains this fixed phrase becomes a
                        // wallet-view row with code 50061.
                        if(type.getType() == 50031 && type.getText().contains("\uad6c\ub9e4\uc790\uac00 \uacb0\uc81c\ud588\uc2b5\ub2c8\ub2e4.")) {
                            viewType = ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_WALLET_VIEW_TYPE;
                            type.setType(50061);
                        }else if(type.getType() == 50031 && type.getText().contains("\ubb3c\ud488\uc744 \ubc30\uc1a1\ud558\uace0 \ubc30\uc1a1\uc2dc\uc791 \ubc84\ud2bc\uc744 \ub20c\ub7ec \uc8fc\uc138\uc694.")) {
                            try {
                                TransactionCodeData transactionCodeData = ((MainApplication)mContext).getAppCodeData().getTransaction();
                                if(receiveVtrRoomData.getTransactionId().getStep() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "CONFIRM-DEPOSIT")) {
                                    viewType = ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_DELIVERY_INVOICE_TYPE;
                                    type.setType(50081);
                                }
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Admin rows carry receiveVtrRoomData, so their holders can read product
                        // and transaction details without another request.
                        recyclerAdapterDataList.add(RecyclerViewAdapterItem.create(new DataSocketIoTypeReceiveMessage(type.getUserId()
                                , type.getType()
                                , type.getText()
                                , ""
                                , null
                                , receiveVtrRoomData), viewType));
                    }
                    else if(type.getType() == 50071) {

                        // The same start-transaction gate as for 50051: non-type-1 products, type
                        // 1 without a transaction, or type 1 at START-TRANSACTION.
                        boolean isEnableStartTransaction = false;
                        if(receiveVtrRoomData.getProductId().getMarketType() == 1 && receiveVtrRoomData.getTransactionId() != null) {
                            TransactionCodeData transactionCodeData = ((MainApplication)mContext).getAppCodeData().getTransaction();
                            if(receiveVtrRoomData.getTransactionId().getStep() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "START-TRANSACTION")) {
                                isEnableStartTransaction = true;
                            }
                        }else {
                            isEnableStartTransaction = true;
                        }

                        if(isEnableStartTransaction) {
                            // The buyer always sees this prompt as a 50051 payment row. Anyone
                            // else, including the seller, gets a 50071 product-edit row.
                            boolean userKind = ((MainApplication)mContext).getUserInfoData().getUserId().trim().equals(receiveVtrRoomData.getBuyerId().getId());
                            if(userKind) {
                                MMUtil.e_log("50051");
                                type.setUser_id(new DataItemTypeUserInfoData("admin", mContext.getString(R.string.common_chat_admin_name), mContext.getString(R.string.common_chat_admin_name), new ArrayList<DataItemTypeImageData>()));
                                type.set_id("");
                                type.setState(0);
                                type.setType(50051);

                                recyclerAdapterDataList.add(RecyclerViewAdapterItem.create(new DataSocketIoTypeReceiveMessage(type.getUserId()
                                        , type.getType()
                                        , receiveVtrRoomData.getProductId().getTitle()
                                        , ""
                                        , null
                                        , receiveVtrRoomData), ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_PAYMENT_TYPE));
                            }else {
                                // The code field is 'first' only for the prompt that loadData
                                // builds with the id 'first', which marks the locally created
                                // prompt to its holder. A server-sent 50071 gets an empty code.
                                String type2 = "";

                                if(type.getId().equals("first")) {
                                    type2 = "first";
                                }

                                type.setUser_id(new DataItemTypeUserInfoData("admin", mContext.getString(R.string.common_chat_admin_name), mContext.getString(R.string.common_chat_admin_name), new ArrayList<DataItemTypeImageData>()));
                                type.set_id("");
                                type.setState(0);
                                type.setType(50071);

                                recyclerAdapterDataList.add(RecyclerViewAdapterItem.create(new DataSocketIoTypeReceiveMessage(type.getUserId()
                                        , type.getType()
                                        , receiveVtrRoomData.getProductId().getTitle()
                                        , type2
                                        , null
                                        , receiveVtrRoomData), ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_PRODUCT_EDIT_TYPE));
                            }
                        }
                    }
                    // Dates are read only from DataItemTypeVtrConversationData items. For 10011
                    // and 10021, receiveLastItemDate comes from the first such item that has a
                    // posted date. This applies to every type code, including ones that made no row.
                    if (actionType == 10011 || actionType == 10021) {  // 첫 번째 아이템의 날짜만 체크
                        // loadData builds its guide and prompt items without setting a posted
                        // date, so after the reversal they are passed over, and the cursor comes
                        // from the first server item that has a date.
                        if (!isLastItemDateSet && type.getPostedDate() != null) {
                            receiveLastItemDate = type.getPostedDate();
                            isLastItemDateSet = true;
                        }
                    }
                    // 여기서는 시작의 날짜만 체크한다.
                    else if (actionType == 10031) {   // 마지막 아이템의 날짜만 체크
                        // For 10031 the last item after reversal sets the cursor even when its
                        // date is null. A null cursor makes the next loadData(10031) return early
                        // without a request.
                        if (i == (listSize - 1)) {
                            receiveFirstItemDate = type.getPostedDate();
                        }
                    }
                }
            }

            // Read before inserting. 10011 and 10021 insert the new rows at index 0, ahead of what
            // is already listed, and 10031 appends them at this size. With 5 rows listed and 3 new
            // ones, 10031 fills indexes 5, 6 and 7.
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

            // 10011 and 10031 jump to the newest row. 10021 scrolls to listSize, which counts the
            // items passed in, not the rows made. For example, 12 items that produced 9 rows
            // scroll to index 12.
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

    /**
     * Requests conversation items relative to one date cursor. 10011 and 10021 send
     * receiveLastItemDate with isgt 0, and 10031 sends receiveFirstItemDate with isgt 1. A limit
     * of 99999 and the room id are always included. Any other type, a null cursor or missing room
     * data returns without a request, so nothing loads before initLoadData has stored the room.
     */
    private void loadData(int loadDataType) {
        String receiveItemDateStr = null;
        Date receiveItemDate = null;
        int isGt = 0;
        if (loadDataType == 10011 || loadDataType == 10021) {
            receiveItemDate = receiveLastItemDate;
        } else if (loadDataType == 10031) {
            receiveItemDate = receiveFirstItemDate;
            isGt = 1;
        }

        MMUtil.e_log("receiveItemDate :: " + receiveItemDate);
        MMUtil.e_log("receiveVtrRoomData :: " + receiveVtrRoomData);
        MMUtil.e_log("receiveVtrRoomData :: " + (receiveVtrRoomData != null ? receiveVtrRoomData.getId() : null));

        // This guard is what keeps pull-to-refresh harmless before the first room detail arrives.
        if (receiveItemDate == null || receiveVtrRoomData == null || receiveVtrRoomData.getId() == null || receiveVtrRoomData.getId().trim().equals("")) {
            return;
        }

        // Formatted with the same pattern the socket payloads use for dates, so the server reads
        // both the same way.
        receiveItemDateStr = MMUtil.dateToString(receiveItemDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        String vtr_room_id = receiveVtrRoomData.getId();

        // The body is built by string concatenation, and isgt and limit are sent as quoted strings
        // rather than numbers.
        DataModule.getInstance().<List<DataItemTypeVtrConversationData>>dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_VTR_CONVERSATION_LIST, "{" + "\"date\":\"" + receiveItemDateStr + "\"" + ",\"isgt\":\"" + isGt + "\"" + ",\"limit\":\"99999\"" + ",\"vtr_room_id\":\"" + vtr_room_id + "\"" + "}", new DataModule.DataModuleListener<List<DataItemTypeVtrConversationData>>() {
            @Override
            public void onResult(int resultCode, List<DataItemTypeVtrConversationData> resultData) {
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS && resultData != null) {
                    MMUtil.e_log("resultData :: " + resultData.size());

                    // Built with put, so only the last item of each type survives. The map is used
                    // only to check whether any 50071 item came back.
                    Map<Integer, DataItemTypeVtrConversationData> groupByType = new HashMap<>();

                    //타입별로 묶기.
                    for (DataItemTypeVtrConversationData dataItem : resultData) {
                        groupByType.put(dataItem.getType(), dataItem);
                    }

                    // IS_NOT_ROAD records whether the server already holds a 50071 item. The
                    // first-load code uses it so that it does not add a second edit or payment
                    // prompt.
                    DataItemTypeVtrConversationData state_50071 = groupByType.get(50071);
                    if(state_50071 != null){
                        MMUtil.e_log("50071 값이 있음");
                        IS_NOT_ROAD = true;
                    }else {
                        MMUtil.e_log( "50071 값이 없음");
                        IS_NOT_ROAD = false;
                    }

                    // The branch runs once per fragment instance. It builds two admin guide lines,
                    // an optional bargain guide and at most one prompt marked 'first', and appends
                    // them to the server result before conversion.
                    if (!IS_FIRST_CHAT_BOT_ROAD) {
                        IS_FIRST_CHAT_BOT_ROAD = true;

                        // second_item and third_item are added on every first load whatever the
                        // market type. Each gets its own admin user object.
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

                        // A third guide line is added only for market type 1 products that allow
                        // bargaining.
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
                        // Market type 1 without a transaction. With bargaining, the seller gets a
                        // 50071 edit prompt and anyone else gets a 50051 payment prompt. Without
                        // bargaining, only a user who is not the seller gets the payment prompt.
                        if (receiveVtrRoomData.getProductId().getMarketType() == 1 && receiveVtrRoomData.getTransactionId() == null) {
                            if (receiveVtrRoomData.getProductId().getBargain_yn().equals("Y")) {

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
                            if (receiveVtrRoomData.getTransactionId().getStep() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "START-TRANSACTION")) {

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


                        // Added last, so after addRecyclerViewHolderList reverses the list,
                        // second_item becomes the first row and third_item the second.
                        resultData.add(third_item);
                        resultData.add(second_item);

                    } else {
                        MMUtil.e_log("이쪽으로 들어오니?");
                        // Later loads only clean up. For a market type 1 room whose transaction
                        // ended in REFUND or CANCEL, rows of type 50071 and 50051 are removed, so
                        // no payment or edit prompt stays on screen.
                        if (receiveVtrRoomData.getProductId().getMarketType() == 1 && receiveVtrRoomData.getTransactionId() != null) {
                            TransactionCodeData transactionCodeData = ((MainApplication) mContext).getAppCodeData().getTransaction();

                            if (receiveVtrRoomData.getTransactionId().getStep() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "REFUND") || receiveVtrRoomData.getTransactionId().getStep() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "CANCEL")) {
                                MMUtil.e_log("여기는?");
                                try {
                                    GenericFragmentRecyclerViewAdapter recyclerAdapter = (GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter();
                                    for (int i = 0; i < recyclerAdapter.getItemCount(); i++) {
                                        Object tempItem = recyclerAdapter.getItem(i);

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
                    // The same list is passed on and reversed there. This runs only on a
                    // successful result with data, and the first-load flag stays set even if
                    // conversion adds nothing.
                    addRecyclerViewHolderList(resultData, loadDataType);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // A failed conversation request only logs. The list keeps what it shows, and the
                // date cursors are unchanged.
                MMUtil.log("VtrViewFragment - onFragmentSelected() + " + errorMessage);
            }
        });
    }

    private void initLoadData() {
        ((MainApplication) mContext).progressON(getActivity());

        String id = vtrViewIntentData.getVtrId();
        // Fetches the room detail by the intent's room id. A success with product, seller and
        // buyer data stores it, updates the header, panels and product area, then loads messages
        // and connects. The first success does a full 10011 load and builds the shop drawer, and
        // later ones fetch only newer items with 10031.
        DataModule.getInstance().<DataItemTypeVtrRoomDetailData>dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_VTR_ROOM_DETAIL, "" + id, new DataModule.DataModuleListener<DataItemTypeVtrRoomDetailData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeVtrRoomDetailData resultData) {
                ((MainApplication) mContext).progressOFF(getActivity());

                // A result code other than success leaves everything as it was, apart from hiding
                // the progress overlay.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (resultData == null) {
                        Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();

                        fragment_vtr_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, null);
                        return;
                    }

                    // A room without a product, seller id or buyer id cannot be shown. The error
                    // view offers only a back button, and nothing is stored.
                    if (resultData.getProductId() == null || resultData.getSellerId() == null || resultData.getSellerId().getId() == null || resultData.getBuyerId() == null || resultData.getBuyerId().getId() == null) {
                        Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();

                        fragment_vtr_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, null);
                        return;
                    }

                    // Stored before setTransactionInfo and loadData run, because both read
                    // receiveVtrRoomData rather than their arguments for some checks.
                    receiveVtrRoomData = resultData;

                    // The cursors are seeded only while null, so a reload keeps the positions
                    // moved by earlier loads and live messages.
                    if (receiveLastItemDate == null) {
                        receiveLastItemDate = ((MainApplication) mContext).getRDate();
                    }

                    if (receiveFirstItemDate == null) {
                        receiveFirstItemDate = ((MainApplication) mContext).getRDate();
                    }

                    String sellerId = resultData.getSellerId().getId().trim();
                    String buyerId = resultData.getBuyerId().getId().trim();

                    // Market type 4 sets top button index 1, types 5 and 6 set index 2, and other
                    // types send no top-button call.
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

                    // The panels are set before the product area and the conversation load, so the
                    // banner and step display appear as soon as the detail arrives.
                    setTransactionInfo(resultData.getTransactionId(), sellerId, buyerId, resultData.getProductId());

                    // Market type 4 rooms skip the product area and, below, the shop drawer.
                    if(resultData.getProductId().getMarketType() != 4){
                        setExpandProductInfo(resultData.getProductId(), resultData.getPostedDate(), resultData.getTransactionId());
                    }


                    // 이후 sellerId에는 상대방 id가 들어감 (참여자가 아니면 빈 문자열).
                    if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals(sellerId)) {
                        // For the seller, the header receives the buyer's user tag and first image
                        // path, and the call is skipped when the buyer has no images. The buyer
                        // case below does the same with the seller's data.
                        if (vtrViewFragmentListener != null && resultData.getBuyerId().getImages() != null && resultData.getBuyerId().getImages().size() > 0) {
                            vtrViewFragmentListener.onSetUserInfo(VtrViewFragment.this, resultData.getBuyerId().getUserTag(), resultData.getBuyerId().getImages().get(0).getPath());
                        }

                        sellerId = buyerId;
                    } else if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals(buyerId)) {
                        if (vtrViewFragmentListener != null && resultData.getSellerId().getImages() != null && resultData.getSellerId().getImages().size() > 0) {
                            vtrViewFragmentListener.onSetUserInfo(VtrViewFragment.this, resultData.getSellerId().getUserTag(), resultData.getSellerId().getImages().get(0).getPath());
                        }
                    } else {
                        // A viewer who is neither seller nor buyer gets an empty id, so the shop
                        // drawer is built for no user.
                        sellerId = "";
                    }

                    // isInitLoadedContents separates the first load of this instance from reloads.
                    // The shop drawer and the full 10011 load happen only once.
                    if (!isInitLoadedContents) {
                        isInitLoadedContents = true;

                        if(resultData.getProductId().getMarketType() != 4){
                            setNavigationView(sellerId);
                        }

                        loadData(10011);
                    } else {
                        // Reloads triggered by broadcasts, results and retries append only
                        // messages newer than receiveFirstItemDate instead of rebuilding the list.
                        loadData(10031);
                    }

                    // Connects only after the room detail has succeeded, so the join always names
                    // a room that exists. connect() itself does nothing while mSocket is still
                    // set.
                    if (!isConnected) {
                        connect();
                    }

                    fragment_vtr_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ((MainApplication) mContext).progressOFF(getActivity());
                // Each failure status maps to an error view state. Packet and sign-in failures
                // also clear the stored user data, so the sign-in button leads back through
                // onInitRefresh to the sign-in screen.
                if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_vtr_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_vtr_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_vtr_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_vtr_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_vtr_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }

    private void setUserBackgroundImage(List<DataItemTypeImageData> receiveUserImageInfoList) {
        if (receiveUserImageInfoList != null && receiveUserImageInfoList.size() > 0) {

            DataItemTypeImageData receiveUserImageInfo = receiveUserImageInfoList.get(0);

            if (!receiveUserImageInfo.getPath().trim().equals("")) {
                fragment_vtr_view_background_imageview_area.setBackgroundResource(R.color.base_color_type1);

                fragment_vtr_view_background_imageview.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(receiveUserImageInfo.getPath())
                        .placeholder(R.drawable.image_banner_loading_image)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .fitCenter()
                        .into(fragment_vtr_view_background_imageview);
            } else {
                Glide.with(mContext).clear(fragment_vtr_view_background_imageview);
                fragment_vtr_view_background_imageview_area.setBackgroundResource(R.color.base_color_type1);
                fragment_vtr_view_background_imageview.setVisibility(View.GONE);
            }


        } else {
            Glide.with(mContext).clear(fragment_vtr_view_background_imageview);
            fragment_vtr_view_background_imageview_area.setBackgroundResource(R.color.base_color_type1);
            fragment_vtr_view_background_imageview.setVisibility(View.GONE);
        }

    }

    /**
     * Built only once. Later calls with another id are ignored because attachedFragment is already
     * set, so the drawer keeps showing the first other party.
     */
    private void setNavigationView(String userId) {
        if (attachedFragment == null) {
            UserShopIntentData sendData = new UserShopIntentData(ApplicationCommonData.USER_SHOP_TYPE_VTR_VIEW, userId, "");
            attachedFragment = UserShopFragment.newInstance(new FragmentViewItem("UserShop", "UserShop"), true, sendData, this);
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_vtr_view_menu_view_container, attachedFragment);
            transaction.commit();
        }
    }

    /**
     * Hides the keyboard through the input field's window token and drops its focus, so the next
     * tap on the input starts fresh through onClick.
     */
    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fragment_vtr_view_message_input_edittext.getWindowToken(), 0);
        fragment_vtr_view_message_input_edittext.clearFocus();
    }

    /**
     * Toggles the END drawer. Opening it also refreshes the shop fragment, which relies on
     * attachedFragment being a UserShopFragment whenever it is set.
     */
    public void openMenu() {
        if (!fragment_vtr_view_drawer_layout.isDrawerOpen(Gravity.END)) {
            fragment_vtr_view_drawer_layout.openDrawer(Gravity.END);
            if (attachedFragment != null) {
                ((UserShopFragment) attachedFragment).onRefresh();
            }
        } else if (fragment_vtr_view_drawer_layout.isDrawerOpen(Gravity.END)) {
            fragment_vtr_view_drawer_layout.closeDrawer(Gravity.END);
        }
    }

    /**
     * Heights are in dp: 100, or 140 for market types 5 and 6, whose area also shows the quantity
     * and option lines. The height is converted to pixels before animating, and collapsing always
     * goes to 0.
     */
    public void openExpandProductInfo() {
        int height = 100;
        if (receiveVtrRoomData.getProductId().getMarketType() == 5
                || receiveVtrRoomData.getProductId().getMarketType() == 6) {
            height = 140;
        }

        if (isProductInfoExpandView) {
            collapse(fragment_vtr_view_product_info_expand_area, 200, 0);
            isProductInfoExpandView = false;
        } else {
            expand(fragment_vtr_view_product_info_expand_area, 200, DHUtil.convertDp(mContext, height));
            isProductInfoExpandView = true;
        }
    }

    /**
     * Collapses to 54 dp, or expands to 108 dp when the hint line is visible and 88 dp otherwise.
     * The arrow rotates from 0 to 180 degrees on collapse and from 180 back to 0 on expand.
     */
    public void openExpandVtrInfo() {
        if (isVtrInfoExpandView) {
            setArrowRotate(fragment_vtr_view_vtr_info_area_expand_imageview, 0, 180);
            collapse(fragment_vtr_view_vtr_info_area, 200, DHUtil.convertDp(mContext, 54.0F));
            isVtrInfoExpandView = false;
        } else {
            setArrowRotate(fragment_vtr_view_vtr_info_area_expand_imageview, 180, 0);
            if (fragment_vtr_view_transaction_hint_txt.getVisibility() == View.VISIBLE) {
                expand(fragment_vtr_view_vtr_info_area, 200, DHUtil.convertDp(mContext, 108.0F));
            } else {
                expand(fragment_vtr_view_vtr_info_area, 200, DHUtil.convertDp(mContext, 88.0F));
            }
            isVtrInfoExpandView = true;
        }
    }

    /**
     * Shows the message at once as an INPUT row tagged with a random 4-character code, then emits
     * it. The server echo carrying the same code replaces that row in addMessage. Without both a
     * socket and isConnected, only a toast appears and the text stays in the field.
     */
    private void doMessageSend() {
        if (mSocket != null && isConnected) {

            // 전송될 데이터 생성
            String text = fragment_vtr_view_message_input_edittext.getText().toString();
            // The code is the only link between the optimistic row and its echo. If two pending
            // sends drew the same 4 characters, the echo would replace the first matching entry.
            String cid = DHUtil.getRandomString(4);

            DataSocketIoTypeReceiveMessage data = new DataSocketIoTypeReceiveMessage(null, 10001, text, cid, null);
            addMessage(data, ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_INPUT_TYPE);

            // json 데이터 생성
            TxSocketIoTypeSendMessage message = new TxSocketIoTypeSendMessage(10001, text, cid);

            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                    .create();
            String txJson = gson.toJson(message);
            // Emitted as a JSON string, not an object, matching how every other socket payload
            // here is sent.
            mSocket.emit("send message", txJson);

            // 전송 후 채팅 입력 창 초기화
            fragment_vtr_view_message_input_edittext.setText("");

        } else {
            Toast.makeText(mContext, mContext.getString(R.string.common_error_chat_send_message), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends the images already uploaded by uploadMessageImageData. Their id, path and size are
     * serialized to JSON and become the text of a 10051 message, which onClickRecyclerViewHolder
     * later parses back into ImageIntentData to open the viewer.
     */
    private void doMessageImageSend(List<DataItemTypeVtrImageData> sendUriPathList) {
        if (mSocket != null && isConnected) {
            List<ImageIntentData> list = new ArrayList<>();
            for (int i = 0; i < sendUriPathList.size(); i++) {
                DataItemTypeVtrImageData data = sendUriPathList.get(i);
                list.add(new ImageIntentData(data.getId(), data.getPath(), data.getSize()));
            }

            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                    .create();

            // The date pattern is set but unused here, since ImageIntentData is built only from
            // id, path and size.
            String data = gson.toJson(list);
            String cid = DHUtil.getRandomString(4);

            // Same optimistic-row scheme as text, with the IMAGE_INPUT row type that addMessage
            // matches against IMAGE_MINE echoes.
            DataSocketIoTypeReceiveMessage sendData = new DataSocketIoTypeReceiveMessage(null, 10051, data, cid, null);
            addMessage(sendData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_IMAGE_INPUT_TYPE);

            // json 데이터 생성
            TxSocketIoTypeSendMessage message = new TxSocketIoTypeSendMessage(10051, data, cid);

            String txJson = gson.toJson(message);
            mSocket.emit("send message", txJson);

            // 전송 후 채팅 입력 창 초기화
            fragment_vtr_view_message_input_edittext.setText("");

        } else {
            Toast.makeText(mContext, mContext.getString(R.string.common_error_chat_send_message), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Maps a step code to a socket event and emits the JSON it is given. Codes with no branch send
     * nothing. Some codes first adjust the list, and all of them require both mSocket and
     * isConnected, otherwise a toast is shown.
     */
    private void doTransactionStepSend(int buttonType, String txJson) {
        if (mSocket != null && isConnected) {
            MMUtil.log("VtrViewFragment - doTransactionStepSend() : " + txJson);

            // 71111 start, 71121 complete deposit, 71131 confirm deposit, 71141 start delivery,
            // 71151 complete transaction, 71161 stop, 71171 progress, 71181 refund, 71191 cancel,
            // 71231 edit, 71261 complete addcost, and 76121 for a method-10011 purchase result.
            if (buttonType == 71111) {
                MMUtil.e_log("start transaction txJson :: " + txJson);
                mSocket.emit("start transaction", txJson);
            } else if (buttonType == 71231) {
                try {
                    // Before an edit goes out, every payment and edit prompt row (50071, 50051) is
                    // removed, so the user cannot act on the old terms.
                    for (int i = 0; i < fragment_vtr_view_container.getAdapter().getItemCount(); i++) {
                        if (((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).getItem(i).getClass() == DataSocketIoTypeReceiveMessage.class) {
                            DataSocketIoTypeReceiveMessage receiveMessage = (DataSocketIoTypeReceiveMessage) ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).getItem(i);
                            if (receiveMessage.getType() == 50071 ||
                                    receiveMessage.getType() == 50051) {
                                ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).removeItem(i);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                MMUtil.e_log("edit transaction txJson :: " + txJson);
                mSocket.emit("edit transaction", txJson);
            } else if (buttonType == 71121) {
                MMUtil.e_log("complete deposit txJson :: " + txJson);
                mSocket.emit("complete deposit", txJson);
            } else if (buttonType == 71191) {
                mSocket.emit("cancel", txJson);
            } else if (buttonType == 71131) {
                mSocket.emit("confirm deposit", txJson);
            } else if (buttonType == 71141) {
                try {
                    for (int i = 0; i < fragment_vtr_view_container.getAdapter().getItemCount(); i++) {
                        if (((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).getItem(i).getClass() == DataSocketIoTypeReceiveMessage.class) {
                            DataSocketIoTypeReceiveMessage receiveMessage = (DataSocketIoTypeReceiveMessage) ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).getItem(i);
                            // Starting delivery turns each delivery-invoice row (50081) back into
                            // a plain 50031 OTHERS message, changing the message object in place
                            // before replacing its row.
                            if (receiveMessage.getType() == 50081) {
                                receiveMessage.setType(50031);
                                ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).replaceItemAt(i, RecyclerViewAdapterItem.create(receiveMessage, ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_OTHERS_TYPE));
                            }
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                mSocket.emit("start delivery", txJson);
            } else if (buttonType == 71151) {
                mSocket.emit("complete transaction", txJson);
            } else if (buttonType == 71181) {
                mSocket.emit("refund", txJson);
            } else if (buttonType == 71161) {
                mSocket.emit("stop", txJson);
            } else if (buttonType == 71171) {
                mSocket.emit("progress", txJson);
            } else if (buttonType == 76121) {
                MMUtil.e_log("inipay complete txJson :: " + txJson);
                mSocket.emit("inipay complete", txJson);
            } else if (buttonType == 71261) {

                try {
                    for (int i = 0; i < fragment_vtr_view_container.getAdapter().getItemCount(); i++) {
                        if (((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).getItem(i).getClass() == DataSocketIoTypeReceiveMessage.class) {
                            DataSocketIoTypeReceiveMessage receiveMessage = (DataSocketIoTypeReceiveMessage) ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).getItem(i);
                            if (receiveMessage.getType() == 50041) {
                                receiveMessage.setType(50031);
                                ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).replaceItemAt(i, RecyclerViewAdapterItem.create(receiveMessage, ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_OTHERS_TYPE));
                            }
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reached both for an add-cost paid by web view and for one replayed after a join.
                // Only market type 5 gets the order-complete toast.
                if (receiveVtrRoomData.getProductId().getMarketType() == 5) {
                    Toast.makeText(mContext, getString(R.string.common_global_product_order_complete), Toast.LENGTH_LONG).show();
                }

                MMUtil.e_log("complete addcost txJson :: " + txJson);
                mSocket.emit("complete addcost", txJson);
            }
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.common_error_chat_send_message), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Emits 'out room' with an empty payload. The screen closes later, when onOutDone receives
     * this user's 90001. Without a live socket nothing happens, not even a toast.
     */
    private void doCloseMessageSend() {
        if (mSocket != null && isConnected) {
            mSocket.emit("out room", "");
        }
    }

    /**
     * Both dispute paths end here: the dispute dialog passes the transaction id JSON, and the
     * inquiry buttons pass null.
     */
    private void doDispute(String returnOptionData) {
        goDisputeRegistrationActivity(returnOptionData);
    }

    /**
     * The result returns to onActivityResult, which reloads the room only when the selector
     * reports SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT.
     */
    private void goSigninSelectorActivity(int selectType) {
        SigninSelectorIntentData sendData = new SigninSelectorIntentData(selectType);

        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", sendData);

        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /**
     * A signed-out user is sent to sign-in. Otherwise all four ids, for room, product, seller and
     * buyer, must be non-blank before the request screen opens.
     */
    private void goTransactionRequestActivity() {
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            // Any blank id shows the transaction error toast instead of opening a screen with
            // incomplete data.
            if (receiveVtrRoomData != null && receiveVtrRoomData.getId() != null && !receiveVtrRoomData.getId().trim().equals("")
                    && receiveVtrRoomData.getProductId() != null && receiveVtrRoomData.getProductId().getId() != null && !receiveVtrRoomData.getProductId().getId().trim().equals("")
                    && receiveVtrRoomData.getSellerId() != null && receiveVtrRoomData.getSellerId().getId() != null && !receiveVtrRoomData.getSellerId().getId().trim().equals("")
                    && receiveVtrRoomData.getBuyerId() != null && receiveVtrRoomData.getBuyerId().getId() != null && !receiveVtrRoomData.getBuyerId().getId().trim().equals("")) {

                TransactionRequestIntentData sendData = new TransactionRequestIntentData(ApplicationCommonData.TRANSACTION_REQUEST_TYPE_VTR_VIEW, receiveVtrRoomData.getId(), receiveVtrRoomData.getProductId().getId(), receiveVtrRoomData.getSellerId().getId(), receiveVtrRoomData.getBuyerId().getId());

                Intent intent = new Intent(mContext, TransactionRequestActivity.class);
                intent.putExtra("TransactionRequestData", sendData);

                startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_REQUEST_ACTIVITY);
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.common_error_chat_transaction_error_message), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Its COMPLETE result continues to goTransactionPurchaseActivity in onActivityResult. Any
     * other result shows the agreement-required toast.
     */
    private void goLuxuryAgreeView() {
        Intent intent = new Intent(mContext, LuxuryAgreeViewActivity.class);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_LUXURY_AGREE_VIEW_ACTIVITY);
    }

    /**
     * Does not open the purchase screen directly: loadUserData first checks the user's
     * certification and opens it only for a certified user.
     */
    private void goTransactionPurchaseActivity() {
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            loadUserData();
        }
    }

    /**
     * A null list, for example when the message JSON failed to parse, or missing room data shows
     * the image-not-found toast.
     */
    private void goImageViewerActivity(List<ImageIntentData> sendData, int startIndex) {
        if (sendData != null && receiveVtrRoomData != null && receiveVtrRoomData.getId() != null && !receiveVtrRoomData.getId().trim().equals("")) {
            ImageViewerIntentData sendDataList = new ImageViewerIntentData(ApplicationCommonData.IMAGER_VIEWER_TYPE_VTR_VIEW, startIndex, sendData, receiveVtrRoomData.getId());

            Intent intent = new Intent(mContext, ImageViewerActivity.class);
            intent.putExtra("ImageViewerData", sendDataList);

            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY);

        } else {
            Toast.makeText(mContext, mContext.getString(R.string.common_not_found_image), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Needs the room's transaction and sends its id, step, product title, quantity, currency and
     * total. The first product image is attached only when its path is non-blank.
     */
    private void goDisputeRegistrationActivity(String returnOptionData) {
        if (receiveVtrRoomData != null && receiveVtrRoomData.getTransactionId() != null) {
            DataItemTypeTransactionData receiveData = receiveVtrRoomData.getTransactionId();

            ImageIntentData sendImageIntentData = null;

            // When the current product has no images or a blank first path, the dispute screen
            // opens without an image.
            if (receiveData.getCurrentProduct() != null && receiveData.getCurrentProduct().getImages() != null) {
                List<DataItemTypeImageData> imageData = receiveData.getCurrentProduct().getImages();

                if (imageData != null && imageData.size() > 0) {
                    DataItemTypeImageData data = imageData.get(0);
                    if (data != null && !data.getPath().trim().equals("")) {
                        sendImageIntentData = new ImageIntentData(data.getId(), data.getPath(), data.getOrder(), data.getSize(), data.getPostedDate());
                    }
                }
            }

            // The return option is the JSON from the dispute dialog or null from the inquiry
            // buttons. The dispute screen's result comes back with
            // DISPUTE_REGISTRATION_TYPE_VTR_VIEW.
            DisputeRegistrationIntentData sendData = new DisputeRegistrationIntentData(ApplicationCommonData.DISPUTE_REGISTRATION_TYPE_VTR_VIEW, receiveData.getId(), receiveData.getStep(), receiveData.getCurrentProduct().getTitle(), receiveData.getQuantity(), receiveData.getCurrencyCode(), receiveData.getTotalPrice(), sendImageIntentData);
            sendData.setReturnOptionData(returnOptionData);

            Intent intent = new Intent(mContext, DisputeRegistrationActivity.class);
            intent.putExtra("DisputeRegistrationData", sendData);

            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_REGISTRATION_ACTIVITY);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.common_transaction_statement_step_error), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Each dialog is shown in the child fragment manager with this fragment as listener, so its
     * buttons return through the matching onClickButton overload below.
     */
    private void showInformationDialog(int type, String title, String message) {
        InformationDialog.newInstance(new InformationDialogItem(type, title, message), this)
                .show(getChildFragmentManager(), "InformationDialog");
    }

    /**
     * The picked image uri travels in the dialog item and comes back in
     * onClickButton(SendImageDialog...) as getDialogContents().
     */
    private void showSelectImageDialog(int type, String title, Uri imageUri) {
        SendImageDialog.newInstance(new SendImageDialogItem<>(type, title, imageUri), this)
                .show(getChildFragmentManager(), "SendImageDialog");
    }

    /**
     * Opened by requestGetAddCostInfo with a confirmed non-zero amount. Its pay choices return to
     * the two addCostPaymentDialog callbacks.
     */
    private void showaddCostPaymentDialog(int type, double price, String dialogData) {
        addCostPaymentDialog.newInstance(new addCostPaymentDialogItem<>(type, price, dialogData), this)
                .show(getChildFragmentManager(), "AddCostPaymentDialog");
    }

    /**
     * requestPaymentDialog passes the product id as the title and the room's transaction, which
     * may be null. The request data holds the four ids, and the dialog item's amount starts at
     * 0.0.
     */
    private void showPaymentDialog(int type, String title, DataItemTypeTransactionData transactionData) {
        TransactionRequestIntentData sendData = new TransactionRequestIntentData(ApplicationCommonData.TRANSACTION_REQUEST_TYPE_VTR_VIEW, receiveVtrRoomData.getId(),
                receiveVtrRoomData.getProductId().getId(), receiveVtrRoomData.getSellerId().getId(),
                receiveVtrRoomData.getBuyerId().getId());
        ProductPaymentDialog.newInstance(new ProductPaymentDialogItem<>(type, 0.0, title, transactionData), sendData, this)
                .show(getChildFragmentManager(), "AddCostPaymentDialog");
    }

    /**
     * Opened by showTranscationEditView, with either the room's transaction or a draft built from
     * the product. The edited JSON returns through onReturnData.
     */
    private void showProductEditViewDialog(DataItemTypeTransactionData dataItemTypeTransactionData, TransactionRequestIntentData data) {
        TransactionEditViewDialog.newInstance(dataItemTypeTransactionData, data, this).show(getChildFragmentManager(), "ProductEditDialog");
    }
    private void showWalletViewDialog() {
        MyWalletViewDialog.newInstance().show(getChildFragmentManager(), "AddCostPaymentDialog");
    }
    /**
     * onError and onTransactionError pass the server's title, message and status here, along with
     * the dialog type that onClickButton(AlertDialog...) switches on.
     */
    private void showAlertDialog(int dialogType, String title, String message, int buttonYesNo) {
        AlertDialog.newInstance(new AlertDialogItem(dialogType, title, message, buttonYesNo), this).show(getChildFragmentManager(), "AlertDialog");
    }

    /**
     * Pull-to-refresh stops the spinner at once and loads with the 10021 cursor, prepending the
     * result. The room detail, panels and banner are not refreshed.
     */
    @Override
    public void onRefresh() {
        swipeLayout.setRefreshing(false);
        MMUtil.e_log("onRefresh");
        loadData(10021);
    }
    /**
     * The common reload path for broadcasts, alerts, retries and child results. A signed-out user
     * goes to sign-in, anyone else gets initLoadData, which after the first time appends only
     * newer messages.
     */
    private void onInitRefresh() {
        if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            initLoadData();
        }
    }
    /**
     * Turns every pending add-cost row (50041) into a plain 50031 OTHERS message, changing each
     * message object in place before its row is replaced. Nothing else is reloaded.
     */
    private void onCancelAddCostRefresh() {
        try {
            for(int findpaymentposition = 0; findpaymentposition < fragment_vtr_view_container.getAdapter().getItemCount(); findpaymentposition++) {
                if (((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).getItem(findpaymentposition).getClass() == DataSocketIoTypeReceiveMessage.class) {
                    DataSocketIoTypeReceiveMessage checkItemType = ((DataSocketIoTypeReceiveMessage) ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).getItem(findpaymentposition));
                    if (checkItemType.getType() == 50041) {
                        checkItemType.setType(50031);
                        ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).replaceItemAt(findpaymentposition, RecyclerViewAdapterItem.create(checkItemType, ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_OTHERS_TYPE));
                    }
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }
    /**
     * The 50044 broadcast ends the wait for a transaction, so only the progress overlay is hidden.
     */
    private void onTranscationDone() {
        ((MainApplication) mContext).progressOFF(getActivity());
    }
    /**
     * Clicks within MIN_CLICK_INTERVAL of the last recorded click on MainApplication are dropped.
     * Views are then identified only by their String tag from the layout.
     */
    @Override
    public void onClick(View v) {
        if(SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL)
            return; // - 마우스 중복 클릭 방지 시간 설정
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Sending needs a signed-in user. An empty id opens the sign-in selector instead of
        // attempting the emit.
        if (v.getTag().equals("MESSAGE_SEND_BUTTON")) {
            if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            } else {
                doMessageSend();
            }
        } else if (v.getTag().equals("MESSAGE_INPUT_BUTTON") || v.getTag().equals("MESSAGE_INPUT_EDITTEXT")) {
            // Moves focus from the container to the text field and asks for the keyboard, so a tap
            // anywhere on the input bar starts typing.
            fragment_vtr_view_message_input_container.clearFocus();
            fragment_vtr_view_message_input_container.setFocusable(false);
            fragment_vtr_view_message_input_edittext.setFocusable(true);
            fragment_vtr_view_message_input_edittext.setFocusableInTouchMode(true);
            fragment_vtr_view_message_input_edittext.requestFocus();
            ((InputMethodManager)(mContext.getSystemService(Context.INPUT_METHOD_SERVICE))).showSoftInput(fragment_vtr_view_message_input_edittext, 0);

        } else if (v.getTag().equals("SELECT_IMAGE_BUTTON")) {
            doSelectImage();
        } else if (v.getTag().equals("VTR_CLOSE_BUTTON")) {
            showInformationDialog(ApplicationCommonData.DIALOG_TYPE_VTR_CLOSE_ROOM, mContext.getString(R.string.dialog_message_vtr_close_room_title), mContext.getString(R.string.dialog_message_vtr_close_room_contents));
        } else if (v.getTag().equals("REQUEST_TRANSACTION_BUTTON")) {//거래요청, 거래수정
            // For market type 1, the button opens the edit dialog unless a transaction exists past
            // START-TRANSACTION, in which case it opens the request screen. Other markets always
            // open the request screen.
            if(receiveVtrRoomData.getProductId().getMarketType() == 1) {
                TransactionCodeData transactionCodeData = ((MainApplication) mContext).getAppCodeData().getTransaction();
                if(receiveVtrRoomData.getTransactionId() != null
                        && receiveVtrRoomData.getTransactionId().getStep() != transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "START-TRANSACTION")) {
                    goTransactionRequestActivity();
                } else {
                    showTranscationEditView();
                }
            } else {
                goTransactionRequestActivity();
            }
        } else if (v.getTag().equals("BUY_NOW_BUTTON")) {
            // no action
        } else if (v.getTag().equals("EXPAND_PRODUCT_INFO")) {
            openExpandProductInfo();
        } else if (v.getTag().equals("EXPAND_VTR_INFO")) {
            openExpandVtrInfo();
        } else if (v.getTag().equals("TRANSACTION_CANCEL_BUTTON")) {
            showInformationDialog(ApplicationCommonData.DIALOG_TYPE_TRANSACTION_STEP_CANCEL, mContext.getString(R.string.dialog_message_transaction_cancel_title), mContext.getString(R.string.dialog_message_transaction_cancel_contents));
        } else if (v.getTag().equals("TRANSACTION_EDIT_BUTTON")) {
            if(receiveVtrRoomData.getProductId().getMarketType() == 1) {
                showTranscationEditView();
            }
        } else if (v.getTag().equals("TRANSACTION_REFUND_BUTTON")) {
            showInformationDialog(ApplicationCommonData.DIALOG_TYPE_TRANSACTION_STEP_REFUND, mContext.getString(R.string.dialog_message_transaction_refund_title), mContext.getString(R.string.dialog_message_transaction_refund_contents));
        } else if (v.getTag().equals("TRANSACTION_CONFIRM_DEPOSIT_BUTTON")) {
            showInformationDialog(ApplicationCommonData.DIALOG_TYPE_TRANSACTION_STEP_CONFIRM, mContext.getString(R.string.dialog_message_transaction_confirm_title), mContext.getString(R.string.dialog_message_transaction_confirm_contents));
        } else if (v.getTag().equals("TRANSACTION_START_DELIVERY_BUTTON")) {
            showInformationDialog(ApplicationCommonData.DIALOG_TYPE_TRANSACTION_STEP_DELIVERY, mContext.getString(R.string.dialog_message_transaction_delivery_title), mContext.getString(R.string.dialog_message_transaction_delivery_contents));
        } else if (v.getTag().equals("TRANSACTION_DISPUTE_BUTTON")) {
            showInformationDialog(ApplicationCommonData.DIALOG_TYPE_TRANSACTION_STEP_DISPUTE, mContext.getString(R.string.dialog_message_transaction_dispute_title), mContext.getString(R.string.dialog_message_transaction_dispute_contents));
        } else if (v.getTag().equals("TRANSACTION_COMPLETE_TRANSACTION_BUTTON")) {
            showInformationDialog(ApplicationCommonData.DIALOG_TYPE_TRANSACTION_STEP_COMPLETE, mContext.getString(R.string.dialog_message_transaction_complete_title), mContext.getString(R.string.dialog_message_transaction_complete_contents));
        } else if (v.getTag().equals("TRANSACTION_CONTINUE_BUTTON")) {
            showInformationDialog(ApplicationCommonData.DIALOG_TYPE_TRANSACTION_STEP_CONTINUE, mContext.getString(R.string.dialog_message_transaction_continue_title), mContext.getString(R.string.dialog_message_transaction_continue_contents));
        } else if (v.getTag().equals("INQUIRY_BUTTON")) {
            doDispute(null);
        } else if (v.getTag().equals("TRANSACTION_PURCHASE_BUTTON")) {
            // Market type 4 asks for the agreement first, type 1 opens the product payment dialog,
            // and all others go through the certification check to the purchase screen.
            if(receiveVtrRoomData.getProductId().getMarketType() == 4) {
                goLuxuryAgreeView();
            } else if(receiveVtrRoomData.getProductId().getMarketType() == 1) {
                requestPaymentDialog();
            } else {
                goTransactionPurchaseActivity();
            }
        }
    }
    /**
     * Always returns false, so the list still scrolls and receives every event. A short tap hides
     * the keyboard: a down at (100, 200) and an up at (104, 206) move 4 and 6 px, within the 10 px
     * threshold.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(v.getTag().equals("HIDE_KEYBOARD_AREA")) {
            // Only ACTION_DOWN and ACTION_UP matter. A cancelled gesture never reaches the tap
            // check.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mStartX = event.getX();
                    mStartY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    float mEndX = event.getX();
                    float mEndY = event.getY();
                    float differenceX = Math.abs(mStartX - mEndX);
                    float differenceY = Math.abs(mStartY - mEndY);

                    // A move beyond the threshold on either axis is a drag or scroll and leaves
                    // the keyboard alone.
                    if (((differenceX > CLICK_ACTION_THRESHOLD) || (differenceY > CLICK_ACTION_THRESHOLD ) )) {
                        // consumed.. not a click
                    } else {
                        // treat as a click
                        if(SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastTouchTime() < ApplicationCommonData.MIN_TOUCH_INTERVAL)
                            return false; // - 마우스 중복 클릭 방지 시간 설정
                        ((MainApplication) mContext).setLastTouchTime(SystemClock.elapsedRealtime());

                        hideSoftKeyboard();
                    }

                    break;
            }
        }
        return false;
    }
    /**
     * Uses the same click throttle as onClick. Retry and sign-in both go through onInitRefresh,
     * which sends a signed-out user to sign-in, and back closes the screen.
     */
    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View view, String errorButtonAction) {
        if(SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL)
            return; // - 마우스 중복 클릭 방지 시간 설정
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if(errorButtonAction.equals("ERROR_RETRY_BUTTON")) {
            onInitRefresh();
        } else if(errorButtonAction.equals("ERROR_BACK_BUTTON")) {
            if(vtrViewFragmentListener != null) {
                vtrViewFragmentListener.onGoBack(VtrViewFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_VTR_VIEW_ACTIVITY_RETURN);
            }
        } else if(errorButtonAction.equals("ERROR_SIGNIN_BUTTON")) {
            onInitRefresh();
        }
    }
    /**
     * Image rows open the viewer on state 1 with the JSON list from the message text. For message
     * rows, a link in the text takes priority over every state button; otherwise the state picks
     * the action, and several actions apply only to one market type. System rows only log.
     */
    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, Object item, int state) {
        // State 0 is ignored and only state 1 opens the viewer, starting at index 0.
        if(holder != null && holder instanceof VtrMessageImageRecyclerViewHolder) {
            if(item != null && item instanceof DataSocketIoTypeReceiveMessage) {
                switch (state) {
                    case 0 :
                        break;
                    case 1 :
                        //이미지 선택시 이미지영역 액티비티 띄우기
                        DataSocketIoTypeReceiveMessage data = (DataSocketIoTypeReceiveMessage) item;
                        // A blank text means there is nothing to parse, so no viewer opens and no
                        // toast appears.
                        if(data != null && data.getText() != null && !data.getText().trim().equals("")) {
                            Type listType = new TypeToken<List<ImageIntentData>>() {}.getType();
                            List<ImageIntentData> productIntentDataList;
                            try {
                                // A parse failure leaves the list null, and goImageViewerActivity
                                // then shows the image-not-found toast.
                                productIntentDataList = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().fromJson(data.getText(), listType);
                            } catch (JsonParseException e) {
                                productIntentDataList = null;
                            }
                            goImageViewerActivity(productIntentDataList, 0);
                        }
                        break;
                }
            }
        } else if(holder != null && holder instanceof VtrMessageRecyclerViewHolder) {
            MMUtil.e_log("VtrMessageRecyclerViewHolder");
            if(item != null && item instanceof DataSocketIoTypeReceiveMessage) {

                DataSocketIoTypeReceiveMessage data = (DataSocketIoTypeReceiveMessage) item;
                if(data != null && data.getText() != null && !data.getText().trim().equals("")) {
                    MMUtil.e_log("state :: " + state);
                    MMUtil.e_log("receiveVtrRoomData.getProductId().getMarketType() :: " + receiveVtrRoomData.getProductId().getMarketType());
                    if(data.getText().contains("http://") || data.getText().contains("https://")) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(extractLink(data.getText())));
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(browserIntent);
                    } else {
                        // 2 add-cost payment (market 5), 3 product payment (market 1), 4 wallet
                        // view (market 1), 5 edit (market 1), 6 product view, 7 pick a new image
                        // and 8 transaction statement. States 0 and 1 do nothing.
                        switch (state) {
                            case 0 :
                                break;
                            case 1 :
                                break;
                            case 2 : //배송비 추가결제
                                if(receiveVtrRoomData.getProductId().getMarketType() == 5) {
                                    MMUtil.e_log("배송비 추가결제 버튼 클릭");
                                    requestGetAddCostInfo();
                                }
                                break;
                            case 3 : //상품 결제
                                if(receiveVtrRoomData.getProductId().getMarketType() == 1) {
                                    MMUtil.e_log("상품 결제 버튼 클릭");
                                    requestPaymentDialog();
                                }
                                break;
                            case 4 : // 내 지갑보기(차감 내역사)
                                if(receiveVtrRoomData.getProductId().getMarketType() == 1) {
                                    MMUtil.e_log("내 지갑보기 버튼 클릭");
                                    showWalletViewDialog();
                                }
                                break;
                            case 5 : //거래상품 수정버튼
                                if(receiveVtrRoomData.getProductId().getMarketType() == 1) {
                                    MMUtil.e_log("거래상품 수정버튼 클릭");
                                    showTranscationEditView();
                                }
                                break;
                            case 6 : //거래상품 보기
                                goProductViewActivity(receiveVtrRoomData.getProductId().getId());
                                break;
                            case 7 : //새사진 선택
                                doSelectImage();
                                break;
                            case 8 : // 거래내역서보기
                                goTransactionStatementActivity(receiveVtrRoomData.getTransactionId().getId());
                                break;
                        }
                    }
                }
            }
        } else if(holder != null && holder instanceof VtrSystemRecyclerViewHolder) {
            MMUtil.e_log("VtrSystemRecyclerViewHolder");
        }
    }
    private String extractLink(String text) {
        int start = text.indexOf("http://");
        int httpsStart = text.indexOf("https://");
        if (start < 0 || (httpsStart >= 0 && httpsStart < start)) {
            start = httpsStart;
        }
        int end = start;
        // A link at the very end of the text runs to text.length().
        while (end < text.length() && !Character.isWhitespace(text.charAt(end))) {
            end++;
        }
        return text.substring(start, end);
    }

    /**
     * Requires room, product, seller and buyer ids, otherwise it shows the transaction error
     * toast. With no transaction yet, a draft DataItemTypeTransactionData is built from the
     * product's currency, quantity, price, delivery type, cost and location. Otherwise the
     * existing transaction is passed.
     */
    private void showTranscationEditView() {
        if(receiveVtrRoomData == null || receiveVtrRoomData.getId() == null || receiveVtrRoomData.getId().trim().equals("")  ||
                receiveVtrRoomData.getProductId() == null || receiveVtrRoomData.getProductId().getId() == null || receiveVtrRoomData.getProductId().getId().trim().equals("") ||
                receiveVtrRoomData.getSellerId() == null || receiveVtrRoomData.getSellerId().getId() == null || receiveVtrRoomData.getSellerId().getId().trim().equals("") ||
                receiveVtrRoomData.getBuyerId() == null || receiveVtrRoomData.getBuyerId().getId() == null || receiveVtrRoomData.getBuyerId().getId().trim().equals("")) {

            Toast.makeText(mContext, mContext.getString(R.string.common_error_chat_transaction_error_message), Toast.LENGTH_LONG).show();
            return;
        }

        TransactionRequestIntentData transactionRequestIntentData = new TransactionRequestIntentData(ApplicationCommonData.TRANSACTION_REQUEST_TYPE_VTR_VIEW, receiveVtrRoomData.getId(),
                receiveVtrRoomData.getProductId().getId(), receiveVtrRoomData.getSellerId().getId(), receiveVtrRoomData.getBuyerId().getId());
        // The draft lets the seller set terms before any transaction exists. The dialog result is
        // sent as step 71231 in onReturnData.
        if(receiveVtrRoomData.getTransactionId() == null) {
            showProductEditViewDialog(new DataItemTypeTransactionData(receiveVtrRoomData.getBuyerId().getId(), receiveVtrRoomData.getSellerId().getId()
                    , receiveVtrRoomData.getProductId().getCurrencyCode(), receiveVtrRoomData.getProductId().getQuantity(), receiveVtrRoomData.getProductId().getPrice()
                    , receiveVtrRoomData.getProductId().getDeliveryType(), receiveVtrRoomData.getProductId().getDeliveryCost(), receiveVtrRoomData.getProductId().getLocation()), transactionRequestIntentData);
        } else {
            showProductEditViewDialog(receiveVtrRoomData.getTransactionId(), transactionRequestIntentData);
        }
    }

    /**
     * Only button 1 acts. Close-room emits 'out room'. Every step dialog wraps the transaction id
     * in TxSocketIoTypeTransactionStep JSON and sends its step code, except dispute, which opens
     * the dispute screen with that JSON.
     */
    @Override
    public void onClickButton(InformationDialog informationDialog, InformationDialogItem informationDialogItem, int what) {
        informationDialog.CancelDialog();
        if (what == 1 && informationDialogItem != null) {
            if (informationDialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_VTR_CLOSE_ROOM) {
                doCloseMessageSend();
            } else {
                //거래단계요청 뿌려야 함.
                if(receiveVtrRoomData == null || receiveVtrRoomData.getTransactionId() == null || receiveVtrRoomData.getTransactionId().getId() == null  ||
                        receiveVtrRoomData.getTransactionId().getId().trim().equals("")) {

                    // Without a transaction id no step can be sent, so the toast is shown and the
                    // dialog choice is dropped.
                    Toast.makeText(mContext, mContext.getString(R.string.common_error_chat_transaction_error_message), Toast.LENGTH_LONG).show();
                    return;
                }
                // All steps sent from these dialogs share the same payload: only the transaction
                // id, serialized with the shared date pattern.
                TxSocketIoTypeTransactionStep transactionid = new TxSocketIoTypeTransactionStep(receiveVtrRoomData.getTransactionId().getId());
                String sendData = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().toJson(transactionid);
                if (informationDialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_TRANSACTION_STEP_CONFIRM) {
                    doTransactionStepSend(71131, sendData);
                } else if (informationDialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_TRANSACTION_STEP_DELIVERY) {
                    doTransactionStepSend(71141, sendData);
                } else if (informationDialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_TRANSACTION_STEP_CANCEL) {
                    doTransactionStepSend(71191, sendData);
                } else if (informationDialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_TRANSACTION_STEP_REFUND) {
                    doTransactionStepSend(71181, sendData);
                } else if (informationDialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_TRANSACTION_STEP_COMPLETE) {
                    doTransactionStepSend(71151, sendData);
                } else if (informationDialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_TRANSACTION_STEP_DISPUTE) {
                    doDispute(sendData);
                } else if (informationDialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_TRANSACTION_STEP_CONTINUE) {
                    doTransactionStepSend(71171, sendData);
                }
            }
        }
    }

    /**
     * On confirm, the picked uri is uploaded with the room id, which uploadMessageImageData passes
     * to DataModule as the type argument.
     */
    @Override
    public void onClickButton(SendImageDialog sendImageDialog, SendImageDialogItem sendImageDialogItem, int what) {
        sendImageDialog.CancelDialog();
        if (what == 1 && sendImageDialogItem != null && sendImageDialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_VTR_SEND_IMAGE) {
            if(receiveVtrRoomData == null || receiveVtrRoomData.getId() == null || receiveVtrRoomData.getId().trim().equals("")) {
                Toast.makeText(mContext, mContext.getString(R.string.common_upload_image_error), Toast.LENGTH_LONG).show();
                return;
            }
            // The room id is checked first because the upload is filed under it.
            uploadMessageImageData(sendImageDialogItem.getDialogContents(), receiveVtrRoomData.getId());
        }
    }

    /**
     * Button 0 on a base alert closes the screen only for status 410. Button 0 on a transaction
     * alert reloads the room, and any other button just dismisses.
     */
    @Override
    public void onClickButton(AlertDialog alertDialog, AlertDialogItem item, int which) {
        alertDialog.CancelDialog();
        if (which == 0) {
            if (item.getDialogType() == ApplicationCommonData.DIALOG_TYPE_VTR_ALERT_BASE) {
                if (item.getDialogStatus() == 410) {
                    if (vtrViewFragmentListener != null) {
                        vtrViewFragmentListener.onGoBack(VtrViewFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_VTR_VIEW_ACTIVITY_RETURN);
                    }
                }
            } else if (item.getDialogType() == ApplicationCommonData.DIALOG_TYPE_VTR_ALERT_TRANSACTION) {
                onInitRefresh();
            }
        }
    }

    /**
     * Results that need the socket send their step at once when it is live, or park it in
     * unsentTaskData for onJoinDone to replay. Only the latest parked step is kept. Most RETURN
     * results reload the room, while the dispute screen uses the lighter onRefresh.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MMUtil.e_log("requestCode :: " + requestCode);
        MMUtil.e_log("resultCode :: " + resultCode);
        // After sign-in only the default selector type reloads the room.
        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                SigninSelectorIntentData returnSigninSelectorIntentData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");
                if (returnSigninSelectorIntentData != null && returnSigninSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                    onInitRefresh();
                }
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_REQUEST_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_REQUEST_ACTIVITY_RETURN) {
                onInitRefresh();
            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_REQUEST_ACTIVITY_COMPLETE) {
                ReturnTransactionRequestIntentData returnTransactionRequestIntentData = (ReturnTransactionRequestIntentData) data.getSerializableExtra("ReturnTransactionRequestData");
                if (returnTransactionRequestIntentData != null) {
                    if (returnTransactionRequestIntentData.getTransactionRequestType() == ApplicationCommonData.TRANSACTION_REQUEST_TYPE_VTR_VIEW) {
                        // A completed request emits 'start transaction' with the JSON the request
                        // screen returned.
                        if ((mSocket != null) && (isConnected)) {
                            doTransactionStepSend(71111, returnTransactionRequestIntentData.getReturnData());
                        } else {
                            unsentTaskData = new UnsentTaskData(71111, returnTransactionRequestIntentData.getReturnData());
                        }
                    }
                }
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_PURCHASE_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_PURCHASE_ACTIVITY_RETURN) {
                onInitRefresh();
            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_PURCHASE_ACTIVITY_COMPLETE) {
                ReturnTransactionPurchaseIntentData returnTransactionPurchaseIntentData = (ReturnTransactionPurchaseIntentData) data.getSerializableExtra("ReturnTransactionPurchaseData");
                if (returnTransactionPurchaseIntentData != null) {
                    if (returnTransactionPurchaseIntentData.getTransactionPurchaseType() == ApplicationCommonData.TRANSACTION_PURCHASE_TYPE_VTR_VIEW) {
                        // Method 10001 sends the returned JSON as step 71121. Method 10011 wraps
                        // the returned value in TxSocketIoTypeTransactionStep and sends step
                        // 76121. Either is parked when the socket is down.
                        if (returnTransactionPurchaseIntentData.getPurchaseMethod() == 10001) {
                            if ((mSocket != null) && (isConnected)) {
                                doTransactionStepSend(71121, returnTransactionPurchaseIntentData.getReturnData());
                            } else {
                                unsentTaskData = new UnsentTaskData(71121, returnTransactionPurchaseIntentData.getReturnData());
                            }
                        } else if (returnTransactionPurchaseIntentData.getPurchaseMethod() == 10011) {
                            if ((mSocket != null) && (isConnected)) {
                                // The wrapping gives this payload the same shape as the dialog
                                // steps, an object holding just the transaction id.
                                TxSocketIoTypeTransactionStep txSocketIoTypeTransactionStep = new TxSocketIoTypeTransactionStep(returnTransactionPurchaseIntentData.getReturnData());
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
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY_RETURN) {
                onInitRefresh();
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_REGISTRATION_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_REGISTRATION_ACTIVITY_RETURN) {
                onRefresh();
            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_REGISTRATION_ACTIVITY_COMPLETE) {
                ReturnDisputeRegistrationIntentData returnDisputeRegistrationIntentData = (ReturnDisputeRegistrationIntentData) data.getSerializableExtra("ReturnDisputeRegistrationData");
                if (returnDisputeRegistrationIntentData != null) {
                    if (returnDisputeRegistrationIntentData.getDisputeRegistrationType() == ApplicationCommonData.DISPUTE_REGISTRATION_TYPE_VTR_VIEW) {
                        // A completed dispute with return data sends step 71161 and stops the
                        // trade. A completion without data only refreshes the list.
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
                        Toast.makeText(mContext, mContext.getString(R.string.common_error_chat_transaction_error_message), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.common_error_chat_transaction_error_message), Toast.LENGTH_LONG).show();
                }
            }
        } else if (requestCode == 6974) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_AUTH_WEB_VIEW_ACTIVITY_COMPLETE) {
                goTransactionPurchaseActivity();
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_LUXURY_AGREE_VIEW_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_LUXURY_AGREE_VIEW_ACTIVITY_COMPLETE) {
                goTransactionPurchaseActivity();
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.str_luxury_agree_content_03), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_ACTIVITY) {
            // A deposit result only logs. The wallet balance is not reloaded here.
            MMUtil.e_log("들어왔음");
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_ACTIVITY_RETURN) {
                MMUtil.e_log("들어왔음1");
            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_ACTIVITY_NONE) {
                MMUtil.e_log("들어왔음2");
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY) {
            // RETURN reloads only market type 5 rooms and NONE does nothing. COMPLETE with type
            // 1011 and a non-blank transaction id reports the add-cost amount as step 71261, and a
            // blank id means the payment was cancelled.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY_RETURN) {
                if (receiveVtrRoomData.getProductId().getMarketType() == 5) {
                    onInitRefresh();
                }
            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY_NONE) {
                receiveVtrRoomData.getProductId().getMarketType();
            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY_COMPLETE) {
                AddCostPaymentWebViewIntentData returnPaymentWebViewIntentData = (AddCostPaymentWebViewIntentData) data.getSerializableExtra("ReturnPaymentWebViewData");
                if (returnPaymentWebViewIntentData != null) {
                    MMUtil.e_log("returnPaymentWebViewIntentData.getPaymentWebViewType() :: " + returnPaymentWebViewIntentData.getPaymentWebViewType());
                    // 1011 is the type both payment web view launchers put into
                    // AddCostPaymentWebViewIntentData, so only those two flows are handled here.
                    if (returnPaymentWebViewIntentData.getPaymentWebViewType() == 1011) {
                        MMUtil.e_log("returnPaymentWebViewIntentData.getReturnTransactionId() :: " + returnPaymentWebViewIntentData.getReturnTransactionId());
                        if (returnPaymentWebViewIntentData.getReturnTransactionId() != null &&
                                !returnPaymentWebViewIntentData.getReturnTransactionId().trim().equals("")) {
                            // The payload carries this user's id, the room id from the intent and
                            // the amount the web view reports, not the amount the dialog asked
                            // for.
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
     * Merges one chat item into the list by view type. INPUT types append an optimistic row and
     * remember its index. MINE types replace the remembered row with the same code, or append when
     * there is none. Any other type appends. Received messages move receiveFirstItemDate.
     */
    private void addMessage(Object item, int viewType) {
        if (item != null && item instanceof DataSocketIoTypeReceiveMessage) {
            DataSocketIoTypeReceiveMessage itemData = ((DataSocketIoTypeReceiveMessage) item);
            boolean isReplaceEnd = false;
            // Sending always marks the list as at its end, so the user's own message is scrolled
            // into view even if they had scrolled up.
            if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_INPUT_TYPE) {  // 내가 보낸 메시지를 메인 RecyclerView에 추가한 후 List에도 적재
                int position = ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).addItem(RecyclerViewAdapterItem.create(itemData, viewType));
                // The stored index is whatever addItem returned, and replaceItemAt later writes to
                // that same index.
                sendMessageList.add(new RecyclerViewHolderListData(position, itemData));
                isRecyclerViewEnd = true;
            } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_MINE_TYPE) {    // 내가 보낸 메세지를 완료하거나 , 상대방이 보낸 메시지가 있을 경우

                // 보낸 메시지 목록에 같은 code 가 있으면 해당 Item 이 replace 됨, 없을 경우 addItem 으로 처리 됨.
                for (int i = 0; i < sendMessageList.size(); i++) {
                    RecyclerViewHolderListData<DataSocketIoTypeReceiveMessage> holderListData = sendMessageList.get(i);
                    if (holderListData != null && holderListData.getItem() != null) {
                        DataSocketIoTypeReceiveMessage sendTemp = holderListData.getItem();
                        // The stored code is trimmed but the echo's code is not, and an echo with
                        // a null code matches nothing and is appended.
                        if (sendTemp.getCode() != null && sendTemp.getCode().trim().equals(itemData.getCode())) {
                            ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).replaceItemAt(holderListData.getPosition(), RecyclerViewAdapterItem.create(itemData, viewType));
                            sendMessageList.remove(holderListData);
                            isReplaceEnd = true;
                            break;
                        }
                    }
                }
                // An own message with no pending entry, such as one sent from another device, is
                // appended like any other message.
                if (!isReplaceEnd) {
                    ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).addItem(RecyclerViewAdapterItem.create(itemData, viewType));
                }

                // Own echoes also move the newer-message cursor, so a reload after sending does
                // not fetch them again.
                receiveFirstItemDate = itemData.getDate();
            } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_IMAGE_INPUT_TYPE) {  // 내가 보낸 메시지를 메인 RecyclerView에 추가한 후 List에도 적재
                int position = ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).addItem(RecyclerViewAdapterItem.create(itemData, viewType));
                sendMessageList.add(new RecyclerViewHolderListData(position, itemData));
                isRecyclerViewEnd = true;
            } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_IMAGE_MINE_TYPE) {    // 내가 보낸 메세지를 완료하거나 , 상대방이 보낸 메시지가 있을 경우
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

            // Received messages scroll into view only when the user was already at the bottom.
            // Otherwise the scroll position is kept.
            if (isRecyclerViewEnd) {
                if (fragment_vtr_view_container != null) {
                    fragment_vtr_view_container.scrollToPosition(fragment_vtr_view_container.getAdapter().getItemCount() - 1);
                }
            }
        } else if (item != null && item instanceof DataSocketIoTypeSystemMessage) {

            DataSocketIoTypeSystemMessage systemMessageObject = (DataSocketIoTypeSystemMessage) item;
            int itemCode = 0;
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

                itemCode = ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_OTHERS_TYPE;
                if (systemMessageObject.getType() == 50031 && systemMessageObject.getText().contains("구매자가 결제했습니다.")) {
                    itemCode = ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_WALLET_VIEW_TYPE;
                    itemData.setType(50061);
                } else if (systemMessageObject.getType() == 50031 && systemMessageObject.getText().contains("물품을 배송하고 배송시작 버튼을 눌러 주세요.")) {
                    try {
                        TransactionCodeData transactionCodeData = ((MainApplication) mContext).getAppCodeData().getTransaction();
                        if (receiveVtrRoomData.getTransactionId().getStep() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "CONFIRM-DEPOSIT")) {
                            itemCode = ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_DELIVERY_INVOICE_TYPE;
                            itemData.setType(50081);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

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


                DataSocketIoTypeReceiveMessage adminConversationData = new DataSocketIoTypeReceiveMessage(itemData.getUserId(), itemData.getType(), systemMessageObject.getText(), "", null);
                ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).addItem(RecyclerViewAdapterItem.create(adminConversationData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_ADD_COST_TYPE));


            } else {
                ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).addItem(RecyclerViewAdapterItem.create(systemMessageObject, viewType));
            }
            isRecyclerViewEnd = true;
            if (isRecyclerViewEnd) {
                if (fragment_vtr_view_container != null) {
                    fragment_vtr_view_container.scrollToPosition(fragment_vtr_view_container.getAdapter().getItemCount() - 1);
                }
            }
        }
    }

    /**
     * Builds a socket only when none exists, registers the same eleven handlers the teardowns
     * remove, and starts connecting. True means connecting has begun, not that it succeeded.
     * Success is signalled later by onConnect.
     */
    private boolean connect() {
        if (mSocket == null) {
            try {
                IO.Options options = new IO.Options();
                // With forceNew false the socket.io client may reuse an existing manager for the
                // same host rather than opening a separate connection.
                options.forceNew = false;
                mSocket = IO.socket("https://chat.sample-host.example/vtr", options);

                //ON Routine!! emit으로 정의된 socket 메시지 대상 확인

                mSocket.on("connect", onConnect);                                    //소켓 연결성공
                mSocket.on("disconnect", onDisconnect);                              //소켓 연결 해제
                mSocket.on("connect_error", onConnectError);                         //소켓 연결 실패 시도중 에러 발생
                mSocket.on("connect_timeout", onConnectError);                       //소켓 연결 타임아웃
                mSocket.on("join done", onJoinDone);                                //채팅방 접속 성공
                mSocket.on("receive message", onReceiveMessage);                    //메시지 수신
                mSocket.on("broadcast", onBroadcast);                                //세부정보 전송
                mSocket.on("error", onError);                                        //소켓에러 발생
                mSocket.on("transaction error", onTransactionError);                //거래관련 에러 발생
                mSocket.on("out done", onOutDone);                                    //채팅방 퇴장(방 폭파)
                mSocket.on("send typemessage", onSendMessage);                         //메시지 송신완료

                // Handlers are registered before connect(), so no early connect or error event is
                // missed.
                mSocket.connect();                                                    //위에 정해진 소켓 메시지에 따라 접속 시도
                MMUtil.e_log("VtrViewFragment - connect() : 성공");
                // A malformed address returns false without touching isConnected, and initLoadData
                // tries again on its next run.
                return true;
            } catch (URISyntaxException e) {
                MMUtil.e_log("VtrViewFragment - connect() : 소켓에러");
                return false;
            }
        }
        return false;
    }

    /**
     * hostActivity must be set before any socket or picker callback runs, because those use it
     * without a null check. Attachment happens before onActivityCreated and long before connect().
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            hostActivity = (Activity) context;
        }
    }

    /**
     * Fills the product area. For market types 5 and 6 the price, quantity and option come from
     * the transaction, which must then be non-null. Labels come from the app code tables in the
     * current language and are wrapped in <b> for Html.fromHtml. An available product uses normal
     * colors, and any other state dims the title, price and image.
     */
    public void setExpandProductInfo(final DataItemTypeProductData product_info, Date product_date, final DataItemTypeTransactionData transaction_info) {

        List<DataItemTypeImageData> product_images = product_info.getImages();
        // Only the first image is shown, at 100 by 80 dp with center crop. A missing list or blank
        // path hides the image area and clears any earlier Glide load.
        if (product_images != null && product_images.size() > 0) {
            final DataItemTypeImageData min_image_info = product_images.get(0);
            if (min_image_info != null && !min_image_info.getPath().trim().equals("")) {
                fragment_vtr_view_product_info_expand_area_imageView_area.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(min_image_info.getPath())
                        .placeholder(R.drawable.icon_logo_1)
                        .override(DHUtil.convertDp(mContext, 100.0F), DHUtil.convertDp(mContext, 80.0F))
                        .centerCrop()
                        .into(fragment_vtr_view_product_info_expand_area_imageView);

                // The listener checks visibility again because it stays attached after a later
                // call hides the area. Tapping does nothing for market types other than 5 and 6.
                fragment_vtr_view_product_info_expand_area_imageView_area.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(fragment_vtr_view_product_info_expand_area_imageView_area.getVisibility() == View.VISIBLE) {
                            if(product_info.getMarketType() == 5) {
                                goGlobalProductViewActivity(product_info.getId());
                            }
                            else if(product_info.getMarketType() == 6) {
                                goWholesaleProductViewActivity(product_info.getId());
                            }
                        }
                    }
                });
            }
            else {
                Glide.with(mContext).clear(fragment_vtr_view_product_info_expand_area_imageView);
                fragment_vtr_view_product_info_expand_area_imageView_area.setVisibility(View.GONE);
            }
        }
        else {
            Glide.with(mContext).clear(fragment_vtr_view_product_info_expand_area_imageView);
            fragment_vtr_view_product_info_expand_area_imageView_area.setVisibility(View.GONE);
        }

        // Every chip text is a localized name looked up by code in ProductCodeData for the app's
        // current language.
        String language_Code = ((MainApplication)mContext).getCurrentLanguage();
        ProductCodeData product_code_data = ((MainApplication)mContext).getAppCodeData().getProduct();
        StringBuilder transaction_type_builder = new StringBuilder();
        transaction_type_builder.append("<b>");
        transaction_type_builder.append(product_code_data.getLocalName(ApplicationCommonData.PRODUCT_TRADE_TYPE, product_info.getTransactionType(), language_Code));
        transaction_type_builder.append("</b>");

        StringBuilder transaction_state_builder = new StringBuilder();
        transaction_state_builder.append("<b>");
        transaction_state_builder.append(product_code_data.getLocalName(ApplicationCommonData.PRODUCT_TRADE_STATE, product_info.getTransactionState(), language_Code));
        transaction_state_builder.append("</b>");

        StringBuilder delivery_type_builder = new StringBuilder();
        delivery_type_builder.append("<b>");
        delivery_type_builder.append(product_code_data.getLocalName(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, product_info.getDeliveryType(), language_Code));
        delivery_type_builder.append("</b>");

        StringBuilder title_builder = new StringBuilder();
        title_builder.append(product_info.getTitle());

        StringBuilder price_builder = new StringBuilder();
        StringBuilder quantity_builder = new StringBuilder();
        StringBuilder option_builder = new StringBuilder();
        // Types 5 and 6 show the transaction's price, quantity and option. Other types show only
        // the product's own price, with empty quantity and option lines that are hidden at the
        // end.
        if(product_info.getMarketType() == 5 || product_info.getMarketType() == 6) {
            price_builder.append(MMUtil.amountExpression(transaction_info.getPrice(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, product_code_data.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, product_info.getCurrencyCode(), language_Code), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_BOLD, true));
            quantity_builder.append(String.format(mContext.getString(R.string.fragment_product_order_product_info_quantity_title), transaction_info.getQuantity()));
            // An empty or null option value shows the dedicated empty-option text instead of a
            // blank formatted line.
            if(transaction_info.getOption_value() != null && transaction_info.getOption_value().length() != 0) {
                MMUtil.e_log("bbb");
                option_builder.append(String.format(mContext.getString(R.string.fragment_product_order_product_info_option_title), transaction_info.getOption_value()));
            }
            else {
                MMUtil.e_log("aaa");
                option_builder.append(mContext.getString(R.string.fragment_product_order_product_info_empty_option_title));
            }
        }
        else {
            price_builder.append(MMUtil.amountExpression(product_info.getPrice(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, product_code_data.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, product_info.getCurrencyCode(), language_Code), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_BOLD, true));
        }

        StringBuilder date_bullet_builder = new StringBuilder();
        date_bullet_builder.append("<b>");
        date_bullet_builder.append(product_code_data.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, product_info.getCategory(), language_Code));
        date_bullet_builder.append(" \u00b7\ufe0e ");
        date_bullet_builder.append(MMUtil.diffOfTodayToString(product_date, mContext.getString(R.string.common_date_format_yymmdd), mContext.getString(R.string.common_date_format_hhmm), mContext.getString(R.string.common_date_diff_day)));
        date_bullet_builder.append("</b>");

        // The trade type chip gets one of two backgrounds for SELL and BUY. Any other code keeps
        // its previous background.
        if(product_info.getTransactionType() == product_code_data.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) {
            fragment_vtr_view_product_info_expand_area_transaction_type_view.setBackgroundResource(R.drawable.rectangle_round_type_6);
        }
        else if(product_info.getTransactionType() == product_code_data.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {
            fragment_vtr_view_product_info_expand_area_transaction_type_view.setBackgroundResource(R.drawable.rectangle_round_type_7);
        }

        // The delivery chip appears only for FREE-SHIPPING. Every other delivery type hides it.
        if(product_info.getDeliveryType() == product_code_data.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "FREE-SHIPPING")) {
            fragment_vtr_view_product_info_expand_area_delivery_type_view.setBackgroundResource(R.drawable.rectangle_round_type_delivery_type_free_shipping);
            fragment_vtr_view_product_info_expand_area_delivery_type_view.setVisibility(View.VISIBLE);
        }
        else {
            fragment_vtr_view_product_info_expand_area_delivery_type_view.setVisibility(View.GONE);
        }

        // AVAILABLE shows the trade type chip and hides the state chip. The sold-out marker then
        // depends only on quantity being 0 or less.
        if(product_info.getTransactionState() == product_code_data.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE")) {
            fragment_vtr_view_product_info_expand_area_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            fragment_vtr_view_product_info_expand_area_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            fragment_vtr_view_product_info_expand_area_imageView.clearColorFilter();
            fragment_vtr_view_product_info_expand_area_transaction_state_view.setBackgroundResource(R.drawable.rectangle_round_type_transaction_state_available);

            fragment_vtr_view_product_info_expand_area_transaction_type_view.setVisibility(View.VISIBLE);
            fragment_vtr_view_product_info_expand_area_transaction_state_view.setVisibility(View.GONE);

            if(product_info.getQuantity() > 0) {
                fragment_vtr_view_product_info_expand_area_sold_out_view.setVisibility(View.GONE);
            }
            else {
                fragment_vtr_view_product_info_expand_area_sold_out_view.setVisibility(View.VISIBLE);
            }

            fragment_vtr_view_product_info_expand_area_unavailable_view.setVisibility(View.GONE);
        }
        else {
            // Any non-available state dims the text and image, swaps in the dim chip backgrounds,
            // shows the state chip and the unavailable marker, and hides the sold-out marker.
            fragment_vtr_view_product_info_expand_area_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            fragment_vtr_view_product_info_expand_area_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            fragment_vtr_view_product_info_expand_area_imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.base_dim_color_type1));

            fragment_vtr_view_product_info_expand_area_transaction_state_view.setBackgroundResource(R.drawable.rectangle_round_type_transaction_state_dim);
            fragment_vtr_view_product_info_expand_area_transaction_type_view.setBackgroundResource(R.drawable.rectangle_round_type_transaction_type_dim);
            fragment_vtr_view_product_info_expand_area_delivery_type_view.setBackgroundResource(R.drawable.rectangle_round_type_delivery_type_dim);

            fragment_vtr_view_product_info_expand_area_transaction_type_view.setVisibility(View.GONE);
            fragment_vtr_view_product_info_expand_area_transaction_state_view.setVisibility(View.VISIBLE);

            fragment_vtr_view_product_info_expand_area_sold_out_view.setVisibility(View.GONE);
            fragment_vtr_view_product_info_expand_area_unavailable_view.setVisibility(View.VISIBLE);
        }

        // Html.fromHtml with FROM_HTML_MODE_LEGACY exists only from API 24 (N). Older devices use
        // the single-argument form, which renders the same <b> markup.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            fragment_vtr_view_product_info_expand_area_transaction_type_textview.setText(Html.fromHtml(transaction_type_builder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_vtr_view_product_info_expand_area_transaction_state_textview.setText(Html.fromHtml(transaction_state_builder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_vtr_view_product_info_expand_area_delivery_type_textview.setText(Html.fromHtml(delivery_type_builder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_vtr_view_product_info_expand_area_titleview.setText(Html.fromHtml(title_builder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_vtr_view_product_info_expand_area_priceview.setText(Html.fromHtml(price_builder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_vtr_view_product_info_expand_area_quantityview.setText(Html.fromHtml(quantity_builder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_vtr_view_product_info_expand_area_optionview.setText(Html.fromHtml(option_builder.toString(), Html.FROM_HTML_MODE_LEGACY));
        }
        else {
            fragment_vtr_view_product_info_expand_area_transaction_type_textview.setText(Html.fromHtml(transaction_type_builder.toString()));
            fragment_vtr_view_product_info_expand_area_transaction_state_textview.setText(Html.fromHtml(transaction_state_builder.toString()));
            fragment_vtr_view_product_info_expand_area_delivery_type_textview.setText(Html.fromHtml(delivery_type_builder.toString()));
            fragment_vtr_view_product_info_expand_area_titleview.setText(Html.fromHtml(title_builder.toString()));
            fragment_vtr_view_product_info_expand_area_priceview.setText(Html.fromHtml(price_builder.toString()));
            fragment_vtr_view_product_info_expand_area_quantityview.setText(Html.fromHtml(quantity_builder.toString()));
            fragment_vtr_view_product_info_expand_area_optionview.setText(Html.fromHtml(option_builder.toString()));
        }

        // Quantity and option are only shown for global and wholesale market products
        if(product_info.getMarketType() != 5 && product_info.getMarketType() != 6) {
            fragment_vtr_view_product_info_expand_area_quantityview.setVisibility(View.GONE);
            fragment_vtr_view_product_info_expand_area_optionview.setVisibility(View.GONE);
        }
    }

    /**
     * Animates the height in pixels from the current height to targetHeight over duration ms by
     * rewriting the layout params each frame. Going from 0 to 300 px over 200 ms, the decelerate
     * curve 1 - (1 - t)^2 reaches 0.75, about 225 px, at 100 ms.
     */
    private void expand(final View view, int duration, int targetHeight) {
        int prevHeight  = view.getHeight();

        // The start is the measured height, so a toggle that fires mid-animation starts from
        // wherever the view is at that moment.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(prevHeight, targetHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // requestLayout after each change lets the views around it reflow on every frame,
                // not only at the end.
                int value = (int) animation.getAnimatedValue();
                view.getLayoutParams().height = value;
                view.requestLayout();
            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }
    /**
     * Works exactly like expand, and the target may be non-zero. openExpandVtrInfo collapses the
     * banner to 54 dp rather than hiding it.
     */
    private void collapse(final View view, int duration, int targetHeight) {
        int prevHeight  = view.getHeight();

        ValueAnimator valueAnimator = ValueAnimator.ofInt(prevHeight, targetHeight);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                view.getLayoutParams().height = value;
                view.requestLayout();
            }
        });

        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    /**
     * First hides every panel, disables every button and hides the hint, so nothing from an
     * earlier call stays on screen. Then it shows the panel for the user's role and step. With a
     * transaction, role and step come from the transaction. Without one, the etc area shows start,
     * sold-out, unavailable or error views from the product state and the room's seller and buyer
     * ids.
     */
    private void setTransactionInfo(DataItemTypeTransactionData transaction_data, String checkSellerId, String checkBuyerId, DataItemTypeProductData product_data) {
        String current_language = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData appProductCode = ((MainApplication) mContext).getAppCodeData().getProduct();
        TransactionCodeData appTransactionCode = ((MainApplication) mContext).getAppCodeData().getTransaction();

        //초기화//
        {
            // The buttons are made unclickable as well as hidden, so a button in a gone panel
            // cannot act.
            fragment_vtr_view_transaction_etc_area.setVisibility(View.GONE);
            fragment_vtr_view_transaction_etc_area_message_textview.setVisibility(View.GONE);
            fragment_vtr_view_transaction_etc_area_control.setVisibility(View.GONE);
            fragment_vtr_view_transaction_etc_area_common_close_room_view.setVisibility(View.GONE);
            fragment_vtr_view_transaction_etc_area_common_close_room_view_close_room_button.setClickable(false);
            fragment_vtr_view_transaction_etc_area_seller_start_view.setVisibility(View.GONE);
            fragment_vtr_view_transaction_etc_area_seller_start_view_request_transaction_button.setClickable(false);
            fragment_vtr_view_transaction_hint_txt.setVisibility(View.GONE);
            fragment_vtr_view_transaction_etc_area_buyer_start_view.setVisibility(View.GONE);
            fragment_vtr_view_transaction_etc_area_buyer_start_view_buy_now_button.setClickable(false);

            fragment_vtr_view_transaction_info_area.setVisibility(View.GONE);
            fragment_vtr_view_transaction_info_area_transaction_step_textview.setVisibility(View.GONE);

            fragment_vtr_view_transaction_info_area_seller_control.setVisibility(View.GONE);
            {
                fragment_vtr_view_transaction_info_area_seller_start_transaction_view.setVisibility(View.GONE);
                fragment_vtr_view_transaction_info_area_seller_start_transaction_view_cancel_button.setClickable(false);
                fragment_vtr_view_transaction_info_area_seller_complete_deposit_view.setVisibility(View.GONE);
                fragment_vtr_view_transaction_info_area_seller_complete_deposit_view_refund_button.setClickable(false);
                {
                    fragment_vtr_view_transaction_info_area_seller_complete_deposit_view_confirm_deposit_button.setClickable(false);
                    fragment_vtr_view_transaction_hint_txt.setVisibility(View.GONE);
                }
                fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view.setVisibility(View.GONE);
                fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view_refund_button.setClickable(false);
                {
                    fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view_start_delivery_button.setClickable(false);
                    fragment_vtr_view_transaction_hint_txt.setVisibility(View.GONE);
                }
                fragment_vtr_view_transaction_info_area_seller_start_delivery_view.setVisibility(View.GONE);
                fragment_vtr_view_transaction_info_area_seller_start_delivery_view_refund_button.setClickable(false);
                fragment_vtr_view_transaction_info_area_seller_dispute_view.setVisibility(View.GONE);
                fragment_vtr_view_transaction_info_area_seller_dispute_view_refund_button.setClickable(false);
                fragment_vtr_view_transaction_info_area_seller_dispute_view_inquiry_button.setClickable(false);
                fragment_vtr_view_transaction_info_area_seller_close_room_view.setVisibility(View.GONE);
                fragment_vtr_view_transaction_info_area_seller_close_room_button.setClickable(false);
                fragment_vtr_view_transaction_info_area_seller_start_view.setVisibility(View.GONE);
                fragment_vtr_view_transaction_info_area_seller_start_view_request_transaction_button.setClickable(false);
                fragment_vtr_view_transaction_hint_txt.setVisibility(View.GONE);
            }

            fragment_vtr_view_transaction_info_area_buyer_control.setVisibility(View.GONE);
            {
                fragment_vtr_view_transaction_info_area_buyer_start_transaction_view.setVisibility(View.GONE);
                fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_cancel_button.setClickable(false);
                fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_purchase_button.setClickable(false);
                {
                    fragment_vtr_view_transaction_hint_txt.setVisibility(View.GONE);
                }
                fragment_vtr_view_transaction_info_area_buyer_complete_deposit_view.setVisibility(View.GONE);
                fragment_vtr_view_transaction_info_area_buyer_complete_deposit_view_refund_button.setClickable(false);
                fragment_vtr_view_transaction_info_area_buyer_confirm_deposit_view.setVisibility(View.GONE);
                fragment_vtr_view_transaction_info_area_buyer_confirm_deposit_view_dispute_button.setClickable(false);
                fragment_vtr_view_transaction_info_area_buyer_start_delivery_view.setVisibility(View.GONE);
                fragment_vtr_view_transaction_info_area_buyer_start_delivery_view_dispute_button.setClickable(false);
                fragment_vtr_view_transaction_info_area_buyer_start_delivery_view_complete_transaction_button.setClickable(false);
                {
                    fragment_vtr_view_transaction_hint_txt.setVisibility(View.GONE);
                }
                fragment_vtr_view_transaction_info_area_buyer_dispute_view.setVisibility(View.GONE);
                fragment_vtr_view_transaction_info_area_buyer_dispute_view_continue_button.setClickable(false);
                fragment_vtr_view_transaction_info_area_buyer_dispute_view_inquiry_button.setClickable(false);
                fragment_vtr_view_transaction_info_area_buyer_close_room_view.setVisibility(View.GONE);
                fragment_vtr_view_transaction_info_area_buyer_close_room_button.setClickable(false);
            }
        }

        //세팅//
        if(transaction_data != null) {
            //verify item//
            {
                // The info area and step text appear for any transaction, even for a viewer who
                // matches neither role and therefore gets no control panel.
                fragment_vtr_view_transaction_info_area.setVisibility(View.VISIBLE);
                fragment_vtr_view_transaction_info_area_transaction_step_textview.setVisibility(View.VISIBLE);

                MMUtil.log("VtrViewFragment - setTransactionInfo() : " + transaction_data.getId());

                StringBuilder sb = new StringBuilder();
                sb.append("<b>");
                sb.append(appTransactionCode.getLocalName(ApplicationCommonData.TRANSACTION_TRADE_STEP, transaction_data.getStep(), current_language));
                sb.append("</b>");
            }

            // The seller role is matched against the transaction's seller id, not the room's. A
            // user who is seller in the room but not in the transaction falls through to the buyer
            // check.
            if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals(transaction_data.getSellerId())) {
                fragment_vtr_view_transaction_info_area_seller_control.setVisibility(View.VISIBLE);
                {
                    // Seller steps: START 1, COMPLETE-DEPOSIT 2, CONFIRM-DEPOSIT 3, START-DELIVERY
                    // 4, COMPLETE-TRANSACTION 5, and STOP-TRANSACTION and CANCEL 6, REFUND 7. Each
                    // step also sets its panel, buttons, text and banner code.
                    if(transaction_data.getStep() == appTransactionCode.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "START-TRANSACTION")) {
                        fragment_vtr_view_transaction_info_area_seller_start_transaction_view.setVisibility(View.VISIBLE);
                        fragment_vtr_view_transaction_info_area_seller_start_transaction_view_cancel_button.setClickable(true);

                        //vtr room step//
                        vtrStepViewUtil.VtrStepRun(1);
                        //transaction info//
                        fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("결제 준비중이에요");

                        setVtrInfo(20021);
                    }
                    else if(transaction_data.getStep() == appTransactionCode.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "COMPLETE-DEPOSIT")) {
                        fragment_vtr_view_transaction_info_area_seller_complete_deposit_view.setVisibility(View.VISIBLE);
                        fragment_vtr_view_transaction_info_area_seller_complete_deposit_view_refund_button.setClickable(true);
                        fragment_vtr_view_transaction_info_area_seller_complete_deposit_view_confirm_deposit_button.setClickable(true);
                        //common//
                        {
                            fragment_vtr_view_transaction_hint_txt.setVisibility(View.VISIBLE);
                        }

                        //vtr room step//
                        vtrStepViewUtil.VtrStepRun(2);
                        //transaction info//
                        fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("지갑을 확인하세요");

                        setVtrInfo(20031);
                    }
                    else if(transaction_data.getStep() == appTransactionCode.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "CONFIRM-DEPOSIT")) {
                        fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view.setVisibility(View.VISIBLE);
                        fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view_refund_button.setClickable(true);
                        fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view_start_delivery_button.setClickable(true);
                        //common//
                        {
                            fragment_vtr_view_transaction_hint_txt.setVisibility(View.VISIBLE);
                        }

                        //vtr room step//
                        vtrStepViewUtil.VtrStepRun(3);
                        //transaction info//
                        fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("배송을 진행하세요");

                        setVtrInfo(20041);
                    }
                    else if(transaction_data.getStep() == appTransactionCode.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "START-DELIVERY")) {
                        fragment_vtr_view_transaction_info_area_seller_start_delivery_view.setVisibility(View.VISIBLE);
                        fragment_vtr_view_transaction_info_area_seller_start_delivery_view_refund_button.setClickable(true);

                        //vtr room step//
                        vtrStepViewUtil.VtrStepRun(4);
                        //transaction info//
                        fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("배송 중이에요");

                        setVtrInfo(20051);
                    }
                    else if(transaction_data.getStep() == appTransactionCode.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "STOP-TRANSACTION")) {
                        fragment_vtr_view_transaction_info_area_seller_dispute_view.setVisibility(View.VISIBLE);
                        fragment_vtr_view_transaction_info_area_seller_dispute_view_refund_button.setClickable(true);
                        fragment_vtr_view_transaction_info_area_seller_dispute_view_inquiry_button.setClickable(true);

                        //vtr room step//
                        vtrStepViewUtil.VtrStepRun(6);
                        //transaction info//
                        fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("거래가 중지되었어요");

                        setVtrInfo(20081);
                    }
                    else if(transaction_data.getStep() == appTransactionCode.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "COMPLETE-TRANSACTION")) {
                        fragment_vtr_view_transaction_info_area_seller_close_room_view.setVisibility(View.VISIBLE);
                        fragment_vtr_view_transaction_info_area_seller_close_room_button.setClickable(true);

                        //vtr room step//
                        vtrStepViewUtil.VtrStepRun(5);
                        //transaction info//
                        fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("다음에 또 만나요");

                        setVtrInfo(20061);
                    }
                    else if(transaction_data.getStep() == appTransactionCode.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "REFUND")) {
                        // After a refund on a product that is still AVAILABLE with stock, market
                        // types 1, 4, 5 and 6 offer close-room, and type 4 shows no step text.
                        // Other types show the start panel so a new transaction can be requested.
                        if(product_data != null && product_data.getTransactionState() == appProductCode.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE") && product_data.getQuantity() > 0) {
                            if (product_data.getMarketType() == 4) {
                                fragment_vtr_view_transaction_info_area_seller_close_room_view.setVisibility(View.VISIBLE);
                                fragment_vtr_view_transaction_info_area_seller_close_room_button.setClickable(true);
                            } else if(product_data.getMarketType() == 1) {
                                fragment_vtr_view_transaction_info_area_seller_close_room_view.setVisibility(View.VISIBLE);
                                fragment_vtr_view_transaction_info_area_seller_close_room_button.setClickable(true);

                                fragment_vtr_view_transaction_info_area_seller_start_view.setVisibility(View.GONE);
                                fragment_vtr_view_transaction_info_area_seller_start_view_request_transaction_button.setClickable(false);
                                //common//
                                {
                                    fragment_vtr_view_transaction_hint_txt.setVisibility(View.VISIBLE);
                                }

                                //vtr room step//
                                vtrStepViewUtil.VtrStepRun(7);
                                //transaction info//
                                fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("환불되었어요");
                            } else if(product_data.getMarketType() == 5) {
                                fragment_vtr_view_transaction_info_area_seller_close_room_view.setVisibility(View.VISIBLE);
                                fragment_vtr_view_transaction_info_area_seller_close_room_button.setClickable(true);

                                //vtr room step//
                                vtrStepViewUtil.VtrStepRun(7);
                                //transaction info//
                                fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("환불되었어요");
                            } else if(product_data.getMarketType() == 6) {
                                fragment_vtr_view_transaction_info_area_seller_close_room_view.setVisibility(View.VISIBLE);
                                fragment_vtr_view_transaction_info_area_seller_close_room_button.setClickable(true);

                                //vtr room step//
                                vtrStepViewUtil.VtrStepRun(7);
                                //transaction info//
                                fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("환불되었어요");
                            } else {
                                // This is the only branch that shows seller_start_view, for the
                                // case described at the field.
                                fragment_vtr_view_transaction_info_area_seller_start_view.setVisibility(View.VISIBLE);
                                fragment_vtr_view_transaction_info_area_seller_start_view_request_transaction_button.setClickable(true);
                                //common//
                                {
                                    fragment_vtr_view_transaction_hint_txt.setVisibility(View.VISIBLE);
                                }

                                //vtr room step//
                                vtrStepViewUtil.VtrStepRun(7);
                                //transaction info//
                                fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("환불되었어요");
                            }
                        } else {
                            // A sold-out or unavailable product allows only closing the room. The
                            // step display and text stay as they were and only the banner changes.
                            fragment_vtr_view_transaction_info_area_seller_close_room_view.setVisibility(View.VISIBLE);
                            fragment_vtr_view_transaction_info_area_seller_close_room_button.setClickable(true);
                        }

                        setVtrInfo(20071);
                    }
                    else if(transaction_data.getStep() == appTransactionCode.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "CANCEL")) {
                        if(product_data != null && product_data.getTransactionState() == appProductCode.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE") && product_data.getQuantity() > 0) {
                            if (product_data.getMarketType() == 4) {
                                fragment_vtr_view_transaction_info_area_seller_close_room_view.setVisibility(View.VISIBLE);
                                fragment_vtr_view_transaction_info_area_seller_close_room_button.setClickable(true);
                            } else if(product_data.getMarketType() == 1) {
                                fragment_vtr_view_transaction_info_area_seller_close_room_view.setVisibility(View.VISIBLE);
                                fragment_vtr_view_transaction_info_area_seller_close_room_button.setClickable(true);

                                fragment_vtr_view_transaction_info_area_seller_start_view.setVisibility(View.GONE);
                                fragment_vtr_view_transaction_info_area_seller_start_view_request_transaction_button.setClickable(false);
                                //common//
                                {
                                    fragment_vtr_view_transaction_hint_txt.setVisibility(View.VISIBLE);
                                }

                                //vtr room step//
                                vtrStepViewUtil.VtrStepRun(6);
                                //transaction info//
                                fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("거래가 취소되었어요");
                            } else if(product_data.getMarketType() == 5) {
                                fragment_vtr_view_transaction_info_area_seller_close_room_view.setVisibility(View.VISIBLE);
                                fragment_vtr_view_transaction_info_area_seller_close_room_button.setClickable(true);

                                //vtr room step//
                                vtrStepViewUtil.VtrStepRun(6);
                                //transaction info//
                                fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("거래가 취소되었어요");
                            } else if(product_data.getMarketType() == 6) {
                                fragment_vtr_view_transaction_info_area_seller_close_room_view.setVisibility(View.VISIBLE);
                                fragment_vtr_view_transaction_info_area_seller_close_room_button.setClickable(true);

                                //vtr room step//
                                vtrStepViewUtil.VtrStepRun(6);
                                //transaction info//
                                fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("거래가 취소되었어요");
                            } else {
                                fragment_vtr_view_transaction_info_area_seller_start_view.setVisibility(View.VISIBLE);
                                fragment_vtr_view_transaction_info_area_seller_start_view_request_transaction_button.setClickable(true);
                                //common//
                                {
                                    fragment_vtr_view_transaction_hint_txt.setVisibility(View.VISIBLE);
                                }

                                //vtr room step//
                                vtrStepViewUtil.VtrStepRun(6);
                                //transaction info//
                                fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("거래가 취소되었어요");
                            }
                        } else {
                            fragment_vtr_view_transaction_info_area_seller_close_room_view.setVisibility(View.VISIBLE);
                            fragment_vtr_view_transaction_info_area_seller_close_room_button.setClickable(true);
                        }

                        setVtrInfo(20091);
                    }
                }
            }
            else if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals(transaction_data.getBuyerId())) {
                // Buyer control: the purchase label depends on market type. The buyer's steps use
                // the same step indexes as the seller's, and REFUND, CANCEL and
                // COMPLETE-TRANSACTION all offer close-room.
                fragment_vtr_view_transaction_info_area_buyer_control.setVisibility(View.VISIBLE);
                {
                    // product_data can be null here, so each check tests for null. A null product
                    // gets the default purchase label.
                    if(product_data != null && product_data.getMarketType() == 4) {
                        fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_purchase_button_txt.setText(mContext.getString(R.string.str_luxury_transaction_statement_start_button));
                    } else if(product_data != null && product_data.getMarketType() == 1) {
                        fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_purchase_button_txt.setText(mContext.getString(R.string.fragment_transaction_add_cost_button_title));
                    } else {
                        fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_purchase_button_txt.setText(mContext.getString(R.string.fragment_transaction_statement_purchase_button_title));
                    }

                    // Only START-TRANSACTION enables the buyer's cancel and purchase buttons.
                    // Every later step offers refund, dispute, completion or close-room instead.
                    if(transaction_data.getStep() == appTransactionCode.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "START-TRANSACTION")) {
                        fragment_vtr_view_transaction_info_area_buyer_start_transaction_view.setVisibility(View.VISIBLE);
                        fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_cancel_button.setClickable(true);
                        fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_purchase_button.setClickable(true);
                        //common//
                        {
                            fragment_vtr_view_transaction_hint_txt.setVisibility(View.VISIBLE);
                        }

                        //vtr room step//
                        vtrStepViewUtil.VtrStepRun(1);
                        //transaction info//
                        fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("결제를 진행하세요");

                        setVtrInfo(30021);
                    }
                    else if(transaction_data.getStep() == appTransactionCode.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "COMPLETE-DEPOSIT")) {
                        fragment_vtr_view_transaction_info_area_buyer_complete_deposit_view.setVisibility(View.VISIBLE);
                        fragment_vtr_view_transaction_info_area_buyer_complete_deposit_view_refund_button.setClickable(true);

                        //vtr room step//
                        vtrStepViewUtil.VtrStepRun(2);
                        //transaction info//
                        fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("입금 확인중이에요");

                        setVtrInfo(30031);
                    }
                    else if(transaction_data.getStep() == appTransactionCode.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "CONFIRM-DEPOSIT")) {
                        fragment_vtr_view_transaction_info_area_buyer_confirm_deposit_view.setVisibility(View.VISIBLE);
                        fragment_vtr_view_transaction_info_area_buyer_confirm_deposit_view_dispute_button.setClickable(true);

                        //vtr room step//
                        vtrStepViewUtil.VtrStepRun(3);
                        //transaction info//
                        fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("배송 준비중이에요");

                        setVtrInfo(30041);
                    }
                    else if(transaction_data.getStep() == appTransactionCode.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "START-DELIVERY")) {
                        fragment_vtr_view_transaction_info_area_buyer_start_delivery_view.setVisibility(View.VISIBLE);
                        fragment_vtr_view_transaction_info_area_buyer_start_delivery_view_dispute_button.setClickable(true);
                        fragment_vtr_view_transaction_info_area_buyer_start_delivery_view_complete_transaction_button.setClickable(true);
                        //common//
                        {
                            fragment_vtr_view_transaction_hint_txt.setVisibility(View.VISIBLE);
                        }

                        //vtr room step//
                        vtrStepViewUtil.VtrStepRun(4);
                        //transaction info//
                        fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("거래완료해 주세요");

                        setVtrInfo(30051);
                    }
                    else if(transaction_data.getStep() == appTransactionCode.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "STOP-TRANSACTION")) {
                        fragment_vtr_view_transaction_info_area_buyer_dispute_view.setVisibility(View.VISIBLE);
                        fragment_vtr_view_transaction_info_area_buyer_dispute_view_continue_button.setClickable(true);
                        fragment_vtr_view_transaction_info_area_buyer_dispute_view_inquiry_button.setClickable(true);

                        //vtr room step//
                        vtrStepViewUtil.VtrStepRun(6);
                        //transaction info//
                        fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("거래가 중지되었어요");

                        setVtrInfo(30081);
                    }
                    else if(transaction_data.getStep() == appTransactionCode.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "COMPLETE-TRANSACTION")) {
                        fragment_vtr_view_transaction_info_area_buyer_close_room_view.setVisibility(View.VISIBLE);
                        fragment_vtr_view_transaction_info_area_buyer_close_room_button.setClickable(true);

                        //vtr room step//
                        vtrStepViewUtil.VtrStepRun(5);
                        //transaction info//
                        fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("다음에 또 만나요");

                        setVtrInfo(30061);
                    }
                    else if(transaction_data.getStep() == appTransactionCode.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "REFUND")) {
                        fragment_vtr_view_transaction_info_area_buyer_close_room_view.setVisibility(View.VISIBLE);
                        fragment_vtr_view_transaction_info_area_buyer_close_room_button.setClickable(true);

                        //vtr room step//
                        vtrStepViewUtil.VtrStepRun(7);
                        //transaction info//
                        fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("환불되었어요");

                        setVtrInfo(30071);
                    }
                    else if(transaction_data.getStep() == appTransactionCode.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "CANCEL")) {
                        fragment_vtr_view_transaction_info_area_buyer_close_room_view.setVisibility(View.VISIBLE);
                        fragment_vtr_view_transaction_info_area_buyer_close_room_button.setClickable(true);

                        //vtr room step//
                        vtrStepViewUtil.VtrStepRun(6);
                        //transaction info//
                        fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("거래가 취소되었어요");

                        setVtrInfo(30091);
                    }
                }
            }

            if(transaction_data.getStep() == appTransactionCode.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "COMPLETE-TRANSACTION")
                    || transaction_data.getStep() == appTransactionCode.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "REFUND")
                    || transaction_data.getStep() == appTransactionCode.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "CANCEL")) {
                fragment_vtr_view_transaction_info_area_transaction_step_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            } else if(transaction_data.getStep() == appTransactionCode.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "STOP-TRANSACTION")) {
                fragment_vtr_view_transaction_info_area_transaction_step_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            } else {
                fragment_vtr_view_transaction_info_area_transaction_step_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            }
        } else { //no transaction data//
            MMUtil.log("VtrViewFragment - setTransactionInfo() : null");
            // With no transaction, the etc area and its message line are shown. The role checks
            // below use the room's seller and buyer ids passed in.
            fragment_vtr_view_transaction_etc_area.setVisibility(View.VISIBLE);
            fragment_vtr_view_transaction_etc_area_message_textview.setVisibility(View.VISIBLE);
            fragment_vtr_view_transaction_etc_area_control.setVisibility(View.VISIBLE);

            StringBuilder sb = new StringBuilder();
            String product_error_msg;
            if(product_data != null) {
                // An AVAILABLE product with stock starts a trade. The seller and buyer branches
                // each set step 0 or 1 and a start banner, and a user who matches neither gets the
                // area without a start panel.
                if(product_data.getTransactionState() == appProductCode.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE") && product_data.getQuantity() > 0) {
                    // The seller sees the request button, which for a market type 1 product
                    // without bargaining is replaced by the close-room view.
                    if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals(checkSellerId)) {
                        fragment_vtr_view_transaction_etc_area_seller_start_view.setVisibility(View.VISIBLE);
                        fragment_vtr_view_transaction_etc_area_seller_start_view_request_transaction_button.setClickable(true);
                        //common//
                        {
                            fragment_vtr_view_transaction_hint_txt.setVisibility(View.VISIBLE);
                        }

                        // receiveVtrRoomData was set to this room just before the call, so this
                        // check repeats the transaction_data null check and adds the market type 1
                        // condition.
                        if(receiveVtrRoomData.getTransactionId() == null && product_data.getMarketType() == 1) {
                            if(product_data.getBargain_yn().equals("Y")) {
                                fragment_vtr_view_transaction_etc_area_seller_start_view_request_transaction_txt.setText(mContext.getString(R.string.fragment_transaction_product_edit_button_title));
                            } else {
                                fragment_vtr_view_transaction_etc_area_seller_start_view_request_transaction_txt.setText(mContext.getString(R.string.fragment_vtr_view_transaction_etc_area_request_transaction_button_title));

                                fragment_vtr_view_transaction_etc_area_seller_start_view.setVisibility(View.GONE);
                                fragment_vtr_view_transaction_etc_area_seller_start_view_request_transaction_button.setClickable(false);

                                fragment_vtr_view_transaction_etc_area_common_close_room_view.setVisibility(View.VISIBLE);
                                fragment_vtr_view_transaction_etc_area_common_close_room_view_close_room_button.setClickable(true);
                            }
                        }
                        //vtr room step//
                        vtrStepViewUtil.VtrStepRun(0);
                        //transaction info//
                        fragment_vtr_view_transaction_etc_area_message_textview.setText("두리안 안전거래해요");

                        setVtrInfo(20011);
                    }
                    else if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals(checkBuyerId)) {
                        if(receiveVtrRoomData.getTransactionId() == null && product_data.getMarketType() == 1) {
                            if(product_data.getBargain_yn().equals("N")) {
                                fragment_vtr_view_transaction_etc_area_buyer_start_view.setVisibility(View.VISIBLE);
                                fragment_vtr_view_transaction_etc_area_buyer_start_view_buy_now_button.setClickable(true);

                                //vtr room step//
                                vtrStepViewUtil.VtrStepRun(1);
                                //transaction info//
                                fragment_vtr_view_transaction_etc_area_message_textview.setText("결제를 진행하세요");

                                setVtrInfo(30021);
                            } else {
                                fragment_vtr_view_transaction_etc_area_buyer_start_view.setVisibility(View.VISIBLE);
                                fragment_vtr_view_transaction_etc_area_buyer_start_view_buy_now_button.setClickable(true);

                                //vtr room step//
                                vtrStepViewUtil.VtrStepRun(0);
                                //transaction info//
                                fragment_vtr_view_transaction_etc_area_message_textview.setText("두리안 안전거래해요");

                                setVtrInfo(30011);
                            }
                        } else {
                            fragment_vtr_view_transaction_etc_area_buyer_start_view.setVisibility(View.VISIBLE);
                            fragment_vtr_view_transaction_etc_area_buyer_start_view_buy_now_button.setClickable(true);

                            //vtr room step//
                            vtrStepViewUtil.VtrStepRun(0);
                            //transaction info//
                            fragment_vtr_view_transaction_etc_area_message_textview.setText("두리안 안전거래해요");

                            setVtrInfo(30011);
                        }
                    }
                    fragment_vtr_view_transaction_etc_area_message_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
                } else if(product_data.getTransactionState() == appProductCode.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE") && product_data.getQuantity() <= 0) {
                    fragment_vtr_view_transaction_etc_area_common_close_room_view.setVisibility(View.VISIBLE);
                    fragment_vtr_view_transaction_etc_area_common_close_room_view_close_room_button.setClickable(true);

                    //vtr room step//
                    vtrStepViewUtil.VtrStepRun(6);
                    //transaction info//
                    product_error_msg = mContext.getString(R.string.fragment_vtr_view_transaction_etc_area_sold_out_product_message);
                    fragment_vtr_view_transaction_info_area_transaction_step_textview.setText(product_error_msg);

                    fragment_vtr_view_transaction_etc_area_message_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));

                    setVtrInfo(40011);
                } else {
                    // Any product state other than AVAILABLE offers only close-room, with step 0
                    // and banner 40021.
                    fragment_vtr_view_transaction_etc_area_common_close_room_view.setVisibility(View.VISIBLE);
                    fragment_vtr_view_transaction_etc_area_common_close_room_view_close_room_button.setClickable(true);
                    fragment_vtr_view_transaction_etc_area_message_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));

                    //vtr room step//
                    vtrStepViewUtil.VtrStepRun(0);
                    //transaction info//
                    product_error_msg = mContext.getString(R.string.fragment_vtr_view_transaction_etc_area_unavailable_product_message);
                    fragment_vtr_view_transaction_info_area_transaction_step_textview.setText(product_error_msg);

                    setVtrInfo(40021);
                }
            } else {
                // No product data at all gives the error banner 40111 and close-room. The message
                // goes to the step text view.
                product_error_msg = mContext.getString(R.string.fragment_vtr_view_transaction_etc_area_error_product_message);
                sb.append(product_error_msg);
                fragment_vtr_view_transaction_etc_area_common_close_room_view.setVisibility(View.VISIBLE);
                fragment_vtr_view_transaction_etc_area_common_close_room_view_close_room_button.setClickable(true);

                //vtr room step//
                vtrStepViewUtil.VtrStepRun(0);
                //transaction info//
                fragment_vtr_view_transaction_info_area_transaction_step_textview.setText(product_error_msg);

                setVtrInfo(40111);
            }
        }
    }

    // Builds the guidance texts for a transaction status (2xxxx: seller side, 3xxxx: buyer side, 4xxxx: trade unavailable)
    private void setVtrInfo(int status){
        List<String> items = new ArrayList<>();

        if(status == 20011){
            items.add("안녕하세요. 대화하면서 거래를 할 수 있습니다.");
            items.add("거래를 위한 [거래요청서]를 작성하면 거래를 시작할 수 있습니다.");
            items.add("[거래요청서]에 원하는 상품금액과 배송방법을 입력할 수 있습니다.");
        }else if(status == 20021) {
            items.add("구매자의 결제를 기다리고 있습니다.");
            items.add("구매 결제가 늦어질 경우 채팅을 통해 구매자에게 결제를 요청하세요.");
            items.add("만약 거래를 원하지 않는다면 [거래취소]를 눌러 거래를 취소할 수 있습니다.");
        }else if(status== 20031){
            items.add("결제가 되었습니다. 해당 상품금액은 에스크로에 안전하게 보관되어 있습니다.");
            items.add("[입금확인] 버튼을 누르고 상품을 준비(발송)하세요.");
            items.add("만약 거래를 원하지 않는다면 [거래취소]를 눌러 거래를 취소할 수 있습니다.");
            items.add("[거래취소]를 하면 에스크로에 입금된 금액은 구매자에게 환불됩니다.");
        }else if(status== 20041){
            items.add("해당 거래물품이 택배거래인 경우 택배회사에 발송을 위탁 후 [배송시작]버튼을 누릅니다.");
            items.add("해당 거래물품이 직거래인 경우 [배송시작] 버튼을 누르고 직접 거래를 하세요.");
        }else if(status== 20051){
            items.add("대화를 통해 택배송장을 공유합니다.");
            items.add("배송이 완료되면 구매자가 [거래완료]를 요청하세요.");
            items.add("[거래완료]가 되면 해당 상품의 금액에 판매자에게 입금됩니다.");
        }else if(status== 20061){
            items.add("거래가 완료되었습니다. 해당 상품의 금액이 판매자에게 입금되었습니다.");
            items.add("더 이상 대화를 원하시지 않는경우 [나가기] 버튼을 눌러 거래를 종료할 수 있습니다.");
        }else if(status== 20071){
            items.add("거래가 취소되었습니다. 해당 상품의 금액은 구매자에게 환불되었습니다.");
            items.add("더 이상 대화를 원하시지 않는경우 [나가기] 버튼을 눌러 거래를 종료할 수 있습니다.");
        }else if(status== 20081){
            items.add("거래가 중지되었습니다. 구매자와 대화를 통해 문제를 해결하세요.");
            items.add("구매자의 [거래계속]을 통해 거래를 계속 할 수 있습니다.");
        }else if(status == 20091){
            items.add("거래가 취소되었습니다.");
            items.add("더 이상 대화를 원하시지 않는경우 [나가기] 버튼을 눌러 거래를 종료할 수 있습니다.");

        }else if(status == 30011){
            items.add("안녕하세요. 대화하면서 거래를 할 수 있습니다.");
            items.add("판매자가 [거래요청서]를 작성하면 거래를 시작할 수 있습니다.");
            items.add("대화로 판매자와 흥정해보세요.");
            items.add("거래를 원하지 않는경우 [나가기] 버튼을 눌러 종료할 수 있습니다.");
        }else if(status == 30021){
            items.add("[구매하기]버튼을 눌러 판매자의 상품과 상품금액을 확인 할 수 있습니다.");
            items.add("판매자의 상품과 상품금액을 정확히 확인하고 거래방식을을 선택 후 결제를 하세요.");
            items.add("[거래취소]를 눌러 거래를 취소할 수 있습니다.");
            items.add("취소 후 판매자에게 다시 [거래요청서]를 요청할 수 있습니다.");
        }else if(status== 30031){
            items.add("결제가 완료되었습니다.");
            items.add("거래를 원하지 않는다면, [거래취소]를 눌러 거래를 취소할 수 있습니다.");
            items.add("[거래취소]를 하면 결제되었던 금액은 환불됩니다.");
        }else if(status== 30041){
            items.add("판매자가 결제를 확인하였습니다. 판매자의 상품을 기다리세요.");
            items.add("거래에 문제가 있다면 [거래중지]를 눌러 거래를 중지하고 대화로 판매자와 문제를 해결하세요.");
        }else if(status== 30051){
            items.add("상품을 배송하였습니다. 상품 수령 후 문제가 없다면 [거래완료]를 눌러 거래를 완료하세요.");
            items.add("거래에 문제가 있다면 [거래중지]를 클릭하여 거래를 중지하고 대화로 판매자와 문제를 해결하세요.");
        }else if(status== 30061) {
            items.add("거래가 완료되었습니다.");
            items.add("더 이상 대화를 원하시지 않는경우 [나가기] 버튼을 눌러 거래를 종료할 수 있습니다.");
        }else if(status== 30071){
            items.add("거래가 취소되었습니다. 해당 상품의 금액은 환불되었습니다.");
            items.add("더 이상 대화를 원하시지 않는경우 [나가기] 버튼을 눌러 거래를 종료할 수 있습니다.");
        }else if(status== 30081){
            items.add("거래가 중지되었습니다. 판매자와 대화를 통해 문제를 해결하세요.");
            items.add("문제가 해결되면, [거래계속]을 눌러 거래를 계속하세요.");
        }
        else if(status== 30091){
            items.add("거래가 취소되었습니다.");
            items.add("더 이상 대화를 원하시지 않는경우 [나가기] 버튼을 눌러 거래를 종료할 수 있습니다.");
        }
        else if(status == 40011){
            items.add("상품 품절로 거래를 할 수 없습니다.");
            items.add("더 이상 대화를 원하시지 않는경우 [나가기] 버튼을 눌러 종료할 수 있습니다.");
        }else if(status == 40021){
                items.add("거래를 할 수 없습니다.");
                items.add("더 이상 대화를 원하시지 않는경우 [나가기] 버튼을 눌러 종료할 수 있습니다.");
        }else if(status == 40111){
            items.add("상품에 문제가 있습니다. 다시 접속해주세요.");
            items.add("더 이상 대화를 원하시지 않는경우 [나가기] 버튼을 눌러 종료할 수 있습니다.");
        }


        // The old list is cleared in place before the new one replaces it.
        // setVtrInfoAnimationContents assigns vtrInfoItems again with the same list.
        if(vtrInfoItems != null){
            vtrInfoItems.clear();
        }

        this.vtrInfoItems = items;
        setVtrInfoAnimationContents(items);

    }
    /**
     * Lines pass through Html.fromHtml, so any markup in a line would be rendered rather than
     * shown as text.
     */
    private void setVtrInfoAnimationContentsTextView(String content) {
        StringBuilder sb = new StringBuilder();
        sb.append(content);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_vtr_view_vtr_info_area_animation_contents_textview.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_vtr_view_vtr_info_area_animation_contents_textview.setText(Html.fromHtml(sb.toString()));
        }

    }
    public void setVtrInfoAnimationContents(List<?> contents) {
        this.position = 0;
        this.vtrInfoItems = contents;
        stopAnimation();
        // Reads index 0 without a size check, so contents must hold at least one String.
        setVtrInfoAnimationContentsTextView((String) vtrInfoItems.get(position));

        startAnimation();
    }

    /**
     * The loop always enters at the hold animation. The fade-in that follows a blank pause is what
     * changes the text.
     */
    private void startAnimation() {
        fragment_vtr_view_vtr_info_area_animation_contents_view.startAnimation(textDisplayAnimationObject);
    }

    private void stopAnimation() {
        fragment_vtr_view_vtr_info_area_animation_contents_view.clearAnimation();
    }

    /**
     * Builds the four banner animations and links them through their end callbacks into a cycle of
     * 11.5 s per line. The cycle is a 10 s hold, a 0.5 s fade-out, a 0.5 s blank and a 0.5 s
     * fade-in with the next line. Must run once before the first setVtrInfo.
     */
    private void initializeAnimation(){
        // 페이드 인 애니메이션(문자열이 서서히 나타내는 용도)
        fadeInAnimationObject = new AlphaAnimation(0, 1);
        fadeInAnimationObject.setDuration(500); // 로딩시간 0.5초

        // 텍스트 디스플레이 애니메이션(문자열이 FadeIn 후 다음 FadeOut 이전까지 화면에 정지해 있는 용도)
        textDisplayAnimationObject = new AlphaAnimation(1, 1);
        textDisplayAnimationObject.setDuration(10000); // 화면에 디스플레이 되는 시간 10초

        // 다음 애니메이션 전까지 딜레이 시간(현재는 FadeOut이 끝나고 0.5초 후 다음 Fade In을 실행시키기 위한 용도)
        delayBetweenAnimations = new AlphaAnimation(0, 0);
        delayBetweenAnimations.setDuration(500); // 0.5초

        // 페이드 아웃 애니메이션(문자열이 서서히 사라지는 용도)
        fadeOutAnimationObject = new AlphaAnimation(1, 0);
        fadeOutAnimationObject.setDuration(500); // 로딩시간 0.5초

        // FadeIn 애니메이션 리스너
        fadeInAnimationObject.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                // Wraps to 0 past the last line. With two lines the index goes 0, 1, 0, 1. A list
                // swapped in by setVtrInfo is read here on the next step.
                position++;
                if (position >= vtrInfoItems.size()) { // 문자열 아이템이 끝이 도달 하면
                    position = 0; // 문자열 아이템의 처음 순번을 돌려준다
                }
                setVtrInfoAnimationContentsTextView((String) vtrInfoItems.get(position)); // 다시 문자열 아이템을 채우고 쭉 반복 한다

            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                fragment_vtr_view_vtr_info_area_animation_contents_view.startAnimation(textDisplayAnimationObject);
            }

        });
        // 텍스트 디스플레이 리스너
        textDisplayAnimationObject.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                // Selecting the text view 1.5 s into the hold lets a line too long for the view
                // start its marquee after it has settled.
                fragment_vtr_view_vtr_info_area_animation_contents_textview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fragment_vtr_view_vtr_info_area_animation_contents_textview.setSelected(true); // 글이 다 표시되면 마퀴효과를 실행 하기 위해 true를 걸어서 넘겨준다
                    }
                }, 1500);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                fragment_vtr_view_vtr_info_area_animation_contents_view.startAnimation(fadeOutAnimationObject);
            }

        });
        // FadeOut 애니메이션 리스너
        fadeOutAnimationObject.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                fragment_vtr_view_vtr_info_area_animation_contents_view.startAnimation(delayBetweenAnimations);
            }

        });
        // FadeIn-FadeOut 사이의 시간 애니메이션 리스너
        delayBetweenAnimations.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                // Selection is cleared during the blank pause, so the marquee stops before the
                // next line fades in.
                fragment_vtr_view_vtr_info_area_animation_contents_textview.setSelected(false); // 다음 문자열 표시 전 마퀴효과를 멈추기 위해 false를 걸어서 넘겨준다
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                fragment_vtr_view_vtr_info_area_animation_contents_view.startAnimation(fadeInAnimationObject);
            }

        });
    }

    /**
     * Checks the version-appropriate read permission, then opens the picker. The picked uri goes
     * to addRoomBackgroundImage, which checks its size and opens the send dialog. A denied
     * permission only shows a toast.
     */
    private void doSelectImage() {
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                // The picker needs the Activity, so it uses hostActivity rather than the
                // application context held in mContext.
                TedImagePicker.with(hostActivity)
                        .start(new OnSelectedListener() {
                            @Override
                            public void onSelected(Uri uri) {
                                //보내려는 uri 추출하기.
                                addRoomBackgroundImage(uri);
                            }
                        });
                MMUtil.e_log("허용됨!!!");
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                // The denial toast uses getActivity() as its context, the one place here that does
                // not use mContext.
                Toast.makeText(getActivity(), mContext.getString(R.string.common_permission_write_external_storage_error), Toast.LENGTH_LONG).show();
            }
        };
        checkPermission(permissionlistener);
    }

    /**
     * Resolves the picked uri to a file path. Only GIFs are size-checked, against the product
     * image capacity; other formats are resized later in uploadMessageImageData. A passing image
     * opens the send confirmation dialog.
     */
    private void addRoomBackgroundImage(Uri uri) {
        //이미지경로 가져오기.
        String imagePath = DHFileUtil.getFilePath(uri, mContext);
        // The extension is taken from the file path and lowercased, so 'GIF' and 'gif' are treated
        // the same.
        File file = new File(imagePath);
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(file.toString()).toLowerCase();
        boolean process = true;

        // file.length() is in bytes. A GIF of 6,000,000 bytes against a capacity of 5,000,000 is
        // refused with the exceed toast.
        if(fileExtension.equals("gif") && file.length() > ((MainApplication) mContext).getAppConfigData().getProductRegistrationImageMaxCapacity()){
            process = false;
        }

        if(process){
            showSelectImageDialog(ApplicationCommonData.DIALOG_TYPE_VTR_SEND_IMAGE, mContext.getString(R.string.dialog_message_vtr_send_image_title), uri);
        }else{
            Toast.makeText(mContext, mContext.getString(R.string.common_upload_image_exceed_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies the picked image into app storage and reads its EXIF orientation. JPEG or PNG images
     * at least twice the configured width are downsampled, rotated and re-encoded into the cache
     * directory; every other image is uploaded as the raw copy. After the upload, both temporary
     * files are deleted and the returned images are sent as a 10051 message.
     */
    private void uploadMessageImageData(Uri uri, String type) {
        ((MainApplication) mContext).progressON(getActivity());

        // The resize width comes from app config and is in pixels, the same unit as
        // BitmapFactory's outWidth.
        int resizeWidth = ((MainApplication) mContext).getAppConfigData().getProductRegistrationImageResizeWidth();
        Bitmap selectedImage = null;

        // 이미지 파일명 규칙: mm_userindex_fileType_randomstr_timestamp.확장자
        StringBuilder systemFileName = new StringBuilder();
        // The part name is mm_<uid>_vtr_image_<4 random chars>_<millis>.<ext>. The cleanup after
        // the upload finds cache files by the mm_<uid> prefix.
        ArrayList<MultipartBody.Part> files = new ArrayList<>();
        String imagePath = DHFileUtil.getFilePath(uri, mContext);
        File file = new File(imagePath);
        File forExif = null;

        // 비트맵으로 디코드 하는 동안 exif정보를 가질수 없으므로 기기 내부에 카피파일을 만들면서 exif정보를 읽어온다.
        systemFileName.append("mm_").append(((MainApplication) mContext).getUserInfoData().getUid()).append("_");
        systemFileName.append("vtr_image").append("_"); // 이미지 대분류
        systemFileName.append(DHUtil.getRandomString(4)).append("_"); // 4자리
        systemFileName.append(System.currentTimeMillis()); // 타임스탬프(ms)
        // The extension is not lowercased here, so the part name keeps the original case.
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(file.toString()); //확장자

        if (fileExtension != null && !fileExtension.trim().equals("")) {
            systemFileName.append(".");
            systemFileName.append(fileExtension);
        }

        // 기기 내부에 카피 파일을 만들면서 exif정보를 읽어온다.
        {
            InputStream in = null;
            try {
                in = mContext.getContentResolver().openInputStream(uri);
                // The copy is always named localImgFile.<ext> in the files directory, so each
                // upload overwrites the previous copy.
                forExif = new File(mContext.getApplicationContext().getFilesDir(), "localImgFile." + fileExtension);

                // A null stream leaves forExif as an empty path that was never written. The EXIF
                // read below then fails and falls back to uploading that path.
                if (in != null) {
                    OutputStream out = new FileOutputStream(forExif);
                    try {
                        byte[] buf = new byte[1024];
                        int len;
                        // Copies in 1 KB chunks until read returns 0 or -1.
                        while ((len = in.read(buf)) > 0)
                            out.write(buf, 0, len);
                    } finally {
                        out.close();
                    }
                }
            } catch(Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        String ops = null;

        try {
            // EXIF is read from the local copy because the decoded Bitmap keeps no EXIF data.
            ExifInterface ei = new ExifInterface(forExif.toString());
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            BitmapFactory.Options option = new BitmapFactory.Options();
            // The first decode only measures the image, so its size is known before any pixels are
            // allocated.
            option.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(forExif), null, option);

            final int height = option.outHeight;
            final int width = option.outWidth;
            int inSampleSize = 1;

            ops = option.outMimeType;

            if(ops != null) {
                // Only these three MIME types are resized. GIFs and others always go up as the raw
                // copy.
                if (ops.equals("image/jpg") || ops.equals("image/jpeg") || ops.equals("image/png")) {
                    // With resizeWidth 1080 and width 4000, halfWidth is 2000. 2000 / 1 >= 1080
                    // doubles the sample to 2, and 2000 / 2 = 1000 stops the loop, so a 2000 px
                    // wide image is decoded. A 2000 px original has a half of 1000 and stays at 1.
                    if (width > resizeWidth) {
                        final int halfWidth = width / 2;
                        while ((halfWidth / inSampleSize) >= resizeWidth) {
                            inSampleSize *= 2;
                        }
                    }

                    // Only a sample size above 1 decodes and rotates. Smaller images are uploaded
                    // as the raw copy with their EXIF tag untouched.
                    if (inSampleSize > 1) {
                        option = new BitmapFactory.Options();
                        option.inSampleSize = inSampleSize;
                        selectedImage = BitmapFactory.decodeStream(new FileInputStream(forExif), null, option);

                        //회전값이 있으면 사진을 돌려준다
                        Matrix m = new Matrix();

                        // Only 90, 180 and 270 degree tags are applied. Flip tags and undefined
                        // leave the bitmap as decoded.
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                m.postRotate(90);
                                selectedImage = Bitmap.createBitmap(selectedImage, 0, 0, selectedImage.getWidth(), selectedImage.getHeight(), m, true);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                m.postRotate(180);
                                selectedImage = Bitmap.createBitmap(selectedImage, 0, 0, selectedImage.getWidth(), selectedImage.getHeight(), m, true);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                m.postRotate(270);
                                selectedImage = Bitmap.createBitmap(selectedImage, 0, 0, selectedImage.getWidth(), selectedImage.getHeight(), m, true);
                                break;
                        }
                    }
                }
            }
        } catch (IOException e){
            // Any IO failure while reading EXIF or decoding falls back to the raw copy.
            selectedImage = null;
        }

        String pathName = null;

        // The resized file is written under the systemFileName into the cache directory, which
        // deleteCacheFile empties afterwards.
        if(selectedImage != null) {
            File dir  = mContext.getCacheDir();
            File resizeFile = new File(dir, systemFileName.toString());

            try {
                resizeFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(resizeFile);

                // PNG stays PNG and everything else is written as JPEG, both at quality 90.
                if(ops != null){
                    if(ops.equals("image/png")) {
                        selectedImage.compress(Bitmap.CompressFormat.PNG, 90, fos);
                    }else{
                        selectedImage.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                    }
                }else{
                    selectedImage.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                }

                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            pathName = resizeFile.getAbsolutePath();
        }

        // The upload uses the resized file when one was written, otherwise the raw copy. Both go
        // as form field 'img' under the generated name.
        if(pathName != null){
            RequestBody photo = RequestBody.create(MediaType.parse("multipart/form-data"), new File(pathName));
            files.add(MultipartBody.Part.createFormData("img", systemFileName.toString(), photo));
        }else{
            RequestBody photo = RequestBody.create(MediaType.parse("multipart/form-data"), forExif);
            files.add(MultipartBody.Part.createFormData("img", systemFileName.toString(), photo));
        }

        // The room id passed in as type is sent along with the files. A successful result list is
        // turned into a chat message by doMessageImageSend.
        DataModule.getInstance().imageCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_VTR_SEND_IMAGE_UPLOAD, type, files, new DataModule.DataModuleListener<List<DataItemTypeVtrImageData>>() {

            @Override
            public void onResult(int resultCode, List<DataItemTypeVtrImageData> resultData) {
                // Cleanup runs on success and on failure: cache files whose names contain mm_<uid>
                // and files containing localImgFile are deleted before the result is examined.
                String userId = ((MainApplication) mContext).getUserInfoData().getUid();
                deleteCacheFile("mm_" + userId);
                deleteFiles("localImgFile");
                ((MainApplication) mContext).progressOFF(getActivity());
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (resultData != null) {
                        doMessageImageSend(resultData);
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.common_upload_image_error), Toast.LENGTH_LONG).show();
                    }

                }
            }

            @Override
            public void onFailure(int resultCode, String message) {
                // Packet and sign-in failures also clear the stored user data. The next action
                // that needs an id then leads to sign-in.
                String userId = ((MainApplication) mContext).getUserInfoData().getUid();
                deleteCacheFile("mm_" + userId);
                deleteFiles("localImgFile");
                ((MainApplication) mContext).progressOFF(getActivity());
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();

                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();

                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();

                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast.makeText(mContext, mContext.getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, mContext.getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * API 33 and up asks for READ_MEDIA_IMAGES, API 29 to 32 for READ_EXTERNAL_STORAGE, and older
     * versions for WRITE_EXTERNAL_STORAGE. The denied message points to settings.
     */
    private void checkPermission(PermissionListener permissionlistener){
        String[] permissions;
        String warningMessage;
        if (Build.VERSION.SDK_INT >= 33) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
            warningMessage = mContext.getString(R.string.common_permission_write_external_storage_info);
        } else if (Build.VERSION.SDK_INT >= 29) {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            warningMessage = mContext.getString(R.string.common_permission_write_external_storage_info_v22);
        } else{
            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            warningMessage = mContext.getString(R.string.common_permission_write_external_storage_info_v22);
        }

        // TedPermission calls the listener's granted or denied callback once the user answers, or
        // at once if the permission is already held.
        TedPermission.create()
                .setPermissionListener(permissionlistener)
                .setDeniedMessage(warningMessage)
                .setGotoSettingButtonText("설정으로 이동")
                .setPermissions(permissions)
                .check();
    }

    //캐시 디렉토리.
    private void deleteCacheFile(String filterFileName) {
        // Matches by substring, so every cache file whose name contains the filter is deleted, not
        // only the file from this upload.
        File dir = new File(mContext.getCacheDir().toString());

        // File.delete results are ignored, so a file that cannot be removed stays without any
        // notice.
        for (File file : dir.listFiles()) {
            if (file.getName().contains(filterFileName)) {
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    //앱 내부디렉토리.
    private void deleteFiles(String filterFileName){
        // The same substring cleanup for the app's files directory, used for the localImgFile
        // copies.
        File dir = new File(mContext.getApplicationContext().getFilesDir().toString());

        for (File file : dir.listFiles()) {
            if (file.getName().contains(filterFileName)) {
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    //유저정보.
    private void loadUserData() {
        ((MainApplication) mContext).progressON(getActivity());
        // The request body is the empty JSON object '{}'. The user detail comes from the session
        // DataModule sends.
        StringBuilder param = new StringBuilder();
        param.append("{");
        param.append("}");

        // An uncertified account (NONE) starts identity verification through authRequestData,
        // whose web view result, request code 6974, re-runs this check. A certified account opens
        // the purchase screen only when the room has a non-blank transaction id.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, param.toString(), new DataModule.DataModuleListener<DataItemTypeUserDetailData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeUserDetailData resultData) {
                ((MainApplication) mContext).progressOFF(getActivity());
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (resultData != null) {
                        UserCodeData userCodeData = ((MainApplication) mContext).getAppCodeData().getUser();
                        // The progress overlay stays on while authRequestData runs, and its
                        // callbacks turn it off.
                        if (resultData.getCertificationAuth() == userCodeData.getCode(ApplicationCommonData.USER_CERTIFICATION_AUTH, "NONE")) {
                            Toast.makeText(mContext, "미인증 계정입니다.\n본인확인 후 이용 가능합니다.", Toast.LENGTH_LONG).show();
                            authRequestData();
                        }else{
                            //진행.
                            // 거래 정보가 있는 경우에만 구매 화면으로 이동한다.
                            if(receiveVtrRoomData != null && receiveVtrRoomData.getTransactionId() != null && (receiveVtrRoomData.getTransactionId().getId() != null && !receiveVtrRoomData.getTransactionId().getId().trim().equals(""))) {
                                TransactionPurchaseIntentData data = new TransactionPurchaseIntentData(ApplicationCommonData.TRANSACTION_PURCHASE_TYPE_VTR_VIEW, receiveVtrRoomData.getTransactionId().getId());
                                Intent intent = new Intent(mContext, TransactionPurchaseActivity.class);
                                intent.putExtra("TransactionPurchaseData", data);
                                startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_PURCHASE_ACTIVITY);
                            }else{
                                Toast.makeText(mContext, mContext.getString(R.string.common_error_chat_transaction_error_message), Toast.LENGTH_LONG).show();
                            }
                        }
                        MMUtil.log("MyUserInfoFragment - loadData() : " + resultData.getType());
                    }
                }
            }

            @Override
            public void onFailure(int resultCode, String message) {
                ((MainApplication) mContext).progressOFF(getActivity());

                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE || resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, mContext.getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                } else if (message != null && !message.trim().equals("")) {
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Sends an empty body. The result feeds doAuth, and a missing result or any failure shows the
     * auth error toast.
     */
    private void authRequestData(){
        StringBuilder param = new StringBuilder();

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUTH_REQUEST, param.toString(), new DataModule.DataModuleListener<DataItemTypeAuthInfoData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeAuthInfoData resultData) {
                ((MainApplication) mContext).progressOFF(getActivity());
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (resultData != null) {
                        doAuth(resultData);
                    }else{
                        Toast.makeText(mContext, mContext.getString(R.string.common_auth_error), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int resultCode, String message) {
                ((MainApplication) mContext).progressOFF(getActivity());
                Toast.makeText(mContext, mContext.getString(R.string.common_auth_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Hands the auth form data and id from the response to the web view launcher as its second and
     * third arguments.
     */
    private void doAuth(DataItemTypeAuthInfoData authInfo){
        goAuthWebViewActivity("https://auth.mobilians.co.kr/goCashMain.mcash", authInfo.getFormData(), authInfo.getId());
    }

    /**
     * A signed-out user is sent to sign-in. Otherwise the auth web view opens with type 1021 under
     * request code 6974, which onActivityResult checks.
     */
    private void goAuthWebViewActivity(String authUrl, String authTitle, String authParam) {
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            //비회원 상태
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            AuthWebViewIntentData data = new AuthWebViewIntentData(1021, authUrl, authTitle, authParam);

            Intent intent = new Intent(mContext, AuthWebViewActivity.class);
            intent.putExtra("AuthWebViewData", data);

            startActivityForResult(intent, 6974);
        }
    }

    /**
     * Rotates around the view's own center. fillAfter keeps the final angle after the 250 ms
     * animation, since the animation does not change the view's rotation property.
     */
    public void setArrowRotate(ImageView arrowView, float fromDegrees, float toDegrees) {
        RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(250);
        rotateAnimation.setFillAfter(true);
        arrowView.startAnimation(rotateAnimation);
    }


    /**
     * 9601 is the dialog type. The room's transaction may be null here, before any transaction is
     * registered.
     */
    private void requestPaymentDialog() {
        showPaymentDialog(9601, receiveVtrRoomData.getProductId().getId(), receiveVtrRoomData.getTransactionId());
    }


    /**
     * Asks for the pending add-cost by transaction id. Only a confirmed, non-zero amount opens the
     * payment dialog with that amount and the product id. An unconfirmed cost, a zero amount and
     * missing data each get their own toast.
     */
    private void requestGetAddCostInfo() {

        // A null transaction skips the request with a data error toast. The id is trimmed before
        // the blank check.
        if (receiveVtrRoomData.getTransactionId() != null && !receiveVtrRoomData.getTransactionId().getId().trim().equals("")) {
            DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_REQUEST_GET_ADDCOST_INFO, receiveVtrRoomData.getTransactionId().getId(),
                    new DataModule.DataModuleListener<DataItemTypeTransactionRequestAddCostInfoData>() {
                        @Override
                        public void onResult(int statusResult, DataItemTypeTransactionRequestAddCostInfoData data) {
                            if (statusResult == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                                if (data != null) {
                                    // getConfirm() false means the add-cost is not ready for
                                    // payment, which takes priority over the amount check.
                                    if (data.getConfirm()) {
                                        if (data.getAmount() == 0) {
                                            Toast.makeText(mContext, getString(R.string.common_transaction_add_cost_info_amount_error), Toast.LENGTH_LONG).show();
                                        } else {

                                            showaddCostPaymentDialog(ApplicationCommonData.DIALOG_TYPE_ADD_COST_PAYMENT, data.getAmount(), receiveVtrRoomData.getProductId().getId());
                                        }

                                    } else {

                                        Toast.makeText(mContext, getString(R.string.common_transaction_add_cost_info_confirm_error), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(mContext, getString(R.string.common_product_order_info_error), Toast.LENGTH_LONG).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusResult, String errMessafe) {
                            if (statusResult == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                                Toast.makeText(mContext, errMessafe, Toast.LENGTH_LONG).show();
                            } else if (statusResult == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                                Toast.makeText(mContext, errMessafe, Toast.LENGTH_LONG).show();
                            } else if (statusResult == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                                Toast.makeText(mContext, errMessafe, Toast.LENGTH_LONG).show();
                            } else if (statusResult == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                                Toast.makeText(mContext, errMessafe, Toast.LENGTH_LONG).show();
                            } else if (statusResult == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                                Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                            } else if (statusResult == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {

                                Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                            }

                        }
                    });
        } else {
            Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * For market type 1, opens a deposit dialog for the shortfall, the goods amount minus the
     * wallet balance. 50,000 owed with 32,000 in the wallet asks for 18,000.
     */
    @Override
    public void onClickWalletDepositButton(ProductPaymentDialog productPaymentDialog, ProductPaymentDialogItem sendData, DataItemTypeWalletData walletdata, double goodsAmount) {
        if (receiveVtrRoomData.getProductId().getMarketType() == 1) {
            WalletDepositDialog mWalletDepositDialog = WalletDepositDialog.newInstance(goodsAmount - walletdata.getAmount(), this);
            mWalletDepositDialog.show(getChildFragmentManager(), "wallet_deposit");

        }
    }

    /**
     * Any button on the edit dialog only closes it. Edits come back through onReturnData.
     */
    @Override
    public void onClickButton(TransactionEditViewDialog mDialog, int doAction) {
        mDialog.CancelDialog();
    }

    /**
     * The edit dialog's JSON is sent as step 71231 only while there is no transaction or it is
     * still at START-TRANSACTION, and parked when the socket is down. Edits at later steps are
     * dropped.
     */
    @Override
    public void onReturnData(TransactionEditViewDialog mDialog, String doAction) {
        mDialog.CancelDialog();
        TransactionCodeData transactionCode = ((MainApplication) mContext).getAppCodeData().getTransaction();

        if (receiveVtrRoomData.getTransactionId() == null || receiveVtrRoomData.getTransactionId().getStep() == transactionCode.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "START-TRANSACTION")) {
            if (mSocket != null && isConnected) {
                doTransactionStepSend(71231, doAction);
            } else {

                unsentTaskData = new UnsentTaskData(71231, doAction);
            }
        }

    }

    /**
     * Any button on the deposit dialog only closes it. What the dialog does before calling back is
     * left to the dialog itself.
     */
    @Override
    public void onClickButton(WalletDepositDialog mWalletDepositDialog, int doAction) {
        mWalletDepositDialog.CancelDialog();
    }


    /**
     * The product payment dialog returns the transaction JSON, empty when a transaction already
     * exists, and the payment JSON. doTransactionCompleteDeposit decides from them whether to
     * register first.
     */
    @Override
    public void onClickCompleteDepositButton(ProductPaymentDialog mProductPaymentDialog, ProductPaymentDialogItem productPaymentDialogItem, int paymentSelectMode, String transTx, String paymentTx) {
        //상품 결제 단계

        MMUtil.e_log("transTx :: " + transTx);
        MMUtil.e_log("paymentTx :: " + paymentTx);
        doTransactionCompleteDeposit(transTx, paymentTx);

    }

    /**
     * Topping up the wallet from the add-cost dialog leads to the account deposit screen, whose
     * result only logs.
     */
    @Override
    public void onClickWalletDepositButton(addCostPaymentDialog mAddCostPaymentDialog, addCostPaymentDialogItem addCostPaymentDialogItem, DataItemTypeWalletData walletData) {


        goWalletDepositActivity(walletData);
    }

    /**
     * Pays the add-cost for the room's transaction with the dialog's amount and the chosen mode of
     * 1000, 2000 or 3000.
     */
    @Override
    public void onClickCompleteDepositButton(addCostPaymentDialog mAddCostPaymentDialog, addCostPaymentDialogItem addCostPaymentDialogItem, int paymentSelectMode) {

        MMUtil.e_log("paymentSelectMode :: " + paymentSelectMode);
        doTransactionCompleteDeposit(receiveVtrRoomData.getTransactionId().getId(), addCostPaymentDialogItem.getDialogAmount(), paymentSelectMode);
    }


    /**
     * A signed-out user is sent to sign-in. Only a KRW wallet opens the deposit screen, with type
     * 1021 and the KRW code, and other currencies show the service toast.
     */
    private void goWalletDepositActivity(DataItemTypeWalletData walletData) {
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            //비회원 상태
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);

        } else {
            //회원 상태
            if (walletData != null) {
                WalletCodeData walletCode = ((MainApplication) mContext).getAppCodeData().getWallet();

                if (walletData.getCurrencyCode() == walletCode.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW")) {

                    AccountDepositIntentData data = new AccountDepositIntentData(1021, walletData.getCurrencyCode(), walletCode.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW"));

                    Intent intent = new Intent(mContext, AccountDepositActivity.class);
                    intent.putExtra("AccountDepositData", data);

                    startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_ACTIVITY);
                } else {

                    Toast.makeText(mContext, getString(R.string.common_error_deposit_service_title), Toast.LENGTH_LONG).show();
                }


            } else {
                Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
            }


        }
    }


    /**
     * A non-empty transTx means no transaction exists yet, so it is registered first and then
     * paid. An empty transTx with a non-empty paymentTx pays against the room's current
     * transaction. Both empty does nothing.
     */
    private void doTransactionCompleteDeposit(String transTx, String paymentTx) {

        //결제 진행시 최초 단계인지 확인하기
        if (transTx.length() != 0) {
            //start transaction
            MMUtil.e_log("거래명세서 등록부터 진행");
            transactionStartData(receiveVtrRoomData.getProductId().getId(), transTx, paymentTx);

        } else {
            if (paymentTx.length() != 0) {
                //결제만 진행
                MMUtil.e_log("결제 진행");
                transactionCompleteDepositData(receiveVtrRoomData.getTransactionId().getId(), paymentTx);
            }
        }
    }

    //거래를 등록한 뒤 결제를 진행한다.
    private void transactionStartData(String productId, String transTx, String paymentTx) {
        ((MainApplication) mContext).progressON(getActivity());

        // Registers the transaction for the product. On a success with a new id, it reloads the
        // room and immediately sends the deposit with that id, not with receiveVtrRoomData, which
        // the reload has not updated yet.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_START_TRANSACTION, productId, transTx,
                new DataModule.DataModuleListener<DataItemTypeBaseData>() {
                    @Override
                    public void onResult(int statusResult, DataItemTypeBaseData data) {

                        // A success without an id means payment cannot proceed, so it turns the
                        // overlay off and shows the payment error toast.
                        if (statusResult == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                            if (data != null && data.getId() != null && !data.getId().trim().equals("")) {
                                onInitRefresh();

                                try {
                                    // The deposit call runs while initLoadData is still in flight,
                                    // so the two requests can finish in either order.
                                    transactionCompleteDepositData(data.getId(), paymentTx);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                ((MainApplication) mContext).progressOFF(getActivity());
                                //결제 불가
                                Toast.makeText(mContext, getString(R.string.common_product_order_payment_error), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusResult, String errMessage) {
                        ((MainApplication) mContext).progressOFF(getActivity());
                        if (statusResult == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                            Toast.makeText(mContext, errMessage, Toast.LENGTH_LONG).show();
                        } else if (statusResult == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                            Toast.makeText(mContext, errMessage, Toast.LENGTH_LONG).show();
                        } else if (statusResult == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                            ((MainApplication) mContext).getUserInfoData().init();
                            Toast.makeText(mContext, errMessage, Toast.LENGTH_LONG).show();
                        } else if (statusResult == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                            ((MainApplication) mContext).getUserInfoData().init();
                            Toast.makeText(mContext, errMessage, Toast.LENGTH_LONG).show();
                        } else if (statusResult == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_COMMON) {
                            //메시지 없음
                        } else if (statusResult == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                            Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                        } else if (statusResult == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {

                            Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    //결제진행 하기 위한 결제연동 함수이다.
    private void transactionCompleteDepositData(String trasactionId, String amount) {

        // Sends the deposit for a transaction id with the payment JSON. On a success with an id,
        // it removes the payment and edit prompt rows and emits 'refresh' with type 50091 when the
        // socket is live. Nothing is parked when it is not.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_COMPLETE_DEPOSIT, trasactionId, amount,
                new DataModule.DataModuleListener<DataItemTypeBaseData>() {
                    @Override
                    public void onResult(int statusResult, DataItemTypeBaseData data) {

                        ((MainApplication) mContext).progressOFF(getActivity());

                        MMUtil.e_log("resultStatus :: " + statusResult);

                        // A success without data or id changes nothing on screen apart from hiding
                        // the overlay.
                        if (statusResult == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                            if (data != null && data.getId() != null) {
                                //결제 완료

                                try {
                                    // Prompt rows of type 50071 and 50051 are removed locally at
                                    // once, without waiting for a broadcast.
                                    for (int i = 0; i < fragment_vtr_view_container.getAdapter().getItemCount(); i++) {
                                        if (((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).getItem(i).getClass() == DataSocketIoTypeReceiveMessage.class) {
                                            DataSocketIoTypeReceiveMessage mSocketIoTypeReceiveMessage = (DataSocketIoTypeReceiveMessage) ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).getItem(i);


                                            if (mSocketIoTypeReceiveMessage.getType() == 50071 || mSocketIoTypeReceiveMessage.getType() == 50051) {
                                                //결제 버튼 메세지 찾기
                                                MMUtil.e_log("찾음");
                                                ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).removeItem(i);
                                            }
                                        }

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The refresh payload is a send-message object with type 50091 and
                                // empty text and code.
                                TxSocketIoTypeSendMessage mData = new TxSocketIoTypeSendMessage(50091, "", "");
                                GsonBuilder builder = new GsonBuilder();
                                builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                                Gson gson = builder.create();
                                String txJson = gson.toJson(mData);
                                MMUtil.e_log("txJson :: " + txJson);
                                if (mSocket != null && isConnected) {
                                    mSocket.emit("refresh", txJson);
                                }

                            }

                        }
                    }

                    @Override
                    public void onFailure(int statusResult, String errMessage) {

                        ((MainApplication) mContext).progressOFF(getActivity());

                        if (statusResult == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                            Toast.makeText(mContext, errMessage, Toast.LENGTH_LONG).show();
                        } else if (statusResult == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                            Toast.makeText(mContext, errMessage, Toast.LENGTH_LONG).show();
                        } else if (statusResult == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                            ((MainApplication) mContext).getUserInfoData().init();
                            Toast.makeText(mContext, errMessage, Toast.LENGTH_LONG).show();
                        } else if (statusResult == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                            ((MainApplication) mContext).getUserInfoData().init();
                            Toast.makeText(mContext, errMessage, Toast.LENGTH_LONG).show();
                        } else if (statusResult == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                            Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                        } else if (statusResult == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {

                            Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Builds the add-cost JSON from the amount, a method label, the mode and the room id, then
     * requests payment with the transaction id. The three modes differ only in the label and the
     * kind passed on. Other modes and a null id send nothing, and the null id shows a toast.
     */
    private void doTransactionCompleteDeposit(String transactionId, double amount, int paymentSelectMode) {
        if (transactionId != null) {
            //결제 방법에 따라 결제 단계
            if (paymentSelectMode == 1000) {
                //더리
                TxItemTypeTransactionAddCostCompleteDepositData data = new TxItemTypeTransactionAddCostCompleteDepositData(amount, "DURI", paymentSelectMode, receiveVtrRoomData.getId());
                GsonBuilder builder = new GsonBuilder();
                builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                Gson gson = builder.create();
                String txJson = gson.toJson(data);

                addCostCompleteDepositData(transactionId, txJson, amount, "WON");
            } else if (paymentSelectMode == 2000) {
                //신용카드
                TxItemTypeTransactionAddCostCompleteDepositData data = new TxItemTypeTransactionAddCostCompleteDepositData(amount, "CARD", paymentSelectMode, receiveVtrRoomData.getId());
                GsonBuilder builder = new GsonBuilder();
                builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                Gson gson = builder.create();
                String txJson = gson.toJson(data);

                addCostCompleteDepositData(transactionId, txJson, amount, "CARD");
            } else if (paymentSelectMode == 3000) {
                //토스
                TxItemTypeTransactionAddCostCompleteDepositData data = new TxItemTypeTransactionAddCostCompleteDepositData(amount, "TOSS", paymentSelectMode, receiveVtrRoomData.getId());
                GsonBuilder builder = new GsonBuilder();
                builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                Gson gson = builder.create();
                String txJson = gson.toJson(data);

                addCostCompleteDepositData(transactionId, txJson, amount, "TOSS");
            }
        } else {
            Toast.makeText(mContext, getString(R.string.common_product_order_payment_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called with the transaction id as walletId and the payment JSON as transId. Pay type 1000
     * settles at once. Types 2000 and 3000 open a payment web view whose COMPLETE result
     * onActivityResult reports as step 71261.
     */
    private void addCostCompleteDepositData(
            String walletId,
            String transId,
            double depositAmount,
            String amountKind){

        DataModule.getInstance().dataCommunication(mContext,
                ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_REQUEST_PAYMENT_ADDCOST,
                walletId,
                transId,
                new DataModule.DataModuleListener<DataItemTypeAddCostPaymentInfoData>(){
                    @Override
                    public void onResult(int resultCode, DataItemTypeAddCostPaymentInfoData resultData){

                        if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS){

                            MMUtil.e_log("resultData :: " + resultData);

                            if(resultData != null) {
                                if(resultData.getId() != null){

                                    MMUtil.e_log("resultData.getId() :: " + resultData.getId());
                                    MMUtil.e_log("resultData.getPayType() :: " + resultData.getPayType());

                                    // Type 1000 is paid from the wallet with no further screen.
                                    // Pending add-cost rows become plain messages, and 'complete
                                    // addcost' carries the user id, room id and amount.
                                    if(resultData.getPayType() == 1000){

                                        //결제 대기 중인 추가 비용 메시지를 결제 완료 메시지로 바꾼다.
                                        try {

                                            // The same 50041 to 50031 downgrade as
                                            // onCancelAddCostRefresh, so the paid row loses its
                                            // add-cost view type.
                                            for(int position = 0; position < fragment_vtr_view_container.getAdapter().getItemCount(); position++){

                                                if(((GenericFragmentRecyclerViewAdapter)fragment_vtr_view_container.getAdapter())
                                                        .getItem(position).getClass() == DataSocketIoTypeReceiveMessage.class){

                                                    DataSocketIoTypeReceiveMessage receiveMessage
                                                            = (DataSocketIoTypeReceiveMessage)((GenericFragmentRecyclerViewAdapter)fragment_vtr_view_container.getAdapter())
                                                            .getItem(position);

                                                    if(receiveMessage.getType() == 50041){

                                                        receiveMessage.setType(50031);
                                                        ((GenericFragmentRecyclerViewAdapter)fragment_vtr_view_container.getAdapter())
                                                                .replaceItemAt(position, RecyclerViewAdapterItem.create(receiveMessage, ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_OTHERS_TYPE));
                                                    }
                                                }
                                            }
                                        }
                                        catch(Exception e){

                                            e.printStackTrace();
                                        }

                                        TxSocketIoTypeAddCostComplete txSocketIoTypeAddCostComplete = new TxSocketIoTypeAddCostComplete(
                                                ((MainApplication)mContext).getUserInfoData().getUserId(),
                                                vtrViewIntentData.getVtrId(),
                                                depositAmount);
                                        String jsonObject = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create()
                                                .toJson(txSocketIoTypeAddCostComplete);
                                        // Emitted directly rather than through
                                        // doTransactionStepSend, so the market type 5 toast does
                                        // not appear on this path. When offline, it is parked as
                                        // 71261 for onJoinDone.
                                        if (mSocket != null && isConnected) {
                                            mSocket.emit("complete addcost", jsonObject);
                                        } else {
                                            unsentTaskData = new UnsentTaskData(71261, jsonObject);
                                        }
                                    }
                                    else if(resultData.getPayType() == 2000){

                                        // The card web view receives the response's trimmed pay
                                        // info as post data and the response id as the payment id.
                                        goPaymentWebViewActivity(
                                                "https://mobile.inicis.com/smart/payment/",
                                                resultData.getPayInfo().trim(),
                                                resultData.getId().trim(),
                                                depositAmount);
                                    }
                                    else if(resultData.getPayType() == 3000){

                                        // This web view receives the room's transaction id instead
                                        // of the response id as its payment id.
                                        goTossPaymentWebViewActivity(
                                                "https://shop-payments.example/payment_extra/toss-check-out_v2/",
                                                resultData.getPayInfo().trim(),
                                                receiveVtrRoomData.getTransactionId().getId(),
                                                depositAmount);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int resultCode, String resultMessage){

                        ((MainApplication)mContext).progressOFF(getActivity());

                        // Failures hide the overlay and show the server message or the network
                        // toast. Unlike the other payment calls, user data is not cleared on
                        // packet or sign-in failures.
                        if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE){

                            Toast.makeText(mContext,
                                    resultMessage,
                                    Toast.LENGTH_LONG).show();
                        }
                        else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK){

                            Toast.makeText(mContext,
                                    resultMessage,
                                    Toast.LENGTH_LONG).show();
                        }
                        else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET){

                            Toast.makeText(mContext,
                                    resultMessage,
                                    Toast.LENGTH_LONG).show();
                        }
                        else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN){

                            Toast.makeText(mContext,
                                    resultMessage,
                                    Toast.LENGTH_LONG).show();
                        }
                        else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE){

                            Toast.makeText(mContext,
                                    getString(R.string.common_error_netowrk_message),
                                    Toast.LENGTH_LONG).show();
                        }
                        else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR){

                            Toast.makeText(mContext,
                                    getString(R.string.common_error_netowrk_message),
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * <pre>
     * 웹뷰를 이용한 결제 모듈 페이지로 이동하기.
     * </pre>
     *
     * @param paymentUrl : 결제 모듈의 웹뷰 URL.
     * @param paymentPostData : 결제 모듈에 전달되는 Post data.
     * @param paymentId : 결제 모듈 설정 정보 ID.
     * @param amount : 결제 요청 금액.
     */
    private void goPaymentWebViewActivity(
            String paymentUrl,
            String paymentPostData,
            String paymentId,
            double amount){

        //로긴 체크하기.
        if(!((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")){

            MMUtil.e_log("paymentUrl :: " + paymentUrl);
            MMUtil.e_log("paymentPostData :: " + paymentPostData);
            MMUtil.e_log("paymentId :: " + paymentId);
            MMUtil.e_log("amount :: " + amount);

            // Type 1011 is what onActivityResult requires on the returned data before it reports
            // the add-cost over the socket.
            AddCostPaymentWebViewIntentData activityData
                    = new AddCostPaymentWebViewIntentData(
                    1011,
                    paymentUrl, paymentPostData, paymentId, amount);

            Intent sendIntent = new Intent(mContext, AddCostPaymentWebViewActivity.class);
            sendIntent.putExtra("PaymentWebViewData", activityData);
            startActivityForResult(sendIntent, ApplicationCommonData.INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY);
        }
        else{

            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        }
    }

    /**
     * <pre>
     * 웹뷰를 이용한 결제 모듈 페이지로 이동하기.
     * </pre>
     *
     * @param paymentUrl : 결제 모듈의 웹뷰 URL.
     * @param paymentPostData : 결제 모듈에 전달되는 Post data.
     * @param paymentId : 결제 모듈 설정 정보 ID.
     * @param amount : 결제 요청 금액.
     */
    private void goTossPaymentWebViewActivity(
            String paymentUrl,
            String paymentPostData,
            String paymentId,
            double amount){

        //로긴 체크하기.
        if(!((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")){

            MMUtil.e_log("paymentUrl :: " + paymentUrl);
            MMUtil.e_log("paymentPostData :: " + paymentPostData);
            MMUtil.e_log("paymentId :: " + paymentId);
            MMUtil.e_log("amount :: " + amount);

            // Uses the same type 1011 and request code as the card launcher, so both web views
            // return through one branch of onActivityResult.
            AddCostPaymentWebViewIntentData activityData
                    = new AddCostPaymentWebViewIntentData(
                    1011,
                    paymentUrl, paymentPostData, paymentId, amount);

            Intent sendIntent = new Intent(mContext, AddCostTossPaymentWebViewActivity.class);
            sendIntent.putExtra("PaymentWebViewData", activityData);
            startActivityForResult(sendIntent, ApplicationCommonData.INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY);
        }
        else{

            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        }
    }

    /**
     * A signed-out user is sent to sign-in. Otherwise the statement screen opens for the
     * transaction with the vtr-product-view type.
     */
    private void goTransactionStatementActivity(String transId){

        //로긴 체크하기.
        if(!((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")){

            TransactionStatementIntentData activityData
                    = new TransactionStatementIntentData(
                    ApplicationCommonData.TRANSACTION_STATEMENT_TYPE_VTR_PRODUCT_VIEW,
                    transId);

            Intent sendIntent = new Intent(mContext, TransactionStatementActivity.class);
            sendIntent.putExtra("TransactionStatementData", activityData);
            startActivityForResult(sendIntent, ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY);
        }
        else{

            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        }
    }

    /**
     * 10111 is the view type this fragment uses for all three product screens. Only the target
     * activity differs between them.
     */
    private void goProductViewActivity(String productId){

        ProductViewIntentData activityData
                = new ProductViewIntentData(
                10111,
                productId);

        Intent sendIntent = new Intent(mContext, ProductViewActivity.class);
        sendIntent.putExtra("ProductViewData", activityData);
        startActivityForResult(sendIntent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY);
    }

    /**
     * Reached from the product image in the expand area when the market type is 5.
     */
    private void goGlobalProductViewActivity(String productId){

        ProductViewIntentData activityData
                = new ProductViewIntentData(
                10111,
                productId);

        Intent sendIntent = new Intent(mContext, GlobalProductViewActivity.class);
        sendIntent.putExtra("ProductViewData", activityData);
        startActivityForResult(sendIntent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY);
    }

    /**
     * Reached from the product image in the expand area when the market type is 6.
     */
    private void goWholesaleProductViewActivity(String productId){

        ProductViewIntentData activityData
                = new ProductViewIntentData(
                10111,
                productId);

        Intent sendIntent = new Intent(mContext, WholesaleProductViewActivity.class);
        sendIntent.putExtra("ProductViewData", activityData);
        startActivityForResult(sendIntent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY);
    }

    @Override
    public void onFragmentEvent(int eventType){

    }

    @Override
    public void onGoBack(UserShopFragment fragment, int eventType) {

    }

    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, int position){

        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){

    }
}
