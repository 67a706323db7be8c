/*
 * Builds a daily horoscope screen for one zodiac sign inside the drawer activity. onCreate picks
 * the sign from the intent extras or at random and sets dayOfYear. loadData then turns sign and
 * day into a DailyHoroscope, whose compatible signs, idiom indexes and bar values feed the
 * sections that buildContent appends in order to contentWrapper. Many views and resources are
 * found by composed names, so each composed name must exist. The screen also stores a preview of
 * tomorrow's text in preferences, wires date and share buttons to listeners, and exposes static
 * accessors, share text and a fade-in for them.
 */
package com;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import love.compatibility.zodiac.sign.R;
import tools.BackgroundHelper;
import tools.DailyHoroscope;
import tools.Fonts;
import tools.LanguageUtils;
import tools.RemoteSourceLoader;
import tools.ScreenUtils;
import tools.TextSizes;
import tools.ZodiacSigns;

public class Daily extends ActBaseDrawer {

    ScrollView scrollView;
    /**
     * Vertical container that every section builder appends to, so the call order in buildContent
     * is the order on screen.
     */
    LinearLayout contentWrapper;
    LinearLayout shareButtonsWrapper;
    /**
     * Created in onCreate before buildContent, which needs it for every section.
     */
    LayoutInflater inflater;

    /**
     * Sign index from 0 to 11; it selects names, icons, resources and horoscope data.
     */
    int signId = 0;
    /**
     * Day of year from 1 to 366, set by updateToday or updateTomorrow and read by loadData.
     */
    int dayOfYear;
    /**
     * These four fields are filled together by loadData from one DailyHoroscope. signIndexes and
     * idiomIndexes need at least three entries for addSignCompatSection, and barValues needs four
     * for buildContent.
     */
    DailyHoroscope horoscope;
    int[] signIndexes;
    int[] idiomIndexes;
    int[] barValues;

    /**
     * Reads horoscope, signIndexes, idiomIndexes and barValues, so loadData must have run before
     * this.
     */
    final void buildContent() {

        addSignCompatSection();
        addSeparator();
        addHoroscopeSection(1); // sign horoscope
        addBufferSection();
        addHoroscopeSection(2); // love horoscope
        addSeparator();
        addTitleSection();
        // zodiac bars
        addBar(1, getString(R.string.horos_bar1), barValues[0]);
        addBar(2, getString(R.string.horos_bar2), barValues[1]);
        addBar(3, getString(R.string.horos_bar3), barValues[2]);
        addBar(4, getString(R.string.horos_bar4), barValues[3]);
        addBufferSection();
        addBufferSection();
        addBufferSection();
        // The remove-ads section is added only when the isp preference is false. When the
        // preference is unset, the ConsentUtils default decides.
        if (!prefs.getBoolean("isp", ConsentUtils.IS_PERSONALIZED)) {
            addNextSection();
        }
    }

    private void addNextSection() {
        View nextSection = inflater.inflate(R.layout.inc_daily_next, null);
        contentWrapper.addView(nextSection);
        TextView tvNext = (TextView) nextSection.findViewById(R.id.tvnext);
        // Tapping the label hands this activity to RemoveAdsClickListener.
        tvNext.setOnClickListener(new RemoveAdsClickListener(this));
    }

    private void addSeparator() {
        View sep = inflater.inflate(R.layout.inc_separator, null);
        contentWrapper.addView(sep);
    }

    private void addTitleSection() {
        View bottomTitle = inflater.inflate(R.layout.inc_daily_title, null);
        contentWrapper.addView(bottomTitle);
        TextView tvTitle = (TextView) bottomTitle.findViewById(R.id.tvtitle);
        tvTitle.setText(getString(R.string.horos_barstitle));
    }

