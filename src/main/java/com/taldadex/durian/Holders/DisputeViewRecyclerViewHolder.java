/*
 * Binds one dispute record to a list row. setViewHolder builds four strings from the record: the
 * quoted product title, the dispute title, a posted-date text from MMUtil and an answer marker. It
 * renders each string as HTML into the subviews that initRecyclerViewHolder looked up once in the
 * constructor. setBindViewHolder decides whether a bind happens at all. onClick passes row taps to
 * the listener that newInstance set, after an app-wide double-tap check.
 */
package com.taldadex.durian.Holders;

import android.content.Context;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataModule.DataItemTypeDisputeData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class DisputeViewRecyclerViewHolder extends GenericViewHolder<DataItemTypeDisputeData>  implements View.OnClickListener
{
    private TextView dispute_recycler_view_holder_product_titleview        = null;
    private TextView dispute_recycler_view_holder_titleview                 = null;
    private TextView dispute_recycler_view_holder_infoview                  = null;
    private LinearLayout dispute_recycler_view_holder_answer_area           = null;
    private TextView dispute_recycler_view_holder_answer_area_textview           = null;


    /**
     * Inflates with attachToRoot false so RecyclerView can attach the row itself. The listener is
     * assigned only after the constructor returns, so it is still null while the views are being
     * set up; clicks cannot arrive before then.
     */
    public static DisputeViewRecyclerViewHolder newInstance(ViewGroup parent, Context context, boolean isStaticViewHolder, GenericViewHolderListener genericViewListener)
    {
        View viewHolderView = LayoutInflater.from(context).inflate(R.layout.dispute_view_recycler_view_holder, parent, false);
        DisputeViewRecyclerViewHolder disputeViewRecyclerViewHolder = new DisputeViewRecyclerViewHolder(viewHolderView, context, isStaticViewHolder);

        disputeViewRecyclerViewHolder.genericViewHolderListener = genericViewListener;

        return disputeViewRecyclerViewHolder;
    }

    public DisputeViewRecyclerViewHolder(View itemView, Context context, boolean isStaticViewHolder)
    {
        super(itemView, context, isStaticViewHolder);

        //홀더에 TAG를 셋팅한다.
        itemView.setTag("HOLDER");
        // The holder is its own click listener, so a tap anywhere on the row reaches onClick.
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

        dispute_recycler_view_holder_product_titleview      = itemView.findViewById(R.id.dispute_recycler_view_holder_product_titleview);
        dispute_recycler_view_holder_titleview              = itemView.findViewById(R.id.dispute_recycler_view_holder_titleview);
        dispute_recycler_view_holder_infoview               = itemView.findViewById(R.id.dispute_recycler_view_holder_infoview);
        dispute_recycler_view_holder_answer_area         = itemView.findViewById(R.id.dispute_recycler_view_holder_answer_area);
        dispute_recycler_view_holder_answer_area_textview   = itemView.findViewById(R.id.dispute_recycler_view_holder_answer_area_textview);
    }

    @Override
    public void setBindViewHolder(DataItemTypeDisputeData holderItem, boolean isSelected)
    {
        // A recycled holder is handed different records over time, so it rebinds on every call. A
        // static holder binds only once: setViewHolder sets isWorkSetViewHolder to true, and later
        // calls, even with a new item, change nothing.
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
    public void setViewHolder(DataItemTypeDisputeData holderItem, boolean isSelected)
    {
        this.holderItem = holderItem;
        String title        = "";
        String info         = "";
        String product      = "";
        String disputeTitle = "";

        StringBuilder builderStr = new StringBuilder();
        // product stays an empty string when the transaction or its current product is missing, so
        // the product view shows blank. Example: a product titled Box becomes "Box" with the quote
        // marks included.
        if(holderItem.getTransactionId() != null)
        {
            if(holderItem.getTransactionId().getCurrentProduct() != null)
            {
                builderStr.append("\"");
                builderStr.append(holderItem.getTransactionId().getCurrentProduct().getTitle());
                builderStr.append("\"");
                product = builderStr.toString();
            }
        }

        builderStr = new StringBuilder();
        // StringBuilder.append writes the text "null" when the title is null, and that word is
        // what the row would show.
        builderStr.append(holderItem.getTitle());
        disputeTitle = builderStr.toString();

        builderStr = new StringBuilder();
        // MMUtil turns the posted date into text from three resource strings: a date format, a
        // time format and a day-difference pattern. Which one it uses is decided inside MMUtil.
        builderStr.append(MMUtil.diffOfTodayToString(holderItem.getPostedDate(), mContext.getString(R.string.common_date_format_yymmdd),mContext.getString(R.string.common_date_format_hhmm), mContext.getString(R.string.common_date_diff_day)));
        info = builderStr.toString();

        builderStr = new StringBuilder();
        // The answer marker is "<b>1</b>", rendered in bold, when the record has an answer, and a
        // plain "0" when getAnswer returns null.
        if(holderItem.getAnswer() != null)
        {
            builderStr.append("<b>");
            builderStr.append("1");
            builderStr.append("</b>");
        }
        else
        {
            builderStr.append("0");
        }
        title = builderStr.toString();

        //---------------------------------------------------------------------------
        //타이틀을 설정한다.
        //---------------------------------------------------------------------------
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
        {
            dispute_recycler_view_holder_product_titleview.setText(Html.fromHtml(product, Html.FROM_HTML_MODE_LEGACY));
            dispute_recycler_view_holder_titleview.setText(Html.fromHtml(disputeTitle, Html.FROM_HTML_MODE_LEGACY));
            dispute_recycler_view_holder_infoview.setText(Html.fromHtml(info, Html.FROM_HTML_MODE_LEGACY));
            dispute_recycler_view_holder_answer_area_textview.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
        }
        else
        {
            dispute_recycler_view_holder_product_titleview.setText(Html.fromHtml(product));
            dispute_recycler_view_holder_titleview.setText(Html.fromHtml(disputeTitle));
            dispute_recycler_view_holder_infoview.setText(Html.fromHtml(info));
            dispute_recycler_view_holder_answer_area_textview.setText(Html.fromHtml(title));
        }

        // Set only after all text is written. This flag is what stops a static holder from binding
        // again.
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
        // Elapsed time since boot is compared with one last-click time stored on MainApplication
        // and shared by all holders, so mContext must be that application object or the cast
        // throws. A tap that comes less than MIN_CLICK_INTERVAL after the last accepted tap is
        // dropped and does not refresh the stored time. Example: last accepted at 10000 ms, tap at
        // 10100 ms, difference 100, so it is dropped if the interval is above 100.
        if ((SystemClock.elapsedRealtime() - ((MainApplication) this.mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL)
        {
            return;
        }

        ((MainApplication) this.mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Sends the item from the most recent bind, with 0 as the position argument.
        if (this.genericViewHolderListener != null)
            this.genericViewHolderListener.onClickRecyclerViewHolder(this, this.holderItem, 0);
    }
}
