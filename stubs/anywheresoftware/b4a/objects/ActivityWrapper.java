// Replaces the B4A runtime for this project: the activity's own panel, which loads the designer layout.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
	public ActivityWrapper(BA ba, String name) {
		setObject(ba.vg);
	}

	public void reinitializeForShell(BA ba, String name) {
		setObject(ba.vg);
	}

	/** Inflates the layout full size, sets each view with an id into the activity's field _id and
	 * raises (tag or id)_click on its clicks. */
	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		Activity activity = ba.activity;
		// Inflates an Android layout resource named after the file in lowercase, whereas B4A's
		// LoadLayout reads a designer .bal file from the assets.
		int id = activity.getResources().getIdentifier(layoutFile.toLowerCase(BA.cul), "layout", BA.packageName);
		LayoutInflater.from(activity).inflate(id, getObject(), true);
		bind(ba, getObject());
	}

	@SuppressWarnings("unchecked")
	private static void bind(BA ba, View view) throws Exception {
		if (view.getId() != View.NO_ID) {
			String name = view.getResources().getResourceEntryName(view.getId());
			try {
				((AbsObjectWrapper<View>) ba.activity.getClass().getField("_" + name).get(ba.activity)).setObject(view);
			} catch (NoSuchFieldException e) {
				// a view that the code only clicks, such as heart, has no field
			}
			listen(ba, view, view.getTag() != null ? (String) view.getTag() : name);
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				bind(ba, ((ViewGroup) view).getChildAt(i));
	}

	public void Finish() {
		((Activity) getObject().getContext()).finish();
	}
}
