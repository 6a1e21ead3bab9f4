/*
 * Looks up two anim resources of the app's package by name and sets them as the activity's enter
 * and exit transition; getIdentifier gives 0 for an unknown name, meaning no animation.
 */
package com.prisanex.Juventus.foratdev;

import anywheresoftware.b4a.BA;

public class anim {
public static String  _setanimation(BA _ba,String _inanimation,String _outanimation) throws Exception{
int _in = 0;
int _out = 0;
// the two names are anim resources of this package
_in = _ba.activity.getResources().getIdentifier(_inanimation,"anim",BA.packageName);
_out = _ba.activity.getResources().getIdentifier(_outanimation,"anim",BA.packageName);
_ba.activity.overridePendingTransition(_in,_out);
return "";
}
}
