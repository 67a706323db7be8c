/*
 * Shows a list of other apps, loaded in the background from MoreAppsStore, with an optional
 * horoscope entry for the user's stored sign and a final exit row. onCreate binds an empty list to
 * AppListAdapter and starts LoadIconsTask. The task fills four parallel arrays off the main
 * thread. Then, on the main thread, buildItems turns them into AppItem rows and the adapter is
 * told to refresh. getView relies on the row order buildItems produces: positions below itemCount
 * are app rows, and the next one is the exit row. Pressing back opens an exit confirmation dialog
 * instead of leaving directly.
 */
package com;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.ArrayList;
import java.util.List;

import love.compatibility.zodiac.sign.R;
import tools.BackgroundHelper;
import tools.Fonts;
import tools.LanguageUtils;
import tools.MoreAppsStore;
import tools.ScreenUtils;
import tools.TextSizes;
import tools.ZodiacSigns;

public class MoreApps extends ActBaseDrawer
{
   ListView listView;
   AppListAdapter adapter;
   MoreAppsStore dataProvider;

   /**
    * Number of app slots read from the store; it is also the length of the four arrays below and
    * the position of the exit row.
    */
   int itemCount;
   ArrayList<AppItem>  items = null;
   /**
    * Parallel arrays indexed by slot number, written by LoadIconsTask and read by buildItems.
    */
   Drawable[] icons = null;
   String[] names = null;
   String[] descriptions = null;
   Typeface[] typefaces = null;

   @Override
   public void onCreate( Bundle savedInstanceState )
   {
      super.onCreate(savedInstanceState);

      getLayoutInflater().inflate( R.layout.act_moreapps,contentFrame );

      // gradient background
      RelativeLayout bg = (RelativeLayout) findViewById( R.id.rlbg );
      BackgroundHelper.applyGradientBackground( bg, getResources() );
      BackgroundHelper.animateBackground( bg, Integer.valueOf( getString( R.string.bgdelay ) ) );

      // change appbar title
      getSupportActionBar().setTitle( getTryDialogText() );

      dataProvider = new MoreAppsStore( this );

      listView = (ListView) findViewById( R.id.listView );
      listView.setFastScrollEnabled( true );

      items = new ArrayList<AppItem>();
      // The adapter keeps a reference to items, so rows added later by buildItems appear after
      // notifyDataSetChanged without a new adapter.
      adapter = new AppListAdapter(this, R.layout.inc_moreapps_item, items );

      // Must be set before the arrays are sized and before the task starts, since both read it.
      itemCount = 5;

      icons = new Drawable[ itemCount ];
      names = new String[ itemCount ];
      descriptions = new String[ itemCount ];
      typefaces = new Typeface[ itemCount ];

      // Loading is asynchronous, so the list is still empty when the adapter is attached below;
      // rows appear when onPostExecute calls buildItems.
      LoadIconsTask loadIconsTask = new LoadIconsTask();
      loadIconsTask.execute( 10 );

      adapter.notifyDataSetChanged();
      listView.setAdapter(adapter);
   }


   @Override
   public void onResume()
   {
      super.onResume();
   }

