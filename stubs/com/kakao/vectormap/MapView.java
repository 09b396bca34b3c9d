// Stand-in for the Kakao map SDK (com.kakao.vectormap), which no registry here serves and whose
// renderer and map server can't be had; written from the calls of the six map files of the first
// commit and of AboutUsViewFragment. MapView is a plain view: start() runs the map authentication
// of the first commit's MapAuthenticator. The app has no map key and the stand-in MapAuthHttpClient
// refuses every request, so the map reports its auth failure: it is logged, and the view shows the
// message.
package com.kakao.vectormap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class MapView extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private KakaoMapReadyCallback readyCallback = null;
    private MapAuthException authFailure = null;

    private final MapAuthenticator.OnResponseListener authListener = new MapAuthenticator.OnResponseListener() {
        @Override
        public void onMapAuthSucceed() {
            post(new Runnable() {
                @Override
                public void run() {
                    setVisibility(readyCallback.isVisible() ? VISIBLE : INVISIBLE);
                    readyCallback.onMapReady(new KakaoMap(readyCallback.getMapViewInfo(),
                            readyCallback.getPosition(), readyCallback.getZoomLevel()));
                }
            });
        }

        @Override
        public void onMapAuthFailure(final MapAuthException exception) {
            MapLogger.e(exception);
            post(new Runnable() {
                @Override
                public void run() {
                    authFailure = exception;
                    invalidate();
                }
            });
        }
    };

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xEC, 0xE4));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void start(KakaoMapReadyCallback readyCallback) {
        this.readyCallback = readyCallback;
        MapAuthenticator.request(getContext(), MapAuthenticator.getAppKey(getContext()), authListener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (authFailure != null) {
            canvas.drawText("지도 인증 실패 (" + authFailure.getErrorCode() + ")",
                    getWidth() / 2f, getHeight() / 2f, textPaint);
        }
    }
}
