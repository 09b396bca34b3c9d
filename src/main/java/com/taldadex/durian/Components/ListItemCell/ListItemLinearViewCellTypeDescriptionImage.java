/*
 * Shows one description image in a list: the constructor tags the cell "CELL", registers it as its
 * own click listener and calls initView, which inflates the layout and asks Glide to load the
 * item's path into the image view. Taps pass through the same shared last-click debounce on
 * MainApplication and reach the listener with action code 0. It also has helpers to measure a
 * Bitmap's byte size and to JPEG-compress a Bitmap.
 */
package com.taldadex.durian.Components.ListItemCell;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.io.ByteArrayOutputStream;

public class ListItemLinearViewCellTypeDescriptionImage extends GenericListItemCell<DataItemTypeImageData> implements View.OnClickListener {

	private ImageView list_item_linear_view_cell_type_description_imageView;

	public ListItemLinearViewCellTypeDescriptionImage(
			Context context,
			DataItemTypeImageData listCellItem,
			GenericListItemCellListener genericListItemCellListener
	) {
		super(context, listCellItem);

		if (this.genericListItemCellListener == null) {
			this.genericListItemCellListener = genericListItemCellListener;
		}

		// The tag must be exactly "CELL", because onClick forwards a click only when the tag
		// matches that string.
		setTag("CELL");
		setOnClickListener(this);

		initView();
	}

	private void initView() {

		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View convertView = inflater.inflate(R.layout.list_item_linear_view_cell_type_description_image, this, true);

		list_item_linear_view_cell_type_description_imageView = convertView.findViewById(R.id.list_item_linear_view_cell_type_description_imageView);

		String imageUrl = listCellItem.getPath();
		// With a null or blank path nothing is loaded, and the image view keeps whatever the
		// layout gives it.
		if (imageUrl != null && !imageUrl.trim().equals("")) {
			MMUtil.e_log("상세 이미지 로드 :: " + imageUrl);
			// Integer.MIN_VALUE is Glide's original-size marker, so no target size is forced.
			// RGB_565 uses 2 bytes per pixel instead of 4, encodeQuality(80) lowers the quality of
			// images written to the disk cache, and AT_MOST downsampling never decodes larger than
			// requested.
			Glide
					.with(mContext)
					.load(imageUrl)
					.override(Integer.MIN_VALUE, Integer.MIN_VALUE)
					//디스크 캐시 정책 변경하기- 퐉질을 낮추는 방향으로
					.apply(new RequestOptions().encodeQuality(80))
					//비트맵 인코딩 정책 변경하기
					.format(DecodeFormat.PREFER_RGB_565)
					.downsample(DownsampleStrategy.AT_MOST)
					.fitCenter()
					.listener(new RequestListener<Drawable>() {
						@Override
						public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
							// Returning false lets Glide carry on with its default handling and
							// apply its error result to the view.
							return false;
						}

						@Override
						public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {


							resource.getIntrinsicWidth();
							resource.getIntrinsicHeight();

							// Returning false lets Glide set the loaded drawable on the image view
							// as usual.
							return false;
						}
					})
					.into(list_item_linear_view_cell_type_description_imageView);

		}
	}

	@SuppressLint("NewApi")
	protected int sizeOf(Bitmap data) {
		// Before API 12 there is no getByteCount, so the size is worked out as row bytes times
		// height; for example, a 100x50 ARGB_8888 bitmap gives 400 × 50 = 20000 bytes.
		if (android.os.Build.VERSION.SDK_INT < 12) {
			return data.getRowBytes() * data.getHeight();
		} else {
			return data.getByteCount();
		}
	}

	private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// 이미지의 원래 사이즈를 가져온다.
		final int height = options.outHeight;
		final int width = options.outWidth;

		return 2;

	}

	private byte[] compressImage(Bitmap bitmapImage) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		// JPEG quality runs from 0 to 100; 70 gives up some detail for a smaller in-memory byte
		// array.
		int quality = 70;
		bitmapImage.compress(Bitmap.CompressFormat.JPEG, quality, os);
		return os.toByteArray();
	}

	@Override
	public void onClick(View view) {

		if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
			return;
		} else {
			((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

			// Only this cell is registered as a click target, and it always reports action code 0.
			if (view.getTag().equals("CELL")) {
				if (genericListItemCellListener != null) {
					genericListItemCellListener.onClickListItemLinearViewCell(
							ListItemLinearViewCellTypeDescriptionImage.this,
							listCellItem,
							0
					);
				}
			}
		}
	}
}
