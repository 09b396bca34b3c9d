/*
 * List cell for a trade post, with an image, built from a ListItemLinearViewCellType2Item.
 * initView inflates the layout and loads the image with Glide, or hides the image area when there
 * is no URL. It then fills the trade label and a category icon, a "game>server" line, the HTML
 * title, the price markup and a capped comment count. Construction and click handling follow the
 * Type1 cell. The listener is stored, then the whole cell is made clickable, then initView runs.
 * Taps are debounced through the last-click time kept on MainApplication. An accepted tap is
 * reported with the item and position 0.
 */
package com.taldadex.durian.Components.ListItemCell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class ListItemLinearViewCellType2
        extends GenericListItemCell<ListItemLinearViewCellType2Item>
        implements View.OnClickListener {

    private LinearLayout list_item_linear_view_type2_imageView_area;
    private ImageView list_item_linear_view_type2_imageView;
    private FrameLayout list_item_linear_view_type2_trade_info_view;
    private TextView list_item_linear_view_type2_trade_info_textview;
    private ImageView list_item_linear_view_type2_icon_imageView;
    private TextView list_item_linear_view_type2_categoryview;
    private TextView list_item_linear_view_type2_titleview;
    private TextView list_item_linear_view_type2_priceview;
    private TextView list_item_linear_view_type2_commentsview;

    public ListItemLinearViewCellType2(Context context, ListItemLinearViewCellType2Item listCellItem, GenericListItemCellListener iListener) {
        super(context,listCellItem);

        // 전달한 인터페이스를 로컬 Listener 에 등록한다
        if (this.genericListItemCellListener == null) {
            // The inherited field is always null here, so the passed listener is stored even when
            // it is null.
            this.genericListItemCellListener = iListener;
        }

        // The whole cell receives taps, so onClick fires for a touch anywhere inside it.
        this.setOnClickListener(this);

        // listCellItem was assigned by the superclass constructor, so initView can read it.
        initView();
    }

    private void initView(){

        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true adds the layout under this cell and returns the cell itself, so the
        // lookups below search its children.
        View listItemLinearViewCellType2 = inflater.inflate(R.layout.list_item_linear_view_cell_type2,this,true);
        this.list_item_linear_view_type2_imageView_area = (LinearLayout) listItemLinearViewCellType2.findViewById(R.id.list_item_linear_view_type2_imageView_area);
        this.list_item_linear_view_type2_imageView = (ImageView) listItemLinearViewCellType2.findViewById(R.id.list_item_linear_view_type2_imageView);
        this.list_item_linear_view_type2_trade_info_view = (FrameLayout) listItemLinearViewCellType2.findViewById(R.id.list_item_linear_view_type2_trade_info_view);
        this.list_item_linear_view_type2_trade_info_textview = (TextView)listItemLinearViewCellType2.findViewById(R.id.list_item_linear_view_type2_trade_info_textview);
        this.list_item_linear_view_type2_icon_imageView = (ImageView)listItemLinearViewCellType2.findViewById(R.id.list_item_linear_view_type2_icon_imageView);
        this.list_item_linear_view_type2_categoryview = (TextView)listItemLinearViewCellType2.findViewById(R.id.list_item_linear_view_type2_categoryview);
        this.list_item_linear_view_type2_titleview = (TextView)listItemLinearViewCellType2.findViewById(R.id.list_item_linear_view_type2_titleview);
        this.list_item_linear_view_type2_priceview = (TextView)listItemLinearViewCellType2.findViewById(R.id.list_item_linear_view_type2_priceview);
        this.list_item_linear_view_type2_commentsview = (TextView)listItemLinearViewCellType2.findViewById(R.id.list_item_linear_view_type2_commentsview);

        // Only the image view is checked; the image area beside it is used without a check.
        if (this.list_item_linear_view_type2_imageView != null) {
            //ImageView loading...start
            if(listCellItem.getItemImageUrl() == null || listCellItem.getItemImageUrl().trim().equals("")) {
                // A null or blank URL cancels any Glide load on this view and clears it. The whole
                // image area becomes GONE, so the text takes its space.
                Glide.with(this.mContext).clear(this.list_item_linear_view_type2_imageView);
                this.list_item_linear_view_type2_imageView_area.setVisibility(View.GONE);
            }
            else{
                // The placeholder drawable is shown until the remote image arrives.
                RequestBuilder<Drawable> request1 = Glide.with(this.mContext).load(listCellItem.getItemImageUrl())
                        .placeholder(R.drawable.advertisement_banner_loading_image);

                RequestOptions options = new RequestOptions();
                // The image is requested at 120 by 100 after DHUtil.convertDp. centerCrop then
                // scales it to fill that box and crops any overflow.
                options = options.override(DHUtil.convertDp(this.mContext, 120.0F), DHUtil.convertDp(this.mContext, 100.0F));
                options = options.centerCrop();

                // into starts the load; Glide delivers the result to the image view later, after
                // initView has returned.
                request1.apply(options).into(this.list_item_linear_view_type2_imageView);
            }
        }

        // The trade type must not be null, because it is trimmed. Matching is case-sensitive and
        // ignores surrounding spaces. Values other than "sell" and "buy" keep the layout's
        // defaults.
        if(listCellItem.getItemTradeType().trim().equals("sell")){
            this.list_item_linear_view_type2_trade_info_view.setBackgroundResource(R.drawable.round_border_type_sell);
            this.list_item_linear_view_type2_trade_info_textview.setText("팝니다");
        }
        else if(listCellItem.getItemTradeType().trim().equals("buy")){
            this.list_item_linear_view_type2_trade_info_view.setBackgroundResource(R.drawable.round_border_type_buy);
            this.list_item_linear_view_type2_trade_info_textview.setText("삽니다");
        }

        if(list_item_linear_view_type2_icon_imageView != null){
            // The category type must not be null. Only "gameMoney", "gameItem" and "etc" set an
            // icon; any other value keeps the layout's default image.
            if(listCellItem.getItemCategoryType().trim().equals("gameMoney")){
                this.list_item_linear_view_type2_icon_imageView.setImageResource(R.drawable.icon_item_gamemoney);
            }
            else if(listCellItem.getItemCategoryType().trim().equals("gameItem")){
                this.list_item_linear_view_type2_icon_imageView.setImageResource(R.drawable.icon_item_gameitem);
            }
            else if(listCellItem.getItemCategoryType().trim().equals("etc")){
                this.list_item_linear_view_type2_icon_imageView.setImageResource(R.drawable.icon_item_etc);
            }
        }

        if(list_item_linear_view_type2_categoryview != null){
            String title = listCellItem.getItemGameName();
            String server = listCellItem.getItemGameServer();

            StringBuilder gameNameAndServerContent = new StringBuilder();

            // The game name and server are joined by ">", with no spaces added. For example, name
            // "A" and server "B" give "A>B". A null part is appended as the text "null".
            gameNameAndServerContent.append(title).append(">").append(server);

            this.list_item_linear_view_type2_categoryview.setText(gameNameAndServerContent.toString());
        }

        if(list_item_linear_view_type2_titleview != null){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Both branches render the title as HTML. The mode flag is only accepted from API
                // 24, so older versions use the single-argument call.
                list_item_linear_view_type2_titleview.setText(Html.fromHtml(listCellItem.getItemTitle(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                list_item_linear_view_type2_titleview.setText(Html.fromHtml(listCellItem.getItemTitle()));
            }
        }

        if(list_item_linear_view_type2_priceview != null){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The markup returned by MMUtil.amountExpression is rendered as styled text.
                list_item_linear_view_type2_priceview.setText(Html.fromHtml(MMUtil.amountExpression(listCellItem.getItemCurrencyPrice(),ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_COLOR_BOLD, listCellItem.getItemCurrencyType(),ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_COLOR,true), Html.FROM_HTML_MODE_LEGACY));
            } else {
                list_item_linear_view_type2_priceview.setText(Html.fromHtml(MMUtil.amountExpression(listCellItem.getItemCurrencyPrice(),ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_COLOR_BOLD, listCellItem.getItemCurrencyType(),ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_COLOR,true)));
            }
        }

        if(this.list_item_linear_view_type2_commentsview != null){
            StringBuilder commentsInfo = new StringBuilder();
            commentsInfo.append("댓글 ");
            int commentsCount = listCellItem.getItemCommentsCount();
            // 0 to 99 is shown as is, 100 or more as "99+", and a negative count leaves only the
            // prefix. So 42 gives "댓글 42" and 100 gives "댓글 99+".
            if(commentsCount >= 0 && commentsCount < 100){
                commentsInfo.append(String.valueOf(commentsCount));
            }
            else if(commentsCount >= 100){
                commentsInfo.append("99+");
            }

            this.list_item_linear_view_type2_commentsview.setText(commentsInfo.toString());
        }
    }

    /**
     * mContext must be the MainApplication instance. The last-click time kept there is shared, so
     * a tap on any cell using it can suppress a quick tap on another.
     */
    @Override
    public void onClick(View v) {
        // Part1. 중복 클릭 방지 처리 시작
        if(SystemClock.elapsedRealtime() - ((MainApplication) this.mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            // A tap within MIN_CLICK_INTERVAL of the last accepted tap is ignored. The stored time
            // is not refreshed, so repeated quick taps cannot extend the window.
            return;
        }
        ((MainApplication) this.mContext).setLastClickTime(SystemClock.elapsedRealtime());
        // Part1. 중복 클릭 방지 처리 끝

        if(this.genericListItemCellListener != null){
            // Position is always reported as 0; the item object is what identifies the tapped
            // cell.
            this.genericListItemCellListener.onClickListItemLinearViewCell(this,this.listCellItem,0);
        }
    }
}
