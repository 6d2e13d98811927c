/*
 * Checks that the splash layout and its image view keep fixed resource ids, and that the layout
 * inflates in Robolectric with that id on an ImageView.
 */
package com.pellarel.market.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePipelineTest {

    @Test
    public void splashLayoutInflatesWithItsPinnedIds() {
        // The exact values are asserted, so any change in the generated ids fails here first.
        assertEquals(0x7f030004, R.layout.activity_main);
        assertEquals(0x7f0b0065, R.id.splashImageView);
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_main, null);
        assertTrue(root.findViewById(R.id.splashImageView) instanceof ImageView);
    }
}
