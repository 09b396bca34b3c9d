/*
 * Shows an event screen that, when the event's load type is 2, plays the event's first video in a
 * box sized from the screen and the video's aspect ratio. The event data and listener are set by
 * newInstance. onSaveInstanceState writes the id, load type and video list to the bundle, and
 * onCreate rebuilds the event data from them after recreation. onCreateView inflates the layout
 * once and reuses it, then wires a detail button that opens a web view for the event, plus skip
 * and close buttons that report to the listener. onResume seeks the video to an early position and
 * onDestroyView stops playback.
 */
package com.taldadex.durian.Fragments;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Activities.WebViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataModule.DataItemTypeEventData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import java.util.ArrayList;

public class EventAppVideoViewFragment extends GenericFragment {

    /**
     * Callback to the host; fromSkipButton is true when the skip button was pressed and false when
     * the close icon was pressed.
     */
    public interface EventAppVideoViewFragmentListener extends GenericFragmentListener {
        void onEventViewInvisibled(EventAppVideoViewFragment eventAppVideoViewFragment, boolean fromSkipButton) ;
    }

    private View mainView;
    private UniversalVideoView fragment_event_app_video;
    private UniversalMediaController fragment_event_app_media_controller;
    private RelativeLayout fragment_event_app_video_layout;
    private FrameLayout fragment_event_app_detail_button;

    private ImageView main_event_close;
    private FrameLayout main_event_skip_button;

    /**
     * Drives the whole screen: load type 2 selects video mode, the id builds the detail URL, and
     * the first video path is what plays. It is read in onCreateView, onResume and onDestroyView,
     * so it must be set before the view is created.
     */
    private DataItemTypeEventData eventViewIntentData;
    private boolean isFullscreen = false;
    private int cachedHeight = 0;

    private EventAppVideoViewFragmentListener eventAppVideoViewFragmentListener = null;

