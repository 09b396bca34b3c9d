/*
 * Holds the data for a toolbar view: a component type code, the shared size and spacing data, and
 * a title string. Two constructors differ only in whether a title is given.
 */
package com.taldadex.durian.Components.ComponentData;

public class ComponentToolbarViewData {

	private int componentType;
	private CommonComponentData commonComponentData;

	private String titleString;

	public int getComponentType() {
		return componentType;
	}

	public CommonComponentData getCommonComponentData() {
		return commonComponentData;
	}

	public String getTitleString() {
		return titleString;
	}

	public ComponentToolbarViewData(int componentType, CommonComponentData commonComponentData) {
		this.componentType = componentType;
		this.commonComponentData = commonComponentData;
		// The title is set to an empty string rather than left null when none is passed.
		this.titleString = "";
	}

	public ComponentToolbarViewData(int componentType, 
					  				CommonComponentData commonComponentData,
					  				String titleString ) {
		this.componentType = componentType;
		this.commonComponentData = commonComponentData;

		// Stored as passed, so a null title given here is returned as null.
		this.titleString = titleString;
	}
}
