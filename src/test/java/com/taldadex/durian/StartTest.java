/*
 * Drives the start-up path under Robolectric: launch() resolves the package's launcher intent,
 * builds that activity and requires it to be IntroActivity. With backend.Backend stopped, the
 * intro's request fails and it shows IntroErrorDialog; OK sends the request again and cancel
 * finishes the activity. With backend.Backend started, the intro starts MainActivity and finishes.
 * The test then builds MainActivity from that same intent, taps each bottom navigation item, and
 * uses assertShown to check that exactly one container of the matching class is visible.
 */
package com.taldadex.durian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.taldadex.durian.Activities.IntroActivity;
import com.taldadex.durian.Activities.MainActivity;
import com.taldadex.durian.Containers.CommunityContainer;
import com.taldadex.durian.Containers.MessengerContainer;
import com.taldadex.durian.Containers.MyMenuContainer;
import com.taldadex.durian.Containers.ShopContainer;
import com.taldadex.durian.Containers.WalletContainer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * The start: the launcher intent opens the intro, which needs the app codes (GET code) before the
 * main screen; the main screen shows the shop tab and switches tabs from its bottom navigation.
 * With the backend stand-in answering, the launcher reaches the main screen; without it, the
 * intro's request fails.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartTest {


    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts the activity of the launcher intent. */
    private IntroActivity launch() throws Exception {
        // Taken from the manifest's launcher entry rather than named in the test, so the
        // instanceof check below pins that entry to IntroActivity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertTrue(activity instanceof IntroActivity);
        return (IntroActivity) activity;
    }

    /** Runs the main looper (the request fails on another thread) until the intro's dialog shows. */
    private DialogFragment waitForErrorDialog(IntroActivity intro) throws InterruptedException {
        // Each round advances the main looper 100 ms and sleeps 20 ms of real time so the request
        // thread can fail and post its result. The loop stops once the dialog is visible or after
        // 30 seconds.
        long end = System.currentTimeMillis() + 30_000;
        Fragment dialog;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            dialog = intro.getSupportFragmentManager().findFragmentByTag("IntroErrorDialog");
        } while ((dialog == null || !dialog.isVisible()) && System.currentTimeMillis() < end);
        assertNotNull("the intro shows its error dialog", dialog);
        assertTrue(dialog.isVisible());
        return (DialogFragment) dialog;
    }

    @Test
    public void failedAppCodesShowTheDialogWhichRetriesAndExits() throws Exception {
        // Nothing answers the app's requests.
        backend.Backend.stop();
        IntroActivity intro = launch();
        DialogFragment dialog = waitForErrorDialog(intro);
        MainApplication app = (MainApplication) intro.getApplication();
        // After the failure the user id is still empty and no activity was started, so the intro
        // has not moved on.
        assertEquals("", app.getUserInfoData().getUserId());
        assertNotNull(app.getAppConfigData());
        assertNull(shadowOf(intro).getNextStartedActivity());

        // OK: the request is sent again, and fails again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.getDialog().findViewById(R.id.dialog_information_ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is removed and the intro stays open; the retried request must then bring up a
        // new visible dialog.
        assertFalse(dialog.isAdded());
        assertFalse(intro.isFinishing());
        dialog = waitForErrorDialog(intro);

        // Cancel: the app closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.getDialog().findViewById(R.id.dialog_information_cancel_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(intro.isFinishing());
    }

    @Test
    public void launcherReachesTheMainScreenWhichShowsShopAndOpensEachTab() throws Exception {
        // Started here so the intro's requests are answered.
        backend.Backend.start();
        IntroActivity intro = launch();
        long end = System.currentTimeMillis() + 30_000;
        // Peek leaves the intent queued, so getNextStartedActivity below can still take it.
        while (shadowOf(intro).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertNotNull("the intro opens the main screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The answered app codes are stored on the application before the intro moves on.
        assertNotNull(((MainApplication) context).getAppCodeData());
        assertTrue(intro.isFinishing());

        // Built from the intent the intro started, so MainActivity receives the same extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The static instance is set during setup to the activity just built.
        assertEquals(main, MainActivity.getInstance());
        assertShown(main, ShopContainer.class);

        BottomNavigationView navigation = main.findViewById(R.id.main_bottom_navigation);
        Class<?>[] tabs = {CommunityContainer.class, MessengerContainer.class, WalletContainer.class, MyMenuContainer.class, ShopContainer.class};
        // Menu item ids, listed in the same order as tabs; the loop ends on 1, so the shop tab is
        // selected again after the other tabs.
        int[] items = {2, 3, 4, 5, 1};
        for (int i = 0; i < tabs.length; i++) {
            navigation.findViewById(items[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(items[i], navigation.getSelectedItemId());
            assertShown(main, tabs[i]);
        }
    }

    /** The one container that shows is of the given class, with its view in place. */
    private static void assertShown(MainActivity main, Class<?> containerClass) {
        // Counts the visible fragments, each of which must be of the expected class with a shown
        // view. Exactly one must be visible, so a container still showing from the previous tab
        // fails the check.
        int shown = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                shown++;
                assertEquals(containerClass, fragment.getClass());
                assertNotNull(fragment.getView());
                assertTrue(fragment.getView().isShown());
            }
        }
        assertEquals(1, shown);
    }
}
