/*
 * Builds a title row from a ComponentTitleLinkViewData. initView runs from the constructor,
 * inflates a layout chosen by component type into this FrameLayout, then applies height, margins,
 * padding, background color, an HTML title and an optional icon. For the menu type the view
 * becomes its own click listener. onClick drops taps that come too soon after the last accepted
 * one, using a timestamp kept on the MainApplication object, and otherwise reports the tap to the
 * ComponentTitleLinkViewListener. The lifecycle methods are empty.
 */
package com.taldadex.durian.Components;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.ComponentTitleLinkViewData;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class ComponentTitleLinkView extends GenericComponentView implements View.OnClickListener{

    private ComponentTitleLinkViewData componentTitleLinkViewData = null;
    /**
     * Stays null if none is passed, and onClick checks for null before calling it.
     */
    private ComponentTitleLinkViewListener componentTitleLinkViewListener = null;
    // Component Title Link View
    public ComponentTitleLinkView(Context context, String viewId, int viewType, ComponentTitleLinkViewData componentTitleLinkViewData, ComponentTitleLinkViewListener componentTitleLinkViewListener) {
        super(context, viewId, viewType);

        // Assigned before initView, because initView reads it in every branch.
        this.componentTitleLinkViewData = componentTitleLinkViewData;
        if(componentTitleLinkViewListener != null){
            this.componentTitleLinkViewListener = componentTitleLinkViewListener;
        }

        initView();
    }

    @Override
    protected void initView() {
        View contentView = null;
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only types 1111, 4111 and 5111 have a layout
        if(componentTitleLinkViewData.getComponentType() == ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_DEFAULT) {

        } else if(componentTitleLinkViewData.getComponentType() == ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_TYPE1) {
            // With attachToRoot true, inflate returns this view rather than the inflated child, so
            // the sizing and styling below apply to the component itself.
            contentView = layoutInflater.inflate(R.layout.component_title_link_view_type1, this, true);
        } else if(componentTitleLinkViewData.getComponentType() == ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_TYPE2 ||
                componentTitleLinkViewData.getComponentType() == ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_TYPE3
                || componentTitleLinkViewData.getComponentType() == ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_BUTTON){

        } else if(componentTitleLinkViewData.getComponentType() == ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU){
            contentView = layoutInflater.inflate(R.layout.component_title_link_view_menu, this, true);
        } else if(componentTitleLinkViewData.getComponentType() == ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_ONLY_TITLE){
            contentView = layoutInflater.inflate(R.layout.component_title_link_view_only_title, this, true);
        }

        // Layout of View
        int height;
        // A positive width selects the ratio-based height; otherwise the height is a dp value,
        // e.g. width 0 and height 48 pass 48 to DHUtil.convertDp.
        if(componentTitleLinkViewData.getCommonComponentData().getComponentWidth() > 0){
            // Get height calculated by ratio
            height = DHUtil.getComponentViewHeight(mContext, componentTitleLinkViewData.getCommonComponentData().getComponentWidth(), componentTitleLinkViewData.getCommonComponentData().getComponentHeight());
        } else {
            // Point
            height = DHUtil.convertDp(mContext, componentTitleLinkViewData.getCommonComponentData().getComponentHeight());
        }
        // Height
        if(height > 0){
            // Width fills the parent in both branches, and a height of 0 or less falls back to
            // WRAP_CONTENT.
            contentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        } else {
            contentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        // LayoutParams
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(contentView.getLayoutParams());
        // Margin
        layoutParams.setMargins(DHUtil.convertDp(mContext, componentTitleLinkViewData.getCommonComponentData().getComponentMargin().getMarginLeft()),
                DHUtil.convertDp(mContext, componentTitleLinkViewData.getCommonComponentData().getComponentMargin().getMarginTop()),
                DHUtil.convertDp(mContext, componentTitleLinkViewData.getCommonComponentData().getComponentMargin().getMarginRight()),
                DHUtil.convertDp(mContext, componentTitleLinkViewData.getCommonComponentData().getComponentMargin().getMarginBottom()));
        // Set layout params
        contentView.setLayoutParams(layoutParams);
        // Padding of View
        contentView.setPadding(DHUtil.convertDp(mContext, componentTitleLinkViewData.getCommonComponentData().getComponentPadding().getPaddingLeft()),
                DHUtil.convertDp(mContext, componentTitleLinkViewData.getCommonComponentData().getComponentPadding().getPaddingTop()),
                DHUtil.convertDp(mContext, componentTitleLinkViewData.getCommonComponentData().getComponentPadding().getPaddingRight()),
                DHUtil.convertDp(mContext, componentTitleLinkViewData.getCommonComponentData().getComponentPadding().getPaddingBottom()));
        // Set background color
        contentView.setBackgroundColor(Color.parseColor(componentTitleLinkViewData.getCommonComponentData().getComponentBackgroundColor()));

        // Only the menu type is clickable
        if(componentTitleLinkViewData.getComponentType() == ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_DEFAULT){

        } else if(componentTitleLinkViewData.getComponentType() == ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_TYPE1){

        } else if(componentTitleLinkViewData.getComponentType() == ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_TYPE2 ||
                componentTitleLinkViewData.getComponentType() == ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_TYPE3
                || componentTitleLinkViewData.getComponentType() == ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_BUTTON){

        } else if(componentTitleLinkViewData.getComponentType() == ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU){
            // Must equal the literal that onClick tests, or taps never reach the listener.
            this.setTag("LINK_BUTTON");
            // The whole row is the tap target, not just the title or icon.
            this.setOnClickListener(this);
        } else if(componentTitleLinkViewData.getComponentType() == ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_ONLY_TITLE){

        }

        // The inflated layout must contain this id, because the view is used without a null check.
        TextView titleTextView = contentView.findViewById(R.id.component_title_link_titleview);
        // The flags overload exists from API 24; older versions use the single-argument form.
        if(Build.VERSION.SDK_INT >= 24) {
            // The title is parsed as HTML, so markup renders as styling and a literal < must be
            // escaped.
            titleTextView.setText(Html.fromHtml(componentTitleLinkViewData.getTitleString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            titleTextView.setText(Html.fromHtml(componentTitleLinkViewData.getTitleString()));
        }
        ImageView iconImageView = contentView.findViewById(R.id.component_title_link_iconview);

        // A resource id of 0 means no icon, and GONE then removes the icon's space from the row.
        if(componentTitleLinkViewData.getTitleIcon() != 0){
            iconImageView.setImageResource(componentTitleLinkViewData.getTitleIcon());
            iconImageView.setVisibility(VISIBLE);
        } else {
            iconImageView.setVisibility(GONE);
        }

    }

    @Override
    protected void destroyView() {

    }

    @Override
    public void startView() {

    }

    @Override
    public void stopView() {

    }

    @Override
    public void reloadView() {

    }

    @Override
    public void onClick(View v) {
        // Ignores a tap that arrives less than MIN_CLICK_INTERVAL ms after the last accepted one;
        // e.g. a last click at 10000 and a tap at 10300 give 300 to compare. The timestamp lives
        // on the MainApplication object, so mContext must be that object, and the timestamp is
        // updated before the listener runs.
        if(SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The menu branch sets the tag and this listener together, so a tap routed here carries
        // the tag.
        if(v.getTag().equals("LINK_BUTTON")) {
            if(componentTitleLinkViewListener != null) {
                // This class always passes 0 as the type argument.
                componentTitleLinkViewListener.onClickComponentTitleLinkView(this, 0);
            }
        }
    }

    public interface ComponentTitleLinkViewListener {
        void onClickComponentTitleLinkView(ComponentTitleLinkView componentTitleLinkView, int type);
    }

}
