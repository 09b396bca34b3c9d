/*
 * Runs the search toolbar: the edit field takes focus and opens the keyboard as soon as the view
 * is set. Searches start from the search button or the keyboard's search key, and both go through
 * searchAction. That method skips a disabled field, applies the app-wide tap throttle, screens the
 * text with FilterUtil, and then either shows a toast with the flagged keyword or hands the raw
 * text to the search listener. setSearchMode greys the field out or restores it, which also turns
 * searching off or on. Other taps, on the back button or the toolbar body, are throttled and
 * forwarded to the base listener by tag.
 */
package com.taldadex.durian.Components.Toolbar;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.Popup.FilterUtil;
import com.taldadex.durian.R;

import java.util.HashMap;

public class ComponentToolbarViewTypeSearchView extends ComponentToolbarView implements View.OnClickListener, TextView.OnEditorActionListener{

    protected ComponentToolbarViewTypeSearchViewListener componentToolbarViewTypeSearchViewListener = null;
    private ImageButton component_toolbar_search_view_back_button;
    private EditText component_toolbar_search_view_edittext;

    public ComponentToolbarViewTypeSearchView(Context context, String viewName, int toolbarType, ComponentToolbarViewData componentToolbarViewData, ComponentToolbarViewListener componentToolbarViewListener) {
        super(context, viewName, toolbarType, componentToolbarViewData, componentToolbarViewListener);

        // The listener must implement the search interface or this cast throws ClassCastException;
        // a null listener simply stays null.
        componentToolbarViewTypeSearchViewListener = (ComponentToolbarViewTypeSearchViewListener)componentToolbarViewListener;
    }

