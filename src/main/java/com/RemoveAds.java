/*
 * Screen that sells a single in-app product to remove ads. onCreate reads the product id, starts
 * BillingHelper setup with a PurchaseQueryListener and lays out the page, with the buy text wired
 * to BuyClickListener. startPurchase hands PurchaseFinishedListener to launchPurchaseFlow, and
 * onActivityResult offers the result to the helper. restorePurchases queries the inventory through
 * InventoryFinishedListener. showPurchaseConfirmed stores the "isp" flag and shows a dialog that
 * back or an outside touch can't dismiss.
 */
package com;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;

import love.compatibility.zodiac.sign.R;
import tools.BackgroundHelper;
import tools.TextSizes;
import tools.billing.BillingHelper;

public class RemoveAds extends ActBaseDrawer
{
    SharedPreferences prefs2;
    SharedPreferences.Editor prefsEditor2;
    /**
     * Product id from resources; being static, it is shared by every instance of this screen.
     */
    static String skuId;
    Boolean purchaseChecked = false;
    Boolean isPurchased = false;

    BillingHelper billing;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate( R.layout.act_removeads,contentFrame );

        // delete the app wide background
        RelativeLayout bg = (RelativeLayout) findViewById( R.id.rlbg );
        BackgroundHelper.applyGradientBackground( bg, getResources() );

        // The FrameLayout background is removed from rlbg so only the gradient shows.
        FrameLayout background = (FrameLayout) findViewById( R.id.background );
        bg.removeView( background );

        // Default shared preferences; showPurchaseConfirmed writes the purchase flag through this
        // editor.
        prefs2 = PreferenceManager.getDefaultSharedPreferences( getApplicationContext() );
        prefsEditor2 = prefs2.edit();

        // get the product SkU ID's
        skuId = getString( R.string.skuiap );

        // Billing is created before setupLayout wires the buy button, so the helper exists before
        // any tap.
        initBilling();

        // highlight the selected item
        navigationView.getMenu().findItem( R.id.nav_removeads ).setChecked( true );
        getSupportActionBar().setTitle( getString( R.string.navdrawremoveads ) );

