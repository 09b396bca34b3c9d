/*
 * Shows one wallet balance row in a RecyclerView: a currency icon, a bold localized currency name,
 * a formatted balance, and escrow and deposit lines. newInstance inflates the row and builds the
 * holder, and the constructor caches the child views. setBindViewHolder decides whether to redraw,
 * and setViewHolder fills the views from a DataItemTypeWalletData using the language and wallet
 * code table held by MainApplication. A row click passes the bound item to the
 * GenericViewHolderListener, after a debounce on a timestamp shared app-wide.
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

import androidx.core.content.ContextCompat;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Data.AppCode.WalletCodeData;
import com.taldadex.durian.DataModule.DataItemTypeWalletData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class WalletMainRecyclerViewHolder extends GenericViewHolder<DataItemTypeWalletData> implements View.OnClickListener{

    /**
     * Child views are looked up once in initRecyclerViewHolder and reused on every bind. They stay
     * null until the constructor has run that lookup.
     */
    private ImageView wallet_main_recycler_view_holder_icon_imageView = null;
    private TextView wallet_main_recycler_view_holder_currency_name_textview = null;
    private TextView wallet_main_recycler_view_holder_currency_info_textview = null;
    private TextView wallet_main_recycler_view_holder_currency_amount_textview = null;
    private TextView wallet_main_recycler_view_holder_escrow_amount_textview = null;
    private TextView wallet_main_recycler_view_holder_deposit_amount_textview = null;

    /**
     * The layout is inflated with attachToRoot false so the RecyclerView can attach the row
     * itself. The listener is assigned after construction, so any click before this method returns
     * finds it null and is dropped.
     */
    public static WalletMainRecyclerViewHolder newInstance(ViewGroup parent, Context context, boolean isStaticViewHolder, GenericViewHolderListener genericViewHolderListener){
        View viewHolderItem = LayoutInflater.from(context).inflate(R.layout.wallet_main_recycler_view_holder, parent, false);
        WalletMainRecyclerViewHolder walletMainRecyclerViewHolder = new WalletMainRecyclerViewHolder(viewHolderItem, context, isStaticViewHolder);
        walletMainRecyclerViewHolder.genericViewHolderListener = genericViewHolderListener;
        return walletMainRecyclerViewHolder;
    }
    /**
     * The root is tagged "HOLDER" and sends its clicks to onClick.
     */
    public WalletMainRecyclerViewHolder(View viewHolderItem, Context context, boolean isStaticViewHolder) {
        super(viewHolderItem, context, isStaticViewHolder);
        viewHolderItem.setTag("HOLDER");
        viewHolderItem.setOnClickListener(this);
        // This must run before any bind, because setViewHolder writes straight into the cached
        // view fields.
        initRecyclerViewHolder(viewHolderItem);
    }

    @Override
    protected void initRecyclerViewHolder(View viewHolderItem) {

        this.wallet_main_recycler_view_holder_icon_imageView = (ImageView)viewHolderItem.findViewById(R.id.wallet_main_recycler_view_holder_icon_imageView);
        this.wallet_main_recycler_view_holder_currency_name_textview = (TextView)viewHolderItem.findViewById(R.id.wallet_main_recycler_view_holder_currency_name_textview);
        this.wallet_main_recycler_view_holder_currency_info_textview = (TextView)viewHolderItem.findViewById(R.id.wallet_main_recycler_view_holder_currency_info_textview);
        this.wallet_main_recycler_view_holder_currency_amount_textview = (TextView)viewHolderItem.findViewById(R.id.wallet_main_recycler_view_holder_currency_amount_textview);
        this.wallet_main_recycler_view_holder_escrow_amount_textview = (TextView)viewHolderItem.findViewById(R.id.wallet_main_recycler_view_holder_escrow_amount_textview);
        this.wallet_main_recycler_view_holder_deposit_amount_textview = (TextView)viewHolderItem.findViewById(R.id.wallet_main_recycler_view_holder_deposit_amount_textview);
    }

    /**
     * A non-static holder redraws on every bind. A static holder draws only once: the first
     * setViewHolder sets isWorkSetViewHolder, and every later bind is ignored even if the item
     * differs.
     */
    @Override
    public void setBindViewHolder(DataItemTypeWalletData holderItem, boolean isSelectedViewHolder) {
        if(!this.isStaticViewHolder){
            setViewHolder(holderItem, isSelectedViewHolder);
        }else{
            if(!this.isWorkSetViewHolder){
                setViewHolder(holderItem, isSelectedViewHolder);
            }
        }
    }

    @Override
    public void setViewHolder(DataItemTypeWalletData holderItem, boolean isSelectedViewHolder) {
        // The item is kept so that onClick can hand it to the listener.
        this.holderItem = holderItem;

        // mContext must be the MainApplication instance, or this cast throws ClassCastException.
        String currentLanguage = ((MainApplication)mContext).getCurrentLanguage();
        WalletCodeData walletCodeData = ((MainApplication)mContext).getAppCodeData().getWallet();

        // Zero means "no icon chosen yet" and triggers the fallback icon below.
        int currencyIconResource = 0;

        // The item's numeric currency code is compared with the code that the wallet table maps to
        // each currency name. For example, an item whose code equals the code for "BTC" gets
        // icon_wallet_btc_1. Only MACH, BTC, ETH and KRW set an icon, so ONT, ONG and unknown
        // codes leave the value at 0.
        if(this.holderItem.getCurrencyCode() == walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "MACH")){

            currencyIconResource = R.drawable.icon_wallet_mach_1;

        }else if(this.holderItem.getCurrencyCode() == walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "BTC")){

            currencyIconResource = R.drawable.icon_wallet_btc_1;

        }else if(this.holderItem.getCurrencyCode() == walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "ETH")){

            currencyIconResource = R.drawable.icon_wallet_eth_1;

        }else if(this.holderItem.getCurrencyCode() == walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW")){

            currencyIconResource = R.drawable.icon_wallet_point_1;

        }else if(this.holderItem.getCurrencyCode() == walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "ONT")){



        }else if(this.holderItem.getCurrencyCode() == walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "ONG")){



        }


        // Every bind sets an image, so a recycled row never keeps the previous item's icon.
        if(currencyIconResource != 0){
            wallet_main_recycler_view_holder_icon_imageView.setImageResource(currencyIconResource);
        }else{
            wallet_main_recycler_view_holder_icon_imageView.setImageResource(R.drawable.icon_item_etc);
        }


        // The localized name is wrapped in <b> so that Html.fromHtml renders it bold.
        StringBuilder currencyNameHtml = new StringBuilder();
        currencyNameHtml.append("<b>").append(walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, this.holderItem.getCurrencyCode(), currentLanguage)).append("</b>");


        StringBuilder currencyInfoHtml = new StringBuilder();
        // The empty text clears whatever a previous item left in the info view.
        currencyInfoHtml.append("");


        StringBuilder currencyAmountHtml = new StringBuilder();
        // The balance is formatted with the big bold amount style and the localized currency name
        // as its unit.
        currencyAmountHtml.append(MMUtil.amountExpression(this.holderItem.getAmount(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, this.holderItem.getCurrencyCode(), currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));


        StringBuilder currencyEscrowAmountHtml = new StringBuilder();
        String userId = ((MainApplication)mContext).getUserInfoData().getUserId();

        currencyEscrowAmountHtml.append(mContext.getString(R.string.fragment_wallet_main_escrow_amount_title)).append(": ");
        // The line reads as the escrow title, ": ", then MMUtil's expression for a 0.0 amount in
        // the same style and unit as the balance. The deposit line below is built the same way.
        currencyEscrowAmountHtml.append(MMUtil.amountExpression(0.0, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, this.holderItem.getCurrencyCode(), currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));


        StringBuilder currencyDepositAmountHtml = new StringBuilder();

        currencyDepositAmountHtml.append(mContext.getString(R.string.fragment_wallet_main_deposit_amount_title)).append(": ");
        currencyDepositAmountHtml.append(MMUtil.amountExpression(0.0, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, this.holderItem.getCurrencyCode(), currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));


        // The colour is set again on every bind so a recycled row cannot keep a colour set
        // elsewhere.
        this.wallet_main_recycler_view_holder_escrow_amount_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        this.wallet_main_recycler_view_holder_deposit_amount_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));


        // The two-argument Html.fromHtml exists only from API 24 (N). Older devices use the
        // single-argument form.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N){

            this.wallet_main_recycler_view_holder_currency_name_textview.setText(Html.fromHtml(currencyNameHtml.toString(), Html.FROM_HTML_MODE_LEGACY));
            this.wallet_main_recycler_view_holder_currency_info_textview.setText(Html.fromHtml(currencyInfoHtml.toString(), Html.FROM_HTML_MODE_LEGACY));
            this.wallet_main_recycler_view_holder_currency_amount_textview.setText(Html.fromHtml(currencyAmountHtml.toString(), Html.FROM_HTML_MODE_LEGACY));

            this.wallet_main_recycler_view_holder_escrow_amount_textview.setText(Html.fromHtml(currencyEscrowAmountHtml.toString(), Html.FROM_HTML_MODE_LEGACY));
            this.wallet_main_recycler_view_holder_deposit_amount_textview.setText(Html.fromHtml(currencyDepositAmountHtml.toString(), Html.FROM_HTML_MODE_LEGACY));

        }else{

            this.wallet_main_recycler_view_holder_currency_name_textview.setText(Html.fromHtml(currencyNameHtml.toString()));
            this.wallet_main_recycler_view_holder_currency_info_textview.setText(Html.fromHtml(currencyInfoHtml.toString()));
            this.wallet_main_recycler_view_holder_currency_amount_textview.setText(Html.fromHtml(currencyAmountHtml.toString()));

            this.wallet_main_recycler_view_holder_escrow_amount_textview.setText(Html.fromHtml(currencyEscrowAmountHtml.toString()));
            this.wallet_main_recycler_view_holder_deposit_amount_textview.setText(Html.fromHtml(currencyDepositAmountHtml.toString()));

        }

        // This records that the row has been drawn once, which makes a static holder ignore later
        // binds.
        isWorkSetViewHolder = true;

        // onSelectedViewHolder is empty here, so selection changes nothing visible.
        if(isSelectedViewHolder){
            onSelectedViewHolder();
        }
    }

    @Override
    public void onSelectedViewHolder() {

    }

    @Override
    public void onDeselectedViewHolder() {

    }

    /**
     * A click is dropped if it comes within MIN_CLICK_INTERVAL of the last one. The timestamp
     * lives on MainApplication, so a click on any row, or elsewhere in the app, blocks this one
     * too.
     */
    @Override
    public void onClick(View v) {

        // ignore clicks that come within 600 ms of the previous one
        if(SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Event type 0 means the whole row was tapped. This holder sends no other type.
        int eventType = 0;
        if(this.genericViewHolderListener != null){
            this.genericViewHolderListener.onClickRecyclerViewHolder(this, this.holderItem, eventType);
        }

    }
}
