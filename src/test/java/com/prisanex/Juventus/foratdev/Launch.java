/*
 * Renders the launched activity to an image by running it through Robolectric's full lifecycle and
 * waiting for its first layout. It then draws the window's decor view into an ARGB bitmap and
 * saves it as PNG.
 */
package com.prisanex.Juventus.foratdev;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start: launches the activity as Android does and writes what it shows to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        // Idles at most 200 steps of 5 ms, one simulated second, stopping as soon as the activity
        // flags its first layout.
        for (int i = 0; i < 200 && !WallpaperActivity.afterFirstLayout; i++)
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5));
        // Half a second more lets delayed main-looper work run before the view is drawn.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the wait above must have produced a
        // layout; a width or height of 0 makes createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality of 100 is ignored.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
