/*
 * Shows one wallet breakdown entry as a clickable row with a note, a signed amount, a date and a
 * localized reason. The constructor makes the row the click target and finds the four TextViews,
 * and setBindViewHolder decides whether to rebind. setViewHolder builds the strings from the item
 * and from MainApplication's language and code tables, then parses them as HTML. The item's type
 * chooses the amount's sign and the colors of the amount and reason. onClick debounces via the
 * shared last-click time and reports holderItem to the listener.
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
import com.taldadex.durian.DataModule.DataItemTypeWalletBreakDownData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class WalletDuriPayRecyclerViewHolder extends GenericViewHolder<DataItemTypeWalletBreakDownData> implements View.OnClickListener {

    private TextView wallet_duri_pay_recycler_view_holder_list_note_textview;
    private TextView wallet_duri_pay_recycler_view_holder_currency_amount_textview;
    private TextView wallet_duri_pay_recycler_view_holder_list_date_textview;
    private TextView wallet_duri_pay_recycler_view_holder_list_reason_textview;


    public static WalletDuriPayRecyclerViewHolder newInstance(ViewGroup parent, Context context, boolean isStaticViewHolder, GenericViewHolderListener genericViewHolderListener) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.wallet_duri_pay_recycler_view_holder, parent, false);
        WalletDuriPayRecyclerViewHolder walletDuriPayRecyclerViewHolder = new WalletDuriPayRecyclerViewHolder(itemView,context,isStaticViewHolder);
        walletDuriPayRecyclerViewHolder.genericViewHolderListener = genericViewHolderListener;
        return walletDuriPayRecyclerViewHolder;
    }


    public WalletDuriPayRecyclerViewHolder(View itemView, Context context, boolean isStaticViewHolder) {
        super(itemView,context,isStaticViewHolder);
        // The tag and listener go on the whole row view, so a tap anywhere on it calls onClick.
        itemView.setTag("HOLDER");
        itemView.setOnClickListener(this);

        initRecyclerViewHolder(itemView);
    }

    @Override
    protected void initRecyclerViewHolder(View itemView) {

        wallet_duri_pay_recycler_view_holder_list_note_textview = (TextView) itemView.findViewById(R.id.wallet_duri_pay_recycler_view_holder_list_note_textview);
        wallet_duri_pay_recycler_view_holder_currency_amount_textview = (TextView) itemView.findViewById(R.id.wallet_duri_pay_recycler_view_holder_currency_amount_textview);
        wallet_duri_pay_recycler_view_holder_list_date_textview = (TextView) itemView.findViewById(R.id.wallet_duri_pay_recycler_view_holder_list_date_textview);
        wallet_duri_pay_recycler_view_holder_list_reason_textview = (TextView) itemView.findViewById(R.id.wallet_duri_pay_recycler_view_holder_list_reason_textview);
    }

    @Override
    public void setBindViewHolder(DataItemTypeWalletBreakDownData data, boolean isFocus) {
        // A static holder is filled only the first time, because setViewHolder marks it as done. A
        // non-static holder is refilled on each call.
        if (!this.isStaticViewHolder) {
            setViewHolder(data,  isFocus);
        } else {
            if (!this.isWorkSetViewHolder) {
                setViewHolder(data,  isFocus);
            }
        }
    }

    @Override
    public void setViewHolder(DataItemTypeWalletBreakDownData data, boolean isFocus) {
        this.holderItem = data;

        String currentLanguage = ((MainApplication)mContext).getCurrentLanguage();
        AccountBookCodeData accountBookCodeData = ((MainApplication) mContext).getAppCodeData().getAccountBook();
        WalletCodeData walletCodeData = ((MainApplication)mContext).getAppCodeData().getWallet();



        // This stays empty unless the type is deposit or withdrawal. For any other type the amount
        // view is set to empty text, which also clears an amount left over from a reused row.
        StringBuilder textCurrencyAmount = new StringBuilder();
        StringBuilder textNote = new StringBuilder();
        // A null note is appended as the text "null".
        textNote.append(data.getNote());


        StringBuilder textDate = new StringBuilder();

        // The posted date is formatted with the same string-resource pattern that the wallet
        // detail rows use.
        textDate.append(MMUtil.dateToString(data.getPostedDate(), mContext.getString(R.string.common_date_format_yyyymmddhhmm)));


        StringBuilder textReason = new StringBuilder();
        // The reason code is shown by its local name from the account-book table for the current
        // language. The type code is used only to choose sign and colors and is never shown.
        textReason.append(accountBookCodeData.getLocalName(ApplicationCommonData.ACCOUNT_BOOK_REASON, data.getReason(), currentLanguage));


        // Take an entry whose type equals the deposit code and whose amount is 5. It shows "+"
        // followed by amountExpression's text for 5 and the currency's local name, and a
        // withdrawal gets "-" instead. Deposits and withdrawals use the same two colors, so only
        // the sign tells them apart.
        if (data.getType() == accountBookCodeData.getCode(ApplicationCommonData.ACCOUNT_BOOK_TYPE, "DEPOSIT")) {
            textCurrencyAmount.append("");
            textCurrencyAmount.append("+");
            textCurrencyAmount.append(MMUtil.amountExpression(data.getAmount(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL,
                    walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, data.getCurrencyCode(), currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));
            textCurrencyAmount.append("");
            wallet_duri_pay_recycler_view_holder_currency_amount_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            wallet_duri_pay_recycler_view_holder_list_reason_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type103));
        }
        else if (data.getType() == accountBookCodeData.getCode(ApplicationCommonData.ACCOUNT_BOOK_TYPE, "WITHDRAWAL")) {
            textCurrencyAmount.append("");
            textCurrencyAmount.append("-");
            textCurrencyAmount.append(MMUtil.amountExpression(data.getAmount(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL,
                    walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, data.getCurrencyCode(), currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));
            textCurrencyAmount.append("");
            wallet_duri_pay_recycler_view_holder_currency_amount_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            wallet_duri_pay_recycler_view_holder_list_reason_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type103));
        } else {
            wallet_duri_pay_recycler_view_holder_currency_amount_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            wallet_duri_pay_recycler_view_holder_list_reason_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        }


        // Markup in the note or reason is rendered rather than shown literally. API 24 and later
        // take the legacy-mode flag, while older releases only have the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            wallet_duri_pay_recycler_view_holder_list_note_textview.setText(Html.fromHtml(textNote.toString(), Html.FROM_HTML_MODE_LEGACY));
            wallet_duri_pay_recycler_view_holder_currency_amount_textview.setText(Html.fromHtml(textCurrencyAmount.toString(), Html.FROM_HTML_MODE_LEGACY));
            wallet_duri_pay_recycler_view_holder_list_date_textview.setText(Html.fromHtml(textDate.toString(), Html.FROM_HTML_MODE_LEGACY));
            wallet_duri_pay_recycler_view_holder_list_reason_textview.setText(Html.fromHtml(textReason.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            wallet_duri_pay_recycler_view_holder_list_note_textview.setText(Html.fromHtml(textNote.toString()));
            wallet_duri_pay_recycler_view_holder_currency_amount_textview.setText(Html.fromHtml(textCurrencyAmount.toString()));
            wallet_duri_pay_recycler_view_holder_list_date_textview.setText(Html.fromHtml(textDate.toString()));
            wallet_duri_pay_recycler_view_holder_list_reason_textview.setText(Html.fromHtml(textReason.toString()));
        }


        // The flag is set only after every view is filled. An exception during binding leaves a
        // static holder unmarked, so it tries again on the next setBindViewHolder.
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
     * Dropped taps do not refresh the stored time, so rapid repeated taps are measured against the
     * last accepted one. Position 0 is passed wherever the row sits in the list.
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
