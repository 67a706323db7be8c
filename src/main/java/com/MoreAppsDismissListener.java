/*
 * Click handler that only dismisses the given dialog, so the MoreApps activity it holds stays
 * open.
 */
package com;

import android.app.Dialog;
import android.view.View;

class MoreAppsDismissListener implements View.OnClickListener {

	final MoreApps apps;
	final Dialog dialog;

	MoreAppsDismissListener(final MoreApps apps, final Dialog dialog) {
		this.apps = apps;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
