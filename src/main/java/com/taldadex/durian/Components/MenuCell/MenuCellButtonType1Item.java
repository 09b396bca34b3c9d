/*
 * Holds the data for one Type1 menu button: an id, a type, a code, an HTML title, selected and
 * normal image resource ids, and a link type, target and url. Only the selection flag can change
 * after construction.
 */
package com.taldadex.durian.Components.MenuCell;

public class MenuCellButtonType1Item {

	private String menuCellButtonId;
	private int menuCellButtonType;
	/**
	 * Both constructors always overwrite these -1 defaults. Callers pass -1 to mean no image, and
	 * the cell checks for -1 before calling setImageResource.
	 */
	private int menuCellButtonNormalImage = -1;
	private int menuCellButtonSelectImage = -1;
	private int menuCellButtonCode;
	private String menuCellButtonTitle;
	private int menuCellButtonLinkType;
	private String menuCellButtonLinkTarget;
	private String menuCellButtonLinkUrl;
	/**
	 * Public, and also reachable through isSelected and setSelected. MenuCellButtonType1 keeps its
	 * own isSelect flag and never reads or writes this one.
	 */
	public boolean isSelected;
	
	public String getMenuCellButtonId() {
		return menuCellButtonId;
	}
	
	public int getMenuCellButtonType() {
		return menuCellButtonType;
	}
	
	/**
	 * In the argument order, the selected image comes before the normal image. This form leaves
	 * isSelected false.
	 */
	public MenuCellButtonType1Item(String menuCellButtonId, int menuCellButtonType, int menuCellButtonSelectImage, int menuCellButtonNormalImage, int menuCellButtonCode, String menuCellButtonTitle, int menuCellButtonLinkType, String menuCellButtonLinkTarget, String menuCellButtonLinkUrl) {
		
		this.menuCellButtonId = menuCellButtonId;
		this.menuCellButtonType = menuCellButtonType;
		this.menuCellButtonSelectImage = menuCellButtonSelectImage;
		this.menuCellButtonNormalImage = menuCellButtonNormalImage;
		this.menuCellButtonCode = menuCellButtonCode;
		this.menuCellButtonTitle = menuCellButtonTitle;
		this.menuCellButtonLinkType = menuCellButtonLinkType;
		this.menuCellButtonLinkTarget = menuCellButtonLinkTarget;
		this.menuCellButtonLinkUrl = menuCellButtonLinkUrl;
	}

	/**
	 * Same as the constructor above, but it also sets the starting isSelected value.
	 */
	public MenuCellButtonType1Item(String menuCellButtonId, int menuCellButtonType, int menuCellButtonSelectImage, int menuCellButtonNormalImage, int menuCellButtonCode, String menuCellButtonTitle, int menuCellButtonLinkType, String menuCellButtonLinkTarget, String menuCellButtonLinkUrl, boolean isSelected) {

		this.menuCellButtonId = menuCellButtonId;
		this.menuCellButtonType = menuCellButtonType;
		this.menuCellButtonSelectImage = menuCellButtonSelectImage;
		this.menuCellButtonNormalImage = menuCellButtonNormalImage;
		this.menuCellButtonCode = menuCellButtonCode;
		this.menuCellButtonTitle = menuCellButtonTitle;
		this.menuCellButtonLinkType = menuCellButtonLinkType;
		this.menuCellButtonLinkTarget = menuCellButtonLinkTarget;
		this.menuCellButtonLinkUrl = menuCellButtonLinkUrl;
		this.isSelected = isSelected;
	}
	
	public int getMenuCellButtonNormalImage() {
		return menuCellButtonNormalImage;
	}

	public int getMenuCellButtonSelectImage() {
		return menuCellButtonSelectImage;
	}
	
	public int getMenuCellButtonCode() {
		return menuCellButtonCode;
	}
	
	public String getMenuCellButtonTitle() {
		return menuCellButtonTitle;
	}
	
	public int getMenuCellButtonLinkType() {
		return menuCellButtonLinkType;
	}
	
	public String getMenuCellButtonLinkTarget() {
		return menuCellButtonLinkTarget;
	}
	
	public String getMenuCellButtonLinkUrl() {
		return menuCellButtonLinkUrl;
	}

	public boolean isSelected() {
		return isSelected;
	}
	/**
	 * Changes only this item's flag. It does not restyle any cell built from the item.
	 */
	public void setSelected(boolean selected) {
		isSelected = selected;
	}
}
