// Stand-in for HintSpinner (com.jaiselrahman.hintspinner), which no registry here serves: the
// adapter of a HintSpinner. Its first row is the hint, shown in the hint colour; the items follow
// it. Written from the use in ListItemLinearViewCellTypeGlobalProduct and ...WholesaleProduct.
package com.jaiselrahman.hintspinner;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class HintSpinnerAdapter<T> extends BaseAdapter {

    private final Context context;
    private final List<T> items;
    private final String hint;

    public HintSpinnerAdapter(Context context, List<T> items, String hint) {
        this.context = context;
        this.items = items;
        this.hint = hint;
    }

    @Override
    public int getCount() {
        return items.size() + 1;
    }

    /**
     * The hint at position 0, the item at position - 1 after it.
     */
    @Override
    public Object getItem(int position) {
        return position == 0 ? hint : items.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bind(int position, View convertView, ViewGroup parent, int layout) {
        TextView view;
        if (convertView instanceof TextView && convertView.getTag() instanceof ColorStateList) {
            view = (TextView) convertView;
        } else {
            view = (TextView) LayoutInflater.from(context).inflate(layout, parent, false);
            // The row's own text colours, kept so that a row that showed the hint gets them back.
            view.setTag(view.getTextColors());
        }
        view.setText(String.valueOf(getItem(position)));
        ColorStateList hintColors = view.getHintTextColors() != null ? view.getHintTextColors()
                : ColorStateList.valueOf(Color.GRAY);
        view.setTextColor(position == 0 ? hintColors : (ColorStateList) view.getTag());
        return view;
    }
}
