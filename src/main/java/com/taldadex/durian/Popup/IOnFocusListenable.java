package com.taldadex.durian.Popup;

/**
 * window focus state listener
 * <p>
 * <p>
 * window焦点状态监听回调
 */

public interface IOnFocusListenable {

    /**
     * hasFocus is true when the window gains focus, false when it loses it.
     */
    void onWindowFocusChanged(boolean hasFocus);
}
