// Replaces the B4A runtime for this project: permission requests and the app's external folder.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	/** Raises activity_permissionresult at once when granted; else asks, and the activity's
	 * onRequestPermissionsResult raises it with the answer. */
	public void CheckAndRequest(BA ba, String permission) {
		Activity activity = BA.currentActivity();
		if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
			ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", false, new Object[] {permission, true});
		else
			activity.requestPermissions(new String[] {permission}, 1);
	}

	public String GetSafeDirDefaultExternal(String subFolder) {
		java.io.File dir = new java.io.File(BA.applicationContext.getExternalFilesDir(null), subFolder);
		dir.mkdirs();
		return dir.getPath();
	}
}
