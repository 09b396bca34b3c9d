/*
 * Holds a component type number together with its CommonComponentData, both set in the constructor
 * and only read through getters afterwards.
 */
package com.taldadex.durian.CommonViews;

import com.taldadex.durian.Components.ComponentData.CommonComponentData;

public class CommonErrorViewData {

    private int componentType;
    public int getComponentType() {
        return componentType;
    }

    private CommonComponentData commonComponentData;
    public CommonComponentData getCommonComponentData() {
        return commonComponentData;
    }

    public CommonErrorViewData(int componentType, CommonComponentData commonComponentData) {
        this.componentType = componentType;
        this.commonComponentData = commonComponentData;
    }
}
