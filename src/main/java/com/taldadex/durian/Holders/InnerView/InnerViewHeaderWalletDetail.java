/*
 * Builds the header of a wallet detail screen: an optional wallet icon, the time of the last
 * update, the current balance, escrow and deposit amounts, the active search type and period, and
 * withdrawal and deposit buttons. The constructor stores the host's listener and then calls
 * initView, which inflates the layout, binds the views and makes this object the click handler for
 * both buttons. The host then fills each part through its own setter; each setter builds a string
 * and parses it as HTML before showing it. Button taps are debounced against a last-click time
 * shared on MainApplication and reported with the tapped view's tag as the action type.
 */
package com.taldadex.durian.Holders.InnerView;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.Date;

public class InnerViewHeaderWalletDetail extends GenericInnerView implements View.OnClickListener {

    public interface InnerViewHeaderWalletDetailListener {
        public void onClickInnerViewHeaderButton(InnerViewHeaderWalletDetail view, View button, String type);
    }

    /**
     * Set once in the constructor; onClick checks it for null before each call.
     */
    private InnerViewHeaderWalletDetailListener innerViewHeaderWalletDetailListener = null;

    public InnerViewHeaderWalletDetail(Context context, InnerViewHeaderWalletDetailListener listener) {
        super(context);

        // The field is still null here, so the listener argument is always stored.
        if (null == innerViewHeaderWalletDetailListener) {
            innerViewHeaderWalletDetailListener = listener;
        }

        initView();
    }

    private ImageView inner_view_header_wallet_detail_wallet_info_iconview;
    private TextView inner_view_header_wallet_detail_update_info_textview;
    private TextView inner_view_header_wallet_detail_currency_amount_textview;

    private TextView inner_view_header_wallet_detail_escrow_amount_titleview;
    private TextView inner_view_header_wallet_detail_escrow_amount_textview;

    private TextView inner_view_header_wallet_detail_deposit_amount_titleview;
    private TextView inner_view_header_wallet_detail_deposit_amount_textview;

    private TextView inner_view_header_wallet_detail_search_type_textview;
    private TextView inner_view_header_wallet_detail_search_period_textview;

    private FrameLayout inner_view_header_wallet_detail_withdrawal_button;
    private FrameLayout inner_view_header_wallet_detail_deposit_button;

    @Override
    protected void initView() {
        // Inflating with attachToRoot true adds the layout under this view before the children are
        // looked up.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        /************ Layout addView ************/
        View view = inflater.inflate(R.layout.inner_view_header_wallet_detail,this, true);

        inner_view_header_wallet_detail_wallet_info_iconview = view.findViewById(R.id.inner_view_header_wallet_detail_wallet_info_iconview);
        inner_view_header_wallet_detail_currency_amount_textview = view.findViewById(R.id.inner_view_header_wallet_detail_currency_amount_textview);
        inner_view_header_wallet_detail_update_info_textview = view.findViewById(R.id.inner_view_header_wallet_detail_update_info_textview);

        inner_view_header_wallet_detail_escrow_amount_titleview = view.findViewById(R.id.inner_view_header_wallet_detail_escrow_amount_titleview);
        inner_view_header_wallet_detail_escrow_amount_textview = view.findViewById(R.id.inner_view_header_wallet_detail_escrow_amount_textview);

        inner_view_header_wallet_detail_deposit_amount_titleview = view.findViewById(R.id.inner_view_header_wallet_detail_deposit_amount_titleview);
        inner_view_header_wallet_detail_deposit_amount_textview = view.findViewById(R.id.inner_view_header_wallet_detail_deposit_amount_textview);

        inner_view_header_wallet_detail_search_type_textview = view.findViewById(R.id.inner_view_header_wallet_detail_search_type_textview);
        inner_view_header_wallet_detail_search_period_textview = view.findViewById(R.id.inner_view_header_wallet_detail_search_period_textview);

        // Button
        inner_view_header_wallet_detail_withdrawal_button = view.findViewById(R.id.inner_view_header_wallet_detail_withdrawal_button);
        // Both buttons share this object's onClick, which tells them apart only by the tapped
        // view's tag.
        inner_view_header_wallet_detail_withdrawal_button.setOnClickListener(this);
        inner_view_header_wallet_detail_deposit_button = view.findViewById(R.id.inner_view_header_wallet_detail_deposit_button);
        inner_view_header_wallet_detail_deposit_button.setOnClickListener(this);
        RelativeLayout inner_view_header_wallet_detail_search_button = view.findViewById(R.id.inner_view_header_wallet_detail_search_button);
    }

