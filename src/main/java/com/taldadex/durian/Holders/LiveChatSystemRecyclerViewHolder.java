/*
 * Shows one system message in a live chat list by rendering its text as HTML in a single TextView.
 * The static factory inflates the layout for the system chat view type, and the constructor looks
 * up the TextView once. Each bind goes through setBindViewHolder to setViewHolder, which also
 * records the bound message so onClick can pass it to the listener. A static holder is filled only
 * once, because setViewHolder sets the inherited isWorkSetViewHolder flag that later binds check.
 * Clicks are throttled by a last-click time kept on the MainApplication context.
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

public class LiveChatSystemRecyclerViewHolder extends GenericViewHolder<DataSocketIoTypeSystemMessage> implements View.OnClickListener {
    /**
     * Found once in initRecyclerViewHolder and reused on every bind, so binding never searches the
     * view tree again.
     */
    private TextView live_chat_system_recycler_view_holder_message_area_message_textview;

    public static LiveChatSystemRecyclerViewHolder newInstance(
            ViewGroup parent,
            Context context,
            boolean isStaticViewHolder,
            int viewHolderType,
            GenericViewHolderListener genericViewHolderListener) {
        View view = null;

        // Only the system chat view type selects a layout; any other viewHolderType leaves view as
        // null.
        switch (viewHolderType) {
            // system chat message type
            case ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_SYSTEM_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.live_chat_system_type_recycler_view_holder, parent, false);
                break;
            default:
                break;
        }

        LiveChatSystemRecyclerViewHolder liveChatSystemRecyclerViewHolder = new LiveChatSystemRecyclerViewHolder(view, context, isStaticViewHolder);
        // The listener is set after the constructor has run, so it is still null during
        // construction; onClick checks it for null before calling it.
        liveChatSystemRecyclerViewHolder.genericViewHolderListener = genericViewHolderListener;
        return liveChatSystemRecyclerViewHolder;
    }

    public LiveChatSystemRecyclerViewHolder(View itemView, Context context, boolean isStaticViewHolder) {
        super(itemView, context, isStaticViewHolder);

        initRecyclerViewHolder(itemView);
    }

    @Override
    protected void initRecyclerViewHolder(View itemView) {
        this.live_chat_system_recycler_view_holder_message_area_message_textview = (TextView) itemView.findViewById(R.id.live_chat_system_recycler_view_holder_message_area_message_textview);
    }

    @Override
    public void setBindViewHolder(DataSocketIoTypeSystemMessage holderItem, boolean isSelected) {
        // A non-static holder redraws on every bind, while a static holder draws only until
        // setViewHolder has run once. For example, a static holder bound first to message A and
        // then to B keeps showing A.
        if (isStaticViewHolder == false) {
            setViewHolder(holderItem, isSelected);
        } else {
            if (isWorkSetViewHolder == false) {
                setViewHolder(holderItem, isSelected);
            }
        }
    }

    @Override
    public void setViewHolder(DataSocketIoTypeSystemMessage holderItem, boolean isSelected) {
        // Kept so that onClick can pass the message currently shown to the listener.
        this.holderItem = holderItem;

        StringBuilder sb = new StringBuilder();
        sb.append(holderItem.getText());

        // The text is parsed as HTML, so tags in it become styling and entities are decoded. API
        // 24 and later use the overload that takes a mode, with FROM_HTML_MODE_LEGACY; older
        // releases use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.live_chat_system_recycler_view_holder_message_area_message_textview.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            this.live_chat_system_recycler_view_holder_message_area_message_textview.setText(Html.fromHtml(sb.toString()));
        }

        // Set before the selection hook runs, so a static holder counts as filled whether or not
        // it is selected.
        isWorkSetViewHolder = true;
        if (isSelected == true) {
            onSelectedViewHolder();
        }
    }

    @Override
    public void onSelectedViewHolder() {

    }

    @Override
    public void onDeselectedViewHolder() {

    }

    @Override
    public void onClick(View v) {
        // Drops any click that comes less than MIN_CLICK_INTERVAL after the last accepted one, and
        // a dropped click does not move the timestamp. The time is stored on the application
        // object, so every holder that reads it shares the same gap.
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        } else {
            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
        }

        if (genericViewHolderListener != null) {
            // Always sends 0 as the third argument, because this holder has only one kind of
            // click.
            genericViewHolderListener.onClickRecyclerViewHolder(this, this.holderItem, 0);
        }
    }
}
