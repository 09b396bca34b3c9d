/*
 * Shows one thumbnail in the horizontal list, loaded with Glide from either a remote URL or a
 * local Uri depending on the item's input type, with a delete button on top. The adapter creates
 * it through newInstance, which inflates the layout and attaches the click listener after
 * construction. Binding then runs from setBindViewHolder into setViewHolder. Clicks on the whole
 * item and on the delete button share onClick, which drops clicks that come too soon after the
 * last accepted one app-wide and reports click type 0 or 1 together with the bound item.
 */
package com.taldadex.durian.Components.RecyclerViewHorizontalSnap;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

/**
 RecyclerView Horizontal Snap ViewHolder Type Image Input 타입
 */
public class RecyclerViewHorizontalSnapViewHolderImageInput extends GenericRecyclerViewHorizontalSnapViewHolder<RecyclerViewHorizontalSnapViewHolderImageInputItem> implements View.OnClickListener {

    private ImageView recycler_view_horizontal_snap_view_holder_image_input_imageView; // 이미지 뷰
    private FrameLayout recycler_view_horizontal_snap_view_holder_image_input_delete_button; // 이미지 삭제 버튼

    /**
     * 홀더 객체 생성
     *
     * @param parent
     * @param context
     * @param genericRecyclerViewHorizontalSnapViewHolderListener
     * @return 이미지 업로드 홀더
     */
    public static RecyclerViewHorizontalSnapViewHolderImageInput newInstance(ViewGroup parent, Context context, GenericRecyclerViewHorizontalSnapViewHolderListener genericRecyclerViewHorizontalSnapViewHolderListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the holder view itself; the parent
        // is still used to build the layout parameters.
        View view = inflater.inflate(R.layout.recycler_view_horizontal_snap_view_holder_image_input, parent ,false);
        RecyclerViewHorizontalSnapViewHolderImageInput recyclerViewHorizontalSnapViewHolderImageInput = new RecyclerViewHorizontalSnapViewHolderImageInput(view, context);
        // Assigned after the constructor returns, so the listener is null while the constructor
        // runs; no click can arrive that early.
        recyclerViewHorizontalSnapViewHolderImageInput.genericRecyclerViewHorizontalSnapViewHolderListener = genericRecyclerViewHorizontalSnapViewHolderListener;
        return recyclerViewHorizontalSnapViewHolderImageInput;
    }

    /**
     * 이미지 업로드 홀더 생성자
     *
     * @param view
     * @param context
     */
    public RecyclerViewHorizontalSnapViewHolderImageInput(View view, Context context) {
        super(view, context);
        // The tag lets onClick tell the item apart from the delete button; a click on a view
        // tagged "HOLDER" yields click type 0.
        itemView.setTag("HOLDER"); // tag 설정
        itemView.setOnClickListener(this); // 클릭 리스너 부여
        initRecyclerViewHolder(view);
    }

    @Override
    protected void initRecyclerViewHolder(View view) {
        recycler_view_horizontal_snap_view_holder_image_input_imageView = (ImageView) view.findViewById(R.id.recycler_view_horizontal_snap_view_holder_image_input_imageView); // 이미지 뷰 초기화
        recycler_view_horizontal_snap_view_holder_image_input_delete_button = (FrameLayout) view.findViewById(R.id.recycler_view_horizontal_snap_view_holder_image_input_delete_button); // 이미지 삭제 버튼 초기화
        // The delete button shares this holder's onClick. Its "DELETE_BUTTON" tag is not set here,
        // so it must come from the layout, and a clicked view with no tag would make
        // getTag().equals throw.
        recycler_view_horizontal_snap_view_holder_image_input_delete_button.setOnClickListener(this); // 클릭 리스너 부여
    }

    /**
     * View Holder 에 데이터를 설정한다.
     *
     * @param itemData
     */
    @Override
    public void setBindViewHolder(RecyclerViewHorizontalSnapViewHolderImageInputItem itemData) {
        setViewHolder(itemData);
    }

    @Override
    public void setViewHolder(RecyclerViewHorizontalSnapViewHolderImageInputItem itemData) {

        holderItem = itemData;

        // Input types other than URL and URI leave the image view untouched, so a recycled holder
        // may keep showing its previous image.
        if (itemData.getImageInputType() == ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_IMAGE_INPUT_URL) {

            // A URL of only whitespace counts as missing. Clearing the view stops a recycled
            // holder from showing a previous item's image.
            if (itemData.getImageUrl() != null && !itemData.getImageUrl().trim().equals("")) {
                // The image is decoded at 160 by 160 dp converted to pixels and centre-cropped to
                // fill that square.
                Glide.with(mContext).load(itemData.getImageUrl()).placeholder(R.drawable.advertisement_banner_loading_image).override(DHUtil.convertDp(mContext, 160), DHUtil.convertDp(mContext, 160)).centerCrop().into(recycler_view_horizontal_snap_view_holder_image_input_imageView);
            } else {
                Glide.with(mContext).clear(recycler_view_horizontal_snap_view_holder_image_input_imageView);
            }

        } else if(itemData.getImageInputType() == ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_IMAGE_INPUT_URI) {

            if (itemData.getImageUri() != null) {
                Glide.with(mContext).load(itemData.getImageUri()).placeholder(R.drawable.advertisement_banner_loading_image).override(DHUtil.convertDp(mContext, 160), DHUtil.convertDp(mContext, 160)).centerCrop().into(recycler_view_horizontal_snap_view_holder_image_input_imageView);
            } else {
                Glide.with(mContext).clear(recycler_view_horizontal_snap_view_holder_image_input_imageView);
            }

        }

    }

    /**
     * mContext must be the MainApplication instance because it is cast to it. The last click time
     * kept there is shared by all holders, so an accepted click at 10000 ms blocks a click in any
     * holder at 10200 ms whenever MIN_CLICK_INTERVAL is above 200.
     */
    @Override
    public void onClick(View view) {

        // 중복클릭 방지 시간 설정
        if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL)
            return;

        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime()); // 클릭 시간 설정

        // 0 means the item itself was tapped; the listener receives the same holderItem in both
        // cases.
        int clickType = 0;

        // Compared with equals against the tag that came from the constructor or from the layout.
        if (view.getTag().equals("DELETE_BUTTON")) {
            clickType = 1; // 삭제 버튼 클릭
        }

        // 리스너 호출
        if (genericRecyclerViewHorizontalSnapViewHolderListener != null)
            genericRecyclerViewHorizontalSnapViewHolderListener.onClickRecyclerViewHorizontalSnapViewHolder(this, holderItem, clickType);

    }

}
