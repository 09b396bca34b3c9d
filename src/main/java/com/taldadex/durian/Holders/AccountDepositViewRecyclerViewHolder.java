/*
 * Shows one deposit record as a list row. The holder inflates the row layout and looks up its
 * views once. On each bind it turns the record's process code, dates, depositor name and amounts
 * into short HTML strings and renders them into the text views. The process code picks one of
 * three areas to show: a control area with a cancel button, a result area with the completed
 * amount, or a cancel area holding a message. Row and button clicks are throttled by a last-click
 * time kept on the application object, then passed to the listener with an action number. The
 * stored context is cast to MainApplication wherever it is used, so it must be that application
 * instance.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Data.AppCode.DepositStatementCodeData;
import com.taldadex.durian.Data.AppCode.WalletCodeData;
import com.taldadex.durian.DataModule.DataItemTypeAccountDepositData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

/**
 * Row holder for the deposit data item type. It is the click listener for both the whole row and
 * the cancel button, and tells them apart by view tag.
 */
public class AccountDepositViewRecyclerViewHolder extends GenericViewHolder<DataItemTypeAccountDepositData> implements View.OnClickListener {

    /**
     * Only one of the three areas declared here and below is visible after a bind. setViewHolder
     * sets all three in every branch.
     */
    private RelativeLayout account_deposit_view_recycler_view_holder_control_area;
    private FrameLayout account_deposit_view_recycler_view_holder_control_area_cancel_button;
    private RelativeLayout account_deposit_view_recycler_view_holder_result_area;
    private RelativeLayout account_deposit_view_recycler_view_holder_cancel_area;

    /**
     * These views are filled on every bind. The result-amount and cancel-info views get an empty
     * string whenever their area is hidden.
     */
    private TextView account_deposit_view_recycler_view_holder_process_textview;
    private TextView account_deposit_view_recycler_view_holder_date_textview;
    private TextView account_deposit_view_recycler_view_holder_info_textview;
    private TextView account_deposit_view_recycler_view_holder_amount_textview;
    private TextView account_deposit_view_recycler_view_holder_result_area_amount_textview;
    private TextView account_deposit_view_recycler_view_holder_cancel_area_info_textview;

