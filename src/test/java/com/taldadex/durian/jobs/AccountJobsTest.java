/*
 * Drives the account screens as a user would, by tapping and typing on the views the app opens.
 * Each outcome is checked by toasts, by the app's in-memory user info, by saved preferences, and
 * by fresh requests sent the way screens send them. On the MyMenu tab, the settings button opens
 * the sign-in gate when no one is signed in. openSigninGate keeps that gate in the selector field,
 * which openSignin, openSignup and the later returnResult calls use, so the gate has to be opened
 * first. A finished screen's result goes back one level at a time, from form to gate and from gate
 * to main, and only then may main start settings.
 */
package com.taldadex.durian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.taldadex.durian.Activities.FindIdViewActivity;
import com.taldadex.durian.Activities.FindPasswordViewActivity;
import com.taldadex.durian.Activities.MainActivity;
import com.taldadex.durian.Activities.SettingViewActivity;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.SigninViewActivity;
import com.taldadex.durian.Activities.SignupViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataModule.DataItemTypePushConfigData;
import com.taldadex.durian.DataModule.DataItemTypeUserDetailData;
import com.taldadex.durian.Fragments.SignupGuideFragment;
import com.taldadex.durian.Fragments.SignupProfileFragment;
import com.taldadex.durian.Fragments.SignupViewFragment;
import com.taldadex.durian.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Account and settings: choosing how to sign in, signing in (and again at the next start), signing
 * up with a profile, recovering the id or password, the settings screen, signing out, deleting the
 * account, the nickname and the push settings.
 */
public class AccountJobsTest extends AppTestCase {
    /**
     * The password that signedUpUser registers for users made here. The same value is typed again
     * when such a user signs in on the form.
     */
    private static final String PASSWORD = "durian-pass1!";
    /** A password of the letters, digits and symbols the sign-up form takes. */
    private static final String SIGNUP_PASSWORD = "durianpass1!";

    /** The sign-in gate opened last. */
    private SigninSelectorActivity selector;

    /** The user has allowed notifications (settings would ask for it otherwise). */
    @Before
    public void allowNotifications() {
        // Granted before each test so that the settings screen and the photo pick find both
        // permissions already given, rather than starting a screen that asks for them.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_IMAGES);
    }

    /** A small PNG photo, or a GIF of the given size, in the app's cache. */
    private File photo(String name, long gifBytes) throws IOException {
        // The file keeps the given name in the cache directory, so a later call with the same name
        // writes over the earlier file.
        File file = new File(app.getCacheDir(), name);
        // A size above zero makes a GIF of exactly that many bytes. Zero or less makes the PNG.
        if (gifBytes > 0) {
            try (RandomAccessFile gif = new RandomAccessFile(file, "rw")) {
                // Only the six header bytes are written. setLength then grows the file to the full
                // size, for example 10,485,761 bytes in the too-big tests, so any size check sees
                // that length.
                gif.write("GIF89a".getBytes());
                gif.setLength(gifBytes);
            }
        } else {
            // A 64 by 64 bitmap filled green, compressed as PNG at quality 100, gives a small
            // image file.
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GREEN);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return file;
    }

