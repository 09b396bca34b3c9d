/*
 * Holds data for a horizontally snapping recycler view: a component type code, the shared size and
 * spacing data, and a second margin and padding pair of its own. That pair is separate from the
 * margin and padding inside the shared data. Four constructors cover each mix of supplying or
 * omitting that pair, and any part left out becomes a new object built from four zeros.
 */
package com.taldadex.durian.Components.ComponentData;

import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;

public class ComponentRecyclerViewHorizontalSnapViewData {

	private int componentType;
	private CommonComponentData commonComponentData;

	/**
	 * These belong to this view itself and are set independently of the margin and padding held in
	 * commonComponentData; neither pair overrides the other here.
	 */
	private MarginDataType recyclerViewHorizontalSnapViewMargin;
	private PaddingDataType recyclerViewHorizontalSnapViewPadding;

	public int getComponentType() {
		return componentType;
	}

	public CommonComponentData getCommonComponentData() {
		return commonComponentData;
	}

	public MarginDataType getRecyclerViewHorizontalSnapViewMargin() {
		return recyclerViewHorizontalSnapViewMargin;
	}

	public PaddingDataType getRecyclerViewHorizontalSnapViewPadding() {
		return recyclerViewHorizontalSnapViewPadding;
	}

	/**
	 * With neither value given, both get four-zero defaults, so the two getters return non-null
	 * objects for instances built this way.
	 */
	public ComponentRecyclerViewHorizontalSnapViewData(int componentType, CommonComponentData commonComponentData) {
		this.componentType = componentType;
		this.commonComponentData = commonComponentData;

		this.recyclerViewHorizontalSnapViewMargin = new MarginDataType(0, 0, 0, 0);
		this.recyclerViewHorizontalSnapViewPadding = new PaddingDataType(0, 0, 0, 0);
	}

	/**
	 * For example, new ComponentRecyclerViewHorizontalSnapViewData(type, common, margin) keeps
	 * that margin and gives padding a new four-zero object.
	 */
	public ComponentRecyclerViewHorizontalSnapViewData(int componentType, CommonComponentData commonComponentData,
													   MarginDataType recyclerViewHorizontalSnapViewMargin) {
		this.componentType = componentType;
		this.commonComponentData = commonComponentData;

		this.recyclerViewHorizontalSnapViewMargin = recyclerViewHorizontalSnapViewMargin;
		this.recyclerViewHorizontalSnapViewPadding = new PaddingDataType(0, 0, 0, 0);
	}

	/**
	 * Padding-only overload: it keeps the passed padding and sets the margin to a new four-zero
	 * object.
	 */
	public ComponentRecyclerViewHorizontalSnapViewData(int componentType, CommonComponentData commonComponentData,
													   PaddingDataType recyclerViewHorizontalSnapViewPadding) {
		this.componentType = componentType;
		this.commonComponentData = commonComponentData;

		this.recyclerViewHorizontalSnapViewMargin = new MarginDataType(0, 0, 0, 0);
		this.recyclerViewHorizontalSnapViewPadding = recyclerViewHorizontalSnapViewPadding;
	}

	/**
	 * Stores both objects as passed; a null argument is kept as null rather than replaced by a
	 * zero default.
	 */
	public ComponentRecyclerViewHorizontalSnapViewData(int componentType, CommonComponentData commonComponentData,
													   MarginDataType recyclerViewHorizontalSnapViewMargin,
													   PaddingDataType recyclerViewHorizontalSnapViewPadding) {
		this.componentType = componentType;
		this.commonComponentData = commonComponentData;

		this.recyclerViewHorizontalSnapViewMargin = recyclerViewHorizontalSnapViewMargin;
		this.recyclerViewHorizontalSnapViewPadding = recyclerViewHorizontalSnapViewPadding;
	}
}
