package com.kakao.vectormap.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import com.kakao.vectormap.R;

/**
 * 지도에 추가 시킬 뱃지의 정보를 가지는 클래스.
 */
public class BadgeOptions {

    private String id = "";
    /**
     * Set only by from(Context). inflate() with a nonzero style id reads through this field, so it
     * needs options built with from(Context).
     */
    private Context context; // from(Context) -> inflate(int)
    private int resId; // with(int)
    private Bitmap bitmap; // with(Bitmap)
    /**
     * The offset is relative. getOffset() returns this same mutable PointF, so changing the
     * returned point changes these options.
     */
    private PointF offset = new PointF(0.5f, 0.0f);
    private int zOrder = 0;
    private boolean visible = true;
    private Object tag;

    /**
     * Each with() factory sets exactly one image source. with(int) leaves bitmap null, and
     * with(Bitmap) leaves resId at 0.
     */
    private BadgeOptions(int resId, Bitmap bitmap) {
        this.resId = resId;
        this.bitmap = bitmap;
    }

    BadgeOptions(Context context) {
        this.context = context;
    }

    /**
     * Context객체로부터 Badge option 을 생성한다.
     * 정의된 style 은 inflate(int) 로 적용한다.
     * @param context style 을 읽어올 Context
     * @return BadgeOptions
     */
    public static BadgeOptions from(Context context) {
        return new BadgeOptions(context);
    }

    /**
     * Resource Id 로부터 Badge option 을 생성한다.
     * @param resId - Resource Id
     * @return BadgeOptions
     */
    public static BadgeOptions with(int resId) {
        return new BadgeOptions(resId, null);
    }

    /**
     * Bitmap 으로부터 Badge option 을 생성한다.
     * @param bitmap Bitmap
     * @return BadgeOptions
     */
    public static BadgeOptions with(Bitmap bitmap) {
        return new BadgeOptions(0, bitmap);
    }

    /**
     * 인자로 주어진 style xml 을 적용시켜 style 정보를 부여한다.
     * @param styleResId - style xml resource id
     * @return BadgeOptions
     */
    public BadgeOptions inflate(int styleResId) {
        // A style id of 0 skips inflation and leaves every value unchanged.
        if (styleResId != 0) {
            // Each attribute falls back to the current value when the style does not define it. A
            // partial style overrides only what it names.
            resId      = context.obtainStyledAttributes(styleResId, R.styleable.LabelBadgeAttr).getResourceId(R.styleable.LabelBadgeAttr_mapBadgeImage, resId);
            float x    = context.obtainStyledAttributes(styleResId, R.styleable.LabelBadgeAttr).getFloat(R.styleable.LabelBadgeAttr_mapBadgeOffsetX, offset.x);
            float y    = context.obtainStyledAttributes(styleResId, R.styleable.LabelBadgeAttr).getFloat(R.styleable.LabelBadgeAttr_mapBadgeOffsetY, offset.y);
            zOrder     = context.obtainStyledAttributes(styleResId, R.styleable.LabelBadgeAttr).getInteger(R.styleable.LabelBadgeAttr_mapBadgeZOrder, zOrder);
            // Both coordinates are read before the offset is written. A missing X or Y keeps its
            // previous component.
            offset.set(x, y);
        }

        return this;
    }

    /**
     * Badge 의 Resource id를 얻는다.
     * @return Resource id
     */
    public int getResId() {
        return resId;
    }

    /**
     * Badge 의 Bitmap을 얻는다.
     * @return Bitmap
     */
    public Bitmap getBitmap() { return bitmap; }

    /**
     * 상대적인 오프셋 값을 설정하여 Badge offset을 설정한다.
     * 기본값은 PointF(0.5f, 0.0f) 이다.
     * @param offsetX 상대적인 x축 offset
     * @param offsetY 상대적인 y축 offset
     * @return BadgeOptions
     */
    public BadgeOptions setOffset(float offsetX, float offsetY) { offset.set(offsetX, offsetY); return this; }

    /**
     * Badge offset의 상대적인 오프셋 정보를 가지고 온다.
     * @return PointF Badge offset
     */
    public PointF getOffset() { return offset; }

    /**
     * Badge 의 z-index 를 지정한다. 기본값은 0 이다.
     * @param zOrder z-index 순서
     * @return BadgeOptions
     */
    public BadgeOptions setZOrder(int zOrder) { this.zOrder = zOrder; return this; }

    /**
     * Badge 의 z-index 순서를 얻는다.
     * @return z-index
     */
    public int getZOrder() { return zOrder; }

    /**
     * Badge의 노출 여부를 설정한다.
     * @param visible 노출 여부. 기본값은 true
     * @return BadgeOptions
     */
    public BadgeOptions setVisible(boolean visible) { this.visible = visible; return this; }

    /**
     * Badge의 노출 여부를 얻는다.
     * @return 노출 여부
     */
    public boolean isVisible() { return visible; }

    /**
     * Badge id를 설정한다.
     * @param id Badge의 id
     * @return BadgeOptions
     */
    public BadgeOptions setId(String id) { this.id = id; return this; }

    /**
     * Badge id를 가져온다.
     * 설정한 id값이 없을시에는 빈 문자열 "" 이다.
     * @return id
     */
    public String getId() { return id; }

    /**
     * Badge의 임의의 object를 설정한다.
     * Object클래스이므로 어떤 데이터 타입이든 등록할 수 있다.
     * @param tag 저장할 object
     * @return BadgeOptions
     */
    public BadgeOptions setTag(Object tag) { this.tag = tag; return this; }

    /**
     * Badge의 임의의 object를 가져온다.
     * Object타입이므로 cast를 수행해야 한다. ex) (LabelStyles)tag
     * @return tag
     */
    public Object getTag() { return tag; }
}
