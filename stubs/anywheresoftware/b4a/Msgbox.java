// Replaces the B4A runtime for this project: holds the message box that is open now.
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
	public static boolean isDismissing;
	public static Dialog dialog;

	public static void dismiss(boolean includeDialogs) {
		if (dialog != null) {
			isDismissing = true;
			dialog.dismiss();
			dialog = null;
		}
	}
}
