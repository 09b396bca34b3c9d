/*
 * Shows one payment history row in a RecyclerView: the note, the paid amount, the posting date,
 * and the payment method with its cancelled state. newInstance inflates and builds the holder, and
 * the constructor caches the four text views. setBindViewHolder decides whether to redraw.
 * setViewHolder reads the payment and wallet code tables from MainApplication to localize names,
 * and picks colours by whether the payment was cancelled. A row click passes the item to the
 * listener after a debounce on a timestamp shared app-wide.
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

import androidx.core.content.ContextCompat;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Data.AppCode.PaymentCodeData;
import com.taldadex.durian.Data.AppCode.WalletCodeData;
import com.taldadex.durian.DataModule.DataItemTypePaymentData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class WalletPaymentRecyclerViewHolder extends GenericViewHolder<DataItemTypePaymentData> implements View.OnClickListener {

    /**
     * The four text views are looked up once in initRecyclerViewHolder and rewritten on every
     * bind.
     */
    private TextView wallet_payment_recycler_view_holder_list_note_textview = null;
    private TextView wallet_payment_recycler_view_holder_currency_amount_textview = null;
    private TextView wallet_payment_recycler_view_holder_list_date_textview = null;
    private TextView wallet_payment_recycler_view_holder_list_reason_textview = null;


    /**
     * The row is inflated unattached for the RecyclerView. The listener is assigned only after the
     * holder is built.
     */
    public static WalletPaymentRecyclerViewHolder newInstance(ViewGroup parent, Context context, boolean isStaticViewHolder, GenericViewHolderListener genericViewHolderListener){
        View viewHolderItem = LayoutInflater.from(context).inflate(R.layout.wallet_payment_recycler_view_holder, parent, false);
        WalletPaymentRecyclerViewHolder walletPaymentRecyclerViewHolder = new WalletPaymentRecyclerViewHolder(viewHolderItem, context, isStaticViewHolder);
        walletPaymentRecyclerViewHolder.genericViewHolderListener = genericViewHolderListener;
        return walletPaymentRecyclerViewHolder;
    }
    /**
     * The root is tagged "HOLDER" and routes its clicks to onClick.
     */
    public WalletPaymentRecyclerViewHolder(View viewHolderItem, Context context, boolean isStaticViewHolder) {
        super(viewHolderItem, context, isStaticViewHolder);
        viewHolderItem.setTag("HOLDER");
        viewHolderItem.setOnClickListener(this);
        initRecyclerViewHolder(viewHolderItem);
    }

    @Override
    protected void initRecyclerViewHolder(View viewHolderItem) {
        this.wallet_payment_recycler_view_holder_list_note_textview = (TextView)viewHolderItem.findViewById(R.id.wallet_payment_recycler_view_holder_list_note_textview);
        this.wallet_payment_recycler_view_holder_currency_amount_textview = (TextView)viewHolderItem.findViewById(R.id.wallet_payment_recycler_view_holder_currency_amount_textview);
        this.wallet_payment_recycler_view_holder_list_date_textview = (TextView)viewHolderItem.findViewById(R.id.wallet_payment_recycler_view_holder_list_date_textview);
        this.wallet_payment_recycler_view_holder_list_reason_textview = (TextView)viewHolderItem.findViewById(R.id.wallet_payment_recycler_view_holder_list_reason_textview);
    }

    /**
     * A static holder is drawn once, then ignores further binds. A non-static holder redraws on
     * each bind.
     */
    @Override
    public void setBindViewHolder(DataItemTypePaymentData holderItem, boolean isSelectedViewHolder) {
        if(!this.isStaticViewHolder){
            setViewHolder(holderItem, isSelectedViewHolder);
        }else{
            if(!this.isWorkSetViewHolder){
                setViewHolder(holderItem, isSelectedViewHolder);
            }
        }
    }

    @Override
    public void setViewHolder(DataItemTypePaymentData holderItem, boolean isSelectedViewHolder) {
        this.holderItem = holderItem;

        // mContext must be the MainApplication instance, or these casts throw ClassCastException.
        String currentLanguage = ((MainApplication)mContext).getCurrentLanguage();

        PaymentCodeData paymentCodeData = ((MainApplication)mContext).getAppCodeData().getPayment();
        WalletCodeData walletCodeData = ((MainApplication)mContext).getAppCodeData().getWallet();

        // a missing currency code falls back to code 4
        if(this.holderItem.getCurrencyCode() == 0)
            this.holderItem.setCurrencyCode(4);
        else
            this.holderItem.setCurrencyCode(this.holderItem.getCurrencyCode());

        // The amount uses the normal amount style with a small unit. The unit is the localized
        // name of the currency code, which may be the fallback set just above.
        StringBuilder currencyAmountHtml = new StringBuilder();
        currencyAmountHtml.append(MMUtil.amountExpression(this.holderItem.getPaymentAmount(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL, walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, this.holderItem.getCurrencyCode(), currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

        StringBuilder currencyPaymentNoteHtml = new StringBuilder();
        // The note goes through Html.fromHtml, so any markup in it is rendered, not shown
        // literally.
        currencyPaymentNoteHtml.append(this.holderItem.getNote());

        StringBuilder currencyPaymentDateHtml = new StringBuilder();
        // The posted date is formatted with the shared common_date_format_yyyymmddhhmm pattern
        // string.
        currencyPaymentDateHtml.append(MMUtil.dateToString(this.holderItem.getPostedDate(), mContext.getString(R.string.common_date_format_yyyymmddhhmm)));

        StringBuilder currencyPaymentReasonHtml = new StringBuilder();
        // The reason text starts as the localized name of the payment method code.
        currencyPaymentReasonHtml.append(paymentCodeData.getLocalName(ApplicationCommonData.PAYMENT_METHOD, this.holderItem.getPaymentMethod(), currentLanguage));



        // A cancelled payment gets the localized process name in parentheses after the method
        // name, for example "Card(Cancelled)" when those are the two names. Its amount and reason
        // are then drawn in base_color_type6.
        if(this.holderItem.getProcess() == paymentCodeData.getCode(ApplicationCommonData.PAYMENT_PROCESS, "CANCEL")) {
            currencyPaymentReasonHtml.append("(").append(paymentCodeData.getLocalName(ApplicationCommonData.PAYMENT_PROCESS, this.holderItem.getProcess(), currentLanguage)).append(")");
            this.wallet_payment_recycler_view_holder_currency_amount_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type6));
            this.wallet_payment_recycler_view_holder_list_reason_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type6));
        }else{
            // Both branches set both colours, so a recycled row that once showed a cancelled
            // payment does not keep its colours.
            this.wallet_payment_recycler_view_holder_currency_amount_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            this.wallet_payment_recycler_view_holder_list_reason_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type103));
        }


        // The two-argument Html.fromHtml requires API 24 (N). Older devices use the
        // single-argument call.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {

            this.wallet_payment_recycler_view_holder_list_note_textview.setText(Html.fromHtml(currencyPaymentNoteHtml.toString(), Html.FROM_HTML_MODE_LEGACY));
            this.wallet_payment_recycler_view_holder_currency_amount_textview.setText(Html.fromHtml(currencyAmountHtml.toString(), Html.FROM_HTML_MODE_LEGACY));
            this.wallet_payment_recycler_view_holder_list_date_textview.setText(Html.fromHtml(currencyPaymentDateHtml.toString(), Html.FROM_HTML_MODE_LEGACY));

            this.wallet_payment_recycler_view_holder_list_reason_textview.setText(Html.fromHtml(currencyPaymentReasonHtml.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {

            this.wallet_payment_recycler_view_holder_list_note_textview.setText(Html.fromHtml(currencyPaymentNoteHtml.toString()));
            this.wallet_payment_recycler_view_holder_currency_amount_textview.setText(Html.fromHtml(currencyAmountHtml.toString()));
            this.wallet_payment_recycler_view_holder_list_date_textview.setText(Html.fromHtml(currencyPaymentDateHtml.toString()));

            this.wallet_payment_recycler_view_holder_list_reason_textview.setText(Html.fromHtml(currencyPaymentReasonHtml.toString()));
        }

        // This marks the row as drawn, so a static holder skips later binds.
        isWorkSetViewHolder = true;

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
     * A click within MIN_CLICK_INTERVAL of the last recorded click anywhere in the app is dropped.
     * Otherwise the shared time is updated first.
     */
    @Override
    public void onClick(View v) {

        // ignore clicks that come within 600 ms of the previous one
        if(SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The row reports only event type 0, meaning the whole row was tapped.
        int eventType = 0;
        if(this.genericViewHolderListener != null){
            this.genericViewHolderListener.onClickRecyclerViewHolder(this, this.holderItem, eventType);
        }

    }
}
