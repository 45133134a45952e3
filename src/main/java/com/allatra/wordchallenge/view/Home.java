/*
 * Runs the game's home screen. On creation it settles the app language before the layout is
 * inflated. It then wires the daily gift, language, play, share, consent, sound and game-service
 * buttons, and opens a billing connection for the "removeads" in-app product. Premium status lives
 * in PrefsManager and is mirrored on the buy button by queryPurchases, queryPrefPurchases,
 * handlePurchase and onPurchasesUpdated, while compraUpdated records that a purchase was seen.
 * Interstitials held in static AppManager fields are shown on create and resume unless premium,
 * and clearInterstitial tells onDestroy to drop them. Picking a language deletes the saved game
 * and restarts this activity through setLocale.
 */
package com.allatra.wordchallenge.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ironsource.mediationsdk.IronSource;
import com.allatra.wordchallenge.R;
import com.allatra.wordchallenge.anim.ShakeAnimationHome;
import com.allatra.wordchallenge.util.AnalyticsManager;
import com.allatra.wordchallenge.util.AppManager;
import com.allatra.wordchallenge.util.EUUserCheck;
import com.allatra.wordchallenge.util.PrefsManager;
import com.allatra.wordchallenge.util.RemoteConfigManager;
import com.allatra.wordchallenge.util.SaveManager;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import static com.allatra.wordchallenge.data.Constants.DAILY_GIFT_FIRST;
import static com.allatra.wordchallenge.data.Constants.DAILY_GIFT_SECOND;
import static com.allatra.wordchallenge.data.Constants.ENABLE_MARKETPLACE;
import static com.allatra.wordchallenge.data.Constants.LANGUAGUES;

/**
 * Serves as the click listener for the language, sign-in, achievements, leaderboard and cookie
 * overlay views, and as the purchase listener of its own billing client; sign-in state and the API
 * client come from BaseGameActivity.
 */
public class Home extends BaseGameActivity implements OnClickListener, PurchasesUpdatedListener {

    /**
     * Back presses since the last touch on the home layout: the first shows an exit toast and the
     * second finishes, and any touch on homeLayout resets it to zero.
     */
    private int backPressCount = 0;

    /**
     * Single player for all sound effects on this screen; every sound path releases the old player
     * before creating a new one, so at most one is held, and onDestroy releases the last.
     */
    MediaPlayer mp = null;

    private RelativeLayout mBuyButton;
    private String mAdRemovalPrice;
    private BillingClient mBillingClient;
    /**
     * Becomes true once any path confirms the "removeads" purchase and never goes back to false;
     * while it is false, queryPurchases resets premium to false and every window focus change
     * queries again.
     */
    private boolean compraUpdated = false;

    /**
     * Set after either display method has tried to show an ad, so onDestroy knows to clear the
     * static interstitial references and their listener.
     */
    public boolean clearInterstitial = false;

    /**
     * Kept as fields so the overlay close handler can reattach the same share and consent
     * listeners that performEUUserCheck removed.
     */
    private OnClickListener shareListener;
    private OnClickListener consentListener;

    /**
     * Tears down in a fixed order: the sound player, then the billing connection, then the shared
     * ad references, and last the home views, which are removed and replaced by an empty layout.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();

        releasePlayer(mp);
        mBillingClient.endConnection();
        if (clearInterstitial) {
            // Only the interstitial and the startup interstitial are cleared here; the listener is
            // detached before the reference is dropped.
            if (AppManager.interstitial != null) {
                AppManager.interstitial.setAdListener(null);
                AppManager.interstitial = null;
                AppManager.interstitialinit = null;
            }
        }
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.homeLayout);
        linearLayout.removeAllViews();
        setContentView(R.layout.emptylayout);
    }

    /**
     * Applies a language code and restarts the screen in it. The new Locale becomes the JVM
     * default and is written into the configuration of both the application and the activity
     * resources, and from API 17 it is also set through setLocale. A fresh Home is then started
     * with the slide transition and this one finishes, so the layout is inflated again with the
     * new strings.
     */
    public void setLocale(String lang) {
        System.out.println("Language LOG: Home setLocale" + lang);
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Resources res = getApplicationContext().getResources();
        Configuration conf = new Configuration(res.getConfiguration());
        conf.locale = myLocale;
        res.updateConfiguration(conf, res.getDisplayMetrics());
        getResources().updateConfiguration(conf, res.getDisplayMetrics());
        // From API 17 the locale is also set through Configuration.setLocale, in addition to the
        // older locale field assigned above.
        if (Build.VERSION.SDK_INT >= 17) {
            conf.setLocale(myLocale);
            getApplicationContext().createConfigurationContext(conf);
        }
        // Restarting is what makes the change visible, since views already inflated keep their old
        // text.
        Intent refresh = new Intent(getApplicationContext(), Home.class);
        startActivity(refresh);
        this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        finish();
    }

    /**
     * Re-checks premium every time the screen becomes visible. queryPurchases runs first because
     * it may write premium, which queryPrefPurchases then reads.
     */
    @Override
    protected void onStart() {
        super.onStart();
        queryPurchases();
        queryPrefPurchases();
    }


