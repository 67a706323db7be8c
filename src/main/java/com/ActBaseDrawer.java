/*
 * Base activity that provides a toolbar and navigation drawer, records screen metrics and default
 * preferences in onCreate, and routes drawer menu taps. A selection either starts another
 * activity, opens a notification or language dialog, or starts a share or store intent, while an
 * already checked item only closes the drawer. The remove-ads item is hidden once the stored
 * purchase flag is set. Back first closes an open drawer before normal back handling.
 */
package com;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.Toast;

import love.compatibility.zodiac.sign.R;
import tools.Fonts;
import tools.LanguageUtils;
import tools.NotificationSettings;
import tools.ScreenUtils;
import tools.ShareHelper;

public class ActBaseDrawer extends android.support.v7.app.AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    SharedPreferences prefs;

    SharedPreferences.Editor prefsEditor;

    /**
     * These static metrics are shared by all instances and are overwritten by each onCreate.
     */
    public static float screenWidth;

    public static float screenHeight;

    public static String displayType;

    Toolbar toolbar;

    FrameLayout contentFrame;

    DrawerLayout drawerLayout;

    NavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.act_basedrawer);
        displayType = ScreenUtils.getDisplayType(this);
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();

        // init preferences
        prefs = PreferenceManager.getDefaultSharedPreferences(
                getApplicationContext());
        prefsEditor = prefs.edit();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        contentFrame = (FrameLayout) findViewById(R.id.content_frame);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // The two zeros are the string resources for the toggle's open and close accessibility
        // descriptions.
        android.support.v7.app.ActionBarDrawerToggle drawerToggle =
                new android.support.v7.app.ActionBarDrawerToggle(
                        this,
                        drawerLayout,
                        toolbar,
                        0,
                        0);
        drawerLayout.setDrawerListener(drawerToggle);

        // Aligns the drawer indicator with the drawer's current open or closed state.
        drawerToggle.syncState();

        navigationView = (NavigationView) findViewById(
                R.id.nav_view);

        navigationView.setNavigationItemSelectedListener(this);

        new Fonts(this);

        // check if user bought the app and remove theitem from
        // the menu
        int menuItemCount = 6;
        // The purchase flag is stored under the key "isp". When the key is absent,
        // AdConfig.purchasedDefault decides.
        if (prefs.getBoolean("isp", AdConfig.purchasedDefault)) {
            // hide removeads menu item
            navigationView.getMenu()
                    .findItem(R.id.nav_removeads)
                    .setVisible(false);
            menuItemCount = 5;
        }

        // do not show checked state on menu items
        for (int i = 1; i < menuItemCount; i++) {
            navigationView.getMenu().getItem(i).setCheckable(false);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        Intent intent;
        int id = menuItem.getItemId();
        // Tapping the already checked item only closes the drawer. Returning false leaves the
        // current selection unchanged.
        if (menuItem.isChecked()) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return false;
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        // Home and remove ads use CLEAR_TOP, so an existing instance in the back stack is brought
        // forward instead of a new copy being stacked.
        if (id == R.id.nav_home) {
            intent = new Intent(this, SelectSign.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        }
        else if (id == R.id.nav_removeads) {
            intent = new Intent(this, RemoveAds.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        else if (id == R.id.nav_notification) {
            // The dialog branches return early, so no activity is started and intent is never
            // assigned.
            NotificationSettings ns = new NotificationSettings
                    (this, prefs);
            ns.showDialog();
            return true;
        }
        else if (id == R.id.nav_languages) {
            LanguageUtils.showLanguageDialog(
                    this, prefs);
            return true;
        }
        else if (id == R.id.nav_share) {
            // createShareIntent may return null. In that case an error toast is shown instead of
            // the share sheet.
            intent = ShareHelper.createShareIntent(this, prefs);
            // handle error
            if (intent == null) {
                Toast.makeText(this
                        , this.getString(R.string
                        .iaperrormessage),
                        Toast.LENGTH_SHORT)
                        .show();
                return true;
            }
        }
        else if (id == R.id.nav_rate) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            // Without a store app the store's web page opens instead.
            if (intent.resolveActivity(getPackageManager()) == null) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            }
        }
        else {
            // Unrecognised ids are consumed without any action.
            return true;
        }
        // Only the home, remove ads, non-null share and rate branches reach this line, and each of
        // them assigns intent.
        startActivity(intent);
        return true;
    }

    @Override
    public void onBackPressed() {
        // With the drawer open, back closes the drawer and does not leave the activity.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        // The zero-animation override that follows applies to the transition that caused this
        // pause.
        super.onPause();
        // disable animation
        overridePendingTransition(0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
