/*
 * Fills one auction-room row in a messenger list from a DataItemTypeAuctionRoomData item.
 * setViewHolder loads the product's first image with Glide and reads the room state from the app's
 * code tables to choose the overlay, image tint, date-line colour and text. It then shows a badge
 * for one auction type, the bold title and member count, and a host cell built from the user's
 * first image and tag. Clicks on the row pass a debounce check on a last-click time shared through
 * MainApplication, then go to the listener with the bound item.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.UserInfoCell.GenericUserInfoCell;
import com.taldadex.durian.Components.UserInfoCell.UserInfoCellType1;
import com.taldadex.durian.Components.UserInfoCell.UserInfoCellType1Item;
import com.taldadex.durian.Data.AppCode.AuctionRoomCodeData;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.DataModule.DataItemTypeAuctionRoomData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.List;

/**
 * Listens both to clicks on its own row and to clicks from the host user cell it creates, though
 * the latter handler does nothing.
 */
public class MessengerAuctionRecyclerViewHolder extends GenericViewHolder<DataItemTypeAuctionRoomData> implements View.OnClickListener, GenericUserInfoCell.GenericUserInfoCellListener {

    /**
     * Inflates without attaching to the parent and stores the listener used by onClick; a null
     * listener makes clicks return early.
     */
    public static MessengerAuctionRecyclerViewHolder newInstance(ViewGroup parent, Context context, boolean viewHolderStatus, GenericViewHolderListener listener) {
        View recyclerview = LayoutInflater.from(context).inflate(R.layout.messenger_auction_recycler_view_holder, parent, false);
        MessengerAuctionRecyclerViewHolder recyclerViewHolder = new MessengerAuctionRecyclerViewHolder(recyclerview, context, viewHolderStatus);
        recyclerViewHolder.genericViewHolderListener = listener;
        return recyclerViewHolder;
    }

    private FrameLayout user_shop_recycler_view_holder_transaction_type_view;
    private FrameLayout messenger_auction_recycler_view_holder_imageView_area;
    private ImageView messenger_auction_recycler_view_holder_imageView;
    private TextView messenger_auction_recycler_view_holder_dateview;
    private TextView messenger_auction_recycler_view_holder_titleview;
    private LinearLayout messenger_auction_recycler_view_holder_hostview;
    private TextView messenger_auction_recycler_view_holder_infoview;
    private FrameLayout messenger_auction_recycler_view_holder_auction_complete_view;
    private FrameLayout messenger_auction_recycler_view_holder_auction_end_view;
    private FrameLayout messenger_auction_recycler_view_holder_auction_cancel_view;

    public MessengerAuctionRecyclerViewHolder(View itemView, Context context, boolean isStaticViewHolder) {
        super(itemView, context, isStaticViewHolder);
        itemView.setTag("HOLDER");
        // Registers this holder on the row root so onClick runs for taps anywhere on the row.
        itemView.setOnClickListener(this);
        initRecyclerViewHolder(itemView);
    }

    @Override
    protected void initRecyclerViewHolder(View itemView) {
        user_shop_recycler_view_holder_transaction_type_view = (FrameLayout)itemView.findViewById(R.id.user_shop_recycler_view_holder_transaction_type_view);

        messenger_auction_recycler_view_holder_imageView_area = (FrameLayout)itemView.findViewById(R.id.messenger_auction_recycler_view_holder_imageView_area);
        messenger_auction_recycler_view_holder_imageView = (ImageView)itemView.findViewById(R.id.messenger_auction_recycler_view_holder_imageView);
        messenger_auction_recycler_view_holder_dateview = (TextView)itemView.findViewById(R.id.messenger_auction_recycler_view_holder_dateview);
        messenger_auction_recycler_view_holder_titleview = (TextView)itemView.findViewById(R.id.messenger_auction_recycler_view_holder_titleview);

        messenger_auction_recycler_view_holder_hostview = (LinearLayout)itemView.findViewById(R.id.messenger_auction_recycler_view_holder_hostview);

        messenger_auction_recycler_view_holder_infoview = (TextView)itemView.findViewById(R.id.messenger_auction_recycler_view_holder_infoview);

        messenger_auction_recycler_view_holder_auction_complete_view = (FrameLayout)itemView.findViewById(R.id.messenger_auction_recycler_view_holder_auction_complete_view);
        messenger_auction_recycler_view_holder_auction_end_view = (FrameLayout)itemView.findViewById(R.id.messenger_auction_recycler_view_holder_auction_end_view);
        messenger_auction_recycler_view_holder_auction_cancel_view = (FrameLayout)itemView.findViewById(R.id.messenger_auction_recycler_view_holder_auction_cancel_view);
    }

