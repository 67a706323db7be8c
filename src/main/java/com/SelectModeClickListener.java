/*
 * Click handler that asks the given SelectMode activity to show the other signs.
 */
package com;

import android.view.View;

class SelectModeClickListener implements View.OnClickListener {
	final SelectMode mode;

	SelectModeClickListener(final SelectMode mode) {
		this.mode = mode;
	}

	@Override
	public void onClick(View v) {
		mode.showOtherSigns();
	}
}