   private void buildItems()
   {
      // When no sign was stored, 888 is passed to getSignName; the horoscope entry is added only
      // when the returned name doesn't contain "none".
      int signIndex = prefs.getInt( "lastsignchosen", 888 );
      String signName = ZodiacSigns.getSignName( signIndex );

      for ( int i=0; i<itemCount; i++ )
      {
         // A slot the task failed to fill keeps its null values and is still added.
         items.add( i, new AppItem( icons[i], names[i], descriptions[i], typefaces[i] ) );
      }

      // a chosen sign puts its horoscope entry first and drops the last app entry
      if ( !signName.contains( "none" ) )
      {
         String signNameNewline = "";

         // For English locales the sign name comes first and the horoscope label second; other
         // locales use the reverse order.
         if( prefs.getString( "languagelocale", LanguageUtils.getCurrentLanguage() ).contains( "en" ) )
         {
            signNameNewline = getString( getResources().getIdentifier("zodiacsign"+signIndex, "string", getPackageName() ) ) + "\n" + getString(R.string.HoroscopeName);
         }
         else
         {
            signNameNewline = getString(R.string.HoroscopeName) + "\n" + getString(getResources().getIdentifier("zodiacsign"+signIndex, "string", getPackageName()));
         }

         // Drawable and link are looked up by names built from the sign name; if no such resource
         // exists, getIdentifier yields 0 and the lookup fails.
         items.add( 0, new AppItem(
              getResources().getDrawable( getResources().getIdentifier( "hhd_sign_" + signName.toLowerCase(), "drawable", getPackageName() ) ),
              signNameNewline,
              getString( getResources().getIdentifier( "DynaLink12H" + signName, "string", getPackageName() ) ),
              Fonts.titleFont ) );
         // With five slots, the insert grows the list to six entries, and removing index 5 drops
         // the last app, so itemCount entries remain before the exit row.
         items.remove( itemCount );
      }

      // trailing exit entry
      items.add( itemCount, new AppItem( null, null, null, null ) );
   }

   /**
    * Reads each slot's icon, title, link and typeface from dataProvider on a background thread,
    * then builds the rows on the main thread.
    */
   private class LoadIconsTask extends AsyncTask<Integer, Void, Drawable>
   {
      @Override
      protected Drawable doInBackground( Integer... params )
      {
         // An exception is logged and ends the loop, so later slots stay null while buildItems
         // still runs.
         try
         {
            for ( int i=0; i<itemCount; i++ )
            {
               icons[i] = dataProvider.getIcon( i );
               names[i] = dataProvider.getTitle( i );
               descriptions[i] = dataProvider.getUri( i );
               typefaces[i] = dataProvider.getTypeface( i );
            }
         }
         catch ( Exception ex )
         {
            Log.i( AppConfig.logTag, "exception == " + ex );
         }

         return null;
      }

      @Override
      protected void onPostExecute( Drawable result )
      {
         // onPostExecute runs on the main thread, which is needed because buildItems changes the
         // list the adapter is showing.
         buildItems();

         adapter.notifyDataSetChanged();
      }

   }

   /**
    * Renders every row from one layout; the position decides whether it is an app row or the exit
    * row.
    */
   public class AppListAdapter extends ArrayAdapter< AppItem >
   {
      float paddingUnit, screenUnit;
      int layoutId;

      public AppListAdapter( Context context, int textViewResourceId, List< AppItem > objects )
      {
         super( context, textViewResourceId, objects );

         this.layoutId = textViewResourceId;

         // Screen width is read once at construction and used to size the chevron and icon on
         // every row.
         paddingUnit = ScreenUtils.getPaddingUnit();
         screenUnit = ScreenUtils.getScreenWidth();
      }

      /**
       * Shared holder for the row being built; every getView call reassigns it and returns it.
       */
      LinearLayout  container;
      @Override
      public View getView( int position, View convertView, ViewGroup parent )
      {
         final AppItem appItem = getItem( position );

         // A new row wraps the inflated layout in a LinearLayout, which is why a recycled
         // convertView can be cast back to LinearLayout.
         if ( convertView == null )
         {
            container = new LinearLayout( getContext());
            LayoutInflater li = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            li.inflate( layoutId, container, true );
         }
         else
         {
            container = (LinearLayout) convertView;
         }

         // add margins to the container
         LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT );
         // All four margins equal the body text size for the current displayType.
         int margin = TextSizes.getBodySize( displayType );
         lp.setMargins( margin, margin, margin, margin );
         LinearLayout llContainer = (LinearLayout) container.findViewById( R.id.containerView );
         llContainer.setLayoutParams( lp );

