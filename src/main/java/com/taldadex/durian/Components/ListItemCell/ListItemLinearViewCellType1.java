/*
 * Text-only list cell for a trade post, built from a ListItemLinearViewCellType1Item. initView
 * inflates the layout and fills the trade label, the HTML title and the price markup from
 * MMUtil.amountExpression. It also fills a delivery label and a capped comment count. A tap on the
 * whole cell is first debounced against a last-click time kept on MainApplication, then reported
 * to the listener with the item and position 0.
 */
package com.taldadex.durian.Components.ListItemCell;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class ListItemLinearViewCellType1
        extends GenericListItemCell<ListItemLinearViewCellType1Item>
        implements View.OnClickListener {

    private FrameLayout list_item_linear_view_type1_trade_info_view;
    private TextView list_item_linear_view_type1_trade_info_textview;
    private TextView list_item_linear_view_type1_titleview;
    private TextView list_item_linear_view_type1_priceview;
    private TextView list_item_linear_view_type1_commentsview;
    private TextView list_item_linear_view_type1_deliveryview;

    public ListItemLinearViewCellType1(Context context, ListItemLinearViewCellType1Item listItemLinearViewCellItem, GenericListItemCellListener iListener) {
        super(context,listItemLinearViewCellItem);

        // 전달한 인터페이스를 로컬 Listener 에 등록한다
        if (this.genericListItemCellListener == null) {
            // The inherited field is null at this point, so the passed listener is always taken,
            // null included.
            this.genericListItemCellListener = iListener;
        }

        // The whole cell is the click target, so a tap anywhere on it reaches onClick.
        this.setOnClickListener(this);

        // Runs after the listener is set; listCellItem was already assigned by the superclass
        // constructor.
        initView();
    }

    private void initView(){

        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true adds the layout under this cell and returns the cell,
        // so the lookups below search this cell's children.
        View listItemLinearViewCellType1 = inflater.inflate(R.layout.list_item_linear_view_cell_type1,this,true);
        this.list_item_linear_view_type1_trade_info_view = (FrameLayout) listItemLinearViewCellType1.findViewById(R.id.list_item_linear_view_type1_trade_info_view);
        this.list_item_linear_view_type1_trade_info_textview = (TextView)listItemLinearViewCellType1.findViewById(R.id.list_item_linear_view_type1_trade_info_textview);
        this.list_item_linear_view_type1_titleview = (TextView)listItemLinearViewCellType1.findViewById(R.id.list_item_linear_view_type1_titleview);
        this.list_item_linear_view_type1_priceview = (TextView)listItemLinearViewCellType1.findViewById(R.id.list_item_linear_view_type1_priceview);
        this.list_item_linear_view_type1_commentsview = (TextView)listItemLinearViewCellType1.findViewById(R.id.list_item_linear_view_type1_commentsview);
        this.list_item_linear_view_type1_deliveryview = (TextView)listItemLinearViewCellType1.findViewById(R.id.list_item_linear_view_type1_deliveryview);

        // The trade type must not be null, because trim is called on it. Surrounding spaces are
        // ignored but case matters, so " sell " matches and "Sell" does not. Any other value keeps
        // the layout's default background and text.
        if(listCellItem.getItemTradeType().trim().equals("sell")){
            this.list_item_linear_view_type1_trade_info_view.setBackgroundResource(R.drawable.round_border_type_sell);
            this.list_item_linear_view_type1_trade_info_textview.setText("팝니다");
        }
        else if(listCellItem.getItemTradeType().trim().equals("buy")){
            this.list_item_linear_view_type1_trade_info_view.setBackgroundResource(R.drawable.round_border_type_buy);
            this.list_item_linear_view_type1_trade_info_textview.setText("삽니다");
        }

        // The remaining views are null-checked one by one, unlike the trade label views used
        // above.
        if(list_item_linear_view_type1_titleview != null){
            // From API 24 fromHtml takes a mode flag; the legacy mode keeps the single-argument
            // behavior used on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.list_item_linear_view_type1_titleview.setText(Html.fromHtml(listCellItem.getItemTitle(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                this.list_item_linear_view_type1_titleview.setText(Html.fromHtml(listCellItem.getItemTitle()));
            }
        }

        if(list_item_linear_view_type1_priceview != null){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The price string from MMUtil.amountExpression is parsed as HTML, so any markup
                // it returns is shown as styled text.
                this.list_item_linear_view_type1_priceview.setText(Html.fromHtml(MMUtil.amountExpression(listCellItem.getItemCurrencyPrice(),ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_COLOR_BOLD, listCellItem.getItemCurrencyType(),ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_COLOR,true), Html.FROM_HTML_MODE_LEGACY));
            } else {
                this.list_item_linear_view_type1_priceview.setText(Html.fromHtml(MMUtil.amountExpression(listCellItem.getItemCurrencyPrice(),ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_COLOR_BOLD, listCellItem.getItemCurrencyType(),ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_COLOR,true)));
            }
        }

        if(this.list_item_linear_view_type1_deliveryview != null){
            // Starts empty, so any delivery type other than "free_delivery" clears the text. The
            // type must not be null, because it is trimmed.
            String deliveryInfo = "";

            if(listCellItem.getItemDeliveryType().trim().equals("free_delivery")) {
                deliveryInfo = "무료배송";
            }

            this.list_item_linear_view_type1_deliveryview.setText(deliveryInfo);
        }

        if(this.list_item_linear_view_type1_commentsview != null){
            StringBuilder commentsInfo = new StringBuilder();
            commentsInfo.append("댓글 ");
            int commentsCount = listCellItem.getItemCommentsCount();
            // Counts from 0 to 99 are shown as is, 100 or more as "99+", and a negative count
            // leaves only the "댓글 " prefix. So 5 gives "댓글 5" and 250 gives "댓글 99+".
            if(commentsCount >= 0 && commentsCount < 100){
                commentsInfo.append(String.valueOf(commentsCount));
            }
            else if(commentsCount >= 100){
                commentsInfo.append("99+");
            }

            this.list_item_linear_view_type1_commentsview.setText(commentsInfo.toString());
        }
    }

    /**
     * mContext must be the MainApplication instance, since the last-click time is read from and
     * written to it. That makes one debounce window shared by every cell that uses it.
     */
    @Override
    public void onClick(View v) {
        // Part1. 중복 클릭 방지 처리 시작
        if(SystemClock.elapsedRealtime() - ((MainApplication) this.mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            // A tap within MIN_CLICK_INTERVAL of the last accepted one is dropped without updating
            // the stored time, so the interval always counts from the last accepted tap.
            return;
        }
        ((MainApplication) this.mContext).setLastClickTime(SystemClock.elapsedRealtime());
        // Part1. 중복 클릭 방지 처리 끝

        if(this.genericListItemCellListener != null){
            // Always reports position 0; callers identify the cell by the item object passed.
            this.genericListItemCellListener.onClickListItemLinearViewCell(this,this.listCellItem,0);
        }
    }
}
