// Stand-in for HintSpinner (com.jaiselrahman.hintspinner), which no registry here serves: a spinner
// that shows the hint of its HintSpinnerAdapter until a choice is made. The selection listener
// hears only choices, at the item's own position in the list (the hint row is not counted);
// taking the hint row back is no choice. Written from the use in
// ListItemLinearViewCellTypeGlobalProduct and ...WholesaleProduct.
package com.jaiselrahman.hintspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

public class HintSpinner extends AppCompatSpinner {

    public HintSpinner(Context context) {
        super(context);
    }

    public HintSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        if (listener == null) {
            super.setOnItemSelectedListener(null);
            return;
        }
        super.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!(getAdapter() instanceof HintSpinnerAdapter)) {
                    listener.onItemSelected(parent, view, position, id);
                } else if (position > 0) {
                    listener.onItemSelected(parent, view, position - 1, id - 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                listener.onNothingSelected(parent);
            }
        });
    }
}
