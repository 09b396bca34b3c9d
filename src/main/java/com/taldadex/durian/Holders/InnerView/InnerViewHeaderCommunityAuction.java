/*
 * Builds a header that shows a rotating advertisement banner above a notice text and passes banner
 * clicks on to the listener given at construction. The banner component is created the first time
 * setAdvertisementBannerView gets a non-empty list. It is torn down again when a null or empty
 * list arrives. startView and stopView resume or pause its rotation only while it exists. Clicks
 * reach this class through the banner listener it implements and go out with the header itself
 * added as the first argument.
 */
package com.taldadex.durian.Holders.InnerView;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.Advertisement.AdvertisementInfoItem;
import com.taldadex.durian.Components.ComponentAdvertisementBannerView;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentAdvertisementViewData;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

import java.util.List;

public class InnerViewHeaderCommunityAuction extends GenericInnerView implements ComponentAdvertisementBannerView.ComponentAdvertisementBannerViewListener
{
    /**
     * May hold null, in which case banner clicks are dropped.
     */
    private InnerViewHeaderCommunityAuctionListener innerViewHeaderCommunityAuctionListener = null ;

    private LinearLayout inner_view_header_community_auction_advertisement_area ;       // 상단 배너 영역.
    private FrameLayout inner_view_header_community_auction_advertisement_contents ;    // 상단 배너 컨트롤이 액티비티에 추가되는 영역.
    private TextView inner_view_header_community_auction_info_title_textview ;          // 경매 안내문 텍스트뷰 영역.

    /**
     * Null until a non-empty list arrives and set back to null when a null or empty one does;
     * every use checks for null first.
     */
    private ComponentAdvertisementBannerView componentAdvertisementBannerView = null ;  // 상단 배너 컨트롤

    public InnerViewHeaderCommunityAuction( Context context , InnerViewHeaderCommunityAuctionListener innerViewHeaderCommunityAuctionListener )
    {
        super(context);

        // The field is still null here, so the passed listener, null or not, is always stored.
        if ( null == this.innerViewHeaderCommunityAuctionListener )
        {
            this.innerViewHeaderCommunityAuctionListener = innerViewHeaderCommunityAuctionListener ;
        }

        // initView reads mContext, so it runs only after super(context).
        initView() ;
    }

