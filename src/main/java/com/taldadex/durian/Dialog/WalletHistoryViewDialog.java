/*
 * Shows the details of one wallet history entry in a bottom sheet that opens at the full height of
 * its content. newInstance stores a WalletHistoryIntentData. onCreateView inflates and caches the
 * layout and attaches a layout listener that sizes the sheet. onActivityCreated wires the close
 * button and then calls setWalletHistoryInit, which finds the detail views and picks one of three
 * fill methods by the entry's history type. Each fill method builds small HTML strings from the
 * entry, localized code names and MMUtil.amountExpression text, then sets them through
 * Html.fromHtml; the close button and the back key both end in CancelDialog.
 */
package com.taldadex.durian.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.taldadex.durian.Activities.IntentData.WalletHistoryIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Data.AppCode.AccountBookCodeData;
import com.taldadex.durian.Data.AppCode.PaymentCodeData;
import com.taldadex.durian.Data.AppCode.WalletCodeData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class WalletHistoryViewDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Holds the application context. Every fill method casts it to MainApplication to get the
     * current language and the code tables.
     */
    protected Context mContext;
    private WalletHistoryViewDialog.WalletHistoryViewDialogListener walletHistoryViewDialogListener = null;
    private View mainView;
    private TextView xml_dialog_title_txt;
    private ImageView xml_dialog_close_button;

    private WalletHistoryIntentData walletHistoryIntentData;

    /**
     * The interface declares no methods, so a holder of it can receive no callbacks from this
     * class.
     */
    public interface WalletHistoryViewDialogListener{
    }

    /**
     * The data is kept in a plain field. setWalletHistoryInit reads it without a null check, so
     * the argument must not be null.
     */
    public static WalletHistoryViewDialog newInstance(WalletHistoryIntentData walletHistoryIntentData){
        WalletHistoryViewDialog f = new WalletHistoryViewDialog();
        f.walletHistoryIntentData = walletHistoryIntentData;
        return f;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built, for the bottom sheet
        // theme to apply to it.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // The view is inflated only while mainView is null. CancelDialog resets it, so a reused
        // instance inflates a fresh layout and attaches a fresh layout listener.
        if ( mainView == null) {
            mainView = inflater.inflate(R.layout.bottom_sheet_view_wallet_history, container, false);
            mContext = getActivity().getApplicationContext();

            // The listener is never removed, so it runs on every global layout pass and keeps the
            // peek height equal to the content height as that height changes.
            mainView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    MMUtil.e_log("onGlobalLayout");
                    // design_bottom_sheet is the container that the Material BottomSheetDialog
                    // wraps the content in. Its behavior controls the peek height and hiding,
                    // which is why it is looked up through the dialog and not through mainView.
                    BottomSheetBehavior<FrameLayout> bottomSheetBehaviorNEW = BottomSheetBehavior.from((FrameLayout)((BottomSheetDialog)getDialog()).findViewById(R.id.design_bottom_sheet));
                    // Setting the peek height to the measured content height makes the sheet open
                    // fully expanded instead of partly shown.
                    bottomSheetBehaviorNEW.setPeekHeight(mainView.getHeight());
                    // With hiding off, dragging the sheet down cannot hide it. It closes only
                    // through CancelDialog or another dismissal.
                    bottomSheetBehaviorNEW.setHideable(false);
                    bottomSheetBehaviorNEW.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(View bottomSheet, int newState) {
                        }
                        @Override
                        public void onSlide(View bottomSheet, float slideOffset) {
                        }
                    });
                }
            });
        }
        return mainView;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These lookups need mainView, which onCreateView has already set by the time
        // onActivityCreated runs.
        xml_dialog_title_txt = (TextView) mainView.findViewById(R.id.xml_dialog_title_txt);
        xml_dialog_close_button = (ImageView) mainView.findViewById(R.id.xml_dialog_close_button);
        xml_dialog_close_button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                MMUtil.e_log("close!!");
                CancelDialog();
            }
        });

        // This changes the host activity's window, not the dialog's window, so the resize mode
        // stays on the activity after the sheet closes.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // This runs last, after the close button is wired. setWalletHistoryInit does all of its
        // own view lookups and uses walletHistoryIntentData.
        setWalletHistoryInit();
    }

    private TextView fragment_wallet_history_currency_textview;
    private TextView fragment_wallet_history_reason_textview;
    private TextView fragment_wallet_history_date_textview;
    private TextView fragment_wallet_history_note_textview;

    private TextView fragment_wallet_history_currency_fee_textview;
    private TextView fragment_wallet_history_currency_amount_textview;
    private TextView fragment_wallet_history_currency_balance_textview;

    /**
     * Any history type other than the three checked leaves every detail view showing what the
     * layout defines.
     */
    private void setWalletHistoryInit(){

        fragment_wallet_history_currency_textview = mainView.findViewById(R.id.fragment_wallet_history_currency_textview);
        fragment_wallet_history_reason_textview = mainView.findViewById(R.id.fragment_wallet_history_reason_textview);
        fragment_wallet_history_date_textview = mainView.findViewById(R.id.fragment_wallet_history_date_textview);
        fragment_wallet_history_note_textview = mainView.findViewById(R.id.fragment_wallet_history_note_textview);
        fragment_wallet_history_currency_fee_textview = mainView.findViewById(R.id.fragment_wallet_history_currency_fee_textview);
        fragment_wallet_history_currency_amount_textview = mainView.findViewById(R.id.fragment_wallet_history_currency_amount_textview);
        fragment_wallet_history_currency_balance_textview = mainView.findViewById(R.id.fragment_wallet_history_currency_balance_textview);

        if(walletHistoryIntentData.getWalletHistoryType() == ApplicationCommonData.WALLET_HISTORY_TYPE_WALLET_DURI_PAY){
            setWalletHistoryDuriPay();
        }else if(walletHistoryIntentData.getWalletHistoryType() == ApplicationCommonData.WALLET_HISTORY_TYPE_WALLET_PAYMENT){
            setWalletHistoryPayment();
        }else if(walletHistoryIntentData.getWalletHistoryType() == ApplicationCommonData.WALLET_HISTORY_TYPE_WALLET_POINT){
            setWalletHistoryPoint();
        }
    }

    /**
     * Fills the views for a pay-type entry: the reason name, date, note, amount and balance. A fee
     * line is shown only when the fee is non-zero. The amount and balance both use the currency's
     * local name, but with different unit types, small for the amount and normal for the balance.
     */
    private void setWalletHistoryDuriPay(){

        String userLanguage = ((MainApplication)mContext).getCurrentLanguage();
        AccountBookCodeData accountBookCodeData = ((MainApplication)mContext).getAppCodeData().getAccountBook();
        WalletCodeData walletCodeData = ((MainApplication)mContext).getAppCodeData().getWallet();

        // 사유
        StringBuilder reason_string_builder = new StringBuilder();
        // The big tags make Html.fromHtml render the reason in a larger relative size. The same
        // wrapping is used for the amount.
        reason_string_builder.append("<big>");
        // The reason code is turned into a display name from the account book code table, for the
        // user's current language.
        reason_string_builder.append(accountBookCodeData.getLocalName(ApplicationCommonData.ACCOUNT_BOOK_REASON, walletHistoryIntentData.getItemReason(), userLanguage));
        reason_string_builder.append("</big>");

        // 날짜
        StringBuilder date_string_builder = new StringBuilder();
        // The date and note go in raw and are then parsed as HTML, so any markup in them is
        // interpreted. A null value appends the literal text null.
        date_string_builder.append(walletHistoryIntentData.getItemDate());

        // 메모
        StringBuilder note_string_builder = new StringBuilder();
        note_string_builder.append(walletHistoryIntentData.getItemNote());

        // 잔액
        StringBuilder balance_string_builder = new StringBuilder();
        balance_string_builder.append(getString(R.string.fragment_wallet_history_currency_balance_title));
        // Non-breaking spaces keep the gap between the label and the value, because Html.fromHtml
        // collapses ordinary runs of whitespace to one.
        balance_string_builder.append("&nbsp;&nbsp;&nbsp;");
        balance_string_builder.append(MMUtil.amountExpression(walletHistoryIntentData.getItemBalance(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG, walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, walletHistoryIntentData.getItemCurrencyCode(), userLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));

        // 금액
        StringBuilder amount_string_builder = new StringBuilder();

        // 수수료
        StringBuilder fee_string_builder = new StringBuilder();

        // 수수료가 있는 경우 금액과 함께 수수료도 표시
        if(walletHistoryIntentData.getItemFee() != 0){
            // In the fee branch the amount text is built exactly as in the no-fee branch. The
            // branches differ only in whether the fee builder gets any text.
            amount_string_builder.append("<big>");
            amount_string_builder.append(MMUtil.amountExpression(walletHistoryIntentData.getItemAmount(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG, walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, walletHistoryIntentData.getItemCurrencyCode(), userLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL , true));
            amount_string_builder.append("</big>");

            // The fee label and the fee amount are joined with the same spacing as the balance
            // line.
            fee_string_builder.append(getString(R.string.fragment_wallet_history_currency_fee_title));
            fee_string_builder.append("&nbsp;&nbsp;&nbsp;");
            fee_string_builder.append(MMUtil.amountExpression(walletHistoryIntentData.getItemFee(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG, walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, walletHistoryIntentData.getItemCurrencyCode(), userLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL , true));

        }else{ // 수수료가 없는 경우
            // With a fee of 0, the fee builder stays empty and the fee view is hidden below. The
            // empty text is never set.
            amount_string_builder.append("<big>");
            amount_string_builder.append(MMUtil.amountExpression(walletHistoryIntentData.getItemAmount(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG, walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, walletHistoryIntentData.getItemCurrencyCode(), userLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL , true));
            amount_string_builder.append("</big>");
        }

        // Both branches set the same five texts. The one-argument fromHtml parses like
        // FROM_HTML_MODE_LEGACY and is used only below API 24, where the two-argument form does
        // not exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Visibility is decided by the same fee test as above, so a view is visible exactly
            // when its builder holds text.
            if(walletHistoryIntentData.getItemFee() != 0){
                fragment_wallet_history_currency_fee_textview.setVisibility(View.VISIBLE);
                fragment_wallet_history_currency_fee_textview.setText(Html.fromHtml(fee_string_builder.toString(), Html.FROM_HTML_MODE_LEGACY));
            }else{
                // GONE also removes the view's space, so the layout closes up when there is no
                // fee.
                fragment_wallet_history_currency_fee_textview.setVisibility(View.GONE);
            }

            fragment_wallet_history_reason_textview.setText(Html.fromHtml(reason_string_builder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_wallet_history_date_textview.setText(Html.fromHtml(date_string_builder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_wallet_history_note_textview.setText(Html.fromHtml(note_string_builder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_wallet_history_currency_amount_textview.setText(Html.fromHtml(amount_string_builder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_wallet_history_currency_balance_textview.setText(Html.fromHtml(balance_string_builder.toString(), Html.FROM_HTML_MODE_LEGACY));
        }else {

            if(walletHistoryIntentData.getItemFee() != 0){
                fragment_wallet_history_currency_fee_textview.setVisibility(View.VISIBLE);
                fragment_wallet_history_currency_fee_textview.setText(Html.fromHtml(fee_string_builder.toString()));
            }else{
                fragment_wallet_history_currency_fee_textview.setVisibility(View.GONE);
            }

            fragment_wallet_history_reason_textview.setText(Html.fromHtml(reason_string_builder.toString()));
            fragment_wallet_history_date_textview.setText(Html.fromHtml(date_string_builder.toString()));
            fragment_wallet_history_note_textview.setText(Html.fromHtml(note_string_builder.toString()));
            fragment_wallet_history_currency_amount_textview.setText(Html.fromHtml(amount_string_builder.toString()));
            fragment_wallet_history_currency_balance_textview.setText(Html.fromHtml(balance_string_builder.toString()));
        }
    }

    /**
     * Fills the views for a payment entry: the payment method name, date, note and amount. The
     * balance view is set to empty text. This path never touches the fee view or the currency
     * label, so they keep whatever the layout defines.
     */
    private void setWalletHistoryPayment(){

        String userLanguage = ((MainApplication)mContext).getCurrentLanguage();
        PaymentCodeData paymentCodeData = ((MainApplication)mContext).getAppCodeData().getPayment();
        WalletCodeData walletCodeData = ((MainApplication)mContext).getAppCodeData().getWallet();

        // 결제수단
        StringBuilder reason_string_builder = new StringBuilder();
        reason_string_builder.append("<big>");
        // The reason line shows the payment method, looked up in the payment code table, not an
        // account book reason.
        reason_string_builder.append(paymentCodeData.getLocalName(ApplicationCommonData.PAYMENT_METHOD, walletHistoryIntentData.getItemPaymentMethod(), userLanguage));
        reason_string_builder.append("</big>");

        // 결제상태가 취소인 경우에만 결제수단 옆에 표기
        if(walletHistoryIntentData.getItemPaymentProcess() == paymentCodeData.getCode(ApplicationCommonData.PAYMENT_PROCESS, "CANCEL")){
            reason_string_builder.append("(");
            reason_string_builder.append(paymentCodeData.getLocalName(ApplicationCommonData.PAYMENT_PROCESS, walletHistoryIntentData.getItemPaymentProcess(), userLanguage));
            reason_string_builder.append(")");
        }

        // 날짜
        StringBuilder date_string_builder = new StringBuilder();
        date_string_builder.append(walletHistoryIntentData.getItemDate());

        // 메모
        StringBuilder note_string_builder = new StringBuilder();
        note_string_builder.append(walletHistoryIntentData.getItemNote());

        // 금액
        StringBuilder amount_string_builder = new StringBuilder();
        amount_string_builder.append("<big>");
        // The amount uses the small unit type, the same as the pay-type amount.
        amount_string_builder.append(MMUtil.amountExpression(walletHistoryIntentData.getItemAmount(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG, walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, walletHistoryIntentData.getItemCurrencyCode(), userLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL , true));
        amount_string_builder.append("</big>");

        // 잔액 (비어 있음)
        StringBuilder balance_string_builder = new StringBuilder();

        // The balance builder is empty here, so setting it clears any balance text instead of
        // leaving old content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_wallet_history_reason_textview.setText(Html.fromHtml(reason_string_builder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_wallet_history_date_textview.setText(Html.fromHtml(date_string_builder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_wallet_history_note_textview.setText(Html.fromHtml(note_string_builder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_wallet_history_currency_amount_textview.setText(Html.fromHtml(amount_string_builder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_wallet_history_currency_balance_textview.setText(Html.fromHtml(balance_string_builder.toString(), Html.FROM_HTML_MODE_LEGACY));
        }else {
            fragment_wallet_history_reason_textview.setText(Html.fromHtml(reason_string_builder.toString()));
            fragment_wallet_history_date_textview.setText(Html.fromHtml(date_string_builder.toString()));
            fragment_wallet_history_note_textview.setText(Html.fromHtml(note_string_builder.toString()));
            fragment_wallet_history_currency_amount_textview.setText(Html.fromHtml(amount_string_builder.toString()));
            fragment_wallet_history_currency_balance_textview.setText(Html.fromHtml(balance_string_builder.toString()));
        }
    }

    /**
     * Fills the views for a point entry the same way as the pay type but without a fee. It uses
     * the point title as the balance label and then sets the currency label from the account book
     * type. This path does not change the fee view's visibility.
     */
    private void setWalletHistoryPoint(){

        MMUtil.e_log("setWalletHistoryPoint");

        String userLanguage = ((MainApplication)mContext).getCurrentLanguage();
        AccountBookCodeData accountBookCodeData = ((MainApplication)mContext).getAppCodeData().getAccountBook();
        WalletCodeData walletCodeData = ((MainApplication)mContext).getAppCodeData().getWallet();

        // 사유
        StringBuilder reason_string_builder = new StringBuilder();
        reason_string_builder.append("<big>");
        reason_string_builder.append(accountBookCodeData.getLocalName(ApplicationCommonData.ACCOUNT_BOOK_REASON, walletHistoryIntentData.getItemReason(), userLanguage));
        reason_string_builder.append("</big>");

        // 날짜
        StringBuilder date_string_builder = new StringBuilder();
        date_string_builder.append(walletHistoryIntentData.getItemDate());

        // 메모
        StringBuilder note_string_builder = new StringBuilder();
        note_string_builder.append(walletHistoryIntentData.getItemNote());

        // 변경 포인트
        StringBuilder amount_string_builder = new StringBuilder();
        amount_string_builder.append("<big>");
        amount_string_builder.append(MMUtil.amountExpression(walletHistoryIntentData.getItemAmount(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG, walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, walletHistoryIntentData.getItemCurrencyCode(), userLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL , true));
        amount_string_builder.append("</big>");

        // 잔액
        StringBuilder balance_string_builder = new StringBuilder();
        // This is the same label, spacing and normal unit type as the pay balance, but with the
        // point title string.
        balance_string_builder.append(getString(R.string.fragment_wallet_history_currency_point_title));
        balance_string_builder.append("&nbsp;&nbsp;&nbsp;");
        balance_string_builder.append(MMUtil.amountExpression(walletHistoryIntentData.getItemBalance(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG, walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, walletHistoryIntentData.getItemCurrencyCode(), userLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));

        // The same API split as the other fill methods; the texts are set before the currency
        // label below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_wallet_history_reason_textview.setText(Html.fromHtml(reason_string_builder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_wallet_history_date_textview.setText(Html.fromHtml(date_string_builder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_wallet_history_note_textview.setText(Html.fromHtml(note_string_builder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_wallet_history_currency_amount_textview.setText(Html.fromHtml(amount_string_builder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_wallet_history_currency_balance_textview.setText(Html.fromHtml(balance_string_builder.toString(), Html.FROM_HTML_MODE_LEGACY));
        }else {
            fragment_wallet_history_reason_textview.setText(Html.fromHtml(reason_string_builder.toString()));
            fragment_wallet_history_date_textview.setText(Html.fromHtml(date_string_builder.toString()));
            fragment_wallet_history_note_textview.setText(Html.fromHtml(note_string_builder.toString()));
            fragment_wallet_history_currency_amount_textview.setText(Html.fromHtml(amount_string_builder.toString()));
            fragment_wallet_history_currency_balance_textview.setText(Html.fromHtml(balance_string_builder.toString()));
        }
        // 입금 출금 구분용
        if(walletHistoryIntentData.getItemType() == accountBookCodeData.getCode(ApplicationCommonData.ACCOUNT_BOOK_TYPE, "DEPOSIT")){
            // The deposit and withdrawal labels are fixed literals rather than string resources,
            // so they do not change with userLanguage. An item type matching neither code leaves
            // the currency label as it was.
            fragment_wallet_history_currency_textview.setText("적립포인트");
        }else if(walletHistoryIntentData.getItemType() == accountBookCodeData.getCode(ApplicationCommonData.ACCOUNT_BOOK_TYPE, "WITHDRAWAL")){
            fragment_wallet_history_currency_textview.setText("차감포인트");
        }
    }

    /**
     * Only a view tagged DEFAULT_ADDRESS_BUTTON is handled. For it, the shared last click time is
     * checked and updated, and nothing else follows.
     */
    @Override
    public void onClick(View v) {
        if (v.getTag().equals("DEFAULT_ADDRESS_BUTTON")) {

            // The debounce uses the same application-wide last click time as the other dialogs. A
            // click too soon after any recorded click returns without updating it.
            if(SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
                return;
            }
            ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());


        }
    }

    /**
     * The key listener is installed again on every resume. Each call replaces the previous
     * listener instead of adding another.
     */
    public void onResume() {
        super.onResume();
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the down event of the back key is handled, so one press calls CancelDialog
                // once. Returning true consumes that event.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    MMUtil.e_log("KeyEvent.KEYCODE_BACK");
                    CancelDialog();
                    return true;
                } else {
                    return false; // 다른 버튼들 이벤트는 다음 리스너로
                }
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Whether the sheet closes through CancelDialog or any other dismissal, this runs and
        // drops the listener reference before the framework finishes the dismissal.
        MMUtil.e_log("call onDismiss");
        if (walletHistoryViewDialogListener != null) {
            walletHistoryViewDialogListener = null;
        }
        super.onDismiss(dialog);
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * mainView is cleared before dismissing, so if this fragment instance is shown again,
     * onCreateView inflates a fresh layout.
     */
    public void CancelDialog() {
        mainView = null;
        getDialog().dismiss();
    }
}
