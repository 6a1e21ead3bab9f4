/*
 * Shows a three-column grid of 54 images bundled as assets, opens a detail panel for the tapped
 * image, and offers buttons that hand the image to another app to set as wallpaper or share it,
 * alongside banner and interstitial ads. Android lifecycle, key, menu and permission callbacks are
 * forwarded to a process-wide BA object, which raises named events such as "activity_create" and
 * "activity_keypress" that match the underscore-prefixed static handlers below. Creation is split
 * in two: onCreate installs a BALayout and polls every 5 ms until it has a width, then
 * afterFirstLayout builds the per-instance BA, runs globals and raises create and resume. Static
 * fields hold state that outlives an instance (mostCurrent, timers, chosen file name, progress),
 * while view wrappers live on the instance and are recreated by _globals. Tapping an item starts a
 * path through button3, a 100 ms progress timer and finally the two action buttons.
 */
package com.prisanex.Juventus.foratdev;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import com.hitex_glide.Hitex_Glide;

import ir.shayan.animation.SAnimation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import wir.hitex.recycler.Hitex_LayoutView;

public class WallpaperActivity extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. Every static handler reaches views
	 * through it, so handlers assume a current, resumed instance.
	 */
	public static WallpaperActivity mostCurrent;
	/**
	 * Reset to false in each onCreate and set by WaitForLayout, so first-layout setup runs at most
	 * once per creation even if several polls are queued.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised, and is passed to
	 * that event as its first-time flag.
	 */
	static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first instance in the process and reused by later ones, unlike activityBA,
	 * which is built per instance in afterFirstLayout.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it is still alive; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

    public static Class<?> getObject() {
		return WallpaperActivity.class;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
        }
    /**
     * Cached lazily: null until the first key event, then whether the handler exists, so the
     * lookup runs only once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any event is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // Back on API 18 and up is consumed at once and handled on a later message loop pass;
            // other keys are handled synchronously and fall through to the default handling when
            // the event returns false.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
        }
		return super.onKeyDown(keyCode, event);
	}
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // A null or true result consumes the key-up; only an explicit false lets the platform
            // handle it.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null if the instance pauses before afterFirstLayout ran, so there is
        // nothing to report yet.
        if (_activity == null)
            return;
		// Only the current instance raises activity_pause; an older instance pausing after a newer
		// one took over stays silent.
		if (this == mostCurrent) {
                Msgbox.dismiss(true);
				BA.LogInfo("** Activity (WallpaperActivity) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
                if (mostCurrent != null)
				    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
                processBA.setActivityPaused(true);
                mostCurrent = null;
                // Kept only when not finishing, so a following onCreate can find and finish this
                // instance.
                if (!activityBA.activity.isFinishing())
					previousOne = new WeakReference<Activity>(this);
                Msgbox.isDismissing = false;
                processBA.runHook("onpause", this, null);
		}
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised here so it runs after the current callback
        	// returns; the message holds the instance weakly.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
            WallpaperActivity current = mostCurrent;
			// Dropped when another instance became current or this one paused before the message
			// ran.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (WallpaperActivity) Resume **");
            if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onStart() {
		super.onStart();
        processBA.runHook("onstart", this, null);
	}

	@Override
	protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Checked on every call, unlike the key handlers, which cache the lookup.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is passed along and the event name gets "_click" appended, e.g.
			// "mnusave" raises "mnusave_click".
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
	        try {
                if (processBA.subExists("activity_actionbarhomeclick")) {
                    // The home button is enabled through reflection only when a handler exists;
                    // any failure is printed and ignored.
                    Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
                }   
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A hook returning true skips adding the stored items.
            if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
                return true;		
		// Returning false shows no menu when addMenuItem was never called.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with BA.cul so they match the lowercase handler lookup.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }  
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        // Always true, so the menu is shown whatever the hook does.
        return true;
        
    }
    private static void initializeGlobals() {
        // Raises "globals", which runs _globals and recreates the per-instance wrappers.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // One event is raised per permission. grantResults is read with the same index as
            // permissions, and PERMISSION_GRANTED is reported as true.
            Object[] o = new Object[] {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    public static void initializeProcessGlobals() {
        try {
            // Calls initializeProcessGlobals on the package's main class by reflection; any
            // failure is rethrown unchecked and stops afterFirstLayout.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Enabled on the first back press; when it fires after 1500 ms, tmExit resets the press count.
 */
