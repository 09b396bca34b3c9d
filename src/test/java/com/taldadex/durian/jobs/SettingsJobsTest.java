/*
 * Drives the signed-in app's settings screen under Robolectric. Each test opens one settings row,
 * then checks what the started screen shows, which toast it gives for bad input, and what the
 * backend then reports for the user. Navigation is shared: openSettings selects the menu tab and
 * taps the settings button, openRow finds a row by its title string and taps it, and openNext
 * takes the activity that tap started. Steps outside the app go through helpers: passIdentityCheck
 * certifies the user on the backend while the check page is open, and postcodeFormPicks calls the
 * postcode page's JavaScript bridge by reflection. Stored results are read back with request, so
 * each test checks both the screen and the backend.
 */
package com.taldadex.durian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dh.util.SHA256;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.taldadex.durian.Activities.AuthWebViewActivity;
import com.taldadex.durian.Activities.CertAccountViewActivity;
import com.taldadex.durian.Activities.CertAddressViewActivity;
import com.taldadex.durian.Activities.CertEmailViewActivity;
import com.taldadex.durian.Activities.CertPasscodeViewActivity;
import com.taldadex.durian.Activities.CertPasswordViewActivity;
import com.taldadex.durian.Activities.CertPhoneViewActivity;
import com.taldadex.durian.Activities.IndicationSettingCurrencyViewActivity;
import com.taldadex.durian.Activities.IndicationSettingLangViewActivity;
import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Activities.MainActivity;
import com.taldadex.durian.Activities.PostCodeViewActivity;
import com.taldadex.durian.Activities.SettingTossPayWebViewActivity;
import com.taldadex.durian.Activities.SettingViewActivity;
import com.taldadex.durian.Activities.UnipassRegistrationActivity;
import com.taldadex.durian.Activities.UnipassViewActivity;
import com.taldadex.durian.Activities.WebViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentTitleLinkView;
import com.taldadex.durian.DataModule.DataItemTypeAuthInfoData;
import com.taldadex.durian.DataModule.DataItemTypeUserDetailData;
import com.taldadex.durian.DataModule.TxItemTypePasscodeAddData;
import com.taldadex.durian.DataModule.TxItemTypeSigninData;
import com.taldadex.durian.R;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The settings screen's rows: terms and privacy pages, language and currency, identity, email,
 * password, payment passcode, bank account, residence address, customs codes and Toss Pay.
 */
public class SettingsJobsTest extends AppTestCase {
    /**
     * The password the signed-in user holds when a test starts. The password tests type it as the
     * current password, and passwordChangeRefusesEachMistake signs in with it at the end to show
     * that no refused attempt changed it.
     */
    private static final String PASSWORD = "durian-pass1!";

    /**
     * Looks the field up by id on the given screen and casts it to EditText, so an id that names
     * another kind of view fails with ClassCastException.
     */
    private void typeInto(Activity activity, int id, String text) {
        type((EditText) activity.findViewById(id), text);
    }

    /**
     * Reads the current text of a TextView, or of an EditText since it extends TextView, as a
     * String. An id missing from the screen gives a NullPointerException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Signed in, MyMenu tab → its settings button. */
    private SettingViewActivity openSettings() {
        // Starts a fresh signed-in session, then goes on to that session's settings screen.
        return openSettings(startSignedIn());
    }

    /**
     * MyMenu tab → its settings button. The user allowed notifications before, so the trade push
     * switch asks for no permission.
     */
    private SettingViewActivity openSettings(MainActivity main) {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ((BottomNavigationView) main.findViewById(R.id.main_bottom_navigation)).setSelectedItemId(5);
        // settle lets the tab change take effect before the settings button is looked up by its
        // tag.
        settle();
        tap(withTag(main, "SETTING_BUTTON"));
        // openNext yields the settings screen that the tap started. The settle after it lets the
        // screen build its rows before openRow scans them.
        SettingViewActivity settings = openNext(main, SettingViewActivity.class);
        settle();
        return settings;
    }

