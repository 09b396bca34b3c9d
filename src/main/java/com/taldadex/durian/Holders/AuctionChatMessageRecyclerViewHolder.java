/*
 * Binds a text chat message from the socket into a list row in the same way as the image message
 * holder, except that the body is plain text. newInstance inflates the mine layout for input and
 * mine types, the host layout for host, and the others layout otherwise, and keeps the type as
 * viewMode for setViewHolder. Others and host rows show the sender's first profile image as a
 * circle with the user tag, while mine rows hide both. The time comes from the message date.
 * Accepted clicks, after the debounce on the application object, reach the listener with index 0.
 */
package com.taldadex.durian.Holders;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataSocket.DataSocketIoTypeReceiveMessage;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

/**
 * holderItem, mContext, the listener and the two binding flags are inherited; binding writes
 * holderItem and isWorkSetViewHolder, and onClick reads holderItem.
 */
public class AuctionChatMessageRecyclerViewHolder extends GenericViewHolder<DataSocketIoTypeReceiveMessage> implements View.OnClickListener  {

    // Layout Item
    private ImageView auction_chat_message_recycler_view_holder_area_message_container_imageView;
    /**
     * Its visibility is set only in the others, host and mine branches; other modes keep its
     * previous state.
     */
    private FrameLayout auction_chat_message_recycler_view_holder_area_message_container_nickname;
    private TextView auction_chat_message_recycler_view_holder_area_message_container_nickname_textview;
    private FrameLayout auction_chat_message_recycler_view_holder_area_message_container_message;
    /**
     * Receives the message body as plain text, not HTML.
     */
    private TextView auction_chat_message_recycler_view_holder_area_message_container_message_textview;
    private TextView auction_chat_message_recycler_view_holder_area_time_container_time_textview;
    // Layout Item

    private int viewMode = 0;

    /**
     * viewMode holds the view type passed by newInstance and selects the switch branch in
     * setViewHolder.
     */
    public AuctionChatMessageRecyclerViewHolder(View itemView, Context context, boolean isSelected, int viewMode) {
        super(itemView, context, isSelected);
        this.viewMode = viewMode;
        this.initRecyclerViewHolder(itemView);
    }

