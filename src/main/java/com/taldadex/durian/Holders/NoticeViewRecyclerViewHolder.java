/*
 * Renders one notice item as a clickable list row and sends taps to a listener. setViewHolder
 * keeps the item in holderItem and turns its title and a date label into HTML-parsed text.
 * setBindViewHolder decides whether a rebind repeats that, and onClick hands the last bound item
 * back through the listener. Click throttling reads and writes a last-click time kept on
 * MainApplication, which every holder that uses it shares.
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
import android.widget.TextView;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataModule.DataItemTypeNoticeData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class NoticeViewRecyclerViewHolder extends GenericViewHolder<DataItemTypeNoticeData> implements View.OnClickListener {

    /**
     * The listener is assigned after the constructor returns, so it is null during construction.
     * onClick checks for null before calling it.
     */
    public static NoticeViewRecyclerViewHolder newInstance(ViewGroup parent, Context context, boolean viewHolderFlag, GenericViewHolderListener genericViewHolderListener) {
        View rtnView = LayoutInflater.from(context).inflate(R.layout.notice_view_recycler_view_holder, parent, false);
        NoticeViewRecyclerViewHolder recyclerViewHolder = new NoticeViewRecyclerViewHolder(rtnView, context, viewHolderFlag);
        recyclerViewHolder.genericViewHolderListener = genericViewHolderListener;
        return recyclerViewHolder;
    }

    public NoticeViewRecyclerViewHolder(View v, Context context, boolean viewHolderFlag) {
        super(v, context, viewHolderFlag);
        // The whole row is the click target. Its tag is a marker string that this class's onClick
        // never reads.
        v.setTag("HOLDER");
        v.setOnClickListener(this);

        initRecyclerViewHolder(v);
    }

    @Override
    protected void initRecyclerViewHolder(View v) {
        notice_recycler_view_holder_titleview = (TextView)v.findViewById(R.id.notice_recycler_view_holder_titleview);
        notice_recycler_view_holder_new_iconview = (ImageView)v.findViewById(R.id.notice_recycler_view_holder_new_iconview);
        notice_recycler_view_holder_infoview = (TextView)v.findViewById(R.id.notice_recycler_view_holder_infoview);

    }

    private TextView notice_recycler_view_holder_titleview;
    private ImageView notice_recycler_view_holder_new_iconview;
    private TextView notice_recycler_view_holder_infoview;


    @Override
    public void setViewHolder(DataItemTypeNoticeData holderItem, boolean isSelected) {
        // Stored so that onClick can return the same item to the listener.
        this.holderItem = holderItem;

        StringBuilder sb_title = new StringBuilder();
        StringBuilder sb_info = new StringBuilder();

        sb_title.append(holderItem.getTitle());

        // Prefer the start date; fall back to the posted date
        if (holderItem.getStartDate() != null) {
            // MMUtil renders the date using two format strings and a day-difference string from
            // resources, so the label follows the app's resource strings.
            sb_info.append(MMUtil.diffOfTodayToString(
                    holderItem.getStartDate(),
                    mContext.getString(R.string.common_date_format_yymmdd),
                    mContext.getString(R.string.common_date_format_hhmm),
                    mContext.getString(R.string.common_date_diff_day)
            ));
        } else {
            sb_info.append(MMUtil.diffOfTodayToString(
                    holderItem.getPostedDate(),
                    mContext.getString(R.string.common_date_format_yymmdd),
                    mContext.getString(R.string.common_date_format_hhmm),
                    mContext.getString(R.string.common_date_diff_day)
            ));
        }

        // FROM_HTML_MODE_LEGACY is available from API 24, and older devices use the
        // single-argument fromHtml. On both paths the title is parsed as HTML, so tags in it are
        // rendered rather than shown.
        if (Build.VERSION.SDK_INT >= 24) {
            notice_recycler_view_holder_titleview.setText(Html.fromHtml(sb_title.toString(), Html.FROM_HTML_MODE_LEGACY));
            notice_recycler_view_holder_infoview.setText(Html.fromHtml(sb_info.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            notice_recycler_view_holder_titleview.setText(Html.fromHtml(sb_title.toString()));
            notice_recycler_view_holder_infoview.setText(Html.fromHtml(sb_info.toString()));
        }

        // The new-item icon is hidden on every bind, whatever the item contains.
        notice_recycler_view_holder_new_iconview.setVisibility(View.GONE);

        isWorkSetViewHolder = true;

        if (isSelected == true) {
            onSelectedViewHolder();
        }
    }

    @Override
    public void setBindViewHolder(DataItemTypeNoticeData holderItem, boolean isSelected) {
        // A static holder is filled once and then left alone. A non-static holder is refilled on
        // each bind, which recycled rows need to avoid showing an earlier item.
        if (isStaticViewHolder == false) {
            setViewHolder(holderItem, isSelected);
        } else {
            if (isWorkSetViewHolder == false) {
                setViewHolder(holderItem, isSelected);
            }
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
        // Ignore clicks that come within 600 ms of the previous one
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }

        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Notice rows have a single click target, so the listener always receives 0.
        int callFunc = 0;

        if (genericViewHolderListener != null) {
            genericViewHolderListener.onClickRecyclerViewHolder(this, this.holderItem, callFunc);
        }
    }
}