    @Override
    public void startView() {
        MMUtil.log("InnerViewHeaderWalletDetail - startView()");
    }

    @Override
    public void stopView() {
        MMUtil.log("InnerViewHeaderWalletDetail - stopView()");
    }

    @Override
    protected void destroyView() {
        MMUtil.log("InnerViewHeaderWalletDetail - destroyView()");
    }

    @Override
    public void reloadView() {
        MMUtil.log("InnerViewHeaderWalletDetail - reloadView()");
    }

    /**
     * A null or blank date clears the text. Otherwise the text is the update-info resource string,
     * then ": ", then the date as given, for example "<title>: 2020-01-01 12:00".
     */
    public void setUpdateInfo(String date) {
        if(date != null && !date.trim().equals("")) {
            StringBuilder buffer = new StringBuilder();
            buffer.append(mContext.getString(R.string.fragment_wallet_detail_update_info_title));
            buffer.append(": ");
            buffer.append(date);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                inner_view_header_wallet_detail_update_info_textview.setText(Html.fromHtml(buffer.toString(), Html.FROM_HTML_MODE_LEGACY));
            else
                inner_view_header_wallet_detail_update_info_textview.setText(Html.fromHtml(buffer.toString()));
        } else {
            inner_view_header_wallet_detail_update_info_textview.setText("");
        }
    }

