/*
 * Full-screen editor activity that builds a TrackEditorView from the display size and the "level"
 * extra of its intent. It places the editor and an ad view into two containers of its layout.
 * While it loads, it shows a loading dialog, keeps it in the shared SdCardDialogs.progressDialog
 * field and closes it after 2000 ms. A Flurry session runs from onStart to onStop.
 */
package com.branovan.gde;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.google.ads.AdView;

public class EditorActivity extends Activity {

	/**
	 * Static, so each onCreate overwrites the size that any other reader sees.
	 */
	public static int screenWidth, 
					  screenHeight;
	private AdView adView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
  	
  	setTheme(R.style.Theme_HoloEverywhereDark_Sherlock);
  	
    super.onCreate(savedInstanceState);
    
    // Must run before setContentView, because Android rejects window features requested after
    // content is added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    
    Display display = getWindowManager().getDefaultDisplay(); 
    screenWidth = display.getWidth();
    screenHeight = display.getHeight();
    
    Intent intent = getIntent();
    // Null when the intent carries no "level" extra, and passed to the editor as is.
    String levelName = intent.getStringExtra("level");
    
	TrackEditorView editor = new TrackEditorView(this,screenWidth,screenHeight,levelName);
	
	ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this, R.style.CustomDialogThemeDark);
	
	SdCardDialogs.progressDialog = ProgressDialog.show(contextThemeWrapper   ,"", "Loading Resources...", true, false);
	
	// Close the loading dialog after a short delay
	Handler handler = new Handler();
    handler.postDelayed(new Runnable() {
      public void run() {
        // The static dialog may already be closed or gone when the 2000 ms delay ends, so it is
        // checked before dismissing.
        if(SdCardDialogs.progressDialog != null && SdCardDialogs.progressDialog.isShowing()) {
        	SdCardDialogs.progressDialog.dismiss();
        }
      }
    }, 2000);
    
    setContentView(R.layout.activity_editor);
    
    RelativeLayout layoutView = (RelativeLayout)findViewById(R.id.editorView);
    RelativeLayout adViewLayout = (RelativeLayout)findViewById(R.id.adView);
    
    adView = new AdView(this, com.google.ads.g.b, "YOUR_ADMOB_PUBLISHER_ID");    
    
    // Added only after setContentView, because the two containers come from that layout.
    layoutView.addView(editor);
    adViewLayout.addView(adView);
    adView.a(new com.google.ads.d());
    
    FlurryAgent.logEvent("Editor Opened");
    
  }
  
  @Override
  public void onDestroy() {
	adView.a();
	super.onDestroy();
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
