/*
 * Builds a wallet header for a count-based balance with the same flow as the DuriPay header:
 * holding and traded counts with a fixed count suffix, escrow and deposit amounts coloured by
 * sign, the search type and start date. It also has withdrawal, deposit and search controls whose
 * taps go to a listener. The constructor stores the listener and inflates its own layout, binding
 * each view and registering itself for clicks, so the setters must follow construction. Each
 * setter builds text, parses it as HTML for the running API level and writes one view, while
 * clicks are throttled by a last-click time kept on the application.
 */
package com.taldadex.durian.Holders.InnerView;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.text.DecimalFormat;
import java.util.Date;

public class InnerViewHeaderWalletNFT extends GenericInnerView implements View.OnClickListener {

    /**
     * Looked up by the duri_pay ids inside the NFT layout and bound once in initView; the setters
     * assume they are non-null.
     */
    private TextView inner_view_header_wallet_duri_pay_holding_amount, inner_view_header_wallet_duri_pay_traded_amount;
    private TextView inner_view_header_wallet_duri_pay_escrow_amount_titleview, inner_view_header_wallet_duri_pay_escrow_amount_textview;
    private TextView inner_view_header_wallet_duri_pay_deposit_amount_titleview, inner_view_header_wallet_duri_pay_deposit_amount_textview;
    private TextView inner_view_header_wallet_duri_pay_search_type_textview, inner_view_header_wallet_duri_pay_search_period_textview;
    private FrameLayout inner_view_header_wallet_duri_pay_withdrawal_button, inner_view_header_wallet_duri_pay_deposit_button;

    /**
     * Receives button taps; if null, onClick still records the click time but reports nothing.
     */
    private InnerViewHeaderWalletNFT.InnerViewHeaderWalletNFTListener innerViewHeaderWalletNFTListener = null;

    /**
     * Callback for header taps; method is the tapped view's tag cast to String, or null when the
     * view has no tag.
     */
    public interface InnerViewHeaderWalletNFTListener {
        void onClickInnerViewHeaderButton(InnerViewHeaderWalletNFT innerViewHeaderWalletNFT, View v, String method);
    }

    public InnerViewHeaderWalletNFT(Context context, InnerViewHeaderWalletNFT.InnerViewHeaderWalletNFTListener listener) {
        super(context);

        // The field is null here, so the given listener is always stored before initView runs.
        if (null == innerViewHeaderWalletNFTListener) {
            innerViewHeaderWalletNFTListener = listener;
        }

        /** Initialize */
        initView();
    }

    @Override
    protected void initView() {
        /** Variable */
        View view;

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the NFT layout attached to this view, so the lookups below search this view's
        // new children.
        view = inflater.inflate(R.layout.inner_view_header_wallet_nft, this, true);

        inner_view_header_wallet_duri_pay_holding_amount = view.findViewById(R.id.inner_view_header_wallet_duri_pay_holding_amount);
        inner_view_header_wallet_duri_pay_traded_amount = view.findViewById(R.id.inner_view_header_wallet_duri_pay_traded_amount);

        inner_view_header_wallet_duri_pay_escrow_amount_titleview = view.findViewById(R.id.inner_view_header_wallet_duri_pay_escrow_amount_titleview);
        inner_view_header_wallet_duri_pay_escrow_amount_textview = view.findViewById(R.id.inner_view_header_wallet_duri_pay_escrow_amount_textview);

        inner_view_header_wallet_duri_pay_deposit_amount_titleview = view.findViewById(R.id.inner_view_header_wallet_duri_pay_deposit_amount_titleview);
        inner_view_header_wallet_duri_pay_deposit_amount_textview = view.findViewById(R.id.inner_view_header_wallet_duri_pay_deposit_amount_textview);

        inner_view_header_wallet_duri_pay_search_type_textview = view.findViewById(R.id.inner_view_header_wallet_duri_pay_search_type_textview);
        inner_view_header_wallet_duri_pay_search_period_textview = view.findViewById(R.id.inner_view_header_wallet_duri_pay_search_period_textview);

        inner_view_header_wallet_duri_pay_withdrawal_button = view.findViewById(R.id.inner_view_header_wallet_duri_pay_withdrawal_button);
        inner_view_header_wallet_duri_pay_withdrawal_button.setOnClickListener(this);

        inner_view_header_wallet_duri_pay_deposit_button = view.findViewById(R.id.inner_view_header_wallet_duri_pay_deposit_button);
        inner_view_header_wallet_duri_pay_deposit_button.setOnClickListener(this);

        // The search control is kept only as a local; its click listener is all that is needed
        // from it.
        RelativeLayout relativeLayout = view.findViewById(R.id.inner_view_header_wallet_duri_pay_search_button);
        relativeLayout.setOnClickListener(this);
    }

    /**
     * These lifecycle hooks only log; there is nothing to start, stop or release.
     */
    @Override
    public void startView() {
        MMUtil.log("InnerViewHeaderWalletDuriPay - startView()");
    }

    @Override
    public void stopView() {
        MMUtil.log("InnerViewHeaderWalletDuriPay - stopView()");
    }

    @Override
    protected void destroyView() {
        MMUtil.log("InnerViewHeaderWalletDuriPay - destroyView()");
    }

    @Override
    public void reloadView() {
        MMUtil.log("InnerViewHeaderWalletDuriPay - reloadView()");
    }

