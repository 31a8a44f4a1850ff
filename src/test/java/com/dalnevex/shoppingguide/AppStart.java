/*
 * A Robolectric test that builds IndexActivity through its full lifecycle, then repeatedly lets
 * time pass and drains the main looper until a text containing ¥ appears, for up to 100 rounds of
 * 50 ms. The qualifiers fix the screen at 360×640 dp at xhdpi, and the native graphics mode makes
 * drawing the decor view produce real pixels. The texts collected in the last round are written
 * next to the PNG.
 */
package com.dalnevex.shoppingguide;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnevex.shoppingguide.page.index.IndexActivity;
import com.dalnevex.shoppingguide.testutil.ApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The start (README): runs the launcher against the replacement API server, waits for its data and
 * saves what the screen shows as target/screen/index.png and target/screen/index.txt. It fails
 * when the home goods never show.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    /**
     * As a JUnit rule it wraps each test, so it is in place before the activity is built.
     */
    @Rule public final ApiServerRule api = new ApiServerRule();

    @Test
    public void start() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        // Sleeping gives background work time to finish, then idle runs everything queued on the
        // main thread, such as posted results and layout; the texts are rebuilt each round so they
        // reflect only the current screen.
        for (int i = 0; i < 100 && !texts.toString().contains("¥"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            texts.setLength(0);
            collect(screen, texts);
        }
        assertTrue("the home goods never showed", texts.toString().contains("¥"));
        File dir = new File("target/screen");
        dir.mkdirs();
        // The decor view must already be laid out, since its width and height size the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream png = new FileOutputStream(new File(dir, "index.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (OutputStream txt = new FileOutputStream(new File(dir, "index.txt"))) {
            txt.write(texts.toString().getBytes(StandardCharsets.UTF_8));
        }
        System.out.println("saved " + dir.getAbsolutePath() + "/index.png and index.txt");
    }

    /** The texts of the shown TextViews, one a line, in layout order. */
    private static void collect(View view, StringBuilder texts) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees are
        // skipped; children are visited depth first, in order.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
