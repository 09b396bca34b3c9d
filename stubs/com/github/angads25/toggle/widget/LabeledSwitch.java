// Stand-in for LabeledSwitch (com.github.angads25.toggle), which no registry here serves: an on/off
// switch with its state written on it. A tap turns it over and tells the listener; setOn changes
// it without telling anyone. A disabled switch does not turn and is drawn in the disabled colour.
// Written from the calls of ProductRegistrationFragment, AuctionProductRegistrationFragment and
// TransactionEditViewDialog.
package com.github.angads25.toggle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class LabeledSwitch extends View {

    public interface OnSwitchToggledListener {
        void onClickSwitch(boolean isOn);
    }

    private static final int COLOR_OFF = Color.rgb(0xBD, 0xBD, 0xBD);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int colorOn;
    private int colorDisabled = Color.rgb(0xE0, 0xE0, 0xE0);
    private boolean on = false;
    private OnSwitchToggledListener onSwitchToggledListener = null;

    public LabeledSwitch(Context context) {
        this(context, null);
    }

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedValue accent = new TypedValue();
        colorOn = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT
                ? accent.data : Color.rgb(0x3F, 0x51, 0xB5);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        setClickable(true);
    }

    public void setOn(boolean on) {
        this.on = on;
        invalidate();
    }

    public void setColorDisabled(int colorDisabled) {
        this.colorDisabled = colorDisabled;
        invalidate();
    }

    public void setOnSwitchToggledListener(OnSwitchToggledListener onSwitchToggledListener) {
        this.onSwitchToggledListener = onSwitchToggledListener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled() && event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
            return true;
        }
        return isEnabled();
    }

    @Override
    public boolean performClick() {
        if (isEnabled()) {
            // Here the switch flips at once on the next draw, while the library's LabeledSwitch
            // slides its thumb across to the new side in a short animation.
            on = !on;
            invalidate();
            if (onSwitchToggledListener != null) {
                onSwitchToggledListener.onClickSwitch(on);
            }
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(56 * density), widthMeasureSpec),
                resolveSize(Math.round(28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float inset = h / 10f;
        rect.set(0, 0, w, h);
        paint.setColor(!isEnabled() ? colorDisabled : on ? colorOn : COLOR_OFF);
        canvas.drawRoundRect(rect, h / 2f, h / 2f, paint);

        float thumbRadius = h / 2f - inset;
        float thumbX = on ? w - h / 2f : h / 2f;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(thumbX, h / 2f, thumbRadius, paint);

        paint.setColor(isEnabled() && !on ? Color.rgb(0x42, 0x42, 0x42) : Color.WHITE);
        float labelX = on ? (w - h) / 2f : w - (w - h) / 2f;
        float labelY = h / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(on ? "ON" : "OFF", labelX, labelY, paint);
    }
}