public static Timer _exittimer = null;
/**
 * Only 0 or 1: a second back press while it is 1 exits the app.
 */
public static byte _backpresscount = (byte)0;
public static Timer _timeline = null;
/**
 * Set in _lv_itemclick to "image (n).jpg" with n = position + 1, then read by both action buttons.
 */
public static String _imagefilename = "";
/**
 * Counts 0 to 100 in steps of 2, so a full run takes 50 ticks of 100 ms, about 5 seconds.
 */
public static int _progress = 0;
public Common __c = null;
public PanelWrapper _actionbar = null;
public PanelWrapper _panel = null;
public ImageViewWrapper _imageview1 = null;
public ButtonWrapper _button1 = null;
public ButtonWrapper _button2 = null;
public LabelWrapper _tit = null;
public Hitex_LayoutView _lv = null;
public Hitex_Glide _hitex_glide1 = null;
public ProgressBarWrapper _progressbar1 = null;
public ImageViewWrapper _img = null;
public LabelWrapper _lbl1 = null;
public RuntimePermissions _rp = null;
public SAnimation _sa = null;
public AdViewWrapper _adview1 = null;
public AdViewWrapper.InterstitialAdWrapper _iad = null;
public ButtonWrapper _button3 = null;
public com.prisanex.Juventus.foratdev.main _main = null;
public com.prisanex.Juventus.foratdev.anim _anim = null;
public com.prisanex.Juventus.foratdev.starter _starter = null;

