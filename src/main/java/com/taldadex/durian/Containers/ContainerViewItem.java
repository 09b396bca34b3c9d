/*
 * Holds a container id string and a drawable resource id for its icon; both are set in the
 * constructor and only read afterwards through getters.
 */
package com.taldadex.durian.Containers;

import androidx.annotation.DrawableRes;

/**
 * @brief 컨테이너 뷰 아이템 클래스
 */
public class ContainerViewItem {
    private String containerViewId;
    private @DrawableRes int containerViewIcon;

    public String getContainerViewId() {
        return containerViewId;
    }
    public @DrawableRes int getContainerViewIcon() {
        return containerViewIcon;
    }

    public ContainerViewItem(String containerViewId, @DrawableRes int containerViewIcon) {
        this.containerViewId = containerViewId;
        this.containerViewIcon = containerViewIcon;
    }
}
