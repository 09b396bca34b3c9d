/*
 * Shows one NFT row in a RecyclerView: the first product image, a name, a posting date and a
 * grouped amount followed by a unit suffix. newInstance inflates and builds the holder, the
 * constructor caches the views and wires clicks on both the root and an inner NFT view, and
 * setBindViewHolder decides whether to redraw. setViewHolder loads the image with Glide and
 * formats the text. onClick debounces on a timestamp shared app-wide and tells the listener which
 * view was tapped through an event type.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeWalletNFT;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.text.DecimalFormat;

public class WalletNFTRecyclerViewHolder extends GenericViewHolder<DataItemTypeWalletNFT> implements View.OnClickListener {

    private TextView wallet_nft_recycler_view_holder_list_title_textview = null;
    private TextView wallet_nft_recycler_view_holder_list_amount_textview = null;
    private TextView wallet_nft_recycler_view_holder_list_regdate_textview = null;
    private ImageView wallet_nft_recycler_view_holder_list_imageView = null;
    private RelativeLayout wallet_nft_recycler_view_holder_list_nft_view = null;

    /**
     * The layout is inflated without attaching it, and the listener is set after the constructor
     * has run.
     */
    public static WalletNFTRecyclerViewHolder newInstance(ViewGroup parent, Context context, boolean isStaticViewHolder, GenericViewHolderListener genericViewHolderListener){
        View viewHolderItem = LayoutInflater.from(context).inflate(R.layout.wallet_nft_recycler_view_holder, parent, false);
        WalletNFTRecyclerViewHolder viewHolder = new WalletNFTRecyclerViewHolder(viewHolderItem, context, isStaticViewHolder);
        viewHolder.genericViewHolderListener = genericViewHolderListener;
        return viewHolder;
    }

    /**
     * The root's "HOLDER" tag keeps root clicks at event type 0 in onClick.
     */
    public WalletNFTRecyclerViewHolder(View viewHolderItem, Context context, boolean isStaticViewHolder) {
        super(viewHolderItem, context, isStaticViewHolder);
        viewHolderItem.setTag("HOLDER");
        viewHolderItem.setOnClickListener(this);
        initRecyclerViewHolder(viewHolderItem);
    }

    @Override
    protected void initRecyclerViewHolder(View viewHolderItem) {
        wallet_nft_recycler_view_holder_list_title_textview = (TextView) viewHolderItem.findViewById(R.id.wallet_nft_recycler_view_holder_list_title_textview);
        wallet_nft_recycler_view_holder_list_amount_textview = (TextView) viewHolderItem.findViewById(R.id.wallet_nft_recycler_view_holder_list_amount_textview);
        wallet_nft_recycler_view_holder_list_regdate_textview = (TextView) viewHolderItem.findViewById(R.id.wallet_nft_recycler_view_holder_list_regdate_textview);
        wallet_nft_recycler_view_holder_list_imageView = (ImageView) viewHolderItem.findViewById(R.id.wallet_nft_recycler_view_holder_list_imageView);
        wallet_nft_recycler_view_holder_list_nft_view =  (RelativeLayout) viewHolderItem.findViewById(R.id.wallet_nft_recycler_view_holder_list_nft_view);

        // The inner NFT view shares the row's click handler. A tap on it reaches onClick with that
        // view, not the root, so its tag decides the event type.
        wallet_nft_recycler_view_holder_list_nft_view.setOnClickListener(this);
    }

    /**
     * A static holder draws only on its first bind. A non-static holder redraws every time.
     */
    @Override
    public void setBindViewHolder(DataItemTypeWalletNFT holderItem, boolean isSelectedViewHolder) {
        if (!this.isStaticViewHolder) {
            setViewHolder(holderItem, isSelectedViewHolder);
        } else {
            if (!this.isWorkSetViewHolder) {
                setViewHolder(holderItem, isSelectedViewHolder);
            }
        }
    }

    @Override
    public void setViewHolder(DataItemTypeWalletNFT holderItem, boolean isSelectedViewHolder) {
        this.holderItem = holderItem;
        // This loading image is shown whenever no usable product image exists.
        int defaultResourceId = R.drawable.advertisement_banner_loading_image;

        // Only the first image in the product's list is used. A null or empty list, a null first
        // entry, or a blank path gives the default image with centerCrop. A real path loads with a
        // placeholder and fitCenter. Every branch requests 200 by 64 dp, converted by
        // DHUtil.convertDp.
        if(holderItem.getProductId().getImages() != null && holderItem.getProductId().getImages().size() > 0){
            DataItemTypeImageData imageData = holderItem.getProductId().getImages().get(0);
            if(imageData != null){
                if(imageData.getPath().trim().equals("")){
                    Glide.with(mContext).load(defaultResourceId).override(DHUtil.convertDp(mContext, 200), DHUtil.convertDp(mContext, 64)).centerCrop().into(wallet_nft_recycler_view_holder_list_imageView);
                }else{
                    // Only a real image path sets the view visible. The default-image branches
                    // leave visibility as it was.
                    wallet_nft_recycler_view_holder_list_imageView.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(imageData.getPath()).placeholder(R.drawable.advertisement_banner_loading_image).override(DHUtil.convertDp(mContext, 200), DHUtil.convertDp(mContext, 64)).fitCenter().into(wallet_nft_recycler_view_holder_list_imageView);
                }
            }else{
                Glide.with(mContext).load(defaultResourceId).override(DHUtil.convertDp(mContext, 200), DHUtil.convertDp(mContext, 64)).centerCrop().into(wallet_nft_recycler_view_holder_list_imageView);
            }
        }else{
            Glide.with(mContext).load(defaultResourceId).override(DHUtil.convertDp(mContext, 200), DHUtil.convertDp(mContext, 64)).centerCrop().into(wallet_nft_recycler_view_holder_list_imageView);
        }

        StringBuilder nftNameHtml = new StringBuilder();
        // The name is used as is, so any markup in it is interpreted by Html.fromHtml on API 24
        // and above.
        nftNameHtml.append(holderItem.getName());

        StringBuilder nftRegDateHtml = new StringBuilder();
        nftRegDateHtml.append(MMUtil.dateToString(holderItem.getPostedDate(), mContext.getString(R.string.common_date_format_yyyymmddhhmm)));

        StringBuilder nftAmountHtml = new StringBuilder();
        // The pattern groups the integer part in threes and keeps at most eight fraction digits,
        // dropping trailing zeros. For example, 1234.5 gives "1,234.5", 1000.0 gives "1,000", and
        // 0.123456789 rounds to "0.12345679". Separators follow the default locale.
        DecimalFormat decimalFormat = new DecimalFormat("#,###.########");
        nftAmountHtml.append(decimalFormat.format(holderItem.getAmount()));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            wallet_nft_recycler_view_holder_list_title_textview.setText(Html.fromHtml(nftNameHtml.toString(), Html.FROM_HTML_MODE_LEGACY));
            wallet_nft_recycler_view_holder_list_regdate_textview.setText(Html.fromHtml(nftRegDateHtml.toString(), Html.FROM_HTML_MODE_LEGACY));
            // Adding the suffix turns the Spanned into a plain String, so any styling from
            // fromHtml is lost.
            wallet_nft_recycler_view_holder_list_amount_textview.setText(Html.fromHtml(nftAmountHtml.toString(), Html.FROM_HTML_MODE_LEGACY) + " 개");
        } else {
            // Below API 24, the name and date are set as raw text, so markup in them shows
            // literally.
            wallet_nft_recycler_view_holder_list_title_textview.setText(nftNameHtml.toString());
            wallet_nft_recycler_view_holder_list_regdate_textview.setText(nftRegDateHtml.toString());
            wallet_nft_recycler_view_holder_list_amount_textview.setText(Html.fromHtml(nftAmountHtml.toString()) + " 개");
        }

        // This marks the row as drawn, which makes a static holder skip later binds.
        isWorkSetViewHolder = true;
        if (isSelectedViewHolder) {
            onSelectedViewHolder();
        }
    }

    @Override
    public void onDeselectedViewHolder() {

    }

    @Override
    public void onSelectedViewHolder() {

    }

    /**
     * Clicks closer together than MIN_CLICK_INTERVAL are dropped, measured against the last click
     * time that MainApplication holds for the whole app.
     */
    @Override
    public void onClick(View v) {
        // ignore clicks that come within 600 ms of the previous one
        if(SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());
        int eventType = 0;

        // A tap on a view tagged "NFT_ETH_VIEW" reports event type 1. The root's "HOLDER" tag
        // keeps the default 0.
        if(v.getTag().equals("NFT_ETH_VIEW")){
            eventType = 1;
        }

        if(this.genericViewHolderListener != null){
            this.genericViewHolderListener.onClickRecyclerViewHolder(this, this.holderItem, eventType);
        }
    }
}
