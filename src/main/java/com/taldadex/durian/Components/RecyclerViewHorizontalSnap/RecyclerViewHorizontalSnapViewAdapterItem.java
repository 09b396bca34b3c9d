package com.taldadex.durian.Components.RecyclerViewHorizontalSnap;

/**
 RecyclerView Horizontal Snap Adapter 데이터 모델 클래스
 */
public class RecyclerViewHorizontalSnapViewAdapterItem<ITEM> {

    private ITEM item;
    /**
     * getItemViewType reads this to pick the holder class. 1111, 1121, 1131, 5111 and 8111 are
     * recognised; anything else falls back to 9111.
     */
    private int viewHolderType;

    public ITEM getItem() {
        return item;
    }

    public int getViewHolderType() {
        return viewHolderType;
    }

    /**
     * Private so rows are built through create, which infers ITEM from the payload.
     */
    private RecyclerViewHorizontalSnapViewAdapterItem(ITEM item, int type) {
        this.item = item;
        this.viewHolderType = type;
    }

    /**
     * Generic을 사용해서 객체를 생성
     *
     * @param item
     * @param viewHolderType
     * @return
     * @param <T>
     */
    public static <T> RecyclerViewHorizontalSnapViewAdapterItem<T> create(T item, int viewHolderType) {
        return new RecyclerViewHorizontalSnapViewAdapterItem<>(item, viewHolderType);
    }

}
