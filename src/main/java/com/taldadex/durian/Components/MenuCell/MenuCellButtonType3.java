/*
 * Menu button that takes a MenuCellButtonType2Item but always inflates the type2_7 layout,
 * whatever the item's type. initView finds the clickable frame and the title view, renders the
 * title as bold HTML and applies the starting selection. The select methods swap the frame's
 * background and the title colour. A click on the frame reports this cell and its item to the
 * listener.
 */
package com.taldadex.durian.Components.MenuCell;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.R;

public class MenuCellButtonType3 extends GenericMenuCell implements View.OnClickListener {
	
	private MenuCellButtonType2Item menuCellButtonType2Item;
	private boolean isSelect = false;
	private FrameLayout menu_cell_button;
	private TextView menu_cell_button_titleview;

	public MenuCellButtonType3(Context context, MenuCellButtonType2Item menuCellButtonType2Item, boolean isSelect, MenuCellButtonListener menuCellButtonListener) {
		super(context);
		this.menuCellButtonType2Item = menuCellButtonType2Item;
		this.isSelect = isSelect;

		// The base field starts null, so the listener passed in is always stored.
		if (this.menuCellButtonListener == null) {
			this.menuCellButtonListener = menuCellButtonListener;
		}
		initView();
	}

	@Override
	protected void initView() {
		LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view;

		// The item's type has no effect on the layout here; it only picks the title colours below.
		view = mInflater.inflate(R.layout.menu_cell_button_type2_7, this, true);

		// Both views must be found before the select calls at the end, which use them without null
		// checks.
		menu_cell_button = (FrameLayout)view.findViewById(R.id.menu_cell_button);
		menu_cell_button.setOnClickListener(this);
		menu_cell_button_titleview = (TextView)view.findViewById(R.id.menu_cell_button_titleview);

		// The <b> wrapper bolds the whole title, and the title itself is parsed as HTML.
		StringBuilder sb = new StringBuilder();
		sb.append("<b>");
		sb.append(menuCellButtonType2Item.getMenuCellButtonTitle());
		sb.append("</b>");
		if (menu_cell_button_titleview != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
				menu_cell_button_titleview.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
			} else {
				menu_cell_button_titleview.setText(Html.fromHtml(sb.toString()));
			}
		}

		if (isSelect) {
			this.setSelectButton();
		}
		else {
			this.setUnselectButton();
		}
	}

	@Override
	public String getMenuCellId() {
		return menuCellButtonType2Item.getMenuCellButtonId();
	}

	@Override
	public Object getMenuCellButtonItem() {
		return menuCellButtonType2Item;
	}

	@Override
	public int getMenuCellCode() {
		return menuCellButtonType2Item.getMenuCellButtonCode();
	}

	@Override
	public boolean getIsSelectButton() {
		return isSelect;
	}

	@Override
	public void setSelectButton() {
		// The flag changes even when the item has no selected background (-1). In that case the
		// background and the title colour stay as they were.
		isSelect = true;
		if (menuCellButtonType2Item.getMenuCellButtonSelectImage() != -1) {
			menu_cell_button.setBackgroundResource(menuCellButtonType2Item.getMenuCellButtonSelectImage());
			// Only type 6 differs here: when selected it uses the type10 colour, while
			// MenuCellButtonType2 uses type3 for the same type. Every other type gets type3.
			if (menuCellButtonType2Item.getMenuCellButtonType() == ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_6) {
				menu_cell_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type10_color));
			}
			else {
				menu_cell_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type3_color));
			}
		}
	}

	@Override
	public void setUnselectButton() {
		isSelect = false;
		if (menuCellButtonType2Item.getMenuCellButtonNormalImage() != -1) {
			menu_cell_button.setBackgroundResource(menuCellButtonType2Item.getMenuCellButtonNormalImage());
			// The unselected colours match MenuCellButtonType2's: type11 for type 6 and type1 for
			// all other types.
			if (menuCellButtonType2Item.getMenuCellButtonType() == ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_6) {
				menu_cell_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type11_color));
			}
			else {
				menu_cell_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type1_color));
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The item is passed as Object. Receivers cast it to MenuCellButtonType2Item, the same
		// class that MenuCellButtonType2 sends.
		if (menuCellButtonListener != null) {
			menuCellButtonListener.onClickMenuCellButton(this, menuCellButtonType2Item);
		}
	}

	public void destroyView() {

	}
}
