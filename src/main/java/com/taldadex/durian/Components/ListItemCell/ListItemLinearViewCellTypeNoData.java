/*
 * Shows a single text cell carrying the no-comment message from resources, rendered as HTML. It
 * also has the same shared click debounce as the other cells.
 */
package com.taldadex.durian.Components.ListItemCell;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataModule.DataItemTypeCommentData;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class ListItemLinearViewCellTypeNoData extends GenericListItemCell<DataItemTypeCommentData> implements View.OnClickListener {

    private TextView list_item_linear_view_cell_type_no_data_textview;

    /**
     * The listener is kept only if the superclass constructor left genericListItemCellListener
     * null. Nothing in this cell calls it.
     */
    public ListItemLinearViewCellTypeNoData(Context context, DataItemTypeCommentData item, GenericListItemCellListener listener) {
        super(context, item);

        if(genericListItemCellListener == null){
            genericListItemCellListener = listener;
        }

        initView();
    }

    /**
     * The message text comes from a fixed string resource. Any HTML tags in it are interpreted,
     * with the legacy mode flag on API 24 and up.
     */
    private void initView(){
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflateView = inflater.inflate(R.layout.list_item_linear_view_cell_type_no_data, this, true);

        list_item_linear_view_cell_type_no_data_textview = (TextView)inflateView.findViewById(R.id.list_item_linear_view_cell_type_no_data_textview);
        StringBuilder noDataStringBuilder = new StringBuilder();

        noDataStringBuilder.append(mContext.getString(R.string.no_data_comment_title));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            list_item_linear_view_cell_type_no_data_textview.setText(Html.fromHtml(noDataStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            list_item_linear_view_cell_type_no_data_textview.setText(Html.fromHtml(noDataStringBuilder.toString()));
        }
    }

    @Override
    public void onClick(View v) {
        long currentClickTime= SystemClock.elapsedRealtime();
        long elapsedTime=currentClickTime-((MainApplication)mContext).getLastClickTime();
        if(elapsedTime<ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }

        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
    }
}