    @Override
    protected void initView()
    {
        LayoutInflater inflater =  (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the layout's views become children of this header and the
        // returned view is the header itself, so the lookups below search inside it.
        View view = inflater.inflate(R.layout.inner_view_header_community_auction, this, true);

        inner_view_header_community_auction_advertisement_area = (LinearLayout) view.findViewById( R.id.inner_view_header_community_auction_advertisement_area ) ;
        inner_view_header_community_auction_advertisement_contents = (FrameLayout) view.findViewById( R.id.inner_view_header_community_auction_advertisement_contents ) ;
        inner_view_header_community_auction_info_title_textview = (TextView) view.findViewById( R.id.inner_view_header_community_auction_info_title_textview ) ;
    }

    /**
     * 커뮤니티 경매 컨트롤에서 사용되는 모든 자원의 사용을 시작할 때의 처리.
     */
    public void startView()
    {
        MMUtil.log( "InnerViewHeaderCommunityAuction - startView()" );

        // Before the first non-empty banner list there is no component, and this does nothing.
        if ( null != this.componentAdvertisementBannerView )
        {
            this.componentAdvertisementBannerView.startNextAdvertisementBannerView() ;
        }
    }

    /**
     * 커뮤니티 경매 컨트롤에서 사용되는 모든 자원의 사용을 종료할 때의 처리.
     */
    public void stopView()
    {
        MMUtil.log( "InnerViewHeaderCommunityAuction - stopView()" );

        if ( null != this.componentAdvertisementBannerView )
        {
            this.componentAdvertisementBannerView.stopNextAdvertisementBannerView() ;
        }
    }

    /**
     * 커뮤니티 경매 컨트롤을 해제할 때의 처리.
     */
    protected void destroyView()
    {
        MMUtil.log( "InnerViewHeaderCommunityAuction - destroyView()" );
    }

    /**
     * 커뮤니티 경매 컨트롤이 재시작할 때의 처리.
     */
    public void reloadView()
    {
        MMUtil.log( "InnerViewHeaderCommunityAuction - reloadView()" );
    }

    /**
     * 커뮤니티 경매 컨트롤을 출력하기 위한 배너 리스트 설정.
     * @param advertisementBannerViewList : 배너 리스트.
     */
    public void setAdvertisementBannerView(List<AdvertisementInfoItem> advertisementBannerViewList )
    {
        // A null list and an empty list are handled alike: both go to the else branch, which
        // removes the banner.
        if ( null != advertisementBannerViewList &&
                advertisementBannerViewList.size() > 0 )
        {
            this.inner_view_header_community_auction_advertisement_area.setVisibility( View.VISIBLE );

            // The existing component keeps its place in the container; its rotation is stopped
            // before the list is swapped, and startView is where startNextAdvertisementBannerView
            // is called again.
            if ( null != this.componentAdvertisementBannerView )
            {
                this.componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                this.componentAdvertisementBannerView.setAdvertisementBannerList(advertisementBannerViewList);
            }
            else
            {
                // 배너 컨트롤 생성.
                CommonComponentData commonComponentData = new CommonComponentData(
                        720 ,
                        640 ,
                        "#F6F6F6" ,
                        new MarginDataType(0 ,0 ,0 ,0),
                        new PaddingDataType(0 ,0 ,0,0)
                );
                // Wraps the common data built above (720, 640, background #F6F6F6, zero margin and
                // padding) with the default banner type and the value 3000; the live header passes
                // 320 in place of 640.
                ComponentAdvertisementViewData componentAdvertisementViewData = new ComponentAdvertisementViewData(
                        ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT ,
                        commonComponentData
                        ,
                        3000
                ) ;

                // Passing this as the listener routes banner clicks into
                // onClickComponentAdvertisementBannerView below.
                this.componentAdvertisementBannerView = new ComponentAdvertisementBannerView( mContext , "AuctionAdvertisementBannerView" , ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW , componentAdvertisementViewData , this ) ;
                this.inner_view_header_community_auction_advertisement_contents.addView( this.componentAdvertisementBannerView ) ;
                // Same order as the reuse branch: stop first, then hand over the list.
                this.componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                this.componentAdvertisementBannerView.setAdvertisementBannerList( advertisementBannerViewList );
            }
        }
        else
        {
            // The container is emptied and the component destroyed and dropped, so the next
            // non-empty list builds and adds a fresh banner.
            this.inner_view_header_community_auction_advertisement_contents.removeAllViews();

            if ( null != this.componentAdvertisementBannerView )
            {
                this.componentAdvertisementBannerView.destroyView();
                this.componentAdvertisementBannerView = null;
            }

            // GONE also releases the area's layout space while there are no banners.
            this.inner_view_header_community_auction_advertisement_area.setVisibility( View.GONE );
        }
    }

    /** 안내문 제목 출력. */
    public void setInformationTitleTextView( String title )
    {
        // The title is wrapped in a big tag and the whole string is parsed as HTML, so markup
        // inside the title is rendered too; for example "Bid now" becomes "<big>Bid now</big>". A
        // null title is appended by StringBuilder as the text null.
        StringBuilder sbTemp = new StringBuilder() ;
        sbTemp.append("<big>");
        sbTemp.append( title );
        sbTemp.append("</big>");

        // The mode argument of Html.fromHtml exists only from API 24 (N); older devices use the
        // single-argument form.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            this.inner_view_header_community_auction_info_title_textview.setText(Html.fromHtml(sbTemp.toString() ,Html.FROM_HTML_MODE_LEGACY));
        }
        else
        {
            this.inner_view_header_community_auction_info_title_textview.setText( Html.fromHtml( sbTemp.toString() ) );
        }
    }

    /** 광고 영역 클릭에 대한 콜백 핸들러. */
    @Override
    public void onClickComponentAdvertisementBannerView(ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementBannerInfoItem)
    {
        // Adds this header as the first argument so a listener shared by several headers can tell
        // where the click came from.
        if ( null != this.innerViewHeaderCommunityAuctionListener )
        {
            this.innerViewHeaderCommunityAuctionListener.onClickComponentAdvertisementBannerView( this , componentAdvertisementBannerView , advertisementBannerAdapter , advertisementBannerView , advertisementBannerInfoItem );
        }
    }

    /**
     * Implemented by the owner of the header; it receives the header plus the component, adapter,
     * page view and item the banner reported.
     */
    public interface InnerViewHeaderCommunityAuctionListener
    {
        public void onClickComponentAdvertisementBannerView(GenericInnerView genericInnerView, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerAdapter, AdvertisementBannerView advertisementBannerView , AdvertisementInfoItem advertisementBannerInfoItem ) ;
    }
}
