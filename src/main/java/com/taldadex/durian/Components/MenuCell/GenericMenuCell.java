/*
 * Abstract FrameLayout base for selectable menu buttons. Each subclass holds an item, switches
 * between a selected and a normal look, and reports clicks to a MenuCellButtonListener along with
 * that item.
 */
package com.taldadex.durian.Components.MenuCell;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class GenericMenuCell extends FrameLayout {

	protected MenuCellButtonListener menuCellButtonListener = null;
	public abstract Object getMenuCellButtonItem();
	public abstract String getMenuCellId();
	public abstract int getMenuCellCode();
	public abstract boolean getIsSelectButton();
	public abstract void setSelectButton();
	public abstract void setUnselectButton();
	public abstract void destroyView();
	public interface MenuCellButtonListener {
		public abstract void onClickMenuCellButton(GenericMenuCell menuCellButton, Object menuCellButtonItem);
    }
	
	protected Context mContext = null;	
	public GenericMenuCell(Context context) {
		super(context);
		
		mContext = context;
		
	}
	
	/**
	 * Subclasses call this from their own constructors after their fields are set. The base
	 * constructor runs before those assignments, so calling it here would see unset fields.
	 */
	protected abstract void initView();	
}
