// Stand-in for rvbannerlib (liang.lollipop.rvbannerlib), which no registry here serves: turns a
// RecyclerView into a horizontal banner that shows one page at a time, snapped to the centre, with
// a part of the pages beside it showing at both sides (the secondary exposed weight is the share
// of the width they take together), and that can move on to the next page by itself, back to the
// first after the last. Setting up the same RecyclerView again replaces the earlier set-up.
// Written from the use in InnerViewHeaderType5 and InnerViewHeaderType6.
package liang.lollipop.rvbannerlib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import liang.lollipop.rvbannerlib.banner.OnSelectedListener;
import liang.lollipop.rvbannerlib.banner.ScrollState;

public class BannerUtil4J {

    private static final Map<RecyclerView, BannerUtil4J> attached = new WeakHashMap<>();

    private final RecyclerView recyclerView;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnSelectedListener> onSelectedListeners = new ArrayList<>();
    private RecyclerView.Adapter<?> adapter = null;
    private float secondaryExposedWeight = 0f;
    private long autoNextDelayed = 3000L;
    private boolean autoNext = false;
    private int selectedPosition = RecyclerView.NO_POSITION;

    private final Runnable nextTask = new Runnable() {
        @Override
        public void run() {
            moveToNext();
            scheduleNext();
        }
    };

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView rv, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                recyclerView.removeCallbacks(nextTask);
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                View snapView = snapHelper.findSnapView(recyclerView.getLayoutManager());
                if (snapView != null) {
                    select(recyclerView.getChildAdapterPosition(snapView), ScrollState.IDLE);
                }
                scheduleNext();
            }
        }
    };

    private final View.OnLayoutChangeListener sidePadding = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            int side = Math.round((right - left) * secondaryExposedWeight / 2f);
            if (recyclerView.getPaddingLeft() != side || recyclerView.getPaddingRight() != side) {
                recyclerView.setPadding(side, recyclerView.getPaddingTop(), side, recyclerView.getPaddingBottom());
            }
        }
    };

    private BannerUtil4J(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static BannerUtil4J with(RecyclerView recyclerView) {
        return new BannerUtil4J(recyclerView);
    }

    public BannerUtil4J attachAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerUtil4J setSecondaryExposedWeight(float secondaryExposedWeight) {
        this.secondaryExposedWeight = secondaryExposedWeight;
        return this;
    }

    public BannerUtil4J setAutoNextDelayed(long autoNextDelayed) {
        this.autoNextDelayed = autoNextDelayed;
        return this;
    }

    public BannerUtil4J init() {
        BannerUtil4J previous = attached.put(recyclerView, this);
        if (previous != null && previous != this) {
            previous.release();
        }
        recyclerView.setLayoutManager(new PageLayoutManager(recyclerView.getContext()));
        recyclerView.setClipToPadding(false);
        recyclerView.addOnLayoutChangeListener(sidePadding);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setAdapter(adapter);
        snapHelper.attachToRecyclerView(recyclerView);
        if (adapter != null && adapter.getItemCount() > 0) {
            select(0, ScrollState.JUMP);
        }
        return this;
    }

    public BannerUtil4J addOnSelectedListener(OnSelectedListener listener) {
        onSelectedListeners.add(listener);
        return this;
    }

    public BannerUtil4J isAutoNext(boolean autoNext) {
        this.autoNext = autoNext;
        scheduleNext();
        return this;
    }

    private void scheduleNext() {
        recyclerView.removeCallbacks(nextTask);
        if (autoNext && attached.get(recyclerView) == this) {
            recyclerView.postDelayed(nextTask, autoNextDelayed);
        }
    }

    private void moveToNext() {
        int count = adapter != null ? adapter.getItemCount() : 0;
        if (count < 2) {
            return;
        }
        int current = selectedPosition == RecyclerView.NO_POSITION ? 0 : selectedPosition;
        int next = (current + 1) % count;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View nextView = layoutManager != null ? layoutManager.findViewByPosition(next) : null;
        if (nextView != null && next != 0) {
            int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, nextView);
            if (distance != null) {
                recyclerView.smoothScrollBy(distance[0], distance[1]);
                return;
            }
        }
        recyclerView.scrollToPosition(next);
        select(next, ScrollState.JUMP);
    }

    private void select(int position, ScrollState state) {
        if (position == RecyclerView.NO_POSITION || position == selectedPosition) {
            return;
        }
        selectedPosition = position;
        for (OnSelectedListener listener : new ArrayList<>(onSelectedListeners)) {
            listener.onSelected(position, state);
        }
    }

    private void release() {
        autoNext = false;
        recyclerView.removeCallbacks(nextTask);
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.removeOnLayoutChangeListener(sidePadding);
        snapHelper.attachToRecyclerView(null);
    }

    /**
     * A horizontal list whose every page is as wide as the list inside its side padding.
     */
    private static class PageLayoutManager extends LinearLayoutManager {
        PageLayoutManager(Context context) {
            super(context, HORIZONTAL, false);
        }

        @Override
        public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
            return super.checkLayoutParams(lp) && lp.width == ViewGroup.LayoutParams.MATCH_PARENT;
        }

        @Override
        public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
            RecyclerView.LayoutParams params = super.generateLayoutParams(lp);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            return params;
        }
    }
}