    @Override
    public void setBindViewHolder(DataItemTypeAuctionRoomData holderItem, boolean holderSelected) {
        // A non-static holder is redrawn on every bind; a static one only until setViewHolder has
        // set isWorkSetViewHolder, after which later items are ignored.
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
    public void setViewHolder(DataItemTypeAuctionRoomData holderItem, boolean holderSelected) {
        // Kept so onClick can hand the same item to the listener.
        this.holderItem = holderItem;

        // User Image Load
        String userImageURLPath = null;

        // Product Image Load
        if (holderItem.getProductId() != null) {
            // Every missing link in this chain (no product, null or empty image list, null first
            // image, blank path) ends in the same clear-and-hide step.
            List<DataItemTypeImageData> productImages = holderItem.getProductId().getImages();
            if (productImages != null) {
                if (productImages.size() > 0) {
                    DataItemTypeImageData productImage;
                    productImage = productImages.get(0);
                    if (productImage != null) {
                        // The path is trimmed only for this blank check; Glide is given the
                        // untrimmed path.
                        if (!productImage.getPath().trim().equals("")) {
                            messenger_auction_recycler_view_holder_imageView_area.setVisibility(View.VISIBLE);
                            // The placeholder shows while loading, and the image is requested at
                            // the sizes DHUtil.convertDp returns for 100 and 90, then
                            // center-cropped to fill the view.
                            Glide.with(mContext)
                                    .load(productImage.getPath())
                                    .placeholder(R.drawable.advertisement_banner_loading_image)
                                    .override(DHUtil.convertDp(mContext, 100), DHUtil.convertDp(mContext, 90))
                                    .centerCrop()
                                    .into(messenger_auction_recycler_view_holder_imageView);
                        } else {
                            // Clearing cancels any load still pending for this reused ImageView,
                            // so an image meant for an earlier row cannot arrive after the area is
                            // hidden.
                            Glide.with(mContext).clear(messenger_auction_recycler_view_holder_imageView);
                            messenger_auction_recycler_view_holder_imageView_area.setVisibility(View.GONE);
                        }
                    } else {
                        Glide.with(mContext).clear(messenger_auction_recycler_view_holder_imageView);
                        messenger_auction_recycler_view_holder_imageView_area.setVisibility(View.GONE);
                    }
                } else {
                    Glide.with(mContext).clear(messenger_auction_recycler_view_holder_imageView);
                    messenger_auction_recycler_view_holder_imageView_area.setVisibility(View.GONE);
                }
            } else {
                Glide.with(mContext).clear(messenger_auction_recycler_view_holder_imageView);
                messenger_auction_recycler_view_holder_imageView_area.setVisibility(View.GONE);
            }
        } else {
            Glide.with(mContext).clear(messenger_auction_recycler_view_holder_imageView);
            messenger_auction_recycler_view_holder_imageView_area.setVisibility(View.GONE);
        }

        ((MainApplication)mContext).getCurrentLanguage();
        // State values are not fixed here; each case below looks up the numeric code for a state
        // name in these tables at bind time.
        ProductCodeData codeTypeProduct = ((MainApplication)mContext).getAppCodeData().getProduct();
        AuctionRoomCodeData codeTypeAuctionRoom = ((MainApplication)mContext).getAppCodeData().getAuctionRoom();

        // Stays empty when no state matches or the end date is null, which leaves the date view
        // blank.
        StringBuilder dateHtmlBuild = new StringBuilder();
        // A state that matches none of OPEN, CLOSE or CANCEL changes no overlay or color filter,
        // so these views keep what the previous bind set.
        if (holderItem.getState() == codeTypeAuctionRoom.getCode(ApplicationCommonData.AUCTION_ROOM_STATE, "OPEN")) {
            messenger_auction_recycler_view_holder_imageView.clearColorFilter();
            messenger_auction_recycler_view_holder_auction_complete_view.setVisibility(View.GONE);
            messenger_auction_recycler_view_holder_auction_end_view.setVisibility(View.GONE);
            messenger_auction_recycler_view_holder_auction_cancel_view.setVisibility(View.GONE);
            messenger_auction_recycler_view_holder_dateview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type7));
            if (holderItem.getEndDate() != null) {
                dateHtmlBuild.append(mContext.getString(R.string.messenger_auction_recycler_view_holder_dateview_auction_end_date_title));
                dateHtmlBuild.append(" ");
                dateHtmlBuild.append("<big><b>");
                // The line is the end-date title, a space, the time in a larger bold face, then
                // the month-day in parentheses, both formats read from string resources.
                dateHtmlBuild.append(MMUtil.dateToString(holderItem.getEndDate(), mContext.getString(R.string.common_date_format_hhmm)));
                dateHtmlBuild.append("</b></big>");
                dateHtmlBuild.append(" (");
                dateHtmlBuild.append(MMUtil.dateToString(holderItem.getEndDate(), mContext.getString(R.string.common_date_format_mmdd)));
                dateHtmlBuild.append(")");
            }
        } else if (holderItem.getState() == codeTypeAuctionRoom.getCode(ApplicationCommonData.AUCTION_ROOM_STATE, "CLOSE")) {
            messenger_auction_recycler_view_holder_imageView.clearColorFilter();
            // The end overlay shows only if the product exists, is in the AVAILABLE trade state
            // and has quantity above zero; quantity 0, or a missing product, shows the complete
            // overlay instead.
            if (
                    (holderItem.getProductId() != null)
                            &&
                    (holderItem.getProductId().getTransactionState() == codeTypeProduct.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE"))
                            &&
                            (holderItem.getProductId().getQuantity() > 0)
            ) {
                messenger_auction_recycler_view_holder_auction_complete_view.setVisibility(View.GONE);
                messenger_auction_recycler_view_holder_auction_end_view.setVisibility(View.VISIBLE);
            } else {
                messenger_auction_recycler_view_holder_auction_complete_view.setVisibility(View.VISIBLE);
                messenger_auction_recycler_view_holder_auction_end_view.setVisibility(View.GONE);
            }
            messenger_auction_recycler_view_holder_auction_cancel_view.setVisibility(View.GONE);
            // The CLOSE date line shows a fixed title instead of a time, yet it is added only when
            // an end date exists.
            messenger_auction_recycler_view_holder_dateview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type1410));
            if (holderItem.getEndDate() != null) {
                dateHtmlBuild.append("<big><big><b>");
                dateHtmlBuild.append(mContext.getString(R.string.messenger_auction_recycler_view_holder_dateview_auction_auction_end_title));
                dateHtmlBuild.append("</b></big></big>");
            }
        } else if (holderItem.getState() == codeTypeAuctionRoom.getCode(ApplicationCommonData.AUCTION_ROOM_STATE, "CANCEL")) {
            // Only CANCEL tints the product image; OPEN and CLOSE clear the filter so a recycled
            // row does not keep the dimming.
            messenger_auction_recycler_view_holder_imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.base_dim_color_type1));
            messenger_auction_recycler_view_holder_auction_complete_view.setVisibility(View.GONE);
            messenger_auction_recycler_view_holder_auction_end_view.setVisibility(View.GONE);
            messenger_auction_recycler_view_holder_auction_cancel_view.setVisibility(View.VISIBLE);
            messenger_auction_recycler_view_holder_dateview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            if (holderItem.getEndDate() != null) {
                dateHtmlBuild.append("<big><big><b>");
                dateHtmlBuild.append(mContext.getString(R.string.messenger_auction_recycler_view_holder_dateview_auction_auction_cancel_title));
                dateHtmlBuild.append("</b></big></big>");
            }
        }

        // Only the exact string "2" shows the badge; null and any other value hide it.
        if (holderItem.getAuction_type() == null) {
            user_shop_recycler_view_holder_transaction_type_view.setVisibility(View.GONE);
        } else if (holderItem.getAuction_type().equals("2")) {
            user_shop_recycler_view_holder_transaction_type_view.setVisibility(View.VISIBLE);
            user_shop_recycler_view_holder_transaction_type_view.setBackgroundResource(R.drawable.rectangle_round_type_10);
        } else {
            user_shop_recycler_view_holder_transaction_type_view.setVisibility(View.GONE);
        }
        StringBuilder titleHtmlBuild = new StringBuilder();
        titleHtmlBuild.append("<b>");
        // StringBuilder turns a null title into the text null, and the title is parsed as HTML
        // together with the bold tags.
        titleHtmlBuild.append(holderItem.getTitle());
        titleHtmlBuild.append("</b>");

        StringBuilder infoHtmlBuild = new StringBuilder();
        infoHtmlBuild.append(mContext.getString(R.string.messenger_auction_recycler_view_holder_infoview_auctioneer_title));
        infoHtmlBuild.append(" ");
        // The member count follows the auctioneer title and one space, e.g. title plus " 5".
        infoHtmlBuild.append(holderItem.getMemberCount());

        // API 24 and later take the flags overload of Html.fromHtml; older releases only have the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            messenger_auction_recycler_view_holder_dateview.setText(Html.fromHtml(dateHtmlBuild.toString(), Html.FROM_HTML_MODE_LEGACY));
            messenger_auction_recycler_view_holder_titleview.setText(Html.fromHtml(titleHtmlBuild.toString(), Html.FROM_HTML_MODE_LEGACY));
            messenger_auction_recycler_view_holder_infoview.setText(Html.fromHtml(infoHtmlBuild.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            messenger_auction_recycler_view_holder_dateview.setText(Html.fromHtml(dateHtmlBuild.toString()));
            messenger_auction_recycler_view_holder_titleview.setText(Html.fromHtml(titleHtmlBuild.toString()));
            messenger_auction_recycler_view_holder_infoview.setText(Html.fromHtml(infoHtmlBuild.toString()));
        }

        // userImageURLPath stays null unless the user's first image exists and its trimmed path is
        // not blank.
        if (holderItem.getUserId() != null) {
            if (holderItem.getUserId().getImages() != null) {
                List<DataItemTypeImageData> dataItemTypeImageDataList = holderItem.getUserId().getImages();
                if (dataItemTypeImageDataList != null) {
                    if (dataItemTypeImageDataList.size() > 0) {
                        DataItemTypeImageData dataItemTypeImageData;
                        dataItemTypeImageData = dataItemTypeImageDataList.get(0);
                        if (dataItemTypeImageData != null) {
                            if (!dataItemTypeImageData.getPath().trim().equals("")) {
                                userImageURLPath = dataItemTypeImageData.getPath().trim();
                            }
                        }
                    }
                }
            }
        }
        // A host cell is built only when both the image path and a non-blank user tag exist.
        // Otherwise the host view is left empty.
        messenger_auction_recycler_view_holder_hostview.removeAllViews();
        if (userImageURLPath != null) {
            // getUserId() is not null here, because userImageURLPath is set only inside the
            // non-null check above.
            if ((holderItem.getUserId().getUserTag() != null) && (!holderItem.getUserId().getUserTag().trim().equals(""))) {
                // The numbers are passed to UserInfoCellType1Item as given; this holder is the
                // cell's listener, so its clicks reach onClickUserInfoCell.
                UserInfoCellType1Item userInfoCellType1Item = new UserInfoCellType1Item(20, 20, userImageURLPath, 14, holderItem.getUserId().getUserTag());

                UserInfoCellType1 userInfoCellType1 = new UserInfoCellType1(mContext, userInfoCellType1Item, this);
                messenger_auction_recycler_view_holder_hostview.removeAllViews();
                messenger_auction_recycler_view_holder_hostview.addView(userInfoCellType1);
            }
        }

        // Marked only after every view is written, so a static holder skips later binds.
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
        // mContext must be the MainApplication instance or the cast throws ClassCastException.
        // With a hypothetical 500 ms interval, a tap 200 ms after the last accepted one returns
        // here, and because the time is stored only for accepted taps, rejected ones do not extend
        // the wait.
        if ((SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return ;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Click 이벤트 LisTener 가 할당되지 않으면
        if (genericViewHolderListener == null) {
            // The stored click time has already been updated, so even without a listener this tap
            // starts a new debounce window.
            return ;
        }

        // Click 이벤트 LisTener 가 할당 되면
        genericViewHolderListener.onClickRecyclerViewHolder(this, holderItem, 0);
    }

    /**
     * Taps on the host user cell are received but not acted on; only the row's own onClick reaches
     * the listener.
     */
    @Override
    public void onClickUserInfoCell(GenericUserInfoCell genericUserInfoCell, Object object) {

    }
}