/**
 * Creates the list lazily and keeps duplicates; items appear the next time the options menu is
 * built.
 */
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Set first so WaitForLayout and afterFirstLayout see this instance as current.
		mostCurrent = this;
        if (processBA == null) {
		    // Only the first instance in the process builds processBA, loads its handler table and
		    // records the display density; later instances instead finish a leftover paused
		    // instance.
		    processBA = new BA(this.getApplicationContext(), null, null, "com.prisanex.Juventus.foratdev", "com.prisanex.Juventus.foratdev.WallpaperActivity");
			processBA.loadHtSubs(this.getClass());
		    float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (WallpaperActivity).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout raises resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Must come before setContentView, since Android rejects window features once content is
        // added.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
        // Drops the previous instance's BA so nothing uses it before this one's exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first poll is posted here only when the starter helper returns true; the same
        // runnable is also handed to the helper.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet, so the poll repeats every 5
			// ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size so later child placement uses fixed
			// dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while polling, in which case this one does
        // nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.prisanex.Juventus.foratdev", "com.prisanex.Juventus.foratdev.WallpaperActivity");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts generated view ids for the views this instance will load.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.prisanex.Juventus.foratdev.WallpaperActivity", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run before per-instance globals, and both before activity_create, so
        // handlers find their timers and wrappers ready.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (WallpaperActivity) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have caused this instance to lose current status; resume is then
		// skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (WallpaperActivity) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Rebuilds the options menu so items added during activity_create appear.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            // A null or true result consumes the key; false on back finishes the activity, and
            // false on any other key returns false for the default handling.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                    return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }

    }
    /**
     * State machine for the share button: state 0 starts an async copy and returns; WaitFor
     * resumes it with state 1 when the "complete" event arrives, and -1 ends it. The parent passed
     * in is null and the shown resume never reads it.
     */
    public static class ResumableSub_Button2_Click extends BA.ResumableSub {
public ResumableSub_Button2_Click(com.prisanex.Juventus.foratdev.WallpaperActivity parent) {
this.parent = parent;
}
com.prisanex.Juventus.foratdev.WallpaperActivity parent;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
Common.ToastMessageShow(BA.ObjectToCharSequence("Plaese Wait..."),Common.True);
// copy the selected asset into the share folder, then continue in state 1
Common.WaitFor("complete", processBA, this, Common.File.CopyAsync(processBA,Common.File.getDirAssets(),_imagefilename,mostCurrent._rp.GetSafeDirDefaultExternal("share"),_imagefilename));
this.state = 1;
return;
case 1:
this.state = -1;
// result[0] carries the success flag of the copy.
_success = (Boolean) result[0];
_shareimage(mostCurrent._rp.GetSafeDirDefaultExternal("share"),_imagefilename,"image/*");
break;

            }
        }
    }
}
/**
 * Loads the layout, sets up both ads, asks for storage permission, and builds the image grid plus
 * the ad image beneath it.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _fix = 0;
mostCurrent._activity.LoadLayout("Layout1",mostCurrent.activityBA);
mostCurrent._tit.setText(BA.ObjectToCharSequence("Wallpaper Juventus"));
mostCurrent._adview1.Initialize2(mostCurrent.activityBA,"BannerAd","YOUR_BANNER_AD_UNIT_ID",AdViewWrapper.SIZE_SMART_BANNER);
mostCurrent._adview1.LoadAd();
mostCurrent._iad.Initialize(mostCurrent.activityBA,"InterstitialAd","YOUR_INTERSTITIAL_AD_UNIT_ID");
// The answer arrives later through activity_permissionresult.
mostCurrent._rp.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
mostCurrent._imageview1.setTag(Common.Null);
// Three-column grid whose "LV" prefix routes item count, view creation, binding and clicks to the
// _lv_ handlers.
mostCurrent._lv.Initializer(mostCurrent.activityBA,"LV").GridView((int) (3)).Build();
// Placed under the action bar, full width, ending at 80% of the screen height; e.g. a 1000 px
// screen with a 100 px bar gives top 100 and height 700.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lv.getObject()),(int) (0),mostCurrent._actionbar.getHeight(),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (Common.PerYToCurrent((float) (80),mostCurrent.activityBA)-mostCurrent._actionbar.getHeight()));
mostCurrent._lv.SendToBack();
mostCurrent._lv.Show();
mostCurrent._img.Initialize(mostCurrent.activityBA,"img");
// Grid height plus bar height; with the example above 700 + 100 = 800, so the ad image below gets
// the remaining 200 px.
_fix = (int) (mostCurrent._lv.getHeight()+mostCurrent._actionbar.getHeight());
Common.LogImpl("2458788",BA.NumberToString(_fix),0);
// ad image fills the space below the grid
mostCurrent._activity.AddView((android.view.View)(mostCurrent._img.getObject()),(int) (0),(int) ((mostCurrent._lv.getTop()+mostCurrent._lv.getHeight())),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (mostCurrent._activity.getHeight()-_fix));
mostCurrent._img.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"ads.jpg").getObject()));
mostCurrent._img.setGravity(Common.Gravity.FILL);
mostCurrent._img.SendToBack();
// Initialized here but only enabled by button3.
_timeline.Initialize(processBA,"timeline",(long) (100));
// Fits button1's text and then gives button2 the same size so both buttons match.
_fitbuttontext(mostCurrent._button1,mostCurrent._button1.getText());
mostCurrent._button2.setTextSize(mostCurrent._button1.getTextSize());
// Creates the folder under the external root only when it is missing.
if (!Common.File.Exists(Common.File.getDirRootExternal(),"wallpaperJuventus")) { 
Common.File.MakeDir(Common.File.getDirRootExternal(),"wallpaperJuventus");
 };
mostCurrent._lbl1.Initialize(mostCurrent.activityBA,"");
_exittimer.Initialize(processBA,"tmExit",(long) (1500));
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// switchObjectToInt returns 0 only for the back key; other keys skip the case, and every key is
// reported as handled.
switch (BA.switchObjectToInt(_keycode,Common.KeyCodes.KEYCODE_BACK)) {
case 0:
// With the detail panel open, back closes it instead of counting toward exit.
if (mostCurrent._panel.getVisible()) { 
mostCurrent._panel.SetVisibleAnimated((int) (300),Common.False);
 }else {
// a second back press within the exit timer's interval closes the app
if (_backpresscount==1) { 
Common.ExitApplication();
 }else {
// The first press arms the exit timer, which clears the count after 1500 ms.
if (_backpresscount==0) { 
_backpresscount = (byte) (_backpresscount+1);
Common.ToastMessageShow(BA.ObjectToCharSequence("Please press the return key again"),Common.False);
_exittimer.setEnabled(Common.True);
 };
 };
 };
break;
}
;
return Common.True;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Sets the fade transition used as this activity leaves.
anim._setanimation(mostCurrent.activityBA,"fadein","fadeout");
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
// Only a refusal of storage permission ends the activity, after the message box.
if ((_permission).equals("android.permission.WRITE_EXTERNAL_STORAGE") && _result==Common.False) { 
Common.Msgbox(BA.ObjectToCharSequence("You must accept the requested access to continue with this program"),BA.ObjectToCharSequence("We Are Sorry"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _activity_resume() throws Exception{
// Loads a fresh banner every time the activity resumes.
mostCurrent._adview1.LoadAd();
return "";
}
public static String  _bannerad_adscreendismissed() throws Exception{
Common.LogImpl("21376257"," Sub  Banner_AdView_AdScreenDismissed",0);
return "";
}
public static String  _bannerad_failedtoreceivead(String _erorcode) throws Exception{
Common.LogImpl("21572866"," Sub  Banner_AdView_FailedToReceiveAd",0);
Common.LogImpl("21572867",_erorcode,Common.Colors.Red);
Common.LogImpl("21572870","====Ad_FailedToReceiveAd Failed:==== "+_erorcode,Common.Colors.Green);
return "";
}
public static String  _bannerad_presentscreen() throws Exception{
Common.LogImpl("21441793"," Sub  Banner_AdView_PresentScreen",0);
return "";
}
public static String  _bannerad_receivead() throws Exception{
int _height = 0;
Common.LogImpl("21507329"," Sub  Banner_AdView_ReceiveAd",0);
try {
// banner height depends on screen size and orientation
if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6.0) { 
// Width greater than height means landscape, which gets 32 dip on smaller screens; portrait gets
// 50 dip and screens of 6 inches or more get 90 dip.
if (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_height = Common.DipToCurrent((int) (32));
 }else {
_height = Common.DipToCurrent((int) (50));
 };
 }else {
_height = Common.DipToCurrent((int) (90));
 };
// The banner sits at the bottom edge: top = 100%y minus its height, e.g. 1920 - 150 = 1770 for 50
// dip at density 3.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview1.getObject()),Common.DipToCurrent((int) (0)),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_height),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_height);
 }
catch (Exception e) {
processBA.setLastException(e);
Common.LogImpl("21507342","Error Load Ads",0);
 };
return "";
}
public static String  _button1_click() throws Exception{
JavaObject _jo = null;
// Copies the chosen asset into external storage, then calls runmet by name on the context object
// with the copied file's full path.
Common.File.Copy(Common.File.getDirAssets(),_imagefilename,mostCurrent._rp.GetSafeDirDefaultExternal("/wallpaperJuventus"),_imagefilename);
_jo = new JavaObject();
_jo.InitializeContext(processBA);
_jo.RunMethod("runmet",new Object[]{(Object)(Common.File.Combine(mostCurrent._rp.GetSafeDirDefaultExternal("/wallpaperJuventus"),_imagefilename))});
return "";
}
public static void  _button2_click() throws Exception{
// Starts the state machine at state 0; it continues on its own after the copy completes.
ResumableSub_Button2_Click rsub = new ResumableSub_Button2_Click(null);
rsub.resume(processBA, null);
}

public static void  _complete(boolean _success) throws Exception{
}
public static String  _button3_click() throws Exception{
// Starts the 100 ms progress timer and swaps button3 for the progress bar until progress reaches
// 100.
_timeline.setEnabled(Common.True);
mostCurrent._progressbar1.setVisible(Common.True);
mostCurrent._button3.setVisible(Common.False);
return "";
}
public static Object  _getfileuri(String _directory,String _filename) throws Exception{
JavaObject _fp = null;
JavaObject _contx = null;
JavaObject _file = null;
_fp = new JavaObject();
_contx = new JavaObject();
_contx.InitializeContext(processBA);
// Builds a content URI through FileProvider's static getUriForFile, with the package name plus
// ".provider" as authority.
_fp.InitializeStatic("android.support.v4.content.FileProvider");
_file = new JavaObject();
_file.InitializeNewInstance("java.io.File",new Object[]{(Object)(_directory),(Object)(_filename)});
return _fp.RunMethod("getUriForFile",new Object[]{(Object)(_contx.getObject()),(Object)(B4AApplication.getPackageName()+".provider"),(Object)(_file.getObject())});
}
/**
 * Recreates every per-instance wrapper and resets the chosen file name and progress, so nothing
 * carries over from a previous instance.
 */
