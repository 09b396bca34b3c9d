/*
 * Measures an activity's default display and stores its pixel width, height and rounded diagonal
 * size in static fields, then prints a summary to standard output.
 */
package com.altavo.utils.Library;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * 디스플레이 너비를 추출한다.
 * 
 */
public class DisplayManager {
	private static String UtilVersion = "1.0.3";
	public static float WIDTH = 0F;
	public static float HEIGHT= 0F;
	public static double INCHES= 0.0D;			//인쳐
	public enum DisplayManager_MODE{
		DEBUG, RELEASE
	}
	
	public static void Option(Activity activity, DisplayManager_MODE mode){
		try{
			WindowManager wm = (WindowManager)activity.getSystemService(Activity.WINDOW_SERVICE);
			@SuppressWarnings("deprecation")
			Display display = wm.getDefaultDisplay();
			// API 13 and above use Display.getSize; older versions fall back to getWidth and
			// getHeight.
			if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.HONEYCOMB_MR2) {
				Point size = new Point();
				activity.getWindowManager().getDefaultDisplay().getSize(size);
				WIDTH = size.x;
				HEIGHT = size.y;
			} else {
				WIDTH = display.getWidth();
				HEIGHT = display.getHeight();
			}
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			double widthPow = Math.pow(dm.widthPixels / dm.xdpi, 2);
			double heightPow = Math.pow(dm.heightPixels / dm.ydpi, 2);

			// Diagonal inches from pixels over dpi per axis, rounded to one decimal: 1080x1920 at
			// 400 dpi gives 2.7 and 4.8, sqrt(7.29+23.04) ≈ 5.507, times 10 rounds to 55, so 5.5.
			INCHES = Math.round(Math.sqrt(widthPow + heightPow ) * 10 ) / 10.0;
			
		}catch(Exception e){
			// On failure the static fields keep their earlier values, 0 before any success.
			e.printStackTrace();
		}
		
		// In RELEASE mode the values are left out, but the " px" units still print.
		String debugMsg = "//--------------------------------------"
				+"\nDisplayManager Option"
				+"\n----------------------------------------"
				+"\nVersion : " +UtilVersion
				+"\nMode : " +mode.name()
				+"\n"
				+(mode==DisplayManager_MODE.DEBUG ?"WIDTH : "+WIDTH :"")+" px"
				+"\n"
				+(mode==DisplayManager_MODE.DEBUG ?"HEIGHT : "+HEIGHT :"")+" px"
				+"\n"
				+(mode==DisplayManager_MODE.DEBUG ?"INCHES : "+INCHES :"")
				+ " \n--------------------------------------//\n";
		
		System.out.println(debugMsg);
	}
}
