/*
 * Shows a paged list of comments, each followed by its replies, for one parent item, with an input
 * bar for posting a new comment. loadData asks DataModule for one page by parent id and page
 * number; its callback hands the result to setRecyclerViewHolderList, which replaces the list, or
 * to addRecyclerViewHolderList, which appends to it, and both advance pagingNumber. Swipe refresh,
 * error-view buttons, finished post or delete requests and results from child activities all call
 * onRefresh, which reloads from page 1. Posting and deleting first check that a user id is stored
 * and open the sign-in selector if not; on success they reload and notify the host listener. A
 * global-layout listener records whether the soft keyboard is open in isShowSoftKeyboard, and
 * onClick reads that flag before moving focus into the edit text.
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
import com.taldadex.durian.Activities.IntentData.CommentViewIntentData;
import com.taldadex.durian.Activities.IntentData.InquiryRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.ReplyViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.ReplyViewActivity;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeCommentData;
import com.taldadex.durian.DataModule.DataItemTypeReplyData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeCommentRegistrationData;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerCommentAdapter;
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
 * A comment list fragment with a comment input box.
 */
public class CommentViewFragment extends GenericFragment
        implements CommonErrorView.CommonErrorViewListener, View.OnClickListener, View.OnTouchListener, SwipeRefreshLayout.OnRefreshListener, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener {

    /**
     * Callbacks to the host. onGoBack is sent when a request result or the error view's back
     * button asks to leave this screen. onRefresh, always with action type 1 here, is sent after a
     * comment or reply has been posted, deleted, edited or replied to, so the host can update its
     * own data.
     */
    public interface CommentViewFragmentListener extends GenericFragmentListener {
        void onGoBack(CommentViewFragment fragmentSender, int actionType);
        void onRefresh(CommentViewFragment fragmentSender, int actionType);
    }

    /**
     * Load modes passed to loadData and captured by its callback: RELOAD resets paging, shows the
     * progress indicator and replaces the list; MORE requests the current page and appends it.
     */
    private static final int LOAD_DATA_TYPE_RELOAD                  = 10011;
    private static final int LOAD_DATA_TYPE_MORE                    = 10021;

    /**
     * Modes for deleteData: they choose the delete communication type and the comment or reply
     * toast strings.
     */
    private static final int COMMENT_RECYCLERVIEW_HOLDER               = 20011;
    private static final int REPLY_RECYCLERVIEW_HOLDER               = 20021;

    /**
     * Writes the view item, first-view flag, intent data and listener straight into fields of a
     * new instance; none of them is placed in the fragment's arguments Bundle.
     */
    public static CommentViewFragment newInstance(FragmentViewItem fViewItem, boolean isFirstViewFragment, CommentViewIntentData data, CommentViewFragmentListener listener) {
        CommentViewFragment instance = new CommentViewFragment();
        instance.fragmentViewItem = fViewItem;
        instance.isFirstView = isFirstViewFragment;
        instance.commentViewIntentData = data;
        instance.commentViewFragmentListener = listener;
        return instance;
    }

    /**
     * Stays null when no listener is given; each place that calls it checks for null first.
     */
    private CommentViewFragmentListener commentViewFragmentListener = null;

    /**
     * Supplies the parent model and id for requests and posts, the writer info compared against
     * each item's user id, the view type checked after the first load, and the writer title and
     * tag passed on to the reply and report screens.
     */
    private CommentViewIntentData commentViewIntentData;

    private CustomSwipeToRefresh swipeLayout;
    private RecyclerView fragment_comment_view_container;

    private FrameLayout fragment_comment_view_comment_input_container;
    private EditText fragment_comment_view_comment_input_edittext;
    private FrameLayout fragment_comment_view_comment_send_button;

    private CommonErrorView fragment_comment_view_error_view;

    private int previousContentsViewHeight = -1;
    /**
     * Set by the global-layout listener when the visible window height shrinks and cleared when it
     * grows; onClick skips its focus change and keyboard request while this is true.
     */
    private boolean isShowSoftKeyboard = false;

    /**
     * Ignores every action type.
     */
    @Override
    public void onFragmentEvent(int actionType) {
    }

    private LinearLayoutManager linearLayoutManager;

    /**
     * Page number sent with the next request. It starts at 1, is reset to 1 by a reload or an
     * empty reload, and grows by one after each non-empty page: a reload that returns rows leaves
     * it at 2, so the next MORE request asks for page 2.
     */
    private int pagingNumber = 1;
    /**
     * Set once a reload or a MORE request returns an empty page; onLoadMore requests nothing while
     * it is true, and a reload clears it.
     */
    private boolean isLastPage = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflated view kept across view re-creation, so the view lookups and listeners set in
     * onActivityCreated act on the same objects.
     */
    private View mainView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mainView == null) {
            // The view is inflated only on the first call; later calls return the cached mainView.
            mainView = inflater.inflate(R.layout.fragment_comment_view, container, false);
            // mContext holds the application context, and the rest of the class casts it to
            // MainApplication for progress, user info and click-time state.
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MMUtil.log("CommentViewFragment - onActivityCreated()");

        // onActivityCreated runs after onCreateView, so mainView is set by this point.
        swipeLayout = (CustomSwipeToRefresh) mainView.findViewById(R.id.fragment_comment_view_swipe_container);
        swipeLayout.setOnRefreshListener(this);

        fragment_comment_view_container = (RecyclerView) mainView.findViewById(R.id.fragment_comment_view_container);

        // onTouch checks for this tag to treat a tap on the list as a request to hide the
        // keyboard.
        fragment_comment_view_container.setTag("HIDE_KEYBOARD_AREA");
        fragment_comment_view_container.setOnTouchListener(CommentViewFragment.this);

        linearLayoutManager = new LinearLayoutManager(mContext);
        fragment_comment_view_container.setLayoutManager(linearLayoutManager);
        fragment_comment_view_container.setHasFixedSize(false);

        // Header and footer both use the NONE holder type and carry no data.
        InnerRecyclerViewHolderData headerData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);

        InnerRecyclerViewHolderData footerData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);

        // The adapter calls back into this fragment through onClickRecyclerViewHolder for item
        // actions and onLoadMore for paging.
        FragmentRecyclerCommentAdapter dataAdapter = new FragmentRecyclerCommentAdapter(mContext, headerData, footerData, this);
        fragment_comment_view_container.setAdapter(dataAdapter);

        fragment_comment_view_comment_input_container = (FrameLayout) mainView.findViewById(R.id.fragment_comment_view_comment_input_container);
        // The container, edit text and send button all use this fragment as click listener;
        // onClick calls getTag().equals on the view, so each needs a non-null tag matching one of
        // the strings checked there.
        fragment_comment_view_comment_input_container.setOnClickListener(this);

        fragment_comment_view_comment_input_edittext = (EditText) mainView.findViewById(R.id.fragment_comment_view_comment_input_edittext);
        fragment_comment_view_comment_input_edittext.setOnClickListener(this);
        fragment_comment_view_comment_send_button = (FrameLayout) mainView.findViewById(R.id.fragment_comment_view_comment_send_button);
        fragment_comment_view_comment_send_button.setOnClickListener(this);

        fragment_comment_view_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_comment_view_error_view);
        // The error view starts in READY state; the first load result switches it to NONE on
        // success or to a retry or sign-in state on failure.
        fragment_comment_view_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_comment_view_error_view.setCommonErrorViewListener(this);
        fragment_comment_view_error_view.setViewBackgroundColor(R.color.base_color_type1);
        fragment_comment_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        // With ADJUST_RESIZE the window shrinks when the keyboard opens, which is the height
        // change the listener below watches.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        final View decorView = getActivity().getWindow().getDecorView();

        decorView.findViewById(android.R.id.content);
        // Detect soft keyboard show/hide from changes of the visible window height
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // The Rect is reused on every layout pass; lastVisibleDecorViewHeight starts at 0, so
            // the first pass only records the height without changing keyboard state.
            private final Rect windowVisibleDisplayFrame = new Rect();
            private int lastVisibleDecorViewHeight;
            @Override public void onGlobalLayout() {
                decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);
                final int visibleDecorViewHeight = windowVisibleDisplayFrame.height();
                if (lastVisibleDecorViewHeight != 0) {
                    // A smaller visible height than last time means the keyboard opened, for
                    // example 1920 to 1100 pixels; a larger height means it closed, so focus moves
                    // from the edit text to the container and the edit text is made non-focusable
                    // until onClick or the first load focuses it again.
                    if (lastVisibleDecorViewHeight > visibleDecorViewHeight) {
                        isShowSoftKeyboard = true;

                    } else if (lastVisibleDecorViewHeight < visibleDecorViewHeight) {
                        fragment_comment_view_comment_input_edittext.clearFocus();
                        fragment_comment_view_comment_input_edittext.setFocusable(false);

                        fragment_comment_view_comment_input_container.setFocusable(true);
                        fragment_comment_view_comment_input_container.requestFocus();

                        isShowSoftKeyboard = false;
                    }
                }
                // When the height has not changed, the flag keeps its value and only the stored
                // height is updated.
                lastVisibleDecorViewHeight = visibleDecorViewHeight;
            }
        });

        // The hint string resource is parsed as HTML: with FROM_HTML_MODE_LEGACY on API 24 and
        // above, and with the one-argument form on older versions.
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.fragment_comment_view_comment_input_edit_hint));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_comment_view_comment_input_edittext.setHint(Html.fromHtml(sb.toString(),Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_comment_view_comment_input_edittext.setHint(Html.fromHtml(sb.toString()));
        }

        // Multi-line text, so the Enter key adds a line break.
        fragment_comment_view_comment_input_edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        BaseInputConnection mInputConnection = new BaseInputConnection( fragment_comment_view_comment_input_edittext, true);

        fragment_comment_view_comment_input_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // The send button is clickable only while the text is non-empty; text made only of
                // spaces counts as non-empty here.
                if(editable.length() > 0) {
                    fragment_comment_view_comment_send_button.setClickable(true);
                    fragment_comment_view_comment_send_button.setBackgroundResource(R.drawable.ripple_round_button_type_9_2);
                } else {
                    fragment_comment_view_comment_send_button.setClickable(false);
                    fragment_comment_view_comment_send_button.setBackgroundResource(R.drawable.rectangle_round_type_1_9);
                }
            }
        });

        // The watcher runs only when the text changes, so the empty starting state has to be set
        // here.
        fragment_comment_view_comment_send_button.setClickable(false);
        fragment_comment_view_comment_send_button.setBackgroundResource(R.drawable.rectangle_round_type_1_9);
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
        // Only logs; fragment state is not changed.
        MMUtil.log("CommentViewFragment - onBackPressed()");
    }

    /**
     * Tells the adapter and every bound view holder that the fragment is selected;
     * findViewHolderForAdapterPosition returns null for positions that are not laid out, and those
     * are skipped.
     */
    @Override
    public void onFragmentSelected() {
        MMUtil.log("CommentViewFragment - onFragmentSelected()");

        if(fragment_comment_view_container.getAdapter() != null) {
            ((GenericFragmentRecyclerViewAdapter) fragment_comment_view_container.getAdapter()).onFragmentSelected();
        }

        // onSelected all viewHolders when fragment is selected
        for(int i = 0; i < fragment_comment_view_container.getAdapter().getItemCount(); i++) {
            GenericViewHolder holder = (GenericViewHolder) fragment_comment_view_container.findViewHolderForAdapterPosition(i);
            if(holder != null) {
                holder.onSelectedViewHolder();
            }
        }

        // isInitLoadedContents is set by the first loadData callback, success or failure, so only
        // selections before that point trigger an automatic load.
        if(!isInitLoadedContents) {
            onRefresh();
        }
    }

    /**
     * Mirrors onFragmentSelected: it tells the adapter and each bound holder about deselection,
     * but loads nothing.
     */
    @Override
    public void onFragmentDeselected() {
        MMUtil.log("CommentViewFragment - onFragmentDeselected()");

        if(fragment_comment_view_container.getAdapter() != null) {
            ((GenericFragmentRecyclerViewAdapter) fragment_comment_view_container.getAdapter()).onFragmentDeselected();
        }

        // onDeselected all viewHolders when fragment is deselected
        for(int i = 0; i < fragment_comment_view_container.getAdapter().getItemCount(); i++) {
            GenericViewHolder holder = (GenericViewHolder) fragment_comment_view_container.findViewHolderForAdapterPosition(i);
            if(holder != null) {
                holder.onDeselectedViewHolder();
            }
        }
    }

    /**
     * Replaces the adapter contents with a flat list in which each comment is followed directly by
     * its replies in their list order; nulls and objects that are not comment data are skipped.
     * For example, [c1 with replies r1 and r2, c2] becomes c1, r1, r2, c2. A row gets the writer
     * holder type only when the writer info equals the id inside the item's user id.
     */
    public void setRecyclerViewHolderList(List<?> dataList) {

        int dataListSize = dataList.size();

        // An empty result shows a single NO_DATA row and sets isLastPage, so onLoadMore will not
        // ask for page 2.
        if (dataListSize > 0) {

            List<RecyclerViewAdapterItem> comentListAll = new ArrayList<>();

            for(int i = 0; i < dataListSize; i++) {
                Object dataObj = dataList.get(i);

                if (dataObj != null) {
                    if (dataObj instanceof DataItemTypeCommentData) {
                        DataItemTypeCommentData commentItemData = (DataItemTypeCommentData) dataObj;
                        // 3112: comment by the writer, 3111: other comment
                        if(commentViewIntentData.getWriterInfo() != null && commentItemData.getUserId() != null && commentItemData.getUserId().getId() != null && commentViewIntentData.getWriterInfo().equals(commentItemData.getUserId().getId())) {
                            comentListAll.add(RecyclerViewAdapterItem.create(commentItemData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_COMMENT_TYPE_WRITER));
                        } else {
                            comentListAll.add(RecyclerViewAdapterItem.create(commentItemData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_COMMENT_TYPE));
                        }

                        if (commentItemData.getReplyList() != null) {
                            for (int j = 0; j < commentItemData.getReplyList().size(); j++) {
                                DataItemTypeReplyData replyItemData = commentItemData.getReplyList().get(j);

                                // 3122: reply by the writer, 3121: other reply
                                if(commentViewIntentData.getWriterInfo() != null && replyItemData.getUserId() != null && replyItemData.getUserId().getId() != null && commentViewIntentData.getWriterInfo().equals(replyItemData.getUserId().getId())) {
                                    comentListAll.add(RecyclerViewAdapterItem.create(replyItemData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_REPLY_TYPE_WRITER));
                                } else {
                                    comentListAll.add(RecyclerViewAdapterItem.create(replyItemData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_REPLY_TYPE));
                                }
                            }
                        }
                    }
                }
            }

            ((GenericFragmentRecyclerViewAdapter) fragment_comment_view_container.getAdapter()).resetAll(comentListAll);

            // After page 1 has been shown, pagingNumber is 2 and isLastPage is false, which lets
            // onLoadMore request the next page.
            pagingNumber++;
            isLastPage = false;

        } else {
            List<RecyclerViewAdapterItem> comentListAll = new ArrayList<>();
            comentListAll.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));

            ((GenericFragmentRecyclerViewAdapter) fragment_comment_view_container.getAdapter()).resetAll(comentListAll);

            pagingNumber = 1;
            isLastPage = true;
        }
    }

    /**
     * Uses the same flattening and writer check as setRecyclerViewHolderList, but appends the rows
     * with addAll instead of replacing the list.
     */
    public void addRecyclerViewHolderList(List<?> dataList) {

        int dataListSize = dataList.size();

        if(dataListSize > 0) {

            List<RecyclerViewAdapterItem> comentListAll = new ArrayList<>();

            for(int i = 0; i < dataListSize; i++) {
                Object dataObj = dataList.get(i);

                if (dataObj != null) {
                    if (dataObj instanceof DataItemTypeCommentData) {

                        DataItemTypeCommentData commentItemData = (DataItemTypeCommentData) dataObj;
                        // 3112: comment by the writer, 3111: other comment
                        if(commentViewIntentData.getWriterInfo() != null && commentItemData.getUserId() != null && commentItemData.getUserId().getId() != null && commentViewIntentData.getWriterInfo().equals(commentItemData.getUserId().getId())) {
                            comentListAll.add(RecyclerViewAdapterItem.create(commentItemData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_COMMENT_TYPE_WRITER));
                        } else {
                            comentListAll.add(RecyclerViewAdapterItem.create(commentItemData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_COMMENT_TYPE));
                        }

                        if (commentItemData.getReplyList() != null) {
                            for (int j = 0; j < commentItemData.getReplyList().size(); j++) {
                                DataItemTypeReplyData replyItemData = commentItemData.getReplyList().get(j);

                                // 3122: reply by the writer, 3121: other reply
                                if(commentViewIntentData.getWriterInfo() != null && replyItemData.getUserId() != null && replyItemData.getUserId().getId() != null && commentViewIntentData.getWriterInfo().equals(replyItemData.getUserId().getId())) {
                                    comentListAll.add(RecyclerViewAdapterItem.create(replyItemData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_REPLY_TYPE_WRITER));
                                } else {
                                    comentListAll.add(RecyclerViewAdapterItem.create(replyItemData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_REPLY_TYPE));
                                }
                            }
                        }
                    }
                }
            }

            ((GenericFragmentRecyclerViewAdapter) fragment_comment_view_container.getAdapter()).addAll(comentListAll);

            pagingNumber++;
            isLastPage = false;

        } else {
            // An empty page keeps the current rows and pagingNumber unchanged and only blocks
            // further MORE requests.
            isLastPage = true;
        }
    }

    /**
     * Clears the adapter without touching pagingNumber or isLastPage.
     */
    public void removeAllRecyclerViewHolderList() {
        ((GenericFragmentRecyclerViewAdapter) fragment_comment_view_container.getAdapter()).clear();
    }

    /**
     * RELOAD turns on the progress indicator and resets paging before the request body is built,
     * so that request always asks for page 1; MORE sends the current pagingNumber without showing
     * progress.
     */
    private void loadData(final int loadDataType) {
        if(loadDataType == LOAD_DATA_TYPE_RELOAD) {
            MainApplication mainApplicationData = (MainApplication) mContext;
            mainApplicationData.progressON(getActivity());

            pagingNumber = 1;
            isLastPage = false;
        }

        String parentId = commentViewIntentData.getParentId();

        // The body is JSON built by concatenation, with both values as strings: parent id "abc"
        // and page 2 give {"parent_id":"abc","page":"2"}.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_COMMENT_LIST, "{\"parent_id\":\"" + parentId + "\",\"page\":\"" + pagingNumber + "\"}", new DataModule.DataModuleListener<List<DataItemTypeCommentData>>() {
            @Override
            public void onResult(final int resultCode, List<DataItemTypeCommentData> result) {
                // Only the first result after the fragment is created runs this block. Only when
                // the view type is 1031 does it move focus from the input container to the edit
                // text; any other type leaves focus as it is.
                if(!isInitLoadedContents) {
                    isInitLoadedContents = true;

                    if(commentViewIntentData.getCommentViewType() != 1011) {
                        if(commentViewIntentData.getCommentViewType() == 1031) {
                            fragment_comment_view_comment_input_container.clearFocus();
                            fragment_comment_view_comment_input_container.setFocusable(false);

                            fragment_comment_view_comment_input_edittext.setFocusable(true);
                            fragment_comment_view_comment_input_edittext.setFocusableInTouchMode(true);
                            fragment_comment_view_comment_input_edittext.requestFocus();
                        }
                    }
                }

                MainApplication mainApplicationData = (MainApplication) mContext;
                // progressOFF runs for both load types, including MORE requests, which never
                // called progressON.
                mainApplicationData.progressOFF(getActivity());

                // On success the captured load type chooses between replacing and appending, and
                // the error view is hidden. Other result codes reaching onResult change neither
                // the list nor the error view.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                    if(loadDataType == LOAD_DATA_TYPE_RELOAD) {
                        setRecyclerViewHolderList(result);
                    } else if(loadDataType == LOAD_DATA_TYPE_MORE) {
                        addRecyclerViewHolderList(result);
                    }

                    fragment_comment_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                }
            }

            @Override
            public void onFailure(final int resultCode, String errorMessage) {
                // A failure also counts as the initial load, so selecting the fragment again will
                // not reload; the error view's retry button calls onRefresh instead.
                if(!isInitLoadedContents) {
                    isInitLoadedContents = true;
                }

                MainApplication mainApplicationData = (MainApplication) mContext;
                mainApplicationData.progressOFF(getActivity());

                // A server failure shows the server message with a retry button. A packet or
                // sign-in failure resets the stored user info and shows the sign-in state. A
                // network failure or error shows the common network message with retry. Any other
                // code leaves the error view unchanged.
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_comment_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);

                } else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET || resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    // Reset the user info and show the sign-in error view
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_comment_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);

                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_comment_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));

                } else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_comment_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                }

            }
        });
    }

    /**
     * modeType chooses the comment-delete or reply-delete request type, and the item id is sent as
     * the whole payload string. The progress indicator stays on until one of the callbacks turns
     * it off.
     */
    private void deleteData(String parentId, final int modeType) {
            int communicationType = 0;
        if(modeType == COMMENT_RECYCLERVIEW_HOLDER) {
            communicationType = ApplicationCommonData.DATA_COMMUNICATION_TYPE_COMMENT_DELETE;
        } else if(modeType == REPLY_RECYCLERVIEW_HOLDER) {
            communicationType = ApplicationCommonData.DATA_COMMUNICATION_TYPE_REPLY_DELETE;
        }

        MainApplication mainApplicationData = (MainApplication) mContext;
        mainApplicationData.progressON(getActivity());

        DataModule.getInstance().dataCommunication(mContext, communicationType, "" + parentId, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(final int resultCode, DataItemTypeBaseData result) {
                MainApplication mainApplicationData = (MainApplication) mContext;
                mainApplicationData.progressOFF(getActivity());

                // The completion toast depends only on modeType; the refresh and listener call
                // below run only for the success code.
                if(modeType == COMMENT_RECYCLERVIEW_HOLDER) {
                    Toast.makeText(mContext, mContext.getString(R.string.common_comment_delete_complete), Toast.LENGTH_LONG).show();
                } else if(modeType == REPLY_RECYCLERVIEW_HOLDER) {
                    Toast.makeText(mContext, mContext.getString(R.string.common_reply_delete_complete), Toast.LENGTH_LONG).show();
                }

                // On success the keyboard is hidden, the list reloads from page 1 and the host
                // receives onRefresh with action type 1.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    hideSoftKeyboard();
                    onRefresh();

                    if(commentViewFragmentListener != null) {
                        commentViewFragmentListener.onRefresh(CommentViewFragment.this, 1);
                    }
                }
            }

            @Override
            public void onFailure(final int resultCode, String errorMessage) {
                MainApplication mainApplicationData = (MainApplication) mContext;
                mainApplicationData.progressOFF(getActivity());

                // A plain failure toasts the server message. The BACK code also asks the host to
                // go back. Packet and sign-in failures reset the stored user info, toast the
                // message and reload the list.
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();

                } else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                    if(commentViewFragmentListener != null) {
                        commentViewFragmentListener.onGoBack(CommentViewFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_COMMENT_VIEW_ACTIVITY_RETURN);
                    }
                } else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET || resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                    onRefresh();

                } else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    // Network failure and error codes show the delete-error string that matches
                    // the mode.
                    if(modeType == COMMENT_RECYCLERVIEW_HOLDER) {
                        Toast.makeText(mContext, mContext.getString(R.string.common_comment_delete_error), Toast.LENGTH_LONG).show();
                    } else if(modeType == REPLY_RECYCLERVIEW_HOLDER) {
                        Toast.makeText(mContext, mContext.getString(R.string.common_reply_delete_error), Toast.LENGTH_LONG).show();
                    }
                } else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    if(modeType == COMMENT_RECYCLERVIEW_HOLDER) {
                        Toast.makeText(mContext, mContext.getString(R.string.common_comment_delete_error), Toast.LENGTH_LONG).show();
                    } else if(modeType == REPLY_RECYCLERVIEW_HOLDER) {
                        Toast.makeText(mContext, mContext.getString(R.string.common_reply_delete_error), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * The parentId parameter receives the JSON body built in doCommentSend and passes it to the
     * registration request unchanged.
     */
    private void uploadData(String parentId) {
        MainApplication mainApplicationData = (MainApplication) mContext;
        mainApplicationData.progressON(getActivity());

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_COMMENT_REGISTRATION, parentId, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(final int resultCode, DataItemTypeBaseData result) {
                MainApplication mainApplicationData = (MainApplication) mContext;
                mainApplicationData.progressOFF(getActivity());

                Toast.makeText(mContext, mContext.getString(R.string.common_comment_registration_complete), Toast.LENGTH_LONG).show();

                // Clearing the text fires the watcher, which makes the send button unclickable
                // again; after that the keyboard is hidden, the list reloads and the host is told
                // to refresh.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    fragment_comment_view_comment_input_edittext.setText("");
                    hideSoftKeyboard();
                    onRefresh();

                    if(commentViewFragmentListener != null) {
                        commentViewFragmentListener.onRefresh(CommentViewFragment.this, 1);
                    }
                }
            }

            @Override
            public void onFailure(final int resultCode, String errorMessage) {
                MainApplication mainApplicationData = (MainApplication) mContext;
                mainApplicationData.progressOFF(getActivity());

                // Failure codes are handled the same way as in deleteData, except that network
                // failures and errors show the registration-error string.
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();

                } else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                    if(commentViewFragmentListener != null) {
                        commentViewFragmentListener.onGoBack(CommentViewFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_COMMENT_VIEW_ACTIVITY_RETURN);
                    }
                } else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET || resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                    onRefresh();

                } else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast.makeText(mContext, mContext.getString(R.string.common_comment_registration_error), Toast.LENGTH_LONG).show();
                } else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, mContext.getString(R.string.common_comment_registration_error), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Hides the keyboard using the edit text's window token, then clears its focus. The layout
     * listener then sees the height grow and moves focus to the input container.
     */
    private void hideSoftKeyboard() {
        ((InputMethodManager) this.mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(fragment_comment_view_comment_input_edittext.getWindowToken(), 0);
        fragment_comment_view_comment_input_edittext.clearFocus();
    }

    /**
     * The swipe spinner is stopped at once, and loadData(RELOAD) shows the application progress
     * indicator in its place. Every refresh path in this class ends here, so each one restarts at
     * page 1.
     */
    @Override
    public void onRefresh() {
        swipeLayout.setRefreshing(false);
        loadData(LOAD_DATA_TYPE_RELOAD);
    }

    /**
     * A blank stored user id means nobody is signed in, so the sign-in selector opens with the
     * default return type; onActivityResult reloads the list when it comes back with that type.
     */
    private void doCommentSend() {
        if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            // Must have userId
            String description = fragment_comment_view_comment_input_edittext.getText().toString();

            // The registration data holds the parent model, the parent id and the raw input text,
            // including leading or trailing spaces.
            TxItemTypeCommentRegistrationData commentRegistrationData = new TxItemTypeCommentRegistrationData(commentViewIntentData.getParentModel(), commentViewIntentData.getParentId(), description);

            // Any Date fields are serialized with milliseconds and a numeric time-zone offset, for
            // example the pattern gives 12:30:05.250+0900 for the time part.
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                    .create();

            String postData = gson.toJson(commentRegistrationData);

            uploadData(postData);
        }
    }

    /**
     * Uses the same blank user id check as doCommentSend before any delete request is sent.
     */
    private void doCommentDelete(String parentId, int modeType) {
        if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            // Must have userId
            deleteData(parentId, modeType);
        }
    }

    /**
     * Refuses with an access-error toast if the parent model, parent id or target is null or
     * blank. Otherwise it passes them to the reply screen together with the writer info, title and
     * tag; a matching return code triggers a refresh in onActivityResult.
     */
    private void goReplyViewActivity(int replyViewType, String parentModel, String parentId, String targetInfo) {
        if(parentModel == null || parentModel.trim().equals("") || parentId == null || parentId.trim().equals("") || targetInfo == null || targetInfo.trim().equals("")) {
            Toast.makeText(mContext, getString(R.string.common_comment_access_error), Toast.LENGTH_LONG).show();

        } else {
            ReplyViewIntentData replyViewData = new ReplyViewIntentData(replyViewType, parentModel, parentId, targetInfo, commentViewIntentData.getWriterInfo(), commentViewIntentData.getWriterProductTitle(), commentViewIntentData.getWriterTag());
            Intent replyViewIntent = new Intent(mContext, ReplyViewActivity.class);
            replyViewIntent.putExtra("ReplyViewData", replyViewData);
            startActivityForResult(replyViewIntent, ApplicationCommonData.INTENT_REQUEST_CODE_REPLY_VIEW_ACTIVITY);
        }
    }

    /**
     * Checks sign-in first, then requires a non-blank id and description and a non-null date. Both
     * callers pass the item's update date as createDate.
     */
    private void goCommentEditActivity(int commentEditType, String id, String description, Date createDate) {
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else if(id == null || id.trim().equals("") || description == null || description.trim().equals("") || createDate == null) {
            Toast.makeText(mContext, getString(R.string.common_comment_access_error), Toast.LENGTH_LONG).show();
        } else {
            CommentEditIntentData commentEditData = new CommentEditIntentData(commentEditType, id, description, createDate);
            Intent commentEditIntent = new Intent(mContext, CommentEditActivity.class);
            commentEditIntent.putExtra("CommentEditData", commentEditData);
            startActivityForResult(commentEditIntent, ApplicationCommonData.INTENT_REQUEST_CODE_COMMENT_EDIT_ACTIVITY);
        }
    }

    /**
     * The selector type goes out in the request, and onActivityResult reads it back from the
     * returned data to decide whether to reload.
     */
    private void goSigninSelectorActivity(int signinSelectType) {
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(signinSelectType);
        Intent signinSelectorIntent = new Intent(mContext, SigninSelectorActivity.class);
        signinSelectorIntent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(signinSelectorIntent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /**
     * Only the listed return codes act. Reply view and comment edit both reload the list and
     * notify the host; the sign-in selector only reloads, and only when it returns the default
     * selector type.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 5120: reply view, 5130: comment edit, 9600: sign-in selector
        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_REPLY_VIEW_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_REPLY_VIEW_ACTIVITY_RETURN) {

                onRefresh();

                if(commentViewFragmentListener != null) {
                    commentViewFragmentListener.onRefresh(CommentViewFragment.this, 1);
                }
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_COMMENT_EDIT_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_COMMENT_EDIT_ACTIVITY_RETURN) {

                onRefresh();

                if(commentViewFragmentListener != null) {
                    commentViewFragmentListener.onRefresh(CommentViewFragment.this, 1);
                }
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {

                // The returned selector data is read from the "SigninSelectorDataReturn" extra,
                // and nothing happens if it is null.
                SigninSelectorIntentData returnData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");

                if(returnData != null) {
                    if(returnData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {

                        onRefresh();
                    }
                }
            }
        }
    }

    /**
     * Clicks are debounced against the last click time stored in MainApplication, which onTouch
     * and the error view handler also update. A click that comes less than MIN_CLICK_INTERVAL
     * after the last accepted one is dropped.
     */
    @Override
    public void onClick(View view) {

        if(SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }

        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The view tag selects the action: the send button posts, while the input container and
        // edit text both open input.
        if (view.getTag().equals("COMMENT_SEND_BUTTON")) {
            doCommentSend();
        } else if (view.getTag().equals("COMMENT_INPUT_BUTTON") || view.getTag().equals("COMMENT_INPUT_EDITTEXT")) {
            // When the keyboard is not shown, this undoes the focus change made by the layout
            // listener: the container stops being focusable, the edit text becomes focusable again
            // and takes focus, and the keyboard is requested directly. When the keyboard is
            // already shown, nothing changes.
            if(!isShowSoftKeyboard) {
                fragment_comment_view_comment_input_container.clearFocus();
                fragment_comment_view_comment_input_container.setFocusable(false);

                fragment_comment_view_comment_input_edittext.setFocusable(true);
                fragment_comment_view_comment_input_edittext.setFocusableInTouchMode(true);
                fragment_comment_view_comment_input_edittext.requestFocus();
                ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(fragment_comment_view_comment_input_edittext, 0);
            }
        }
    }

    /**
     * The down position stored on ACTION_DOWN and compared on ACTION_UP. The threshold is in the
     * same pixel units as MotionEvent coordinates.
     */
    private float mStartX, mStartY;
    private int CLICK_ACTION_THRESHOLD = 10;

    /**
     * Returns false in every case, so the RecyclerView still receives each event for scrolling and
     * item clicks. An up event within the threshold of its down event hides the keyboard, unless
     * it comes within the shared click interval.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view.getTag().equals("HIDE_KEYBOARD_AREA")) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mStartX = event.getX();
                    mStartY = event.getY();

                    break;
                case MotionEvent.ACTION_UP:
                    float endX = event.getX();
                    float endY = event.getY();

                    if (isAClick(mStartX, endX, mStartY, endY)) {
                        if(SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
                            return false;
                        }

                        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
                        MMUtil.log("CommentViewFragment - onTouch() : HIDE_KEYBOARD_AREA");
                        hideSoftKeyboard();
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Movement of up to 10 pixels on each axis counts as a click. From (100,200) to (108,195) the
     * differences are 8 and 5, so it is a click; to (112,200) the x difference of 12 is too large.
     * A difference of exactly 10 still counts as a click.
     */
    private boolean isAClick(float startX, float endX, float startY, float endY) {
        float differenceX = Math.abs(startX - endX);
        float differenceY = Math.abs(startY - endY);
        if (differenceX > CLICK_ACTION_THRESHOLD || differenceY > CLICK_ACTION_THRESHOLD) {
            return false;
        }

        return true;
    }

    /**
     * Retry and sign-in both reload the list, while back asks the host to leave. The handler uses
     * the same debounce as onClick.
     */
    @Override
    public void onClickErrorViewButton(CommonErrorView errorView, View currentView, String type) {
        if(SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }

        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if(type.equals("ERROR_RETRY_BUTTON")) {
            onRefresh();
        } else if(type.equals("ERROR_BACK_BUTTON")) {
            if(commentViewFragmentListener != null) {
                commentViewFragmentListener.onGoBack(CommentViewFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_COMMENT_VIEW_ACTIVITY_RETURN);
            }
        } else if(type.equals("ERROR_SIGNIN_BUTTON")) {
            onRefresh();
        }
    }

    /**
     * The holder reports an action code: 0 hides the keyboard, 1 opens the reply view, 2 deletes,
     * 3 opens the editor, and 4 opens the report form with the writer title and tag, the author's
     * user tag and the text. Delete and edit use the item's own id.
     */
    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter dataAdapter, GenericViewHolder holder, Object dataItem, int type) {

        if(dataItem != null) {
            if(dataItem instanceof DataItemTypeCommentData) {
                DataItemTypeCommentData commentItemData = (DataItemTypeCommentData) dataItem;
                if(type == 0) {
                    hideSoftKeyboard();
                } else if(type == 1) {
                    goReplyViewActivity(ApplicationCommonData.REPLY_VIEW_TYPE_COMMENT_VIEW, commentItemData.getParentModel(), commentItemData.getParentId(), commentItemData.getId());
                } else if(type == 2) {
                    doCommentDelete(commentItemData.getId(), COMMENT_RECYCLERVIEW_HOLDER);
                } else if(type == 3) {
                    goCommentEditActivity(ApplicationCommonData.COMMENT_EDIT_TYPE_COMMENT_MODE, commentItemData.getId(), commentItemData.getDescription(), commentItemData.getUpdateDate());
                } else if(type == 4) {
                    InquiryRegistrationIntentData dialogData = new InquiryRegistrationIntentData(ApplicationCommonData.INQUIRY_REGISTRATION_TYPE_COMMENT_REPORT, commentViewIntentData.getWriterProductTitle(), commentViewIntentData.getWriterTag(), commentItemData.getUserId().getUserTag(), commentItemData.getDescription());
                    Intent dialogIntent = new Intent(mContext, InquiryRegistrationActivity.class);
                    dialogIntent.putExtra("InquiryRegistrationData", dialogData);
                    startActivityForResult(dialogIntent, ApplicationCommonData.INTENT_REQUEST_CODE_INQUIRY_REGISTRATION_ACTIVITY);
                }
            } else if(dataItem instanceof DataItemTypeReplyData) {

                DataItemTypeReplyData replyItemData = (DataItemTypeReplyData) dataItem;

                if(type == 0) {
                    hideSoftKeyboard();
                } else if(type == 1) {
                    // For a reply the reply view target is the comment id it belongs to, while for
                    // a comment it is the comment's own id, so both open the same comment's
                    // thread.
                    goReplyViewActivity(ApplicationCommonData.REPLY_VIEW_TYPE_COMMENT_VIEW, replyItemData.getParentModel(), replyItemData.getParentId(), replyItemData.getCommentId());
                } else if(type == 2) {
                    doCommentDelete(replyItemData.getId(), REPLY_RECYCLERVIEW_HOLDER);
                } else if(type == 3) {
                    goCommentEditActivity(ApplicationCommonData.COMMENT_EDIT_TYPE_REPLY_MODE, replyItemData.getId(), replyItemData.getDescription(), replyItemData.getUpdateDate());
                } else if(type == 4) {
                    InquiryRegistrationIntentData dialogData = new InquiryRegistrationIntentData(ApplicationCommonData.INQUIRY_REGISTRATION_TYPE_COMMENT_REPORT, commentViewIntentData.getWriterProductTitle(), commentViewIntentData.getWriterTag(), replyItemData.getUserId().getUserTag(), replyItemData.getDescription());
                    Intent dialogIntent = new Intent(mContext, InquiryRegistrationActivity.class);
                    dialogIntent.putExtra("InquiryRegistrationData", dialogData);
                    startActivityForResult(dialogIntent, ApplicationCommonData.INTENT_REQUEST_CODE_INQUIRY_REGISTRATION_ACTIVITY);
                }
            }
        }
    }

    /**
     * The next page is requested only when more pages may exist and the reported position is above
     * 1, so positions 0 and 1 never trigger paging. The method returns true in every case.
     */
    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, int position) {
        if (!isLastPage && position > 1) {
            loadData(LOAD_DATA_TYPE_MORE);
        }
        return true;
    }
}
