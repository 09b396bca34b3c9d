/*
 * Builds a toolbar component from a ComponentToolbarViewData. initView, called from the
 * constructor, compares the component type against a long chain of ApplicationCommonData constants
 * and inflates the matching layout into this FrameLayout. It then applies height, margins, padding
 * and background color the same way the title-link component does. Once the view is styled it goes
 * to setView, an empty protected hook, so a subclass can look up the buttons in the chosen layout
 * and route taps through the stored ComponentToolbarViewListener. The data and the listener are
 * protected so that hook can read them, and the start, stop, reload and destroy methods do nothing
 * here.
 */
package com.taldadex.durian.Components;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.R;

public class ComponentToolbarView extends GenericComponentView {

    /**
     * Read during construction to choose and style the layout; it is protected so a subclass's
     * setView can use it too.
     */
    protected ComponentToolbarViewData componentToolbarViewData = null;
    /**
     * A null constructor argument leaves this unset, so any code that calls it must check for null
     * first.
     */
    protected ComponentToolbarViewListener componentToolbarViewListener = null;
    // Component Toolbar View
    public ComponentToolbarView(Context context, String viewId, int viewType, ComponentToolbarViewData componentToolbarViewData, ComponentToolbarViewListener componentToolbarViewListener) {
        // The superclass stores the context, id and type, and mContext then serves the inflater
        // and every dp conversion below.
        super(context, viewId, viewType);

        // Assigned before initView, because initView reads it in every branch and would fail on a
        // null data object.
        this.componentToolbarViewData = componentToolbarViewData;
        if(componentToolbarViewListener != null){
            this.componentToolbarViewListener = componentToolbarViewListener;
        }

        // Because this runs inside the constructor, an overriding setView in a subclass executes
        // before that subclass's own field initializers and constructor body, so its fields still
        // hold their defaults there.
        initView();
    }

