/*
 * Click handler that opens the Daily screen and passes the sign id held by the given SelectMode
 * activity as the signId extra.
 */
package com;

import android.content.Intent;
import android.view.View;

class DailyLaunchListener implements View.OnClickListener {

	final SelectMode mode;

	DailyLaunchListener(final SelectMode mode) {
		this.mode = mode;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent(mode, Daily.class);
		i.putExtra("signId", mode.signId);
		mode.startActivity(i);
	}
}
