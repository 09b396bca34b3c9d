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
import com.taldadex.durian.DataModule.DataItemTypeMyProductCommentData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

/**
 * One row in the list of the user's product comments. It shows the comment text, its posted date
 * and the title of the product it belongs to.
 */
public class MyProductCommentRecyclerViewHolder extends GenericViewHolder<DataItemTypeMyProductCommentData> implements View.OnClickListener {

    private TextView my_product_comment_recycler_view_holder_descriptionview = null;
    private TextView my_product_comment_recycler_view_holder_dateview = null;
    private TextView my_product_comment_recycler_view_holder_product_titleview = null;

    /**
     * The view is inflated without attaching, because the RecyclerView adds the row itself.
     */
    public static MyProductCommentRecyclerViewHolder newInstance(final ViewGroup parent, final Context context, final boolean isStatic, final GenericViewHolderListener genericViewHolderListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_product_comment_recycler_view_holder, parent,false);
        MyProductCommentRecyclerViewHolder holder = new MyProductCommentRecyclerViewHolder(view, context, isStatic);
        holder.genericViewHolderListener = genericViewHolderListener;
        return holder;
    }

    public MyProductCommentRecyclerViewHolder(View itemView, Context context, boolean isStatic) {
        super(itemView, context, isStatic);
        itemView.setTag("HOLDER");
        itemView.setOnClickListener(this);
        initRecyclerViewHolder(itemView);
    }

    @Override
    protected void initRecyclerViewHolder(View view) {
        my_product_comment_recycler_view_holder_descriptionview = (TextView) view.findViewById(R.id.my_product_comment_recycler_view_holder_descriptionview);
        my_product_comment_recycler_view_holder_dateview = (TextView) view.findViewById(R.id.my_product_comment_recycler_view_holder_dateview);
        my_product_comment_recycler_view_holder_product_titleview = (TextView) view.findViewById(R.id.my_product_comment_recycler_view_holder_product_titleview);
    }

    @Override
    public void setBindViewHolder(DataItemTypeMyProductCommentData holderItem, boolean isSelected) {
        // A static holder is filled only on its first bind. isWorkSetViewHolder, set at the end of
        // setViewHolder, blocks later binds.
        if (!isStaticViewHolder) {
            setViewHolder(holderItem, isSelected);
        } else {
            if (!isWorkSetViewHolder) {
                setViewHolder(holderItem, isSelected);
            }
        }
    }

    @Override
    public void setViewHolder(DataItemTypeMyProductCommentData holderItem, boolean isSelected) {
        this.holderItem = holderItem;

        StringBuilder descriptionStringBuilder = new StringBuilder();
        // The description goes through Html.fromHtml below, so any markup in it is rendered rather
        // than shown literally.
        descriptionStringBuilder.append(holderItem.getDescription());

        StringBuilder dateStringBuilder = new StringBuilder();
        // The posted date is formatted with the year-to-minute pattern from resources.
        String myProductCommentDate = MMUtil.dateToString(holderItem.getPostedDate(), mContext.getString(R.string.common_date_format_yyyymmddhhmm));
        dateStringBuilder.append(myProductCommentDate);

        StringBuilder productTitle = new StringBuilder();
        productTitle.append(mContext.getString(R.string.my_product_comment_recycler_view_holder_product_product_name_title));
        productTitle.append(" : ");
        // Without a parent product, the label and " : " are still shown with an empty title.
        if (holderItem.getParentId() != null) {
            productTitle.append(holderItem.getParentId().getTitle());
        } else {
            productTitle.append("");
        }

        // The mode flag exists only on Android N and later, and older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            my_product_comment_recycler_view_holder_descriptionview.setText(Html.fromHtml(descriptionStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            my_product_comment_recycler_view_holder_dateview.setText(Html.fromHtml(dateStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            my_product_comment_recycler_view_holder_product_titleview.setText(Html.fromHtml(productTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            my_product_comment_recycler_view_holder_descriptionview.setText(Html.fromHtml(descriptionStringBuilder.toString()));
            my_product_comment_recycler_view_holder_dateview.setText(Html.fromHtml(dateStringBuilder.toString()));
            my_product_comment_recycler_view_holder_product_titleview.setText(Html.fromHtml(productTitle.toString()));
        }

        // This marks the holder as filled so that a static holder skips later binds.
        isWorkSetViewHolder = true;

        if (isSelected) {
            onSelectedViewHolder();
        }
    }

    @Override
    public void onClick(View view) {
        // Ignore clicks that come within 600 ms of the previous one
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
        // The click time is already recorded even when no listener is set, so a quick second tap
        // is still ignored.
        if (genericViewHolderListener != null) {
            genericViewHolderListener.onClickRecyclerViewHolder(this, holderItem, 0);
        }
    }

    @Override
    public void onSelectedViewHolder() {

    }

    @Override
    public void onDeselectedViewHolder() {

    }
}
