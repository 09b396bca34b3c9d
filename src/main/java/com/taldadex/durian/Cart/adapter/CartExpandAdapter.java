package com.taldadex.durian.Cart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.lifecycle.LifecycleOwner;

import com.taldadex.durian.Cart.entity.CartInfo;
import com.taldadex.durian.R;
import com.taldadex.durian.util.TranslateViewModel;

import java.util.List;

/**
 * The global-shop cart's adapter: the wholesale cart's rows and listeners, less its inactive-item
 * mark, since the global cart does not track that state (it marks unusable items only).
 */
public class CartExpandAdapter extends WholesaleCartExpandAdapter {

    public CartExpandAdapter(Context context, ListView listView,
                             List<CartInfo.DataBean> list, TranslateViewModel viewModel, LifecycleOwner lifecycleOwner) {
        super(context, listView, list, viewModel, lifecycleOwner);
    }

    @Override
    public View getRealChildView(int groupPosition, int position, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = super.getRealChildView(groupPosition, position, isLastChild, convertView, parent);
        view.findViewById(R.id.item_chlid_image_dim3_layout).setVisibility(View.GONE);
        return view;
    }
}
