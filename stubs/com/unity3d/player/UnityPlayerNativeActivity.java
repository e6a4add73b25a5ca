// Stand-in for the Unity player's UnityPlayerNativeActivity, which the Unity engine supplies in a real game;
// the plug-in only calls Activity's own getApplicationContext() and startActivity() on it.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerNativeActivity extends Activity
{
}
