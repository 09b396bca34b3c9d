/*
 * Pairs a component type code with the shared size and spacing data for an image banner. Both are
 * set by the constructor and exposed through getters.
 */
package com.taldadex.durian.Components.ComponentData;

public class ComponentImageBannerViewData {

	private int componentType;
	private CommonComponentData commonComponentData;

	public int getComponentType() {
		return componentType;
	}

	public CommonComponentData getCommonComponentData() {
		return commonComponentData;
	}

	public ComponentImageBannerViewData(int componentType, CommonComponentData commonComponentData) {
		this.componentType = componentType;
		this.commonComponentData = commonComponentData;
	}
}
