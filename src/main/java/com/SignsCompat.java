/*
 * Shows the compatibility text for a pair of signs. The two sign ids come from the intent extras
 * "signId" and "signPartner", or are drawn at random when there are no extras. onCreate builds
 * images, labels, body text, the next button and the share buttons in that order. It also loads or
 * hides the banner according to the "isp" flag, and the pause, resume and destroy callbacks apply
 * the same flag to the banner. setupBody stores the body in signText, which buildShareText later
 * reads for the share message.
 */
package com;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.Random;

import love.compatibility.zodiac.sign.R;
import tools.BackgroundHelper;
import tools.Fonts;
import tools.RemoteSourceLoader;
import tools.ScreenUtils;
import tools.TextSizes;
import tools.ZodiacSigns;

public class SignsCompat extends ActBaseDrawer{

    private AdView adView;
    LayoutInflater inflater;
    LinearLayout signsWrapper;
    /**
     * Set by setupBody; buildShareText needs it non-null, so that method must not run before
     * onCreate has finished.
     */
    String signText;
    LinearLayout shareButtonsWrapper;

    //id refers to the Zodiacsigns
    int signId= 0;
    int partnerSignId = 0;

    /**
     * Passes the no-connection body string as the third argument to lookupMessage; buildShareText
     * later checks the text for that same string. Any exception from the lookup is rethrown
     * wrapped in RuntimeException, so callers need no catch.
     */
    private String getSignText(int source, int messageCode) {
        try {
            return RemoteSourceLoader.lookupMessage(source, messageCode, getString(R.string.noconnectionbody));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Static bridge that lets other classes in this package reach the private lookup through an
     * instance.
     */
    static String fetchSignText(SignsCompat compat, int source, int messageCode) {
        return compat.getSignText(source, messageCode);
    }

    /**
     * Cuts to the first number characters and adds "...", so the result can be number+3 long.
     * Example: truncate("abcdef", 4) gives "abcd...", while a text of length 4 or less is returned
     * unchanged.
     */
    public static String truncate(String text, int number){
        if (text.length()>number) {
            return text.substring(0, number) + "...";
        } else {
            return text;
        }
    }

    /**
     * Returns 9800 + signCode for codes 0 to 11, so code 5 gives 9805. Any other code, negative
     * ones included, gives 9800, the same as code 0.
     */
    public static int getZodiacCodePoint(int signCode){
        int theCodePoint;
        switch (signCode) {
            case 0:
                theCodePoint=9800;
                break;
            case 1:
                theCodePoint=9801;
                break;
            case 2:
                theCodePoint=9802;
                break;
            case 3:
                theCodePoint=9803;
                break;
            case 4:
                theCodePoint=9804;
                break;
            case 5:
                theCodePoint=9805;
                break;
            case 6:
                theCodePoint=9806;
                break;
            case 7:
                theCodePoint=9807;
                break;
            case 8:
                theCodePoint=9808;
                break;
            case 9:
                theCodePoint=9809;
                break;
            case 10:
                theCodePoint=9810;
                break;
            case 11:
                theCodePoint=9811;
                break;
            default:
                theCodePoint=9800;
        }
        return theCodePoint;
    }

    private void hideAd() {
        // Assigning adView here as well lets the lifecycle methods' null checks pass even when the
        // banner is hidden.
        adView= (AdView) findViewById(R.id.adView);
        adView.setVisibility(View.GONE);
    }

    private void loadAd(){ //This method is used to connect to AdMobs and fetch a Banner to display
        adView= (AdView) findViewById(R.id.adView);

        // The builder registers three test device ids before building the request.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("734A0FED4A063A15A72EE040B781E42F")
                .addTestDevice("AF49CE31B648AD061FF68B474A435A57").build();
        adView.loadAd(adRequest);
    }

    private void setupBody(){
        //the pair id puts the lower sign first
        int bodyId;
        if (signId<=partnerSignId) {
            // Example: signId 7 and partnerSignId 2 take the else branch and give 10000+200+7 =
            // 10207, the same id as signId 2 with partner 7. Ids range from 10000 (0 and 0) to
            // 11111 (11 and 11).
            bodyId=10000+(signId*100)+partnerSignId;
        } else {
            bodyId=10000+(partnerSignId*100)+signId;
        }

        // Source 3 is the compatibility text source; the result becomes the body and the later
        // share text.
        signText = getSignText(3, bodyId);

        TextView tvBody=(TextView) findViewById(R.id.tvbody);
        tvBody.setText(signText);
        tvBody.setTextSize(TextSizes.getSubtitleSize(displayType));
        // When source 3 has not loaded, tapping the body hands the same pair id to
        // CompatTextClickListener.
        if (RemoteSourceLoader.getSource(3)==null) {
            tvBody.setOnClickListener(new CompatTextClickListener(this, tvBody, bodyId));
        }
    }

    private void setupSignImages(){
        ImageView ivSelfSign=(ImageView) findViewById(R.id.ivselfsign);
        // Sign images are 0.25 of screenWidth on each side, and the heart is 0.15.
        ivSelfSign.getLayoutParams().width=(int) (screenWidth * 0.25F);
        ivSelfSign.getLayoutParams().height=(int) (screenWidth * 0.25F);
        // The drawable name is "hhd_sign_" plus the lowercased sign name, looked up by name in
        // this package, so a sign whose name has no such drawable finds no image.
        ivSelfSign.setBackgroundResource(getResources().getIdentifier(
                "hhd_sign_"+ZodiacSigns.getSignName(signId).toLowerCase(), "drawable",
                getPackageName()
        ));

        ImageView ivHeartIcon=(ImageView) findViewById(R.id.ivhearticon);
        ivHeartIcon.getLayoutParams().width=(int) (screenWidth * 0.15F);
        ivHeartIcon.getLayoutParams().height=(int) (screenWidth * 0.15F);
        ivHeartIcon.setBackgroundResource(R.drawable.loveicon);

        ImageView ivPartnerSign=(ImageView) findViewById(R.id.ivpartnerssign);
        ivPartnerSign.getLayoutParams().width=(int) (screenWidth * 0.25F);
        ivPartnerSign.getLayoutParams().height=(int) (screenWidth * 0.25F);
        ivPartnerSign.setBackgroundResource(getResources().getIdentifier(
                "hhd_sign_"+ZodiacSigns.getSignName(partnerSignId).toLowerCase(), "drawable",
                getPackageName()
        ));
    }

    private void setupNextButton(){
        TextView tvNext=(TextView) findViewById(R.id.tvnext);
        // The next button hands this activity to OpenDailyListener.
        tvNext.setOnClickListener(new OpenDailyListener(this));
    }

    private void setupShareLayout(){
        shareButtonsWrapper=(LinearLayout) findViewById(R.id.llsharebuttonswrapper);
        // The bar is 7% of the screen height, truncated: a 1920-pixel screen gives 134.4, so 134
        // pixels.
        int outputHeight=(int) (ScreenUtils.getScreenHeight() * .07F);
        shareButtonsWrapper.getLayoutParams().height= outputHeight;
    }

    /**
     * Must run after setupShareLayout, which sets shareButtonsWrapper; each button wrapper is
     * looked up inside it.
     */
    private void setupShareButtons(){
        RelativeLayout rlFacebookWrapper=(RelativeLayout) shareButtonsWrapper.findViewById(R.id.rlfacebookbuttonwrapper);
        rlFacebookWrapper.setOnClickListener(new ShareFacebookListener(this));

        RelativeLayout rlTwitterWrapper=(RelativeLayout) shareButtonsWrapper.findViewById(R.id.rltwitterbuttonwrapper);
        rlTwitterWrapper.setOnClickListener(new ShareTwitterListener(this));

        RelativeLayout rlWhatsAppWrapper=(RelativeLayout) shareButtonsWrapper.findViewById(R.id.rlwhatsappbuttonwrapper);
        rlWhatsAppWrapper.setOnClickListener(new ShareWhatsappListener(this));

        RelativeLayout rlShareWrapper=(RelativeLayout) shareButtonsWrapper.findViewById(R.id.rlsharebuttonwrapper);
        rlShareWrapper.setOnClickListener(new ShareAnyListener(this));
    }

    private void setupSignLabels(){
        //update the self sign label
        TextView tvSelfSign=(TextView) findViewById(R.id.tvselfsign);
        // Sign names come from string resources named "zodiacsign" plus the id, for example
        // "zodiacsign4".
        String tmpStr=getString(getResources().getIdentifier(
                "zodiacsign"+signId, "string",
                getPackageName()
        ));
        // The trailing space here and the leading space on the partner label pad the separator
        // between them.
        tvSelfSign.setText(tmpStr + " ");
        tvSelfSign.setTypeface(Fonts.labelTypeface);
        tvSelfSign.setTextSize(TextSizes.getLabelSize(displayType));

        TextView tvSeparator=(TextView) findViewById(R.id.tvand);
        // The separator is three units smaller than the sign labels.
        tvSeparator.setTextSize(TextSizes.getLabelSize(displayType) - 3);

        //update the partner sign label
        TextView tvPartnerSign=(TextView) findViewById(R.id.tvpartnerssign);
        tmpStr=getString(getResources().getIdentifier(
                "zodiacsign"+partnerSignId, "string",
                getPackageName()
        ));
        tvPartnerSign.setText(" " + tmpStr);
        tvPartnerSign.setTypeface(Fonts.labelTypeface);
        tvPartnerSign.setTextSize(TextSizes.getLabelSize(displayType));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.act_signscompat, contentFrame);

        RelativeLayout rlBgWrapper=(RelativeLayout) findViewById(R.id.rlbg);
        BackgroundHelper.applyGradientBackground(rlBgWrapper, getResources());
        //remove the background view from the activity
        FrameLayout bg=(FrameLayout) findViewById(R.id.background);
        // The background FrameLayout is taken out of the wrapper, so this screen keeps only the
        // gradient.
        rlBgWrapper.removeView(bg);

        inflater=LayoutInflater.from(this);
        signsWrapper =(LinearLayout) findViewById(R.id.llsignscompatwrapper);

        //setup the AdMobs banners
        if (prefs.getBoolean("isp", AdConfig.ispDefaultCompat)) {
            hideAd();
        } else {
            loadAd();
        }

        getSupportActionBar().setTitle(getString(R.string.app_name));

        //get the signId for this activity
        Bundle sentInfo = getIntent().getExtras();
        if(sentInfo != null){
            // Bundle.getInt returns 0 for a missing key, so extras without these keys select sign
            // 0.
            signId = sentInfo.getInt("signId");
            partnerSignId = sentInfo.getInt("signPartner");
        } else {
            Random generator = new Random();
            // Each id is drawn independently from 0 to 11, so both can be the same sign.
            signId = generator.nextInt(12);
            partnerSignId = generator.nextInt(12);
        }

        //setup the subject icon for this
        setupSignImages();
        //update the sign labels
        setupSignLabels();
        //update the compatibility text
        setupBody();
        //setup the Next button
        setupNextButton();
        //set up the shareWrapper
        setupShareLayout();
        //set up the share buttons
        setupShareButtons();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!prefs.getBoolean("isp", AdConfig.ispDefaultCompat)) {
            if (adView != null) {
                adView.destroy();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!prefs.getBoolean("isp", AdConfig.ispDefaultCompat)) {
            if (adView != null) {
                adView.pause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!prefs.getBoolean("isp", AdConfig.ispDefaultCompat)) {
            if (adView != null) {
                adView.resume();
            }
        }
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

    /**
     * Fades the view from transparent to opaque over 1400 ms, starting after delay ms and speeding
     * up toward the end. ClearAnimationListener receives the view.
     */
    public void fadeIn(View v, long delay){
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new AccelerateInterpolator());
        fadeIn.setDuration(1400);
        fadeIn.setStartOffset(delay);
        fadeIn.setAnimationListener(new ClearAnimationListener(this, v));
        v.startAnimation(fadeIn);
    }

    /**
     * Builds "symbol #Sign + symbol #Partner : " followed by the body cut to 180 characters. When
     * the body contains the no-connection text, it ends at ": " with no body. Example: signs 0 and
     * 5 give the characters for 9800 and 9805, each followed by its hashtag name.
     */
    String buildShareText(){
        StringBuilder sb;
        String unicodeSym1= new String(Character.toChars(getZodiacCodePoint(signId)));
        String unicodeSym2= new String(Character.toChars(getZodiacCodePoint(partnerSignId)));
        String signStr1= getString(getResources().getIdentifier(
                "zodiacsign"+signId, "string",
                getPackageName()
        ));
        String signStr2= getString(getResources().getIdentifier(
                "zodiacsign"+partnerSignId, "string",
                getPackageName()
        ));
        if (signText.contains(getString(R.string.noconnectionbody))) {
            sb = new StringBuilder().append(unicodeSym1)
                    .append(" #").append(signStr1)
                    .append(" + ").append(unicodeSym2)
                    .append(" #").append(signStr2)
                    .append(" ")
                    .append(": ");
        } else {
            sb = new StringBuilder().append(unicodeSym1)
                    .append(" #").append(signStr1)
                    .append(" + ").append(unicodeSym2)
                    .append(" #").append(signStr2)
                    .append(" ")
                    .append(": ").append(truncate(signText, 180));
        }
        return sb.toString();
    }
}
