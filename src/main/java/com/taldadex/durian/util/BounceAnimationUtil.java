/*
 * Drives a repeating translationY bounce on one view with an ease-out interpolator whose exponent
 * is powVal. The constructor builds and starts one ObjectAnimator. Its listener,
 * DelayedAnimationRepeater, restarts that same animator from onAnimationEnd, so all timing after
 * the first run comes from the listener. Bounces come in back-to-back pairs separated by
 * delayMillis.
 */
package com.taldadex.durian.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.view.animation.Interpolator;

import com.taldadex.durian.MMUtil;

/**
 * Starts a bounce on construction that repeats until the view leaves its window. The view moves
 * to bounceHeight and back over 800 ms.
 */
public class BounceAnimationUtil {
    private long delayMillis = 0l;
    private View targetView = null;
    private float bounceHeight = 0.0f;
    private double powVal = 0.0;

    public BounceAnimationUtil(View view, long delayMillis, float bounceHeight, double powVal){
        targetView = view;
        this.delayMillis = delayMillis;
        this.bounceHeight = bounceHeight;
        this.powVal = powVal;

        doBounceAnimation(targetView);
    }

    private void doBounceAnimation(View target) {
        final Interpolator interpolator = new Interpolator() {
            @Override
            public float getInterpolation(float val) {
                return getPowOut(val, powVal);
            }
        };

        // The keyframes are 0, bounceHeight, 0, and the interpolator reshapes progress over the
        // whole run. With powVal 2, progress at half the duration is 1 - 0.5² = 0.75, already on
        // the way back down.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationY",  0f, bounceHeight, 0f);

        animator.addListener(new DelayedAnimationRepeater(delayMillis));

        animator.setInterpolator(interpolator);
        // The 2000 ms start delay applies only to the first run, because every restart sets it to
        // 0.
        animator.setStartDelay(2000);
        animator.setDuration(800);
        animator.start();
    }

    /**
     * Ease-out curve: 1 - (1 - t)^pow.
     */
    private float getPowOut(float elapsedTimeRate, double pow) {
        return (float) ( 1.0 - Math.pow(1.0f - elapsedTimeRate, pow) );
    }

    public class DelayedAnimationRepeater implements Animator.AnimatorListener  {
        private long delayMillis = 0;
        private long delayToMillis = 0;
        private int delayCnt = 0;

        public DelayedAnimationRepeater(long delayMillis) {
            this.delayMillis = delayMillis;
            MMUtil.e_log("DelayedAnimationRepeater");
        }

        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(final Animator animator) {
            // Every second end waits delayMillis before restarting, and the others restart at
            // once. With delayMillis 3000, after the first 2000 ms wait the view bounces, bounces
            // again, pauses 3 s, and repeats.
            delayCnt++;
            if(delayCnt >= 2){
                delayCnt = 0;
                delayToMillis = delayMillis;
            }else{
                delayToMillis = 0;
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The window is checked only here, at restart time, so a view detached mid-run
                    // finishes that run first.
                    if (targetView.getWindowToken() == null) {
                        return;
                    }
                    animator.setStartDelay(0);
                    animator.start();
                }
            }, delayToMillis);
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            MMUtil.e_log("onAnimationCancel");
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
            MMUtil.e_log("onAnimationRepeat");
        }

    }
}
