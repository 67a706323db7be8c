/*
 * Home screen for one zodiac sign. It shows the sign's image, name, period, traits, element and
 * ruling planet, plus a daily section and a partner section. The sign comes from the "signId"
 * extra or is picked at random, and every setup method reads it together with the button ratios
 * set in onCreate. showOtherSigns builds a dialog of the twelve signs, each row wired to a
 * ModeChoiceListener with its index. openCompatibility starts SignsCompat with the current sign
 * and the chosen partner.
 */
package com;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.Random;

import love.compatibility.zodiac.sign.R;
import tools.BackgroundHelper;
import tools.Fonts;
import tools.LanguageUtils;
import tools.RemoteSourceLoader;
import tools.TextSizes;
import tools.ZodiacSigns;

public class SelectMode extends ActBaseDrawer
{
   LayoutInflater inflater;
   LinearLayout wrapperLayout;
   RelativeLayout
       partnerSignsLayout, orLayout, dailyLayout;

   TextView partnerButton;
   TextView dailyButton;

   /**
    * Sign index 0–11; it selects each sign-specific resource by name, e.g. zodiacsign3 or traits3.
    */
   int signId = 0;
   float buttonWidthRatio = 0.6f;
   float buttonHeightRatio = 0.15f;

   @Override
   protected void onCreate( Bundle savedInstanceState )
   {
      super.onCreate( savedInstanceState );
      getLayoutInflater().inflate( R.layout.act_selectmode,contentFrame );

      RelativeLayout bg = (RelativeLayout) findViewById( R.id.rlbg );
      BackgroundHelper.applyGradientBackground( bg, getResources() );
      BackgroundHelper.animateBackground( bg, Integer.valueOf( getString( R.string.bgdelay ) ) );

      // get instace of LayoutInflater
      inflater = LayoutInflater.from( this );
      wrapperLayout = (LinearLayout) findViewById( R.id.llselectmodewrapper );
      partnerSignsLayout = (RelativeLayout) findViewById( R.id.rlselectpartnerssign );
      orLayout = (RelativeLayout) findViewById( R.id.rlor );
      dailyLayout = (RelativeLayout) findViewById( R.id.rlselectdaily );

      getSupportActionBar().setTitle( getString( R.string.app_name ) );

      // without a passed sign a random one is shown
      Bundle extras = getIntent().getExtras();
      // Random yields 0–11, matching the twelve sign resources; an extras bundle without the key
      // gives 0 from getInt.
      signId = extras != null ? extras.getInt( "signId" ) : new Random().nextInt( 12 );

      // Overrides the field defaults, so buttons are 12% of screenHeight high rather than 15%.
      // These must be set before the setup calls below read them.
      buttonWidthRatio = 0.6f;
      buttonHeightRatio = 0.12f;

      setupSelfSection();
      setupPartnerSection();
      setupDailySection();
   }

   @Override
   public void onResume()
   {
      super.onResume();

      // On every resume, missing remote sources are fetched for the stored locale, or for the
      // current language if none is stored.
      RemoteSourceLoader.fetchMissingSources( prefs.getString( "languagelocale", LanguageUtils.getCurrentLanguage() ) );
   }


