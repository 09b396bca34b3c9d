/*
 * Robolectric tests that drive the wallet area of the app through its screens: the DuriPay balance
 * and ledger, deposits by transfer request and by virtual account, withdrawal to a bank account,
 * exchanging points for cash or DSP coin, and the payment history. Each test signs in first, since
 * the fixtures act for the signed-in user. The fixtures at the bottom set up server state through
 * request() and backend calls. The screen helpers open tabs and pages, follow each started
 * activity with openNext, and hand its result back with returnResult. The test then checks the
 * texts, toasts and lists the user would see, and sometimes queries the server again to prove
 * nothing was sent.
 */
package com.taldadex.durian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.dh.util.SHA256;
import com.google.gson.Gson;
import com.taldadex.durian.Activities.AccountDepositActivity;
import com.taldadex.durian.Activities.AccountDepositViewActivity;
import com.taldadex.durian.Activities.AccountWithdrawalActivity;
import com.taldadex.durian.Activities.AccountWithdrawalHistoryActivity;
import com.taldadex.durian.Activities.AccountWithdrawalViewActivity;
import com.taldadex.durian.Activities.AuthWebViewActivity;
import com.taldadex.durian.Activities.CertAccountViewActivity;
import com.taldadex.durian.Activities.CertPasscodeViewActivity;
import com.taldadex.durian.Activities.IntentData.AccountDepositViewIntentData;
import com.taldadex.durian.Activities.IntentData.VirtualBankWebViewIntentData;
import com.taldadex.durian.Activities.MainActivity;
import com.taldadex.durian.Activities.TextInputActivity;
import com.taldadex.durian.Activities.VirtualBankWebViewActivity;
import com.taldadex.durian.Activities.WalletHistoryActivity;
import com.taldadex.durian.Activities.WalletWithdrawalActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.MenuCell.MenuCellButtonType2;
import com.taldadex.durian.DataModule.DataItemTypeAccountWithdrawalData;
import com.taldadex.durian.DataModule.DataItemTypeAuthInfoData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypePaymentInfoData;
import com.taldadex.durian.DataModule.DataItemTypeWalletData;
import com.taldadex.durian.DataModule.TxItemTypeAccountAddData;
import com.taldadex.durian.DataModule.TxItemTypeAccountDepositData;
import com.taldadex.durian.DataModule.TxItemTypePasscodeAddData;
import com.taldadex.durian.DataModule.TxItemTypeTransactionCompleteDepositData;
import com.taldadex.durian.DataModule.TxItemTypeTransactionStartData;
import com.taldadex.durian.Fragments.WalletDuriPayFragment;
import com.taldadex.durian.Fragments.WalletPaymentFragment;
import com.taldadex.durian.Fragments.WalletPointFragment;
import com.taldadex.durian.R;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The Wallet tab: the DuriPay balance and ledger, deposits (transfer request, virtual account),
 * withdrawal to a bank account, points to cash or to DSP coin, and the payment history.
 */
public class WalletJobsTest extends AppTestCase {

    /**
     * The payment passcode. registerAccountAndPasscode stores it as a SHA256 hash, and it is typed
     * unhashed into the set and entry screens. One constant keeps both sides equal.
     */
    private static final String PASSCODE = "246810";

    /** A confirmed deposit shows in the DuriPay balance and the ledger; its row opens the detail. */
    @Test
    public void duriPayShowsBalanceAndLedger() {
        MainActivity main = startSignedIn();
        // The deposit is confirmed before the wallet opens, so the wallet's first load already
        // includes it.
        confirmedDeposit(50000);

        WalletDuriPayFragment duriPay = openWallet(main);
        TextView balance = duriPay.getView().findViewById(R.id.inner_view_header_wallet_duri_pay_holding_amount);
        // The deposit of 50000 is expected formatted with a thousands separator and the won
        // suffix.
        waitUntil("the balance shows", () -> balance.getText().toString().equals("50,000 원"));
        RecyclerView ledger = duriPay.getView().findViewById(R.id.fragment_wallet_duri_pay_container);
        // Entries start at adapter position 1, which is the row firstRowOpensItsDetail reads. A
        // count above 1 therefore means at least one entry is listed.
        waitUntil("the ledger shows the deposit", () -> ledger.getAdapter().getItemCount() > 1);
        firstRowOpensItsDetail(main, ledger, "50,000");

        tap(withTag(duriPay.getView(), "SEARCH_BUTTON"));
        // The "출금내역" option is found by its shown text, and the tap goes to the label's parent
        // rather than to the text view itself.
        tap((View) withText(dialog().getWindow().getDecorView(), "출금내역").getParent());
        // rowText returns "" while the row isn't laid out, so the emptiness check stops the
        // condition from passing on a blank row. The 50,000 deposit must no longer be in row 1.
        waitUntil("only withdrawals are listed", () -> !rowText(ledger, 1).isEmpty() && !rowText(ledger, 1).contains("50,000"));
        TextView filter = duriPay.getView().findViewById(R.id.inner_view_header_wallet_duri_pay_search_type_textview);
        assertEquals(app.getString(R.string.fragment_wallet_detail_search_type_withdrawal_title), filter.getText().toString());
    }

