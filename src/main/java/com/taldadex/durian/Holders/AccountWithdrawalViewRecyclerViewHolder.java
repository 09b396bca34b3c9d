/*
 * Shows one withdrawal record as a list row. The holder inflates the row layout, keeps its views,
 * and on each bind builds HTML strings from the record's process code, posted and action dates,
 * bank account details and amounts, then renders them into text views. The process code decides
 * which area is visible: a control area with a cancel button, a result area with the completed
 * amount, or a cancel area with a message. Clicks pass through a shared throttle kept on the
 * application object before reaching the listener as action 0 for the row or 1 for the cancel
 * button. The context is cast to MainApplication in setViewHolder and onClick, so it must be that
 * application instance.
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
import com.taldadex.durian.Data.AppCode.WalletCodeData;
import com.taldadex.durian.Data.AppCode.WithdrawalStatementCodeData;
import com.taldadex.durian.DataModule.DataItemTypeAccountWithdrawalData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

/**
 * Row holder for the withdrawal data item type. It acts as click listener for the row and its
 * cancel button, and routes each click by the clicked view's tag.
 */
public class AccountWithdrawalViewRecyclerViewHolder extends GenericViewHolder<DataItemTypeAccountWithdrawalData> implements View.OnClickListener {

    /**
     * setViewHolder keeps exactly one of these three layout areas visible; each of its branches
     * sets the visibility of all three.
     */
    private RelativeLayout account_withdrawal_view_recycler_view_holder_control_area;
    private FrameLayout account_withdrawal_view_recycler_view_holder_control_area_cancel_button;
    private RelativeLayout account_withdrawal_view_recycler_view_holder_result_area;
    private RelativeLayout account_withdrawal_view_recycler_view_holder_cancel_area;

    /**
     * These six views are rewritten on every bind. When the result or cancel area is hidden, its
     * view is set to an empty string.
     */
    private TextView account_withdrawal_view_recycler_view_holder_process_textview;
    private TextView account_withdrawal_view_recycler_view_holder_date_textview;
    private TextView account_withdrawal_view_recycler_view_holder_info_textview;
    private TextView account_withdrawal_view_recycler_view_holder_amount_textview;
    private TextView account_withdrawal_view_recycler_view_holder_result_area_amount_textview;
    private TextView account_withdrawal_view_recycler_view_holder_cancel_area_info_textview;

