/*
 * Builds the side navigation panel of an auction chat as a RecyclerView. A header inner view shows
 * the auction room's product info, and the rows list the auction members, or a single empty-state
 * row when there are none. The view is inflated once in onCreateView and wired up in
 * onActivityCreated, where the header and the adapter are created. setAuctionProductInfo and
 * setMemberInfo depend on those objects, so they must only be called after onActivityCreated.
 * Clicks come back through the header and adapter listener interfaces and open a member's shop,
 * the auction creator's shop or an image viewer. Page selection and deselection are passed on to
 * the adapter and to every view holder that is currently bound.
 */
package com.taldadex.durian.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldadex.durian.Activities.ImageViewerActivity;
import com.taldadex.durian.Activities.IntentData.ImageIntentData;
import com.taldadex.durian.Activities.IntentData.ImageViewerIntentData;
import com.taldadex.durian.Activities.IntentData.UserShopIntentData;
import com.taldadex.durian.Activities.UserShopActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataModule.DataItemTypeAuctionMemberData;
import com.taldadex.durian.DataModule.DataItemTypeAuctionRoomDetailData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerAuctionChatNavigationViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.InnerView.GenericInnerView;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderAuctionChatNavigationView;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the listener for both the header inner view and the adapter; onActivityCreated passes
 * this instance to each of them.
 */
public class AuctionChatNavigationViewFragment extends GenericFragment implements InnerViewHeaderAuctionChatNavigationView.InnerViewHeaderAuctionChatNavigationViewListener, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener {



    public interface AuctionChatNavigationViewFragmentListener extends GenericFragmentListener {

    }

    /**
     * Kept across view re-creation, so a second onCreateView returns the same inflated tree
     * instead of inflating again.
     */
    private View mainView;
    private RecyclerView fragment_auction_chat_navigation_view_container;



