/*
 * Click handler that opens the Daily screen and passes the SelectMode activity's current sign id
 * as the signId extra.
 */
package com;

import android.content.Intent;
import android.view.View;

class DailyOpenListener implements View.OnClickListener {

	final SelectMode mode;

	DailyOpenListener(final SelectMode mode) {
		this.mode = mode;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent(mode, Daily.class);
		i.putExtra("signId", mode.signId);
		mode.startActivity(i);
	}
}
