// Stand-in for MorphingButton (com.dd.morphingbutton), which no registry here serves: a button
// that changes, over the given duration, its size, corner radius, colours and stroke to those of
// the Params it is given, and shows the Params' text, or its icon alone. Written from
// MorphingAnimationUtil's use.
package com.dd.morphingbutton;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

public class MorphingButton extends AppCompatButton {

    private final GradientDrawable normalDrawable = new GradientDrawable();
    private final GradientDrawable pressedDrawable = new GradientDrawable();
    /** What the button shows now; null before the first morph. */
    private Params current = null;
    private ValueAnimator animator = null;

    public MorphingButton(Context context) {
        this(context, null);
    }

    public MorphingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        background.addState(new int[]{}, normalDrawable);
        setBackground(background);
    }

    public void morph(final Params params) {
        if (animator != null) {
            animator.cancel();
        }
        // The first morph takes its look at once; later ones change from the look before.
        final Params from = current != null ? current : params;
        final boolean first = current == null;
        current = params;
        showContent(params);
        pressedDrawable.setColor(params.colorPressed);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(first ? 0 : Math.max(0, params.duration));
        final ArgbEvaluator argb = new ArgbEvaluator();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = animation.getAnimatedFraction();
                int radius = step(from.cornerRadius, params.cornerRadius, f);
                int strokeWidth = step(from.strokeWidth, params.strokeWidth, f);
                int strokeColor = (Integer) argb.evaluate(f, from.strokeColor, params.strokeColor);
                normalDrawable.setColor((Integer) argb.evaluate(f, from.color, params.color));
                normalDrawable.setCornerRadius(radius);
                normalDrawable.setStroke(strokeWidth, strokeColor);
                pressedDrawable.setCornerRadius(radius);
                pressedDrawable.setStroke(strokeWidth, strokeColor);
                ViewGroup.LayoutParams lp = getLayoutParams();
                if (lp != null) {
                    lp.width = step(from.width, params.width, f);
                    lp.height = step(from.height, params.height, f);
                    setLayoutParams(lp);
                }
            }
        });
        animator.start();
    }

    private void showContent(Params params) {
        if (params.icon != 0) {
            Drawable icon = ContextCompat.getDrawable(getContext(), params.icon);
            int size = params.height / 2;
            int w = icon != null && icon.getIntrinsicWidth() > 0 ? Math.min(icon.getIntrinsicWidth(), params.width) : size;
            int h = icon != null && icon.getIntrinsicHeight() > 0 ? Math.min(icon.getIntrinsicHeight(), params.height) : size;
            if (icon != null) {
                icon.setBounds(0, 0, w, h);
            }
            setText("");
            setCompoundDrawables(icon, null, null, null);
            setPadding(Math.max(0, (params.width - w) / 2), 0, 0, 0);
        } else {
            setCompoundDrawables(null, null, null, null);
            setPadding(0, 0, 0, 0);
            setText(params.text);
        }
    }

    private static int step(int from, int to, float fraction) {
        return Math.round(from + (to - from) * fraction);
    }

    public static class Params {
        private int duration;
        private int cornerRadius;
        private int width;
        private int height;
        private int strokeColor;
        private int strokeWidth;
        private int color;
        private int colorPressed;
        private String text = "";
        private int icon = 0;

        private Params() {
        }

        public static Params create() {
            return new Params();
        }

        public Params duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Params cornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Params width(int width) {
            this.width = width;
            return this;
        }

        public Params height(int height) {
            this.height = height;
            return this;
        }

        public Params strokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public Params strokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Params color(int color) {
            this.color = color;
            return this;
        }

        public Params colorPressed(int colorPressed) {
            this.colorPressed = colorPressed;
            return this;
        }

        public Params text(String text) {
            this.text = text;
            return this;
        }

        public Params icon(int icon) {
            this.icon = icon;
            return this;
        }
    }
}
