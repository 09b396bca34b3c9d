/*
 * Holds what an advertisement view needs: an int component type code, a reference to the shared
 * size and spacing data, and a rolling time. All three are set only by the constructor and read
 * through getters.
 */
package com.taldadex.durian.Components.ComponentData;

public class ComponentAdvertisementViewData {
	private int componentType;
	private CommonComponentData commonComponentData;

	/**
	 * Stored exactly as passed; no unit, range or sign check is made here.
	 */
	private int advertisementViewRollingTime;

	public int getComponentType() {
		return componentType;
	}

	public CommonComponentData getCommonComponentData() {
		return commonComponentData;
	}

	public int getAdvertisementViewRollingTime() {
		return advertisementViewRollingTime;
	}

	public ComponentAdvertisementViewData(int componentType,
										  CommonComponentData commonComponentData,
										  int advertisementViewRollingTime ) {
		this.componentType = componentType;
		this.commonComponentData = commonComponentData;

		this.advertisementViewRollingTime = advertisementViewRollingTime;
	}
}