    /** A transfer request is registered and counts as money on its way until the bank confirms it. */
    @Test
    public void depositByTransferRequest() {
        MainActivity main = startSignedIn();
        WalletDuriPayFragment duriPay = openWallet(main);
        AccountDepositActivity deposit = openDeposit(main, duriPay);
        // This picks the transfer-request path, which depositNeedsDepositor also takes.
        // depositByVirtualAccount skips this cell and so takes the virtual-account path.
        tap(menuCell(deposit, "DIRECT_ACCOUNT"));
        settle();
        ViewGroup history = (ViewGroup) withTag(deposit, "VIEW_DEPOSIT_BUTTON");
        // The label is the button's first child, and its contrast against the button must reach
        // 4.5. The send buttons below are held to 4.
        assertTrue("the history button's text reads on it", contrastOn((TextView) history.getChildAt(0), history) >= 4.5);

        // enterAmount taps the amount button and types 3, 0, 0, 0, 0 on the keypad sheet.
        enterAmount(deposit, "DEPOSIT_AMOUNT_BUTTON", "30000");
        tap(withTag(deposit, "DEPOSIT_DEPOSITOR_BUTTON"));
        // Tapping the depositor button starts a text input screen. The typed name only reaches the
        // deposit form once returnResult hands that screen's result back.
        TextInputActivity input = openNext(deposit, TextInputActivity.class);
        type((EditText) withTag(input, "TEXT_INPUT_EDITTEXT"), "김두리");
        tap(withTag(input, "OK_BUTTON"));
        returnResult(deposit, input);
        ViewGroup send = (ViewGroup) withTag(deposit, "COMPLETE_BUTTON");
        assertTrue("the button's word reads on it", contrastOn((TextView) send.getChildAt(0), send) >= 4);

        tap(send);
        // Tapping send raises a confirmation dialog. Nothing is registered until its confirm
        // button is tapped.
        tap(withTag(dialog().getWindow().getDecorView(), "COMFRIM_BUTTON"));
        // The only sign of success on this screen is the toast, so the test waits for its exact
        // string.
        waitUntil("the request is registered",
                () -> app.getString(R.string.common_account_deposit_registration_complete).equals(latestToast()));
        // The new request must appear as the newest row of the deposit requests list.
        assertListed(deposit, "VIEW_DEPOSIT_BUTTON", AccountDepositViewActivity.class,
                R.id.fragment_account_deposit_view_container, "30,000");

        tap(withTag(deposit, "BACK_BUTTON"));
        returnResult(main, deposit);
        // The bank has not confirmed this deposit, unlike in confirmedDeposit. So 30,000 shows
        // only as pending, and the balance stays at "0 원".
        TextView pending = duriPay.getView().findViewById(R.id.inner_view_header_wallet_duri_pay_deposit_amount_textview);
        waitUntil("the pending deposit shows", () -> pending.getText().toString().contains("30,000"));
        TextView balance = duriPay.getView().findViewById(R.id.inner_view_header_wallet_duri_pay_holding_amount);
        assertEquals("0 원", balance.getText().toString());
    }

    /** The system rebuilds the deposit requests screen (rotation, process restore): it opens again from its intent. */
    @Test
    public void depositRequestsRebuiltBySystem() {
        startSignedIn();
        // The intent carries the extra the activity reads, here asking for the account-deposit
        // list type.
        Intent intent = new Intent(app, AccountDepositViewActivity.class).putExtra("AccountDepositViewData",
                new AccountDepositViewIntentData(ApplicationCommonData.ACCOUNT_DEPOSIT_VIEW_TYPE_ACCOUNT_DEPOSIT));
        Bundle state = new Bundle();
        // The first instance runs a full lifecycle and writes its state into the bundle before it
        // is torn down.
        Robolectric.buildActivity(AccountDepositViewActivity.class, intent).setup().saveInstanceState(state).pause().stop().destroy();
        // setup(state) hands the saved bundle back as the savedInstanceState of a fresh instance
        // built from the same intent.
        ActivityController<AccountDepositViewActivity> rebuilt = Robolectric.buildActivity(AccountDepositViewActivity.class, intent).setup(state);
        settle();
        // Exactly one fragment is expected. A restored fragment plus a newly added one would make
        // two.
        assertEquals(1, rebuilt.get().getSupportFragmentManager().getFragments().size());
        assertTrue(seen(rebuilt.get().getWindow().getDecorView(), app.getString(R.string.account_deposit_view_toolbar_title)));
        // Torn down so the rebuilt activity does not outlive the test.
        rebuilt.pause().stop().destroy();
    }

