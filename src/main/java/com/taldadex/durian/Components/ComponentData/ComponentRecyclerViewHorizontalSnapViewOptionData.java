/*
 * Describes an optional holder around items in a horizontally snapping recycler view: an option
 * type code, the holder's width and height, a background value, and a margin and padding pair. One
 * constructor takes every value. The no-argument constructor builds a holder-off default.
 */
package com.taldadex.durian.Components.ComponentData;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;

public class ComponentRecyclerViewHorizontalSnapViewOptionData {


	/**
	 * Compared against constants such as the holder-option-none value in ApplicationCommonData.
	 */
	private int optionType;

	private int holderWidth;
	private int holderHeight;
	/**
	 * An int rather than a color string; the no-argument constructor puts an Android color
	 * resource id here.
	 */
	private int holderBackground;

	private MarginDataType holderMargin;
	private PaddingDataType holderPadding;

	public int getOptionType() {
		return optionType;
	}

	public int getHolderWidth() {
		return holderWidth;
	}

	public int getHolderHeight() {
		return holderHeight;
	}

	public int getHolderBackground() {
		return holderBackground;
	}

	public MarginDataType getHolderMargin() {
		return holderMargin;
	}

	public PaddingDataType getHolderPadding() {
		return holderPadding;
	}

	public ComponentRecyclerViewHorizontalSnapViewOptionData(int optionType,
															 int holderWidth, int holderHeight, int holderBackground,
															 MarginDataType holderMargin, PaddingDataType holderPadding) {

		this.optionType = optionType;

		this.holderWidth = holderWidth;
		this.holderHeight = holderHeight;
		this.holderBackground = holderBackground;

		this.holderMargin = holderMargin;
		this.holderPadding = holderPadding;
	}

	/**
	 * Default: the option type is the none constant, width and height are 0, and the background is
	 * android.R.color.transparent. Margin and padding are left null rather than zero objects,
	 * unlike the other data classes here, so readers of getHolderMargin and getHolderPadding must
	 * handle null.
	 */
	public ComponentRecyclerViewHorizontalSnapViewOptionData( ) {

		this.optionType = ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_OPTION_NONE;

		this.holderWidth = 0;
		this.holderHeight = 0;
		this.holderBackground = android.R.color.transparent;

		this.holderMargin = null;
		this.holderPadding = null;
	}
}