    /**
     * The arguments are assigned straight onto the new instance rather than placed in an arguments
     * Bundle, so they live only on this object.
     */
    public static AuctionChatNavigationViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, DataItemTypeAuctionRoomDetailData auctionRoomData, AuctionChatNavigationViewFragmentListener auctionChatNavigationViewFragmentListener) {
        AuctionChatNavigationViewFragment fragment = new AuctionChatNavigationViewFragment();

        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.auctionRoomData = auctionRoomData;
        fragment.auctionChatNavigationViewFragmentListener = auctionChatNavigationViewFragmentListener;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /*
     * @param 초기화면에서 보여줄 View 정의하고
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mainView == null) { //레이아웃 반복되는 작업을 피하기위해 null ( Not inflated ) 인 경우만 inflate 한다.
            mainView = inflater.inflate(R.layout.fragment_auction_chat_navigation_view, container, false);
            // mContext is the application context and is set only on the first inflate; the layout
            // manager, toasts and intents below all use it.
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    /*
     * @param View를 구성하고
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        fragment_auction_chat_navigation_view_container = (RecyclerView) mainView.findViewById(R.id.fragment_auction_chat_navigation_view_container);

        // The layout manager is kept in a field, but only the RecyclerView reads it in the shown
        // code.
        linearLayoutManager = new LinearLayoutManager(mContext);
        fragment_auction_chat_navigation_view_container.setLayoutManager(linearLayoutManager);
        //RecycleView 크기 고정 안 함
        fragment_auction_chat_navigation_view_container.setHasFixedSize(false);

        // The header inner view reports button and image clicks back to this fragment through
        // onClickButton and onClickImageViewer.
        innerViewHeaderAuctionChatNavigationView = new InnerViewHeaderAuctionChatNavigationView(mContext, this);
        InnerRecyclerViewHolderData headerViewHolderData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerViewHeaderAuctionChatNavigationView);
        // The footer holder carries the NONE type and a null view.
        InnerRecyclerViewHolderData footerViewHolderData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);
        // Passing this as the adapter listener routes row clicks to onClickRecyclerViewHolder and
        // paging requests to onLoadMore.
        FragmentRecyclerAuctionChatNavigationViewAdapter fragmentRecyclerAuctionChatNavigationViewAdapter = new FragmentRecyclerAuctionChatNavigationViewAdapter(mContext, headerViewHolderData, footerViewHolderData, this);
        fragment_auction_chat_navigation_view_container.setAdapter(fragmentRecyclerAuctionChatNavigationViewAdapter);
    }

    /*
     * @param View를 제거하고
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /*
     * @param 종료를 시키고
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /*
     * @param 백키를 셋팅함
     */
    @Override
    public void onBackPressed() {
        MMUtil.log("AuctionChatNavigationViewFragment - onBackPressed()");

    }


    /*
     * @param 페이지가 선택되었을때
     */
    @Override
    public void onFragmentSelected() {
        MMUtil.log("AuctionChatNavigationViewFragment - onFragmentSelected()");

        // Selection goes first to the adapter and then to the individual holders.
        if (fragment_auction_chat_navigation_view_container.getAdapter() != null) {
            GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter = (GenericFragmentRecyclerViewAdapter) fragment_auction_chat_navigation_view_container.getAdapter();
            genericFragmentRecyclerViewAdapter.onFragmentSelected();
        }

        for (int i = 0; i < fragment_auction_chat_navigation_view_container.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns null for positions that are not laid out at
            // the moment, so only attached holders receive onSelectedViewHolder.
            GenericViewHolder genericViewHolder = (GenericViewHolder)fragment_auction_chat_navigation_view_container.findViewHolderForAdapterPosition(i);

            if (genericViewHolder != null) {
                (genericViewHolder).onSelectedViewHolder();
            }
        }

        // The flag is only raised on the first selection; no content is loaded here.
        if (isInitLoadedContents == false) {

            isInitLoadedContents = true;
        }
    }

    /*
     * @param 페이지가 선택해제 되었을때
     */
    @Override
    public void onFragmentDeselected() {


        // Mirrors onFragmentSelected: the adapter is told first, then each attached holder gets
        // onDeselectedViewHolder.
        if (fragment_auction_chat_navigation_view_container.getAdapter() != null) {
            GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter = (GenericFragmentRecyclerViewAdapter) fragment_auction_chat_navigation_view_container.getAdapter();
            genericFragmentRecyclerViewAdapter.onFragmentDeselected();
        }

        for (int i = 0; i < fragment_auction_chat_navigation_view_container.getAdapter().getItemCount(); i++) {
            GenericViewHolder genericViewHolder = (GenericViewHolder)fragment_auction_chat_navigation_view_container.findViewHolderForAdapterPosition(i);

            if (genericViewHolder != null) {
                (genericViewHolder).onDeselectedViewHolder();
            }
        }
    }

	/*--------------------------------------------------------------------------------------------------------------------------------
	Common Listener
	-------------------------------------------------------------------------------------------------------------------------------*/
    private AuctionChatNavigationViewFragmentListener auctionChatNavigationViewFragmentListener = null;

    @Override
    public void onFragmentEvent(int fragmentEventCode) {

    }

	/*--------------------------------------------------------------------------------------------------------------------------------
	Common Util
	-------------------------------------------------------------------------------------------------------------------------------*/
    private final static int LOAD_DATA_TYPE_RELOAD = 10011;
    private final static int LOAD_DATA_TYPE_MORE = 10021;

    private LinearLayoutManager linearLayoutManager;

    /**
     * Supplied by newInstance and replaced by setAuctionProductInfo; onClickButton reads it for
     * the creator's shop, and goImageViewerActivity reads it for the product images.
     */
    private DataItemTypeAuctionRoomDetailData auctionRoomData;
    private InnerViewHeaderAuctionChatNavigationView innerViewHeaderAuctionChatNavigationView;

    /**
     * Requires onActivityCreated to have run, because the header inner view is created there and
     * would otherwise be null.
     */
    public void setAuctionProductInfo(DataItemTypeAuctionRoomDetailData auctionRoomData) {
        this.auctionRoomData = auctionRoomData;
        innerViewHeaderAuctionChatNavigationView.setAuctionProductInfo(auctionRoomData);
    }

    /**
     * Replaces the whole member list; every member row gets the member-info view type.
     */
    public void setMemberInfo(List<DataItemTypeAuctionMemberData> dataItemTypeAuctionMemberDataList) {
        setRecyclerViewHolderList(dataItemTypeAuctionMemberDataList, ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_MEMBER_TYPE_INFO);
    }


    /**
     * Rebuilds the adapter contents from itemData and tags each item with itemViewType. Only
     * non-null DataItemTypeAuctionMemberData elements become rows, so [memberA, null, memberB]
     * yields two rows. A non-empty list made only of nulls resets the adapter to zero rows, not to
     * the empty-state row. An empty list yields one NO_DATA row with null data. The adapter is
     * read from the RecyclerView, so this needs onActivityCreated to have run.
     */
    private void setRecyclerViewHolderList(List<?> itemData, int itemViewType) {
        List<RecyclerViewAdapterItem> adapterItemList;
        GenericFragmentRecyclerViewAdapter fragmentRecyclerAuctionChatNavigationViewAdapter = (GenericFragmentRecyclerViewAdapter)fragment_auction_chat_navigation_view_container.getAdapter();

        int itemDataSize = itemData.size();

        if (itemDataSize > 0) {
            adapterItemList = new ArrayList<RecyclerViewAdapterItem>();
            for (int i=0; i<itemDataSize; i++) {
                Object object = itemData.get(i);
                if (object != null) {
                    if (object instanceof DataItemTypeAuctionMemberData) {
                        // The element is fetched again by index; it is the same object that was
                        // just checked.
                        adapterItemList.add(RecyclerViewAdapterItem.create((DataItemTypeAuctionMemberData)itemData.get(i), itemViewType));
                    }
                }
            }

            fragmentRecyclerAuctionChatNavigationViewAdapter.resetAll(adapterItemList);
        } else {
            // 멤버가 없으면 빈 데이터 항목을 보여준다
            adapterItemList = new ArrayList<RecyclerViewAdapterItem>();
            adapterItemList.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_MEMBER_TYPE_NO_DATA));

            fragmentRecyclerAuctionChatNavigationViewAdapter.resetAll(adapterItemList);
        }
    }

    /**
     * Clears every row, including any empty-state row, through the adapter.
     */
    private void removeAllRecyclerViewHolderList() {
        ((GenericFragmentRecyclerViewAdapter)fragment_auction_chat_navigation_view_container.getAdapter()).clear();
    }


    /**
     * Packs the user id and tag together with the auction-chat shop type under the "UserShopData"
     * extra. The request code lets this fragment's onActivityResult recognise the return from the
     * shop screen.
     */
    private void goUserShopActivity(String userId, String userTag) {
        UserShopIntentData userShopIntentData = new UserShopIntentData(ApplicationCommonData.USER_SHOP_TYPE_AUCTION_CHAT, userId, userTag);

        Intent intent = new Intent(mContext, UserShopActivity.class);
        intent.putExtra("UserShopData", userShopIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_USER_SHOP_ACTIVITY);
    }

    /**
     * Opens the image viewer over the current product's images. It needs the room, its product and
     * the product's image list to be non-null; otherwise it shows the product-access error toast.
     * Each image is copied into an ImageIntentData with its id, path, order, size and posted date,
     * in list order. defaultIndex is passed through unchanged as the starting position and is not
     * range-checked here.
     */
    private void goImageViewerActivity(int defaultIndex) {
        if (auctionRoomData != null && auctionRoomData.getProductId() != null && auctionRoomData.getProductId().getImages() != null) {
            List<DataItemTypeImageData> images = auctionRoomData.getProductId().getImages();

            if (images == null) {
                Toast.makeText(mContext, mContext.getString(R.string.common_not_found_image), Toast.LENGTH_LONG).show();
                return;
            }

            List<ImageIntentData> listImageData = new ArrayList<ImageIntentData>();

            for (int i = 0; i < images.size(); i++) {
                DataItemTypeImageData image = images.get(i);
                listImageData.add(new ImageIntentData(image.getId(), image.getPath(), image.getOrder(), image.getSize(), image.getPostedDate()));
            }

            ImageViewerIntentData imageViewerIntentData = new ImageViewerIntentData(1011, defaultIndex, listImageData);
            Intent intent = new Intent(mContext, ImageViewerActivity.class);
            intent.putExtra("ImageViewerData", imageViewerIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY);

        } else {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
        }
    }

	/*--------------------------------------------------------------------------------------------------------------------------------
    Inner View Listener
	-------------------------------------------------------------------------------------------------------------------------------*/

    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder viewHolder, Object data, int action) {
        // Action 0 does nothing. Action 1 opens the clicked member's shop, and other action codes
        // are ignored.
        switch (action) {
            case 0:

                break;
            case 1:
            {
                // 멤버의 상점으로 이동
                if (data != null && data instanceof DataItemTypeAuctionMemberData) {
                    DataItemTypeAuctionMemberData dataItemTypeAuctionMemberData = (DataItemTypeAuctionMemberData)data;

                    // The id and the user tag must both be present and non-blank after trimming,
                    // so a tag of "  " counts as missing and shows the error toast instead.
                    if (dataItemTypeAuctionMemberData != null && dataItemTypeAuctionMemberData.getUserId() != null && dataItemTypeAuctionMemberData.getUserId().getId() != null && !dataItemTypeAuctionMemberData.getUserId().getId().trim().equals("") && dataItemTypeAuctionMemberData.getUserId().getUserTag() != null && !dataItemTypeAuctionMemberData.getUserId().getUserTag().trim().equals("")) {
                        goUserShopActivity(dataItemTypeAuctionMemberData.getUserId().getId(), dataItemTypeAuctionMemberData.getUserId().getUserTag());
                    } else {
                        Toast.makeText(mContext, getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
                    }
                }
            }
            break;
        }
    }

    @Override
    public void onClickButton(GenericInnerView genericInnerView, int action) {
        // Header button action 1 opens the auction creator's shop, checking the room's user
        // exactly as row clicks check a member. Action 0 and any other code do nothing.
        switch (action) {
            case 0:

                break;

            case 1:
            {
                // 경매 개설자의 상점으로 이동
                if (auctionRoomData != null && auctionRoomData.getUserId() != null && auctionRoomData.getUserId().getId() != null && !auctionRoomData.getUserId().getId().trim().equals("") && auctionRoomData.getUserId().getUserTag() != null && !auctionRoomData.getUserId().getUserTag().trim().equals("")) {
                    goUserShopActivity(auctionRoomData.getUserId().getId(), auctionRoomData.getUserId().getUserTag());
                } else {
                    Toast.makeText(mContext, getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
                }
            }
            break;
        }
    }

    @Override
    public void onClickImageViewer(GenericInnerView genericInnerView, int imageIndex) {
        goImageViewerActivity(imageIndex);
    }

    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder baseViewHolder, int page) {
        boolean isLoadData = true;
        return isLoadData;
    }

}
