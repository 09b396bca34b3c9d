/*
 * Holds what a fade in and out contents view needs: a component type code, the shared size and
 * spacing data, and three timing ints. All five values are set once by the constructor and read
 * back through getters.
 */
package com.taldadex.durian.Components.ComponentData;

public class ComponentFadeInOutContentsViewData {
	private int componentType;
	private CommonComponentData commonComponentData;

	/**
	 * The three timing values are stored as passed, with no check of sign, unit, or order between
	 * them, so a reader must not assume that any relation between them holds.
	 */
	private int fadeEffectDuration;
	private int delayDuration;
	private int displayFor;

	public int getComponentType() {
		return componentType;
	}

	public CommonComponentData getCommonComponentData() {
		return commonComponentData;
	}

	public int getFadeEffectDuration() {
		return fadeEffectDuration;
	}

	public int getDelayDuration() {
		return delayDuration;
	}

	public int getDisplayFor() {
		return displayFor;
	}

	public ComponentFadeInOutContentsViewData(int componentType,
												CommonComponentData commonComponentData,
												int fadeEffectDuration,
												int delayDuration,
												int displayFor ) {
		this.componentType = componentType;
		this.commonComponentData = commonComponentData;

		this.fadeEffectDuration = fadeEffectDuration;
		this.delayDuration = delayDuration;
		this.displayFor = displayFor;
	}
}
