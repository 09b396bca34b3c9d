/*
 * Draws and drives the badge. setBadgeNumber and setGravityOffset only store values and
 * invalidate. Each onDraw rebuilds the bubble rectangle from them through updateBadgeRect, which
 * onTouchEvent also uses to hit-test a touch. The view fills its target, so its own width is the
 * target's inner width, and the bubble is placed from that right edge. A drag shifts the bubble by
 * mDragDx and mDragDy. On release the view is either taken off the target by removeFromTarget or
 * has its shift reset and is redrawn.
 */
package com.dh.badgeview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws the badge as a red bubble with white text over its target (added to the target as a
 * full-size child, so it moves and hides with it).
 */
public class BadgeView extends View implements Badge {
    private static final int BADGE_COLOR = Color.parseColor("#FF3B30");
    private static final int MAX_NUMBER = 99;

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBadgeRect = new RectF();

    private int mBadgeNumber = 0;
    /**
     * Held in pixels, already scaled by setGravityOffset; updateBadgeRect subtracts the X offset
     * from the view's right edge and uses the Y offset as the bubble's top.
     */
    private float mOffsetX = 0f;
    private float mOffsetY = 0f;
    private View mTargetView = null;
    private OnDragStateChangedListener mDragStateChangedListener = null;

    /**
     * Set only when ACTION_DOWN lands on the bubble; without it MOVE, UP and CANCEL leave the
     * gesture alone.
     */
    private boolean isDragging = false;
    /**
     * Where the finger went down, so the drag shift is measured from the grab point rather than
     * from the bubble's corner.
     */
    private float mDragStartX;
    private float mDragStartY;
    /**
     * Current drag shift in pixels, added to the bubble's place by updateBadgeRect and set back to
     * 0 on release.
     */
    private float mDragDx = 0f;
    private float mDragDy = 0f;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackgroundPaint.setColor(BADGE_COLOR);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // 10 sp turned into pixels, so it follows the user's font scale; updateBadgeRect derives
        // the bubble height from this size.
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        mBadgeNumber = badgeNumber;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        // Example: an offset of 4 dp on a screen of density 2 is stored as 8 px.
        float scale = isDpValue ? getResources().getDisplayMetrics().density : 1f;
        mOffsetX = offsetX * scale;
        mOffsetY = offsetY * scale;
        invalidate();
        return this;
    }

    @Override
    public Badge bindTarget(View targetView) {
        // A badge hidden with animation shows again once bound.
        animate().cancel();
        // A fade started by hide(true) leaves alpha at 0 or partway, so it is reset before the
        // view shows again.
        setAlpha(1f);
        // Binding again to the target it already sits in stops here, so the view is not added a
        // second time.
        if (targetView == mTargetView && getParent() == targetView) {
            return this;
        }
        // The view must leave its old parent first, since ViewGroup.addView throws for a child
        // that still has one.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // Kept so the drag listener can be told which target the badge belongs to.
        mTargetView = targetView;
        ((ViewGroup) targetView).addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    /**
     * Asks for no room of its own, so a wrap_content target keeps the size of its own content.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize with 0 gives the spec size only under EXACTLY, and 0 under AT_MOST or
        // UNSPECIFIED.
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    /**
     * Fills the target inside its padding, as a MATCH_PARENT child does, whatever size the target
     * took.
     */
    @Override
    public void layout(int l, int t, int r, int b) {
        // The rectangle the parent passed in is ignored; the bounds come from the target's own
        // size and padding.
        View target = (View) getParent();
        super.layout(target.getPaddingLeft(), target.getPaddingTop(),
                target.getWidth() - target.getPaddingRight(), target.getHeight() - target.getPaddingBottom());
    }

    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener listener) {
        mDragStateChangedListener = listener;
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // With no parent there is nothing to fade, so removal runs at once.
        if (animate && getParent() != null) {
            // The view stays attached during the 200 ms fade and is removed only in the end
            // action.
            animate().alpha(0f).setDuration(200).withEndAction(new Runnable() {
                @Override
                public void run() {
                    removeFromTarget();
                }
            });
        } else {
            removeFromTarget();
        }
    }

    private void removeFromTarget() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * The text shown, "" for a dot, null for nothing.
     */
    private String getBadgeText() {
        if (mBadgeNumber == 0) {
            return null;
        }
        if (mBadgeNumber < 0) {
            return "";
        }
        return mBadgeNumber > MAX_NUMBER ? MAX_NUMBER + "+" : String.valueOf(mBadgeNumber);
    }

    /**
     * Returns false when the number is 0 and leaves mBadgeRect as it was, so callers must then
     * neither draw nor hit-test it.
     */
    private boolean updateBadgeRect() {
        String text = getBadgeText();
        if (text == null) {
            return false;
        }
        float density = getResources().getDisplayMetrics().density;
        float height;
        float width;
        if (text.length() == 0) {
            // A dot has equal width and height, so the corner radius of half the height in onDraw
            // makes it a circle.
            height = 8 * density;
            width = height;
        } else {
            height = mTextPaint.getTextSize() + 6 * density;
            // Example at density 2 with 20 px text: the height is 20 + 12 = 32 px, and "99+"
            // measuring 30 px gives a width of max(32, 30 + 20) = 50 px.
            width = Math.max(height, mTextPaint.measureText(text) + 10 * density);
        }
        float right = getWidth() - mOffsetX + mDragDx;
        float top = mOffsetY + mDragDy;
        mBadgeRect.set(right - width, top, right, top + height);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!updateBadgeRect()) {
            return;
        }
        // Half the height as the corner radius gives fully round ends.
        float radius = mBadgeRect.height() / 2f;
        canvas.drawRoundRect(mBadgeRect, radius, radius, mBackgroundPaint);
        String text = getBadgeText();
        // text is not null here, since updateBadgeRect returned true only for a non-null text.
        if (text.length() > 0) {
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // ascent is negative, so subtracting the mean of ascent and descent moves the baseline
            // down until the middle of the glyphs sits on the bubble's centre.
            float baseline = mBadgeRect.centerY() - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text, mBadgeRect.centerX(), baseline, mTextPaint);
        }
    }

    /**
     * Only a touch on the bubble itself is taken, and only when dragging is on; every other touch
     * goes on to the target.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDragStateChangedListener == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The rectangle is rebuilt first, so the hit test uses the current number, offset
                // and size.
                if (!updateBadgeRect() || !mBadgeRect.contains(event.getX(), event.getY())) {
                    return false;
                }
                isDragging = true;
                mDragStartX = event.getX();
                mDragStartY = event.getY();
                // Stops the target's ancestors, such as a scrolling list, from taking the gesture
                // over in mid-drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                mDragStateChangedListener.onDragStateChanged(OnDragStateChangedListener.STATE_START, this, mTargetView);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging) {
                    return false;
                }
                // Measured from the down point each time, not from the previous move.
                mDragDx = event.getX() - mDragStartX;
                mDragDy = event.getY() - mDragStartY;
                invalidate();
                mDragStateChangedListener.onDragStateChanged(OnDragStateChangedListener.STATE_DRAGGING, this, mTargetView);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!isDragging) {
                    return false;
                }
                // Example: a 32 px bubble released at dx 60, dy 80 is 100 px away, more than 96,
                // so it is dismissed; ACTION_CANCEL never dismisses.
                isDragging = false;
                // Released more than three bubble heights away, the badge is dismissed.
                boolean dismissed = event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.hypot(mDragDx, mDragDy) > mBadgeRect.height() * 3;
                mDragDx = 0f;
                mDragDy = 0f;
                View target = mTargetView;
                if (dismissed) {
                    // hide(false) removes the view at once, so the listener hears of success after
                    // the badge is off its target.
                    hide(false);
                    mDragStateChangedListener.onDragStateChanged(OnDragStateChangedListener.STATE_SUCCEED, this, target);
                } else {
                    invalidate();
                    mDragStateChangedListener.onDragStateChanged(OnDragStateChangedListener.STATE_CANCELED, this, target);
                }
                return true;
        }
        // Other actions, such as a second pointer going down, are not taken.
        return false;
    }
}
