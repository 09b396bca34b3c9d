/*
 * Text-only menu button backed by a MenuCellButtonType2Item, whose type picks the layout and the
 * title colours. initView inflates one of several layouts into this cell and, for types 7 and 13,
 * schedules a one-shot width sync. It then finds the clickable frame and the title view, renders
 * the title as bold HTML and applies the starting selection state. setSelectButton and
 * setUnselectButton swap the frame's background and the title colour according to the type. A
 * click on the frame passes this cell and its item to the listener.
 */
package com.taldadex.durian.Components.MenuCell;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.R;

public class MenuCellButtonType2 extends GenericMenuCell implements View.OnClickListener {
	
	private MenuCellButtonType2Item menuCellButtonType2Item;
	private boolean isSelect = false;
	/**
	 * The clickable frame inside the inflated layout. It receives the click listener and the state
	 * backgrounds.
	 */
	private FrameLayout menu_cell_button;
	private TextView menu_cell_button_titleview;
	
	public MenuCellButtonType2(Context context, MenuCellButtonType2Item menuCellButtonType2Item, boolean isSelect, MenuCellButtonListener menuCellButtonListener) {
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
		// The type constants live in ApplicationCommonData, and any value not matched below falls
		// through to the type2_1 layout. Because attachToRoot is true, inflate returns this cell,
		// so view.findViewById searches the same tree as findViewById.
		if (menuCellButtonType2Item.getMenuCellButtonType() == ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_2) {
			view = mInflater.inflate(R.layout.menu_cell_button_type2_2, this, true);
		}
		else if (menuCellButtonType2Item.getMenuCellButtonType() == ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_3) {
			view = mInflater.inflate(R.layout.menu_cell_button_type2_3, this, true);
		}
		else if (menuCellButtonType2Item.getMenuCellButtonType() == ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_4) {
			view = mInflater.inflate(R.layout.menu_cell_button_type2_4, this, true);
		}
		else if (menuCellButtonType2Item.getMenuCellButtonType() == ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_5) {
			view = mInflater.inflate(R.layout.menu_cell_button_type2_5, this, true);
		}
		else if (menuCellButtonType2Item.getMenuCellButtonType() == ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_6) {
			view = mInflater.inflate(R.layout.menu_cell_button_type2_6, this, true);
		}
		else if (menuCellButtonType2Item.getMenuCellButtonType() == ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_7) {
			view = mInflater.inflate(R.layout.menu_cell_button_type2_7, this, true);
		}
		else if (menuCellButtonType2Item.getMenuCellButtonType() == ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_8) {
			view = mInflater.inflate(R.layout.menu_cell_button_type2_8, this, true);
		}
		else if (menuCellButtonType2Item.getMenuCellButtonType() == ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_9) {
			view = mInflater.inflate(R.layout.menu_cell_button_type2_9, this, true);
		}
		else if (menuCellButtonType2Item.getMenuCellButtonType() == ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_10) {
			view = mInflater.inflate(R.layout.menu_cell_button_type2_10, this, true);
		}
		else if (menuCellButtonType2Item.getMenuCellButtonType() == ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_11) {
			view = mInflater.inflate(R.layout.menu_cell_button_type2_11, this, true);
		}
		else if (menuCellButtonType2Item.getMenuCellButtonType() == ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_12) {
			// Type 12 reuses the type2_11 layout and hides its menu_last_layout row. That layout
			// must contain a LinearLayout with that id, or this line throws.
			view = mInflater.inflate(R.layout.menu_cell_button_type2_11, this, true);
			LinearLayout menu_last_layout = (LinearLayout)view.findViewById(R.id.menu_last_layout);
			menu_last_layout.setVisibility(GONE);
		}
		else if (menuCellButtonType2Item.getMenuCellButtonType() == ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_13) {
			view = mInflater.inflate(R.layout.menu_cell_button_type2_13, this, true);
		}
		else {
			view = mInflater.inflate(R.layout.menu_cell_button_type2_1, this, true);
		}

		// Widths are 0 until the first layout pass, so the container's width is set in a global
		// layout callback once the ImageView has been measured. The listener removes itself after
		// one run; otherwise setLayoutParams would request another layout and the callback would
		// fire on every pass. The cast requires the container's parent to be a RelativeLayout.
		if (menuCellButtonType2Item.getMenuCellButtonType() == ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_7) {
			final ImageView imageView = findViewById(R.id.imageView);
			final RelativeLayout menuCellButtonLayout = findViewById(R.id.menu_cell_button_imageView_layout);

			ViewTreeObserver observer = imageView.getViewTreeObserver();
			observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					int imageViewWidth = imageView.getWidth();

					// Example: if the image measures 240 px wide, the container is resized to 240
					// px so the two match.
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) menuCellButtonLayout.getLayoutParams();
					params.width = imageViewWidth;
					menuCellButtonLayout.setLayoutParams(params);

					imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			});
		}

		// Same one-shot width sync as for type 7, applied to the type2_13 layout.
		if (menuCellButtonType2Item.getMenuCellButtonType() == ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_13) {
			final ImageView imageView = findViewById(R.id.imageView);
			final RelativeLayout menuCellButtonLayout = findViewById(R.id.menu_cell_button_imageView_layout);

			ViewTreeObserver observer = imageView.getViewTreeObserver();
			observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					int imageViewWidth = imageView.getWidth();

					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) menuCellButtonLayout.getLayoutParams();
					params.width = imageViewWidth;
					menuCellButtonLayout.setLayoutParams(params);

					imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			});
		}

		// Only this inner frame listens for clicks, not the cell itself. The frame and the title
		// view must be found before the select calls below, which use both without null checks.
		menu_cell_button = (FrameLayout)view.findViewById(R.id.menu_cell_button);
		menu_cell_button.setOnClickListener(this);
		menu_cell_button_titleview = (TextView)view.findViewById(R.id.menu_cell_button_titleview);

		// The <b> wrapper makes the whole title bold. The title itself is parsed as HTML, so any
		// markup inside it is kept and a literal < or & must be escaped.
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
		
		// Applies the constructor's flag through the same methods that later toggle the cell.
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
		// The flag is set before the -1 check, so getIsSelectButton reports the call even when
		// nothing is redrawn. With -1, neither the background nor the title colour is touched.
		isSelect = true;
		if (menuCellButtonType2Item.getMenuCellButtonSelectImage() != -1) {
			menu_cell_button.setBackgroundResource(menuCellButtonType2Item.getMenuCellButtonSelectImage());
			// Selected title colour by type: 6 uses type3, 8 uses type12, and 9, 10, 11 and 13 use
			// type15. Every other type uses type3, including 12, which shares the type2_11 layout.
			// Example: a type 9 cell gets its select image as background and the type15 colour.
			if (menuCellButtonType2Item.getMenuCellButtonType() == ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_6) {
				menu_cell_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type3_color));
			}
			else if (menuCellButtonType2Item.getMenuCellButtonType() == ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_8) {
				menu_cell_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type12_color));
			}
			else if (menuCellButtonType2Item.getMenuCellButtonType() == ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_9) {
				menu_cell_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type15_color));
			}
			else if (menuCellButtonType2Item.getMenuCellButtonType() == ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_10) {
				menu_cell_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type15_color));
			}
			else if (menuCellButtonType2Item.getMenuCellButtonType() == ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_11) {
				menu_cell_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type15_color));
			}
			else if (menuCellButtonType2Item.getMenuCellButtonType() == ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_13) {
				menu_cell_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type15_color));
			}
			else {
				menu_cell_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type3_color));
			}
		}
	}
	
	@Override
	public void setUnselectButton() {
		isSelect = false;
		// Unselected colours pair with the selected ones: 6 uses type11, 8 uses type13, 9, 10, 11
		// and 13 use type16, and all other types use type1. As with selection, -1 skips both the
		// background and the colour.
		if (menuCellButtonType2Item.getMenuCellButtonNormalImage() != -1) {
			menu_cell_button.setBackgroundResource(menuCellButtonType2Item.getMenuCellButtonNormalImage());
			if (menuCellButtonType2Item.getMenuCellButtonType() == ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_6) {
				menu_cell_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type11_color));
			}
			else if (menuCellButtonType2Item.getMenuCellButtonType() == ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_8) {
				menu_cell_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type13_color));
			}
			else if (menuCellButtonType2Item.getMenuCellButtonType() == ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_9) {
				menu_cell_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type16_color));
			}
			else if (menuCellButtonType2Item.getMenuCellButtonType() == ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_10) {
				menu_cell_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type16_color));
			}
			else if (menuCellButtonType2Item.getMenuCellButtonType() == ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_11) {
				menu_cell_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type16_color));
			}
			else if (menuCellButtonType2Item.getMenuCellButtonType() == ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_13) {
				menu_cell_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type16_color));
			}
			else {
				menu_cell_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type1_color));
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// Receivers get the item as Object and must cast it to MenuCellButtonType2Item.
		if (menuCellButtonListener != null) {
			menuCellButtonListener.onClickMenuCellButton(this, menuCellButtonType2Item);
		}
	}

	public void destroyView() {
		
	}
}
