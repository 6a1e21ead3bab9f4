// Replaces the B4A runtime for this project: a wrapper of one view, sized through its LayoutParams.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	protected void innerInitialize(BA ba, String eventName, T view) {
		setObject(view);
		listen(ba, view, eventName);
	}

	/** Raises eventName_click when the view is clicked, if that sub exists. */
	static void listen(final BA ba, View view, String eventName) {
		// This stub wires only the click event, while the B4A view also raises eventName_longclick
		// when that sub exists.
		final String event = eventName.toLowerCase(BA.cul) + "_click";
		if (ba.subExists(event))
			view.setOnClickListener(v -> ba.raiseEvent(v, event));
	}

	public int getLeft() {
		return ((BALayout.LayoutParams) getObject().getLayoutParams()).left;
	}

	public int getTop() {
		return ((BALayout.LayoutParams) getObject().getLayoutParams()).top;
	}

	public int getWidth() {
		return getObject().getLayoutParams().width;
	}

	public int getHeight() {
		return getObject().getLayoutParams().height;
	}

	public void setHeight(int height) {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		lp.height = height;
		getObject().setLayoutParams(lp);
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void SetVisibleAnimated(int duration, final boolean visible) {
		final T view = getObject();
		if (visible) {
			view.setAlpha(0);
			view.setVisibility(View.VISIBLE);
		}
		view.animate().alpha(visible ? 1 : 0).setDuration(duration)
				.withEndAction(() -> view.setVisibility(visible ? View.VISIBLE : View.GONE));
	}

	public void SendToBack() {
		ViewGroup parent = (ViewGroup) getObject().getParent();
		parent.removeView(getObject());
		parent.addView(getObject(), 0);
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void SetBackgroundImageNew(Bitmap bitmap) {
		getObject().setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
	}
}
