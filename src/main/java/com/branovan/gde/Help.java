/*
 * Landscape, full-screen activity whose whole content is a HelpView built with the display size
 * and this activity. A Flurry session runs from onStart to onStop.
 */
package com.branovan.gde;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.flurry.android.FlurryAgent;

public class Help extends Activity{
	
	/**
	 * Static, so every onCreate overwrites the size shared with other readers.
	 */
	public static int screenWidth, 
					  screenHeight;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // Orientation is requested before the display size is read and the view is built.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); 
    
  	Display display = getWindowManager().getDefaultDisplay(); 
  	screenWidth = display.getWidth();
  	screenHeight = display.getHeight();
  	setContentView(new HelpView(this, screenWidth, screenHeight, this));
  	FlurryAgent.logEvent("Help Opened");
  }
  
  @Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this,"YOUR_FLURRY_API_KEY");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
