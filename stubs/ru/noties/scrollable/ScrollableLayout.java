// Stand-in for ru.noties.scrollable (ScrollableLayout), which no registry here serves; written from
// the calls of ShopContainer and CommunityContainer. The layout stacks its children top to bottom:
// a header, the draggable view (the tab strip) and, last, the content (the pager), which gets the
// height left under the draggable view. A vertical drag scrolls the layout from 0 (header shown)
// to maxY (header gone, draggable view at the top); the content gets the drag back once the header
// is gone, and while the delegate says the content can still scroll up. A fling finishes the
// scroll in its direction; a slow release is settled by the close-up algorithm.
package ru.noties.scrollable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ScrollableLayout extends FrameLayout {

    private final int touchSlop;
    private final int minFlingVelocity;
    private final List<OnScrollChangedListener> onScrollChangedListeners = new ArrayList<>();
    private View draggableView = null;
    private CanScrollVerticallyDelegate canScrollVerticallyDelegate = null;
    private DefaultCloseUpAlgorithm closeUpAlgorithm = null;
    /** Held for the callers; the draggable view stays in place through the layout itself. */
    private boolean selfUpdateScroll = true;
    private int maxY = 0;
    private float downY;
    private float lastY;
    private boolean dragging = false;
    private VelocityTracker velocityTracker = null;
    private ValueAnimator settleAnimator = null;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setDraggableView(View draggableView) {
        this.draggableView = draggableView;
        requestLayout();
    }

    public void setSelfUpdateScroll(boolean selfUpdateScroll) {
        this.selfUpdateScroll = selfUpdateScroll;
    }

    public void setCloseUpAlgorithm(DefaultCloseUpAlgorithm closeUpAlgorithm) {
        this.closeUpAlgorithm = closeUpAlgorithm;
    }

    public void setCanScrollVerticallyDelegate(CanScrollVerticallyDelegate canScrollVerticallyDelegate) {
        this.canScrollVerticallyDelegate = canScrollVerticallyDelegate;
    }

    public void addOnScrollChangedListener(OnScrollChangedListener listener) {
        onScrollChangedListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        View content = lastVisibleChild();
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && child != content) {
                measureChildWithMargins(child, widthMeasureSpec, 0, unspecified, 0);
            }
        }
        if (content != null) {
            int pinned = draggableView != null && draggableView != content && draggableView.getVisibility() != GONE
                    ? draggableView.getMeasuredHeight() : 0;
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            int contentHeight = Math.max(0, height - pinned - lp.topMargin - lp.bottomMargin);
            measureChildWithMargins(content, widthMeasureSpec, 0,
                    MeasureSpec.makeMeasureSpec(contentHeight + lp.topMargin + lp.bottomMargin, MeasureSpec.EXACTLY), 0);
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childLeft = getPaddingLeft() + lp.leftMargin;
            y += lp.topMargin;
            child.layout(childLeft, y, childLeft + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            y += child.getMeasuredHeight() + lp.bottomMargin;
        }
        maxY = Math.max(0, topOfDraggableView() - getPaddingTop());
        if (getScrollY() > maxY) {
            scrollTo(0, maxY);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragging = false;
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                trackVelocity(event, true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (Math.abs(dy) > touchSlop && wantsDrag(dy, downY)) {
                    dragging = true;
                    lastY = event.getY();
                    trackVelocity(event, false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                trackVelocity(event, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(event, false);
                float dy = event.getY() - lastY;
                lastY = event.getY();
                scrollTo(0, clamp(getScrollY() - Math.round(dy)));
                return true;
            case MotionEvent.ACTION_UP:
                trackVelocity(event, false);
                velocityTracker.computeCurrentVelocity(1000);
                float velocityY = velocityTracker.getYVelocity();
                settle(velocityY);
                releaseVelocity();
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                releaseVelocity();
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollChangedListener listener : new ArrayList<>(onScrollChangedListeners)) {
            listener.onScrollChanged(t, oldt, maxY);
        }
    }

    /**
     * A drag that starts on the draggable view always moves the layout; elsewhere, an upward drag
     * hides the header while it is shown, and a downward drag brings it back once the content is
     * at its top.
     */
    private boolean wantsDrag(float dy, float startY) {
        int top = topOfDraggableView();
        boolean onDraggable = top >= 0 && startY + getScrollY() >= top
                && startY + getScrollY() < top + draggableView.getHeight();
        if (dy < 0) {
            return getScrollY() < maxY;
        }
        return getScrollY() > 0 && (onDraggable || canScrollVerticallyDelegate == null
                || !canScrollVerticallyDelegate.canScrollVertically(-1));
    }

    private void settle(float velocityY) {
        int y = getScrollY();
        int target;
        if (Math.abs(velocityY) >= minFlingVelocity) {
            target = velocityY < 0 ? maxY : 0;
        } else if (closeUpAlgorithm != null && y > 0 && y < maxY) {
            target = closeUpAlgorithm.getIdleFinalY(y, maxY);
        } else {
            return;
        }
        if (target == y) {
            return;
        }
        settleAnimator = ValueAnimator.ofInt(y, target);
        settleAnimator.setDuration(250L);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, clamp((Integer) animation.getAnimatedValue()));
            }
        });
        settleAnimator.start();
    }

    /**
     * The top of the draggable view in this layout, or -1 when it is not inside it.
     */
    private int topOfDraggableView() {
        int top = 0;
        View view = draggableView;
        while (view != null && view != this) {
            top += view.getTop();
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view == this ? top : -1;
    }

    private int clamp(int y) {
        return Math.max(0, Math.min(maxY, y));
    }

    private View lastVisibleChild() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i).getVisibility() != GONE) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private void trackVelocity(MotionEvent event, boolean restart) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else if (restart) {
            velocityTracker.clear();
        }
        velocityTracker.addMovement(event);
    }

    private void releaseVelocity() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
