// Stand-in for UniversalMediaController (com.universalvideoview), which no registry here serves:
// a bar with one button that plays or pauses the UniversalVideoView it is given. Written from
// EventAppVideoViewFragment's use.
package com.universalvideoview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class UniversalMediaController extends FrameLayout {

    private final TextView playButton;
    private UniversalVideoView videoView = null;

    public UniversalMediaController(Context context) {
        this(context, null);
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        playButton = new TextView(context);
        playButton.setTextColor(Color.WHITE);
        playButton.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        playButton.setPadding(padding, padding / 2, padding, padding / 2);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView == null) {
                    return;
                }
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
                updateButton();
            }
        });
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
        updateButton();
    }

    void setVideoView(UniversalVideoView videoView) {
        this.videoView = videoView;
        updateButton();
    }

    private void updateButton() {
        playButton.setText(videoView != null && videoView.isPlaying() ? "일시정지" : "재생");
    }
}
