/*
 * Clickable recycler row for an inquiry item that draws nothing from its data. Binding only stores
 * the item for later clicks and marks the holder as set. A tap on the whole row passes the stored
 * item to the listener with action code 0, unless it comes too soon after the previous accepted
 * tap anywhere in the app.
 */
package com.taldadex.durian.Holders;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataModule.DataItemTypeInquiryData;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class InquiryViewRecyclerViewHolder  extends GenericViewHolder<DataItemTypeInquiryData> implements View.OnClickListener {
    @Override
    protected void initRecyclerViewHolder(View view) {

    }

    @Override
    public void setBindViewHolder(DataItemTypeInquiryData holderItem, boolean isSelectedViewHolder) {

        // Static holders keep the item from their first bind, so later binds leave holderItem
        // unchanged and clicks go on reporting that first item.
        if(!isStaticViewHolder) {
            setViewHolder(holderItem, isSelectedViewHolder);
        } else {
            if(!isWorkSetViewHolder) {
                // 최초 한번 만 loading
                setViewHolder(holderItem, isSelectedViewHolder);
            }
        }
    }

    @Override
    public void setViewHolder(DataItemTypeInquiryData holderItem, boolean isSelectedViewHolder) {
        // The stored item is what onClick hands to the listener.
        this.holderItem = holderItem;

        isWorkSetViewHolder = true;

        if(isSelectedViewHolder) {
            onSelectedViewHolder();
        }
    }

    @Override
    public void onSelectedViewHolder() {
    }

    @Override
    public void onDeselectedViewHolder() {
    }

    public static InquiryViewRecyclerViewHolder newInstance(ViewGroup parent, Context mContext, boolean isStaticViewHolder, GenericViewHolderListener genericViewHolderListener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.inquiry_view_recycler_view_holder, parent, false);
        InquiryViewRecyclerViewHolder inquiryViewRecyclerViewHolder = new InquiryViewRecyclerViewHolder(view, mContext, isStaticViewHolder);
        inquiryViewRecyclerViewHolder.genericViewHolderListener = genericViewHolderListener;
        return inquiryViewRecyclerViewHolder;
    }

    public InquiryViewRecyclerViewHolder(View v, Context mContext, boolean isStaticViewHolder) {
        super(v, mContext, isStaticViewHolder);

        // The HOLDER tag marks the row itself as the click source, the same tag that
        // LiveChatMessageImageRecyclerViewHolder checks in its onClick.
        v.setTag("HOLDER");
        v.setOnClickListener(this);

        initRecyclerViewHolder(v);
    }

    @Override
    public void onClick(View v) {
        // 연속 클릭 방지
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            // Drops a tap that arrives less than MIN_CLICK_INTERVAL milliseconds after the last
            // accepted one. The time is kept on the MainApplication, so mContext must be that
            // application object, and the window is shared by every holder that uses it.
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());
        if (genericViewHolderListener != null) {
            // With no listener the tap is ignored, though its time has already been recorded.
            genericViewHolderListener.onClickRecyclerViewHolder(this, holderItem, 0);
        }
    }
}
