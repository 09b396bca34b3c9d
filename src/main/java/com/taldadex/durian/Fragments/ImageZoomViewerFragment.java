/*
 * Shows one pinch-zoomable image in the zoom viewer layout. After the activity is created it waits
 * 100 ms, sets the image's base zoom to half the device's real screen width, then makes the image
 * visible even if that sizing threw. Root clicks and error-view buttons share the application-wide
 * click rate limit. Beyond logging, only the error view's back tag has an effect, and it asks the
 * listener to go back.
 */
package com.taldadex.durian.Fragments;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.dh.util.PinchImageView;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class ImageZoomViewerFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener, View.OnClickListener {
    private View mainView;
    private PinchImageView fragment_product_view_luxury_content_img;
    private ScrollView fragment_product_view_luxury_scrollview;


    /**
     * May be null; it is only used for the back request from the error view, and that use checks
     * it first.
     */
    private ImageViewerFragmentListener imageViewerFragmentListener = null;
    public interface ImageViewerFragmentListener extends GenericFragmentListener {
        /**
         * Called with INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY_RETURN when the error view's back
         * button passes the rate gate.
         */
        void onGoBack(ImageZoomViewerFragment fragment, int requestCode);
    }

    /**
     * The arguments are stored straight into fields, not into an arguments Bundle, so they exist
     * only on this instance.
     */
    public static ImageZoomViewerFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, ImageViewerFragmentListener imageViewerFragmentListener) {
        ImageZoomViewerFragment fragment = new ImageZoomViewerFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.imageViewerFragmentListener = imageViewerFragmentListener;

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated on the first onCreateView only and reused afterwards. mContext becomes the
        // application context, which the click handlers cast to MainApplication.
        if(this.mainView == null) {
            this.mainView = inflater.inflate(R.layout.fragment_image_zoom_viewer, container, false);
            this.mainView.setOnClickListener(this);
            mContext = getActivity().getApplicationContext();
        }

        return this.mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MMUtil.log("ImageViewerFragment - onActivityCreated()");

        this.fragment_product_view_luxury_content_img = (PinchImageView) this.mainView.findViewById(R.id.fragment_product_view_luxury_content_img);



        // Set the base zoom from the real screen width once the view is attached, then show the image
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // If the fragment is detached before the 100 ms delay ends, getActivity returns
                // null and the exception is caught and printed. Integer division halves the width,
                // so 1080 gives a base zoom of 540 and 1081 also gives 540.
                try {
                    Display display = getActivity().getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getRealSize(size);
                    int width = size.x;

                    fragment_product_view_luxury_content_img.setBaseZoom(width / 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs whether or not the zoom was set, so the image is always shown once the
                // delay ends.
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
    public void onFragmentEvent(int eventCode) {

    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log("ImageViewerFragment - onFragmentSelected()");

        if (!this.isInitLoadedContents) {

        }
    }

    @Override
    public void onFragmentDeselected() {
        MMUtil.log("ImageViewerFragment - onFragmentDeselected()");
    }


    /**
     * A click is dropped if it comes within MIN_CLICK_INTERVAL of the last click time stored on
     * MainApplication. A click that passes only records its time and logs.
     */
    @Override
    public void onClick(View view) {
        // 초당 클릭 제한 설정 값(milliseconds)
        final int CLICK_RATE_LIMITTING_TIME = ApplicationCommonData.MIN_CLICK_INTERVAL;

        // 빠른 클릭 차단
        // 클릭 횟수가 설정된 시간 이내로 클릭이 일어날 경우 실행하지 않고 return
        if(SystemClock.elapsedRealtime() - ((MainApplication)this.mContext).getLastClickTime() < CLICK_RATE_LIMITTING_TIME) {
            return;
        }
        // 마지막 클릭시간을 저장
        ((MainApplication)this.mContext).setLastClickTime(SystemClock.elapsedRealtime());

        MMUtil.log("ImageViewerFragment - onClick ");

    }



    /**
     * Uses the same rate gate as onClick; only the back tag reaches the listener.
     */
    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View view, String tag) {
        // 초당 클릭 제한 설정 값(milliseconds)
        final int CLICK_RATE_LIMITTING_TIME = ApplicationCommonData.MIN_CLICK_INTERVAL;

        // 빠른 클릭 차단
        // 클릭 횟수가 설정된 시간 이내로 클릭이 일어날 경우 실행하지 않고 return
        if(SystemClock.elapsedRealtime() - ((MainApplication)this.mContext).getLastClickTime() < CLICK_RATE_LIMITTING_TIME) {
            return;
        }
        // 마지막 클릭시간을 저장
        ((MainApplication)this.mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if(tag.equals("ERROR_RETRY_BUTTON")) {

        } else if(tag.equals("ERROR_BACK_BUTTON")) {
            if(this.imageViewerFragmentListener != null) {
                this.imageViewerFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY_RETURN);
            }
        } else if(tag.equals("ERROR_SIGNIN_BUTTON")) {

        }
    }
}
