/*
 * Describes a bottom navigation bar: how containers switch (view type), how menu items show (menu
 * type), which container opens first, and the colour strings for the background and for checked
 * and unchecked items. It also holds colours for a center icon-only mode. Each constructor fills
 * all eight fields. Any field a constructor does not take falls back to the same default: an empty
 * string for the start container and background colour, and black "#000000" for every item colour.
 * No setters exist, so Initial() is the only way to change values after construction.
 */
package com.taldadex.durian.Data;

import com.taldadex.durian.ApplicationCommonData;

/** Bottom Navigation View 생성자 설명 */
/**
 * 1. 아무것도 입력 안하면 기본상태 적용
 * 2. BottomNavigationViewType, BottomNavigationViewMenuType 입력 시
 *      색상 기본으로 설정
 * 3. BottomNavigationViewType, BottomNavigationViewMenuType, startContainerViewName 입력 시
 *      첫 화면 활성화 할 컨테이너뷰 설정
 * 4. 필요 값들 각각 다 설정해 줌
 * */
public class BottomNavigationViewItem {
    /** 바텀 네비게이션 뷰 컨테이너 전환 타입 */
    private int bottomNavigationViewType;

    /** 바텀 네비게이션 뷰 메뉴 타입 */
    private int bottomNavigationViewMenuType;

    /** 첫 화면 활성화 할 컨테이너뷰 설정 */
    private String startContainerViewName;

    /** 바텀 네비게이션 백그라운드 색깔 설정 */
    private String bottomNavigationViewBackgroundColor;

    /** 메뉴 아이템 체크시 색상 */
    private String menuItemCheckedColor;

    /** 메뉴 아이템 체크 안 했을 시 색상 */
    private String menuItemUncheckedColor;

    /** Icon Only Mode 아이템 체크 시 색상 */
    private String centerIconOnlyModeCheckedColor;

    /** Icon Only Mode 아이템 체크 안 했을 시 색상 */
    private String centerIconOnlyModeUncheckedColor;

    public int getBottomNavigationViewType() {
        return bottomNavigationViewType;
    }

    public int getBottomNavigationViewMenuType() {
        return bottomNavigationViewMenuType;
    }

    public String getBottomNavigationViewBackgroundColor() {
        return bottomNavigationViewBackgroundColor;
    }

    public String getMenuItemCheckedColor() {
        return menuItemCheckedColor;
    }

    public String getMenuItemUncheckedColor() {
        return menuItemUncheckedColor;
    }

    public String getStartContainerViewName() {
        return startContainerViewName;
    }

    public String getCenterIconOnlyModeCheckedColor() {
        return centerIconOnlyModeCheckedColor;
    }

    public String getCenterIconOnlyModeUncheckedColor() {
        return centerIconOnlyModeUncheckedColor;
    }

    /**
     * Resets all eight fields to defaults. The view type and menu type come from
     * ApplicationCommonData's NORMAL and ICON_TEXT constants. Being public, it can also be called
     * on a configured instance to discard its settings.
     */
    public void Initial() {
        this.bottomNavigationViewType = ApplicationCommonData.BOTTOM_NAVIGATION_TYPE_NORMAL;
        this.bottomNavigationViewMenuType = ApplicationCommonData.BOTTOM_NAVIGATION_MENU_TYPE_ICON_TEXT;
        this.startContainerViewName = "";
        this.bottomNavigationViewBackgroundColor = "";
        this.menuItemCheckedColor = "#000000";
        this.menuItemUncheckedColor = "#000000";
        this.centerIconOnlyModeCheckedColor = "#000000";
        this.centerIconOnlyModeUncheckedColor = "#000000";
    }

    /**
     * With no arguments the result is the same as calling Initial(), so NORMAL / ICON_TEXT with
     * default colours.
     */
    public BottomNavigationViewItem() {
        this.Initial();
    }

