/*
 * Shows one comment and its replies in a RecyclerView, with a reply input box and send button
 * below the list. The first onFragmentSelected call triggers onRefresh, which runs loadData to
 * fetch the comment detail through DataModule and rebuilds the list in setRecyclerViewHolderList.
 * Sending, deleting or returning from the edit screen ends in another onRefresh and, where there
 * is a listener, a listener onRefresh call so the host can update too. A global layout listener
 * tracks whether the soft keyboard is open in isShowSoftKeyboard, and onClick reads that flag
 * before it opens the keyboard. Clicks, taps and error-view buttons are debounced against one
 * last-click time kept in MainApplication.
 */
package com.taldadex.durian.Fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dh.util.CustomSwipeToRefresh;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taldadex.durian.Activities.CommentEditActivity;
import com.taldadex.durian.Activities.InquiryRegistrationActivity;
import com.taldadex.durian.Activities.IntentData.CommentEditIntentData;
import com.taldadex.durian.Activities.IntentData.InquiryRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.ReplyViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeCommentData;
import com.taldadex.durian.DataModule.DataItemTypeReplyData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeReplyRegistrationData;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerReplyAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own listener for the error view, clicks, touches, swipe-to-refresh and adapter row
 * events, so every callback runs on this fragment's fields.
 */
public class ReplyViewFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener, View.OnClickListener, View.OnTouchListener, SwipeRefreshLayout.OnRefreshListener, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener {
    /**
     * Callbacks to the host. In this class, onRefresh is always called with 1 after a successful
     * send, delete or edit, and onGoBack is always given
     * INTENT_REQUEST_CODE_REPLY_VIEW_ACTIVITY_RETURN.
     */
    public interface ReplyViewFragmentListener extends GenericFragmentListener {
        void onGoBack(ReplyViewFragment replyViewFragment, int resultCode);
        void onRefresh(ReplyViewFragment replyViewFragment, int changedNumber);
    }

    /**
     * Inflated once in onCreateView and returned again on later calls, so onActivityCreated can
     * look up child views from it.
     */
    private View mainView;
    private CustomSwipeToRefresh swipeLayout;
    /**
     * Tagged "HIDE_KEYBOARD_AREA" in onActivityCreated so onTouch can tell taps on the list apart
     * from other views.
     */
    private RecyclerView fragment_reply_view_container;
    private CommonErrorView fragment_reply_view_error_view;
    private LinearLayoutManager linearLayoutManager;
    private FrameLayout fragment_reply_view_reply_input_container;
    private EditText fragment_reply_view_reply_input_edittext;
    private FrameLayout fragment_reply_view_reply_send_button;

    /**
     * Optional; each call site checks it for null before calling it.
     */
    private ReplyViewFragmentListener replyViewFragmentListener = null;

    // Intent param
    private ReplyViewIntentData replyViewIntentData;

    // Local variables
    private int previousContentsViewHeight = -1;
    /**
     * Set true when the visible window height shrinks and false when it grows. onClick reads it so
     * that it does not request the keyboard again while it is already open.
     */
    private boolean isShowSoftKeyboard = false;

    /**
     * Passed to deleteData as useMode to choose the comment delete request and the comment toast
     * strings.
     */
    private static final int COMMENT_RECYCLERVIEW_HOLDER = 20011;
    /**
     * Passed to deleteData as useMode to choose the reply delete request and the reply toast
     * strings.
     */
    private static final int REPLY_RECYCLERVIEW_HOLDER = 20021;

    /**
     * Reset to 1 when a reload starts and by an empty reload result, and advanced by one after
     * each non-null set or add. For example, a successful reload leaves it at 2.
     */
    private int pagingNumber = 1;
    /**
     * Becomes true when a reload or append gets a null comment, and false again on the next
     * non-null result.
     */
    private boolean isLastPage = false;
    /**
     * Tells loadData to show progress, reset paging and replace the whole list with the result.
     */
    private static final int LOAD_DATA_TYPE_RELOAD = 10011;
    /**
     * Tells loadData to append the result to the list without resetting paging or showing
     * progress.
     */
    private static final int LOAD_DATA_TYPE_MORE = 10021;

    /**
     * Largest movement allowed on each axis, in MotionEvent coordinates, for a down/up pair to
     * count as a tap. For example, down at (100,200) and up at (108,205) moves 8 and 5, which is a
     * tap; up at (115,200) moves 15 on x, which is not.
     */
    private int CLICK_ACTION_THRESHOLD = 10;
    /**
     * Position of the last ACTION_DOWN on the list. ACTION_UP compares against it.
     */
    private float mStartX;
    private float mStartY;