    /** A virtual account is asked for; once the bank reports the money, it is in the wallet. */
    @Test
    public void depositByVirtualAccount() {
        MainActivity main = startSignedIn();
        WalletDuriPayFragment duriPay = openWallet(main);
        AccountDepositActivity deposit = openDeposit(main, duriPay);
        enterAmount(deposit, "DEPOSIT_AMOUNT_BUTTON", "20000");
        // The DIRECT_ACCOUNT cell was not chosen, so the form stays on the virtual-account path
        // and needs no depositor name.
        tap(withTag(deposit, "COMPLETE_BUTTON"));
        tap(withTag(dialog().getWindow().getDecorView(), "COMFRIM_BUTTON"));
        // peekNextStartedActivity leaves the intent in place, so openNext can still take it on the
        // next line.
        waitUntil("the payment page opens", () -> shadowOf(deposit).peekNextStartedActivity() != null);
        VirtualBankWebViewActivity page = openNext(deposit, VirtualBankWebViewActivity.class);
        VirtualBankWebViewIntentData asked = (VirtualBankWebViewIntentData) page.getIntent().getSerializableExtra("VirtualBankWebViewData");
        // The amount travels unformatted in the page's post data. On failure, the whole post data
        // becomes the assertion message.
        assertTrue(asked.getVirtualBankWebViewPostData(), asked.getVirtualBankWebViewPostData().contains("P_AMT=20000"));

        // The bank's report is made against the virtual account id the app put into the page's
        // intent.
        backend.confirmDeposit(asked.getVirtualAccountIdData());
        // The page finishes itself once the deposit is confirmed, and the test waits for that.
        waitUntil("the page closes when the money arrives", page::isFinishing);
        returnResult(deposit, page);
        settle();
        tap(withTag(deposit, "BACK_BUTTON"));
        returnResult(main, deposit);
        TextView balance = duriPay.getView().findViewById(R.id.inner_view_header_wallet_duri_pay_holding_amount);
        // After going back to the main screen, the balance must show the confirmed 20,000.
        waitUntil("the deposit is in the balance", () -> balance.getText().toString().equals("20,000 원"));
    }

