/*
 * Tests PrefsManager's round, level, skip, rate and daily-gift bookkeeping on fresh default prefs,
 * planting raw keys with edit().commit() between calls.
 */
package com.allatra.wordchallenge.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.allatra.wordchallenge.data.Constants;
import com.allatra.wordchallenge.view.AppTest;

import org.junit.Before;
import org.junit.Test;

public class PrefsManagerTest extends AppTest {

    @Before
    public void prefs() {
        usePrefs();
    }

    @Test
    public void roundsRunUpToLevelsRoundThenTheChallengeRound() {
        // Records the round before and after each of LEVELS_ROUND + 1 calls. With LEVELS_ROUND 3
        // the run is 1, 2, 3, 0, 1, and the replace writes the configured value as 3.
        StringBuilder rounds = new StringBuilder().append(PrefsManager.getCurrentRound());
        for (int i = 0; i <= config("LEVELS_ROUND"); i++) {
            PrefsManager.setNewRound();
            rounds.append(PrefsManager.getCurrentRound());
        }
        assertEquals("12301", rounds.toString().replace("" + config("LEVELS_ROUND"), "3"));
        assertEquals(Constants.MIN_ID_LEVEL, PrefsManager.getCurrentLevel());
    }

    @Test
    public void winningMovesThePointerOfTheRoundBeingPlayed() {
        // In round 1, a win returns the next level id and moves to round 2. In round 0, a win
        // advances the challenge pointer and returns to round 1.
        assertEquals(Constants.MIN_ID_LEVEL + 1, PrefsManager.winLevel());
        assertEquals(2, PrefsManager.getCurrentRound());
        assertEquals(1, PrefsManager.getPlayerGameLevel());

        PrefsManager.prefs.edit().putInt("playerCurrentRound", 0).commit();
        assertEquals(Constants.MIN_ID_CHALLENGE + 1, PrefsManager.winLevel());
        assertEquals(2, PrefsManager.getPlayerGameLevel());
        assertEquals(1, PrefsManager.getCurrentRound());
        assertEquals(Constants.MIN_ID_LEVEL + 1, PrefsManager.getCurrentLevel());

        // With the Gplus flag set, a win advances that pointer and keeps round 1; the counter now
        // shows three wins.
        PrefsManager.setGplusLevel(true);
        assertEquals(Constants.MIN_ID_LEVEL_GPLUS + 1, PrefsManager.winLevel());
        assertEquals(1, PrefsManager.getCurrentRound());
        assertEquals(3, PrefsManager.getWinCounter());
    }

    @Test
    public void skippedLevelsAreReplayedOnceTheRangeRunsOut() {
        // A skip sets the playerSkipLevel_<id> flag, advances the level but keeps round 1, and
        // records that id as the first skipped.
        assertEquals(Constants.MIN_ID_LEVEL + 1, PrefsManager.skipLevel());
        assertTrue(PrefsManager.prefs.getBoolean("playerSkipLevel_" + Constants.MIN_ID_LEVEL, false));
        assertEquals(1, PrefsManager.getCurrentRound());
        assertEquals(Constants.MIN_ID_LEVEL, PrefsManager.getFirstSkipped());

        // Past MAX_ID_LEVEL, askNewLevel goes back to the skipped level; once no flag is left it
        // gives -1.
        PrefsManager.prefs.edit().putInt("playerCurrentLevel", Constants.MAX_ID_LEVEL).commit();
        assertEquals(Constants.MIN_ID_LEVEL, PrefsManager.askNewLevel());
        PrefsManager.prefs.edit().putBoolean("playerSkipLevel_" + Constants.MIN_ID_LEVEL, false).commit();
        assertEquals(-1, PrefsManager.askNewLevel());

        PrefsManager.prefs.edit().putInt("playerCurrentRound", 0).commit();
        assertEquals(Constants.MIN_ID_CHALLENGE + 1, PrefsManager.skipLevel());
        assertEquals(1, PrefsManager.getCurrentRound());
    }

    @Test
    public void theRatePromptNeedsMoreWinsAfterEachTry() {
        // One win short of GAMES_TO_RATE shows no prompt, and the next win does. One recorded try
        // hides the prompt until wins reach GAMES_TO_RATE * 2^POW_RATE_TRY, and setShowRate(false)
        // then turns it off.
        int games = config("GAMES_TO_RATE");
        PrefsManager.prefs.edit().putInt("appWinCount", games - 1).commit();
        assertFalse(PrefsManager.showRate());
        PrefsManager.addWinCounter();
        assertTrue(PrefsManager.showRate());

        PrefsManager.addShowRateTry();
        assertFalse(PrefsManager.showRate());
        PrefsManager.prefs.edit().putInt("appWinCount", games * (int) Math.pow(2, config("POW_RATE_TRY"))).commit();
        assertTrue(PrefsManager.showRate());

        PrefsManager.setShowRate(false);
        assertFalse(PrefsManager.showRate());
    }

    @Test
    public void theDailyGiftShowsUntilTakenToday() {
        assertTrue(PrefsManager.showDailyGift());
        PrefsManager.setDailyGift();
        assertFalse(PrefsManager.showDailyGift());
        // An older stored day makes the gift due again.
        PrefsManager.prefs.edit().putString("playerDailyGift", "2000/01/01").commit();
        assertTrue(PrefsManager.showDailyGift());
    }
}
