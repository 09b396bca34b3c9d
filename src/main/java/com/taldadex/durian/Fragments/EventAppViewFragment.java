/*
 * Shows one event popup: the fragment keeps an event data item and a listener, saves and restores
 * the event's id, load type and image list through the instance-state Bundle, and wires its views
 * once in onCreateView. For load type 1 the image and its container are first sized to fractions
 * of the screen, then Glide loads the first image and resizes both to the loaded drawable's
 * intrinsic size. The detail button opens WebViewActivity on a page built from the event id, while
 * the skip and close buttons report to the listener with isSkip true or false. The listener is
 * never saved in the Bundle, so after recreation setEventAppViewFragmentListener must run before
 * onCreateView for the buttons to report anything.
 */
package com.taldadex.durian.Fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Activities.WebViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataModule.DataItemTypeEventData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

import java.util.ArrayList;

public class EventAppViewFragment extends GenericFragment {

    /**
     * Active listener used by the skip and close buttons; it is set only by newInstance, so it is
     * null on an instance the system recreated.
     */
    public EventAppViewFragment.EventAppViewFragmentListener eventAppViewFragmentListener = null;
    /**
     * Fallback listener, copied into the active one in onCreateView only when the active one is
     * still null.
     */
    public EventAppViewFragment.EventAppViewFragmentListener eventAppViewFragmentListenerRestore = null;

    /**
     * Inflated once and reused if onCreateView runs again on the same instance; the views and
     * click listeners are still looked up and attached again on each call.
     */
    private View mainView;

    private RelativeLayout fragment_event_app_root_layout;
    private RelativeLayout fragment_event_app_inner_layout;
    private RelativeLayout fragment_event_app_img_layout;
    private ImageView fragment_event_app_img;
    private FrameLayout fragment_event_app_img_detail_button;

    private ImageView main_event_close;
    private FrameLayout main_event_skip_button;

    /**
     * Comes from newInstance or is rebuilt in onCreate from saved state; while it is null,
     * onCreateView returns the bare layout with no views sized or wired.
     */
    private DataItemTypeEventData eventViewIntentData;

    /**
     * Data and listener are put straight into fields rather than fragment arguments, so only what
     * onSaveInstanceState writes survives recreation.
     */
    public static EventAppViewFragment newInstance(DataItemTypeEventData data, EventAppViewFragment.EventAppViewFragmentListener eventAppViewFragmentListener) {
        MMUtil.e_log("newInstance 생성???");

        EventAppViewFragment eventAppViewFragment = new EventAppViewFragment();
        eventAppViewFragment.eventViewIntentData = data;
        eventAppViewFragment.eventAppViewFragmentListener = eventAppViewFragmentListener;

        MMUtil.e_log("newInstance data :: " + data);
        MMUtil.e_log("newInstance eventAppViewFragmentListener :: " + eventAppViewFragmentListener);
        MMUtil.e_log("newInstance eventAppViewFragmentListener :: " + eventAppViewFragment.eventAppViewFragmentListener);

        return eventAppViewFragment;
    }

    /**
     * Writes only the fallback field, so it changes nothing if the active listener from
     * newInstance is already set.
     */
    public void setEventAppViewFragmentListener(EventAppViewFragmentListener eventAppViewFragmentListener) {
        MMUtil.e_log("setEventAppViewFragmentListener :: " + eventAppViewFragmentListener);

        this.eventAppViewFragmentListenerRestore = eventAppViewFragmentListener;

        MMUtil.e_log("setEventAppViewFragmentListener :: " + eventAppViewFragmentListenerRestore);
    }

    @Override
    public void onFragmentSelected() {

    }

    @Override
    public void onFragmentDeselected() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        MMUtil.e_log("onSaveInstanceState");

        MMUtil.e_log("데이터 저장");

