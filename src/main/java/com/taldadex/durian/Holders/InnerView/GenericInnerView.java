/*
 * Abstract FrameLayout base that keeps the construction Context and declares the lifecycle hooks
 * (init, start, stop, destroy, reload) every concrete inner view must implement.
 */
package com.taldadex.durian.Holders.InnerView;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class GenericInnerView extends FrameLayout {

    protected Context mContext;

    public GenericInnerView(Context context) {
        super(context);
        mContext = context;
    }

    protected abstract void initView();

    public abstract void startView();

    public abstract void stopView();

    protected abstract void destroyView();

    public abstract void reloadView();

}
