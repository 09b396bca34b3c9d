/*
 * Shows one user's profile image and tag text in a FrameLayout cell built from a
 * UserInfoCellType1Item. The constructor stores the item and listener, then calls initView, which
 * needs the item, to inflate the layout into the cell, load the image through Glide and set the
 * tag as HTML. onClick passes the cell and its item back to the listener.
 */
package com.taldadex.durian.Components.UserInfoCell;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dh.util.DHUtil;
import com.taldadex.durian.R;

public class UserInfoCellType1 extends GenericUserInfoCell 
											  implements View.OnClickListener {
	
	/**
	 * Source of every displayed value; it must be non-null before initView runs.
	 */
	private UserInfoCellType1Item userInfoCellType1Item;
	private ImageView user_info_cell_profile_imageView;
	private TextView user_info_cell_tag_textview;
	
	public UserInfoCellType1(Context context, 
							 UserInfoCellType1Item userInfoCellType1Item,
							 GenericUserInfoCellListener genericUserInfoCellListener) {
		super(context);
		
		this.userInfoCellType1Item = userInfoCellType1Item;
		
		// The field is still null here because the parent's initializer has already run inside
		// super, so the given listener is always stored, even a null one.
		if(this.genericUserInfoCellListener==null)
			this.genericUserInfoCellListener = genericUserInfoCellListener;
		
		initView();
	}

	@Override
	protected void initView() {
	
		 LayoutInflater layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		 // With attachToRoot true, inflate returns this cell itself, so the lookups below search
		 // the cell.
		 View mainView = layoutInflater.inflate(R.layout.user_info_cell_type1, this, true);

			user_info_cell_profile_imageView = mainView.findViewById(R.id.user_info_cell_profile_imageView);
			String user_info_cell_profile_image = userInfoCellType1Item.getProfileImagePath();
			// A null, empty or whitespace-only path such as "  " falls to the bundled default
			// image; both branches size and circle-crop the same way.
			if(user_info_cell_profile_image!=null && !user_info_cell_profile_image.trim().equals("")) {
				Glide.with(mContext)
						.load(userInfoCellType1Item.getProfileImagePath())
				        .override(DHUtil.convertDp(mContext, userInfoCellType1Item.getProfileImageWidth()), 
				        		DHUtil.convertDp(mContext, userInfoCellType1Item.getProfileImageHeight()))
				        .centerCrop()
				        .apply(RequestOptions.circleCropTransform())
						.into(user_info_cell_profile_imageView);
			}
			else {
				Glide.with(mContext)
						.load(R.drawable.defult_profile_image)
						.override(DHUtil.convertDp(mContext, userInfoCellType1Item.getProfileImageWidth()), 
								  DHUtil.convertDp(mContext, userInfoCellType1Item.getProfileImageHeight()))
						.centerCrop()
						.apply(RequestOptions.circleCropTransform())
						.into(user_info_cell_profile_imageView);
			}
			
			user_info_cell_tag_textview = mainView.findViewById(R.id.user_info_cell_tag_textview);
			user_info_cell_tag_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, userInfoCellType1Item.getUserTagTextSize());
			
			StringBuilder msg = new StringBuilder();
			// A null tag appends the text "null".
			msg.append(userInfoCellType1Item.getUserTag());
			// From API 24 fromHtml takes a mode flag; older releases have only the single-argument
			// form.
			if(Build.VERSION.SDK_INT>=24) {
				user_info_cell_tag_textview.setText(Html.fromHtml(msg.toString(),
						                                          Html.FROM_HTML_MODE_LEGACY));
			}
			else {
				user_info_cell_tag_textview.setText(Html.fromHtml(msg.toString()));
			}
			
	}
	
	@Override
	public void onClick(View v) {
		
		// Hands back this cell and its item only when a listener was given.
		if(genericUserInfoCellListener!=null) {
			genericUserInfoCellListener.onClickUserInfoCell(this, userInfoCellType1Item);
		}
		
	}
	
	@Override
	public void destroyView() {
	
		
	}
	
}
