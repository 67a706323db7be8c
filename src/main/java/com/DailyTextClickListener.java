/*
 * Handles a tap on a Daily text block. It first asks RemoteSourceLoader to fetch any sources still
 * missing for the saved "languagelocale" preference, falling back to the current language. It then
 * resolves the text index from the Daily's horoscope and writes the shortened text into the view.
 */
package com;

import android.view.View;
import android.widget.TextView;

import tools.LanguageUtils;
import tools.RemoteSourceLoader;

/**
 * Replaces the text with a 100-char cut of the sign (option 1) or love (option 2) horoscope and
 * fades in the share view.
 */
class DailyTextClickListener implements View.OnClickListener {
    final Daily daily;
    final int option;
    final TextView textView;
    final View shareView;

    DailyTextClickListener(Daily daily, int option, TextView textView, View shareView){
        this.daily=daily;
        this.option=option;
        this.textView=textView;
        this.shareView=shareView;
    }

    @Override
    public void onClick(View view) {
        RemoteSourceLoader.fetchMissingSources(daily.prefs.getString("languagelocale", LanguageUtils.getCurrentLanguage()));
        String bodyText = "";
        // Any option other than 1 or 2 leaves bodyText as the empty string, and that empty string
        // is still passed to truncateText.
        switch (option){
            case 1:
                // The option is passed through to fetchHoroscopeText together with the matching
                // index: the daily index for option 1, the love index for option 2.
                bodyText = Daily.fetchHoroscopeText(daily, option, daily.horoscope.getDailyTextIndex());
                break;
            case 2:
                bodyText = Daily.fetchHoroscopeText(daily, option, daily.horoscope.getLoveTextIndex());
                break;
        }
        textView.setText(Daily.truncateText(daily, bodyText, 100));
        daily.fadeIn(shareView, 200);
    }
}
