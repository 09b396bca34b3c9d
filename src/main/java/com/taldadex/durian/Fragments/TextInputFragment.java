/*
 * Shows one text field whose layout, length limit, keyboard type and newline handling are all
 * chosen by the input type carried in TextInputIntentData, and reports the field's full text to a
 * TextInputFragmentListener. newInstance stores the intent data and listener, onCreateView
 * inflates the layout that matches the type, and onActivityCreated wires the views, installs a
 * per-type TextWatcher and loads the initial text. A global layout listener on the window's decor
 * view infers whether the soft keyboard is open from changes in the visible frame height and
 * records the result in isShowSoftKeyboard. onFragmentSelected, onFragmentDeselected and onClick
 * read that flag to decide whether to show or hide the keyboard and where focus should sit.
 */
package com.taldadex.durian.Fragments;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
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

import com.taldadex.durian.Activities.IntentData.TextInputIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

/**
 * Serves as its own click listener for both the container and the edit text. Focus moves between
 * those two views, driven by the keyboard state that the layout listener records and that the
 * selection callbacks and onClick read.
 */
public class TextInputFragment extends GenericFragment implements View.OnClickListener
{
    /**
     * Looked up in onActivityCreated. Every inflated layout must contain these ids, because the
     * container and edit text are used without null checks afterwards.
     */
    private LinearLayout fragment_text_input_container;
    private EditText fragment_text_input_edittext;
    private ScrollView fragment_text_input_scroll;

    /**
     * Receives the field's complete current text, not a delta. It is called once with the initial
     * string and then after every edit.
     */
    public interface TextInputFragmentListener extends GenericFragmentListener
    {
        void onTextInputString(String textInputString);
    }

    /**
     * May be null. Every call site checks it, so the fragment still works without a listener.
     */
    private TextInputFragmentListener textInputFragmentListener = null;

    /**
     * Its text input type picks both the layout and the field rules, and its string seeds the
     * field. It must be set before onCreateView runs, and only newInstance sets it.
     */
    private TextInputIntentData textInputIntentData;

    /**
     * Cached so that a repeated onCreateView returns the same inflated hierarchy and its already
     * wired views instead of inflating again.
     */
    private View mainView;
    private int previousContentsViewHeight = -1;
    /**
     * Written only by the global layout listener: true after the visible window height shrinks and
     * false after it grows. It decides whether onFragmentSelected and onClick open the keyboard
     * and whether onFragmentDeselected closes it.
     */
    private boolean isShowSoftKeyboard = false;