    // Fragment newInstance
    public static ReplyViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, ReplyViewIntentData replyViewIntentData, ReplyViewFragmentListener replyViewFragmentListener) {
        // Fields are set directly on the new instance. replyViewIntentData must not be null,
        // because loadData and both list builders dereference it without a check.
        ReplyViewFragment replyViewFragment = new ReplyViewFragment();
        replyViewFragment.fragmentViewItem = fragmentViewItem;
        replyViewFragment.isFirstView = isFirstView;
        replyViewFragment.replyViewIntentData = replyViewIntentData;
        replyViewFragment.replyViewFragmentListener = replyViewFragmentListener;
        return replyViewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mainView == null) {
            // Inflates only while mainView is null, and never attaches to container, so repeated
            // onCreateView calls reuse the same view tree.
            mainView = inflater.inflate(R.layout.fragment_reply_view, container, false);
            // Keeps the application context. Every MainApplication cast in this class depends on
            // that context being the MainApplication instance.
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MMUtil.log("ReplyViewFragment - onActivityCreated()");

        // Wires every child view here rather than in onCreateView. Every later method assumes
        // these fields are set, so this must run before any selection, click or load callback.
        swipeLayout = mainView.findViewById(R.id.fragment_reply_view_swipe_container);
        swipeLayout.setOnRefreshListener(this);
        fragment_reply_view_container = mainView.findViewById(R.id.fragment_reply_view_container);
        // onTouch acts only on a view with this exact tag, so changing it here means changing the
        // check there too.
        fragment_reply_view_container.setTag("HIDE_KEYBOARD_AREA");
        fragment_reply_view_container.setOnTouchListener(this);
        linearLayoutManager = new LinearLayoutManager(mContext);
        fragment_reply_view_container.setLayoutManager(linearLayoutManager);
        fragment_reply_view_container.setHasFixedSize(false);
        // The adapter starts with two holder-data objects of the NONE type and no rows. Rows
        // appear only after the first successful load calls resetAll.
        InnerRecyclerViewHolderData innerRecyclerViewHolderData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);
        InnerRecyclerViewHolderData innerRecyclerViewHolderData2 = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);
        FragmentRecyclerReplyAdapter commentRecyclerAdapter = new FragmentRecyclerReplyAdapter(mContext, innerRecyclerViewHolderData, innerRecyclerViewHolderData2, this);
        fragment_reply_view_container.setAdapter(commentRecyclerAdapter);

        // onClick compares each view's tag to "REPLY_INPUT_BUTTON", "REPLY_INPUT_EDITTEXT" and
        // "REPLY_SEND_BUTTON". These tags are not set in this method, yet they must be present,
        // because onClick calls getTag().equals.
        fragment_reply_view_reply_input_container = mainView.findViewById(R.id.fragment_reply_view_reply_input_container);
        fragment_reply_view_reply_input_container.setOnClickListener(this);
        fragment_reply_view_reply_input_edittext = mainView.findViewById(R.id.fragment_reply_view_reply_input_edittext);
        fragment_reply_view_reply_input_edittext.setOnClickListener(this);
        fragment_reply_view_reply_send_button = mainView.findViewById(R.id.fragment_reply_view_reply_send_button);
        fragment_reply_view_reply_send_button.setOnClickListener(this);

        // Error view
        fragment_reply_view_error_view = mainView.findViewById(R.id.fragment_reply_view_error_view);
        // Bottom-only padding for the error view, in whatever unit PaddingDataType uses.
        PaddingDataType paddingDataType = new PaddingDataType(0, 0, 0, 112);
        fragment_reply_view_error_view.setViewPadding(paddingDataType);
        fragment_reply_view_error_view.setCommonErrorViewListener(this);
        fragment_reply_view_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // Starts in the READY state. loadData switches it to NONE on success or to RETRY or SIGNIN
        // on failure.
        fragment_reply_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        // With ADJUST_RESIZE, the window resizes when the soft keyboard opens or closes, and that
        // resize is the height change the layout listener below watches for.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        final View decorView = getActivity().getWindow().getDecorView();
        final View contentView = decorView.findViewById(android.R.id.content);
        // Compares the visible frame height from one layout pass to the next. For example, a drop
        // from 1800 to 1100 marks the keyboard as shown, and a rise from 1100 back to 1800 marks
        // it hidden and moves focus away from the input. An unchanged height changes nothing.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect windowVisibleDisplayFrame = new Rect();
            private int lastVisibleDecorViewHeight;

            @Override
            public void onGlobalLayout() {
                decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);
                final int visibleDecorViewHeight = windowVisibleDisplayFrame.height();

                // The first callback only records a height, because there is no earlier height to
                // compare against yet.
                if (lastVisibleDecorViewHeight != 0) {
                    if (lastVisibleDecorViewHeight > visibleDecorViewHeight) {
                        isShowSoftKeyboard = true;
                    } else if (lastVisibleDecorViewHeight < visibleDecorViewHeight) {
                        // do hide soft keyboard done
                        fragment_reply_view_reply_input_edittext.clearFocus();
                        // Making the EditText non-focusable and giving focus to its container
                        // keeps the field from taking focus back on its own. onClick and the first
                        // load result undo this swap before the keyboard is requested.
                        fragment_reply_view_reply_input_edittext.setFocusable(false);
                        fragment_reply_view_reply_input_container.setFocusable(true);
                        fragment_reply_view_reply_input_container.requestFocus();
                        isShowSoftKeyboard = false;
                    }
                }
                // Save current decor view height for the future callback.
                lastVisibleDecorViewHeight = visibleDecorViewHeight;
            }
        });

        //-------------------------------------------------
        // EditText write view
        //-------------------------------------------------
        // hint css change
        StringBuilder hintBuffer = new StringBuilder();
        // The hint is passed through Html.fromHtml, so the string resource may hold HTML markup
        // that is rendered as styled text.
        hintBuffer.append(getString(R.string.fragment_reply_view_reply_input_edit_hint));
        String hintText = hintBuffer.toString();
        // API 24 and above use the two-argument fromHtml with legacy mode. Older releases only
        // have the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_reply_view_reply_input_edittext.setHint(Html.fromHtml(hintText, Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_reply_view_reply_input_edittext.setHint(Html.fromHtml(hintText));
        }
        // Multi-line text class, so the field can hold line breaks.
        fragment_reply_view_reply_input_edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        BaseInputConnection textFieldInputConnection = new BaseInputConnection(fragment_reply_view_reply_input_edittext, true);

        fragment_reply_view_reply_input_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text enables the button, including text that is only spaces.
                // Clearing the field disables the button and swaps its background back.
                if (editable.length() > 0) {
                    fragment_reply_view_reply_send_button.setClickable(true);
                    fragment_reply_view_reply_send_button.setBackgroundResource(R.drawable.ripple_round_button_type_9_2);
                } else {
                    fragment_reply_view_reply_send_button.setClickable(false);
                    fragment_reply_view_reply_send_button.setBackgroundResource(R.drawable.rectangle_round_type_1_9);
                }
            }
        });

        // Sets the disabled look up front, because afterTextChanged only runs once the text
        // changes and the field starts empty.
        fragment_reply_view_reply_send_button.setClickable(false);
        fragment_reply_view_reply_send_button.setBackgroundResource(R.drawable.rectangle_round_type_1_9);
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
        // Only logs; the fragment adds no back handling of its own.
        MMUtil.log("ReplyViewFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {
        // Passes selection to the adapter, then to each holder that is currently bound.
        // findViewHolderForAdapterPosition returns null for positions without a bound holder,
        // which is why each result is checked.
        MMUtil.log("ReplyViewFragment - onFragmentSelected()");
        if (fragment_reply_view_container.getAdapter() != null) {
            ((GenericFragmentRecyclerViewAdapter) fragment_reply_view_container.getAdapter()).onFragmentSelected();
        }
        for (int i = 0; i < fragment_reply_view_container.getAdapter().getItemCount(); i++) {
            GenericViewHolder viewHolder = (GenericViewHolder) fragment_reply_view_container.findViewHolderForAdapterPosition(i);
            if (viewHolder != null) {
                viewHolder.onSelectedViewHolder();
            }
        }
        // isInitLoadedContents comes from GenericFragment and is set by either loadData callback,
        // so only selections before the first load result start a refresh.
        if (isInitLoadedContents == false) {
            onRefresh();
        }
    }

    @Override
    public void onFragmentDeselected() {
        // Mirrors onFragmentSelected, passing deselection to the adapter and every bound holder,
        // but starts no load.
        MMUtil.log("ReplyViewFragment - onFragmentDeselected()");
        if (fragment_reply_view_container.getAdapter() != null) {
            ((GenericFragmentRecyclerViewAdapter) fragment_reply_view_container.getAdapter()).onFragmentDeselected();
        }
        for (int i = 0; i < fragment_reply_view_container.getAdapter().getItemCount(); i++) {
            GenericViewHolder viewHolder = (GenericViewHolder) fragment_reply_view_container.findViewHolderForAdapterPosition(i);
            if (viewHolder != null) {
                viewHolder.onDeselectedViewHolder();
            }
        }
    }

    @Override
    public void onFragmentEvent(int what) {

    }

    /**
     * Replaces the list with the comment row first, followed by its replies in list order. For
     * example, a comment by the writer with two replies, where only the second is by the writer,
     * gives COMMENT_TYPE_WRITER, REPLY_TYPE, REPLY_TYPE_WRITER. A null comment gives a single
     * NO_DATA row instead.
     */
    public void setRecyclerViewHolderList(DataItemTypeCommentData data) {
        if (data != null) {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItems = new ArrayList<RecyclerViewAdapterItem>();
            // A row gets a writer type only when writer info and the author id are both present
            // and equal. If getWriterInfo() is null, every row uses the plain type.
            if (replyViewIntentData.getWriterInfo() != null && data.getUserId() != null && data.getUserId().getId() != null && replyViewIntentData.getWriterInfo().equals(data.getUserId().getId())) {
                recyclerViewAdapterItems.add(RecyclerViewAdapterItem.create(data, ApplicationCommonData.RECYCLER_VIEW_HOLDER_COMMENT_TYPE_WRITER));
            } else {
                recyclerViewAdapterItems.add(RecyclerViewAdapterItem.create(data, ApplicationCommonData.RECYCLER_VIEW_HOLDER_COMMENT_TYPE));
            }
            if (data.getReplyList() != null) {
                for (int i = 0; i < data.getReplyList().size(); i++) {
                    DataItemTypeReplyData replyData = data.getReplyList().get(i);
                    // Same writer test as for the comment, applied to each reply's author id.
                    if (replyViewIntentData.getWriterInfo() != null && replyData.getUserId() != null && replyData.getUserId().getId() != null && replyViewIntentData.getWriterInfo().equals(replyData.getUserId().getId())) {
                        recyclerViewAdapterItems.add(RecyclerViewAdapterItem.create(replyData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_REPLY_TYPE_WRITER));
                    } else {
                        recyclerViewAdapterItems.add(RecyclerViewAdapterItem.create(replyData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_REPLY_TYPE));
                    }
                }
            }
            ((GenericFragmentRecyclerViewAdapter) fragment_reply_view_container.getAdapter()).resetAll(recyclerViewAdapterItems);
            // After a reload starting from page 1, this leaves the page number at 2 and clears the
            // last-page flag.
            pagingNumber++;
            isLastPage = false;
        } else {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItems = new ArrayList<RecyclerViewAdapterItem>();
            recyclerViewAdapterItems.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));
            ((GenericFragmentRecyclerViewAdapter) fragment_reply_view_container.getAdapter()).resetAll(recyclerViewAdapterItems);
            // An empty result resets paging and marks the last page, so both flags match the
            // NO_DATA row.
            pagingNumber = 1;
            isLastPage = true;
        }
    }

    /**
     * Builds rows the same way as setRecyclerViewHolderList but appends them with addAll. A null
     * comment here only sets isLastPage and leaves both the rows and the page number unchanged.
     */
    public void addRecyclerViewHolderList(DataItemTypeCommentData data) {
        if (data != null) {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItems = new ArrayList<RecyclerViewAdapterItem>();
            if (replyViewIntentData.getWriterInfo() != null && data.getUserId() != null && data.getUserId().getId() != null && replyViewIntentData.getWriterInfo().equals(data.getUserId().getId())) {
                recyclerViewAdapterItems.add(RecyclerViewAdapterItem.create(data, ApplicationCommonData.RECYCLER_VIEW_HOLDER_COMMENT_TYPE_WRITER));
            } else {
                recyclerViewAdapterItems.add(RecyclerViewAdapterItem.create(data, ApplicationCommonData.RECYCLER_VIEW_HOLDER_COMMENT_TYPE));
            }
            if (data.getReplyList() != null) {
                for (int i = 0; i < data.getReplyList().size(); i++) {
                    DataItemTypeReplyData replyData = data.getReplyList().get(i);
                    if (replyViewIntentData.getWriterInfo() != null && replyData.getUserId() != null && replyData.getUserId().getId() != null && replyViewIntentData.getWriterInfo().equals(replyData.getUserId().getId())) {
                        recyclerViewAdapterItems.add(RecyclerViewAdapterItem.create(replyData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_REPLY_TYPE_WRITER));
                    } else {
                        recyclerViewAdapterItems.add(RecyclerViewAdapterItem.create(replyData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_REPLY_TYPE));
                    }
                }
            }
            ((GenericFragmentRecyclerViewAdapter) fragment_reply_view_container.getAdapter()).addAll(recyclerViewAdapterItems);
            // Each appended page advances the page number by one and keeps isLastPage false.
            pagingNumber++;
            isLastPage = false;
        } else {
            isLastPage = true;
        }
    }

    /**
     * Empties the adapter without touching paging or the error view.
     */
    public void removeAllRecyclerViewHolderList() {
        ((GenericFragmentRecyclerViewAdapter) fragment_reply_view_container.getAdapter()).clear();
    }

    /**
     * For a reload, shows the progress overlay and resets paging before the request. For MORE,
     * skips both steps, but the callbacks still call progressOFF in either case.
     */
    private void loadData(int dataType) {
        if (dataType == LOAD_DATA_TYPE_RELOAD) {
            ((MainApplication)mContext).progressON(getActivity());
            pagingNumber = 1;
            isLastPage = false;
        }

        // The comment id is the only request parameter sent with the detail request.
        String commentId = replyViewIntentData.getCommentId();

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_COMMENT_DETAIL, commentId + "", new DataModule.DataModuleListener<DataItemTypeCommentData>() {
            @Override
            public void onResult(int dataRequest, DataItemTypeCommentData responseData) {
                // On the first result only, swaps focus from the container to the EditText so the
                // input is ready to type into. isInitLoadedContents then stops this from running
                // again and stops onFragmentSelected from reloading.
                if (isInitLoadedContents == false) {
                    fragment_reply_view_reply_input_container.clearFocus();
                    fragment_reply_view_reply_input_container.setFocusable(false);
                    fragment_reply_view_reply_input_edittext.setFocusable(true);
                    fragment_reply_view_reply_input_edittext.setFocusableInTouchMode(true);
                    fragment_reply_view_reply_input_edittext.requestFocus();
                    isInitLoadedContents = true;
                }
                ((MainApplication)mContext).progressOFF(getActivity());
                // Status codes other than success leave the list and the error view as they were.
                if (dataRequest == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (dataType == LOAD_DATA_TYPE_RELOAD) {
                        // A reload replaces the rows; a MORE request appends them.
                        setRecyclerViewHolderList(responseData);
                    } else if (dataType == LOAD_DATA_TYPE_MORE) {
                        addRecyclerViewHolderList(responseData);
                    }
                    // Hides the error view once the rows are in place.
                    fragment_reply_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                }
            }

            @Override
            public void onFailure(int dataRequest, String errorMessage) {
                // Failure also counts as the initial load, so selecting the fragment again will
                // not retry by itself; a retry has to come from the error view buttons.
                if (isInitLoadedContents == false) {
                    isInitLoadedContents = true;
                }
                ((MainApplication)mContext).progressOFF(getActivity());
                // RESPONSE_FAILURE shows a retry view with the server message. PACKET and SIGNIN
                // failures reset the user info with init() and show the sign-in view. FAILURE and
                // ERROR show a retry view with the network message.
                if (dataRequest == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_reply_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                } else if (dataRequest == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    fragment_reply_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if (dataRequest == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    fragment_reply_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if (dataRequest == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_reply_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                } else if (dataRequest == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_reply_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }

    /**
     * useMode selects the delete request type. Any value other than the two holder codes leaves
     * the request constant at 0.
     */
    private void deleteData(String id, int useMode) {
        int dataRequestConstant = 0;

        if (useMode == COMMENT_RECYCLERVIEW_HOLDER) {
            dataRequestConstant = ApplicationCommonData.DATA_COMMUNICATION_TYPE_COMMENT_DELETE;
        } else if (useMode == REPLY_RECYCLERVIEW_HOLDER) {
            dataRequestConstant = ApplicationCommonData.DATA_COMMUNICATION_TYPE_REPLY_DELETE;
        }
        ((MainApplication)mContext).progressON(getActivity());

        // The id is sent as the request parameter, converted to text by concatenation.
        DataModule.getInstance().dataCommunication(mContext, dataRequestConstant, id + "", new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int dataRequest, DataItemTypeBaseData responseData) {
                ((MainApplication)mContext).progressOFF(getActivity());
                // Shows the completion message that matches useMode.
                if (useMode == COMMENT_RECYCLERVIEW_HOLDER) {
                    Toast.makeText(mContext, mContext.getString(R.string.common_comment_delete_complete), Toast.LENGTH_LONG).show();
                } else if (useMode == REPLY_RECYCLERVIEW_HOLDER) {
                    Toast.makeText(mContext, mContext.getString(R.string.common_reply_delete_complete), Toast.LENGTH_LONG).show();
                }
                // On success, closes the keyboard, reloads the list, and tells the host that one
                // item changed.
                if (dataRequest == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    hideSoftKeyboard();
                    onRefresh();
                    if (replyViewFragmentListener != null) {
                        replyViewFragmentListener.onRefresh(ReplyViewFragment.this, 1);
                    }
                }
            }

            @Override
            public void onFailure(int dataRequest, String errorMessage) {
                ((MainApplication)mContext).progressOFF(getActivity());
                // RESPONSE_FAILURE shows the server message. FAILURE_BACK shows it too and also
                // asks the host to go back. PACKET and SIGNIN reset the user info before showing
                // it.
                if (dataRequest == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                } else if (dataRequest == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                    if (replyViewFragmentListener != null) {
                        replyViewFragmentListener.onGoBack(ReplyViewFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_REPLY_VIEW_ACTIVITY_RETURN);
                    }
                } else if (dataRequest == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                } else if (dataRequest == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                } else if (dataRequest == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    // FAILURE and ERROR have no server message to show, so they use the delete
                    // error string that matches useMode.
                    if (useMode == COMMENT_RECYCLERVIEW_HOLDER) {
                        Toast.makeText(mContext, mContext.getString(R.string.common_comment_delete_error), Toast.LENGTH_LONG).show();
                    } else if (useMode == REPLY_RECYCLERVIEW_HOLDER) {
                        Toast.makeText(mContext, mContext.getString(R.string.common_reply_delete_error), Toast.LENGTH_LONG).show();
                    }
                } else if (dataRequest == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    if (useMode == COMMENT_RECYCLERVIEW_HOLDER) {
                        Toast.makeText(mContext, mContext.getString(R.string.common_comment_delete_error), Toast.LENGTH_LONG).show();
                    } else if (useMode == REPLY_RECYCLERVIEW_HOLDER) {
                        Toast.makeText(mContext, mContext.getString(R.string.common_reply_delete_error), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * sendData is the JSON payload built in doReplySend, and it is passed to DataModule unchanged.
     */
    private void uploadData(String sendData) {
        ((MainApplication)mContext).progressON(getActivity());

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_REPLY_REGISTRATION, sendData, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int dataRequest, DataItemTypeBaseData responseData) {
                ((MainApplication)mContext).progressOFF(getActivity());
                // Shows the registration-complete message.
                Toast.makeText(mContext, mContext.getString(R.string.common_reply_registration_complete), Toast.LENGTH_LONG).show();
                if (dataRequest == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    // Clearing the text fires the TextWatcher, which disables the send button
                    // again. onRefresh then reloads the list to show the new reply.
                    fragment_reply_view_reply_input_edittext.setText("");
                    hideSoftKeyboard();
                    onRefresh();
                    if (replyViewFragmentListener != null) {
                        replyViewFragmentListener.onRefresh(ReplyViewFragment.this, 1);
                    }
                }
            }

            @Override
            public void onFailure(int dataRequest, String errorMessage) {
                ((MainApplication)mContext).progressOFF(getActivity());
                // Mirrors deleteData's failure handling, with the reply registration error string
                // used for FAILURE and ERROR.
                if (dataRequest == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                } else if (dataRequest == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                    if (replyViewFragmentListener != null) {
                        replyViewFragmentListener.onGoBack(ReplyViewFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_REPLY_VIEW_ACTIVITY_RETURN);
                    }
                } else if (dataRequest == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                } else if (dataRequest == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                } else if (dataRequest == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast.makeText(mContext, mContext.getString(R.string.common_reply_registration_error), Toast.LENGTH_LONG).show();
                } else if (dataRequest == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, mContext.getString(R.string.common_reply_registration_error), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Closes the keyboard using the input field's window token and drops focus from the field. The
     * resulting window resize lets the layout listener clear isShowSoftKeyboard.
     */
    private void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(fragment_reply_view_reply_input_edittext.getWindowToken(), 0);
        fragment_reply_view_reply_input_edittext.clearFocus();
    }

    //---------------------------------------------
    // SwipeRefreshLayout.OnRefreshListener override
    //---------------------------------------------
    @Override
    public void onRefresh() {
        // Stops the swipe spinner at once. loadData shows the app's progress overlay in its place.
        swipeLayout.setRefreshing(false);
        loadData(LOAD_DATA_TYPE_RELOAD);
    }

    //---------------------------------------------
    // View.OnClickListener implements
    //---------------------------------------------
    private void doReplySend() {
        // 로그아읏 상태이면 로그인창을 호출한다.
        if (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            // The text is sent exactly as typed, without trimming.
            String replyContents = fragment_reply_view_reply_input_edittext.getText().toString();
            // Links the reply to the parent model, parent id and comment id, all taken from the
            // intent data.
            TxItemTypeReplyRegistrationData registationData = new TxItemTypeReplyRegistrationData(replyViewIntentData.getParentModel(), replyViewIntentData.getParentId(), replyViewIntentData.getCommentId(), replyContents);
            // Any Date fields in the payload are written with this pattern: milliseconds followed
            // by a numeric time-zone offset.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
            uploadData(gson.toJson(registationData));
        }
    }

    /**
     * Uses the same signed-out check as doReplySend before calling deleteData.
     */
    private void doReplyDelete(String id, int useModel) {
        // 로그아읏 상태이면 로그인창을 호출한다.
        if (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            deleteData(id, useModel);
        }
    }

    /**
     * After the signed-out check, a blank id, blank contents or a null update time shows an access
     * error and returns without opening the editor. onActivityResult handles the editor's return.
     */
    private void goCommentEditActivity(int modeFlag, String id, String contents, Date updateTime) {
        // 로그아웃 상태이면 로그인창을 호출한다.
        if (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            if ((id == null || id.trim().equals("")) || (contents == null || contents.trim().equals("")) || (updateTime == null)) {
                Toast.makeText(mContext, getString(R.string.common_comment_access_error), Toast.LENGTH_LONG).show();
                return;
            }
            CommentEditIntentData commentEditIntentData = new CommentEditIntentData(modeFlag, id, contents, updateTime);
            Intent intent = new Intent(mContext, CommentEditActivity.class);
            intent.putExtra("CommentEditData", commentEditIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_COMMENT_EDIT_ACTIVITY);
        }
    }

    /**
     * Sends the request type under "SigninSelectorData". onActivityResult reads the reply from
     * "SigninSelectorDataReturn".
     */
    private void goSigninSelectorActivity(int requestType) {
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(requestType);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    @Override
    public void onClick(View view) {
        // The last-click time lives in MainApplication, so a click that arrives sooner than
        // MIN_CLICK_INTERVAL milliseconds after any other click recorded there is dropped.
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Dispatch is by view tag rather than by view id.
        if (view.getTag().equals("REPLY_SEND_BUTTON")) {
            doReplySend();
        } else if (view.getTag().equals("REPLY_INPUT_BUTTON") || view.getTag().equals("REPLY_INPUT_EDITTEXT")) {
            // When the keyboard is closed, undoes the focus swap made by the layout listener and
            // opens the keyboard explicitly. When it is already open, the tap does nothing.
            if (isShowSoftKeyboard == false) {
                fragment_reply_view_reply_input_container.clearFocus();
                fragment_reply_view_reply_input_container.setFocusable(false);
                fragment_reply_view_reply_input_edittext.setFocusable(true);
                fragment_reply_view_reply_input_edittext.setFocusableInTouchMode(true);
                fragment_reply_view_reply_input_edittext.requestFocus();
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(fragment_reply_view_reply_input_edittext, 0);
            }
        }
    }

    //---------------------------------------------
    // View.OnTouchListener implements
    //---------------------------------------------
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Always returns false, so the RecyclerView still gets every event and scrolls normally.
        // Only a short tap on the tagged list closes the keyboard.
        if(view.getTag().equals("HIDE_KEYBOARD_AREA")) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mStartX = motionEvent.getX();
                    mStartY = motionEvent.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float endX = motionEvent.getX();
                    float endY = motionEvent.getY();
                    // A drag, meaning more than CLICK_ACTION_THRESHOLD of movement on either axis,
                    // is ignored, so scrolling the list does not close the keyboard.
                    if (isAClick(mStartX, endX, mStartY, endY)) {
                        // Uses the same shared debounce as onClick, so a list tap right after a
                        // button click is ignored.
                        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
                            return false;
                        }
                        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

                        MMUtil.log("CommentViewFragment - onTouch() : HIDE_KEYBOARD_AREA");
                        hideSoftKeyboard();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
            }
        }
        return false;
    }

    /**
     * Returns true only when the movement on both axes is at most CLICK_ACTION_THRESHOLD. A
     * movement of exactly 10 still counts as a tap.
     */
    private boolean isAClick(float startX, float endX, float startY, float endY) {
        float differenceX = Math.abs(startX - endX);
        float differenceY = Math.abs(startY - endY);
        if (differenceX > CLICK_ACTION_THRESHOLD || differenceY > CLICK_ACTION_THRESHOLD) {
            return false;
        }
        return true;
    }

    //---------------------------------------------
    // CommonErrorView.CommonErrorViewListener implements
    //---------------------------------------------
    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View view, String tag) {
        // Uses the same shared debounce as the other click handlers.
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());
        // Retry and sign-in both just reload. Back asks the host to leave with the reply view
        // return code.
        if (tag.equals("ERROR_RETRY_BUTTON")) {
            onRefresh();
        } else if (tag.equals("ERROR_BACK_BUTTON")) {
            if (replyViewFragmentListener != null) {
                replyViewFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_REPLY_VIEW_ACTIVITY_RETURN);
            }
        } else if (tag.equals("ERROR_SIGNIN_BUTTON")) {
            onRefresh();
        }
    }

    //---------------------------------------------
    // GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener implements
    //---------------------------------------------
    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder viewHolder, Object responseObject, int actionCode) {
        if (responseObject != null && responseObject instanceof DataItemTypeCommentData) {
            DataItemTypeCommentData commentData = (DataItemTypeCommentData) responseObject;

            if (actionCode == 0) {
                // 빈공간 클릭
                hideSoftKeyboard();
            } else if (actionCode == 1) {
                // 전체 클릭
            } else if (actionCode == 2) {
                // 댓글 삭제
                doReplyDelete(commentData.getId(), COMMENT_RECYCLERVIEW_HOLDER);
            } else if (actionCode == 3) {
                // 댓글 수정
                goCommentEditActivity(ApplicationCommonData.COMMENT_EDIT_TYPE_COMMENT_MODE, commentData.getId(), commentData.getDescription(), commentData.getUpdateDate());
            } else if (actionCode == 4) {
                // 문의하기
                InquiryRegistrationIntentData inquiryRegistrationIntentData = new InquiryRegistrationIntentData(ApplicationCommonData.INQUIRY_REGISTRATION_TYPE_COMMENT_REPORT, replyViewIntentData.getWriterProductTitle(), replyViewIntentData.getWriterTag(), commentData.getUserId().getUserTag(), commentData.getDescription());
                Intent intent = new Intent(mContext, InquiryRegistrationActivity.class);
                intent.putExtra("InquiryRegistrationData", inquiryRegistrationIntentData);
                startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_INQUIRY_REGISTRATION_ACTIVITY);
            }
        }

        // Same action codes as for the comment, but delete sends the reply request type and the
        // editor opens in reply mode.
        if (responseObject != null && responseObject instanceof DataItemTypeReplyData) {
            DataItemTypeReplyData replyData = (DataItemTypeReplyData) responseObject;

            if (actionCode == 0) {
                // 빈공간 클릭
                hideSoftKeyboard();
            } else if (actionCode == 1) {
                // 전체 클릭
            } else if (actionCode == 2) {
                // 댓글 삭제
                doReplyDelete(replyData.getId(), REPLY_RECYCLERVIEW_HOLDER);
            } else if (actionCode == 3) {
                // 댓글 수정
                goCommentEditActivity(ApplicationCommonData.COMMENT_EDIT_TYPE_REPLY_MODE, replyData.getId(), replyData.getDescription(), replyData.getUpdateDate());
            } else if (actionCode == 4) {
                // 문의하기
                InquiryRegistrationIntentData inquiryRegistrationIntentData = new InquiryRegistrationIntentData(ApplicationCommonData.INQUIRY_REGISTRATION_TYPE_COMMENT_REPORT, replyViewIntentData.getWriterProductTitle(), replyViewIntentData.getWriterTag(), replyData.getUserId().getUserTag(), replyData.getDescription());
                Intent intent = new Intent(mContext, InquiryRegistrationActivity.class);
                intent.putExtra("InquiryRegistrationData", inquiryRegistrationIntentData);
                startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_INQUIRY_REGISTRATION_ACTIVITY);
            }
        }
    }

    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder viewHolder, int responsePage) {
        return true;
    }

    //---------------------------------------------
    // override
    //---------------------------------------------
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A return from the editor with its return code reloads the list and tells the host that
        // one item changed.
        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_COMMENT_EDIT_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_COMMENT_EDIT_ACTIVITY_RETURN) {
                onRefresh();
                if (replyViewFragmentListener != null) {
                    replyViewFragmentListener.onRefresh(ReplyViewFragment.this, 1);
                }
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            // Signin selector page go back
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                // Reloads only when the sign-in selector returns its data with the default type;
                // any other type or missing data leaves the list unchanged.
                SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");
                if (signinSelectorIntentData != null) {
                    if (signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                        onRefresh();
                    }
                }
            }
        }
    }
}
