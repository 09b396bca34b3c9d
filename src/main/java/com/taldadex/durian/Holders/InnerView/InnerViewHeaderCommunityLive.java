/*
 * Manages a header with an advertisement banner and a notice text for the live screen. The banner
 * component is built lazily on the first non-empty list and kept for later lists. A null or empty
 * list destroys the component and hides its area. startView and stopView act only while the
 * component exists. Banner clicks come in through the implemented banner listener and are
 * forwarded with this header prepended.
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
import com.taldadex.durian.Components.ComponentImageBannerView;
import com.taldadex.durian.Components.ImageBanner.ImageBannerInfoItem;
import com.taldadex.durian.Components.ImageBanner.ImageBannerView;
import com.taldadex.durian.Components.ImageBanner.ImageBannerViewPagerLoopAdapter;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

import java.util.List;

/**
 * 커뮤니티 라이브 화면의 상단 헤더 뷰.
 */
public class InnerViewHeaderCommunityLive extends GenericInnerView implements ComponentAdvertisementBannerView.ComponentAdvertisementBannerViewListener , ComponentImageBannerView.ComponentImageBannerViewListener {
    /**
     * Null is allowed; then banner clicks are simply not forwarded.
     */
    private InnerViewHeaderCommunityLiveListener innerViewHeaderCommunityLiveListener = null ;

    private LinearLayout inner_view_header_community_live_advertisement_area ; // 상단 배너 영역.
    private FrameLayout inner_view_header_community_live_advertisement_contents ; // 상단 배너 컨트롤이 액티비티에 추가되는 영역.
    private TextView inner_view_header_community_live_info_title_textview ; // 동영상 방송과 연계된 안내문 표시용 영역.

    /**
     * Shared state of the whole class: created in setAdvertisementBannerView, reset to null there
     * on an empty list, and checked by startView and stopView.
     */
    private ComponentAdvertisementBannerView componentAdvertisementBannerView = null ; // 상단 배너 컨트롤

    public InnerViewHeaderCommunityLive( Context context , InnerViewHeaderCommunityLiveListener innerViewHeaderCommunityLiveListener ) {
        super(context);

        // Because the field was just initialised to null, this branch is always taken and the
        // argument is stored as given.
        if ( null == this.innerViewHeaderCommunityLiveListener ) {
            this.innerViewHeaderCommunityLiveListener = innerViewHeaderCommunityLiveListener ;
        }

        // initView uses the inherited mContext, so it must follow the super call.
        initView() ;
    }

