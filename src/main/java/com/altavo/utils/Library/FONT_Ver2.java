/*
 * Scales the text size of Android text views by one shared ratio that comes from a design canvas
 * size. initSet must run first, because it stores the ratio and the log mode in static fields that
 * scaleSize then reads. scaleSize multiplies each requested size by the ratio, applies the result
 * to the view in pixels and returns the size the view then reports.
 */
package com.altavo.utils.Library;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

/* [ FONT_Ver2 ]
 *

 ------------------------
 1. 인터페이스
 ------------------------

 1-1. void initSet(float mCanvasWidth, float mCanvasHeight, FONT_MODE mSELECTED_FONT_MODE) {}
 1-2. float scaleSize(View targetView, float fontSize) {}


 */

/*-------------------------
1.FONT 크기를 비율화 시키는 클래스
-------------------------*/
public class FONT_Ver2
{
    private static String UtilVersion = "2.0.0";
    public static FONT_MODE mSELECTED_FONT_MODE = FONT_MODE.RELEASE; // 로그 출력 모드(default:RELEASE)
    public enum FONT_MODE { DEBUG, RELEASE }
    /**
     * Pixels per font unit; it stays 0 until initSet runs, so a scaleSize call made before that
     * sets the text size to 0.
     */
    private static float scaleRatioScreen = 0; // 화면비율

    //--------------------------
    // ***************************
    // Interface
    // ***************************
    /*-------------------------
    2-1. Fonts Set
    -------------------------*/
    public static float scaleSize(View targetView, float fontSize)
    {
        // Stays 0 when the view is not a TextView, and callers receive that 0 as the return value.
        float scaleFontSize = 0;
        String viewType;

        // Subclasses are tested before their parents (ToggleButton, RadioButton and CheckBox are
        // Buttons, and Button and EditText are TextViews), so the logged type names the most
        // specific class; every branch applies the size the same way.
        if(targetView instanceof ToggleButton) {
            ToggleButton TV = (ToggleButton)targetView;
            // The size is given in raw pixels, so the ratio alone decides it with no further
            // density scaling by the platform; e.g. fontSize 5 with ratio 10.8 sets 54 px.
            TV.setTextSize(COMPLEX_UNIT_PX, fontSize * scaleRatioScreen);

            // Reading the size back returns what the view actually holds after the set.
            scaleFontSize = TV.getTextSize();
            viewType = "ToggleButton";
        }
        else if(targetView instanceof RadioButton)
        {
            RadioButton TV = (RadioButton)targetView;
            TV.setTextSize(COMPLEX_UNIT_PX, fontSize * scaleRatioScreen);

            scaleFontSize = TV.getTextSize();
            viewType = "RadioButton";
        }
        else if(targetView instanceof CheckBox)
        {
            CheckBox TV = (CheckBox)targetView;
            TV.setTextSize(COMPLEX_UNIT_PX, fontSize * scaleRatioScreen);

            scaleFontSize = TV.getTextSize();
            viewType = "CheckBox";
        }
        else if(targetView instanceof Button)
        {
            Button TV = (Button)targetView;
           TV.setTextSize(COMPLEX_UNIT_PX, fontSize * scaleRatioScreen);

            scaleFontSize = TV.getTextSize();
            viewType = "Button";
        }
        else if(targetView instanceof EditText)
        {
            EditText TV = (EditText)targetView;
             TV.setTextSize(COMPLEX_UNIT_PX, fontSize * scaleRatioScreen);

            scaleFontSize = TV.getTextSize();
            viewType = "EditText";
        }
        else if(targetView instanceof TextView)
        {
            TextView TV = (TextView)targetView;
            TV.setTextSize(COMPLEX_UNIT_PX, fontSize * scaleRatioScreen);

            scaleFontSize = TV.getTextSize();
            viewType = "TextView";
        }
        else
        {
            // Views without text are left untouched.
            viewType = "Unkown View (ERROR)";
        }

        // Logs only in DEBUG mode.
        if (mSELECTED_FONT_MODE == FONT_MODE.DEBUG) {
            String printLogData = "";
            printLogData += "//--------------------------------------" + "\n";
            printLogData += "Font View Type : " + viewType + "\n";
            printLogData += "Font Scale Size : " + scaleFontSize + "\n";
            printLogData += "--------------------------------------//\n";

            System.out.println(printLogData);
        }

        return scaleFontSize;
    }

    //--------------------------
    // ***************************
    // Calculator
    // ***************************
    public static void initSet(float mUIDesignWidth, float mUIDesignHeight, FONT_MODE mSELECTED_FONT_MODE)
    {
        //--------------------------
        // Ratio Calc(사각 스케일)
        //--------------------------
        scaleRatioScreen = Math.min(mUIDesignWidth / 100, mUIDesignHeight / 100);
        // The ratio above takes the smaller of the two design sides divided into 100 units; e.g.
        // 1080 x 1920 gives min(10.8, 19.2) = 10.8. The parameter shadows the static field, so the
        // class name is needed to store the mode.
        FONT_Ver2.mSELECTED_FONT_MODE = mSELECTED_FONT_MODE;

        //--------------------------
        // init
        //--------------------------
        String printLogData = "";
        // This settings summary is printed on every initSet call, whatever the mode.
        printLogData += "//--------------------------------------" + "\n";
        printLogData += "FONT Option" + "\n";
        printLogData += "----------------------------------------" + "\n";
        printLogData += "Version : " + UtilVersion + "\n";
        printLogData += "Mode : " + FONT_Ver2.mSELECTED_FONT_MODE.name() + "\n";
        printLogData += "--------------------------------------//\n";
        System.out.println(printLogData);
    }
}