    /**
     * Order matters here: the preference managers must exist before any PrefsManager call, and the
     * locale must be applied before super.onCreate and setContentView so the inflated layout uses
     * the chosen language.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Forces the AsyncTask class to load on the calling thread; any failure is swallowed so
        // startup continues.
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
            // ignored
        }

        // The static preference holders may be null when the process starts at this screen, so
        // both are pointed at the app's default shared preferences before anything reads them.
        if (PrefsManager.prefs == null) {
            PrefsManager.prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        }
        if (SaveManager.prefs == null) {
            SaveManager.prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        }
////////LANGUAGE //////////////////////////////////////////////////////////////////////
        System.out.println("Language LOG: Home 1" + PrefsManager.getAppLanguague());
        System.out.println("Language LOG: Home 1 This" + getResources().getConfiguration().locale);
        System.out.println("Language LOG: Home 1 Context" + getApplicationContext().getResources().getConfiguration().locale);

        // Shows the startup interstitial before the layout exists, but only when one is held, the
        // user is not premium and the remote config value is exactly "1".
        if (AppManager.interstitialinit != null && !PrefsManager.getPremium() && RemoteConfigManager.getConstantValue("SHOW_INTESRTITIAL_INIT").equals("1")) {
            displayInterstitialinit();
        }

        // "none" means no language has been stored yet. The device language is stored only if it
        // is also listed in LANGUAGUES, and "en" is accepted without that check. Anything else
        // falls back to "en": a device set to "de" with no "de" in LANGUAGUES stores "en". This
        // branch only stores the code and changes no configuration, so the choice takes effect
        // through the else branch on the next creation.
        if (PrefsManager.getAppLanguague().equals("none")) {
            if (getResources().getConfiguration().locale.getLanguage().equals("en")) {
                PrefsManager.setAppLanguague("en");
            } else if (getResources().getConfiguration().locale.getLanguage().equals("es") && Arrays.asList(LANGUAGUES).contains("es")) {
                PrefsManager.setAppLanguague("es");
            } else if (getResources().getConfiguration().locale.getLanguage().equals("it") && Arrays.asList(LANGUAGUES).contains("it")) {
                PrefsManager.setAppLanguague("it");
            } else if (getResources().getConfiguration().locale.getLanguage().equals("ru") && Arrays.asList(LANGUAGUES).contains("ru")) {
                PrefsManager.setAppLanguague("ru");
            } else if (getResources().getConfiguration().locale.getLanguage().equals("pl") && Arrays.asList(LANGUAGUES).contains("pl")) {
                PrefsManager.setAppLanguague("pl");
            } else if (getResources().getConfiguration().locale.getLanguage().equals("de") && Arrays.asList(LANGUAGUES).contains("de")) {
                PrefsManager.setAppLanguague("de");
            } else if (getResources().getConfiguration().locale.getLanguage().equals("sv") && Arrays.asList(LANGUAGUES).contains("sv")) {
                PrefsManager.setAppLanguague("sv");
            } else if (getResources().getConfiguration().locale.getLanguage().equals("cs") && Arrays.asList(LANGUAGUES).contains("cs")) {
                PrefsManager.setAppLanguague("cs");
            } else if (getResources().getConfiguration().locale.getLanguage().equals("fr") && Arrays.asList(LANGUAGUES).contains("fr")) {
                PrefsManager.setAppLanguague("fr");
            } else if (getResources().getConfiguration().locale.getLanguage().equals("nl") && Arrays.asList(LANGUAGUES).contains("nl")) {
                PrefsManager.setAppLanguague("nl");
            } else if (getResources().getConfiguration().locale.getLanguage().equals("pt") && Arrays.asList(LANGUAGUES).contains("pt")) {
                PrefsManager.setAppLanguague("pt");
            } else if (getResources().getConfiguration().locale.getLanguage().equals("uk") && Arrays.asList(LANGUAGUES).contains("uk")) {
                PrefsManager.setAppLanguague("uk");
            } else if (getResources().getConfiguration().locale.getLanguage().equals("tr") && Arrays.asList(LANGUAGUES).contains("tr")) {
                PrefsManager.setAppLanguague("tr");
            } else if (getResources().getConfiguration().locale.getLanguage().equals("sk") && Arrays.asList(LANGUAGUES).contains("sk")) {
                PrefsManager.setAppLanguague("sk");
            } else if (getResources().getConfiguration().locale.getLanguage().equals("zh") && Arrays.asList(LANGUAGUES).contains("zh")) {
                PrefsManager.setAppLanguague("zh");
            } else if (getResources().getConfiguration().locale.getLanguage().equals("ja") && Arrays.asList(LANGUAGUES).contains("ja")) {
                PrefsManager.setAppLanguague("ja");
            } else if (getResources().getConfiguration().locale.getLanguage().equals("ko") && Arrays.asList(LANGUAGUES).contains("ko")) {
                PrefsManager.setAppLanguague("ko");
            } else if (getResources().getConfiguration().locale.getLanguage().equals("hi") && Arrays.asList(LANGUAGUES).contains("hi")) {
                PrefsManager.setAppLanguague("hi");
            } else {
                PrefsManager.setAppLanguague("en");
            }

        } else {
            // A language is already stored, so it is applied to the application and activity
            // resources the same way setLocale does, but without restarting, because the layout
            // has not been inflated yet.
            Locale myLocale = new Locale(PrefsManager.getAppLanguague());
            Locale.setDefault(myLocale);
            Resources res = getApplicationContext().getResources();
            Configuration conf = new Configuration(res.getConfiguration());
            conf.locale = myLocale;
            res.updateConfiguration(conf, res.getDisplayMetrics());
            getResources().updateConfiguration(conf, res.getDisplayMetrics());
            if (Build.VERSION.SDK_INT >= 17) {
                conf.setLocale(myLocale);
                getApplicationContext().createConfigurationContext(conf);
            }
        }
        System.out.println("Language LOG: Home 2" + PrefsManager.getAppLanguague());
        System.out.println("Language LOG: Home 2 This" + getResources().getConfiguration().locale);
        System.out.println("Language LOG: Home 2 Context" + getApplicationContext().getResources().getConfiguration().locale);
////////END LANGUAGE //////////////////////////////////////////////////////////////////////
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        // Inflated only after the locale work above, so the home strings follow the stored
        // language.
        setContentView(R.layout.home);
        System.out.println(PrefsManager.getCurrentLevel() + ": ADS LOG: HOME ad1");


////////DAILY GIFT //////////////////////////////////////////////////////////////////////
        if (PrefsManager.showDailyGift()) {
            // The gift button appears only when showDailyGift allows it; otherwise it stays
            // invisible, which keeps its space in the layout.
            findViewById(R.id.home_gift).setVisibility(View.VISIBLE);
            findViewById(R.id.home_gift).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Sound effects play only when app sound is on; a failure to start playback is
                    // ignored so the gift still pays out.
                    if (PrefsManager.isAppSoundActive()) {
                        releasePlayer(mp);
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.gift);
                        try {
                            mp.start();
                        } catch (Exception e) {

                        }
                    }
                    // The claim is recorded before the reward is chosen, so the gift counts as
                    // taken even if a later step throws.
                    PrefsManager.setDailyGift();
                    String textToShare = "";
                    Random rand = new Random();
                    // The draw is 0 to 99 and is matched against the two thresholds with <=, so
                    // the first tier also takes a draw equal to its threshold. For example, with
                    // thresholds 60 and 90, a draw of 75 pays the second tier and 95 pays the
                    // third.
                    int randomNum = rand.nextInt(100);
                    if (randomNum <= DAILY_GIFT_FIRST) {
                        // Each coin amount is a remote config string parsed with Integer.parseInt,
                        // so a value that is not an integer throws NumberFormatException. The same
                        // value feeds both the coins added and the gift message.
                        PrefsManager.addPlayerCoins(Integer.parseInt(RemoteConfigManager.getConstantValue("DAILY_GIFT_FIRST_COINS")));
                        textToShare = getResources().getString(R.string.gift, String.valueOf(Integer.parseInt(RemoteConfigManager.getConstantValue("DAILY_GIFT_FIRST_COINS"))));
                    } else if (randomNum <= DAILY_GIFT_SECOND) {
                        PrefsManager.addPlayerCoins(Integer.parseInt(RemoteConfigManager.getConstantValue("DAILY_GIFT_SECOND_COINS")));
                        textToShare = getResources().getString(R.string.gift, String.valueOf(Integer.parseInt(RemoteConfigManager.getConstantValue("DAILY_GIFT_SECOND_COINS"))));
                    } else {
                        PrefsManager.addPlayerCoins(Integer.parseInt(RemoteConfigManager.getConstantValue("DAILY_GIFT_THIRD_COINS")));
                        textToShare = getResources().getString(R.string.gift, String.valueOf(Integer.parseInt(RemoteConfigManager.getConstantValue("DAILY_GIFT_THIRD_COINS"))));
                    }

                    // The reward message goes to ShareDialog with source "gift", so the player
                    // sees it and can share it.
                    Intent intent = new Intent(getApplicationContext(), ShareDialog.class);
                    intent.putExtra("textToShare", textToShare);
                    intent.putExtra("source", "gift");
                    startActivity(intent);

                    // The button is hidden at once so it cannot be claimed twice on this screen.
                    // The claim count then rises, and when signed in, achievement_8 is unlocked on
                    // every claim once the count reaches 10.
                    findViewById(R.id.home_gift).setVisibility(View.INVISIBLE);
                    PrefsManager.addPlayerCollectGift();
                    if (getApiClient().isConnected()) {
                        if (PrefsManager.getPlayerCollectGift() >= 10)
                            Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_8));

                    }
                }
            });
        } else {
            // Uses INVISIBLE rather than GONE, so the gift's space stays in the layout.
            findViewById(R.id.home_gift).setVisibility(View.INVISIBLE);
        }
////////END DAILY GIFT //////////////////////////////////////////////////////////////////////

        //OPTIONS TITLES FONTS ----------------------------
        Typeface montserratBold = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Bold.otf");
        ((TextView) findViewById(R.id.titlehomequest)).setTypeface(montserratBold);
        ((TextView) findViewById(R.id.appname)).setTypeface(montserratBold);

        // The language labels and the share and consent buttons use the semi-bold face, while the
        // title and app name use the bold face.
        Typeface montserratSemiBold = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-SemiBold.otf");
        ((TextView) findViewById(R.id.lang_en)).setTypeface(montserratSemiBold);
        ((TextView) findViewById(R.id.lang_es)).setTypeface(montserratSemiBold);
        ((TextView) findViewById(R.id.lang_it)).setTypeface(montserratSemiBold);
        ((TextView) findViewById(R.id.lang_ru)).setTypeface(montserratSemiBold);
        ((TextView) findViewById(R.id.lang_pl)).setTypeface(montserratSemiBold);
        ((TextView) findViewById(R.id.lang_de)).setTypeface(montserratSemiBold);
        ((TextView) findViewById(R.id.lang_sv)).setTypeface(montserratSemiBold);
        ((TextView) findViewById(R.id.lang_cs)).setTypeface(montserratSemiBold);
        ((TextView) findViewById(R.id.lang_nl)).setTypeface(montserratSemiBold);
        ((TextView) findViewById(R.id.lang_pt)).setTypeface(montserratSemiBold);
        ((TextView) findViewById(R.id.lang_fr)).setTypeface(montserratSemiBold);
        ((TextView) findViewById(R.id.lang_uk)).setTypeface(montserratSemiBold);
        ((TextView) findViewById(R.id.lang_tr)).setTypeface(montserratSemiBold);
        ((TextView) findViewById(R.id.lang_sk)).setTypeface(montserratSemiBold);
        ((TextView) findViewById(R.id.sharehomew)).setTypeface(montserratSemiBold);
        ((TextView) findViewById(R.id.consentButton)).setTypeface(montserratSemiBold);

// ON CLICK LISTENERS------------------------------------
        findViewById(R.id.lang_en).setOnClickListener(this);
        // Every language button goes through this activity's onClick, which tells them apart by
        // comparing the clicked view.
        findViewById(R.id.lang_es).setOnClickListener(this);
        findViewById(R.id.lang_it).setOnClickListener(this);
        findViewById(R.id.lang_ru).setOnClickListener(this);
        findViewById(R.id.lang_pl).setOnClickListener(this);
        findViewById(R.id.lang_de).setOnClickListener(this);
        findViewById(R.id.lang_sv).setOnClickListener(this);
        findViewById(R.id.lang_cs).setOnClickListener(this);
        findViewById(R.id.lang_nl).setOnClickListener(this);
        findViewById(R.id.lang_pt).setOnClickListener(this);
        findViewById(R.id.lang_fr).setOnClickListener(this);
        findViewById(R.id.lang_uk).setOnClickListener(this);
        findViewById(R.id.lang_tr).setOnClickListener(this);
        findViewById(R.id.lang_sk).setOnClickListener(this);
        findViewById(R.id.lang_hi).setOnClickListener(this);

        // Buttons for languages missing from LANGUAGUES are removed from the layout; lang_en has
        // no such check and always stays.
        if (!Arrays.asList(LANGUAGUES).contains("es"))
            findViewById(R.id.lang_es).setVisibility(View.GONE);

        if (!Arrays.asList(LANGUAGUES).contains("it"))
            findViewById(R.id.lang_it).setVisibility(View.GONE);

        if (!Arrays.asList(LANGUAGUES).contains("ru"))
            findViewById(R.id.lang_ru).setVisibility(View.GONE);

        if (!Arrays.asList(LANGUAGUES).contains("pl"))
            findViewById(R.id.lang_pl).setVisibility(View.GONE);

        if (!Arrays.asList(LANGUAGUES).contains("de"))
            findViewById(R.id.lang_de).setVisibility(View.GONE);

        if (!Arrays.asList(LANGUAGUES).contains("sv"))
            findViewById(R.id.lang_sv).setVisibility(View.GONE);

        if (!Arrays.asList(LANGUAGUES).contains("cs"))
            findViewById(R.id.lang_cs).setVisibility(View.GONE);

        if (!Arrays.asList(LANGUAGUES).contains("nl"))
            findViewById(R.id.lang_nl).setVisibility(View.GONE);

        if (!Arrays.asList(LANGUAGUES).contains("pt"))
            findViewById(R.id.lang_pt).setVisibility(View.GONE);

        if (!Arrays.asList(LANGUAGUES).contains("fr"))
            findViewById(R.id.lang_fr).setVisibility(View.GONE);

        if (!Arrays.asList(LANGUAGUES).contains("uk"))
            findViewById(R.id.lang_uk).setVisibility(View.GONE);

        if (!Arrays.asList(LANGUAGUES).contains("tr"))
            findViewById(R.id.lang_tr).setVisibility(View.GONE);

        if (!Arrays.asList(LANGUAGUES).contains("sk"))
            findViewById(R.id.lang_sk).setVisibility(View.GONE);

        if (!Arrays.asList(LANGUAGUES).contains("hi"))
            findViewById(R.id.lang_hi).setVisibility(View.GONE);

        // Both the plain and the "2" game-service buttons are wired, because which block is shown
        // depends on ENABLE_MARKETPLACE further down.
        findViewById(R.id.leaderboardimg).setOnClickListener(this);
        findViewById(R.id.achivementsimg).setOnClickListener(this);
        findViewById(R.id.leaderboardimg2).setOnClickListener(this);
        findViewById(R.id.achivementsimg2).setOnClickListener(this);
        findViewById(R.id.playservicesimg_signin).setOnClickListener(this);
        findViewById(R.id.playservicesimg_signin2).setOnClickListener(this);
        findViewById(R.id.playservicesimg_signout).setOnClickListener(this);
        findViewById(R.id.playservicesimg_signout2).setOnClickListener(this);


// PLAY BUTTON ---------------------------------
        findViewById(R.id.quests_play_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View button) {
                // Click sound for the play button, subject to the sound setting like the other
                // effects.
                if (PrefsManager.isAppSoundActive()) {
                    releasePlayer(mp);
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.play);
                    try {
                        mp.start();
                    } catch (Exception e) {

                    }
                }
                // The shake plays first, and navigation waits for onAnimationEnd so the animation
                // is seen before the screen changes.
                ShakeAnimationHome shakeAnimation = new ShakeAnimationHome(button, button);
                button.startAnimation(shakeAnimation);
                shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // When the Gplus-level flag is set, the saved game is deleted before Game
                        // starts; the flag is then cleared in every case.
                        if (PrefsManager.isGplusLevel()) {
                            SaveManager.deleteGame();
                        }
                        PrefsManager.setGplusLevel(false);
                        final Intent intent = new Intent().setClass(getApplicationContext(), Game.class);
                        startActivity(intent);
                        // Home finishes, so Back from Game does not return to this instance.
                        finish();
                    }

                    @Override public void onAnimationRepeat(Animation animation) {}
                    @Override public void onAnimationStart(Animation animation) {}
                });
            }
        });

// SHARE ONLY BUTTON-------------------------------------------------

        shareListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the store link as plain text through a chooser, logs an analytics event,
                // and unlocks achievement_6 only when the games client is connected.
                AnalyticsManager.sendEvent("Share_Home_Rest", getApplicationContext());
                final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getApplicationContext().getResources().getString(R.string.app_title));
                shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.playstore_url));
                startActivity(Intent.createChooser(shareIntent, getApplicationContext().getResources().getString(R.string.share_dialog_sharebtn)));
                if (getApiClient().isConnected()) {
                    Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_6));
                }
            }
        };
        findViewById(R.id.sharehomew).setOnClickListener(shareListener);

        // CONSENT BUTTON-------------------------------------------------
        consentListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the consent dialog on demand; performConsentPolicy may also open it
                // automatically.
                Intent intent = new Intent(getApplicationContext(), ConsentDialog.class);
                startActivity(intent);
            }
        };
        findViewById(R.id.consentButton).setOnClickListener(consentListener);

        // Touches on the home layout reset the back-press counter, so Back, a tap, then Back shows
        // the exit toast twice instead of exiting.
        final LinearLayout layout = (LinearLayout) findViewById(R.id.homeLayout);

        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                backPressCount = 0;
                // Returning true consumes the touch on the layout itself.
                return true;
            }
        });

        //SETTINGS ------------------------------------------------
        if (PrefsManager.isAppSoundActive()) {
            ((ImageView) findViewById(R.id.sound_home)).setImageDrawable(getResources().getDrawable(R.drawable.sound_on));
        } else {
            ((ImageView) findViewById(R.id.sound_home)).setImageDrawable(getResources().getDrawable(R.drawable.sound_off));
        }

        // The click sound plays before the setting is flipped, so it is heard whether sound is
        // being turned on or off.
        findViewById(R.id.sound_home).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                releasePlayer(mp);
                mp = MediaPlayer.create(getApplicationContext(), R.raw.click2);
                try {
                    mp.start();
                } catch (Exception e) {

                }

                // Flips the stored setting, then redraws the icon from the new value so icon and
                // setting stay in step.
                PrefsManager.setAppSoundActive(!PrefsManager.isAppSoundActive());

                if (PrefsManager.isAppSoundActive()) {
                    ((ImageView) findViewById(R.id.sound_home)).setImageDrawable(getResources().getDrawable(R.drawable.sound_on));
                } else {
                    ((ImageView) findViewById(R.id.sound_home)).setImageDrawable(getResources().getDrawable(R.drawable.sound_off));
                }
            }
        });

        // ENABLE_MARKETPLACE decides which game-services block remains; the other is removed, and
        // the sign-in callbacks use the same flag to pick buttons.
        if (ENABLE_MARKETPLACE) {
            findViewById(R.id.servicesNoMarket).setVisibility(View.GONE);
        } else {
            findViewById(R.id.servicesMarket).setVisibility(View.GONE);
        }

        // Both checks run after setContentView because they change views; the overlay check
        // detaches listeners that were attached above.
        performEUUserCheck();
        performConsentPolicy();

        // This activity is the purchase listener, so results of launchBillingFlow arrive in
        // onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this).setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            // Nothing is done when setup finishes; purchase state is read from the queryPurchases
            // calls in onCreate, onStart and onWindowFocusChanged.
            @Override
            public void onBillingSetupFinished(@BillingClient.BillingResponse int billingResponseCode) {
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A lost billing service only shows a short toast; no reconnect is attempted.
                final Toast billingServiceDisconnectedToast = Toast.makeText(Home.this
                        , Home.this.getApplicationContext().getResources().getString(R.string.billing_connection_failure)
                        , Toast.LENGTH_SHORT);
                billingServiceDisconnectedToast.show();
            }
        });
        mBuyButton = (RelativeLayout) findViewById(R.id.removeAds);
        mBuyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Starts the purchase flow for the "removeads" in-app product. The returned code
                // is only printed, and the outcome arrives in onPurchasesUpdated.
                final BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSku("removeads").setType(BillingClient.SkuType.INAPP).build();
                int responseCode = mBillingClient.launchBillingFlow(Home.this, purchaseParams);
                System.out.println("LOG INAPP: responsecode" + responseCode);
            }
        });

        // Sets the buy button's state right after the connection is requested, at the end of
        // onCreate.
        queryPurchases();
        queryPrefPurchases();
    }

    ///////////////////////////START IN APP PURCHASES
    private void queryPrefPurchases() {
        // Can only hide the buy button when premium is stored; it never shows it again, which is
        // left to queryPurchases.
        if (Boolean.valueOf(PrefsManager.getPremium())) {
            mBuyButton.setEnabled(false);
            mBuyButton.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the in-app purchases from the billing client and marks premium when "removeads" is
     * among them. A null result skips straight to the reset below, and a null list returns without
     * changing anything. Unless compraUpdated is already true, premium is then set to false and
     * the buy button is shown with its label. For example, with an empty list on first launch,
     * premium becomes false and the button is visible.
     */
    private void queryPurchases() {
        System.out.println("LOG INAPP: queryPurchases");
        Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (purchasesResult != null) {
            System.out.println("LOG INAPP: purchasesResult");
            List<Purchase> purchasesList = purchasesResult.getPurchasesList();
            // Returning here leaves premium and the button as they were, because the reset below
            // is skipped.
            if (purchasesList == null) {
                System.out.println("LOG INAPP: purchasesList null");
                return;
            }
            if (!purchasesList.isEmpty()) {
                System.out.println("LOG INAPP: purchasesList notempty");
                for (Purchase purchase : purchasesList) {
                    System.out.println("LOG INAPP: purchasesList 1");
                    // Only the "removeads" SKU matters; any other purchase in the list is ignored.
                    if (purchase.getSku().equals("removeads")) {
                        PrefsManager.setPremium(true);
                        mBuyButton.setEnabled(false);
                        mBuyButton.setVisibility(View.GONE);
                        compraUpdated = true;
                        System.out.println("LOG INAPP: Comprado");
                    }
                }
            } else {
                System.out.println("LOG INAPP: purchasesList empty");
            }
        }
        // Runs whenever no purchase has been confirmed yet, including when the result was null, so
        // a stored premium flag is overwritten with false.
        if (!compraUpdated) {
            PrefsManager.setPremium(false);
            ((TextView) findViewById(R.id.titleremoveAds)).setText(getApplicationContext().getResources().getString(R.string.removeAds));
            mBuyButton.setEnabled(true);
            mBuyButton.setVisibility(View.VISIBLE);
            System.out.println("LOG INAPP: No comprado");
        }
    }

