/*
 * Ties a value to one activity's life: handle registers an application-wide lifecycle listener
 * that ignores every event except the destruction of the given activity, then removes itself and
 * passes the value to the callback.
 */
package com.taldadex.durian.Popup;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps a value for the life of an activity and hands it to the callback once that activity is
 * destroyed.
 */
public class LifeCycleHolder {

    public interface Callback<T> {
        void onDestroy(T data);
    }

    /**
     * Each call adds its own listener, so the callback runs at most once per call; with a null
     * activity it never runs.
     */
    public static <T> void handle(final Activity activity, final T data, final Callback<T> callback) {
        // Without an activity there is no life cycle to follow.
        if (activity == null) {
            return;
        }
        final Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyedActivity) {
                // The listener hears every activity in the app, and the identity check keeps only
                // the instance passed in.
                if (destroyedActivity == activity) {
                    // Unregistering before the callback stops a second call and drops the
                    // listener's hold on activity and data.
                    application.unregisterActivityLifecycleCallbacks(this);
                    callback.onDestroy(data);
                }
            }

            @Override
            public void onActivityCreated(Activity createdActivity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity startedActivity) {
            }

            @Override
            public void onActivityResumed(Activity resumedActivity) {
            }

            @Override
            public void onActivityPaused(Activity pausedActivity) {
            }

            @Override
            public void onActivityStopped(Activity stoppedActivity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity savedActivity, Bundle outState) {
            }
        });
    }
}
