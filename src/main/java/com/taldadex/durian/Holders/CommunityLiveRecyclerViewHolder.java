/*
 * Binds one live chat room item into a RecyclerView row: a thumbnail, a bold title, a
 * connected-member count and the host's profile cell. newInstance inflates the layout and stores
 * the listener, the constructor resolves the child views, and setBindViewHolder decides whether
 * setViewHolder fills them again. Both the row root and the hint text layout send taps to onClick.
 * onClick debounces through the click time stored on MainApplication and reports a click type
 * chosen from the tapped view's tag.
 */
package com.taldadex.durian.Holders;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.UserInfoCell.GenericUserInfoCell;
import com.taldadex.durian.Components.UserInfoCell.UserInfoCellType1;
import com.taldadex.durian.Components.UserInfoCell.UserInfoCellType1Item;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeLiveChatRoomData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.List;

public class CommunityLiveRecyclerViewHolder extends GenericViewHolder<DataItemTypeLiveChatRoomData> implements View.OnClickListener ,
		GenericUserInfoCell.GenericUserInfoCellListener {
    
    /**
     * Wraps the thumbnail and is set to GONE when the room has no usable first image.
     */
    private LinearLayout community_live_recycler_view_holder_imageView_area;
    private ImageView community_live_recycler_view_holder_imageView;
    private TextView community_live_recycler_view_holder_titleview;
    private LinearLayout community_live_recycler_view_holder_hostview;
    private TextView community_live_recycler_view_holder_infoview;

    /**
     * A second click target besides the row root; initRecyclerViewHolder registers it with this
     * holder.
     */
    private RelativeLayout community_live_recycler_view_holder_hint_txt_layout;

    public static CommunityLiveRecyclerViewHolder newInstance(ViewGroup parent, Context mContext, boolean isStaticViewHolder, GenericViewHolderListener genericViewHolderListener)
    {
        View v = LayoutInflater.from(mContext).inflate(R.layout.community_live_recycler_view_holder, parent, false);
        CommunityLiveRecyclerViewHolder holder = new CommunityLiveRecyclerViewHolder(v, mContext, isStaticViewHolder);
        holder.genericViewHolderListener = genericViewHolderListener;

        return holder;
    }

    public CommunityLiveRecyclerViewHolder(View view, Context mContext, boolean isStaticViewHolder)
    {
        super(view, mContext, isStaticViewHolder);

        view.setTag("HOLDER");
        view.setOnClickListener(this);

        initRecyclerViewHolder(view);
    }

    @Override
    protected void initRecyclerViewHolder(View view) {

        community_live_recycler_view_holder_imageView_area  = (LinearLayout)view.findViewById(R.id.community_live_recycler_view_holder_imageView_area);
        community_live_recycler_view_holder_imageView  = (ImageView)view.findViewById(R.id.community_live_recycler_view_holder_imageView);
        community_live_recycler_view_holder_titleview  = (TextView)view.findViewById(R.id.community_live_recycler_view_holder_titleview);
        community_live_recycler_view_holder_hostview  = (LinearLayout)view.findViewById(R.id.community_live_recycler_view_holder_hostview);
        community_live_recycler_view_holder_infoview  = (TextView)view.findViewById(R.id.community_live_recycler_view_holder_infoview);

        community_live_recycler_view_holder_hint_txt_layout  = (RelativeLayout) view.findViewById(R.id.community_live_recycler_view_holder_hint_txt_layout);
        // Because this layout is registered here, onClick receives it as v, and its tag decides
        // the click type reported.
        community_live_recycler_view_holder_hint_txt_layout.setOnClickListener(this);
    }

    @Override
    public void setBindViewHolder(DataItemTypeLiveChatRoomData holderItem, boolean is_listener_ui_for_profileURLBitmap) {
        // A non-static holder is filled on every bind; a static one only until setViewHolder has
        // set isWorkSetViewHolder.
        if(isStaticViewHolder == false) {
            setViewHolder(holderItem, is_listener_ui_for_profileURLBitmap);
        }else {
            if(isWorkSetViewHolder == false) {
                setViewHolder(holderItem, is_listener_ui_for_profileURLBitmap);
            }
        }
    }

    @Override
    public void setViewHolder(DataItemTypeLiveChatRoomData holderItem, boolean is_listener_ui_for_profileURLBitmap) {
        this.holderItem = holderItem;

        // Unlike the host picture, the thumbnail comes from the room's own image list, and only
        // its first entry is used.
        List<DataItemTypeImageData> imageList = holderItem.getImages();
        if (imageList != null && imageList.size() > 0) {
            DataItemTypeImageData imageData = imageList.get(0);
            MMUtil.e_log("imageData.getPath() :: " + (imageData != null ? imageData.getPath() : null));
            // Unlike the host-image check further down, this condition also guards against a null
            // path before trimming.
            if (imageData != null && imageData.getPath() != null && !imageData.getPath().trim().equals("")) {
                community_live_recycler_view_holder_imageView_area.setVisibility(View.VISIBLE);
                // A path containing default_durian_logo.png is not fetched. The bundled ic_default
                // mipmap loads instead, at the same 100 by 90 dp size but without centerCrop.
                if(!imageData.getPath().toString().contains("default_durian_logo.png")){
                    Glide.with(mContext).load(imageData.getPath())
                            .placeholder(R.drawable.advertisement_banner_loading_image)
                            .override(DHUtil.convertDp(mContext, 100), DHUtil.convertDp(mContext, 90))
                            .centerCrop()
                            .into(community_live_recycler_view_holder_imageView);
                }else{
                    Glide.with(mContext).load(R.mipmap.ic_default)
                            .placeholder(R.drawable.ic_launcher_foreground)
                            .override(DHUtil.convertDp(mContext, 100), DHUtil.convertDp(mContext, 90))
                            .into(community_live_recycler_view_holder_imageView);
                }
            }else{
                // Clearing cancels any load still pending from the row's previous item before the
                // area collapses.
                Glide.with(mContext).clear(community_live_recycler_view_holder_imageView);
                community_live_recycler_view_holder_imageView_area.setVisibility(View.GONE);
            }
        }else{
            Glide.with(mContext).clear(community_live_recycler_view_holder_imageView);
            community_live_recycler_view_holder_imageView_area.setVisibility(View.GONE);
        }

        
        StringBuilder titleStringBuilder = new StringBuilder();
        titleStringBuilder.append("<b>");
        titleStringBuilder.append(holderItem.getTitle());
        titleStringBuilder.append("</b>");

        // For example, with a members value of 5 the info text is the connect title, a space, then
        // 5, before HTML parsing.
        StringBuilder infoStringBuilder = new StringBuilder();

        infoStringBuilder.append(mContext.getString(R.string.community_live_recycler_view_holder_infoview_connect_title));
        infoStringBuilder.append(" ");
        infoStringBuilder.append(holderItem.getMembers());

        // API 24 and later take the FROM_HTML_MODE_LEGACY flag; older releases only offer the
        // one-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            community_live_recycler_view_holder_titleview.setText(Html.fromHtml(titleStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            community_live_recycler_view_holder_infoview.setText(Html.fromHtml(infoStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            community_live_recycler_view_holder_titleview.setText(Html.fromHtml(titleStringBuilder.toString()));
            community_live_recycler_view_holder_infoview.setText(Html.fromHtml(infoStringBuilder.toString()));
        }

        // Stays null unless the host user's first image has a non-blank path; the trimmed path is
        // used.
        String user_profileURL = null;
        if (holderItem.getUserId() != null) {
            if (holderItem.getUserId().getImages() != null) {
                List<DataItemTypeImageData> userImageList = holderItem.getUserId().getImages();
                if (userImageList != null && userImageList.size() > 0) {
                    DataItemTypeImageData userImageData = userImageList.get(0);
                    if (userImageData != null && !userImageData.getPath().trim().equals("")) {
                        user_profileURL = userImageData.getPath().trim();
                    }
                }
            }
        }

        // The host cell is built only when there is both a profile URL and a non-blank tag.
        // Otherwise the else branch empties the host area so a recycled row shows no earlier host.
        if(user_profileURL != null && holderItem.getUserId().getUserTag() != null && !holderItem.getUserId().getUserTag().trim().equals("")) {
            UserInfoCellType1Item item1 = new UserInfoCellType1Item(20, 20, user_profileURL, 14, holderItem.getUserId().getUserTag());

            UserInfoCellType1 userInfoCellType1 = new UserInfoCellType1(mContext, item1,this);
            community_live_recycler_view_holder_hostview.removeAllViews();
            community_live_recycler_view_holder_hostview.addView(userInfoCellType1);

        } else {
            community_live_recycler_view_holder_hostview.removeAllViews();
        }

        // Marks the holder as filled; setBindViewHolder relies on this flag to skip rebinding
        // static holders.
        isWorkSetViewHolder=true;
        if(is_listener_ui_for_profileURLBitmap) {
            onSelectedViewHolder();
        }
    }

    /**
     * The debounce time is stored on MainApplication and shared by every holder using it, so a
     * quick tap on any other row is ignored too.
     */
    @Override
    public void onClick(View v) {
        // Ignore taps that follow the previous one within 600 ms
        if(SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if(genericViewHolderListener != null)
        {
            // The row root is tagged "HOLDER", so a tap on it reports 0, while a view tagged
            // "CONTENT_VIEW" reports 1. getTag() is dereferenced directly, so every view
            // registered with this listener needs a tag.
            if(v.getTag().equals("CONTENT_VIEW")) {
                genericViewHolderListener.onClickRecyclerViewHolder(this, holderItem, 1);
            }else{
                genericViewHolderListener.onClickRecyclerViewHolder(this, holderItem, 0);
            }
        }
    }

    /**
     * Required by GenericUserInfoCellListener because this holder is passed to the host cell; taps
     * on that cell do nothing here.
     */
    @Override
    public void onClickUserInfoCell(GenericUserInfoCell view, Object cellItem) {

    }

    /**
     * Empty; setViewHolder calls it only when its flag argument is true.
     */
    @Override
    public void onSelectedViewHolder() {

    }

    @Override
    public void onDeselectedViewHolder() {

    }
}
