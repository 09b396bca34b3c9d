package com.taldadex.durian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.util.DHSecurity;
import com.google.gson.Gson;
import com.gun0912.tedonactivityresult.ProxyActivity;
import com.taldadex.durian.Activities.MainActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Data.UserInfoData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeEmailCodeData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeEmailCodeData;
import com.taldadex.durian.DataModule.TxItemTypeSigninData;
import com.taldadex.durian.DataModule.TxItemTypeSignupData;
import com.taldadex.durian.MainApplication;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import gun0912.tedimagepicker.TedImagePickerActivity;
import io.socket.client.IO;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app the way a user does, from its launcher intent, with the backend stand-in answering:
 * a started activity is opened as the system would open it, a result goes back to the activity
 * that asked for it, and the main looper runs while the app waits for the network.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    private static final AtomicInteger USERS = new AtomicInteger();

    protected Backend backend;
    protected MainApplication app;
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void startBackend() {
        backend = Backend.start();
        app = (MainApplication) RuntimeEnvironment.getApplication();
        // Some screens (the chats' buttons) animate without end; frames come as time passes, as
        // on a device, rather than all at once while the looper idles.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void closeActivities() {
        // Answers and animations already under way end while their screens still stand.
        settle();
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // Already finished and destroyed by the app.
            }
        }
        // Each test is a new run of the app, but socket.io keeps its connections per process:
        // the next test starts with none, as a new process would.
        try {
            Field managers = IO.class.getDeclaredField("managers");
            managers.setAccessible(true);
            ((Map<?, ?>) managers.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, giving the network threads time, until the condition holds. */
    protected void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting until " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits as waitUntil does, drawing the activity's window at each step as the screen draws its
     * frames: a drawer slides in only as it is drawn.
     */
    protected void drawnUntil(Activity activity, String what, BooleanSupplier condition) {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        waitUntil(what, () -> {
            decor.draw(canvas);
            return condition.getAsBoolean();
        });
    }

    /** Lets pending work and answers that are already on their way arrive. */
    protected void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Opens an activity for the intent, as the system does when it is started. */
    protected <T extends Activity> T open(Intent intent) {
        try {
            Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent).setup();
            opened.add(controller);
            // Its first frames, laid out as time passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            @SuppressWarnings("unchecked")
            T activity = (T) controller.get();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity the given one started last, opened; it must be of the expected class. */
    protected <T extends Activity> T openNext(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(expected.getSimpleName() + " was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    /** Hands the finished activity's result to the activity that started it for a result. */
    protected void returnResult(Activity caller, Activity finished) {
        assertTrue(finished.getClass().getSimpleName() + " finished", finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the app through its launcher intent and follows the intro to the main screen. */
    protected MainActivity startApp() {
        // Activities started before this launch (a permission screen, say) are not the intro's.
        Intent stale;
        do {
            stale = shadowOf(app).getNextStartedActivity();
        } while (stale != null);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity intro = open(launch);
        waitUntil("the intro opens the main screen", () -> shadowOf(intro).peekNextStartedActivity() != null);
        MainActivity main = openNext(intro, MainActivity.class);
        settle();
        return main;
    }

    /**
     * Signs a new user up through the app's own requests (mailed code, sign-up) and saves the
     * sign-in for the next start, as the sign-in screen saves it with auto sign-in on. Returns the
     * user's id (uid).
     */
    protected String signedUpUser(String password) {
        String uid = "user" + USERS.incrementAndGet() + System.nanoTime() % 100000;
        String email = uid + "@mail.example";
        Gson gson = new Gson();
        app.setCurrentLanguage("ko");
        if (app.getUserInfoData() == null) {
            app.setUserInfoData(new UserInfoData());
            app.getUserInfoData().init();
        }
        DataItemTypeEmailCodeData sent = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_EMAIL_CODE, gson.toJson(new TxItemTypeEmailCodeData(email)));
        List<String> mails = backend.mail(email);
        String code = mails.get(mails.size() - 1).replaceAll("\\D", "");
        DataItemTypeBaseData user = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_SIGNUP, gson.toJson(new TxItemTypeSignupData(
                uid, password, email, sent.getId(), code, false, false, "")));
        assertNotNull(user.getId());

        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(app).edit();
        prefs.putString(ApplicationCommonData.PREF_KEY_SIGNIN_INFO, DHSecurity.encrypt(
                gson.toJson(new TxItemTypeSigninData(uid, password)), ApplicationCommonData.TOKEN_SECURITY_KEY));
        prefs.putString(ApplicationCommonData.PREF_KEY_ACCOUNT_TYPE,
                DHSecurity.encrypt("DURIAN", ApplicationCommonData.TOKEN_SECURITY_KEY));
        prefs.commit();
        return uid;
    }

    /** Starts the app with a newly signed-up user signed in by the intro's auto sign-in. */
    protected MainActivity startSignedIn() {
        signedUpUser("durian-pass1!");
        MainActivity main = startApp();
        assertTrue("signed in", !app.getUserInfoData().getUserId().isEmpty());
        return main;
    }

    /** One request through DataModule, as screens send it; the answer's data. */
    protected <T> T request(int code, String json) {
        return answer("request " + code, listener -> DataModule.getInstance().dataCommunication(app, code, json, listener));
    }

    /** One request with a path part (…/{id}), as screens send it; the answer's data. */
    protected <T> T request(int code, String path, String json) {
        return answer("request " + code, listener -> DataModule.getInstance().dataCommunication(app, code, path, json, listener));
    }

    /** Sends a request through DataModule and waits for it; the answer's data (a failure fails the test). */
    @SuppressWarnings("unchecked")
    protected <T> T answer(String what, Consumer<DataModule.DataModuleListener<Object>> send) {
        Object[] answer = new Object[2];
        send.accept(new DataModule.DataModuleListener<Object>() {
            @Override
            public void onResult(int responseCode, Object response) {
                answer[0] = responseCode == 10200 ? response : "code " + responseCode;
                answer[1] = Boolean.TRUE;
            }

            @Override
            public void onFailure(int responseCode, String errorMsg) {
                answer[0] = "failure " + responseCode + " " + errorMsg;
                answer[1] = Boolean.FALSE;
            }
        });
        waitUntil(what + " is answered", () -> answer[1] != null);
        if (answer[1] == Boolean.FALSE) {
            fail(what + ": " + answer[0]);
        }
        return (T) answer[0];
    }

    /** The first view under root whose tag is the given one. */
    protected static View withTag(View root, String tag) {
        View found = root.findViewWithTag(tag);
        assertNotNull("a view tagged " + tag, found);
        return found;
    }

    protected static View withTag(Activity activity, String tag) {
        return withTag(activity.getWindow().getDecorView(), tag);
    }

    /** A tap on a view that shows, as a user taps it. */
    protected void click(View view) {
        assertTrue("shown: " + view, view.isShown());
        assertTrue("clickable: " + view, view.performClick());
        nextFrame();
    }

    /** A click after the app's 600 ms double-tap guard has passed. */
    protected void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        click(view);
    }

    protected void type(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
        nextFrame();
    }

    /** Runs what is due and lets the next frame come, as it comes after a user's action. */
    private static void nextFrame() {
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The visible fragment of the given class in the activity, at any depth. */
    /** Cuts the phone's network: requests go to a closed port. Returns the port that gives it back. */
    protected static String cutNetwork() throws IOException {
        String proxyPort = System.getProperty("https.proxyPort");
        try (ServerSocket closed = new ServerSocket(0)) {
            network(String.valueOf(closed.getLocalPort()));
        }
        return proxyPort;
    }

    /** Sends the phone's requests through the given proxy port (cutNetwork's answer gives the network back). */
    protected static void network(String proxyPort) {
        System.setProperty("https.proxyPort", proxyPort);
    }

    protected static <T extends Fragment> T shown(FragmentActivity activity, Class<T> fragmentClass) {
        T found = find(activity.getSupportFragmentManager().getFragments(), fragmentClass);
        assertNotNull(fragmentClass.getSimpleName() + " is shown", found);
        return found;
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> fragmentClass) {
        for (Fragment fragment : fragments) {
            if (fragmentClass.isInstance(fragment) && fragment.isVisible()) {
                return fragmentClass.cast(fragment);
            }
            if (fragment.isAdded()) {
                T child = find(fragment.getChildFragmentManager().getFragments(), fragmentClass);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * Goes through the photo picker the app opened (its permission check, then the picker) and
     * picks the file, as the picker hands picked photos back.
     */
    protected void pickPhoto(File photo, boolean many) {
        Activity proxy = null;
        for (int i = 0; i < 5 && proxy == null; i++) {
            settle();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertNotNull("the picker opens", next);
            Activity opened = open(next);
            if (opened instanceof ProxyActivity) {
                proxy = opened;
            }
        }
        settle();
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(TedImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        Intent picked = new Intent();
        if (many) {
            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(Uri.fromFile(photo));
            picked.putParcelableArrayListExtra("EXTRA_SELECTED_URI_LIST", uris);
        } else {
            picked.putExtra("EXTRA_SELECTED_URI", Uri.fromFile(photo));
        }
        shadowOf(proxy).receiveResult(picker, Activity.RESULT_OK, picked);
        settle();
    }

    /** The clickable (or its clickable parent) that shows exactly the text. */
    protected static View showing(View root, String text) {
        View found = find(root, text);
        assertNotNull("a view shows " + text + " in " + texts(root), found);
        while (!found.isClickable() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        return found;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list's row (tagged HOLDER) that shows the text, scrolled into view, or null. */
    protected static View holderRow(RecyclerView list, String text) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            laidOutAt(list, position);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder != null && "HOLDER".equals(holder.itemView.getTag()) && texts(holder.itemView).contains(text)) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** Scrolls the list to the position and lays it out at once, as the next frame would. */
    protected static void laidOutAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    /** Waits until a row (tagged HOLDER) shows the text, and taps it. */
    protected void tapHolderRow(RecyclerView list, String text) {
        waitUntil("a row shows " + text, () -> holderRow(list, text) != null);
        tap(holderRow(list, text));
    }

    /** The dialog showing now, if any. */
    protected static Dialog dialog() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest.isShowing() ? latest : null;
    }

    /**
     * Whether a user sees the view: it is shown, has a size, and no opaque view drawn after it (a
     * later sibling of it or of a parent) covers its middle.
     */
    protected static boolean seen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        for (View child = view; child.getParent() instanceof ViewGroup; child = (View) child.getParent()) {
            ViewGroup parent = (ViewGroup) child.getParent();
            for (int i = parent.indexOfChild(child) + 1; i < parent.getChildCount(); i++) {
                if (covers(parent.getChildAt(i), x, y)) {
                    return false;
                }
            }
        }
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    /** Whether a user sees a view under root that shows the text (as seen(View) tells). */
    protected static boolean seen(View root, String text) {
        ArrayList<View> showing = new ArrayList<>();
        root.findViewsWithText(showing, text, View.FIND_VIEWS_WITH_TEXT);
        return !showing.isEmpty() && seen(showing.get(0));
    }

    /** The contrast of the text's colour on the button's solid colour (a shape, or a ripple over one). */
    protected static double contrastOn(TextView text, View button) {
        Drawable background = button.getBackground();
        if (background instanceof RippleDrawable) {
            background = ((RippleDrawable) background).getDrawable(0);
        }
        return ColorUtils.calculateContrast(text.getCurrentTextColor(), ((GradientDrawable) background).getColor().getDefaultColor());
    }

    /** Whether the view, or a view in it, paints an opaque background over the point. */
    private static boolean covers(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1]
                || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return false;
        }
        if (view.getBackground() != null && view.getBackground().getOpacity() == PixelFormat.OPAQUE) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (covers(((ViewGroup) view).getChildAt(i), x, y)) {
                return true;
            }
        }
        return false;
    }

    /** Every text under the view that shows, joined by " | ". */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
