// Replaces the B4A runtime for this project: an image view.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	public void Initialize(BA ba, String eventName) {
		innerInitialize(ba, eventName, new ImageView(ba.activity));
	}

	/** Places the background image by the gravity; FILL stretches it over the view. */
	public void setGravity(int gravity) {
		((BitmapDrawable) getObject().getBackground()).setGravity(gravity);
	}
}
