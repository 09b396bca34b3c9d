/*
 * Builds one comment row in a list from a DataItemTypeCommentData item: the constructor stores the
 * listener and view mode, then initView inflates the layout and fills the avatar, user tag,
 * description and relative posted time. While the comment has a writer with at least one image, it
 * also toggles the writer-info block by view mode and shows the reply and report buttons by
 * ownership and comment state. The code casts the context to MainApplication for the current user,
 * the comment state codes and a last-click time shared with other cells. onClick drops clicks that
 * come too soon after the last one and reports the rest to the listener with an action code.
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
import com.taldadex.durian.DataModule.DataItemTypeCommentData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class ListItemLinearViewCellTypeComment extends GenericListItemCell<DataItemTypeCommentData>  implements View.OnClickListener {

	private FrameLayout list_item_linear_view_cell_type_comment_main;
	private ImageView list_item_linear_view_cell_type_comment_imageView;
	private TextView list_item_linear_view_cell_type_comment_userview;
	private FrameLayout list_item_linear_view_cell_type_writer_info;
	private TextView list_item_linear_view_cell_type_comment_descriptionview;
	private TextView list_item_linear_view_cell_type_comment_infoview;
	private FrameLayout list_item_linear_view_cell_type_comment_reply_button;
	private FrameLayout list_item_linear_view_cell_type_comment_report_button;

	private int viewMode = 0;

	public ListItemLinearViewCellTypeComment(
			Context context,
			DataItemTypeCommentData listCellItem,
			int viewMode,
			GenericListItemCellListener genericListItemCellListener
	) {
		super(context, listCellItem);

		// The listener passed in is stored only when the base class has not already set one, so
		// one set by the superclass constructor is kept.
		if (this.genericListItemCellListener == null) {
			this.genericListItemCellListener = genericListItemCellListener;
		}

		this.viewMode = viewMode;

		initView();
	}

	private void initView() {

		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View convertView = inflater.inflate(R.layout.list_item_linear_view_cell_type_comment, this, true);

		list_item_linear_view_cell_type_comment_main = (FrameLayout) convertView.findViewById(R.id.list_item_linear_view_cell_type_comment_main);
		list_item_linear_view_cell_type_comment_imageView = (ImageView) convertView.findViewById(R.id.list_item_linear_view_cell_type_comment_imageView);
		list_item_linear_view_cell_type_comment_userview = (TextView) convertView.findViewById(R.id.list_item_linear_view_cell_type_comment_userview);
		list_item_linear_view_cell_type_writer_info = (FrameLayout) convertView.findViewById(R.id.list_item_linear_view_cell_type_writer_info);
		list_item_linear_view_cell_type_comment_descriptionview = (TextView) convertView.findViewById(R.id.list_item_linear_view_cell_type_comment_descriptionview);
		list_item_linear_view_cell_type_comment_infoview = (TextView) convertView.findViewById(R.id.list_item_linear_view_cell_type_comment_infoview);

		list_item_linear_view_cell_type_comment_reply_button = (FrameLayout) convertView.findViewById(R.id.list_item_linear_view_cell_type_comment_reply_button);
		list_item_linear_view_cell_type_comment_reply_button.setOnClickListener(this);
		list_item_linear_view_cell_type_comment_report_button = (FrameLayout) convertView.findViewById(R.id.list_item_linear_view_cell_type_comment_report_button);
		list_item_linear_view_cell_type_comment_report_button.setOnClickListener(this);

		// The avatar, the writer-info toggle and the button rules run only when the writer has at
		// least one image, so a comment without images keeps whatever visibility and background
		// the layout declares.
		if (
				listCellItem.getUserId() != null &&
						listCellItem.getUserId().getImages() != null &&
						listCellItem.getUserId().getImages().size() > 0
		) {
			String imageUrl = listCellItem.getUserId().getImages().get(0).getPath();
			// A null or whitespace-only path falls back to the bundled default profile drawable,
			// loaded with the same 56dp size, center crop and circle crop.
			if (imageUrl != null && !imageUrl.trim().equals("")) {
				Glide.with(mContext)
						.load(imageUrl)
						.override(DHUtil.convertDp(mContext, 56), DHUtil.convertDp(mContext, 56))
						.centerCrop()
						.apply(new RequestOptions().circleCrop())
						.into(list_item_linear_view_cell_type_comment_imageView);
			} else {
				Glide.with(mContext)
						.load(R.drawable.defult_profile_image)
						.override(DHUtil.convertDp(mContext, 56), DHUtil.convertDp(mContext, 56))
						.centerCrop()
						.apply(new RequestOptions().circleCrop())
						.into(list_item_linear_view_cell_type_comment_imageView);
			}

			// Both option setters run after the views are bound above; they need the writer-info
			// block, both buttons and the main frame to be non-null.
			setOptionWriterInfo();

			setOptionButtons(
					listCellItem.getUserId().getId(),
					listCellItem.getPostState()
			);
		}

		//html 테그 먹으면서 처리하기
		StringBuilder userInfo = new StringBuilder();
		// A null writer leaves the user text empty instead of appending anything.
		if (listCellItem.getUserId() != null) {
			userInfo.append(listCellItem.getUserId().getUserTag());
		}

		StringBuilder description = new StringBuilder();
		// Newlines are turned into <br> because Html.fromHtml treats a plain line break as
		// whitespace, so without this a multi-line comment would render as a single line.
		description.append(
				listCellItem.getDescription()
						.replaceAll("\n", "<br>")
		);

		StringBuilder info = new StringBuilder();

		// The posted date becomes one relative-time string, and the two date formats and the
		// day-difference text are read from string resources, so the output follows the device
		// locale.
		info.append(
				MMUtil.diffOfTodayToString(
						listCellItem.getPostedDate(),
						mContext.getString(R.string.common_date_format_yymmdd),
						mContext.getString(R.string.common_date_format_hhmm),
						mContext.getString(R.string.common_date_diff_day)
				)
		);

		// API 24 and above need the flag overload of Html.fromHtml; older devices only have the
		// one-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
			list_item_linear_view_cell_type_comment_userview.setText(Html.fromHtml(userInfo.toString(), Html.FROM_HTML_MODE_LEGACY));
			list_item_linear_view_cell_type_comment_descriptionview.setText(Html.fromHtml(description.toString(), Html.FROM_HTML_MODE_LEGACY));
			list_item_linear_view_cell_type_comment_infoview.setText(Html.fromHtml(info.toString(), Html.FROM_HTML_MODE_LEGACY));
		} else {
			list_item_linear_view_cell_type_comment_userview.setText(Html.fromHtml(userInfo.toString()));
			list_item_linear_view_cell_type_comment_descriptionview.setText(Html.fromHtml(description.toString()));
			list_item_linear_view_cell_type_comment_infoview.setText(Html.fromHtml(info.toString()));
		}
	}

	private void setOptionWriterInfo() {
		// Only the two comment view modes change the writer-info block; any other viewMode leaves
		// the visibility set by the layout.
		if (viewMode == ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_COMMENT) {
			list_item_linear_view_cell_type_writer_info.setVisibility(View.GONE);
		} else if (viewMode == ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_COMMENT_WRITER) {
			list_item_linear_view_cell_type_writer_info.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The writer is compared with the logged-in user's id, and the state with the code registered
	 * as "ACTIVE" under COMMENT_STATE. For your own active comment only reply shows; for another
	 * user's active comment both reply and report show; for an inactive comment both are hidden.
	 */
	private void setOptionButtons(
			String writerId,
			int state
	) {
		// The context must be the MainApplication instance, because this cast otherwise throws
		// ClassCastException.
		if (writerId.equals(((MainApplication) mContext).getUserInfoData().getUserId())) {
			if (state == ((MainApplication) mContext).getAppCodeData().getComment().getCode(
					ApplicationCommonData.COMMENT_STATE, "ACTIVE"
			)) {
				list_item_linear_view_cell_type_comment_reply_button.setVisibility(View.VISIBLE);
			} else {
				list_item_linear_view_cell_type_comment_reply_button.setVisibility(View.GONE);
			}

			// A user can never report their own comment, so report stays hidden here whatever the
			// state is.
			list_item_linear_view_cell_type_comment_report_button.setVisibility(View.GONE);

			// Own comments get a different top-line background from other users' comments, which
			// use line_only_top_type_1_2 below.
			list_item_linear_view_cell_type_comment_main.setBackgroundResource(R.drawable.line_only_top_type_15_2);
		} else {
			list_item_linear_view_cell_type_comment_main.setBackgroundResource(R.drawable.line_only_top_type_1_2);

			if (state == ((MainApplication) mContext).getAppCodeData().getComment().getCode(
					ApplicationCommonData.COMMENT_STATE, "ACTIVE"
			)) {
				list_item_linear_view_cell_type_comment_report_button.setVisibility(View.VISIBLE);
				list_item_linear_view_cell_type_comment_reply_button.setVisibility(View.VISIBLE);
			} else {
				list_item_linear_view_cell_type_comment_report_button.setVisibility(View.GONE);
				list_item_linear_view_cell_type_comment_reply_button.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View view) {

		// The last-click time lives on MainApplication, so it is shared across cells. For example,
		// with the last click at 1000 ms and now at 1200 ms, the click is dropped if
		// MIN_CLICK_INTERVAL is above 200.
		if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
			return;
		} else {
			((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

			// The clicked view's tag picks the action code sent to the listener: 0 for the row, 1
			// for reply and 2 for report. A tag matching none of these is ignored.
			if (view.getTag().equals("CELL")) {

				if (genericListItemCellListener != null) {
					genericListItemCellListener.onClickListItemLinearViewCell(
							ListItemLinearViewCellTypeComment.this,
							listCellItem,
							0
					);
				}

			} else if (view.getTag().equals("REPLY_BUTTON")) {

				if (genericListItemCellListener != null) {
					genericListItemCellListener.onClickListItemLinearViewCell(
							ListItemLinearViewCellTypeComment.this,
							listCellItem,
							1
					);
				}

			} else if (view.getTag().equals("REPORT_BUTTON")) {

				if (genericListItemCellListener != null) {
					genericListItemCellListener.onClickListItemLinearViewCell(
							ListItemLinearViewCellTypeComment.this,
							listCellItem,
							2
					);
				}
			}
		}
	}
}
