/*
 * On a click, starts an ACTION_VIEW intent for the stored URL from the Daily activity, leaving the
 * choice of handling app to the system.
 */
package com;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the section's read-more link.
 */
class ReadMoreClickListener implements View.OnClickListener {
    final Daily daily;
    final String url;

    ReadMoreClickListener(Daily daily, String url) {
        this.daily = daily;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        daily.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
