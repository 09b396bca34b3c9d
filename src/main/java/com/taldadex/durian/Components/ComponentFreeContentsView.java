/*
 * Builds a component view from ComponentFreeContentsViewData. The default type inflates the
 * component_random_change_view layout into this view. Size, margins, padding and background are
 * then taken from the common component data in the same way for every type. The type-specific
 * setup branches and the start, stop, reload and destroy hooks contain no code, so the view shows
 * only the inflated layout.
 */
package com.taldadex.durian.Components;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.ComponentFreeContentsViewData;
import com.taldadex.durian.R;

public class ComponentFreeContentsView extends GenericComponentView {


    public interface ComponentFreeContentsViewListener {

    }

    //데이타 오브젝트
    private ComponentFreeContentsViewData componentFreeContentsViewData;
    //콜백
    private ComponentFreeContentsViewListener componentFreeContentsViewListener = null;

    /**
     * Stores the data object before initView, which reads it. The listener field still holds its
     * null initializer, so the argument is always stored.
     */
    public ComponentFreeContentsView(Context context, String componentTag, int componentId, ComponentFreeContentsViewData componentFreeContentsViewData, ComponentFreeContentsView.ComponentFreeContentsViewListener componentFreeContentsViewListener) {
        super(context, componentTag, componentId);

        this.componentFreeContentsViewData = componentFreeContentsViewData;

        if (this.componentFreeContentsViewListener == null) {
            this.componentFreeContentsViewListener = componentFreeContentsViewListener;
        }
        initView();
    }

    @Override
    protected void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View componentView = null;

        // Only the default type inflates a layout here, and the layout is attached to this view as
        // its parent.
        if (componentFreeContentsViewData.getComponentType() == ApplicationCommonData.COMPONENT_FREE_CONTENTS_VIEW_DEFAULT) {
            componentView = inflater.inflate(R.layout.component_random_change_view, this, true);
        } else if (componentFreeContentsViewData.getComponentType() == ApplicationCommonData.COMPONENT_FREE_CONTENTS_VIEW_TYPE1 ) {
        } else if (componentFreeContentsViewData.getComponentType() == ApplicationCommonData.COMPONENT_FREE_CONTENTS_VIEW_TYPE2) {
        }


        int componentViewHeight;
        // With a configured width, the height comes from DHUtil.getComponentViewHeight using the
        // width and height; otherwise the configured height is read as dp.
        if (componentFreeContentsViewData.getCommonComponentData().getComponentWidth() > 0) {
            componentViewHeight = DHUtil.getComponentViewHeight(mContext, componentFreeContentsViewData.getCommonComponentData().getComponentWidth(), componentFreeContentsViewData.getCommonComponentData().getComponentHeight());
        } else {
            componentViewHeight = DHUtil.convertDp(mContext, componentFreeContentsViewData.getCommonComponentData().getComponentHeight());
        }

        // A height of zero or less falls back to wrap content, so the inflated layout measures
        // itself.
        if (componentViewHeight > 0) {
            componentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, componentViewHeight));
        } else {
            componentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }

        // Copies the sized params so margins can be set without losing the width and height.
        // Margin and padding values are dp converted to pixels.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(componentView.getLayoutParams());
        layoutParams.setMargins(DHUtil.convertDp(mContext, componentFreeContentsViewData.getCommonComponentData().getComponentMargin().getMarginLeft()),
                DHUtil.convertDp(mContext, componentFreeContentsViewData.getCommonComponentData().getComponentMargin().getMarginTop()),
                DHUtil.convertDp(mContext, componentFreeContentsViewData.getCommonComponentData().getComponentMargin().getMarginRight()),
                DHUtil.convertDp(mContext, componentFreeContentsViewData.getCommonComponentData().getComponentMargin().getMarginBottom()));
        componentView.setLayoutParams(layoutParams);

        componentView.setPadding(DHUtil.convertDp(mContext, componentFreeContentsViewData.getCommonComponentData().getComponentPadding().getPaddingLeft()),
                DHUtil.convertDp(mContext, componentFreeContentsViewData.getCommonComponentData().getComponentPadding().getPaddingTop()),
                DHUtil.convertDp(mContext, componentFreeContentsViewData.getCommonComponentData().getComponentPadding().getPaddingRight()),
                DHUtil.convertDp(mContext, componentFreeContentsViewData.getCommonComponentData().getComponentPadding().getPaddingBottom()));

        // Color.parseColor throws IllegalArgumentException on a color string it cannot parse.
        componentView.setBackgroundColor(Color.parseColor(componentFreeContentsViewData.getCommonComponentData().getComponentBackgroundColor()));


        if (componentFreeContentsViewData.getComponentType() == ApplicationCommonData.COMPONENT_FREE_CONTENTS_VIEW_DEFAULT) {

        } else if (componentFreeContentsViewData.getComponentType() == ApplicationCommonData.COMPONENT_FREE_CONTENTS_VIEW_TYPE1) {


        } else if (componentFreeContentsViewData.getComponentType() == ApplicationCommonData.COMPONENT_FREE_CONTENTS_VIEW_TYPE2) {
        }
    }

    @Override
    public void reloadView() { }

    /**
     * The start, stop and destroy hooks do nothing, as nothing in this view runs over time.
     */
    @Override
    public void startView() {

    }

    @Override
    public void stopView() {

    }

    @Override
    protected void destroyView() {

    }
}
