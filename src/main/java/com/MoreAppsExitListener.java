/*
 * Click handler that dismisses the given dialog and then finishes the MoreApps activity, which
 * leaves that screen.
 */
package com;

import android.app.Dialog;
import android.view.View;

class MoreAppsExitListener implements View.OnClickListener {

	final MoreApps apps;
	final Dialog dialog;

	MoreAppsExitListener(final MoreApps apps, final Dialog dialog) {
		this.apps = apps;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		apps.finish();
	}
}