         // chevron icon size
         ImageView ivChevron = (ImageView) container.findViewById( R.id.ivmoreappschevron );
         // Chevron side is 1/25 of the screen width: 43 px for 1080.
         ivChevron.getLayoutParams().width = (int) (screenUnit/25);
         ivChevron.getLayoutParams().height = (int) (screenUnit/25);

         ImageView ivIcon = (ImageView) container.findViewById( R.id.ivmoreappsicon );
         // Icon side is 1/9 of the screen width: 120 px for 1080.
         ivIcon.getLayoutParams().width = (int) (screenUnit/9);
         ivIcon.getLayoutParams().height = (int) (screenUnit/9);

         // After buildItems the list holds itemCount app rows followed by the exit row, so
         // position itemCount reaches the else branch.
         if ( position < itemCount )
         {
            // The icon is set as the background; a null icon from a failed load clears it.
            ivIcon.setBackground( appItem.icon );

            TextView tvTitle = (TextView) container.findViewById( R.id.tvmoreappstitle );
            tvTitle.setText( appItem.title );
            tvTitle.setTextSize( TextSizes.getSubtitleSize( displayType ) );
            tvTitle.setTypeface( appItem.typeface );

            llContainer.setOnClickListener( new AppItemClickListener( this, appItem ) );
         }
         else
         {
            // The exit row ignores the item's null fields and uses a fixed icon and label.
            ivIcon.setBackgroundResource( R.drawable.exit );

            TextView tvTitle = (TextView) container.findViewById( R.id.tvmoreappstitle );
            tvTitle.setText( R.string.dialogexitok );
            tvTitle.setTextSize( TextSizes.getSubtitleSize( displayType ) );

            llContainer.setOnClickListener( new MoreAppsCloseListener( this ) );
         }

         return container;
      }
   }

   public class AppItem
   {
      public Drawable icon;
      public String title;
      public String link;
      public Typeface typeface;

      public AppItem( Drawable icon, String title, String link, Typeface typeface )
      {
         this.title = title;
         this.icon = icon;
         this.link = link;
         this.typeface = typeface;
      }
   }

   /**
    * App bar title, set in onCreate.
    */
   public String getTryDialogText()
   {
      return getString( R.string.DialogTryText1 );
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

   /**
    * Back shows a dialog with a transparent window background that back or an outside touch can
    * cancel; both buttons get listeners given this activity and the dialog.
    */
   @Override
   public void onBackPressed()
   {
      // custom dialog
      final Dialog dialog = new Dialog( this, R.style.popUp );
      dialog.setContentView( R.layout.dialog_exit );
      dialog.getWindow().setBackgroundDrawable( new ColorDrawable( android.graphics.Color.TRANSPARENT ) );

      dialog.setCancelable( true );
      dialog.setCanceledOnTouchOutside( true );

      // resize dialog
      LinearLayout llDialogExit = (LinearLayout) dialog.findViewById( R.id.lldialogexit );
      // Dialog width is the screen width scaled by the font scale for the current displayType.
      int desiredWidth = (int) (screenWidth * TextSizes.getFontScale( displayType ));
      ViewGroup.LayoutParams params = llDialogExit.getLayoutParams();
      params.width = desiredWidth;
      llDialogExit.setLayoutParams( params );

      // cancel button listener
      Button bClose = (Button) dialog.findViewById( R.id.bdialogexitcancel );
      bClose.setOnClickListener( new MoreAppsDismissListener( this, dialog ) );

      // ok button listener
      Button bFinish = (Button) dialog.findViewById( R.id.bdialogexitok );
      bFinish.setOnClickListener( new MoreAppsExitListener( this, dialog ) );

      TextView tvMessage = (TextView) dialog.findViewById( R.id.tvexitbody );
      tvMessage.setTextSize( TextSizes.getTitleSize( displayType ) );

      dialog.show();
   }
}
