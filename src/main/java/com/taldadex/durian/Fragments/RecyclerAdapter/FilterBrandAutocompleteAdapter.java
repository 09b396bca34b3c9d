/*
 * Backs a brand autocomplete field with a case-insensitive substring search over a list of filter
 * models. The filter scans a full copy taken at construction and builds the matching subset on a
 * background thread. It then refills the adapter's visible rows with that subset on the UI thread,
 * and getView renders each row's full brand name.
 */
package com.taldadex.durian.Fragments.RecyclerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldadex.durian.DataModule.FilterListModel;
import com.taldadex.durian.R;

import java.util.ArrayList;

public class FilterBrandAutocompleteAdapter extends ArrayAdapter<FilterListModel> implements Filterable {

    private ArrayList<FilterListModel> items;
    private ArrayList<FilterListModel> itemsAll;

    private int resource;

    public FilterBrandAutocompleteAdapter(Context context, ArrayList<FilterListModel> objects) {
        super(context, R.layout.row_filter_brand_textview, objects);
        this.items = objects;
        // ArrayAdapter keeps the passed list itself as its data, so the clear and add calls in
        // publishResults rewrite both items and objects; this shallow copy is made first so every
        // search still scans the whole brand list.
        this.itemsAll = (ArrayList<FilterListModel>) objects.clone();
        this.resource = R.layout.row_filter_brand_textview;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Reads from items, which is the same list the adapter shows, so the position matches the
        // current filtered rows.
        FilterListModel filterListModel = items.get(position);

        viewHolder holder;

        // A recycled row already carries its holder in its tag, so the id lookups run only once
        // per inflated row.
        if (convertView != null) {
            holder = (viewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
            holder = new viewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.xml_row_filter_brand_txt.setText(filterListModel.getBrndNameFull());

        return convertView;
    }

    /**
     * Caches the row's views so scrolling does not repeat findViewById on each bind.
     */
    static class viewHolder {
        TextView xml_row_filter_brand_txt;
        RelativeLayout xml_row_filter_brand_layout;

        public viewHolder(View view) {
            xml_row_filter_brand_txt = (TextView) view.findViewById(R.id.xml_row_filter_brand_txt);
            xml_row_filter_brand_layout = (RelativeLayout) view.findViewById(R.id.xml_row_filter_brand_layout);
        }
    }

    private Filter mFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            return ((FilterListModel) resultValue).getBrndNameFull();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Both sides are lowercased before the contains check, so a typed "ROC" becomes "roc"
            // and matches "Blue Rock"; a null constraint yields empty results with a count of
            // zero.
            if (constraint != null) {
                ArrayList<FilterListModel> suggestions = new ArrayList<FilterListModel>();
                for (FilterListModel filterListModel : itemsAll) {
                    if (filterListModel.getBrndNameFull().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        suggestions.add(filterListModel);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<FilterListModel> filterListModels = (ArrayList<FilterListModel>) results.values;
            if (results != null && results.count > 0) {
                // Empties the adapter's list and refills it with the matches in their original
                // order, then notifyDataSetChanged redraws the dropdown.
                clear();
                for (FilterListModel model : filterListModels) {
                    add(model);
                }
                notifyDataSetChanged();
            }
        }
    };

    /**
     * Returns the one filter instance created with the adapter, so the same object serves each
     * request.
     */
    @Override
    public Filter getFilter() {
        return mFilter;
    }
}
