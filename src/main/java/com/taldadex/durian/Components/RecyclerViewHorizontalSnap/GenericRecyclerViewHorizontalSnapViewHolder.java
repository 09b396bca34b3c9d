package com.taldadex.durian.Components.RecyclerViewHorizontalSnap;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 RecyclerView Horizontal Snap ViewHolder Generic 추상 클래스
 */
public abstract class GenericRecyclerViewHorizontalSnapViewHolder<ITEM> extends RecyclerView.ViewHolder {

    /**
     * Assigned by each subclass's newInstance after the constructor returns, so it is still null
     * while the constructor runs.
     */
    protected GenericRecyclerViewHorizontalSnapViewHolderListener genericRecyclerViewHorizontalSnapViewHolderListener = null;
    protected Context mContext;

    public interface GenericRecyclerViewHorizontalSnapViewHolderListener {
        void onClickRecyclerViewHorizontalSnapViewHolder(GenericRecyclerViewHorizontalSnapViewHolder genericRecyclerViewHorizontalSnapViewHolder, Object item, int clickType);
    }

    protected ITEM holderItem; // 홀더 데이터
    /**
     * Index from the last onBindViewHolder call; it is not updated when rows shift without a
     * rebind.
     */
    protected int holderPosition; // 홀더 위치

    public GenericRecyclerViewHorizontalSnapViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
    }

    public void setHolderPosition(int holderPosition) {
        this.holderPosition = holderPosition;
    }

    public int getHolderPosition() {
        return this.holderPosition;
    }

    /**
     * RecyclerView ViewHolder 초기화
     */
    protected abstract void initRecyclerViewHolder(View view);

    /**
     * RecyclerView ViewHolder 초기 데이터 설정 (뷰가 만들어 졌을 때, Adapter 의 onBindViewHolder 호출시 실행)
     *
     * @param itemData
     */
    public abstract void setBindViewHolder(ITEM itemData);

    /**
     * RecyclerView ViewHolder 업데이트 데이터 설정
     *
     * @param itemData
     */
    public abstract void setViewHolder(ITEM itemData);

    /**
     * Scales a width:height ratio to the screen width. For example, a 1080 px wide screen at 16:9
     * gives 1080 * 9 / 16 = 607, since integer division drops the .5. width must not be 0.
     */
    protected int getViewHolderHeight(Context context, int width, int height) {
        int deviceWidth = context.getResources().getDisplayMetrics().widthPixels;
        return deviceWidth * height / width;
    }

}