    /**
     * Keeps the given types but uses the same colour and start-container defaults as Initial().
     */
    public BottomNavigationViewItem(int bottomNavigationViewType, int bottomNavigationViewMenuType) {
        this.bottomNavigationViewType = bottomNavigationViewType;
        this.bottomNavigationViewMenuType = bottomNavigationViewMenuType;
        this.startContainerViewName = "";
        this.bottomNavigationViewBackgroundColor = "";
        this.menuItemCheckedColor = "#000000";
        this.menuItemUncheckedColor = "#000000";
        this.centerIconOnlyModeCheckedColor = "#000000";
        this.centerIconOnlyModeUncheckedColor = "#000000";
    }

    /**
     * Takes the three colours in order: background, checked, unchecked. The start container stays
     * empty and the icon-only colours stay black.
     */
    public BottomNavigationViewItem(int bottomNavigationViewType, int bottomNavigationViewMenuType, String bottomNavigationViewBackgroundColor, String menuItemCheckedColor, String menuItemUncheckedColor) {
        this.bottomNavigationViewType = bottomNavigationViewType;
        this.bottomNavigationViewMenuType = bottomNavigationViewMenuType;
        this.startContainerViewName = "";
        this.bottomNavigationViewBackgroundColor = bottomNavigationViewBackgroundColor;
        this.menuItemCheckedColor = menuItemCheckedColor;
        this.menuItemUncheckedColor = menuItemUncheckedColor;
        this.centerIconOnlyModeCheckedColor = "#000000";
        this.centerIconOnlyModeUncheckedColor = "#000000";
    }

    /**
     * The third argument here is the start container name, whereas in the five- and six-argument
     * forms the third string is the background colour. A call that passes strings by position must
     * match the intended overload.
     */
    public BottomNavigationViewItem(int bottomNavigationViewType, int bottomNavigationViewMenuType, String startContainerViewName) {
        this.bottomNavigationViewType = bottomNavigationViewType;
        this.bottomNavigationViewMenuType = bottomNavigationViewMenuType;
        this.startContainerViewName = startContainerViewName;
        this.bottomNavigationViewBackgroundColor = "";
        this.menuItemCheckedColor = "#000000";
        this.menuItemUncheckedColor = "#000000";
        this.centerIconOnlyModeCheckedColor = "#000000";
        this.centerIconOnlyModeUncheckedColor = "#000000";
    }

    /**
     * Same as the five-argument form plus the start container name, which comes last, after the
     * three colours. The icon-only colours still default to black.
     */
    public BottomNavigationViewItem(int bottomNavigationViewType, int bottomNavigationViewMenuType, String bottomNavigationViewBackgroundColor, String menuItemCheckedColor, String menuItemUncheckedColor, String startContainerViewName) {
        this.bottomNavigationViewType = bottomNavigationViewType;
        this.bottomNavigationViewMenuType = bottomNavigationViewMenuType;
        this.startContainerViewName = startContainerViewName;
        this.bottomNavigationViewBackgroundColor = bottomNavigationViewBackgroundColor;
        this.menuItemCheckedColor = menuItemCheckedColor;
        this.menuItemUncheckedColor = menuItemUncheckedColor;
        this.centerIconOnlyModeCheckedColor = "#000000";
        this.centerIconOnlyModeUncheckedColor = "#000000";
    }

    /**
     * The only constructor that sets the center icon-only checked and unchecked colours, given as
     * the final two arguments.
     */
    public BottomNavigationViewItem(int bottomNavigationViewType, int bottomNavigationViewMenuType, String bottomNavigationViewBackgroundColor, String menuItemCheckedColor, String menuItemUncheckedColor, String startContainerViewName, String centerIconOnlyModeCheckedColor, String centerIconOnlyModeUncheckedColor) {
        this.bottomNavigationViewType = bottomNavigationViewType;
        this.bottomNavigationViewMenuType = bottomNavigationViewMenuType;
        this.startContainerViewName = startContainerViewName;
        this.bottomNavigationViewBackgroundColor = bottomNavigationViewBackgroundColor;
        this.menuItemCheckedColor = menuItemCheckedColor;
        this.menuItemUncheckedColor = menuItemUncheckedColor;
        this.centerIconOnlyModeCheckedColor = centerIconOnlyModeCheckedColor;
        this.centerIconOnlyModeUncheckedColor = centerIconOnlyModeUncheckedColor;
    }
}
