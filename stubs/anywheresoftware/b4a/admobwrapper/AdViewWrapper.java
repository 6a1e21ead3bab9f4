// Stand-in for the AdMob ad service in this project: no network and no ads. The banner is an empty
// view; loading "receives" an ad at once, and showing the interstitial opens and closes it.
package anywheresoftware.b4a.admobwrapper;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<View> {
	public static final String SIZE_SMART_BANNER = "SMART_BANNER";
	private BA ba;
	private String event;

	public void Initialize2(BA ba, String eventName, String adUnitId, String adSize) {
		this.ba = ba;
		this.event = eventName.toLowerCase(BA.cul);
		setObject(new View(ba.activity));
	}

	public void LoadAd() {
		ba.raiseEventFromUI(this, event + "_receivead");
	}

	public static class InterstitialAdWrapper {
		private BA ba;
		private String event;

		public void Initialize(BA ba, String eventName, String adUnitId) {
			this.ba = ba;
			this.event = eventName.toLowerCase(BA.cul);
		}

		public void LoadAd() {
			ba.raiseEventFromUI(this, event + "_receivead");
		}

		public void Show() {
			ba.raiseEventFromUI(this, event + "_adopened");
			ba.raiseEventFromUI(this, event + "_adclosed");
		}
	}
}
