/*
 * Shows a tappable option tile in the horizontal list, either an "add" panel or a "more" panel,
 * inside a frame whose size, margins, padding and background come from the bound item. newInstance
 * inflates the layout and sets the adapter as the click listener. setViewHolder first sizes the
 * frame, then copies those size params to add margins, then applies padding, background and which
 * panel is visible. Taps anywhere on the item pass the app-wide debounce kept in MainApplication
 * and reach the listener with click type 0.
 */
package com.taldadex.durian.Components.RecyclerViewHorizontalSnap;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

/**
 RecyclerView Horizontal Snap ViewHolder Type Option 타입
 */
public class RecyclerViewHorizontalSnapViewHolderOption extends GenericRecyclerViewHorizontalSnapViewHolder<RecyclerViewHorizontalSnapViewHolderOptionItem> implements View.OnClickListener {

    private ImageView recycler_view_horizontal_snap_view_holder_add_icon; // 추가 아이콘
    private View rootView;
    private FrameLayout recycler_view_horizontal_snap_view_holder_option_frame; // 프레임 레이아웃
    private LinearLayout recycler_view_horizontal_snap_view_holder_option_add; // 추가 옵션
    private LinearLayout recycler_view_horizontal_snap_view_holder_option_more; // More 옵션

    /**
     * 홀더 객체 생성
     *
     * @param parent
     * @param context
     * @param genericRecyclerViewHorizontalSnapViewHolderListener
     * @return 옵션 홀더
     */
    public static RecyclerViewHorizontalSnapViewHolderOption newInstance(ViewGroup parent, Context context, GenericRecyclerViewHorizontalSnapViewHolderListener genericRecyclerViewHorizontalSnapViewHolderListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.recycler_view_horizontal_snap_view_holder_option, parent ,false);
        RecyclerViewHorizontalSnapViewHolderOption recyclerViewHorizontalSnapViewHolderOption = new RecyclerViewHorizontalSnapViewHolderOption(view, context);
        recyclerViewHorizontalSnapViewHolderOption.genericRecyclerViewHorizontalSnapViewHolderListener = genericRecyclerViewHorizontalSnapViewHolderListener;
        return recyclerViewHorizontalSnapViewHolderOption;
    }

    /**
     * 옵션 홀더 생성자
     *
     * @param view
     * @param context
     */
    public RecyclerViewHorizontalSnapViewHolderOption(View view, Context context) {
        super(view, context);
        // Only the item view gets the listener, so a tap anywhere on the tile reports the whole
        // item.
        itemView.setTag("HOLDER"); // tag 설정
        itemView.setOnClickListener(this); // 클릭 리스너 부여
        initRecyclerViewHolder(view);
    }

    @Override
    protected void initRecyclerViewHolder(View view) {
        recycler_view_horizontal_snap_view_holder_option_frame = (FrameLayout) view.findViewById(R.id.recycler_view_horizontal_snap_view_holder_option_frame); // 프레임 레이아웃 초기화
        recycler_view_horizontal_snap_view_holder_option_add = (LinearLayout) view.findViewById(R.id.recycler_view_horizontal_snap_view_holder_option_add); // 옵션 추가 레이아웃 초기화
        recycler_view_horizontal_snap_view_holder_option_more = (LinearLayout) view.findViewById(R.id.recycler_view_horizontal_snap_view_holder_option_more); // 옵션 더 보기 레이아웃 초기화
        recycler_view_horizontal_snap_view_holder_add_icon = (ImageView) view.findViewById(R.id.recycler_view_horizontal_snap_view_holder_add_icon); // 추가 아이콘 초기화
        // The tint is applied once per holder, not on each binding, so every option tile shows the
        // add icon in the same colour.
        recycler_view_horizontal_snap_view_holder_add_icon.setColorFilter(ContextCompat.getColor(mContext.getApplicationContext(), R.color.basic_text_type14_color)); // Tint 설정
    }

    /**
     * View Holder 에 데이터를 설정한다.
     *
     * @param itemData
     */
    @Override
    public void setBindViewHolder(RecyclerViewHorizontalSnapViewHolderOptionItem itemData) {
        setViewHolder(itemData);
    }

    @Override
    public void setViewHolder(RecyclerViewHorizontalSnapViewHolderOptionItem itemData) {

        holderItem = itemData;

        // 프레임 레이아웃 너비 설정
        int holderWidth = DHUtil.convertDp(mContext, itemData.getHolderWidth());

        // 프레임 레이아웃 높이 설정
        int holderHeight = DHUtil.convertDp(mContext, itemData.getHolderHeight());

        // Both values are dp converted to pixels. A fixed size is used only when both are
        // positive, so width 80 with height 0 falls back to WRAP_CONTENT in both directions.
        if (holderWidth > 0 && holderHeight > 0) {
            // LinearLayout.LayoutParams here means the frame is expected to sit inside a
            // LinearLayout.
            recycler_view_horizontal_snap_view_holder_option_frame.setLayoutParams(new LinearLayout.LayoutParams(holderWidth, holderHeight));
        } else {
            recycler_view_horizontal_snap_view_holder_option_frame.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        // 프레임 레이아웃 외부 여백 설정
        LinearLayout.LayoutParams holderParams = new LinearLayout.LayoutParams(recycler_view_horizontal_snap_view_holder_option_frame.getLayoutParams());
        // The copied params keep the width and height chosen above, and the margins are then added
        // in dp. getHolderMargin must be non-null or this throws. The params are set a second time
        // because the first set carried no margins.
        holderParams.setMargins(DHUtil.convertDp(mContext, itemData.getHolderMargin().getMarginLeft()), DHUtil.convertDp(mContext, itemData.getHolderMargin().getMarginTop()), DHUtil.convertDp(mContext, itemData.getHolderMargin().getMarginRight()), DHUtil.convertDp(mContext, itemData.getHolderMargin().getMarginBottom()));
        recycler_view_horizontal_snap_view_holder_option_frame.setLayoutParams(holderParams);

        // 프레임 레이아웃 내부 여백 설정
        recycler_view_horizontal_snap_view_holder_option_frame.setPadding(DHUtil.convertDp(mContext, itemData.getHolderPadding().getPaddingLeft()), DHUtil.convertDp(mContext, itemData.getHolderPadding().getPaddingTop()), DHUtil.convertDp(mContext, itemData.getHolderPadding().getPaddingRight()), DHUtil.convertDp(mContext, itemData.getHolderPadding().getPaddingBottom()));

        // 프레임 레이아웃 배경 설정
        if (itemData.getHolderBackground() != 0) {
            // A background of 0 keeps whatever the frame already has, so a recycled tile can show
            // the previous item's background.
            recycler_view_horizontal_snap_view_holder_option_frame.setBackgroundResource(itemData.getHolderBackground());
        }

        // ADD or MORE shows exactly one panel; any other option type hides both, leaving only the
        // empty frame.
        if (itemData.getOptionType() == ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_OPTION_ADD) {
            recycler_view_horizontal_snap_view_holder_option_add.setVisibility(View.VISIBLE);
            recycler_view_horizontal_snap_view_holder_option_more.setVisibility(View.GONE);
        } else if (itemData.getOptionType() == ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_OPTION_MORE) {
            recycler_view_horizontal_snap_view_holder_option_add.setVisibility(View.GONE);
            recycler_view_horizontal_snap_view_holder_option_more.setVisibility(View.VISIBLE);
        } else {
            recycler_view_horizontal_snap_view_holder_option_add.setVisibility(View.GONE);
            recycler_view_horizontal_snap_view_holder_option_more.setVisibility(View.GONE);
        }

    }

    /**
     * As in the image holder, mContext is cast to MainApplication, and its shared last-click time
     * drops a tap that comes less than MIN_CLICK_INTERVAL ms after the last accepted tap in any
     * holder. The click type here is always 0.
     */
    @Override
    public void onClick(View view) {

        // 중복클릭 방지 시간 설정
        if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL)
            return;

        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime()); // 클릭 시간 설정

        // 리스너 호출
        if (genericRecyclerViewHorizontalSnapViewHolderListener != null)
            genericRecyclerViewHorizontalSnapViewHolderListener.onClickRecyclerViewHorizontalSnapViewHolder(this, holderItem, 0);

    }

}
