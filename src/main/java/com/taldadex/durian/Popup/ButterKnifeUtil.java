/*
 * Binds a target's annotated fields to views under source, then hands the Unbinder to
 * LifeCycleHolder together with the Activity found from source's context.
 */
package com.taldadex.durian.Popup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import razerdp.util.log.PopupLog;

public class ButterKnifeUtil {
    private static final String TAG = "ButterKnifeUtil";

    public static void bind(final Object target, final View source) {
        Unbinder unbinder = ButterKnife.bind(target, source);
        LifeCycleHolder.handle(ActivityUtil.getActivity(source.getContext()), unbinder, new LifeCycleHolder.Callback<Unbinder>() {
            @Override
            public void onDestroy(Unbinder data) {
                PopupLog.i(TAG, source.getContext(), data);
                if (data != null) {
                    try {
                        data.unbind();
                    } catch (Exception e) {
                        PopupLog.e(TAG, e);
                    }
                }
            }
        });
    }
}
