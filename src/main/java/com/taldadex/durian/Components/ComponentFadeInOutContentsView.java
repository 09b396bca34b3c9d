/*
 * Shows a list of items one at a time in a small area that loops through display, fade out, a
 * blank delay and fade in, and swaps to the next item while the area is invisible. A tap toggles
 * to an expanded list that shows every item as a row. initView inflates the type1 layout, applies
 * sizing from the common component data and builds four chained alpha animations.
 * setFadeInOutContentsView supplies the items and must be called before the cycle or a tap runs,
 * since both read fadeInOutCellItems. The isExpandView flag is read by every animation listener
 * and by startAnimation, stopAnimation and onClick; while it is true, no phase starts the next
 * one.
 */
package com.taldadex.durian.Components;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.ComponentFadeInOutContentsViewData;
import com.taldadex.durian.Components.FadeInOutCell.FadeInOutContentsCellType1;
import com.taldadex.durian.Components.FadeInOutCell.FadeInOutContentsCellType1Item;
import com.taldadex.durian.Components.FadeInOutCell.GenericFadeInOutContentsCell;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as its own click listener, so a tap anywhere on the component toggles between the
 * cycling single item and the expanded list.
 */
public class ComponentFadeInOutContentsView extends GenericComponentView implements View.OnClickListener, FadeInOutContentsCellType1.FadeInOutContentsCellType1Listener{


    public interface ComponentFadeInOutContentsViewListener {

    }

    //데이타 오브젝트
    private ComponentFadeInOutContentsViewData componentFadeInOutContentsViewData;
    //콜백
    private ComponentFadeInOutContentsViewListener componentFadeInOutContentsViewListener = null;

    private FrameLayout component_fade_in_out_contents_view_animation_area;
    private TextView component_fade_in_out_contents_view_titleview;
    /**
     * The single cell inside the animation area. It is rebound to a new item at the start of each
     * fade-in rather than replaced, so the alpha animations on the area always act on it.
     */
    private GenericFadeInOutContentsCell animationFadeInOutContentsCell;

    private Animation fadeInAnimationObject;
    private Animation textDisplayAnimationObject;
    private Animation delayBetweenAnimations;
    private Animation fadeOutAnimationObject;

    /**
     * Items shared by the cycling cell and the expansion rows. Index 0 is bound immediately in
     * setFadeInOutContentsView, so the list has to hold at least one item.
     */
    private List<?> fadeInOutCellItems;
    /**
     * Index of the item the cycling cell currently shows; it wraps to 0 after the last item.
     */
    private int position=0;

    /**
     * True while the expanded list is shown. Every animation listener checks it, so setting it
     * ends the cycle after the running phase.
     */
    private boolean isExpandView = false;
    private LinearLayout component_fade_in_out_contents_view_expansion_area;
    /**
     * Row cells of the expanded list, kept in the same order as fadeInOutCellItems so they can be
     * rebound in place when the item count is unchanged.
     */
    private List<GenericFadeInOutContentsCell> expandCells;
    /**
     * Row height passed to each expansion cell. onClick also multiplies it by the item count and
     * converts the result with DHUtil.convertDp to get the expanded target height.
     */
    private int expandCellViewHeight = 0;

    public ComponentFadeInOutContentsView(Context context, String componentTag, int componentId, ComponentFadeInOutContentsViewData componentFadeInOutContentsViewData, ComponentFadeInOutContentsView.ComponentFadeInOutContentsViewListener componentFadeInOutContentsViewListener) {
        super(context, componentTag, componentId);

        this.componentFadeInOutContentsViewData = componentFadeInOutContentsViewData;
        this.setOnClickListener(this);

        // The field still holds its null initializer at this point, so the argument is always
        // stored.
        if (this.componentFadeInOutContentsViewListener == null) {
            this.componentFadeInOutContentsViewListener = componentFadeInOutContentsViewListener;
        }
        // initView runs last because it reads the data object assigned above.
        initView();
    }

    @Override
    protected void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View componentView = null;

        // Only the type1 branch inflates a layout here, and the layout is attached to this view as
        // its parent.
        if (componentFadeInOutContentsViewData.getComponentType() == ApplicationCommonData.COMPONENT_FADE_IN_OUT_CONTENTS_VIEW_DEFAULT) {
        } else if (componentFadeInOutContentsViewData.getComponentType() == ApplicationCommonData.COMPONENT_FADE_IN_OUT_CONTENTS_VIEW_TYPE1) {
            componentView = inflater.inflate(R.layout.component_fade_in_out_contents_view_type1, this, true);
        } else if (componentFadeInOutContentsViewData.getComponentType() == ApplicationCommonData.COMPONENT_FADE_IN_OUT_CONTENTS_VIEW_TYPE2) {
        }