    /**
     * Formats value with grouping and at most eight fraction digits, trailing zeros dropped, so
     * 12.0 shows as 12 and 1500.25 as 1,500.25, then adds the count suffix; currencyType is not
     * used.
     */
    public void setCurrentCurrencyAmount(String currencyType, double value) {
        /** Variables */
        StringBuilder strBuf = new StringBuilder();

        strBuf.append(new DecimalFormat("#,###.########").format(value));

        // The flags form of fromHtml needs API 24 (N), so older devices use the one-argument form;
        // concatenating the suffix yields a plain String.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            inner_view_header_wallet_duri_pay_holding_amount.setText(Html.fromHtml(strBuf.toString(), Html.FROM_HTML_MODE_LEGACY) + " 개");
        } else {
            inner_view_header_wallet_duri_pay_holding_amount.setText(Html.fromHtml(strBuf.toString()) + " 개");
        }
    }

    /**
     * Same format and suffix as setCurrentCurrencyAmount, applied to the traded view.
     */
    public void setCurrentTradingAmount(double value) {
        /** Variables */
        StringBuilder strBuf = new StringBuilder();

        strBuf.append(new DecimalFormat("#,###.########").format(value));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            inner_view_header_wallet_duri_pay_traded_amount.setText(Html.fromHtml(strBuf.toString(), Html.FROM_HTML_MODE_LEGACY) + " 개");
        } else {
            inner_view_header_wallet_duri_pay_traded_amount.setText(Html.fromHtml(strBuf.toString()) + " 개");
        }
    }

    public void setEscrowAmountInfo(String currencyType, double value) {
        /** Variables */
        StringBuilder strBuf = new StringBuilder();

        // The amount text from MMUtil.amountExpression is parsed as HTML below, so any markup it
        // returns is rendered.
        strBuf.append(MMUtil.amountExpression(value, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG, currencyType, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

        /** Setting Color */
        if (value > 0.0) {
            // A positive value gives the title colour type5 and the amount type4; zero, negative
            // or NaN (NaN > 0.0 is false) give type3 to both. For example 2.5 gets type5 and
            // type4, while 0.0 gets type3 and type3.
            inner_view_header_wallet_duri_pay_escrow_amount_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
            inner_view_header_wallet_duri_pay_escrow_amount_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
        } else {
            inner_view_header_wallet_duri_pay_escrow_amount_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            inner_view_header_wallet_duri_pay_escrow_amount_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            inner_view_header_wallet_duri_pay_escrow_amount_textview.setText(Html.fromHtml(strBuf.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            inner_view_header_wallet_duri_pay_escrow_amount_textview.setText(Html.fromHtml(strBuf.toString()));
        }
    }

    /**
     * Mirrors setEscrowAmountInfo for the deposit views, with the same sign-based colours: 3.0
     * gets type5 and type4, and -1.0 gets type3 for both.
     */
    public void setDepositAmountInfo(String currencyType, double value) {
        /** Variables */
        StringBuilder strBuf = new StringBuilder();

        strBuf.append(MMUtil.amountExpression(value, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG, currencyType, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

        /** Setting Color */
        if (value > 0.0) {
            inner_view_header_wallet_duri_pay_deposit_amount_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
            inner_view_header_wallet_duri_pay_deposit_amount_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
        } else {
            inner_view_header_wallet_duri_pay_deposit_amount_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            inner_view_header_wallet_duri_pay_deposit_amount_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            inner_view_header_wallet_duri_pay_deposit_amount_textview.setText(Html.fromHtml(strBuf.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            inner_view_header_wallet_duri_pay_deposit_amount_textview.setText(Html.fromHtml(strBuf.toString()));
        }
    }

    /**
     * Only the total, deposit and withdrawal types get a title here; buy, sell or any other value
     * leaves the buffer empty and clears the view.
     */
    public void setSearchTypeInfo(int searchType) {
        /** Variables */
        StringBuilder strBuf = new StringBuilder();

        if (searchType == ApplicationCommonData.WALLET_SEARCH_TYPE_TOTAL) {
            strBuf.append(mContext.getString(R.string.fragment_wallet_detail_search_type_total_title));
        } else if (searchType == ApplicationCommonData.WALLET_SEARCH_TYPE_DEPOSIT) {
            strBuf.append(mContext.getString(R.string.fragment_wallet_detail_search_type_deposit_title));
        } else if (searchType == ApplicationCommonData.WALLET_SEARCH_TYPE_WITHDRAWAL) {
            strBuf.append(mContext.getString(R.string.fragment_wallet_detail_search_type_withdrawal_title));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            inner_view_header_wallet_duri_pay_search_type_textview.setText(Html.fromHtml(strBuf.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            inner_view_header_wallet_duri_pay_search_type_textview.setText(Html.fromHtml(strBuf.toString()));
        }
    }

    /**
     * A non-null date is formatted with the resource pattern plus a space and a down-pointing
     * marker; a null date clears the view.
     */
    public void setSearchPeriodInfo(Date date) {
        if (null != date) {
            /** Variables */
            StringBuilder strBuf = new StringBuilder();

            strBuf.append(MMUtil.dateToString(date, mContext.getString(R.string.fragment_wallet_detail_search_period_title)));
            strBuf.append(" ");
            strBuf.append("▼");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                inner_view_header_wallet_duri_pay_search_period_textview.setText(Html.fromHtml(strBuf.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                inner_view_header_wallet_duri_pay_search_period_textview.setText(Html.fromHtml(strBuf.toString()));
            }
        } else {
            inner_view_header_wallet_duri_pay_search_period_textview.setText("");
        }
    }

    @Override
    public void onClick(View view) {
        // A tap sooner than MIN_CLICK_INTERVAL milliseconds after the last accepted one, as stored
        // on the application, is dropped without moving that time. mContext must be the
        // MainApplication instance or the cast throws.
        if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }

        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if (null != innerViewHeaderWalletNFTListener) {
            // The view's tag is passed as method so the listener can tell the three controls
            // apart; a non-String tag makes the cast throw.
            innerViewHeaderWalletNFTListener.onClickInnerViewHeaderButton(this, view, (String) view.getTag());
        }
    }

}
