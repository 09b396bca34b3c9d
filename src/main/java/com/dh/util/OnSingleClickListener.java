/*
 * Click listener base that drops any click arriving less than one second after the last accepted
 * one and forwards the rest to onSingleClick.
 */
package com.dh.util;

import android.os.SystemClock;
import android.view.View;

public abstract class OnSingleClickListener implements View.OnClickListener {
    private final long MIN_CLICK_INTERVAL = 1000;
    private long mLastClickTime;

    public abstract void onSingleClick(View v);

    @Override
    public void onClick(View v) {
        long currentClickTime = SystemClock.elapsedRealtime();
        // elapsedRealtime is monotonic, so wall-clock changes do not affect the gate;
        // mLastClickTime starts at 0, so the first click passes.
        long elapsedTime = currentClickTime - mLastClickTime;
        // 중복 클릭인 경우
        if (elapsedTime < MIN_CLICK_INTERVAL) {
            return;
        }
        // Only accepted clicks move the timestamp, e.g. taps at 0, 600 and 1100 ms accept the
        // first and third.
        mLastClickTime = currentClickTime;

        // 중복 클릭아닌 경우
        onSingleClick(v);
    }
}
