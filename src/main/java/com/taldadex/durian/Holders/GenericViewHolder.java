/*
 * Base class for the list holders. Subclasses look up their views in initRecyclerViewHolder from
 * their own constructors and render items in setViewHolder. They decide in setBindViewHolder
 * whether a bind runs, using isStaticViewHolder together with isWorkSetViewHolder, which
 * setViewHolder sets.
 */
package com.taldadex.durian.Holders;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class GenericViewHolder<ITEM> extends RecyclerView.ViewHolder
{
    protected Context mContext          = null;
    protected int holderPosition        = 0;
    protected ITEM holderItem           = null;

    protected GenericViewHolderListener genericViewHolderListener   = null;
    protected boolean isStaticViewHolder    = false;
    protected boolean isWorkSetViewHolder   = false;

    public GenericViewHolder(View itemView, Context context, boolean isStaticViewHolder)
    {
        super(itemView);

        this.mContext = context;
        this.isStaticViewHolder = isStaticViewHolder;
    }

    protected abstract void initRecyclerViewHolder(View itemView);

    public abstract void setBindViewHolder(ITEM holderItem, boolean isSelected);

    public abstract void setViewHolder(ITEM holderItem, boolean isSelected);

    public void setHolderPosition(int position)
    {
        this.holderPosition = position;
    }

    public int getHolderPosition()
    {
        return this.holderPosition;
    }

    protected int getViewHolderHeight(Context context, int designOriginWidth, int designOriginHeight)
    {
        int convertSize;
        DisplayMetrics metrics  = context.getResources().getDisplayMetrics();
        int width               = metrics.widthPixels;

        // Scales a design height to the screen width with integer math, truncating. Example: a 360
        // by 200 design on a 1080-pixel-wide screen gives 200 * 1080 / 360 = 600.
        // designOriginWidth must not be zero.
        convertSize = (designOriginHeight * width)/ designOriginWidth;

        return convertSize;
    }

    public interface GenericViewHolderListener
    {
        void onClickRecyclerViewHolder(GenericViewHolder viewHolder, Object holderItem, int selectedPosition);
    }

    public abstract void onSelectedViewHolder();  /* 홀더가 선택된 상태일 때 발생  */
    public abstract void onDeselectedViewHolder();   /* 홀더가 선택되지 않은 상태 일 때 발생 */
}
