/*
 * Builds one intro banner page from an IntroBannerInfoItem and reports taps on it. The constructor
 * stores the context, item and listener before calling initView, which reads them. Only the
 * default view type gets a layout and a click handler. onClick hands this view and its item to the
 * listener.
 */
package com.taldadex.durian.Components.IntroBanner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.R;

public class IntroBannerView
        extends FrameLayout
        implements View.OnClickListener {
    private Context mContext;

    public interface IntroBannerViewListener {
        void onClickIntroBannerView(IntroBannerView introBannerView, IntroBannerInfoItem introBannerInfoItem);
    }

    /**
     * Stays null when no listener is passed; onClick checks for that before calling.
     */
    private IntroBannerViewListener introBannerViewListener = null;

    private IntroBannerInfoItem introBannerInfoItem;

    public IntroBannerView(Context context, IntroBannerInfoItem introBannerInfoItem, IntroBannerViewListener iListener) {
        super(context);

        mContext = context;

        this.introBannerInfoItem = introBannerInfoItem;

        // 전달한 인터페이스를 로컬 Listener 에 등록한다
        if (introBannerViewListener == null) {
            // The field initializer has just set the field to null, so the passed listener is
            // always stored here, null included.
            introBannerViewListener = iListener;
        }

        // Must run last, because initView reads the item and context assigned above.
        initView();
    }

    private void initView(){
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // For any other view type nothing is inflated. The banner stays an empty FrameLayout with
        // no click handler.
        if(this.introBannerInfoItem.getIntroBannerViewType()==ApplicationCommonData.INTRO_BANNER_VIEW_DEFAULT){
            // With attachToRoot true, inflate returns this FrameLayout, so the click handler is
            // set on the banner itself.
            View introBannerView = inflater.inflate(R.layout.intro_banner_view,this,true);
            introBannerView.setOnClickListener(this);

            RelativeLayout intro_banner_imageview_area = (RelativeLayout)introBannerView.findViewById(R.id.intro_banner_imageview_area);
            ImageView intro_banner_imageview = (ImageView)introBannerView.findViewById(R.id.intro_banner_imageview);

            // Both values must be non-zero; otherwise the layout's own background and image
            // remain.
            if(this.introBannerInfoItem.getIntroBannerImageBackgroundColorId() != 0 && this.introBannerInfoItem.getIntroBannerImageResourceId() != 0){
                intro_banner_imageview_area.setBackgroundColor(this.introBannerInfoItem.getIntroBannerImageBackgroundColorId());
                intro_banner_imageview.setImageResource(this.introBannerInfoItem.getIntroBannerImageResourceId());
            }
        }
    }

    /**
     * Called by the pager adapter's destroyItem just before the view is removed from its
     * container.
     */
    public void destroyView(){

    }

    @Override
    public void onClick(View v) {
        if(this.introBannerViewListener != null){
            this.introBannerViewListener.onClickIntroBannerView(this,this.introBannerInfoItem);
        }
    }
}
