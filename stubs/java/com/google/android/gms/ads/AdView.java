// Stand-in for Google Mobile Ads' AdView, the banner view. No ad server exists here, so it shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "no ad server: no banner loaded, test devices " + request.testDevices);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
