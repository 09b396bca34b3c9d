/*
 * Binds one auction-member record into a recycled list row. newInstance inflates the layout and
 * stores the row listener, the constructor looks up the views, and setBindViewHolder decides
 * whether setViewHolder actually repaints. A repaint sets the connection-state background. When
 * the member has a first image path and a non-blank user tag, it also rebuilds a UserInfoCellType1
 * inside the user container. Taps on the writer-info button pass a click debounce shared through
 * the MainApplication context, and then the row listener receives the holder, its current item and
 * an event code.
 */
package com.taldadex.durian.Holders;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.UserInfoCell.GenericUserInfoCell;
import com.taldadex.durian.Components.UserInfoCell.UserInfoCellType1;
import com.taldadex.durian.Components.UserInfoCell.UserInfoCellType1Item;
import com.taldadex.durian.DataModule.DataItemTypeAuctionMemberData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.List;

public class AuctionMemberRecyclerViewHolder extends GenericViewHolder<DataItemTypeAuctionMemberData> implements View.OnClickListener,GenericUserInfoCell.GenericUserInfoCellListener {
    /*########################################################
     2. 변수 선언부
    ########################################################*/
    // 동작변수
    private int viewMode = 0;

    // UI변수
    private LinearLayout     auction_member_recycler_view_holder_userview;          //사용자정보
    private FrameLayout      auction_member_recycler_view_holder_connected_info_view;
    /**
     * This is the only view given a click listener here, and its tag decides the event code that
     * onClick sends.
     */
    private FrameLayout      auction_member_recycler_view_holder_writer_info_button; //글쓴이만 사용자옵션
    /*########################################################
     3. 메인 public 로직영역
    ########################################################*/
    public AuctionMemberRecyclerViewHolder(View itemView , Context context, boolean isStaticViewHolder, int viewMode) {
        super(itemView, context, isStaticViewHolder);

        this.viewMode = viewMode;
        initRecyclerViewHolder(itemView);
    }

    public static AuctionMemberRecyclerViewHolder newInstance(ViewGroup parent, Context context, boolean isStaticViewHolder, int viewMode, GenericViewHolderListener genericViewHolderListener)
    {
        // attachToRoot is false because RecyclerView attaches the item view itself. The parent is
        // passed only so the root's layout params are resolved.
        View v = LayoutInflater.from(context).inflate(R.layout.auction_member_recycler_view_holder, parent, false);
        AuctionMemberRecyclerViewHolder gh = new AuctionMemberRecyclerViewHolder(v, context, isStaticViewHolder, viewMode);
        // The listener is assigned after construction, so it is still null while
        // initRecyclerViewHolder runs. onClick checks for null before using it.
        gh.genericViewHolderListener = genericViewHolderListener;
        return gh;
    }

    /*########################################################
     4. 서브 비지니스 로직영역
    ########################################################*/
    @Override
    protected void initRecyclerViewHolder(View itemView) {
        auction_member_recycler_view_holder_connected_info_view   = itemView.findViewById(R.id.auction_member_recycler_view_holder_connected_info_view);
        auction_member_recycler_view_holder_userview              = itemView.findViewById(R.id.auction_member_recycler_view_holder_userview);
        auction_member_recycler_view_holder_writer_info_button      = itemView.findViewById(R.id.auction_member_recycler_view_holder_writer_info_button);
        auction_member_recycler_view_holder_writer_info_button.setOnClickListener(this);
    }

    /**
     * A non-static holder repaints on every bind. A static one repaints only until setViewHolder
     * first sets isWorkSetViewHolder, and every later bind is ignored, even one with a different
     * item.
     */
    @Override
    public void setBindViewHolder(DataItemTypeAuctionMemberData holderItem, boolean useSelectedViewHolder) {
        if(!isStaticViewHolder){
            setViewHolder(holderItem, useSelectedViewHolder);
            return;
        }else{
            if(!isWorkSetViewHolder){
                setViewHolder(holderItem, useSelectedViewHolder);
                return;
            }
        }
    }

