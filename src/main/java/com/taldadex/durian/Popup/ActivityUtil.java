/*
 * Static Android helpers that find the Activity behind a Context, ask the package manager whether
 * a named activity component resolves, and tell whether an Activity is still usable; they share no
 * state.
 */
package com.taldadex.durian.Popup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;

public class ActivityUtil {
    /**
     * Walks the ContextWrapper base-context chain and returns null for a null context, for a
     * context that is not a wrapper, or when no Activity turns up within 16 unwraps; the context
     * reached at depth 16 is still checked before giving up.
     */
    public static Activity getActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity)context;
        }
        int depth = 0;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            if (depth > 15) {
                return null;
            }
            context = ((ContextWrapper)context).getBaseContext();
            depth++;
        }
        return null;
    }

    /**
     * True only if all three lookups through the application context's package manager find the
     * component, each with flags 0.
     */
    public static boolean isActivityExists(String packageName, String className) {
        Intent intent = new Intent();
        intent.setClassName(packageName, className);
        if(AppContext.getAppContext().getPackageManager().resolveActivity(intent, 0) != null
                && intent.resolveActivity(AppContext.getAppContext().getPackageManager()) != null
                && AppContext.getAppContext().getPackageManager().queryIntentActivities(intent, 0).size() != 0){
            return true;
        }
        return false;
    }


    public static boolean isActivityAlive(Activity activity){
        if (activity == null){
            return false;
        }else {
            // isDestroyed exists only from API 17, so older versions judge by isFinishing alone.
            if (Build.VERSION.SDK_INT >= 17){
                return !(activity.isFinishing() || activity.isDestroyed());
            }else {
                return !activity.isFinishing();
            }
        }
    }
}
