/*
 * Shows one message-box entry: a title, a description, a link button and a time. The content
 * depends on whether the entry's category matches the TRANSACTION code from the message-box code
 * table. The constructor tags the row as HOLDER and routes clicks on both the row and the link
 * button to the same onClick. onClick reads the tag of the clicked view to tell the listener which
 * of the two was pressed. A static holder is filled only once, through the inherited
 * isWorkSetViewHolder flag that setViewHolder sets.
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
import com.taldadex.durian.Data.AppCode.MessageBoxCodeData;
import com.taldadex.durian.DataModule.DataItemTypeMessageBoxData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class MessageBoxRecyclerViewHolder
        extends GenericViewHolder<DataItemTypeMessageBoxData>
        implements View.OnClickListener {
    /**
     * Looked up but never changed by this holder; only its children are updated.
     */
    private LinearLayout message_box_recycler_view_holder_message_area_container;
    private TextView message_box_recycler_view_holder_message_area_container_title_textview;
    private TextView message_box_recycler_view_holder_message_area_container_description_textview;
    /**
     * Wraps the link button; it is shown for transaction entries and hidden for all others.
     */
    private LinearLayout message_box_recycler_view_holder_message_area_container_link;
    private FrameLayout message_box_recycler_view_holder_message_area_container_link_button;
    private TextView message_box_recycler_view_holder_message_area_container_link_button_titleview;
    private TextView message_box_recycler_view_holder_time_area_container_time_textview;

    public static MessageBoxRecyclerViewHolder newInstance(
            ViewGroup parent,
            Context context,
            boolean isStaticViewHolder,
            GenericViewHolderListener genericViewHolderListener) {
        View v = LayoutInflater.from(context).inflate(R.layout.message_box_recycler_view_holder, parent, false);
        MessageBoxRecyclerViewHolder messageBoxRecyclerViewHolder = new MessageBoxRecyclerViewHolder(v, context, isStaticViewHolder);
        messageBoxRecyclerViewHolder.genericViewHolderListener = genericViewHolderListener;
        return messageBoxRecyclerViewHolder;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    public MessageBoxRecyclerViewHolder(View itemView, Context context, boolean isStaticViewHolder) {
        super(itemView, context, isStaticViewHolder);
        // The row's own tag is HOLDER, so a click on the row reaches the listener with type 0.
        itemView.setTag("HOLDER");
        itemView.setOnClickListener(this);

        initRecyclerViewHolder(itemView);
    }

    @Override
    protected void initRecyclerViewHolder(View itemView) {
        this.message_box_recycler_view_holder_message_area_container = (LinearLayout) itemView.findViewById(R.id.message_box_recycler_view_holder_message_area_container);
        this.message_box_recycler_view_holder_message_area_container_title_textview = (TextView) itemView.findViewById(R.id.message_box_recycler_view_holder_message_area_container_title_textview);
        this.message_box_recycler_view_holder_message_area_container_description_textview = (TextView) itemView.findViewById(R.id.message_box_recycler_view_holder_message_area_container_description_textview);
        this.message_box_recycler_view_holder_message_area_container_link = (LinearLayout) itemView.findViewById(R.id.message_box_recycler_view_holder_message_area_container_link);
        this.message_box_recycler_view_holder_message_area_container_link_button = (FrameLayout) itemView.findViewById(R.id.message_box_recycler_view_holder_message_area_container_link_button);
        // The link button shares this onClick with the row, so onClick must tell the two apart by
        // the clicked view's tag.
        this.message_box_recycler_view_holder_message_area_container_link_button.setOnClickListener(this);
        this.message_box_recycler_view_holder_message_area_container_link_button_titleview = (TextView) itemView.findViewById(R.id.message_box_recycler_view_holder_message_area_container_link_button_titleview);
        this.message_box_recycler_view_holder_time_area_container_time_textview = (TextView) itemView.findViewById(R.id.message_box_recycler_view_holder_time_area_container_time_textview);
    }

    @Override
    public void setBindViewHolder(DataItemTypeMessageBoxData holderItem, boolean isSelected) {
        // A static holder draws only its first bind; a non-static holder redraws every time.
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

        String language = ((MainApplication) mContext).getCurrentLanguage();
        MessageBoxCodeData messageBoxCodeData = ((MainApplication) mContext).getAppCodeData().getMessageBox();
        // The four builders start empty, so any part a branch does not fill is set to empty text
        // below, which clears what a reused row showed before.
        StringBuilder title = new StringBuilder();
        StringBuilder description = new StringBuilder();
        StringBuilder btnTxt = new StringBuilder();
        StringBuilder sbTime = new StringBuilder();

        // Category codes are compared by value with the code the table gives for TRANSACTION. Only
        // such entries get a bold localised category title, the description, the link button and a
        // time in hour-minute format.
        if (holderItem.getCategory() == messageBoxCodeData.getCode(ApplicationCommonData.MESSAGE_BOX_CATEGORY, "TRANSACTION")) {
            title.append("<b>");
            title.append(messageBoxCodeData.getLocalName(ApplicationCommonData.MESSAGE_BOX_CATEGORY, holderItem.getCategory(), language));
            title.append("</b>");

            description.append(holderItem.getDescription());

            btnTxt.append(mContext.getString(R.string.message_box_recycler_view_holder_message_area_container_link_button_title_transaction));

            this.message_box_recycler_view_holder_message_area_container_link.setVisibility(View.VISIBLE);
            // Clickability is switched together with visibility, so a hidden button in a reused
            // row cannot still take clicks.
            this.message_box_recycler_view_holder_message_area_container_link_button.setClickable(true);

            sbTime.append(MMUtil.dateToString(holderItem.getPostedDate(), mContext.getString(R.string.common_date_format_hhmm)));
        } else {
            // Non-transaction entries end up with an empty title, description, button label and
            // time, and the link area is hidden.
            btnTxt.append("");

            this.message_box_recycler_view_holder_message_area_container_link.setVisibility(View.GONE);
            this.message_box_recycler_view_holder_message_area_container_link_button.setClickable(false);
        }

        // All four texts are parsed as HTML, which is how the b tags in the title become bold. API
        // 24 and later use the mode overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.message_box_recycler_view_holder_message_area_container_title_textview.setText(Html.fromHtml(title.toString(), Html.FROM_HTML_MODE_LEGACY));
            this.message_box_recycler_view_holder_message_area_container_description_textview.setText(Html.fromHtml(description.toString(), Html.FROM_HTML_MODE_LEGACY));
            this.message_box_recycler_view_holder_message_area_container_link_button_titleview.setText(Html.fromHtml(btnTxt.toString(), Html.FROM_HTML_MODE_LEGACY));
            this.message_box_recycler_view_holder_time_area_container_time_textview.setText(Html.fromHtml(sbTime.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            this.message_box_recycler_view_holder_message_area_container_title_textview.setText(Html.fromHtml(title.toString()));
            this.message_box_recycler_view_holder_message_area_container_description_textview.setText(Html.fromHtml(description.toString()));
            this.message_box_recycler_view_holder_message_area_container_link_button_titleview.setText(Html.fromHtml(btnTxt.toString()));
            this.message_box_recycler_view_holder_time_area_container_time_textview.setText(Html.fromHtml(sbTime.toString()));
        }

        // Marks the holder as filled, so a static holder ignores later binds.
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
        // Drops a click that comes less than MIN_CLICK_INTERVAL after the last accepted one; the
        // timestamp lives on the application object and is shared with other holders.
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        } else {
            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
        }

        int type = 0;

        // A view tagged LINK_BUTTON reports type 1. Any other tag, including the row's HOLDER tag,
        // reports 0.
        if (v.getTag().equals("LINK_BUTTON")) {
            type = 1;
        }

        if (genericViewHolderListener != null) {
            // The listener receives the entry and the type, so it can treat a row click and a link
            // button click differently.
            genericViewHolderListener.onClickRecyclerViewHolder(this, this.holderItem, type);
        }
    }
}