    /**
     * Inflates one labelled row with a title, a tinted progress bar showing barValue and a percent
     * label. baridx picks the colour resource, so baridx 2 reads the colour named harmo2.
     */
    private void addBar(int baridx, String bartitle, int barValue) {
        View bar = inflater.inflate(R.layout.inc_daily_bar, null);
        contentWrapper.addView(bar);
        // The title, bar and percent label widths add up to screenWidth × margin scale (0.95).
        // Example: density 1000 and line spacing 0.24 give 240 + 580 + 130 = 950.
        float wrapperWidth = screenWidth * TextSizes.getLineSpacing(screenHeight);
        float barWidth = (screenWidth * (TextSizes.getMarginScale(screenHeight) - 0.13f -
                TextSizes.getLineSpacing(screenHeight)));
        TextView tvTitle = (TextView) bar.findViewById(R.id.horos_bar_title);
        tvTitle.setText(bartitle);
        tvTitle.getLayoutParams().width = (int) wrapperWidth;
        ProgressBar progressBar = (ProgressBar) bar.findViewById(R.id.horos_bar_progressbar);
        progressBar.setProgress(barValue);
        progressBar.getLayoutParams().width = (int) barWidth;
        // The progress drawable must be a LayerDrawable holding a layer with id
        // android.R.id.progress. Only that layer is tinted.
        LayerDrawable progressBarDrawable = (LayerDrawable) progressBar.getProgressDrawable();
        Drawable circularProgressBarDrawable = progressBarDrawable.findDrawableByLayerId(android.R.id.progress);
        int barColor = getResources()
                .getColor(getResources().getIdentifier("harmo" + String.valueOf(baridx), "color", getPackageName()));
        // SRC_IN paints the bar colour only where the layer has its own pixels, which keeps the
        // layer's shape.
        circularProgressBarDrawable.setColorFilter(barColor, PorterDuff.Mode.SRC_IN);
        TextView tvPcent = (TextView) bar.findViewById(R.id.horos_bar_tvpercent);
        // A barValue of 72 is shown as "72%".
        tvPcent.setText(barValue + "%");
        tvPcent.getLayoutParams().width = (int) (screenWidth * 0.13f);
    }

    /**
     * Returns the date in the long style of the saved locale, with a leading space so it can be
     * appended to other text. A null date gives an empty string.
     */
    private String formatDate(Date date) {
        if (date != null) {
            DateFormat dt =
                    DateFormat.getDateInstance(DateFormat.LONG, LanguageUtils.getSavedLocale(prefs));
            return " " + dt.format(date);

        } else {
            return "";
        }
    }

    private void addBufferSection() {
        View buffer = inflater.inflate(R.layout.inc_daily_buffer, null);
        contentWrapper.addView(buffer);
    }

