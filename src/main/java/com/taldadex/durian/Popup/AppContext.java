package com.taldadex.durian.Popup;

import android.content.Context;
import android.content.res.Resources;

/**
 * The application context for helpers that have no context of their own. The application sets it
 * once at start; before that both getters fail.
 */
public class AppContext {
    private static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Resources getResources() {
        return appContext.getResources();
    }
}