    /**
     * Creates the holder for a parent list. Inflating with attachToRoot false leaves attaching to
     * the RecyclerView. The listener is assigned only after construction but before any click can
     * be handled.
     */
    public static AccountWithdrawalViewRecyclerViewHolder newInstance(ViewGroup parent, Context context, boolean isStatic, GenericViewHolderListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.account_withdrawal_view_recycler_view_holder, parent, false);
        AccountWithdrawalViewRecyclerViewHolder holder = new AccountWithdrawalViewRecyclerViewHolder(view, context, isStatic);
        holder.genericViewHolderListener = listener;
        return holder;
    }

    /**
     * Tags the row "HOLDER" so onClick can tell a tap on the row from a tap on the button.
     */
    public AccountWithdrawalViewRecyclerViewHolder(View itemView, Context context, boolean isStatic) {
        super(itemView, context, isStatic);
        itemView.setTag("HOLDER");
        itemView.setOnClickListener(this);

        // Views are looked up here, before any bind, because setViewHolder writes to them without
        // null checks.
        initRecyclerViewHolder(itemView);
    }

    @Override
    protected void initRecyclerViewHolder(View itemView) {

        // Each findViewById runs once per holder; every later bind reuses these references.
        account_withdrawal_view_recycler_view_holder_process_textview = (TextView) itemView.findViewById(R.id.account_withdrawal_view_recycler_view_holder_process_textview);
        account_withdrawal_view_recycler_view_holder_date_textview = (TextView) itemView.findViewById(R.id.account_withdrawal_view_recycler_view_holder_date_textview);
        account_withdrawal_view_recycler_view_holder_info_textview = (TextView) itemView.findViewById(R.id.account_withdrawal_view_recycler_view_holder_info_textview);
        account_withdrawal_view_recycler_view_holder_amount_textview = (TextView) itemView.findViewById(R.id.account_withdrawal_view_recycler_view_holder_amount_textview);

        account_withdrawal_view_recycler_view_holder_result_area = (RelativeLayout) itemView.findViewById(R.id.account_withdrawal_view_recycler_view_holder_result_area);
        account_withdrawal_view_recycler_view_holder_result_area_amount_textview = (TextView) itemView.findViewById(R.id.account_withdrawal_view_recycler_view_holder_result_area_amount_textview);

        account_withdrawal_view_recycler_view_holder_control_area = (RelativeLayout) itemView.findViewById(R.id.account_withdrawal_view_recycler_view_holder_control_area);
        account_withdrawal_view_recycler_view_holder_control_area_cancel_button = (FrameLayout) itemView.findViewById(R.id.account_withdrawal_view_recycler_view_holder_control_area_cancel_button);
        // The button shares this holder's onClick. It reaches the listener, as action 1, only if
        // the view carries the tag "CANCEL_BUTTON".
        account_withdrawal_view_recycler_view_holder_control_area_cancel_button.setOnClickListener(this);

        account_withdrawal_view_recycler_view_holder_cancel_area = (RelativeLayout) itemView.findViewById(R.id.account_withdrawal_view_recycler_view_holder_cancel_area);
        account_withdrawal_view_recycler_view_holder_cancel_area_info_textview = (TextView) itemView.findViewById(R.id.account_withdrawal_view_recycler_view_holder_cancel_area_info_textview);
    }

    /**
     * Static holders render once and then ignore later binds. Example: a static holder first bound
     * to item A and later bound to item B keeps showing A, and its holderItem stays A. A
     * non-static holder redraws for every item.
     */
    @Override
    public void setBindViewHolder(DataItemTypeAccountWithdrawalData holderItem, boolean isSelected) {

        if (isStaticViewHolder == false) {
            setViewHolder(holderItem, isSelected);
        } else {
            if (isWorkSetViewHolder == false) {
                setViewHolder(holderItem, isSelected);
            }
        }
    }

    @Override
    public void setViewHolder(DataItemTypeAccountWithdrawalData holderItem, boolean isSelected) {

        // Kept so onClick can hand the bound item back to the listener.
        this.holderItem = holderItem;

        // The current language selects localized names from the withdrawal-statement and wallet
        // code tables fetched here.
        String strLanguage = ((MainApplication)mContext).getCurrentLanguage();
        WithdrawalStatementCodeData withdrawalStatementCodeData = ((MainApplication)mContext).getAppCodeData().getWithdrawalStatement();
        WalletCodeData walletCodeData = ((MainApplication)mContext).getAppCodeData().getWallet();

        StringBuilder stringBuilderProcess = new StringBuilder();
        // The process code becomes its localized label from the withdrawal-statement table.
        stringBuilderProcess.append(withdrawalStatementCodeData.getLocalName(ApplicationCommonData.WITHDRAWAL_STATEMENT_PROCESS, holderItem.getProcess(), strLanguage ));

        StringBuilder stringBuilderDate = new StringBuilder();
        // The posted date is shown to the minute. A non-null action date adds a second bold line
        // in parentheses with day precision; with no action date only the first line appears.
        stringBuilderDate.append(MMUtil.dateToString(holderItem.getPostedDate(), mContext.getString(R.string.common_date_format_yyyymmddhhmm)));
        if(holderItem.getActionDate() != null) {
            stringBuilderDate.append("<br>");

            stringBuilderDate.append("<b>");
            stringBuilderDate.append("(");
            stringBuilderDate.append(MMUtil.dateToString(holderItem.getActionDate(), mContext.getString(R.string.common_date_format_yyyymmdd)));
            stringBuilderDate.append(")");
            stringBuilderDate.append("</b>");
        }

        // The info line reads holder | bank on its first line and the account number on the
        // second, for example "holder | bank<br>number".
        StringBuilder stringBuilderIngo = new StringBuilder();
        stringBuilderIngo.append(holderItem.getAccountHolder());
        stringBuilderIngo.append(" | ");
        stringBuilderIngo.append(holderItem.getAccountBank());
        stringBuilderIngo.append("<br>");
        stringBuilderIngo.append(holderItem.getAccountNumber());

        StringBuilder stringBuilderAmount = new StringBuilder();
        // A request currency code other than the wallet table's NONE code adds its localized
        // currency name as the unit. With NONE the unit is empty and only the formatted amount
        // appears.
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

        // These stay empty unless the process branch fills them, and their empty text overwrites
        // whatever a recycled row showed before.
        StringBuilder stringBuilderResultAmount = new StringBuilder();
        StringBuilder stringBuilderCancelInfo = new StringBuilder();

        // Checked in the order PENDING, COMPLETE, CANCEL, DENY. The cancel button's control area
        // is shown only for a pending withdrawal.
        if(holderItem.getProcess() == withdrawalStatementCodeData.getCode(ApplicationCommonData.WITHDRAWAL_STATEMENT_PROCESS, "PENDING")) {
            account_withdrawal_view_recycler_view_holder_result_area.setVisibility(View.GONE);
            account_withdrawal_view_recycler_view_holder_control_area.setVisibility(View.VISIBLE);
            account_withdrawal_view_recycler_view_holder_cancel_area.setVisibility(View.GONE);
        } else if(holderItem.getProcess() == withdrawalStatementCodeData.getCode(ApplicationCommonData.WITHDRAWAL_STATEMENT_PROCESS, "COMPLETE")) {
            account_withdrawal_view_recycler_view_holder_result_area.setVisibility(View.VISIBLE);
            account_withdrawal_view_recycler_view_holder_control_area.setVisibility(View.GONE);
            account_withdrawal_view_recycler_view_holder_cancel_area.setVisibility(View.GONE);

            // The completed amount uses the complete-currency field with the same NONE rule that
            // the requested amount uses.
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
        } else if(holderItem.getProcess() == withdrawalStatementCodeData.getCode(ApplicationCommonData.WITHDRAWAL_STATEMENT_PROCESS, "CANCEL")) {
            account_withdrawal_view_recycler_view_holder_result_area.setVisibility(View.GONE);
            account_withdrawal_view_recycler_view_holder_control_area.setVisibility(View.GONE);
            account_withdrawal_view_recycler_view_holder_cancel_area.setVisibility(View.VISIBLE);

            // Cancelled and denied withdrawals both show the cancel area. Only the message
            // resource differs.
            stringBuilderCancelInfo.append(mContext.getString(R.string.account_withdrawal_view_holder_cancel_area_info_cancel_title));
        } else if(holderItem.getProcess() == withdrawalStatementCodeData.getCode(ApplicationCommonData.WITHDRAWAL_STATEMENT_PROCESS, "DENY")) {
            account_withdrawal_view_recycler_view_holder_result_area.setVisibility(View.GONE);
            account_withdrawal_view_recycler_view_holder_control_area.setVisibility(View.GONE);
            account_withdrawal_view_recycler_view_holder_cancel_area.setVisibility(View.VISIBLE);

            stringBuilderCancelInfo.append(mContext.getString(R.string.account_withdrawal_view_holder_cancel_area_info_deny_title));
        } else {
            // Any code not matched above, including one missing from the table, shows the error
            // message in the cancel area.
            account_withdrawal_view_recycler_view_holder_result_area.setVisibility(View.GONE);
            account_withdrawal_view_recycler_view_holder_control_area.setVisibility(View.GONE);
            account_withdrawal_view_recycler_view_holder_cancel_area.setVisibility(View.VISIBLE);

            stringBuilderCancelInfo.append(mContext.getString(R.string.account_withdrawal_view_holder_cancel_area_info_error_title));
        }

        // API 24 and later call fromHtml with legacy mode. Earlier releases only have the
        // single-argument form, which API 24 deprecated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            account_withdrawal_view_recycler_view_holder_process_textview.setText(Html.fromHtml(stringBuilderProcess.toString(), Html.FROM_HTML_MODE_LEGACY));
            account_withdrawal_view_recycler_view_holder_date_textview.setText(Html.fromHtml(stringBuilderDate.toString(), Html.FROM_HTML_MODE_LEGACY));
            account_withdrawal_view_recycler_view_holder_info_textview.setText(Html.fromHtml(stringBuilderIngo.toString(), Html.FROM_HTML_MODE_LEGACY));
            account_withdrawal_view_recycler_view_holder_amount_textview.setText(Html.fromHtml(stringBuilderAmount.toString(), Html.FROM_HTML_MODE_LEGACY));
            account_withdrawal_view_recycler_view_holder_result_area_amount_textview.setText(Html.fromHtml(stringBuilderResultAmount.toString(), Html.FROM_HTML_MODE_LEGACY));
            account_withdrawal_view_recycler_view_holder_cancel_area_info_textview.setText(Html.fromHtml(stringBuilderCancelInfo.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            account_withdrawal_view_recycler_view_holder_process_textview.setText(Html.fromHtml(stringBuilderProcess.toString()));
            account_withdrawal_view_recycler_view_holder_date_textview.setText(Html.fromHtml(stringBuilderDate.toString()));
            account_withdrawal_view_recycler_view_holder_info_textview.setText(Html.fromHtml(stringBuilderIngo.toString()));
            account_withdrawal_view_recycler_view_holder_amount_textview.setText(Html.fromHtml(stringBuilderAmount.toString()));
            account_withdrawal_view_recycler_view_holder_result_area_amount_textview.setText(Html.fromHtml(stringBuilderResultAmount.toString()));
            account_withdrawal_view_recycler_view_holder_cancel_area_info_textview.setText(Html.fromHtml(stringBuilderCancelInfo.toString()));
        }

        // Once set, this flag makes a static holder ignore further binds.
        isWorkSetViewHolder = true;
        // The selection hook is empty in this class, so this call has no visible effect here.
        if (isSelected == true) {
            onSelectedViewHolder();
        }
    }

    /**
     * Selection and deselection hooks come from the base class and do nothing in this holder.
     */
    @Override
    public void onSelectedViewHolder() {
    }

    @Override
    public void onDeselectedViewHolder() {
    }

    /**
     * The throttle timestamp lives on the application object and is shared by all its callers. It
     * only advances on an accepted click, so a burst of fast taps is measured from the last click
     * that got through.
     */
    @Override
    public void onClick(View view) {

        // Ignore clicks that come within 600 ms of the previous one
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The tag picks the action number: 0 for the row, 1 for the cancel button. A view with
        // another tag, or a missing listener, drops the click after the timestamp has already been
        // moved.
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
