/*
 * Builds one banner page from an ImageBannerInfoItem and reports taps to an optional listener. The
 * constructor stores the item and listener, then initView picks a layout and Glide loading rule by
 * view type: original size, fit-to-screen in a zoomable PhotoView, a fixed 720 by 405 pixel bound,
 * or that bound with a Lottie animation hidden once the URL image is ready. In every type a
 * non-null URL wins over the Uri, and an item with neither loads nothing. onClick passes this view
 * and its item to the listener.
 */
package com.taldadex.durian.Components.ImageBanner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;
import com.taldadex.durian.util.ProgressInterceptor;

public class ImageBannerView extends FrameLayout implements View.OnClickListener {
    public interface ImageBannerViewListener {
        void onClickImageBannerView(ImageBannerView imageBannerView, ImageBannerInfoItem item);
    }

    private ImageBannerViewListener imageBannerViewListener = null;

    private ImageBannerInfoItem imageBannerInfoItem;
    private Context mContext;

    private ProgressInterceptor.ProgressListener progressListener;

    public ImageBannerView(@NonNull Context context, ImageBannerInfoItem info, ImageBannerViewListener listener) {
        super(context);
        this.mContext = context;
        this.imageBannerInfoItem = info;

        if (listener != null) {
            this.imageBannerViewListener = listener;
        }

        // Called after the item is stored, because every branch of initView reads it.
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        MMUtil.e_log("imageBannerInfoItem.getImageBannerViewType() :: " + imageBannerInfoItem.getImageBannerViewType());
        // A view type that matches none of the four constants inflates nothing, leaving an empty
        // frame with no click listener.
        if (imageBannerInfoItem.getImageBannerViewType() == ApplicationCommonData.IMAGE_BANNER_VIEW_DEFAULT) {
            // With attachToRoot true the returned view is this banner, so a tap anywhere on it
            // reaches onClick.
            View view = inflater.inflate(R.layout.image_banner_view, this, true);
            view.setOnClickListener(this);

            ImageView bannerImageView = view.findViewById(R.id.image_banner_imageview);

            if (imageBannerInfoItem.getImageBannerImageUrl() != null) {
                // SIZE_ORIGINAL decodes at the source's own pixel size, fitCenter scales it into
                // the ImageView keeping its aspect ratio, and the placeholder shows until the load
                // completes.
                Glide.with(mContext)
                        .load(imageBannerInfoItem.getImageBannerImageUrl())
                        .placeholder(R.drawable.image_banner_loading_image)
                        .override(Target.SIZE_ORIGINAL)
                        .fitCenter()
                        .into(bannerImageView);
            } else {
                // When both sources are null nothing is requested, so not even the placeholder is
                // set.
                if (imageBannerInfoItem.getImageBannerImageUri() != null) {
                    Glide.with(mContext)
                            .load(imageBannerInfoItem.getImageBannerImageUri())
                            .placeholder(R.drawable.image_banner_loading_image)
                            .override(Target.SIZE_ORIGINAL)
                            .fitCenter()
                            .into(bannerImageView);
                }
            }
        } else if (imageBannerInfoItem.getImageBannerViewType() == ApplicationCommonData.IMAGE_BANNER_VIEW_TYPE1) {
            View view = inflater.inflate(R.layout.image_banner_view_type1, this, true);
            // Screen size in pixels, captured as finals so the asynchronous callback below can
            // compare the image against it.
            final int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
            final int screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;

            final PhotoView imageBannerImage = view.findViewById(R.id.image_banner_imageview);
            // In this type taps are taken from the PhotoView rather than from the banner root.
            imageBannerImage.setOnClickListener(this);

            if (imageBannerInfoItem.getImageBannerImageUrl() != null) {
                // Glide.with(this) ties the request to this view, and dontTransform keeps the
                // image unscaled, so the intrinsic size measured below is the source size.
                final RequestBuilder<Drawable> requestBuilder = Glide.with(this)
                        .load(imageBannerInfoItem.getImageBannerImageUrl())
                        .override(Target.SIZE_ORIGINAL)
                        .dontTransform();

                // This first load only measures the image; the callback then starts a second load
                // of the same URL into the PhotoView, and no placeholder is used on this path.
                requestBuilder.into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        int imgWidth = resource.getIntrinsicWidth();
                        int imgHeight = resource.getIntrinsicHeight();

                        // When either side is larger than the screen, the smaller ratio keeps the
                        // whole image on screen: a 2160 by 1000 image on a 1080 by 1920 screen
                        // gives ratios 0.5 and 1.92, so the scale is 0.5.
                        if (imgWidth > screenWidth || imgHeight > screenHeight) {
                            float scale = Math.min(
                                    (float) screenWidth / imgWidth,
                                    (float) screenHeight / imgHeight
                            );
                            // The casts truncate, so that example becomes 1080 by 500 pixels and
                            // never exceeds the screen.
                            int targetWidth = (int) (imgWidth * scale);
                            int targetHeight = (int) (imgHeight * scale);

                            requestBuilder.override(targetWidth, targetHeight)
                                    .into(imageBannerImage);
                        } else {
                            // An image that already fits is loaded at its original size.
                            requestBuilder.into(imageBannerImage);
                        }
                    }
                });
            } else {
                // The Uri path skips the measuring step and loads at original size with a
                // placeholder.
                if (imageBannerInfoItem.getImageBannerImageUri() != null) {
                    Glide.with(mContext)
                            .load(imageBannerInfoItem.getImageBannerImageUri())
                            .placeholder(R.drawable.image_banner_loading_image)
                            .override(Target.SIZE_ORIGINAL)
                            .into(imageBannerImage);
                }
            }
        } else if (imageBannerInfoItem.getImageBannerViewType() == ApplicationCommonData.IMAGE_BANNER_VIEW_TYPE2) {
            // Same layout and click handling as the default type; only the 720 by 405 size bound
            // differs.
            View view = inflater.inflate(R.layout.image_banner_view, this, true);
            view.setOnClickListener(this);

            ImageView bannerImageView = view.findViewById(R.id.image_banner_imageview);

            if (imageBannerInfoItem.getImageBannerImageUrl() != null) {
                // The decode is bounded by 720 by 405 pixels, and fitCenter then fits the result
                // into the view keeping its aspect ratio.
                Glide.with(mContext)
                        .load(imageBannerInfoItem.getImageBannerImageUrl())
                        .placeholder(R.drawable.image_banner_loading_image)
                        .override(720, 405)
                        .fitCenter()
                        .into(bannerImageView);
            } else {
                if (imageBannerInfoItem.getImageBannerImageUri() != null) {
                    Glide.with(mContext)
                            .load(imageBannerInfoItem.getImageBannerImageUri())
                            .placeholder(R.drawable.image_banner_loading_image)
                            .override(720, 405)
                            .fitCenter()
                            .into(bannerImageView);
                }
            }
        } else if (imageBannerInfoItem.getImageBannerViewType() == ApplicationCommonData.IMAGE_BANNER_VIEW_TYPE4) {
            // This layout adds a Lottie animation that stays visible until the image is ready, and
            // it has no placeholder on the URL path.
            View view = inflater.inflate(R.layout.image_banner_view_type2, this, true);
            MMUtil.e_log("여기 들어온거 맞나?");
            view.setOnClickListener(this);

            LottieAnimationView lottieAnimationView = view.findViewById(R.id.animationView);
            ImageView bannerImageView = view.findViewById(R.id.image_banner_imageview);

            if (imageBannerInfoItem.getImageBannerImageUrl() != null) {
                MMUtil.e_log("여기?");
                // DownsampleStrategy.AT_MOST lets Glide decode the source smaller, so the result
                // is not larger than the 720 by 405 request.
                Glide.with(mContext)
                        .load(imageBannerInfoItem.getImageBannerImageUrl())
                        .downsample(DownsampleStrategy.AT_MOST)
                        .override(720, 405)
                        .fitCenter()
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false keeps Glide's normal failure handling, and the
                                // animation stays visible.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                MMUtil.e_log("onResourceReady");
                                // Hides the animation; returning false still lets Glide place the
                                // drawable into bannerImageView.
                                lottieAnimationView.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(bannerImageView);
            } else if (imageBannerInfoItem.getImageBannerImageUri() != null) {
                // The Uri path has no listener, so the animation is never hidden here, and it
                // shows a placeholder instead.
                Glide.with(mContext)
                        .load(imageBannerInfoItem.getImageBannerImageUri())
                        .placeholder(R.drawable.image_banner_loading_image)
                        .override(720, 405)
                        .fitCenter()
                        .into(bannerImageView);
            }
        }
    }

    public void destroyView() {

    }

    @Override
    public void onClick(View v) {
        // With no listener a tap is ignored.
        if (this.imageBannerViewListener != null) {
            this.imageBannerViewListener.onClickImageBannerView(this, this.imageBannerInfoItem);
        }
    }
}
