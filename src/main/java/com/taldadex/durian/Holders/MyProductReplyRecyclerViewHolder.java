/*
 * Binds a reply posted on one of the user's products to a list row and reports row taps to a
 * listener. newInstance inflates the row and attaches the listener, and setBindViewHolder decides
 * whether setViewHolder fills the description, the posted date and a "label : product title" line.
 * Taps pass through the same application-wide throttle as other rows and always report click code
 * 0.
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
import com.taldadex.durian.DataModule.DataItemTypeMyProductReplyData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class MyProductReplyRecyclerViewHolder extends GenericViewHolder<DataItemTypeMyProductReplyData> implements View.OnClickListener {
    private TextView my_product_reply_recycler_view_holder_descriptionview;
    private TextView my_product_reply_recycler_view_holder_dateview;
    private TextView my_product_reply_recycler_view_holder_product_titleview;

    public static MyProductReplyRecyclerViewHolder newInstance(ViewGroup viewGroup, final Context context, boolean isStatic, GenericViewHolder.GenericViewHolderListener listener) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.my_product_reply_recycler_view_holder, viewGroup, false);
        MyProductReplyRecyclerViewHolder holder = new MyProductReplyRecyclerViewHolder(view, context, isStatic);
        holder.genericViewHolderListener = listener;
        return holder;
    }
    /**
     * The context must be the MainApplication instance because onClick casts it.
     */
    public MyProductReplyRecyclerViewHolder(View view, final Context context, boolean isStatic) {
        super(view, context, isStatic);
        view.setTag("HOLDER");
        view.setOnClickListener(this);
        initRecyclerViewHolder(view);
    }
    protected void initRecyclerViewHolder(View v) {
        my_product_reply_recycler_view_holder_descriptionview = (TextView) v.findViewById(R.id.my_product_reply_recycler_view_holder_descriptionview);
        my_product_reply_recycler_view_holder_dateview = (TextView) v.findViewById(R.id.my_product_reply_recycler_view_holder_dateview);
        my_product_reply_recycler_view_holder_product_titleview = (TextView) v.findViewById(R.id.my_product_reply_recycler_view_holder_product_titleview);
    }

    /**
     * A static holder is filled only once, because setViewHolder sets isWorkSetViewHolder. A
     * non-static holder is refilled on every bind.
     */
    public void setBindViewHolder(DataItemTypeMyProductReplyData item, boolean isSelected) {
        if (!this.isStaticViewHolder) {
            this.setViewHolder(item, isSelected);
        } else if(!isWorkSetViewHolder) {
            this.setViewHolder(item, isSelected);
        }
    }

    public void setViewHolder(DataItemTypeMyProductReplyData item, boolean isSelected) {
        holderItem = item;

        StringBuilder descriptionText = new StringBuilder();
        descriptionText.append(item.getDescription());

        // The posted date is formatted with the year-to-minute pattern from resources.
        StringBuilder dateText = new StringBuilder();
        dateText.append(
                MMUtil.dateToString(item.getPostedDate()
                , mContext.getString(R.string.common_date_format_yyyymmddhhmm))
        );

        StringBuilder productTitleText = new StringBuilder();
        productTitleText.append(mContext.getString(R.string.my_product_reply_recycler_view_holder_product_product_name_title));
        productTitleText.append(" : ");
        // A reply without a parent product still shows the label and " : ", with nothing after it.
        if(item.getParentId() != null) {
            productTitleText.append(item.getParentId().getTitle());
        } else {
            productTitleText.append("");
        }

        StringBuilder bottomInfo = new StringBuilder();
        // The description, date and title are all passed through Html.fromHtml, so any HTML tags
        // in the reply text are rendered rather than shown literally.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            my_product_reply_recycler_view_holder_descriptionview.setText(Html.fromHtml(descriptionText.toString(), Html.FROM_HTML_MODE_LEGACY));
            my_product_reply_recycler_view_holder_dateview.setText(Html.fromHtml(dateText.toString(), Html.FROM_HTML_MODE_LEGACY));
            my_product_reply_recycler_view_holder_product_titleview.setText(Html.fromHtml(productTitleText.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            my_product_reply_recycler_view_holder_descriptionview.setText(Html.fromHtml(descriptionText.toString()));
            my_product_reply_recycler_view_holder_dateview.setText(Html.fromHtml(dateText.toString()));
            my_product_reply_recycler_view_holder_product_titleview.setText(Html.fromHtml(productTitleText.toString()));
        }

        isWorkSetViewHolder = true;
        if(isSelected) {
            onSelectedViewHolder();
        }
    }
    public void onSelectedViewHolder() {

    }
    public void onDeselectedViewHolder() {
    }

    /**
     * The last-click time is shared with other rows, so a tap elsewhere within the interval also
     * swallows a tap here.
     */
    @Override
    public void onClick(View view) {
        // Ignore repeated clicks within 600 ms
        if(SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return ;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if (genericViewHolderListener != null) {
            genericViewHolderListener.onClickRecyclerViewHolder(this, holderItem, 0);
        }
    }
}
