/*
 * Shows one carousel banner as a touchable image and reports touches to a listener. The
 * constructor stores the item and listener, registers the view as its own touch listener, then
 * inflates the layout and starts a Glide load of the item's image URL, sized to the item's width
 * and height. A finger down reports a press; the following finger up reports a click that carries
 * the item. Once the view is built, the image can also be replaced directly with a bitmap.
 */
package com.taldadex.durian.Components.CarouselBanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.dh.util.CustomImageView;
import com.taldadex.durian.R;

public class CarouselBannerView extends FrameLayout implements View.OnTouchListener {

    public interface CarouselBannerViewListener {
        void onClickCarouselBannerView(CarouselBannerView sender, CarouselBannerInfoItem item);
        void onPressedCarouselBannerView(CarouselBannerView sender);
    }

    private Context mContext = null;
    private CarouselBannerViewListener carouselBannerViewListener = null;
    private CarouselBannerInfoItem carouselBannerInfoItem = null;
    private CustomImageView carouselBannerImage = null;

    public CarouselBannerView(Context c, CarouselBannerInfoItem carouselBannerInfoItem, CarouselBannerViewListener carouselBannerViewListener) {
        super(c);

        this.mContext = c;
        this.carouselBannerInfoItem = carouselBannerInfoItem;
        setOnTouchListener(this);

        // The field is still null here, so the passed listener is always stored; with null,
        // touches are consumed but reported to no one.
        if (null == this.carouselBannerViewListener) {
            this.carouselBannerViewListener = carouselBannerViewListener;
        }

        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view puts the layout inside the banner and returns this view, so the
        // lookup below finds the inflated image view.
        View rootView = inflater.inflate(R.layout.carousel_banner_view, this, true);

        carouselBannerImage = rootView.findViewById(R.id.carousel_banner_imageview);

        // Unlike the advertisement banner, fitCenter keeps the whole picture inside the slot: a
        // 1000x500 image in a 300x300 slot becomes 300x150 with empty bands above and below. The
        // placeholder shows until the load completes.
        Glide.with(mContext)
                .load(carouselBannerInfoItem.getCarouselBannerImageUrl())
                .placeholder(R.drawable.advertisement_banner_loading_image)
                .override(carouselBannerInfoItem.getCarouselBannerWidth(), carouselBannerInfoItem.getCarouselBannerHeight())
                .fitCenter()
                .into(carouselBannerImage);
    }

    /**
     * The pager adapter's destroyItem calls this right before it removes the view.
     */
    public void destroyView() {
        // 배너 뷰를 삭제시 처리 하는 부분입니다.
    }

    /**
     * Puts the given bitmap straight into the banner image. The guard only skips the call if the
     * layout had no image view with that id.
     */
    public void setBitmapCarouselBannerImage (Bitmap cover) {
        if (null != carouselBannerImage) {
            carouselBannerImage.setImageBitmap(cover);
        }
    }

    /**
     * Claiming ACTION_DOWN with true is what makes the later ACTION_UP arrive here. Every other
     * action returns false. A click is reported on every finger-up, with no check of where the
     * finger was lifted.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (null != carouselBannerViewListener) {
                    carouselBannerViewListener.onPressedCarouselBannerView(this);
                }

                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (null != carouselBannerViewListener) {
                    carouselBannerViewListener.onClickCarouselBannerView(this, carouselBannerInfoItem);
                }

                return true;
            }
        }
        return false;
    }

}
