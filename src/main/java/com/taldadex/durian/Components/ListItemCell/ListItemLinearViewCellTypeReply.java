/*
 * Builds one reply row for a list from a DataItemTypeReplyData: the author avatar, author tag,
 * reply text and posted-date line, plus a report button. The constructor stores the listener and
 * viewMode, then inflates the layout and fills every view in one pass through initView. Which
 * optional parts appear depends on viewMode and on whether the reply is by the signed-in user.
 * Clicks go through an app-wide debounce whose last-click time is kept on MainApplication, and are
 * then passed to the listener with action code 0 for the cell or 2 for the report button.
 */
package com.taldadex.durian.Components.ListItemCell;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataModule.DataItemTypeReplyData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class ListItemLinearViewCellTypeReply extends GenericListItemCell<DataItemTypeReplyData> implements View.OnClickListener {
    private FrameLayout list_item_linear_view_cell_type_reply_main;
    private ImageView list_item_linear_view_cell_type_reply_imageView;
    private TextView list_item_linear_view_cell_type_reply_userview;
    private FrameLayout list_item_linear_view_cell_type_reply_writer_info;
    private TextView list_item_linear_view_cell_type_reply_descriptionview;
    private TextView list_item_linear_view_cell_type_reply_infoview;

    private FrameLayout list_item_linear_view_cell_type_reply_edit_button;
    private FrameLayout list_item_linear_view_cell_type_reply_report_button;
    private FrameLayout list_item_linear_view_cell_type_reply_delete_button;

    /**
     * Compared in setOptionWriterInfo against the plain-reply and reply-writer mode constants; any
     * other value leaves the writer-info view as the layout defines it.
     */
    private int viewMode = 0;

    public ListItemLinearViewCellTypeReply(Context context, DataItemTypeReplyData listCellItem, int viewMode, GenericListItemCellListener genericListItemCellListener) {
        super(context, listCellItem);

        // Only a listener field still null after super(...) takes the argument, so one already set
        // by the superclass is kept.
        if(this.genericListItemCellListener == null)
            this.genericListItemCellListener = genericListItemCellListener;

        // Must be assigned before initView, because initView reaches setOptionWriterInfo, which
        // reads viewMode.
        this.viewMode = viewMode;
        initView();
    }

    private void initView(){
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_item_linear_view_cell_type_reply, this, true);
        list_item_linear_view_cell_type_reply_main = view.findViewById(R.id.list_item_linear_view_cell_type_reply_main);
        list_item_linear_view_cell_type_reply_imageView = view.findViewById(R.id.list_item_linear_view_cell_type_reply_imageView);
        list_item_linear_view_cell_type_reply_userview = view.findViewById(R.id.list_item_linear_view_cell_type_reply_userview);
        list_item_linear_view_cell_type_reply_writer_info = view.findViewById(R.id.list_item_linear_view_cell_type_reply_writer_info);
        list_item_linear_view_cell_type_reply_descriptionview = view.findViewById(R.id.list_item_linear_view_cell_type_reply_descriptionview);
        list_item_linear_view_cell_type_reply_infoview = view.findViewById(R.id.list_item_linear_view_cell_type_reply_infoview);

        list_item_linear_view_cell_type_reply_report_button = view.findViewById(R.id.list_item_linear_view_cell_type_reply_report_button);
        // The report button is the one view given this cell as click handler here; onClick tells
        // views apart by their tag, not their id.
        list_item_linear_view_cell_type_reply_report_button.setOnClickListener(this);

        // Avatar, writer-info visibility and report-button state are all set only when the user
        // has at least one image; with no user or an empty image list, all three keep their layout
        // defaults.
        if(this.listCellItem.getUserId() != null && this.listCellItem.getUserId().getImages() != null && this.listCellItem.getUserId().getImages().size() > 0){
            String imagePath = this.listCellItem.getUserId().getImages().get(0).getPath();
            // A blank or whitespace-only path falls back to the bundled default profile image;
            // both branches size the image to 28 dp square and crop it to a circle.
            if(imagePath != null && !imagePath.trim().equals("")){
                Glide.with(mContext).load(imagePath).override(DHUtil.convertDp(mContext, 28.0f), DHUtil.convertDp(mContext, 28.0f)).centerCrop().apply(new RequestOptions().circleCrop()).into(list_item_linear_view_cell_type_reply_imageView);
            } else {
                Glide.with(mContext).load(R.drawable.defult_profile_image).override(DHUtil.convertDp(mContext, 28.0f), DHUtil.convertDp(mContext, 28.0f)).centerCrop().apply(new RequestOptions().circleCrop()).into(list_item_linear_view_cell_type_reply_imageView);
            }

            setOptionWriterInfo();
            setOptionButtons(this.listCellItem.getUserId().getId(), this.listCellItem.getPostState());
        }

        StringBuilder userStringBuilder = new StringBuilder();
        // With no user, the builder stays empty and the user line is set to empty text.
        if(this.listCellItem.getUserId() != null) {
            userStringBuilder.append("" + this.listCellItem.getUserId().getUserTag() + "");
        }

        StringBuilder descriptionStringBuilder = new StringBuilder();
        // The text is later parsed as HTML, which would fold plain newlines into spaces, so each
        // newline becomes <br>; for example "hi\nthere" shows on two lines.
        descriptionStringBuilder.append("" + this.listCellItem.getDescription().replaceAll("\n", "<br>"));

        StringBuilder infoStringBuilder = new StringBuilder();
        // The date line is built by MMUtil.diffOfTodayToString from the posted date and three
        // resource strings: a yymmdd format, an hhmm format and a day-difference label.
        infoStringBuilder.append("" + MMUtil.diffOfTodayToString(this.listCellItem.getPostedDate(), mContext.getString(R.string.common_date_format_yymmdd), mContext.getString(R.string.common_date_format_hhmm), mContext.getString(R.string.common_date_diff_day)));

        // On API 24 and up, the overload with a flags argument is used, where 0 is the legacy
        // parsing mode; older devices only have the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            list_item_linear_view_cell_type_reply_userview.setText(Html.fromHtml(userStringBuilder.toString(), 0));
            list_item_linear_view_cell_type_reply_descriptionview.setText(Html.fromHtml(descriptionStringBuilder.toString(), 0));
            list_item_linear_view_cell_type_reply_infoview.setText(Html.fromHtml(infoStringBuilder.toString(), 0));
        } else {
            list_item_linear_view_cell_type_reply_userview.setText(Html.fromHtml(userStringBuilder.toString()));
            list_item_linear_view_cell_type_reply_descriptionview.setText(Html.fromHtml(descriptionStringBuilder.toString()));
            list_item_linear_view_cell_type_reply_infoview.setText(Html.fromHtml(infoStringBuilder.toString()));
        }
    }

    private void setOptionWriterInfo(){
        // Plain reply mode hides the writer-info block, and writer mode shows it.
        if(this.viewMode == ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_REPLY){
            list_item_linear_view_cell_type_reply_writer_info.setVisibility(GONE);
        } else if(this.viewMode == ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_REPLY_WRITER){
            list_item_linear_view_cell_type_reply_writer_info.setVisibility(VISIBLE);
        }
    }

    /**
     * On the reply author's own row the report button is hidden and a different top-line
     * background is used. On other rows the button shows only while postState equals the code
     * looked up for 16001/"ACTIVE". mContext must be the MainApplication or the cast throws.
     */
    private void setOptionButtons(String userId, int postState){
        // The reply's user id is compared with the signed-in user's id held on MainApplication.
        if(userId.equals(((MainApplication)mContext).getUserInfoData().getUserId())){
            list_item_linear_view_cell_type_reply_report_button.setVisibility(GONE);
            list_item_linear_view_cell_type_reply_main.setBackgroundResource(R.drawable.line_only_top_type_15_2);
        } else {
            if(postState == ((MainApplication)mContext).getAppCodeData().getReply().getCode(ApplicationCommonData.REPLY_STATE, "ACTIVE"))
                list_item_linear_view_cell_type_reply_report_button.setVisibility(VISIBLE);
            else
                list_item_linear_view_cell_type_reply_report_button.setVisibility(GONE);
            list_item_linear_view_cell_type_reply_main.setBackgroundResource(R.drawable.line_only_top_type_1_2);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks arriving less than MIN_CLICK_INTERVAL after the last accepted click are dropped.
        // The time is shared on MainApplication, so a click on any cell that records it also
        // blocks quick clicks on this one.
        if(SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }

        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The tag strings pick the action code sent to the listener: "CELL" sends 0 and
        // "REPORT_BUTTON" sends 2. Any other tag is ignored after the click time has already been
        // recorded.
        if (v.getTag().equals("CELL")) {
            if (this.genericListItemCellListener != null)
                this.genericListItemCellListener.onClickListItemLinearViewCell(this, this.listCellItem, 0);
        } else if (v.getTag().equals("REPORT_BUTTON")) {
            if (this.genericListItemCellListener != null)
                this.genericListItemCellListener.onClickListItemLinearViewCell(this, this.listCellItem, 2);
        }
    }
}
