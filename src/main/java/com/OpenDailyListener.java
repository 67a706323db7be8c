/*
 * Click handler that opens the Daily screen and passes the activity's current signId under the
 * "signId" extra.
 */
package com;

import android.content.Intent;
import android.view.View;

class OpenDailyListener implements View.OnClickListener {

	OpenDailyListener(SignsCompat activity) {
		this.activity = activity;
	}

	final SignsCompat activity;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity, Daily.class);
		intent.putExtra("signId", this.activity.signId);
		activity.startActivity(intent);
	}

}
