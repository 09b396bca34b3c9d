/*
 * Holds the fixed data for one Type2 menu button. It stores an id, a type that picks the layout
 * and colours, selected and normal background resource ids, a code, a title, and a link type,
 * target and url. It has no setters.
 */
package com.taldadex.durian.Components.MenuCell;

public class MenuCellButtonType2Item {

	private String menuCellButtonId;
	private int menuCellButtonType;
	/**
	 * The constructor always overwrites these -1 defaults. Callers pass -1 for no background, and
	 * the cells check for -1 before changing the background and the title colour.
	 */
	private int menuCellButtonNormalImage = -1;
	private int menuCellButtonSelectImage = -1;
	private int menuCellButtonCode;
	private String menuCellButtonTitle;
	private int menuCellButtonLinkType;
	private String menuCellButtonLinkTarget;
	private String menuCellButtonLinkUrl;
	
	public String getMenuCellButtonId() {
		return menuCellButtonId;
	}
	
	/**
	 * MenuCellButtonType2 reads this to choose both the layout and the colours;
	 * MenuCellButtonType3 reads it only for the colours.
	 */
	public int getMenuCellButtonType() {
		return menuCellButtonType;
	}
	
	/**
	 * The selected image argument comes before the normal one, the reverse of the field order
	 * above.
	 */
	public MenuCellButtonType2Item(String menuCellButtonId, int menuCellButtonType, int menuCellButtonSelectImage, int menuCellButtonNormalImage, int menuCellButtonCode, String menuCellButtonTitle, int menuCellButtonLinkType, String menuCellButtonLinkTarget, String menuCellButtonLinkUrl) {
		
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
}