    /** Starts the app again, as after closing it: what the last run started is done with. */
    private MainActivity restartApp() {
        // getNextStartedActivity removes one recorded intent per call, which is why the loop body
        // is empty. Draining them all means the relaunch's openNext calls cannot meet intents left
        // over from the last run.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // Already handled.
        }
        return startApp();
    }

    /**
     * findViewById returning null, or a view that is not an EditText, makes this fail with an
     * exception instead of typing nowhere.
     */
    private void typeInto(Activity activity, int id, String text) {
        type((EditText) activity.findViewById(id), text);
    }

    /** The MyMenu tab (bottom navigation item 5), then its toolbar's settings button. */
    private void tapSettings(MainActivity main) {
        // tap idles 700 ms before clicking, past the app's double-tap guard, so these two taps in
        // a row are both taken.
        tap(main.findViewById(R.id.main_bottom_navigation).findViewById(5));
        // Lets the tab switch finish, so the MyMenu toolbar's tagged settings button can be found.
        settle();
        tap(withTag(main, "SETTING_BUTTON"));
    }

    /** Signed out: MyMenu → settings, which the sign-in gate stands before. */
    private SigninSelectorActivity openSigninGate(MainActivity main) {
        tapSettings(main);
        // Kept in the field because openSignin, openSignup and the tests later hand results back
        // to this gate.
        selector = openNext(main, SigninSelectorActivity.class);
        return selector;
    }

    /** The gate's id and password sign-in. */
    private SigninViewActivity openSignin(MainActivity main) {
        tap(withTag(openSigninGate(main), "SIGNIN_BUTTON"));
        // The gate is the activity that starts the sign-in form, so its recorded intents are the
        // ones read.
        return openNext(selector, SigninViewActivity.class);
    }

    /**
     * The outcome of a sign-in comes later from the network, so callers wait with waitUntil.
     * Checks the form makes on its own show their toast at once.
     */
    private void signIn(SigninViewActivity signin, String uid, String password) {
        typeInto(signin, R.id.fragment_signin_view_id_edittext, uid);
        typeInto(signin, R.id.fragment_signin_view_password_edittext, password);
        tap(withTag(signin, "SIGNIN_BUTTON"));
    }

    /** A signed-up user whose saved sign-in is gone, so the app starts signed out. */
    private String signedOutUser() {
        String uid = signedUpUser(PASSWORD);
        // Clearing every default preference removes the saved sign-in and account type that
        // signedUpUser wrote, so the intro's auto sign-in finds nothing. commit writes at once,
        // before the next start reads the preferences.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        return uid;
    }

    /** Signed in, MyMenu → settings. */
    private SettingViewActivity openSettings() {
        // startSignedIn has already asserted that a user is signed in, so the settings button
        // opens settings directly rather than the gate.
        MainActivity main = startSignedIn();
        tapSettings(main);
        SettingViewActivity settings = openNext(main, SettingViewActivity.class);
        // Gives the new screen's pending work time to finish before tests read its views.
        settle();
        return settings;
    }

    /** The button of the dialog showing now, found by its tag. */
    private void tapInDialog(String tag) {
        // dialog() gives null for a dialog that is no longer showing, so an earlier dismissed one
        // is never tapped.
        Dialog shown = dialog();
        assertTrue("a dialog shows", shown != null);
        // The tag is looked up in the dialog's own window, which the activity's decor view does
        // not contain.
        tap(withTag(shown.getWindow().getDecorView(), tag));
        settle();
    }

    private DataItemTypePushConfigData storedPushConfig() {
        // Asks for the push config with an empty body. The answer is what was stored, independent
        // of the switches on screen.
        return request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_PUSH_CONFIG_DETAIL, "");
    }

    /**
     * Kakao and Naver both answer with the same SNS failure toast, while sign-up still opens its
     * screen. Backing out of the gate without signing in must then leave main starting nothing.
     */
    @Test
    public void signInGateOffersTheMethodsAndKakaoAndNaverAreRefused() {
        MainActivity main = startApp();
        openSigninGate(main);
        tap(withTag(selector, "KAKAO_SIGNIN_BUTTON"));
        assertEquals(app.getString(R.string.fragment_signin_selector_sns_signin_failed), latestToast());
        tap(withTag(selector, "NAVER_SIGNIN_BUTTON"));
        // The Naver refusal is read only after pending work has run.
        settle();
        assertEquals(app.getString(R.string.fragment_signin_selector_sns_signin_failed), latestToast());
        tap(withTag(selector, "SIGNUP_BUTTON"));
        openNext(selector, SignupViewActivity.class);

        // onBackPressed finishes the gate, which returnResult requires before handing its result
        // to main.
        selector.onBackPressed();
        returnResult(main, selector);
        assertNull("settings stay closed while signed out", shadowOf(main).getNextStartedActivity());
    }

    /**
     * Covers the whole chain: the form finishes, its result reaches the gate, the gate's result
     * reaches main, and main opens settings. After a restart, the preferences the sign-in saved
     * let the intro sign in the same uid.
     */
    @Test
    public void signInWithIdAndPasswordThenAutoSignInAtNextStart() {
        String uid = signedOutUser();
        MainActivity main = startApp();
        SigninViewActivity signin = openSignin(main);
        signIn(signin, uid, PASSWORD);
        // The form finishes once the sign-in succeeds. waitUntil pumps the main looper meanwhile
        // and fails after 20 seconds.
        waitUntil("signed in", signin::isFinishing);
        assertEquals(app.getString(R.string.common_signin_complete), latestToast());
        returnResult(selector, signin);
        returnResult(main, selector);
        openNext(main, SettingViewActivity.class);

        restartApp();
        assertEquals(uid, app.getUserInfoData().getUid());
    }

    @Test
    public void signInRefusesEmptyFieldsAndAWrongPassword() {
        String uid = signedOutUser();
        SigninViewActivity signin = openSignin(startApp());
        signIn(signin, uid, "");
        // An empty password is refused by the form itself, so its toast can be read straight after
        // the tap.
        assertEquals(app.getString(R.string.common_signin_id_pw_input_empty), latestToast());

        signIn(signin, uid, "wrong-pass1!");
        // The empty-field toast stays the latest until the answer comes, so the wait is for any
        // other toast to appear.
        waitUntil("the refusal shows", () -> !app.getString(R.string.common_signin_id_pw_input_empty).equals(latestToast()));
        // This refusal is compared as a literal rather than through a string resource.
        assertEquals("아이디 또는 비밀번호가 일치하지 않습니다.", latestToast());
        assertFalse(signin.isFinishing());
        // An empty user id in the app's user info means no one is signed in.
        assertEquals("", app.getUserInfoData().getUserId());
    }

    /** The sign-up form filled in by the user, the code asked for and read from the mail. */
    private void fillSignup(SignupViewActivity signup, String uid, String email) {
        typeInto(signup, R.id.fragment_signup_view_container_id_edittext, uid);
        typeInto(signup, R.id.fragment_signup_view_container_password_edittext, SIGNUP_PASSWORD);
        typeInto(signup, R.id.fragment_signup_view_container_reenter_password_edittext, SIGNUP_PASSWORD);
        typeInto(signup, R.id.fragment_signup_view_container_email_edittext, email);
        tap(withTag(signup, "EMAIL_CERTIFICATION_BUTTON"));
        // The code is mailed in the background. The send toast is awaited before the backend's
        // mailbox for the address is read.
        waitUntil("the code is sent", () -> app.getString(R.string.common_email_send_code_complete).equals(latestToast()));
        List<String> mails = backend.mail(email);
        // Takes the latest mail and drops every non-digit, so the code is all of the mail's digits
        // joined. For example, "code 123456" gives 123456. This relies on the code being the only
        // digits in the mail.
        typeInto(signup, R.id.fragment_signup_view_container_code_edittext, mails.get(mails.size() - 1).replaceAll("\\D", ""));
    }

    private void agreeToRequiredTerms(SignupViewActivity signup) {
        // click, unlike tap, adds no 700 ms idle, so the four terms go in one after another. Each
        // must be shown, or click fails.
        for (String tag : new String[]{"CONDITIONS_BUTTON", "PRIVACY_BUTTON", "AGE_CHECK_BUTTON", "PUSH_BUTTON"}) {
            click(withTag(signup, tag));
        }
    }

    /** The gate's sign-up. */
    private SignupViewActivity openSignup(MainActivity main) {
        tap(withTag(openSigninGate(main), "SIGNUP_BUTTON"));
        // The gate starts the sign-up screen, so its intents are the ones read.
        return openNext(selector, SignupViewActivity.class);
    }

    /** Signs a new user up on the form; the profile page follows. */
    private SignupProfileFragment signUpToTheProfilePage(SignupViewActivity signup) {
        // "new" plus the last six digits of nanoTime. For example, 8123456789 gives new456789 and
        // 8123000042 gives new42, so ids rarely clash between tests.
        String uid = "new" + System.nanoTime() % 1000000;
        fillSignup(signup, uid, uid + "@mail.example");
        agreeToRequiredTerms(signup);
        tap(withTag(signup, "REGISTRATION_COMPLETE_BUTTON"));
        // The sign-up completion toast is awaited as the sign that the form is done and the
        // profile page is next.
        waitUntil("the profile page shows", () -> app.getString(R.string.common_signup_complete).equals(latestToast()));
        settle();
        // Sign-up also signs the user in, so the app's user info already carries the new uid.
        assertEquals("signed in", uid, app.getUserInfoData().getUid());
        return shown(signup, SignupProfileFragment.class);
    }

    // The profile page follows sign-up and runs only after it
    @Test
    public void signUpThenSetTheProfileAndEnterTheApp() throws IOException {
        // The nickname and the one photo sent with the profile are checked against the stored user
        // fetched fresh from the backend, not only against the screen.
        MainActivity main = startApp();
        SignupViewActivity signup = openSignup(main);
        SignupProfileFragment profile = signUpToTheProfilePage(signup);

        type((EditText) profile.getView().findViewById(R.id.fragment_signup_profile_container_nickname_edittext), "두리안친구");
        tap(withTag(profile.getView(), "CHANGE_IMAGE_BUTTON"));
        // Passing false hands the PNG back as the single selected URI, as a one-photo pick does.
        pickPhoto(photo("me.png", 0), false);
        tap(withTag(profile.getView(), "SIGNUP_COMPLETE_BUTTON"));
        waitUntil("the guide page shows", () -> app.getString(R.string.common_signup_profile_complete).equals(latestToast()));
        settle();
        SignupGuideFragment guide = shown(signup, SignupGuideFragment.class);
        // An empty JSON object asks for the signed-in user's stored details. Its user tag holds
        // the nickname.
        DataItemTypeUserDetailData stored = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, "{}");
        assertEquals("두리안친구", stored.getUserTag());
        assertEquals(1, stored.getImages().size());

        // The guide's button finishes the sign-up screen. Its result goes through the gate to
        // main, which then opens settings just as after a sign-in.
        tap(withTag(guide.getView(), "GO_TO_DURIAN_BUTTON"));
        returnResult(selector, signup);
        returnResult(main, selector);
        openNext(main, SettingViewActivity.class);
    }

    @Test
    public void signUpProfileRefusesATooBigPhotoAndSendsNoBlankNickname() throws IOException {
        SignupViewActivity signup = openSignup(startApp());
        SignupProfileFragment profile = signUpToTheProfilePage(signup);
        String uid = app.getUserInfoData().getUid();

        tap(withTag(profile.getView(), "CHANGE_IMAGE_BUTTON"));
        pickPhoto(photo("big.gif", 10 * 1024 * 1024 + 1), false);
        assertEquals(app.getString(R.string.common_profile_image_exceed_error), latestToast());
        type((EditText) profile.getView().findViewById(R.id.fragment_signup_profile_container_nickname_edittext), " ");
        tap(withTag(profile.getView(), "SIGNUP_COMPLETE_BUTTON"));
        // Here no completion toast is awaited. Settling alone must be enough for the guide page to
        // show.
        settle();
        shown(signup, SignupGuideFragment.class);
        DataItemTypeUserDetailData stored = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, "{}");
        assertEquals(uid, stored.getUserTag());
        assertTrue(stored.getImages().isEmpty());
    }

    @Test
    public void signUpProfileWithAPhotoGoneSinceItWasPickedSaysItFailed() throws IOException {
        SignupViewActivity signup = openSignup(startApp());
        SignupProfileFragment profile = signUpToTheProfilePage(signup);

        type((EditText) profile.getView().findViewById(R.id.fragment_signup_profile_container_nickname_edittext), "두리안친구");
        tap(withTag(profile.getView(), "CHANGE_IMAGE_BUTTON"));
        File photo = photo("gone.png", 0);
        pickPhoto(photo, false);
        // Asserting the delete makes sure the file is really gone before the profile is sent.
        assertTrue(photo.delete());
        tap(withTag(profile.getView(), "SIGNUP_COMPLETE_BUTTON"));
        waitUntil("the failure is told", () -> app.getString(R.string.common_signup_profile_failed).equals(latestToast()));
        assertNull("no progress blocks the page", dialog());
        shown(signup, SignupProfileFragment.class);
    }

    @Test
    public void signUpRefusesEachMistakeAndSendsNothing() {
        SignupViewActivity signup = openSignup(startApp());
        String uid = "bad" + System.nanoTime() % 1000000;
        String email = uid + "@mail.example";

        // With no terms agreed, the first tap is refused for the agreement before any field
        // matters.
        tap(withTag(signup, "REGISTRATION_COMPLETE_BUTTON"));
        assertEquals(app.getString(R.string.common_signup_agreement_empty), latestToast());
        agreeToRequiredTerms(signup);
        // Each row gives the id, password, re-entered password and email, plus the name of the
        // string resource the tap must toast. "a" is too short, and abcd1234 has letters and
        // digits but no symbol. The last row is valid but no code has been asked for.
        String[][] fields = {
                // id, password, re-entered password, email → the refusal
                {"", SIGNUP_PASSWORD, SIGNUP_PASSWORD, email, "common_signup_id_input_empty"},
                {"a", SIGNUP_PASSWORD, SIGNUP_PASSWORD, email, "common_signup_id_input_error"},
                {uid, "", SIGNUP_PASSWORD, email, "common_signup_pw_input_empty"},
                {uid, "abcd1234", "abcd1234", email, "common_signup_pw_input_error"},
                {uid, SIGNUP_PASSWORD, "", email, "common_signup_pw_input_reenter_empty"},
                {uid, SIGNUP_PASSWORD, SIGNUP_PASSWORD + "x", email, "common_signup_pw_input_reenter_error"},
                {uid, SIGNUP_PASSWORD, SIGNUP_PASSWORD, "", "common_signup_email_input_empty"},
                {uid, SIGNUP_PASSWORD, SIGNUP_PASSWORD, "not-an-email", "common_signup_email_input_error"},
                {uid, SIGNUP_PASSWORD, SIGNUP_PASSWORD, email, "common_signup_email_do_not_send_certificaiton"},
        };
        for (String[] field : fields) {
            typeInto(signup, R.id.fragment_signup_view_container_id_edittext, field[0]);
            typeInto(signup, R.id.fragment_signup_view_container_password_edittext, field[1]);
            typeInto(signup, R.id.fragment_signup_view_container_reenter_password_edittext, field[2]);
            typeInto(signup, R.id.fragment_signup_view_container_email_edittext, field[3]);
            tap(withTag(signup, "REGISTRATION_COMPLETE_BUTTON"));
            // The resource name is the assertion message and, through getIdentifier, also the id.
            // A name the app lacks gives 0, and getString then throws.
            assertEquals(field[4], app.getString(app.getResources().getIdentifier(field[4], "string", app.getPackageName())), latestToast());
        }
        // No row got as far as mailing a code.
        assertTrue("no code mailed", backend.mail(email).isEmpty());

        fillSignup(signup, uid, email);
        // A code has been mailed to email, so changing the address afterwards is refused as not
        // matching it.
        typeInto(signup, R.id.fragment_signup_view_container_email_edittext, "other" + email);
        tap(withTag(signup, "REGISTRATION_COMPLETE_BUTTON"));
        assertEquals(app.getString(R.string.common_signup_email_do_not_match), latestToast());
        typeInto(signup, R.id.fragment_signup_view_container_email_edittext, email);
        // With the address restored, an empty code field gets its own refusal.
        typeInto(signup, R.id.fragment_signup_view_container_code_edittext, "");
        tap(withTag(signup, "REGISTRATION_COMPLETE_BUTTON"));
        assertEquals(app.getString(R.string.common_signup_email_code_empty), latestToast());

        settle();
        // After settling, no one is signed in and the first sign-up page is still shown.
        assertEquals("not signed up", "", app.getUserInfoData().getUserId());
        shown(signup, SignupViewFragment.class);
    }

    @Test
    public void recoverTheIdAndThePasswordByMail() {
        String uid = signedOutUser();
        String email = uid + "@mail.example";
        SigninViewActivity signin = openSignin(startApp());

        tap(withTag(signin, "FIND_ID_BUTTON"));
        FindIdViewActivity findId = openNext(signin, FindIdViewActivity.class);
        typeInto(findId, R.id.fragment_find_id_view_email_edittext, email);
        tap(withTag(findId, "FIND_BUTTON"));
        // The result area turning visible marks that the request has been answered.
        waitUntil("the id is mailed", () -> findId.findViewById(R.id.fragment_find_id_view_result_area).getVisibility() == View.VISIBLE);
        assertTrue(backend.mail(email).get(backend.mail(email).size() - 1).contains(uid));

        tap(withTag(signin, "FIND_PASSWORD_BUTTON"));
        FindPasswordViewActivity findPassword = openNext(signin, FindPasswordViewActivity.class);
        typeInto(findPassword, R.id.fragment_find_password_view_email_edittext, email);
        tap(withTag(findPassword, "FIND_BUTTON"));
        waitUntil("a password is mailed", () -> findPassword.findViewById(R.id.fragment_find_password_view_result_area).getVisibility() == View.VISIBLE);
        List<String> mails = backend.mail(email);
        // The greedy pattern removes everything up to the last "] ", so the rest is the temporary
        // password. For example, "[a] [b] xyz" gives xyz.
        String temporary = mails.get(mails.size() - 1).replaceAll("^.*\\] ", "");

        signIn(signin, uid, temporary);
        waitUntil("signed in with the mailed password", signin::isFinishing);
        assertEquals(uid, app.getUserInfoData().getUid());
    }

    @Test
    public void recoveryRefusesAnEmptyEmail() {
        // Both find screens must refuse an empty email with the same toast.
        SigninViewActivity signin = openSignin(startApp());

        tap(withTag(signin, "FIND_ID_BUTTON"));
        FindIdViewActivity findId = openNext(signin, FindIdViewActivity.class);
        tap(withTag(findId, "FIND_BUTTON"));
        assertEquals(app.getString(R.string.common_find_id_pw_email_input_empty), latestToast());
        tap(withTag(signin, "FIND_PASSWORD_BUTTON"));
        FindPasswordViewActivity findPassword = openNext(signin, FindPasswordViewActivity.class);
        // Clears the find-id toast, whose text is identical, so the second check cannot pass on
        // it.
        ShadowToast.reset();
        tap(withTag(findPassword, "FIND_BUTTON"));
        assertEquals(app.getString(R.string.common_find_id_pw_email_input_empty), latestToast());
        settle();
        // The result area stays gone because no search was sent.
        assertEquals(View.GONE, findPassword.findViewById(R.id.fragment_find_password_view_result_area).getVisibility());
    }

    @Test
    public void settingsShowTheSignedInUser() {
        SettingViewActivity settings = openSettings();
        String uid = app.getUserInfoData().getUid();
        assertEquals(uid, ((TextView) settings.findViewById(R.id.fragment_setting_view_container_nickname_txt)).getText().toString());
        assertEquals("(" + uid + ")", ((TextView) settings.findViewById(R.id.fragment_setting_view_container_id_txt)).getText().toString());
        assertEquals(app.getString(R.string.fragment_setting_view_signout_button_title),
                ((TextView) settings.findViewById(R.id.fragment_setting_view_signin_out_button_textview)).getText().toString());
        // texts joins every visible text, so this only checks that the alarm settings title shows
        // somewhere on the screen.
        assertTrue(texts(settings.getWindow().getDecorView()).contains(app.getString(R.string.fragment_setting_view_title_link_view_alarm_setting_title)));
    }

    @Test
    public void signOutFromSettingsForgetsTheSavedSignIn() {
        SettingViewActivity settings = openSettings();
        tap(withTag(settings, "SIGNOUT_BUTTON"));
        waitUntil("signed out", () -> app.getString(R.string.common_signout_complete).equals(latestToast()));
        assertEquals("", app.getUserInfoData().getUserId());
        assertTrue(settings.isFinishing());

        restartApp();
        assertEquals("no sign-in at the next start", "", app.getUserInfoData().getUserId());
    }

    @Test
    public void deleteTheAccountAfterConfirming() {
        SettingViewActivity settings = openSettings();
        String uid = app.getUserInfoData().getUid();
        tap(withTag(settings, "WITHDRAWAL_BUTTON"));
        tapInDialog("OK_BUTTON");
        waitUntil("the account is deleted", () -> app.getString(R.string.common_membership_withdrawal_complete).equals(latestToast()));
        assertEquals("", app.getUserInfoData().getUserId());
        assertEquals(View.GONE, settings.findViewById(R.id.fragment_setting_view_withdrawal_button).getVisibility());

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertFalse(prefs.contains(ApplicationCommonData.PREF_KEY_SIGNIN_INFO));
        // The restart leaves the app signed out, so settings goes through the gate. Signing in
        // again with the old password must then be refused.
        signIn(openSignin(restartApp()), uid, PASSWORD);
        // The refusal is compared as a literal, like the wrong-password one.
        waitUntil("the sign-in is refused", () -> "탈퇴한 회원입니다.".equals(latestToast()));
    }

    @Test
    public void editTheNicknameAndThePhoto() throws IOException {
        // Both the screen and the stored user tag must show the new nickname.
        SettingViewActivity settings = openSettings();
        tap(withTag(settings, "PROFILE_EDIT_BUTTON"));
        typeInto(settings, R.id.fragment_setting_view_container_nickname_edittext, "새별명");
        tap(withTag(settings, "PROFILE_EDIT_OK_BUTTON"));
        waitUntil("the nickname is saved", () -> app.getString(R.string.common_profile_update_complete).equals(latestToast()));
        settle();
        assertEquals("새별명", ((TextView) settings.findViewById(R.id.fragment_setting_view_container_nickname_txt)).getText().toString());
        assertEquals("새별명", ((DataItemTypeUserDetailData) request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, "{}")).getUserTag());

        // The photo update toasts the same text as the nickname update, so it is cleared before
        // waiting for the photo's toast.
        ShadowToast.reset();
        tap(withTag(settings, "CHANGE_IMAGE_BUTTON"));
        // In settings the photo is sent as soon as it is picked, with no confirm tap.
        pickPhoto(photo("me.png", 0), false);
        waitUntil("the photo is saved", () -> app.getString(R.string.common_profile_update_complete).equals(latestToast()));
        assertEquals(1, ((DataItemTypeUserDetailData) request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, "{}")).getImages().size());
    }

    @Test
    public void anEmptyNicknameOrATooBigPhotoIsNotSent() throws IOException {
        // A nickname of two spaces is refused at once, and so is the over-size GIF. The stored
        // user keeps the uid as tag and has no image.
        SettingViewActivity settings = openSettings();
        String uid = app.getUserInfoData().getUid();
        tap(withTag(settings, "PROFILE_EDIT_BUTTON"));
        typeInto(settings, R.id.fragment_setting_view_container_nickname_edittext, "  ");
        tap(withTag(settings, "PROFILE_EDIT_OK_BUTTON"));
        assertEquals(app.getString(R.string.common_profile_update_nickname_input_empty), latestToast());

        tap(withTag(settings, "CHANGE_IMAGE_BUTTON"));
        pickPhoto(photo("big.gif", 10 * 1024 * 1024 + 1), false);
        assertEquals(app.getString(R.string.common_profile_image_exceed_error), latestToast());
        DataItemTypeUserDetailData stored = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, "{}");
        assertEquals(uid, stored.getUserTag());
        assertTrue(stored.getImages().isEmpty());
    }

    @Test
    public void pushSettingsAreSavedAndMirrored() {
        SettingViewActivity settings = openSettings();
        SwitchButton trade = settings.findViewById(R.id.setting_alarm_trade_push_switch);
        assertTrue("trade pushes start on", trade.isChecked());

        trade.toggle(); // what a tap on it does
        settle();
        tapInDialog("COMFRIM_BUTTON");
        assertEquals(-1, storedPushConfig().getPushTransaction());
        // getInt defaults to 0 here, so a missing key fails the check instead of matching.
        assertEquals(-1, PreferenceManager.getDefaultSharedPreferences(app).getInt("trade_push_val", 0));

        ((SwitchButton) settings.findViewById(R.id.setting_alarm_time_push_switch)).toggle();
        settle();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_alarm_time_push_layout).getVisibility());
        tap(settings.findViewById(R.id.setting_alarm_time_push_start_time));
        TimePickerDialog picker = (TimePickerDialog) dialog();
        // updateTime followed by the positive button is a user's pick and OK. The config stores
        // 22:30 and the screen shows 오후 10:30, the 12-hour form under the ko language that
        // signedUpUser set.
        picker.updateTime(22, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        DataItemTypePushConfigData stored = storedPushConfig();
        // Disturb holds 1 once the time switch is on.
        assertEquals(1, stored.getDisturb());
        assertEquals("22:30", stored.getPushFromTime());
        assertEquals("오후 10:30", ((TextView) settings.findViewById(R.id.setting_alarm_time_push_start_time)).getText().toString());
    }

    @Test
    public void eventPushesAskForTheElectivePrivacyConsentFirst() {
        SettingViewActivity settings = openSettings();
        SwitchButton event = settings.findViewById(R.id.setting_alarm_event_push_switch);
        assertFalse(event.isEnabled());

        tap(settings.findViewById(R.id.setting_alarm_event_push));
        tapInDialog("OK_BUTTON");
        settle();
        assertTrue(event.isChecked());
        assertTrue(((DataItemTypeUserDetailData) request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, "{}")).isPrivacy_agreement_elective());
        assertEquals(1, storedPushConfig().getPushEvent());
    }
}
