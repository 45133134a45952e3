/*
 * Drives the Game activity through Robolectric. Each test opens a game, plays it with drags,
 * touches or button clicks, and then checks three things: views, PrefsManager counters and the
 * intents the activity starts. Tests that seed preferences call usePrefs before writing to
 * PrefsManager. They call idle to let delayed screens and timers run. Dialog questions follow a
 * fixed path: askThrough clicks a toolbar button and checks the OkCancelDialog request, answerYes
 * opens that dialog and taps OK, and the intent the dialog sends back is handed to the same Game
 * through controller.newIntent.
 */
package com.allatra.wordchallenge.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.allatra.wordchallenge.R;
import com.allatra.wordchallenge.data.Constants;
import com.allatra.wordchallenge.legacy.Word;
import com.allatra.wordchallenge.util.AppManager;
import com.allatra.wordchallenge.util.PrefsManager;
import com.allatra.wordchallenge.util.SaveManager;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class GameTest extends AppTest {

    /**
     * Drags each real word that is still uncrossed, so it also finishes a game resumed with some
     * words already found.
     */
    private void winAll(Game game) {
        for (Word w : realWords(game)) {
            if (!w.isCrossed()) drag(game, w);
        }
    }

    @Test
    public void aNewGameShowsTheGridTheWordsAndTheCounters() {
        Game game = openGame().get();
        int size = game.level.getSize();
        // The first level's size is the first entry of the remote FIRSTLEVELS array, parsed as an
        // int.
        assertEquals(Integer.parseInt(com.allatra.wordchallenge.util.RemoteConfigManager.getStringArrayValue("FIRSTLEVELS")[0]), size);
        GridView grid = game.findViewById(R.id.gridViewCustom);
        // The grid has one adapter cell per letter: for a size of 5 that is 25 cells.
        assertEquals(size * size, grid.getAdapter().getCount());
        // The view built for position 0 is passed back as convertView for position 1. The recycled
        // view must come back with id 1 and the letter at grid index 1.
        View recycled = grid.getAdapter().getView(1, grid.getAdapter().getView(0, null, grid), grid);
        assertEquals(1, recycled.getId());
        assertEquals(game.gameData.getGrid()[1], ((TextView) recycled.findViewById(R.id.textView)).getText().toString());
        List<Word> words = realWords(game);
        for (Word w : words) assertTrue(text(game, R.id.html_text).contains(w.getValue()));
        // A new game starts at 0 found, round 1 of LEVELS_ROUND, level 1 and 0 coins for this
        // level.
        assertEquals("0/" + words.size(), text(game, R.id.word_found));
        assertEquals("1/" + config("LEVELS_ROUND"), text(game, R.id.textnivel));
        assertEquals("1", text(game, R.id.nivelActual));
        assertEquals("0", text(game, R.id.textMonedas));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDragFromFirstToLastLetterCrossesTheWordAndDrawsItsLine() {
        Game game = openGame().get();
        List<Word> words = realWords(game);
        Word word = words.get(0);
        drag(game, word);

        assertTrue(word.isCrossed());
        assertEquals("1/" + words.size(), text(game, R.id.word_found));
        // One found word pays COINS_PER_LEVEL into the current level's coins.
        assertEquals(config("COINS_PER_LEVEL"), PrefsManager.getCurrentLevelCoins());
        Bitmap overlay = ((BitmapDrawable) ((ImageView) game.findViewById(R.id.imageView1)).getDrawable()).getBitmap();
        float cell = game.wl.getSizeCell();
        // Finds the pixel centre of the word's last cell as margin + cell * column + cell / 2. For
        // example, margin 10, cell 40 and column 3 give 10 + 120 + 20 = 150. The line drawn there
        // must leave a non-transparent pixel.
        int px = (int) (game.wl.getMargen() + cell * word.getPosFinalX() + cell / 2);
        int py = (int) (game.wl.getMargen() + cell * word.getPosFinalY() + cell / 2);
        assertNotEquals(0, Color.alpha(overlay.getPixel(px, py)));
    }

    @Test
    public void aDragOverNoWordCrossesNothing() {
        Game game = openGame().get();
        // This short drag relies on no word lying exactly along these points.
        drag(game, 0, 0, 1, 0);
        for (Word w : realWords(game)) assertFalse(w.isCrossed());
        assertEquals("0/" + realWords(game).size(), text(game, R.id.word_found));
        assertEquals(0, PrefsManager.getCurrentLevelCoins());
    }

    @Test
    public void whileDraggingTheGuessShowsTheLettersSnappedToAStraightLine() {
        Game game = openGame().get();
        touch(game, MotionEvent.ACTION_DOWN, 0, 0);
        // On touch-down the guess shows just the single letter under the finger.
        String first = game.gameData.getLetters(0, 0, 0, 0);
        assertEquals(first, text(game, R.id.guess_word));
        assertTrue(isVisible(game, R.id.guess_word_layout));
        for (Word w : realWords(game)) {
            // The word list keeps only the words that start with that letter.
            assertEquals(w.getValue().startsWith(first), text(game, R.id.html_text).contains(w.getValue()));
        }

        // The point (3, 2) is on no row, column or diagonal from (0, 0). The guess snaps to the
        // diagonal and shows the letters from (0, 0) to (3, 3).
        touch(game, MotionEvent.ACTION_MOVE, 3, 2);
        assertEquals(game.gameData.getLetters(0, 0, 3, 3), text(game, R.id.guess_word));
        touch(game, MotionEvent.ACTION_UP, 3, 2);
        // Lifting the finger hides the guess panel.
        assertFalse(isVisible(game, R.id.guess_word_layout));
    }

    @Test
    public void theLastWordPaysTheCoinsMovesTheLevelOnAndOpensTheNextGame() {
        usePrefs();
        PrefsManager.addPlayerCoins(100);
        Game game = openGame().get();
        int words = realWords(game).size();
        winAll(game);

        // Coins end at 100 plus COINS_PER_LEVEL for each word. For example, 6 words at 10 coins
        // give 160.
        assertEquals(100 + words * config("COINS_PER_LEVEL"), PrefsManager.getPlayerCoins());
        // A win moves the round from 1 to 2 and the level id one past MIN_ID_LEVEL. It also stores
        // the won level's size and word count.
        assertEquals(2, PrefsManager.getCurrentRound());
        assertEquals(Constants.MIN_ID_LEVEL + 1, PrefsManager.getCurrentLevel());
        assertEquals(game.level.getSize(), PrefsManager.getLastLevelSize());
        assertEquals(words, PrefsManager.getLastLevelWordNumber());
        // The win screen appears only after a delay. After it, the shadow panel shows without the
        // next button, and the next Game is started on its own with the save cleared.
        idle(3000);
        assertTrue(isVisible(game, R.id.youwinshadow));
        assertFalse(isVisible(game, R.id.youwin_normal));
        assertFalse(isVisible(game, R.id.next));
        assertEquals(Game.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(SaveManager.isSaved());
    }

    @Test
    public void theLevelBeforeAChallengeOffersNextAndShare() {
        usePrefs();
        // Setting the round to LEVELS_ROUND makes this the last level before a challenge. Winning
        // it resets the round to 0 and shows the before-challenge panel with its own next and
        // share buttons.
        PrefsManager.prefs.edit().putInt("playerCurrentRound", config("LEVELS_ROUND")).commit();
        Game game = openGame().get();
        winAll(game);
        idle(500);

        assertEquals(0, PrefsManager.getCurrentRound());
        assertTrue(isVisible(game, R.id.youwin_before));
        assertTrue(isVisible(game, R.id.shareGamew_before));
        game.findViewById(R.id.next_before).performClick();
        assertEquals(Game.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aWonChallengeShowsTheNewLevelNextAndShare() {
        usePrefs();
        // Round 0 opens a challenge, whose level label reads the challenge string instead of a
        // round count.
        PrefsManager.prefs.edit().putInt("playerCurrentRound", 0).commit();
        Game game = openGame().get();
        assertTrue(game.level.isChallenge());
        assertEquals(game.getString(R.string.challenge), text(game, R.id.textnivel));
        winAll(game);
        idle(500);

        assertTrue(isVisible(game, R.id.youwin));
        assertTrue(isVisible(game, R.id.next));
        assertTrue(isVisible(game, R.id.shareGamew));
        // Winning the challenge shows new level 2 and advances the stored challenge id by one from
        // MIN_ID_CHALLENGE.
        assertEquals("2", text(game, R.id.youwinnewlevel));
        assertEquals(Constants.MIN_ID_CHALLENGE + 1, PrefsManager.prefs.getInt("playerCurrentChallenge", 0));
    }

    @Test
    public void helpRevealsOneWordForItsPrice() {
        usePrefs();
        PrefsManager.addPlayerCoins(100);
        Game game = openGame().get();
        game.findViewById(R.id.helps_icon).performClick();

        // One help costs COINS_PER_ITEM. It crosses exactly one word in the help colour and counts
        // one help used on the level.
        assertEquals(100 - config("COINS_PER_ITEM"), PrefsManager.getPlayerCoins());
        int crossed = 0;
        for (Word w : realWords(game)) {
            if (w.isCrossed()) {
                crossed++;
                assertEquals(Color.parseColor(Constants.COLOR_HELP_USED), w.getColorUsed());
            }
        }
        assertEquals(1, crossed);
        assertEquals(1, game.level.getHelpsUsed());
    }

    @Test
    public void helpWithTooFewCoinsSaysSoAndChargesNothing() {
        usePrefs();
        // Leaves the balance one coin short of the price, so the click only shows the no-money
        // toast.
        PrefsManager.addPlayerCoins(config("COINS_PER_ITEM") - 1);
        Game game = openGame().get();
        game.findViewById(R.id.helps_icon).performClick();

        assertEquals(game.getString(R.string.toastwithoutmoney), ShadowToast.getTextOfLatestToast());
        assertEquals(config("COINS_PER_ITEM") - 1, PrefsManager.getPlayerCoins());
        for (Word w : realWords(game)) assertFalse(w.isCrossed());
    }

    /** Clicks a toolbar button and returns the OkCancelDialog request it starts. */
    private Intent askThrough(Game game, int button, String source) {
        game.findViewById(button).performClick();
        Intent ask = nextStarted();
        assertEquals(source, ask.getStringExtra("source"));
        return ask;
    }

    /** Answers yes in the dialog and returns the intent that it sends back to Game. */
    private Intent answerYes(Intent ask) {
        open(OkCancelDialog.class, ask).get().findViewById(R.id.okButton).performClick();
        return nextStarted();
    }

    @Test
    public void solveAsksThenCrossesEveryWordWithoutMovingTheLevelOn() {
        ActivityController<Game> controller = openGame();
        Game game = controller.get();
        Intent ask = askThrough(game, R.id.solve_icon, "Buy");

        // Cancelling finishes the dialog and starts nothing, so the game is unchanged.
        OkCancelDialog no = open(OkCancelDialog.class, ask).get();
        no.findViewById(R.id.cancelButton).performClick();
        assertTrue(no.isFinishing());
        assertNull(nextStarted());

        Intent back = answerYes(ask);
        // The answer carries FLAG_ACTIVITY_REORDER_TO_FRONT so it goes back to the existing Game.
        // newIntent delivers it to that same instance.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        controller.newIntent(back);

        // Solving crosses every word and marks the level auto-solved. Unlike a won game, the round
        // and level stay at their starting values, yet the win screen still appears.
        for (Word w : realWords(game)) assertTrue(w.isCrossed());
        assertTrue(game.level.isAutoSolve());
        assertEquals(1, PrefsManager.getCurrentRound());
        assertEquals(Constants.MIN_ID_LEVEL, PrefsManager.getCurrentLevel());
        idle(3000);
        assertTrue(isVisible(game, R.id.youwinshadow));
    }

    @Test
    public void newGameAsksThenDropsTheSaveAndStartsANewPuzzle() {
        ActivityController<Game> controller = openGame();
        Game game = controller.get();
        // Answers yes to the Restart question and delivers the answer to the running game.
        controller.newIntent(answerYes(askThrough(game, R.id.toolbar_newgame, "Restart")));

        // The game finishes, its save is dropped, and a new Game opens with puzzle data that
        // differs from the old one.
        assertTrue(game.isFinishing());
        assertFalse(SaveManager.isSaved());
        assertEquals(Game.class.getName(), nextStarted().getComponent().getClassName());
        Game next = openGame().get();
        assertNotEquals(game.gameData, next.gameData);
    }

    @Test
    public void hintsFollowQuietSecondsAndTheirSwitch() {
        Game game = openGame().get();
        while (PrefsManager.getLastLevelHintShowed() == 0) idle(50);
        assertTrue(game.gameStatus.getTime() > config("HINT_SECS"));
        assertNotNull(game.hintWord);

        // Switching hints off clears the flag, shows a toast and swaps the icon. After another
        // HINT_SECS + 2 seconds the hint count is still 1.
        game.findViewById(R.id.toolbar_helps_onoff).performClick();
        assertFalse(PrefsManager.isHelpsActive());
        assertEquals(game.getString(R.string.helps_active_off), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.helps_active_off, shadowOf(((ImageView) game.findViewById(R.id.toolbar_helps_onoff)).getDrawable()).getCreatedFromResId());
        idle((config("HINT_SECS") + 2) * 1000L);
        assertEquals(1, PrefsManager.getLastLevelHintShowed());
    }

    @Test
    public void aPremiumPlayerGetsFiftyCoinsFromTheRewardedButton() {
        usePrefs();
        // For a premium player the rewarded button shows, and one click ends with 50 coins.
        PrefsManager.setPremium(true);
        Game game = openGame().get();
        assertTrue(isVisible(game, R.id.rewardedvideo));
        game.findViewById(R.id.rewardedvideo).performClick();
        assertEquals(50, PrefsManager.getPlayerCoins());
    }

    @Test
    public void withoutAnAdTheRewardedButtonStaysHidden() {
        Game game = openGame().get();
        assertFalse(isVisible(game, R.id.rewardedvideo));
    }

    @Test
    public void leavingSavesTheGameAndComingBackResumesIt() {
        ActivityController<Game> first = openGame();
        Game game = first.get();
        List<Word> words = realWords(game);
        String[] grid = game.gameData.getGrid();
        drag(game, words.get(0));
        // Plays 5 seconds before leaving. Pause, stop and destroy then save the game.
        idle(5000);
        first.pause().stop().destroy();
        assertTrue(SaveManager.isSaved());
        idle(3000);

        Game again = openGame().get();
        idle(1000);
        assertTrue(Arrays.equals(grid, again.gameData.getGrid()));
        assertEquals("1/" + words.size(), text(again, R.id.word_found));
        assertTrue(realWords(again).get(0).isCrossed());
        int secs = again.gameStatus.getTime();
        // The clock must read the 5 played seconds, with up to 2 more for the idle after
        // reopening. This shows the 3 seconds spent away are not counted.
        assertTrue("clock " + secs, secs >= 5 && secs <= 7);
        // The game's word list is the puzzle's own list object, so crossing a word also marks it
        // in the puzzle.
        assertSame(again.gameData.getPuzzle().getWords(), again.gameData.getWords());

        // Winning a resumed game advances the round to 2, just as a fresh game does.
        winAll(again);
        idle(3000);
        assertTrue(isVisible(again, R.id.youwinshadow));
        assertEquals(2, PrefsManager.getCurrentRound());
    }

    @Test
    public void backGoesHome() {
        Game game = openGame().get();
        game.onBackPressed();
        assertEquals(Home.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    @Test
    public void enoughWinsOnlineAskForARating() {
        usePrefs();
        // A win count of GAMES_TO_RATE makes opening the game ask the Rate question at once.
        PrefsManager.prefs.edit().putInt("appWinCount", config("GAMES_TO_RATE")).commit();
        openGame();
        Intent ask = nextStarted();
        assertEquals("Rate", ask.getStringExtra("source"));

        // Cancelling finishes the dialog and turns the rate question off.
        assertTrue(answerRate(ask, R.id.cancelButton).isFinishing());
        assertFalse(PrefsManager.showRate());

        // OK opens the market link with ACTION_VIEW and stores appShowRate as false.
        answerRate(ask, R.id.okButton);
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.allatra.wordchallenge"), store.getData());
        assertFalse(PrefsManager.prefs.getBoolean("appShowRate", true));

        // With activity checks on, Robolectric throws when no activity resolves an intent. The
        // market link resolves to nothing here, yet the dialog must still finish.
        shadowOf(app).checkActivities(true);
        assertTrue(answerRate(ask, R.id.okButton).isFinishing());
    }

    /** Opens the rate dialog, lets it show its question and taps the given button. */
    private OkCancelDialog answerRate(Intent ask, int button) {
        ActivityController<OkCancelDialog> dialog = open(OkCancelDialog.class, ask);
        dialog.windowFocusChanged(true);
        dialog.get().findViewById(button).performClick();
        return dialog.get();
    }

    @Test
    public void adsGoThroughTheStandInUnlessPremium() {
        usePrefs();
        // The launch count is one short of GAMES_TO_INTERSTITIAL. With this count the game creates
        // an interstitial, which stays unloaded here.
        PrefsManager.prefs.edit().putInt("appLaunchCount", config("GAMES_TO_INTERSTITIAL") - 1).commit();
        Game game = openGame().get();
        ViewGroup down = (ViewGroup) game.findViewById(R.id.RelativeLayoutDown);
        // Non-premium games put the banner AdView first in the bottom layout.
        assertTrue(down.getChildAt(0) instanceof AdView);
        assertNotNull(AppManager.interstitial);
        assertFalse(AppManager.interstitial.isLoaded());

        PrefsManager.setPremium(true);
        // Resets the shared interstitial first, so the null check proves the premium game never
        // created one.
        AppManager.interstitial = null;
        Game premium = openGame().get();
        assertEquals(0, ((ViewGroup) premium.findViewById(R.id.RelativeLayoutDown)).getChildCount());
        assertNull(AppManager.interstitial);
    }

    @Test
    public void aTutorialIntentShowsTheTutorial() {
        usePrefs();
        // At tutorial step 1, an intent whose "Source" extra is "Tutorial" shows the tutorial
        // layout and sets the step to -1.
        PrefsManager.setPlayerTutorialStep(1);
        ActivityController<Game> controller = openGame();
        controller.newIntent(new Intent(app, Game.class).putExtra("Source", "Tutorial"));
        assertTrue(isVisible(controller.get(), R.id.tutorialLayout));
        assertEquals(-1, PrefsManager.getPlayerTutorialStep());
    }
}
