/*
 * Runs at 360 x 640 dp and xxhdpi, a density of 3 and so a 1080 px wide screen, and checks
 * DHUtil's dp conversion, full-width component sizing and random strings.
 */
package com.dh.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DHUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void dpBecomeWholePixelsAtTheScreenDensity() {
        // Pixels are dp times 3: 48 gives 144, 56 gives 168, and 0 stays 0.
        assertEquals(144, DHUtil.convertDp(context, 48));
        assertEquals(168, DHUtil.convertDp(context, 56));
        assertEquals(3, DHUtil.convertDp(context, 1.0F));
        assertEquals(0, DHUtil.convertDp(context, 0));
    }

    @Test
    public void componentWithWidthAndHeightSpansTheScreenAtThatRatio() {
        // 1080px wide screen: a 720 x 360 banner is shown 1080 x 540.
        assertEquals(1080, DHUtil.getComponentViewWidth(context, 720, 360));
        assertEquals(540, DHUtil.getComponentViewHeight(context, 720, 360));
        // Height is 1080 times height over width, so a square source stays square at 1080 x 1080.
        assertEquals(1080, DHUtil.getComponentViewHeight(context, 100, 100));
    }

    @Test
    public void randomStringForFileNamesHasTheAskedLengthOfLettersAndDigits() {
        String code = DHUtil.getRandomString(4);
        assertEquals(4, code.length());
        // Only ASCII letters and digits, so the string can go into a file name.
        assertTrue(code.matches("[A-Za-z0-9]{4}"));
    }
}
