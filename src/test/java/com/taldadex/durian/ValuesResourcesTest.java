package com.taldadex.durian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

/**
 * The values, drawables and the font that the screens read through R, resolved from the packaged
 * resources as the app reads them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ValuesResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void formatStringsTakeTheArgumentsTheirCallersPass() {
        // CartViewContainer.onCartTitle(cnt) and the cart's total price.
        assertEquals("장바구니 (3)", app.getString(R.string.cart_view_toolbar_cart_title, 3));
        assertEquals("0원", app.getString(R.string.cart_view_toolbar_cart_price_title, 0));
        // MMUtil.diffOfTodayToString passes a day count and a plural suffix.
        assertEquals("2일 전", String.format(app.getString(R.string.common_date_diff_day), 2L, "s"));
        // The option line of an order: String.format(getString(...), optionValue).
        assertEquals("옵션: 빨강", String.format(app.getString(R.string.fragment_product_order_product_info_option_title), "빨강"));

        // Date patterns are SimpleDateFormat patterns.
        SimpleDateFormat dateTime = new SimpleDateFormat(app.getString(R.string.common_date_format_yyyymmddhhmm));
        assertEquals("2024.03.05 14:07", dateTime.format(new GregorianCalendar(2024, 2, 5, 14, 7).getTime()));
    }

    @Test
    public void coloursAndDrawablesTellStatesApart() {
        // Error views paint their background with base_color_type1.
        assertEquals(Color.WHITE, ContextCompat.getColor(app, R.color.base_color_type1));
        // A selected menu cell's text and an unselected one's differ.
        assertNotEquals(ContextCompat.getColor(app, R.color.basic_text_type3_color),
                ContextCompat.getColor(app, R.color.basic_text_type1_color));

        Bitmap checked = bitmap(R.drawable.checkbox_type1_check);
        Bitmap blank = bitmap(R.drawable.checkbox_type1_blank);
        assertTrue(checked.getWidth() > 0);
        assertNotEquals(centre(checked), centre(blank));
        assertEquals(Color.alpha(centre(checked)), 255);

        Drawable enabledButton = ContextCompat.getDrawable(app, R.drawable.ripple_button_type_1006_2);
        assertTrue(enabledButton instanceof RippleDrawable);
    }

    @Test
    public void theBundledFontIsInTheAssets() throws Exception {
        // MainApplication.initDefaultTypeface reads fonts/NanumSquareRoundOTFR.otf.
        byte[] head = new byte[4];
        try (java.io.InputStream in = app.getAssets().open("fonts/NanumSquareRoundOTFR.otf")) {
            assertEquals(4, in.read(head));
        }
        // A TrueType (00 01 00 00) or OpenType (OTTO) font file.
        assertTrue((head[0] == 0 && head[1] == 1) || (head[0] == 'O' && head[1] == 'T'));
    }

    private Bitmap bitmap(int id) {
        return ((BitmapDrawable) ContextCompat.getDrawable(app, id)).getBitmap();
    }

    private static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
