/*
 * Binds one event record to a list row: a thumbnail, a localized category tag, a bold title and a
 * display period. setViewHolder picks the thumbnail source from the event's load type and loads it
 * with Glide. When there is nothing to show, it clears any pending load and hides the image area.
 * The tag text and the period both depend on code values looked up through MainApplication's app
 * code data. All text is rendered as HTML. Binding is gated by setBindViewHolder and the
 * static-holder flag. Row taps go to the listener after the shared click debounce.
 */
package com.taldadex.durian.Holders;

import android.content.Context;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataModule.DataItemTypeEventData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.List;

public class EventViewRecyclerViewHolder extends GenericViewHolder<DataItemTypeEventData> implements View.OnClickListener
{

    private TextView event_view_recycler_view_holder_tag_textview       = null;
    private TextView event_view_recycler_view_holder_titleview          = null;
    private TextView event_view_recycler_view_holder_periodview         = null;
    private LinearLayout event_view_recycler_view_holder_info_container = null;
    private LinearLayout event_view_recycler_view_holder_imageView_area = null;
    private FrameLayout event_view_recycler_view_holder_tag_view        = null;
    private ImageView event_view_recycler_view_holder_imageView         = null;



    /**
     * Inflates without attaching to parent and sets the listener after construction, in the same
     * way as the other holders.
     */
    public static EventViewRecyclerViewHolder newInstance(ViewGroup parent, Context context, boolean isStaticViewHolder, GenericViewHolderListener genericViewListener)
    {
        View viewHolderView = LayoutInflater.from(context).inflate(R.layout.event_view_recycler_view_holder, parent, false);
        EventViewRecyclerViewHolder eventRecyclerViewHolder = new EventViewRecyclerViewHolder(viewHolderView, context, isStaticViewHolder);

        eventRecyclerViewHolder.genericViewHolderListener = genericViewListener;

        return eventRecyclerViewHolder;
    }

    public EventViewRecyclerViewHolder(View itemView, Context context, boolean isStaticViewHolder)
    {
        super(itemView, context, isStaticViewHolder);

        //홀더에 TAG를 셋팅한다.
        itemView.setTag("HOLDER");
        // The whole row is clickable and every tap is handled by onClick below.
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
        event_view_recycler_view_holder_imageView_area       = itemView.findViewById(R.id.event_view_recycler_view_holder_imageView_area);
        event_view_recycler_view_holder_imageView       = itemView.findViewById(R.id.event_view_recycler_view_holder_imageView);
        event_view_recycler_view_holder_info_container  = itemView.findViewById(R.id.event_view_recycler_view_holder_info_container);
        event_view_recycler_view_holder_tag_view        = itemView.findViewById(R.id.event_view_recycler_view_holder_tag_view);
        event_view_recycler_view_holder_tag_textview    = itemView.findViewById(R.id.event_view_recycler_view_holder_tag_textview);
        event_view_recycler_view_holder_titleview       = itemView.findViewById(R.id.event_view_recycler_view_holder_titleview);
        event_view_recycler_view_holder_periodview      = itemView.findViewById(R.id.event_view_recycler_view_holder_periodview);

    }