    /**
     * Applies a purchase that the billing flow has just reported; only "removeads" changes state,
     * and it sets compraUpdated so later queries keep premium.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase.getSku().equals("removeads")) {
            PrefsManager.setPremium(true);
            compraUpdated = true;
            mBuyButton.setEnabled(false);
            mBuyButton.setVisibility(View.GONE);
        }
    }

    /**
     * Handles billing results. OK with a list passes each purchase to handlePurchase, while
     * ITEM_ALREADY_OWNED is treated the same as a fresh purchase of the product. A cancel or any
     * other code is only logged; an OK with a null list matches no branch with a log message, so
     * it falls through to the final one.
     */
    @Override
    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
            Log.d("INAPP", "User Canceled" + responseCode);
        } else if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
            PrefsManager.setPremium(true);
            mBuyButton.setEnabled(false);
            mBuyButton.setVisibility(View.GONE);
            compraUpdated = true;
        } else {
            Log.d("INAPP", "Other code" + responseCode);
        }
    }
    ///////////////////////////END IN APP PURCHASES


    @Override
    protected void onResume() {
        // IronSource resume errors are sent to Crashlytics instead of crashing the screen.
        super.onResume();
        try {
            IronSource.onResume(this);
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        // A regular interstitial takes priority. The startup one is tried only when neither
        // regular reference is held and it passes the same premium and remote config checks as in
        // onCreate.
        if (AppManager.interstitial != null || AppManager.interstitialAmazon != null) {
            if (!PrefsManager.getPremium())
                displayInterstitial();
        } else if (AppManager.interstitialinit != null && !PrefsManager.getPremium() && RemoteConfigManager.getConstantValue("SHOW_INTESRTITIAL_INIT").equals("1")) {
            displayInterstitialinit();
        }
    }

    @Override
    protected void onPause() {
        // Mirrors onResume: IronSource errors are reported to Crashlytics and the pause continues.
        super.onPause();
        try {
            IronSource.onPause(this);
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    @Override
    public void onBackPressed() {
        // The first press only shows the exit toast, and any later press finishes. Because the
        // count resets only on a layout touch, two presses with no tap between them always exit.
        backPressCount++;
        if (backPressCount == 1) {
            System.out.println("Language LOG: Home 3" + PrefsManager.getAppLanguague());
            System.out.println("Language LOG: Home 3 This" + getResources().getConfiguration().locale);
            System.out.println("Language LOG: Home 3 Context" + getApplicationContext().getResources().getConfiguration().locale);
            Toast.makeText(this, R.string.exit, Toast.LENGTH_SHORT).show();
        } else {
            finish();
        }
    }


    @Override
    public void onClick(View view) {

        // The slide animation is loaded on every click but used only on a chosen language button.
        Animation shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.line_slide);

        String lenguaje = null;
        String lenguajemsg = null;

        // The transition sound plays for every click this handler gets, including sign-in,
        // achievements and overlay clicks, when sound is on.
        if (PrefsManager.isAppSoundActive()) {
            releasePlayer(mp);
            mp = MediaPlayer.create(getApplicationContext(), R.raw.transicionpantalla);
            try {
                mp.start();
            } catch (Exception e) {

            }
        }

        // Each language view is matched by identity against findViewById; the checks are
        // independent, and at most one can match a given view.
        if (view == findViewById(R.id.lang_en)) {
            lenguaje = "en";
            lenguajemsg = getApplicationContext().getResources().getString(R.string.chosenlangEn);
        }
        if (view == findViewById(R.id.lang_es)) {
            lenguaje = "es";
            lenguajemsg = getApplicationContext().getResources().getString(R.string.chosenlangEs);
        }
        if (view == findViewById(R.id.lang_it)) {
            lenguaje = "it";
            lenguajemsg = getApplicationContext().getResources().getString(R.string.chosenlangIt);
        }
        if (view == findViewById(R.id.lang_ru)) {
            lenguaje = "ru";
            lenguajemsg = getApplicationContext().getResources().getString(R.string.chosenlangRu);
        }
        if (view == findViewById(R.id.lang_pl)) {
            lenguaje = "pl";
            lenguajemsg = getApplicationContext().getResources().getString(R.string.chosenlangPl);
        }
        if (view == findViewById(R.id.lang_sv)) {
            lenguaje = "sv";
            lenguajemsg = getApplicationContext().getResources().getString(R.string.chosenlangSv);
        }
        if (view == findViewById(R.id.lang_cs)) {
            lenguaje = "cs";
            lenguajemsg = getApplicationContext().getResources().getString(R.string.chosenlangCs);
        }
        if (view == findViewById(R.id.lang_de)) {
            lenguaje = "de";
            lenguajemsg = getApplicationContext().getResources().getString(R.string.chosenlangDe);
        }
        if (view == findViewById(R.id.lang_nl)) {
            lenguaje = "nl";
            lenguajemsg = getApplicationContext().getResources().getString(R.string.chosenlangNl);
        }
        if (view == findViewById(R.id.lang_pt)) {
            lenguaje = "pt";
            lenguajemsg = getApplicationContext().getResources().getString(R.string.chosenlangPt);
        }
        if (view == findViewById(R.id.lang_fr)) {
            lenguaje = "fr";
            lenguajemsg = getApplicationContext().getResources().getString(R.string.chosenlangFr);
        }
        if (view == findViewById(R.id.lang_uk)) {
            lenguaje = "uk";
            lenguajemsg = getApplicationContext().getResources().getString(R.string.chosenlangUk);
        }
        if (view == findViewById(R.id.lang_tr)) {
            lenguaje = "tr";
            lenguajemsg = getApplicationContext().getResources().getString(R.string.chosenlangTr);
        }
        if (view == findViewById(R.id.lang_sk)) {
            lenguaje = "sk";
            lenguajemsg = getApplicationContext().getResources().getString(R.string.chosenlangSk);
        }
        if (view == findViewById(R.id.lang_hi)) {
            lenguaje = "hi";
            lenguajemsg = getApplicationContext().getResources().getString(R.string.chosenlangHi);
        }

        // Only a language click sets lenguaje. The saved game is deleted and the code stored
        // before setLocale restarts the activity, so the new instance reads the new language in
        // onCreate.
        if (lenguaje != null) {
            SaveManager.deleteGame();
            PrefsManager.setAppLanguague(lenguaje);
            Toast.makeText(getApplicationContext(), lenguajemsg, Toast.LENGTH_SHORT).show();
            view.startAnimation(shakeAnimation);
            setLocale(lenguaje);
        }

        // Either sign-in button starts the interactive sign-in; onSignInSucceeded or
        // onSignInFailed then swaps the buttons.
        if (view.getId() == R.id.playservicesimg_signin || view.getId() == R.id.playservicesimg_signin2) {
            beginUserInitiatedSignIn();
        }
        // Signing out swaps the buttons of the block that was clicked at once, since no sign-in
        // callback runs for a sign-out.
        if (view.getId() == R.id.playservicesimg_signout) {
            signOut();
            findViewById(R.id.playservicesimg_signin).setVisibility(View.VISIBLE);
            findViewById(R.id.playservicesimg_signout).setVisibility(View.GONE);
        }
        if (view.getId() == R.id.playservicesimg_signout2) {
            signOut();
            findViewById(R.id.playservicesimg_signin2).setVisibility(View.VISIBLE);
            findViewById(R.id.playservicesimg_signout2).setVisibility(View.GONE);
        }

        // Both branches set acabar to 1, so the loop body runs once. When connected it opens the
        // achievements screen with request code 1, otherwise it starts sign-in, and any exception
        // is sent to Crashlytics.
        if (view.getId() == R.id.achivementsimg || view.getId() == R.id.achivementsimg2) {
            int acabar = 0;
            while (acabar == 0) {
                try {
                    if (getApiClient().isConnected()) {
                        Intent intent = Games.Achievements.getAchievementsIntent(getApiClient());
                        startActivityForResult(intent, 1);
                    } else {
                        beginUserInitiatedSignIn();
                    }
                    acabar = 1;

                } catch (final Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    acabar = 1;
                }
            }
        }
        // Same one-pass pattern for the leaderboard, opened with request code 2, or sign-in when
        // not connected.
        if (view.getId() == R.id.leaderboardimg || view.getId() == R.id.leaderboardimg2) {
            int acabar = 0;
            while (acabar == 0) {
                try {
                    if (getApiClient().isConnected()) {
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), getString(R.string.leaderboard_id)), 2);
                    } else {
                        beginUserInitiatedSignIn();
                    }
                    acabar = 1;
                } catch (final Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    acabar = 1;
                }
            }
        }

        // The overlay text links to the terms page, opened in the browser.
        if (view.getId() == R.id.overlayText) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.studio.example/terms.html"));
            startActivity(browserIntent);
        }

        // Closing the cookie overlay hides it and reattaches the language, consent and share
        // listeners that performEUUserCheck removed.
        if (view.getId() == R.id.overlayClose) {
            findViewById(R.id.overlayLayout).setVisibility(View.GONE);
            findViewById(R.id.lang_en).setOnClickListener(this);
            findViewById(R.id.lang_es).setOnClickListener(this);
            findViewById(R.id.lang_it).setOnClickListener(this);
            findViewById(R.id.lang_ru).setOnClickListener(this);
            findViewById(R.id.lang_pl).setOnClickListener(this);
            findViewById(R.id.lang_de).setOnClickListener(this);
            findViewById(R.id.lang_sv).setOnClickListener(this);
            findViewById(R.id.lang_cs).setOnClickListener(this);
            findViewById(R.id.lang_nl).setOnClickListener(this);
            findViewById(R.id.lang_pt).setOnClickListener(this);
            findViewById(R.id.lang_fr).setOnClickListener(this);
            findViewById(R.id.lang_uk).setOnClickListener(this);
            findViewById(R.id.lang_tr).setOnClickListener(this);
            findViewById(R.id.lang_sk).setOnClickListener(this);
            findViewById(R.id.consentButton).setOnClickListener(consentListener);
            findViewById(R.id.sharehomew).setOnClickListener(shareListener);

        }
    }

    /**
     * Runs on every focus gain and loss, and re-queries purchases until compraUpdated is true, so
     * a purchase made in another window is picked up on return.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!compraUpdated) {
            queryPurchases();
            queryPrefPurchases();
        }
    }


    /**
     * Swaps to the sign-out button in the block kept by ENABLE_MARKETPLACE; the null check on that
     * block's container guards against a layout without it.
     */
    @Override
    public void onSignInSucceeded() {
        if (ENABLE_MARKETPLACE) {
            if (findViewById(R.id.playservices2) != null) {

                findViewById(R.id.playservicesimg_signin2).setVisibility(View.GONE);
                findViewById(R.id.playservicesimg_signout2).setVisibility(View.VISIBLE);
            }
        } else {
            if (findViewById(R.id.playservices) != null) {
                findViewById(R.id.playservicesimg_signin).setVisibility(View.GONE);
                findViewById(R.id.playservicesimg_signout).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Mirror of onSignInSucceeded: shows the sign-in button of the active block again.
     */
    @Override
    public void onSignInFailed() {
        if (ENABLE_MARKETPLACE) {
            if (findViewById(R.id.playservices2) != null) {

                findViewById(R.id.playservicesimg_signin2).setVisibility(View.VISIBLE);
                findViewById(R.id.playservicesimg_signout2).setVisibility(View.GONE);
            }
        } else {
            if (findViewById(R.id.playservices) != null) {
                findViewById(R.id.playservicesimg_signin).setVisibility(View.VISIBLE);
                findViewById(R.id.playservicesimg_signout).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stops the player if it is still playing, then releases it. The caller then assigns a new
     * player to mp, because a released player cannot be used again.
     */
    public void releasePlayer(MediaPlayer mp1) {
        if (mp1 != null) {
            if (mp1.isPlaying())
                mp1.stop();
            mp1.release();
        }
    }

    ///////////////////////////////////ACCEPT COOKIES ///////////////////////////////////
    // On the first run of an EU user, shows the cookie policy overlay and blocks the other buttons until it is closed.
    public void performEUUserCheck() {
        // The "EUConsent" file holds isFirstRun, which defaults to true. Only an EU user on a
        // first run keeps the overlay and has it marked as seen; every other case hides the
        // overlay, and for non-EU users the EU check repeats on each creation.
        SharedPreferences sharedPreferences = getSharedPreferences("EUConsent", Context.MODE_PRIVATE);
        if (sharedPreferences.getBoolean("isFirstRun", true)) {
            if (EUUserCheck.isEU(this)) {
                ((TextView) findViewById(R.id.overlayText)).setText(Html.fromHtml(getApplicationContext().getResources().getString(R.string.dialog_text)));
                findViewById(R.id.lang_en).setOnClickListener(null);
                findViewById(R.id.lang_es).setOnClickListener(null);
                findViewById(R.id.lang_it).setOnClickListener(null);
                findViewById(R.id.lang_ru).setOnClickListener(null);
                findViewById(R.id.lang_pl).setOnClickListener(null);
                findViewById(R.id.lang_de).setOnClickListener(null);
                findViewById(R.id.lang_sv).setOnClickListener(null);
                findViewById(R.id.lang_cs).setOnClickListener(null);
                findViewById(R.id.lang_nl).setOnClickListener(null);
                findViewById(R.id.lang_pt).setOnClickListener(null);
                findViewById(R.id.lang_fr).setOnClickListener(null);
                findViewById(R.id.lang_uk).setOnClickListener(null);
                findViewById(R.id.lang_tr).setOnClickListener(null);
                findViewById(R.id.lang_sk).setOnClickListener(null);
                findViewById(R.id.consentButton).setOnClickListener(null);
                findViewById(R.id.sharehomew).setOnClickListener(null);
                findViewById(R.id.overlayText).setOnClickListener(this);
                findViewById(R.id.overlayClose).setOnClickListener(this);
                // The flag is cleared as soon as the overlay is shown, so it appears only once
                // even if the app is closed without pressing close.
                sharedPreferences.edit().putBoolean("isFirstRun", false).apply();
            } else {
                findViewById(R.id.overlayLayout).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.overlayLayout).setVisibility(View.GONE);
        }
    }
///////////////////////////////////END ACCEPT COOKIES ///////////////////////////////////

    public void displayInterstitial() {
        // Prefers interstitialAmazon when it is ready, and otherwise the regular interstitial if
        // it is loaded. Both references are dropped whether or not anything was shown, so an ad
        // that was not ready is discarded, and clearInterstitial is set.
        if (!PrefsManager.getPremium()) {
            System.out.println(PrefsManager.getCurrentLevel() + ": ADS LOG: HOME displayInterstitial");
            if (AppManager.interstitialAmazon != null && AppManager.interstitialAmazon.isReady()) {
                AppManager.interstitialAmazon.showAd();
                System.out.println(">>>>>>>>>>> interstitialAmazon <<<<<<<<<<<<<<<<");
            } else if (AppManager.interstitial != null && AppManager.interstitial.isLoaded()) {
                System.out.println(">>>>>>>>>>> interstitial <<<<<<<<<<<<<<<<");
                AppManager.interstitial.show();
            }
            AppManager.interstitial = null;
            AppManager.interstitialAmazon = null;

            clearInterstitial = true;
        }
    }

    /**
     * Shows the startup interstitial only if it has loaded, then drops the reference in either
     * case so it is shown at most once. Premium users skip the whole method, including setting
     * clearInterstitial.
     */
    public void displayInterstitialinit() {
        if (!PrefsManager.getPremium()) {
            System.out.println(PrefsManager.getCurrentLevel() + ": ADS LOG: HOME displayInterstitialinit");
            if (AppManager.interstitialinit!= null && AppManager.interstitialinit.isLoaded()) {
                System.out.println(">>>>>>>>>>> interstitial init <<<<<<<<<<<<<<<<");
                AppManager.interstitialinit.show();
            }
            AppManager.interstitialinit = null;

            clearInterstitial = true;
        }
    }

    ///////////////////////////////////ACCEPT CONSENT ///////////////////////////////////
    public void performConsentPolicy() {
        // A consent value of 0 for an EU user opens the consent dialog automatically. Non-EU users
        // have the consent button removed and consent stored as 1, so the dialog never opens for
        // them on later creations.
        if (PrefsManager.getConsentPolicy() == 0) {
            if (EUUserCheck.isEU(this)) {
                Intent intent = new Intent(getApplicationContext(), ConsentDialog.class);
                startActivity(intent);
            }
        }
        if (!EUUserCheck.isEU(this)) {
            findViewById(R.id.consentButton).setVisibility(View.GONE);
            PrefsManager.setConsentPolicy(1);
        }
    }
}
