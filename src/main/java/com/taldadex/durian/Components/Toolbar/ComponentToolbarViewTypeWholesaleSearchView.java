/*
 * Builds a search toolbar with a text field, a search trigger and a category picker that opens as
 * a full-screen popup holding a grid. setView wires every child view once: clicks reach onClick,
 * which dispatches by view tag, and the keyboard's search key reaches onEditorAction. Both paths
 * lead to searchAction, which blocks rapid repeat taps, screens the keyword with FilterUtil and
 * then reports it to the listener. Picking a grid cell marks it selected in GridViewAdapter, shows
 * its label in the toolbar, reports its category value and dismisses the popup tracked in
 * mCurrentPopupWindow.
 */
package com.taldadex.durian.Components.Toolbar;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.exblr.dropdownmenu.DropdownListItem;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.Popup.FilterUtil;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ComponentToolbarViewTypeWholesaleSearchView extends ComponentToolbarView implements View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Callbacks a host implements to receive this toolbar's search events. onClickSearchButton
     * gets the raw field text, which may be empty, and onClickSearchCategory gets the
     * DropdownListItem value rather than the grid position.
     */
    public interface ComponentToolbarViewTypeSearchViewListener extends ComponentToolbarViewListener {
        public abstract void onClickSearchButton(ComponentToolbarView view, String searchKeyword);
        public abstract void onClickSearchCategory(ComponentToolbarView view, int searchCategory);
    }

    /**
     * Same object as the listener passed to the constructor, narrowed to the search callbacks; it
     * is null only when null was passed.
     */
    protected ComponentToolbarViewTypeSearchViewListener componentToolbarViewTypeSearchViewListener = null;

    private ImageButton component_toolbar_search_view_back_button;
    private EditText component_toolbar_search_view_edittext;

    private FrameLayout component_toolbar_shop_search_category_button;

    /**
     * Popup now on screen: set when the category layout is tapped and reset to null by the dismiss
     * listener, so a grid tap dismisses only a popup that is actually open.
     */
    private PopupWindow      mCurrentPopupWindow;

    private LinearLayout component_toolbar_shop_search_category_layout ;
    private TextView component_toolbar_search_category_view_txt ;

    /**
     * Holds the category list built in setView; each item's selection flag drives both the
     * highlighted cell and the item returned to the grid click handler.
     */
    private GridViewAdapter mGridViewAdapter;

    public ComponentToolbarViewTypeWholesaleSearchView(Context _context, String _componentTag, int _resourceCode, ComponentToolbarViewData _componentToolbarViewData, ComponentToolbarViewListener _componentToolbarViewTypeListener) {
        super(_context, _componentTag, _resourceCode, _componentToolbarViewData, _componentToolbarViewTypeListener);
        // The cast throws ClassCastException if a non-null listener does not implement
        // ComponentToolbarViewTypeSearchViewListener, so callers must pass that interface.
        componentToolbarViewTypeSearchViewListener = (ComponentToolbarViewTypeSearchViewListener)_componentToolbarViewTypeListener;
    }

    /**
     * Binds child views after the superclass has handled the parent, then builds the category list
     * and popup once; later interactions reuse these objects. mContext is cast to MainApplication
     * here and in other methods, so it must be that application instance.
     */
    @Override
    protected void setView(View _parentView) {
        super.setView(_parentView);
        // Tags matter because onClick dispatches on them; these two tags fall through to the
        // generic toolbar callback.
        _parentView.setTag("MAIN_VIEW");
        _parentView.setOnClickListener(this);

        component_toolbar_search_view_back_button = (ImageButton)_parentView.findViewById(R.id.component_toolbar_search_view_back_button);
        component_toolbar_search_view_back_button.setTag("BACK_BUTTON");
        component_toolbar_search_view_back_button.setOnClickListener(this);

        FrameLayout component_toolbar_search_view_search_button = (FrameLayout)_parentView.findViewById(R.id.component_toolbar_search_view_search_button);
        component_toolbar_search_view_search_button.setOnClickListener(this);

        FrameLayout component_toolbar_search_view_clear_button = (FrameLayout)_parentView.findViewById(R.id.component_toolbar_search_view_clear_button);
        component_toolbar_search_view_clear_button.setOnClickListener(this);
        component_toolbar_search_view_clear_button.setVisibility(View.GONE);

        component_toolbar_search_view_edittext = (EditText)_parentView.findViewById(R.id.component_toolbar_search_view_edittext);
        StringBuffer sb = new StringBuffer();
        sb.append(mContext.getString(R.string.search_view_toolbar_edit_hint));

        // From API 24 the flags overload of Html.fromHtml is used and older devices use the
        // one-argument form, so the hint string can carry HTML markup on both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            component_toolbar_search_view_edittext.setHint(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            component_toolbar_search_view_edittext.setHint(Html.fromHtml(sb.toString()));
        }

        component_toolbar_search_category_view_txt = (TextView) _parentView.findViewById(R.id.component_toolbar_search_category_view_txt);

        component_toolbar_shop_search_category_button = (FrameLayout)_parentView.findViewById(R.id.component_toolbar_shop_search_category_button);

        component_toolbar_shop_search_category_layout = (LinearLayout) _parentView.findViewById(R.id.component_toolbar_shop_search_category_layout);

        ProductCodeData env_searchCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();
        String env_currentLanguage = ((MainApplication)mContext).getCurrentLanguage();

        // Each item's value comes from getCode and is what the category callback receives; its
        // text is the label shown in the grid and toolbar. Three items use fixed label text
        // instead of getLocalName.
        final List<DropdownListItem> list = new ArrayList<DropdownListItem>();
        final DropdownListItem item0 = new DropdownListItem(env_searchCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY , "ALL"), env_searchCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY,"ALL", env_currentLanguage));
        final DropdownListItem item1 = new DropdownListItem(env_searchCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY , "WDN"), env_searchCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY,"WDN", env_currentLanguage));
        final DropdownListItem item2 = new DropdownListItem(env_searchCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY , "BEAUTY"), env_searchCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY,"BEAUTY", env_currentLanguage));
        final DropdownListItem item3 = new DropdownListItem(env_searchCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY , "WOMAN"), env_searchCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY,"WOMAN", env_currentLanguage));
        final DropdownListItem item4 = new DropdownListItem(env_searchCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY , "MAN"), env_searchCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY,"MAN", env_currentLanguage));
        final DropdownListItem item5 = new DropdownListItem(env_searchCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY , "FASHION"), env_searchCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY,"FASHION", env_currentLanguage));
        final DropdownListItem item6 = new DropdownListItem(env_searchCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY , "HEALTHFOOD"), env_searchCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY,"HEALTHFOOD", env_currentLanguage));
        final DropdownListItem item7 = new DropdownListItem(env_searchCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY , "CONTENTS"), "식음료");
        final DropdownListItem item8 = new DropdownListItem(env_searchCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY , "BABY"), env_searchCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY,"BABY", env_currentLanguage));
        final DropdownListItem item9 = new DropdownListItem(env_searchCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY , "SPORTS"), env_searchCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY,"SPORTS", env_currentLanguage));
        final DropdownListItem item10 = new DropdownListItem(env_searchCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY , "ELECTRONIC"), env_searchCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY,"ELECTRONIC", env_currentLanguage));
        final DropdownListItem item11 = new DropdownListItem(env_searchCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY , "LIVING"), env_searchCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY,"LIVING", env_currentLanguage));
        final DropdownListItem item12 = new DropdownListItem(env_searchCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY , "BOOK"), env_searchCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY,"BOOK", env_currentLanguage));
        final DropdownListItem item13 = new DropdownListItem(env_searchCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY , "HOBBY"), "애완용품");
        final DropdownListItem item14 = new DropdownListItem(env_searchCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY , "TOY"), "취미용품");
        final DropdownListItem item15 = new DropdownListItem(env_searchCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY , "CAR"), env_searchCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY,"CAR", env_currentLanguage));
        final DropdownListItem item16 = new DropdownListItem(env_searchCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY , "OTHER"), env_searchCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY,"OTHER", env_currentLanguage));

        list.add(item0);

        // The WDN item is added only when the user id is non-blank and the user tag contains WDN
        // in any letter case. When it is left out, every later item moves up one grid position,
        // which is why callers receive the item value and not the position.
        if (!((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            if (((MainApplication)mContext).getUserInfoData().getUserTag().toUpperCase().contains("wdn".toUpperCase())) {
                list.add(item1);
            }
        }

        list.add(item2);
        list.add(item3);
        list.add(item4);
        list.add(item5);
        list.add(item6);
        list.add(item7);
        list.add(item8);
        list.add(item9);
        list.add(item10);
        list.add(item11);
        list.add(item12);
        list.add(item13);
        list.add(item14);
        list.add(item15);
        list.add(item16);

        // The grid content is inflated with the current activity's inflater, while the popup frame
        // below uses mContext.
        LayoutInflater layoutInflater = ((MainApplication)mContext).getCurrentActivity().getLayoutInflater();
        final View mContentView = layoutInflater.inflate(R.layout.ddm_custom_content, null, false);

        View popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_window, null, false);
        // Full-screen and focusable, so the overlay around the grid receives the touches used to
        // close it.
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                mCurrentPopupWindow = null;
            }
        });
        // Add the content
        FrameLayout contentContainer = (FrameLayout) popupView.findViewById(R.id.popup_window_content_container);
        contentContainer.addView(mContentView);
        // Dismiss the popup window when touched
        popupView.findViewById(R.id.popup_window_overlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        mGridViewAdapter = new GridViewAdapter(mContext, list);
        GridView mGridView = (GridView) mContentView.findViewById(R.id.ddm_custom_content_gv);
        mGridView.setAdapter(mGridViewAdapter);
        // Position 0 always holds the ALL item, so the picker starts with ALL highlighted.
        mGridViewAdapter.setSelectedItem(0);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                // Clears every other flag, refreshes the grid and returns the tapped item, so the
                // label and value below always match the highlighted cell.
                DropdownListItem selectedItem = mGridViewAdapter.setSelectedItem(position);
                String strSelectedCategory = selectedItem.getText();
                int nSelectedCategry = selectedItem.getValue();

                component_toolbar_search_category_view_txt.setText(strSelectedCategory);

                if(componentToolbarViewTypeSearchViewListener != null){
                    componentToolbarViewTypeSearchViewListener.onClickSearchCategory(ComponentToolbarViewTypeWholesaleSearchView.this, nSelectedCategry);
                }

                // Dismiss the popup containing it
                if (mCurrentPopupWindow != null) {
                    mCurrentPopupWindow.dismiss();
                }
            }

        });

        component_toolbar_shop_search_category_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                // A value of -1 asks PopupWindow for its default animation style.
                popupWindow.setAnimationStyle(-1);
                showCategoryPopup(component_toolbar_shop_search_category_layout, popupWindow);
                // Recorded after showing so the grid click handler can dismiss it; the dismiss
                // listener resets it to null.
                mCurrentPopupWindow = popupWindow;
            }
        });

        //검색
        component_toolbar_search_view_edittext.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        //엔터 모양
        component_toolbar_search_view_edittext.setInputType(InputType.TYPE_CLASS_TEXT);
        //검색 이벤트
        component_toolbar_search_view_edittext.setOnEditorActionListener(this);
        // Bound to the field in full editor mode, so a key event sent through it edits the field's
        // Editable directly.
        final BaseInputConnection textFieldInputConnection = new BaseInputConnection(component_toolbar_search_view_edittext, true);
        component_toolbar_search_view_edittext.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before,int count) {}
            // Runs after every edit, including the deletion it triggers itself. For text "ab\n\n"
            // the first pass removes one newline, the next pass sees "ab\n" and removes the other,
            // and then "ab" stops the loop.
            public void afterTextChanged(Editable e) {
                int length = e.length();
                // 두번 입력 방지 처리.
                if (length > 0 && (e.charAt(length - 1) == '\n')) {
                    // The DEL key removes the character before the cursor, which is the newline
                    // when it was typed at the end; only the last character is checked.
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_DEL);
                    textFieldInputConnection.sendKeyEvent(event);
                }
            }
        });

    }

    /**
     * Anchors the popup directly under clickedView. On API 25 and later its height is first cut to
     * the space between the anchor's bottom edge and the bottom of the display: with a display
     * height of 1920, a visible top of 100 and a view height of 150, span is 250 and the popup
     * gets 1670. Older versions keep the MATCH_PARENT height from construction.
     */
    private void showCategoryPopup(View clickedView, PopupWindow popupWindow) {
        if (Build.VERSION.SDK_INT >= 25) {
            Rect clickedViewRect = new Rect();
            clickedView.getGlobalVisibleRect(clickedViewRect);

            int span = clickedViewRect.top + clickedView.getHeight();
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            int height = display.getHeight();
            popupWindow.setHeight(height - span);
        }

        popupWindow.showAsDropDown(clickedView);
    }

    /**
     * Focus is requested first so the field is the view that receives the keyboard input.
     */
    public void showSoftKeyboard() {
        component_toolbar_search_view_edittext.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(component_toolbar_search_view_edittext, 0);
    }

    /**
     * Hides the keyboard through the field's window token, then clears focus from the field.
     */
    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(component_toolbar_search_view_edittext.getWindowToken(), 0);
        component_toolbar_search_view_edittext.clearFocus();
    }

    /**
     * Shared by the search button and the keyboard's search action. A field disabled through
     * setSearchMode ignores every search.
     */
    private void searchAction() {
        if (!component_toolbar_search_view_edittext.isEnabled()) {
            return;
        }

        // 더블클릭 방지하기 위하여 0.6초 설정
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        String searchKeyword = component_toolbar_search_view_edittext.getText().toString();

        FilterUtil filterUtil = new FilterUtil(mContext);
        HashMap filterParams = filterUtil.FilterStr(searchKeyword);

        // A status of "1" means FilterUtil rejected the text; the toast names the matched word
        // from the "keyword" entry and the listener is not called. The map must hold status as a
        // non-null String or this line throws.
        if(((String)filterParams.get("status")).equals("1")) {
            Toast.makeText(mContext, Html.fromHtml(mContext.getString(R.string.common_app_str_filter_search_error, filterParams.get("keyword"))), Toast.LENGTH_LONG).show();
            return;
        }

        // Empty or blank keywords are still reported; the listener decides how to treat them.
        if(componentToolbarViewTypeSearchViewListener != null){
            componentToolbarViewTypeSearchViewListener.onClickSearchButton(this, searchKeyword);
        }

        // The keyboard is hidden only for a non-blank keyword, so an empty search leaves it open.
        if(!searchKeyword.trim().equals("")){
            hideSoftKeyboard();
        }
    }

    /**
     * Mode 0 enables the field with the type4 color; any other value disables it with type3, which
     * makes searchAction return at once. Each branch acts only when the state changes, so repeated
     * calls with the same mode do nothing.
     */
    public void setSearchMode(int _searchMode) {
        if(_searchMode == 0){
            if (!component_toolbar_search_view_edittext.isEnabled()) {
                component_toolbar_search_view_edittext.setEnabled(true);
                component_toolbar_search_view_edittext.setTextColor(ContextCompat.getColor(mContext,R.color.base_color_type4));

            }
        } else {
            if(component_toolbar_search_view_edittext.isEnabled()) {
                component_toolbar_search_view_edittext.setEnabled(false);
                component_toolbar_search_view_edittext.setTextColor(ContextCompat.getColor(mContext,R.color.base_color_type3));
            }
        }
    }

    /**
     * Dispatches on the clicked view's tag. The search and clear tags act on the field; every
     * other tag, such as MAIN_VIEW and BACK_BUTTON, passes the same repeat-tap gate as
     * searchAction before reaching the generic toolbar listener along with that tag.
     */
    @Override
    public void onClick(View view) {
        if(view.getTag().equals("SEARCH_BUTTON")){
            searchAction();
        } else if(view.getTag().equals("CLEAR_BUTTON")){
            // Only empties the field; no search or callback follows.
            component_toolbar_search_view_edittext.setText("");
        } else {
            // 더블클릭 방지하기 위하여 0.6초 설정
            if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
                return;
            }
            ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

            if(componentToolbarViewListener != null){
                componentToolbarViewListener.onClickComponentToolbarButton(this, view, (String)view.getTag());
            }
        }
    }

    /**
     * Only the IME search action is consumed with true; other actions return false, so the field's
     * default handling still runs.
     */
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                searchAction();
                return true;
            default:
                return false;
        }
    }

    /**
     * Keeps a reference to the list it is given and stores selection as a flag on each
     * DropdownListItem, not as an index in the adapter.
     */
    public class GridViewAdapter extends BaseAdapter {

        private Context mContext;
        private List<DropdownListItem> mList;

        public GridViewAdapter(Context context, List<DropdownListItem> list) {
            mContext = context;
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public DropdownListItem getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the click handler identifies items by position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            // A recycled row carries its ViewHolder in its tag, which is set when the row is first
            // inflated below.
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.ddm_custom_content_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            viewHolder.bind(position);
            return convertView;
        }

        /**
         * Sets the flag on exactly one item, clears it on all others and refreshes every visible
         * row. A position outside the list leaves all flags cleared, and then mList.get throws
         * IndexOutOfBoundsException.
         */
        public DropdownListItem setSelectedItem(int selectedPosition) {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSelected((selectedPosition == i));
            }
            notifyDataSetChanged();
            return mList.get(selectedPosition);
        }

        private class ViewHolder {
            private TextView mTextView;

            public ViewHolder(View itemView) {
                mTextView = (TextView) itemView.findViewById(R.id.ddm_custom_content_item_tv);
            }

            /**
             * Selected items get the type1007 color and the selected background, and all others
             * get type104 and the normal background. Both branches set both properties, so a
             * recycled row never keeps the look of its previous item.
             */
            public void bind(int index) {
                DropdownListItem Item = mList.get(index);
                mTextView.setText(Item.getText());

                if (Item.isSelected()) {
                    mTextView.setTextColor(mContext.getResources().getColor(R.color.base_color_type1007));
                    mTextView.setBackgroundResource(R.drawable.rounded_box_selected);
                } else {
                    mTextView.setTextColor(mContext.getResources().getColor(R.color.base_color_type104));
                    mTextView.setBackgroundResource(R.drawable.rounded_box_normal);
                }
            }
        }
    }
}
