/*
 * Builds a vertical list component whose rows are chosen from item data and forwards row clicks to
 * one listener. The constructor stores the component data and calls initView, which inflates one
 * of four layouts by component type, then applies size, margins, padding and background from the
 * common component data and finds the row container. After that, either setListItemLinearView or
 * setListItemArea fills the container: the first picks cells by each item's declared cell type,
 * the second by the item's runtime class. Every cell receives this component as its click
 * listener, and onClickListItemLinearViewCell passes the click on with this component added.
 */
package com.taldadex.durian.Components;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.ComponentListItemLinearViewData;
import com.taldadex.durian.Components.ListItemCell.GenericListItemCell;
import com.taldadex.durian.Components.ListItemCell.ListItemLinearViewCellDivide;
import com.taldadex.durian.Components.ListItemCell.ListItemLinearViewCellType1;
import com.taldadex.durian.Components.ListItemCell.ListItemLinearViewCellType1Item;
import com.taldadex.durian.Components.ListItemCell.ListItemLinearViewCellType2;
import com.taldadex.durian.Components.ListItemCell.ListItemLinearViewCellType2Item;
import com.taldadex.durian.Components.ListItemCell.ListItemLinearViewCellTypeComment;
import com.taldadex.durian.Components.ListItemCell.ListItemLinearViewCellTypeDescriptionImage;
import com.taldadex.durian.Components.ListItemCell.ListItemLinearViewCellTypeGlobalProduct;
import com.taldadex.durian.Components.ListItemCell.ListItemLinearViewCellTypeNoData;
import com.taldadex.durian.Components.ListItemCell.ListItemLinearViewCellTypeProduct;
import com.taldadex.durian.Components.ListItemCell.ListItemLinearViewCellTypeReply;
import com.taldadex.durian.Components.ListItemCell.ListItemLinearViewCellTypeShoppingProduct;
import com.taldadex.durian.Components.ListItemCell.ListItemLinearViewCellTypeWholesaleProduct;
import com.taldadex.durian.Components.ListItemCell.ListItemLinearViewItem;
import com.taldadex.durian.Data.ShoppingProductListData;
import com.taldadex.durian.DataModule.DataItemTypeCommentData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeReplyData;
import com.taldadex.durian.R;

import java.util.List;

public class ComponentListItemLinearView extends GenericComponentView implements GenericListItemCell.GenericListItemCellListener{

    /**
     * Stays null when the constructor gets no listener, and clicks are then dropped in
     * onClickListItemLinearViewCell.
     */
    private ComponentListItemLinearViewListener componentListItemLinearViewListener = null;


    /**
     * Supplies the component type that selects the layout and the common size, margin, padding and
     * colour values that initView reads.
     */
    private ComponentListItemLinearViewData componentListItemLinearViewData;

    /**
     * Row container found in initView; both fill methods add cells here, so initView must have
     * found a view with this id before either is called.
     */
    private LinearLayout component_list_item_linear_view_area;
    /**
     * Set only for the comment layout and null otherwise, which is why setListItemLinearView
     * checks it before changing visibility.
     */
    private FrameLayout component_list_item_linear_view_limit;

    /**
     * Holds the last list given to setListItemArea.
     */
    private List<?> listItemLinearitemList;
    /**
     * Holds the last list given to setListItemLinearView; its size decides whether the limit area
     * is shown.
     */
    private List<ListItemLinearViewItem> listItemLinearViewItems;

    /**
     * Implemented by the owner of this component to hear which row was tapped, with the row view,
     * its data object and the type passed up by the cell.
     */
    public interface ComponentListItemLinearViewListener{
        public void onClickListItemLinearViewCell(ComponentListItemLinearView listItemLinearView, GenericListItemCell innerView, Object object, int componentType);
    }

    /**
     * The data must be set before initView runs, because initView reads the component type and
     * layout values from it.
     */
    public ComponentListItemLinearView(Context context, String name, int resId, ComponentListItemLinearViewData componentListItemLinearViewData, ComponentListItemLinearViewListener listener){
        super(context, name, resId);
        this.componentListItemLinearViewData = componentListItemLinearViewData;

        if(listener!=null){
            componentListItemLinearViewListener = listener;
        }

        // 뷰를 화면에 배치합니다.
        initView();
    }

    @Override
    protected void initView() {

        // Each inflate below passes attachToRoot as true, so Android returns this component
        // itself, and the later size, margin, padding and colour calls all apply to this
        // component.
        LayoutInflater inflater = (LayoutInflater)(mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE));

        View view = null;

