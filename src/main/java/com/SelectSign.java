/*
 * Home screen that shows the zodiac sign grid, decides whether to offer the rate prompt, and
 * handles the back button. When the "isp" flag is off and cached data exists, back leaves for
 * MoreApps; otherwise it shows an exit dialog. onCreate creates moreAppsStore before onBackPressed
 * or onResume use it. Each resume refreshes missing remote sources and the more-apps cache, and
 * reschedules notifications.
 */
package com;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;

import love.compatibility.zodiac.sign.R;
import tools.BackgroundHelper;
import tools.LanguageUtils;
import tools.MoreAppsStore;
import tools.NotificationSettings;
import tools.RateDialogs;
import tools.RemoteSourceLoader;
import tools.SignGridAdapter;
import tools.TextSizes;
import tools.ZodiacSigns;

public class SelectSign extends ActBaseDrawer {

    private SignGridAdapter gridAdapter;
    private GridView gridView;

    //values of the "oppforpleaserate" counter at which the rate prompt is offered
    static int[] sessionThresholds= {1,3,6,10,15,20,26,37,45,60,70,80,90,100};
    MoreAppsStore moreAppsStore;

    /**
     * The adapter gets the sign names and icons, and taps are routed to SignItemClickListener with
     * this activity.
     */
    public  void initGrid() {
        gridAdapter = new SignGridAdapter(this, ZodiacSigns.getSignNames(this), ZodiacSigns.getSignIcons(), getBaseContext());
        gridView = (GridView) findViewById(R.id.gridView);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new SignItemClickListener(this));
    }

    /**
     * Returns false without touching the counter if prompts are disabled, the "isp" flag is set,
     * or RateDialogs declines. Otherwise the counter is incremented and committed before the
     * check, and the comparison uses the value read before the increment. Example: a stored 3
     * becomes 4, and 3 is a threshold, so the result is true.
     */
    public Boolean shouldShowRate(){
        if (AdConfig.ratePromptDisabled) return false;
        if (prefs.getBoolean("isp", AdConfig.ispDefaultHome)) return false;
        if (!RateDialogs.shouldShowRatePrompt(prefs)) return false;
        int useropp=(prefs.getInt("oppforpleaserate", 0));
        prefsEditor.putInt("oppforpleaserate", useropp+1);
        prefsEditor.commit();

        for (int i=0; i<sessionThresholds.length; i++){
            if (useropp==sessionThresholds[i]){
                return true;
            }
        }
        prefsEditor.putInt("oppforpleaserate", useropp+1);
        prefsEditor.commit();
        return false;
    }

    @Override
    public void onBackPressed() {
        // With the "isp" flag off and more-apps data already cached, back opens MoreApps instead
        // of the exit dialog. CLEAR_TOP plus finish() means this screen does not stay underneath
        // it.
        if (!prefs.getBoolean("isp", AdConfig.ispDefaultHome)) {
            if (moreAppsStore.hasCachedData()) {
                Intent intent = new Intent(this, MoreApps.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return;
            }
        }
        // Both the cancel and the outside-touch paths dismiss the dialog without leaving.
        final Dialog exitDialog = new Dialog(this, R.style.popUp);
        exitDialog.setContentView(R.layout.dialog_exit);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        exitDialog.setCancelable(true);
        exitDialog.setCanceledOnTouchOutside(true);

        final LinearLayout defaultLayout = (LinearLayout) exitDialog.findViewById(R.id.lldialogexit);
        // The width in pixels is screenWidth times a per-size-class factor, and it overrides the
        // width set in the layout.
        int popupWidth = (int) (screenWidth * TextSizes.getFontScale(displayType));
        android.view.ViewGroup.LayoutParams params = defaultLayout.getLayoutParams();
        params.width = popupWidth;
        defaultLayout.setLayoutParams(params);

        Button dialogButton = (Button) exitDialog.findViewById(R.id.bdialogexitcancel);
        // Cancel gets DialogDismissListener and OK gets DialogDismissFinishListener; both receive
        // the dialog so they can close it.
        dialogButton.setOnClickListener(new DialogDismissListener(this, exitDialog));

        Button dialogButton2 = (Button) exitDialog.findViewById(R.id.bdialogexitok);
        dialogButton2.setOnClickListener(new DialogDismissFinishListener(this, exitDialog));

        TextView tvBody=(TextView) exitDialog.findViewById(R.id.tvexitbody);
        // Body text size follows the same displayType size class as the popup width.
        tvBody.setTextSize(TextSizes.getTitleSize(displayType));

        exitDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //get the layout inflater and inflate the layout within this activity
        getLayoutInflater().inflate(R.layout.act_signselect, contentFrame);

        RelativeLayout rlBgWrapper=(RelativeLayout) findViewById(R.id.rlsignselectbg);
        BackgroundHelper.applyGradientBackground(rlBgWrapper, getResources());
        // The bgdelay string is parsed with Integer.valueOf, so a non-numeric value throws
        // NumberFormatException here.
        BackgroundHelper.animateBackground(rlBgWrapper, Integer.valueOf(getString(R.string.bgdelay)));

        //correct the naming of the title based on the view
        getSupportActionBar().setTitle(getString(R.string.hometitle));
        //build the ZodiacSigns grid
        initGrid();

        // Created before shouldShowRate and before onResume runs, so onBackPressed can call it
        // without a null check.
        moreAppsStore = new MoreAppsStore(this);

        if (shouldShowRate()) {
            // The prompt is marked as shown before the dialog opens.
            RateDialogs.setRatePromptShown(true, prefsEditor);
            RateDialogs.showRateDialog(this, prefsEditor);
        }

    }

    @Override
    public void onResume(){
        super.onResume();
        // Runs on every resume, so sources that failed earlier are retried each time the screen
        // returns.
        RemoteSourceLoader.fetchMissingSources(prefs.getString("languagelocale", LanguageUtils.getCurrentLanguage()));
        if (moreAppsStore!=null) {
            if (!moreAppsStore.hasCachedData()) {
                moreAppsStore.startFetch();
            }
        }
        // Item 0 is checked so the drawer marks this screen as current.
        navigationView.getMenu().getItem(0).setChecked(true);
        NotificationSettings.reschedule(this, prefs);
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
