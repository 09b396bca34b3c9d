package com.taldadex.durian.Components.ListItemCell;

// ListItemView에서 쓰일 데이터를 Generic 형태로 취급한 형태
public class ListItemLinearViewItem<ITEM> {
    /**
     * The wrapped payload is stored exactly as passed to create.
     */
    private ITEM item;                                   // ITEM 데이터를 직접 담고 있음
    private int viewCellType;                      // ListItem View Cell의 타입

    public ITEM getItem() {
        return item;
    }

    public int getViewCellType() {
        return viewCellType;
    }

    // 생성자를 private으로 두어 인스턴스 생성은 create 메서드를 통해서만 가능.
    private ListItemLinearViewItem(ITEM item, int viewCellType) {
        this.item = item;
        this.viewCellType = viewCellType;
    }

    /**
     * The static factory infers the item type, for example create(data, type).
     */
    public static <T> ListItemLinearViewItem<T> create(T item, int viewCellType) {
        return new ListItemLinearViewItem<T>(item, viewCellType);
    }

}
