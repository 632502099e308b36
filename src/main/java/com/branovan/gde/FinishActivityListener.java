/*
 * Finishes the activity it holds when clicked, closing that screen.
 */
package com.branovan.gde;

import android.app.Activity;
import android.view.View;

final class FinishActivityListener implements View.OnClickListener {
	private final Activity activity;

	FinishActivityListener(final Activity activity_) {
		activity = activity_;
	}

	@Override
	public final void onClick(final View v) {
		activity.finish();
	}
}
