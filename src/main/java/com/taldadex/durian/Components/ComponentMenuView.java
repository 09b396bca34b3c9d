/*
 * Builds a menu component from ComponentMenuViewData. The constructor stores the data and
 * listener, then runs initView, which inflates one of three layouts by component type, applies
 * size, margin, padding and background, and fills the layout with MenuCellButtonType1 or
 * MenuCellButtonType2 cells made from the data's item list. Each cell it creates is kept in
 * menuCellList and gets this view as its button listener, so a tap comes back through
 * onClickMenuCellButton into setMenuView. setMenuView marks one cell selected and the rest
 * unselected, scrolls to center that cell when a scroll area exists, and reports the newly
 * selected cell to the ComponentMenuViewListener.
 */
package com.taldadex.durian.Components;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.ComponentMenuViewData;
import com.taldadex.durian.Components.MenuCell.GenericMenuCell;
import com.taldadex.durian.Components.MenuCell.MenuCellButtonType1;
import com.taldadex.durian.Components.MenuCell.MenuCellButtonType1Item;
import com.taldadex.durian.Components.MenuCell.MenuCellButtonType2;
import com.taldadex.durian.Components.MenuCell.MenuCellButtonType2Item;
import com.taldadex.durian.Data.DataType.RowColumnDataType;
import com.taldadex.durian.Data.InnerLineOptionData;
import com.taldadex.durian.Data.OuterLineOptionData;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

public class ComponentMenuView extends GenericComponentView implements GenericMenuCell.MenuCellButtonListener {

    /**
     * Scroll container of the type2 layout. The type1 branch sets it to null and the type3 branch
     * never assigns it, so setMenuView scrolls only for type2.
     */
    private HorizontalScrollView component_menu_view_contents_horizontal_area;

    public interface ComponentMenuViewListener {
        void onClickMenuCell(ComponentMenuView componentMenuView, GenericMenuCell menuCell, Object buttonItem);
    }

    /**
     * May be null; setMenuView then changes the selection without reporting it.
     */
    private ComponentMenuViewListener componentMenuViewListener = null;

    private ComponentMenuViewData componentMenuViewData;

    /**
     * Cells in the order they were created, which follows the item list. Items that are neither
     * MenuCellButtonType1Item nor MenuCellButtonType2Item get no entry, so indexes here can differ
     * from the data's list. It stays null when no cells are built and is set back to null by
     * destroyView.
     */
    private List<GenericMenuCell> menuCellList;

    public ComponentMenuView(final Context context, String componentName, int componentId, ComponentMenuViewData componentMenuViewData, ComponentMenuViewListener componentMenuViewListener) {
        super(context, componentName, componentId);

        // Stored before initView runs, because initView reads every layout setting from this data
        // and passes this view as each cell's listener.
        this.componentMenuViewData = componentMenuViewData;

        this.componentMenuViewListener = componentMenuViewListener;

        initView();
    }

