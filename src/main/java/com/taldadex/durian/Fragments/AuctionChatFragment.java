/*
 * Runs one auction chat room screen. It loads the room detail through DataModule, fills the
 * product and auction panels, pages stored conversation rows into a RecyclerView, and keeps a
 * socket.io connection for live messages, bids, member lists and room events. Control starts in
 * onFragmentSelected, which goes through onInitRefresh to auctionRoomLoadData;
 * receiveAuctionRoomData is assigned only in that success callback, so the conversation load, the
 * drawer menu and connect() all start from there. Outgoing text and images appear at once as
 * placeholder rows tagged with a random code, and addMessage swaps each placeholder for the
 * server's copy carrying the same code. After an auction closes, the host picks a bid, and
 * transactionLoadData, doTransactionStart and vtrLoadData run in turn until VtrViewActivity opens.
 */
package com.taldadex.durian.Fragments;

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
import android.view.animation.DecelerateInterpolator;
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
import com.taldadex.durian.Activities.AuctionBiddingActivity;
import com.taldadex.durian.Activities.ImageViewerActivity;
import com.taldadex.durian.Activities.IntentData.AuctionBiddingIntentData;
import com.taldadex.durian.Activities.IntentData.AuctionChatIntentData;
import com.taldadex.durian.Activities.IntentData.ImageIntentData;
import com.taldadex.durian.Activities.IntentData.ImageViewerIntentData;
import com.taldadex.durian.Activities.IntentData.ReturnTransactionRequestIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.VtrViewIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.VtrViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Data.AppCode.AuctionRoomCodeData;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.Data.AppCode.TransactionCodeData;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Data.RecyclerViewHolderListData;
import com.taldadex.durian.Data.UnsentTaskData;
import com.taldadex.durian.DataModule.DataItemTypeAuctionBiddingData;
import com.taldadex.durian.DataModule.DataItemTypeAuctionChatConversationData;
import com.taldadex.durian.DataModule.DataItemTypeAuctionChatImageData;
import com.taldadex.durian.DataModule.DataItemTypeAuctionMemberData;
import com.taldadex.durian.DataModule.DataItemTypeAuctionRoomDetailData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeProductData;
import com.taldadex.durian.DataModule.DataItemTypeTransactionData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeTransactionStartData;
import com.taldadex.durian.DataModule.TxItemTypeVtrRoomRegistrationData;
import com.taldadex.durian.DataSocket.DataSocketIoTypeAuctionCancelMessage;
import com.taldadex.durian.DataSocket.DataSocketIoTypeErrorMessage;
import com.taldadex.durian.DataSocket.DataSocketIoTypeReceiveMessage;
import com.taldadex.durian.DataSocket.DataSocketIoTypeSystemMessage;
import com.taldadex.durian.DataSocket.RxSocketTypeBaseData;
import com.taldadex.durian.DataSocket.TxSocketIoTypeAuctionBidding;
import com.taldadex.durian.DataSocket.TxSocketIoTypeJoin;
import com.taldadex.durian.DataSocket.TxSocketIoTypeSendMessage;
import com.taldadex.durian.Dialog.AlertDialog;
import com.taldadex.durian.Dialog.AlertDialogItem;
import com.taldadex.durian.Dialog.AuctionBiddingSelectDialog;
import com.taldadex.durian.Dialog.AuctionBiddingSelectDialogItem;
import com.taldadex.durian.Dialog.AuctionTransactionStartInformationDialog;
import com.taldadex.durian.Dialog.AuctionTransactionStartInformationDialogItem;
import com.taldadex.durian.Dialog.InformationDialog;
import com.taldadex.durian.Dialog.InformationDialogItem;
import com.taldadex.durian.Dialog.SendImageDialog;
import com.taldadex.durian.Dialog.SendImageDialogItem;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerAuctionBiddingAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerAuctionChatAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.AuctionChatMessageImageRecyclerViewHolder;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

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
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The fragment is its own listener for clicks, touches, swipe refresh, both recycler adapters, the
 * drawer menu fragment and every dialog it shows. Each show method passes this, so every dialog
 * answer comes back through one of the overloaded onClickButton methods or onClickAuctionBidding,
 * where the dialog type and button index decide the action.
 */
public class AuctionChatFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener, View.OnClickListener, View.OnTouchListener, SwipeRefreshLayout.OnRefreshListener, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener, AuctionChatNavigationViewFragment.AuctionChatNavigationViewFragmentListener, AuctionBiddingSelectDialog.AuctionBiddingSelectDialogListener, InformationDialog.InformationDialogListener, SendImageDialog.SendImageDialogListener, AlertDialog.AlertDialogListener, AuctionTransactionStartInformationDialog.AuctionTransactionStartInformationDialogListener {
    /**
     * Pull-to-refresh wrapper around the conversation. onRefresh hides its spinner at once and
     * then asks for a MORE_LAST page anchored on receiveLastItemDate.
     */
    private CustomSwipeToRefresh swipeLayout;

    /**
     * Drawer that holds the menu fragment on its end edge. It is locked closed for user swipes, so
     * only openMenu can open it and only openMenu or onBackPressed close it.
     */
    private DrawerLayout fragment_auction_chat_drawer_layout;
    private FrameLayout fragment_auction_chat_background_imageview_area;
    private CustomImageView fragment_auction_chat_background_imageview;
    /**
     * Conversation list. History pages are inserted by addRecyclerViewHolderList and live messages
     * are appended by addMessage, which scrolls to the last row when the user is already at the
     * bottom.
     */
    private RecyclerView fragment_auction_chat_container;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Container around the text box; its click is routed by tag in onClick and moves focus to the
     * EditText so the keyboard opens.
     */
    private FrameLayout fragment_auction_chat_message_input_container;
    private EditText fragment_auction_chat_message_input_edittext;
    private FrameLayout fragment_auction_chat_message_send_button;
    private FrameLayout fragment_auction_chat_select_image_button;

    //product_info_area
    private FrameLayout fragment_auction_chat_product_info_expand_area;
    private LinearLayout fragment_auction_chat_product_info_expand_area_imageView_area;
    private ImageView fragment_auction_chat_product_info_expand_area_imageView;
    private FrameLayout fragment_auction_chat_product_info_expand_area_transaction_type_view;
    private TextView fragment_auction_chat_product_info_expand_area_transaction_type_textview;
    private FrameLayout fragment_auction_chat_product_info_expand_area_transaction_state_view;
    private TextView fragment_auction_chat_product_info_expand_area_transaction_state_textview;
    private FrameLayout fragment_auction_chat_product_info_expand_area_delivery_type_view;
    private TextView fragment_auction_chat_product_info_expand_area_delivery_type_textview;
    private TextView fragment_auction_chat_product_info_expand_area_titleview;
    private TextView fragment_auction_chat_product_info_expand_area_priceview;
    private FrameLayout fragment_auction_chat_product_info_expand_area_unavailable_view;
    private FrameLayout fragment_auction_chat_product_info_expand_area_sold_out_view;

    //auction_info_area
    private LinearLayout fragment_auction_chat_auction_info_area;
    private RecyclerView fragment_auction_chat_auction_info_container;
    private FrameLayout fragment_auction_chat_auction_info_contents_cancel;
    private RelativeLayout fragment_auction_chat_auction_info_control;
    private RelativeLayout fragment_auction_chat_auction_info_auction_bidding_state_title;
    private TextView fragment_auction_chat_auction_info_auction_bidding_state_textview;
    private TextView fragment_auction_chat_auction_info_auction_bidding_date_titleview;
    private TextView fragment_auction_chat_auction_info_auction_bidding_dateview;
    private FrameLayout fragment_auction_chat_auction_info_auction_bidding_control;
    private FrameLayout fragment_auction_chat_auction_info_auction_bidding_button;
    private FrameLayout fragment_auction_chat_auction_info_auction_bidding_select_button;

    private FrameLayout fragment_auction_chat_menu_view_bottom_area_close_room_button;

    private CommonErrorView fragment_auction_chat_error_view;

    //data
    private List<RecyclerViewHolderListData<DataSocketIoTypeReceiveMessage>> sendMessageList;

    /**
     * Anchor date for MORE_FIRST requests. It is set from the last row of a MORE_FIRST page and
     * from every non-placeholder live message in addMessage, and starts at the application's
     * getRDate value on the first successful room load.
     */
    private Date receiveFirstItemDate;
    /**
     * Anchor date for RELOAD and MORE_LAST requests. It is set from the first row of such a page
     * after the page has been reversed, and starts at getRDate on the first successful room load.
     */
    private Date receiveLastItemDate;

    /**
     * Inflated once in onCreateView and kept, so a second onCreateView hands back the same view
     * tree and the references taken in onActivityCreated stay attached to it.
     */
    private View mainView;                                                  // 매인 뷰
    /**
     * Set in onAttach. Every socket listener posts its work through hostActivity.runOnUiThread,
     * because socket.io delivers events off the main thread and views may only be touched on it.
     */
    private Activity hostActivity;                                      // 엑티비티

    /**
     * Given only through newInstance. Each call to onGoBack, onSetTitle and onSetProductButton is
     * guarded by a null check, so a fragment built without a listener still runs but cannot leave
     * the screen or set the title.
     */
    private AuctionChatFragment.AuctionChatFragmentListener auctionChatFragmentListener = null;    // 리스너(엑티비티 전달용)

    /**
     * Carries the auction room id that auctionRoomLoadData requests; nothing else is read from it
     * here.
     */
    private AuctionChatIntentData auctionChatIntentData;                      //인텐트 데이터

    /**
     * The drawer menu fragment. setNavigationView creates it once; back, selection and destroy
     * calls are forwarded to it, and openMenu and onMemberList cast it to
     * AuctionChatNavigationViewFragment to push room data and member lists.
     */
    private GenericFragment attachedFragment = null;                             // 메뉴뷰 프래그먼트

    /**
     * Holds at most one bid that came back from AuctionBiddingActivity while the socket was not
     * joined. onJoinDone sends it after the server confirms this user's join and then clears it; a
     * second offline bid overwrites the first.
     */
    private UnsentTaskData unsentTaskData;
    /**
     * Room detail from the last successful auctionRoomLoadData. It stays null until that first
     * success, which is why many click and socket handlers test it before reading ids from it.
     */
    private DataItemTypeAuctionRoomDetailData receiveAuctionRoomData; //방데이터

    /**
     * RELOAD anchors on receiveLastItemDate, inserts the page at the top of the adapter and then
     * scrolls to the last row.
     */
    private final static int LOAD_DATA_TYPE_RELOAD                       = 10011;                        //새로 읽기
    /**
     * MORE_LAST also anchors on receiveLastItemDate and inserts at the top, but scrolls to the
     * position equal to the page size.
     */
    private final static int LOAD_DATA_TYPE_MORE_LAST                    = 10021;                        //마지막(최신)을 기준으로 더 불러오기
    /**
     * MORE_FIRST anchors on receiveFirstItemDate, sends isgt 1 and a limit, and appends the page
     * after the rows already shown without scrolling.
     */
    private final static int LOAD_DATA_TYPE_MORE_FIRST                   = 10031;                        //처음을 기준으로 더 불러오기

    /**
     * True only while the list has stopped with no room to scroll down. When true, new messages
     * and a shrinking window scroll to the last row; sending a message forces it true so the
     * sender sees the placeholder row.
     */
    private boolean isRecyclerViewEnd = true;
    /**
     * Last requested state of the product panel; it flips only when openExpandProductInfo runs and
     * starts collapsed.
     */
    private boolean isProductInfoExpandView = false;
    /**
     * Last requested state of the auction panel; it starts expanded and flips each time
     * openExpandAuctionInfo runs, including the runs made by the keyboard layout listener.
     */
    private boolean isAuctionInfoExpandView = true;

    /**
     * Largest movement in pixels on either axis between ACTION_DOWN and ACTION_UP that isAClick
     * still counts as a tap. Down at (100, 200) and up at (108, 205) is a tap; up at (112, 200) is
     * not, since 12 exceeds 10.
     */
    private int CLICK_ACTION_THRESHOLD = 10;
    /**
     * Touch-down coordinates saved by onTouch for comparison at ACTION_UP.
     */
    private float mStartX;
    private float mStartY;

    /**
     * Task type stored in UnsentTaskData for a delayed bid; onJoinDone replays a stored task only
     * when its type equals this value.
     */
    private final static int SEND_AUCTION_BIDDING              = 50011;

