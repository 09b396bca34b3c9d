/*
 * Shows one of two bundled images in a pinch-zoom view, chosen by the viewer type in
 * GlobalShopImageViewerIntentData. newInstance sets the fields, onCreateView inflates once and
 * makes the fragment the root's click listener, and onActivityCreated loads the image with Glide
 * at original size, then makes the image view visible after 100 ms. Apart from logging, the error
 * view back button is the one action, and it forwards to the host through
 * ImageViewerFragmentListener.
 */
package com.taldadex.durian.Fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.dh.util.PinchImageView;
import com.taldadex.durian.Activities.IntentData.GlobalShopImageViewerIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class GlobalShopImageZoomViewerFragment extends GenericFragment implements
        CommonErrorView.CommonErrorViewListener,
        View.OnClickListener {
    /**
     * May be null; it is checked before the back request is forwarded.
     */
    private ImageViewerFragmentListener imageViewerFragmentListener = null;

    private View mainView;
    private GlobalShopImageViewerIntentData imageViewerIntentData;

    private ScrollView fragment_product_view_luxury_scrollview;
    private PinchImageView fragment_product_view_luxury_content_img;

    /**
     * Sets the fields directly, so imageViewerIntentData must be non-null by onActivityCreated,
     * where its type is read.
     */
    public static GlobalShopImageZoomViewerFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, ImageViewerFragmentListener fragmentListener, GlobalShopImageViewerIntentData imageViewerIntentData) {
        GlobalShopImageZoomViewerFragment fragment = new GlobalShopImageZoomViewerFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.imageViewerFragmentListener = fragmentListener;
        fragment.imageViewerIntentData = imageViewerIntentData;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates once and reuses the cached view; the root click listener only feeds the
        // debounce and a log line.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_global_shop_image_zoom_viewer, container, false);
            mainView.setOnClickListener(this);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MMUtil.log("ImageViewerFragment - onActivityCreated()");

        fragment_product_view_luxury_content_img = (PinchImageView) mainView.findViewById(R.id.fragment_product_view_luxury_content_img);


        // Type 1 or 2 selects a bundled image; any other value loads nothing, but the empty view
        // is still made visible.
        if(imageViewerIntentData.getImageViewerType() == 1){
            // SIZE_ORIGINAL makes Glide decode at the image's own resolution instead of the view
            // size, so zoomed pixels come from the full bitmap; fitCenter then scales it to fit
            // the view.
            Glide.with(mContext)
                    .load(R.mipmap.global_shop_content_img_1)
                    .override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL)
                    .fitCenter()
                    .into(fragment_product_view_luxury_content_img);
        }else if(imageViewerIntentData.getImageViewerType() == 2){
            Glide.with(mContext)
                    .load(R.mipmap.global_shop_content_img_2)
                    .override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL)
                    .fitCenter()
                    .into(fragment_product_view_luxury_content_img);
        }

        // The no-argument Handler posts to the current thread's looper, here the main thread
        // running the lifecycle callback, so the visibility change happens on the UI thread 100 ms
        // later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fragment_product_view_luxury_content_img.setVisibility(View.VISIBLE);
            }
        }, 100);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        MMUtil.log("ImageViewerFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log("ImageViewerFragment - onFragmentSelected()");
    }

    @Override
    public void onFragmentDeselected() {
        MMUtil.log("ImageViewerFragment - onFragmentDeselected()");
    }


    /**
     * Shares the application-wide last click time, so a tap right after any other recorded tap is
     * dropped before it is logged.
     */
    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        MMUtil.log("ImageViewerFragment - onClick ");
    }


    /**
     * Same debounce as onClick; retry and sign-in buttons do nothing here, and only back is
     * forwarded.
     */
    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View buttonView, String componentTag) {
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if (componentTag.equals("ERROR_RETRY_BUTTON")) {

        } else if (componentTag.equals("ERROR_BACK_BUTTON")) {
            if (imageViewerFragmentListener != null) {
                imageViewerFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY_RETURN);
            }
        } else if (componentTag.equals("ERROR_SIGNIN_BUTTON")) {
        }
    }

    @Override
    public void onFragmentEvent(int componentCode) {
    }

    /**
     * Implemented by the host to close the viewer when the back button is pressed, with a return
     * call code.
     */
    public interface ImageViewerFragmentListener extends GenericFragmentListener {
        public void onGoBack(GlobalShopImageZoomViewerFragment imageViewerFragment, int returnCallCode);
    }
}