    /**
     * 해당 홀더 아이템을 세팅한다
     * @param holderItem
     * @param useSelectedViewHolder
     */
    @Override
    public void setViewHolder(DataItemTypeAuctionMemberData holderItem, boolean useSelectedViewHolder) {
        //모델정보 저장
        this.holderItem = holderItem;

        // Both branches set a background, so a recycled row never keeps the previous member's
        // connection look.
        if(holderItem.getConnected()){
            auction_member_recycler_view_holder_connected_info_view.setBackgroundResource(R.drawable.rectangle_round_type_7);
        }else{
            auction_member_recycler_view_holder_connected_info_view.setBackgroundResource(R.drawable.rectangle_round_type_6);
        }

        //사용자 정보
        String filterImageUrl = null;

        // Only the user's first image counts. A missing user, a missing or empty list, a null
        // first entry, or a path that trims to nothing all leave filterImageUrl null. For example,
        // a path of "  a.jpg " is stored as "a.jpg".
        if(holderItem.getUserId()!=null) {
            if(holderItem.getUserId().getImages()!=null) {
                List<DataItemTypeImageData> imageDataList = holderItem.getUserId().getImages();
                if(imageDataList!=null && imageDataList.size()>0){
                    DataItemTypeImageData imageData = imageDataList.get(0);
                    if(imageData!=null ) {
                        if(imageData.getPath().trim().equals("") == false){
                            filterImageUrl = imageData.getPath().trim();
                        }
                    }
                }
            }
        }
        // The cell is rebuilt only when there is both an image path and a non-blank user tag.
        // Otherwise the user view is left empty.
        auction_member_recycler_view_holder_userview.removeAllViews();
        // filterImageUrl can be non-null only when getUserId() was non-null above, so this test
        // needs no separate user check. The tag must also be non-blank after trimming.
        if(filterImageUrl!=null && holderItem.getUserId().getUserTag()!=null && holderItem.getUserId().getUserTag().trim().equals("")==false) {
            UserInfoCellType1Item userInfoCellType1Item = new UserInfoCellType1Item(32, 32, filterImageUrl, 16, holderItem.getUserId().getUserTag());
            // A new cell is built on every repaint, with this holder passed as its
            // GenericUserInfoCellListener.
            UserInfoCellType1 userInfoCellType1 = new UserInfoCellType1(mContext, userInfoCellType1Item, this);
            auction_member_recycler_view_holder_userview.removeAllViews();
            auction_member_recycler_view_holder_userview.addView(userInfoCellType1);
        }

        // This marks the holder as painted, and for a static holder it is what makes
        // setBindViewHolder skip later binds.
        isWorkSetViewHolder = true;

        if(useSelectedViewHolder){
            onSelectedViewHolder();
        }

    }

    @Override
    public void onSelectedViewHolder() {

    }

    @Override
    public void onDeselectedViewHolder() {

    }

    @Override
    public void onClickUserInfoCell(GenericUserInfoCell genericUserInfoCell, Object object) {

    }

    /*########################################################
     6. Click & Other Event Control
    ########################################################*/
    @Override
    public void onClick(View v) {
        // Clicks are debounced against one last-click time stored on the MainApplication context,
        // so mContext must be that application object. A tap sooner than MIN_CLICK_INTERVAL after
        // the last accepted tap is dropped and does not move the timestamp.
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The default code 0 is sent for any tag other than USER_INFO_BUTTON, which sends 1.
        int eventCode = 0;

        if (v.getTag().equals("USER_INFO_BUTTON")) {
            eventCode = 1;
        }

        // The listener receives the item from the last actual repaint, which for a static holder
        // may differ from the item of a skipped bind.
        if(genericViewHolderListener!=null){
            genericViewHolderListener.onClickRecyclerViewHolder(this, holderItem, eventCode);
        }

    }
}