        // These three keys are read back by onCreate; the image list must be an ArrayList of
        // Parcelable items for the cast and the put to succeed.
        outState.putString("intent_data_id", eventViewIntentData.getId());
        outState.putInt("intent_data_type", eventViewIntentData.getEvent_load_type());
        outState.putParcelableArrayList("intent_data_image", (ArrayList<? extends Parcelable>) eventViewIntentData.getImages());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        MMUtil.e_log("onActivityCreated :: " + savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MMUtil.e_log("onCreate savedInstanceState() :: " + savedInstanceState);
        MMUtil.e_log("getArguments() :: " + this.getArguments());

        // Restores only when the id key is present, and the rebuilt item replaces the field with a
        // new empty list as its third constructor argument.
        if (savedInstanceState != null) {

            if (savedInstanceState.getString("intent_data_id") != null) {
                MMUtil.e_log("데이터 복원");

                String id = savedInstanceState.getString("intent_data_id");
                int type = savedInstanceState.getInt("intent_data_type");
                ArrayList<DataItemTypeImageData> imgList = savedInstanceState.getParcelableArrayList("intent_data_image");

                MMUtil.e_log("id :: " + id);
                MMUtil.e_log("type :: " + type);
                MMUtil.e_log("imgList :: " + imgList);

                this.eventViewIntentData = new DataItemTypeEventData(id, imgList, new ArrayList<>(), type);
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is the application context, later used for Glide, the color lookup and the
        // WebViewActivity intent.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_event_app_view, container, false);
            mContext = getActivity().getApplicationContext();
        }

        MMUtil.e_log("eventViewIntentData :: " + eventViewIntentData);

        // 복원 용
        if(eventAppViewFragmentListener == null) {
            eventAppViewFragmentListener = eventAppViewFragmentListenerRestore;
        }

        MMUtil.e_log("eventAppViewFragmentListenerRestore onCreateView :: " + eventAppViewFragmentListenerRestore);
        MMUtil.e_log("eventAppViewFragmentListener onCreateView :: " + eventAppViewFragmentListener);

        if (eventViewIntentData != null) {
            fragment_event_app_root_layout = (RelativeLayout) mainView.findViewById(R.id.fragment_event_app_root_layout);
            fragment_event_app_inner_layout = (RelativeLayout) mainView.findViewById(R.id.fragment_event_app_inner_layout);
            fragment_event_app_img_layout = (RelativeLayout) mainView.findViewById(R.id.fragment_event_app_img_layout);
            fragment_event_app_img = (ImageView) mainView.findViewById(R.id.fragment_event_app_img);
            fragment_event_app_img_detail_button = (FrameLayout) mainView.findViewById(R.id.fragment_event_app_img_detail_button);

            // Hidden by default; only load type 1 shows it, but the detail, skip and close buttons
            // are wired for every type.
            fragment_event_app_img.setVisibility(View.GONE);

            MMUtil.e_log("eventViewIntentData.getEvent_load_type() :: " + eventViewIntentData.getEvent_load_type());

            if (eventViewIntentData.getEvent_load_type() == 1) {
                fragment_event_app_img.setVisibility(View.VISIBLE);

                // For example, on a 1080 by 1920 screen h is 1094 (1920 × 0.57 = 1094.4,
                // truncated) and w is 1069, and the placeholder fills that box until the real
                // image arrives.
                int h = calculateDesiredHeight();
                int w = calculateDesiredWidth();

                {
                    ViewGroup.LayoutParams layoutParams = fragment_event_app_img.getLayoutParams();

                    layoutParams.width = w;
                    layoutParams.height = h;

                    fragment_event_app_img.setLayoutParams(layoutParams);
                }

                {
                    ViewGroup.LayoutParams layoutParams = fragment_event_app_img_layout.getLayoutParams();

                    layoutParams.width = w;
                    layoutParams.height = h;

                    fragment_event_app_img_layout.setLayoutParams(layoutParams);
                }

                // Uses the first image's path, so type 1 data needs at least one image in its
                // list.
                Glide.with(mContext)
                        .load(eventViewIntentData.getImages().get(0).getPath())
                        .placeholder(R.drawable.advertisement_banner_loading_image)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false leaves failure handling to Glide, and the image
                                // and container keep the screen-fraction size set above.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Intrinsic size of the drawable Glide delivers; a drawable with
                                // no intrinsic size reports -1, which as a layout width or height
                                // equals MATCH_PARENT.
                                int imageWidth = resource.getIntrinsicWidth();
                                int imageHeight = resource.getIntrinsicHeight();

                                MMUtil.e_log("imageWidth :: " + isFirstResource);
                                MMUtil.e_log("imageWidth :: " + imageWidth);
                                MMUtil.e_log("fragment_event_app_img :: " + fragment_event_app_img.getWidth());
                                MMUtil.e_log("fragment_event_app_img_layout :: " + fragment_event_app_img_layout.getWidth());

                                {
                                    // The image and its container are both set to the loaded pixel
                                    // size, replacing the screen-fraction box chosen before
                                    // loading.
                                    ViewGroup.LayoutParams layoutParams = fragment_event_app_img.getLayoutParams();

                                    layoutParams.width = imageWidth;
                                    layoutParams.height = imageHeight;

                                    fragment_event_app_img.setLayoutParams(layoutParams);
                                }

                                {
                                    ViewGroup.LayoutParams layoutParams = fragment_event_app_img_layout.getLayoutParams();

                                    layoutParams.width = imageWidth;
                                    layoutParams.height = imageHeight;

                                    fragment_event_app_img_layout.setLayoutParams(layoutParams);
                                }

                                // Returning false lets Glide still put the drawable into the
                                // ImageView after these size changes.
                                return false;
                            }
                        })
                        .into(fragment_event_app_img);
            }

            // Opens the event page in WebViewActivity with the event-view type and a web address
            // ending in the event id; the request code comes back to onActivityResult, which does
            // nothing with it.
            fragment_event_app_img_detail_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = eventViewIntentData.getId();

                    WebViewIntentData data = new WebViewIntentData(ApplicationCommonData.WEB_VIEW_TYPE_EVENT_VIEW, "https://shop.example/event/" + id);
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("WebViewData", data);

