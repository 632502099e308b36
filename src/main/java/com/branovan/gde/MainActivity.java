/*
 * Landscape, full-screen start activity that fills its window with a MainMenuView sized to the
 * default display. It then makes one library call with this context and a key, and logs an
 * app-start event. A Flurry session runs from onStart to onStop.
 */
package com.branovan.gde;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.flurry.android.FlurryAgent;

/**
 * MainActivity that serves as a controller for the MainMenuView
 */
public class MainActivity extends Activity
{
  /**
   * Static, so every onCreate overwrites the values other classes read.
   */
  public static int screenWidth, 
  					screenHeight;
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Requested before setContentView, since window features cannot be added after content is set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); 
    
    Display display = getWindowManager().getDefaultDisplay(); 
    screenWidth = display.getWidth();
    screenHeight = display.getHeight();
    
    setContentView(new MainMenuView(this, screenWidth,screenHeight));
    com.a.a.d.a(this,"YOUR_BUGSENSE_API_KEY");
    FlurryAgent.logEvent("App Started");
  }
  
  @Override
	protected void onStart() {
		super.onStart();
		// Paired with onEndSession in onStop, so each visible period is one Flurry session.
		FlurryAgent.onStartSession(this,"YOUR_FLURRY_API_KEY");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
