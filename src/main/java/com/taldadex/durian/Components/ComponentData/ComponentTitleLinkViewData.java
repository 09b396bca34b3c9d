/*
 * Holds the data for a title-with-link view: a component type code, the shared size and spacing
 * data, an int icon value and a title string. Two constructors differ only in whether the icon is
 * given, and every field is read through getters.
 */
package com.taldadex.durian.Components.ComponentData;

public class ComponentTitleLinkViewData {

	private int componentType;
	private CommonComponentData commonComponentData;

	/**
	 * Set only from a constructor argument or left at 0 by the constructor that takes no icon.
	 */
	private int titleIcon;
	private String titleString;

	public int getComponentType() {
		return componentType;
	}

	public CommonComponentData getCommonComponentData() {
		return commonComponentData;
	}

	public int getTitleIcon() {
		return titleIcon;
	}

	public String getTitleString() {
		return titleString;
	}

	public ComponentTitleLinkViewData(int componentType,
									  CommonComponentData commonComponentData,
									  int titleIcon ,
									  String titleString ) {
	
		this.componentType = componentType;
		this.commonComponentData = commonComponentData;
		
		this.titleIcon = titleIcon;
		this.titleString = titleString;
	}

	public ComponentTitleLinkViewData(int componentType,
									  CommonComponentData commonComponentData,
									  String titleString ) {

		this.componentType = componentType;
		this.commonComponentData = commonComponentData;

		// With no icon argument, titleIcon is stored as 0, so readers cannot tell it from a caller
		// who passed 0 explicitly.
		this.titleIcon = 0;
		this.titleString = titleString;
	}
}
