/*
 * Shows a payment summary for a chosen bid before a transaction starts: bid price, a quantity
 * fixed at 1, the delivery cost and the total. onActivityCreated computes every value once, from
 * the dialog item's bidding and room data and the product code table in MainApplication, and
 * renders them as HTML. Cancel and OK clicks are forwarded to the listener with indexes 0 and 1.
 * Back press only dismisses, and the listener is cleared on dismiss.
 */
package com.taldadex.durian.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class AuctionTransactionStartInformationDialog extends DialogFragment implements View.OnClickListener {

    protected Context mContext;
    private AuctionTransactionStartInformationDialogItem dialogItem;
    private AuctionTransactionStartInformationDialogListener auctionTransactionStartInformationDialogListener = null;
    private View mainView;

    /**
     * nButtonIndex is 0 for cancel and 1 for OK.
     */
    public interface AuctionTransactionStartInformationDialogListener {
        void onClickButton(AuctionTransactionStartInformationDialog mAuctionTransactionStartInformationDialog, AuctionTransactionStartInformationDialogItem item, int nButtonIndex);
    }

    public static AuctionTransactionStartInformationDialog newInstance(AuctionTransactionStartInformationDialogItem item, AuctionTransactionStartInformationDialogListener auctionTransactionStartInformationDialogListener ) {
        AuctionTransactionStartInformationDialog mAuctionTransactionStartInformationDialog = new AuctionTransactionStartInformationDialog();
        mAuctionTransactionStartInformationDialog.auctionTransactionStartInformationDialogListener = auctionTransactionStartInformationDialogListener;
        mAuctionTransactionStartInformationDialog.dialogItem = item;
        return mAuctionTransactionStartInformationDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (mainView == null) {
            mainView = inflater.inflate(R.layout.dialog_auction_transaction_start_information, container, false);
            // The application context, because every later use casts it to MainApplication.
            mContext = getActivity().getApplicationContext();

            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        TextView dialog_auction_transaction_start_information_title_textview = (TextView) mainView.findViewById(R.id.dialog_auction_transaction_start_information_title_textview);

        TextView dialog_auction_transaction_start_information_payment_info_product_price_textview = (TextView) mainView.findViewById(R.id.dialog_auction_transaction_start_information_payment_info_product_price_textview);
        TextView dialog_auction_transaction_start_information_payment_info_product_quantity_textview = (TextView) mainView.findViewById(R.id.dialog_auction_transaction_start_information_payment_info_product_quantity_textview);
        TextView dialog_auction_transaction_start_information_payment_info_delivery_cost_textview = (TextView) mainView.findViewById(R.id.dialog_auction_transaction_start_information_payment_info_delivery_cost_textview);
        TextView dialog_auction_transaction_start_information_payment_info_product_total_price_textview = (TextView) mainView.findViewById(R.id.dialog_auction_transaction_start_information_payment_info_product_total_price_textview);

        FrameLayout dialog_auction_transaction_start_information_cancel_button = (FrameLayout) mainView.findViewById(R.id.dialog_auction_transaction_start_information_cancel_button);
        dialog_auction_transaction_start_information_cancel_button.setOnClickListener(this);

        FrameLayout dialog_auction_transaction_start_information_ok_button = (FrameLayout) mainView.findViewById(R.id.dialog_auction_transaction_start_information_ok_button);
        dialog_auction_transaction_start_information_ok_button.setOnClickListener(this);


        // The language and product code table are used to turn currency codes into localized names
        // for the amount labels.
        String currentLanguage = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
        ((MainApplication) mContext).getAppCodeData().getAuctionRoom();

        StringBuilder titleSB = new StringBuilder();
        StringBuilder priceSB = new StringBuilder();
        StringBuilder quantitySB = new StringBuilder();
        StringBuilder deliveryCostSB = new StringBuilder();
        StringBuilder totalPriceSB = new StringBuilder();

        titleSB.append(getString(R.string.dialog_message_auction_chat_auction_transaction_start_title));

        // Price and currency come from the bid. Delivery type, cost and currency come from the
        // room's product.
        double amount = dialogItem.getAuctionBiddingData().getBidPrice();
        int mCurrencyCode = dialogItem.getAuctionBiddingData().getCurrencyCode();
        int mDeliveryType = dialogItem.getAuctionRoomData().getProductId().getDeliveryType();
        double mDeliveryCost = dialogItem.getAuctionRoomData().getProductId().getDeliveryCost();
        int mDeliveryCurrencyCode = dialogItem.getAuctionRoomData().getProductId().getCurrencyCode();

        /*
        (1) 상품금액
            상품제시가격＊수량　입찰의 경우에는 입찰금액*/

        double total_product_amount = 0.0;
        // The bid price is formatted with the bid's currency name.
        priceSB.append(MMUtil.amountExpression(amount, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, mCurrencyCode, currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

        // Quantity is always 1, so the product total equals the bid amount.
        quantitySB.append("<b>");
        quantitySB.append(1);
        quantitySB.append("</b>");
        total_product_amount = amount * 1;

        /*
        (2) 배달비*/

        double delivery_cost = 0.0;
        // Delivery cost is counted only when the delivery type matches the PREPAID code and the
        // cost is positive; in every other case it stays 0.
        if (mDeliveryType == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "PREPAID")) {
            if (mDeliveryCost > 0.0) {
                delivery_cost = mDeliveryCost;
            }
        }

        // The label follows the same rule: a positive prepaid cost is shown in the delivery
        // currency, then free-shipping and collect get their own texts, and anything else,
        // including prepaid with zero cost, gets the no-cost text.
        if (delivery_cost > 0.0) {
            deliveryCostSB.append(MMUtil.amountExpression(mDeliveryCost, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, mDeliveryCurrencyCode, currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));
        } else if (mDeliveryType == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "FREE-SHIPPING")) {
            deliveryCostSB.append(getString(R.string.dialog_message_auction_chat_auction_transaction_information_start_payment_info_delivery_free_cost_title));
        } else if (mDeliveryType == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "COLLECT")) {
            deliveryCostSB.append(getString(R.string.dialog_message_auction_chat_auction_transaction_information_start_payment_info_no_delivery_collect_title));
        } else {
            deliveryCostSB.append(getString(R.string.dialog_message_auction_chat_auction_transaction_information_start_payment_info_no_delivery_cost_title));
        }

        /*
        (3) 총액
        (1) + (2)*/

        double total_amount = total_product_amount + delivery_cost;
        // The total is the bid plus the counted delivery cost, labelled with the bid's currency.
        // For example, a bid of 50000 with a prepaid cost of 3000 shows 53000.
        totalPriceSB.append(MMUtil.amountExpression(total_amount, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, mCurrencyCode, currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

        // From API N the flag overload of Html.fromHtml is used; older versions only have the
        // single-argument form.
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.N) {
            dialog_auction_transaction_start_information_title_textview.setText(Html.fromHtml(titleSB.toString(), Html.FROM_HTML_MODE_LEGACY));
            dialog_auction_transaction_start_information_payment_info_product_price_textview.setText(Html.fromHtml(priceSB.toString(), Html.FROM_HTML_MODE_LEGACY));
            dialog_auction_transaction_start_information_payment_info_product_quantity_textview.setText(Html.fromHtml(quantitySB.toString(), Html.FROM_HTML_MODE_LEGACY));
            dialog_auction_transaction_start_information_payment_info_delivery_cost_textview.setText(Html.fromHtml(deliveryCostSB.toString(), Html.FROM_HTML_MODE_LEGACY));
            dialog_auction_transaction_start_information_payment_info_product_total_price_textview.setText(Html.fromHtml(totalPriceSB.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            dialog_auction_transaction_start_information_title_textview.setText(Html.fromHtml(titleSB.toString()));
            dialog_auction_transaction_start_information_payment_info_product_price_textview.setText(Html.fromHtml(priceSB.toString()));
            dialog_auction_transaction_start_information_payment_info_product_quantity_textview.setText(Html.fromHtml(quantitySB.toString()));
            dialog_auction_transaction_start_information_payment_info_delivery_cost_textview.setText(Html.fromHtml(deliveryCostSB.toString()));
            dialog_auction_transaction_start_information_payment_info_product_total_price_textview.setText(Html.fromHtml(totalPriceSB.toString()));
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Back press dismisses without calling onClickButton.
        return new Dialog(getActivity(), getTheme()){
            @Override
            public void onBackPressed() {
                CancelDialog();
            }
        };
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        // Clearing the listener on dismiss stops callbacks after the dialog closes.
        if (auctionTransactionStartInformationDialogListener != null) {
            auctionTransactionStartInformationDialogListener = null;
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void CancelDialog() {
        getDialog().dismiss();
    }

    @Override
    public void onClick(View view) {

        // Clicks within MIN_CLICK_INTERVAL of the last accepted click anywhere in the app are
        // dropped.
        if  ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL)
        {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Buttons are matched by view tag. Neither branch dismisses the dialog; the listener
        // decides that.
        if (view.getTag().equals("CANCEL_BUTTON")) {
            if (auctionTransactionStartInformationDialogListener != null) {
                auctionTransactionStartInformationDialogListener.onClickButton(this, dialogItem, 0);
            }
        } else if (view.getTag().equals("OK_BUTTON")) {
            if (auctionTransactionStartInformationDialogListener != null) {
                auctionTransactionStartInformationDialogListener.onClickButton(this, dialogItem, 1);
            }
        }
    }
}
