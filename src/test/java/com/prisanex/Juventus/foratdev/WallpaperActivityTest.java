/*
 * Drives WallpaperActivity under Robolectric with native graphics and checks what it shows and
 * starts: the 54-picture grid, the locked preview panel, and the timed unlock with its progress
 * bar and interstitial. It also covers setting and sharing copies through the app's FileProvider,
 * back-key exit, rating, the storage permission and the banner. start resets every static that
 * outlives a test and launches a fresh activity before each test. Time moves only when idle
 * advances the main looper, which is also where BA.handler delivers raised events, so every timer,
 * ad event and posted step runs inside those calls. Pictures are compared by one pixel and events
 * by counting lines logged under the B4A tag.
 */
package com.prisanex.Juventus.foratdev;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.BALayout;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperActivityTest {
    /**
     * The permission the activity must request at start; refusedStorageShowsSorryAndFinishes feeds
     * back its grant and refusal by hand.
     */
    private static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private ActivityController<WallpaperActivity> controller;
    private WallpaperActivity activity;

    /**
     * Static fields of the activity, main and FileProvider outlive each test within one JVM, so
     * they are set back to first-launch values before the activity is built. Without this, a test
     * would start from the previous test's process state, and process globals would not run again
     * because main.processGlobalsRun would still be true.
     */
    @Before
    public void start() throws Exception {
        // FileProvider caches each authority's root, and each test has its own external files dir.
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static map, so it is opened by reflection and read with a null
        // instance.
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        WallpaperActivity.processBA = null;
        WallpaperActivity.mostCurrent = null;
        WallpaperActivity.previousOne = null;
        WallpaperActivity.isFirst = true;
        WallpaperActivity.afterFirstLayout = false;
        main.processGlobalsRun = false;
        // setup() runs create, start, postCreate and resume and makes the window visible, so
        // layout can happen during the idles below.
        controller = Robolectric.buildActivity(WallpaperActivity.class).setup();
        activity = controller.get();
        // Waits at most 200 steps of 5 ms, one simulated second, for the first layout, then 50 ms
        // more for work it posts.
        for (int i = 0; i < 200 && !WallpaperActivity.afterFirstLayout; i++)
            idle(5);
        idle(50);
    }

    /**
     * Advances the main looper's clock by ms and runs every message due within that span; messages
     * due later stay queued.
     */
    private static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Reads pixel (2, 2) of the decoded asset; assets are numbered from 1 while grid cells start
     * at 0, so cell 4 is compared with image (5).jpg.
     */
    private int assetColor(int n) throws Exception {
        return BitmapFactory.decodeStream(activity.getAssets().open("image (" + n + ").jpg")).getPixel(2, 2);
    }

    /**
     * Throws ClassCastException if the view holds anything but a BitmapDrawable; a single pixel is
     * used to tell the pictures apart.
     */
    private static int shownColor(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(2, 2);
    }

    /**
     * GridView children are only the cells laid out on screen, so getChildAt(position) finds the
     * right cell only while the grid is unscrolled and the cell is visible. The 400 ms of idle
     * lets the activity's response run before the caller asserts.
     */
    private void tapCell(int position) {
        GridView grid = activity._lv.getObject();
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle(400);
    }

    /**
     * 5.1 s of idle outlasts the unlock: unlockFillsBarThenShowsAdAndButtons sees the bar at 40
     * after 2.05 s and the buttons shown by 5.1 s, so button1 and button2 can be clicked
     * afterwards.
     */
    private void unlock(int position) {
        tapCell(position);
        activity._button3.getObject().performClick();
        idle(5100);
    }

    /**
     * Calls onKeyDown directly instead of dispatching the event, then idles 10 ms so any posted
     * follow-up work runs.
     */
    private void back() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(10);
    }

    /**
     * Counts messages equal to text, so the spaces inside the expected strings must match the
     * logged ones exactly.
     */
    private long logged(String text) {
        return ShadowLog.getLogsForTag("B4A").stream().filter(l -> l.msg.equals(text)).count();
    }

    /**
     * The grid must hold 54 cells in 3 columns, and the strip img must start at the grid's bottom
     * edge: its top equals the grid's top plus its height. The storage request, the
     * wallpaperJuventus folder and equal sp text sizes of button1 and button2 are all checked
     * right after start.
     */
    @Test
    public void startShowsBarGridStripAndAsksForStorage() throws Exception {
        assertEquals("Wallpaper Juventus", activity._tit.getText());
        GridView grid = activity._lv.getObject();
        assertEquals(54, grid.getAdapter().getCount());
        assertEquals(3, grid.getNumColumns());
        assertEquals(assetColor(5), shownColor((ImageView) ((ViewGroup) grid.getChildAt(4)).getChildAt(1)));
        assertEquals(activity._lv.getTop() + activity._lv.getHeight(), activity._img.getTop());
        assertTrue(activity._img.getObject().getBackground() instanceof BitmapDrawable);
        assertEquals(WRITE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "wallpaperJuventus").isDirectory());
        assertEquals(activity._button1.getTextSize(), activity._button2.getTextSize(), 0.01);
    }

    @Test
    public void tappingCellOpensItsPictureLocked() throws Exception {
        // Cells 4 and 1 are opened in turn, each closed again by tapping the panel, so the second
        // round checks that a reopened panel shows the new picture and is still locked, with only
        // button3 visible.
        for (int cell : new int[] {4, 1}) {
            tapCell(cell);
            assertTrue(activity._panel.getVisible());
            assertEquals(assetColor(cell + 1), shownColor(activity._imageview1.getObject()));
            assertEquals(ImageView.ScaleType.CENTER_CROP, activity._imageview1.getObject().getScaleType());
            assertTrue(activity._button3.getVisible());
            assertFalse(activity._button1.getVisible() || activity._button2.getVisible() || activity._progressbar1.getVisible());
            activity._panel.getObject().performClick();
            idle(400);
        }
    }

    @Test
    public void unlockFillsBarThenShowsAdAndButtons() {
        tapCell(0);
        activity._button3.getObject().performClick();
        assertFalse(activity._button3.getVisible());
        assertTrue(activity._progressbar1.getVisible());
        // At 2.05 s the bar reads 40, which is 20 per second and reaches 100 near 5 s; the buttons
        // stay hidden until then.
        idle(2050);
        assertEquals(40, activity._progressbar1.getObject().getProgress());
        assertFalse(activity._button1.getVisible());
        // After 5.1 s in all, the bar is gone, the toast is up and each interstitial event has
        // been logged exactly once.
        idle(3050);
        assertFalse(activity._progressbar1.getVisible());
        assertEquals("Ads Is Loading...", ShadowToast.getTextOfLatestToast());
        assertTrue(activity._button1.getVisible() && activity._button2.getVisible());
        assertEquals(1f, activity._button2.getObject().getAlpha(), 0.01);
        assertEquals(1, logged("   InterstitialAd_ReceiveAd"));
        assertEquals(1, logged(" InterstitialAd_AdOpened "));
        assertEquals(1, logged("   InterstitialAd_AdClosed"));
        // One more second must leave _progress at 0, so the counter is back at its start once the
        // unlock ends.
        idle(1000);
        assertEquals(0, WallpaperActivity._progress);
    }

    @Test
    public void timerTicksAreNotRaisedIntoPausedActivity() {
        tapCell(0);
        activity._button3.getObject().performClick();
        controller.pause();
        idle(1000);
        assertEquals(0, WallpaperActivity._progress);
        controller.resume();
        idle(1050);
        assertTrue(WallpaperActivity._progress > 0);
    }

    @Test
    public void setAsWallpaperCopiesAndAttachesProviderUri() throws Exception {
        for (int cell : new int[] {4, 7}) {
            String name = "image (" + (cell + 1) + ").jpg";
            unlock(cell);
            activity._button1.getObject().performClick();
            File copy = new File(activity.getExternalFilesDir(null), "wallpaperJuventus/" + name);
            assertArrayEquals(activity.getAssets().open(name).readAllBytes(), Files.readAllBytes(copy.toPath()));
            // getNextStartedActivity removes the intent it returns, so the second round sees only
            // its own intent.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_ATTACH_DATA, intent.getAction());
            assertEquals("content", intent.getData().getScheme());
            assertEquals("com.prisanex.Juventus.foratdev.provider", intent.getData().getAuthority());
            assertTrue(intent.getData().getPath().endsWith("/wallpaperJuventus/" + name));
            assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            back();
        }
    }

    @Test
    public void shareCopiesThenOffersChooser() throws Exception {
        unlock(2);
        activity._button2.getObject().performClick();
        assertEquals("Plaese Wait...", ShadowToast.getTextOfLatestToast());
        Intent chooser = null;
        for (int i = 0; i < 100 && chooser == null; i++) {
            Thread.sleep(20);
            idle(10);
            chooser = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with :", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.prisanex.Juventus.foratdev.provider", stream.getAuthority());
        // Cell 2 holds image (3).jpg, copied into share/ under the external files dir.
        assertTrue(stream.getPath().endsWith("/share/image (3).jpg"));
        assertTrue(new File(activity.getExternalFilesDir(null), "share/image (3).jpg").isFile());
    }

    @Test
    public void panelClosesByTapAndByBack() {
        tapCell(3);
        activity._panel.getObject().performClick();
        idle(400);
        assertFalse(activity._panel.getVisible());
        tapCell(3);
        back();
        idle(400);
        assertFalse(activity._panel.getVisible());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void secondBackWithinTimerExits() {
        back();
        assertEquals("Please press the return key again", ShadowToast.getTextOfLatestToast());
        idle(1600);
        // Clears the earlier toast so the next assert proves that a new one was shown.
        ShadowToast.reset();
        back();
        assertEquals("Please press the return key again", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void rateOpensStoreAndLogsFailure() {
        for (android.view.View view : new android.view.View[] {activity.findViewById(R.id.heart), activity._tit.getObject()}) {
            view.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("market://details?id=com.prisanex.Juventus.foratdev", intent.getDataString());
            assertEquals("com.android.vending", intent.getPackage());
        }
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException for intents that
        // no activity resolves, so the next tap must be caught and logged, not crash.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.heart).performClick();
        assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.contains("ActivityNotFoundException")));
    }

    @Test
    public void refusedStorageShowsSorryAndFinishes() {
        activity.onRequestPermissionsResult(1, new String[] {WRITE}, new int[] {0});
        idle(10);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(activity.isFinishing());
        activity.onRequestPermissionsResult(1, new String[] {WRITE}, new int[] {-1});
        idle(10);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("We Are Sorry", shadowOf(dialog).getTitle());
        assertEquals("You must accept the requested access to continue with this program", shadowOf(dialog).getMessage());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseSetsFadeAndResumeLoadsBannerAgain() {
        controller.pause();
        assertEquals(R.anim.fadein, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.fadeout, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        long received = logged(" Sub  Banner_AdView_ReceiveAd");
        controller.resume();
        idle(10);
        assertEquals(received + 1, logged(" Sub  Banner_AdView_ReceiveAd"));
    }

    @Test
    public void bannerIsPinnedToBottomOnce() {
        BALayout.LayoutParams lp = (BALayout.LayoutParams) activity._adview1.getObject().getLayoutParams();
        int width = activity._activity.getWidth(), height = activity._activity.getHeight();
        assertEquals(50, lp.height);
        assertEquals(height - 50, lp.top);
        assertEquals(width, lp.width);
        assertEquals(1, logged("Error Load Ads"));
    }
}
