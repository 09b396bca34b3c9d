package com.taldadex.durian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.taldadex.durian.Activities.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (`mvn -B test -Dtest=AppStart`): does the device's part of a launch, under
 * Robolectric, with the backend stand-in answering the app's requests. It opens the activity of the launcher intent and lets the main looper run
 * (network answers arrive on it) until that activity starts the next one, which it opens the same
 * way, or shows a dialog; it stops at a dialog or once MainActivity has shown its first tab. Each
 * screen is written as a PNG to target/screens/, and what it opened is printed.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    private static final long WAIT_MILLIS = 60_000;
    /** How long the main screen's first tab gets for its own requests. */
    private static final long SETTLE_MILLIS = 3_000;

    @BeforeClass
    public static void backend() {
        backend.Backend.start();
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        File screens = new File("target/screens");
        screens.mkdirs();

        for (int screen = 1; intent != null; screen++) {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            System.out.println("opened " + activity.getClass().getSimpleName());
            intent = null;
            Dialog dialog = null;
            boolean main = activity instanceof MainActivity;
            long end = System.currentTimeMillis() + (main ? SETTLE_MILLIS : WAIT_MILLIS);
            while (intent == null && dialog == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                intent = shadowOf(activity).getNextStartedActivity();
                Dialog latest = ShadowDialog.getLatestDialog();
                dialog = latest != null && latest.isShowing() ? latest : null;
            }
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    System.out.println("  showing " + fragment.getClass().getSimpleName());
                }
            }
            String name = screen + "-" + activity.getClass().getSimpleName();
            write(activity.getWindow().getDecorView(), dialog, new File(screens, name + ".png"));
            System.out.println("wrote target/screens/" + name + ".png");
            if (dialog != null) {
                System.out.println("  dialog:" + texts(dialog.getWindow().getDecorView()));
            }
            if (main || dialog != null) {
                break;
            }
        }
    }

    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return " [" + ((TextView) view).getText() + "]";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    /** The screen, with a dialog on top (dimmed behind, centred) when one shows. */
    private static void write(View decor, Dialog dialog, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null) {
            View dialogDecor = dialog.getWindow().getDecorView();
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            canvas.translate((decor.getWidth() - dialogDecor.getWidth()) / 2f, (decor.getHeight() - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
