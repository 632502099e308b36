/*
 * Full-screen activity that shows a package list fragment under an action bar with a custom
 * two-line title, or only an error dialog when storage is not mounted. Its menu offers one "New
 * package" item, which opens a naming dialog. The create button of that dialog gets the name
 * field, the warning view, the list fragment, the dialog and this activity. Other code can change
 * the two title lines through setTitles. A Flurry session runs from onStart to onStop, and the
 * search, click and focus callbacks do nothing.
 */
package com.branovan.gde;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.flurry.android.FlurryAgent;

public class BrowserActivity extends SherlockFragmentActivity implements View.OnClickListener, View.OnFocusChangeListener, 
            SearchView.OnCloseListener, 
        SearchView.OnQueryTextListener {
        
	/**
	 * Set only when storage is mounted, so it stays null on the error path and reaches the create
	 * listener as null.
	 */
	private PackageListFragment fragment;
	private TextView titleTV;
	private TextView subtitleTV;
	
        @Override
        protected void onCreate(Bundle savedInstanceState) {
               // The theme is set before super.onCreate and setContentView so that the window and
               // every inflated view pick it up.
               setTheme(R.style.Theme_HoloEverywhereLight_Sherlock);
                super.onCreate(savedInstanceState);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setContentView(R.layout.activity_browser);
                
                final ActionBar bar = getSupportActionBar();
                bar.setDisplayHomeAsUpEnabled(true);
                bar.setDisplayShowTitleEnabled(false);
               
                LayoutInflater inflater = LayoutInflater.from(this); 
                // Inflated with no parent, so the root layout params from the XML are not applied;
                // setCustomView attaches the view below.
                View custom = inflater.inflate(R.layout.browser_navigation, null);
                
                // If inflation gave null, both title views stay null and setTitles then does
                // nothing.
                if (custom != null) {
               titleTV = (TextView) custom.findViewById(R.id.textView1);
                  subtitleTV = (TextView) custom.findViewById(R.id.textView2);
            }
                
                getSupportActionBar().setCustomView(custom);
               getSupportActionBar().setDisplayShowCustomEnabled(true);
                
                if (!LevelFileUtils.isStorageMounted()) {
                ContextThemeWrapper context = new ContextThemeWrapper(this, R.style.CustomDialogThemeDark);
                final LayoutInflater inflaterTemp = LayoutInflater.from(context);
            final View mLayout = inflaterTemp.inflate(R.layout.game_not_found, null);
             final AlertDialog gameErrorDialog =
                        new AlertDialog.Builder(context).setTitle("SD-card Error").setView(mLayout)
                                .create();
            TextView text = (TextView)mLayout.findViewById(R.id.gameErrorDialogText);
             text.setText("SD-card is not available");
             Button closeDialog = (Button) mLayout.findViewById(R.id.gameFailureDialogBtn);
             closeDialog.setOnClickListener(new FinishActivityListener(this));
                // Shown through a dialog fragment under a tag, so the fragment manager owns the
                // dialog; no list fragment is added in this branch.
                new GenericDialogFragment(gameErrorDialog).show(getSupportFragmentManager(), "SDErrorDialog");
            } else {
			fragment = new PackageListFragment();
                      FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.root, fragment);
        ft.commit();
              }
      // Logged on both branches, whether or not storage is mounted.
      FlurryAgent.logEvent("Browser Opened");    
}

@Override
public boolean onCreateOptionsMenu(Menu menu) {
	// This title string is also how onOptionsItemSelected recognises the item, so the two literals
	// must stay identical.
	MenuItem createItem = menu.add("New package");
	createItem.setIcon(R.drawable.ic_new_inverse_2);
	createItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
	return true;
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
	// The item is matched by its title text rather than an id, so "New package" here must equal
	// the string added in onCreateOptionsMenu.
	if(item.getTitle().equals("New package")) {
		ContextThemeWrapper context = new ContextThemeWrapper(this, R.style.CustomDialogThemeDark);
		View mLayout = LayoutInflater.from(context).inflate(R.layout.rename, null);
		final AlertDialog createDialog =
				new AlertDialog.Builder(context).setTitle("New package").setView(mLayout).create();
		EditText nameText = (EditText) mLayout.findViewById(R.id.renameDialogText);
		// Warning shown by the create listener when the name is already taken
		View existsView = mLayout.findViewById(R.id.levelExistsView);
		((TextView) mLayout.findViewById(R.id.levelExists)).setText("There is already a package with the same name");
		((TextView) mLayout.findViewById(R.id.levelExistsTitle)).setText("Could not create");
		// The "already exists" warning starts hidden; the create listener receives the view and
		// can show it.
		existsView.setVisibility(View.GONE);
		Button createButton = (Button) mLayout.findViewById(R.id.renameDialogRename);
		createButton.setText("Create");
		createButton.setOnClickListener(new CreatePackageListener(nameText, existsView, fragment, createDialog, this));
		Button cancelButton = (Button) mLayout.findViewById(R.id.renameDialogCancel);
		cancelButton.setText("Cancel");
		cancelButton.setOnClickListener(new DismissDialogListener(createDialog));
		nameText.setHint("name of the package");
		nameText.requestFocus();
		new GenericDialogFragment(createDialog).show(getSupportFragmentManager(), "renameDialog");
		// Returns false for this item, while home and every other item fall through to return
		// true.
		return false;
	} else {
// Home is enabled as up at the start of onCreate, and pressing it simply finishes the activity.
if (item.getItemId() == android.R.id.home) {
	finish();
}
}
	return true;
}

/**
 * Does nothing unless both custom title views were found, and it reapplies both text colours on
 * every call.
 */
public final void setTitles(String title, String subTitle) {
    if (titleTV != null && subtitleTV != null) {
        titleTV.setTextColor(getResources().getColor(R.color.dark_gray));
        titleTV.setText(title);
        subtitleTV.setTextColor(getResources().getColor(R.color.bg_color));
        subtitleTV.setText(subTitle);
    }
}

    @Override
	public void onClick(View v) {
	}

	/**
	 * Returning false from onClose and the query callbacks leaves SearchView to do its default
	 * handling.
	 */
	@Override
	public boolean onClose() {
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		return false;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		return false;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Paired with onEndSession in onStop, so each visible period of the activity is one Flurry
		// session.
		FlurryAgent.onStartSession(this,"YOUR_FLURRY_API_KEY");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
