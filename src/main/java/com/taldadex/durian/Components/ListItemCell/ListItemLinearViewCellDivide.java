/*
 * Builds a divider view of a given height and color, with optional margins and padding. Both
 * constructors store their arguments and then call initView. The three-argument one supplies zero
 * margins and padding. initView inflates the divider layout into this FrameLayout and applies the
 * height. It then parses and sets the color, and converts each margin and padding value with
 * DHUtil.convertDp before setting it.
 */
package com.taldadex.durian.Components.ListItemCell;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dh.util.DHUtil;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.R;

public class ListItemLinearViewCellDivide
    extends FrameLayout {
    private Context mContext;
    /**
     * Height before conversion; initView passes it through DHUtil.convertDp and uses the result as
     * the layout height.
     */
    private int viewHeight;
    /**
     * Parsed with Color.parseColor, which accepts forms like "#RRGGBB" and throws
     * IllegalArgumentException on text it cannot parse.
     */
    private String viewBackgroundColor;
    private MarginDataType marginData;
    private PaddingDataType paddingData;

    public ListItemLinearViewCellDivide(Context context, int viewHeight, String viewBackgroundColor) {
        super(context);

        this.mContext = context;
        this.viewHeight = viewHeight;
        this.viewBackgroundColor = viewBackgroundColor;

        // Zero defaults let initView read margins and padding without null checks.
        this.marginData = new MarginDataType(0,0,0,0);
        this.paddingData = new PaddingDataType(0,0,0,0);

        initView();
    }

    public ListItemLinearViewCellDivide(Context context, int viewHeight, String viewBackgroundColor,MarginDataType marginData,PaddingDataType paddingData) {
        super(context);

        this.mContext = context;
        this.viewHeight = viewHeight;
        this.viewBackgroundColor = viewBackgroundColor;

        // Must not be null, because initView dereferences both objects.
        this.marginData = marginData;
        this.paddingData = paddingData;

        initView();
    }

    protected void initView(){
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the returned view is this FrameLayout, so the height, color,
        // margins and padding below all apply to the divider itself.
        View divideView = inflater.inflate(R.layout.component_divide_view,this,true);
        divideView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,DHUtil.convertDp(this.mContext,this.viewHeight)));
        divideView.setBackgroundColor(Color.parseColor(this.viewBackgroundColor));

        // Copies the width and height just set into new FrameLayout params so margins can be
        // added. Margins only take effect through the parent that lays this view out.
        LayoutParams divideViewLayoutParams = new LayoutParams(divideView.getLayoutParams());
        divideViewLayoutParams.setMargins(DHUtil.convertDp(this.mContext,this.marginData.getMarginLeft()),DHUtil.convertDp(this.mContext,this.marginData.getMarginTop()),DHUtil.convertDp(this.mContext,this.marginData.getMarginRight()),DHUtil.convertDp(this.mContext,this.marginData.getMarginBottom()));
        divideView.setLayoutParams(divideViewLayoutParams);

        divideView.setPadding(DHUtil.convertDp(this.mContext,this.paddingData.getPaddingLeft()),DHUtil.convertDp(this.mContext,this.paddingData.getPaddingTop()),DHUtil.convertDp(this.mContext,this.paddingData.getPaddingRight()),DHUtil.convertDp(this.mContext,this.paddingData.getPaddingBottom()));
    }
}
