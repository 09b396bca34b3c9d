/*
 * Shows one of four splash pages, chosen by the position passed to newInstance. onCreateView
 * inflates the same layout for every page. It then shows only the text block that matches the
 * position, hides the other three and sets the matching splash image.
 */
package com.taldadex.durian.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.taldadex.durian.R;

public class SplashView extends Fragment {
    private ImageView xml_splash_view_img = null;
    private RelativeLayout xml_splash_view_txt_01_layout = null;
    private RelativeLayout xml_splash_view_txt_02_layout = null;
    private RelativeLayout xml_splash_view_txt_03_layout = null;
    private RelativeLayout xml_splash_view_txt_04_layout = null;

    /**
     * Zero-based page index; cases 0 to 3 are handled, and the default 0 gives the first page.
     */
    private int viewPosition = 0;

    /**
     * Stores the position directly on the instance rather than in an argument Bundle.
     */
    public static SplashView newInstance(int viewPosition) {
        SplashView f = new SplashView();
        f.viewPosition = viewPosition;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.fragment_splash_view, container, false);

        xml_splash_view_txt_01_layout = (RelativeLayout) inflatedView.findViewById(R.id.xml_splash_view_txt_01_layout);
        xml_splash_view_txt_02_layout = (RelativeLayout) inflatedView.findViewById(R.id.xml_splash_view_txt_02_layout);
        xml_splash_view_txt_03_layout = (RelativeLayout) inflatedView.findViewById(R.id.xml_splash_view_txt_03_layout);
        xml_splash_view_txt_04_layout = (RelativeLayout) inflatedView.findViewById(R.id.xml_splash_view_txt_04_layout);
        xml_splash_view_img = (ImageView) inflatedView.findViewById(R.id.xml_splash_view_img);

        // Each case makes exactly one of the four text layouts visible and picks the image with
        // the same number. For example, position 2 shows txt_03 and splash_3. A value outside 0 to
        // 3 matches no case, so visibility and image stay as the layout defines them.
        switch (viewPosition) {
            case 0:
                xml_splash_view_txt_01_layout.setVisibility(View.VISIBLE);
                xml_splash_view_txt_02_layout.setVisibility(View.GONE);
                xml_splash_view_txt_03_layout.setVisibility(View.GONE);
                xml_splash_view_txt_04_layout.setVisibility(View.GONE);
                xml_splash_view_img.setImageResource(R.mipmap.splash_1);
                break;

            case 1:
                xml_splash_view_txt_01_layout.setVisibility(View.GONE);
                xml_splash_view_txt_02_layout.setVisibility(View.VISIBLE);
                xml_splash_view_txt_03_layout.setVisibility(View.GONE);
                xml_splash_view_txt_04_layout.setVisibility(View.GONE);
                xml_splash_view_img.setImageResource(R.mipmap.splash_2);
                break;

            case 2:
                xml_splash_view_txt_01_layout.setVisibility(View.GONE);
                xml_splash_view_txt_02_layout.setVisibility(View.GONE);
                xml_splash_view_txt_03_layout.setVisibility(View.VISIBLE);
                xml_splash_view_txt_04_layout.setVisibility(View.GONE);
                xml_splash_view_img.setImageResource(R.mipmap.splash_3);
                break;

            case 3:
                xml_splash_view_txt_01_layout.setVisibility(View.GONE);
                xml_splash_view_txt_02_layout.setVisibility(View.GONE);
                xml_splash_view_txt_03_layout.setVisibility(View.GONE);
                xml_splash_view_txt_04_layout.setVisibility(View.VISIBLE);
                xml_splash_view_img.setImageResource(R.mipmap.splash_4);
                break;
        }

        return inflatedView;
    }
}
