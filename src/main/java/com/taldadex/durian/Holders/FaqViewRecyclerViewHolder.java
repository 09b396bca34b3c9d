/*
 * Binds one FAQ entry to a list row: the localized name of its category and its title, both
 * rendered as HTML. It follows the same life cycle as the other holders. The constructor looks up
 * the subviews once, setBindViewHolder decides whether setViewHolder runs, and onClick forwards
 * debounced taps of the whole row to the listener that newInstance stored.
 */
package com.taldadex.durian.Holders;

import android.content.Context;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataModule.DataItemTypeFaqData;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class FaqViewRecyclerViewHolder extends GenericViewHolder<DataItemTypeFaqData> implements View.OnClickListener
{

    private TextView faq_view_recycler_view_holder_tag_textview       = null;
    private TextView faq_view_recycler_view_holder_titleview          = null;
    private LinearLayout faq_view_recycler_view_holder_info_container = null;
    private FrameLayout faq_view_recycler_view_holder_tag_view        = null;

    /**
     * Inflates with attachToRoot false; RecyclerView attaches the row. The listener is set after
     * the constructor returns.
     */
    public static FaqViewRecyclerViewHolder newInstance(ViewGroup parent, Context context, boolean isStaticViewHolder, GenericViewHolderListener genericViewListener)
    {
        View viewHolderView = LayoutInflater.from(context).inflate(R.layout.faq_view_recycler_view_holder, parent, false);
        FaqViewRecyclerViewHolder eventRecyclerViewHolder = new FaqViewRecyclerViewHolder(viewHolderView, context, isStaticViewHolder);

        eventRecyclerViewHolder.genericViewHolderListener = genericViewListener;

        return eventRecyclerViewHolder;
    }

    public FaqViewRecyclerViewHolder(View itemView, Context context, boolean isStaticViewHolder)
    {
        super(itemView, context, isStaticViewHolder);

        //홀더에 TAG를 셋팅한다.
        itemView.setTag("HOLDER");
        // The holder itself handles taps anywhere on the row.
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
        faq_view_recycler_view_holder_info_container    = itemView.findViewById(R.id.faq_view_recycler_view_holder_info_container);
        faq_view_recycler_view_holder_tag_view          = itemView.findViewById(R.id.faq_view_recycler_view_holder_tag_view);
        faq_view_recycler_view_holder_tag_textview      = itemView.findViewById(R.id.faq_view_recycler_view_holder_tag_textview);
        faq_view_recycler_view_holder_titleview         = itemView.findViewById(R.id.faq_view_recycler_view_holder_titleview);

    }

    @Override
    public void setBindViewHolder(DataItemTypeFaqData holderItem, boolean isSelected)
    {
        // A recycled holder rebinds on every call. A static one binds once, because setViewHolder
        // sets isWorkSetViewHolder to true and that flag is checked here.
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
    public void setViewHolder(DataItemTypeFaqData faqItem, boolean isSelected)
    {
        this.holderItem = faqItem;

        String tag            = "";

        String title                = "";


        //---------------------------------------------------------------------------
        //태그 설정. (53001 : FAQ 카테고리 코드 그룹)
        //---------------------------------------------------------------------------
        StringBuilder stringBuilder = new StringBuilder();

        // The tag is the localized name of the FAQ category code under FAQ_CATEGORY, in the app's
        // current language, read from app code data on MainApplication. mContext must therefore be
        // that application object.
        stringBuilder.append(((MainApplication)mContext).getAppCodeData().getFaq().getLocalName(ApplicationCommonData.FAQ_CATEGORY
                , faqItem.getCategory()
                , ((MainApplication) mContext).getCurrentLanguage()));

        tag = stringBuilder.toString();

        //---------------------------------------------------------------------------
        //타이틀을 설정한다.
        //---------------------------------------------------------------------------
        stringBuilder = new StringBuilder();

        // The title is used as given. A null title becomes the text "null" through
        // StringBuilder.append.
        stringBuilder.append(faqItem.getTitle());
        title = stringBuilder.toString();

        // API 24 (N) and later need the mode argument; older releases use the single-argument
        // form. Markup characters in the title are interpreted rather than shown literally.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
        {
            faq_view_recycler_view_holder_tag_textview.setText(Html.fromHtml(tag, Html.FROM_HTML_MODE_LEGACY));
            faq_view_recycler_view_holder_titleview.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
        }
        else
        {
            faq_view_recycler_view_holder_tag_textview.setText(Html.fromHtml(tag));
            faq_view_recycler_view_holder_titleview.setText(Html.fromHtml(title));
        }

        // Set only after both texts are written. This is what makes a static holder ignore later
        // binds.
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
        // Drops a tap that comes less than MIN_CLICK_INTERVAL after the last tap accepted anywhere
        // in the app. The stored time is refreshed only when a tap passes.
        if ((SystemClock.elapsedRealtime() - ((MainApplication) this.mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }

        ((MainApplication) this.mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Passes the FAQ item from the most recent bind and 0 as the position argument.
        if (this.genericViewHolderListener != null)
            this.genericViewHolderListener.onClickRecyclerViewHolder(this, this.holderItem, 0);
    }
}
