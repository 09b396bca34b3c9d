/*
 * Lets the user change the text of an existing comment or reply and send the change to the server.
 * newInstance stores the edit data and a listener. onActivityCreated binds the views, fills the
 * edit text with the current description and reports every text change to the listener. A global
 * layout listener tells whether the soft keyboard is open from changes in the visible window
 * height, and that flag decides focus and keyboard show or hide in onClick, onFragmentSelected and
 * onFragmentDeselected. editing() checks the input, then either opens sign-in or calls doUpdate,
 * which turns the text into JSON for updateData's network call, whose callbacks show toasts and
 * may ask the listener to go back.
 */
package com.taldadex.durian.Fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taldadex.durian.Activities.IntentData.CommentEditIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeCommentRegistrationData;
import com.taldadex.durian.DataModule.TxItemTypeReplyRegistrationData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class CommentEditFragment extends GenericFragment implements View.OnClickListener {
    private int previousContentsViewHeight = -1;
    /**
     * Set by the layout listener: true after the visible window shrank, false after it grew. It
     * starts false, so the first selection or tap tries to show the keyboard.
     */
    private boolean isShowSoftKeyboard = false;

    private CommentEditIntentData commentEditIntentData;
    /**
     * Mode codes private to this class. They are passed to updateData to pick the server command
     * and the toast strings, and are separate from the edit-type values carried in the intent
     * data.
     */
    private static final int COMMENT_EDIT_MODE = 20011;
    private static final int REPLY_EDIT_MODE = 20021;

    private View mainView;
    private ScrollView fragment_comment_edit_scroll;
    private LinearLayout fragment_comment_edit_container;
    private EditText fragment_comment_edit_edittext;

    /**
     * Host callbacks. onGoBack gets a request code telling whether an edit was stored (RETURN) or
     * nothing changed (NONE). onCommentEditString gets the full current text, once at setup and
     * after each change.
     */
    public interface CommentEditFragmentListener extends GenericFragmentListener {
        void onGoBack(CommentEditFragment commentEditFragment, int resultCode);
        void onCommentEditString(String data);
    }

    private CommentEditFragmentListener commentEditFragmentListener = null;

    /**
     * Sets fields directly on a new instance. The listener may be null, and every use of it below
     * checks for null first.
     */
    public static CommentEditFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView,
                                                  CommentEditIntentData commentEditIntentData,
                                                  CommentEditFragmentListener commentEditFragmentListener) {
        CommentEditFragment commentEditFragment = new CommentEditFragment();

        commentEditFragment.fragmentViewItem = fragmentViewItem;
        commentEditFragment.isFirstView = isFirstView;
        commentEditFragment.commentEditIntentData = commentEditIntentData;
        commentEditFragment.commentEditFragmentListener = commentEditFragmentListener;

        return commentEditFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and reused on later calls, so the edit text and its
        // listeners carry over. mContext is the application context, which the casts to
        // MainApplication below depend on.
        if(mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_comment_edit, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        MMUtil.log("CommentEditFragment - onActivityCreated()");

        fragment_comment_edit_scroll = (ScrollView) mainView.findViewById(R.id.fragment_comment_edit_scroll);

        fragment_comment_edit_container = (LinearLayout) mainView.findViewById(R.id.fragment_comment_edit_container);
        fragment_comment_edit_container.setOnClickListener(this);

        fragment_comment_edit_edittext = (EditText) mainView.findViewById(R.id.fragment_comment_edit_edittext);
        fragment_comment_edit_edittext.setOnClickListener(this);

        // Resize mode makes the visible window shrink when the keyboard opens, and the layout
        // listener below measures exactly that shrink.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        final View decorView = getActivity().getWindow().getDecorView();
        decorView.findViewById(android.R.id.content);
        // Compares each layout's visible frame height with the previous one. For example, 1920
        // then 1100 means the keyboard opened, and 1100 then 1920 means it closed. The first call
        // only records the height, because lastVisibleDecorViewHeight starts at 0.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect windowVisibleDisplayFrame = new Rect();
            private int lastVisibleDecorViewHeight; // Visible height of the last (previous) layout

            @Override
            public void onGlobalLayout() {
                // Retrieve visible rectangle inside window
                decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);
                final int visibleDecorViewHeight = windowVisibleDisplayFrame.height();

                // Decide whether keyboard is visible from changing decor view height.
                if (lastVisibleDecorViewHeight != 0) {
                    if (lastVisibleDecorViewHeight > visibleDecorViewHeight) {
                        // Keyboard shown
                        isShowSoftKeyboard = true;
                    } else if (lastVisibleDecorViewHeight < visibleDecorViewHeight) {
                        // Keyboard hidden: move focus away from the edit text
                        fragment_comment_edit_edittext.clearFocus();
                        // Making the edit text unfocusable and parking focus on the container
                        // keeps it from taking focus again by itself. onClick or
                        // onFragmentSelected makes it focusable again before showing the keyboard.
                        fragment_comment_edit_edittext.setFocusable(false);
                        fragment_comment_edit_container.setFocusable(true);
                        fragment_comment_edit_container.requestFocus();
                        isShowSoftKeyboard = false;
                    }
                }
                // Save current decor view height for the next call
                lastVisibleDecorViewHeight = visibleDecorViewHeight;
            }
        });

        // The multi-line flag lets the comment span several lines instead of being limited to one.
        fragment_comment_edit_edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        new BaseInputConnection(fragment_comment_edit_edittext, true);

        fragment_comment_edit_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Sends the whole text, not the change, so the host always holds the latest full
            // string.
            @Override
            public void afterTextChanged(Editable editable) {
                if(commentEditFragmentListener != null)
                    commentEditFragmentListener.onCommentEditString(editable.toString());
            }
        });

        // The listener gets the original text directly, and setText then fires afterTextChanged,
        // so the same string arrives twice. Focus then moves from the container to the edit text
        // so typing starts there.
        String inputString = commentEditIntentData.getCommentDescription();
        if(commentEditFragmentListener != null)
            commentEditFragmentListener.onCommentEditString(inputString);
        fragment_comment_edit_edittext.setText(inputString);
        fragment_comment_edit_container.clearFocus();
        fragment_comment_edit_container.setFocusable(false);
        fragment_comment_edit_edittext.setFocusable(true);
        fragment_comment_edit_edittext.setFocusableInTouchMode(true);
        fragment_comment_edit_edittext.requestFocus();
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
        MMUtil.log("CommentEditFragment - onBackPressed()");
    }

    @Override
    public void onFragmentEvent(int result) {
    }

    /**
     * Opens the keyboard on the edit text when this page becomes selected, unless the layout
     * listener reports it is already open. Focus is restored first because the keyboard-closed
     * path left the edit text unfocusable.
     */
    @Override
    public void onFragmentSelected() {
        MMUtil.log("CommentEditFragment - onFragmentSelected()");
        if(!isShowSoftKeyboard) {
            fragment_comment_edit_container.clearFocus();
            fragment_comment_edit_container.setFocusable(false);
            fragment_comment_edit_edittext.setFocusable(true);
            fragment_comment_edit_edittext.setFocusableInTouchMode(true);
            fragment_comment_edit_edittext.requestFocus();
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(fragment_comment_edit_edittext,0);
        }
    }

    /**
     * Hides the keyboard when the page is left, but only if the layout listener last saw it open.
     */
    @Override
    public void onFragmentDeselected() {
        MMUtil.log("CommentEditFragment - onFragmentDeselected()");
        if(isShowSoftKeyboard) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(fragment_comment_edit_edittext.getWindowToken(), 0);
        }
    }

    /**
     * Sends postJson for postId with the command that mode selects. If mode matches neither
     * constant, dataCommand stays 0. A progress indicator stays on until either callback turns it
     * off.
     */
    private void updateData(String postId, String postJson, final int mode) {

        int dataCommand = 0;
        if(mode == COMMENT_EDIT_MODE) {
            dataCommand = ApplicationCommonData.DATA_COMMUNICATION_TYPE_COMMENT_UPDATE;
        }
        else if(mode == REPLY_EDIT_MODE) {
            dataCommand = ApplicationCommonData.DATA_COMMUNICATION_TYPE_REPLY_UPDATE;
        }

        ((MainApplication)mContext).progressON(getActivity());

        // On a result, the completion toast for the mode is shown first. The host is asked to go
        // back with the RETURN code only when the reported code equals the success status.
        DataModule.getInstance().dataCommunication(mContext, dataCommand, postId, postJson, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int dataCommand, DataItemTypeBaseData data) {
                ((MainApplication)mContext).progressOFF(getActivity());

                if(mode == COMMENT_EDIT_MODE) {
                    Toast.makeText(mContext, getString(R.string.common_comment_edit_complete), Toast.LENGTH_LONG).show();
                }
                else if(mode == REPLY_EDIT_MODE) {
                    Toast.makeText(mContext, getString(R.string.common_reply_edit_complete), Toast.LENGTH_LONG).show();
                }
                // update completed
                if(dataCommand == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if(commentEditFragmentListener != null)
                        commentEditFragmentListener.onGoBack(CommentEditFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_COMMENT_EDIT_ACTIVITY_RETURN);
                }
            }

            // Every listed failure status shows a toast. Only FAILURE_BACK also sends the host
            // back, and the packet and sign-in failures reset the stored user info before showing
            // the server message.
            @Override
            public void onFailure(int dataErrorCommand, String detailMessage) {
                ((MainApplication)mContext).progressOFF(getActivity());

                if(dataErrorCommand == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, detailMessage, Toast.LENGTH_LONG).show();
                }
                else if(dataErrorCommand == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    Toast.makeText(mContext, detailMessage, Toast.LENGTH_LONG).show();

                    if(commentEditFragmentListener != null)
                        commentEditFragmentListener.onGoBack(CommentEditFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_COMMENT_EDIT_ACTIVITY_RETURN);
                }
                else if(dataErrorCommand == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication)mContext).getUserInfoData().init();

                    Toast.makeText(mContext, detailMessage, Toast.LENGTH_LONG).show();
                }
                else if(dataErrorCommand == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication)mContext).getUserInfoData().init();

                    Toast.makeText(mContext, detailMessage, Toast.LENGTH_LONG).show();
                }
                else if(dataErrorCommand == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    if(mode == COMMENT_EDIT_MODE) {
                        Toast.makeText(mContext, getString(R.string.common_comment_edit_error), Toast.LENGTH_LONG).show();
                    }
                    else if(mode == REPLY_EDIT_MODE) {
                        Toast.makeText(mContext, getString(R.string.common_reply_edit_error), Toast.LENGTH_LONG).show();
                    }
                }
                else if(dataErrorCommand == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    if(mode == COMMENT_EDIT_MODE) {
                        Toast.makeText(mContext, getString(R.string.common_comment_edit_error), Toast.LENGTH_LONG).show();
                    }
                    else if(mode == REPLY_EDIT_MODE) {
                        Toast.makeText(mContext, getString(R.string.common_reply_edit_error), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Runs the save. A missing comment id, a blank id or a missing update date shows an access
     * error and sends the host back. Empty trimmed text shows a message for the edit type and
     * stays on screen. Only changed, non-empty text reaches the sign-in check and doUpdate.
     */
    public void editing() {
        if(commentEditIntentData == null || commentEditIntentData.getCommentId() == null || commentEditIntentData.getCommentId().trim().equals("") || commentEditIntentData.getUpdateDate() == null) {
            Toast.makeText(mContext, getString(R.string.common_comment_access_error), Toast.LENGTH_LONG).show();
            if(commentEditFragmentListener != null)
                commentEditFragmentListener.onGoBack(CommentEditFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_COMMENT_EDIT_ACTIVITY_RETURN);
            return;
        }

        String inputString = fragment_comment_edit_edittext.getText().toString().trim();
        if(inputString == null || inputString.equals("")) {
            if(commentEditIntentData.getCommentEditType() == ApplicationCommonData.COMMENT_EDIT_TYPE_COMMENT_MODE) {
                Toast.makeText(mContext, getString(R.string.common_comment_edit_empty), Toast.LENGTH_LONG).show();
            }
            else if(commentEditIntentData.getCommentEditType() == ApplicationCommonData.COMMENT_EDIT_TYPE_REPLY_MODE) {
                Toast.makeText(mContext, getString(R.string.common_reply_edit_empty), Toast.LENGTH_LONG).show();
            }
            return;
        }

        // Both sides are trimmed, so an original "hi " edited to "hi" counts as unchanged. The
        // host goes back with the NONE code and nothing is sent.
        if(commentEditIntentData.getCommentDescription().trim().equals(inputString)) {
            if(commentEditFragmentListener != null)
                commentEditFragmentListener.onGoBack(CommentEditFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_COMMENT_EDIT_ACTIVITY_NONE);
            return;
        }

        /*
        모든 필드를 정상적으로 입력 했을 때
         */
        if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            // Not signed in: ask to sign in first
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        }
        else {
            //*************** COMMENT_ACTION_UPDATE ********************//
            doUpdate(inputString);
        }
    }

    /**
     * Builds the payload for the edit type from the new text and the original update date. Gson
     * writes dates with milliseconds and a numeric zone offset such as +0900. The comment id is
     * sent as the post id, and an edit type matching neither mode sends nothing.
     */
    private void doUpdate(String inputString) {
        if(commentEditIntentData.getCommentEditType() == ApplicationCommonData.COMMENT_EDIT_TYPE_COMMENT_MODE) {
            TxItemTypeCommentRegistrationData txItemTypeCommentRegistrationData = new TxItemTypeCommentRegistrationData(inputString, commentEditIntentData.getUpdateDate());

            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
            String postJson = gson.toJson(txItemTypeCommentRegistrationData);

            updateData(commentEditIntentData.getCommentId(), postJson, COMMENT_EDIT_MODE);
        }
        else if(commentEditIntentData.getCommentEditType() == ApplicationCommonData.COMMENT_EDIT_TYPE_REPLY_MODE) {
            TxItemTypeReplyRegistrationData txItemTypeReplyRegistrationData = new TxItemTypeReplyRegistrationData(inputString, commentEditIntentData.getUpdateDate());

            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
            String postJson = gson.toJson(txItemTypeReplyRegistrationData);

            updateData(commentEditIntentData.getCommentId(), postJson, REPLY_EDIT_MODE);
        }
    }

    /**
     * Starts the sign-in selector with a serializable extra. Its answer comes back to
     * onActivityResult under the sign-in request code.
     */
    private void goSigninSelectorActivity(int requestFrom) {
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(requestFrom);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }


    @Override
    public void onClick(View view) {
        // Taps that come sooner than MIN_CLICK_INTERVAL after the last recorded click are dropped.
        // The timestamp is kept in the application object, not in this fragment.
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL)
            return;

        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Only views tagged as the text input button or the edit text reopen the keyboard, using
        // the same focus steps as onFragmentSelected.
        if(view.getTag().equals("TEXT_INPUT_BUTTON") ||
                        view.getTag().equals("TEXT_INPUT_EDITTEXT")  ) {
            if(!isShowSoftKeyboard) {
                fragment_comment_edit_container.clearFocus();
                fragment_comment_edit_container.setFocusable(false);
                fragment_comment_edit_edittext.setFocusable(true);
                fragment_comment_edit_edittext.setFocusableInTouchMode(true);
                fragment_comment_edit_edittext.requestFocus();
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(fragment_comment_edit_edittext, 0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");
                if (signinSelectorIntentData != null) {
                    signinSelectorIntentData.getSigninSelectorType();
                }
            }
        }
    }
}
