/*
 * Stand-in for the AdMob banner view: an empty view that loads and shows no ad.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public final class AdView extends View {
	public AdView(final Activity activity, final g size, final String publisherId) {
		super(activity);
	}

	/** Loads an ad for the request: there is none. */
	public final void a(final d request) {
	}

	/** Releases the view. */
	public final void a() {
	}
}
