/*
 * Tests the Home screen: language and consent on first run, the daily gift, switching language,
 * sound, sharing, ad removal, Play Games buttons, the play button and back presses. openHome
 * starts Home with no intent extras. inTheEU sets the SIM country to "de", which in these tests
 * brings up the consent overlay. Several tests check what Home starts by reading the next started
 * intent, where null means nothing was launched.
 */
package com.allatra.wordchallenge.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import com.allatra.wordchallenge.R;
import com.allatra.wordchallenge.legacy.Word;
import com.allatra.wordchallenge.util.PrefsManager;
import com.allatra.wordchallenge.util.RemoteConfigManager;
import com.allatra.wordchallenge.util.SaveManager;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class HomeTest extends AppTest {

    private Home openHome() {
        return open(Home.class, null).get();
    }

    private void inTheEU() {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("de");
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void aFirstRunInTheEUTakesTheDeviceLanguageAndAsksForConsent() {
        // Together with the de-rDE locale, the German SIM country makes this a first run in the
        // EU.
        inTheEU();
        Home home = openHome();
        // The app language is taken from the device locale on the first run.
        assertEquals("de", PrefsManager.getAppLanguague());
        assertTrue(isVisible(home, R.id.overlayLayout));
        assertEquals(ConsentDialog.class.getName(), nextStarted().getComponent().getClassName());

        // The overlay text opens the terms with ACTION_VIEW.
        home.findViewById(R.id.overlayText).performClick();
        Intent terms = nextStarted();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());

        // Sharing does nothing while the consent overlay is open. It works once the overlay is
        // closed.
        home.findViewById(R.id.sharehomew).performClick();
        assertNull(nextStarted());
        home.findViewById(R.id.overlayClose).performClick();
        assertFalse(isVisible(home, R.id.overlayLayout));
        // The consent button stays available after the overlay closes and reopens ConsentDialog.
        home.findViewById(R.id.consentButton).performClick();
        assertEquals(ConsentDialog.class.getName(), nextStarted().getComponent().getClassName());
        home.findViewById(R.id.sharehomew).performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
    }

    @Test
    public void aUserOutsideTheEUGetsNoConsentButton() {
        Home home = openHome();
        // Outside the EU the language falls back to "en". No overlay or consent button shows, the
        // consent policy is 1 and nothing is started.
        assertEquals("en", PrefsManager.getAppLanguague());
        assertFalse(isVisible(home, R.id.overlayLayout));
        assertFalse(isVisible(home, R.id.consentButton));
        assertEquals(1, PrefsManager.getConsentPolicy());
        assertNull(nextStarted());
    }

    @Test
    public void theDailyGiftGivesCoinsOnceADay() {
        Home home = openHome();
        assertTrue(isVisible(home, R.id.home_gift));
        home.findViewById(R.id.home_gift).performClick();

        int coins = PrefsManager.getPlayerCoins();
        // The gift pays one of the three configured daily amounts and hides the gift button.
        assertTrue(Arrays.asList(config("DAILY_GIFT_FIRST_COINS"), config("DAILY_GIFT_SECOND_COINS"), config("DAILY_GIFT_THIRD_COINS")).contains(coins));
        assertFalse(isVisible(home, R.id.home_gift));
        Intent gift = nextStarted();
        assertEquals("gift", gift.getStringExtra("source"));
        ShareDialog dialog = open(ShareDialog.class, gift).get();
        // The gift dialog states the amount won through the gift string.
        assertEquals(home.getString(R.string.gift, String.valueOf(coins)), text(dialog, R.id.txtShare));
        dialog.findViewById(R.id.okButton).performClick();
        assertTrue(dialog.isFinishing());

        // A new Home on the same day shows no gift.
        assertFalse(isVisible(openHome(), R.id.home_gift));
    }

    @Test
    public void aLanguageButtonSwitchesTheAppAndTheNextPuzzleToThatLanguage() {
        Home home = openHome();
        usePrefs();
        Game before = openGame().get();
        assertTrue(SaveManager.isSaved());
        // Discards whatever the opened game started, so the later check reads the intent started
        // by the language button.
        nextStarted();

        home.findViewById(R.id.lang_ru).performClick();
        // Changing the language drops the saved game and restarts Home in Russian.
        assertFalse(SaveManager.isSaved());
        assertEquals("ru", PrefsManager.getAppLanguague());
        assertEquals(home.getString(R.string.chosenlangRu), ShadowToast.getTextOfLatestToast());
        assertEquals(Home.class.getName(), nextStarted().getComponent().getClassName());
        // The resources now use the "ru" locale.
        assertEquals("ru", home.getResources().getConfiguration().locale.getLanguage());

        Game game = openGame().get();
        String alphabet = "\u0410\u0411\u0412\u0413\u0414\u0415\u0401\u0416\u0417\u0418\u0419\u041a\u041b\u041c\u041d\u041e\u041f\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042a\u042b\u042c\u042d\u042e\u042f";
        // Every letter of the new puzzle's grid must appear in alphabet.
        for (String letter : game.gameData.getGrid()) assertTrue(letter, alphabet.contains(letter));
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(app.getFilesDir() + "bbdd.db", null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY);
        for (Word w : realWords(game)) {
            // Each real word must exist in table DICT2_RU of the game's database.
            android.database.Cursor c = db.rawQuery("SELECT 1 FROM DICT2_RU WHERE WORD = ?", new String[]{w.getValue()});
            assertTrue(w.getValue(), c.moveToFirst());
            c.close();
        }
        db.close();
    }

    @Test
    public void theSoundButtonFlipsTheFlagAndItsIcon() {
        Home home = openHome();
        ImageView sound = (ImageView) home.findViewById(R.id.sound_home);
        // Each click flips the sound flag and its icon, so two clicks restore both.
        sound.performClick();
        assertFalse(PrefsManager.isAppSoundActive());
        assertEquals(R.drawable.sound_off, shadowOf(sound.getDrawable()).getCreatedFromResId());
        sound.performClick();
        assertTrue(PrefsManager.isAppSoundActive());
        assertEquals(R.drawable.sound_on, shadowOf(sound.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shareOpensAChooserWithTheStoreLink() {
        Home home = openHome();
        home.findViewById(R.id.sharehomew).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND intent whose text is the store URL.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(home.getString(R.string.playstore_url), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void removingAdsIsRefusedAndTheOfferStays() {
        Home home = openHome();
        // The purchase does not go through, so the player stays non-premium and the offer stays
        // visible.
        home.findViewById(R.id.removeAds).performClick();
        assertFalse(PrefsManager.getPremium());
        assertTrue(isVisible(home, R.id.removeAds));

        OkCancelDialog noads = open(OkCancelDialog.class, new Intent(app, OkCancelDialog.class).putExtra("source", "noads")).get();
        assertEquals(home.getString(R.string.tiredOfAds), text(noads, R.id.txtShare));
        // OK in the noads dialog neither grants premium nor closes the dialog.
        noads.findViewById(R.id.okButton).performClick();
        assertFalse(PrefsManager.getPremium());
        assertFalse(noads.isFinishing());
    }

    @Test
    public void playGamesSignInFailsAndTheSignInButtonStays() {
        Home home = openHome();
        // Sign-in fails, so the sign-in button stays. The achievements and leaderboard buttons
        // start nothing.
        home.findViewById(R.id.playservicesimg_signin).performClick();
        home.findViewById(R.id.achivementsimg).performClick();
        home.findViewById(R.id.leaderboardimg).performClick();
        assertTrue(isVisible(home, R.id.playservicesimg_signin));
        assertFalse(isVisible(home, R.id.playservicesimg_signout));
        assertNull(nextStarted());
    }

    @Test
    public void playShakesThenOpensGame() {
        usePrefs();
        PrefsManager.setGplusLevel(true);
        Home home = openHome();
        home.findViewById(R.id.quests_play_button).performClick();
        // The play button first shakes and starts nothing. After 2 seconds it opens Game, clears
        // the GplusLevel flag and finishes Home.
        assertNull(nextStarted());
        idle(2000);
        assertEquals(Game.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(PrefsManager.isGplusLevel());
        assertTrue(home.isFinishing());
    }

    @Test
    public void theFirstBackWarnsAndTheSecondCloses() {
        Home home = openHome();
        home.onBackPressed();
        // The first back only shows the exit toast. The second one closes Home.
        assertEquals(home.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
