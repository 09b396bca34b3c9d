/*
 * Base for user info cells: a FrameLayout that keeps its creating Context in mContext and a click
 * listener that starts null, with subclasses building views in initView and tearing down in
 * destroyView.
 */
package com.taldadex.durian.Components.UserInfoCell;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class GenericUserInfoCell extends FrameLayout {

	public interface GenericUserInfoCellListener {
		void onClickUserInfoCell(GenericUserInfoCell userInfoCell, Object data);
	}
	protected Context mContext;
	protected GenericUserInfoCellListener genericUserInfoCellListener = null;
	
	protected abstract void initView();
	public abstract void destroyView();
	
	public GenericUserInfoCell(Context context) {
		super(context);
		
		this.mContext = context;
	}
	
}
