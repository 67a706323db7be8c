/*
 * Click handler for one option in a dialog. It opens the compatibility view for its fixed index on
 * the SelectMode activity and then dismisses the dialog.
 */
package com;

import android.app.Dialog;
import android.view.View;

class ModeChoiceListener implements View.OnClickListener {
	final SelectMode mode;
	final int index;
	final Dialog dialog;

	ModeChoiceListener(final SelectMode mode, final int index, final Dialog dialog) {
		this.mode = mode;
		this.index = index;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		mode.openCompatibility(index);
		dialog.dismiss();
	}
}