        // Only four component types map to a layout; for the default type, or any other value,
        // view stays null.
        if(componentListItemLinearViewData.getComponentType()==ApplicationCommonData.COMPONENT_LIST_ITEM_LINEAR_VIEW_DEFAULT){
            // no layout for this component type
        }else if(componentListItemLinearViewData.getComponentType()==ApplicationCommonData.COMPONENT_LIST_ITEM_LINEAR_VIEW_TYPE1){
            view = inflater.inflate(R.layout.component_list_item_linear_view_type1, this, true);
        }else if(componentListItemLinearViewData.getComponentType()==ApplicationCommonData.COMPONENT_LIST_ITEM_LINEAR_VIEW_COMMENT){
            view = inflater.inflate(R.layout.component_list_item_linear_view_comment, this, true);
        }else if(componentListItemLinearViewData.getComponentType()==ApplicationCommonData.COMPONENT_LIST_ITEM_LINEAR_VIEW_DESCRIPTION_IMAGE){
            view = inflater.inflate(R.layout.component_list_item_linear_view_description_image, this, true);
        }else if(componentListItemLinearViewData.getComponentType()==ApplicationCommonData.COMPONENT_LIST_ITEM_LINEAR_VIEW_SHOPPING_PRODUCT){
            view = inflater.inflate(R.layout.component_list_item_linear_view_shopping_product, this, true);
        }

        // The height comes from DHUtil in one of two ways: from both width and height when a width
        // is set, or from the height alone converted from dp.
        int componentLayoutHeight = -1;
        if(componentListItemLinearViewData.getCommonComponentData().getComponentWidth()>0){
            componentLayoutHeight = DHUtil.getComponentViewHeight(mContext, componentListItemLinearViewData.getCommonComponentData().getComponentWidth(), componentListItemLinearViewData.getCommonComponentData().getComponentHeight());
        }else{
            componentLayoutHeight = DHUtil.convertDp(mContext, componentListItemLinearViewData.getCommonComponentData().getComponentHeight());
        }

