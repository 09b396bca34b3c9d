/*
 * Shows one currency row made of an icon, a name, a price and a signed percentage change, building
 * each text as small HTML markup and rendering it with Html.fromHtml. The constructor stores the
 * context and a pixel height, then calls initView, which inflates the layout into this cell and
 * caches its four child views. setFadeInOutContentsCell writes into those cached views, so it only
 * works after construction has finished. The sign of the change rate picks both the text colour
 * and the arrow, so the two always agree.
 */
package com.taldadex.durian.Components.FadeInOutCell;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dh.util.DHUtil;
import com.taldadex.durian.R;

import java.text.DecimalFormat;

public class FadeInOutContentsCellType1 extends GenericFadeInOutContentsCell<FadeInOutContentsCellType1Item> {

    public interface FadeInOutContentsCellType1Listener {

    }

    private FadeInOutContentsCellType1Listener fadeInOutContentsCellType1Listener = null;

    private ImageView fade_in_out_contents_cell_type1_icon_imageview;
    private TextView fade_in_out_contents_cell_type1_name_view;
    private TextView fade_in_out_contents_cell_type1_price_view;
    private TextView fade_in_out_contents_cell_type1_rate_view;

    protected Context mContext;

    /**
     * Pixel height from DHUtil.convertDp; initView treats zero or less as wrap_content.
     */
    protected int viewHeight;

    public FadeInOutContentsCellType1(Context context, int viewHeightDp, FadeInOutContentsCellType1Listener listener) {
        super(context);
        this.mContext = context;

        viewHeight = DHUtil.convertDp(this.mContext, viewHeightDp);

        if (listener != null) {
            this.fadeInOutContentsCellType1Listener = listener;
        }

        // Runs last so that mContext and viewHeight are already set; called earlier, viewHeight
        // would still be its default 0 and the cell would always wrap its content.
        initView();
    }

    @Override
    protected void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With attachToRoot true, inflate returns the root, so view is this cell itself; the
        // layout params below size the cell, and findViewById searches its inflated children.
        View view = inflater.inflate(R.layout.fade_in_out_contents_cell_type1, this, true);

        // A positive converted height fixes the cell at that many pixels, while 0 (for example
        // from viewHeightDp 0) falls to wrap_content; the width matches the parent in both cases.
        if (viewHeight > 0) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, viewHeight);

            view.setLayoutParams(layoutParams);
        } else {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            view.setLayoutParams(layoutParams);
        }

        fade_in_out_contents_cell_type1_icon_imageview = view.findViewById(R.id.fade_in_out_contents_cell_type1_icon_imageview);
        fade_in_out_contents_cell_type1_name_view = view.findViewById(R.id.fade_in_out_contents_cell_type1_name_view);
        fade_in_out_contents_cell_type1_price_view = view.findViewById(R.id.fade_in_out_contents_cell_type1_price_view);
        fade_in_out_contents_cell_type1_rate_view = view.findViewById(R.id.fade_in_out_contents_cell_type1_rate_view);
    }

    @Override
    public void destroyView() {

    }

    @Override
    public void setFadeInOutContentsCell(FadeInOutContentsCellType1Item item) {
        fade_in_out_contents_cell_type1_icon_imageview.setImageResource(item.getItemCurrencyImage());

        String colorHex;
        int changeRateType;

        // The sign of the rate picks a colour and a type code: above 0 gives type 1 with an up
        // arrow, below 0 gives type 2 with a down arrow, and exactly 0 gives type 0 with no arrow;
        // a NaN rate also falls through to the neutral case.
        if (item.getItemCurrencyPriceChangeRate() > 0) {
            colorHex = "#FF5722";
            changeRateType = 1;
        } else if (item.getItemCurrencyPriceChangeRate() < 0) {
            colorHex = "#448AFF";
            changeRateType = 2;
        } else {
            colorHex = "#2C2C2C";
            changeRateType = 0;
        }

        StringBuilder stringBuilder_1 = new StringBuilder();
        // The name is also passed through Html.fromHtml below, so any tags or entities in it are
        // rendered rather than shown literally.
        stringBuilder_1.append(item.getItemCurrencyName());

        StringBuilder stringBuilder_2 = new StringBuilder();
        // Builds price markup such as 1234567.891 becoming "$<b>1,234,567.89</b>", so only the
        // number is bold.
        stringBuilder_2.append("$");
        stringBuilder_2.append("<b>");
        // The pattern allows at most two fraction digits and drops trailing zeros, so 12.0 prints
        // as 12 and 1234.5 as 1,234.5.
        stringBuilder_2.append(new DecimalFormat("#,###.##").format(item.getItemCurrencyPrice()));
        stringBuilder_2.append("</b>");

        StringBuilder stringBuilder_3 = new StringBuilder();
        // The whole rate text sits inside one font tag, so the arrow and the number share the
        // colour chosen above.
        stringBuilder_3.append("<font color='");
        stringBuilder_3.append(colorHex);
        stringBuilder_3.append("'>");

        if (changeRateType == 1) {
            stringBuilder_3.append(" ");
            stringBuilder_3.append("\u25B2");
        } else if (changeRateType == 2) {
            stringBuilder_3.append(" ");
            stringBuilder_3.append("\u25BC");
        }

        stringBuilder_3.append("<small>");

        stringBuilder_3.append(" ");
        stringBuilder_3.append("(");
        // The sign stays in the number, so a rate of 2.75 gives " ▲ (2.75%)" and -1.5 gives " ▼
        // (-1.5%)", each wrapped in the colour tag with the bracketed part in small type.
        stringBuilder_3.append(new DecimalFormat("#,###.##").format(item.getItemCurrencyPriceChangeRate()));
        stringBuilder_3.append("%");
        stringBuilder_3.append(")");

        stringBuilder_3.append("</small>");

        stringBuilder_3.append("</font>");

        // From API 24 the flags overload of fromHtml is used in legacy mode; older devices only
        // have the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fade_in_out_contents_cell_type1_name_view.setText(Html.fromHtml(stringBuilder_1.toString(), Html.FROM_HTML_MODE_LEGACY));
            fade_in_out_contents_cell_type1_price_view.setText(Html.fromHtml(stringBuilder_2.toString(), Html.FROM_HTML_MODE_LEGACY));
            fade_in_out_contents_cell_type1_rate_view.setText(Html.fromHtml(stringBuilder_3.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fade_in_out_contents_cell_type1_name_view.setText(Html.fromHtml(stringBuilder_1.toString()));
            fade_in_out_contents_cell_type1_price_view.setText(Html.fromHtml(stringBuilder_2.toString()));
            fade_in_out_contents_cell_type1_rate_view.setText(Html.fromHtml(stringBuilder_3.toString()));
        }
    }
}