    @Override
    protected void initView() {
        LayoutInflater inflater =  (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is attached to this header, and the returned view is the header, so the three
        // lookups below search its new children.
        View view = inflater.inflate(R.layout.inner_view_header_community_live, this, true);

        inner_view_header_community_live_advertisement_area = (LinearLayout) view.findViewById( R.id.inner_view_header_community_live_advertisement_area ) ;
        inner_view_header_community_live_advertisement_contents = (FrameLayout) view.findViewById( R.id.inner_view_header_community_live_advertisement_contents ) ;
        inner_view_header_community_live_info_title_textview = (TextView) view.findViewById( R.id.inner_view_header_community_live_info_title_textview ) ;
    }

    /**
     * 커뮤니티 라이브 컨트롤에서 사용되는 모든 자원의 사용을 시작할 때의 처리.
     */
    public void startView() {
        MMUtil.log( "InnerViewHeaderCommunityLive - startView()" );

        // Without a banner component there is nothing to resume.
        if ( null != this.componentAdvertisementBannerView ) {
            this.componentAdvertisementBannerView.startNextAdvertisementBannerView() ;
        }
    }

    /**
     * 커뮤니티 라이브 컨트롤에서 사용되는 모든 자원의 사용을 종료할 때의 처리.
     */
    public void stopView() {
        MMUtil.log( "InnerViewHeaderCommunityLive - stopView()" );

        // Pauses banner rotation when one exists; with no component this only logs.
        if ( null != this.componentAdvertisementBannerView ) {
            this.componentAdvertisementBannerView.stopNextAdvertisementBannerView() ;
        }
    }

    /**
     * 커뮤니티 라이브 컨트롤을 해제할 때의 처리.
     */
    protected void destroyView() {
        MMUtil.log( "InnerViewHeaderCommunityLive - destroyView()" );
    }

    /**
     * 커뮤니티 라이브 컨트롤이 재시작할 때의 처리.
     */
    public void reloadView() {
        MMUtil.log( "InnerViewHeaderCommunityLive - reloadView()" );
    }

    /**
     * 커뮤니티 라이브 컨트롤에서 출력하기 위한 광고 배너 리스트 설정.
     * @param advertisementBannerViewList : 광고 배너.
     */
    public void setAdvertisementBannerView( List<AdvertisementInfoItem> advertisementBannerViewList )
    {
        // Null and empty lists share the removal branch below.
        if ( null != advertisementBannerViewList &&
                advertisementBannerViewList.size() > 0 )
        {
            this.inner_view_header_community_live_advertisement_area.setVisibility( View.VISIBLE );

            // On a repeat call the same component is reused: rotation is stopped before the new
            // list replaces the old one, and startView restarts it.
            if ( null != this.componentAdvertisementBannerView ) {
                this.componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                this.componentAdvertisementBannerView.setAdvertisementBannerList(advertisementBannerViewList);
            }
            else
            {
                // 배너 컨트롤 생성.
                CommonComponentData commonComponentData = new CommonComponentData(
                        720 ,
                        320 ,
                        "#F6F6F6" ,
                        new MarginDataType(0 ,0 ,0 ,0),
                        new PaddingDataType(0 ,0 ,0,0)
                );

                // Combines the default banner type, the common data just built (720 and 320,
                // background #F6F6F6, no margin or padding) and the value 3000; the auction header
                // uses 640 where this uses 320.
                ComponentAdvertisementViewData componentAdvertisementViewData = new ComponentAdvertisementViewData(
                        ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT ,
                        commonComponentData ,
                        3000
                );

                // This header registers itself as the listener so clicks come back through
                // onClickComponentAdvertisementBannerView.
                this.componentAdvertisementBannerView = new ComponentAdvertisementBannerView( mContext , "LiveAdvertisementBannerView" , ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW , componentAdvertisementViewData , this ) ;
                this.inner_view_header_community_live_advertisement_contents.addView( this.componentAdvertisementBannerView ) ;
                // A new component is stopped before its list is set, the same order as for a
                // reused one.
                this.componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                this.componentAdvertisementBannerView.setAdvertisementBannerList( advertisementBannerViewList );
            }
        }
        else
        {
            // Removing the child views before destroying the component leaves the container empty,
            // and nulling the field makes the next non-empty list create a new banner.
            this.inner_view_header_community_live_advertisement_contents.removeAllViews();

            if ( null != this.componentAdvertisementBannerView ) {
                this.componentAdvertisementBannerView.destroyView();
                this.componentAdvertisementBannerView = null;
            }

            // Hidden with GONE so the empty area takes no space.
            this.inner_view_header_community_live_advertisement_area.setVisibility( View.GONE );
        }
    }

    public void setInformationTitleTextView( String title )
    {
        // The title becomes HTML between big tags; markup and entities in the title are
        // interpreted as well, and a null title turns into the word null.
        StringBuilder sbTemp = new StringBuilder() ;

        sbTemp.append("<big>");
        sbTemp.append( title );
        sbTemp.append("</big>");

        // API 24 and up need the mode flag; earlier versions only have the one-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.inner_view_header_community_live_info_title_textview.setText(Html.fromHtml(sbTemp.toString() ,Html.FROM_HTML_MODE_LEGACY));
        } else {
            this.inner_view_header_community_live_info_title_textview.setText( Html.fromHtml( sbTemp.toString() ) );
        }
    }

    /** 광고 영역 클릭에 대한 콜백 핸들러. */
    @Override
    public void onClickComponentAdvertisementBannerView( ComponentAdvertisementBannerView componentAdvertisementBannerView , AdvertisementBannerViewPagerLoopAdapter advertisementBannerAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementBannerInfoItem ) {
        // The header is put in front of the banner's arguments so the receiver knows which header
        // was clicked.
        if ( null != this.innerViewHeaderCommunityLiveListener ) {
            this.innerViewHeaderCommunityLiveListener.onClickComponentAdvertisementBannerView( this , componentAdvertisementBannerView , advertisementBannerAdapter , advertisementBannerView , advertisementBannerInfoItem );
        }
    }

    @Override
    public void onClickComponentImageBannerView(ComponentImageBannerView componentImageBannerView, ImageBannerViewPagerLoopAdapter imageBannerViewPagerLoopAdapter, ImageBannerView imageBannerView, ImageBannerInfoItem imageBannerInfoItem) {

    }

    @Override
    public void onImageViewerInfo(ComponentImageBannerView componentImageBannerView, int i, int i1) {

    }

    /**
     * Implemented by whoever owns this header to react to a banner click.
     */
    public interface InnerViewHeaderCommunityLiveListener {
        void onClickComponentAdvertisementBannerView( GenericInnerView genericInnerView , ComponentAdvertisementBannerView componentAdvertisementBannerView , AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView , AdvertisementInfoItem advertisementBannerInfoItem ) ;
    }

    private void setImageBannerView(final List<DataItemTypeImageData> dataList)
    {
    }

}
