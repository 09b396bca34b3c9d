/*
 * Base for the bottom sheets here: it provides a Context slot for subclasses to fill and requires
 * them to bind views and handle back presses.
 */
package com.taldadex.durian.BottomSheet;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class GenericBottomSheetDialogFragment extends BottomSheetDialogFragment {

    protected Context mContext;

    protected abstract void initView();

    public abstract void onBackPressed();
}
