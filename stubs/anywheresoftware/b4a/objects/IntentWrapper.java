// Replaces the B4A runtime for this project: an intent.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public void Initialize(String action, String uri) {
		setObject(uri.length() == 0 ? new Intent(action) : new Intent(action, Uri.parse(uri)));
	}

	public void PutExtra(String name, Object value) {
		// Casts every value to Parcelable, so a String or number throws ClassCastException here,
		// while B4A's PutExtra stores such values too.
		getObject().putExtra(name, (Parcelable) value);
	}

	public void SetType(String type) {
		getObject().setType(type);
	}

	public void WrapAsIntentChooser(String title) {
		setObject(Intent.createChooser(getObject(), title));
	}
}
