/*
 * Shows a one-time promotional overlay on an activity. A second after the call, on the main
 * thread, it checks a shared-preferences flag, clears it, and decodes an asset stream into a
 * bitmap with rounded corners. It lays that bitmap full-screen over the content, fades it in and
 * then out, and sets the view to GONE when the fade-out ends. Tapping the overlay opens a web page
 * chosen by the device language.
 */
package promo;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class PromoBanner {

    /**
     * Returns a new ARGB_8888 bitmap the size of the source, with its corners cut to radius
     * roundPx; the source is only read.
     */
    public static Bitmap roundBitmap(Bitmap sourceBitmap, int roundPx) {
        final Bitmap output = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // Clears the output to fully transparent so pixels outside the rounded rectangle stay
        // clear.
        canvas.drawARGB(0, 0, 0, 0);
        // The colour only needs to be opaque: the rounded rectangle acts as a mask and is fully
        // covered by the source afterwards.
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps source pixels only where the mask already has alpha, so the corners outside
        // the rounded rectangle remain transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(sourceBitmap, rect, rect, paint);
        return output;
    }

    // On first run only: after one second, fades a clickable image from the assets in and out over the activity
    public static void showPromoBanner(Activity activity) {
        // Posting to the main looper keeps all view and animator work on the UI thread; the body
        // runs 1000 ms later.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                Context context = activity.getApplicationContext();

                // The flag defaults to true and is cleared before any view work, so even a failed
                // asset read uses up the single showing.
                if (context.getSharedPreferences("test_key", Context.MODE_PRIVATE).getBoolean("first", true)) {
                    context.getSharedPreferences("test_key", Context.MODE_PRIVATE).edit().putBoolean("first", false).apply();

                    ImageView imageView = new ImageView(context);
                    final Bitmap bitmap;
                    try (InputStream stream = context.getAssets().open("aconnect-config.json")) {
                        // The corner radius is a fixed 50 px whatever the bitmap's size.
                        bitmap = roundBitmap(BitmapFactory.decodeStream(stream), 50);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // On a read failure no view is added, and since the flag is already false
                        // the banner is never tried again.
                        return;
                    }
                    imageView.setImageBitmap(bitmap);

                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    int width, height;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        width = activity.getDisplay().getWidth();
                        height = activity.getDisplay().getHeight();
                    } else {
                        width = activity.getWindowManager().getDefaultDisplay().getWidth();
                        height = activity.getWindowManager().getDefaultDisplay().getHeight();
                    }

                    // Padding is 5% of the display size on each side, e.g. 1080x2400 gives 54 px
                    // left and right and 120 px top and bottom, insetting the image inside the
                    // full-screen view.
                    imageView.setPadding(width / 20, height / 20, width / 20, height / 20);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Raises elevation on API 21+ so the overlay draws above sibling views at
                        // the default elevation of 0.
                        imageView.setTranslationZ(1);
                    }

                    // The generated id lets the fade-out listener find the view again through the
                    // activity.
                    int id_imageView = View.generateViewId();
                    imageView.setId(id_imageView);

                    imageView.setAlpha(0f);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String lang = Locale.getDefault().getLanguage();
                            String url;
                            // The codes ru, uk and be share one address, zh has another, and every
                            // other language falls to the default.
                            switch (lang) {
                                case "ru":
                                case "uk":
                                case "be":
                                    url = "https://store-ru.example/";
                                    break;
                                case "zh":
                                    url = "https://store-cn.example/";
                                    break;
                                default:
                                    url = "https://store.example/";
                                    break;
                            }
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            activity.startActivity(browserIntent);
                        }
                    });

                    // The MATCH_PARENT params make the overlay cover the whole content area, so it
                    // takes taps there while shown.
                    activity.addContentView(imageView, layoutParams);


                    ObjectAnimator objectAnimator_in = ObjectAnimator.ofFloat(imageView, View.ALPHA, 0f, 1f).setDuration(1000);
                    final Animator objectAnimator_out = ObjectAnimator.ofFloat(imageView, View.ALPHA, 1f, 0f).setDuration(1000);
                    // The delay counts from when the set starts this animator, after the 1 s
                    // fade-in, so the banner stays fully opaque 2.5 s; the whole run lasts about
                    // 4.5 s.
                    objectAnimator_out.setStartDelay(2500);

                    objectAnimator_out.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            try {
                                // GONE drops the invisible overlay from layout so it stops taking
                                // taps; it stays attached to the activity.
                                activity.findViewById(id_imageView).setVisibility(View.GONE);
                            } catch (NullPointerException ex) {
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }
                    });

                    AnimatorSet animatorSet = new AnimatorSet();
                    // before() makes the fade-out start only once the fade-in has finished.
                    animatorSet.play(objectAnimator_in).before(objectAnimator_out);
                    animatorSet.start();
                }
            }
        }, 1000);

    }
}
