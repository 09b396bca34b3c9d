/*
 * Shows one date row in a push-message list by formatting the item's registration date with a
 * pattern from string resources and setting it on one text view. setBindViewHolder decides whether
 * setViewHolder runs, and setViewHolder marks the holder as bound. Clicks are debounced against a
 * last-click time kept on the application object before reaching the listener.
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
import com.taldadex.durian.DataModule.DataItemTypePushMessageBoxData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class MessagePushDateRecyclerViewHolder extends GenericViewHolder<DataItemTypePushMessageBoxData> implements View.OnClickListener {

    /**
     * Inflates without attaching to the parent, since the RecyclerView attaches the row itself,
     * and stores the listener that onClick forwards to.
     */
    public static MessagePushDateRecyclerViewHolder newInstance(ViewGroup parent, Context context, boolean viewHolderStatus, GenericViewHolderListener listener) {
        View recyclerview = LayoutInflater.from(context).inflate(R.layout.message_date_recycler_view_holder, parent, false);
        MessagePushDateRecyclerViewHolder recyclerViewHolder = new MessagePushDateRecyclerViewHolder(recyclerview, context, viewHolderStatus);
        recyclerViewHolder.genericViewHolderListener = listener;
        return recyclerViewHolder;
    }

    private TextView message_date_recycler_view_holder_date_area_date_textview;

    public MessagePushDateRecyclerViewHolder(View itemView, Context context, boolean isStaticViewHolder) {
        super(itemView, context, isStaticViewHolder);
        initRecyclerViewHolder(itemView);
    }

    @Override
    protected void initRecyclerViewHolder(View itemView) {
        message_date_recycler_view_holder_date_area_date_textview = (TextView)itemView.findViewById(R.id.message_date_recycler_view_holder_date_area_date_textview);
    }

    @Override
    public void setBindViewHolder(DataItemTypePushMessageBoxData holderItem, boolean holderSelected) {
        // A non-static holder is redrawn on every bind, but a static one only on its first bind,
        // because setViewHolder sets isWorkSetViewHolder to true.
        if (!isStaticViewHolder) {
            this.setViewHolder(holderItem, holderSelected);
            return;
        } else {
            if (!isWorkSetViewHolder) {
                this.setViewHolder(holderItem, holderSelected);
                return;
            }
        }
    }

    @Override
    public void setViewHolder(DataItemTypePushMessageBoxData holderItem, boolean holderSelected) {
        this.holderItem = holderItem;
        
        StringBuilder dateHtmlBuild = new StringBuilder();
        dateHtmlBuild.append(MMUtil.dateToString(holderItem.getReg_date(), mContext.getString(R.string.common_date_format_yyyymmdd)));

        // API 24 and later take the flags overload of Html.fromHtml; older releases only have the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            message_date_recycler_view_holder_date_area_date_textview.setText(Html.fromHtml(dateHtmlBuild.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            message_date_recycler_view_holder_date_area_date_textview.setText(Html.fromHtml(dateHtmlBuild.toString()));
        }

        // Set after the text is written, so a static holder keeps its first item through later
        // setBindViewHolder calls.
        this.isWorkSetViewHolder = true;
        if (holderSelected) {
            this.onSelectedViewHolder();
        }
    }

    @Override
    public void onSelectedViewHolder() {

    }

    @Override
    public void onDeselectedViewHolder() {

    }

    @Override
    public void onClick(View view) {
        // mContext must be the MainApplication instance or this cast throws ClassCastException. A
        // click sooner than MIN_CLICK_INTERVAL ms after the last accepted one is dropped without
        // updating the stored time.
        if ((SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return ;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Click 이벤트 LisTener 가 할당되지 않으면
        if (genericViewHolderListener == null) {
            return ;
        }

        // Click 이벤트 LisTener 가 할당 되면
        genericViewHolderListener.onClickRecyclerViewHolder(this, holderItem, 0);
    }
}