    @Override
    protected void initView() {
        View inflateView = null;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 9111: no layout, 1111: grid (type1), 1121: horizontal scroll (type2), 1131: stretched row (type3)
        if(this.componentMenuViewData.getComponentType() == ApplicationCommonData.COMPONENT_MENU_VIEW_DEFAULT) {

        }else if(this.componentMenuViewData.getComponentType() == ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE1) {
            // With attachToRoot true, inflate returns the root, which is this view. So the size,
            // padding and background set below apply to the component itself, and findViewById
            // searches the inflated children.
            inflateView = inflater.inflate(R.layout.component_menu_view_type1, this, true);
        }else if(this.componentMenuViewData.getComponentType() == ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE2) {
            inflateView = inflater.inflate(R.layout.component_menu_view_type2, this, true);
        }else if(this.componentMenuViewData.getComponentType() == ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE3) {
            inflateView = inflater.inflate(R.layout.component_menu_view_type3, this, true);
        }

        int viewHeight = 0;

        // A positive width means the height comes from DHUtil.getComponentViewHeight using both
        // width and height. Otherwise the stored height is converted from dp as is.
        if(this.componentMenuViewData.getCommonComponentData().getComponentWidth() > 0) {
            viewHeight = DHUtil.getComponentViewHeight(mContext, this.componentMenuViewData.getCommonComponentData().getComponentWidth(), this.componentMenuViewData.getCommonComponentData().getComponentHeight());
        }else {
            viewHeight = DHUtil.convertDp(mContext, this.componentMenuViewData.getCommonComponentData().getComponentHeight());
        }

        // A zero or negative height falls back to wrap_content, so the content decides the size.
        if(viewHeight > 0) {
            inflateView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight));
        }else {
            //wrap_content
            inflateView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // The copy constructor takes the width and height set just above, which is why
        // setLayoutParams has to run first. The copy then receives the margins converted from dp.
        FrameLayout.LayoutParams frameLayoutParam   = new FrameLayout.LayoutParams(inflateView.getLayoutParams());
        frameLayoutParam.setMargins(
                DHUtil.convertDp(mContext, this.componentMenuViewData.getCommonComponentData().getComponentMargin().getMarginLeft()),
                DHUtil.convertDp(mContext, this.componentMenuViewData.getCommonComponentData().getComponentMargin().getMarginTop()),
                DHUtil.convertDp(mContext, this.componentMenuViewData.getCommonComponentData().getComponentMargin().getMarginRight()),
                DHUtil.convertDp(mContext, this.componentMenuViewData.getCommonComponentData().getComponentMargin().getMarginBottom())
        );

        inflateView.setLayoutParams(frameLayoutParam);

        //Set Padding
        inflateView.setPadding(
                DHUtil.convertDp(mContext, this.componentMenuViewData.getCommonComponentData().getComponentPadding().getPaddingLeft()),
                DHUtil.convertDp(mContext, this.componentMenuViewData.getCommonComponentData().getComponentPadding().getPaddingTop()),
                DHUtil.convertDp(mContext, this.componentMenuViewData.getCommonComponentData().getComponentPadding().getPaddingRight()),
                DHUtil.convertDp(mContext, this.componentMenuViewData.getCommonComponentData().getComponentPadding().getPaddingBottom())
                );

        //set background color
        inflateView.setBackgroundColor(Color.parseColor(this.componentMenuViewData.getCommonComponentData().getComponentBackgroundColor()));

        if(this.componentMenuViewData.getComponentType() == ApplicationCommonData.COMPONENT_MENU_VIEW_DEFAULT) {

        }else if(this.componentMenuViewData.getComponentType() == ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE1) {

            OuterLineOptionData outerLineOptionData = componentMenuViewData.getComponentMenuViewOuterLine();
            InnerLineOptionData innerLineOptionData = componentMenuViewData.getComponentMenuViewInnerLine();
            RowColumnDataType rowColumnDataType = componentMenuViewData.getComponentMenuViewRowColumn();

            // Outer lines are optional. Each side is its own frame in the type1 layout, colored
            // and sized to its border in dp: height for top and bottom, width for left and right.
            if(outerLineOptionData != null) {
                //set top
                if(outerLineOptionData.getOuterLineTop().getLineBorder() >= 0) {
                    // The test is >= 0, so a border of 0 still recolors the frame and gives it
                    // zero thickness. Only a negative border leaves the layout's own frame as
                    // defined.
                    FrameLayout component_menu_view_contents_frame_top = (FrameLayout)inflateView.findViewById(R.id.component_menu_view_contents_frame_top);
                    // Color.parseColor throws IllegalArgumentException if the color string is not
                    // a format it recognizes. The same holds for every line color below.
                    component_menu_view_contents_frame_top.setBackgroundColor(Color.parseColor(outerLineOptionData.getOuterLineTop().getLineColor()));

                    LinearLayout.LayoutParams componentMenuViewContentsTopLayoutParams		= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            DHUtil.convertDp(mContext, outerLineOptionData.getOuterLineTop().getLineBorder()));

                    component_menu_view_contents_frame_top.setLayoutParams(componentMenuViewContentsTopLayoutParams);
                }

                //set bottom
                if(outerLineOptionData.getOuterLineBottom().getLineBorder() >= 0) {
                    FrameLayout component_menu_view_contents_frame_bottom = (FrameLayout)inflateView.findViewById(R.id.component_menu_view_contents_frame_bottom);
                    component_menu_view_contents_frame_bottom.setBackgroundColor(Color.parseColor(outerLineOptionData.getOuterLineBottom().getLineColor()));

                    LinearLayout.LayoutParams componentMenuViewContentsBottomLayoutParams		= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            DHUtil.convertDp(mContext, outerLineOptionData.getOuterLineBottom().getLineBorder()));

                    component_menu_view_contents_frame_bottom.setLayoutParams(componentMenuViewContentsBottomLayoutParams);
                }

                //set left
                if(outerLineOptionData.getOuterLineLeft().getLineBorder() >= 0) {
                    FrameLayout component_menu_view_contents_frame_left = (FrameLayout)inflateView.findViewById(R.id.component_menu_view_contents_frame_left);
                    component_menu_view_contents_frame_left.setBackgroundColor(Color.parseColor(outerLineOptionData.getOuterLineLeft().getLineColor()));

                    LinearLayout.LayoutParams componentMenuViewContentsLeftLayoutParams		= new LinearLayout.LayoutParams(DHUtil.convertDp(mContext, outerLineOptionData.getOuterLineLeft().getLineBorder()),
                            ViewGroup.LayoutParams.MATCH_PARENT);

                    component_menu_view_contents_frame_left.setLayoutParams(componentMenuViewContentsLeftLayoutParams);
                }

                //set right
                if(outerLineOptionData.getOuterLineRight().getLineBorder() >= 0) {
                    FrameLayout component_menu_view_contents_frame_right = (FrameLayout)inflateView.findViewById(R.id.component_menu_view_contents_frame_right);
                    component_menu_view_contents_frame_right.setBackgroundColor(Color.parseColor(outerLineOptionData.getOuterLineRight().getLineColor()));

                    LinearLayout.LayoutParams componentMenuViewContentsRightLayoutParams		= new LinearLayout.LayoutParams(DHUtil.convertDp(mContext, outerLineOptionData.getOuterLineRight().getLineBorder()),
                            ViewGroup.LayoutParams.MATCH_PARENT);

                    component_menu_view_contents_frame_right.setLayoutParams(componentMenuViewContentsRightLayoutParams);

                }
            }

            // The grid never scrolls, so the field is cleared here and setMenuView skips
            // focusOnView.
            component_menu_view_contents_horizontal_area = null;
            FrameLayout componentStaticGridLineContentArea = (FrameLayout) inflateView.findViewById(R.id.component_menu_view_contents_area);

            // With no row/column data or zero rows, no grid is built and menuCellList stays null,
            // so setMenuView and taps have no effect.
            if(rowColumnDataType != null && rowColumnDataType.getRowCount() > 0) {
                menuCellList = new ArrayList<>();

                // Rows and horizontal dividers stack in this vertical container, which then fills
                // the content area.
                LinearLayout componentMenuRowContainer = new LinearLayout(mContext);
                componentMenuRowContainer.setOrientation(LinearLayout.VERTICAL);

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                for(int i = 0; i < rowColumnDataType.getRowCount(); i++) {
                    //Make linearlayout for each row
                    LinearLayout componentStaticGridLineRowCell = new LinearLayout(mContext);
                    componentStaticGridLineRowCell.setOrientation(LinearLayout.HORIZONTAL);
                    // Every row gets the same weight, so the rows share the container height
                    // evenly after the fixed-height dividers are placed.
                    LinearLayout.LayoutParams componentStaticGridLineRowCellLayoutParams		= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    componentMenuRowContainer.addView(componentStaticGridLineRowCell, componentStaticGridLineRowCellLayoutParams);

                    for(int j = 0; j < rowColumnDataType.getColumnCount(); j++) {
                        //Make cell for each column
                        LinearLayout componentStaticGridLineCell = new LinearLayout(mContext);
                        componentStaticGridLineCell.setOrientation(LinearLayout.VERTICAL);
                        componentStaticGridLineCell.setGravity(Gravity.CENTER);
                        // Every cell also has weight 1, so all columns in a row get equal width
                        // whether or not a button fills them.
                        LinearLayout.LayoutParams componentStaticGridLineCellLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);

                        // Row-major index into the item list. With 3 columns, row 1 column 2 maps
                        // to 1*3+2 = 5. If the list has fewer items than rows times columns, the
                        // trailing cells stay empty; items past rows times columns are never
                        // shown.
                        int numberOfButton = i * rowColumnDataType.getColumnCount() + j;
                        if(componentMenuViewData.getMenuCellList().size() > numberOfButton) {
                            Object componentStaticGridLineComponentData = componentMenuViewData.getMenuCellList().get(numberOfButton);
                            // Any other item type leaves this cell empty and adds nothing to
                            // menuCellList.
                            if (componentStaticGridLineComponentData instanceof MenuCellButtonType1Item) {
                                MenuCellButtonType1 menuCellButtonType1 = new MenuCellButtonType1(mContext, (MenuCellButtonType1Item) componentStaticGridLineComponentData, false, this);
                                menuCellList.add(menuCellButtonType1);
                                componentStaticGridLineCell.addView(menuCellButtonType1);

                            }else if (componentStaticGridLineComponentData instanceof MenuCellButtonType2Item) {
                                MenuCellButtonType2 menuCellButtonType2 = new MenuCellButtonType2(mContext, (MenuCellButtonType2Item) componentStaticGridLineComponentData, false, this);
                                menuCellList.add(menuCellButtonType2);
                                componentStaticGridLineCell.addView(menuCellButtonType2);
                            }
                        }

                        // The cell is added even when empty, so the grid keeps its shape.
                        componentStaticGridLineRowCell.addView(componentStaticGridLineCell, componentStaticGridLineCellLayoutParams);

                        //Make a vertical line between buttons
                        if(j < (rowColumnDataType.getColumnCount() - 1) && (innerLineOptionData != null && innerLineOptionData.getInnerLineVertical().getLineBorder() != 0)) {
                            // A vertical divider follows every column but the last, and only when
                            // the inner vertical border is nonzero. For example, 3 columns give 2
                            // lines per row.
                            FrameLayout componentStaticGridLineVerticalLine = new FrameLayout(mContext);
                            componentStaticGridLineVerticalLine.setBackgroundColor(Color.parseColor(innerLineOptionData.getInnerLineVertical().getLineColor()));
                            FrameLayout.LayoutParams layoutParamsHorizontalColumnline = new FrameLayout.LayoutParams(DHUtil.convertDp(mContext, innerLineOptionData.getInnerLineVertical().getLineBorder()), ViewGroup.LayoutParams.MATCH_PARENT);
                            componentStaticGridLineRowCell.addView(componentStaticGridLineVerticalLine, layoutParamsHorizontalColumnline);
                        }

                    }

                    //Make Horizontal line(=divider) between row cells
                    if(i < (rowColumnDataType.getRowCount() - 1) && (innerLineOptionData != null && innerLineOptionData.getInnerLineHorizontal().getLineBorder() != 0)) {
                        // A horizontal divider follows every row but the last, and only when the
                        // inner horizontal border is nonzero. For example, 4 rows give 3 lines
                        // between them.
                        FrameLayout componentStaticGridLineHorizontalLine = new FrameLayout(mContext);
                        componentStaticGridLineHorizontalLine.setBackgroundColor(Color.parseColor(innerLineOptionData.getInnerLineHorizontal().getLineColor()));
                        FrameLayout.LayoutParams layoutParamsHorizontalRowline = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DHUtil.convertDp(mContext, innerLineOptionData.getInnerLineHorizontal().getLineBorder()));
                        componentMenuRowContainer.addView(componentStaticGridLineHorizontalLine, layoutParamsHorizontalRowline);
                    }


                }

                componentStaticGridLineContentArea.addView(componentMenuRowContainer, layoutParams);

            }
        }else if(this.componentMenuViewData.getComponentType() == ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE2) {

            // Kept in the field so setMenuView can center the selected cell inside this scroll
            // view.
            component_menu_view_contents_horizontal_area = (HorizontalScrollView)inflateView.findViewById(R.id.component_menu_view_contents_horizontal_area);
            LinearLayout contentsArea = (LinearLayout)inflateView.findViewById(R.id.component_menu_view_contents_area);

            this.menuCellList = new ArrayList<>();

            // All items go into one LinearLayout in list order; no row or column limits apply in
            // this type.
            for (int i = 0; i < this.componentMenuViewData.getMenuCellList().size(); i++) {
                Object componentMenuCellData = this.componentMenuViewData.getMenuCellList().get(i);

                if (componentMenuCellData instanceof MenuCellButtonType1Item) {
                    MenuCellButtonType1 menuCellButtonType1 = new MenuCellButtonType1(mContext, (MenuCellButtonType1Item) componentMenuCellData, false, this);
                    this.menuCellList.add(menuCellButtonType1);
                    contentsArea.addView(menuCellButtonType1);
                } else if (componentMenuCellData instanceof MenuCellButtonType2Item) {
                    MenuCellButtonType2 menuCellButtonType2 = new MenuCellButtonType2(mContext, (MenuCellButtonType2Item) componentMenuCellData, false, this);
                    this.menuCellList.add(menuCellButtonType2);
                    contentsArea.addView(menuCellButtonType2);
                }
            }
        }else if(this.componentMenuViewData.getComponentType() == ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE3) {

            // The scroll field is not assigned in this branch, so it keeps its null default and
            // selection here never scrolls.
            RelativeLayout topHorizontalContentsArea = (RelativeLayout) inflateView.findViewById(R.id.component_menu_view_contents_horizontal_area);
            LinearLayout contentsArea = (LinearLayout) inflateView.findViewById(R.id.component_menu_view_contents_area);

            this.menuCellList = new ArrayList<>();

            for (int i = 0; i < this.componentMenuViewData.getMenuCellList().size(); i++) {
                Object componentMenuCellData = this.componentMenuViewData.getMenuCellList().get(i);

                if (componentMenuCellData instanceof MenuCellButtonType1Item) {
                    MenuCellButtonType1 menuCellButtonType1 = new MenuCellButtonType1(mContext, (MenuCellButtonType1Item) componentMenuCellData, false, this);
                    this.menuCellList.add(menuCellButtonType1);
                    contentsArea.addView(menuCellButtonType1);
                } else if (componentMenuCellData instanceof MenuCellButtonType2Item) {
                    MenuCellButtonType2 menuCellButtonType2 = new MenuCellButtonType2(mContext, (MenuCellButtonType2Item) componentMenuCellData, false, this);
                    this.menuCellList.add(menuCellButtonType2);
                    // Type2 cells get width 0 and weight 1, so they split the row evenly: three of
                    // them on a 360px row get 120px each. Type1 cells keep their default
                    // parameters.
                    LinearLayout.LayoutParams menuCellLayoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    menuCellLayoutParam.weight = 1;

                    menuCellButtonType2.setLayoutParams(menuCellLayoutParam);
                    contentsArea.addView(menuCellButtonType2);
                }

            }
        }


    }

    @Override
    public void reloadView() {

    }

    @Override
    protected void destroyView() {
        // Only the list is dropped; the cell views stay in the layout. Afterwards setMenuView and
        // taps do nothing, because both check menuCellList for null.
        if(menuCellList != null) {
            menuCellList.clear();
            menuCellList = null;
        }
    }

    @Override
    public void startView() {

    }

    @Override
    public void stopView() {

    }

    /**
     * Walks every cell. The cell whose id equals menuCellId is selected and all others are
     * unselected, so an unknown id clears the whole selection without a callback. menuCellId must
     * be non-null, since equals is called on it.
     */
    public void setMenuView(String menuCellId) {
        if(menuCellList != null) {
            for(int i = 0; i < menuCellList.size(); i++) {
                GenericMenuCell targetMenuCell = menuCellList.get(i);

                if(menuCellId.equals(targetMenuCell.getMenuCellId())) {
                    // A match that is already selected is not selected, scrolled to or reported
                    // again, so the listener hears only of changes. Several cells sharing the id
                    // would each be selected and reported.
                    if(targetMenuCell.getIsSelectButton() == false) {
                        targetMenuCell.setSelectButton();

                        // Only type2 has a scroll view here; for the other types the selection
                        // changes without moving anything.
                        if(component_menu_view_contents_horizontal_area != null) {
                            focusOnView(component_menu_view_contents_horizontal_area, targetMenuCell);
                        }
                        if(this.componentMenuViewListener != null) {
                            // The listener gets the cell's own button item, taken from the cell
                            // rather than from any caller argument.
                            this.componentMenuViewListener.onClickMenuCell(this, targetMenuCell, targetMenuCell.getMenuCellButtonItem());
                        }
                    }
                }else {
                    targetMenuCell.setUnselectButton();
                }
            }
        }
    }

    /**
     * Same flow as the id variant but matched on the numeric code. This is the path that taps take
     * through onClickMenuCellButton.
     */
    public void setMenuView(int menuCellCode) {
        if(menuCellList != null) {
            for(int i = 0; i < menuCellList.size(); i++) {
                GenericMenuCell targetMenuCell = menuCellList.get(i);

                if(menuCellCode == targetMenuCell.getMenuCellCode()) {
                    // Reselecting the current cell is a no-op, so repeated taps on it fire no
                    // callback.
                    if(targetMenuCell.getIsSelectButton() == false) {
                        targetMenuCell.setSelectButton();

                        if(component_menu_view_contents_horizontal_area != null) {
                            focusOnView(component_menu_view_contents_horizontal_area, targetMenuCell);
                        }
                        if(this.componentMenuViewListener != null) {
                            this.componentMenuViewListener.onClickMenuCell(this, targetMenuCell, targetMenuCell.getMenuCellButtonItem());
                        }
                    }
                }else {
                    targetMenuCell.setUnselectButton();
                }
            }
        }
    }

    private void focusOnView(final HorizontalScrollView scroll, final View view){
        // The read is deferred to a later message on the current thread's looper, so positions are
        // taken after the current work finishes. new Handler() needs that thread to have a Looper.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                int vLeft = view.getLeft();
                int vRight = view.getRight();
                int sWidth = scroll.getWidth();
                // Centers the cell: x = (left + right - width) / 2. A cell at 300..500 in a
                // 400px-wide view gives (300+500-400)/2 = 200, showing 200..600 with the cell's
                // center 400 in the middle. HorizontalScrollView clamps to its range, so a first
                // cell at 0..100 gives -150 and ends at 0.
                scroll.smoothScrollTo(((vLeft + vRight - sWidth)/2) , 0);
            }
        });
    }

    @Override
    public void onClickMenuCellButton(GenericMenuCell menuCell, Object buttonItem) {
        // Every cell tap arrives here and goes through the code-based setMenuView. A tap on the
        // selected cell therefore reports nothing, and buttonItem is not needed because
        // setMenuView reads the item from the cell.
        setMenuView(menuCell.getMenuCellCode());
    }
}
