package com;

import android.view.View;

/**
 * Ends the MoreApps activity directly, without touching any dialog.
 */
class MoreAppsCloseListener implements View.OnClickListener {

	final MoreApps.AppListAdapter host;

	MoreAppsCloseListener(final MoreApps.AppListAdapter host) {
		this.host = host;
	}

	// Closes the MoreApps activity that owns the host
	@Override
	public void onClick(View v) {
		((MoreApps) host.getContext()).finish();
	}
}
