/*
 * Builds a toolbar with a back button, product and menu buttons, and a slot holding at most one
 * user-info cell. setView finds these views and keeps the slot and the two extra buttons in
 * fields, so setUserInfo and setButtonView must be called after it. setUserInfo either replaces
 * the slot's content with a new UserInfoCellType1 showing the name in bold or empties the slot.
 * onClick applies the shared click interval to every button except the one tagged PRODUCT_BUTTON
 * and passes each accepted tap to the listener.
 */
package com.taldadex.durian.Components.Toolbar;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.UserInfoCell.GenericUserInfoCell;
import com.taldadex.durian.Components.UserInfoCell.UserInfoCellType1;
import com.taldadex.durian.Components.UserInfoCell.UserInfoCellType1Item;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class ComponentToolbarViewTypeVtrView extends ComponentToolbarView implements View.OnClickListener, GenericUserInfoCell.GenericUserInfoCellListener {

    private FrameLayout component_toolbar_vtr_view_product_button;
    private FrameLayout component_toolbar_vtr_view_menu_button;
    /**
     * Container for the user cell. addUser and setUserInfo clear it before use, so it never holds
     * more than one cell added from this class.
     */
    private LinearLayout component_toolbar_vtr_view_user_info;

    public ComponentToolbarViewTypeVtrView(Context mContext, String mGroupID, int mViewID, ComponentToolbarViewData mComponentToolbarViewData, ComponentToolbarViewListener mComponentToolbarViewListener) {
        super(mContext, mGroupID, mViewID, mComponentToolbarViewData, mComponentToolbarViewListener);
    }

    @Override
    protected void setView(View mToolbarView)
    {
        super.setView(mToolbarView);

        ImageButton component_toolbar_vtr_view_back_button = (ImageButton)mToolbarView.findViewById(R.id.component_toolbar_vtr_view_back_button);
        component_toolbar_vtr_view_back_button.setTag("BACK_BUTTON");
        component_toolbar_vtr_view_back_button.setOnClickListener(this);

        component_toolbar_vtr_view_product_button = (FrameLayout)mToolbarView.findViewById(R.id.component_toolbar_vtr_view_product_button);
        // No tag is set here on this button or on the menu button, so onClick relies on the tag
        // each view already carries.
        component_toolbar_vtr_view_product_button.setOnClickListener(this);

        component_toolbar_vtr_view_menu_button = (FrameLayout)mToolbarView.findViewById(R.id.component_toolbar_vtr_view_menu_button);
        component_toolbar_vtr_view_menu_button.setOnClickListener(this);

        component_toolbar_vtr_view_user_info = (LinearLayout)mToolbarView.findViewById(R.id.component_toolbar_vtr_view_user_info);
    }

    @Override
    public void onClick(View view) {

        // The tag decides both the debounce exemption below and the value the listener receives.
        String tempTag = (String)view.getTag();

        // PRODUCT_BUTTON taps skip the interval check and do not refresh MainApplication's click
        // time. They are never dropped, and they never cause the next tap on another button to be
        // dropped.
        if (!tempTag.equals("PRODUCT_BUTTON")){
            if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
                return;
            }
            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
        }

        if (componentToolbarViewListener != null) {

            componentToolbarViewListener.onClickComponentToolbarButton(this, view, tempTag);
        }
    }

    /**
     * The name is wrapped as <b>name</b> and placed in the cell item together with fixed numeric
     * settings and the image path.
     */
    private void addUser(String userTag, String profileImagePath){

        StringBuilder tempStringBuilder = new StringBuilder();
        tempStringBuilder.append("<b>").append(userTag).append("</b>");

        UserInfoCellType1Item tempItem = new UserInfoCellType1Item(40, 40, profileImagePath, 16, tempStringBuilder.toString());
        UserInfoCellType1 component_toolbar_vtr_view_user_info_cell = new UserInfoCellType1(mContext, tempItem, this);

        // The slot is cleared first so a repeated call replaces the previous cell instead of
        // adding a second one.
        component_toolbar_vtr_view_user_info.removeAllViews();
        component_toolbar_vtr_view_user_info.addView(component_toolbar_vtr_view_user_info_cell);
    }

    @Override
    public void onClickUserInfoCell(GenericUserInfoCell mGenericUserInfoCell, Object object) {

    }

    /**
     * A null or whitespace-only name clears the slot instead of adding a cell. profileImagePath is
     * passed on unchecked.
     */
    public void setUserInfo(String userTag, String profileImagePath){
        if(userTag != null && !userTag.trim().equals("")){
            addUser(userTag, profileImagePath);
        }else{
            component_toolbar_vtr_view_user_info.removeAllViews();
        }
    }

    /**
     * Example: (true, 1) hides both buttons and (true, 2) hides only the menu, while isVisible
     * false or any other mode changes nothing. No branch sets VISIBLE, so once a button is hidden
     * it stays hidden for this instance.
     */
    public void setButtonView(boolean isVisible, int mode){
        //mode 0= product o menu o
        if(isVisible){
            if(mode == 1){
                component_toolbar_vtr_view_product_button.setVisibility(View.GONE);
                component_toolbar_vtr_view_menu_button.setVisibility(View.GONE);
            }else if(mode == 2){
                component_toolbar_vtr_view_menu_button.setVisibility(View.GONE);
            }
        }
    }
}
