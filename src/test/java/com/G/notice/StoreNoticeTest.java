/*
 * Checks, through full launches of the launcher activity, when the store notice toast appears and
 * what it says. The first two launches show no toast. From the third launch on, each launch tested
 * shows a long toast. The text is chosen by the default locale. The notice keeps its state in the
 * "check" shared preferences across launches, so thirdLaunchText clears them to make every
 * language start from a fresh install.
 */
package com.G.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.widget.Toast;

import com.misaza.littlelife.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StoreNoticeTest {

    private static void launch() {
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void toastShowsFromTheThirdLaunchOn() {
        Locale.setDefault(Locale.ENGLISH);
        launch();
        launch();
        assertNull(ShadowToast.getLatestToast());

        launch();
        // The fourth launch brings the count to 2, so the toast repeats on later launches.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

        launch();
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void toastTextDependsOnLanguage() {
        String ru = thirdLaunchText("ru");
        // Russian and Ukrainian share one text, while English gets another.
        assertEquals(ru, thirdLaunchText("uk"));
        assertNotEquals(ru, thirdLaunchText("en"));
    }

    private static String thirdLaunchText(String language) {
        RuntimeEnvironment.getApplication().getSharedPreferences("check", Context.MODE_PRIVATE)
                .edit().clear().commit();
        Locale.setDefault(new Locale(language));
        launch();
        launch();
        launch();
        return ShadowToast.getTextOfLatestToast();
    }
}
