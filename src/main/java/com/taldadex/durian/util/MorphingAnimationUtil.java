/*
 * Switches a MorphingButton between two looks: a text button of mb_width × mb_height, and a square
 * icon button of mb_height showing the write icon. Both share the white stroke, the corner radius,
 * the caller's colors and the duration, and the constructor applies the text look at once.
 * Resource values come from AppContext's resources on each morph, not from the stored context.
 */
package com.taldadex.durian.util;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.IntegerRes;

import com.dd.morphingbutton.MorphingButton;
import com.taldadex.durian.Popup.AppContext;
import com.taldadex.durian.R;

public class MorphingAnimationUtil {
    private MorphingButton targetView = null;
    private Context mContext = null;
    private String buttonTxt = "";
    private int durationMillis;
    private int buttonColor;
    private int buttonPressColor;

    /**
     * buttonColor and buttonPressColor are color resource ids, not color values. durationMillis is
     * used as the morph duration.
     */
    public MorphingAnimationUtil(Context context, MorphingButton targetView, int durationMillis, String buttonTxt, int buttonColor, int buttonPressColor){

        this.targetView = targetView;
        this.durationMillis = durationMillis;
        mContext = context;

        this.buttonTxt = buttonTxt;

        this.buttonColor = buttonColor;
        this.buttonPressColor = buttonPressColor;

        morphToText();
    }

    public void morphToText() {
        MorphingButton.Params square = MorphingButton.Params.create()
                .duration(durationMillis)
                .cornerRadius(dimen(R.dimen.mb_corner_radius))
                .width(dimen(R.dimen.mb_width))
                .height(dimen(R.dimen.mb_height))
                .strokeColor(color(R.color.white))
                .strokeWidth(dimen(R.dimen.mb_stroke_dp))
                .color(color(buttonColor))
                .colorPressed(color(buttonPressColor))
                .text(buttonTxt);
        targetView.morph(square);
    }

    public void morphToWrite(){
        // Width uses mb_height like the height, which makes this state square.
        MorphingButton.Params write = MorphingButton.Params.create()
                .duration(durationMillis)
                .cornerRadius(dimen(R.dimen.mb_corner_radius))
                .width(dimen(R.dimen.mb_height))
                .height(dimen(R.dimen.mb_height))
                .strokeColor(color(R.color.white))
                .strokeWidth(dimen(R.dimen.mb_stroke_dp))
                .color(color(buttonColor))
                .colorPressed(color(buttonPressColor))
                .icon(R.mipmap.ic_write_btn_2);
        targetView.morph(write);
    }

    public int dimen(@DimenRes int resId) {
        // getDimension returns pixels as a float, and the cast truncates, so 48.9 px becomes 48.
        return (int) AppContext.getResources().getDimension(resId);
    }

    public int color(@ColorRes int resId) {
        // Resolved at call time, so the color ids passed to the constructor are looked up again on
        // every morph.
        return AppContext.getResources().getColor(resId);
    }

    public int integer(@IntegerRes int resId) {
        return AppContext.getResources().getInteger(resId);
    }
}