    /** Taps the settings row titled with the given string and opens the screen it starts. */
    private <T extends Activity> T openRow(SettingViewActivity settings, int title, Class<T> expected) {
        // Scans only the direct children of the settings container. It keeps a
        // ComponentTitleLinkView only if its whole text equals the title string, so a row whose
        // text adds anything to the title is not matched. When two rows match, the later one wins,
        // because the loop keeps overwriting row.
        ViewGroup rows = settings.findViewById(R.id.fragment_setting_view_container);
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View child = rows.getChildAt(i);
            if (child instanceof ComponentTitleLinkView && texts(child).equals(app.getString(title))) {
                row = child;
            }
        }
        // Fails with the missing title in the message, rather than tapping null, when no row
        // matched.
        assertNotNull("a row titled " + app.getString(title), row);
        tap(row);
        T screen = openNext(settings, expected);
        settle();
        return screen;
    }

    /** The settings row's screen, for the signed-in user of a new start. */
    private <T extends Activity> T openFromSettings(int title, Class<T> expected) {
        return openRow(openSettings(), title, expected);
    }

    /** The identity check the screen opens, completed by the identity service; its result goes back. */
    private void passIdentityCheck(Activity screen, String name, String phone) {
        // The check page may be started only after the screen's own work, so the test polls for a
        // queued start. peekNextStartedActivity leaves that start in the queue for openNext to
        // take.
        waitUntil("the identity check opens", () -> shadowOf(screen).peekNextStartedActivity() != null);
        AuthWebViewActivity check = openNext(screen, AuthWebViewActivity.class);
        // Certification is recorded for the signed-in user's id while the check page is open. The
        // wait below then polls until that page finishes without the test finishing it.
        backend.certify(app.getUserInfoData().getUserId(), name, phone);
        waitUntil("the identity check reports", check::isFinishing);
        // returnResult carries the finished check's result back to the screen that started it,
        // which is where that screen acts on the outcome.
        returnResult(screen, check);
    }

    /** The call by which the postcode page's form hands the chosen address to the app's bridge. */
    private static Runnable postcodeFormPicks(PostCodeViewActivity postcode, String zip, String road, String building) throws NoSuchMethodException {
        // The bridge is the object the page registered under the JavaScript name "Android". The
        // web view holding it is found by searching the postcode screen's whole view tree.
        Object bridge = shadowOf(webView(postcode.getWindow().getDecorView())).getJavascriptInterface("Android");
        // processDATA is looked up with three String parameters, passed as zip, road address and
        // building name in that order. setAccessible lets invoke reach the method even when the
        // bridge's class is not public.
        Method processData = bridge.getClass().getMethod("processDATA", String.class, String.class, String.class);
        processData.setAccessible(true);
        // Returned as a Runnable, not called here, so each test chooses the thread that makes the
        // call. The checked reflection failure is wrapped in AssertionError because Runnable.run
        // cannot throw it.
        return () -> {
            try {
                processData.invoke(bridge, zip, road, building);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        };
    }

    /** The signed-in user passed an identity check earlier; its id. */
    private String certifiedEarlier(String name) {
        // Requesting an auth check first gives the check's id. Certifying afterwards completes
        // that same check on the backend, so the id can be used where a completed identity check
        // is needed, as when passcodeScreenRefusesEachMistake stores a passcode.
        DataItemTypeAuthInfoData check = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUTH_REQUEST, "");
        backend.certify(app.getUserInfoData().getUserId(), name, "01012345678");
        return check.getId();
    }

    /**
     * Fetches the user's details from the backend on every call instead of reading app state, so
     * assertions see what was stored.
     */
    private DataItemTypeUserDetailData me() {
        return request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, "{}");
    }

    /**
     * Looks up, within the given group of the app's user codes, the number for a status name.
     * Tests compare that number with the status fields returned by me().
     */
    private int userCode(int group, String name) {
        return app.getAppCodeData().getUser().getCode(group, name);
    }

    /**
     * Polls until the latest toast equals the message. Unlike a single assertEquals on
     * latestToast, this also accepts a toast that appears only after background work.
     */
    private void waitForToast(int message) {
        waitUntil("the toast " + app.getString(message), () -> app.getString(message).equals(latestToast()));
    }

    /**
     * Searches depth-first with children in order and returns the first WebView found, or null if
     * there is none. The root itself counts, so passing a WebView returns it.
     */
    private static WebView webView(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Both pages open from one settings instance. After back on the terms page, returnResult hands
     * control back so that the privacy row can be tapped on the same screen.
     */
    @Test
    public void termsAndPrivacyPagesOpenInTheWebView() {
        SettingViewActivity settings = openSettings();
        WebViewActivity terms = openRow(settings, R.string.fragment_setting_view_title_link_view_conditions_of_use_menu, WebViewActivity.class);
        // getLastLoadedUrl on the found web view's shadow gives the address the page last loaded,
        // which must equal the expected one exactly.
        assertEquals("https://service.example/nft-use-policy", shadowOf(webView(terms.getWindow().getDecorView())).getLastLoadedUrl());
        terms.onBackPressed();
        returnResult(settings, terms);

        WebViewActivity privacy = openRow(settings, R.string.fragment_setting_view_title_link_view_privacy_policy_notice_menu, WebViewActivity.class);
        assertEquals("https://service.example/privacy-policy", shadowOf(webView(privacy.getWindow().getDecorView())).getLastLoadedUrl());
    }

    @Test
    public void languageAndCurrencyScreensShowTheSettingAndGoBack() {
        SettingViewActivity settings = openSettings();
        IndicationSettingLangViewActivity language = openRow(settings, R.string.str_setting_view_add_ons_lang_menu, IndicationSettingLangViewActivity.class);
        // Checks twice: the language name must be in the screen's text, and seen must also report
        // it as shown.
        assertTrue(texts(language.getWindow().getDecorView()).contains("한국어"));
        assertTrue("the language is seen", seen(language.getWindow().getDecorView(), "한국어"));
        // Back must finish the language screen itself before settings takes its result and the
        // currency row is tapped.
        language.onBackPressed();
        assertTrue(language.isFinishing());
        returnResult(settings, language);

        IndicationSettingCurrencyViewActivity currency = openRow(settings, R.string.str_setting_view_add_ons_currency_menu, IndicationSettingCurrencyViewActivity.class);
        assertTrue(texts(currency.getWindow().getDecorView()).contains("KRW"));
        assertTrue("the currency is seen", seen(currency.getWindow().getDecorView(), "KRW"));
        currency.onBackPressed();
        assertTrue(currency.isFinishing());
    }

    @Test
    public void verifyThePhoneThroughTheIdentityCheck() {
        CertPhoneViewActivity phone = openFromSettings(R.string.fragment_setting_view_title_link_view_authentication_phone_number, CertPhoneViewActivity.class);
        // The status starts in the empty state. After the check, the phone field must hold exactly
        // the number that was passed to the check.
        assertEquals(app.getString(R.string.str_cert_status_empty), text(phone, R.id.xml_cert_status_txt));

        tap(withTag(phone, "CERT_ENTER_BUTTON"));
        passIdentityCheck(phone, "김두리", "01012345678");
        // Asserted at once rather than awaited, so the success toast must already be showing when
        // returnResult returns.
        assertEquals(app.getString(R.string.str_phone_cert_content_05), latestToast());
        // The phone field fills in later than the toast, so it is polled.
        waitUntil("the verified phone shows", () -> text(phone, R.id.fragment_cert_view_container_phone_edittext).equals("01012345678"));
        assertEquals(app.getString(R.string.str_cert_status_complete), text(phone, R.id.xml_cert_status_txt));
    }

    /** Asks for a code for the typed address and types the mailed code. */
    private void sendCodeAndTypeIt(CertEmailViewActivity screen, String address) {
        // The send counts as done once its toast shows, and only then is the address's mailbox
        // read from the backend. The last mail is the newest, and every non-digit is removed from
        // it. For example, a body of "code: 48 1527" gives "481527". An empty mailbox would throw
        // IndexOutOfBoundsException.
        typeInto(screen, R.id.fragment_cert_view_container_email_edittext, address);
        tap(withTag(screen, "EMAIL_CERTIFICATION_BUTTON"));
        waitForToast(R.string.common_email_send_code_complete);
        List<String> mails = backend.mail(address);
        typeInto(screen, R.id.fragment_cert_view_container_code_edittext, mails.get(mails.size() - 1).replaceAll("\\D", ""));
    }

    @Test
    public void verifyANewEmailWithTheMailedCode() {
        CertEmailViewActivity email = openFromSettings(R.string.fragment_setting_view_title_link_view_authentication_email, CertEmailViewActivity.class);
        String address = "new" + System.nanoTime() % 1000000 + "@mail.example";
        sendCodeAndTypeIt(email, address);
        tap(withTag(email, "CERT_ENTER_BUTTON"));
        waitForToast(R.string.str_email_cert_content_06);
        // Reads the stored email, so this checks that the backend took the change and not just the
        // screen.
        assertEquals(address, me().getUserEmail());
        // settle lets the screen refresh its field from the user data before the field is
        // compared.
        settle();
        assertEquals(address, text(email, R.id.fragment_cert_view_container_email_edittext));
    }

    @Test
    public void emailVerificationRefusesEachMistake() {
        CertEmailViewActivity email = openFromSettings(R.string.fragment_setting_view_title_link_view_authentication_email, CertEmailViewActivity.class);
        // Taken before any attempt, so the end of the test can show that no refused attempt
        // changed the email.
        String before = me().getUserEmail();
        String address = "other" + System.nanoTime() % 1000000 + "@mail.example";
        // Each case pairs the typed address with the resource name of the expected toast, which
        // getIdentifier resolves at run time. The third address is valid, but no code has been
        // sent for it yet.
        String[][] cases = {
                {"", "common_signup_email_input_empty"},
                {"not-an-email", "common_signup_email_input_error"},
                {address, "common_signup_email_do_not_send_certificaiton"},
        };
        // The code field stays empty through these cases. Each refusal is asserted right after the
        // tap, so it must be shown synchronously.
        for (String[] mistake : cases) {
            typeInto(email, R.id.fragment_cert_view_container_email_edittext, mistake[0]);
            tap(withTag(email, "CERT_ENTER_BUTTON"));
            assertEquals(app.getString(app.getResources().getIdentifier(mistake[1], "string", app.getPackageName())), latestToast());
        }

        sendCodeAndTypeIt(email, address);
        // A code has now been sent for address, but the field is changed to a different address,
        // so the code no longer matches what is typed.
        typeInto(email, R.id.fragment_cert_view_container_email_edittext, "x" + address);
        tap(withTag(email, "CERT_ENTER_BUTTON"));
        assertEquals(app.getString(R.string.common_signup_email_do_not_match), latestToast());
        typeInto(email, R.id.fragment_cert_view_container_email_edittext, address);
        // The address is restored and only the code is cleared, so the empty-code refusal is the
        // only one that can apply.
        typeInto(email, R.id.fragment_cert_view_container_code_edittext, "");
        tap(withTag(email, "CERT_ENTER_BUTTON"));
        assertEquals(app.getString(R.string.common_signup_email_code_empty), latestToast());

        settle();
        // The stored email must still be the one read before the attempts.
        assertEquals("the email stays", before, me().getUserEmail());
    }

    @Test
    public void changeThePasswordAndSignInWithIt() {
        CertPasswordViewActivity password = openFromSettings(R.string.fragment_setting_view_title_link_view_authentication_password, CertPasswordViewActivity.class);
        typeInto(password, R.id.fragment_cert_view_container_password_edittext, PASSWORD);
        typeInto(password, R.id.fragment_cert_view_container_new_password_edittext, "durianNew2!");
        typeInto(password, R.id.fragment_cert_view_container_new_re_password_edittext, "durianNew2!");
        tap(withTag(password, "CERT_ENTER_BUTTON"));
        waitForToast(R.string.str_password_cert_content_06);
        // A successful change clears the new-password field, which is checked as a second sign of
        // success.
        assertEquals("", text(password, R.id.fragment_cert_view_container_new_password_edittext));

        // Signing in with the uid and the new password checks that the change reached the backend,
        // not only the screen.
        request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_SIGNIN, new Gson().toJson(new TxItemTypeSigninData(app.getUserInfoData().getUid(), "durianNew2!")));
    }

    @Test
    public void passwordChangeRefusesEachMistake() {
        CertPasswordViewActivity password = openFromSettings(R.string.fragment_setting_view_title_link_view_authentication_password, CertPasswordViewActivity.class);
        // Each row breaks one rule: an empty current password, the new password "abcd1234" that
        // the screen refuses, a wrong current password, and two new entries that differ. Wherever
        // the rule under test is not the current password, the right current password is typed, so
        // only that one rule fails.
        String[][] cases = {
                // current, new, new again → the refusal
                {"", "durianNew2!", "durianNew2!", "fragment_my_user_info_container_modify_password_edit_hint"},
                {PASSWORD, "abcd1234", "abcd1234", "fragment_my_user_info_container_modify_new_password_edit_hint2"},
                {"wrong-pass1!", "durianNew2!", "durianNew2!", "fragment_my_user_info_container_modify_password_diff_hint"},
                {PASSWORD, "durianNew2!", "durianNew3!", "fragment_my_user_info_container_modify_new_password_diff_hint"},
        };
        for (String[] mistake : cases) {
            typeInto(password, R.id.fragment_cert_view_container_password_edittext, mistake[0]);
            typeInto(password, R.id.fragment_cert_view_container_new_password_edittext, mistake[1]);
            typeInto(password, R.id.fragment_cert_view_container_new_re_password_edittext, mistake[2]);
            tap(withTag(password, "CERT_ENTER_BUTTON"));
            // The expected message is resolved from its resource name, and the test waits for it
            // to appear.
            waitForToast(app.getResources().getIdentifier(mistake[3], "string", app.getPackageName()));
        }
        settle();
        // Signing in with the original password shows that none of the refused attempts changed
        // it.
        request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_SIGNIN, new Gson().toJson(new TxItemTypeSigninData(app.getUserInfoData().getUid(), PASSWORD)));
    }

    @Test
    public void setThePaymentPasscodeAfterTheIdentityCheck() {
        CertPasscodeViewActivity passcode = openFromSettings(R.string.fragment_setting_view_title_link_view_authentication_passcode, CertPasscodeViewActivity.class);
        typeInto(passcode, R.id.fragment_cert_view_container_passcode_edittext, "135790");
        typeInto(passcode, R.id.fragment_cert_view_container_re_passcode_edittext, "135790");
        tap(withTag(passcode, "CERT_ENTER_BUTTON"));
        // The identity check opens only after the tap with both passcode fields filled. Its result
        // goes back to this screen before the success toast is awaited.
        passIdentityCheck(passcode, "김두리", "01012345678");
        waitForToast(R.string.str_passcode_cert_content_09);
        // The stored passcode status must equal the CONFIRM code of group 11516, as given by
        // userCode.
        assertEquals(userCode(11516, "CONFIRM"), me().getPasscode());

        // After saving, the screen asks for the current passcode. Typing the one just set must
        // hide that step, which shows that the stored value is the one that was typed.
        View currentStep = passcode.findViewById(R.id.fragment_cert_view_container_passcode_step_first_layout);
        waitUntil("the current passcode is asked for", () -> currentStep.getVisibility() == View.VISIBLE);
        typeInto(passcode, R.id.fragment_cert_view_container_now_passcode_edittext, "135790");
        tap(withTag(passcode, "CERT_ENTER_BUTTON"));
        waitUntil("the stored passcode matches: a new one may be set", () -> currentStep.getVisibility() == View.GONE);
    }

    @Test
    public void passcodeScreenRefusesEachMistake() throws Exception {
        MainActivity main = startSignedIn();
        // Before settings opens, a passcode is stored directly on the backend as the SHA-256
        // digest of "135790", together with the id of a check completed by certifiedEarlier. The
        // screen then opens at the step that asks for the current passcode.
        request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_PASSCODE_ADD, new Gson().toJson(new TxItemTypePasscodeAddData(new SHA256().encrypt("135790"), certifiedEarlier("김두리"))));
        SettingViewActivity settings = openSettings(main);
        CertPasscodeViewActivity passcode = openRow(settings, R.string.fragment_setting_view_title_link_view_authentication_passcode, CertPasscodeViewActivity.class);

        // Refusals in order: an empty current passcode, then a wrong one ("000000" against
        // "135790"), then on the new step an empty new passcode and a new passcode typed without
        // its repeat.
        tap(withTag(passcode, "CERT_ENTER_BUTTON"));
        assertEquals(app.getString(R.string.str_passcode_cert_content_07), latestToast());
        typeInto(passcode, R.id.fragment_cert_view_container_now_passcode_edittext, "000000");
        tap(withTag(passcode, "CERT_ENTER_BUTTON"));
        // The wrong-passcode message is awaited rather than asserted at once, because it comes
        // only after the screen has checked the passcode.
        waitForToast(R.string.str_passcode_cert_content_10);

        typeInto(passcode, R.id.fragment_cert_view_container_now_passcode_edittext, "135790");
        tap(withTag(passcode, "CERT_ENTER_BUTTON"));
        // A correct current passcode moves the screen to the step for setting a new passcode, and
        // the remaining refusals are made on that step.
        View newStep = passcode.findViewById(R.id.fragment_cert_view_container_passcode_step_last_layout);
        waitUntil("a new passcode may be set", () -> newStep.getVisibility() == View.VISIBLE);
        tap(withTag(passcode, "CERT_ENTER_BUTTON"));
        assertEquals(app.getString(R.string.str_passcode_cert_content_03), latestToast());
        typeInto(passcode, R.id.fragment_cert_view_container_passcode_edittext, "246801");
        tap(withTag(passcode, "CERT_ENTER_BUTTON"));
        assertEquals(app.getString(R.string.str_passcode_cert_content_05), latestToast());
        settle();
        // getNextStartedActivity takes the next queued start. Null shows that none of the refusals
        // started the identity check.
        assertNull("no identity check started", shadowOf(passcode).getNextStartedActivity());
    }

    @Test
    public void registerABankAccountInTheVerifiedName() {
        CertAccountViewActivity account = openFromSettings(R.string.fragment_setting_view_title_link_view_authentication_account, CertAccountViewActivity.class);
        typeInto(account, R.id.fragment_cert_view_container_name_edittext, "김두리");
        typeInto(account, R.id.fragment_cert_view_container_number_edittext, "123-456-7890");
        tap(withTag(account, "CERT_ENTER_BUTTON"));
        // Right after the tap and before the check completes, the screen must be showing a dialog.
        assertNotNull("the page waits for the identity check's answer", dialog());
        passIdentityCheck(account, "김두리", "01012345678");
        waitForToast(R.string.str_account_cert_content_09);
        waitUntil("the account shows as verified", () -> text(account, R.id.xml_cert_status_txt).equals(app.getString(R.string.str_cert_status_complete)));
        // Once verified, the account status must equal the CONFIRM code of group 11514.
        assertEquals(userCode(11514, "CONFIRM"), me().getCertificationAccount());
    }

    @Test
    public void bankAccountRefusesEmptyFieldsAndAnotherName() {
        MainActivity main = startSignedIn();
        // The user is certified before the account screen opens, so the name typed later can
        // differ from the certified one.
        certifiedEarlier("김두리");
        SettingViewActivity settings = openSettings(main);
        CertAccountViewActivity account = openRow(settings, R.string.fragment_setting_view_title_link_view_authentication_account, CertAccountViewActivity.class);

        // Each tap adds one field: first everything is empty, then a name without a number, then a
        // number with a name other than the certified one. Only one rule fails each time.
        tap(withTag(account, "CERT_ENTER_BUTTON"));
        assertEquals(app.getString(R.string.str_account_cert_content_06), latestToast());
        typeInto(account, R.id.fragment_cert_view_container_name_edittext, "홍길동");
        tap(withTag(account, "CERT_ENTER_BUTTON"));
        assertEquals(app.getString(R.string.str_account_cert_content_08), latestToast());
        typeInto(account, R.id.fragment_cert_view_container_number_edittext, "123-456-7890");
        tap(withTag(account, "CERT_ENTER_BUTTON"));
        assertEquals(app.getString(R.string.str_account_cert_content_no_name), latestToast());
        settle();
        // No refused attempt reached the backend, so the account status stays at the NONE code of
        // group 11514.
        assertEquals(userCode(11514, "NONE"), me().getCertificationAccount());
    }

    @Test
    public void verifyTheResidenceAddressFoundByPostcode() throws Exception {
        CertAddressViewActivity address = openFromSettings(R.string.fragment_setting_view_title_link_view_authentication_address, CertAddressViewActivity.class);
        tap(withTag(address, "ADDRESS_SEARCH_BUTTON"));
        PostCodeViewActivity postcode = openNext(address, PostCodeViewActivity.class);
        // run() calls the bridge on the test's own thread with the postcode, road address and
        // building name, as the page's script would.
        postcodeFormPicks(postcode, "06236", "서울 강남구 테헤란로 123", "두리안빌딩").run();
        // returnResult takes the postcode screen's result back to the address screen, which then
        // shows the postcode and road address that were passed to the bridge.
        returnResult(address, postcode);
        assertEquals("06236", text(address, R.id.fragment_cert_view_container_postcode_edittext));
        assertEquals("서울 강남구 테헤란로 123", text(address, R.id.fragment_cert_view_container_address_edittext));

        // Only the detail line is typed by hand. It must still show the typed text after
        // verification.
        typeInto(address, R.id.fragment_cert_view_containeraddress_detail_edittext, "두리안빌딩 5층");
        tap(withTag(address, "CERT_ENTER_BUTTON"));
        waitForToast(R.string.str_address_cert_content_12);
        waitUntil("the address shows as verified", () -> text(address, R.id.xml_cert_status_txt).equals(app.getString(R.string.str_cert_status_complete)));
        // Once verified, the address status must equal the CONFIRM code of group 11515.
        assertEquals(userCode(11515, "CONFIRM"), me().getCertificationAddress());
        assertEquals("두리안빌딩 5층", text(address, R.id.fragment_cert_view_containeraddress_detail_edittext));
    }

    @Test
    public void addressPickedOnThePageThreadIsHandedBackOnTheMainThread() throws Exception {
        CertAddressViewActivity address = openFromSettings(R.string.fragment_setting_view_title_link_view_authentication_address, CertAddressViewActivity.class);
        tap(withTag(address, "ADDRESS_SEARCH_BUTTON"));
        PostCodeViewActivity postcode = openNext(address, PostCodeViewActivity.class);
        // The page's script calls the bridge on the web view's own thread.
        Thread page = new Thread(postcodeFormPicks(postcode, "06236", "서울 강남구 테헤란로 123", "두리안빌딩"));
        // join makes sure the bridge call has ended on the other thread before the postcode screen
        // is checked.
        page.start();
        page.join();
        // The screen closes only once the main thread runs, not on the page's thread.
        assertFalse(postcode.isFinishing());
        // After settle, the result is handed back, and the postcode passed on the page thread must
        // appear on the address screen.
        settle();
        returnResult(address, postcode);
        assertEquals("06236", text(address, R.id.fragment_cert_view_container_postcode_edittext));
    }

    @Test
    public void residenceAddressRefusesEmptyFields() {
        CertAddressViewActivity address = openFromSettings(R.string.fragment_setting_view_title_link_view_authentication_address, CertAddressViewActivity.class);
        // Fields are filled one at a time, first the postcode and then the road address, with the
        // detail line left empty. Each tap therefore fails on the next missing field.
        tap(withTag(address, "CERT_ENTER_BUTTON"));
        assertEquals(app.getString(R.string.str_address_cert_content_07), latestToast());
        typeInto(address, R.id.fragment_cert_view_container_postcode_edittext, "06236");
        tap(withTag(address, "CERT_ENTER_BUTTON"));
        assertEquals(app.getString(R.string.str_address_cert_content_08), latestToast());
        typeInto(address, R.id.fragment_cert_view_container_address_edittext, "서울 강남구 테헤란로 123");
        tap(withTag(address, "CERT_ENTER_BUTTON"));
        assertEquals(app.getString(R.string.str_address_cert_content_09), latestToast());
        settle();
        // The address status stays at the NONE code of group 11515.
        assertEquals(userCode(11515, "NONE"), me().getCertificationAddress());
    }

    /** Types a recipient and a code into the registration screen and saves. */
    private void saveCustomsCode(UnipassRegistrationActivity form, String recipient, String code) {
        // The code goes into the field with this id, as the layout names it.
        typeInto(form, R.id.fragment_address_registration_container_recipient_edittext, recipient);
        typeInto(form, R.id.fragment_address_registration_container_post_code_button_textview, code);
        // Saving does not wait. Callers poll isFinishing for a successful save, or read the toast
        // for a refusal.
        tap(withTag(form, "REGISTRATION_COMPLETE_BUTTON"));
    }

    @Test
    public void addEditAndDeleteACustomsCode() {
        UnipassViewActivity list = openFromSettings(R.string.fragment_setting_view_title_link_view_authentication_unipasscode, UnipassViewActivity.class);
        tap(withTag(list, "NEW_BUTTON"));
        UnipassRegistrationActivity add = openNext(list, UnipassRegistrationActivity.class);
        saveCustomsCode(add, "김두리", "P123456789012");
        waitUntil("the code is saved", add::isFinishing);
        returnResult(list, add);
        // The wait's message includes the list's text from when the wait started, so a failure
        // shows what the list held.
        waitUntil("the list shows it: " + texts(list.getWindow().getDecorView()), () -> texts(list.getWindow().getDecorView()).contains("김두리"));
        assertTrue(texts(list.getWindow().getDecorView()).contains("P123456789012"));

        // A second code, made the default: only its row shows the default mark.
        tap(withTag(list, "NEW_BUTTON"));
        UnipassRegistrationActivity second = openNext(list, UnipassRegistrationActivity.class);
        // The default button is tapped on the new form before its fields are filled.
        tap(withTag(second, "DEFAULT_ADDRESS_BUTTON"));
        saveCustomsCode(second, "박두리", "P987654321098");
        waitUntil("the default code is saved", second::isFinishing);
        returnResult(list, second);
        RecyclerView codes = list.findViewById(R.id.fragment_unipass_view_container);
        // Both rows must be bound before the default badge is compared. holderRow looks a row up
        // by the recipient it shows.
        waitUntil("the list shows both codes", () -> holderRow(codes, "박두리") != null && holderRow(codes, "김두리") != null);
        String mark = app.getString(R.string.holder_default_badge);
        // The badge must be on the second code's row only. The row's own text serves as the
        // failure message.
        assertTrue(texts(holderRow(codes, "박두리")), texts(holderRow(codes, "박두리")).contains(mark));
        assertFalse(texts(holderRow(codes, "김두리")), texts(holderRow(codes, "김두리")).contains(mark));

        // Tapping an existing row opens the same registration screen, this time with that code.
        // The recipient is changed and the code is kept.
        tapHolderRow(codes, "김두리");
        UnipassRegistrationActivity edit = openNext(list, UnipassRegistrationActivity.class);
        saveCustomsCode(edit, "홍길동", "P123456789012");
        waitUntil("the change is saved", edit::isFinishing);
        returnResult(list, edit);
        waitUntil("the list shows the change", () -> texts(list.getWindow().getDecorView()).contains("홍길동"));

        // The edited row, now found by its new recipient, is opened again and deleted.
        tapHolderRow(codes, "홍길동");
        UnipassRegistrationActivity delete = openNext(list, UnipassRegistrationActivity.class);
        tap(withTag(delete, "DELETE_BUTTON"));
        waitUntil("the code is deleted", delete::isFinishing);
        returnResult(list, delete);
        // The deleted row held "P123456789012", so that number must be gone from the list.
        waitUntil("the list lacks it", () -> !texts(list.getWindow().getDecorView()).contains("P123456789012"));
        // The backend's first page then lists one code, the one saved as default.
        assertEquals(1, ((List<?>) request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_UNIPASS_LIST, "{\"page\":\"1\"}")).size());
    }

    @Test
    public void customsCodeRefusesAnEmptyRecipientOrCodeAndABadCode() {
        UnipassViewActivity list = openFromSettings(R.string.fragment_setting_view_title_link_view_authentication_unipasscode, UnipassViewActivity.class);
        tap(withTag(list, "NEW_BUTTON"));
        UnipassRegistrationActivity add = openNext(list, UnipassRegistrationActivity.class);
        // Three refusals on the same open form: an empty recipient, an empty code, and the short
        // code "12345".
        saveCustomsCode(add, "", "P123456789012");
        assertEquals(app.getString(R.string.common_unipass_recipient_error), latestToast());
        saveCustomsCode(add, "김두리", "");
        assertEquals(app.getString(R.string.common_unipass_unipass_code_error), latestToast());
        saveCustomsCode(add, "김두리", "12345");
        assertEquals(app.getString(R.string.common_unipass_input_check_error), latestToast());
        settle();
        // The form stays open and the backend's first page of codes is empty, so none of the
        // refused saves went through.
        assertFalse(add.isFinishing());
        assertTrue(((List<?>) request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_UNIPASS_LIST, "{\"page\":\"1\"}")).isEmpty());
    }

    @Test
    public void tossPaySettingPageOpensForTheSignedInUser() {
        SettingTossPayWebViewActivity toss = openFromSettings(R.string.fragment_setting_view_title_link_view_authentication_toss_pay, SettingTossPayWebViewActivity.class);
        // The intent carries a WebViewIntentData under the key "WebViewData". Its type number and
        // address are checked as the page was given them.
        WebViewIntentData page = (WebViewIntentData) toss.getIntent().getSerializableExtra("WebViewData");
        assertEquals(2092, page.getWebViewType());
        assertEquals("https://service.example/payment/toss-setting/", page.getWebViewUrl());
        // A WebView must be in the page's view tree, and the page stays open until back is
        // pressed.
        assertNotNull(webView(toss.getWindow().getDecorView()));
        assertFalse(toss.isFinishing());
        toss.onBackPressed();
        assertTrue(toss.isFinishing());
    }

    /** Rebuilt from its saved state, as after a rotation, the Toss Pay page stays open. */
    @Test
    public void tossPaySettingPageStaysOpenWhenRebuilt() {
        SettingTossPayWebViewActivity toss = openFromSettings(R.string.fragment_setting_view_title_link_view_authentication_toss_pay, SettingTossPayWebViewActivity.class);
        Bundle saved = new Bundle();
        // The first instance's state is saved into a fresh Bundle. A second instance is then built
        // from the same intent and set up with that bundle.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(toss, saved);
        ActivityController<SettingTossPayWebViewActivity> rebuilt = Robolectric.buildActivity(SettingTossPayWebViewActivity.class, toss.getIntent()).setup(saved);
        settle();
        assertFalse(rebuilt.get().isFinishing());
        // The rebuilt instance goes through pause, stop and destroy before the test ends.
        rebuilt.pause().stop().destroy();
    }

    /** A link of the page to the Toss app opens that app rather than loading in the page. */
    @Test
    public void tossPaySettingPageOpensTheTossApp() {
        SettingTossPayWebViewActivity toss = openFromSettings(R.string.fragment_setting_view_title_link_view_authentication_toss_pay, SettingTossPayWebViewActivity.class);
        WebView page = webView(toss.getWindow().getDecorView());
        // The web view client is asked directly, as the page asks on a link, with a custom-scheme
        // address instead of a web address.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "supertoss://toss-pay/register");
        // This local app hides the test's app field inside the method. getNextStartedActivity
        // takes the start the link caused.
        Intent app = shadowOf(toss).getNextStartedActivity();
        assertNotNull("the Toss app is opened", app);
        // The started intent carries the link unchanged as its data.
        assertEquals("supertoss://toss-pay/register", app.getDataString());
    }
}
