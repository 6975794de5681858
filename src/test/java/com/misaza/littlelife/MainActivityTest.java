/*
 * Checks that a single launch starts both features. It sets a flag in the "check" shared
 * preferences, and after a second on the main looper, an image view is the only child of the
 * content root.
 */
package com.misaza.littlelife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchStartsNoticeAndBanner() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.getSharedPreferences("check", Context.MODE_PRIVATE)
                .getBoolean("checke_uKCxgNSSxwNAateUMqTKdRwxgHngFziGzdBzUHBzkOxkLDpIpghowu1", false));

        // The banner only exists after the main looper runs on, so the view check waits one
        // simulated second first.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof ImageView);
    }
}
