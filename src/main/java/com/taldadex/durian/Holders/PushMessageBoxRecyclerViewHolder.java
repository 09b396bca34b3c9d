/*
 * Renders one pushed message as a list row with a bold title, a plain-text body, a time label and
 * a link area, and reports taps to a listener. initRecyclerViewHolder caches the child views and
 * routes three click sources (the root, the message area and the link button) to one onClick,
 * which picks a code from the tapped view's tag. setViewHolder stores the item for onClick and
 * fills the views, and setBindViewHolder decides whether a rebind repeats that. Click throttling
 * shares a last-click time on MainApplication with other holders.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataModule.DataItemTypePushMessageBoxData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class PushMessageBoxRecyclerViewHolder extends GenericViewHolder<DataItemTypePushMessageBoxData> implements View.OnClickListener {

    /**
     * The listener is set only after the constructor returns, so it is null during construction.
     * onClick skips the call when it is null.
     */
    public static PushMessageBoxRecyclerViewHolder newInstance(ViewGroup parent, Context context, boolean viewHolderFlag, GenericViewHolderListener genericViewHolderListener) {
        View rtnView = LayoutInflater.from(context).inflate(R.layout.message_box_recycler_view_holder, parent, false);
        PushMessageBoxRecyclerViewHolder recyclerViewHolder = new PushMessageBoxRecyclerViewHolder(rtnView, context, viewHolderFlag);
        recyclerViewHolder.genericViewHolderListener = genericViewHolderListener;
        return recyclerViewHolder;
    }

    public PushMessageBoxRecyclerViewHolder(View v, Context context, boolean viewHolderFlag) {
        super(v, context, viewHolderFlag);
        // The root's tag matches neither button tag that onClick tests, so a tap on the bare row
        // yields code 0.
        v.setTag("HOLDER");
        v.setOnClickListener(this);

        initRecyclerViewHolder(v);
    }

    @Override
    protected void initRecyclerViewHolder(View v) {
        message_box_recycler_view_holder_message_area_container = (LinearLayout)v.findViewById(R.id.message_box_recycler_view_holder_message_area_container);
        message_box_recycler_view_holder_message_area_container_title_textview = (TextView)v.findViewById(R.id.message_box_recycler_view_holder_message_area_container_title_textview);
        message_box_recycler_view_holder_message_area_container_description_textview = (TextView)v.findViewById(R.id.message_box_recycler_view_holder_message_area_container_description_textview);
        message_box_recycler_view_holder_message_area_container_link = (LinearLayout)v.findViewById(R.id.message_box_recycler_view_holder_message_area_container_link);
        message_box_recycler_view_holder_message_area_container_link_button = (FrameLayout)v.findViewById(R.id.message_box_recycler_view_holder_message_area_container_link_button);
        // setOnClickListener also marks the button clickable. setViewHolder turns that off again
        // on each bind.
        message_box_recycler_view_holder_message_area_container_link_button.setOnClickListener(this);
        message_box_recycler_view_holder_message_area_container_link_button_titleview = (TextView)v.findViewById(R.id.message_box_recycler_view_holder_message_area_container_link_button_titleview);
        // Taps on the message area also reach onClick, and the code passed on then depends on this
        // container's tag.
        message_box_recycler_view_holder_message_area_container.setOnClickListener(this);

        message_box_recycler_view_holder_time_area_container_time_textview = (TextView)v.findViewById(R.id.message_box_recycler_view_holder_time_area_container_time_textview);

    }

    private LinearLayout message_box_recycler_view_holder_message_area_container;
    private TextView message_box_recycler_view_holder_message_area_container_title_textview;
    private TextView message_box_recycler_view_holder_message_area_container_description_textview;
    private LinearLayout message_box_recycler_view_holder_message_area_container_link;
    private FrameLayout message_box_recycler_view_holder_message_area_container_link_button;
    private TextView message_box_recycler_view_holder_message_area_container_link_button_titleview;

    private TextView message_box_recycler_view_holder_time_area_container_time_textview;


    @Override
    public void setViewHolder(DataItemTypePushMessageBoxData holderItem, boolean isSelected) {
        // Kept so that onClick sends the listener the item from the latest bind.
        this.holderItem = holderItem;

        ((MainApplication)mContext).getCurrentLanguage();
        ((MainApplication)mContext).getAppCodeData().getMessageBox();


        StringBuilder sb_title = new StringBuilder();
        StringBuilder sb_body = new StringBuilder();
        StringBuilder sb_button_text = new StringBuilder();

        StringBuilder sb_time = new StringBuilder();

        // Only the title is wrapped in bold tags and parsed as HTML. The body is set as plain
        // text, so any markup in it appears literally.
        sb_title.append("<b>").append(holderItem.getTitle()).append("</b>");
        sb_body.append(holderItem.getBody());
        sb_button_text.append("");

        // The time label is built from the registration date and then passed through fromHtml like
        // the title.
        sb_time.append(MMUtil.dateToString(holderItem.getReg_date(), mContext.getString(R.string.common_date_format_hhmm)));

        // The link area is always hidden and its button disabled
        message_box_recycler_view_holder_message_area_container_link.setVisibility(View.GONE);

        // This runs on every bind, so the clickable state that setOnClickListener turned on stays
        // off for recycled rows as well.
        message_box_recycler_view_holder_message_area_container_link_button.setClickable(false);

        // FROM_HTML_MODE_LEGACY requires API 24, and older devices fall back to the
        // single-argument fromHtml. The body is set identically on both paths.
        if (Build.VERSION.SDK_INT >= 24) {
            message_box_recycler_view_holder_message_area_container_title_textview.setText(Html.fromHtml(sb_title.toString(), Html.FROM_HTML_MODE_LEGACY));
            message_box_recycler_view_holder_message_area_container_description_textview.setText(sb_body.toString());
            message_box_recycler_view_holder_message_area_container_link_button_titleview.setText(Html.fromHtml(sb_button_text.toString(), Html.FROM_HTML_MODE_LEGACY));

            message_box_recycler_view_holder_time_area_container_time_textview.setText(Html.fromHtml(sb_time.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            message_box_recycler_view_holder_message_area_container_title_textview.setText(Html.fromHtml(sb_title.toString()));
            message_box_recycler_view_holder_message_area_container_description_textview.setText(sb_body.toString());
            message_box_recycler_view_holder_message_area_container_link_button_titleview.setText(Html.fromHtml(sb_button_text.toString()));

            message_box_recycler_view_holder_time_area_container_time_textview.setText(Html.fromHtml(sb_time.toString()));
        }

        // Marks the holder as filled, which stops setBindViewHolder from refilling a static holder
        // later.
        isWorkSetViewHolder = true;

        if (isSelected == true) {
            onSelectedViewHolder();
        }
    }

    @Override
    public void setBindViewHolder(DataItemTypePushMessageBoxData holderItem, boolean isSelected) {
        // A static holder is bound once only. A non-static one is rebound each time, which
        // recycled rows need.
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
        // Logs every tap, including taps that the throttle below then drops.
        MMUtil.e_log("ONCLICK");
        // Ignore clicks that come within 600 ms of the previous one
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }

        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // 0: holder, 1: link button, 2: layer button
        int callFunc = 0;

        // The tag is compared as a string. Any tag other than the two button names, such as the
        // root's "HOLDER", leaves the code at 0.
        if (v.getTag().equals("LINK_BUTTON") == true) {
            callFunc = 1;
        } else if (v.getTag().equals("LAYER_BUTTON") == true) {
            MMUtil.e_log("LAYER_BUTTON ONCLICK");
            callFunc = 2;
        }

        // The listener receives the item stored by the last setViewHolder call together with the
        // code chosen above.
        if (genericViewHolderListener != null) {
            genericViewHolderListener.onClickRecyclerViewHolder(this, this.holderItem, callFunc);
        }
    }
}
