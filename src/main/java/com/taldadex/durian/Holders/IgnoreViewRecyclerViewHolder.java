/*
 * Binds one entry of the ignore list to a row that shows its hiding tag as HTML and has a separate
 * delete area. The constructor looks up the views once and registers this holder as the click
 * listener of both the row and the delete area. setBindViewHolder decides whether setViewHolder
 * runs. onClick applies the app-wide tap debounce and notifies the listener only for the view
 * tagged DELETE_BUTTON.
 */
package com.taldadex.durian.Holders;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataModule.IgnoreListModel;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class IgnoreViewRecyclerViewHolder extends GenericViewHolder<IgnoreListModel> implements View.OnClickListener
{

    private TextView ignore_recycler_view_holder_ignore_titleview          = null;
    private RelativeLayout ignore_recycler_view_holder_delete_area  = null;

    /**
     * Inflates with attachToRoot false. The listener is stored after construction, so it is null
     * until newInstance returns.
     */
    public static IgnoreViewRecyclerViewHolder newInstance(ViewGroup parent, Context context, boolean isStaticViewHolder, GenericViewHolderListener genericViewListener)
    {
        View viewHolderView = LayoutInflater.from(context).inflate(R.layout.ignore_view_recycler_view_holder, parent, false);
        IgnoreViewRecyclerViewHolder ignoreRecyclerViewHolder = new IgnoreViewRecyclerViewHolder(viewHolderView, context, isStaticViewHolder);

        ignoreRecyclerViewHolder.genericViewHolderListener = genericViewListener;

        return ignoreRecyclerViewHolder;
    }

    public IgnoreViewRecyclerViewHolder(View itemView, Context context, boolean isStaticViewHolder)
    {
        super(itemView, context, isStaticViewHolder);

        //홀더에 TAG를 셋팅한다.
        itemView.setTag("HOLDER");
        // The row's own tag is HOLDER, so taps on the row body reach onClick but do not match the
        // delete check there.
        itemView.setOnClickListener(this);

        //뷰홀더를 초기화 한다.
        initRecyclerViewHolder(itemView);
    }

    @Override
    protected void initRecyclerViewHolder(View itemView)
    {
        //--------------------------------------------------------------------------
        //아이템 전체 서브 뷰 초기화.
        //--------------------------------------------------------------------------
        ignore_recycler_view_holder_ignore_titleview = itemView.findViewById(R.id.ignore_recycler_view_holder_ignore_titleview);
        ignore_recycler_view_holder_delete_area      = itemView.findViewById(R.id.ignore_recycler_view_holder_delete_area);

        // The delete area shares this holder's onClick with the row, which tells the two apart by
        // the clicked view's tag.
        ignore_recycler_view_holder_delete_area.setOnClickListener(this);

    }

    @Override
    public void setBindViewHolder(IgnoreListModel holderItem, boolean isSelected)
    {
        // Recycled holders rebind on every call. Static holders bind once, because setViewHolder
        // sets isWorkSetViewHolder to true.
        if (!this.isStaticViewHolder) // 뷰 홀더 재활용 사용시.
        {
            setViewHolder(holderItem, isSelected);
        }
        else //뷰 홀더 재활용 미사용.
        {
            if (!this.isWorkSetViewHolder)
            {
                setViewHolder(holderItem, isSelected);
            }
        }
    }

    @Override
    public void setViewHolder(IgnoreListModel ignoreItem, boolean isSelected)
    {
        this.holderItem = ignoreItem;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            // The hiding tag is parsed as HTML, using the mode flag from API 24 (N) and the
            // one-argument form before that.
            ignore_recycler_view_holder_ignore_titleview.setText(Html.fromHtml(ignoreItem.getHiding_tag(), Html.FROM_HTML_MODE_LEGACY));
        }
        else
        {
            ignore_recycler_view_holder_ignore_titleview.setText(Html.fromHtml(ignoreItem.getHiding_tag()));
        }

        isWorkSetViewHolder = true;

        //---------------------------------------------------------------------------
        //홀더 선택 상태에 따라 처리한다.
        //---------------------------------------------------------------------------
        if (isSelected)
        {
            this.onSelectedViewHolder();
        }
    }

    @Override
    public void onSelectedViewHolder()
    {
        //추가 작업 필요
    }

    @Override
    public void onDeselectedViewHolder()
    {
        //추가 작업 필요
    }

    @Override
    public void onClick(View v)
    {
        // Any accepted tap, including one on the row body, refreshes the shared last-click time.
        // So a tap on the row followed quickly by a tap on delete can cause the delete tap to be
        // dropped.
        if ((SystemClock.elapsedRealtime() - ((MainApplication) this.mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }

        ((MainApplication) this.mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Only the view tagged DELETE_BUTTON notifies the listener. It receives the entry from the
        // latest bind and 0 as the position argument.
        if(v.getTag().equals("DELETE_BUTTON"))
        {
            if (this.genericViewHolderListener != null)
                this.genericViewHolderListener.onClickRecyclerViewHolder(this, this.holderItem, 0);
        }


    }
}
