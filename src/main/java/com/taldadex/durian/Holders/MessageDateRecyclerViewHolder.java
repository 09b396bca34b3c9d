/*
 * Shows a date separator row in the message list, formatting the bound entry's posted date with
 * the yyyymmdd date pattern string. The factory inflates the row, the constructor looks up its one
 * TextView, and setBindViewHolder passes the entry to setViewHolder. For a static holder, the
 * inherited isWorkSetViewHolder flag stops redraws after the first bind. onClick applies the
 * shared click throttle and reports the entry with type 0.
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
import com.taldadex.durian.DataModule.DataItemTypeMessageBoxData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class MessageDateRecyclerViewHolder
        extends GenericViewHolder<DataItemTypeMessageBoxData>
        implements View.OnClickListener {

    /**
     * The only view this holder updates; it is found once in initRecyclerViewHolder.
     */
    private TextView message_date_recycler_view_holder_date_area_date_textview;

    public static MessageDateRecyclerViewHolder newInstance(
            ViewGroup parent,
            Context context,
            boolean isStaticViewHolder,
            GenericViewHolderListener genericViewHolderListener) {
        View v = LayoutInflater.from(context).inflate(R.layout.message_date_recycler_view_holder, parent, false);
        MessageDateRecyclerViewHolder messageDateRecyclerViewHolder = new MessageDateRecyclerViewHolder(v, context, isStaticViewHolder);
        // Set after construction, so the listener is null while the constructor runs; onClick
        // checks it for null before use.
        messageDateRecyclerViewHolder.genericViewHolderListener = genericViewHolderListener;
        return messageDateRecyclerViewHolder;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    public MessageDateRecyclerViewHolder(View itemView, Context context, boolean isStaticViewHolder) {
        super(itemView, context, isStaticViewHolder);

        // The constructor does not register this holder as a click listener on any view.
        initRecyclerViewHolder(itemView);
    }

    @Override
    protected void initRecyclerViewHolder(View itemView) {
        this.message_date_recycler_view_holder_date_area_date_textview = (TextView) itemView.findViewById(R.id.message_date_recycler_view_holder_date_area_date_textview);
    }

    @Override
    public void setBindViewHolder(DataItemTypeMessageBoxData holderItem, boolean isSelected) {
        // A static holder keeps the date from its first bind; a non-static holder redraws on every
        // bind.
        if (isStaticViewHolder == false) {
            setViewHolder(holderItem, isSelected);
        } else {
            if (isWorkSetViewHolder == false) {
                setViewHolder(holderItem, isSelected);
            }
        }
    }

    @Override
    public void setViewHolder(DataItemTypeMessageBoxData holderItem, boolean isSelected) {
        this.holderItem = holderItem;

        StringBuilder sb = new StringBuilder();
        // The date is formatted with the yyyymmdd pattern string from resources, so the visible
        // format can change by locale without code changes.
        sb.append(MMUtil.dateToString(holderItem.getPostedDate(), mContext.getString(R.string.common_date_format_yyyymmdd)));

        // The formatted date is passed through the HTML parser like the other holders' text; API
        // 24 and later use the mode overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.message_date_recycler_view_holder_date_area_date_textview.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            this.message_date_recycler_view_holder_date_area_date_textview.setText(Html.fromHtml(sb.toString()));
        }

        // Marks the holder as filled, so a static holder skips all later binds.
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
        // Drops a click that comes less than MIN_CLICK_INTERVAL after the last accepted one, and a
        // dropped click does not move the timestamp shared on the application object.
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        } else {
            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
        }

        if (genericViewHolderListener != null) {
            // Always reports type 0, because this row has no second click target.
            genericViewHolderListener.onClickRecyclerViewHolder(this, this.holderItem, 0);
        }
    }
}