   private void setupSelfSection()
   {
      ImageView ivSelfSign = (ImageView) findViewById( R.id.ivselfsign );
      ivSelfSign.setBackgroundResource( getResources().getIdentifier( "hhd_sign_" + ZodiacSigns.getSignName( signId ).toLowerCase(), "drawable", getPackageName() ) );
      // The square sign image's side is screenWidth times a scale that depends on screenHeight;
      // the element and planet icons are sized from the width left over.
      int desiredDimension = (int)(screenWidth * TextSizes.getLeadingScale( screenHeight ));
      ivSelfSign.getLayoutParams().width = desiredDimension;
      ivSelfSign.getLayoutParams().height = desiredDimension;

      TextView tvSelfTitle = (TextView) findViewById( R.id.tvselftitle );
      // The name comes from the localised list at signId, while the period and traits use
      // resources numbered by signId.
      tvSelfTitle.setText( ZodiacSigns.getSignNames( this ).get( signId ) );

      TextView tvSelfTitlePeriod = (TextView) findViewById( R.id.tvselftitleperiod );
      tvSelfTitlePeriod.setText( " (" + getString( getResources().getIdentifier( "zodiacperiod" + String.valueOf( signId ), "string", getPackageName() ) ) + ")" );

      TextView tvTraits = (TextView) findViewById( R.id.tvtraits );
      tvTraits.setText( getString( getResources().getIdentifier( "traits" + String.valueOf( signId ), "string", getPackageName() ) ) );

      TextView tvElementTitle = (TextView) findViewById( R.id.tvelementtitle );
      ImageView ivElement = (ImageView) findViewById( R.id.ivelement );
      // Element and planet drawables are found from the lower-cased entries at signId in
      // ZodiacSigns.signElements and planetRulers.
      ivElement.setImageResource( getResources().getIdentifier( "element_" + ZodiacSigns.signElements[signId].toString().toLowerCase(), "drawable", getPackageName() ) );
      // Element and planet icons take 23.75% of the width left beside the sign image; for
      // screenWidth 1000 and desiredDimension 400 that is 142.
      ivElement.getLayoutParams().width = (int) (0.2375f*(screenWidth-desiredDimension));
      ivElement.getLayoutParams().height = (int) (0.2375f*(screenWidth-desiredDimension));

      ImageView ivPlanet = (ImageView) findViewById( R.id.ivplanet );
      ivPlanet.setImageResource( getResources().getIdentifier( "planet_" + ZodiacSigns.planetRulers[signId].toString().toLowerCase(), "drawable", getPackageName() ) );
      ivPlanet.getLayoutParams().width = (int) (0.2375f*(screenWidth-desiredDimension));
      ivPlanet.getLayoutParams().height = (int) (0.2375f*(screenWidth-desiredDimension));
   }


   private void setupDailySection()
   {
      TextView tvDailyTitle = (TextView) findViewById( R.id.tvdailytitle );
      // append keeps the title text from the layout and adds a space and the sign name.
      tvDailyTitle.append( " " + getString( getResources().getIdentifier( "zodiacsign" + String.valueOf( signId ), "string", getPackageName() ) ) );

      dailyButton = (TextView) findViewById( R.id.tvdailybutton );
      // Width is 60% of screenWidth: 648 px for 1080.
      dailyButton.getLayoutParams().width = (int) (screenWidth*buttonWidthRatio);
      dailyButton.getLayoutParams().height = (int) (screenHeight*buttonHeightRatio);

      ImageView ivDailyIcon = (ImageView) findViewById( R.id.ivdailyicon );
      // Icons are 10% larger than the button height; for screenHeight 1920 the button is 230 and
      // the icon 253.
      ivDailyIcon.getLayoutParams().width = (int) (screenHeight*buttonHeightRatio*1.1f);
      ivDailyIcon.getLayoutParams().height = (int) (screenHeight*buttonHeightRatio*1.1f);

      // The button and the icon use separate listeners.
      dailyButton.setOnClickListener( new DailyOpenListener( this ) );
      ivDailyIcon.setOnClickListener( new DailyLaunchListener( this ) );
   }


   private void setupPartnerSection()
   {
      partnerButton = (TextView) findViewById( R.id.tvpartnerbutton );
      // Uses the same ratios as the daily button, so the two buttons match in size.
      partnerButton.getLayoutParams().width = (int) (screenWidth*buttonWidthRatio);
      partnerButton.getLayoutParams().height = (int) (screenHeight*buttonHeightRatio);

      ImageView ivLoveIcon = (ImageView) findViewById( R.id.ivloveicon );
      ivLoveIcon.getLayoutParams().width = (int) (screenHeight*buttonHeightRatio*1.1f);
      ivLoveIcon.getLayoutParams().height = (int) (screenHeight*buttonHeightRatio*1.1f);

      // Text and icon taps go to different listeners.
      partnerButton.setOnClickListener( new SelectModeClickListener( this ) );
      ivLoveIcon.setOnClickListener( new SelectModeTapListener( this ) );
   }


