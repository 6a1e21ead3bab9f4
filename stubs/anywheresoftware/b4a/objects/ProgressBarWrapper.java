// Replaces the B4A runtime for this project: a progress bar.
package anywheresoftware.b4a.objects;

import android.widget.ProgressBar;

public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {
	public void setProgress(int progress) {
		getObject().setProgress(progress);
	}
}
