package com.dh.util;

import android.content.Context;

import java.util.Random;

/**
 * Size conversions for views laid out from server data, and short random codes for file names and
 * message ids.
 */
public class DHUtil {
    private static final String RANDOM_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final Random RANDOM = new Random();

    /**
     * dp to whole pixels for this context's density, rounded to the nearest pixel: 48dp is 144px
     * at density 3.
     */
    public static int convertDp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Height in pixels of a view that spans the screen width and keeps the ratio of the given
     * width and height: 360 x 180 on a 1080px wide screen gives 540. The width must be positive.
     */
    public static int getComponentViewHeight(Context context, int width, int height) {
        int screenWidth = getComponentViewWidth(context, width, height);
        return Math.round((float) screenWidth * height / width);
    }

    /**
     * Width in pixels of such a view, which is the full screen width whatever the ratio.
     */
    public static int getComponentViewWidth(Context context, int width, int height) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Letters and digits, length characters long.
     */
    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARACTERS.charAt(RANDOM.nextInt(RANDOM_CHARACTERS.length())));
        }
        return sb.toString();
    }
}