    @Override
    public void setBindViewHolder(DataItemTypeEventData holderItem, boolean isSelected)
    {
        // Non-static holders rebind on every call because recycling gives them new records. Static
        // holders bind once, then ignore further calls because isWorkSetViewHolder is true.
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
    public void setViewHolder(DataItemTypeEventData eventItem, boolean isSelected)
    {
        this.holderItem = eventItem;

        String tag            = "";

        StringBuilder stringBuilder                 = new StringBuilder();
        String title                                = "";
        String period                               = "";
        // Load type 1 shows the first image. Type 2 shows a still frame from the first video. Any
        // other value falls back to the image path, exactly like type 1.
        if(eventItem.getEvent_load_type() == 1)
        {
            // Only the first list entry is used. A null list, an empty list, a null entry or a
            // path that is blank after trimming all lead to the same result: clear and hide.
            List<DataItemTypeImageData> imagesList = eventItem.getImages();
            if(imagesList != null)
            {
                if(imagesList.size() > 0)
                {
                    DataItemTypeImageData imageData = imagesList.get(0);
                    if(imageData != null)
                    {
                        if(!imageData.getPath().trim().equals(""))
                        {
                            // The area is made visible again before loading, because an earlier
                            // bind of this recycled row may have set it to GONE.
                            event_view_recycler_view_holder_imageView_area.setVisibility(View.VISIBLE);

                            // The loading placeholder shows until the image arrives. The request
                            // is sized to 120 by 90 dp, converted to pixels by DHUtil.convertDp,
                            // and center-cropped to fill the view.
                            Glide.with(mContext)
                                    .load(imageData.getPath())
                                    .placeholder(R.drawable.advertisement_banner_loading_image)
                                    .override(DHUtil.convertDp(mContext, 120), DHUtil.convertDp(mContext, 90))
                                    .centerCrop()
                                    .into(event_view_recycler_view_holder_imageView);
                        }
                        else
                        {
                            // Clearing cancels any earlier Glide request on this ImageView.
                            // Without it, a recycled row could still show, or later receive, the
                            // previous event's image.
                            Glide.with(mContext).clear(event_view_recycler_view_holder_imageView);

                            event_view_recycler_view_holder_imageView_area.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        Glide.with(mContext).clear(event_view_recycler_view_holder_imageView);

                        event_view_recycler_view_holder_imageView_area.setVisibility(View.GONE);
                    }
                }
                else
                {
                    Glide.with(mContext).clear(event_view_recycler_view_holder_imageView);

                    event_view_recycler_view_holder_imageView_area.setVisibility(View.GONE);
                }
            }
            else
            {
                Glide.with(mContext).clear(event_view_recycler_view_holder_imageView);

                event_view_recycler_view_holder_imageView_area.setVisibility(View.GONE);
            }

        }
        else if(eventItem.getEvent_load_type() == 2)
        {
            // Video entries use the same DataItemTypeImageData type; its path points at the video
            // source.
            List<DataItemTypeImageData> videosList = eventItem.getVideos();
            if(videosList != null)
            {
                if(videosList.size() > 0)
                {
                    DataItemTypeImageData imageData = videosList.get(0);
                    if(imageData != null)
                    {
                        if(!imageData.getPath().trim().equals(""))
                        {
                            event_view_recycler_view_holder_imageView_area.setVisibility(View.VISIBLE);

                            // asBitmap together with frame(0) asks Glide for the video frame at
                            // time 0 microseconds, so the row shows a still image instead of
                            // playing anything.
                            Glide.with(mContext)
                                    .asBitmap()
                                    .load(imageData.getPath())
                                    .placeholder(R.drawable.advertisement_banner_loading_image)
                                    .override(DHUtil.convertDp(mContext, 120), DHUtil.convertDp(mContext, 90))
                                    .frame(0)
                                    .centerCrop()
                                    .into(event_view_recycler_view_holder_imageView);
                        }
                        else
                        {
                            Glide.with(mContext).clear(event_view_recycler_view_holder_imageView);

                            event_view_recycler_view_holder_imageView_area.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        Glide.with(mContext).clear(event_view_recycler_view_holder_imageView);

                        event_view_recycler_view_holder_imageView_area.setVisibility(View.GONE);
                    }
                }
                else
                {
                    Glide.with(mContext).clear(event_view_recycler_view_holder_imageView);

                    event_view_recycler_view_holder_imageView_area.setVisibility(View.GONE);
                }
            }
            else
            {
                Glide.with(mContext).clear(event_view_recycler_view_holder_imageView);

                event_view_recycler_view_holder_imageView_area.setVisibility(View.GONE);
            }
        }
        else
        {
            // Same image handling as load type 1, so an unknown or new load type still shows the
            // first image when one exists.
            List<DataItemTypeImageData> imagesList = eventItem.getImages();
            if(imagesList != null)
            {
                if(imagesList.size() > 0)
                {
                    DataItemTypeImageData imageData = imagesList.get(0);
                    if(imageData != null)
                    {
                        if(!imageData.getPath().trim().equals(""))
                        {
                            event_view_recycler_view_holder_imageView_area.setVisibility(View.VISIBLE);

                            Glide.with(mContext)
                                    .load(imageData.getPath())
                                    .placeholder(R.drawable.advertisement_banner_loading_image)
                                    .override(DHUtil.convertDp(mContext, 120), DHUtil.convertDp(mContext, 90))
                                    .centerCrop()
                                    .into(event_view_recycler_view_holder_imageView);
                        }
                        else
                        {
                            Glide.with(mContext).clear(event_view_recycler_view_holder_imageView);

                            event_view_recycler_view_holder_imageView_area.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        Glide.with(mContext).clear(event_view_recycler_view_holder_imageView);

                        event_view_recycler_view_holder_imageView_area.setVisibility(View.GONE);
                    }
                }
                else
                {
                    Glide.with(mContext).clear(event_view_recycler_view_holder_imageView);

                    event_view_recycler_view_holder_imageView_area.setVisibility(View.GONE);
                }
            }
            else
            {
                Glide.with(mContext).clear(event_view_recycler_view_holder_imageView);

                event_view_recycler_view_holder_imageView_area.setVisibility(View.GONE);
            }
        }


        //---------------------------------------------------------------------------
        //태그 설정. (52001 : 이벤트 카테고리 코드 그룹)
        //---------------------------------------------------------------------------
        stringBuilder = new StringBuilder();

        // The tag text is the localized name of the event's category code under EVENT_CATEGORY, in
        // the app's current language.
        stringBuilder.append(((MainApplication)mContext).getAppCodeData().getEvent().getLocalName(ApplicationCommonData.EVENT_CATEGORY
                , eventItem.getCategory()
                , ((MainApplication) mContext).getCurrentLanguage()));
        // As written, NORMAL and every other category get the same rectangle_type_2 background and
        // base_color_type3 text color.
        if(eventItem.getCategory() == ((MainApplication)mContext).getAppCodeData().getEvent().getCode(ApplicationCommonData.EVENT_CATEGORY, "NORMAL"))
        {
            event_view_recycler_view_holder_tag_view.setBackgroundResource(R.drawable.rectangle_type_2);
            event_view_recycler_view_holder_tag_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        }
        else
        {
            event_view_recycler_view_holder_tag_view.setBackgroundResource(R.drawable.rectangle_type_2);
            event_view_recycler_view_holder_tag_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        }

        tag = stringBuilder.toString();

        //---------------------------------------------------------------------------
        //타이틀을 설정한다.
        //---------------------------------------------------------------------------
        stringBuilder = new StringBuilder();
        // The title is wrapped in <b> tags so that the HTML rendering below shows it in bold.
        stringBuilder.append("<b>");
        stringBuilder.append(eventItem.getTitle());
        stringBuilder.append("</b>");

        title = stringBuilder.toString();

        //---------------------------------------------------------------------------
        //기간을 설정한다. (52011 : 이벤트 노출 코드 그룹)
        //---------------------------------------------------------------------------
        stringBuilder = new StringBuilder();
        // A scheduled event shows its start and end dates in the yyyymmdd resource format, joined
        // by " ~ ".
        if (eventItem.getVisible() == ((MainApplication)mContext).getAppCodeData().getEvent().getCode(ApplicationCommonData.EVENT_VISIBLE, "SCHEDULE-VISIBLE"))
        {
            stringBuilder.append(MMUtil.dateToString(eventItem.getStartDate(), mContext.getString(R.string.common_date_format_yyyymmdd)));
            stringBuilder.append(" ~ ");
            stringBuilder.append(MMUtil.dateToString(eventItem.getEndDate(), mContext.getString(R.string.common_date_format_yyyymmdd)));
        }
        else if (eventItem.getVisible() == ((MainApplication)mContext).getAppCodeData().getEvent().getCode(ApplicationCommonData.EVENT_VISIBLE, "VISIBLE"))
        {
            // An always-visible event shows its start date followed by the open-ended text from
            // resources in place of an end date.
            stringBuilder.append(MMUtil.dateToString(eventItem.getStartDate(), mContext.getString(R.string.common_date_format_yyyymmdd)));
            stringBuilder.append(" ~ ");
            stringBuilder.append(mContext.getString(R.string.event_view_recycler_view_holder_period_end_info));
        }

        // period stays empty when the visibility code matches neither case, so the period view
        // shows nothing.
        period = stringBuilder.toString();

        // API 24 (N) and later pass FROM_HTML_MODE_LEGACY; earlier releases use the one-argument
        // fromHtml. Category names and event titles are parsed as markup.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
        {
            event_view_recycler_view_holder_tag_textview.setText(Html.fromHtml(tag, Html.FROM_HTML_MODE_LEGACY));
            event_view_recycler_view_holder_titleview.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
            event_view_recycler_view_holder_periodview.setText(Html.fromHtml(period, Html.FROM_HTML_MODE_LEGACY));
        }
        else
        {
            event_view_recycler_view_holder_tag_textview.setText(Html.fromHtml(tag));
            event_view_recycler_view_holder_titleview.setText(Html.fromHtml(title));
            event_view_recycler_view_holder_periodview.setText(Html.fromHtml(period));
        }

        // Marks the holder as bound, so a static holder skips every later bind.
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
        // Uses the time since boot and the last-click time shared by all holders on
        // MainApplication. A tap within MIN_CLICK_INTERVAL of the last accepted tap returns
        // without updating that time.
        if ((SystemClock.elapsedRealtime() - ((MainApplication) this.mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }

        ((MainApplication) this.mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The listener receives the event from the latest bind and 0 as the position argument.
        if (this.genericViewHolderListener != null)
            this.genericViewHolderListener.onClickRecyclerViewHolder(this, this.holderItem, 0);
    }
}