public static String  _globals() throws Exception{
mostCurrent._actionbar = new PanelWrapper();
mostCurrent._panel = new PanelWrapper();
mostCurrent._imageview1 = new ImageViewWrapper();
mostCurrent._button1 = new ButtonWrapper();
mostCurrent._button2 = new ButtonWrapper();
mostCurrent._tit = new LabelWrapper();
mostCurrent._lv = new Hitex_LayoutView();
mostCurrent._hitex_glide1 = new Hitex_Glide();
_imagefilename = "";
mostCurrent._progressbar1 = new ProgressBarWrapper();
_progress = (int) (0);
mostCurrent._img = new ImageViewWrapper();
mostCurrent._lbl1 = new LabelWrapper();
mostCurrent._rp = new RuntimePermissions();
mostCurrent._sa = new SAnimation();
mostCurrent._adview1 = new AdViewWrapper();
mostCurrent._iad = new AdViewWrapper.InterstitialAdWrapper();
mostCurrent._button3 = new ButtonWrapper();
return "";
}
public static String  _heart_click() throws Exception{
IntentWrapper _i = null;
JavaObject _jo = null;
try {
// open this app's page in the Play Store
_i = new IntentWrapper();
_i.Initialize("android.intent.action.VIEW","market://details?id="+B4AApplication.getPackageName());
_jo = new JavaObject();
_jo.setObject((Object)(_i.getObject()));
// Restricts the intent to that one package; any failure to start it is caught and logged.
_jo.RunMethod("setPackage",new Object[]{(Object)("com.android.vending")});
Common.StartActivity(processBA,(Object)(_i.getObject()));
Common.LogImpl("22162696",B4AApplication.getPackageName(),0);
 }
catch (Exception e) {
processBA.setLastException(e);
Common.LogImpl("22162698",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _interstitialad_adclosed() throws Exception{
Common.LogImpl("21835009","   InterstitialAd_AdClosed",0);
return "";
}
public static String  _interstitialad_adleftapplication() throws Exception{
Common.LogImpl("21966081"," InterstitialAd_AdLeftApplication",0);
return "";
}
public static String  _interstitialad_adopened() throws Exception{
Common.LogImpl("21769473"," InterstitialAd_AdOpened ",0);
return "";
}
public static String  _interstitialad_failedtoreceivead(String _erorcode) throws Exception{
Common.LogImpl("21703937","  InterstitialAd_FailedToReceiveAd ",0);
Common.LogImpl("21703939","====Ad_FailedToReceiveAd Failed:==== "+_erorcode,Common.Colors.Red);
return "";
}
public static String  _interstitialad_receivead() throws Exception{
Common.LogImpl("21900545","   InterstitialAd_ReceiveAd",0);
try {
// The interstitial is shown as soon as it arrives; a failure to show it is only logged.
mostCurrent._iad.Show();
 }
catch (Exception e4) {
processBA.setLastException(e4);
Common.LogImpl("21900550","Error",0);
 };
return "";
}
public static String  _load_interstitialad_ad() throws Exception{
mostCurrent._iad.LoadAd();
return "";
}
public static String  _lv_itemclick(PanelWrapper _itemview,int _position) throws Exception{
// Position 0 loads "image (1).jpg", center-cropped into the detail panel's image view.
mostCurrent._hitex_glide1.Load(mostCurrent.activityBA,Common.File.getDirAssets(),"image ("+BA.NumberToString((_position+1))+").jpg").CenterCrop().Into(mostCurrent._imageview1);
mostCurrent._panel.SetVisibleAnimated((int) (300),Common.True);
_imagefilename = "image ("+BA.NumberToString((_position+1))+").jpg";
// Puts the panel back at its first step: progress cleared, button3 shown and both action buttons
// hidden until the timer finishes.
mostCurrent._progressbar1.setVisible(Common.False);
_progress = (int) (0);
mostCurrent._button3.setVisible(Common.True);
mostCurrent._button1.setVisible(Common.False);
mostCurrent._button2.setVisible(Common.False);
return "";
}
public static int  _lv_getitemcount() throws Exception{
// Fixed at 54, matching assets "image (1).jpg" through "image (54).jpg".
return (int) (54);
}
public static String  _lv_onbindviewholder(PanelWrapper _itemview,int _position) throws Exception{
ImageViewWrapper _img = null;
_img = new ImageViewWrapper();
// Index 1 is the image because oncreateviewholder adds the image and then sends the border panel
// to index 0.
_img.setObject((ImageView)(_itemview.GetView((int) (1)).getObject()));
mostCurrent._hitex_glide1.Load(mostCurrent.activityBA,Common.File.getDirAssets(),"image ("+BA.NumberToString((_position+1))+").jpg").CenterCrop().Into(_img);
return "";
}
public static String  _lv_oncreateviewholder(PanelWrapper _itemview,int _position) throws Exception{
ImageViewWrapper _img = null;
PanelWrapper _p = null;
// Item height is one column width times 1.7; on a 1080 px wide screen 360 * 1.7 = 612.
_itemview.setHeight((int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)3*1.7));
_img = new ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"image");
// The image is inset by 1%x and 1%y, one column wide minus 2%x and the item height minus 2%y.
_itemview.AddView((android.view.View)(_img.getObject()),Common.PerXToCurrent((float) (1),mostCurrent.activityBA),Common.PerYToCurrent((float) (1),mostCurrent.activityBA),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)3-Common.PerXToCurrent((float) (2),mostCurrent.activityBA)),(int) (_itemview.getHeight()-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)));
// white panel behind the image acts as a one-pixel border
_p = new PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_p.setColor(Common.Colors.White);
// One pixel larger than the image on each side.
_itemview.AddView((android.view.View)(_p.getObject()),(int) (_img.getLeft()-1),(int) (_img.getTop()-1),(int) (_img.getWidth()+2),(int) (_img.getHeight()+2));
// Moves the border panel to index 0, which leaves the image at index 1 for binding.
_p.SendToBack();
return "";
}
public static String  _panel_click() throws Exception{
mostCurrent._panel.SetVisibleAnimated((int) (300),Common.False);
return "";
}
/**
 * Runs once per process, so the exit timer, press count and progress timer survive activity
 * recreation.
 */