                    EventAppViewFragment.this.startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);
                }
            });

            main_event_close = (ImageView) mainView.findViewById(R.id.main_event_close);
            // Tints the close icon with the app's base color.
            main_event_close.setColorFilter(ContextCompat.getColor(mContext, R.color.base_color_type1));
            main_event_skip_button = (FrameLayout) mainView.findViewById(R.id.main_event_skip_button);
            main_event_skip_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Skip reports isSkip true and close reports false; the fragment removes
                    // nothing itself, so hiding the popup is up to the listener.
                    if (eventAppViewFragmentListener != null) eventAppViewFragmentListener.onEventViewInvisibled(EventAppViewFragment.this, true);
                }
            });

            main_event_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MMUtil.e_log("eventAppViewFragmentListener :: " + eventAppViewFragmentListener);

                    if (eventAppViewFragmentListener != null) eventAppViewFragmentListener.onEventViewInvisibled(EventAppViewFragment.this, false);
                }
            });
        }

        return mainView;
    }

    /**
     * Reads the full display metrics through the hosting activity, so it works only while the
     * fragment is attached.
     */
    private int calculateDesiredHeight() {
        int desiredHeight;

        final DisplayMetrics metrics = new DisplayMetrics();

        ( getActivity()).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Uses 57 percent of the display height, truncated to whole pixels.
        desiredHeight = (int) ((float)metrics.heightPixels * 0.57f);

        return desiredHeight;
    }

    private int calculateDesiredWidth() {
        int desiredWidth;

        final DisplayMetrics metrics = new DisplayMetrics();

        ( getActivity()).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Uses 99 percent of the display width, so 1080 pixels give 1069.
        desiredWidth = (int) ((float)metrics.widthPixels * 0.99f);

        return desiredWidth;
    }

    /**
     * Fits the container to the image's aspect ratio once layout runs: the height follows the
     * screen width, capped at desiredHeight. For example, with a 1080-pixel-wide screen, a 1000 by
     * 500 drawable and desiredHeight 1094, newHeight is 540, w is (1094 − 540) / 2 = 277, and the
     * container becomes 803 by 540.
     */
    private void calculateAndSetImageHeight(final ImageView imageView, final int desiredHeight) {
        ViewTreeObserver vto = imageView.getViewTreeObserver();

        // The listener needs the ImageView to hold a drawable with a nonzero intrinsic height by
        // the time layout runs.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Get the width and height of the original image
                int originalWidth = imageView.getDrawable().getIntrinsicWidth();
                int originalHeight = imageView.getDrawable().getIntrinsicHeight();

                MMUtil.e_log("originalWidth :: " + originalWidth);
                MMUtil.e_log("originalHeight :: " + originalHeight);

                // Calculate the new height based on screen width and aspect ratio
                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                int newWidth = screenWidth;
                // Divides the width by the aspect ratio taken as a float, so a 2:1 image on a
                // 1080-pixel screen gives 540.
                int newHeight = (int) (newWidth / ((float) originalWidth / originalHeight));

                MMUtil.e_log("newHeight :: " + newHeight);

                // Limit the height to the desired height
                if (newHeight > desiredHeight) {
                    newHeight = desiredHeight;
                }

                int newWidth1 = (int) (screenWidth * 0.50f);

                // Half of the unused vertical space, which is then taken off the container's
                // width.
                int w = (desiredHeight - newHeight) / 2;

                MMUtil.e_log("paddingVertical :: " + w);
                MMUtil.e_log("screenWidth :: " + screenWidth);
                MMUtil.e_log("desiredWidth :: " + newWidth1);
                MMUtil.e_log("desiredHeight :: " + desiredHeight);

                // Set the new height and width to the layout params
                ViewGroup.LayoutParams params = fragment_event_app_img_layout.getLayoutParams();
                params.height = newHeight;
                params.width = screenWidth - w;
                fragment_event_app_img_layout.setLayoutParams(params);

                int screenHeight = getResources().getDisplayMetrics().heightPixels;
                int imageViewHeight = (imageView.getHeight());

                int newW = fragment_event_app_img.getWidth();
                int newH = fragment_event_app_img.getHeight();

                MMUtil.e_log("imageViewWidth :: " + newW);
                MMUtil.e_log("imageViewHeight :: " + newH);
                MMUtil.e_log("fragment_event_app_img_layout :: " + fragment_event_app_img_layout.getWidth());

                // Removes the listener after its first run so the sizing happens once; API 16 and
                // later use the current method name, and older versions use the deprecated one.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * Any result from WebViewActivity is received here and ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onResume() {
        super.onResume();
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
        // Back presses only write a log line, so the popup stays open.
        MMUtil.log("EventViewFragment - onBackPressed()");
    }

    @Override
    public void onFragmentEvent(int event) {

    }

    /**
     * Implemented by the host to react when the popup is dismissed.
     */
    public interface EventAppViewFragmentListener extends GenericFragmentListener {
        /**
         * Called with the fragment itself and isSkip true from the skip button or false from the
         * close button.
         */
        void onEventViewInvisibled(EventAppViewFragment eventAppViewFragment, boolean isSkip);
    }
}
