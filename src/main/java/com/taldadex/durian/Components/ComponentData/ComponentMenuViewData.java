/*
 * Gathers everything a menu view needs: a component type code, the shared size and spacing data,
 * outer and inner line options, a row and column layout value, and a list of menu cells. The
 * single constructor stores each argument unchanged, and getters hand back the same references.
 */
package com.taldadex.durian.Components.ComponentData;

import com.taldadex.durian.Data.DataType.RowColumnDataType;
import com.taldadex.durian.Data.InnerLineOptionData;
import com.taldadex.durian.Data.OuterLineOptionData;

import java.util.List;

public class ComponentMenuViewData {

	private int componentType;
	private CommonComponentData commonComponentData;

	private OuterLineOptionData componentMenuViewOuterLine;
	private InnerLineOptionData componentMenuViewInnerLine;

	private RowColumnDataType componentMenuViewRowColumn;
	/**
	 * The wildcard type fixes no element type, so code reading the cells must cast each one. The
	 * list reference is stored, not copied, so changes the caller later makes to that list show
	 * through getMenuCellList.
	 */
	private List<?> menuCellList;

	public int getComponentType() {
		return componentType;
	}

	public CommonComponentData getCommonComponentData() {
		return commonComponentData;
	}

	public OuterLineOptionData getComponentMenuViewOuterLine() {
		return componentMenuViewOuterLine;
	}

	public InnerLineOptionData getComponentMenuViewInnerLine() {
		return componentMenuViewInnerLine;
	}

	public RowColumnDataType getComponentMenuViewRowColumn() {
		return componentMenuViewRowColumn;
	}

	public List<?> getMenuCellList() {
		return menuCellList;
	}

	/**
	 * No argument is checked for null, so a missing line option, row and column value, or cell
	 * list is stored as null and returned as null.
	 */
	public ComponentMenuViewData(int componentType,
								 CommonComponentData commonComponentData,
								 OuterLineOptionData componentMenuViewOuterLine,
								 InnerLineOptionData componentMenuViewInnerLine,
								 RowColumnDataType componentMenuViewRowColumn, List<?> menuCellList
	) {
		this.componentType = componentType;
		this.commonComponentData = commonComponentData;
		this.componentMenuViewOuterLine = componentMenuViewOuterLine;
		this.componentMenuViewInnerLine = componentMenuViewInnerLine;
		this.componentMenuViewRowColumn = componentMenuViewRowColumn;
		this.menuCellList = menuCellList;
	}
}