public static String  _process_globals() throws Exception{
_exittimer = new Timer();
_backpresscount = (byte) (0);
_timeline = new Timer();
return "";
}
public static String  _fitbuttontext(ButtonWrapper _target,String _txt) throws Exception{
StringUtils _su = null;
float _size = 0f;
int _txtheight = 0;
_su = new StringUtils();
_target.setText(BA.ObjectToCharSequence(_txt));
// Starts from size 72; each round halves the step and moves the size down when the last measured
// height was too tall, otherwise up.
_target.setTextSize((float) (72));
_size = _target.getTextSize();
_txtheight = _su.MeasureMultilineTextHeight(_target.getObject(),BA.ObjectToCharSequence(_txt));
// binary search for the largest text size that fits the button height
while (_size>0.5 || _txtheight>_target.getHeight()) {
_size = (float) (_size/(double)2);
// The height is measured before the size changes, so each comparison reflects the size set in the
// previous round.
_txtheight = _su.MeasureMultilineTextHeight(_target.getObject(),BA.ObjectToCharSequence(_txt));
if (_txtheight>_target.getHeight()) { 
_target.setTextSize((float) (_target.getTextSize()-_size));
 }else {
_target.setTextSize((float) (_target.getTextSize()+_size));
 };
 }
;
// Shrinks the result to 80% for a margin, e.g. 40 becomes 32.
_target.setTextSize((float) (_target.getTextSize()*0.8));
return "";
}
/**
 * Called by name from _button1_click. Sends ACTION_ATTACH_DATA with a FileProvider URI and a read
 * grant so the chosen app can open the file; only ActivityNotFoundException is caught here.
 */
