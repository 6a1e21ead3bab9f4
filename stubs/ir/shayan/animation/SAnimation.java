// Replaces the SAnimation library for this project: view animations.
package ir.shayan.animation;

import android.view.View;

import anywheresoftware.b4a.BA;

public class SAnimation {
	/** Fades the view in from transparent to opaque over the duration. */
	public void FadeIn(BA ba, String eventName, View view, int duration) {
		view.setAlpha(0);
		view.animate().alpha(1).setDuration(duration);
	}
}
