/*
 * Binds a system message from the socket into a list row that holds a single text view.
 * newInstance inflates the system layout for the system view type and attaches the listener, and
 * setViewHolder renders the message text as HTML. Binding follows the same once-only rule for
 * static holders as the other holders, and clicks pass the application-wide debounce before
 * reaching the listener with index 0.
 */
package com.taldadex.durian.Holders;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataSocket.DataSocketIoTypeSystemMessage;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class AuctionChatSystemRecyclerViewHolder extends GenericViewHolder<DataSocketIoTypeSystemMessage> implements View.OnClickListener  {

    // Layout Item
    private TextView auction_chat_system_recycler_view_holder_message_area_message_textview;
    // Layout Item

    public AuctionChatSystemRecyclerViewHolder(View itemView, Context context, boolean isSelected) {
        // No viewMode here; there is one layout, so the constructor only looks up the text view.
        super(itemView, context, isSelected);
        this.initRecyclerViewHolder(itemView);
    }

    /**
     * Only the system view type inflates the layout; the listener is set after construction.
     */
    public static AuctionChatSystemRecyclerViewHolder newInstance(ViewGroup viewGroup, Context context, boolean isSelected, int viewType, final GenericViewHolderListener genericViewHolderListener) {

        View view = null;

        if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_SYSTEM_TYPE) {
            view = LayoutInflater.from(context).inflate(R.layout.auction_chat_system_type_recycler_view_holder, viewGroup, false);
        }

        AuctionChatSystemRecyclerViewHolder auctionChatSystemRecyclerViewHolder = new AuctionChatSystemRecyclerViewHolder(view, context, isSelected);
        auctionChatSystemRecyclerViewHolder.genericViewHolderListener = genericViewHolderListener;
        return auctionChatSystemRecyclerViewHolder;
    }

    @Override
    protected void initRecyclerViewHolder(View itemView) {

        // recycler holder item

        auction_chat_system_recycler_view_holder_message_area_message_textview = (TextView) itemView.findViewById(R.id.auction_chat_system_recycler_view_holder_message_area_message_textview);

    }

    @Override
    public void setBindViewHolder(DataSocketIoTypeSystemMessage holderItem, boolean isSelected) {
        // Static holders bind only their first item because setViewHolder sets
        // isWorkSetViewHolder; others rebind on each call.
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
    public void setViewHolder(DataSocketIoTypeSystemMessage holderItem, boolean isSelected) {
        this.holderItem = holderItem;

        // Contents
        StringBuilder text = new StringBuilder();
        // The text is parsed as HTML below, so tags in a system message are rendered as styled
        // text.
        text.append(holderItem.getText());

        // FROM_HTML_MODE_LEGACY needs API 24 (N); earlier devices use the one-argument fromHtml.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            auction_chat_system_recycler_view_holder_message_area_message_textview.setText(Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY));
        }
        else {
            auction_chat_system_recycler_view_holder_message_area_message_textview.setText(Html.fromHtml(text.toString()));
        }

        // setBindViewHolder checks this flag for static holders.
        isWorkSetViewHolder = true;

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

        // The cast needs mContext to be the MainApplication instance, where the last click time is
        // shared with the other holders; a tap inside MIN_CLICK_INTERVAL of the last accepted one
        // is ignored and leaves the time as it was.
        if (SystemClock.elapsedRealtime() - ((MainApplication) this.mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication) this.mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The bound system message is reported with index 0.
        if (this.genericViewHolderListener != null) {
            this.genericViewHolderListener.onClickRecyclerViewHolder(this, this.holderItem, 0);
        }

    }
    // Holder User interaction event
}
