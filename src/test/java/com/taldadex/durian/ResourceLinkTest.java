/*
 * Inflates progress_loading through the app's generated R in the Robolectric application and finds
 * progress_loading_imageview in it, which shows that the layout and id resources resolve together.
 */
package com.taldadex.durian;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceLinkTest {
    @Test
    public void inflatesTheAppLayoutThroughTheGeneratedR() {
        View view = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.progress_loading, null);
        assertNotNull(view.findViewById(R.id.progress_loading_imageview));
    }
}
