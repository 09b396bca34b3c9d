package com.taldadex.durian.Holders;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.UserInfoCell.GenericUserInfoCell;
import com.taldadex.durian.Components.UserInfoCell.UserInfoCellType1;
import com.taldadex.durian.Components.UserInfoCell.UserInfoCellType1Item;
import com.taldadex.durian.Data.AppCode.TransactionCodeData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeTransactionData;
import com.taldadex.durian.DataModule.DataItemTypeVtrRoomData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.List;

/**
 * One row of the messenger room list. It shows the product image and title, the other party's user
 * cell, the unread count, the last message date, and the transaction step and quantity.
 */
public class MessengerVtrRecyclerViewHolder extends GenericViewHolder<DataItemTypeVtrRoomData> implements View.OnClickListener, GenericUserInfoCell.GenericUserInfoCellListener {

    private LinearLayout messenger_vtr_recycler_view_holder_imageView_area = null;
    private ImageView messenger_vtr_recycler_view_holder_imageView = null;
    private LinearLayout messenger_vtr_recycler_view_holder_others_info_area = null;
    private TextView messenger_vtr_recycler_view_holder_date_textview = null;
    private TextView messenger_vtr_recycler_view_holder_product_title_textview = null;
    private FrameLayout messenger_vtr_recycler_view_holder_message_count_view = null;
    private TextView messenger_vtr_recycler_view_holder_message_count_textview = null;
    private TextView messenger_vtr_recycler_view_holder_transacton_quantity_view = null;
    private RelativeLayout messenger_vtr_recycler_view_holder_transacton_quantity_layout = null;
    private TextView messenger_vtr_recycler_view_holder_transacton_step_view = null;
    private FrameLayout messenger_vtr_recycler_view_holder_unavailable_view = null;

