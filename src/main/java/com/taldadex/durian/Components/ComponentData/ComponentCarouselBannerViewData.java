/*
 * Holds what a carousel banner view needs: an int component type code, a reference to the shared
 * size and spacing data, and a rolling time. All three are set once by the constructor and read
 * through getters.
 */
package com.taldadex.durian.Components.ComponentData;

public class ComponentCarouselBannerViewData {
	private int componentType;
	private CommonComponentData commonComponentData;

	/**
	 * Taken as given, with no check of unit or range, and never changed after construction.
	 */
	private int carouselBannerViewRollingTime;

	public int getComponentType() {
		return componentType;
	}

	public CommonComponentData getCommonComponentData() {
		return commonComponentData;
	}

	public int getCarouselBannerViewRollingTime() {
		return carouselBannerViewRollingTime;
	}

	public ComponentCarouselBannerViewData(int componentType,
										   CommonComponentData commonComponentData,
										   int carouselBannerViewRollingTime) {
		this.componentType = componentType;
		this.commonComponentData = commonComponentData;

		this.carouselBannerViewRollingTime = carouselBannerViewRollingTime;
	}
}
