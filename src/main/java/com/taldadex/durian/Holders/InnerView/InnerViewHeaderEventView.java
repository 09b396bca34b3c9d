/*
 * Holds a single advertisement banner in the event view header and passes its clicks on to the
 * listener. The banner component appears only after setAdvertisementBannerView receives a
 * non-empty list; later lists reuse it. A null or empty list removes and destroys it, with the
 * container left visible. startView and stopView resume or pause rotation only when the component
 * exists.
 */
package com.taldadex.durian.Holders.InnerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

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

/**
 * 이벤트 화면의 상단 광고 배너를 출력하기 위한 뷰.
 */
public class InnerViewHeaderEventView extends GenericInnerView implements ComponentAdvertisementBannerView.ComponentAdvertisementBannerViewListener {
    /**
     * May be null; clicks are then not forwarded.
     */
    private InnerViewHeaderEventViewListener innerViewHeaderEventViewListener = null ;

    private FrameLayout inner_view_header_event_view_advertisement_area ; // 상단 배너 영역.

    /**
     * Null until a non-empty list arrives, null again after an empty one; every method checks
     * before use.
     */
    private ComponentAdvertisementBannerView componentAdvertisementBannerView = null ; // 상단 배너 컨트롤

    public InnerViewHeaderEventView( Context context , InnerViewHeaderEventViewListener innerViewHeaderEventViewListener ) {
        super(context);

        // Always true at this point because the field was initialised to null, so the given
        // listener is kept.
        if ( null == this.innerViewHeaderEventViewListener ) {
            this.innerViewHeaderEventViewListener = innerViewHeaderEventViewListener ;
        }

        initView() ;
    }

    @Override
    protected void initView() {
        LayoutInflater inflater =  (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true makes the returned view this header, so the container
        // lookup below searches its children.
        View view = inflater.inflate(R.layout.inner_view_header_event_view, this, true);

        inner_view_header_event_view_advertisement_area = (FrameLayout) view.findViewById( R.id.inner_view_header_event_view_advertisement_area ) ;
    }

    /**
     * 이벤트 컨트롤에서 사용되는 모든 자원의 사용을 시작할 때의 처리.
     */
    public void startView() {
        MMUtil.log( "InnerViewHeaderEventView - startView()" );

        // Without a component nothing is resumed; only the log line is written.
        if ( null != this.componentAdvertisementBannerView ) {
            this.componentAdvertisementBannerView.startNextAdvertisementBannerView() ;
        }
    }

    /**
     * 이벤트 컨트롤에서 사용되는 모든 자원의 사용을 종료할 때의 처리.
     */
    public void stopView() {
        MMUtil.log( "InnerViewHeaderEventView - stopView()" );

        if ( null != this.componentAdvertisementBannerView ) {
            this.componentAdvertisementBannerView.stopNextAdvertisementBannerView() ;
        }
    }

    /**
     * 이벤트 컨트롤을 해제할 때의 처리.
     */
    protected void destroyView() {
        MMUtil.log( "InnerViewHeaderEventView - destroyView()" );
    }

    /**
     * 이벤트 컨트롤이 재시작할 때의 처리.
     */
    public void reloadView() {
        MMUtil.log( "InnerViewHeaderEventView - reloadView()" );
    }

    /**
     * 이벤트 컨트롤에서 출력하기 위한 광고 배너 리스트 설정.
     * @param advertisementBannerViewList : 광고 배너.
     */
    public void setAdvertisementBannerView( List<AdvertisementInfoItem> advertisementBannerViewList )
    {
        // A null list and an empty list both lead to removal.
        if ( null != advertisementBannerViewList &&
                advertisementBannerViewList.size() > 0 )
        {
            // Reuses the existing component: stop its rotation, then swap in the new list;
            // startView resumes it.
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
                        140 ,
                        "#F6F6F6" ,
                        new MarginDataType(0 ,0 ,0 ,0),
                        new PaddingDataType(0 ,0 ,0,0)
                );
                // Joins the default banner type, the common data above (720 and 140, background
                // #F6F6F6, no margin or padding) and the value 3000.
                ComponentAdvertisementViewData componentAdvertisementViewData = new ComponentAdvertisementViewData(
                        ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT ,
                        commonComponentData ,
                        3000
                ) ;

                // The header registers itself as listener so clicks return through
                // onClickComponentAdvertisementBannerView.
                this.componentAdvertisementBannerView = new ComponentAdvertisementBannerView( mContext , "EventViewAdvertisementBannerView" , ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW , componentAdvertisementViewData , this ) ;
                this.inner_view_header_event_view_advertisement_area.addView( this.componentAdvertisementBannerView ) ;
                this.componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                this.componentAdvertisementBannerView.setAdvertisementBannerList( advertisementBannerViewList );
            }
        }
        else
        {
            // The container is cleared first, then the component is destroyed and nulled so the
            // next non-empty list builds a fresh one; visibility stays as it is.
            this.inner_view_header_event_view_advertisement_area.removeAllViews();

            if ( null != this.componentAdvertisementBannerView )
            {
                this.componentAdvertisementBannerView.destroyView();
                this.componentAdvertisementBannerView = null;
            }
        }
    }

    /** 광고 영역 클릭에 대한 콜백 핸들러. */
    @Override
    public void onClickComponentAdvertisementBannerView(ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementBannerInfoItem ) {
        // Adds this header as the first argument so the receiver knows the source.
        if ( null != this.innerViewHeaderEventViewListener ) {
            this.innerViewHeaderEventViewListener.onClickComponentAdvertisementBannerView( this , componentAdvertisementBannerView , advertisementBannerAdapter , advertisementBannerView , advertisementBannerInfoItem );
        }
    }

    /**
     * Implemented by the owner of this header to handle banner clicks.
     */
    public interface InnerViewHeaderEventViewListener {
        void onClickComponentAdvertisementBannerView(final GenericInnerView inGenericInnerView , ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView , AdvertisementInfoItem advertisementBannerInfoItem ) ;
    }
}
