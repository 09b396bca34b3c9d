/*
 * Menu button made of an image and a title, backed by a MenuCellButtonType1Item. The constructor
 * stores the item, the starting selection flag and the listener, then initView inflates the layout
 * into this cell. It picks the image for the starting state and renders the title as HTML. A click
 * anywhere on the cell goes to the listener with the item.
 */
package com.taldadex.durian.Components.MenuCell;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldadex.durian.R;

public class MenuCellButtonType1 extends GenericMenuCell implements View.OnClickListener {
	
	private MenuCellButtonType1Item menuCellButtonType1Item;
	private boolean isSelect = false;
	private ImageView menu_cell_button_imageView;
 
	public MenuCellButtonType1(Context context, MenuCellButtonType1Item menuCellButtonType1Item, boolean isSelect, MenuCellButtonListener menuCellButtonListener) {
		super(context);
		this.menuCellButtonType1Item = menuCellButtonType1Item;
		this.isSelect = isSelect;
		this.setOnClickListener(this);
		// The base field starts null and the base constructor never sets it, so the listener
		// passed in is always stored.
		if (this.menuCellButtonListener == null) {
			this.menuCellButtonListener = menuCellButtonListener;
		}
		initView();
	}

	@Override
	protected void initView() {
		LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mInflater.inflate(R.layout.menu_cell_button_type1, this, true);
		// This view must be found before the select or unselect call below. Both calls do nothing
		// while it is null: neither isSelect nor the image changes.
		menu_cell_button_imageView = (ImageView)view.findViewById(R.id.menu_cell_button_imageView);
		if (isSelect) {
			this.setSelectButton();
		}
		else {
			this.setUnselectButton();
		}

		TextView menu_cell_button_titleview = (TextView)view.findViewById(R.id.menu_cell_button_titleview);
		// The title is parsed as HTML, so tags in it are rendered and a literal < or & must be
		// escaped. FROM_HTML_MODE_LEGACY is used from API 24 (N) upward and the one-argument form
		// below that.
		if (menu_cell_button_titleview != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
				menu_cell_button_titleview.setText(Html.fromHtml(menuCellButtonType1Item.getMenuCellButtonTitle(), Html.FROM_HTML_MODE_LEGACY));
			} else {
				menu_cell_button_titleview.setText(Html.fromHtml(menuCellButtonType1Item.getMenuCellButtonTitle()));
			}
		}
	}

	@Override
	public Object getMenuCellButtonItem() {
		return menuCellButtonType1Item;
	}
	
	@Override
	public String getMenuCellId() {
		return menuCellButtonType1Item.getMenuCellButtonId();
	}
	
	@Override
	public int getMenuCellCode() {
		return menuCellButtonType1Item.getMenuCellButtonCode();
	}
	
	@Override
	public boolean getIsSelectButton() {
		return isSelect;
	}
	
	@Override
	public void setSelectButton() {		
		if (menu_cell_button_imageView != null) {
			isSelect = true;
			// -1 means the item has no selected image. The flag still becomes true, but the
			// current drawable stays on screen.
			if (menuCellButtonType1Item.getMenuCellButtonSelectImage() != -1) {
				menu_cell_button_imageView.setImageResource(menuCellButtonType1Item.getMenuCellButtonSelectImage());
			}
		}
	}
	
	@Override
	public void setUnselectButton() {
		if (menu_cell_button_imageView != null) {
			isSelect = false;
			if (menuCellButtonType1Item.getMenuCellButtonNormalImage() != -1) {
				menu_cell_button_imageView.setImageResource(menuCellButtonType1Item.getMenuCellButtonNormalImage());
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		if (menuCellButtonListener != null) {
			menuCellButtonListener.onClickMenuCellButton(this, menuCellButtonType1Item);
		}
	}

	public void destroyView() {
		
	}
}