        setupLayout();
    }

    private void setupLayout()
    {
        RelativeLayout rvWrapper = (RelativeLayout) findViewById( R.id.rvwrapper );

        TextView tvTitle = (TextView) findViewById( R.id.tvtitle );
        TextView tvBullet3 = (TextView) findViewById( R.id.bullet3 );
        TextView tvBullet4 = (TextView) findViewById( R.id.bullet4 );
        TextView tvBuy = (TextView) findViewById( R.id.tvbuy );

        // Wrapper takes 85% of the width, and the buy text 60% of the width by 10% of the height:
        // 918, 648 and 192 px on a 1080 × 1920 screen.
        rvWrapper.getLayoutParams().width = (int) (screenWidth * 0.85F);

        tvTitle.setTextSize( TextSizes.getHeadingSize( displayType ) );

        tvBullet3.setTextSize( TextSizes.getDescriptionSize( displayType ) );
        tvBullet4.setTextSize( TextSizes.getDescriptionSize( displayType ) );

        tvBuy.getLayoutParams().width = (int) (screenWidth * 0.6F);
        tvBuy.getLayoutParams().height = (int) (screenHeight * 0.1F);
        tvBuy.setTextSize( TextSizes.getHeadingSize( displayType ) );
        tvBuy.setOnClickListener( new BuyClickListener( this ) );
    }


    public void initBilling()
    {
        String publicKey = getResources().getString( R.string.iapkey );
        billing = new BillingHelper( this, publicKey );

        if ( billing != null )
        {
            Boolean debugPrint = AppConfig.billingDebug;
            // Debug logging follows the AppConfig.billingDebug switch.
            billing.enableDebugLogging( debugPrint );
        }

        // PurchaseQueryListener receives the setup result.
        billing.startSetup( new PurchaseQueryListener( this ) );
    }


    /**
     * Field initialisers create both listeners with the activity before onCreate; they are reused
     * for every purchase and inventory query.
     */
    BillingHelper.PurchaseListener purchaseListener = new PurchaseFinishedListener( this );
    BillingHelper.InventoryListener inventoryListener = new InventoryFinishedListener( this );


    public void startPurchase()
    {
        // With AppConfig.skipBilling set, the purchase is treated as done without contacting
        // billing.
        if( AppConfig.skipBilling )
        {
            showPurchaseConfirmed();
        }
        else
        {
            if( billing != null )
            {
                try
                {
                    // Request code 101 tags this purchase for onActivityResult; when the launch
                    // succeeds, the method returns before the error toast.
                    billing.launchPurchaseFlow( this, skuId, 101, purchaseListener, "" );
                    return;
                }
                catch ( IllegalStateException e ) {}
            }

            // Reached when billing is null or the launch threw IllegalStateException.
            Toast.makeText( this, getString( R.string.iaperrormessage ), Toast.LENGTH_SHORT ).show();
        }
    }


    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        super.onActivityResult( requestCode, resultCode, data );

        // The helper returns whether it consumed this result.
        if ( !billing.handleActivityResult( requestCode, resultCode, data ) )
        {
            super.onActivityResult( requestCode, resultCode, data );
        }
    }


    @Override
    public void onDestroy()
    {
        if ( billing != null )
        {
            try
            {
                // Dispose failures are ignored so teardown always reaches super.onDestroy; the
                // reference is cleared afterwards.
                billing.dispose();
            }
            catch ( Exception e ) {}
        }

        billing = null;

        super.onDestroy();
    }


    final void restorePurchases()
    {
        // Queries only once setup has finished and no other async billing call is running;
        // otherwise nothing happens.
        if ( billing.isSetupDone() && !billing.isAsyncInProgress() )
        {
            billing.queryInventoryAsync( inventoryListener );
        }
    }

    final void showPurchaseConfirmed()
    {
        prefsEditor2.putBoolean( "isp", true );
        // commit writes synchronously, so the flag is stored before the dialog appears.
        prefsEditor2.commit();

        final Dialog dialog = new Dialog( this, R.style.popUp );
        dialog.setContentView( R.layout.dialog_purchaseconfirmed );
        dialog.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );

        // Neither back nor an outside touch closes it; the OK button's RemoveAdsExitListener
        // handles leaving.
        dialog.setCancelable( false );
        dialog.setCanceledOnTouchOutside( false );

        // resize dialog
        LinearLayout llWrapper = (LinearLayout) dialog.findViewById( R.id.llpurchasewrapper );
        int desiredWidth = (int) (screenWidth * TextSizes.getFontScale( displayType ));
        ViewGroup.LayoutParams params = llWrapper.getLayoutParams();
        params.width = desiredWidth;
        llWrapper.setLayoutParams( params );

        // modify text sizes
        TextView tvTitle = (TextView) dialog.findViewById( R.id.tvtitle );
        tvTitle.setTextSize( TextSizes.getTitleSize( displayType ) );

        TextView tvSubTitle = (TextView) dialog.findViewById( R.id.tvsubtitle );
        tvSubTitle.setTextSize( TextSizes.getLabelSize( displayType ) );

        // close button listener
        Button bClose = (Button) dialog.findViewById( R.id.bdialog_ok );
        bClose.setTextSize( TextSizes.getLabelSize( displayType ) );
        bClose.setOnClickListener( new RemoveAdsExitListener( this, dialog ) );

        dialog.show();
    }

    @Override
    public void onStart()
    {
        super.onStart();

        GoogleAnalytics.getInstance( this ).reportActivityStart( this );
    }

    @Override
    public void onStop()
    {
        // Analytics stop is reported before super.onStop.
        GoogleAnalytics.getInstance( this ).reportActivityStop( this );

        super.onStop();
    }

}