        int componentViewHeight;
        // When a width is configured, the height comes from DHUtil.getComponentViewHeight given
        // the width and height; otherwise the configured height is taken as dp.
        if (componentFadeInOutContentsViewData.getCommonComponentData().getComponentWidth() > 0) {
            componentViewHeight = DHUtil.getComponentViewHeight(mContext, componentFadeInOutContentsViewData.getCommonComponentData().getComponentWidth(), componentFadeInOutContentsViewData.getCommonComponentData().getComponentHeight());
        } else {
            componentViewHeight = DHUtil.convertDp(mContext, componentFadeInOutContentsViewData.getCommonComponentData().getComponentHeight());
        }

        // A computed height of zero or less falls back to wrap content, so the layout measures
        // itself.
        if (componentViewHeight > 0) {
            componentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, componentViewHeight));
        } else {
            componentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }

        // Copies the params just set, so margins can be added without losing the chosen width and
        // height. Margin and padding values are configured in dp and converted to pixels.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(componentView.getLayoutParams());
        layoutParams.setMargins(DHUtil.convertDp(mContext, componentFadeInOutContentsViewData.getCommonComponentData().getComponentMargin().getMarginLeft()),
                DHUtil.convertDp(mContext, componentFadeInOutContentsViewData.getCommonComponentData().getComponentMargin().getMarginTop()),
                DHUtil.convertDp(mContext, componentFadeInOutContentsViewData.getCommonComponentData().getComponentMargin().getMarginRight()),
                DHUtil.convertDp(mContext, componentFadeInOutContentsViewData.getCommonComponentData().getComponentMargin().getMarginBottom()));
        componentView.setLayoutParams(layoutParams);

        componentView.setPadding(DHUtil.convertDp(mContext, componentFadeInOutContentsViewData.getCommonComponentData().getComponentPadding().getPaddingLeft()),
                DHUtil.convertDp(mContext, componentFadeInOutContentsViewData.getCommonComponentData().getComponentPadding().getPaddingTop()),
                DHUtil.convertDp(mContext, componentFadeInOutContentsViewData.getCommonComponentData().getComponentPadding().getPaddingRight()),
                DHUtil.convertDp(mContext, componentFadeInOutContentsViewData.getCommonComponentData().getComponentPadding().getPaddingBottom()));

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        componentView.setBackgroundColor(Color.parseColor(componentFadeInOutContentsViewData.getCommonComponentData().getComponentBackgroundColor()));


        if (componentFadeInOutContentsViewData.getComponentType() == ApplicationCommonData.COMPONENT_FADE_IN_OUT_CONTENTS_VIEW_DEFAULT) {

        } else if (componentFadeInOutContentsViewData.getComponentType() == ApplicationCommonData.COMPONENT_FADE_IN_OUT_CONTENTS_VIEW_TYPE1) {

            component_fade_in_out_contents_view_titleview = (TextView) componentView.findViewById(R.id.component_fade_in_out_contents_view_titleview);

            // Starts with the collapsed title, because isExpandView is false here.
            setFadeInOutContentsViewTitle(isExpandView);

            component_fade_in_out_contents_view_animation_area = (FrameLayout) componentView.findViewById(R.id.component_fade_in_out_contents_view_animation_area);

            // 56 is the height argument for the cycling cell, compared with 32 for each expansion
            // row.
            animationFadeInOutContentsCell = new FadeInOutContentsCellType1(mContext, 56, this);

            component_fade_in_out_contents_view_animation_area.addView((FadeInOutContentsCellType1)animationFadeInOutContentsCell);


            component_fade_in_out_contents_view_expansion_area = (LinearLayout) componentView.findViewById(R.id.component_fade_in_out_contents_view_expansion_area);
            expandCells = new ArrayList<GenericFadeInOutContentsCell>();
            expandCellViewHeight = 32;

            // The animation objects exist only after this call, so startAnimation depends on
            // initView having taken the type1 path.
            initializeAnimation();
        } else if (componentFadeInOutContentsViewData.getComponentType() == ApplicationCommonData.COMPONENT_FADE_IN_OUT_CONTENTS_VIEW_TYPE2) {
        }
    }

    @Override
    public void reloadView() { }

    /**
     * The GenericComponentView lifecycle hooks map onto the fade cycle: startView starts it, and
     * stopView and destroyView clear it.
     */
    @Override
    public void startView() {
        startAnimation();
    }

    @Override
    public void stopView() {
        stopAnimation();
    }

    @Override
    protected void destroyView() {
        stopAnimation();
    }

    /**
     * 표시 -> 페이드아웃 -> 지연 -> 페이드인(다음 항목) 순서로 반복
     */
    public void startAnimation() {
        // Begins with the display phase, so the item already bound shows at full opacity first.
        // While expanded this does nothing, and onClick restarts the cycle after collapsing.
        if(!isExpandView){
            component_fade_in_out_contents_view_animation_area.startAnimation(textDisplayAnimationObject);
        }

    }

    /**
     * Clears whichever phase is running on the animation area. Like startAnimation it does nothing
     * while expanded, so callers must call it before setting isExpandView to true.
     */
    public void stopAnimation() {
        if(!isExpandView) {
            component_fade_in_out_contents_view_animation_area.clearAnimation();
        }

    }

    /**
     * Builds four alpha animations for the animation area, each starting the next from its
     * onAnimationEnd. The display phase holds alpha at 1 and the delay holds it at 0, so those two
     * only pass time. With a fade duration of 500, a display time of 3000 and a delay of 200, one
     * item takes 500 + 3000 + 500 + 200 = 4200 ms from the start of its fade-in to the start of
     * the next.
     */
    private void initializeAnimation(){
        // Initializing animation objects
        fadeInAnimationObject = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimationObject.setDuration(componentFadeInOutContentsViewData.getFadeEffectDuration());

        textDisplayAnimationObject = new AlphaAnimation(1.0f, 1.0f);
        textDisplayAnimationObject.setDuration(componentFadeInOutContentsViewData.getDisplayFor());

        delayBetweenAnimations = new AlphaAnimation(0.0f, 0.0f);
        delayBetweenAnimations.setDuration(componentFadeInOutContentsViewData.getDelayDuration());

        fadeOutAnimationObject = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimationObject.setDuration(componentFadeInOutContentsViewData.getFadeEffectDuration());

        // Implementing animation listeners
        fadeInAnimationObject.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                // The next item is bound when the fade-in starts, after the delay phase has held
                // the area at alpha 0, so the swap is not seen. Example: with 3 items and position
                // 2, position becomes 3, wraps to 0, and item 0 is shown.
                if(!isExpandView) {
                    position++;

                    if (position >= fadeInOutCellItems.size()) {
                        position = 0;
                    }

                    animationFadeInOutContentsCell.setFadeInOutContentsCell(fadeInOutCellItems.get(position));
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                if(!isExpandView) {
                    component_fade_in_out_contents_view_animation_area.startAnimation(textDisplayAnimationObject);
                }
            }
        });

        textDisplayAnimationObject.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(!isExpandView) {
                    component_fade_in_out_contents_view_animation_area.startAnimation(fadeOutAnimationObject);
                }
            }
        });

        fadeOutAnimationObject.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(!isExpandView) {
                    component_fade_in_out_contents_view_animation_area.startAnimation(delayBetweenAnimations);
                }
            }
        });

        delayBetweenAnimations.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Closes the loop back to fade-in. This isExpandView check, and the same check in
                // the other listeners, is what ends the chain once the list is expanded.
                if(!isExpandView){
                    component_fade_in_out_contents_view_animation_area.startAnimation(fadeInAnimationObject);
                }
            }
        });
    }

    /**
     * Expects a non-empty list, since index 0 is bound right away. The expansion rows are rebuilt
     * only when the item count changes; otherwise the existing cells are rebound in order.
     */
    public void setFadeInOutContentsView(List<?> items){
        position=0;
        //텍스트에 데이타 설정 후에 시작
        fadeInOutCellItems = items;
        // The cycle is stopped before item 0 is bound and restarted afterwards, so the new cycle
        // begins with item 0 in its display phase instead of continuing a phase from the old list.
        stopAnimation();
        if(animationFadeInOutContentsCell!=null){
            animationFadeInOutContentsCell.setFadeInOutContentsCell(fadeInOutCellItems.get(position));
        }
        startAnimation();


        // When the item count differs, the existing rows and divider are discarded so the build
        // branch below recreates them. Example: 4 rows and 5 new items leads to a clear, then a
        // divider plus 5 new rows.
        if(fadeInOutCellItems.size()!=expandCells.size()){
            component_fade_in_out_contents_view_expansion_area.removeAllViews();
            expandCells.clear();
        }

        if(component_fade_in_out_contents_view_expansion_area!=null) {
            // With the same count, each row cell is rebound to the item at its index and the views
            // stay in place.
            if(expandCells.size()>0){
                int cnt = 0;
                while (cnt < fadeInOutCellItems.size()) {
                    expandCells.get(cnt).setFadeInOutContentsCell(fadeInOutCellItems.get(cnt));
                    cnt++;
                }

            }else {

                // A divider 1 pixel high goes at the top of the list, before the first row.
                FrameLayout divideView = new FrameLayout(mContext);
                divideView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 1));
                divideView.setBackgroundResource(R.color.fade_in_out_contents_view_type1_divide_color);
                component_fade_in_out_contents_view_expansion_area.addView(divideView);

                int cnt = 0;
                while (cnt < fadeInOutCellItems.size()) {
                    Object object = fadeInOutCellItems.get(cnt);
                    // Only FadeInOutContentsCellType1Item items get a row; other items are
                    // skipped.
                    if (object instanceof FadeInOutContentsCellType1Item) {
                        FadeInOutContentsCellType1 fadeInOutContentsCellType1 = new FadeInOutContentsCellType1(mContext, expandCellViewHeight, this);

                        fadeInOutContentsCellType1.setFadeInOutContentsCell((FadeInOutContentsCellType1Item) object);

                        expandCells.add(fadeInOutContentsCellType1);
                        component_fade_in_out_contents_view_expansion_area.addView(fadeInOutContentsCellType1);
                    }

                    cnt++;
                }
            }
        }

    }


    /**
     * The collapsed title puts the first word in doubly reduced text on a line above the second
     * word. The expanded title keeps one line, with the second word enlarged and bold. API 24 and
     * later use the fromHtml overload with FROM_HTML_MODE_LEGACY; older versions have only the
     * one-argument form.
     */
    private void setFadeInOutContentsViewTitle(boolean isExpandView){
        if(isExpandView){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                component_fade_in_out_contents_view_titleview.setText(Html.fromHtml("실시간 <big><b>코인시세</b></big>", Html.FROM_HTML_MODE_LEGACY));
            }else{
                component_fade_in_out_contents_view_titleview.setText(Html.fromHtml("실시간 <big><b>코인시세</b></big>"));
            }
        }else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                component_fade_in_out_contents_view_titleview.setText(Html.fromHtml("<small><small>실시간</small></small><br>코인시세", Html.FROM_HTML_MODE_LEGACY));
            } else {
                component_fade_in_out_contents_view_titleview.setText(Html.fromHtml("<small><small>실시간</small></small><br>코인시세"));
            }
        }
    }

    /**
     * Animates the view's height from its current pixel height to targetHeight. Each animated
     * value is written into the layout params and followed by a layout request, and the decelerate
     * interpolator slows the change toward the end.
     */
    private void expand(final View view, int duration, int targetHeight) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(view.getHeight(), targetHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                view.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                view.requestLayout();
            }
        });

        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    /**
     * The same height animation as expand; onClick calls it with a target of 0 to shrink the list
     * away.
     */
    private void collapse(final View view, int duration, int targetHeight) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(view.getHeight(), targetHeight);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                view.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                view.requestLayout();
            }
        });

        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    @Override
    public void onClick(View v) {
        // Ignores taps that come less than ApplicationCommonData.MIN_CLICK_INTERVAL ms of elapsed
        // time after the last accepted click. The last click time is kept on MainApplication, not
        // on this view, so mContext must be that application.
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if(isExpandView){
            // On collapse the flag is cleared before startAnimation is called, because
            // startAnimation does nothing while the flag is true.
            collapse(component_fade_in_out_contents_view_expansion_area, 200, 0);
            isExpandView=false;
            component_fade_in_out_contents_view_animation_area.setVisibility(View.VISIBLE);
            startAnimation();

        }else{
            // On expand, stopAnimation runs while the flag is still false; otherwise it would skip
            // clearing the animation. Example target: 5 items gives convertDp(32 * 5), which is
            // 160 dp in pixels.
            stopAnimation();
            expand(component_fade_in_out_contents_view_expansion_area, 200, DHUtil.convertDp(mContext,expandCellViewHeight * fadeInOutCellItems.size()));
            isExpandView=true;
            // INVISIBLE rather than GONE keeps the area's space in the layout while the list is
            // expanded.
            component_fade_in_out_contents_view_animation_area.setVisibility(View.INVISIBLE);
        }

        // The title is updated to match the new state.
        setFadeInOutContentsViewTitle(isExpandView);
    }
}
