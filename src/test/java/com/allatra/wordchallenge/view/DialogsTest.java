/*
 * Tests ConsentDialog, ShareDialog and AdDialog by clicking their views, then checks prefs,
 * toasts, finishing and the next started intent.
 */
package com.allatra.wordchallenge.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.allatra.wordchallenge.R;
import com.allatra.wordchallenge.legacy.Word;
import com.allatra.wordchallenge.util.PrefsManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DialogsTest extends AppTest {

    @Test
    public void consentStoresThePlayersChoice() {
        ConsentDialog personalised = open(ConsentDialog.class, null).get();
        // The click stores policy 1 and finishes the dialog; each choice gets its own freshly
        // opened dialog.
        personalised.findViewById(R.id.consentPersonalized).performClick();
        assertEquals(1, PrefsManager.getConsentPolicy());
        assertTrue(personalised.isFinishing());

        ConsentDialog not = open(ConsentDialog.class, null).get();
        not.findViewById(R.id.consentNonPersonalized).performClick();
        assertEquals(2, PrefsManager.getConsentPolicy());
        assertTrue(not.isFinishing());
    }

    @Test
    public void thePlusButtonStartsADigitPuzzleOnceUnlocked() {
        Intent plus = new Intent(app, ShareDialog.class).putExtra("source", "plusbutton");
        ShareDialog locked = open(ShareDialog.class, plus).get();
        // While locked, the share view is hidden and OK only shows the locked toast, leaving the
        // dialog open.
        assertFalse(isVisible(locked, R.id.shareGamew));
        locked.findViewById(R.id.okButton).performClick();
        assertEquals(locked.getString(R.string.share_dialog_plusbutton_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(locked.isFinishing());

        PrefsManager.setGPlusLocked(false);
        ShareDialog open = open(ShareDialog.class, plus).get();
        // Once unlocked, OK sets the Gplus flag and starts Game.
        open.findViewById(R.id.okButton).performClick();
        assertTrue(PrefsManager.isGplusLevel());
        assertEquals(Game.class.getName(), nextStarted().getComponent().getClassName());

        Game game = openGame().get();
        // The next Game gets a 10 x 10 board from DICT_PLUSBUTTON: every cell is a digit, and
        // there are at least five placed words of three to nine digits each.
        assertEquals(10, game.level.getSize());
        assertEquals("DICT_PLUSBUTTON", PrefsManager.getDictLanguague());
        for (String letter : game.gameData.getGrid()) assertTrue(letter, Character.isDigit(letter.charAt(0)));
        assertTrue(realWords(game).size() >= 5);
        for (Word w : realWords(game)) assertTrue(w.getValue().matches("[0-9]{3,9}"));
    }

    @Test
    public void theAdDialogShowsTheAppAndLinksToItsStorePage() {
        // The appname wordchallenge selects the internal_ad_wordchallenge strings, and packagename
        // names the store target.
        Intent ad = new Intent(app, AdDialog.class).putExtra("appname", "wordchallenge").putExtra("packagename", "com.allatra.wordchallenge");
        AdDialog dialog = open(AdDialog.class, ad).get();
        assertEquals(dialog.getString(R.string.internal_ad_wordchallenge_title), text(dialog, R.id.adTitle));
        assertEquals(dialog.getString(R.string.internal_ad_wordchallenge_desc), text(dialog, R.id.adDesc));
        // Tapping the ad starts a view of the store details URI for that package and finishes the
        // dialog.
        dialog.findViewById(R.id.screen_container).performClick();
        Intent store = nextStarted();
        assertEquals(Uri.parse("market://details?id=com.allatra.wordchallenge"), store.getData());
        assertTrue(dialog.isFinishing());

        AdDialog again = open(AdDialog.class, ad).get();
        // No thanks only closes the dialog.
        again.findViewById(R.id.noThanks).performClick();
        assertTrue(again.isFinishing());

        // checkActivities(true) makes an intent that no activity resolves throw
        // ActivityNotFoundException; the dialog must still finish when there is no store.
        shadowOf(app).checkActivities(true);
        AdDialog noStore = open(AdDialog.class, ad).get();
        noStore.findViewById(R.id.screen_container).performClick();
        assertTrue(noStore.isFinishing());
    }
}