    /**
     * Fields are assigned directly instead of through fragment arguments, so after recreation the
     * event data comes back only through the keys written in onSaveInstanceState.
     */
    public static EventAppVideoViewFragment newInstance(DataItemTypeEventData eventViewIntentData, EventAppVideoViewFragmentListener eventAppVideoViewFragmentListener)  {
        EventAppVideoViewFragment eventAppVideoViewFragment = new EventAppVideoViewFragment();
        eventAppVideoViewFragment.eventViewIntentData = eventViewIntentData;
        eventAppVideoViewFragment.eventAppVideoViewFragmentListener = eventAppVideoViewFragmentListener;

        return eventAppVideoViewFragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        MMUtil.e_log("onSaveInstanceState");
        MMUtil.e_log("데이터 저장");
        // These three keys must match the ones onCreate reads back; renaming one side silently
        // drops restoration.
        outState.putString("intent_data_id", eventViewIntentData.getId());
        outState.putInt("intent_data_type", eventViewIntentData.getEvent_load_type());
        // The cast needs getVideos to return an ArrayList at runtime, otherwise saving state
        // throws ClassCastException.
        outState.putParcelableArrayList("intent_data_video", (ArrayList<DataItemTypeImageData>) eventViewIntentData.getVideos());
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

        if(savedInstanceState != null) {
            // Restores only when the id key is present; otherwise the field keeps whatever
            // newInstance set.
            if(savedInstanceState.getString("intent_data_id") != null) {
                MMUtil.e_log("데이터 복원");
                String id = savedInstanceState.getString("intent_data_id");
                int type = savedInstanceState.getInt("intent_data_type");
                ArrayList<DataItemTypeImageData> videoList = savedInstanceState.getParcelableArrayList("intent_data_video");

                MMUtil.e_log("id :: " + id);
                MMUtil.e_log("type :: " + type);
                MMUtil.e_log("videoList :: " + videoList);

                // Only id, type and videos were saved, so the image list of the rebuilt event data
                // is empty.
                eventViewIntentData = new DataItemTypeEventData(id, new ArrayList<DataItemTypeImageData>(), videoList, type);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is inflated once and kept; when the fragment returns after onDestroyView, the
        // lookups below run again so the view fields, including the video view cleared there,
        // point at views again.
        if(mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_event_app_video_view, container, false);

            mContext = getActivity().getApplicationContext();
        }

        fragment_event_app_video_layout = (RelativeLayout)mainView.findViewById(R.id.fragment_event_app_video_layout);
        fragment_event_app_video = (UniversalVideoView)mainView.findViewById(R.id.fragment_event_app_video);
        fragment_event_app_media_controller = (UniversalMediaController)mainView.findViewById(R.id.fragment_event_app_media_controller);
        fragment_event_app_detail_button = (FrameLayout)mainView.findViewById(R.id.fragment_event_app_detail_button);

        //최초 로딩시에는 비디오가 아닐수도 있기 때문에 비디오 보여주는 layout은 일단 invisible 처리한다.
        fragment_event_app_video_layout.setVisibility(View.GONE);

        MMUtil.e_log("eventViewIntentData.getEvent_load_type() :: " + eventViewIntentData.getEvent_load_type());

        // Only load type 2 shows and sets up the video; any other type keeps the video layout
        // gone.
        if(eventViewIntentData.getEvent_load_type() == 2) {
            fragment_event_app_video_layout.setVisibility(View.VISIBLE);

            setVideoAreaSize();

            fragment_event_app_video.setVideoViewCallback(new UniversalVideoView.VideoViewCallback() {
                @Override
                public void onScaleChange(boolean isFullscreen) {
                }

                @Override
                public void onPause(MediaPlayer mediaPlayer) { // Video pause
                    MMUtil.e_log("로드 onPause?");
                }

                @Override
                public void onStart(MediaPlayer mediaPlayer) { // Video start/resume to play
                    MMUtil.e_log("로드 onStart?");
                }

                @Override
                public void onBufferingStart(MediaPlayer mediaPlayer) {// stream start loading
                    MMUtil.e_log("로드 완료?");

                    // When buffering starts or ends, playback is moved back to position 1 ms.
                    mediaPlayer.seekTo(1);
                }

                @Override
                public void onBufferingEnd(MediaPlayer mediaPlayer) {// stream end loading
                    MMUtil.e_log("로드 완료?");

                    mediaPlayer.seekTo(1);
                }
            });
        }

        fragment_event_app_detail_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //상세 페이지로 바로 보여주도록 한다.
                String eventId = eventViewIntentData.getId();
                // The event id is appended to a fixed base URL.
                WebViewIntentData intentData = new WebViewIntentData(ApplicationCommonData.WEB_VIEW_TYPE_EVENT_VIEW, "https://events.example/event/" + eventId);

                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("WebViewData", intentData);

                // The returned result reaches onActivityResult, which ignores it.
                startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);
            }
        });

        main_event_close = (ImageView)mainView.findViewById(R.id.main_event_close) ;
        main_event_close.setColorFilter(ContextCompat.getColor(mContext, R.color.base_color_type1));
        main_event_skip_button = (FrameLayout)mainView.findViewById(R.id.main_event_skip_button) ;
        main_event_skip_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MMUtil.e_log("eventAppVideoViewFragmentListener :: " + String.valueOf(eventAppVideoViewFragmentListener));
                if(eventAppVideoViewFragmentListener != null) {
                    // Passes true so the listener can tell a skip apart from a close.
                    eventAppVideoViewFragmentListener.onEventViewInvisibled(EventAppVideoViewFragment.this, true);
                }
            }
        });
        main_event_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(eventAppVideoViewFragmentListener != null) {
                    eventAppVideoViewFragmentListener.onEventViewInvisibled(EventAppVideoViewFragment.this, false);
                }
            }
        });

        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // The null check covers the case where onDestroyView cleared the video view. Any
            // exception is printed so resume continues.
            if(eventViewIntentData.getEvent_load_type() == 2 && fragment_event_app_video != null) {
                fragment_event_app_video.seekTo(1);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        try {
            if(eventViewIntentData.getEvent_load_type() == 2 && fragment_event_app_video != null) {
                // Clearing the field after stopping makes onResume and later destroy calls skip
                // the video until onCreateView looks it up again.
                fragment_event_app_video.stopPlayback();
                fragment_event_app_video = null;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        MMUtil.log("EventViewFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {

    }

    @Override
    public void onFragmentDeselected() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onFragmentEvent(int evnetId) {

    }

    /**
     * Returns 57% of the screen height truncated, e.g. 1920 px gives 1094.
     */
    private int calculateDesiredHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return (int) (displayMetrics.heightPixels * 0.57f);
    }

    /**
     * Returns 99% of the screen width truncated, e.g. 1080 px gives 1069.
     */
    private int calculateDesiredWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return (int) (displayMetrics.widthPixels * 0.99f);
    }

    private void setVideoAreaSize() {

        // Posting to the layout's queue runs the setup after the current view work finishes. It
        // requires getVideos to hold at least one item, since only index 0 is played.
        fragment_event_app_video_layout.post(new Runnable() {
            @Override
            public void run() {
                fragment_event_app_video.setVideoPath(eventViewIntentData.getVideos().get(0).getPath());
                fragment_event_app_video.setMediaController(fragment_event_app_media_controller);
                // Asks for a 100 ms start position before the video is prepared.
                fragment_event_app_video.seekTo(100);
                fragment_event_app_video.requestFocus();

                fragment_event_app_video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Once prepared, the real video size is known, so the view is fitted to it
                        // here rather than in onCreateView.
                        int videoWidth = mp.getVideoWidth();
                        int videoHeight = mp.getVideoHeight();

                        //일단 너비 기준으로 비디오 높이를 구한다.
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        int screenWidth = displayMetrics.widthPixels;
                        int screenHeight = displayMetrics.heightPixels;

                        // Height for full screen width keeps the aspect ratio, capped at 55% of
                        // screen height. Example on a 1080x1920 screen: a 1280x720 video gives
                        // 1080*0.5625 = 607, under the 1056 cap, so the box is 1080x607. A
                        // 720x1280 video gives 1920, over the cap, so the width becomes
                        // 0.5625*1056 = 594 and the box is 594x1056.
                        int desiredHeightData = (int)(((float)videoHeight / (float)videoWidth) * screenWidth);
                        int desiredHeight = (int)(screenHeight * 0.55f);
                        int desiredWidth = screenWidth;

                        if(desiredHeightData > desiredHeight) {
                            //구해진 높이가 설정한 높이보다 높으면 높이 기준으로 너비를 다시 구해주도록 한다.
                            desiredWidth = (int)(((float)videoWidth / (float)videoHeight) * desiredHeight);
                            desiredHeightData = desiredHeight;
                        }

                        // Float division means a zero video dimension yields an infinite or NaN
                        // ratio rather than an exception; the int cast then gives
                        // Integer.MAX_VALUE or 0.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(desiredWidth, desiredHeightData);
                        fragment_event_app_video.setLayoutParams(params);

                        final int desiredWidthData = desiredWidth;
                        // The container is resized only after the next layout pass, because the
                        // video view's real height is known only once its new params have been
                        // laid out.
                        fragment_event_app_video.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {

                                int realHeight = fragment_event_app_video.getHeight();
                                MMUtil.e_log("real video height :: " + realHeight);

                                ViewGroup.LayoutParams params = fragment_event_app_video_layout.getLayoutParams();
                                // Container width uses the computed width, but its height copies
                                // the measured height, so the container matches what the video
                                // view actually took.
                                params.width = desiredWidthData;
                                params.height = realHeight;
                                fragment_event_app_video_layout.setLayoutParams(params);

                                // The listener removes itself after the first call, so the
                                // container is resized once per prepare. The older method name is
                                // used below API 16, where the newer one does not exist.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    fragment_event_app_video.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                } else {
                                    fragment_event_app_video.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                }
                            }
                        });

                        // These heights are read before the new params are laid out, so they can
                        // differ from the final sizes set in the listener above.
                        MMUtil.e_log("fragment_event_app_video :: " + fragment_event_app_video.getHeight());
                        MMUtil.e_log("fragment_event_app_video_layout :: " + fragment_event_app_video_layout.getHeight());
                    }
                });
            }
        });
    }
}
