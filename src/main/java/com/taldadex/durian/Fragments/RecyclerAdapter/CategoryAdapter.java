/*
 * Shows a list of menu-cell buttons, each an image above a title, in a RecyclerView and reports
 * taps back by position. Binding reads each item's selected flag to choose the selected or normal
 * image and one of two text colours. Both the image and the title send their clicks to one
 * optional callback that the owner sets on the public field.
 */
package com.taldadex.durian.Fragments.RecyclerAdapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldadex.durian.Components.MenuCell.MenuCellButtonType1Item;
import com.taldadex.durian.R;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.SubCategoryViewHolder> {

    /**
     * Set by the owner after construction; while it is null, taps on either view do nothing.
     */
    public ISubCategoryAdapterItemCallback subCategoryAdapterItemCallback;

    private List<MenuCellButtonType1Item> subCategoryList;

    public CategoryAdapter(List<MenuCellButtonType1Item> horizontalList) {
        // Keeps the caller's list itself, so later changes to that list show once the owner
        // notifies the adapter.
        this.subCategoryList = horizontalList;
    }

    @Override
    public SubCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_cell_button_type2, parent, false);
        return new SubCategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SubCategoryViewHolder holder, final int position) {

        MenuCellButtonType1Item subCategoryModel = subCategoryList.get(position);

        holder.txtSubCategoryName.setText(subCategoryModel.getMenuCellButtonTitle());

        // Both branches set the image and the colour, so a recycled holder never keeps the look of
        // the row it showed before.
        if (subCategoryModel.isSelected() == true) {
            holder.imgCategory.setImageResource(subCategoryModel.getMenuCellButtonSelectImage());
            holder.txtSubCategoryName.setTextColor(Color.parseColor("#ffb13c"));
        } else {
            holder.imgCategory.setImageResource(subCategoryModel.getMenuCellButtonNormalImage());
            holder.txtSubCategoryName.setTextColor(Color.parseColor("#656565"));
        }

        // Image and title share the same action, so tapping either part of the cell reports this
        // row's position.
        holder.imgCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subCategoryAdapterItemCallback != null) {
                    subCategoryAdapterItemCallback.onSubCategoryItemCallback(position);
                }
            }
        });

        holder.txtSubCategoryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subCategoryAdapterItemCallback != null) {
                    subCategoryAdapterItemCallback.onSubCategoryItemCallback(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return subCategoryList.size();
    }

    /**
     * Lets the callback look up the tapped model from the position it received.
     */
    public MenuCellButtonType1Item getItem(int position) {
        return subCategoryList.get(position);
    }

    /**
     * Implemented by the screen that owns the adapter to react to a tapped cell.
     */
    public interface ISubCategoryAdapterItemCallback {
        void onSubCategoryItemCallback(int position);
    }

    public class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView txtSubCategoryName;
        public ImageView imgCategory;

        public SubCategoryViewHolder(View view) {
            super(view);
            txtSubCategoryName = (TextView) view.findViewById(R.id.menu_cell_button_titleview);
            imgCategory = (ImageView) view.findViewById(R.id.menu_cell_button_imageView);
        }
    }
}