   void openCompatibility( int partnerId )
   {
      // The partner's name is shown on the button before the next screen starts.
      partnerButton.setText( getString( getResources().getIdentifier( "zodiacsign" + String.valueOf( partnerId ), "string", getPackageName() ) ) );

      // SignsCompat receives the own sign as signId and the partner as signPartner.
      Intent myIntent = new Intent( SelectMode.this, SignsCompat.class );
      myIntent.putExtra( "signId", signId );
      myIntent.putExtra( "signPartner", partnerId );
      SelectMode.this.startActivity( myIntent );
   }


   /**
    * Dialog listing all twelve signs, sized 90% of screenWidth wide and 80% of screenHeight
    * high.
    */
   final void showOtherSigns()
   {
      final Dialog dialog = new Dialog( this, R.style.BasicDialog );

      dialog.setContentView( R.layout.dialog_astros );

      // make it cancellable by back button
      dialog.setCancelable( true );
      dialog.setCanceledOnTouchOutside( true );

      // resizing dialog
      LinearLayout llOtherSignsWrapper = (LinearLayout) dialog.findViewById( R.id.llothersigns );
      // For a 1080 × 1920 screen the dialog is 972 × 1536 px.
      int desiredWidth = (int) (0.9f * screenWidth);
      int desiredHeight = (int) (0.8f * screenHeight);
      ViewGroup.LayoutParams params = llOtherSignsWrapper.getLayoutParams();
      params.width = desiredWidth;
      params.height = desiredHeight;
      llOtherSignsWrapper.setLayoutParams( params );

      // view ids are numbered from 1, sign resources from 0
      for ( int i=0; i<12; i++ )
      {
         // The layout must contain llsign1–llsign12 with matching ivsign, tvsign and tvdate ids;
         // each row's listener gets the 0-based index and the dialog.
         LinearLayout llSign = (LinearLayout) dialog.findViewById( getResources().getIdentifier( "llsign" + String.valueOf( i+1 ), "id", getPackageName() ) );
         llSign.setOnClickListener( new ModeChoiceListener( this, i, dialog ) );

         ImageView ivSign = (ImageView) dialog.findViewById( getResources().getIdentifier( "ivsign" + String.valueOf( i+1 ), "id", getPackageName() ) );
         ivSign.setBackgroundResource( getResources().getIdentifier( "hhd_sign_" + ZodiacSigns.getSignName( i ).toLowerCase(), "drawable", getPackageName() ) );

         TextView tvSign = (TextView) dialog.findViewById( getResources().getIdentifier( "tvsign" + String.valueOf( i+1 ), "id", getPackageName() ) );
         tvSign.setText( getString( getResources().getIdentifier( "zodiacsign" + String.valueOf( i ), "string", getPackageName() ) ) );
         // Sign names use the shared title font.
         tvSign.setTypeface( Fonts.titleFont );

         TextView tvDate = (TextView) dialog.findViewById( getResources().getIdentifier( "tvdate" + String.valueOf( i+1 ), "id", getPackageName() ) );
         tvDate.setText( "(" + getString( getResources().getIdentifier( "zodiacperiod" + String.valueOf( i ), "string", getPackageName() ) ) + ")" );
      }

      dialog.show();
   }

   @Override
   protected void onStart()
   {
      super.onStart();

      GoogleAnalytics.getInstance( this ).reportActivityStart( this );
   }

   @Override
   public void onStop()
   {
      super.onStop();

      GoogleAnalytics.getInstance( this ).reportActivityStop( this );
   }

}