    /**
     * The balance is formatted by MMUtil.amountExpression with the big-bold amount style and the
     * normal unit style, and the result is parsed as HTML so any markup it returns is rendered.
     */
    public void setCurrentCurrencyAmount(String currencyCode, double amount) {
        StringBuilder buffer = new StringBuilder();
        buffer.append(MMUtil.amountExpression(amount, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, currencyCode, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            inner_view_header_wallet_detail_currency_amount_textview.setText(Html.fromHtml(buffer.toString(), Html.FROM_HTML_MODE_LEGACY));
        else
            inner_view_header_wallet_detail_currency_amount_textview.setText(Html.fromHtml(buffer.toString()));
    }

    public void setEscrowAmountInfo(String currenycCode, double amount) {
        StringBuilder buffer = new StringBuilder();
        buffer.append(MMUtil.amountExpression(amount, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, currenycCode, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));

        // A positive amount shows the title and value in two distinct colours; zero or a negative
        // amount greys both out with the same colour.
        if(amount > 0d) {
            inner_view_header_wallet_detail_escrow_amount_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
            inner_view_header_wallet_detail_escrow_amount_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
        } else {
            inner_view_header_wallet_detail_escrow_amount_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            inner_view_header_wallet_detail_escrow_amount_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            inner_view_header_wallet_detail_escrow_amount_textview.setText(Html.fromHtml(buffer.toString(), Html.FROM_HTML_MODE_LEGACY));
        else
            inner_view_header_wallet_detail_escrow_amount_textview.setText(Html.fromHtml(buffer.toString()));
    }

    /**
     * Same formatting and colour rule as the escrow amount, applied to the deposit title and
     * value.
     */
    public void setDepositAmountInfo(String currenycCode, double amount) {
        StringBuilder buffer = new StringBuilder();
        buffer.append(MMUtil.amountExpression(amount, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, currenycCode, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));

        if(amount > 0d) {
            inner_view_header_wallet_detail_deposit_amount_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
            inner_view_header_wallet_detail_deposit_amount_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
        } else {
            inner_view_header_wallet_detail_deposit_amount_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            inner_view_header_wallet_detail_deposit_amount_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            inner_view_header_wallet_detail_deposit_amount_textview.setText(Html.fromHtml(buffer.toString(), Html.FROM_HTML_MODE_LEGACY));
        else
            inner_view_header_wallet_detail_deposit_amount_textview.setText(Html.fromHtml(buffer.toString()));
    }

    /**
     * WALLET_NONE hides the icon, and the two known wallet types show their own drawable. Any
     * other code leaves the icon's visibility and image as they were.
     */
    public void setWalletInfo(int walletType) {
        if(walletType == ApplicationCommonData.WALLET_NONE) {
            inner_view_header_wallet_detail_wallet_info_iconview.setVisibility(View.GONE);
        } else if (walletType == ApplicationCommonData.WALLET_BITBERRY) {
            inner_view_header_wallet_detail_wallet_info_iconview.setVisibility(View.VISIBLE);
            inner_view_header_wallet_detail_wallet_info_iconview.setImageResource(R.drawable.icon_bitberry_1);
        } else if (walletType == ApplicationCommonData.WALLET_ONTO) {
            inner_view_header_wallet_detail_wallet_info_iconview.setVisibility(View.VISIBLE);
            inner_view_header_wallet_detail_wallet_info_iconview.setImageResource(R.drawable.icon_onto_1);
        }
    }

    /**
     * A code that matches none of the three search types leaves the buffer empty, so the label is
     * cleared.
     */
    public void setSearchTypeInfo(int searchTypeCode) {
        StringBuilder buffer = new StringBuilder();

        if (searchTypeCode == ApplicationCommonData.WALLET_SEARCH_TYPE_TOTAL) {
            buffer.append(mContext.getString(R.string.fragment_wallet_detail_search_type_total_title));
        } else if (searchTypeCode == ApplicationCommonData.WALLET_SEARCH_TYPE_DEPOSIT) {
            buffer.append(mContext.getString(R.string.fragment_wallet_detail_search_type_deposit_title));
        } else if (searchTypeCode == ApplicationCommonData.WALLET_SEARCH_TYPE_WITHDRAWAL) {
            buffer.append(mContext.getString(R.string.fragment_wallet_detail_search_type_withdrawal_title));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            inner_view_header_wallet_detail_search_type_textview.setText(Html.fromHtml(buffer.toString(), Html.FROM_HTML_MODE_LEGACY));
        else
            inner_view_header_wallet_detail_search_type_textview.setText(Html.fromHtml(buffer.toString()));
    }

    /**
     * A null date clears the label. Otherwise the date is formatted by MMUtil.dateToString, which
     * is given the search-period string resource as its second argument, and a space and a marker
     * character are appended.
     */
    public void setSearchPeriodInfo(Date date) {
        if(date != null) {
            StringBuilder buffer = new StringBuilder();
            buffer.append(MMUtil.dateToString(date, mContext.getString(R.string.fragment_wallet_detail_search_period_title)));
            buffer.append(" ");
            buffer.append("\u25bc");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                inner_view_header_wallet_detail_search_period_textview.setText(Html.fromHtml(buffer.toString(), Html.FROM_HTML_MODE_LEGACY));
            else
                inner_view_header_wallet_detail_search_period_textview.setText(Html.fromHtml(buffer.toString()));
        } else {
            inner_view_header_wallet_detail_search_period_textview.setText("");
        }
    }

    @Override
    public void onClick(View view) {
        // The last-click time lives on MainApplication, so a tap arriving within
        // MIN_CLICK_INTERVAL of any click recorded there is ignored, even one made on another
        // view. An ignored tap does not update that time.
        if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }

        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The clicked view's tag is cast to String and passed as the action type, so each button's
        // tag must be a String or null.
        if(null != innerViewHeaderWalletDetailListener) {
            innerViewHeaderWalletDetailListener.onClickInnerViewHeaderButton(InnerViewHeaderWalletDetail.this, view, (String)view.getTag());
        }
    }

}
