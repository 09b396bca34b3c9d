package com.taldadex.durian.Popup;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldadex.durian.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * A centred popup that shows one hint text. The fragment that opens it sets the text and decides
 * what a tap on the content does.
 */
public class DemoPopup extends BasePopupWindow {
    @BindView(R.id.tv_desc)
    TextView mTvDesc;

    public DemoPopup(Fragment fragment) {
        super(fragment);
        setContentView(R.layout.popup_demo);
    }

    @Override
    public void onViewCreated(View contentView) {
        ButterKnife.bind(this, contentView);
    }

    public void setText(String text) {
        mTvDesc.setText(text);
    }
}