    /**
     * Input and mine share the mine layout, host has its own, and any other type uses the others
     * layout. The listener is attached only after the constructor returns.
     */
    public static AuctionChatMessageRecyclerViewHolder newInstance(ViewGroup viewGroup, Context context, boolean isSelected, int viewType, final GenericViewHolderListener genericViewHolderListener) {

        View view = null;

        if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_INPUT_TYPE) {
            view = LayoutInflater.from(context).inflate(R.layout.auction_chat_message_type_mine_recycler_view_holder, viewGroup, false);
        }
        else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_MINE_TYPE) {
            view = LayoutInflater.from(context).inflate(R.layout.auction_chat_message_type_mine_recycler_view_holder, viewGroup, false);
        }
        else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_HOST_TYPE) {
            view = LayoutInflater.from(context).inflate(R.layout.auction_chat_message_type_host_recycler_view_holder, viewGroup, false);
        }
        else {
            view = LayoutInflater.from(context).inflate(R.layout.auction_chat_message_type_others_recycler_view_holder, viewGroup, false);
        }


        AuctionChatMessageRecyclerViewHolder auctionChatMessageRecyclerViewHolder = new AuctionChatMessageRecyclerViewHolder(view, context, isSelected, viewType);
        auctionChatMessageRecyclerViewHolder.genericViewHolderListener = genericViewHolderListener;
        return auctionChatMessageRecyclerViewHolder;
    }

    @Override
    protected void initRecyclerViewHolder(View itemView) {

        // recycler holder item

        auction_chat_message_recycler_view_holder_area_message_container_imageView = (ImageView) itemView.findViewById(R.id.auction_chat_message_recycler_view_holder_area_message_container_imageView);
        auction_chat_message_recycler_view_holder_area_message_container_nickname = (FrameLayout) itemView.findViewById(R.id.auction_chat_message_recycler_view_holder_area_message_container_nickname);
        auction_chat_message_recycler_view_holder_area_message_container_nickname_textview = (TextView) itemView.findViewById(R.id.auction_chat_message_recycler_view_holder_area_message_container_nickname_textview);
        auction_chat_message_recycler_view_holder_area_message_container_message = (FrameLayout) itemView.findViewById(R.id.auction_chat_message_recycler_view_holder_area_message_container_message);
        auction_chat_message_recycler_view_holder_area_message_container_message_textview = (TextView) itemView.findViewById(R.id.auction_chat_message_recycler_view_holder_area_message_container_message_textview);

        auction_chat_message_recycler_view_holder_area_time_container_time_textview = (TextView) itemView.findViewById(R.id.auction_chat_message_recycler_view_holder_area_time_container_time_textview);

    }

    @Override
    public void setBindViewHolder(DataSocketIoTypeReceiveMessage holderItem, boolean isSelected) {
        // A static holder binds only its first item, since setViewHolder sets isWorkSetViewHolder;
        // non-static holders rebind every time.
        if (!this.isStaticViewHolder) {
            this.setViewHolder(holderItem, isSelected);
        }
        else {
            if (!this.isWorkSetViewHolder) {
                this.setViewHolder(holderItem, isSelected);
            }
        }
    }

    @Override
    public void setViewHolder(DataSocketIoTypeReceiveMessage holderItem, boolean isSelected) {
        // Stored for onClick, which passes it to the listener.
        this.holderItem = holderItem;

        // Left empty when there is no sender image list, which clears the nickname text on a
        // recycled row.
        StringBuilder usertag = new StringBuilder();
        switch (viewMode) {
            case ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_OTHERS_TYPE:
            case ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_HOST_TYPE: {
                // Needs user info with at least one image; otherwise only the avatar is hidden and
                // the nickname container keeps its current visibility.
                if (holderItem.getUserInfo() != null && holderItem.getUserInfo().getImages() != null && holderItem.getUserInfo().getImages().size() > 0) {
                    // The first image is the avatar. A blank path hides it, but the user tag still
                    // shows.
                    String imagePath = holderItem.getUserInfo().getImages().get(0).getPath();
                    if (imagePath != null && !imagePath.trim().equals("")) {
                        auction_chat_message_recycler_view_holder_area_message_container_imageView.setVisibility(View.VISIBLE);
                        // Size is 32 by 32 converted through DHUtil.convertDp; centerCrop fills
                        // the square, then circleCrop rounds it.
                        Glide.with(this.mContext).load(imagePath).override(DHUtil.convertDp(this.mContext, 32), DHUtil.convertDp(this.mContext, 32)).centerCrop().apply(new RequestOptions().circleCrop()).into(auction_chat_message_recycler_view_holder_area_message_container_imageView);
                    }
                    else {
                        auction_chat_message_recycler_view_holder_area_message_container_imageView.setVisibility(View.GONE);
                    }

                    auction_chat_message_recycler_view_holder_area_message_container_nickname.setVisibility(View.VISIBLE);
                    // This value is later parsed by Html.fromHtml, so markup in the tag is
                    // rendered.
                    usertag.append(holderItem.getUserInfo().getUserTag());
                }
                else {
                    auction_chat_message_recycler_view_holder_area_message_container_imageView.setVisibility(View.GONE);
                }
                break;
            }
            // Own messages show neither avatar nor nickname.
            case ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_MINE_TYPE: {
                auction_chat_message_recycler_view_holder_area_message_container_nickname.setVisibility(View.GONE);
                auction_chat_message_recycler_view_holder_area_message_container_imageView.setVisibility(View.GONE);
                break;
            }
        }

        // Message text
        StringBuilder text = new StringBuilder();
        // Unlike the nickname and time, this body is later set with plain setText, so any markup
        // shows literally.
        text.append(holderItem.getText());

        // Time Container Time
        StringBuilder dateString = new StringBuilder();
        // With no date the time view is set to an empty string.
        if (holderItem.getDate() != null) {
            // The pattern is read from the common_date_format_hhmm string resource.
            dateString.append(MMUtil.dateToString(holderItem.getDate(), this.mContext.getString(R.string.common_date_format_hhmm)));
        }

        // nickname.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 (N) the mode flag is passed; older devices use the one-argument
            // fromHtml, which parses in legacy mode.
            auction_chat_message_recycler_view_holder_area_message_container_nickname_textview.setText(Html.fromHtml(usertag.toString(), Html.FROM_HTML_MODE_LEGACY));
            auction_chat_message_recycler_view_holder_area_time_container_time_textview.setText(Html.fromHtml(dateString.toString(), Html.FROM_HTML_MODE_LEGACY));
        }
        else {
            auction_chat_message_recycler_view_holder_area_message_container_nickname_textview.setText(Html.fromHtml(usertag.toString()));
            auction_chat_message_recycler_view_holder_area_time_container_time_textview.setText(Html.fromHtml(dateString.toString()));
        }
        // contents.
        auction_chat_message_recycler_view_holder_area_message_container_message_textview.setText(text.toString());

        // Marks the holder bound so setBindViewHolder can skip later binds of a static holder.
        isWorkSetViewHolder = true;

        // The selection hook is empty in this class.
        if (isSelected) {
            this.onSelectedViewHolder();
        }
    }

    // Holder life cycle event method
    @Override
    public void onSelectedViewHolder() {

    }

    @Override
    public void onDeselectedViewHolder() {

    }
    // Holder life cycle event method End

    // Holder User interaction event
    @Override
    public void onClick(View v) {

        // mContext must be the MainApplication instance because it is cast. A tap whose elapsed
        // time since the last accepted click is below MIN_CLICK_INTERVAL is dropped and does not
        // reset the stored time; e.g. 5000 ms then 5300 ms compares 300 with the interval.
        if (SystemClock.elapsedRealtime() - ((MainApplication) this.mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication) this.mContext).setLastClickTime(SystemClock.elapsedRealtime());


        // Every accepted click reports index 0, whichever view triggered it.
        if (this.genericViewHolderListener != null) {
            this.genericViewHolderListener.onClickRecyclerViewHolder(this, this.holderItem, 0);
        }

    }
    // Holder User interaction event
}
