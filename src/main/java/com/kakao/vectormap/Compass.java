/*
 * Wraps a map engine delegate, forwarding compass visibility, screen position and tap-to-north
 * behaviour to it and logging rather than rethrowing any RuntimeException it raises. It also keeps
 * a local copy of the tap-to-north flag and an opaque caller tag.
 */
package com.kakao.vectormap;

import com.kakao.vectormap.internal.IKakaoMapDelegate;

public class Compass {
    private IKakaoMapDelegate delegate;

    /**
     * Local mirror of the engine setting; it defaults to true, and neither constructor pushes its
     * value to the delegate.
     */
    private boolean backToNorthOnClick = true;

    private Object tag;

    /**
     * CompassView에 대한 off-wrapper 객체를 생성한다.
     *
     * @param delegate 엔진에 정의된 effector의 delegate
     */
    public Compass(IKakaoMapDelegate delegate){
        this.delegate = delegate;
    }

    public Compass(IKakaoMapDelegate delegate, boolean backToNorthOnClick){
        this.delegate = delegate;
        this.backToNorthOnClick = backToNorthOnClick;
    }

    public void show(){
        try {
            delegate.setCompassVisible(true);
        } catch (RuntimeException re) {
            MapLogger.e(re);
        }
    }

    public void hide(){
        try {
            delegate.setCompassVisible(false);
        } catch (RuntimeException re) {
            MapLogger.e(re);
        }
    }

    /**
     * anchor and offsets pass through unchecked; their meaning and ranges are up to the delegate.
     */
    public void setPosition(int anchor, float normalizedOffsetX, float normalizedOffsetY){
        try {
            delegate.setCompassPosition(anchor, normalizedOffsetX, normalizedOffsetY);
        } catch (RuntimeException re) {
            MapLogger.e(re);
        }
    }

    public synchronized boolean isBackToNorthOnClick(){
        return backToNorthOnClick;
    }

    public synchronized void setBackToNorthOnClick(boolean backToNorthOnClick){
        try {
            // The local flag changes only after the delegate call returns, so when it throws the
            // getter keeps reporting the old value.
            delegate.setCompassBackToNorth(backToNorthOnClick);
            this.backToNorthOnClick = backToNorthOnClick;
        } catch (RuntimeException re) {
            MapLogger.e(re);
        }
    }

    /**
     * The tag is only stored here for the caller to read back.
     */
    public void setTag(Object tag){
        this.tag = tag;
    }

    public Object getTag(){
        return this.tag;
    }

}
