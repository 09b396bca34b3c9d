/*
 * Abstract FrameLayout base that stores the context, id and type and declares the lifecycle
 * methods subclasses supply; subclass constructors call initView.
 */
package com.taldadex.durian.Components;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class GenericComponentView extends FrameLayout {

    protected Context mContext = null;
    protected String viewId = "";
    /**
     * Holds -1 until the constructor assigns the caller's value.
     */
    protected int viewType = -1;

    public GenericComponentView(Context context, String viewId, int viewType) {
        super(context);

        mContext = context;
        this.viewId = viewId;
        this.viewType = viewType;
    }

    public int getViewType() {
        return this.viewType;
    }

    public String getViewId() {
        return this.viewId;
    }

    protected abstract void initView();

    protected abstract void destroyView();

    public abstract void startView();

    public abstract void stopView();

    public abstract void reloadView();

}
