/*
 * Shows an advertisement banner at the top of the dispute view and forwards its clicks to a
 * listener. The banner component is created on the first non-empty list and reused afterwards. A
 * null or empty list destroys it. Unlike a header that hides its banner area, this one only
 * empties its container on removal and leaves its visibility alone. startView and stopView control
 * rotation only when the component exists.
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

public class InnerViewHeaderDisputeView extends GenericInnerView  implements ComponentAdvertisementBannerView.ComponentAdvertisementBannerViewListener
{
    /**
     * Null is accepted and means clicks go nowhere.
     */
    private InnerViewHeaderDisputeViewListener innerViewHeaderDisputeViewListener = null ;

    private FrameLayout inner_view_header_dispute_view_advertisement_area ;     // 상단 배너 영역.

    /**
     * Null until the first non-empty list and again after a null or empty one; startView and
     * stopView check it.
     */
    private ComponentAdvertisementBannerView componentAdvertisementBannerView = null ; // 상단 배너 컨트롤

    public InnerViewHeaderDisputeView( Context context , InnerViewHeaderDisputeViewListener innerViewHeaderDisputeViewListener )
    {
        super( context ) ;

        // The field starts out null, so the constructor always stores the given listener.
        if ( null == this.innerViewHeaderDisputeViewListener )
        {
            this.innerViewHeaderDisputeViewListener = innerViewHeaderDisputeViewListener ;
        }

        // Must come after super(context) since initView inflates through mContext.
        initView() ;
    }

    @Override
    protected void initView()
    {
        LayoutInflater inflater =  (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is attached to this header; the FrameLayout found below is used directly as
        // the banner container.
        View view = inflater.inflate(R.layout.inner_view_header_dispute_view, this, true);

        inner_view_header_dispute_view_advertisement_area = (FrameLayout) view.findViewById( R.id.inner_view_header_dispute_view_advertisement_area ) ;
    }

    /**
     * 분쟁 뷰 컨트롤에서 사용되는 모든 자원의 사용을 시작할 때의 처리.
     */
    public void startView()
    {
        MMUtil.log( "InnerViewHeaderDisputeView - startView()" );

        // Does nothing besides logging until a banner component exists.
        if ( null != this.componentAdvertisementBannerView )
        {
            this.componentAdvertisementBannerView.startNextAdvertisementBannerView() ;
        }
    }

    /**
     * 분쟁 뷰 컨트롤에서 사용되는 모든 자원의 사용을 종료할 때의 처리.
     */
    public void stopView()
    {
        MMUtil.log( "InnerViewHeaderDisputeView - stopView()" );

        if ( null != this.componentAdvertisementBannerView )
        {
            this.componentAdvertisementBannerView.stopNextAdvertisementBannerView() ;
        }
    }

    /**
     * 분쟁 뷰 컨트롤을 해제할 때의 처리.
     */
    protected void destroyView()
    {
        MMUtil.log( "InnerViewHeaderDisputeView - destroyView()" );
    }

    /**
     * 분쟁 뷰 컨트롤이 재시작할 때의 처리.
     */
    public void reloadView()
    {
        MMUtil.log( "InnerViewHeaderDisputeView - reloadView()" );
    }

    /**
     * 분쟁 뷰 컨트롤에서 출력하기 위한 광고 배너 리스트 설정.
     * @param advertisementBannerViewList : 광고 배너.
     */
    public void setAdvertisementBannerView( List<AdvertisementInfoItem> advertisementBannerViewList )
    {
        // Both null and empty lists fall to the removal branch.
        if ( null != advertisementBannerViewList &&
                advertisementBannerViewList.size() > 0 )
        {
            // The existing component is reused: it is stopped, then given the new list; startView
            // starts it again.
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
                // Pairs the default banner type with the common data above (720 and 140,
                // background #F6F6F6, zero margin and padding) and the value 3000.
                ComponentAdvertisementViewData componentAdvertisementViewData = new ComponentAdvertisementViewData(
                        ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT ,
                        commonComponentData
                        ,
                        3000
                ) ;

                // Passing this as listener sends banner clicks to
                // onClickComponentAdvertisementBannerView below.
                this.componentAdvertisementBannerView = new ComponentAdvertisementBannerView( mContext , "DisputeViewAdvertisementBannerView" , ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW , componentAdvertisementViewData , this ) ;
                this.inner_view_header_dispute_view_advertisement_area.addView( this.componentAdvertisementBannerView ) ;
                this.componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                this.componentAdvertisementBannerView.setAdvertisementBannerList( advertisementBannerViewList );
            }
        }
        else
        {
            // The container is emptied first, then the component is destroyed and nulled so a
            // later non-empty list creates a new one; the container's visibility is not changed.
            this.inner_view_header_dispute_view_advertisement_area.removeAllViews();

            if ( null != this.componentAdvertisementBannerView )
            {
                this.componentAdvertisementBannerView.destroyView();
                this.componentAdvertisementBannerView = null;
            }
        }
    }

    /** 광고 영역 클릭에 대한 콜백 핸들러. */
    @Override
    public void onClickComponentAdvertisementBannerView( ComponentAdvertisementBannerView componentAdvertisementBannerView , AdvertisementBannerViewPagerLoopAdapter advertisementBannerAdapter, AdvertisementBannerView advertisementBannerView , AdvertisementInfoItem advertisementBannerInfoItem )
    {
        // Prepends this header to the banner's arguments; without a listener the click is ignored.
        if ( null != this.innerViewHeaderDisputeViewListener )
        {
            this.innerViewHeaderDisputeViewListener.onClickComponentAdvertisementBannerView( this , componentAdvertisementBannerView , advertisementBannerAdapter , advertisementBannerView , advertisementBannerInfoItem );
        }
    }

    /**
     * Implemented by the owner of this header; the first argument is the header that received the
     * click.
     */
    public interface InnerViewHeaderDisputeViewListener
    {
        void onClickComponentAdvertisementBannerView(final GenericInnerView  inGenericInnerView, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView , AdvertisementInfoItem advertisementBannerInfoItem ) ;
    }
}