    /**
     * The view is inflated with attachToRoot false because the RecyclerView attaches the row
     * itself. The listener is set after construction, so it is still null during the constructor.
     */
    public static MessengerVtrRecyclerViewHolder newInstance(final ViewGroup parent, final Context context, final boolean isStatic, final GenericViewHolderListener genericViewHolderListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.messenger_vtr_recycler_view_holder, parent,false);
        MessengerVtrRecyclerViewHolder messengerVtrRecyclerViewHolder = new MessengerVtrRecyclerViewHolder(view, context, isStatic);
        messengerVtrRecyclerViewHolder.genericViewHolderListener = genericViewHolderListener;
        return messengerVtrRecyclerViewHolder;
    }

    public MessengerVtrRecyclerViewHolder(View itemView, Context context, boolean isStatic) {
        super(itemView, context, isStatic);
        itemView.setTag("HOLDER");
        itemView.setOnClickListener(this);
        initRecyclerViewHolder(itemView);
    }

    @Override
    protected void initRecyclerViewHolder(View view) {
        messenger_vtr_recycler_view_holder_imageView_area = (LinearLayout) view.findViewById(R.id.messenger_vtr_recycler_view_holder_imageView_area);
        messenger_vtr_recycler_view_holder_imageView = (ImageView) view.findViewById(R.id.messenger_vtr_recycler_view_holder_imageView);
        messenger_vtr_recycler_view_holder_others_info_area = (LinearLayout) view.findViewById(R.id.messenger_vtr_recycler_view_holder_others_info_area);
        messenger_vtr_recycler_view_holder_date_textview = (TextView) view.findViewById(R.id.messenger_vtr_recycler_view_holder_date_textview);
        messenger_vtr_recycler_view_holder_product_title_textview = (TextView) view.findViewById(R.id.messenger_vtr_recycler_view_holder_product_title_textview);
        messenger_vtr_recycler_view_holder_message_count_view = (FrameLayout) view.findViewById(R.id.messenger_vtr_recycler_view_holder_message_count_view);
        // The unread badge starts hidden. Only the seller and buyer branches of setViewHolder show
        // it.
        messenger_vtr_recycler_view_holder_message_count_view.setVisibility(View.GONE);
        messenger_vtr_recycler_view_holder_message_count_textview = (TextView) view.findViewById(R.id.messenger_vtr_recycler_view_holder_message_count_textview);
        messenger_vtr_recycler_view_holder_transacton_quantity_view = (TextView) view.findViewById(R.id.messenger_vtr_recycler_view_holder_transacton_quantity_view);
        messenger_vtr_recycler_view_holder_transacton_quantity_layout = (RelativeLayout) view.findViewById(R.id.messenger_vtr_recycler_view_holder_transacton_quantity_layout);
        messenger_vtr_recycler_view_holder_transacton_step_view = (TextView) view.findViewById(R.id.messenger_vtr_recycler_view_holder_transacton_step_view);
        messenger_vtr_recycler_view_holder_unavailable_view = (FrameLayout) view.findViewById(R.id.messenger_vtr_recycler_view_holder_unavailable_view);
    }

    @Override
    public void setBindViewHolder(DataItemTypeVtrRoomData holderItem, boolean isSelected) {
        // A static holder is filled only once. After the first setViewHolder sets
        // isWorkSetViewHolder, later binds leave it unchanged. A non-static holder is refilled on
        // every bind.
        if (!isStaticViewHolder) {
            setViewHolder(holderItem, isSelected);
        } else {
            if (!isWorkSetViewHolder) {
                setViewHolder(holderItem, isSelected);
            }
        }
    }

    @Override
    public void setViewHolder(DataItemTypeVtrRoomData holderItem, boolean isSelected) {
        this.holderItem = holderItem;

        StringBuilder productTitleStringBuilder = new StringBuilder();
        // With no product the image and title are left alone. A valid first image loads at 60dp. A
        // missing, empty or blank image list, or a blank first path, falls back to the logo at
        // 120dp.
        if (holderItem.getProductId() != null) {
            if (holderItem.getProductId().getImages() != null) {
                List<DataItemTypeImageData> imageList = holderItem.getProductId().getImages();
                if (imageList != null) {
                    if (imageList.size() > 0) {
                        DataItemTypeImageData dataItemTypeImageData = imageList.get(0);
                        if (dataItemTypeImageData != null && !dataItemTypeImageData.getPath().trim().equals("")) {
                            Glide.with(mContext)
                                    .load(dataItemTypeImageData.getPath())
                                    .placeholder(R.drawable.image_banner_loading_image)
                                    .override(DHUtil.convertDp(mContext, 60), DHUtil.convertDp(mContext, 60))
                                    .centerCrop()
                                    .into(messenger_vtr_recycler_view_holder_imageView);
                        } else {
                            Glide.with(mContext)
                                    .load(R.drawable.icon_logo_1)
                                    .placeholder(R.drawable.icon_logo_1)
                                    .override(DHUtil.convertDp(mContext, 120), DHUtil.convertDp(mContext, 120))
                                    .centerCrop()
                                    .into(messenger_vtr_recycler_view_holder_imageView);
                        }
                    } else {
                        Glide.with(mContext)
                                .load(R.drawable.icon_logo_1)
                                .placeholder(R.drawable.icon_logo_1)
                                .override(DHUtil.convertDp(mContext, 120), DHUtil.convertDp(mContext, 120))
                                .centerCrop()
                                .into(messenger_vtr_recycler_view_holder_imageView);
                    }
                } else {
                    Glide.with(mContext)
                            .load(R.drawable.icon_logo_1)
                            .placeholder(R.drawable.icon_logo_1)
                            .override(DHUtil.convertDp(mContext, 120), DHUtil.convertDp(mContext, 120))
                            .centerCrop()
                            .into(messenger_vtr_recycler_view_holder_imageView);
                }
            } else {
                Glide.with(mContext)
                        .load(R.drawable.icon_logo_1)
                        .placeholder(R.drawable.icon_logo_1)
                        .override(DHUtil.convertDp(mContext, 120), DHUtil.convertDp(mContext, 120))
                        .centerCrop()
                        .into(messenger_vtr_recycler_view_holder_imageView);

            }
            // A null title leaves the builder empty, so the title view is set to empty text.
            if (holderItem.getProductId().getTitle() != null) {
                productTitleStringBuilder.append(holderItem.getProductId().getTitle());
            }
        }

        UserInfoCellType1Item userInfoCellType1Item = null;
        StringBuilder messageCountStringBuilder = new StringBuilder();
        // The other party's cell and the unread badge are only updated when both seller and buyer
        // ids are present. The ids are trimmed before comparison, so surrounding spaces do not
        // prevent a match.
        if (holderItem.getSellerId() != null && holderItem.getSellerId().getId() != null) {
            if (holderItem.getBuyerId() != null && holderItem.getBuyerId().getId() != null) {
                String sellerId = holderItem.getSellerId().getId().trim();
                String buyerId = holderItem.getBuyerId().getId().trim();
                // mContext must be the MainApplication instance, or this cast throws. The
                // signed-in user is on the seller side here, so the buyer's icon and tag are
                // shown.
                if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals(sellerId)) {
                    String iconPath = null;
                    if (holderItem.getBuyerId().getImages() != null) {
                        List<DataItemTypeImageData> imageList = holderItem.getBuyerId().getImages();
                        if (imageList != null) {
                            if (imageList.size() > 0) {
                                DataItemTypeImageData dataItemTypeImageData = imageList.get(0);
                                if (dataItemTypeImageData != null && !dataItemTypeImageData.getPath().trim().equals("")) {
                                    iconPath = dataItemTypeImageData.getPath().trim();
                                }
                            }
                        }
                    }

                    // A cell is built only when there is both an icon path and a non-blank tag.
                    // Otherwise userInfoCellType1Item stays null and the info area is left empty.
                    if (iconPath != null) {
                        if (holderItem.getBuyerId().getUserTag() != null && !holderItem.getBuyerId().getUserTag().trim().equals("")) {
                            String userTagName = holderItem.getBuyerId().getUserTag();
                            userInfoCellType1Item = new UserInfoCellType1Item(24, 24, iconPath, 16, "<b>"+userTagName+"</b>");
                        }
                    }

                    // Each side sees its own counter: the seller sees the seller count and the
                    // buyer sees the buyer count. A count of 0 or less hides the badge.
                    if (holderItem.getSellerMessageCount() > 0) {
                        messenger_vtr_recycler_view_holder_message_count_view.setVisibility(View.VISIBLE);
                        messageCountStringBuilder.append(holderItem.getSellerMessageCount());
                    } else {
                        messenger_vtr_recycler_view_holder_message_count_view.setVisibility(View.GONE);
                    }
                } else if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals(buyerId)) {
                    String iconPath = null;
                    if (holderItem.getSellerId().getImages() != null) {
                        List<DataItemTypeImageData> imageList = holderItem.getSellerId().getImages();
                        if (imageList != null) {
                            if (imageList.size() > 0) {
                                DataItemTypeImageData dataItemTypeImageData = imageList.get(0);
                                if (dataItemTypeImageData != null && !dataItemTypeImageData.getPath().trim().equals("")) {
                                    iconPath = dataItemTypeImageData.getPath().trim();
                                }
                            }
                        }
                    }

                    if (iconPath != null) {
                        if (holderItem.getSellerId().getUserTag() != null && !holderItem.getSellerId().getUserTag().trim().equals("")) {
                            String userTagName = holderItem.getSellerId().getUserTag();
                            userInfoCellType1Item = new UserInfoCellType1Item(24, 24, iconPath, 16, "<b>"+userTagName+"</b>");
                        }
                    }

                    if (holderItem.getBuyerMessageCount() > 0) {
                        messenger_vtr_recycler_view_holder_message_count_view.setVisibility(View.VISIBLE);
                        messageCountStringBuilder.append(holderItem.getBuyerMessageCount());
                    } else {
                        messenger_vtr_recycler_view_holder_message_count_view.setVisibility(View.GONE);
                    }
                }

                messenger_vtr_recycler_view_holder_others_info_area.removeAllViews();
                if (userInfoCellType1Item != null) {
                    UserInfoCellType1 userInfoCellType1 = new UserInfoCellType1(mContext, userInfoCellType1Item, this);
                    // Old children are cleared first so a reused row never stacks two user cells.
                    messenger_vtr_recycler_view_holder_others_info_area.removeAllViews();
                    messenger_vtr_recycler_view_holder_others_info_area.addView(userInfoCellType1);
                }
            }
        }

        StringBuilder dateStringBuilder = new StringBuilder();
        // A null message date leaves the date view empty. MMUtil is given the date and time format
        // strings and the day-difference string from resources.
        if (holderItem.getMessageDate() != null) {
            String dateString = MMUtil.diffOfTodayToString(holderItem.getMessageDate(), mContext.getString(R.string.common_date_format_yymmdd), mContext.getString(R.string.common_date_format_hhmm), mContext.getString(R.string.common_date_diff_day));
            dateStringBuilder.append(dateString);
        }

        StringBuilder stepStringBuilder = new StringBuilder();
        DataItemTypeTransactionData transactionData = holderItem.getTransactionId();
        if (transactionData != null) {
            String language = ((MainApplication) mContext).getCurrentLanguage();
            TransactionCodeData transactionCodeData = ((MainApplication) mContext).getAppCodeData().getTransaction();
            // The step label and the step codes below are all looked up in the same code group, so
            // the label and the dimming follow one step value.
            stepStringBuilder.append(transactionCodeData.getLocalName(ApplicationCommonData.TRANSACTION_TRADE_STEP, transactionData.getStep(), language));
            // Completed, refunded and cancelled transactions dim the image and show the overlay
            // with frame2. A stopped transaction shows the overlay with frame1 and keeps the image
            // undimmed. Every branch sets both the filter and the overlay, so a reused row never
            // carries over the previous room's state.
            if (transactionData.getStep() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "COMPLETE-TRANSACTION") ||
                    transactionData.getStep() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "REFUND") ||
                    transactionData.getStep() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "CANCEL")) {
                messenger_vtr_recycler_view_holder_imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.base_dim_color_type1));
                messenger_vtr_recycler_view_holder_unavailable_view.setBackgroundResource(R.color.base_dim_color_frame2);
                messenger_vtr_recycler_view_holder_unavailable_view.setVisibility(View.VISIBLE);
            } else if (transactionData.getStep() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "STOP-TRANSACTION")) {
                messenger_vtr_recycler_view_holder_imageView.clearColorFilter();
                messenger_vtr_recycler_view_holder_unavailable_view.setBackgroundResource(R.color.base_dim_color_frame1);
                messenger_vtr_recycler_view_holder_unavailable_view.setVisibility(View.VISIBLE);
            } else {
                messenger_vtr_recycler_view_holder_imageView.clearColorFilter();
                messenger_vtr_recycler_view_holder_unavailable_view.setVisibility(View.GONE);
            }
        } else {
            // With no transaction, the step text is empty, the filter is cleared and the overlay
            // is hidden.
            messenger_vtr_recycler_view_holder_imageView.clearColorFilter();
            messenger_vtr_recycler_view_holder_unavailable_view.setVisibility(View.GONE);
        }

        StringBuilder quantityStringBuilder = new StringBuilder();
        if (holderItem.getTransactionId() != null) {
            // The quantity row appears only for a positive quantity. For example, quantity 3
            // becomes the quantity title followed by " 3". A zero quantity or no transaction hides
            // the row.
            if (holderItem.getTransactionId().getQuantity() > 0) {
                quantityStringBuilder.append(mContext.getString(R.string.fragment_product_view_product_quantity_title));
                quantityStringBuilder.append(" ");
                quantityStringBuilder.append(holderItem.getTransactionId().getQuantity());
                messenger_vtr_recycler_view_holder_transacton_quantity_layout.setVisibility(View.VISIBLE);
            } else {
                messenger_vtr_recycler_view_holder_transacton_quantity_layout.setVisibility(View.GONE);
            }
        } else {
            messenger_vtr_recycler_view_holder_transacton_quantity_layout.setVisibility(View.GONE);
        }

        // The mode flag exists only on Android N and later, so older versions use the
        // single-argument form. Empty builders still get set, which clears text left over from a
        // reused row.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            messenger_vtr_recycler_view_holder_date_textview.setText(Html.fromHtml(dateStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            messenger_vtr_recycler_view_holder_product_title_textview.setText(Html.fromHtml(productTitleStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            messenger_vtr_recycler_view_holder_message_count_textview.setText(Html.fromHtml(messageCountStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            messenger_vtr_recycler_view_holder_transacton_step_view.setText(Html.fromHtml(stepStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            messenger_vtr_recycler_view_holder_transacton_quantity_view.setText(Html.fromHtml(quantityStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            messenger_vtr_recycler_view_holder_date_textview.setText(Html.fromHtml(dateStringBuilder.toString()));
            messenger_vtr_recycler_view_holder_product_title_textview.setText(Html.fromHtml(productTitleStringBuilder.toString()));
            messenger_vtr_recycler_view_holder_message_count_textview.setText(Html.fromHtml(messageCountStringBuilder.toString()));
            messenger_vtr_recycler_view_holder_transacton_step_view.setText(Html.fromHtml(stepStringBuilder.toString()));
            messenger_vtr_recycler_view_holder_transacton_quantity_view.setText(Html.fromHtml(quantityStringBuilder.toString()));
        }

        // This is set last so that a static holder counts as bound only after every view has been
        // filled.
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
        // A click before a listener is attached is ignored after updating the timestamp.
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

    @Override
    public void onClickUserInfoCell(GenericUserInfoCell genericUserInfoCell, Object object) {

    }
}
