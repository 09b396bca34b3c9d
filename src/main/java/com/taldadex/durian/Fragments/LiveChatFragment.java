/*
 * Runs one live chat room screen. On first selection it checks sign-in, fetches the room detail
 * through DataModule, then opens a socket.io connection, joins the room and turns socket events
 * into items on the RecyclerView. Text and image messages show at once as pending items keyed by a
 * random code. Through sendMessageList, each is later swapped for the server's echo that carries
 * the same code. Images are copied, possibly downscaled and rotated, then uploaded as multipart,
 * and only then sent as a socket message holding the upload result as JSON. A locked side drawer
 * hosts a child UserShopFragment, and the room host gets a close-room flow that ends in a
 * countdown dialog.
 */
package com.taldadex.durian.Fragments;

import android.Manifest;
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.dh.util.CustomImageView;
import com.dh.util.DHFileUtil;
import com.dh.util.DHUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;
import com.taldadex.durian.Activities.ImageViewerActivity;
import com.taldadex.durian.Activities.IntentData.ImageIntentData;
import com.taldadex.durian.Activities.IntentData.ImageViewerIntentData;
import com.taldadex.durian.Activities.IntentData.LiveChatIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.UserShopIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Data.RecyclerViewHolderListData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeLiveChatImageData;
import com.taldadex.durian.DataModule.DataItemTypeLiveChatRoomDetailData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataSocket.DataSocketIoTypeCloseConfirmMessage;
import com.taldadex.durian.DataSocket.DataSocketIoTypeErrorMessage;
import com.taldadex.durian.DataSocket.DataSocketIoTypeReceiveMessage;
import com.taldadex.durian.DataSocket.DataSocketIoTypeSystemMessage;
import com.taldadex.durian.DataSocket.RxSocketItemTypeInitMember;
import com.taldadex.durian.DataSocket.RxSocketTypeBaseData;
import com.taldadex.durian.DataSocket.TxSocketIoTypeJoin;
import com.taldadex.durian.DataSocket.TxSocketIoTypeSendMessage;
import com.taldadex.durian.Dialog.AlertCountingDialog;
import com.taldadex.durian.Dialog.AlertCountingDialogItem;
import com.taldadex.durian.Dialog.AlertDialog;
import com.taldadex.durian.Dialog.AlertDialogItem;
import com.taldadex.durian.Dialog.InformationDialog;
import com.taldadex.durian.Dialog.InformationDialogItem;
import com.taldadex.durian.Dialog.SendImageDialog;
import com.taldadex.durian.Dialog.SendImageDialogItem;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerLiveChatAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.LiveChatMessageImageRecyclerViewHolder;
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
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements the listener interface of every dialog and child it creates, so their callbacks come
 * back here. The four onClickButton overloads are told apart by dialog class, and each one cancels
 * its dialog before acting on the result.
 */
public class LiveChatFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener, View.OnClickListener, View.OnTouchListener, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener, ShopHomeFragment.ShopHomeFragmentListener, UserShopFragment.UserShopFragmentListener, InformationDialog.InformationDialogListener, SendImageDialog.SendImageDialogListener, AlertDialog.AlertDialogListener, AlertCountingDialog.AlertCountingDialogListener {

    /**
     * Inflated once and then reused: later onCreateView calls return the same hierarchy, so the
     * widgets looked up in onActivityCreated keep pointing into it.
     */
    private View mainView;