    /**
     * Inflates one article card: screenId 1 builds the sign horoscope and 2 the love horoscope.
     * Three switches on the same id set title and link, then the icon, then the body. Any other id
     * leaves title, link and body empty and the icon unset.
     */
    private void addHoroscopeSection(int screenId) {
        View article = inflater.inflate(R.layout.inc_daily_horos, null);
        contentWrapper.addView(article);
        String title = "";
        String buttonUrl = "";
        String body = "";
        switch (screenId) {
            case 1:
                // When the saved locale string contains "en", the title puts the sign name first,
                // followed by the lower-cased horoscope name. Other locales put the horoscope name
                // first.
                if (prefs.getString("languagelocale", LanguageUtils.getCurrentLanguage()).contains("en")) {
                    title = ZodiacSigns.getSignNames(this).get(signId) + " "
                            + getString(R.string.HoroscopeName).toLowerCase();
                } else {
                    title = getString(R.string.HoroscopeName) + " " + ZodiacSigns.getSignNames(this).get(signId);
                }
                // A string resource named DynaLink12H plus the sign name must exist for every
                // sign, because getIdentifier returns 0 when no such name is found.
                int resid = getResources()
                        .getIdentifier("DynaLink12H" + ZodiacSigns.getSignName(signId), "string",
                                getPackageName());
                buttonUrl = getString(resid);
                break;
            case 2:
                title = getString(R.string.horos_parag_titlelove);
                resid = R.string.DynaLinkLSH;
                buttonUrl = getString(resid);
                break;
            default:
                title = "";
                buttonUrl = "";
        }
        int icon = 0;
        ImageView iv = (ImageView) article.findViewById(R.id.ivhoros_daily_icon);
        switch (screenId) {
            case 1:
                // The drawable name is hhd_sign_, then the lower-cased sign name, then 80.
                icon = getResources()
                        .getIdentifier("hhd_sign_" + ZodiacSigns.getSignName(signId).toLowerCase() + "80", "drawable", getPackageName());
                iv.setBackgroundResource(icon);
                break;
            case 2:
                icon = R.drawable.icon_lsh80;
                iv.setBackgroundResource(icon);
                break;
            default:
        }
        TextView tvReadMore = (TextView) article.findViewById(R.id.bhoros_parag_body_readmore);
        // The read-more label gets the link chosen above, which is empty for an unknown screenId.
        tvReadMore.setOnClickListener(new ReadMoreClickListener(this, buttonUrl));
        int text = 0;
        switch (screenId) {
            case 1:
                // The index comes from the horoscope built by loadData, so the body follows the
                // current sign and day.
                text = horoscope.getDailyTextIndex();
                body = fetchHoroscopeText(screenId, text);
                break;
            case 2:
                text = horoscope.getLoveTextIndex();
                body = fetchHoroscopeText(screenId, text);
                break;
            default:
        }
        TextView tvTitle = (TextView) article.findViewById(R.id.horos_parag_title);
        tvTitle.setText(title);
        TextView tvBody = (TextView) article.findViewById(R.id.horos_parag_body);
        // At most 100 characters are kept, cut back to a word boundary, with "..." appended when
        // cut.
        tvBody.setText(truncateText(body, 100));

        // The expanding click listener is attached only when RemoteSourceLoader reports no source
        // for this screenId.
        if (RemoteSourceLoader.getSource(screenId) == null) {
            article.setOnClickListener(new DailyTextClickListener(this, screenId, tvBody, article));
        }
    }

