/*
 * On a click on a more-apps row, starts an ACTION_VIEW intent for that item's link from the
 * adapter's context, so the system picks the app that opens it.
 */
package com;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the link of a more-apps row.
 */
class AppItemClickListener implements View.OnClickListener {

	final MoreApps.AppListAdapter adapter;
	final MoreApps.AppItem item;

	AppItemClickListener(final MoreApps.AppListAdapter adapter, final MoreApps.AppItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		adapter.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.link)));
	}
}
