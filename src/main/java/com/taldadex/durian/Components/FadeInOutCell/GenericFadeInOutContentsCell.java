/*
 * Base FrameLayout for cells that bind one ITEM: subclasses build views in initView, fill them in
 * setFadeInOutContentsCell and release them in destroyView. This constructor only stores the
 * context and never calls initView.
 */
package com.taldadex.durian.Components.FadeInOutCell;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class GenericFadeInOutContentsCell<ITEM> extends FrameLayout {
    protected Context mContext;

    protected abstract void initView();
    public abstract void destroyView();
    public abstract void setFadeInOutContentsCell(ITEM Item);

    public GenericFadeInOutContentsCell(@NonNull Context context) {
        super(context);

        this.mContext = context;
    }

}