    /** A transfer request needs the depositor's name; nothing is sent without it. */
    @Test
    public void depositNeedsDepositor() {
        MainActivity main = startSignedIn();
        AccountDepositActivity deposit = openDeposit(main, openWallet(main));
        tap(menuCell(deposit, "DIRECT_ACCOUNT"));
        settle();
        enterAmount(deposit, "DEPOSIT_AMOUNT_BUTTON", "10000");

        // An amount is set but the depositor is not, so the confirmation dialog still appears and
        // the refusal comes after it.
        tap(withTag(deposit, "COMPLETE_BUTTON"));
        tap(withTag(dialog().getWindow().getDecorView(), "COMFRIM_BUTTON"));
        settle();
        assertEquals(app.getString(R.string.common_account_deposit_depositor_empty), latestToast());
        // Page 1 of the server's deposit list is empty, which proves the refusal happened before
        // any request was sent.
        List<?> statements = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_ACCOUNT_DEPOSIT_LIST, "{\"page\":\"1\"}");
        assertTrue(statements.isEmpty());
    }

    /** With a registered account and passcode, a withdrawal is asked for and leaves the wallet. */
    @Test
    public void withdrawToBankAccount() throws Exception {
        MainActivity main = startSignedIn();
        // The account and passcode are registered before the deposit, so the withdrawal screen
        // finds both and goes straight to the amount.
        registerAccountAndPasscode();
        confirmedDeposit(50000);
        WalletDuriPayFragment duriPay = openWallet(main);
        AccountWithdrawalActivity withdrawal = openWithdrawal(main, duriPay);
        TextView holder = withdrawal.findViewById(R.id.fragment_account_withdrawal_account_holder_textview);
        // The holder shown is the name registerAccount sent.
        waitUntil("the registered account shows", () -> holder.getText().toString().equals("김두리"));

        enterAmount(withdrawal, "WITHDRAWAL_AMOUNT_BUTTON", "30000");
        ViewGroup send = (ViewGroup) withTag(withdrawal, "COMPLETE_BUTTON");
        assertTrue("the button's word reads on it", contrastOn((TextView) send.getChildAt(0), send) >= 4);
        // Confirming takes three steps: the passcode screen, then the two confirmation dialogs.
        confirmWithPasscode(withdrawal);
        waitUntil("the withdrawal is asked for",
                () -> app.getString(R.string.common_account_withdrawal_registration_complete).equals(latestToast()));
        // Only one withdrawal exists, so the first entry of page 1 is the one just asked for.
        // Completing it at the backend gives the detail screen a paid-out amount to show.
        List<DataItemTypeAccountWithdrawalData> statements = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_ACCOUNT_WITHDRAWAL_LIST, "{\"page\":\"1\"}");
        backend.completeWithdrawal(statements.get(0).getId());

        tap(withTag(withdrawal, "VIEW_WITHDRAWAL_BUTTON"));
        AccountWithdrawalViewActivity requests = openNext(withdrawal, AccountWithdrawalViewActivity.class);
        RecyclerView list = requests.findViewById(R.id.fragment_account_withdrawal_view_container);
        // The registered account number identifies the request in the list.
        waitUntil("the paid-out request shows", () -> rowText(list, 1).contains("123-456-7890"));
        tap(row(list, 1));
        AccountWithdrawalHistoryActivity detail = openNext(requests, AccountWithdrawalHistoryActivity.class);
        TextView paid = detail.findViewById(R.id.fragment_account_withdrawal_history_complete_amount_textview);
        // The fee comes out of the amount: 29,000 is paid out of the 30,000 that leaves.
        waitUntil("the amount less its fee is paid out", () -> paid.getText().toString().startsWith("29,000"));
        // Each screen is backed out and its result returned in turn, so the withdrawal screen is
        // in front again.
        detail.onBackPressed();
        returnResult(requests, detail);
        requests.onBackPressed();
        returnResult(withdrawal, requests);

        tap(withTag(withdrawal, "BACK_BUTTON"));
        returnResult(main, withdrawal);
        TextView balance = duriPay.getView().findViewById(R.id.inner_view_header_wallet_duri_pay_holding_amount);
        // 50,000 − 30,000 = 20,000. The fee comes out of the 30,000 rather than on top of it, so
        // the balance drops by exactly the amount asked for.
        waitUntil("the amount left the balance", () -> balance.getText().toString().equals("20,000 원"));
    }

    /**
     * Without a registered account the account screen opens; without a passcode
     * the passcode screen opens to set one; an empty amount, or one the fee eats up, is refused and
     * nothing is sent.
     */
    @Test
    public void withdrawalRules() {
        MainActivity main = startSignedIn();
        confirmedDeposit(50000);
        AccountWithdrawalActivity withdrawal = openWithdrawal(main, openWallet(main));
        // With no account registered, opening the withdrawal screen starts the account screen at
        // once, and a toast explains why.
        waitUntil("no account: the account screen opens", () -> shadowOf(withdrawal).peekNextStartedActivity() != null);
        assertEquals(app.getString(R.string.str_account_cert_content_no_auth), latestToast());
        // Registered as the account screen would send it: that screen also wants the holder to
        // be the verified name, which the identity-check stand-in does not report.
        registerAccount();
        // The account screen opens after the account is already registered, so it finishes itself
        // and reports back.
        CertAccountViewActivity account = openNext(withdrawal, CertAccountViewActivity.class);
        waitUntil("the account screen reports the registered account", account::isFinishing);
        returnResult(withdrawal, account);
        TextView holder = withdrawal.findViewById(R.id.fragment_account_withdrawal_account_holder_textview);
        waitUntil("the registered account shows", () -> holder.getText().toString().equals("김두리"));

        // No amount has been entered yet. Even so, the missing passcode is reported first and the
        // passcode screen opens.
        tap(withTag(withdrawal, "COMPLETE_BUTTON"));
        waitUntil("no passcode: the passcode screen opens", () -> shadowOf(withdrawal).peekNextStartedActivity() != null);
        assertEquals(app.getString(R.string.str_passcode_cert_content_no_auth), latestToast());
        CertPasscodeViewActivity setPasscode = openNext(withdrawal, CertPasscodeViewActivity.class);
        settle();
        // Setting a passcode means typing it twice: once in the new field and once in the repeat
        // field.
        type(setPasscode.findViewById(R.id.fragment_cert_view_container_passcode_edittext), PASSCODE);
        type(setPasscode.findViewById(R.id.fragment_cert_view_container_re_passcode_edittext), PASSCODE);
        tap(withTag(setPasscode, "CERT_ENTER_BUTTON"));
        // Setting the passcode requires an identity check first. The backend passes the check for
        // the signed-in user, and the check screen then closes.
        waitUntil("the identity check opens", () -> shadowOf(setPasscode).peekNextStartedActivity() != null);
        AuthWebViewActivity check = openNext(setPasscode, AuthWebViewActivity.class);
        backend.certify(app.getUserInfoData().getUserId());
        waitUntil("the identity check reports", check::isFinishing);
        returnResult(setPasscode, check);
        waitUntil("the passcode is set", setPasscode::isFinishing);
        returnResult(withdrawal, setPasscode);

        // The passcode step now succeeds, and the empty amount is what gets refused.
        enterPasscodeAndConfirm(withdrawal);
        assertEquals(app.getString(R.string.common_account_withdrawal_amount_empty), latestToast());
        // A 1,000 won withdrawal is too small to leave anything after the fee, so the calculation
        // error is shown.
        enterAmount(withdrawal, "WITHDRAWAL_AMOUNT_BUTTON", "1000");
        tap(withTag(withdrawal, "COMPLETE_BUTTON"));
        enterPasscodeAndConfirm(withdrawal);
        assertEquals(app.getString(R.string.common_account_withdrawal_calculation_error), latestToast());
        // Neither refused attempt reached the server: page 1 of the withdrawal list is empty.
        List<?> statements = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_ACCOUNT_WITHDRAWAL_LIST, "{\"page\":\"1\"}");
        assertTrue(statements.isEmpty());
    }

    /** 100,000 points become 1,000 won of DuriPay (100 points a won). */
    @Test
    public void pointsToCash() {
        MainActivity main = startSignedIn();
        // 150,000 points leave 50,000 after a 100,000-point exchange. That remainder is what the
        // balance is checked for.
        grantPoints(150000);
        WalletPointFragment points = openPoints(main);
        TextView balance = pointBalance(points);
        waitUntil("the points show", () -> balance.getText().toString().contains("150,000"));

        tap(withTag(points.getView(), "WITHDRAWAL_BUTTON"));
        // The sequence is: pick cash, pick the 1,000 won amount, then accept the AlertDialog with
        // its positive button.
        tap(withTag(dialog().getWindow().getDecorView(), "CASH_BUTTON"));
        tap(withTag(dialog().getWindow().getDecorView(), "CASH_1000_BUTTON"));
        ((androidx.appcompat.app.AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Checking for "50,000" alone would also pass on "150,000", so the old balance must be
        // gone as well.
        waitUntil("the points are exchanged", () -> balance.getText().toString().contains("50,000")
                && !balance.getText().toString().contains("150,000"));

        // The KRW wallet must now hold 100,000 / 100 = 1,000 won. The delta of 0 demands an exact
        // match.
        DataItemTypeWalletData duriPay = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_USER_WALLET_INFO, "{\"currency_code\":\"" + krw() + "\"}");
        assertEquals(1000, duriPay.getAmount(), 0);
    }

    /** Fewer than 100,000 points can't be exchanged. */
    @Test
    public void pointsToCashNeedsHundredThousand() {
        MainActivity main = startSignedIn();
        grantPoints(90000);
        WalletPointFragment points = openPoints(main);
        waitUntil("the points show", () -> pointBalance(points).getText().toString().contains("90,000"));

        tap(withTag(points.getView(), "WITHDRAWAL_BUTTON"));
        tap(withTag(dialog().getWindow().getDecorView(), "CASH_BUTTON"));
        // With 90,000 points, the refusal comes as soon as cash is chosen, before any amount is
        // offered.
        assertEquals(app.getString(R.string.fragment_point_hint), latestToast());
    }

    /** 100,000 points leave for a DSP coin wallet address. */
    @Test
    public void pointsToDspCoin() {
        MainActivity main = startSignedIn();
        grantPoints(150000);
        WalletPointFragment points = openPoints(main);
        TextView balance = pointBalance(points);
        waitUntil("the points show", () -> balance.getText().toString().contains("150,000"));

        tap(withTag(points.getView(), "WITHDRAWAL_BUTTON"));
        tap(withTag(dialog().getWindow().getDecorView(), "CRYPTO_BUTTON"));
        // In the coin dialog this button picks 100,000 points, and it starts the withdrawal screen
        // from the main activity.
        tap(withTag(dialog().getWindow().getDecorView(), "CASH_100000_BUTTON"));
        WalletWithdrawalActivity withdrawal = openNext(main, WalletWithdrawalActivity.class);
        // The wallet address goes into the view with this id. pointsToDspCoinRules shows that
        // leaving it empty is refused.
        type(withdrawal.findViewById(R.id.fragment_account_withdrawal_account_bank_textview), "0xD5P0000000000000000000000000000000000001");
        tap(withTag(withdrawal, "COMPLETE_BUTTON"));
        waitUntil("the withdrawal is asked for", withdrawal::isFinishing);
        assertEquals(app.getString(R.string.fragment_dsp_withdrawal_wallet_amount_complete_title), latestToast());

        returnResult(main, withdrawal);
        // 150,000 − 100,000 leaves 50,000 points, with the same guard against "150,000" as in
        // pointsToCash.
        waitUntil("the points left the wallet", () -> balance.getText().toString().contains("50,000")
                && !balance.getText().toString().contains("150,000"));
    }

    /**
     * Fewer than 100,000 points, more than the balance, or no wallet address are
     * refused, and nothing is sent.
     */
    @Test
    public void pointsToDspCoinRules() {
        MainActivity main = startSignedIn();
        grantPoints(90000);
        WalletPointFragment points = openPoints(main);
        TextView balance = pointBalance(points);
        waitUntil("the points show", () -> balance.getText().toString().contains("90,000"));
        tap(withTag(points.getView(), "WITHDRAWAL_BUTTON"));
        tap(withTag(dialog().getWindow().getDecorView(), "CRYPTO_BUTTON"));
        // 90,000 is below 100,000, so choosing coin is refused at once.
        assertEquals(app.getString(R.string.fragment_dsp_hint), latestToast());

        // grantPoints overwrites the wallet's amount rather than adding to it. The balance becomes
        // 150,000, not 90,000 + 150,000 = 240,000.
        grantPoints(150000);
        points.onRefresh(); // the user pulls the list down
        waitUntil("the new points show", () -> balance.getText().toString().contains("150,000"));
        tap(withTag(points.getView(), "WITHDRAWAL_BUTTON"));
        tap(withTag(dialog().getWindow().getDecorView(), "CRYPTO_BUTTON"));
        // 200,000 is more than the 150,000 held. It is refused, and getNextStartedActivity
        // returning null shows no screen was started.
        tap(withTag(dialog().getWindow().getDecorView(), "CASH_200000_BUTTON"));
        assertEquals(app.getString(R.string.fragment_wallet_detail_point_withdraw_txt_11), latestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // After the refusal the coin dialog is still showing, so the 100,000 choice can be tapped
        // in it.
        tap(withTag(dialog().getWindow().getDecorView(), "CASH_100000_BUTTON"));
        WalletWithdrawalActivity withdrawal = openNext(main, WalletWithdrawalActivity.class);
        // The address is left empty. The hint toast appears, and the point wallet still holds all
        // 150,000.
        tap(withTag(withdrawal, "COMPLETE_BUTTON"));
        settle();
        assertEquals(app.getString(R.string.fragment_dsp_withdrawal_wallet_address_holder_hint), latestToast());
        assertEquals(150000, pointWallet().getAmount(), 0);
    }

    /** The user leaves the app while the points page asks for its fees, and the network fails: no crash. */
    @Test
    public void leavingWhileThePointsPageFeesFailDoesNotCrash() throws IOException {
        MainActivity main = startSignedIn();
        openWallet(main);
        // The value cutNetwork returns is handed back to network() in the finally block, so the
        // network comes back even if a step throws.
        String proxyPort = cutNetwork();
        try {
            ((ViewPager) main.findViewById(R.id.container_wallet_viewpager)).setCurrentItem(2, false);
            main.finish();
            // The activity's Robolectric controller is read from the shadow's "controller" field,
            // so the activity can be driven through pause, stop and destroy while the request is
            // still failing.
            ReflectionHelpers.<ActivityController<?>>getField(shadowOf(main), "controller").pause().stop().destroy();
            settle();
        } finally {
            network(proxyPort);
        }
        // The failure surfaces as the common data error toast, with nothing thrown.
        assertEquals(app.getString(R.string.common_error_data_message), latestToast());
    }

    /**
     * Payments by card and from DuriPay show in the payment history with the product
     * they paid for, a card's fee in whole won (1,032.5 rounds up); a row opens the detail.
     */
    @Test
    public void paymentHistory() {
        MainActivity main = startSignedIn();
        // A 20,000 deposit is confirmed between the two purchases, so the DuriPay payment of
        // 20,000 has funds.
        paid("두리안 상자", 29500, "CARD");
        confirmedDeposit(20000);
        paid("두리안 바구니", 20000, "DURI");

        WalletPaymentFragment payments = openWalletPage(main, 3, WalletPaymentFragment.class);
        RecyclerView list = payments.getView().findViewById(R.id.fragment_wallet_payment_container);
        // More than 2 items means both payments are listed after position 0.
        waitUntil("the payments are listed", () -> list.getAdapter().getItemCount() > 2);
        // The DuriPay payment was made last and is listed first.
        assertTrue(texts(row(list, 1)), texts(row(list, 1)).contains("두리안 바구니"));
        firstRowOpensItsDetail(main, list, "20,000");

        tap(withTag(payments.getView(), "SEARCH_BUTTON"));
        Dialog sheet = dialog();
        String shown = texts(sheet.getWindow().getDecorView());
        assertTrue(shown, shown.contains(app.getString(R.string.bottom_sheet_wallet_search_period_title)));
        // Choosing search type 2 and completing must close the sheet and reload the list. The
        // DuriPay payment is again in row 1 afterwards.
        tap(withTag(sheet.getWindow().getDecorView(), "SEARCH_TYPE_2"));
        tap(withTag(sheet.getWindow().getDecorView(), "COMPLETE_BUTTON"));
        assertFalse(sheet.isShowing());
        waitUntil("the list is shown again", () -> rowText(list, 1).contains("20,000"));
        // The fee is 3.5% of 29,500, which is 1,032.5 and rounds up to 1,033. Adding it to the
        // price gives 29,500 + 1,033 = 30,533.
        assertTrue(texts(row(list, 2)), texts(row(list, 2)).contains("두리안 상자") && texts(row(list, 2)).contains("30,533"));
    }

    // ---- Fixtures: what the bank, the identity service and the operator do ----

    private int krw() {
        // The KRW currency code is looked up in the app's code data rather than written in. Every
        // KRW request here uses it as currency_code.
        return app.getAppCodeData().getWallet().getCode(31001, "KRW");
    }

    /** A transfer request of the signed-in user, confirmed by the bank. */
    private void confirmedDeposit(double amount) {
        // Registered through the same request the deposit screen sends. The bank then confirms it
        // by the returned id, so the amount lands in the balance, not in the pending total.
        DataItemTypeBaseData deposit = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_ACCOUNT_DEPOSIT_REGISTRATION, new Gson().toJson(new TxItemTypeAccountDepositData("김두리", krw(), amount)));
        backend.confirmDeposit(deposit.getId());
    }

    /** The signed-in user's identity check, passed as the identity service reports it; the check's id. */
    private String certified() {
        // The auth request creates a check, and the backend passes it for the signed-in user. The
        // check's id is what the passcode registration sends.
        DataItemTypeAuthInfoData check = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUTH_REQUEST, "");
        backend.certify(app.getUserInfoData().getUserId());
        return check.getId();
    }

    private void registerAccount() {
        // Adds the account of 김두리 with number 123-456-7890 after passing an identity check. Other
        // tests look for both the name and the number.
        certified();
        request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_ACCOUNT_ADD, new Gson().toJson(new TxItemTypeAccountAddData("김두리", "국민은행", "123-456-7890")));
    }

    /** The account and the payment passcode, registered as the settings screens send them. */
    private void registerAccountAndPasscode() throws Exception {
        registerAccount();
        // The passcode is sent as its SHA256 hash, together with the id of a second identity check
        // made just for this registration.
        request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_PASSCODE_ADD, new Gson().toJson(new TxItemTypePasscodeAddData(new SHA256().encrypt(PASSCODE), certified())));
    }

    private DataItemTypeWalletData pointWallet() {
        // The same wallet lookup as krw(), but for the POINT currency.
        return request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_USER_WALLET_INFO, "{\"currency_code\":\"" + app.getAppCodeData().getWallet().getCode(31001, "POINT") + "\"}");
    }

    /** The operator credits points to the signed-in user's point wallet. */
    private void grantPoints(double points) {
        DataItemTypeWalletData wallet = pointWallet();
        // Writing the wallet by its _id sets amount and available to the same value, so every
        // granted point can be spent. The double is concatenated as written, e.g. 150000.0.
        backend.put("wallets", "{\"_id\":\"" + wallet.getId() + "\",\"amount\":" + points + ",\"available\":" + points + "}");
    }

    /**
     * A product the operator sells, bought by the signed-in user by card (the card service
     * reporting the payment) or from DuriPay; the operator then takes the product down.
     */
    private void paid(String title, double price, String method) {
        // backend.put returns the new product's id. The id is used to start the transaction and to
        // change the product's state afterwards.
        String productId = backend.put("products", "{\"user_id\":\"operator\",\"title\":\"" + title + "\",\"price\":" + price
                + ",\"delivery_cost\":0,\"quantity\":1,\"currency_code\":" + krw()
                + ",\"market_type\":2,\"delivery_type\":4,\"state\":1,\"trade_state\":1}");
        // The transaction is started for the signed-in user: quantity 1, with the price given in
        // both price positions.
        DataItemTypeBaseData transaction = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_START_TRANSACTION, productId, new Gson().toJson(new TxItemTypeTransactionStartData(
                "", app.getUserInfoData().getUserId(), krw(), 1, price, 0, "", 4, price, false)));
        // "DURI" pays straight from the wallet. Any other method goes through a payment request,
        // which the backend then marks as paid by the payment's id.
        if (method.equals("DURI")) {
            request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_COMPLETE_DEPOSIT, transaction.getId(), new Gson().toJson(new TxItemTypeTransactionCompleteDepositData(null, "", method)));
        } else {
            DataItemTypePaymentInfoData payment = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_PAYMENT_REQUEST_INI, transaction.getId(),
                    new Gson().toJson(new TxItemTypeTransactionCompleteDepositData(null, "", method)));
            backend.completePayment(payment.getId());
        }
        // The product moves to state 2 after the purchase. The payment history must still show it
        // by title.
        backend.put("products", "{\"_id\":\"" + productId + "\",\"state\":2}");
    }

    // ---- Driving the screens ----

    /**
     * Taps a view as a user can: once the loading indicator (a dialog that takes every touch) is
     * gone and the app's double-tap guard (600 ms) has passed.
     */
    @Override
    protected void tap(View view) {
        // The condition holds when there is no dialog, or when the dialog has no loading image.
        // Sheets and confirmation dialogs do not block the tap; only the loading indicator does.
        waitUntil("the screen has loaded", () -> dialog() == null || dialog().findViewById(R.id.progress_loading_imageview) == null);
        super.tap(view);
    }

    /** The list's first entry shows the amount and opens the detail, which shows it too; then back. */
    private void firstRowOpensItsDetail(MainActivity main, RecyclerView list, String amount) {
        // Row 1 is the first entry. row() scrolls it into view before reading its text.
        View row = row(list, 1);
        assertTrue(texts(row), texts(row).contains(amount));

        tap(row);
        // The detail is started from the main activity, because the list lives in a fragment of
        // it.
        WalletHistoryActivity history = openNext(main, WalletHistoryActivity.class);
        settle();
        String shown = texts(history.getWindow().getDecorView());
        assertTrue(shown, shown.contains(amount));
        // Rebuilt from its saved state, as after a rotation, the detail opens again.
        Bundle saved = new Bundle();
        // The detail's state is saved through instrumentation. A second instance is built from the
        // same intent and bundle and torn down, while the original is then backed out of.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(history, saved);
        Robolectric.buildActivity(WalletHistoryActivity.class, history.getIntent()).setup(saved).pause().stop().destroy();
        history.onBackPressed();
        returnResult(main, history);
    }

    /** Opens the Wallet tab (bottom navigation item 4), whose first page is DuriPay. */
    private WalletDuriPayFragment openWallet(MainActivity main) {
        // The view with id 4 is the bottom navigation item. It is clicked with click, not the
        // overridden tap, so there is no wait for a loading dialog.
        click(main.findViewById(4));
        settle();
        return shown(main, WalletDuriPayFragment.class);
    }

    /** Opens the Wallet tab's page at the index (0 DuriPay, 1 NFT, 2 points, 3 payments). */
    private <T extends Fragment> T openWalletPage(MainActivity main, int page, Class<T> fragmentClass) {
        openWallet(main);
        ViewPager pager = main.findViewById(R.id.container_wallet_viewpager);
        // Passing false switches pages without animation, so settle is enough before reading the
        // fragment.
        pager.setCurrentItem(page, false);
        settle();
        return shown(main, fragmentClass);
    }

    private WalletPointFragment openPoints(MainActivity main) {
        // Points are page 2 of the wallet pager.
        return openWalletPage(main, 2, WalletPointFragment.class);
    }

    private static TextView pointBalance(WalletPointFragment points) {
        return points.getView().findViewById(R.id.inner_view_header_wallet_point_textview);
    }

    private AccountDepositActivity openDeposit(MainActivity main, WalletDuriPayFragment duriPay) {
        TextView balance = duriPay.getView().findViewById(R.id.inner_view_header_wallet_duri_pay_holding_amount);
        // Waiting for a non-empty balance ensures the wallet has loaded before its deposit button
        // is used.
        waitUntil("the wallet shows", () -> balance.getText().length() > 0);
        tap(withTag(duriPay.getView(), "DEPOSIT_BUTTON"));
        AccountDepositActivity deposit = openNext(main, AccountDepositActivity.class);
        settle();
        return deposit;
    }

    private AccountWithdrawalActivity openWithdrawal(MainActivity main, WalletDuriPayFragment duriPay) {
        TextView balance = duriPay.getView().findViewById(R.id.inner_view_header_wallet_duri_pay_holding_amount);
        // Same wait as openDeposit, before the withdrawal button is tapped.
        waitUntil("the wallet shows", () -> balance.getText().length() > 0);
        tap(withTag(duriPay.getView(), "WITHDRAWAL_BUTTON"));
        AccountWithdrawalActivity withdrawal = openNext(main, AccountWithdrawalActivity.class);
        settle();
        return withdrawal;
    }

    /** Asks to withdraw: the passcode screen, then the two confirmation dialogs. */
    private void confirmWithPasscode(AccountWithdrawalActivity withdrawal) {
        tap(withTag(withdrawal, "COMPLETE_BUTTON"));
        // COMPLETE_BUTTON starts the passcode screen, and enterPasscodeAndConfirm takes it from
        // there.
        enterPasscodeAndConfirm(withdrawal);
    }

    /** The passcode screen the withdrawal opened, then the two confirmation dialogs. */
    private void enterPasscodeAndConfirm(AccountWithdrawalActivity withdrawal) {
        // The passcode screen is an activity started by the withdrawal screen. The test waits for
        // its intent before opening it.
        waitUntil("the passcode screen opens", () -> shadowOf(withdrawal).peekNextStartedActivity() != null);
        CertPasscodeViewActivity passcode = openNext(withdrawal, CertPasscodeViewActivity.class);
        settle();
        type(passcode.findViewById(R.id.fragment_input_view_container_now_passcode_edittext), PASSCODE);
        tap(withTag(passcode, "INPUT_ENTER_BUTTON"));
        // The passcode screen finishes itself when the passcode is accepted. Only then is its
        // result handed back.
        waitUntil("the passcode is accepted", passcode::isFinishing);
        returnResult(withdrawal, passcode);
        // The first dialog is confirmed with COMFRIM_BUTTON and the second with CASH_BUTTON, in
        // that order.
        tap(withTag(dialog().getWindow().getDecorView(), "COMFRIM_BUTTON"));
        tap(withTag(dialog().getWindow().getDecorView(), "CASH_BUTTON"));
        settle();
    }

    /** The first text view under root that shows the text. */
    private static TextView withText(View root, String text) {
        // The search is depth first, checking each view before its children. Only a full-text
        // match counts, and null comes back when nothing matches.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the list of requests from the toolbar button, checks its newest row, and goes back. */
    private void assertListed(Activity from, String button, Class<? extends Activity> listClass, int listId, String expected) {
        // The list screen is opened from the button, its newest row is awaited, and then it is
        // backed out with its result returned.
        tap(withTag(from, button));
        Activity requests = openNext(from, listClass);
        RecyclerView list = requests.findViewById(listId);
        waitUntil("the list shows " + expected, () -> rowText(list, 1).contains(expected));
        requests.onBackPressed();
        returnResult(from, requests);
    }

    /** The texts of the list row at the adapter position, "" while it isn't laid out. */
    private static String rowText(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Returns "" instead of failing, so callers can poll it inside waitUntil while the list
        // fills.
        return holder == null ? "" : texts(holder.itemView);
    }

    /** The list row at the adapter position, scrolled into view. */
    private View row(RecyclerView list, int position) {
        // The list is scrolled and settled first, so a row off screen gets a view holder.
        list.scrollToPosition(position);
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // When the row has no holder, the message gives the item count, list height and child
        // count.
        assertTrue("row " + position + " of " + list.getAdapter().getItemCount() + " shows; list height " + list.getHeight()
                + ", children " + list.getChildCount(), holder != null);
        return holder.itemView;
    }

    private static View menuCell(Activity activity, String id) {
        // The cell is matched by its menu cell id, and the tap goes to its inner menu_cell_button.
        MenuCellButtonType2 cell = findCell(activity.getWindow().getDecorView(), id);
        return cell.findViewById(R.id.menu_cell_button);
    }

    private static MenuCellButtonType2 findCell(View view, String menuCellId) {
        // The same depth-first search as withText, matched by menu cell id. null comes back when
        // nothing matches.
        if (view instanceof MenuCellButtonType2 && ((MenuCellButtonType2) view).getMenuCellId().equals(menuCellId)) {
            return (MenuCellButtonType2) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MenuCellButtonType2 found = findCell(((ViewGroup) view).getChildAt(i), menuCellId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the amount sheet with the button of the tag and types the amount on its keypad. */
    private void enterAmount(Activity activity, String button, String digits) {
        // The amount sheet is the current dialog.
        tap(withTag(activity, button));
        View sheet = dialog().getWindow().getDecorView();
        for (char digit : digits.toCharArray()) {
            // Each character picks its keypad key by tag, so "30000" presses 3, 0, 0, 0, 0. click
            // skips the loading wait that tap adds.
            click(withTag(sheet, "KEYPAD_NUMBER_" + digit));
        }
        // COMPLETE_BUTTON inside the sheet closes it with the typed amount, using the same tag as
        // the screen's own send button.
        tap(withTag(sheet, "COMPLETE_BUTTON"));
    }
}