    /**
     * Builds the fragment by assigning fields directly rather than through an arguments Bundle.
     * The fragment's state therefore lives only in this instance.
     */
    public static TextInputFragment newInstance(FragmentViewItem fragmentViewItem,
                                                boolean isFirstView,
                                                TextInputIntentData textInputIntentData,
                                                TextInputFragmentListener textInputFragmentListener)
    {
        TextInputFragment fragment = new TextInputFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.textInputIntentData = textInputIntentData;
        fragment.textInputFragmentListener = textInputFragmentListener;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflates only on the first call. On later calls the cached view is returned as is.
        if(mainView == null)
        {
            // Each input type maps to its own layout. If the type matches none of these branches,
            // nothing is inflated and mainView stays null.
            if(textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_PRODUCT_TITLE)
            {
                mainView = inflater.inflate(R.layout.fragment_text_input_product_title, container, false);
            }
            else if(textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_PRODUCT_DESCRIPTION)
            {
                mainView = inflater.inflate(R.layout.fragment_text_input_product_description, container, false);
            }
            else if(textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_PRODUCT_DIRECT_DEAL_LOCATION)
            {
                mainView = inflater.inflate(R.layout.fragment_text_input_product_direct_deal_location, container, false);
            }
            else if(textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_DISPUTE_TITLE)
            {
                mainView = inflater.inflate(R.layout.fragment_text_input_dispute_title, container, false);
            }
            else if(textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_DISPUTE_DESCRIPTION)
            {
                mainView = inflater.inflate(R.layout.fragment_text_input_dispute_description, container, false);
            }
            else if(textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_INQUIRY_TITLE)
            {
                mainView = inflater.inflate(R.layout.fragment_text_input_inquiry_title, container, false);
            }
            else if(textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_INQUIRY_DESCRIPTION)
            {
                mainView = inflater.inflate(R.layout.fragment_text_input_inquiry_description, container, false);
            }
            else if(textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_ACCOUNT_HOLDER)
            {
                mainView = inflater.inflate(R.layout.fragment_text_input_account_holder, container, false);
            }
            else if(textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_ACCOUNT_BANK)
            {
                mainView = inflater.inflate(R.layout.fragment_text_input_account_bank, container, false);
            }
            else if(textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_ACCOUNT_NUMBER)
            {
                mainView = inflater.inflate(R.layout.fragment_text_input_account_number, container, false);
            }
            else if(textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_DEPOSITOR)
            {
                mainView = inflater.inflate(R.layout.fragment_text_input_depositor, container, false);
            }
            else if(textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_CHAT_ROOM_TITLE)
            {
                mainView = inflater.inflate(R.layout.fragment_text_input_chat_room_title, container, false);
            }
            else if(textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_CHAT_ROOM_DESCRIPTION)
            {
                mainView = inflater.inflate(R.layout.fragment_text_input_chat_room_description, container, false);
            }

            // Set to the application context, which later code casts to MainApplication for
            // configuration and the shared click time. It is assigned only on the first inflation.
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        MMUtil.log("TextInputFragment - onActivityCreated()");

        fragment_text_input_scroll = (ScrollView)mainView.findViewById(R.id.fragment_text_input_scroll);

        fragment_text_input_container = (LinearLayout)mainView.findViewById(R.id.fragment_text_input_container);
        // Tapping the blank area around the field goes through onClick, which refocuses the edit
        // text and reopens the keyboard when it is closed.
        fragment_text_input_container.setOnClickListener(this);

        fragment_text_input_edittext = (EditText)mainView.findViewById(R.id.fragment_text_input_edittext);
        fragment_text_input_edittext.setOnClickListener(this);

        // 글로벌 레이아웃 리스너 추가.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The decor view's visible display frame is what shrinks when the keyboard covers the
        // window. This depends on the adjust-resize mode set just above.
        final View decorView = getActivity().getWindow().getDecorView();

        decorView.findViewById(android.R.id.content);

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at 0, so the first layout pass only records a baseline height and does not
            // change the keyboard state.
            private int lastVisibleDecorViewHeight;
            // Reused on every layout pass so that getWindowVisibleDisplayFrame fills an existing
            // Rect instead of allocating a new one.
            private final Rect windowVisibleDisplayFrame = new Rect();

            @Override
            public void onGlobalLayout()
            {
                // Retrieve visible rectangle inside window.
                decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);
                // The frame excludes the area covered by the keyboard, so this height drops when
                // the keyboard opens and rises when it closes.
                final int visibleDecorViewHeight = windowVisibleDisplayFrame.height();

                // Decide whether keyboard is visible from changing decor view height.
                if(lastVisibleDecorViewHeight != 0)
                {
                    // For example, a change from 1920 to 1100 means the keyboard opened, and a
                    // change from 1100 back to 1920 means it closed. An unchanged height leaves
                    // the flag as it was.
                    if(lastVisibleDecorViewHeight > visibleDecorViewHeight)
                    {
                        isShowSoftKeyboard = true;
                    }
                    else if(lastVisibleDecorViewHeight < visibleDecorViewHeight)
                    {
                        // When the keyboard closes, the cursor is taken off the edit text and the
                        // view is made non-focusable so it cannot take focus back by itself.
                        // onFragmentSelected and onClick make it focusable again before reopening
                        // the keyboard.
                        fragment_text_input_edittext.clearFocus();
                        fragment_text_input_edittext.setFocusable(false);

                        // The container must become focusable before requestFocus, otherwise the
                        // request has no effect and focus would stay unresolved.
                        fragment_text_input_container.setFocusable(true);
                        fragment_text_input_container.requestFocus();

                        isShowSoftKeyboard = false;
                    }
                }

                // Stored after the comparison so that the next pass compares against this frame.
                lastVisibleDecorViewHeight = visibleDecorViewHeight;
            }
        });

        // PRODUCT TITLE
        if(textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_PRODUCT_TITLE)
        {
            // The character limit comes from the application's configuration, read through the
            // context cast to MainApplication.
            int fragment_text_input_edittext_maxLength = ((MainApplication)mContext).getAppConfigData().getProductRegistrationTitleMaxLength();
            InputFilter[] fragment_text_input_edittext_FilterArray = new InputFilter[1];
            fragment_text_input_edittext_FilterArray[0] = new InputFilter.LengthFilter(fragment_text_input_edittext_maxLength);
            // setFilters replaces the whole filter array, so this length filter becomes the
            // field's only input filter.
            fragment_text_input_edittext.setFilters(fragment_text_input_edittext_FilterArray);

            // The multi-line flag lets the Enter key insert a newline, which the watcher below
            // removes again. The net effect is a wrapping field with no line breaks.
            fragment_text_input_edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            // fullEditor is true so that key events sent through this connection edit the field's
            // Editable directly, as a soft keyboard would.
            final BaseInputConnection textFieldInputConnection = new BaseInputConnection(fragment_text_input_edittext, true);
            fragment_text_input_edittext.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // maxIndex is the index of the last character, or 0 for empty text. The length
                    // check below keeps charAt from running on an empty string.
                    int startIndex = s.length();
                    int maxIndex = 0;
                    if(startIndex>0)
                    {
                        maxIndex = startIndex - 1;
                    }

                    // A trailing line break is removed again.
                    if(s.length()>0 && s.charAt(maxIndex)=='\n')
                    {
                        // DEL removes the character before the cursor. Typing Enter at the end of
                        // "abc" gives "abc\n", and DEL turns it back into "abc". That change runs
                        // afterTextChanged again, and that pass reports the trimmed text.
                        textFieldInputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    }

                    if (textInputFragmentListener != null)
                    {
                        // Reports the whole string on every pass, including the pass that still
                        // ends with the newline about to be deleted.
                        textInputFragmentListener.onTextInputString(s.toString());
                    }
                }
            });
        }
        else if(textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_PRODUCT_DESCRIPTION)
        {
            // The hint text comes from a string resource and is parsed as HTML, so any markup it
            // contains is rendered in the hint.
            StringBuilder product_description_info = new StringBuilder();
            product_description_info.append(getString(R.string.fragment_text_input_edittext_hint_product_description));

            // FROM_HTML_MODE_LEGACY needs API 24 (N). Older devices use the single-argument
            // fromHtml, which behaves the same way.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                fragment_text_input_edittext.setHint(Html.fromHtml(product_description_info.toString(), Html.FROM_HTML_MODE_LEGACY));
            else
                fragment_text_input_edittext.setHint(Html.fromHtml(product_description_info.toString()));

        // Description fields get no length filter and no newline stripping, so multi-line text is
        // kept as typed.
        fragment_text_input_edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        final BaseInputConnection textFieldInputConnection = new BaseInputConnection(fragment_text_input_edittext, true);
        fragment_text_input_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int startIndex = s.length();
                int maxIndex = 0;
                if(startIndex>0)
                {
                    maxIndex = startIndex - 1;
                }

                // Line breaks pass straight through to the listener here, unlike the title
                // branches.
                if (textInputFragmentListener != null)
                {
                    textInputFragmentListener.onTextInputString(s.toString());
                }
            }
        });
        }
        else if(textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_PRODUCT_DIRECT_DEAL_LOCATION)
        {
            // Uses the same configured maximum as the product title, and strips newlines the same
            // way.
            int fragment_text_input_edittext_maxLength = ((MainApplication)mContext).getAppConfigData().getProductRegistrationTitleMaxLength();
            InputFilter[] fragment_text_input_edittext_FilterArray = new InputFilter[1];
            fragment_text_input_edittext_FilterArray[0] = new InputFilter.LengthFilter(fragment_text_input_edittext_maxLength);
            fragment_text_input_edittext.setFilters(fragment_text_input_edittext_FilterArray);

            fragment_text_input_edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            final BaseInputConnection textFieldInputConnection = new BaseInputConnection(fragment_text_input_edittext, true);
            fragment_text_input_edittext.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    int startIndex = s.length();
                    int maxIndex = 0;
                    if(startIndex>0)
                    {
                        maxIndex = startIndex - 1;
                    }

                    // Same trailing-newline removal as the title branch, so the location stays on
                    // one logical line.
                    if(s.length()>0 && s.charAt(maxIndex)=='\n')
                    {
                        textFieldInputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    }

                    if (textInputFragmentListener != null)
                    {
                        textInputFragmentListener.onTextInputString(s.toString());
                    }
                }
            });
        }
        else if(textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_DISPUTE_TITLE)
        {
            // Limited by the same configured maximum as the product title, and kept free of line
            // breaks.
            int fragment_text_input_edittext_maxLength = ((MainApplication)mContext).getAppConfigData().getProductRegistrationTitleMaxLength();
            InputFilter[] fragment_text_input_edittext_FilterArray = new InputFilter[1];
            fragment_text_input_edittext_FilterArray[0] = new InputFilter.LengthFilter(fragment_text_input_edittext_maxLength);
            fragment_text_input_edittext.setFilters(fragment_text_input_edittext_FilterArray);

            fragment_text_input_edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            final BaseInputConnection textFieldInputConnection = new BaseInputConnection(fragment_text_input_edittext, true);
            fragment_text_input_edittext.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    int startIndex = s.length();
                    int maxIndex = 0;
                    if(startIndex>0)
                    {
                        maxIndex = startIndex - 1;
                    }

                    if(s.length()>0 && s.charAt(maxIndex)=='\n')
                    {
                        textFieldInputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    }

                    if (textInputFragmentListener != null)
                    {
                        textInputFragmentListener.onTextInputString(s.toString());
                    }
                }
            });
        }
        else if(textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_DISPUTE_DESCRIPTION)
        {
            // Like the product description, this field takes unlimited multi-line text and reports
            // it unchanged.
            fragment_text_input_edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            final BaseInputConnection textFieldInputConnection = new BaseInputConnection(fragment_text_input_edittext, true);
            fragment_text_input_edittext.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    int startIndex = s.length();
                    int maxIndex = 0;
                    if(startIndex>0)
                    {
                        maxIndex = startIndex - 1;
                    }

                    if (textInputFragmentListener != null)
                    {
                        textInputFragmentListener.onTextInputString(s.toString());
                    }
                }
            });
        }
        else if(textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_INQUIRY_TITLE)
        {
            // Inquiry titles share the title rules: the configured length cap and trailing-newline
            // deletion.
            int fragment_text_input_edittext_maxLength = ((MainApplication)mContext).getAppConfigData().getProductRegistrationTitleMaxLength();
            InputFilter[] fragment_text_input_edittext_FilterArray = new InputFilter[1];
            fragment_text_input_edittext_FilterArray[0] = new InputFilter.LengthFilter(fragment_text_input_edittext_maxLength);
            fragment_text_input_edittext.setFilters(fragment_text_input_edittext_FilterArray);

            fragment_text_input_edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            final BaseInputConnection textFieldInputConnection = new BaseInputConnection(fragment_text_input_edittext, true);
            fragment_text_input_edittext.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    int startIndex = s.length();
                    int maxIndex = 0;
                    if(startIndex>0)
                    {
                        maxIndex = startIndex - 1;
                    }

                    if(s.length()>0 && s.charAt(maxIndex)=='\n')
                    {
                        textFieldInputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    }

                    if (textInputFragmentListener != null)
                    {
                        textInputFragmentListener.onTextInputString(s.toString());
                    }
                }
            });
        }
        else if(textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_INQUIRY_DESCRIPTION)
        {
            // Inquiry descriptions keep newlines and have no length filter.
            fragment_text_input_edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            final BaseInputConnection textFieldInputConnection = new BaseInputConnection(fragment_text_input_edittext, true);
            fragment_text_input_edittext.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    int startIndex = s.length();
                    int maxIndex = 0;
                    if(startIndex>0)
                    {
                        maxIndex = startIndex - 1;
                    }

                    if (textInputFragmentListener != null)
                    {
                        textInputFragmentListener.onTextInputString(s.toString());
                    }
                }
            });
        }
        else if(textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_ACCOUNT_HOLDER)
        {
            // No length filter is installed, but any newline typed at the end is deleted, keeping
            // the holder on one line.
            fragment_text_input_edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            final BaseInputConnection textFieldInputConnection = new BaseInputConnection(fragment_text_input_edittext, true);
            fragment_text_input_edittext.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    int startIndex = s.length();
                    int maxIndex = 0;
                    if(startIndex>0)
                    {
                        maxIndex = startIndex - 1;
                    }

                    if(s.length()>0 && s.charAt(maxIndex)=='\n')
                    {
                        textFieldInputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    }

                    if (textInputFragmentListener != null)
                    {
                        textInputFragmentListener.onTextInputString(s.toString());
                    }
                }
            });
        }
        else if(textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_ACCOUNT_BANK)
        {
            // Same single-line handling as the holder field, with no length filter.
            fragment_text_input_edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            final BaseInputConnection textFieldInputConnection = new BaseInputConnection(fragment_text_input_edittext, true);
            fragment_text_input_edittext.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    int startIndex = s.length();
                    int maxIndex = 0;
                    if(startIndex>0)
                    {
                        maxIndex = startIndex - 1;
                    }

                    if(s.length()>0 && s.charAt(maxIndex)=='\n')
                    {
                        textFieldInputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    }

                    if (textInputFragmentListener != null)
                    {
                        textInputFragmentListener.onTextInputString(s.toString());
                    }
                }
            });
        }
        else if(textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_ACCOUNT_NUMBER)
        {
            // A numeric input class brings up the digit keyboard and drops the multi-line flag.
            // The newline check stays as in the other single-line branches.
            fragment_text_input_edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
            final BaseInputConnection textFieldInputConnection = new BaseInputConnection(fragment_text_input_edittext, true);
            fragment_text_input_edittext.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    int startIndex = s.length();
                    int maxIndex = 0;
                    if(startIndex>0)
                    {
                        maxIndex = startIndex - 1;
                    }

                    if(s.length()>0 && s.charAt(maxIndex)=='\n')
                    {
                        textFieldInputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    }

                    if (textInputFragmentListener != null)
                    {
                        textInputFragmentListener.onTextInputString(s.toString());
                    }
                }
            });
        }
        else if(textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_DEPOSITOR)
        {
            // Single-line free text with no length filter, like the account holder.
            fragment_text_input_edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            final BaseInputConnection textFieldInputConnection = new BaseInputConnection(fragment_text_input_edittext, true);
            fragment_text_input_edittext.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    int startIndex = s.length();
                    int maxIndex = 0;
                    if(startIndex>0)
                    {
                        maxIndex = startIndex - 1;
                    }

                    if(s.length()>0 && s.charAt(maxIndex)=='\n')
                    {
                        textFieldInputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    }

                    if (textInputFragmentListener != null)
                    {
                        textInputFragmentListener.onTextInputString(s.toString());
                    }
                }
            });
        }
        else if(textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_CHAT_ROOM_TITLE)
        {
            // Takes its cap from the same product-title configuration value and installs it as the
            // only filter.
            int fragment_text_input_edittext_maxLength = ((MainApplication)mContext).getAppConfigData().getProductRegistrationTitleMaxLength();
            InputFilter[] nickname_input_register_FilterArray = new InputFilter[1];
            nickname_input_register_FilterArray[0] = new InputFilter.LengthFilter(fragment_text_input_edittext_maxLength);
            fragment_text_input_edittext.setFilters(nickname_input_register_FilterArray);

            fragment_text_input_edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            final BaseInputConnection textFieldInputConnection = new BaseInputConnection(fragment_text_input_edittext, true);
            fragment_text_input_edittext.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    int startIndex = s.length();
                    int maxIndex = 0;
                    if(startIndex>0)
                    {
                        maxIndex = startIndex - 1;
                    }

                    if(s.length()>0 && s.charAt(maxIndex)=='\n')
                    {
                        textFieldInputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    }

                    if (textInputFragmentListener != null)
                    {
                        textInputFragmentListener.onTextInputString(s.toString());
                    }
                }
            });
        }
        else if(textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_CHAT_ROOM_DESCRIPTION)
        {
            StringBuilder stringBuilder = new StringBuilder();

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                fragment_text_input_edittext.setHint(Html.fromHtml(stringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            else
                fragment_text_input_edittext.setHint(Html.fromHtml(stringBuilder.toString()));

            // The chat room description keeps newlines and has no length filter, like the other
            // description fields.
            fragment_text_input_edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            final BaseInputConnection textFieldInputConnection = new BaseInputConnection(fragment_text_input_edittext, true);
            fragment_text_input_edittext.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    int startIndex = s.length();
                    int maxIndex = 0;
                    if(startIndex>0)
                    {
                        maxIndex = startIndex - 1;
                    }

                    if (textInputFragmentListener != null)
                    {
                        textInputFragmentListener.onTextInputString(s.toString());
                    }
                }
            });
        }

        // The initial text comes from the intent data. Both the direct call below and setText
        // report it.
        String input_string = textInputIntentData.getTextInputString();

        if (textInputFragmentListener != null)
        {
            // Notifies the listener before setText, so the listener sees the initial value even
            // before the watcher fires.
            textInputFragmentListener.onTextInputString(input_string);
        }

        // setText runs the TextWatcher installed above, so the listener hears the initial text a
        // second time. For title-style fields, a trailing newline in the initial text is deleted
        // at this point. A null string is shown as empty text.
        fragment_text_input_edittext.setText(input_string);

        // The container gives up focus and focusability first, so the requestFocus below lands on
        // the edit text.
        fragment_text_input_container.clearFocus();
        fragment_text_input_container.setFocusable(false);

        fragment_text_input_edittext.setFocusable(true);
        fragment_text_input_edittext.setFocusableInTouchMode(true);
        // Only focus is placed here. The keyboard itself is opened in onFragmentSelected or
        // onClick.
        fragment_text_input_edittext.requestFocus();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * This fragment reacts to no fragment events.
     */
    @Override
    public void onFragmentEvent(int eventType)
    {
    }

    @Override
    public void onBackPressed()
    {
        // Only logs. Nothing here consumes the back press or saves the text.
        MMUtil.log("TextInputFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected()
    {
        MMUtil.log("TextInputFragment - onFragmentSelected()");
        // Skipped when the keyboard is already open, so repeated selection does not reset focus or
        // call showSoftInput again.
        if(!isShowSoftKeyboard)
        {
            fragment_text_input_container.clearFocus();
            fragment_text_input_container.setFocusable(false);

            fragment_text_input_edittext.setFocusable(true);
            fragment_text_input_edittext.setFocusableInTouchMode(true);
            // The edit text must be focusable and hold focus before showSoftInput, because the
            // input method attaches to the focused view.
            fragment_text_input_edittext.requestFocus();

            ((InputMethodManager) this.mContext.getSystemService(this.mContext.INPUT_METHOD_SERVICE)).showSoftInput(fragment_text_input_edittext, 0);
            MMUtil.log("TextInputFragment - onFragmentSelected() - 1111");
        }
    }

    @Override
    public void onFragmentDeselected()
    {
        MMUtil.log("TextInputFragment - onFragmentDeselected()");

        // Hides the keyboard only when the layout listener last saw it open. The edit text's
        // window token identifies the window to close it for.
        if(isShowSoftKeyboard)
        {
            ((InputMethodManager) this.mContext.getSystemService(this.mContext.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(fragment_text_input_edittext.getWindowToken(), 0);
        }
    }

    /**
     * Animates a view's layout height from heightFrom to heightTo by rewriting its LayoutParams on
     * each animation frame.
     */
    private void animateSizeChange(final View contentView, int heightFrom, int heightTo)
    {
        // get the start and the end height setup
        final ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Applies the start height before the animator runs, so the first frame begins from
        // heightFrom rather than from the view's current height.
        layoutParams.height = heightFrom;
        contentView.setLayoutParams(layoutParams);
        // ofInt interpolates whole pixel heights, and getAnimatedValue returns them boxed as
        // Integer.
        ValueAnimator viewAnimator = ValueAnimator.ofInt(heightFrom, heightTo);

        // add listener
        viewAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                // update the new height on every frame of the animation
                int height = (Integer) animation.getAnimatedValue();
                // Setting the LayoutParams again requests a new layout, which is what makes the
                // height change visible on each frame.
                ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                layoutParams.height = height;
                contentView.setLayoutParams(layoutParams);
            }
        });

        // start animation
        viewAnimator.start();
    }

    @Override
    public void onClick(View v)
    {
        // 이중 클릭 방지
        long currentClickTime = SystemClock.elapsedRealtime();
        // The last click time lives in MainApplication and is shared across screens. For a last
        // click at 10,000 ms and a new click at 10,300 ms, the 300 ms gap is compared with
        // MIN_CLICK_INTERVAL. If the gap is smaller, the click is dropped and the stored time is
        // left unchanged. elapsedRealtime is monotonic, so clock changes cannot skew the gap.
        if ((currentClickTime - ((MainApplication)mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL)
        {
            return;
        }

        // 클릭 시간 업데이트
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The container and the edit text are recognised by their tag values. Any other tag causes
        // the click to be ignored after the time update.
        if (v.getTag().equals("TEXT_INPUT_BUTTON") || v.getTag().equals("TEXT_INPUT_EDITTEXT"))
        {
            // When the keyboard is already open, a tap needs no extra handling. Otherwise focus is
            // moved back to the edit text, which the layout listener had made non-focusable, and
            // the keyboard is opened.
            if(!isShowSoftKeyboard)
            {
                fragment_text_input_container.clearFocus();
                fragment_text_input_container.setFocusable(false);

                fragment_text_input_edittext.setFocusable(true);
                fragment_text_input_edittext.setFocusableInTouchMode(true);
                fragment_text_input_edittext.requestFocus();

                ((InputMethodManager) this.mContext.getSystemService(this.mContext.INPUT_METHOD_SERVICE)).showSoftInput(fragment_text_input_edittext, 0);
            }
        }
    }
}
