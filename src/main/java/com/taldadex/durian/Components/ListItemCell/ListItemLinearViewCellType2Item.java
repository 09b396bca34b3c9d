/*
 * Holds the display fields of one list entry: ids, view and trade type, image, game name and
 * server, title, currency and price, comment count and link data. Every field is set once through
 * the constructor and read back only through getters, since no setters exist, so an instance stays
 * as built.
 */
package com.taldadex.durian.Components.ListItemCell;

public class ListItemLinearViewCellType2Item {

	private String itemId;
	private int itemViewType;
	private String itemTradeType;
	private String itemImageUrl;
	private String itemCategoryType;
	private String itemGameName;
	private String itemGameServer;
	private String itemTitle;
	private String itemCurrencyType;
	/**
	 * Stored as a double, so the price keeps any fractional part the caller passes without
	 * conversion.
	 */
	private double itemCurrencyPrice;
	private int itemCommentsCount;
	private int itemLinkType;
	private String itemLinkTarget;
	private String itemLinkUrl;

	public String getItemId() {
		return itemId;
	}

	public int getItemViewType() {
		return itemViewType;
	}

	public String getItemTradeType() {
		return itemTradeType;
	}

	public String getItemImageUrl() {
		return itemImageUrl;
	}

	public String getItemCategoryType() {
		return itemCategoryType;
	}

	public String getItemGameName() {
		return itemGameName;
	}

	public String getItemGameServer() {
		return itemGameServer;
	}

	public String getItemTitle() {
		return itemTitle;
	}

	public String getItemCurrencyType() {
		return itemCurrencyType;
	}

	public double getItemCurrencyPrice() {
		return itemCurrencyPrice;
	}

	public int getItemCommentsCount() {
		return itemCommentsCount;
	}

	public int getItemLinkType() {
		return itemLinkType;
	}

	public String getItemLinkTarget() {
		return itemLinkTarget;
	}

	public String getItemLinkUrl() {
		return itemLinkUrl;
	}

	/**
	 * Arguments are assigned purely by position, and several neighbouring parameters are Strings,
	 * so passing two of them in swapped order still compiles and silently fills the wrong fields.
	 */
	public ListItemLinearViewCellType2Item(
			String itemId,
			int itemViewType,
			String itemTradeType,
			String itemImageUrl,
			String itemCategoryType,
			String itemGameName,
			String itemGameServer,
			String itemTitle,
			String itemCurrencyType,
			double itemCurrencyPrice,
			int itemCommentsCount,
			int itemLinkType,
			String itemLinkTarget,
			String itemLinkUrl
	) {
		this.itemId = itemId;
		this.itemViewType = itemViewType;
		this.itemTradeType = itemTradeType;
		this.itemImageUrl = itemImageUrl;
		this.itemCategoryType = itemCategoryType;
		this.itemGameName = itemGameName;
		this.itemGameServer = itemGameServer;
		this.itemTitle = itemTitle;
		this.itemCurrencyType = itemCurrencyType;
		this.itemCurrencyPrice = itemCurrencyPrice;
		this.itemCommentsCount = itemCommentsCount;
		this.itemLinkType = itemLinkType;
		this.itemLinkTarget= itemLinkTarget;
		this.itemLinkUrl= itemLinkUrl;
	}
}
