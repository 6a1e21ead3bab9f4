// Replaces the B4A runtime for this project: the keywords that the activity's subs call.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final File File = new File();
	public static float Density = 1;

	public static class Colors {
		public static final int Red = 0xFFFF0000, Green = 0xFF00FF00, White = 0xFFFFFFFF;
	}

	public static class Gravity {
		public static final int FILL = android.view.Gravity.FILL;
	}

	public static class KeyCodes {
		public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
	}

	public static class LayoutValues {
		private final DisplayMetrics metrics;

		LayoutValues(DisplayMetrics metrics) {
			this.metrics = metrics;
		}

		public double getApproximateScreenSize() {
			return Math.hypot(metrics.widthPixels / metrics.xdpi, metrics.heightPixels / metrics.ydpi);
		}
	}

	public static void LogImpl(String id, String text, int color) {
		Log.i("B4A", text);
	}

	public static void ToastMessageShow(CharSequence text, boolean longDuration) {
		Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/**
	 * Returns at once after showing the dialog, unlike B4A's Msgbox, which is modal and waits
	 * until the box is dismissed.
	 */
	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox.dialog = new AlertDialog.Builder(ba.activity).setTitle(title).setMessage(message)
				.setPositiveButton("OK", null).show();
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.vg.getWidth());
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.vg.getHeight());
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * Density);
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		return new LayoutValues(ba.activity.getResources().getDisplayMetrics());
	}

	public static AbsObjectWrapper<Bitmap> LoadBitmap(String dir, String fileName) throws IOException {
		AbsObjectWrapper<Bitmap> bitmap = new AbsObjectWrapper<Bitmap>();
		try (InputStream in = File.OpenInput(dir, fileName)) {
			bitmap.setObject(BitmapFactory.decodeStream(in));
		}
		return bitmap;
	}

	/**
	 * Accepts only an Intent and starts it from the current activity rather than from ba; B4A's
	 * StartActivity also takes an activity module or its name.
	 */
	public static void StartActivity(BA ba, Object intent) {
		BA.currentActivity().startActivity((Intent) intent);
	}

	/** The sub resumes when the sender raises the event, instead of the event's own sub. */
	public static void WaitFor(String event, BA ba, BA.ResumableSub sub, Object sender) {
		ba.sharedProcessBA.waitFors.put(event.toLowerCase(BA.cul) + System.identityHashCode(sender), sub);
	}

	public static Exception LastException(BA ba) {
		return ba.sharedProcessBA.lastException;
	}

	public static void ExitApplication() {
		BA.currentActivity().finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
