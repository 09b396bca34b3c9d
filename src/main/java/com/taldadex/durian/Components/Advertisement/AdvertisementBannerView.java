/*
 * Shows one advertisement as a touchable image and reports touches to a listener. The constructor
 * stores the item and listener, registers the view as its own touch listener, then inflates the
 * layout and starts a Glide load of the item's image URL, sized to the item's width and height. A
 * finger down reports a press; the following finger up reports a click that carries the item, so
 * the listener can reach the item's link fields. Once the view is built, the image can also be
 * replaced directly with a bitmap.
 */
package com.taldadex.durian.Components.Advertisement;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.dh.util.CustomImageView;
import com.taldadex.durian.R;

public class AdvertisementBannerView extends FrameLayout implements View.OnTouchListener {

    public interface AdvertisementBannerViewListener {
        void onClickAdvertisementView(AdvertisementBannerView sender, AdvertisementInfoItem item);
        void onPressedAdvertisementView(AdvertisementBannerView sender);
    }

    private Context mContext = null;
    private AdvertisementBannerViewListener advertisementBannerViewListener = null;
    private AdvertisementInfoItem advertisementInfoItem = null;
    private CustomImageView advertisementBannerImage = null;

    public AdvertisementBannerView(Context c, AdvertisementInfoItem advertisementInfoItem, AdvertisementBannerViewListener advertisementBannerViewListener) {
        super(c);

        this.mContext = c;
        this.advertisementInfoItem = advertisementInfoItem;
        setOnTouchListener(this);

        // The field is still null at this point, so the passed listener is always stored; a null
        // listener just means touches report nothing.
        if (null == this.advertisementBannerViewListener) {
            this.advertisementBannerViewListener = advertisementBannerViewListener;
        }

        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view (true) puts the layout inside the banner, and the returned root
        // is this view, so the lookup below searches the inflated children.
        View rootView = inflater.inflate(R.layout.advertisement_banner_view, this, true);

        advertisementBannerImage = rootView.findViewById(R.id.advertisement_banner_imageview);

        // The placeholder shows until the load finishes. Override resizes to the item's width and
        // height in pixels, and centerCrop fills the slot and trims the overflow: a 1000x500 image
        // in a 300x300 slot is scaled to 600x300 and cut to its middle 300 pixels.
        Glide.with(mContext)
                .load(advertisementInfoItem.getAdvertisementImageUrl())
                .placeholder(R.drawable.advertisement_banner_loading_image)
                .override(advertisementInfoItem.getAdvertisementWidth(), advertisementInfoItem.getAdvertisementHeight())
                .centerCrop()
                .into(advertisementBannerImage);
    }

    /**
     * The pager adapter's destroyItem calls this just before the view is removed from the pager.
     */
    public void destroyView() {
        // 광고 뷰를 삭제시 처리 하는 부분입니다.
    }

    /**
     * Puts the given bitmap straight into the banner image. The null guard only matters if the
     * layout lacked the image view id.
     */
    public void setBitmapAdvertisementBannerImage (Bitmap cover) {
        if (null != advertisementBannerImage) {
            advertisementBannerImage.setImageBitmap(cover);
        }
    }

    /**
     * Returning true for ACTION_DOWN claims the gesture, which is what lets this view receive the
     * later ACTION_UP. Other actions, such as moves or cancels, return false. A click fires on
     * every finger-up, wherever the finger is lifted.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (null != advertisementBannerViewListener) {
                    advertisementBannerViewListener.onPressedAdvertisementView(this);
                }

                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (null != advertisementBannerViewListener) {
                    advertisementBannerViewListener.onClickAdvertisementView(this, advertisementInfoItem);
                }

                return true;
            }
        }
        return false;
    }

}