        // A positive height is used as a fixed pixel height; otherwise the component wraps its
        // content, and the width always fills the parent.
        if(componentLayoutHeight>0){
            view.setLayoutParams( new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, componentLayoutHeight));
        }else{
            view.setLayoutParams( new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }

        // Copies the width and height just set into new FrameLayout params so that margins can be
        // added without losing the size.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(view.getLayoutParams());

        // Each margin is given in dp and converted to pixels by DHUtil before use.
        layoutParams.setMargins(
                DHUtil.convertDp(mContext, componentListItemLinearViewData.getCommonComponentData().getComponentMargin().getMarginLeft()),
                DHUtil.convertDp(mContext, componentListItemLinearViewData.getCommonComponentData().getComponentMargin().getMarginTop()),
                DHUtil.convertDp(mContext, componentListItemLinearViewData.getCommonComponentData().getComponentMargin().getMarginRight()),
                DHUtil.convertDp(mContext, componentListItemLinearViewData.getCommonComponentData().getComponentMargin().getMarginBottom())
                );

        view.setLayoutParams(layoutParams);

        view.setPadding(
                DHUtil.convertDp(mContext, componentListItemLinearViewData.getCommonComponentData().getComponentPadding().getPaddingLeft()),
                DHUtil.convertDp(mContext, componentListItemLinearViewData.getCommonComponentData().getComponentPadding().getPaddingTop()),
                DHUtil.convertDp(mContext, componentListItemLinearViewData.getCommonComponentData().getComponentPadding().getPaddingRight()),
                DHUtil.convertDp(mContext, componentListItemLinearViewData.getCommonComponentData().getComponentPadding().getPaddingBottom())
                );

        // Color.parseColor throws IllegalArgumentException if the stored colour string cannot be
        // parsed, so that string must be a valid colour.
        view.setBackgroundColor(Color.parseColor(componentListItemLinearViewData.getCommonComponentData().getComponentBackgroundColor()));

        component_list_item_linear_view_area = (LinearLayout) view.findViewById(R.id.component_list_item_linear_view_area);

        // only the comment layout has a limit area
        if(componentListItemLinearViewData.getComponentType()==ApplicationCommonData.COMPONENT_LIST_ITEM_LINEAR_VIEW_COMMENT){
            component_list_item_linear_view_limit = (FrameLayout) view.findViewById(R.id.component_list_item_linear_view_limit);
        }

    }

    /**
     * Lifecycle hooks of GenericComponentView; this component does no work in them, and its rows
     * change only through the two fill methods.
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

    @Override
    public void reloadView() {

    }

    /**
     * Removes every cell already added, so each fill call replaces the rows instead of appending
     * to them.
     */
    private void clearListItemArea(){
        if(component_list_item_linear_view_area!=null){
            component_list_item_linear_view_area.removeAllViews();
        }
    }

    /**
     * Builds one cell per item by matching its view cell type and casting its data to the class
     * that cell needs, and an item whose data is of another class makes the cast throw
     * ClassCastException.
     */
    public void setListItemLinearView(List<ListItemLinearViewItem> itemList){
        clearListItemArea();

        listItemLinearViewItems = itemList;

        // The count covers every item in the list, including items whose cell type matches no
        // branch and so add no view.
        int cellCount = listItemLinearViewItems.size();

        for(int i=0; i<cellCount; i++){
            ListItemLinearViewItem listItemLinearViewItem = listItemLinearViewItems.get(i);

            if(listItemLinearViewItem.getViewCellType()== ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_COMMENT){
                // Comment and reply cells each use one class for both the plain and the _WRITER
                // constant, told apart only by the type argument passed in.
                ListItemLinearViewCellTypeComment listItemLinearViewCellTypeComment = new ListItemLinearViewCellTypeComment(mContext, (DataItemTypeCommentData)listItemLinearViewItem.getItem(), ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_COMMENT, ComponentListItemLinearView.this);
                component_list_item_linear_view_area.addView(listItemLinearViewCellTypeComment);
            }else if(listItemLinearViewItem.getViewCellType()== ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_COMMENT_WRITER){
                ListItemLinearViewCellTypeComment listItemLinearViewCellTypeComment = new ListItemLinearViewCellTypeComment(mContext, (DataItemTypeCommentData)listItemLinearViewItem.getItem(), ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_COMMENT_WRITER, ComponentListItemLinearView.this);
                component_list_item_linear_view_area.addView(listItemLinearViewCellTypeComment);
            }else if(listItemLinearViewItem.getViewCellType()== ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_REPLY){
                ListItemLinearViewCellTypeReply listItemLinearViewCellTypeReply = new ListItemLinearViewCellTypeReply(mContext, (DataItemTypeReplyData)listItemLinearViewItem.getItem(), ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_REPLY, ComponentListItemLinearView.this);
                component_list_item_linear_view_area.addView(listItemLinearViewCellTypeReply);
            }else if(listItemLinearViewItem.getViewCellType()== ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_REPLY_WRITER){
                ListItemLinearViewCellTypeReply listItemLinearViewCellTypeReply = new ListItemLinearViewCellTypeReply(mContext, (DataItemTypeReplyData)listItemLinearViewItem.getItem(), ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_REPLY_WRITER, ComponentListItemLinearView.this);
                component_list_item_linear_view_area.addView(listItemLinearViewCellTypeReply);
            }else if(listItemLinearViewItem.getViewCellType()== ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_SHOPPING_PRODUCT){
                // The shopping, plain, global and wholesale product cells all take
                // ShoppingProductListData, and each is built by its own cell class.
                ListItemLinearViewCellTypeShoppingProduct listItemLinearViewCellTypeShoppingProduct = new ListItemLinearViewCellTypeShoppingProduct(mContext, (ShoppingProductListData)listItemLinearViewItem.getItem(), ComponentListItemLinearView.this);
                component_list_item_linear_view_area.addView(listItemLinearViewCellTypeShoppingProduct);
            }else if(listItemLinearViewItem.getViewCellType()== ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_PRODUCT){
                ListItemLinearViewCellTypeProduct listItemLinearViewCellTypeProduct = new ListItemLinearViewCellTypeProduct(mContext, (ShoppingProductListData)listItemLinearViewItem.getItem(), ComponentListItemLinearView.this);
                component_list_item_linear_view_area.addView(listItemLinearViewCellTypeProduct);
            }else if(listItemLinearViewItem.getViewCellType()== ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_GLOBAL_PRODUCT){
                ListItemLinearViewCellTypeGlobalProduct listItemLinearViewCellTypeGlobalProduct = new ListItemLinearViewCellTypeGlobalProduct(mContext, (ShoppingProductListData)listItemLinearViewItem.getItem(), ComponentListItemLinearView.this);
                component_list_item_linear_view_area.addView(listItemLinearViewCellTypeGlobalProduct);
            }else if(listItemLinearViewItem.getViewCellType()== ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_WHOLESALE_PRODUCT){
                ListItemLinearViewCellTypeWholesaleProduct listItemLinearViewCellTypeWholesaleProduct = new ListItemLinearViewCellTypeWholesaleProduct(mContext, (ShoppingProductListData)listItemLinearViewItem.getItem(), ComponentListItemLinearView.this);
                component_list_item_linear_view_area.addView(listItemLinearViewCellTypeWholesaleProduct);
            }else if(listItemLinearViewItem.getViewCellType()== ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_DESCRIPTION_IMAGE){
                ListItemLinearViewCellTypeDescriptionImage listItemLinearViewCellTypeDescriptionImage = new ListItemLinearViewCellTypeDescriptionImage(mContext, (DataItemTypeImageData)listItemLinearViewItem.getItem(), ComponentListItemLinearView.this);
                component_list_item_linear_view_area.addView(listItemLinearViewCellTypeDescriptionImage);
            }else if(listItemLinearViewItem.getViewCellType()== ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_NO_DATA){
                // The no-data cell is built with null data, so it shows a fixed row whatever the
                // list holds.
                ListItemLinearViewCellTypeNoData listItemLinearViewCellTypeNoData = new ListItemLinearViewCellTypeNoData(mContext, null, ComponentListItemLinearView.this);
                component_list_item_linear_view_area.addView(listItemLinearViewCellTypeNoData);
            }
        }

        // With five or more items, for example 5, the limit area is made visible; with 4 it is
        // hidden, and in layouts without that area nothing changes.
        if(cellCount>=5){
            if(component_list_item_linear_view_limit!=null){
                component_list_item_linear_view_limit.setVisibility(VISIBLE);
            }
        }else{
            if(component_list_item_linear_view_limit!=null){
                component_list_item_linear_view_limit.setVisibility(GONE);
            }
        }

    }

    /**
     * Picks each cell by the item's runtime class and then checks its item view type, so an item
     * of another class or with a different view type adds nothing.
     */
    public void setListItemArea(List<?> itemList){

        clearListItemArea();

        listItemLinearitemList = itemList;

        // The size is read again on each pass, and the same size decides where dividers go.
        for(int i=0; i<listItemLinearitemList.size(); i++){
            Object object = listItemLinearitemList.get(i);

            if(object instanceof ListItemLinearViewCellType1Item){
                ListItemLinearViewCellType1Item listItemLinearViewCellType1Item = (ListItemLinearViewCellType1Item)object;

                if(listItemLinearViewCellType1Item.getItemViewType()== ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_TYPE1){
                    ListItemLinearViewCellType1 listItemLinearViewCellType1 = new ListItemLinearViewCellType1(mContext, listItemLinearViewCellType1Item, ComponentListItemLinearView.this);
                    component_list_item_linear_view_area.addView(listItemLinearViewCellType1);

                    // A divider follows each rendered cell except at the last list position; three
                    // Type1 items give cell, divider, cell, divider, cell, which is five child
                    // views.
                    if(i<listItemLinearitemList.size()-1){
                        // Passes 1 and the colour string "#E6E6E3" to the divider cell, and the
                        // Type2 branch below uses the same values.
                        ListItemLinearViewCellDivide listItemLinearViewCellDivide = new ListItemLinearViewCellDivide(mContext, 1, "#E6E6E3");
                        component_list_item_linear_view_area.addView(listItemLinearViewCellDivide);
                    }
                }
            }else if(object instanceof ListItemLinearViewCellType2Item){
                ListItemLinearViewCellType2Item listItemLinearViewCellType2Item = (ListItemLinearViewCellType2Item)object;

                if(listItemLinearViewCellType2Item.getItemViewType()== ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_TYPE2){
                    ListItemLinearViewCellType2 listItemLinearViewCellType2 = new ListItemLinearViewCellType2(mContext, listItemLinearViewCellType2Item, ComponentListItemLinearView.this);
                    component_list_item_linear_view_area.addView(listItemLinearViewCellType2);

                    if(i<listItemLinearitemList.size()-1){
                        ListItemLinearViewCellDivide listItemLinearViewCellDivide = new ListItemLinearViewCellDivide(mContext, 1, "#E6E6E3");
                        component_list_item_linear_view_area.addView(listItemLinearViewCellDivide);
                    }

                }
            }
        }
    }


    /**
     * Cells call this through GenericListItemCellListener, and it adds this component as the first
     * argument so that a listener serving several lists can tell them apart.
     */
    @Override
    public void onClickListItemLinearViewCell(GenericListItemCell innerView, Object object, int componentType) {
        if(componentListItemLinearViewListener!=null){
            componentListItemLinearViewListener.onClickListItemLinearViewCell(ComponentListItemLinearView.this, innerView, object, componentType);
        }
    }
}