    @Override
    protected void initView() {
        View contentView = null;
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Pick the toolbar layout by component type
        if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_DEFAULT) {

        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_SHOP) {
            // Branches are tested top to bottom with == on int constants, and the first match
            // wins; if two constants ever shared a value, only the earlier branch could run. With
            // attachToRoot true, inflate returns this view rather than the inflated child, so
            // contentView and everything set on it below refer to the toolbar component.
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_shop, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_COMMUNITY) {
            // Every branch inflates exactly one layout resource, and that resource decides which
            // child views and ids exist when setView later searches the tree.
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_community, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_MESSENGER) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_messenger, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_WALLET) {
            // The plain wallet type and the wallet detail, history, withdrawal and deposit types
            // further down map to separate layouts, so editing one wallet toolbar does not carry
            // over to the others.
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_wallet, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_MYMENU) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_mymenu, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_PRODUCT_VIEW) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_product_view, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_PRODUCT_ORDER) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_product_order, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_PRODUCT_REGISTRATION) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_product_registration, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_MALL_PRODUCT_VIEW) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_mall_product_view, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_AUCTION_PRODUCT_VIEW) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_auction_product_view, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_AUCTION_PRODUCT_REGISTRATION) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_auction_product_registration, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_WALLET_DETAIL) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_wallet_detail, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_WALLET_HISTORY) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_wallet_history, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_WALLET_WITHDRAWAL) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_wallet_withdrawal, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_WALLET_DEPOSIT) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_wallet_deposit, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_ACCOUNT_WITHDRAWAL) {
            // Account withdrawal and deposit each come in base, view and history forms, and each
            // form has its own layout resource.
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_account_withdrawal, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_ACCOUNT_WITHDRAWAL_VIEW) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_account_withdrawal_view, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_ACCOUNT_WITHDRAWAL_HISTORY) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_account_withdrawal_history, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_ACCOUNT_DEPOSIT) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_account_deposit, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_ACCOUNT_DEPOSIT_VIEW) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_account_deposit_view, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_ACCOUNT_DEPOSIT_HISTORY) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_account_deposit_history, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_TEXT_INPUT) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_text_input, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_COMMENT_VIEW) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_comment_view, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_REPLY_VIEW) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_reply_view, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_COMMENT_EDIT) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_comment_edit, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_IMAGE_VIEWER) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_image_viewer, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_SEARCH_VIEW) {
            // Each search-related type, including the wholesale and category searches, maps to its
            // own layout.
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_search_view, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_WHOLESALE_SEARCH_VIEW) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_wholesale_search_view, this, true);
        }else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_MESSAGE_BOX) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_message_box, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_SEARCH_CATEGORY) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_search_category, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_TRANSACTION_VIEW) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_transaction_view, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_TRANSACTION_STATEMENT) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_transaction_statement, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_TRANSACTION_REQUEST) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_transaction_request, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_TRANSACTION_PURCHASE) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_transaction_purchase, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_MY_PRODUCT) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_my_product, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_ADDRESS_VIEW) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_address_view, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_ADDRESS_REGISTRATION) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_address_registration, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_UNIPASS_VIEW) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_unipass_view, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_UNIPASS_REGISTRATION) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_address_registration, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_NOTICE_VIEW) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_notice_view, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_FAQ_VIEW) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_faq_view, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_EVENT_VIEW) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_event_view, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_INQUIRY_REGISTRATION) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_inquiry_registration, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_DISPUTE_VIEW) {
            // Each of the four dispute types picks its own layout, so their toolbars can carry
            // different buttons.
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_dispute_view, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_DISPUTE_DETAIL) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_dispute_detail, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_DISPUTE_EDIT) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_dispute_edit, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_DISPUTE_REGISTRATION) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_dispute_registration, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_SIGNIN_SELECTOR) {
            // The sign-in, sign-up and account-recovery types each select a distinct layout
            // resource.
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_signin_selector, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_SIGNIN_VIEW) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_signin_view, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_SIGNUP_VIEW) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_signup_view, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_FIND_ID_VIEW) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_find_id_view, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_FIND_PASSWORD_VIEW) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_find_password_view, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_SETTING_VIEW) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_setting_view, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_PROFILE_EDIT) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_profile_edit, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_PHONE_REGISTRATION) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_phone_registration, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_USER_SHOP) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_user_shop, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_MY_USER_INFO) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_my_user_info, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_WEB_VIEW) {
            // The web-view variants are separate constants with separate layouts. Adding another
            // variant needs a constant, a layout resource and a branch here, or it matches
            // nothing.
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_web_view, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_PAYMENT_WEB_VIEW) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_payment_web_view, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_VIRTUAL_BANK_WEB_VIEW) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_virtual_bank_web_view, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_AUTH_WEB_VIEW) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_auth_web_view, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_POST_CODE_VIEW) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_post_code_view, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_LIVE_CHAT) {
            // The live chat and auction chat types each have a matching room-registration type
            // with its own layout.
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_live_chat, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_LIVE_CHAT_ROOM_REGISTRATION) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_live_chat_room_registration, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_AUCTION_CHAT) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_auction_chat, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_AUCTION_ROOM_REGISTRATION) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_auction_room_registration, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_AUCTION_BIDDING) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_auction_bidding, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_VTR_VIEW) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_vtr_view, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_CART_VIEW) {
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_cart_view, this, true);
        } else if(componentToolbarViewData.getComponentType() == ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_NFT_VIEW) {
            // A type that reaches this last branch has been compared 71 times, because
            // getComponentType is called again for each test.
            contentView = layoutInflater.inflate(R.layout.component_toolbar_view_nft_view, this, true);
        }

        // Layout of View
        int height;
        // From here on contentView is dereferenced without a check, so the type must have matched
        // an inflating branch. A positive width picks the ratio-based height from
        // DHUtil.getComponentViewHeight; otherwise the height is a dp value, e.g. width 0 and
        // height 56 pass 56 to DHUtil.convertDp.
        if(componentToolbarViewData.getCommonComponentData().getComponentWidth() > 0){
            // Get height calculated by ratio
            height = DHUtil.getComponentViewHeight(mContext, componentToolbarViewData.getCommonComponentData().getComponentWidth(), componentToolbarViewData.getCommonComponentData().getComponentHeight());
        } else {
            // Point
            height = DHUtil.convertDp(mContext, componentToolbarViewData.getCommonComponentData().getComponentHeight());
        }
        // Height
        if(height > 0){
            // A positive height becomes a fixed pixel height, and the width fills the parent in
            // both branches.
            contentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        } else {
            // A height of zero or less falls back to WRAP_CONTENT, so the layout sizes itself to
            // its children.
            contentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        // LayoutParams
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(contentView.getLayoutParams());
        // Margin
        layoutParams.setMargins(DHUtil.convertDp(mContext, componentToolbarViewData.getCommonComponentData().getComponentMargin().getMarginLeft()),
                DHUtil.convertDp(mContext, componentToolbarViewData.getCommonComponentData().getComponentMargin().getMarginTop()),
                DHUtil.convertDp(mContext, componentToolbarViewData.getCommonComponentData().getComponentMargin().getMarginRight()),
                DHUtil.convertDp(mContext, componentToolbarViewData.getCommonComponentData().getComponentMargin().getMarginBottom()));
        // Set layout params
        contentView.setLayoutParams(layoutParams);
        // Padding of View
        contentView.setPadding(DHUtil.convertDp(mContext, componentToolbarViewData.getCommonComponentData().getComponentPadding().getPaddingLeft()),
                DHUtil.convertDp(mContext, componentToolbarViewData.getCommonComponentData().getComponentPadding().getPaddingTop()),
                DHUtil.convertDp(mContext, componentToolbarViewData.getCommonComponentData().getComponentPadding().getPaddingRight()),
                DHUtil.convertDp(mContext, componentToolbarViewData.getCommonComponentData().getComponentPadding().getPaddingBottom()));
        // Set background color
        contentView.setBackgroundColor(Color.parseColor(componentToolbarViewData.getCommonComponentData().getComponentBackgroundColor()));

        // Runs last, after sizing and styling, so an override sees the finished view; the argument
        // is this component, as returned by inflate.
        setView(contentView);
    }

    /**
     * Empty by default. Overriding it is how to find buttons in the chosen layout and forward
     * their taps to componentToolbarViewListener.
     */
    protected void setView(View view) {}

    /**
     * Empty because this class registers no listeners or other resources of its own.
     */
    @Override
    protected void destroyView() {

    }

    /**
     * Left empty, so starting or stopping the toolbar has no effect unless a subclass overrides
     * these methods.
     */
    @Override
    public void startView() {

    }

    @Override
    public void stopView() {

    }

    /**
     * Reload does not rebuild the layout, so a changed data object or type is not shown without
     * creating a new component.
     */
    @Override
    public void reloadView() {

    }

    /**
     * The callback passes the toolbar, the tapped view and that view's tag string, so one handler
     * can tell buttons apart across all toolbar types.
     */
    public interface ComponentToolbarViewListener {
        void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View buttonView, String buttonTag);
    }

}