public void runmet(String filePath){

	try {
		// lets the user choose an app to use the image with (e.g. set as wallpaper)
		Intent intent=new Intent();
		intent.setAction(Intent.ACTION_ATTACH_DATA);
		java.io.File file=new java.io.File(filePath);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
		// The type comes from getMimeType and may be null when no type is found.
		intent.setDataAndType(FileProvider.getUriForFile(this,BA.packageName+".provider",file), getMimeType(filePath));
		startActivity(intent);

	}
   catch (ActivityNotFoundException e){
	   Common.ToastMessageShow(BA.ObjectToCharSequence("No app can set this image as wallpaper"),Common.False);
   } 
        
}
/**
 * Returns null when no extension is found or when the map has no type for it.
 */
private static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }
/**
 * Sends the file as a stream extra with the given type, wrapped in a chooser so the user picks the
 * receiving app.
 */
public static String  _shareimage(String _directory,String _filename,String _imagetype) throws Exception{
IntentWrapper _i = null;
_i = new IntentWrapper();
_i.Initialize("android.intent.action.SEND","");
_i.PutExtra("android.intent.extra.STREAM",_getfileuri(_directory,_filename));
_i.SetType(_imagetype);
_i.WrapAsIntentChooser("Share with :");
Common.StartActivity(processBA,(Object)(_i.getObject()));
return "";
}
public static String  _timeline_tick() throws Exception{
// Steps of 2 from 0 hit exactly 100, so the equality test ends the run after 50 ticks.
_progress = (int) (_progress+2);
mostCurrent._progressbar1.setProgress(_progress);
if (_progress==100) { 
_timeline.setEnabled(Common.False);
mostCurrent._progressbar1.setVisible(Common.False);
Common.ToastMessageShow(BA.ObjectToCharSequence("Ads Is Loading..."),Common.False);
// Only loads the interstitial; _interstitialad_receivead shows it once it arrives.
_load_interstitialad_ad();
mostCurrent._button1.setVisible(Common.True);
mostCurrent._button2.setVisible(Common.True);
mostCurrent._sa.FadeIn(processBA,"sa2",(android.view.View)(mostCurrent._button1.getObject()),(int) (700));
mostCurrent._sa.FadeIn(processBA,"sa2",(android.view.View)(mostCurrent._button2.getObject()),(int) (700));
// Cleared so the next item starts from zero.
_progress = (int) (0);
 };
return "";
}
public static String  _title_click() throws Exception{
_heart_click();
return "";
}
public static String  _tmexit_tick() throws Exception{
// Clearing the count and stopping the timer closes the double-press window 1500 ms after the first
// press.
_backpresscount = (byte) (0);
_exittimer.setEnabled(Common.False);
return "";
}
public static String  _vol_click() throws Exception{
return "";
}
}
