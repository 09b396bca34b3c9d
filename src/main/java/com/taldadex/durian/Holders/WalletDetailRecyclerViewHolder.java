/*
 * Shows one wallet history entry as a clickable row with a date, a localized reason, a localized
 * type and a colored amount with its currency name. The constructor makes the whole row the click
 * target and finds the four TextViews, and setBindViewHolder gates rebinding. setViewHolder builds
 * every string from the item plus the language and code tables held by MainApplication, then
 * parses each one as HTML. onClick debounces through the app-wide last-click time and hands
 * holderItem to the listener.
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
import com.taldadex.durian.Data.AppCode.AccountBookCodeData;
import com.taldadex.durian.Data.AppCode.WalletCodeData;
import com.taldadex.durian.DataModule.DataItemTypeWalletHistoryData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class WalletDetailRecyclerViewHolder extends GenericViewHolder<DataItemTypeWalletHistoryData> implements View.OnClickListener {

    private TextView wallet_detail_recycler_view_holder_list_date_textview;
    private TextView wallet_detail_recycler_view_holder_list_description_textview;
    private TextView wallet_detail_recycler_view_holder_list_type_textview;
    private TextView wallet_detail_recycler_view_holder_currency_amount_textview;


    public static WalletDetailRecyclerViewHolder newInstance(ViewGroup parent, Context context, boolean isStaticViewHolder, GenericViewHolderListener genericViewHolderListener) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.wallet_detail_recycler_view_holder, parent, false);
        WalletDetailRecyclerViewHolder walletDetailRecyclerViewHolder = new WalletDetailRecyclerViewHolder(itemView,context,isStaticViewHolder);
        walletDetailRecyclerViewHolder.genericViewHolderListener = genericViewHolderListener;
        return walletDetailRecyclerViewHolder;
    }


    public WalletDetailRecyclerViewHolder(View itemView, Context context, boolean isStaticViewHolder) {
        super(itemView,context,isStaticViewHolder);
        // The tag and listener go on the row view itself, so a tap anywhere on the row reaches
        // onClick.
        itemView.setTag("HOLDER");
        itemView.setOnClickListener(this);

        initRecyclerViewHolder(itemView);
    }

    @Override
    protected void initRecyclerViewHolder(View itemView) {

        wallet_detail_recycler_view_holder_list_date_textview = (TextView) itemView.findViewById(R.id.wallet_detail_recycler_view_holder_list_date_textview);
        wallet_detail_recycler_view_holder_list_description_textview = (TextView) itemView.findViewById(R.id.wallet_detail_recycler_view_holder_list_description_textview);
        wallet_detail_recycler_view_holder_list_type_textview = (TextView) itemView.findViewById(R.id.wallet_detail_recycler_view_holder_list_type_textview);
        wallet_detail_recycler_view_holder_currency_amount_textview = (TextView) itemView.findViewById(R.id.wallet_detail_recycler_view_holder_currency_amount_textview);
    }

    @Override
    public void setBindViewHolder(DataItemTypeWalletHistoryData data, boolean isFocus) {
        // Static holders are filled only on their first bind, and non-static ones on every bind.
        if (!this.isStaticViewHolder) {
            setViewHolder(data,  isFocus);
        } else {
            if (!this.isWorkSetViewHolder) {
                setViewHolder(data,  isFocus);
            }
        }
    }

    @Override
    public void setViewHolder(DataItemTypeWalletHistoryData data, boolean isFocus) {
        this.holderItem = data;

        // The language and both code tables are read again on each setViewHolder call, so a
        // language change appears the next time a row is filled.
        String currentLanguage = ((MainApplication)mContext).getCurrentLanguage();
        AccountBookCodeData accountBookCodeData = ((MainApplication)mContext).getAppCodeData().getAccountBook();
        WalletCodeData walletCodeData = ((MainApplication)mContext).getAppCodeData().getWallet();


        StringBuilder textDate = new StringBuilder();

        // The date pattern comes from a string resource rather than a literal, so it follows the
        // resource set chosen for the device configuration.
        textDate.append(MMUtil.dateToString(data.getPostState(), mContext.getString(R.string.common_date_format_yyyymmddhhmm)));

        StringBuilder textDescription = new StringBuilder();
        // Reason and type are both looked up in the account-book table, under different group
        // constants, for the current language.
        textDescription.append(accountBookCodeData.getLocalName(ApplicationCommonData.ACCOUNT_BOOK_REASON, data.getReason(), currentLanguage));



        StringBuilder textType= new StringBuilder();
        textType.append(accountBookCodeData.getLocalName(ApplicationCommonData.ACCOUNT_BOOK_TYPE, data.getType(), currentLanguage));




        // The color is set in every branch because a reused TextView keeps the color from its
        // previous row. Without the else, a deposit or withdrawal color would stay on an unrelated
        // entry. The type is compared with the codes the table returns for the keys "DEPOSIT" and
        // "WITHDRAW".
        if (data.getType() == accountBookCodeData.getCode(ApplicationCommonData.ACCOUNT_BOOK_TYPE, "DEPOSIT")) {
            wallet_detail_recycler_view_holder_currency_amount_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type7));
        }
            else if (data.getType() == accountBookCodeData.getCode(ApplicationCommonData.ACCOUNT_BOOK_TYPE, "WITHDRAW")) {
            wallet_detail_recycler_view_holder_currency_amount_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type6));
        } else {
            wallet_detail_recycler_view_holder_currency_amount_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        }

        StringBuilder textCurrencyAmount = new StringBuilder();

        // The currency label passed to amountExpression is the wallet table's local name for the
        // item's currency code, not the raw code.
        textCurrencyAmount.append(MMUtil.amountExpression(data.getAmount(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD,
                walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, data.getCurrencyCode(), currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));


        // All four strings go through Html.fromHtml, so markup in them is rendered, and characters
        // such as < or & are read as markup instead of being shown literally. API 24 and later
        // take the legacy-mode flag, while earlier releases only have the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            wallet_detail_recycler_view_holder_list_date_textview.setText(Html.fromHtml(textDate.toString(), Html.FROM_HTML_MODE_LEGACY));
            wallet_detail_recycler_view_holder_list_description_textview.setText(Html.fromHtml(textDescription.toString(), Html.FROM_HTML_MODE_LEGACY));
            wallet_detail_recycler_view_holder_list_type_textview.setText(Html.fromHtml(textType.toString(), Html.FROM_HTML_MODE_LEGACY));
            wallet_detail_recycler_view_holder_currency_amount_textview.setText(Html.fromHtml(textCurrencyAmount.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            wallet_detail_recycler_view_holder_list_date_textview.setText(Html.fromHtml(textDate.toString()));
            wallet_detail_recycler_view_holder_list_description_textview.setText(Html.fromHtml(textDescription.toString()));
            wallet_detail_recycler_view_holder_list_type_textview.setText(Html.fromHtml(textType.toString()));
            wallet_detail_recycler_view_holder_currency_amount_textview.setText(Html.fromHtml(textCurrencyAmount.toString()));
        }


        // The flag is set after the views are filled, so a static holder skips later binds. The
        // focus hook runs only when asked for, and its body here is empty.
        this.isWorkSetViewHolder = true;
        if (isFocus) {
            this.onSelectedViewHolder();
        }
    }

    @Override
    public void onDeselectedViewHolder() {

    }

    @Override
    public void onSelectedViewHolder() {

    }

    /**
     * A tap closer than MIN_CLICK_INTERVAL to the last accepted tap recorded in MainApplication is
     * dropped. Otherwise the listener gets this holder, its last bound item and position 0.
     */
    @Override
    public void onClick(View view) {
        // Preventing multiple clicks, using threshold of 600 ms
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());
        if (genericViewHolderListener != null) {
            genericViewHolderListener.onClickRecyclerViewHolder(this,this.holderItem, 0);
        }

    }
}
