/*
 * Launch screen that runs once before the sign grid. It counts the session, resets the rate-prompt
 * flag, and sets the background and loading text. Unless the "isp" flag is set it prepares an
 * interstitial ad. It posts SplashCheckRunnable after AdConfig.splashDelay, starts the more-apps
 * fetch, configures analytics and checks for an app invitation. openSelectSign leaves for
 * SelectSign and finishes, so this screen is not returned to.
 */
package com;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import love.compatibility.zodiac.sign.R;
import tools.BackgroundHelper;
import tools.Fonts;
import tools.LanguageUtils;
import tools.MoreAppsStore;
import tools.RateDialogs;
import tools.RemoteSourceLoader;
import tools.ScreenUtils;
import tools.TextSizes;

public class Splash extends Activity{

    SharedPreferences prefs;
    InterstitialAd interstitialAd;
    int pendingCount=0;
    private FirebaseAnalytics analytics;
    private GoogleAnalytics analyticsInstance;

    private Tracker tracker;

    GoogleApiClient apiClient;

    /**
     * The invitation result goes to SplashAppInviteListener. With autoLaunchDeepLink false, any
     * deep link is not launched automatically, so that listener decides what happens. The client
     * itself is connected in onStart.
     */
    private void connectApiClient(){
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this).addApi(AppInvite.API);
        apiClient= builder.build();

        boolean autoLaunchDeepLink = false;
        AppInvite.AppInviteApi.getInvitation(apiClient, this, autoLaunchDeepLink)
                .setResultCallback(new SplashAppInviteListener(this));
    }

    /**
     * CLEAR_TOP together with finish() keeps the splash screen off the back stack.
     */
    final void openSelectSign(){
        Intent intent = new Intent(this, SelectSign.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Registers three test device ids, then loads into the interstitial created in
     * setupInterstitial, which must run first.
     */
    final void loadInterstitialRequest(){
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("734A0FED4A063A15A72EE040B781E42F")
                .addTestDevice("AF49CE31B648AD061FF68B474A435A57").build();
        interstitialAd.loadAd(adRequest);
    }

    private void setupInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitialid));

        // The listener is attached before the first load so that it receives the load result.
        interstitialAd.setAdListener(new SplashAdListener(this));
        if (!interstitialAd.isLoaded()) {
            loadInterstitialRequest();
        }
    }

    final void scheduleSplash(){
        // The Handler is created on the main thread during onCreate, so the check runs there after
        // the delay.
        new Handler().postDelayed(new SplashCheckRunnable(this), AdConfig.splashDelay);
    }

    /**
     * Back is ignored so the user cannot leave before the timed move to the next screen.
     */
    @Override
    public void onBackPressed() {
        //disable the back button for this activity
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.act_splash);

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor prefsEditor = prefs.edit();

        // Each creation of this screen adds one session; commit() writes it synchronously before
        // the rest of startup.
        int numSessions = prefs.getInt("numsessions", 0) + 1;
        prefsEditor.putInt("numsessions", numSessions);
        prefsEditor.commit();

        // Clears the shown flag at the start of each session; SelectSign sets it again when it
        // shows the prompt.
        RateDialogs.setRatePromptShown(false, prefsEditor);

        //setup background
        RelativeLayout rlBgWrapper=(RelativeLayout) findViewById(R.id.rlsplashbg);
        BackgroundHelper.applyAlternateGradient(rlBgWrapper, getResources());
        // Here the background delay is a fixed 60000, while SelectSign reads it from the bgdelay
        // string.
        BackgroundHelper.animateBackground(rlBgWrapper, 60000);

        //setup typefaces
        Fonts fontMgr = new Fonts(this);

        //setup loading textview
        TextView tvFoot=(TextView) findViewById(R.id.tvsplashloading);
        tvFoot.setTypeface(Fonts.labelTypeface);
        tvFoot.setTextSize(TextSizes.getHintSize(ScreenUtils.getDisplayType(this)));

        //set up interstitial ad
        if (!prefs.getBoolean("isp", AdConfig.ispDefaultSplash)) {
            // The interstitial only exists when the "isp" flag is off.
            setupInterstitial();
        }

        //schedule the move to the next screen
        scheduleSplash();

        //invoke the fetching of sources
        MoreAppsStore mas = new MoreAppsStore(this);
        mas.startFetch();

        analytics=FirebaseAnalytics.getInstance(this);
        // Collection is on unless AdConfig.firebaseCollectionDisabled is true.
        analytics.setAnalyticsCollectionEnabled(!AdConfig.firebaseCollectionDisabled);

        analyticsInstance = GoogleAnalytics.getInstance(this);

        tracker = analyticsInstance.newTracker(getString(R.string.ga_api_key));
        tracker.enableExceptionReporting(true);
        tracker.enableAutoActivityTracking(true);
        // Dry-run mode follows AdConfig.gaDryRun.
        analyticsInstance.setDryRun(AdConfig.gaDryRun);

        if (tracker != null) {
            // The label is the display type followed by the resolution, for example ",
            // res==1080x1920" after the type, sent as a Home-DeviceDisplay event.
            HitBuilders.EventBuilder displayEvent = new HitBuilders.EventBuilder("Home-DeviceDisplay",
                    ScreenUtils.getDisplayType(getBaseContext()) + ", res==" + ScreenUtils.getScreenWidth() + "x" + ScreenUtils.getScreenHeight());
            tracker.send(displayEvent.build());
        }

        // Runs last in onCreate, so apiClient exists before onStart tries to connect it.
        connectApiClient();
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Runs on every resume with the saved "languagelocale" or the current language.
        RemoteSourceLoader.fetchMissingSources(prefs.getString("languagelocale", LanguageUtils.getCurrentLanguage()));
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
        if (apiClient!=null) apiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
        // Disconnects only a client that is set and currently connected.
        if (apiClient!=null) {
            if (apiClient.isConnected()) {
                apiClient.disconnect();
            }
        }
    }
}