    /**
     * Stores the arguments straight into fields. liveChatIntentData must be non-null before
     * initLoadData or onConnect runs, since both read its room id without a check. The listener
     * may be null, because every use of it is guarded.
     */
    public static LiveChatFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, LiveChatIntentData liveChatIntentData, LiveChatFragmentListener listener) {
        LiveChatFragment fragment = new LiveChatFragment();

        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.liveChatIntentData = liveChatIntentData;
        fragment.liveChatFragmentListener = listener;

        return fragment;
    }

    /**
     * Callback through which the host leaves this screen. The back key passes
     * INTENT_REQUEST_CODE_LIVE_CHAT_ACTIVITY_NONE. The error view's back button, the 410 alert and
     * the close countdown dialog pass INTENT_REQUEST_CODE_LIVE_CHAT_ACTIVITY_RETURN.
     */
    public interface LiveChatFragmentListener extends GenericFragmentListener {
        void onGoBack(LiveChatFragment mLiveChatFragment, int what);
    }
    private LiveChatFragmentListener liveChatFragmentListener = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The null check keeps the first inflated view when the framework asks for the view again,
        // so state held in the widgets survives.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_live_chat,container,false);

            // mContext is the application context, and every MainApplication cast in this class
            // depends on it being the app's Application object. Calls that need an activity, such
            // as the progress overlay, use getActivity() instead.
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    private DrawerLayout fragment_live_chat_drawer_layout;
    private FrameLayout fragment_live_chat_background_imageview_area;
    private CustomImageView fragment_live_chat_background_imageview;
    private RecyclerView fragment_live_chat_container;
    private FrameLayout fragment_live_chat_message_input_container;
    private EditText fragment_live_chat_message_input_edittext;
    private FrameLayout fragment_live_chat_message_send_button;
    private FrameLayout fragment_live_chat_select_image_button;
    private CommonErrorView fragment_live_chat_error_view;
    private TextView fragment_live_chat_menu_view_bottom_area_join_members_info_textview;
    private FrameLayout fragment_live_chat_menu_view_bottom_area_close_room_button;

    /**
     * True only while the list rests at its bottom. addMessage and the keyboard listener scroll to
     * the newest item only when it is set, so a user reading older messages is not pulled down.
     */
    private boolean isRecyclerViewEnd = true;
    /**
     * Pointer position saved on ACTION_DOWN in onTouch, then compared with the ACTION_UP position
     * to tell a tap from a scroll.
     */
    private float mStartX, mStartY;
    /**
     * Largest movement in pixels, on each axis, that onTouch still treats as a tap. For example,
     * down at (100,200) and up at (106,209) differ by 6 and 9, so this counts as a tap and the
     * keyboard hides.
     */
    private int CLICK_ACTION_THRESHOLD = 10;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        fragment_live_chat_drawer_layout = (DrawerLayout) mainView.findViewById(R.id.fragment_live_chat_drawer_layout);
        // Locked closed, so the drawer cannot be swiped open. It opens only through openMenu, and
        // closes from openMenu or onBackPressed.
        fragment_live_chat_drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        fragment_live_chat_background_imageview_area = (FrameLayout) mainView.findViewById(R.id.fragment_live_chat_background_imageview_area);
        fragment_live_chat_background_imageview = (CustomImageView) mainView.findViewById(R.id.fragment_live_chat_background_imageview);

        fragment_live_chat_container = (RecyclerView) mainView.findViewById(R.id.fragment_live_chat_container);
        // onTouch acts only on a view with this tag, so this listener exists to hide the keyboard
        // when the message list is tapped.
        fragment_live_chat_container.setTag("HIDE_KEYBOARD_AREA");
        fragment_live_chat_container.setOnTouchListener(this);
        // ADJUST_RESIZE makes the window shrink when the keyboard appears. That height drop is
        // what the global layout listener below detects to keep the newest message in view.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        linearLayoutManager = new LinearLayoutManager(mContext);
        fragment_live_chat_container.setLayoutManager(linearLayoutManager);
        fragment_live_chat_container.setHasFixedSize(false);

        InnerRecyclerViewHolderData liveChatMessageSendRecyclerViewHolderData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);
        InnerRecyclerViewHolderData liveChatMessageReceiveRecyclerViewHolderData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);
        // Both holder-data objects carry the NONE type and no payload. Each message's own item
        // type is given later, per item, by addMessage through RecyclerViewAdapterItem.create.
        FragmentRecyclerLiveChatAdapter mAdapter = new FragmentRecyclerLiveChatAdapter(mContext, liveChatMessageSendRecyclerViewHolderData, liveChatMessageReceiveRecyclerViewHolderData, this);
        fragment_live_chat_container.setAdapter(mAdapter);

        fragment_live_chat_container.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 리사이클러뷰가 바닥이면
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // canScrollVertically(1) is false only when nothing lies below, and the state
                    // must also be IDLE. Any drag or fling therefore clears the flag until the
                    // list settles at the bottom again.
                    isRecyclerViewEnd = true;
                } else {
                    isRecyclerViewEnd = false;
                }

            }
        });

        fragment_live_chat_message_input_container = (FrameLayout) mainView.findViewById(R.id.fragment_live_chat_message_input_container);
        fragment_live_chat_message_input_container.setOnClickListener(this);
        fragment_live_chat_message_input_edittext = (EditText) mainView.findViewById(R.id.fragment_live_chat_message_input_edittext);
        fragment_live_chat_message_input_edittext.setOnClickListener(this);
        fragment_live_chat_message_send_button = (FrameLayout) mainView.findViewById(R.id.fragment_live_chat_message_send_button);
        fragment_live_chat_message_send_button.setOnClickListener(this);
        // Starts disabled because the input starts empty. The TextWatcher below switches
        // clickability and background together as text appears or disappears.
        fragment_live_chat_message_send_button.setClickable(false);
        fragment_live_chat_message_send_button.setBackgroundResource(R.drawable.oval_chat_send_button_disable);
        fragment_live_chat_select_image_button = (FrameLayout) mainView.findViewById(R.id.fragment_live_chat_select_image_button);
        fragment_live_chat_select_image_button.setOnClickListener(this);

        fragment_live_chat_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_live_chat_error_view);
        fragment_live_chat_error_view.setViewPadding(new PaddingDataType(0,0,0,112));
        fragment_live_chat_error_view.setCommonErrorViewListener(this);
        fragment_live_chat_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // READY is the starting state. initLoadData later sets NONE on success, BACK when the
        // success body is null, or RETRY or SIGNIN on failure.
        fragment_live_chat_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        // Multi-line text class: Enter inserts a line break and does not submit, so sending
        // happens only through the send button.
        fragment_live_chat_message_input_edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

        new BaseInputConnection(fragment_live_chat_message_input_edittext, true);
        fragment_live_chat_message_input_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Any character, even a lone space, enables sending. doMessageSend sends the text
                // untrimmed.
                if (s.length() > 0) {
                    fragment_live_chat_message_send_button.setClickable(true);
                    fragment_live_chat_message_send_button.setBackgroundResource(R.drawable.oval_chat_send_button_enable);
                }
                else {
                    fragment_live_chat_message_send_button.setClickable(false);
                    fragment_live_chat_message_send_button.setBackgroundResource(R.drawable.oval_chat_send_button_disable);
                }
            }
        });
        View decorView = getActivity().getWindow().getDecorView();

        decorView.findViewById(android.R.id.content);

        final ViewTreeObserver observer = decorView.getViewTreeObserver();

        // Watches every layout pass of the whole window to spot the keyboard opening, which shows
        // up as a smaller visible frame.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect windowVisibleDisplayFrame = new Rect();
            // Visible height from the previous pass. It is zero until the first pass, so the first
            // callback only records a baseline and never scrolls.
            private int lastVisibleDecorViewHeight;

            @Override
            public void onGlobalLayout() {
                // Retrieve visible rectangle inside window.
                decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);

                final int visibleDecorViewHeight = windowVisibleDisplayFrame.height();

                if (lastVisibleDecorViewHeight != 0) {
                    // Only a drop in height triggers the jump to the last item, for example 2000
                    // to 1200 pixels when the keyboard opens. Growth when the keyboard closes does
                    // nothing.
                    if (lastVisibleDecorViewHeight > visibleDecorViewHeight) {
                        // 화면이 줄어들면(키보드 표시) 바닥에 있을 때만 마지막 메세지로 이동
                        if (isRecyclerViewEnd == true) {
                        fragment_live_chat_container.scrollToPosition(fragment_live_chat_container.getAdapter().getItemCount() - 1);
                        }
                    }
                }
                // Save current visible height for next comparison.
                lastVisibleDecorViewHeight = visibleDecorViewHeight;
            }
        });
        fragment_live_chat_menu_view_bottom_area_join_members_info_textview = (TextView) mainView.findViewById(R.id.fragment_live_chat_menu_view_bottom_area_join_members_info_textview);
        fragment_live_chat_menu_view_bottom_area_close_room_button = (FrameLayout) mainView.findViewById(R.id.fragment_live_chat_menu_view_bottom_area_close_room_button);
        fragment_live_chat_menu_view_bottom_area_close_room_button.setOnClickListener(this);
        // Hidden and unclickable until setHostMenu finds that the signed-in user is the room's
        // host.
        fragment_live_chat_menu_view_bottom_area_close_room_button.setClickable(false);
        fragment_live_chat_menu_view_bottom_area_close_room_button.setVisibility(View.GONE);

        // addMessage reads and writes this list for every pending and echoed message, so it must
        // exist before any socket event is handled.
        sendMessageList = new ArrayList<>();

    }

    /**
     * The child shop fragment in the drawer gets this view teardown forwarded explicitly, like the
     * back, select and deselect events.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (attachedFragment != null) {
            attachedFragment.onDestroyView();
        }
    }

    /**
     * Tears down the socket when the fragment goes away. isConnected is cleared so any later send
     * check fails.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disconnects, then removes every handler registered in connect(). This event list must
        // stay in step with the ones in connect() and onDisconnect, or a handler stays attached to
        // the dropped socket.
        if (mSocket != null) {
            mSocket.disconnect();
            mSocket.off(Socket.EVENT_CONNECT, onConnect);
            mSocket.off(Socket.EVENT_DISCONNECT, onDisconnect);
            mSocket.off(Socket.EVENT_CONNECT_ERROR, onConnectError);
            mSocket.off("connect_timeout", onConnectError);
            mSocket.off("join done", onJoinDone);
            mSocket.off("init member", onInitMember);
            mSocket.off("receive message", onReceiveMessage);
            mSocket.off("broadcast", onBroadcast);
            mSocket.off("error", onError);
            mSocket.off("close confirm", onCloseConfirm);
            mSocket = null;
            isConnected = false;
        }
    }

    /**
     * Forwards to the child first, then closes an open drawer or, with the drawer shut, asks the
     * host to leave. The child's handling does not stop the drawer check that follows.
     */
    @Override
    public void onBackPressed() {
        MMUtil.log("LiveChatFragment - onBackPressed()");

        if (attachedFragment != null) {
            attachedFragment.onBackPressed();
        }

        if (fragment_live_chat_drawer_layout.isDrawerOpen(GravityCompat.END)) {
            fragment_live_chat_drawer_layout.closeDrawer(GravityCompat.END);
        }
        else {
            if (liveChatFragmentListener != null) {
                liveChatFragmentListener.onGoBack(LiveChatFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_LIVE_CHAT_ACTIVITY_NONE);
            }
        }
    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log("LiveChatFragment - onFragmentSelected()");

        if (attachedFragment != null) {
            attachedFragment.onFragmentSelected();
        }

        // The first selection triggers onRefresh. Once a load has answered, reselecting only
        // checks whether the user has signed out meanwhile, and if so covers the chat with the
        // sign-in error view.
        if (isInitLoadedContents == false) {
            onRefresh();
        }
        else {
            if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("") == true) {
                fragment_live_chat_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
            }
        }
    }

    @Override
    public void onFragmentDeselected() {
        if (attachedFragment != null) {
            attachedFragment.onFragmentDeselected();
        }


    }

    @Override
    public void onFragmentEvent(int i) {

    }

    /**
     * Clears every item from the adapter. sendMessageList is not touched here, so its stored
     * positions stay as they were.
     */
    public void removeAllRecyclerViewHolderList() {
        GenericFragmentRecyclerViewAdapter adapter = (GenericFragmentRecyclerViewAdapter) fragment_live_chat_container.getAdapter();
        adapter.clear();
    }



    private LiveChatIntentData liveChatIntentData;
    /**
     * Room detail from the last successful load. Its host user id drives the host checks in
     * setHostMenu, doCloseMessageSend, onClick and onReceiveMessage. Its id keys image uploads and
     * the image viewer.
     */
    private DataItemTypeLiveChatRoomDetailData receiveLiveChatRoomData;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Each entry pairs the position returned by addItem with the pending message and its random
     * code. addMessage removes the entry when the server echo with the same code replaces that
     * row.
     */
    private List<RecyclerViewHolderListData<DataSocketIoTypeReceiveMessage>> sendMessageList; // 실제 데이터리스트의 포지션을 저장.
    /**
     * Shows the progress overlay and requests the room detail for the id in liveChatIntentData.
     * Both callbacks hide the overlay before anything else. On success with a body, it starts the
     * socket and fills the background, member count, drawer and host menu.
     */
    private void initLoadData() {

        ((MainApplication) mContext).progressON(LiveChatFragment.this.getActivity());

        String liveChatId = liveChatIntentData.getLiveChatId();

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_LIVE_CHAT_ROOM_DETAIL, "" + liveChatId,  new DataModule.DataModuleListener<DataItemTypeLiveChatRoomDetailData>() {
            @Override
            public void onResult(int taskType, DataItemTypeLiveChatRoomDetailData dataItemListTypeShopListData) {

                ((MainApplication) mContext).progressOFF(LiveChatFragment.this.getActivity());

                // Set on any onResult, success or not, so later onRefresh calls no longer reload.
                // onFailure leaves it false, so the retry button can load again.
                if (isInitLoadedContents == false) {
                    isInitLoadedContents = true;
                }

                if (taskType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                    if (dataItemListTypeShopListData != null) {
                        receiveLiveChatRoomData = dataItemListTypeShopListData;
                        // If a socket already exists, connect() does nothing and returns false, so
                        // a repeated load does not open a second connection. The views are filled
                        // right after, without waiting for the socket.
                        connect();
                        setUserBackgroundImage(dataItemListTypeShopListData.getImages());
                        setConnectedMemberInfo(dataItemListTypeShopListData.getMembers());

                        // The drawer shop page and the host menu both need the host id. Without it
                        // neither is set up, and the close-room button stays hidden.
                        if (dataItemListTypeShopListData.getUserId() != null && !dataItemListTypeShopListData.getUserId().getId().trim().equals("")) {
                            setNavigationView(dataItemListTypeShopListData.getUserId().getId().trim());
                            setHostMenu(dataItemListTypeShopListData.getUserId().getId().trim());
                        }
                        fragment_live_chat_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                    }
                    else {
                        // A success status with a null body leaves no room to show, so only the
                        // back action is offered.
                        fragment_live_chat_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, null);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                ((MainApplication) mContext).progressOFF(LiveChatFragment.this.getActivity());

                // A server-side failure shows the server's message with retry. Packet and sign-in
                // failures reset the stored user info and ask for sign-in. Transport failures and
                // errors show the generic network message. Any other code leaves the error view as
                // it was.
                if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_live_chat_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, message);
                }
                else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_live_chat_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                }
                else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_live_chat_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                }
                else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_live_chat_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
                else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_live_chat_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }

    /**
     * Child fragment that setNavigationView places in the drawer. It stays null until a room with
     * a host id loads, which is why every forward checks it.
     */
    private GenericFragment attachedFragment;
    /**
     * Uses only the first image of the list. A non-blank path shows the image view over the base
     * color. A null or empty list, or a blank path, clears any Glide request on the view and hides
     * it.
     */
    private void setUserBackgroundImage(List<DataItemTypeImageData> dataItemTypeImageDataList) {
        if (dataItemTypeImageDataList != null && dataItemTypeImageDataList.size() > 0) {
            DataItemTypeImageData dataItemTypeImageData = dataItemTypeImageDataList.get(0);

            if (dataItemTypeImageData.getPath().trim().equals("") == false) {
                fragment_live_chat_background_imageview_area.setBackgroundResource(R.color.base_color_type1);
                fragment_live_chat_background_imageview.setVisibility(View.VISIBLE);
                // A path naming the default logo file shows the bundled logo, scaled to fit,
                // instead of fetching it. Any other path loads at original size and is
                // center-cropped to fill the area.
                if (!dataItemTypeImageData.getPath().toString().contains("default_durian_logo.png")) {
                    Glide.with(mContext).load(dataItemTypeImageData.getPath()).placeholder(R.drawable.icon_logo_2_en).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).centerCrop().into(fragment_live_chat_background_imageview);
                }else {
                    Glide.with(mContext).load(R.drawable.icon_logo_2_en).placeholder(R.drawable.icon_logo_2_en).fitCenter().into(fragment_live_chat_background_imageview);
                }
            }
            else {
                Glide.with(mContext).clear(fragment_live_chat_background_imageview);
                fragment_live_chat_background_imageview_area.setBackgroundResource(R.color.base_color_type1);
                fragment_live_chat_background_imageview.setVisibility(View.GONE);
            }
        }
        else {
            Glide.with(mContext).clear(fragment_live_chat_background_imageview);
            fragment_live_chat_background_imageview_area.setBackgroundResource(R.color.base_color_type1);
            fragment_live_chat_background_imageview.setVisibility(View.GONE);
        }
    }
    /**
     * Writes the member count, or "-" when the list is null, into the drawer's text view.
     * Html.fromHtml uses the flagged overload from API 24 on, where the one-argument form is
     * deprecated.
     */
    private void setConnectedMemberInfo(List<RxSocketItemTypeInitMember> dataItemTypeInitMemberList) {
        StringBuilder sb = new StringBuilder();

        if (dataItemTypeInitMemberList != null) {
            sb.append(dataItemTypeInitMemberList.size());
        }
        else {
            sb.append("-");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_live_chat_menu_view_bottom_area_join_members_info_textview.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_live_chat_menu_view_bottom_area_join_members_info_textview.setText(Html.fromHtml(sb.toString()));
        }

    }
    /**
     * Same display from a bare count; for example, 7 is shown as "7".
     */
    private void setConnectedMemberInfo(int memberCount) {
        StringBuilder sb = new StringBuilder();

        sb.append(memberCount);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_live_chat_menu_view_bottom_area_join_members_info_textview.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_live_chat_menu_view_bottom_area_join_members_info_textview.setText(Html.fromHtml(sb.toString()));
        }

    }
    /**
     * Puts the host's UserShopFragment into the drawer only once. Later calls find
     * attachedFragment already set and return, so the drawer keeps the first host id it was given.
     */
    private void setNavigationView(String shopUserId) {

        if (attachedFragment == null) {
            UserShopIntentData userShopIntentData = new UserShopIntentData(ApplicationCommonData.USER_SHOP_TYPE_LIVE_CHAT, shopUserId, "");
            attachedFragment = UserShopFragment.newInstance(new FragmentViewItem("UserShop", "UserShop"), true, userShopIntentData, this);

            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The child fragment manager ties the shop fragment to this fragment's lifecycle.
            // commit() only schedules the transaction, so the child is not attached when this
            // method returns.
            transaction.replace(R.id.fragment_live_chat_menu_view_container, attachedFragment);
            transaction.commit();
        }
    }
    /**
     * Compares the signed-in user's trimmed id with the host id. Equal ids show and enable the
     * close-room button. Any other id hides and disables it.
     */
    private void setHostMenu(String hostId) {
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals(hostId) == true) {
            fragment_live_chat_menu_view_bottom_area_close_room_button.setClickable(true);
            fragment_live_chat_menu_view_bottom_area_close_room_button.setVisibility(View.VISIBLE);
        }
        else {
            fragment_live_chat_menu_view_bottom_area_close_room_button.setClickable(false);
            fragment_live_chat_menu_view_bottom_area_close_room_button.setVisibility(View.GONE);
        }
    }
    @Override
    public void onClickErrorViewButton(CommonErrorView mCommonErrorView, View view, String action) {
        // Uses the app-wide last-click time stored on MainApplication, also used by onClick. Two
        // taps closer together than MIN_CLICK_INTERVAL on any of these buttons count as one.
        if(SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Retry and sign-in both go through onRefresh. It opens the sign-in screen when signed
        // out, or loads when nothing has loaded yet.
        if (action.equals("ERROR_RETRY_BUTTON")) {
            onRefresh();
        }
        else if (action.equals("ERROR_BACK_BUTTON")) {
            if (liveChatFragmentListener != null) {
                liveChatFragmentListener.onGoBack(LiveChatFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_LIVE_CHAT_ACTIVITY_RETURN);
            }
        }
        else if (action.equals("ERROR_SIGNIN_BUTTON")) {
            onRefresh();
        }
    }

    /**
     * Loads nothing and returns true. Messages reach the list only through addMessage.
     */
    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter mAdapter, GenericViewHolder holder, int position) {
        return true;
    }

    /**
     * Reacts only to image message holders. The message text is the JSON list written by
     * doMessageImageSend, which is parsed back into ImageIntentData and opened in the viewer with
     * 0 passed as from.
     */
    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter mAdapter, GenericViewHolder holder, Object item, int position) {

        if (holder != null && holder instanceof LiveChatMessageImageRecyclerViewHolder) {
            if (item != null && item instanceof DataSocketIoTypeReceiveMessage) {
                if (position != 0 && position == 1) {
                    DataSocketIoTypeReceiveMessage dataSocketIoTypeReceiveMessage = (DataSocketIoTypeReceiveMessage) item;

                    if (dataSocketIoTypeReceiveMessage != null) {
                        if (dataSocketIoTypeReceiveMessage.getText() != null && !dataSocketIoTypeReceiveMessage.getText().trim().equals("")) {
                            // The TypeToken keeps the List's element type at runtime, so Gson
                            // builds ImageIntentData objects rather than generic maps.
                            Type listType = new TypeToken<List<ImageIntentData>>(){}.getType();
                            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                            List<ImageIntentData> imageIntentDataList;
                            try {
                                imageIntentDataList = gson.fromJson(dataSocketIoTypeReceiveMessage.getText(), listType);
                            } catch (JsonParseException e) {
                                // Malformed JSON yields a null list. goImageViewerActivity answers
                                // that with a not-found toast instead of opening the viewer.
                                imageIntentDataList = null;
                            }

                            goImageViewerActivity(imageIntentDataList, 0);
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the keyboard using the edit text's window token, then drops its focus so no cursor
     * stays in the input.
     */
    private void hideSoftKeyboard() {
        // 소프트키패드 숨기기
        InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fragment_live_chat_message_input_edittext.getWindowToken(), 0);
        fragment_live_chat_message_input_edittext.clearFocus();
    }
    /**
     * Toggles the end drawer. Each opening also refreshes the shop page, which relies on
     * attachedFragment being the UserShopFragment that setNavigationView creates.
     */
    public void openMenu() {
        if (fragment_live_chat_drawer_layout.isDrawerOpen(GravityCompat.END) == false) {
            fragment_live_chat_drawer_layout.openDrawer(GravityCompat.END);
            if (attachedFragment != null) {
                UserShopFragment userShopFragment = (UserShopFragment) attachedFragment;
                userShopFragment.onRefresh();
            }
        }
        else if (fragment_live_chat_drawer_layout.isDrawerOpen(GravityCompat.END)) {
            fragment_live_chat_drawer_layout.closeDrawer(GravityCompat.END);
        }
    }

    /**
     * Socket built by connect(). onDisconnect and onDestroy set it back to null, and only a null
     * value lets connect() build a new one.
     */
    private Socket mSocket;
    /**
     * Set in onConnect once the join is emitted, and cleared whenever the socket is torn down.
     * Both send methods and doCloseMessageSend require it together with a non-null mSocket.
     */
    private Boolean isConnected = false;
    /**
     * Shows the typed text at once as a pending item, then emits it to the server. Both carry the
     * same random code, so addMessage can later replace the pending row with the server's echo.
     * Without a live connection only a toast appears, and the typed text is kept.
     */
    private void doMessageSend() {
        if (mSocket != null && isConnected == true) {
            String messageText = fragment_live_chat_message_input_edittext.getText().toString();
            // Four random characters form the pairing key. If two pending messages shared a code,
            // the echo of either would match whichever entry comes first in sendMessageList.
            String randomCode = DHUtil.getRandomString(4);

            // The pending copy has no user info, only type 10001, the text and the code. The INPUT
            // item type needs nothing more to display it.
            DataSocketIoTypeReceiveMessage dataSocketIoTypeReceiveMessage = new DataSocketIoTypeReceiveMessage(null, 10001, messageText, randomCode, null);
            addMessage(dataSocketIoTypeReceiveMessage, ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_INPUT_TYPE);

            TxSocketIoTypeSendMessage txSocketIoTypeSendMessage = new TxSocketIoTypeSendMessage(10001, messageText, randomCode);
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
            String sendData = gson.toJson(txSocketIoTypeSendMessage);
            // Sent as a JSON string under "send message". The server's copy returns through
            // onReceiveMessage and lands in the MINE branch of addMessage.
            mSocket.emit("send message", sendData);

            // Clearing the input also disables the send button through the TextWatcher.
            fragment_live_chat_message_input_edittext.setText("");
        }
        else {
            Toast.makeText(mContext, getString(R.string.common_error_chat_send_message), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Turns the upload response into a socket message: the uploaded images' ids, paths and sizes
     * become a JSON list that serves as the message text, under type 10051. Like doMessageSend, it
     * shows a pending item keyed by a random code before emitting. The same connection check
     * applies, and the same toast when it fails.
     */
    private void doMessageImageSend(List<DataItemTypeLiveChatImageData> dataItemTypeLiveChatImageDataList) {
        if (mSocket != null && isConnected == true) {
            List<ImageIntentData> imageIntentDataList = new ArrayList<>();
            for (int i=0; i<dataItemTypeLiveChatImageDataList.size(); i++) {
                DataItemTypeLiveChatImageData dataItemTypeLiveChatImageData = dataItemTypeLiveChatImageDataList.get(i);
                // Keeps only id, path and size of each uploaded image. onClickRecyclerViewHolder
                // reads this same shape back when opening the viewer.
                ImageIntentData imageIntentData = new ImageIntentData(dataItemTypeLiveChatImageData.getId(), dataItemTypeLiveChatImageData.getPath(), dataItemTypeLiveChatImageData.getSize());
                imageIntentDataList.add(imageIntentData);
            }

            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();

            String sendDataJson = gson.toJson(imageIntentDataList);


            // 이미지 리스트를 json으로 담아서 보냄.
            String randomCode = DHUtil.getRandomString(4);

            // Type 10051 is what onReceiveMessage routes to the image item types. The text here is
            // the JSON list, not user input.
            DataSocketIoTypeReceiveMessage dataSocketIoTypeReceiveMessage = new DataSocketIoTypeReceiveMessage(null, 10051, sendDataJson, randomCode, null);
            addMessage(dataSocketIoTypeReceiveMessage, ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_IMAGE_INPUT_TYPE);

            TxSocketIoTypeSendMessage txSocketIoTypeSendMessage = new TxSocketIoTypeSendMessage(10051, sendDataJson, randomCode);

            String sendData = gson.toJson(txSocketIoTypeSendMessage);
            mSocket.emit("send message", sendData);

            // Also clears any text the user had typed, although the image message did not use it.
            fragment_live_chat_message_input_edittext.setText("");
        }
        else {
            Toast.makeText(mContext, getString(R.string.common_error_chat_send_message), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Repeats the room-data, host-id and host-identity checks, then emits "close" with an empty
     * payload. Each failed check shows its own toast. The server's answer arrives as "close
     * confirm" and is handled by onCloseConfirm.
     */
    private void doCloseMessageSend() {

        if (receiveLiveChatRoomData != null && receiveLiveChatRoomData.getUserId() != null) {
            if (receiveLiveChatRoomData.getUserId().getId() != null && !receiveLiveChatRoomData.getUserId().getId().trim().equals("")) {
                if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals(receiveLiveChatRoomData.getUserId().getId().trim()) == true) {
                    if (mSocket != null && isConnected == true) {
                        mSocket.emit("close", "");
                    }
                    else {
                        Toast.makeText(mContext, getString(R.string.common_error_chat_send_message), Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    Toast.makeText(mContext, getString(R.string.common_chat_room_only_host_function), Toast.LENGTH_LONG).show();
                }
            }
            else {
                Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
            }
        }
        else {
            Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
        }

    }
    /**
     * Adds or replaces one list item according to its type. The two INPUT types append a pending
     * row and record its position. The two MINE types replace the pending row whose code matches,
     * or append when none matches. Any other type just appends. System messages are appended.
     * Items of any other class, and null, are ignored.
     */
    private void addMessage(Object item, int LiveChatMessageRecyclerViewAdapterItemType) {
        if (item != null && item instanceof DataSocketIoTypeReceiveMessage) {
            DataSocketIoTypeReceiveMessage dataSocketIoTypeReceiveMessage = (DataSocketIoTypeReceiveMessage) item;

                // Plain-text and image messages follow the same INPUT/MINE pairing. Only the item
                // type passed on to the adapter differs between the two branch pairs.
                if (LiveChatMessageRecyclerViewAdapterItemType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_INPUT_TYPE) {
                    // 단순 추가 전에 저장하는 처리

                    int position = ((GenericFragmentRecyclerViewAdapter)fragment_live_chat_container.getAdapter()).addItem(RecyclerViewAdapterItem.create(dataSocketIoTypeReceiveMessage, LiveChatMessageRecyclerViewAdapterItemType));
                    // The position returned by addItem is kept, so the echo can later replace
                    // exactly this row instead of adding a second one.
                    RecyclerViewHolderListData<DataSocketIoTypeReceiveMessage> data = new RecyclerViewHolderListData<>(position, dataSocketIoTypeReceiveMessage);
                    sendMessageList.add(data);
                    // Forcing the flag scrolls the user's own message into view even when they had
                    // scrolled up to older messages.
                    isRecyclerViewEnd = true;
                }
                else if (LiveChatMessageRecyclerViewAdapterItemType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_MINE_TYPE) {
                    // 서버에서 돌아온 보낸 메세지를 같은 code의 임시 메세지와 교체
                    boolean isExist = false;
                    // Linear search over the pending entries. The first entry whose trimmed code
                    // equals the echo's code is replaced, and the loop breaks right after removing
                    // it, so the shrunken list is not walked any further.
                    for (int i=0; i<sendMessageList.size(); i++) {
                        RecyclerViewHolderListData<DataSocketIoTypeReceiveMessage> data = sendMessageList.get(i);

                            if (data != null && data.getItem() != null) {
                            DataSocketIoTypeReceiveMessage dataSocketIoTypeReceiveMessageTemp = data.getItem();
                            if (dataSocketIoTypeReceiveMessageTemp.getCode() != null && dataSocketIoTypeReceiveMessageTemp.getCode().trim().equals(dataSocketIoTypeReceiveMessage.getCode())) {
                                // 위치를 이용해서 바꿔준다.

                                ((GenericFragmentRecyclerViewAdapter) fragment_live_chat_container.getAdapter()).replaceItemAt(data.getPosition(), RecyclerViewAdapterItem.create(dataSocketIoTypeReceiveMessage, LiveChatMessageRecyclerViewAdapterItemType));
                                // sendList에서 삭제하는 처리.
                                sendMessageList.remove(data);
                                isExist = true;
                                break;
                            }
                        }
                    }

                    // No pending entry carries this code, so the echo is shown as a new row
                    // instead of replacing one.
                    if (isExist == false) {
                        ((GenericFragmentRecyclerViewAdapter) fragment_live_chat_container.getAdapter()).addItem(RecyclerViewAdapterItem.create(dataSocketIoTypeReceiveMessage, LiveChatMessageRecyclerViewAdapterItemType));
                    }

                }
                else if (LiveChatMessageRecyclerViewAdapterItemType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_IMAGE_INPUT_TYPE) {
                    // 단순 추가 전에 저장하는 처리

                    int position = ((GenericFragmentRecyclerViewAdapter)fragment_live_chat_container.getAdapter()).addItem(RecyclerViewAdapterItem.create(dataSocketIoTypeReceiveMessage, LiveChatMessageRecyclerViewAdapterItemType));
                    RecyclerViewHolderListData<DataSocketIoTypeReceiveMessage> data = new RecyclerViewHolderListData<>(position, dataSocketIoTypeReceiveMessage);
                    sendMessageList.add(data);
                    isRecyclerViewEnd = true;
                }
                else if (LiveChatMessageRecyclerViewAdapterItemType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_IMAGE_MINE_TYPE) {
                    // 서버에서 돌아온 보낸 이미지 메세지를 같은 code의 임시 메세지와 교체
                    boolean isExist = false;
                    for (int i=0; i<sendMessageList.size(); i++) {
                        RecyclerViewHolderListData<DataSocketIoTypeReceiveMessage> data = sendMessageList.get(i);

                        if (data != null && data.getItem() != null) {
                            DataSocketIoTypeReceiveMessage dataSocketIoTypeReceiveMessageTemp = data.getItem();
                            if (dataSocketIoTypeReceiveMessageTemp.getCode() != null && dataSocketIoTypeReceiveMessageTemp.getCode().trim().equals(dataSocketIoTypeReceiveMessage.getCode())) {
                                // 위치를 이용해서 바꿔준다.

                                ((GenericFragmentRecyclerViewAdapter) fragment_live_chat_container.getAdapter()).replaceItemAt(data.getPosition(), RecyclerViewAdapterItem.create(dataSocketIoTypeReceiveMessage, LiveChatMessageRecyclerViewAdapterItemType));
                                // sendList에서 삭제하는 처리.
                                sendMessageList.remove(data);
                                isExist = true;
                                break;
                            }
                        }
                    }

                    if (isExist == false) {
                        ((GenericFragmentRecyclerViewAdapter) fragment_live_chat_container.getAdapter()).addItem(RecyclerViewAdapterItem.create(dataSocketIoTypeReceiveMessage, LiveChatMessageRecyclerViewAdapterItemType));
                    }

                }
                else {
                    ((GenericFragmentRecyclerViewAdapter) fragment_live_chat_container.getAdapter()).addItem(RecyclerViewAdapterItem.create(dataSocketIoTypeReceiveMessage, LiveChatMessageRecyclerViewAdapterItemType));
                }



            // Each change from a received or pending message scrolls to the last item only while
            // the user is at the bottom.
            if (isRecyclerViewEnd == true) {
                if (fragment_live_chat_container != null) {
                    fragment_live_chat_container.scrollToPosition(fragment_live_chat_container.getAdapter().getItemCount() - 1);
                }
            }


        }
        else if (item != null && item instanceof DataSocketIoTypeSystemMessage) {
            // Server notices from onBroadcast are always appended; they never replace a row and
            // are never stored in sendMessageList.
            DataSocketIoTypeSystemMessage dataSocketIoTypeSystemMessage = (DataSocketIoTypeSystemMessage) item;

            ((GenericFragmentRecyclerViewAdapter)fragment_live_chat_container.getAdapter()).addItem(RecyclerViewAdapterItem.create(dataSocketIoTypeSystemMessage, LiveChatMessageRecyclerViewAdapterItemType));

            if (isRecyclerViewEnd == true) {
                if (fragment_live_chat_container != null) {
                    fragment_live_chat_container.scrollToPosition(fragment_live_chat_container.getAdapter().getItemCount() - 1);
                }
            }
        }
    }
    /**
     * Creates, wires and starts the socket only when none exists. Returns true once the connection
     * has been started, and false on a malformed URI or when a socket already existed. Listeners
     * are attached before connect() so that no early event is missed.
     */
    private boolean connect() {
        if (mSocket == null) {

            try {
                IO.Options options = new IO.Options();
                // With forceNew false, socket.io may reuse a Manager already open for the same
                // host instead of making a new one.
                options.forceNew = false;

                mSocket = IO.socket("https://socket-server.example/chat", options);

                // Each handler registered here has a matching off() in onDisconnect and onDestroy.
                // "connect_timeout" reuses onConnectError.
                mSocket.on(Socket.EVENT_CONNECT, onConnect);
                mSocket.on(Socket.EVENT_DISCONNECT, onDisconnect);
                mSocket.on(Socket.EVENT_CONNECT_ERROR, onConnectError);
                mSocket.on("connect_timeout", onConnectError);
                mSocket.on("join done", onJoinDone);
                mSocket.on("init member", onInitMember);
                mSocket.on("receive message", onReceiveMessage);
                mSocket.on("broadcast", onBroadcast);
                mSocket.on("error", onError);
                mSocket.on("close confirm", onCloseConfirm);
                // connect() returns before the handshake finishes. isConnected only becomes true
                // later, in onConnect.
                mSocket.connect();

                MMUtil.log("LiveChatFragment - connect() : " + "성공");

                return true;
            } catch (URISyntaxException e) {

                MMUtil.log("LiveChatFragment - connect() : " + "소켓에러");

                return false;
            }
        }

        return false;
    }
    /**
     * Socket.io calls listeners on its own thread, so this handler and every handler below post
     * their work to the UI thread before touching fields or views.
     */
    private Emitter.Listener onConnect = new Emitter.Listener(){
        @Override
        public void call(final Object... args){
            getActivity().runOnUiThread(new Runnable(){

                @Override
                public void run() {
                    if (mSocket != null) {
                        // isConnected prevents a second "join" if EVENT_CONNECT fires again on the
                        // same socket.
                        if (isConnected == false) {

                            // 방 접속 처리
                            TxSocketIoTypeJoin txSocketIoTypeJoin = new TxSocketIoTypeJoin(((MainApplication) mContext).getUserInfoData().getUserId(), ((MainApplication) mContext).getUserInfoData().getUserTag(), liveChatIntentData.getLiveChatId());
                            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                            String sendData = gson.toJson(txSocketIoTypeJoin);

                            MMUtil.log("LiveChatFragment - onConnect() : " + sendData);

                            // The join payload carries the signed-in user's id and tag and the
                            // room id from liveChatIntentData. The server's acknowledgement comes
                            // back as "join done".
                            mSocket.emit("join", sendData);

                            isConnected = true;
                        }
                    }
                }
            });
        }
    };
    /**
     * Tears the socket down completely: every listener is removed and mSocket is set to null.
     * Sends then fail with a toast until connect() builds a new socket. The disconnect toast shows
     * even when mSocket was already null.
     */
    private Emitter.Listener onDisconnect = new Emitter.Listener(){
        @Override
        public void call(final Object... args){
            getActivity().runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    if (mSocket != null) {
                        mSocket.off(Socket.EVENT_CONNECT, onConnect);
                        mSocket.off(Socket.EVENT_DISCONNECT, onDisconnect);
                        mSocket.off(Socket.EVENT_CONNECT_ERROR, onConnectError);
                        mSocket.off("connect_timeout", onConnectError);
                        mSocket.off("join done", onJoinDone);
                        mSocket.off("init member", onInitMember);
                        mSocket.off("receive message", onReceiveMessage);
                        mSocket.off("broadcast", onBroadcast);
                        mSocket.off("error", onError);
                        mSocket.off("close confirm", onCloseConfirm);
                        mSocket = null;
                        isConnected = false;
                    }

                    Toast.makeText(mContext, getString(R.string.common_error_chat_disconnect_message), Toast.LENGTH_LONG).show();
                }
            });
        }
    };
    /**
     * Only informs the user. The socket, its listeners and isConnected stay as they are, so a
     * later successful connection still joins the room through onConnect.
     */
    private Emitter.Listener onConnectError = new Emitter.Listener(){
        @Override
        public void call(final Object... args){
            getActivity().runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    Toast.makeText(mContext, getString(R.string.common_error_chat_connect_error_message), Toast.LENGTH_LONG).show();
                }
            });
        }
    };
    /**
     * Parses the first argument as a system message and acts on nothing in it. The event only
     * confirms that the join went through.
     */
    private Emitter.Listener onJoinDone = new Emitter.Listener(){
        @Override
        public void call(final Object... args){
            getActivity().runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    if (args != null) {
                        MMUtil.log("LiveChatFragment - onJoinDone() : " + args[0].toString());
                        DataSocketIoTypeSystemMessage dataSocketIoTypeSystemMessage = null;
                        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                        dataSocketIoTypeSystemMessage = gson.fromJson(args[0].toString(), DataSocketIoTypeSystemMessage.class);

                        // 성공적으로 채팅 room에 접속한 경우, 아무처리 할 필요 없음.
                        dataSocketIoTypeSystemMessage.getType();

                    }
                }
            });
        }
    };
    /**
     * Parses the payload as a base wrapper around a member list. Only wrapper type 30001 updates
     * the member count shown in the drawer; other types are ignored.
     */
    private Emitter.Listener onInitMember = new Emitter.Listener(){
        @Override
        public void call(final Object... args){
            getActivity().runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    RxSocketTypeBaseData<List<RxSocketItemTypeInitMember>> rxSocketTypeBaseData = null;
                    if (args != null) {
                        MMUtil.log("LiveChatFragment - onInitMember() : " + args[0].toString());
                        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                        // A nested generic type needs a TypeToken so Gson can build the inner list
                        // of RxSocketItemTypeInitMember.
                        Type type = new TypeToken<RxSocketTypeBaseData<List<RxSocketItemTypeInitMember>>>() {}.getType();
                        rxSocketTypeBaseData = gson.fromJson(args[0].toString(), type);


                        if (rxSocketTypeBaseData.getType() == 30001) {
                            List<RxSocketItemTypeInitMember> rxSocketItemTypeInitMemberList = rxSocketTypeBaseData.getData();
                            setConnectedMemberInfo(rxSocketItemTypeInitMemberList);
                        }

                    }
                }
            });
        }
    };
    /**
     * Sorts each incoming chat message by sender. The user's own messages take the MINE types so
     * their pending rows get replaced. Messages from the room host take the HOST types. Everyone
     * else takes the OTHERS types.
     */
    private Emitter.Listener onReceiveMessage = new Emitter.Listener(){
        @Override
        public void call(final Object... args){
            getActivity().runOnUiThread(new Runnable(){
                @Override
                public void run() {

                    if (args != null) {
                        MMUtil.log("LiveChatFragment - onReceiveMessage() : " + args[0].toString());
                        DataSocketIoTypeReceiveMessage dataSocketIoTypeReceiveMessage = null;
                        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                        dataSocketIoTypeReceiveMessage = gson.fromJson(args[0].toString(), DataSocketIoTypeReceiveMessage.class);

                        // Messages without user info are dropped. In every sender branch, only
                        // types 10001 and 10051 are shown; any other type is ignored.
                        if (dataSocketIoTypeReceiveMessage.getUserInfo() != null) {
                            // Own messages are recognised by comparing the sender's trimmed id
                            // with the signed-in user id as stored, without trimming.
                            if (dataSocketIoTypeReceiveMessage.getUserInfo().getId().trim().equals(((MainApplication) mContext).getUserInfoData().getUserId()) == true) {
                                // 보낸 메세지인 경우.
                                if (dataSocketIoTypeReceiveMessage.getType() == 10001) {
                                    addMessage(dataSocketIoTypeReceiveMessage, ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_MINE_TYPE);
                                }
                                else if (dataSocketIoTypeReceiveMessage.getType() == 10051) {
                                    addMessage(dataSocketIoTypeReceiveMessage, ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_IMAGE_MINE_TYPE);
                                }
                            }
                            else {
                                // 받은 메세지인경우
                                if (receiveLiveChatRoomData != null && receiveLiveChatRoomData.getUserId() != null && receiveLiveChatRoomData.getUserId().getId() != null && !receiveLiveChatRoomData.getUserId().getId().trim().equals("")) {

                                    // With host data loaded, the host's messages get HOST types.
                                    // Without host data, the branch further down treats every
                                    // other sender as OTHERS.
                                    if (dataSocketIoTypeReceiveMessage.getUserInfo().getId().trim().equals(receiveLiveChatRoomData.getUserId().getId().trim()) == true) {
                                        if (dataSocketIoTypeReceiveMessage.getType() == 10001) {
                                            addMessage(dataSocketIoTypeReceiveMessage, ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_HOST_TYPE);
                                        }
                                        else if (dataSocketIoTypeReceiveMessage.getType() == 10051) {
                                            addMessage(dataSocketIoTypeReceiveMessage, ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_IMAGE_HOST_TYPE);
                                        }
                                    }
                                    else {
                                        if (dataSocketIoTypeReceiveMessage.getType() == 10001) {
                                            addMessage(dataSocketIoTypeReceiveMessage, ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_OTHERS_TYPE);
                                        }
                                        else if (dataSocketIoTypeReceiveMessage.getType() == 10051) {
                                            addMessage(dataSocketIoTypeReceiveMessage, ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_IMAGE_OTHERS_TYPE);
                                        }
                                    }
                                }
                                else {
                                    if (dataSocketIoTypeReceiveMessage.getType() == 10001) {
                                        addMessage(dataSocketIoTypeReceiveMessage, ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_OTHERS_TYPE);
                                    }
                                    else if (dataSocketIoTypeReceiveMessage.getType() == 10051) {
                                        addMessage(dataSocketIoTypeReceiveMessage, ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_IMAGE_OTHERS_TYPE);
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
     * Only system types 50001 and 50021 reach the list, both as SYSTEM items. Other broadcast
     * types are ignored.
     */
    private Emitter.Listener onBroadcast = new Emitter.Listener(){
        @Override
        public void call(final Object... args){
            getActivity().runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    if (args != null) {
                        MMUtil.log("LiveChatFragment - onBroadcast() : " + args[0].toString());
                        DataSocketIoTypeSystemMessage dataSocketIoTypeSystemMessage = null;
                        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                        dataSocketIoTypeSystemMessage = gson.fromJson(args[0].toString(), DataSocketIoTypeSystemMessage.class);



                        if (dataSocketIoTypeSystemMessage.getType() == 50001) {
                            addMessage(dataSocketIoTypeSystemMessage, ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_SYSTEM_TYPE);
                        }
                        else if (dataSocketIoTypeSystemMessage.getType() == 50021) {
                            addMessage(dataSocketIoTypeSystemMessage, ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_SYSTEM_TYPE);
                        }
                    }
                }
            });
        }
    };
    /**
     * Parses a server error payload into a title, message and status and shows them in an alert
     * dialog. The AlertDialog onClickButton later leaves the room when that status is 410.
     */
    private Emitter.Listener onError = new Emitter.Listener(){
        @Override
        public void call(final Object... args){
            getActivity().runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    if (args != null) {
                        MMUtil.log("LiveChatFragment - onError() : " + args[0].toString());
                        DataSocketIoTypeErrorMessage dataSocketIoTypeErrorMessage = null;
                        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                        try {
                            dataSocketIoTypeErrorMessage = gson.fromJson(args[0].toString(), DataSocketIoTypeErrorMessage.class);
                        } catch (JsonParseException e) {
                            // A failed connection reaches this listener as an exception, not as
                            // the server's JSON; socket.io reconnects by itself.
                            return;
                        }
                        // 에러 dialog 처리를 한다.
                        showAlertDialog(ApplicationCommonData.DIALOG_TYPE_LIVE_CHAT_ALERT_BASE, dataSocketIoTypeErrorMessage.getTitle(), dataSocketIoTypeErrorMessage.getMessage(), dataSocketIoTypeErrorMessage.getStatus());
                    }
                }
            });
        }
    };
    /**
     * Type 90001 opens the counting dialog with the server's title, message and time count. Its
     * button takes the user out through onGoBack, and other types are ignored.
     */
    private Emitter.Listener onCloseConfirm = new Emitter.Listener(){
        @Override
        public void call(final Object... args){
            getActivity().runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    if (args != null) {
                        MMUtil.log("LiveChatFragment - onCloseConfirm() : " + args[0].toString());
                        DataSocketIoTypeCloseConfirmMessage dataSocketIoTypeCloseConfirmMessage = null;
                        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                        dataSocketIoTypeCloseConfirmMessage = gson.fromJson(args[0].toString(), DataSocketIoTypeCloseConfirmMessage.class);

                        if (dataSocketIoTypeCloseConfirmMessage.getType() == 90001) {
                            showAlertCountingDialog(ApplicationCommonData.DIALOG_TYPE_LIVE_CHAT_CLOSE_ROOM, dataSocketIoTypeCloseConfirmMessage.getTitle(), dataSocketIoTypeCloseConfirmMessage.getMessage(), getString(R.string.dialog_close_room_button_title), dataSocketIoTypeCloseConfirmMessage.getTimeCount());
                        }
                    }
                }
            });
        }
    };

    @Override
    public void onClick(View view) {
        if(SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) { //double click이 일어나면, 아무처리 안함.
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Views are told apart by their tag strings, so each view registered with this listener
        // must carry one of these tags.
        if (view.getTag().equals("MESSAGE_SEND_BUTTON") == true) {

            // Sending needs a signed-in user. Without one, the sign-in screen opens, and its
            // result returns through onActivityResult.
            if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("") == true) {
                goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            }
            else {
                doMessageSend();
            }

        }
        else if (view.getTag().equals("MESSAGE_INPUT_BUTTON") == true || view.getTag().equals("MESSAGE_INPUT_EDITTEXT") == true) {
            // edittext를 먼저 강제 focus 한 후 키보드를 띄움.
            fragment_live_chat_message_input_container.clearFocus();
            // The container gives up focus and focusability first, so requestFocus lands on the
            // edit text. showSoftInput needs that focused view to open the keyboard.
            fragment_live_chat_message_input_container.setFocusable(false);
            fragment_live_chat_message_input_edittext.setFocusable(true);
            fragment_live_chat_message_input_edittext.setFocusableInTouchMode(true);
            fragment_live_chat_message_input_edittext.requestFocus();
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(fragment_live_chat_message_input_edittext, 0);

        }
        else if (view.getTag().equals("SELECT_IMAGE_BUTTON") == true) {
            doSelectImage();
        }
        else if (view.getTag().equals("CLOSE_ROOM_BUTTON") == true) {
            // Checks sign-in, room data, host id and host identity in that order, and only the
            // host reaches the confirmation dialog. doCloseMessageSend runs the host checks again
            // after confirmation.
            if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("") == true) {
                goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            }
            else {
                if (receiveLiveChatRoomData != null && receiveLiveChatRoomData.getUserId() != null) {
                    if (receiveLiveChatRoomData.getUserId().getId() != null && !receiveLiveChatRoomData.getUserId().getId().trim().equals("")) {
                        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals(receiveLiveChatRoomData.getUserId().getId().trim()) == false) {
                            Toast.makeText(mContext, getString(R.string.common_chat_room_only_host_function), Toast.LENGTH_LONG).show();
                        }
                        else {
                            showInformationDialog(ApplicationCommonData.DIALOG_TYPE_LIVE_CHAT_CLOSE_ROOM, getString(R.string.dialog_message_live_chat_close_room_title), getString(R.string.dialog_message_live_chat_close_room_contents));
                        }
                    }
                    else {
                        Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    /**
     * Returns false in every case, so the RecyclerView still scrolls and its items still get their
     * clicks. This handler only watches for taps.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getTag().equals("HIDE_KEYBOARD_AREA") == true) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mStartX = event.getX();
                    mStartY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float mEndX = event.getX();
                    float mEndY = event.getY();

                    // Tests for a tap on both axes: movement above CLICK_ACTION_THRESHOLD on
                    // either axis is a scroll and keeps the keyboard open.
                    float differenceX = Math.abs(mStartX - mEndX);
                    float differenceY = Math.abs(mStartY - mEndY);

                    // 움직이지 않은 터치(클릭)일 때만 키보드를 숨김
                    if (!(differenceX > CLICK_ACTION_THRESHOLD) && !(differenceY > CLICK_ACTION_THRESHOLD)) {

                        // A separate app-wide touch timestamp allows at most one hide per
                        // MIN_TOUCH_INTERVAL. The event is still not consumed.
                        if(SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastTouchTime() < ApplicationCommonData.MIN_TOUCH_INTERVAL) {
                            return false;
                        }
                        ((MainApplication) mContext).setLastTouchTime(SystemClock.elapsedRealtime());

                        hideSoftKeyboard();
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Left empty, so the shop page inside the drawer has no way to close this screen.
     */
    @Override
    public void onGoBack(UserShopFragment mUserShopFragment, int what) {

    }

    @Override
    public void onClickButton(InformationDialog mInformationDialog, InformationDialogItem dialogItem, int result) {

        mInformationDialog.CancelDialog();

        // Result 1 on the close-room confirmation checks sign-in again, then sends the close
        // request. Any other result only dismisses the dialog.
        if(result == 1) {
            if (dialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_LIVE_CHAT_CLOSE_ROOM) {
                if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("") == true) {
                    goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
                }
                else {
                    doCloseMessageSend();
                }
            }
        }
    }
    @Override
    public void onClickButton(SendImageDialog mSendImageDialog, SendImageDialogItem dialogItem, int result) {

        mSendImageDialog.CancelDialog();

        // Result 1 confirms the send. The Uri held in the dialog item is uploaded under the loaded
        // room's id; without a room id, only an error toast appears.
        if(result == 1) {
            if (dialogItem != null && dialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_LIVE_CHAT_SEND_IMAGE) {
                if (receiveLiveChatRoomData != null && receiveLiveChatRoomData.getId() != null && !receiveLiveChatRoomData.getId().trim().equals("")) {
                    uploadMessageImageData(dialogItem.getDialogContents(), receiveLiveChatRoomData.getId());
                }
                else {
                    Toast.makeText(mContext, getString(R.string.common_upload_image_error), Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    @Override
    public void onClickButton(AlertDialog mAlertDialog, AlertDialogItem dialogItem, int result) {

        mAlertDialog.CancelDialog();

        if (result == 0) {
            if (dialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_LIVE_CHAT_ALERT_BASE) {
                // Result 0 on a base alert with status 410 leaves the room through onGoBack. Other
                // statuses or results only dismiss the dialog.
                if (dialogItem.getDialogStatus() == 410) {
                    if (liveChatFragmentListener != null) {
                        liveChatFragmentListener.onGoBack(LiveChatFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_LIVE_CHAT_ACTIVITY_RETURN);
                    }
                }
            }
        }
    }
    @Override
    public void onClickButton(AlertCountingDialog mAlertCountingDialog, AlertCountingDialogItem dialogItem, int result) {
        mAlertCountingDialog.CancelDialog();
        if (result == 0) {
            // Result 0 on the close countdown dialog sends the user back with the RETURN code.
            if (dialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_LIVE_CHAT_CLOSE_ROOM) {
                if (liveChatFragmentListener != null) {
                    liveChatFragmentListener.onGoBack(LiveChatFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_LIVE_CHAT_ACTIVITY_RETURN);
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from sign-in with the default selector type, or from the image viewer with its
        // return code, calls onRefresh. It reloads only if no load has answered yet.
        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                // 로그인에 성공해서 다시 되돌아왔을때 처리
                SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData)data.getSerializableExtra("SigninSelectorDataReturn");

                // A missing extra ends the handling here, with nothing refreshed.
                if (signinSelectorIntentData != null) {
                    if (signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                        onRefresh();
                    }
                }
            }
        }
        else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY_RETURN) {
                onRefresh();
            }
        }
    }

    /**
     * Signed out: opens the sign-in screen, whose successful return calls onRefresh again. Signed
     * in: loads the room only while no load has answered yet, so a loaded room is never fetched
     * twice.
     */
    public void onRefresh() {
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("") == true) {
            // 로그인 안했을 때의 처리
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        }
        else {
            if (isInitLoadedContents == false) {
                initLoadData();
            }
        }
    }

    /**
     * Started for a result so that onActivityResult can refresh after a successful sign-in.
     */
    private void goSigninSelectorActivity(int signinSelectorType) {
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(signinSelectorType);

        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }
    /**
     * Needs a non-null image list and a non-blank room id; otherwise it shows a not-found toast.
     * from is passed to the viewer unchanged, and the chat list passes 0.
     */
    private void goImageViewerActivity(List<ImageIntentData> imageList, int from) {
        if (imageList == null || receiveLiveChatRoomData == null || receiveLiveChatRoomData.getId() == null || receiveLiveChatRoomData.getId().trim().equals("") == true) {
            // 이미지, 키 데이터가 없다.
            Toast.makeText(mContext, getString(R.string.common_not_found_image), Toast.LENGTH_LONG).show();
        }
        else {
            ImageViewerIntentData imageViewerIntentData = new ImageViewerIntentData(ApplicationCommonData.IMAGER_VIEWER_TYPE_LIVE_CHAT, from, imageList, receiveLiveChatRoomData.getId());

            Intent intent = new Intent(mContext, ImageViewerActivity.class);
            intent.putExtra("ImageViewerData", imageViewerIntentData);
            // Started for a result so that the viewer's return code can trigger onRefresh.
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY);
        }


    }

    /**
     * Like the other show helpers, it builds the dialog item and shows the dialog in the child
     * fragment manager under a fixed tag, with this fragment as listener.
     */
    private void showInformationDialog(int dialogType, String dialogTitle, String dialogContents) {
        InformationDialogItem informationDialogItem = new InformationDialogItem(dialogType, dialogTitle, dialogContents);

        // Create and show the dialog.
        InformationDialog newFragment = InformationDialog.newInstance(informationDialogItem, this);
        newFragment.show(getChildFragmentManager(), "InformationDialog");

    }
    /**
     * The Uri travels inside the dialog item and comes back as getDialogContents() in
     * onClickButton. That is how the picked image reaches uploadMessageImageData.
     */
    private void showSelectImageDialog(int dialogType, String dialogTitle, Uri imageUri) {
        SendImageDialogItem<Uri> sendImageDialogItem = new SendImageDialogItem(dialogType, dialogTitle, imageUri);

        // Create and show the dialog.
        SendImageDialog newFragment = SendImageDialog.newInstance(sendImageDialogItem, this);
        newFragment.show(getChildFragmentManager(), "SendImageDialog");

    }
    private void showAlertDialog(int dialogType, String dialogTitle, String dialogContents, int dialogStatus) {
        AlertDialogItem alertDialogItem = new AlertDialogItem(dialogType, dialogTitle, dialogContents, dialogStatus);

        // Create and show the dialog.
        AlertDialog newFragment = AlertDialog.newInstance(alertDialogItem, this);
        newFragment.show(getChildFragmentManager(), "AlertDialog");

    }
    private void showAlertCountingDialog(int dialogType, String dialogTitle, String dialogContents, String dialogButtonText, int dialogTimeCount) {
        AlertCountingDialogItem alertCountingDialogItem = new AlertCountingDialogItem(dialogType, dialogTitle, dialogContents, dialogButtonText, dialogTimeCount);

        // Create and show the dialog.
        AlertCountingDialog newFragment = AlertCountingDialog.newInstance(alertCountingDialogItem, this);
        newFragment.show(getChildFragmentManager(), "AlertCountingDialog");

    }

    /**
     * Asks for the storage permission that fits the API level, then opens the image picker. A
     * picked Uri goes to addRoomBackgroundImage for the size check; a denial only shows a toast.
     */
    private void doSelectImage() {
        checkPermission(new PermissionListener() {
            @Override
            public void onPermissionGranted() {

                TedImagePicker.with(getActivity())
                        .start(new OnSelectedListener() {
                            @Override
                            public void onSelected(Uri uri) {
                                addRoomBackgroundImage(uri);
                            }
                        });
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                Toast.makeText(getActivity(), getString(R.string.common_permission_write_external_storage_error), Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Vets an image picked for the chat. A gif larger than the app's image capacity limit is
     * refused with a toast. Every other file opens the send confirmation dialog.
     */
    private void addRoomBackgroundImage(Uri imageUri) {
        String realPath = DHFileUtil.getFilePath(imageUri, mContext);
        File file = new File(realPath);
        // The extension is read from the path text. getFileExtensionFromUrl returns an empty
        // string when there is none, so such files skip the gif check.
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.toString());
        boolean result = true;

        // gif 는 용량 제한을 넘으면 보내지 않는다.
        if (extension.toLowerCase().equals("gif")) {
            // Only gifs are size-checked here. uploadMessageImageData downscales only JPEG and
            // PNG, so a gif is uploaded at its copied size.
            if (file.length() > ((MainApplication) mContext).getAppConfigData().getProductRegistrationImageMaxCapacity()) {
                result = false;
            }
            else {
                result = true;
            }
        }
        else {
            result = true;
        }

        if (result == true) {
            showSelectImageDialog(ApplicationCommonData.DIALOG_TYPE_LIVE_CHAT_SEND_IMAGE, getString(R.string.dialog_message_live_chat_send_image_title), imageUri);
        }
        else {
            Toast.makeText(mContext, getString(R.string.common_upload_image_exceed_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies the picked image into app storage, reads its size and EXIF orientation, and for large
     * JPEG or PNG files writes a downscaled, rotated copy to the cache dir. It uploads that copy,
     * or the unchanged local copy, as multipart part "img". Both callbacks delete the temporary
     * files and hide the overlay, and a successful upload becomes a socket message through
     * doMessageImageSend.
     */
    private void uploadMessageImageData(Uri imageUri, String liveChatId) {
        ((MainApplication) mContext).progressON(LiveChatFragment.this.getActivity());

        // Target width from the app config. Only images wider than this are considered for
        // downscaling.
        int productRegistrationImageResizeWidth = ((MainApplication) mContext).getAppConfigData().getProductRegistrationImageResizeWidth();

        ArrayList<MultipartBody.Part> files = new ArrayList<>();

        String realPath = DHFileUtil.getFilePath(imageUri, mContext);
        File file = new File(realPath);
        // The upload name is "mm_", the user's uid, "_chat_image_", four random characters, "_"
        // and the current milliseconds, followed by "." and the extension when one exists. The
        // leading "mm_" plus uid is the prefix that deleteCacheFile matches afterwards.
        StringBuilder filename = new StringBuilder();
        filename.append("mm_");
        filename.append(((MainApplication) mContext).getUserInfoData().getUid());
        filename.append("_");
        filename.append("chat_image");
        filename.append("_");
        filename.append(DHUtil.getRandomString(4));
        filename.append("_");
        filename.append(System.currentTimeMillis());
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.toString());
        if (extension != null && !extension.trim().equals("")) {
            filename.append(".");
            filename.append(extension);
        }

        String fileNameString = null;
        File localImgFile = null;

        // 선택한 이미지를 앱 내부 파일로 복사
        InputStream input;
        try {
            input = mContext.getContentResolver().openInputStream(imageUri);
            // The picked content is copied into the files dir as "localImgFile." plus the
            // extension, so that ExifInterface and FileInputStream can read it by path. Every
            // upload reuses this name, and deleteFiles removes it after the upload answers.
            localImgFile = new File(mContext.getApplicationContext().getFilesDir(), "localImgFile." + extension);
            if (input != null) {
                try {
                    OutputStream output = new FileOutputStream(localImgFile); // 파일 생성
                    try {
                        // Copies in 1 KB chunks. The nested finally blocks close the output and
                        // then the input even if a read or write throws. The outer catch only
                        // prints the stack trace, so the method carries on with whatever file
                        // exists.
                        byte[] buffer = new byte[1024];
                        int byteRead;
                        while ((byteRead = input.read(buffer)) > 0) {
                            output.write(buffer, 0, byteRead);
                        }
                    } finally {
                        output.close();
                    }
                } finally {
                    input.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        MMUtil.e_log("localImgFile :: " + localImgFile);

        FileInputStream mInputStream;
        BitmapFactory.Options imageOptions;
        Bitmap resizeBmp = null;
        int exifOrientation = 0;
        String mimeType = null;

        try {

            // Orientation is read from the copied file before decoding, because the decoded Bitmap
            // carries no EXIF data.
            ExifInterface exif = new ExifInterface(localImgFile.toString());
            exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            mInputStream = new FileInputStream(localImgFile);
            imageOptions = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth, outHeight and outMimeType without allocating
            // pixels, so the size check costs no bitmap memory.
            imageOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(mInputStream, null, imageOptions);

            int imageHeight = imageOptions.outHeight;
            int imageWidth = imageOptions.outWidth;
            mimeType = imageOptions.outMimeType;

            if (mimeType != null) {

                // Only these three MIME types can be resized. Any other type, gif included, leaves
                // resizeBmp null, and the local copy is uploaded as it is.
                if (mimeType.equals("image/jpg") == true || mimeType.equals("image/jpeg") == true || mimeType.equals("image/png") == true) {
                    int scale = 1;

                    if (imageWidth > productRegistrationImageResizeWidth) {
                        // Doubles scale while half the scaled width still reaches the target. For
                        // example, with width 4000 and target 1000: 2000 reaches 1000 so scale
                        // becomes 2, 1000 reaches 1000 so scale becomes 4, and 500 does not, so
                        // the decoded width is 1000. A width of 1500 stops at once, scale stays 1,
                        // and nothing is resized.
                        while (imageWidth / 2 / scale >= productRegistrationImageResizeWidth) {
                            scale *= 2;
                        }
                    }

                    // Only images that actually shrink are decoded and rotated. When scale stays
                    // 1, the copied original is uploaded with its EXIF tag unchanged.
                    if (scale > 1) {
                        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                        bitmapOptions.inSampleSize = scale;
                        // The first stream was used up by the bounds decode, so a new stream is
                        // opened for the pixel decode.
                        mInputStream = new FileInputStream(localImgFile);
                        resizeBmp = BitmapFactory.decodeStream(mInputStream, null, bitmapOptions);

                        Matrix matrix = new Matrix();

                        // The rotation cases bake the EXIF orientation into the pixels with a new
                        // Bitmap. Flips and unknown values leave the bitmap as it was decoded.
                        switch (exifOrientation) {
                            case ExifInterface.ORIENTATION_NORMAL:
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                matrix.postRotate(90);
                                resizeBmp = Bitmap.createBitmap(resizeBmp, 0, 0, resizeBmp.getWidth(), resizeBmp.getHeight(), matrix, true);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                matrix.postRotate(180);
                                resizeBmp = Bitmap.createBitmap(resizeBmp, 0, 0, resizeBmp.getWidth(), resizeBmp.getHeight(), matrix, true);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                matrix.postRotate(270);
                                resizeBmp = Bitmap.createBitmap(resizeBmp, 0, 0, resizeBmp.getWidth(), resizeBmp.getHeight(), matrix, true);
                                break;
                            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                            default:
                                break;
                        }
                    }
                }
            }
        }catch (IOException e) {
            // 리사이즈하지 못하면 원본 파일을 보낸다.
            resizeBmp = null;
        }

        if (resizeBmp != null) {
            File sendFile = mContext.getCacheDir();
            File imgFile = new File(sendFile, filename.toString());

            try {
                imgFile.createNewFile();
                FileOutputStream out = new FileOutputStream(imgFile);
                // PNG input stays PNG, where the 90 quality hint has no effect because the format
                // is lossless. JPEG input is re-encoded as JPEG at quality 90.
                if (mimeType != null && mimeType.equals("image/png") == true) {
                    resizeBmp.compress(Bitmap.CompressFormat.PNG, 90, out);
                }
                else {
                    resizeBmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The path is recorded even if writing threw, since the exceptions are only printed.
            fileNameString = imgFile.getAbsolutePath();
        }

        // Uploads the resized cache file when one was made, otherwise the local copy. The
        // multipart file name is the generated name in both cases.
        if (fileNameString != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new File(fileNameString));
            files.add(MultipartBody.Part.createFormData("img", filename.toString(), requestFile));
        }
        else {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), localImgFile);
            files.add(MultipartBody.Part.createFormData("img", filename.toString(), requestFile));
        }

        // The room id passed in selects the chat room for the upload. The callback's list
        // describes the stored images, and doMessageImageSend announces them to the room.
        DataModule.getInstance().imageCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_LIVE_CHAT_SEND_IMAGE_UPLOAD, liveChatId, files, new DataModule.DataModuleListener<List<DataItemTypeLiveChatImageData>>() {
            @Override
            public void onResult(int requestCode, List<DataItemTypeLiveChatImageData> dataItemTypeLiveChatImageDataList) {

                // Cleanup runs before any other handling, so the temporary files are gone whether
                // the upload succeeded or not.
                String tempUserId = ((MainApplication) mContext).getUserInfoData().getUid();
                // file 이미지 삭제 처리

                deleteCacheFile("mm_" + tempUserId);
                deleteFiles("localImgFile");

                ((MainApplication) mContext).progressOFF(LiveChatFragment.this.getActivity());

                // A success status with a null list shows an upload error, and nothing is sent to
                // the room.
                if (requestCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (dataItemTypeLiveChatImageDataList != null) {
                        doMessageImageSend(dataItemTypeLiveChatImageDataList);
                    }
                    else {
                        Toast.makeText(mContext, getString(R.string.common_upload_image_error), Toast.LENGTH_LONG).show();
                    }
                }

            }

            @Override
            public void onFailure(int errorCode, String message) {

                // The same cleanup runs on failure, so no copy or cache file is left behind.
                String tempUserId = ((MainApplication) mContext).getUserInfoData().getUid();
                // file 이미지 삭제 처리

                deleteCacheFile("mm_" + tempUserId);
                deleteFiles("localImgFile");

                ((MainApplication) mContext).progressOFF(LiveChatFragment.this.getActivity());

                // Failure codes map as in initLoadData, but as toasts. Packet and sign-in failures
                // also reset the stored user info.
                if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                }
                else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();

                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                }
                else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                }
                else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                }
                else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Picks the permission by API level. API 33 and up asks for READ_MEDIA_IMAGES, API 29 to 32
     * for READ_EXTERNAL_STORAGE, and older versions for WRITE_EXTERNAL_STORAGE. The matching
     * explanation becomes the denial message, and the result reaches the given listener.
     */
    private void checkPermission(PermissionListener permissionListener) {
        String permissionName;
        String permissionInfo;

        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionName = Manifest.permission.READ_MEDIA_IMAGES;
            permissionInfo = mContext.getString(R.string.common_permission_write_external_storage_info);
        }
        else if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionName = Manifest.permission.READ_EXTERNAL_STORAGE;
            permissionInfo = mContext.getString(R.string.common_permission_write_external_storage_info_v22);
        }
        else {
            permissionName = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            permissionInfo = mContext.getString(R.string.common_permission_write_external_storage_info_v22);
        }

        // storage permission check
        TedPermission.create()
                .setPermissionListener(permissionListener)
                .setDeniedMessage(permissionInfo)
                .setPermissions(permissionName)
                .setGotoSettingButtonText("설정으로 이동")
                .check();

    }
    // 캐시 이미지 파일들 삭제
    private void deleteCacheFile(String prefix){
        // Deletes every file in the cache dir whose name contains the given text anywhere. With
        // "mm_" plus uid, that removes all upload copies this user left there, not just the
        // latest.
        String path = mContext.getCacheDir().toString();
        File file = new File(path);
        File[] files = file.listFiles();

        if(files.length > 0) {
            for (File f : files) {
                String fileName = f.getName();
                // contains() also matches names where the prefix sits in the middle. A name that
                // holds it anywhere is deleted.
                if (fileName.contains(prefix) == true) {
                    if (f.exists() == true) {
                        boolean deleted = f.delete();
                    }
                }
            }
        }
    }
    /**
     * Same sweep over the app's files dir. Called with "localImgFile", it removes the copied image
     * whatever its extension.
     */
    private void deleteFiles(String prefix){
        String path = mContext.getApplicationContext().getFilesDir().toString();
        File file = new File(path);
        File[] files = file.listFiles();

        if(files.length > 0) {
            for (File f : files) {
                String fileName = f.getName();
                if (fileName.contains(prefix) == true) {
                    if (f.exists() == true) {
                        boolean deleted = f.delete();
                    }
                }
            }
        }
    }

}
