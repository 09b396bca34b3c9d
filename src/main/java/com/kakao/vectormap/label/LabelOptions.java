package com.kakao.vectormap.label;

import android.graphics.Bitmap;

import com.kakao.vectormap.LatLng;
import com.kakao.vectormap.internal.ILabelOptions;
import com.kakao.vectormap.utils.MapUtils;

import java.util.Objects;

/**
 * 지도에 추가 시킬 label의 정보를 가지는 클래스.
 */
public class LabelOptions extends ILabelOptions {
    /**
     * Only the coordinates are kept, not the LatLng passed in. getPosition() rebuilds a new LatLng
     * from them on every call.
     */
    public double lat = 0;
    public double lng = 0;
    public LabelStyles styles;
    public int textStyleCount = 0;
    public boolean clickable = true;
    /**
     * -1 marks that no transform has been set. getTransform() passes it to TransformMethod.getEnum
     * as it is.
     */
    public int transform = -1;
    public Object tag;

    /**
     * position must be non-null because its fields are read directly.
     */
    LabelOptions(String id, LatLng position) {
        this.labelId = id;
        this.lat = position.latitude;
        this.lng = position.longitude;
    }

    /**
     * 랜덤한 키로 LabelOptions를 생성한다.
     * @param position 라벨이 위치할 위도 경도
     * @return LabelOptions
     */
    public static LabelOptions from(LatLng position) {
        return new LabelOptions(MapUtils.getUniqueId(), position);
    }

    /**
     * 설정한 키로 LabelOptions를 생성한다.
     * @param id 라벨 아이디
     * @param position 라벨이 위치할 위도 경도
     * @return LabelOptions
     */
    public static LabelOptions from(String id, LatLng position) {
        // The stored id is whatever MapUtils.getUniqueId(id) returns. getLabelId() reports that
        // value.
        return new LabelOptions(MapUtils.getUniqueId(id), position);
    }

    /**
     * LabelStyles 스타일을 적용한다.
     * @param styles LabelStyles 스타일
     * @return LabelOptions
     */
    public LabelOptions setStyles(LabelStyles styles) {
        this.styles = styles;
        // textStyleCount is captured when styles are set. Passing null throws here instead of
        // leaving styles unset.
        this.textStyleCount = styles.getTextStyleCount();

        return this;
    }

    /**
     * 스타일을 적용한다.
     * @param styles LabelStyle 스타일 배열
     * @return LabelOptions
     */
    public LabelOptions setStyles(LabelStyle... styles) {
        this.styles = LabelStyles.from(styles);
        this.textStyleCount = this.styles.getTextStyleCount();
        return this;
    }

    /**
     * 스타일 리소스 아이디를 적용한다.
     * @param resId 스타일 리소스 아이디
     * @return LabelOptions
     */
    public LabelOptions setStyles(int resId) {
        this.styles = LabelStyles.from(LabelStyle.from(resId));
        this.textStyleCount = this.styles.getTextStyleCount();
        return this;
    }

    /**
     * 라벨의 아이콘으로 사용할 비트맵을 적용한다.
     * @param bitmap 비트맵 객체
     * @return LabelOptions
     */
    public LabelOptions setStyles(Bitmap bitmap) {
        this.styles = LabelStyles.from(LabelStyle.from(bitmap));
        this.textStyleCount = this.styles.getTextStyleCount();
        return this;
    }

    /**
     * 라벨이 표출될 순위를 지정한다.
     * @param rank 우선 순위
     * @return LabelOptions
     */
    public LabelOptions setRank(long rank) {
        this.rank = rank;
        return this;
    }

    /**
     * 클릭 가능 여부를 설정한다.
     * @param clickable 클릭 가능 여부, 기본값은 true
     * @return LabelOptions
     */
    public LabelOptions setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    /**
     * 라벨 노출 여부를 설정한다.
     * @param visible 노출 여부
     * @return LabelOptions
     */
    public LabelOptions setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public LabelOptions setTransform(TransformMethod transformMethod) {
        // transformMethod must be non-null. Only its int value is stored.
        this.transform = transformMethod.getValue();
        return this;
    }

    public String getLabelId() {
        return this.labelId;
    }

    /**
     * 라벨 텍스트를 설정한다. 텍스트가 하나이면 줄 구분자(System.lineSeparator())로 나눠 담는다.
     * @param txt 라벨 텍스트
     * @return LabelOptions
     */
    public LabelOptions setTexts(String... txt) {
        // A null array, or one null element, is stored as given. A single string is split into
        // lines. With a "\n" separator, "A\nB" becomes {"A","B"}, and "A\n" becomes {"A"} because
        // split drops trailing empty strings. Two or more strings are stored unsplit.
        if (txt == null || (txt.length == 1 && txt[0] == null)) this.texts = txt;
        else if (txt.length == 1) this.texts = txt[0].split(System.lineSeparator());
        else this.texts = txt;
        return this;
    }

    /**
     * 라벨 object를 설정한다.
     * Object클래스이므로 어떤 데이터 타입이든 등록/조회하여 사용할 수 있다.
     * @param tag 저장할 object
     * @return LabelOptions
     */
    public LabelOptions setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public String[] getTexts() {
        return this.texts;
    }

    public LabelStyles getStyles() {
        return this.styles;
    }

    public LatLng getPosition() {
        return LatLng.from(lat,lng);
    }

    public long getRank() {
        return rank;
    }

    public TransformMethod getTransform() {
        return TransformMethod.getEnum(this.transform);
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isClickable() {
        return clickable;
    }

    /**
     * 라벨에 저장된 object를 가져온다.
     * Object타입이므로 cast를 수행해야 한다. ex) (LabelStyles)tag
     * @return tag
     */
    public Object getTag() {
        return tag;
    }

    /**
     * Equality uses only labelId. Options with the same id but different positions, styles or
     * texts are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LabelOptions)) return false;
        LabelOptions that = (LabelOptions) o;
        return Objects.equals(labelId, that.labelId);
    }

    @Override
    public int hashCode() {
        // The hash must match equals(), so it uses labelId alone.
        return Objects.hash(labelId);
    }
}
