/*
 * Builds a divider component with no child views or interaction. initView inflates the layout,
 * derives its height from the common component data, and applies dp margins, padding and a parsed
 * background colour. The listener interface declares no methods, and the lifecycle methods have
 * empty bodies, so the view's appearance is fixed once construction finishes.
 */
package com.taldadex.durian.Components;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.ComponentDivideViewData;
import com.taldadex.durian.R;

public class ComponentDivideView extends GenericComponentView
{
    /**
     * Declares no callbacks, so the stored listener is never invoked.
     */
    public interface ComponentDivideViewListener
    {

    }

    /**
     * Supplies the component type, size, margin, padding and background colour that initView reads
     * once.
     */
    private ComponentDivideViewData componentDivideViewData;
    private ComponentDivideViewListener componentDivideViewListener;

    /**
     * Data is stored before initView runs because initView reads it immediately.
     */
    public ComponentDivideView(Context context, String componentKey, int componentIndex, ComponentDivideViewData sourceComponentDivideViewData, ComponentDivideViewListener sourceComponentDivideViewListener)
    {
        super(context, componentKey, componentIndex);

        componentDivideViewListener = null;

        componentDivideViewData = sourceComponentDivideViewData;
        componentDivideViewListener = sourceComponentDivideViewListener;

        initView();
    }

    @Override
    protected void destroyView()
    {

    }

    @Override
    protected void initView()
    {
        int componentViewHeight = 0;
        FrameLayout.LayoutParams layoutParams;

        LayoutInflater layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View componentView = null;

        // Only component type 9111 has a layout
        if(componentDivideViewData.getComponentType() == ApplicationCommonData.COMPONENT_DIVIDE_VIEW_DEFAULT)
        {
            componentView = layoutInflater.inflate(R.layout.component_divide_view, this, true);
        }

        // With a positive configured width, DHUtil derives the pixel height from both width and
        // height; otherwise the height alone is taken as dp.
        if(componentDivideViewData.getCommonComponentData().getComponentWidth() > 0)
        {
            componentViewHeight = DHUtil.getComponentViewHeight(mContext, componentDivideViewData.getCommonComponentData().getComponentWidth(), componentDivideViewData.getCommonComponentData().getComponentHeight());
        }
        else
        {
            componentViewHeight = DHUtil.convertDp(mContext, componentDivideViewData.getCommonComponentData().getComponentHeight());
        }


        // A zero or negative height falls back to WRAP_CONTENT, so the inflated layout decides its
        // own height.
        if(componentViewHeight > 0)
        {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, componentViewHeight);
        }
        else
        {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }

        componentView.setLayoutParams(layoutParams);

        //Margin처리
        layoutParams = new FrameLayout.LayoutParams(componentView.getLayoutParams());
        // The params copied just above keep the chosen width and height while the four dp margins
        // are added.
        layoutParams.setMargins(DHUtil.convertDp(mContext, componentDivideViewData.getCommonComponentData().getComponentMargin().getMarginLeft()), DHUtil.convertDp(mContext, componentDivideViewData.getCommonComponentData().getComponentMargin().getMarginTop()), DHUtil.convertDp(mContext, componentDivideViewData.getCommonComponentData().getComponentMargin().getMarginRight()), DHUtil.convertDp(mContext, componentDivideViewData.getCommonComponentData().getComponentMargin().getMarginBottom()));
        componentView.setLayoutParams(layoutParams);

        //Padding처리
        componentView.setPadding(DHUtil.convertDp(mContext, componentDivideViewData.getCommonComponentData().getComponentPadding().getPaddingLeft()), DHUtil.convertDp(mContext, componentDivideViewData.getCommonComponentData().getComponentPadding().getPaddingTop()), DHUtil.convertDp(mContext, componentDivideViewData.getCommonComponentData().getComponentPadding().getPaddingRight()), DHUtil.convertDp(mContext, componentDivideViewData.getCommonComponentData().getComponentPadding().getPaddingBottom()));

        //Component BackGround Color 처리
        componentView.setBackgroundColor(Color.parseColor(componentDivideViewData.getCommonComponentData().getComponentBackgroundColor()));
    }

    /**
     * Does nothing; the divider holds no state that changes after initView.
     */
    @Override
    public void reloadView()
    {

    }

    @Override
    public void startView()
    {

    }

    @Override
    public void stopView()
    {

    }
}