    /**
     * Inflates with attachToRoot false so the RecyclerView can attach the row itself. The listener
     * is assigned after the constructor returns, so it is null during view setup but set before
     * any click can reach onClick.
     */
    public static AccountDepositViewRecyclerViewHolder newInstance(ViewGroup parent, Context context, boolean isStatic, GenericViewHolderListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.account_deposit_view_recycler_view_holder, parent, false);
        AccountDepositViewRecyclerViewHolder holder = new AccountDepositViewRecyclerViewHolder(view, context, isStatic);
        holder.genericViewHolderListener = listener;
        return holder;
    }

    /**
     * The "HOLDER" tag marks a click on the row itself; onClick checks that tag before the cancel
     * button's tag.
     */
    public AccountDepositViewRecyclerViewHolder(View itemView, Context context, boolean isStatic) {
        super(itemView, context, isStatic);
        itemView.setTag("HOLDER");
        itemView.setOnClickListener(this);

        // The views must be looked up here, before the first bind, because setViewHolder uses
        // every field without a null check.
        initRecyclerViewHolder(itemView);
    }

    @Override
    protected void initRecyclerViewHolder(View itemView) {

        // Each lookup happens once per holder, so recycled binds reuse these references instead of
        // searching the view tree again.
        account_deposit_view_recycler_view_holder_process_textview = (TextView) itemView.findViewById(R.id.account_deposit_view_recycler_view_holder_process_textview);
        account_deposit_view_recycler_view_holder_date_textview = (TextView) itemView.findViewById(R.id.account_deposit_view_recycler_view_holder_date_textview);
        account_deposit_view_recycler_view_holder_info_textview = (TextView) itemView.findViewById(R.id.account_deposit_view_recycler_view_holder_info_textview);
        account_deposit_view_recycler_view_holder_amount_textview = (TextView) itemView.findViewById(R.id.account_deposit_view_recycler_view_holder_amount_textview);

        account_deposit_view_recycler_view_holder_result_area = (RelativeLayout) itemView.findViewById(R.id.account_deposit_view_recycler_view_holder_result_area);
        account_deposit_view_recycler_view_holder_result_area_amount_textview = (TextView) itemView.findViewById(R.id.account_deposit_view_recycler_view_holder_result_area_amount_textview);

        account_deposit_view_recycler_view_holder_control_area = (RelativeLayout) itemView.findViewById(R.id.account_deposit_view_recycler_view_holder_control_area);
        account_deposit_view_recycler_view_holder_control_area_cancel_button = (FrameLayout) itemView.findViewById(R.id.account_deposit_view_recycler_view_holder_control_area_cancel_button);
        // The cancel button goes through this holder's onClick as well. Its click reaches the
        // listener only if the view's tag equals "CANCEL_BUTTON", which sends action 1.
        account_deposit_view_recycler_view_holder_control_area_cancel_button.setOnClickListener(this);

        account_deposit_view_recycler_view_holder_cancel_area = (RelativeLayout) itemView.findViewById(R.id.account_deposit_view_recycler_view_holder_cancel_area);
        account_deposit_view_recycler_view_holder_cancel_area_info_textview = (TextView) itemView.findViewById(R.id.account_deposit_view_recycler_view_holder_cancel_area_info_textview);

    }

    /**
     * A non-static holder redraws on every bind. A static holder draws only once: its first
     * setViewHolder sets isWorkSetViewHolder, so a later bind with a different item is skipped,
     * and the row keeps the first item's text and holderItem.
     */
    @Override
    public void setBindViewHolder(DataItemTypeAccountDepositData holderItem, boolean isSelected) {

        if (isStaticViewHolder == false) {
            setViewHolder(holderItem, isSelected);
        } else {
            if (isWorkSetViewHolder == false) {
                setViewHolder(holderItem, isSelected);
            }
        }
    }

    @Override
    public void setViewHolder(DataItemTypeAccountDepositData holderItem, boolean isSelected) {

        // onClick passes this stored item to the listener, so it must be updated on each redraw.
        this.holderItem = holderItem;

        // The current language picks the localized names taken from the deposit-statement and
        // wallet code tables below.
        String strLanguage = ((MainApplication)mContext).getCurrentLanguage();
        DepositStatementCodeData chargeStatementCodeData = ((MainApplication)mContext).getAppCodeData().getDepositStatement();
        WalletCodeData walletCodeData = ((MainApplication)mContext).getAppCodeData().getWallet();

        StringBuilder stringBuilderProcess = new StringBuilder();
        // The status line is the localized name that the deposit-statement table gives for this
        // record's process code in the current language.
        stringBuilderProcess.append(chargeStatementCodeData.getLocalName(ApplicationCommonData.DEPOIST_STATEMENT_PROCESS, holderItem.getProcess(), strLanguage ));

        StringBuilder stringBuilderDate = new StringBuilder();
        // The posted date always shows, to the minute. When an action date exists it goes on a
        // second line, bold and in parentheses, to the day: posted-date<br><b>(action-date)</b>.
        stringBuilderDate.append(MMUtil.dateToString(holderItem.getPostedDate(), mContext.getString(R.string.common_date_format_yyyymmddhhmm)));
        if(holderItem.getActionDate() != null) {
            stringBuilderDate.append("<br>");

            stringBuilderDate.append("<b>");
            stringBuilderDate.append("(");
            stringBuilderDate.append(MMUtil.dateToString(holderItem.getActionDate(), mContext.getString(R.string.common_date_format_yyyymmdd)));
            stringBuilderDate.append(")");
            stringBuilderDate.append("</b>");
        }

        // The info line is a small-font depositor title plus " : ", then the account holder name
        // at normal size.
        StringBuilder stringBuilderIngo = new StringBuilder();
        stringBuilderIngo.append("<small>");
        stringBuilderIngo.append(mContext.getString(R.string.account_deposit_view_holder_depositor_info_title));
        stringBuilderIngo.append(" : ");
        stringBuilderIngo.append("</small>");
        stringBuilderIngo.append(holderItem.getAccountHolder());

        StringBuilder stringBuilderAmount = new StringBuilder();
        // If the request currency code is not the wallet table's NONE code, its localized name
        // becomes the unit label. Otherwise the unit is an empty string, so the amount shows with
        // no currency name.
        if(holderItem.getRequestCurrencyCode() != walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "NONE")) {
            stringBuilderAmount.append(MMUtil.amountExpression(
                    holderItem.getRequestAmount(),
                    ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD,
                    walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, holderItem.getRequestCurrencyCode(), strLanguage),
                    ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL,
                    true));
        } else {
            stringBuilderAmount.append(MMUtil.amountExpression(
                    holderItem.getRequestAmount(),
                    ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD,
                    "",
                    ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL,
                    true));
        }

        // Both builders stay empty unless a branch below fills them. Setting their empty text
        // still clears text a recycled row kept from an earlier item.
        StringBuilder stringBuilderResultAmount = new StringBuilder();
        StringBuilder stringBuilderCancelInfo = new StringBuilder();

        // The process code is matched in order against PENDING, COMPLETE, CANCEL and DENY. Only
        // PENDING shows the control area, so the cancel button is reachable only for pending
        // deposits.
        if(holderItem.getProcess() == chargeStatementCodeData.getCode(ApplicationCommonData.DEPOIST_STATEMENT_PROCESS, "PENDING")) {
            account_deposit_view_recycler_view_holder_result_area.setVisibility(View.GONE);
            account_deposit_view_recycler_view_holder_control_area.setVisibility(View.VISIBLE);
            account_deposit_view_recycler_view_holder_cancel_area.setVisibility(View.GONE);
        } else if(holderItem.getProcess() == chargeStatementCodeData.getCode(ApplicationCommonData.DEPOIST_STATEMENT_PROCESS, "COMPLETE")) {
            account_deposit_view_recycler_view_holder_result_area.setVisibility(View.VISIBLE);
            account_deposit_view_recycler_view_holder_control_area.setVisibility(View.GONE);
            account_deposit_view_recycler_view_holder_cancel_area.setVisibility(View.GONE);

            // The completed amount follows the same unit rule as the request amount. It reads the
            // complete-currency field, not the request one.
            if(holderItem.getCompleteCurrencyCode() != walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "NONE")) {
                stringBuilderResultAmount.append(MMUtil.amountExpression(
                        holderItem.getCompleteAmount(),
                        ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD,
                        walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, holderItem.getCompleteCurrencyCode(), strLanguage),
                        ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL,
                        true));
            } else {
                stringBuilderResultAmount.append(MMUtil.amountExpression(
                        holderItem.getCompleteAmount(),
                        ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD,
                        "",
                        ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL,
                        true));
            }
        } else if(holderItem.getProcess() == chargeStatementCodeData.getCode(ApplicationCommonData.DEPOIST_STATEMENT_PROCESS, "CANCEL")) {
            account_deposit_view_recycler_view_holder_result_area.setVisibility(View.GONE);
            account_deposit_view_recycler_view_holder_control_area.setVisibility(View.GONE);
            account_deposit_view_recycler_view_holder_cancel_area.setVisibility(View.VISIBLE);

            // Cancelled and denied deposits share the cancel area and differ only in the message
            // string.
            stringBuilderCancelInfo.append(mContext.getString(R.string.account_deposit_view_holder_cancel_area_info_cancel_title));
        } else if(holderItem.getProcess() == chargeStatementCodeData.getCode(ApplicationCommonData.DEPOIST_STATEMENT_PROCESS, "DENY")) {
            account_deposit_view_recycler_view_holder_result_area.setVisibility(View.GONE);
            account_deposit_view_recycler_view_holder_control_area.setVisibility(View.GONE);
            account_deposit_view_recycler_view_holder_cancel_area.setVisibility(View.VISIBLE);

            stringBuilderCancelInfo.append(mContext.getString(R.string.account_deposit_view_holder_cancel_area_info_deny_title));
        } else {
            // Any process code that matches none of the four, including an unrecognised one, lands
            // here and shows the error message in the cancel area.
            account_deposit_view_recycler_view_holder_result_area.setVisibility(View.GONE);
            account_deposit_view_recycler_view_holder_control_area.setVisibility(View.GONE);
            account_deposit_view_recycler_view_holder_cancel_area.setVisibility(View.VISIBLE);

            stringBuilderCancelInfo.append(mContext.getString(R.string.account_deposit_view_holder_cancel_area_info_error_title));
        }

        // From API 24 the two-argument fromHtml with legacy mode is used. Older releases only
        // offer the one-argument form, which API 24 deprecated; both render the same tags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            account_deposit_view_recycler_view_holder_process_textview.setText(Html.fromHtml(stringBuilderProcess.toString(), Html.FROM_HTML_MODE_LEGACY));
            account_deposit_view_recycler_view_holder_date_textview.setText(Html.fromHtml(stringBuilderDate.toString(), Html.FROM_HTML_MODE_LEGACY));
            account_deposit_view_recycler_view_holder_info_textview.setText(Html.fromHtml(stringBuilderIngo.toString(), Html.FROM_HTML_MODE_LEGACY));
            account_deposit_view_recycler_view_holder_amount_textview.setText(Html.fromHtml(stringBuilderAmount.toString(), Html.FROM_HTML_MODE_LEGACY));
            account_deposit_view_recycler_view_holder_result_area_amount_textview.setText(Html.fromHtml(stringBuilderResultAmount.toString(), Html.FROM_HTML_MODE_LEGACY));
            account_deposit_view_recycler_view_holder_cancel_area_info_textview.setText(Html.fromHtml(stringBuilderCancelInfo.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            account_deposit_view_recycler_view_holder_process_textview.setText(Html.fromHtml(stringBuilderProcess.toString()));
            account_deposit_view_recycler_view_holder_date_textview.setText(Html.fromHtml(stringBuilderDate.toString()));
            account_deposit_view_recycler_view_holder_info_textview.setText(Html.fromHtml(stringBuilderIngo.toString()));
            account_deposit_view_recycler_view_holder_amount_textview.setText(Html.fromHtml(stringBuilderAmount.toString()));
            account_deposit_view_recycler_view_holder_result_area_amount_textview.setText(Html.fromHtml(stringBuilderResultAmount.toString()));
            account_deposit_view_recycler_view_holder_cancel_area_info_textview.setText(Html.fromHtml(stringBuilderCancelInfo.toString()));
        }

        // Marks the holder as drawn. From now on a static holder skips setViewHolder on later
        // binds.
        isWorkSetViewHolder = true;
        // onSelectedViewHolder has an empty body here, so a selected bind looks the same as an
        // unselected one.
        if (isSelected == true) {
            onSelectedViewHolder();
        }
    }

    /**
     * Both selection hooks are required by the base class and leave the row unchanged in this
     * holder.
     */
    @Override
    public void onSelectedViewHolder() {
    }

    @Override
    public void onDeselectedViewHolder() {
    }

    /**
     * The last-click time is stored on the application object, so it is shared with every other
     * caller of those accessors. A rejected click does not move it, so rapid taps are measured
     * from the last accepted one.
     */
    @Override
    public void onClick(View view) {

        // Ignore clicks that come within 600 ms of the previous one
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // A row click sends action 0 and a cancel-button click sends action 1. A click on a view
        // with another tag is dropped, but the click time has already been updated. With no
        // listener set, the click also goes nowhere.
        if (view.getTag().equals("HOLDER")) {
            if (genericViewHolderListener != null) {
                genericViewHolderListener.onClickRecyclerViewHolder(this, holderItem, 0);
            }
        } else if (view.getTag().equals("CANCEL_BUTTON")) {
            if (genericViewHolderListener != null) {
                genericViewHolderListener.onClickRecyclerViewHolder(this, holderItem, 1);
            }
        }
    }
}
