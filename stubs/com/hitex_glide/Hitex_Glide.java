// Replaces the Hitex_Glide library for this project: loads an image file into an image view.
package com.hitex_glide;

import android.graphics.Bitmap;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;

public class Hitex_Glide {
	private Bitmap bitmap;
	private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

	/**
	 * The file is decoded at once on the calling thread, whereas Glide loads in the background.
	 */
	public Hitex_Glide Load(BA ba, String dir, String fileName) throws Exception {
		bitmap = Common.LoadBitmap(dir, fileName).getObject();
		return this;
	}

	public Hitex_Glide CenterCrop() {
		scaleType = ImageView.ScaleType.CENTER_CROP;
		return this;
	}

	public void Into(ImageViewWrapper imageView) {
		imageView.getObject().setScaleType(scaleType);
		imageView.getObject().setImageBitmap(bitmap);
	}
}