    protected void setView(View view)
    {
        super.setView(view);

        // Tagging the root view sends taps on empty toolbar space through the generic branch of
        // onClick, reaching the listener as "MAIN_VIEW".
        view.setTag("MAIN_VIEW");
        view.setOnClickListener(this);

        component_toolbar_search_view_back_button = (ImageButton)view.findViewById(R.id.component_toolbar_search_view_back_button);
        component_toolbar_search_view_back_button.setTag("BACK_BUTTON");
        component_toolbar_search_view_back_button.setOnClickListener(this);

        FrameLayout frameLayout = (FrameLayout)view.findViewById(R.id.component_toolbar_search_view_search_button);
        frameLayout.setOnClickListener(this);

        frameLayout = (FrameLayout)view.findViewById(R.id.component_toolbar_search_view_clear_button);
        frameLayout.setOnClickListener(this);
        frameLayout.setVisibility(View.GONE);

        component_toolbar_search_view_edittext = (EditText)view.findViewById(R.id.component_toolbar_search_view_edittext);

        StringBuilder stringBuilder1 = new StringBuilder();
        stringBuilder1.append(mContext.getString(R.string.search_view_toolbar_edit_hint));
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            component_toolbar_search_view_edittext.setHint(Html.fromHtml(stringBuilder1.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else{
            component_toolbar_search_view_edittext.setHint(Html.fromHtml(stringBuilder1.toString()));
        }

        // The search IME action, together with plain single-line text input, makes the keyboard's
        // action key arrive in onEditorAction as IME_ACTION_SEARCH.
        component_toolbar_search_view_edittext.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        component_toolbar_search_view_edittext.setInputType(InputType.TYPE_CLASS_TEXT);
        component_toolbar_search_view_edittext.setOnEditorActionListener(this);
        // Key events sent through this connection edit the field directly; the watcher below uses
        // it to delete newlines.
        final BaseInputConnection textFieldInputConnection = new BaseInputConnection(component_toolbar_search_view_edittext, true);
        component_toolbar_search_view_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable ed) {
                int length = ed.length();
                // Only a trailing newline is removed. If "abc\n" arrives, the DEL event deletes
                // the last character and leaves "abc". That change fires the watcher again, but
                // the text now ends in 'c', so it stops.
                if (length > 0 && ed.charAt(length - 1) == '\n') {
                    textFieldInputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        // Focus and the keyboard come up as soon as the toolbar is built.
        showSoftKeyboard();
    }

    public void showSoftKeyboard()
    {
        component_toolbar_search_view_edittext.requestFocus();

        InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(component_toolbar_search_view_edittext, 0);
    }

    public void hideSoftKeyboard()
    {
        InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The field's window token tells the input manager which window's keyboard to close; focus
        // is cleared afterwards.
        imm.hideSoftInputFromWindow(component_toolbar_search_view_edittext.getWindowToken(), 0);

        component_toolbar_search_view_edittext.clearFocus();
    }

    private void searchAction()
    {
        // A field disabled by setSearchMode blocks searching from both the button and the
        // keyboard.
        if(!component_toolbar_search_view_edittext.isEnabled())
            return;

        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        String searchString = component_toolbar_search_view_edittext.getText().toString();
        HashMap resultMap = (new FilterUtil(mContext)).FilterStr(searchString);

        // A status of "1" means FilterUtil rejected the text. The toast fills the error string
        // with the map's "keyword" entry, and the listener is not called.
        if (((String) resultMap.get("status")).equals("1")) {

            Toast toast = Toast.makeText(mContext, Html.fromHtml(mContext.getString(R.string.common_app_str_filter_search_error, resultMap.get("keyword"))), Toast.LENGTH_LONG);
            toast.show();
        } else {

            if (componentToolbarViewTypeSearchViewListener != null) {

                // The listener receives the untrimmed text, including empty or blank strings.
                componentToolbarViewTypeSearchViewListener.onClickSearchButton(this, searchString);
            }

            // The keyboard is hidden only for non-blank text. Searching "   " still calls the
            // listener but leaves the keyboard open.
            if (!searchString.trim().equals("")) {

                hideSoftKeyboard();
            }
        }
    }

    /**
     * Search mode 0 enables the field; any other value disables it and greys the text. Colors change
     * only when the enabled state actually flips.
     */
    public void setSearchMode(int searchMode)
    {
        if(searchMode == 0) {
            if(!component_toolbar_search_view_edittext.isEnabled()) {
                component_toolbar_search_view_edittext.setEnabled(true);
                component_toolbar_search_view_edittext.setTextColor(ContextCompat.getColor(this.mContext, R.color.base_color_type4));
            }
        } else {
            if(component_toolbar_search_view_edittext.isEnabled()) {
                component_toolbar_search_view_edittext.setEnabled(false);
                component_toolbar_search_view_edittext.setTextColor(ContextCompat.getColor(this.mContext, R.color.base_color_type3));
            }
        }
    }

    public void onClick(View v)
    {
        // Every view routed here needs a tag, because getTag() is dereferenced. The search branch
        // relies on searchAction's own throttle; the clear branch is not throttled and is not
        // reported to the listener.
        if(v.getTag().equals("SEARCH_BUTTON")) {

            searchAction();
        } else if(v.getTag().equals("CLEAR_BUTTON")) {

            component_toolbar_search_view_edittext.setText("");
        } else {

            if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
                return;
            }
            ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

            if(componentToolbarViewListener != null)
                componentToolbarViewListener.onClickComponentToolbarButton(this, v, (String)v.getTag());
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Returning true marks the search key as handled; any other action returns false, so the
        // system applies its default handling.
        switch (actionId) {

            case EditorInfo.IME_ACTION_SEARCH:

                searchAction();

                break;

            default :

                return false;
        }

        return true;
    }

    /**
     * Extends the base listener, so one object handles both generic toolbar taps and searches,
     * which is what lets the constructor cast.
     */
    public interface ComponentToolbarViewTypeSearchViewListener extends ComponentToolbarViewListener {

        void onClickSearchButton(ComponentToolbarView componentToolbarView, String searchString);
    }
}
