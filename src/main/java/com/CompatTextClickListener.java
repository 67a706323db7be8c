/*
 * Click handler that reloads a sign's text in the user's chosen language and fades the view back
 * in.
 */
package com;

import android.view.View;
import android.widget.TextView;

import tools.LanguageUtils;
import tools.RemoteSourceLoader;

class CompatTextClickListener implements View.OnClickListener {

	CompatTextClickListener(SignsCompat activity, TextView textView, int bodyId) {
		this.activity = activity;
		this.textView = textView;
		this.bodyId = bodyId;
	}

	final SignsCompat activity;
	final TextView textView;
	final int bodyId;
	/**
	 * Missing sources are requested for the chosen language before the text is read. The body for
	 * bodyId is then set and faded in over 200 ms.
	 */
	@Override
	public void onClick(View v) {
		// get language code of language chosen.
		String languageCode = this.activity.prefs.getString(
			"languagelocale",
			LanguageUtils.getCurrentLanguage());

		RemoteSourceLoader.fetchMissingSources(languageCode);

		// update sign text
		this.textView.setText(SignsCompat.fetchSignText(this.activity,
			3, this.bodyId));

		// fade in again
		activity.fadeIn(this.textView,
			200L);
	}
}
