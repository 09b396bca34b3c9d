/*
 * Carries the layout values that each component data class in this package holds a reference to:
 * width, height, a background color string, and margin and padding objects. Four constructors
 * differ only in which of margin and padding the caller supplies. Whatever is left out is filled
 * with a newly built object made from four zeros. The fields are written once, in a constructor,
 * and then only read through getters.
 */
package com.taldadex.durian.Components.ComponentData;

import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;

/**
 * Size, background color and spacing shared by the component data classes. Fields are set only by
 * constructors, and there are no setters. The type parameters name the margin and padding types
 * that some callers spell out; the fields keep the plain types, so raw use stays the same.
 */
public class CommonComponentData<M extends MarginDataType, P extends PaddingDataType> {

	/**
	 * Width and height are plain ints taken as given; no sign or range check is made, so zero or
	 * negative values pass through to whatever reads them.
	 */
	private int componentWidth;
	private int componentHeight;	
	/**
	 * Kept as the raw string the caller passed, with no parsing or validation here, and may be
	 * null.
	 */
	private String componentBackgroundColor;

	private MarginDataType componentMargin;
	private PaddingDataType componentPadding;

	public int getComponentWidth() {
		return componentWidth;
	}

	public int getComponentHeight() {
		return componentHeight;
	}

	public String getComponentBackgroundColor() {
		return componentBackgroundColor;
	}

	public MarginDataType getComponentMargin() {
		return componentMargin;
	}

	public PaddingDataType getComponentPadding() {
		return componentPadding;
	}

	/**
	 * Stores every argument as given, so a null margin or padding stays null here, unlike the
	 * shorter constructors, which never leave those two fields null.
	 */
	public CommonComponentData(int componentWidth, int componentHeight, 
							   String componentBackgroundColor, 
							   MarginDataType componentMargin, 
							   PaddingDataType componentPadding
							   ) {		
		this.componentWidth = componentWidth;
		this.componentHeight = componentHeight;
		this.componentBackgroundColor = componentBackgroundColor;
		this.componentMargin = componentMargin;
		this.componentPadding = componentPadding;
	}

	public CommonComponentData(int componentWidth, int componentHeight,
							   String componentBackgroundColor ) {
		this.componentWidth = componentWidth;
		this.componentHeight = componentHeight;
		this.componentBackgroundColor = componentBackgroundColor;

		// Both defaults are new objects built on each call, so instances made this way never share
		// a margin or padding object with one another.
		this.componentMargin = new MarginDataType(0, 0, 0, 0);
		this.componentPadding = new PaddingDataType(0, 0, 0, 0);
	}

	/**
	 * For a caller that sets only a margin; padding gets the same four-zero default as in the
	 * three-argument constructor, and the margin reference is stored as passed.
	 */
	public CommonComponentData(int componentWidth, int componentHeight,
							   String componentBackgroundColor, 
							   MarginDataType componentMargin ) {
		this.componentWidth = componentWidth;
		this.componentHeight = componentHeight;
		this.componentBackgroundColor = componentBackgroundColor;

		this.componentMargin = componentMargin;
		this.componentPadding = new PaddingDataType(0, 0, 0, 0);
	}

	/**
	 * Mirror of the margin-only constructor: the padding is stored as passed, and the margin is a
	 * new four-zero object.
	 */
	public CommonComponentData(int componentWidth, int componentHeight, 
							   String componentBackgroundColor, 
							   PaddingDataType componentPadding ) {
		this.componentWidth = componentWidth;
		this.componentHeight = componentHeight;
		this.componentBackgroundColor = componentBackgroundColor;

		this.componentMargin = new MarginDataType(0, 0, 0, 0);
		this.componentPadding = componentPadding;
	}
}