    /**
     * Sets the fields directly on the new instance. Nothing goes into a Bundle, so the view item,
     * intent data and listener exist only on the object returned here.
     */
    public static AuctionChatFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, AuctionChatIntentData auctionChatIntentData, AuctionChatFragmentListener auctionChatFragmentListener) {
        AuctionChatFragment auctionChatFragment = new AuctionChatFragment();
        auctionChatFragment.fragmentViewItem = fragmentViewItem;
        auctionChatFragment.isFirstView = isFirstView;
        auctionChatFragment.auctionChatIntentData = auctionChatIntentData;
        auctionChatFragment.auctionChatFragmentListener = auctionChatFragmentListener;
        return auctionChatFragment;
    }


    // 프래그먼트 생성시 최초 한번만 호출된다.(최초 호출)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // 레이아웃이 생성되면 호출 onCreateView() -- onViewCreated() -- onActivityCreated() -- onResume()
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate only the first time; later calls return the same view. mContext is the
        // application context, which the rest of the class casts to MainApplication for user info,
        // app codes, click times and the progress overlay.
        if(mainView == null){
            mainView = inflater.inflate(R.layout.fragment_auction_chat, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    /**
     * Binds every view, sets listeners and installs both adapters. It runs after onCreateView, so
     * mainView exists; no data is requested here, loading begins in onFragmentSelected.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The fragment handles the refresh gesture itself in onRefresh.
        swipeLayout = (CustomSwipeToRefresh) mainView.findViewById(R.id.fragment_auction_chat_swipe_container);
        swipeLayout.setOnRefreshListener(this);

        fragment_auction_chat_drawer_layout = (DrawerLayout)mainView.findViewById(R.id.fragment_auction_chat_drawer_layout);
        // Locked closed so a swipe cannot open the menu; openDrawer calls from openMenu still work
        // in this mode.
        fragment_auction_chat_drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        fragment_auction_chat_background_imageview_area = (FrameLayout)mainView.findViewById(R.id.fragment_auction_chat_background_imageview_area);
        fragment_auction_chat_background_imageview = (CustomImageView) mainView.findViewById(R.id.fragment_auction_chat_background_imageview);

        //대화
        fragment_auction_chat_container = (RecyclerView)mainView.findViewById(R.id.fragment_auction_chat_container);

        // onTouch identifies this view by its tag. A tap on the conversation hides the keyboard,
        // while a drag keeps scrolling because onTouch returns false.
        fragment_auction_chat_container.setTag("HIDE_KEYBOARD_AREA");
        fragment_auction_chat_container.setOnTouchListener(this);

        // ADJUST_RESIZE makes the window shrink when the keyboard opens; the global layout
        // listener below sees that as a drop in visible height.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        // Default vertical layout: adapter index 0 is at the top, so rows inserted at index 0
        // appear above the ones already shown.
        linearLayoutManager = new LinearLayoutManager(mContext);
        fragment_auction_chat_container.setLayoutManager(linearLayoutManager);

        // 사이즈가 변하지 않으면(아이템개수가 변해도) 성능향상을 위해 설정한다. (현재 이벤트때문에 불가능)
        fragment_auction_chat_container.setHasFixedSize(false);
        // 리사이클러 뷰 에 어답타 설정
        InnerRecyclerViewHolderData baseViewHolderData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);
        InnerRecyclerViewHolderData baseProgressViewHolderData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);
        // The chat adapter reports clicks back through onClickRecyclerViewHolder and onLoadMore on
        // this fragment.
        fragment_auction_chat_container.setAdapter(new FragmentRecyclerAuctionChatAdapter(mContext, baseViewHolderData, baseProgressViewHolderData, this));

        //리스트의 끝에 도달해 있는지 확인
        fragment_auction_chat_container.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false only at the bottom edge. The flag turns true
                // only when the list is also idle; any other state, including a drag that starts
                // at the bottom, clears it.
                if(!recyclerView.canScrollVertically(1) && newState== RecyclerView.SCROLL_STATE_IDLE) {
                    isRecyclerViewEnd = true;

                } else {
                    isRecyclerViewEnd = false;
                }
            }
        });

        //하단 메시지 인풋
        fragment_auction_chat_message_input_container = (FrameLayout)mainView.findViewById(R.id.fragment_auction_chat_message_input_container);
        fragment_auction_chat_message_input_container.setOnClickListener(this);

        // The EditText carries its own tag, so a click on it takes the same focus-and-keyboard
        // branch in onClick as a click on its container.
        fragment_auction_chat_message_input_edittext = (EditText)mainView.findViewById(R.id.fragment_auction_chat_message_input_edittext);
        fragment_auction_chat_message_input_edittext.setOnClickListener(this);

        fragment_auction_chat_message_send_button = (FrameLayout)mainView.findViewById(R.id.fragment_auction_chat_message_send_button);
        fragment_auction_chat_message_send_button.setOnClickListener(this);
        // Send starts disabled; the TextWatcher enables it as soon as the box holds any text.
        fragment_auction_chat_message_send_button.setClickable(false);
        fragment_auction_chat_message_send_button.setBackgroundResource(R.drawable.oval_chat_send_button_disable);

        // Image button: onClick calls doSelectImage, which asks for the read permission first.
        fragment_auction_chat_select_image_button = (FrameLayout)mainView.findViewById(R.id.fragment_auction_chat_select_image_button);
        fragment_auction_chat_select_image_button.setOnClickListener(this);

        //에러 뷰()
        fragment_auction_chat_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_auction_chat_error_view);
        fragment_auction_chat_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));

        // Retry, back and sign-in buttons of the error view come back to onClickErrorViewButton.
        fragment_auction_chat_error_view.setCommonErrorViewListener(this);
        fragment_auction_chat_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // READY is the first state; auctionRoomLoadData later sets NONE on success or RETRY, BACK
        // or SIGNIN on failure.
        fragment_auction_chat_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        // Class text plus the multi-line flag lets the Enter key insert line breaks instead of
        // acting as a send key.
        fragment_auction_chat_message_input_edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        new BaseInputConnection(fragment_auction_chat_message_input_edittext, true);

        // Only afterTextChanged does work; the other two callbacks are empty.
        fragment_auction_chat_message_input_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty content counts, even whitespace: a single space gives length 1 and
                // enables sending. setText("") after a send brings the length back to 0 and
                // disables the button again.
                if(s.length() > 0) {
                     fragment_auction_chat_message_send_button.setClickable(true);
                     fragment_auction_chat_message_send_button.setBackgroundResource(R.drawable.oval_chat_send_button_enable);
                } else {
                    fragment_auction_chat_message_send_button.setClickable(false);
                    fragment_auction_chat_message_send_button.setBackgroundResource(R.drawable.oval_chat_send_button_disable);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        //키패드가 올라가면서 뷰의 높이가 변하는것을 감지하는 코드
        final View decorView = getActivity().getWindow().getDecorView();
        decorView.findViewById(android.R.id.content);

        // Compares the visible window height at each layout pass with the last one. A drop means
        // the window shrank, usually the keyboard opening; a rise means it grew. Both call
        // openExpandAuctionInfo, which toggles the auction panel.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Reused for every pass instead of allocating a new Rect on each layout.
            private final Rect windowVisibleDisplayFrame = new Rect();
            // Zero until the first pass has been recorded, which is how the first pass is told
            // apart.
            private int lastVisibleDecorViewHeight;

            @Override
            public void onGlobalLayout() {
                // The visible frame excludes the area covered by the keyboard, so its height
                // changes when the keyboard shows or hides.
                decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);
                final int visibleDecorViewHeight = windowVisibleDisplayFrame.height();

                // The first pass only stores the height; with no earlier value there is nothing to
                // compare.
                if (lastVisibleDecorViewHeight != 0) {
                    // Smaller than before: the window shrank.
                    if (lastVisibleDecorViewHeight > visibleDecorViewHeight) {
                        if (isRecyclerViewEnd) {
                            // Keeps the newest message in view when the user was already at the
                            // bottom before the keyboard appeared.
                            fragment_auction_chat_container.scrollToPosition(fragment_auction_chat_container.getAdapter().getItemCount() - 1);
                        }

                        // Toggle, not set: starting expanded, the panel collapses when the
                        // keyboard opens and expands when it closes, as long as nothing else
                        // toggles it in between.
                        openExpandAuctionInfo();


                    } else if (lastVisibleDecorViewHeight < visibleDecorViewHeight) {

                        // Window grew back, so the same toggle reverses the previous collapse.
                        openExpandAuctionInfo();
                    }
                }
                // Stored after the comparison so the next pass compares against this one.
                lastVisibleDecorViewHeight = visibleDecorViewHeight;
            }
        });

        //프러덕트 정보
        fragment_auction_chat_product_info_expand_area = (FrameLayout)mainView.findViewById(R.id.fragment_auction_chat_product_info_expand_area);
        fragment_auction_chat_product_info_expand_area.setOnClickListener(this);

        fragment_auction_chat_product_info_expand_area_imageView_area = (LinearLayout)mainView.findViewById(R.id.fragment_auction_chat_product_info_expand_area_imageView_area);
        fragment_auction_chat_product_info_expand_area_imageView = (ImageView)mainView.findViewById(R.id.fragment_auction_chat_product_info_expand_area_imageView);
        fragment_auction_chat_product_info_expand_area_transaction_type_view = (FrameLayout) mainView.findViewById(R.id.fragment_auction_chat_product_info_expand_area_transaction_type_view);
        fragment_auction_chat_product_info_expand_area_transaction_type_textview = (TextView) mainView.findViewById(R.id.fragment_auction_chat_product_info_expand_area_transaction_type_textview);
        fragment_auction_chat_product_info_expand_area_transaction_state_view = (FrameLayout) mainView.findViewById(R.id.fragment_auction_chat_product_info_expand_area_transaction_state_view);
        fragment_auction_chat_product_info_expand_area_transaction_state_textview = (TextView) mainView.findViewById(R.id.fragment_auction_chat_product_info_expand_area_transaction_state_textview);
        fragment_auction_chat_product_info_expand_area_delivery_type_view = (FrameLayout) mainView.findViewById(R.id.fragment_auction_chat_product_info_expand_area_delivery_type_view);
        fragment_auction_chat_product_info_expand_area_delivery_type_textview = (TextView) mainView.findViewById(R.id.fragment_auction_chat_product_info_expand_area_delivery_type_textview);
        fragment_auction_chat_product_info_expand_area_titleview = (TextView) mainView.findViewById(R.id.fragment_auction_chat_product_info_expand_area_titleview);
        fragment_auction_chat_product_info_expand_area_priceview = (TextView) mainView.findViewById(R.id.fragment_auction_chat_product_info_expand_area_priceview);
        fragment_auction_chat_product_info_expand_area_sold_out_view = (FrameLayout) mainView.findViewById(R.id.fragment_auction_chat_product_info_expand_area_sold_out_view);
        fragment_auction_chat_product_info_expand_area_unavailable_view = (FrameLayout) mainView.findViewById(R.id.fragment_auction_chat_product_info_expand_area_unavailable_view);

        //옥션 정보
        fragment_auction_chat_auction_info_area = (LinearLayout)mainView.findViewById(R.id.fragment_auction_chat_auction_info_area);

        //Bidding
        fragment_auction_chat_auction_info_container = (RecyclerView)mainView.findViewById(R.id.fragment_auction_chat_auction_info_container);
        LinearLayoutManager auctionInfoManager = new LinearLayoutManager(mContext);
        fragment_auction_chat_auction_info_container.setLayoutManager(auctionInfoManager);
        fragment_auction_chat_auction_info_container.setHasFixedSize(false);
        // 리사이클러 뷰 에 어답타 설정
        InnerRecyclerViewHolderData baseAuctionInfoBiddingViewHolderData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);
        InnerRecyclerViewHolderData baseAuctionInfoBiddingProgressViewHolderData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);
        // Bidding rows are replaced as a whole by setAuctionBiddingRecyclerViewHolderList when a
        // bidding list event arrives.
        fragment_auction_chat_auction_info_container.setAdapter(new FragmentRecyclerAuctionBiddingAdapter(mContext, baseAuctionInfoBiddingViewHolderData, baseAuctionInfoBiddingProgressViewHolderData, this));

        //옥션 취소버튼
        fragment_auction_chat_auction_info_contents_cancel = (FrameLayout)mainView.findViewById(R.id.fragment_auction_chat_auction_info_contents_cancel);
        fragment_auction_chat_auction_info_contents_cancel.setOnClickListener(this);

        fragment_auction_chat_auction_info_control = (RelativeLayout)mainView.findViewById(R.id.fragment_auction_chat_auction_info_control);

        //상태
        fragment_auction_chat_auction_info_auction_bidding_state_title = (RelativeLayout)mainView.findViewById(R.id.fragment_auction_chat_auction_info_auction_bidding_state_title);
        fragment_auction_chat_auction_info_auction_bidding_state_textview = (TextView)mainView.findViewById(R.id.fragment_auction_chat_auction_info_auction_bidding_state_textview);
        fragment_auction_chat_auction_info_auction_bidding_date_titleview  = (TextView)mainView.findViewById(R.id.fragment_auction_chat_auction_info_auction_bidding_date_titleview);
        fragment_auction_chat_auction_info_auction_bidding_dateview = (TextView)mainView.findViewById(R.id.fragment_auction_chat_auction_info_auction_bidding_dateview);

        fragment_auction_chat_auction_info_auction_bidding_control = (FrameLayout)mainView.findViewById(R.id.fragment_auction_chat_auction_info_auction_bidding_control);
        fragment_auction_chat_auction_info_auction_bidding_button = (FrameLayout)mainView.findViewById(R.id.fragment_auction_chat_auction_info_auction_bidding_button);
        fragment_auction_chat_auction_info_auction_bidding_button.setOnClickListener(this);
        // Both bidding buttons start hidden and unclickable; setAuctionInfo shows the one that
        // fits the user's role and the room state after the room loads.
        fragment_auction_chat_auction_info_auction_bidding_button.setClickable(false);
        fragment_auction_chat_auction_info_auction_bidding_button.setVisibility(View.GONE);

        // Select button for the host; onClick opens the bid list dialog with the room id.
        fragment_auction_chat_auction_info_auction_bidding_select_button = (FrameLayout)mainView.findViewById(R.id.fragment_auction_chat_auction_info_auction_bidding_select_button);
        fragment_auction_chat_auction_info_auction_bidding_select_button.setOnClickListener(this);
        fragment_auction_chat_auction_info_auction_bidding_select_button.setClickable(false);
        fragment_auction_chat_auction_info_auction_bidding_select_button.setVisibility(View.GONE);

        fragment_auction_chat_menu_view_bottom_area_close_room_button = (FrameLayout)mainView.findViewById(R.id.fragment_auction_chat_menu_view_bottom_area_close_room_button);
        // Close-room button in the drawer's bottom area; onClick picks the dialog text by room
        // state and role.
        fragment_auction_chat_menu_view_bottom_area_close_room_button.setOnClickListener(this);

        //임시 보내는 메시지 저장 리스트 - 보낸메시지를 서버에서 받은 메시지로 대체하기위한 리스트
        sendMessageList = new ArrayList<>();
    }

    /**
     * Also calls onDestroyView on the drawer fragment directly, the same way back presses and
     * selection changes are forwarded to it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if(attachedFragment != null) {
            attachedFragment.onDestroyView();
        }
    }

    /**
     * Final teardown of the socket: disconnect, remove each listener that connect registered, and
     * drop the reference.
     */
    @Override
    public void onDestroy()  {
        super.onDestroy();
        if(mSocket != null) {
            // Disconnect comes first; listeners are removed right after, so onDisconnect may run
            // while the socket is already being cleared.
            mSocket.disconnect();
            mSocket.off(Socket.EVENT_CONNECT, onConnect);
            mSocket.off(Socket.EVENT_DISCONNECT, onDisconnect);
            mSocket.off(Socket.EVENT_CONNECT_ERROR, onConnectError);
            mSocket.off("connect_timeout", onConnectError);
            mSocket.off("join done", onJoinDone);
            mSocket.off("receive message", onReceiveMessage);
            mSocket.off("broadcast", onBroadcast);
            mSocket.off("error", onError);
            mSocket.off("bidding error", onBiddingError);
            mSocket.off("out done", onOutDone);
            mSocket.off("bidding list", onBiddingList);
            mSocket.off("member list", onMemberList);
            mSocket.off("auction cancel", onAuctionCancel);
            mSocket.off("time out", onTimeOut);
            // With mSocket null, connect would build a new socket if it were called again.
            mSocket = null;
            isConnected = false;
        }

    }
    // 백 버튼 OVERRIDE
    @Override
    public void onBackPressed() {
        // Back handling: the drawer fragment sees the press first, then an open drawer closes;
        // only with the drawer closed does the press leave the screen.
        MMUtil.log("AuctionChatViewFragment - onBackPressed()");

        // Forwarded unconditionally, before the drawer check below.
        if(attachedFragment != null) {
            attachedFragment.onBackPressed();
        }

        // An open drawer absorbs the press, so leaving needs a second press once it is closed.
        if (fragment_auction_chat_drawer_layout.isDrawerOpen(Gravity.END)) {
            fragment_auction_chat_drawer_layout.closeDrawer(Gravity.END);
        } else {
            if (auctionChatFragmentListener != null) {
                auctionChatFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_CHAT_ACTIVITY_RETURN);
            }
        }
    }

    // 프래그먼트 선택시
    @Override
    public void onFragmentSelected() {
        // Runs every time the fragment is shown; it starts or refreshes the room data.
        MMUtil.log("AuctionChatViewFragment - onFragmentSelected()");

        // The drawer fragment is told first, so it can update before the room reload.
        if(attachedFragment != null) {
            attachedFragment.onFragmentSelected();
        }

        // With an empty user id the screen shows an error toast and leaves at once; otherwise
        // onInitRefresh loads the room, which also reconnects the socket when needed.
        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            Toast.makeText(mContext, mContext.getString(R.string.common_error_chat_data_error_message), Toast.LENGTH_LONG).show();

            if (auctionChatFragmentListener != null) {
                auctionChatFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_CHAT_ACTIVITY_RETURN);
            }

        } else {

            // On a repeat selection this reloads room detail and fetches MORE_FIRST rows instead
            // of a full reload, because the initial-load flag is already set.
            onInitRefresh();

        }

    }

    // 프래그먼트 선택이 해제될때
    @Override
    public void onFragmentDeselected() {
        // Leaving the fragment drops the live connection; selecting it again reconnects, because
        // auctionRoomLoadData calls connect while isConnected is false and mSocket is null.
        MMUtil.log("AuctionChatFragment - onFragmentDeselected()");

        if(attachedFragment != null) {
            attachedFragment.onFragmentDeselected();
        }

        //소켓 연결 해제
        if(mSocket != null) {

            // Same teardown as onDestroy, so a later connect starts from a fresh socket.
            mSocket.disconnect();
            mSocket.off(Socket.EVENT_CONNECT, onConnect);
            mSocket.off(Socket.EVENT_DISCONNECT, onDisconnect);
            mSocket.off(Socket.EVENT_CONNECT_ERROR, onConnectError);
            mSocket.off("connect_timeout", onConnectError);
            mSocket.off("join done", onJoinDone);
            mSocket.off("receive message", onReceiveMessage);
            mSocket.off("broadcast", onBroadcast);
            mSocket.off("error", onError);
            mSocket.off("bidding error", onBiddingError);
            mSocket.off("out done", onOutDone);
            mSocket.off("bidding list", onBiddingList);
            mSocket.off("member list", onMemberList);
            mSocket.off("auction cancel", onAuctionCancel);
            mSocket.off("time out", onTimeOut);
            mSocket = null;
            isConnected = false;
        }

    }

    /**
     * Turns a page of stored conversation rows into adapter items and inserts them. Text rows
     * (10001) and image rows (10051) are split into mine, host and others by comparing user ids;
     * types 50001, 50021 and 50031 become system rows; any other type produces no row.
     */
    private void addRecyclerViewHolderList(List<?> data, int type) {

        // Reverses the caller's list in place. A page [a, b, c] becomes [c, b, a], so index 0 then
        // refers to c; the date bookkeeping below relies on this order.
        Collections.reverse(data);
        int dataListCount = data.size();

        // An empty page adds nothing and leaves both anchor dates as they were.
        if(dataListCount > 0) {

            List<RecyclerViewAdapterItem> list = new ArrayList();
            for (int i = 0; i < dataListCount; i++) {

                Object inputData = data.get(i);

                // Null entries and objects of any other class are skipped without touching the
                // dates.
                if (inputData != null) {
                    if (inputData instanceof DataItemTypeAuctionChatConversationData) {

                        DataItemTypeAuctionChatConversationData item = (DataItemTypeAuctionChatConversationData) inputData;
                        // Text row: wrapped as a receive message with an empty code and the stored
                        // posted date.
                        if (item.getType() == 10001) {
                            DataSocketIoTypeReceiveMessage newTextMessageData = new DataSocketIoTypeReceiveMessage(item.getUserId(), item.getType(), item.getText(), "", item.getPostedDate());
                            // Rows whose sender or sender id is missing produce no row at all.
                            if ((item.getUserId() != null) && (item.getUserId().getId() != null)) {
                                //내 메시지
                                if (item.getUserId().getId().trim().equals(((MainApplication) mContext).getUserInfoData().getUserId())) {
                                    list.add(RecyclerViewAdapterItem.create(newTextMessageData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_MINE_TYPE));
                                //방장이 채팅메시지를 보낸 경우
                                } else if ((receiveAuctionRoomData.getUserId() != null) && (receiveAuctionRoomData.getUserId().getId() != null) && item.getUserId().getId().trim().equals(receiveAuctionRoomData.getUserId().getId())) {
                                    list.add(RecyclerViewAdapterItem.create(newTextMessageData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_HOST_TYPE));
                                //다른작성자
                                } else {
                                    list.add(RecyclerViewAdapterItem.create(newTextMessageData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_OTHERS_TYPE));
                                }
                            }

                        //이미지 메시지
                        } else if (item.getType() == 10051) {
                            // Image row: the text field holds the image list as JSON, the same
                            // form doMessageImageSend sends and onClickRecyclerViewHolder parses.
                            DataSocketIoTypeReceiveMessage newImageMessageData = new DataSocketIoTypeReceiveMessage(item.getUserId(), item.getType(), item.getText(), "", item.getPostedDate());
                            if ((item.getUserId() != null) && (item.getUserId().getId() != null)) {
                                //내 메시지
                                if (item.getUserId().getId().trim().equals(((MainApplication) mContext).getUserInfoData().getUserId())) {
                                    list.add(RecyclerViewAdapterItem.create(newImageMessageData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_IMAGE_MINE_TYPE));
                                    //방장이 채팅메시지를 보낸 경우
                                } else if ((receiveAuctionRoomData.getUserId() != null) && (receiveAuctionRoomData.getUserId().getId() != null) && item.getUserId().getId().trim().equals(receiveAuctionRoomData.getUserId().getId())) {
                                    list.add(RecyclerViewAdapterItem.create(newImageMessageData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_IMAGE_HOST_TYPE));
                                    //다른작성자
                                } else {
                                    list.add(RecyclerViewAdapterItem.create(newImageMessageData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_IMAGE_OTHERS_TYPE));
                                }
                            }

                        } else if(item.getType() == 50001) {
                            // System rows keep only type and text; no sender is attached.
                            DataSocketIoTypeSystemMessage newSystemMessageData = new DataSocketIoTypeSystemMessage(item.getType(), item.getText());
                            list.add(RecyclerViewAdapterItem.create(newSystemMessageData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_SYSTEM_TYPE));

                        } else if(item.getType() == 50021) {
                            DataSocketIoTypeSystemMessage newSystemMessageData = new DataSocketIoTypeSystemMessage(item.getType(), item.getText());
                            list.add(RecyclerViewAdapterItem.create(newSystemMessageData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_SYSTEM_TYPE));

                        } else if(item.getType() == 50031) {
                            DataSocketIoTypeSystemMessage newSystemMessageData = new DataSocketIoTypeSystemMessage(item.getType(), item.getText());
                            list.add(RecyclerViewAdapterItem.create(newSystemMessageData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_SYSTEM_TYPE));
                        }

                        //메시지 날짜 처리
                        if ((type == LOAD_DATA_TYPE_RELOAD) || (type == LOAD_DATA_TYPE_MORE_LAST)) {
                            // RELOAD and MORE_LAST take their next anchor from index 0 of the
                            // reversed page. This runs for every conversation item, including ones
                            // that produced no row.
                            if (i == 0) {
                                receiveLastItemDate = item.getPostedDate();
                            }
                        } else if (type == LOAD_DATA_TYPE_MORE_FIRST) {
                            // MORE_FIRST takes its next anchor from the last index of the reversed
                            // page.
                            if (i == (dataListCount - 1)) {
                                receiveFirstItemDate = item.getPostedDate();
                            }
                        }

                    }
                }
            }


            // Captured before inserting, so MORE_FIRST appends exactly after the rows already
            // present.
            int beforeListSize = fragment_auction_chat_container.getAdapter().getItemCount();

            // RELOAD and MORE_LAST put the whole batch at index 0, above the existing rows;
            // MORE_FIRST puts it after them.
            if ((type == LOAD_DATA_TYPE_RELOAD) || (type == LOAD_DATA_TYPE_MORE_LAST)) {

                //최신 메시지를 ADD
                ((GenericFragmentRecyclerViewAdapter) fragment_auction_chat_container.getAdapter()).addAll(0, list);


            } else if (type == LOAD_DATA_TYPE_MORE_FIRST) {

                //이전 메시지를 ADD
                ((GenericFragmentRecyclerViewAdapter) fragment_auction_chat_container.getAdapter()).addAll(beforeListSize, list);
            }

            //스크롤뷰 작업
            if (fragment_auction_chat_container != null) {
                // RELOAD jumps to the last row. MORE_LAST scrolls to the page size: with 20 rows,
                // all kept, position 20 is the row that was first before the insert. MORE_FIRST
                // does not scroll.
                if (type == LOAD_DATA_TYPE_RELOAD) {
                    fragment_auction_chat_container.scrollToPosition(fragment_auction_chat_container.getAdapter().getItemCount() - 1);

                } else if (type == LOAD_DATA_TYPE_MORE_LAST) {
                    // dataListCount is the page size before filtering, so skipped rows shift the
                    // target by the same number.
                    fragment_auction_chat_container.scrollToPosition(dataListCount);
                }
            }
        }
    }

    /**
     * Empties the conversation adapter.
     */
    private void removeAllRecyclerViewHolderList() {
        ((GenericFragmentRecyclerViewAdapter)fragment_auction_chat_container.getAdapter()).clear();
    }



    //메시지내역 불러오기
    private void auctionChatConversationLoadData(int type) {

        // Requests one page of conversation rows for the current room and passes the answer, with
        // the same type, to addRecyclerViewHolderList.
        Date anchorDate = null;
        // Sent as a quoted string, "0" or "1", like every other value in the body.
        int isgt = 0;

        // RELOAD and MORE_LAST keep isgt at 0 and anchor on receiveLastItemDate. MORE_FIRST sends
        // isgt 1 anchored on receiveFirstItemDate. Any other type leaves anchorDate null, and nothing
        // is requested.
        if((type == LOAD_DATA_TYPE_RELOAD) || (type == LOAD_DATA_TYPE_MORE_LAST)) {
            // RELOAD and MORE_LAST share the anchor; they differ only in how the result is
            // inserted and scrolled.
            anchorDate = receiveLastItemDate;
        } else if(type == LOAD_DATA_TYPE_MORE_FIRST) {
            // MORE_FIRST alone changes isgt to 1.
            isgt = 1;
            anchorDate = receiveFirstItemDate;
        }

        // Both anchors stay null until the first successful room load, so a refresh before that
        // sends nothing.
        if(anchorDate != null) {
            // The room id is taken from loaded room data, not from the intent, so the request can
            // only follow a successful auctionRoomLoadData.
            if((receiveAuctionRoomData != null) && (receiveAuctionRoomData.getId() != null) && !receiveAuctionRoomData.getId().trim().equals("")) {

                // The body is a flat JSON object built by hand: date, isgt, limit for MORE_FIRST
                // only, and auction_room_id, with every value written as a string.
                StringBuilder stringBuilder = new StringBuilder();
                // Opening brace; each field below ends with a comma except auction_room_id, which
                // closes the object.
                stringBuilder
                        .append("{");

                //date
                stringBuilder
                        .append("\"")
                        .append("date")
                        .append("\"")
                        .append(":")
                        .append("\"")
                        .append(MMUtil.dateToString(anchorDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ"))
                        .append("\"")
                        .append(",");

                //isgt
                stringBuilder
                        .append("\"")
                        .append("isgt")
                        .append("\"")
                        .append(":")
                        .append("\"")
                        .append(isgt)
                        .append("\"")
                        .append(",");

                //limit
                if (type == LOAD_DATA_TYPE_MORE_FIRST) {
                    // Only MORE_FIRST sends a limit, the fixed value 99999; RELOAD and MORE_LAST
                    // send no limit field.
                    stringBuilder
                            .append("\"")
                            .append("limit")
                            .append("\"")
                            .append(":")
                            .append("\"")
                            .append(99999)
                            .append("\"")
                            .append(",");
                }

                //auctoin_id
                stringBuilder
                        .append("\"")
                        .append("auction_room_id")
                        .append("\"")
                        .append(":")
                        .append("\"")
                        .append(receiveAuctionRoomData.getId())
                        .append("\"");

                // The closing brace follows auction_room_id, which carries no trailing comma, so
                // the JSON stays well formed whether or not limit was added.
                stringBuilder
                        .append("}");

                // Asynchronous; the result arrives in the listener below, not in this method.
                DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUCTION_CHAT_CONVERSATION_LIST,
                        stringBuilder.toString(),
                        new DataModule.DataModuleListener<List<DataItemTypeAuctionChatConversationData>>() {
                            @Override
                            public void onResult(int resultCode, List<DataItemTypeAuctionChatConversationData> data) {

                                // Non-success result codes and a null list are dropped without any
                                // message.
                                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                                    if (data != null) {

                                        // The load type travels with the request, so the same
                                        // rules for anchors and insert position apply when the
                                        // answer arrives.
                                        addRecyclerViewHolderList(data, type);

                                    }
                                }
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMessage) {
                                // Failures are only logged; the list and the anchor dates stay
                                // unchanged.
                                MMUtil.log("AuctionChatViewFragment - onFragmentSelected() + " + errorMessage);
                            }
                        });

            }
        }

    }

    //옥션 방정보 정보
    private void auctionRoomLoadData() {

        ((MainApplication)mContext).progressON(getActivity());
        // Shows the progress overlay and fetches the room detail by id. On success it stores the
        // room, fills the product and auction panels, sets title and product button, loads the
        // conversation and connects the socket; both callbacks turn the overlay off first.
        String auctionRoomId = auctionChatIntentData.getAuctionRoomId();

        // The room id is passed as a plain string, not as JSON.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUCTION_ROOM_DETAIL, ("" + auctionRoomId),
                new DataModule.DataModuleListener<DataItemTypeAuctionRoomDetailData>() {
                    @Override
                    public void onResult(int resultCode, DataItemTypeAuctionRoomDetailData data) {
                        ((MainApplication)mContext).progressOFF(getActivity());
                        // Other success-callback codes change nothing, and the error view keeps
                        // its current state.
                        if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                            // A room without product data is treated as missing, because the
                            // panel, title and transaction code all read the product.
                            if ((data != null) && (data.getProductId() != null)) {

                                //방정보를 여기서 딱 잡아준다.
                                receiveAuctionRoomData = data;

                                //날짜 초기화 처리
                                if(receiveLastItemDate == null) {
                                    // Both anchors are set only while still null, so later reloads
                                    // keep the positions the paging has already reached.
                                    receiveLastItemDate = ((MainApplication)mContext).getRDate();
                                }

                                if(receiveFirstItemDate == null) {
                                    receiveFirstItemDate = ((MainApplication)mContext).getRDate();
                                }

                                //위에 가격 표시
                                setExpandProductInfo(data.getProductId());

                                //경매 정보 표시
                                setAuctionInfo(data);

                                //타입 변경
                                setAuctionType(data.getAuction_type());

                                // The activity shows the product title; this repeats on every
                                // reload.
                                if (auctionChatFragmentListener != null) {
                                    auctionChatFragmentListener.onSetTitle(AuctionChatFragment.this, data.getProductId().getTitle());
                                }



                                // The first successful load builds the drawer and does a RELOAD;
                                // later loads from retry, broadcasts, dialogs or reselection only
                                // fetch MORE_FIRST rows anchored on receiveFirstItemDate.
                                if(isInitLoadedContents == false) {
                                    // Set before the requests, so a second reload started before
                                    // these answers arrive already takes the MORE_FIRST branch.
                                    isInitLoadedContents = true;
                                    //메뉴
                                    setNavigationView(data);

                                    //대화 불러오기
                                    auctionChatConversationLoadData(LOAD_DATA_TYPE_RELOAD);
                                } else {
                                    // Repeat loads fetch only rows relative to
                                    // receiveFirstItemDate and append them after the rows already
                                    // shown.
                                    auctionChatConversationLoadData(LOAD_DATA_TYPE_MORE_FIRST);
                                }


                                //소켓 연결
                                if(isConnected == false) {
                                    // connect builds a socket only when none exists; isConnected
                                    // turns true later, in onConnect, once the join has been
                                    // emitted.
                                    connect();
                                }

                                //화면 표시
                                fragment_auction_chat_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);

                            } else {
                                //데이터가 없습니다.
                                Toast.makeText(mContext, mContext.getString(R.string.common_auction_chat_enter_error), Toast.LENGTH_LONG).show();
                                // The BACK view's button leaves the screen through
                                // onClickErrorViewButton.
                                fragment_auction_chat_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        ((MainApplication)mContext).progressOFF(getActivity());
                        // RETRY for a response failure and for network failure or error, BACK for
                        // FAILURE_BACK, and SIGNIN after clearing stored user info for
                        // FAILURE_PACKET and FAILURE_SIGNIN. Any other code leaves the error view
                        // as it was.
                        if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                                //데이터 가져오기 실패입니다.
                                fragment_auction_chat_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                        } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                                //데이터가 없습니다.
                                fragment_auction_chat_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, errorMessage);
                        } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                                //로그인 해야합니다.
                                ((MainApplication)mContext).getUserInfoData().init();
                                // Clearing the user info makes the next onInitRefresh open the
                                // sign-in selector, since the user id then comes back empty.
                                fragment_auction_chat_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                        } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                                //로그인 해야합니다.
                                ((MainApplication)mContext).getUserInfoData().init();
                                fragment_auction_chat_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                        } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                                //네트워크가 원할하지 않습니다.
                                fragment_auction_chat_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                        } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                                //네트워크가 원할하지 않습니다.
                                fragment_auction_chat_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                        }
                    }
                });

    }

    /**
     * Shows the first image of the list as the room background at its original size, or clears and
     * hides the image view when the list is null or empty or the first path is blank.
     */
    private void setUserBackgroundImage(List<DataItemTypeImageData> imageList) {

        // Only the first image is ever used; further entries are ignored.
        if((imageList != null) && (imageList.size() > 0)) {

            DataItemTypeImageData dataItemTypeImageData = imageList.get(0);

            // A blank path after trimming counts as no image.
            if(!dataItemTypeImageData.getPath().trim().equals("")) {

                fragment_auction_chat_background_imageview_area.setBackgroundResource(R.color.base_color_type1);
                fragment_auction_chat_background_imageview.setVisibility(View.VISIBLE);

                // SIZE_ORIGINAL loads the full-size image and fitCenter scales it into the view
                // without cropping.
                Glide.with(mContext)
                        .load(dataItemTypeImageData.getPath())
                        .placeholder(R.drawable.image_banner_loading_image)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .fitCenter()
                        .into(fragment_auction_chat_background_imageview);

            } else {

                // Clearing the view cancels any Glide load still pending, so a late result cannot
                // appear after the image is hidden.
                Glide.with(mContext).clear(fragment_auction_chat_background_imageview);
                fragment_auction_chat_background_imageview_area.setBackgroundResource(R.color.base_color_type1);
                fragment_auction_chat_background_imageview.setVisibility(View.GONE);
            }

        } else {

            Glide.with(mContext).clear(fragment_auction_chat_background_imageview);
            fragment_auction_chat_background_imageview_area.setBackgroundResource(R.color.base_color_type1);
            fragment_auction_chat_background_imageview.setVisibility(View.GONE);

        }

    }


    /**
     * Creates the drawer menu fragment once with the first room data and puts it in the menu
     * container; later calls do nothing, and openMenu pushes fresh room data each time the drawer
     * opens.
     */
    private void setNavigationView(DataItemTypeAuctionRoomDetailData data) {

        // Guards against a second instance on repeat room loads.
        if(attachedFragment == null) {

            attachedFragment = AuctionChatNavigationViewFragment.newInstance(
                    new FragmentViewItem("AuctionChatNavigationView", "AuctionChatNavigationView"), true, data, this);

            // Uses the child fragment manager, so the menu belongs to this fragment rather than to
            // the activity.
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_auction_chat_menu_view_container, attachedFragment);
            fragmentTransaction.commit();
        }

    }


    /**
     * Hides the keyboard and removes focus from the text box.
     */
    private void hideSoftKeyboard(){
        InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard however it was opened.
        imm.hideSoftInputFromWindow(fragment_auction_chat_message_input_edittext.getWindowToken(), 0);
        // Clearing focus keeps the keyboard from coming back when the window regains focus.
        fragment_auction_chat_message_input_edittext.clearFocus();
    }

    //사이드 메뉴를 연다.
    public void openMenu() {
        // Toggles the drawer. Opening also hides the keyboard and hands the current room data to
        // the menu fragment, so the menu shows the latest room state.
        if(!fragment_auction_chat_drawer_layout.isDrawerOpen(Gravity.END)) {
            fragment_auction_chat_drawer_layout.openDrawer(Gravity.END);

            //키보드 숨기기
            hideSoftKeyboard();

            // The menu only exists after the first successful room load; before that nothing is
            // pushed.
            if(attachedFragment != null) {
                ((AuctionChatNavigationViewFragment)attachedFragment).setAuctionProductInfo(receiveAuctionRoomData);
            }
        } else if(fragment_auction_chat_drawer_layout.isDrawerOpen(Gravity.END)) {
            // The drawer was already open, so this call closes it.
            fragment_auction_chat_drawer_layout.closeDrawer(Gravity.END);
        }
    }

    /**
     * Toggles the product panel between 0 and 100dp over 200ms.
     */
    public void openExpandProductInfo() {

        // The flag changes right away, not when the animation ends, so a quick second call
        // reverses toward the other height from wherever the panel is.
        if(isProductInfoExpandView == true) {
            // Collapses to height 0, so the panel takes no space; the view stays in the layout
            // with a fixed height.
            collapse(fragment_auction_chat_product_info_expand_area, 200, 0);
            isProductInfoExpandView = false;
        } else {
            // DHUtil.convertDp turns 100dp into pixels for the current screen density.
            expand(fragment_auction_chat_product_info_expand_area, 200, DHUtil.convertDp(mContext, 100));
            isProductInfoExpandView = true;
        }
    }

    /**
     * Toggles the auction panel between 54dp and 160dp over 100ms; the keyboard layout listener
     * calls this on each window height change.
     */
    public void openExpandAuctionInfo() {

        // The flag changes at the start of the animation, not at its end.
        if(isAuctionInfoExpandView == true) {
            // 54dp is the collapsed height; the panel keeps that fixed height instead of hiding.
            collapse(fragment_auction_chat_auction_info_area, 100, DHUtil.convertDp(mContext, 54));
            isAuctionInfoExpandView = false;
            // Collapsing also returns the bidding list to its first row.
            fragment_auction_chat_auction_info_container.scrollToPosition(0);
        } else {
            // 160dp is the expanded height.
            expand(fragment_auction_chat_auction_info_area, 100, DHUtil.convertDp(mContext, 160));
            isAuctionInfoExpandView = true;
        }
    }

    //메시지 전송 처리
    private void doMessageSend() {

        // Works only while joined. The text is shown first as an INPUT placeholder with a
        // 4-character random code, then emitted with the same code so the server's copy can
        // replace the placeholder in addMessage.
        if((mSocket != null) && (isConnected == true)) {

            // Sent as typed, without trimming; the TextWatcher allows whitespace-only text.
            String messageText = fragment_auction_chat_message_input_edittext.getText().toString();
            // The code is the only link between the placeholder and the server's copy of this
            // message.
            String code = DHUtil.getRandomString(4);
            // No sender and no date yet; both come with the server's copy.
            DataSocketIoTypeReceiveMessage newTextMessageData = new DataSocketIoTypeReceiveMessage(null, 10001, messageText, code, null);
            // The placeholder is added before the emit, so it shows even if the server never
            // answers.
            addMessage(newTextMessageData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_INPUT_TYPE);

            //서버 전송처리
            TxSocketIoTypeSendMessage txSocketIoTypeSendMessage = new TxSocketIoTypeSendMessage(10001, messageText, code);
            // The date pattern matches the one used for every socket payload in this class.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
            String sendData = gson.toJson(txSocketIoTypeSendMessage);
            // The payload is a JSON string, not a JSON object.
            mSocket.emit("send message", sendData);

            // Emptying the box also disables the send button through the TextWatcher.
            fragment_auction_chat_message_input_edittext.setText("");

        } else {
            // Offline, the text stays in the box so the user can send it again.
            Toast.makeText(mContext, mContext.getString(R.string.common_error_chat_send_message), Toast.LENGTH_LONG).show();
        }

    }

    //이미지 전송 처리
    private void doMessageImageSend(List<DataItemTypeAuctionChatImageData> item) {

        // Sends images that have already been uploaded. Their id, path and size become a JSON
        // array of ImageIntentData, that string is the message text, and onClickRecyclerViewHolder
        // parses it back with the same type.
        if((mSocket != null) && (isConnected == true)) {

            List<ImageIntentData> list = new ArrayList<>();

            // Order is kept, so the image at index 0 here is the one the viewer opens first.
            for(int i=0; i<item.size(); i++) {
                DataItemTypeAuctionChatImageData data = item.get(i);
                list.add(new ImageIntentData(data.getId(), data.getPath(), data.getSize()));

            }

            // One Gson instance serializes both the image list and the outgoing message below.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
            String json = gson.toJson(list);

            // Same random-code scheme as text: the IMAGE_MINE copy from the server replaces this
            // placeholder.
            String code = DHUtil.getRandomString(4);
            DataSocketIoTypeReceiveMessage newTextMessageData = new DataSocketIoTypeReceiveMessage(null, 10051, json, code, null);
            addMessage(newTextMessageData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_IMAGE_INPUT_TYPE);

            //서버 전송처리
            TxSocketIoTypeSendMessage txSocketIoTypeSendMessage = new TxSocketIoTypeSendMessage(10051, json, code);
            String sendData = gson.toJson(txSocketIoTypeSendMessage);
            // The image message travels under the same send message event as text, with 10051 as
            // the type.
            mSocket.emit("send message", sendData);

            // Clears whatever text was typed, even though the text was not part of this message.
            fragment_auction_chat_message_input_edittext.setText("");

        } else {
            Toast.makeText(mContext, mContext.getString(R.string.common_error_chat_send_message), Toast.LENGTH_LONG).show();
        }
    }

    //경매 입찰 처리
    private void doAuctionBiddingSend(int type, String data) {

        // Emits the bid JSON built in onActivityResult or stored in UnsentTaskData; offline, it
        // shows an error toast.
        if((mSocket != null) && (isConnected == true)) {
            // The bid goes out as a JSON string on the bidding event; any failure comes back on
            // bidding error.
            mSocket.emit("bidding", data);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.common_error_chat_auction_bidding_error_message), Toast.LENGTH_LONG).show();
        }

    }

    //경매방 닫기처리
    private void doCloseMessageSend() {

        // Asks the server to take this user out of the room. The screen is left only when
        // onOutDone receives 90001 with this user's id; offline, nothing is sent and nothing is
        // shown.
        if((mSocket != null) && (isConnected == true)) {
            // The out event carries an empty payload.
            mSocket.emit("out", "");
        }
    }

    //회원 센렉터 액티비티 호출
    private void goSigninSelectorActivity(int type) {

        // The result returns in onActivityResult, which reloads through onInitRefresh when the
        // returned type is RETURN_DEFAULT.
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(type);
        Intent newIntent = new Intent(mContext, SigninSelectorActivity.class);
        newIntent.putExtra("SigninSelectorData", signinSelectorIntentData);
        // Started from the fragment, so the result comes back to this fragment's onActivityResult.
        startActivityForResult(newIntent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    //옥션 비딩 액티비티 호출
    private void goAuctionBiddingActivity() {

        // Bidding needs a user id, loaded room data and a user who is not the host; the chosen
        // price comes back in onActivityResult with the COMPLETE result code.
        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")){
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {

            // Before the first room load there is no room id to bid on.
            if(receiveAuctionRoomData != null) {
                // The host cannot bid on the own room.
                if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals(receiveAuctionRoomData.getUserId().getId())) {
                    Toast.makeText(mContext, mContext.getString(R.string.common_error_chat_auction_bidding_host_bidding_error_message), Toast.LENGTH_LONG).show();
                } else {

                    // The AUCTION_CHAT type comes back in the returned data, and onActivityResult
                    // checks it before emitting the bid.
                    AuctionBiddingIntentData auctionBiddingIntentData = new AuctionBiddingIntentData(ApplicationCommonData.AUCTION_BIDDING_TYPE_AUCTION_CHAT, receiveAuctionRoomData.getId());
                    Intent newIntent = new Intent(mContext, AuctionBiddingActivity.class);
                    newIntent.putExtra("AuctionBiddingData", auctionBiddingIntentData);
                    startActivityForResult(newIntent, ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_BIDDING_ACTIVITY);
                }

            } else {
                Toast.makeText(mContext, mContext.getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void goVtrViewActivity(String vtrRoomId) {

        // A null or empty id shows the entry error toast instead of opening the screen.
        if((vtrRoomId != null) && !vtrRoomId.equals("")) {

            // The third field is null here; only the type and room id are passed.
            VtrViewIntentData vtrViewIntentData = new VtrViewIntentData(ApplicationCommonData.VTR_VIEW_TYPE_AUCTION_CHAT, vtrRoomId, null);
            Intent newIntent = new Intent(mContext, VtrViewActivity.class);
            newIntent.putExtra("VtrViewData", vtrViewIntentData);
            startActivityForResult(newIntent, ApplicationCommonData.INTENT_REQUEST_CODE_VTR_VIEW_ACTIVITY);

        } else {
            Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
        }

    }


    //이미지 뷰어 액티비티 호출
    private void goImageViewerActivity(List<ImageIntentData> imageList, int index) {

        // Also needs a loaded room id; a null list, which is what a failed JSON parse gives, shows
        // the image-not-found toast.
        if((imageList != null) && (receiveAuctionRoomData != null) && (receiveAuctionRoomData.getId() != null) && !receiveAuctionRoomData.getId().trim().equals("")) {

            // The room id goes along with the images and the start index.
            ImageViewerIntentData imageViewerIntentData = new ImageViewerIntentData(ApplicationCommonData.IMAGER_VIEWER_TYPE_AUCTION_CHAT, index, imageList, receiveAuctionRoomData.getId());
            Intent newIntent = new Intent(mContext, ImageViewerActivity.class);
            newIntent.putExtra("ImageViewerData", imageViewerIntentData);
            startActivityForResult(newIntent, ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY);

        } else{
            Toast.makeText(mContext, mContext.getString(R.string.common_not_found_image), Toast.LENGTH_LONG).show();
        }

    }

    private void showAuctionBiddingSelectDialog(int dialogType, String title, String contenst) {

        // Every caller passes the room id as the third argument; the dialog answers through
        // onClickButton or onClickAuctionBidding.
        AuctionBiddingSelectDialogItem dialogItem = new AuctionBiddingSelectDialogItem(dialogType, title, contenst);
        AuctionBiddingSelectDialog auctionBiddingSelectDialog = AuctionBiddingSelectDialog.newInstance(dialogItem, this);
        auctionBiddingSelectDialog.show(getChildFragmentManager(), "AuctionBiddingSelectDialog");

    }

    private void showInformationDialog(int dialogType, String title, String contenst) {

        // The answer arrives in onClickButton(InformationDialog...), which acts on index 1
        // according to the dialog type.
        InformationDialogItem dialogItem = new InformationDialogItem(dialogType, title, contenst);
        InformationDialog informationDialog = InformationDialog.newInstance(dialogItem, this);
        informationDialog.show(getChildFragmentManager(), "InformationDialog");

    }

    private void showSelectImageDialog(int dialogType, String title, Uri uri) {

        // The picked uri travels in the dialog item; on index 1 it comes back to be uploaded.
        SendImageDialogItem dialogItem = new SendImageDialogItem(dialogType, title, uri);
        SendImageDialog sendImageDialog = SendImageDialog.newInstance(dialogItem, this);
        sendImageDialog.show(getChildFragmentManager(), "SendImageDialog");

    }



    private void showAlertDialog(int dialogType, String title, String contenst, int status) {

        // The status is kept in the item, and onClickButton(AlertDialog...) reads it back to
        // choose between leaving and reloading.
        AlertDialogItem dialogItem = new AlertDialogItem(dialogType, title, contenst, status);
        AlertDialog alertDialog = AlertDialog.newInstance(dialogItem, this);
        alertDialog.show(getChildFragmentManager(), "AlertDialog");

    }


    private void showAuctionTransactionStartInformationDialog(int dialogType, DataItemTypeAuctionRoomDetailData data1, DataItemTypeAuctionBiddingData data2) {

        // Carries both the room and the chosen bid, so the confirm handler can start the
        // transaction without looking them up again.
        AuctionTransactionStartInformationDialogItem dialogItem = new AuctionTransactionStartInformationDialogItem(dialogType, data1, data2);
        AuctionTransactionStartInformationDialog alertDialog = AuctionTransactionStartInformationDialog.newInstance(dialogItem, this);
        alertDialog.show(getChildFragmentManager(), "AuctionTransactionStartInformationDialog");

    }


    @Override
    public void onRefresh() {
        // The spinner is hidden at once; the page loads in the background and appears when its
        // callback runs.
        swipeLayout.setRefreshing(false);

        // Refresh always asks for a MORE_LAST page anchored on receiveLastItemDate.
        auctionChatConversationLoadData(LOAD_DATA_TYPE_MORE_LAST);
    }


    @Override
    public void onClick(View v) {
        // Debounce shared through MainApplication: a click within MIN_CLICK_INTERVAL of the last
        // recorded click is ignored, even when that click was on another view or screen using the
        // same stored time.
        long clickTime = SystemClock.elapsedRealtime();
        long lastClickTime =  ((MainApplication)mContext).getLastClickTime();

        // Both times come from elapsedRealtime, so changing the wall clock does not affect the
        // gap.
        if (clickTime - lastClickTime < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }

        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Views are told apart by the tags set in the layout, not by id.
        if(v.getTag().equals("MESSAGE_SEND_BUTTON")) {

            // Without a user id the sign-in selector opens instead of sending.
            if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")){
                goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            } else {
                doMessageSend();
            }

        } else if(v.getTag().equals("MESSAGE_INPUT_BUTTON") || v.getTag().equals("MESSAGE_INPUT_EDITTEXT")) {

            // 보기 상태를 포커스 가능하게 변경
            fragment_auction_chat_message_input_container.clearFocus();
            // Focus moves from the container to the EditText, so typing and the keyboard attach to
            // the text box.
            fragment_auction_chat_message_input_container.setFocusable(false);

            // 포커스를 줄경우 보이기 상태로 변경
            fragment_auction_chat_message_input_edittext.setFocusable(true);
            // Focusable in touch mode is needed for requestFocus to succeed after a tap.
            fragment_auction_chat_message_input_edittext.setFocusableInTouchMode(true);
            fragment_auction_chat_message_input_edittext.requestFocus();

            // 소프트키 보이기 처리
            InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 is an explicit request to show the keyboard for the text box.
            imm.showSoftInput(fragment_auction_chat_message_input_edittext, 0);

        } else if(v.getTag().equals("SELECT_IMAGE_BUTTON")) {

            // Image picking starts with a permission check.
            doSelectImage();

        } else if(v.getTag().equals("AUCTION_CHAT_CLOSE_BUTTON")) {

            // Dialog text depends on room state and role, but all three variants use the
            // CLOSE_ROOM type, so confirming any of them emits out.
            if(receiveAuctionRoomData != null) {
                // Room states are compared through app code tables, with names such as OPEN mapped
                // to numeric codes.
                AuctionRoomCodeData auctionRoomCodeData = ((MainApplication) mContext).getAppCodeData().getAuctionRoom();
                //경매 중일때
                if (receiveAuctionRoomData.getState() == auctionRoomCodeData.getCode(ApplicationCommonData.AUCTION_ROOM_STATE, "OPEN")) {
                    // OPEN room: the host gets the host close text, any other member the member
                    // close text.
                    if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals(receiveAuctionRoomData.getUserId().getId())) {
                        showInformationDialog(ApplicationCommonData.DIALOG_TYPE_AUCTION_CHAT_CLOSE_ROOM, mContext.getString(R.string.dialog_message_auction_chat_host_close_room_title), mContext.getString(R.string.dialog_message_auction_chat_host_close_room_contents));
                    } else {
                        showInformationDialog(ApplicationCommonData.DIALOG_TYPE_AUCTION_CHAT_CLOSE_ROOM, mContext.getString(R.string.dialog_message_auction_chat_close_room_title), mContext.getString(R.string.dialog_message_auction_chat_close_room_contents));
                    }

                //그외에 다른 상태일때(입찰취소...)
                } else {
                    // Every state other than OPEN gets the common close text.
                    showInformationDialog(ApplicationCommonData.DIALOG_TYPE_AUCTION_CHAT_CLOSE_ROOM, mContext.getString(R.string.dialog_message_auction_chat_common_close_room_title), mContext.getString(R.string.dialog_message_auction_chat_common_close_room_contents));
                }
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
            }

        } else if(v.getTag().equals("BUY_NOW_BUTTON")) {

        } else if(v.getTag().equals("AUCTION_BIDDING_BUTTON")) {

            // Checks sign-in, loaded room and host role before opening the bidding screen.
            goAuctionBiddingActivity();

        } else if(v.getTag().equals("AUCTION_BIDDING_SELECT_BUTTON")) {

            // This button is made visible only by setAuctionInfo, which runs after room data has
            // been stored.
            showAuctionBiddingSelectDialog(ApplicationCommonData.DIALOG_TYPE_AUCTION_CHAT_AUCTION_BIDDING_LIST, mContext.getString(R.string.dialog_message_auction_chat_auction_bidding_list_title), receiveAuctionRoomData.getId());

        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only the conversation list carries this tag among the views given this listener.
        if(v.getTag().equals("HIDE_KEYBOARD_AREA")) {

            // Other actions, such as MOVE and CANCEL, pass through unhandled.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // Stored on the fragment so the matching ACTION_UP can measure the movement.
                    mStartX = event.getX();
                    mStartY = event.getY();
                    break;
                }

                case MotionEvent.ACTION_UP: {
                    float mEndX = event.getX();
                    float mEndY = event.getY();

                    // A drag beyond the threshold is a scroll, not a tap, so the keyboard stays.
                    if(isAClick(mStartX, mEndX, mStartY, mEndY)) {

                        long clickTime = SystemClock.elapsedRealtime();
                        long lastClickTime = ((MainApplication) mContext).getLastTouchTime();
                        // Separate from the click debounce: it uses MIN_TOUCH_INTERVAL and the
                        // last touch time in MainApplication.
                        if ((clickTime - lastClickTime) < ApplicationCommonData.MIN_TOUCH_INTERVAL) {
                            return false;
                        } else {
                            ((MainApplication) mContext).setLastTouchTime(SystemClock.elapsedRealtime());
                        }

                        // A tap on the conversation closes the keyboard.
                        hideSoftKeyboard();
                    }
                    break;
                }
            }

        }



        // Never consumes the event, so the RecyclerView still scrolls and its rows still get
        // clicks.
        return false;
    }

    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View v, String tag) {

        // Same shared click debounce as onClick.
        long clickTime = SystemClock.elapsedRealtime();
        long lastClickTime = ((MainApplication) mContext).getLastClickTime();

        if (clickTime - lastClickTime < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }

        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Retry and sign-in both go through onInitRefresh, which opens the sign-in selector when
        // the user id is empty and otherwise reloads the room.
        if(tag.equals("ERROR_RETRY_BUTTON")) {
            onInitRefresh();
        } else if(tag.equals("ERROR_BACK_BUTTON")) {

            if (auctionChatFragmentListener != null) {
                auctionChatFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_CHAT_ACTIVITY_RETURN);
            }

        } else if(tag.equals("ERROR_SIGNIN_BUTTON")) {
            // After a sign-in failure the stored user info was cleared, so this normally opens the
            // sign-in selector.
            onInitRefresh();
        }

    }

    /**
     * Returns true for every call.
     */
    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder holder, int itemTotalCount) {
        return true;
    }

    @Override
    public void onFragmentEvent(int eventType) {
    }

    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder holder, Object data, int position) {

        // Only the chat adapter's image message holders react; clicks from the bidding adapter are
        // not handled.
        if((genericFragmentRecyclerViewAdapter != null) && (genericFragmentRecyclerViewAdapter instanceof FragmentRecyclerAuctionChatAdapter)) {

            // Text and system holders fall outside this check.
            if((holder != null) && (holder instanceof AuctionChatMessageImageRecyclerViewHolder)) {

                if ((data != null) && (data instanceof DataSocketIoTypeReceiveMessage)) {

                    // The position value comes from the holder; only the value 1 opens the viewer.
                    if (position != 0) {

                        //이미지를 클릭시
                        if(position == 1) {

                            DataSocketIoTypeReceiveMessage item = (DataSocketIoTypeReceiveMessage)data;

                            // A message without text has no image list to show.
                            if((item != null) && (item.getText() != null) && !item.getText().trim().equals("")) {
                                // Uses the same date pattern and list type as doMessageImageSend,
                                // so the text parses back into the list it was built from.
                                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                                Type imageType = new TypeToken<List<ImageIntentData>>(){}.getType();
                                List<ImageIntentData> imageList;
                                try {
                                    // Malformed JSON yields null, and goImageViewerActivity then
                                    // shows the image-not-found toast.
                                    imageList = gson.fromJson(item.getText(), imageType);
                                } catch (JsonParseException e) {
                                    imageList = null;
                                }
                                // The viewer always opens at the first image of the message.
                                goImageViewerActivity(imageList, 0);
                            }

                        }

                    }
                }
            }
        } else if((genericFragmentRecyclerViewAdapter != null) && (genericFragmentRecyclerViewAdapter instanceof FragmentRecyclerAuctionBiddingAdapter)) {
        }
    }

    @Override
    public void onClickButton(AuctionBiddingSelectDialog auctionBiddingSelectDialog, AuctionBiddingSelectDialogItem auctionBiddingSelectDialogItem, int index) {

        // Dismissing is the only action for the plain buttons of the bid list dialog.
        auctionBiddingSelectDialog.CancelDialog();

    }


    @Override
    public void onClickAuctionBidding(AuctionBiddingSelectDialog auctionBiddingSelectDialog, DataItemTypeAuctionBiddingData data, int index) {

        // The dialog closes before the checks, whatever the outcome.
        auctionBiddingSelectDialog.CancelDialog();

        // Only index 0 acts. The room must be CLOSE and its product AVAILABLE with quantity above
        // 0; then the chosen bid goes to the confirmation dialog. A room that is not CLOSE gets no
        // response at all.
        if(index == 0) {

            String currentLanuage = ((MainApplication) mContext).getCurrentLanguage();
            ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
            AuctionRoomCodeData auctionRoomCodeData = ((MainApplication) mContext).getAppCodeData().getAuctionRoom();

            // Before the first room load nothing happens.
            if(receiveAuctionRoomData != null) {

                //1. 종료된 방인지 체그
                if(receiveAuctionRoomData.getState() == auctionRoomCodeData.getCode(ApplicationCommonData.AUCTION_ROOM_STATE, "CLOSE")) {

                    if(receiveAuctionRoomData.getProductId() != null) {
                        // Quantity must be at least 1; a product that is AVAILABLE but at 0 gets
                        // the start error toast.
                        if( (receiveAuctionRoomData.getProductId().getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE")) && ((receiveAuctionRoomData.getProductId().getQuantity() > 0) ) ) {
                            // The bid passed here is the one the host tapped in the list.
                            showAuctionTransactionStartInformationDialog(ApplicationCommonData.DIALOG_TYPE_AUCTION_CHAT_AUCTION_TRANSACTION_START, receiveAuctionRoomData, data);
                        } else {
                            Toast.makeText(mContext, mContext.getString(R.string.common_error_chat_transaction_start_error_message), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.common_error_chat_transaction_start_error_message), Toast.LENGTH_LONG).show();
                    }
                }
            }

        }

    }

    @Override
    public void onClickButton(InformationDialog informationDialog, InformationDialogItem informationDialogItem, int index) {

        // The dialog closes first for either button.
        informationDialog.CancelDialog();

        // Index 0 only dismisses; index 1 confirms.
        if(index == 0) {
        } else if(index == 1){

            if(informationDialogItem != null) {

                // CLOSE_ROOM asks the server to take this user out; the screen closes when
                // onOutDone confirms it.
                if (informationDialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_AUCTION_CHAT_CLOSE_ROOM) {
                    doCloseMessageSend();

                } else if (informationDialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_AUCTION_CHAT_AUCTION_CANCEL) {

                    //경매방 퇴장 처리
                    if (auctionChatFragmentListener != null) {
                        auctionChatFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_CHAT_ACTIVITY_RETURN);
                    }

                }
            }
        }
    }

    @Override
    public void onClickButton(SendImageDialog sendImageDialog, SendImageDialogItem sendImageDialogItem, int index) {

        // The dialog closes first for either button.
        sendImageDialog.CancelDialog();

        if(index == 0) {
        } else if(index == 1){

            if(sendImageDialogItem != null) {
                if(sendImageDialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_AUCTION_CHAT_SEND_IMAGE) {
                    // The upload needs the room id, so before the first room load it shows the
                    // upload error toast instead.
                    if ((receiveAuctionRoomData != null) && (receiveAuctionRoomData.getId() != null) && !receiveAuctionRoomData.getId().trim().equals("")) {
                        // The dialog contents hold the picked uri.
                        uploadMessageImageData(sendImageDialogItem.getDialogContents(), receiveAuctionRoomData.getId());
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.common_upload_image_error), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

    }


    @Override
    public void onClickButton(AlertDialog alertDialog, AlertDialogItem alertDialogItem, int index) {

        // The dialog closes first, then index 0 acts.
        alertDialog.CancelDialog();

        if(index == 0) {

            // Base alerts come from onError, bidding alerts from onBiddingError.
            if (alertDialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_AUCTION_CHAT_ALERT_BASE) {
                // Status 410 leaves the screen; any other status reloads the room.
                if (alertDialogItem.getDialogStatus() == 410) {
                    if (auctionChatFragmentListener != null) {
                        auctionChatFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_CHAT_ACTIVITY_RETURN);
                    }
                } else {
                    onInitRefresh();
                }
            } else if (alertDialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_AUCTION_CHAT_ALERT_BIDDING) {
                //재요청 처리
                MMUtil.log("AuctionChatViewFragment - AlertDialog.AlertDialogListener - onClickButton - 입찰 실패");
                // A failed bid reloads the room, which refreshes the auction panel.
                onInitRefresh();
            }
        }

    }

    @Override
    public void onClickButton(AuctionTransactionStartInformationDialog dialog, AuctionTransactionStartInformationDialogItem dialogItem, int index) {

        // The dialog closes first for either button.
        dialog.CancelDialog();

        // Both branches repeat the CLOSE, AVAILABLE and quantity checks on the room data held in
        // the dialog item. Index 1 starts the transaction lookup; index 0 reopens the bid list so
        // another bid can be chosen.
        if(index == 1){

            if(dialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_AUCTION_CHAT_AUCTION_TRANSACTION_START) {

                String currentLanuage = ((MainApplication) mContext).getCurrentLanguage();
                ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
                AuctionRoomCodeData auctionRoomCodeData = ((MainApplication) mContext).getAppCodeData().getAuctionRoom();

                //경매 종료 상태여야만...
                if((dialogItem.getAuctionRoomData() != null) && (dialogItem.getAuctionRoomData().getState() == auctionRoomCodeData.getCode(ApplicationCommonData.AUCTION_ROOM_STATE, "CLOSE"))) {

                    //아이템이 트로젝션 가능한 상태
                    if(dialogItem.getAuctionRoomData().getProductId() != null) {
                        // Same trade checks as before the dialog was shown; a product that fails
                        // them gets the start error toast.
                        if( (dialogItem.getAuctionRoomData().getProductId().getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE")) && ((dialogItem.getAuctionRoomData().getProductId().getQuantity() > 0) ) ) {
                            // Looks for an open transaction first and creates one only if none is
                            // found.
                            transactionLoadData(dialogItem.getAuctionRoomData(), dialogItem.getAuctionBiddingData());
                        } else {
                            Toast.makeText(mContext, mContext.getString(R.string.common_error_chat_transaction_start_error_message), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.common_error_chat_transaction_start_error_message), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } else if(index == 0) {

            // Index 0 goes back to choosing a bid.
            if (dialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_AUCTION_CHAT_AUCTION_TRANSACTION_START) {

                String currentLanuage = ((MainApplication) mContext).getCurrentLanguage();
                ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
                AuctionRoomCodeData auctionRoomCodeData = ((MainApplication) mContext).getAppCodeData().getAuctionRoom();
                //경매방이 끝난 상태여야하고....(입찰자 선택 전)
                if ((dialogItem.getAuctionRoomData() != null) && (dialogItem.getAuctionRoomData().getState() == auctionRoomCodeData.getCode(ApplicationCommonData.AUCTION_ROOM_STATE, "CLOSE"))) {

                    //아이템이 트로젝션 가능한 상태
                    if ((dialogItem.getAuctionRoomData().getProductId() != null) && (dialogItem.getAuctionRoomData().getProductId().getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE"))
                            && (dialogItem.getAuctionRoomData().getProductId().getQuantity() > 0)) {

                        // Reopens the bid list only when the product can still be traded;
                        // otherwise the dialog simply closes.
                        showAuctionBiddingSelectDialog(ApplicationCommonData.DIALOG_TYPE_AUCTION_CHAT_AUCTION_BIDDING_LIST, mContext.getString(R.string.dialog_message_auction_chat_auction_bidding_list_title), dialogItem.getAuctionRoomData().getId());
                    }
                }
            }
        }

    }

    // onActivityResult 콜백
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {

        // Handles sign-in returns, a request code 6150 group, and bidding results.
        if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {

            // Only the RETURN result code is read; other results from the sign-in selector are
            // ignored.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {

                // Read without a null check on the intent, so this branch expects the sign-in
                // screen to always return data.
                SigninSelectorIntentData authenticationSelectorIntentDataReturn = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");

                if (authenticationSelectorIntentDataReturn != null) {

                    if (authenticationSelectorIntentDataReturn.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                        onInitRefresh();
                    }
                }
            }

        } else if(requestCode == 6150) {

            if(resultCode == 6151) {

            } else if(resultCode == 6152) {

            } else if(resultCode == 6153) {

                ReturnTransactionRequestIntentData returnTransactionRequestIntentData = (ReturnTransactionRequestIntentData) data.getSerializableExtra("ReturnTransactionRequestData");

                //거래 재요청 처리
                if(returnTransactionRequestIntentData != null) {
                    returnTransactionRequestIntentData.getTransactionRequestType();
                }
            }
        } else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_BIDDING_ACTIVITY) {

            // Only COMPLETE carries a price to send; RETURN and NONE do nothing.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_BIDDING_ACTIVITY_RETURN) {
            } else if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_BIDDING_ACTIVITY_NONE) {
            } else if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_BIDDING_ACTIVITY_COMPLETE) {

                // The returned data carries the chosen price and currency code.
                AuctionBiddingIntentData biddingMessageIntentDataReturn = (AuctionBiddingIntentData) data.getSerializableExtra("ReturnAuctionBiddingData");

                if (biddingMessageIntentDataReturn != null) {

                    // Only results started from this chat type are sent as socket bids.
                    if (biddingMessageIntentDataReturn.getAuctionBiddingType() == ApplicationCommonData.AUCTION_BIDDING_TYPE_AUCTION_CHAT) {

                        MMUtil.log("AuctionChatFragment - onActivityResult() : returnBiddingPrice - " + biddingMessageIntentDataReturn.getReturnBiddingPrice());

                        // 50031 is the type set on outgoing bids; the same value is checked on
                        // incoming bidding list events.
                        TxSocketIoTypeAuctionBidding txSocketIoTypeAuctionBidding = new TxSocketIoTypeAuctionBidding(50031, biddingMessageIntentDataReturn.getReturnBiddingPrice(), biddingMessageIntentDataReturn.getReturnCurrencyCode());
                        // Built once here; the same JSON string is either sent now or stored for
                        // later.
                        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                        String sendData = gson.toJson(txSocketIoTypeAuctionBidding);

                        // Sends at once when joined; otherwise keeps the bid until onJoinDone.
                        if((mSocket != null) && (isConnected == true)) {
                            doAuctionBiddingSend(SEND_AUCTION_BIDDING, sendData);
                        } else {
                            // Stored when the socket is not joined. Nothing here reconnects; the
                            // bid goes out only after a later connect and a join confirmation for
                            // this user.
                            unsentTaskData = new UnsentTaskData(SEND_AUCTION_BIDDING, sendData);
                        }
                    }
                }
            }
        }
    }

    //메시지를 리스트에 추가한다. 보낸 메시지는 서버에서 돌아온 메시지로 교체한다.
    private void addMessage(Object data, int type) {

        // Adds one live message. INPUT and IMAGE_INPUT placeholders are appended and remembered
        // with their position; MINE and IMAGE_MINE copies look for the placeholder with the same
        // code and replace that row, else they append. Every non-placeholder message moves
        // receiveFirstItemDate to its date.
        if ((data != null) && (data instanceof DataSocketIoTypeReceiveMessage)) {

            DataSocketIoTypeReceiveMessage message = (DataSocketIoTypeReceiveMessage) data;
            GenericFragmentRecyclerViewAdapter adapter = (GenericFragmentRecyclerViewAdapter) fragment_auction_chat_container.getAdapter();

            // Text placeholder made by doMessageSend.
            if (type == ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_INPUT_TYPE) {

                // addItem returns the new row's position, which replaceItemAt later overwrites.
                int position = adapter.addItem(RecyclerViewAdapterItem.create(message, type));
                // Kept until the server's copy with the same code arrives.
                sendMessageList.add(new RecyclerViewHolderListData<>(position, message));
                // Forced so the own message is scrolled into view below.
                isRecyclerViewEnd = true;

            } else if (type == ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_MINE_TYPE) {

                // The own copy from the server: replaces a placeholder when its code matches.
                boolean isReplaced = false;
                for (int i = 0; i < sendMessageList.size(); i++) {
                    RecyclerViewHolderListData<DataSocketIoTypeReceiveMessage> sendData = sendMessageList.get(i);
                    if ((sendData != null) && (sendData.getItem() != null)) {
                        DataSocketIoTypeReceiveMessage sendItem = sendData.getItem();
                        // The stored code is trimmed; the incoming code is compared as it arrives.
                        if ((sendItem.getCode() != null) && sendItem.getCode().trim().equals(message.getCode())) {
                            // Replaced in place, so the row keeps its spot instead of moving to
                            // the end.
                            adapter.replaceItemAt(sendData.getPosition(), RecyclerViewAdapterItem.create(message, type));
                            // Removed after the replace so the same placeholder is never matched
                            // twice; the loop ends right after.
                            sendMessageList.remove(sendData);
                            isReplaced = true;
                            break;
                        }
                    }
                }

                // No placeholder matched, for example a message sent from another device with the
                // same account, so it is appended.
                if (!isReplaced) {
                    adapter.addItem(RecyclerViewAdapterItem.create(message, type));
                }
                // Live messages, own or not, push the MORE_FIRST anchor forward to their date.
                receiveFirstItemDate = message.getDate();

            } else if (type == ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_IMAGE_INPUT_TYPE) {

                int position = adapter.addItem(RecyclerViewAdapterItem.create(message, type));
                sendMessageList.add(new RecyclerViewHolderListData<>(position, message));
                isRecyclerViewEnd = true;

            } else if (type == ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_IMAGE_MINE_TYPE) {

                boolean isReplaced = false;
                for (int i = 0; i < sendMessageList.size(); i++) {
                    RecyclerViewHolderListData<DataSocketIoTypeReceiveMessage> sendData = sendMessageList.get(i);
                    if ((sendData != null) && (sendData.getItem() != null)) {
                        DataSocketIoTypeReceiveMessage sendItem = sendData.getItem();
                        if ((sendItem.getCode() != null) && sendItem.getCode().trim().equals(message.getCode())) {
                            adapter.replaceItemAt(sendData.getPosition(), RecyclerViewAdapterItem.create(message, type));
                            sendMessageList.remove(sendData);
                            isReplaced = true;
                            break;
                        }
                    }
                }

                if (!isReplaced) {
                    adapter.addItem(RecyclerViewAdapterItem.create(message, type));
                }
                receiveFirstItemDate = message.getDate();

            } else {

                // Host and others kinds append directly; they never match placeholders.
                adapter.addItem(RecyclerViewAdapterItem.create(message, type));
                receiveFirstItemDate = message.getDate();
            }

            // Scrolls only when the user was at the bottom, or after sending.
            if (isRecyclerViewEnd) {
                if (fragment_auction_chat_container != null) {
                    fragment_auction_chat_container.scrollToPosition(fragment_auction_chat_container.getAdapter().getItemCount() - 1);
                }
            }

        } else if ((data != null) && (data instanceof DataSocketIoTypeSystemMessage)) {

            // System messages are appended without touching either anchor date.
            DataSocketIoTypeSystemMessage message = (DataSocketIoTypeSystemMessage) data;
            ((GenericFragmentRecyclerViewAdapter) fragment_auction_chat_container.getAdapter()).addItem(RecyclerViewAdapterItem.create(message, type));

            if (isRecyclerViewEnd) {
                if (fragment_auction_chat_container != null) {
                    fragment_auction_chat_container.scrollToPosition(fragment_auction_chat_container.getAdapter().getItemCount() - 1);
                }
            }
        }
    }
    //**********************************************************************************************
    

    //**********************************************************************************************
    public interface AuctionChatFragmentListener extends GenericFragmentListener {
        void onGoBack(AuctionChatFragment auctionChatFragment, int resultCode);                       // 프래그먼트 이동을 백 처리
        void onSetTitle(AuctionChatFragment auctionChatFragment, String title);                       // 타이틀 변경
        /**
         * Receives the room's auction type from setAuctionType after every successful room load.
         */
        void onSetProductButton(AuctionChatFragment auctionChatFragment, String type);                // 프러덕트 버튼 변경
    }
    //**********************************************************************************************


    //**********************************************************************************************
    //소켓통신 이벤트

    private Socket mSocket;

    /**
     * Keeps the hosting activity for the UI-thread posts the socket listeners make.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A non-Activity context leaves hostActivity unset.
        if (context instanceof Activity){
            this.hostActivity = (Activity) context;
        }
    }

    /**
     * True from the join emit in onConnect until a teardown or disconnect, not merely once the
     * transport connects; it gates every send and the join itself.
     */
    private Boolean isConnected = false;

    private boolean connect() {

        // Builds a socket only when none exists, registers every listener, then connects. Returns
        // false when the URI is invalid or a socket already exists; true means a connection
        // attempt has started, not that one is open.
        if(mSocket == null) {
            try {
                // Options for the socket.io client.
                IO.Options options = new IO.Options();
                // With forceNew false, socket.io may reuse a cached manager for the same server
                // instead of opening a separate one.
                options.forceNew = false;
                mSocket = IO.socket("https://chat.example/auction", options);
            } catch (URISyntaxException e) {
                MMUtil.log("AuctionChatFragment - connect() : 소켓에러");
                return false;
            }

            // All listeners are registered before connect(), so no early event can arrive without
            // a handler.
            mSocket.on(Socket.EVENT_CONNECT,onConnect);
            mSocket.on(Socket.EVENT_DISCONNECT,onDisconnect);
            mSocket.on(Socket.EVENT_CONNECT_ERROR,onConnectError);
            mSocket.on("connect_timeout",onConnectError);
            mSocket.on("join done", onJoinDone);
            mSocket.on("receive message", onReceiveMessage);
            mSocket.on("broadcast", onBroadcast);
            mSocket.on("error", onError);
            mSocket.on("bidding error", onBiddingError);
            mSocket.on("out done", onOutDone);
            mSocket.on("bidding list", onBiddingList);
            mSocket.on("member list", onMemberList);
            mSocket.on("auction cancel", onAuctionCancel);
            mSocket.on("time out", onTimeOut);

            // Asynchronous; onConnect runs later when the connection opens.
            mSocket.connect();

            MMUtil.log("AuctionChatFragment - connect() : 성공");
            // True only says the attempt started.
            return true;
        } else {
            // An existing socket is left untouched.
            return false;
        }

    }

    /**
     * On connect: emits join with user id, user tag and room id, then marks the socket as
     * connected.
     */
    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            // Posted to the UI thread because it reads fields that the UI thread also changes.
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // The isConnected check keeps a second connect event on the same socket from
                    // sending join again.
                    if((mSocket != null) && (isConnected == false)) {
                        // receiveAuctionRoomData is set at this point, because connect is only
                        // called from the room load success path.
                        TxSocketIoTypeJoin txSocketIoTypeJoin = new TxSocketIoTypeJoin(((MainApplication)mContext).getUserInfoData().getUserId(), ((MainApplication)mContext).getUserInfoData().getUserTag(), receiveAuctionRoomData.getId());

                        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                        String sendData = gson.toJson(txSocketIoTypeJoin);
                        MMUtil.log("AuctionChatFragment - onConnect() : " + sendData);
                        mSocket.emit("join", sendData);
                        // Set right after the emit, before the server answers; onJoinDone handles
                        // the answer.
                        isConnected = true;
                    }

                }
            });
        }
    };

    /**
     * On disconnect: removes every listener, drops the socket and shows a toast; only a later
     * auctionRoomLoadData calls connect again.
     */
    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Skipped when the socket was already cleared by a teardown.
                    if(mSocket != null) {

                        mSocket.off(Socket.EVENT_CONNECT, onConnect);
                        mSocket.off(Socket.EVENT_DISCONNECT, onDisconnect);
                        mSocket.off(Socket.EVENT_CONNECT_ERROR, onConnectError);
                        mSocket.off("connect_timeout", onConnectError);
                        mSocket.off("join done", onJoinDone);
                        mSocket.off("receive message", onReceiveMessage);
                        mSocket.off("broadcast", onBroadcast);
                        mSocket.off("error", onError);
                        mSocket.off("bidding error", onBiddingError);
                        mSocket.off("out done", onOutDone);
                        mSocket.off("bidding list", onBiddingList);
                        mSocket.off("member list", onMemberList);
                        mSocket.off("auction cancel", onAuctionCancel);
                        mSocket.off("time out", onTimeOut);

                        // Resetting both lets the next room load build and join a fresh socket.
                        mSocket = null;
                        isConnected = false;
                    }

                    // Shown whether or not a socket was still held.
                    Toast.makeText(mContext, mContext.getString(R.string.common_error_chat_disconnect_message), Toast.LENGTH_LONG).show();
                }
            });
        }
    };

    /**
     * Shared by connect error and connect timeout; it only shows a toast.
     */
    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, mContext.getString(R.string.common_error_chat_connect_error_message), Toast.LENGTH_LONG).show();
                }
            });
        }
    };

    /**
     * Join answer: a stored bid is sent only after the server confirms this user's own join.
     */
    private Emitter.Listener onJoinDone = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // The payload is parsed as a system message with a type and text.
                    if(args != null)  {
                        MMUtil.e_log("AuctionChatFragment - onJoinDone() : " + args[0].toString());

                        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                        DataSocketIoTypeSystemMessage receiveData = gson.fromJson(args[0].toString(), DataSocketIoTypeSystemMessage.class);

                        // 20001 is the type this handler waits for; other types are ignored.
                        if(receiveData.getType() == 20001) {
                            // The text must equal this user's id, so joins by other members do not
                            // release the stored bid.
                            if(receiveData.getText().trim().equals(((MainApplication)mContext).getUserInfoData().getUserId())) {

                                //데이터를 보낸다.
                                if(unsentTaskData != null) {

                                    // Only bid tasks are replayed.
                                    if(unsentTaskData.getType() == SEND_AUCTION_BIDDING) {
                                        doAuctionBiddingSend(unsentTaskData.getType(), unsentTaskData.getData());
                                    }

                                    // Cleared whether or not its type matched, so a task is tried
                                    // at most once.
                                    unsentTaskData = null;
                                }
                            }
                        }
                    }

                }
            });
        }
    };

    //나감
    private Emitter.Listener onOutDone = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if(args != null)  {

                        MMUtil.log("AuctionChatFragment - onOutDone() : " + args[0].toString());

                        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                        DataSocketIoTypeSystemMessage receiveData = gson.fromJson(args[0].toString(), DataSocketIoTypeSystemMessage.class);

                        // Leaves the screen only for a 90001 reply whose text is this user's id,
                        // so other members leaving do not close it.
                        if((receiveData.getType() == 90001) && receiveData.getText().trim().equals(((MainApplication)mContext).getUserInfoData().getUserId())) {
                            if (auctionChatFragmentListener != null) {
                                auctionChatFragmentListener.onGoBack(AuctionChatFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_CHAT_ACTIVITY_RETURN);
                            }
                        }

                    }

                }
            });
        }
    };

    /**
     * Incoming chat message: sorted by sender into mine, host or others kinds and passed to
     * addMessage.
     */
    private Emitter.Listener onReceiveMessage = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Own id gives MINE kinds, which replace placeholders; the host's id gives
                    // HOST kinds; anyone else, or any sender while the host is unknown, gives
                    // OTHERS. Messages without user info, and types other than 10001 and 10051,
                    // are not shown.
                    if(args != null)  {

                        MMUtil.log("AuctionChatFragment - onReceiveMessage() : " + args[0].toString());

                        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                        // Same date pattern as every other socket payload here.
                        DataSocketIoTypeReceiveMessage receiveData = gson.fromJson(args[0].toString(), DataSocketIoTypeReceiveMessage.class);

                        //유저 아이디가 있을때
                        if((receiveData.getUserInfo() != null)) {
                            //내가 보낸 메시지
                            if (receiveData.getUserInfo().getId().trim().equals(((MainApplication) mContext).getUserInfoData().getUserId())) {

                                // The own copy of a text message, matched to the placeholder by
                                // code.
                                if(receiveData.getType() == 10001) {

                                    addMessage(receiveData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_MINE_TYPE);

                                } else if(receiveData.getType() == 10051) {

                                    addMessage(receiveData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_IMAGE_MINE_TYPE);

                                }

                            //다른사람이 보낸 메시지
                            } else {

                                //방장정보가 있는 경우
                                if(receiveAuctionRoomData != null && receiveAuctionRoomData.getUserId() != null && receiveAuctionRoomData.getUserId().getId() != null && !receiveAuctionRoomData.getUserId().getId().trim().equals("")) {

                                    //방장
                                    if (receiveData.getUserInfo().getId().trim().equals(receiveAuctionRoomData.getUserId().getId())) {

                                        if(receiveData.getType() == 10001) {
                                            addMessage(receiveData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_HOST_TYPE);
                                        } else if(receiveData.getType() == 10051) {
                                            addMessage(receiveData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_IMAGE_HOST_TYPE);
                                        }


                                    //다른 참여자
                                    } else {

                                        if(receiveData.getType() == 10001) {
                                            addMessage(receiveData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_OTHERS_TYPE);
                                        } else if(receiveData.getType() == 10051) {
                                            addMessage(receiveData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_IMAGE_OTHERS_TYPE);
                                        }

                                    }

                                //방장정보가 없는 경우
                                } else {

                                    // Without host data every other sender is shown as a plain
                                    // member.
                                    if(receiveData.getType() == 10001) {
                                        addMessage(receiveData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_OTHERS_TYPE);
                                    } else if(receiveData.getType() == 10051) {
                                        addMessage(receiveData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_IMAGE_OTHERS_TYPE);
                                    }

                                }


                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Room broadcast: each of the three system types triggers a full onInitRefresh; the broadcast
     * text itself never reaches the list.
     */
    private Emitter.Listener onBroadcast = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if(args != null)  {

                        MMUtil.e_log("AuctionChatFragment - onBroadcast() : " + args[0].toString());

                        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                        // Only the type is read from the broadcast.
                        DataSocketIoTypeSystemMessage receiveData = gson.fromJson(args[0].toString(), DataSocketIoTypeSystemMessage.class);

                        //메시지 타입 처리
                        if(receiveData.getType() == 50001) {
                            // A reload refetches room detail and MORE_FIRST rows and updates both
                            // panels.
                            onInitRefresh();

                        } else if(receiveData.getType() == 50021) {
                            onInitRefresh();

                        } else if(receiveData.getType() == 50031) {
                            onInitRefresh();
                        }
                    }

                }
            });
        }
    };

    //시스템 - 에러
    private Emitter.Listener onError = new Emitter.Listener() {
        // Server error event: shown as a base alert, whose confirm either leaves on status 410 or
        // reloads.
        @Override
        public void call(final Object... args) {
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if(args != null)  {

                        MMUtil.log("AuctionChatFragment - onError() : " + args[0].toString());

                        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                        DataSocketIoTypeErrorMessage receiveData;
                        try {
                            receiveData = gson.fromJson(args[0].toString(), DataSocketIoTypeErrorMessage.class);
                        } catch (JsonParseException e) {
                            // A failed connection reaches this listener as an exception, not as
                            // the server's JSON; socket.io reconnects by itself.
                            return;
                        }

                        // Title, message and status come from the server.
                        showAlertDialog(ApplicationCommonData.DIALOG_TYPE_AUCTION_CHAT_ALERT_BASE, receiveData.getTitle(), receiveData.getMessage(), receiveData.getStatus());
                    }

                }
            });
        }
    };

    //시스템 - 입찰 실패
    private Emitter.Listener onBiddingError = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if(args != null)  {

                        MMUtil.log("AuctionChatFragment - onBiddingError() : " + args[0].toString());

                        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                        DataSocketIoTypeErrorMessage receiveData = gson.fromJson(args[0].toString(), DataSocketIoTypeErrorMessage.class);

                        // Bidding errors use the bidding alert type, whose confirm always reloads.
                        showAlertDialog(ApplicationCommonData.DIALOG_TYPE_AUCTION_CHAT_ALERT_BIDDING, receiveData.getTitle(), receiveData.getMessage(), receiveData.getStatus());
                    }

                }
            });
        }
    };

    /**
     * Bidding list event: replaces the whole auction panel list.
     */
    private Emitter.Listener onBiddingList = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if(args != null)  {

                        MMUtil.log("AuctionChatFragment - onBiddingList() : " + args[0].toString());

                        // The envelope's data field is a list of bids.
                        Type type = new TypeToken<RxSocketTypeBaseData<List<DataItemTypeAuctionBiddingData>>>(){}.getType();
                        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                        RxSocketTypeBaseData<List<DataItemTypeAuctionBiddingData>> receiveData = gson.fromJson(args[0].toString(), type);

                        // Lists with other types are ignored.
                        if(receiveData.getType() == 50031) {
                            List<DataItemTypeAuctionBiddingData> list = receiveData.getData();
                            // An empty list shows the AUCTION_INFO no-data row.
                            setAuctionBiddingRecyclerViewHolderList(list, ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_BIDDING_TYPE_AUCTION_INFO);
                        }
                    }

                }
            });
        }
    };

    /**
     * Member list event: forwarded to the drawer menu.
     */
    private Emitter.Listener onMemberList = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if(args != null)  {

                        MMUtil.e_log("AuctionChatFragment - onMemberList() : " + args[0].toString());

                        Type type = new TypeToken<RxSocketTypeBaseData<List<DataItemTypeAuctionMemberData>>>(){}.getType();
                        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                        RxSocketTypeBaseData<List<DataItemTypeAuctionMemberData>> receiveData = gson.fromJson(args[0].toString(), type);

                        // Only type 30001 is handled.
                        if(receiveData.getType() == 30001) {
                            List<DataItemTypeAuctionMemberData> list = receiveData.getData();

                            // Before the drawer exists, the list is dropped.
                            if (attachedFragment != null) {
                                ((AuctionChatNavigationViewFragment) attachedFragment).setMemberInfo(list);
                            }
                        }
                    }

                }
            });
        }
    };

    /**
     * Auction cancelled: the host leaves at once; a member sees the server's message and the room
     * reloads.
     */
    private Emitter.Listener onAuctionCancel = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if(args != null)  {

                        MMUtil.log("AuctionChatFragment - onAuctionCancel() : " + args[0].toString());

                        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                        // Supplies the title and message for the member's dialog.
                        DataSocketIoTypeAuctionCancelMessage receiveData = gson.fromJson(args[0].toString(), DataSocketIoTypeAuctionCancelMessage.class);

                        // Without room data the host cannot be told apart, so only an error toast
                        // is shown.
                        if(receiveAuctionRoomData != null) {
                            // Compares the own id with the room's host id.
                            if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals(receiveAuctionRoomData.getUserId().getId())) {
                                if (auctionChatFragmentListener != null) {
                                    auctionChatFragmentListener.onGoBack(AuctionChatFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_CHAT_ACTIVITY_RETURN);
                                }
                            } else {
                                // Confirming this AUCTION_CANCEL dialog leaves the screen.
                                showInformationDialog(ApplicationCommonData.DIALOG_TYPE_AUCTION_CHAT_AUCTION_CANCEL, receiveData.getTitle(), receiveData.getMessage());
                                // Runs right away, while the dialog is still open.
                                onInitRefresh();
                            }
                        } else {
                            // The cancel event is not acted on in this case.
                            Toast.makeText(mContext, mContext.getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
                        }
                    }

                }
            });
        }
    };

    /**
     * Time-out event: only logged.
     */
    private Emitter.Listener onTimeOut = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Nothing in the screen changes.
                    if(args != null)  {
                        MMUtil.log("AuctionChatFragment - onTimeOut() : " + args[0].toString());
                    }

                }
            });
        }
    };

    //**********************************************************************************************


    //**********************************************************************************************
    private boolean isAClick(float startX, float endX, float startY, float endY) {
        // Absolute differences, so the direction of movement does not matter.
        float differenceX = Math.abs(startX - endX);
        float differenceY = Math.abs(startY - endY);
        // Movement equal to the threshold still counts as a tap; only a larger value on either
        // axis rejects it.
        if (differenceX > CLICK_ACTION_THRESHOLD || differenceY > CLICK_ACTION_THRESHOLD) {
            return false;
        }
        return true;
    }

    //액션바 새로고침
    private void onInitRefresh() {

        // Every reload goes through here: no user id opens the sign-in selector, otherwise the
        // room detail is fetched again.
        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")){
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            auctionRoomLoadData();
        }
    }

    /**
     * Fills the product panel: first image, localized trade type, trade state and delivery labels
     * as bold HTML, title and price. AVAILABLE products show the type badge and, at zero quantity,
     * the sold-out cover; any other state dims text and image and shows the state badge and
     * unavailable cover.
     */
    private void setExpandProductInfo(DataItemTypeProductData item) {

        // Only the first image is shown.
        List<DataItemTypeImageData> imageList = item.getImages();

        if((imageList != null) && (imageList.size() > 0)) {

            DataItemTypeImageData dataItemTypeImageData = imageList.get(0);

            // A null entry or blank path hides the image area.
            if((dataItemTypeImageData != null) && !dataItemTypeImageData.getPath().trim().equals("")) {

                //옥션 이미지 설정
                fragment_auction_chat_product_info_expand_area_imageView_area.setVisibility(View.VISIBLE);
                // Resized to 100 by 80 dp and center-cropped, so the image fills the area and its
                // edges may be cut.
                Glide.with(mContext)
                        .load(dataItemTypeImageData.getPath())
                        .placeholder(R.drawable.icon_logo_1)
                        .override(DHUtil.convertDp(mContext, 100), DHUtil.convertDp(mContext, 80))
                        .centerCrop()
                        .into(fragment_auction_chat_product_info_expand_area_imageView);

            } else {
                // Clearing stops a pending load from filling a hidden view.
                Glide.with(mContext).clear(fragment_auction_chat_product_info_expand_area_imageView);
                fragment_auction_chat_product_info_expand_area_imageView_area.setVisibility(View.GONE);
            }

        } else {
            Glide.with(mContext).clear(fragment_auction_chat_product_info_expand_area_imageView);
            fragment_auction_chat_product_info_expand_area_imageView_area.setVisibility(View.GONE);
        }

        // Labels are looked up in the current language.
        String currentLanuage = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        //데이터 처리
        StringBuilder transactionType = new StringBuilder();
        // Wrapped in bold tags and passed through Html.fromHtml below.
        transactionType.append("<b>")
                .append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_TYPE, item.getTransactionType(), currentLanuage))
                .append("</b>");

        StringBuilder transactionState = new StringBuilder();
        transactionState.append("<b>")
                .append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_STATE, item.getTransactionState(), currentLanuage))
                .append("</b>");

        StringBuilder deliveryType = new StringBuilder();
        deliveryType.append("<b>")
                .append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, item.getDeliveryType(), currentLanuage))
                .append("</b>");

        StringBuilder title = new StringBuilder();
        title.append(item.getTitle());

        // amountExpression builds the price markup with a big bold amount and a small bold
        // currency name.
        StringBuilder price = new StringBuilder();
        // The currency name also comes from the product code table in the current language.
        price.append(MMUtil.amountExpression(item.getPrice(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, item.getCurrencyCode(), currentLanuage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_BOLD, true));

        // A type that is neither SELL nor BUY keeps whatever background the view already had.
        if(item.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) {
            fragment_auction_chat_product_info_expand_area_transaction_type_view.setBackgroundResource(R.drawable.rectangle_round_type_6);
        } else if(item.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {
            fragment_auction_chat_product_info_expand_area_transaction_type_view.setBackgroundResource(R.drawable.rectangle_round_type_7);
        }

        //무료 배송이면
        if(item.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "FREE-SHIPPING")) {
            fragment_auction_chat_product_info_expand_area_delivery_type_view.setBackgroundResource(R.drawable.rectangle_round_type_delivery_type_free_shipping);
            fragment_auction_chat_product_info_expand_area_delivery_type_view.setVisibility(View.VISIBLE);

        } else {
            fragment_auction_chat_product_info_expand_area_delivery_type_view.setVisibility(View.GONE);
        }

        //거래상태 변경
        if(item.getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE")) {

            // AVAILABLE: normal text color and no filter on the image.
            fragment_auction_chat_product_info_expand_area_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            fragment_auction_chat_product_info_expand_area_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));

            fragment_auction_chat_product_info_expand_area_imageView.clearColorFilter();
            fragment_auction_chat_product_info_expand_area_transaction_state_view.setBackgroundResource(R.drawable.rectangle_round_type_transaction_state_available);

            fragment_auction_chat_product_info_expand_area_transaction_type_view.setVisibility(View.VISIBLE);
            fragment_auction_chat_product_info_expand_area_transaction_state_view.setVisibility(View.GONE);

            // Quantity 0 or below shows the sold-out cover even though the product is available.
            if(item.getQuantity() > 0) {
                fragment_auction_chat_product_info_expand_area_sold_out_view.setVisibility(View.GONE);
            } else {
                fragment_auction_chat_product_info_expand_area_sold_out_view.setVisibility(View.VISIBLE);
            }
            // The unavailable cover is only for states other than AVAILABLE.
            fragment_auction_chat_product_info_expand_area_unavailable_view.setVisibility(View.GONE);

        } else {

            // Any other state dims text, image and every badge.
            fragment_auction_chat_product_info_expand_area_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            fragment_auction_chat_product_info_expand_area_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));

            // The dim color is applied as a color filter over the image.
            fragment_auction_chat_product_info_expand_area_imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.base_dim_color_type1));
            fragment_auction_chat_product_info_expand_area_transaction_state_view.setBackgroundResource(R.drawable.rectangle_round_type_transaction_state_dim);
            fragment_auction_chat_product_info_expand_area_transaction_type_view.setBackgroundResource(R.drawable.rectangle_round_type_transaction_type_dim);
            fragment_auction_chat_product_info_expand_area_delivery_type_view.setBackgroundResource(R.drawable.rectangle_round_type_delivery_type_dim);

            // Only the state badge shows; the type badge is hidden.
            fragment_auction_chat_product_info_expand_area_transaction_type_view.setVisibility(View.GONE);
            fragment_auction_chat_product_info_expand_area_transaction_state_view.setVisibility(View.VISIBLE);
            fragment_auction_chat_product_info_expand_area_sold_out_view.setVisibility(View.GONE);
            fragment_auction_chat_product_info_expand_area_unavailable_view.setVisibility(View.VISIBLE);
        }

        // FROM_HTML_MODE_LEGACY needs API level N; older versions use the single-argument
        // fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_auction_chat_product_info_expand_area_transaction_type_textview.setText(Html.fromHtml(transactionType.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_auction_chat_product_info_expand_area_transaction_state_textview.setText(Html.fromHtml(transactionState.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_auction_chat_product_info_expand_area_delivery_type_textview.setText(Html.fromHtml(deliveryType.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_auction_chat_product_info_expand_area_titleview.setText(Html.fromHtml(title.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_auction_chat_product_info_expand_area_priceview.setText(Html.fromHtml(price.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_auction_chat_product_info_expand_area_transaction_type_textview.setText(Html.fromHtml(transactionType.toString()));
            fragment_auction_chat_product_info_expand_area_transaction_state_textview.setText(Html.fromHtml(transactionState.toString()));
            fragment_auction_chat_product_info_expand_area_delivery_type_textview.setText(Html.fromHtml(deliveryType.toString()));
            fragment_auction_chat_product_info_expand_area_titleview.setText(Html.fromHtml(title.toString()));
            fragment_auction_chat_product_info_expand_area_priceview.setText(Html.fromHtml(price.toString()));
        }

    }

    /**
     * Hands the room's auction type to the activity, which updates its product button.
     */
    private void setAuctionType(String type) {
        // Without a listener the type is dropped.
        if (auctionChatFragmentListener != null) {
            auctionChatFragmentListener.onSetProductButton(this, type);
        }
    }


    /**
     * Sets the state label and the bidding controls from the room state and the user's role. OPEN
     * shows the end date and gives the host the select button and members the bid button; CLOSE
     * shows the select button only to a host whose product can still trade; CANCEL hides every
     * control.
     */
    private void setAuctionInfo(DataItemTypeAuctionRoomDetailData item) {

        // A room without a host id shows an error and leaves the screen.
        if((item.getUserId() != null) && (item.getUserId().getId() != null) && !item.getUserId().getId().trim().equals("")) {

            String currentLanuage = ((MainApplication) mContext).getCurrentLanguage();
            ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
            AuctionRoomCodeData auctionRoomCodeData = ((MainApplication) mContext).getAppCodeData().getAuctionRoom();

            // Localized room-state name in bold.
            StringBuilder state = new StringBuilder();
            state.append("<b>")
                    .append(auctionRoomCodeData.getLocalName(ApplicationCommonData.AUCTION_ROOM_STATE, item.getState(), currentLanuage))
                    .append("</b>");

            // Stays empty for states other than OPEN, so the date view ends up blank there.
            StringBuilder dateView = new StringBuilder();

            //경매 진행 상태 일때
            if(item.getState() == auctionRoomCodeData.getCode(ApplicationCommonData.AUCTION_ROOM_STATE, "OPEN")) {

                // End date in one format, two spaces, then the time in a larger bold font, both
                // from string resources.
                dateView
                           .append(MMUtil.dateToString(item.getEndDate(), mContext.getString(R.string.common_date_format_mmdd2)))
                           .append("  ")
                           .append("<big><b>")
                           .append(MMUtil.dateToString(item.getEndDate(), mContext.getString(R.string.common_date_format_hhmm)))
                           .append("</b></big>");

                // The end date is shown only while the room is OPEN.
                fragment_auction_chat_auction_info_auction_bidding_date_titleview.setVisibility(View.VISIBLE);
                fragment_auction_chat_auction_info_auction_bidding_dateview.setVisibility(View.VISIBLE);

                //방장일때
                if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals(item.getUserId().getId())) {

                    // Host of an OPEN room: select button on, bid button off.
                    fragment_auction_chat_auction_info_auction_bidding_control.setVisibility(View.VISIBLE);
                    fragment_auction_chat_auction_info_auction_bidding_button.setVisibility(View.GONE);
                    fragment_auction_chat_auction_info_auction_bidding_button.setClickable(false);

                    fragment_auction_chat_auction_info_auction_bidding_select_button.setVisibility(View.VISIBLE);
                    fragment_auction_chat_auction_info_auction_bidding_select_button.setClickable(true);

                //참여자일때
                } else {
                    // Member of an OPEN room: bid button on, select button off.
                    fragment_auction_chat_auction_info_auction_bidding_control.setVisibility(View.VISIBLE);
                    fragment_auction_chat_auction_info_auction_bidding_button.setVisibility(View.VISIBLE);
                    fragment_auction_chat_auction_info_auction_bidding_button.setClickable(true);

                    fragment_auction_chat_auction_info_auction_bidding_select_button.setVisibility(View.GONE);
                    fragment_auction_chat_auction_info_auction_bidding_select_button.setClickable(false);
                }


            //경매 종료 상태일때
            } else if(item.getState() == auctionRoomCodeData.getCode(ApplicationCommonData.AUCTION_ROOM_STATE, "CLOSE")) {

                // A CLOSE room shows no end date.
                fragment_auction_chat_auction_info_auction_bidding_date_titleview.setVisibility(View.GONE);
                fragment_auction_chat_auction_info_auction_bidding_dateview.setVisibility(View.GONE);

                if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals(item.getUserId().getId())) {

                    // Host of a CLOSE room keeps the control area, hides bidding, and gets the
                    // select button only when the product can still trade.
                    fragment_auction_chat_auction_info_auction_bidding_control.setVisibility(View.VISIBLE);
                    fragment_auction_chat_auction_info_auction_bidding_button.setVisibility(View.GONE);
                    fragment_auction_chat_auction_info_auction_bidding_button.setClickable(false);

                    //아이템이 트로젝션 가능한 상태
                    if( (item.getProductId().getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE")) && ((item.getProductId().getQuantity() > 0) ) ) {
                        // AVAILABLE with quantity above 0; the same check is repeated before the
                        // transaction starts.
                        fragment_auction_chat_auction_info_auction_bidding_select_button.setVisibility(View.VISIBLE);
                        fragment_auction_chat_auction_info_auction_bidding_select_button.setClickable(true);
                        // Opens the bid list on every successful load of a CLOSE room for such a
                        // host, reloads included.
                        showAuctionBiddingSelectDialog(ApplicationCommonData.DIALOG_TYPE_AUCTION_CHAT_AUCTION_BIDDING_LIST, mContext.getString(R.string.dialog_message_auction_chat_auction_bidding_list_title), item.getId());
                    } else {
                        fragment_auction_chat_auction_info_auction_bidding_select_button.setVisibility(View.GONE);
                        fragment_auction_chat_auction_info_auction_bidding_select_button.setClickable(false);
                    }

                //참여자일때
                } else {
                    // Members of a CLOSE room see no bidding controls.
                    fragment_auction_chat_auction_info_auction_bidding_control.setVisibility(View.GONE);

                    fragment_auction_chat_auction_info_auction_bidding_button.setVisibility(View.GONE);
                    fragment_auction_chat_auction_info_auction_bidding_button.setClickable(false);

                    fragment_auction_chat_auction_info_auction_bidding_select_button.setVisibility(View.GONE);
                    fragment_auction_chat_auction_info_auction_bidding_select_button.setClickable(false);

                }


            //경매 취소
            } else if(item.getState() == auctionRoomCodeData.getCode(ApplicationCommonData.AUCTION_ROOM_STATE, "CANCEL")) {

                // CANCEL hides the date and every control for all users.
                fragment_auction_chat_auction_info_auction_bidding_date_titleview.setVisibility(View.GONE);
                fragment_auction_chat_auction_info_auction_bidding_dateview.setVisibility(View.GONE);

                fragment_auction_chat_auction_info_auction_bidding_control.setVisibility(View.GONE);

                fragment_auction_chat_auction_info_auction_bidding_button.setVisibility(View.GONE);
                fragment_auction_chat_auction_info_auction_bidding_button.setClickable(false);

                fragment_auction_chat_auction_info_auction_bidding_select_button.setVisibility(View.GONE);
                fragment_auction_chat_auction_info_auction_bidding_select_button.setClickable(false);

            }

            // Same API-level split as the product panel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fragment_auction_chat_auction_info_auction_bidding_state_textview.setText(Html.fromHtml(state.toString(), Html.FROM_HTML_MODE_LEGACY));
                fragment_auction_chat_auction_info_auction_bidding_dateview.setText(Html.fromHtml(dateView.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                fragment_auction_chat_auction_info_auction_bidding_state_textview.setText(Html.fromHtml(state.toString()));
                fragment_auction_chat_auction_info_auction_bidding_dateview.setText(Html.fromHtml(dateView.toString()));
            }
        } else {
            // Leaves the screen right after the toast.
            Toast.makeText(mContext, mContext.getString(R.string.common_error_chat_data_error_message), Toast.LENGTH_LONG).show();

            if (auctionChatFragmentListener != null) {
                auctionChatFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_CHAT_ACTIVITY_RETURN);
            }
        }
    }

    /**
     * Replaces the bidding adapter's contents in one call instead of appending.
     */
    private void setAuctionBiddingRecyclerViewHolderList(List<?> data, int type) {

        // An empty list takes the no-data branch below.
        int dataListCount = data.size();
        if(dataListCount > 0) {
            List<RecyclerViewAdapterItem> list = new ArrayList();
            for (int i = 0; i < dataListCount; i++) {

                Object inputData = data.get(i);
                if (inputData != null) {

                    // Null entries and objects of other classes are skipped, so a non-empty input
                    // can still give an empty adapter list.
                    if(inputData instanceof DataItemTypeAuctionBiddingData) {
                        list.add(RecyclerViewAdapterItem.create((DataItemTypeAuctionBiddingData)inputData, type));
                    }

                }
            }

            ((GenericFragmentRecyclerViewAdapter) this.fragment_auction_chat_auction_info_container.getAdapter()).resetAll(list);
            // Returns to the first row after each replacement.
            fragment_auction_chat_auction_info_container.scrollToPosition(0);

        } else {

            // LIST maps to the LIST no-data row; every other type maps to the AUCTION_INFO no-data
            // row.
            int resetType = 0;

            if(type == ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_BIDDING_TYPE_LIST) {
                resetType = ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_BIDDING_TYPE_LIST_NO_DATA;
            } else {
                resetType = ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_BIDDING_TYPE_AUCTION_INFO_NO_DATA;
            }

            List<RecyclerViewAdapterItem> list = new ArrayList();
            // The no-data row has no data object, only its view type.
            list.add(RecyclerViewAdapterItem.create(null, resetType));

            ((GenericFragmentRecyclerViewAdapter) this.fragment_auction_chat_auction_info_container.getAdapter()).resetAll(list);
        }
    }

    /**
     * Animates the layout height from the current measured height to targetHeight, writing
     * LayoutParams.height on each frame and requesting a layout; the view keeps that fixed height
     * afterwards.
     */
    private void expand(final View v, int duration, int targetHeight) {

        // Starts from the height on screen, so a toggle during an animation continues from the
        // current point.
        int prevHeight  = v.getHeight();

        // Integer steps from the previous height to the target.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(prevHeight, targetHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Setting the height directly fixes it; a height of wrap_content is replaced with
                // a pixel value.
                v.getLayoutParams().height = (int) animation.getAnimatedValue();
                v.requestLayout();
            }
        });
        // Fast at the start and slowing toward the end.
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();

    }

    /**
     * Same mechanism as expand, with its own target height.
     */
    private void collapse(final View v, int duration, int targetHeight) {

        int prevHeight  = v.getHeight();
        // Starts from the current height, so collapsing a half-expanded panel is shorter.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(prevHeight, targetHeight);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                v.getLayoutParams().height = (int) animation.getAnimatedValue();
                v.requestLayout();
            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();

    }

    //이미지를 선택한다.
    private void doSelectImage() {

        // After the permission is granted, TedImagePicker lets the user pick one image; its uri
        // goes to the size check and then to the send dialog.
        checkPermission(new PermissionListener() {
            @Override
            public void onPermissionGranted() {

                // Single-image mode: the listener receives one uri.
                TedImagePicker.with(getActivity()).start(new OnSelectedListener() {
                    @Override
                    public void onSelected(Uri uri) {
                        addRoomBackgroundImage(uri);
                    }
                });
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                // Denial shows a toast and picks nothing.
                Toast.makeText(getActivity(), mContext.getString(R.string.common_permission_write_external_storage_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Checks the picked file and opens the send dialog. Only GIFs are size-checked here, against
     * the configured maximum.
     */
    private void addRoomBackgroundImage(Uri uri) {

        boolean sizeFlag = true;

        // The uri is turned into a file path with DHFileUtil.
        String path = DHFileUtil.getFilePath(uri, mContext);
        File file = new File(path);
        //GIF는 용량 제한을 확인한다.
        if (MimeTypeMap.getFileExtensionFromUrl(file.toString()).toLowerCase().equals("gif")) {

            // length() is in bytes.
            long imgSize = file.length();
            // For example, with a limit of 5,000,000 a 6,000,000-byte GIF fails and a
            // 4,000,000-byte one passes; a size equal to the limit still passes.
            sizeFlag = imgSize > ((MainApplication) mContext).getAppConfigData().getProductRegistrationImageMaxCapacity() ? false : true;

        }

        // Non-GIF images always reach the dialog.
        if (sizeFlag) {
            showSelectImageDialog(ApplicationCommonData.DIALOG_TYPE_AUCTION_CHAT_SEND_IMAGE, mContext.getString(R.string.dialog_message_auction_chat_send_image_title), uri);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.common_upload_image_exceed_error), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Copies the picked content into the files dir, scales down JPEG and PNG wider than the
     * configured width, corrects rotation from EXIF, saves the result in the cache under a
     * generated name and uploads it as the img part. Without a resized bitmap the unchanged local
     * copy is uploaded.
     */
    private void uploadMessageImageData(Uri uri, String auctionRoomId) {

        ((MainApplication)mContext).progressON(getActivity());

        //최대 해상도로 줄인다.
        int resizeMaxWidth = ((MainApplication) mContext).getAppConfigData().getProductRegistrationImageResizeWidth();

        // The upload list holds one part.
        ArrayList<MultipartBody.Part> files = new ArrayList<>();

        // The path is used only to read the file extension; the bytes are read through the content
        // resolver.
        String path = DHFileUtil.getFilePath(uri, mContext);
        File file = new File(path);

        // Name: mm_, the user's uid, _auction_chat_image_, four random characters, _, the current
        // millis, then the extension. The mm_ and uid prefix is what deleteCacheFile matches
        // afterwards.
        StringBuilder storedFileName = new StringBuilder();
        storedFileName.append("mm_");
        storedFileName.append(((MainApplication)mContext).getUserInfoData().getUid());
        storedFileName.append("_");
        storedFileName.append("auction_chat_image");
        storedFileName.append("_");
        storedFileName.append(DHUtil.getRandomString(4));
        storedFileName.append("_");
        storedFileName.append(System.currentTimeMillis());

        // Taken from the path; an empty or null result means no extension is appended.
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.toString());
        // Without an extension the name ends at the millis.
        if ((extension != null) && !extension.trim().equals("")) {
            storedFileName.append(".").append(extension);
        }

        // Stays null unless a resize actually happens.
        Bitmap resizeBitmap = null;
        String fileml = null;

        // The local copy is the fallback upload when no resized file exists.
        File localImgFile = null;
        try {

            // Reads through the content resolver, so content uris work, not only file paths.
            InputStream is = mContext.getContentResolver().openInputStream(uri);
            // Fixed name plus extension, overwritten on every upload and removed by deleteFiles
            // after the request ends.
            localImgFile = new File(mContext.getApplicationContext().getFilesDir(), "localImgFile." + extension);
            // A null stream leaves the file unwritten.
            if (is != null) {
                try {
                    OutputStream os = new FileOutputStream(localImgFile);
                    try {
                        // Copies in 1 KB chunks until read returns nothing more.
                        byte[] buffer = new byte[1024];
                        int length=0;
                        // The loop stops at the first read of 0 or fewer bytes.
                        while ((length=is.read(buffer)) > 0) {
                            os.write(buffer, 0, length);
                        }
                    } finally {
                        os.close();
                    }
                } finally {
                    is.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Logged for tracing.
        MMUtil.e_log("localImgFile :: " + localImgFile);

        // Decides later whether the resized image is written as PNG or JPEG.
        String photoMimeType = null;
        try {
            // EXIF is read from the local copy, which keeps the original bytes.
            ExifInterface exif = new ExifInterface(localImgFile.toString());
            // UNDEFINED when the file has no orientation tag.
            int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds reads only size and MIME type, with no pixel memory.
            options.inJustDecodeBounds = true;

            // This pass fills outHeight, outWidth and outMimeType.
            BitmapFactory.decodeStream(new FileInputStream(localImgFile), null, options);

            int photoH = options.outHeight;
            int photoW = options.outWidth;
            // Null when the format cannot be decoded.
            photoMimeType = options.outMimeType;

            // Only JPEG and PNG are resized; GIF and other types are uploaded as the local copy.
            if((photoMimeType != null) && (photoMimeType.equals("image/jpg") || photoMimeType.equals("image/jpeg") || photoMimeType.equals("image/png"))) {

                // 축소 비율 계산
                int scaleW = 1;
                // scaleW doubles while half the width divided by it still reaches the maximum.
                // Width 4000 with max 1000: 2000/1 gives 2, 2000/2 gives 4, 2000/4 = 500 stops, so
                // sample size 4 yields 1000 px. Width 1500: 750 is already below 1000, scale stays
                // 1.
                if (photoW > resizeMaxWidth) {
                    while ((photoW / 2) / scaleW >= resizeMaxWidth) {
                        scaleW *= 2;
                    }
                }

                // With scale 1 no bitmap is decoded, so the local copy is uploaded unchanged.
                if(scaleW > 1) {
                    BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                    // inSampleSize decodes at 1/scaleW of the width and height, which saves memory
                    // during the decode.
                    decodeOptions.inSampleSize = scaleW;
                    resizeBitmap = BitmapFactory.decodeStream(new FileInputStream(localImgFile), null, decodeOptions);

                    Matrix newMatrix = null;

                    // Only the three rotations are corrected; flips and UNDEFINED leave the bitmap
                    // as decoded.
                    switch (exifOrientation) {

                        case ExifInterface.ORIENTATION_ROTATE_180:
                            newMatrix = new Matrix();
                            newMatrix.postRotate(180);
                            // createBitmap with the matrix returns a rotated copy; filtering is
                            // on.
                            resizeBitmap = Bitmap.createBitmap(resizeBitmap, 0, 0, resizeBitmap.getWidth(), resizeBitmap.getHeight(), newMatrix, true);
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_90:
                            newMatrix = new Matrix();
                            newMatrix.postRotate(90);
                            resizeBitmap = Bitmap.createBitmap(resizeBitmap, 0, 0, resizeBitmap.getWidth(), resizeBitmap.getHeight(), newMatrix, true);
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_270:
                            newMatrix = new Matrix();
                            newMatrix.postRotate(270);
                            resizeBitmap = Bitmap.createBitmap(resizeBitmap, 0, 0, resizeBitmap.getWidth(), resizeBitmap.getHeight(), newMatrix, true);
                            break;

                    }

                }
            }
        } catch (IOException e) {
            // On a read failure the resized bitmap is dropped and the local copy is uploaded.
            resizeBitmap = null;
        }

        // The cache file is written only when a resized bitmap exists.
        if(resizeBitmap != null) {

            // Uses the generated name, so deleteCacheFile can find it by prefix.
            File fileCacheItem = new File(mContext.getCacheDir(), storedFileName.toString());
            try {

                fileCacheItem.createNewFile();
                FileOutputStream fos = new FileOutputStream(fileCacheItem);

                // PNG stays PNG; every other resized image is written as JPEG. 90 is the quality
                // value.
                if((photoMimeType != null) && photoMimeType.equals("image/png")) {
                    resizeBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                } else {
                    resizeBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                }

                fos.close();

            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            }

            // The path is kept once this block is reached, and it becomes the upload source.
            fileml = fileCacheItem.getAbsolutePath();
        }

        // The resized file when one was written, otherwise the local copy.
        if(fileml != null) {

            // Both the resized and the fallback part use the field name img and the generated file
            // name.
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(fileml));
            files.add(MultipartBody.Part.createFormData("img", storedFileName.toString(), imageBody));

        } else {

            // The fallback uploads the local copy under the same generated name, even when its
            // format differs from the extension.
            RequestBody request_body_m = RequestBody.create(MediaType.parse("multipart/form-data"), localImgFile);
            files.add(MultipartBody.Part.createFormData("img", storedFileName.toString(), request_body_m));

        }

        // Uploads to the current room; the answer is the list of stored images.
        DataModule.getInstance().imageCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUCTION_CHAT_SEND_IMAGE_UPLOAD, auctionRoomId, files,
                new DataModule.DataModuleListener<List<DataItemTypeAuctionChatImageData>>() {
                    @Override
                    public void onResult(int resultCode, List<DataItemTypeAuctionChatImageData> data) {
                        // Temporary files are removed before the result is handled.
                        deleteCacheFile("mm_" + ((MainApplication)mContext).getUserInfoData().getUid());
                        deleteFiles("localImgFile");

                        ((MainApplication)mContext).progressOFF(getActivity());
                        // Success with a list sends the image message over the socket; a null list
                        // shows the upload error.
                        if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                            if(data != null) {
                                doMessageImageSend(data);
                            } else {
                                Toast.makeText(mContext, mContext.getString(R.string.common_upload_image_error), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        deleteCacheFile("mm_" + ((MainApplication)mContext).getUserInfoData().getUid());
                        deleteFiles("localImgFile");

                        ((MainApplication)mContext).progressOFF(getActivity());
                        // Response failures show the server's message, sign-in failures clear user
                        // info first, and network failures show the network message.
                        if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                            Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                        } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                            ((MainApplication)mContext).getUserInfoData().init();
                            Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                        } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                            ((MainApplication)mContext).getUserInfoData().init();
                            Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                        } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                            Toast.makeText(mContext, mContext.getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                        } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                            Toast.makeText(mContext, mContext.getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                        }
                    }
                });

    }


    // 권한 체크 함수
    private void checkPermission(PermissionListener permissionListener) {

        // Picks the permission by API level: READ_MEDIA_IMAGES from TIRAMISU,
        // READ_EXTERNAL_STORAGE from Q, WRITE_EXTERNAL_STORAGE below that. TedPermission asks for
        // it and reports to the given listener.
        String permission = null;
        String permissionDescription = null;

        // The newer branch is tested first, so each level gets the first match.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            permission = android.Manifest.permission.READ_MEDIA_IMAGES;
            permissionDescription = mContext.getString(R.string.common_permission_write_external_storage_info);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            permission = android.Manifest.permission.READ_EXTERNAL_STORAGE;
            permissionDescription = mContext.getString(R.string.common_permission_write_external_storage_info_v22);

        } else {

            permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
            permissionDescription = mContext.getString(R.string.common_permission_write_external_storage_info_v22);

        }

        // The denied message is what TedPermission shows when access is refused, along with a
        // button to the settings screen.
        TedPermission.create().setPermissionListener(permissionListener).
                setDeniedMessage(permissionDescription).setPermissions(permission).setGotoSettingButtonText("설정으로 이동")
                .check();
    }

    /**
     * Deletes every cache file whose name contains the given text anywhere, not only at the start.
     */
    private void deleteCacheFile(String fileNamePrefix) {

        // Walks only the top level of the cache dir.
        File dir = new File(mContext.getCacheDir().toString());
        // listFiles lists the current contents of the directory.
        for (File delFile: dir.listFiles()) {
            // contains, not startsWith: any name with the text in it matches.
            if (delFile.getName().contains(fileNamePrefix)) {
                if (delFile.exists()) {
                    delFile.delete();
                }
            }
        }
    }

    /**
     * Same matching in the app files dir; used to remove the localImgFile copy.
     */
    private void deleteFiles(String fileNamePrefix) {

        File dir = new File(mContext.getApplicationContext().getFilesDir().toString());
        for (File delFile: dir.listFiles()) {
            if (delFile.getName().contains(fileNamePrefix)) {
                if (delFile.exists()) {
                    delFile.delete();
                }
            }
        }
    }

    /**
     * Runs when no open transaction exists. The host is seller for SELL and buyer for BUY. BUY
     * registers a VTR room directly without a transaction id and returns; SELL posts a new
     * transaction and registers the room with the returned id. Each early exit turns the progress
     * overlay off.
     */
    private void doTransactionStart(DataItemTypeAuctionRoomDetailData auctionRoomData, DataItemTypeAuctionBiddingData auctionBiddingData) {

        // Repeats the host check from transactionLoadData.
        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals(auctionRoomData.getUserId().getId())){

            // Both stay empty when the type is neither SELL nor BUY.
            String sellerUid = "";
            String buyerUid = "";

            // Trade types are compared through the product code table.
            ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

            //판매를 할때 판매자는 방장 구매자는 입찰자
            if(auctionRoomData.getProductId().getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) {
                // SELL: the host sells and the bidder buys.
                sellerUid = ((MainApplication) mContext).getUserInfoData().getUserId();
                buyerUid = auctionBiddingData.getUserId().getId();

            //구매를 할때는 판매자는 입찰자 구매자는 방장
            } else if(auctionRoomData.getProductId().getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {

                // BUY: the host buys and the bidder sells.
                buyerUid = ((MainApplication) mContext).getUserInfoData().getUserId();
                sellerUid = auctionBiddingData.getUserId().getId();

                // Every id must be present after trimming; otherwise a toast is shown and nothing
                // is sent.
                if((auctionRoomData.getProductId() == null) || (auctionRoomData.getProductId().getId() == null) || auctionRoomData.getProductId().getId().trim().equals("") ||
                         (buyerUid == null) || buyerUid.trim().equals("") || (sellerUid == null) || sellerUid.trim().equals("")) {
                    Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                } else {
                    // The first field is null because no transaction is created on this path.
                    TxItemTypeVtrRoomRegistrationData txItemTypeVtrRoomRegistrationData = new TxItemTypeVtrRoomRegistrationData(null, auctionRoomData.getProductId().getId(), sellerUid, buyerUid);

                    Gson vtrGson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                    String txJson = vtrGson.toJson(txItemTypeVtrRoomRegistrationData);
                    vtrLoadData(txJson);
                }

                ((MainApplication)mContext).progressOFF(getActivity());
                // BUY stops here; the transaction start below is for SELL only.
                return;
            }


            // Also catches a type that is neither SELL nor BUY, which leaves both ids empty, and a
            // bidder who is the host.
            if((sellerUid.equals("")) || (buyerUid.equals("") || (sellerUid.equals(buyerUid)))) {
                Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                ((MainApplication)mContext).progressOFF(getActivity());
                return;
            }

            // The currency follows the bid.
            int currencyCode = auctionBiddingData.getCurrencyCode();
            // Each auction transaction is for one item.
            int quantity = 1;

            double bidPrice = 0.0d;
            double deliveryCost = 0.0d;
            double totalPrice = 0.0d;

            bidPrice = auctionBiddingData.getBidPrice();
            deliveryCost = auctionRoomData.getProductId().getDeliveryCost();
            // Total = bid × 1 + delivery cost; a bid of 100.0 with delivery 5.0 gives 105.0.
            totalPrice = (bidPrice * quantity) + deliveryCost;

            String deliveryAddressText = "";
            int deliveryType = 0;

            // The delivery address is the product's location text, left empty when it is null.
            if(auctionRoomData.getProductId() != null) {
                if(auctionRoomData.getProductId().getLocation() != null) {
                    deliveryAddressText = auctionRoomData.getProductId().getLocation();
                }
                deliveryType = auctionRoomData.getProductId().getDeliveryType();
            }

            // Arguments in order: seller, buyer, currency, quantity, bid, delivery cost, address,
            // delivery type, total, then false.
            TxItemTypeTransactionStartData txItemTypeTransactionStartData = new TxItemTypeTransactionStartData(sellerUid, buyerUid, currencyCode, quantity, bidPrice, deliveryCost, deliveryAddressText, deliveryType, totalPrice, false);
            Gson transactionGson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
            String txJson = transactionGson.toJson(txItemTypeTransactionStartData);

            // The transaction is posted under the product id; its answer leads to the VTR room
            // registration.
            transactionStartUpLoadData(auctionRoomData.getProductId().getId(), txJson, sellerUid, buyerUid);

        } else {
            // Not the host: toast and overlay off.
            Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
            ((MainApplication)mContext).progressOFF(getActivity());
        }
    }

    /**
     * Host only. Lists transactions for the product, seller and buyer, looks for one that is still
     * open, and reuses it for the VTR room; if none is found, doTransactionStart creates one.
     */
    private void transactionLoadData(DataItemTypeAuctionRoomDetailData auctionRoomData, DataItemTypeAuctionBiddingData auctionBiddingData) {

        // No user id opens the sign-in selector.
        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")){
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            return;
        }

        // Only the room host may start a transaction.
        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals(auctionRoomData.getUserId().getId())) {

            String sellerUid = "";
            String buyerUid = "";

            ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

            //판매를 할때 판매자는 방장 구매자는 입찰자
            if(auctionRoomData.getProductId().getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) {
                sellerUid = ((MainApplication) mContext).getUserInfoData().getUserId();
                buyerUid = auctionBiddingData.getUserId().getId();

            //구매를 할때는 판매자는 입찰자 구매자는 방장
            } else if(auctionRoomData.getProductId().getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {
                sellerUid = auctionBiddingData.getUserId().getId();
                buyerUid = ((MainApplication) mContext).getUserInfoData().getUserId();
            }

            // Missing ids, or a bidder who is the host, stop before any request.
            if((sellerUid.equals("")) || (buyerUid.equals("") || (sellerUid.equals(buyerUid)))) {
                Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                return;
            }

            ((MainApplication)mContext).progressON(getActivity());

            // Used both in the request and, through doTransactionStart, for the new transaction.
            String productId = auctionRoomData.getProductId().getId();
            // JSON built by hand: product, seller and buyer ids, limit 10000, page 1.
            DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_LIST, "{\"product_id\":\"" + productId + "\",\"seller_id\":\"" + sellerUid + "\",\"buyer_id\":\"" + buyerUid + "\",\"limit\":\"10000\",\"page\":\"1\"}",
                    new DataModule.DataModuleListener<List<DataItemTypeTransactionData>>() {
                        @Override
                        public void onResult(int resultCode, List<DataItemTypeTransactionData> data) {

                            // onResult leaves the overlay on; vtrLoadData or doTransactionStart
                            // turns it off later.
                            if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                                if(data != null) {

                                    if(data.size() > 0) {

                                        // Transaction steps are compared through the transaction
                                        // code table.
                                        TransactionCodeData transactionCodeData = ((MainApplication) mContext).getAppCodeData().getTransaction();

                                        DataItemTypeTransactionData openTransactionData = null;
                                        // Scans from the end of the list, so the last open
                                        // transaction in list order is taken.
                                        for(int i=(data.size() - 1); i>=0; i--) {

                                            DataItemTypeTransactionData transactionData = data.get(i);
                                            //거래 성립, 환불, 취소 빼고 아래가 진행할 수 있는 거래처리
                                            if(!((transactionData.getStep() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "COMPLETE-TRANSACTION"))
                                                    || (transactionData.getStep() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "REFUND"))
                                                    || (transactionData.getStep() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "CANCEL")))) {

                                                // Open means any step other than
                                                // COMPLETE-TRANSACTION, REFUND or CANCEL.
                                                openTransactionData = transactionData;
                                                break;
                                            }
                                        }

                                        // An open transaction without an id counts as none, and a
                                        // new one is started.
                                        if((openTransactionData != null) && (openTransactionData.getId() != null) && !openTransactionData.getId().trim().equals("")) {

                                            // The VTR registration needs product, seller and buyer
                                            // ids from the transaction itself.
                                            if((openTransactionData.getProductId() == null) || openTransactionData.getProductId().trim().equals("") || (openTransactionData.getSellerId() == null) || openTransactionData.getSellerId().trim().equals("")
                                                    || (openTransactionData.getBuyerId() == null) || openTransactionData.getBuyerId().trim().equals("")) {
                                                Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                                            } else {
                                                // Registers the VTR room with the existing
                                                // transaction's id and parties.
                                                TxItemTypeVtrRoomRegistrationData txItemTypeVtrRoomRegistrationData = new TxItemTypeVtrRoomRegistrationData(openTransactionData.getId(), openTransactionData.getProductId(), openTransactionData.getSellerId(), openTransactionData.getBuyerId());

                                                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                                                String json = gson.toJson(txItemTypeVtrRoomRegistrationData);

                                                vtrLoadData(json);
                                            }

                                        } else {
                                            // Only closed transactions were found, so a new one is
                                            // started.
                                            doTransactionStart(auctionRoomData, auctionBiddingData);
                                        }

                                    } else {
                                        // No transactions at all for this pair.
                                        doTransactionStart(auctionRoomData, auctionBiddingData);
                                    }


                                } else {
                                    // A null list from a successful response is treated as an
                                    // error.
                                    Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                                }

                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMessage) {
                            ((MainApplication)mContext).progressOFF(getActivity());
                            // Failure turns the overlay off and shows the entry error.
                            Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                        }
                    });

        } else {
            // A non-host caller gets the entry error.
            Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
            return;
        }
    }

    /**
     * Registers a VTR room with the given JSON and opens VtrViewActivity with the returned id;
     * both callbacks turn the overlay off first.
     */
    private void vtrLoadData(String param) {

        // The param is the JSON built by one of the three callers.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_VTR_ROOM_REGISTRATION,
                param,
                new DataModule.DataModuleListener<DataItemTypeBaseData>() {
                    @Override
                    public void onResult(int resultCode, DataItemTypeBaseData data) {

                        ((MainApplication)mContext).progressOFF(getActivity());
                        if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                            // The returned id is trimmed before use; an empty id shows the entry
                            // error.
                            if(data != null && !data.getId().trim().equals("")) {
                                // The screen opens with the AUCTION_CHAT type.
                                goVtrViewActivity(data.getId().trim());
                            } else {
                                Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                            }

                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {

                        ((MainApplication)mContext).progressOFF(getActivity());

                        // Any failure code gets the same entry error toast.
                        Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Posts the new transaction for the product; on success it registers the VTR room with the new
     * transaction id and the same seller and buyer.
     */
    private void transactionStartUpLoadData(String productId, String param, String sellerId, String buyerId) {

        // Sends the product id and the JSON body as separate arguments.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_START_TRANSACTION,
                productId,
                param,
                new DataModule.DataModuleListener<DataItemTypeBaseData>() {
                    @Override
                    public void onResult(int resultCode, DataItemTypeBaseData data) {

                        if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                            // A missing or blank id from the server shows the entry error instead
                            // of registering.
                            if(data != null && data.getId() != null && !data.getId().trim().equals("")) {
                                // Seller and buyer are the values doTransactionStart computed,
                                // passed straight through.
                                TxItemTypeVtrRoomRegistrationData txItemTypeVtrRoomRegistrationData = new TxItemTypeVtrRoomRegistrationData(data.getId(), productId, sellerId, buyerId);

                                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                                String json = gson.toJson(txItemTypeVtrRoomRegistrationData);

                                // vtrLoadData turns the progress overlay off when its answer
                                // arrives.
                                vtrLoadData(json);

                            } else {
                                Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                            }

                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        ((MainApplication)mContext).progressOFF(getActivity());
                        // Failure turns the overlay off, since no later step will.
                        Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                    }
                });
    }

}
