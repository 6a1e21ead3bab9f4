// Replaces the B4A runtime for this project: the starter service helper.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		/** This project declares no starter service, so the activity has nothing to wait for. */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable onStart, boolean fromService) {
			return true;
		}
	}
}