    /**
     * Passes the no-connection body as the third argument of lookupMessage. scheduleNotification
     * treats any result that contains this body as having no text. Every exception is rethrown
     * unchecked, so callers need no try block.
     */
    private String fetchHoroscopeText(int screenId, int text) {
        try {
            return RemoteSourceLoader.lookupMessage(screenId, text, getString(R.string.noconnectionbody));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Static accessors so the listeners in this package can reach the private helpers.
     */
    static String fetchHoroscopeText(Daily daily, int screenId, int text) {
        // titleForDate below forwards to formatDate, so the leading space and the null rule from
        // formatDate apply there too.
        return daily.fetchHoroscopeText(screenId, text);
    }

    static String truncateText(Daily daily, String text, int length) {
        return daily.truncateText(text, length);
    }

    static String titleForDate(Daily daily, Date date) {
        return daily.formatDate(date);
    }

    /**
     * Builds tomorrow's horoscope for the same sign and stores a 50-character preview under the
     * key horosnotif. If the text contains the no-connection body, the default notification title
     * is stored instead.
     */
    private void scheduleNotification() {
        Calendar instance = Calendar.getInstance();
        // Adding one day rolls over month and year, so 31 December becomes day of year 1.
        instance.add(Calendar.DAY_OF_MONTH, 1);
        DailyHoroscope tomorrow = new DailyHoroscope(signId, instance.get(Calendar.DAY_OF_YEAR), prefs);
        String notificationText = fetchHoroscopeText(1, tomorrow.getDailyTextIndex());
        if (notificationText.contains(getString(R.string.noconnectionbody))) {
            notificationText = getString(R.string.NotificationDefaultTitle);
        } else {
            notificationText = truncateText(notificationText, 50);
        }
        prefsEditor.putString("horosnotif", notificationText);
        // commit writes synchronously, so the value is saved by the time this method returns.
        prefsEditor.commit();
    }

    /**
     * A null text becomes a single space. Longer text is cut at the last space at or before index
     * length. For example, "aaa bbb ccc" with length 5 finds the space at index 3 and gives
     * "aaa...". The result can therefore be up to length plus three characters.
     */
    private String truncateText(String text, int length) {
        if (text == null) {
            text = " ";
        }
        if (text.length() > length) {
            // cut at the last space, or at the limit when the text has no space
            int cut = text.lastIndexOf(' ', length);
            if (cut < 0) {
                cut = length;
            }
            text = text.substring(0, cut) + "...";
        }
        return text;
    }

    /**
     * Labels the two date buttons as today and tomorrow and gives them date ids 1 and 2 for
     * DayChangeClickListener.
     */
    private void setupDateButtons() {
        RelativeLayout rldate1 = (RelativeLayout) findViewById(R.id.rldate1);
        RelativeLayout rldate2 = (RelativeLayout) findViewById(R.id.rldate2);
        TextView tvdate1 = (TextView) findViewById(R.id.tvdate1);
        TextView tvdate2 = (TextView) findViewById(R.id.tvdate2);
        tvdate1.setText(getString(R.string.today));
        tvdate2.setText(getString(R.string.tomorrow));
        setDateClickListener(rldate1, 1);
        setDateClickListener(rldate2, 2);
    }

    /**
     * Sizes the header from one side length, s = screenWidth × leading scale. The sign icon is s
     * by s, the buffer beside it is s wide and the header is 0.9 s tall; s of 300 gives a
     * 270-pixel header.
     */
    private void setupHeader() {
        RelativeLayout dailyHeader = (RelativeLayout) findViewById(R.id.rlheader);
        dailyHeader.getLayoutParams().height =
                (int) (screenWidth * TextSizes.getLeadingScale(screenHeight) * 0.9f);
        ImageView ivSign = (ImageView) findViewById(R.id.ivheadersign);
        // getSignIcons is indexed by signId, so it needs an entry for each of the twelve ids.
        ivSign.setBackground(getResources().getDrawable(ZodiacSigns.getSignIcons().get(signId)));
        ivSign.getLayoutParams().width =
                (int) (screenWidth * TextSizes.getLeadingScale(screenHeight));
        ivSign.getLayoutParams().height =
                (int) (screenWidth * TextSizes.getLeadingScale(screenHeight));
        findViewById(R.id.bufferforivsign).getLayoutParams().width =
                (int) (screenWidth * TextSizes.getLeadingScale(screenHeight));
    }

    /**
     * Shows the localized sign name in the heading size for this display type, using the shared
     * typeface.
     */
    private void setupSignTitle() {
        TextView tvHeaderTitle = (TextView) findViewById(R.id.tvheadersigntitle);
        tvHeaderTitle.setText(ZodiacSigns.getSignNames(this).get(signId));
        tvHeaderTitle.setTextSize(TextSizes.getHeadingSize(displayType));
        tvHeaderTitle.setTypeface(Fonts.typeface);
    }

    private void setupShareWrapper() {
        shareButtonsWrapper = (LinearLayout) findViewById(R.id.llsharebuttonswrapper);
        // The height is 7 percent of the screen height, so a 2000-pixel screen gives 140.
        int h = (int) (ScreenUtils.getScreenHeight() * 0.07f);
        shareButtonsWrapper.getLayoutParams().height = h;
    }

    /**
     * Reads shareButtonsWrapper, so setupShareWrapper must run first. Each of the four buttons
     * gets its own listener, which holds this activity.
     */
    private void bindShareButtons() {
        RelativeLayout rlFacebook =
                (RelativeLayout) shareButtonsWrapper.findViewById(R.id.rlfacebookbuttonwrapper);
        rlFacebook.setOnClickListener(new FacebookShareListener(this));
        RelativeLayout rlTwitter =
                (RelativeLayout) shareButtonsWrapper.findViewById(R.id.rltwitterbuttonwrapper);
        rlTwitter.setOnClickListener(new TwitterShareListener(this));
        RelativeLayout rlWhatsapp =
                (RelativeLayout) shareButtonsWrapper.findViewById(R.id.rlwhatsappbuttonwrapper);
        rlWhatsapp.setOnClickListener(new WhatsappShareListener(this));
        RelativeLayout rlShare =
                (RelativeLayout) shareButtonsWrapper.findViewById(R.id.rlsharebuttonwrapper);
        rlShare.setOnClickListener(new DailyShareListener(this));
    }

    private void setDateClickListener(final RelativeLayout btnDate, final int dateId) {
        btnDate.setOnClickListener(new DayChangeClickListener(this, dateId));
    }

    /**
     * updateToday and updateTomorrow only set dayOfYear. loadData must run afterwards for the new
     * day to reach the horoscope and the arrays.
     */
    final void updateToday() {
        Calendar c = Calendar.getInstance();
        dayOfYear = c.get(Calendar.DAY_OF_YEAR);
    }

    final void updateTomorrow() {
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.DAY_OF_MONTH, 1);
        dayOfYear = instance.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Replaces the horoscope and all three arrays for the current signId and dayOfYear.
     */
    final void loadData() {
        DailyHoroscope todayHoros = new DailyHoroscope(signId, dayOfYear, prefs);
        horoscope = todayHoros;
        signIndexes = todayHoros.getCompatibleSigns();
        idiomIndexes = todayHoros.getIdiomIndexes();
        barValues = todayHoros.getBarValues();
    }

    /**
     * Fills three slots numbered 1 to 3. Slot i uses views and strings whose names end in i, and
     * data at index i - 1.
     */
    private void addSignCompatSection() {
        View sccontent = inflater.inflate(R.layout.inc_daily_signcompat, null);
        contentWrapper.addView(sccontent);
        for (int i = 1; i < 4; i++) {
            int titleId = getResources().getIdentifier("tvtitle" + i, "id", getPackageName());
            int signiconId = getResources().getIdentifier("ivsign" + i, "id", getPackageName());
            int signtitleId = getResources().getIdentifier("tvsign" + i, "id", getPackageName());
            int idiomId = getResources().getIdentifier("tvidiom" + i, "id", getPackageName());

            TextView tvtitle = (TextView) sccontent.findViewById(titleId);
            ImageView ivsign = (ImageView) sccontent.findViewById(signiconId);
            TextView tvsign = (TextView) sccontent.findViewById(signtitleId);
            TextView tvidiom = (TextView) sccontent.findViewById(idiomId);

            int resIdTitle = getResources().getIdentifier("daily_signcompat" + String.valueOf(i), "string", getPackageName());
            tvtitle.setText(getString(resIdTitle));

            // The icon is square, with a side of screenWidth times the spacing scale for this
            // display type.
            float iconsize = TextSizes.getSpacingScale(displayType);
            // Unlike the article icon, this drawable name has no size suffix.
            int res = getResources().getIdentifier("hhd_sign_" +
                    ZodiacSigns.getSignName(signIndexes[i - 1]).toLowerCase(), "drawable", getPackageName());
            ivsign.setBackgroundResource(res);
            ivsign.getLayoutParams().width = (int) (screenWidth * iconsize);
            ivsign.getLayoutParams().height = (int) (screenWidth * iconsize);
            tvsign.setText(ZodiacSigns.getSignNames(this).get(signIndexes[i - 1]));
            tvsign.setTypeface(Fonts.typeface);
            // Idiom strings are named by slot and index, so slot 2 with idiomIndexes[1] = 7 reads
            // idiom2_7.
            int idiomRes =
                    getResources().getIdentifier("idiom" + String.valueOf(i) + "_" + idiomIndexes[i - 1],
                            "string", getPackageName());
            // The idiom is wrapped in typographic opening and closing quotes.
            tvidiom.setText('\u201c' + getString(idiomRes) + '\u201d');
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each step below relies on earlier ones. Content views come before buildContent,
        // dayOfYear before loadData, data before header and sections, and the share wrapper before
        // its buttons.
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.act_daily, contentFrame);
        // Bg
        RelativeLayout rlsubscontentbg = (RelativeLayout) findViewById(R.id.rlsigncontentbg);
        BackgroundHelper.applyGradientBackground(rlsubscontentbg, getResources());
        rlsubscontentbg.removeView(findViewById(R.id.background));
        //inflater
        inflater = LayoutInflater.from(this);
        scrollView = (ScrollView) findViewById(R.id.svsigncontent);
        contentWrapper = (LinearLayout) findViewById(R.id.llsigncontentwrapper);
        // Init viariables
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt gives 0, the first sign, when the extras lack signId.
            signId = bundle.getInt("signId");
        } else {
            // Without extras, a sign from 0 to 11 is chosen at random.
            signId = new Random().nextInt(12);
        }
        updateToday();
        loadData();
        setupHeader();
        setupSignTitle();
        setupDateButtons();
        buildContent();
        // The action bar shows today's date, including the leading space from formatDate.
        getSupportActionBar().setTitle(formatDate(new Date(System.currentTimeMillis())));
        scheduleNotification();
        setupShareWrapper();
        bindShareButtons();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open start drawer. The activity finishes only when the drawer is
        // already closed.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            this.finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop so analytics sees the span in which this screen
        // is visible.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    // Unicode code point of the zodiac symbol for the sign
    public static int zodiacCodePoint(int signId) {
        // Ids 0 to 11 map to consecutive code points, so each result equals 0x2648 + signId. Any
        // other id falls back to the symbol for id 0.
        switch (signId) {
            case 0:
                return 0x2648;
            case 1:
                return 0x2649;
            case 2:
                return 0x264A;
            case 3:
                return 0x264B;
            case 4:
                return 0x264C;
            case 5:
                return 0x264D;
            case 6:
                return 0x264E;
            case 7:
                return 0x264F;
            case 8:
                return 0x2650;
            case 9:
                return 0x2651;
            case 10:
                return 0x2652;
            case 11:
                return 0x2653;
            default:
                return 0x2648;
        }
    }

    /**
     * delay is the start delay in milliseconds. The fade itself always lasts 1200 ms.
     */
    public void fadeIn(View view, long delay) {
        // The accelerate interpolator starts the fade slowly and speeds it up. With delay 300, the
        // view is fully opaque at 1500 ms.
        Animation animationFadeIn = new AlphaAnimation(0.f, 1.0f);
        animationFadeIn.setInterpolator(new AccelerateInterpolator());
        animationFadeIn.setDuration(1200);
        animationFadeIn.setStartOffset(delay);
        // The listener receives this activity and the animated view.
        animationFadeIn.setAnimationListener(new DailyClearAnimationListener(this, view));
        view.startAnimation(animationFadeIn);
    }

    String shareText() {
        // Character.toChars turns the code point into a string; each of these code points fits in
        // one char.
        String str = new String(Character.toChars(zodiacCodePoint(signId)));
        // The hashtag text comes from the string resource named zodiacsign followed by the sign
        // id.
        String signHashtag = '#' + getString(getResources()
                .getIdentifier("zodiacsign" + signId, "string", getPackageName()));
        // The result has the form symbol, hashtag, home title with a colon, then the three
        // compatibility titles joined by a comma and an ampersand. It ends in a colon and space so
        // more text can follow.
        return str + ' ' + signHashtag + ' ' + getString(R.string.navdrawhome) + ':' + ' ' + getString(R.string.daily_signcompat1) + ',' + ' ' + getString(R.string.daily_signcompat2) + " & " + getString(R.string.daily_signcompat3) + ':' + ' ';
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
