/*
 * Drives the promo banner through real launches of the launcher activity. The banner image must
 * have the bundled asset's size, transparent rounded corners and padding of a twentieth of the
 * display. It must hide after a few seconds and show only on the first launch. Tapping it must
 * open a store page picked by language. The banner keeps its state in the "test_key" shared
 * preferences, which tappedUrl clears so each language sees a first launch again.
 */
package promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.misaza.littlelife.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromoBannerTest {

    /** Launches the app and runs the main looper one second on. */
    private static Activity launch() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    @Test
    public void bannerShowsOnceOverTheFirstLaunch() throws Exception {
        Activity activity = launch();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        ImageView banner = (ImageView) content.getChildAt(0);

        Bitmap bitmap = ((BitmapDrawable) banner.getDrawable()).getBitmap();
        Bitmap asset = BitmapFactory.decodeStream(activity.getAssets().open("aconnect-config.json"));
        assertEquals(asset.getWidth(), bitmap.getWidth());
        assertEquals(asset.getHeight(), bitmap.getHeight());
        // A transparent corner pixel next to an opaque centre shows the corners were rounded off
        // while the middle kept its content.
        assertEquals(0, Color.alpha(bitmap.getPixel(0, 0)));
        assertEquals(255, Color.alpha(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2)));

        // The padding scales with the display: a 320-pixel-wide display gives 16 pixels of left
        // padding.
        assertEquals(activity.getDisplay().getWidth() / 20, banner.getPaddingLeft());
        assertEquals(activity.getDisplay().getHeight() / 20, banner.getPaddingTop());
        assertEquals(255, banner.getImageAlpha());

        // Five more seconds, six since launch, are enough for the banner to hide itself.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(View.GONE, banner.getVisibility());

        // A second launch in the same test adds no child, so once shown, the banner stays off.
        assertEquals(0, launch().<ViewGroup>findViewById(android.R.id.content).getChildCount());
    }

    @Test
    public void tapOpensTheStorePageForTheLanguage() {
        assertEquals("https://store-ru.example/", tappedUrl("ru"));
        assertEquals("https://store-ru.example/", tappedUrl("uk"));
        assertEquals("https://store-ru.example/", tappedUrl("be"));
        assertEquals("https://store-cn.example/", tappedUrl("zh"));
        assertEquals("https://store.example/", tappedUrl("en"));
    }

    private static String tappedUrl(String language) {
        RuntimeEnvironment.getApplication().getSharedPreferences("test_key", Context.MODE_PRIVATE)
                .edit().clear().commit();
        Locale.setDefault(new Locale(language));
        Activity activity = launch();
        // The click needs the banner from this fresh launch as the first content child, which the
        // cleared preferences guarantee.
        activity.<ViewGroup>findViewById(android.R.id.content).getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void roundBitmapClearsTheCornersOfACopy() {
        Bitmap source = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);

        // A 100 by 80 solid red source with radius 20 must keep its size and ARGB_8888 config,
        // with a clear corner and a red centre.
        Bitmap rounded = PromoBanner.roundBitmap(source, 20);
        assertEquals(100, rounded.getWidth());
        assertEquals(80, rounded.getHeight());
        assertSame(Bitmap.Config.ARGB_8888, rounded.getConfig());
        assertEquals(0, Color.alpha(rounded.getPixel(0, 0)));
        assertEquals(Color.RED, rounded.getPixel(50, 40));
        // The source stays red at the corner, so roundBitmap draws into a new bitmap and leaves
        // its input unchanged.
        assertEquals(Color.RED, source.getPixel(0, 0));
    }
}
