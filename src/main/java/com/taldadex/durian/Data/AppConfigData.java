/*
 * Holds app-wide limits and layout settings: the bottom navigation bar setup, product registration
 * limits on title length, location length, image count, image capacity and resize width, and an
 * image capacity limit for live chat rooms. Every value is set once through the constructor and
 * read through getters. The one exception is the live chat capacity, which also has a setter. No
 * value is checked or clamped here, so callers see exactly what was passed in.
 */
package com.taldadex.durian.Data;

/** App Configuration Data */
public class AppConfigData {

    /** 하단 네비게이션 뷰 특성 아이템 */
    private BottomNavigationViewItem bottomNavigationViewItem;

    /** 상품 등록 상품명, 위치, 이미지 용량, 등 최대 문자수 제한 변수 */
    /** 상품 이름 제한 */
    private int productRegistrationTitleMaxLength;
    /** 거래 장소 제한 */
    private int productRegistrationLocationMaxLength;
    /** 이미지 파일 갯수 제한 */
    private int productRegistrationImageMaxCount;
    /** 이미지 파일 용량 제한 */
    private double productRegistrationImageMaxCapacity;

    //-------------------- Live Chat --------------------
    /** Live Chat Room Registration Image Max Capacity */
    private double liveChatRoomRegistrationImageMaxCapacity;
    //-------------------- Live Chat --------------------

    /** Image Resize 시 폭 길이 */
    private int productRegistrationImageResizeWidth;

    /**
     * Returns the same navigation settings object given to the constructor, so changes made
     * through it are visible to every holder of this config.
     */
    public BottomNavigationViewItem getBottomNavigationViewItem() {
        return bottomNavigationViewItem;
    }

    public int getProductRegistrationTitleMaxLength() {
        return productRegistrationTitleMaxLength;
    }

    public int getProductRegistrationLocationMaxLength() {
        return productRegistrationLocationMaxLength;
    }

    public int getProductRegistrationImageMaxCount() {
        return productRegistrationImageMaxCount;
    }

    public double getProductRegistrationImageMaxCapacity() {
        return productRegistrationImageMaxCapacity;
    }

    /**
     * The only setter in the class; every other value is fixed once the constructor has run.
     */
    public void setLiveChatRoomRegistrationImageMaxCapacity(double liveChatRoomRegistrationImageMaxCapacity) {
        this.liveChatRoomRegistrationImageMaxCapacity = liveChatRoomRegistrationImageMaxCapacity;
    }

    public double getLiveChatRoomRegistrationImageMaxCapacity() {
        return liveChatRoomRegistrationImageMaxCapacity;
    }

    public int getProductRegistrationImageResizeWidth() {
        return productRegistrationImageResizeWidth;
    }

    /**
     * Takes the product registration limits in the order title, location, image count, image
     * capacity, resize width. The image capacity is a double while the other limits are ints, so a
     * misplaced argument can still compile through widening.
     */
    public AppConfigData(BottomNavigationViewItem bottomNavigationViewItem, int productRegistrationTitleMaxLength, int productRegistrationLocationMaxLength, int productRegistrationImageMaxCount, double productRegistrationImageMaxCapacity, int productRegistrationImageResizeWidth) {
        this.bottomNavigationViewItem = bottomNavigationViewItem;
        this.productRegistrationTitleMaxLength = productRegistrationTitleMaxLength;
        this.productRegistrationLocationMaxLength = productRegistrationLocationMaxLength;
        this.liveChatRoomRegistrationImageMaxCapacity = productRegistrationLocationMaxLength;
        this.productRegistrationImageMaxCount = productRegistrationImageMaxCount;
        this.productRegistrationImageMaxCapacity = productRegistrationImageMaxCapacity;
        this.productRegistrationImageResizeWidth = productRegistrationImageResizeWidth;
    }
}
