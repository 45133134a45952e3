/*
 * Tests LevelManager's user-level and next-level rules by setting wins and levels straight in
 * prefs and reading the results through PrefsManager. The thresholds come from remote config via
 * config.
 */
package com.allatra.wordchallenge.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.allatra.wordchallenge.data.Constants;
import com.allatra.wordchallenge.view.AppTest;

import org.junit.Before;
import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class LevelManagerTest extends AppTest {

    @Before
    public void prefs() {
        usePrefs();
    }

    private void state(int wins, int userLevel) {
        PrefsManager.prefs.edit().putInt("appWinCount", wins).putInt("userLevel", userLevel).commit();
    }

    @Test
    public void theUserLevelRisesAtEachLevelUpStepThatPassesIt() {
        int step = config("LEVELUP");
        // At exactly twice LEVELUP wins, level 1 rises to 2. A repeat call without new wins keeps
        // 2, and one win past the step, 2 * step + 1, leaves level 1.
        state(2 * step, 1);
        LevelManager.setUserLevel();
        assertEquals(2, PrefsManager.getUserLevel());

        LevelManager.setUserLevel();
        assertEquals(2, PrefsManager.getUserLevel());

        state(2 * step + 1, 1);
        LevelManager.setUserLevel();
        assertEquals(1, PrefsManager.getUserLevel());
    }

    @Test
    public void aFastLastLevelRaisesTheUserLevelOnlyAfterTheFirstLevels() {
        int firstLevels = RemoteConfigManager.getStringArrayValue("FIRSTLEVELS").length;
        PrefsManager.setLastLevelSize(5);
        PrefsManager.setLastLevelWordNumber(4);
        PrefsManager.setLastLevelDifficulty(0);
        // A 5 x 5 level with 4 words at difficulty 0, solved one second under 5 * 4 *
        // LEVELUPMULTI, counts as fast.
        PrefsManager.setLastLevelSecondsSolve(5 * 4 * config("LEVELUPMULTI") - 1);
        assertTrue(LevelManager.isLastLevelAGoodTime());

        // A fast level lifts level 0 only once the wins pass the FIRSTLEVELS count. At exactly the
        // seconds limit it does not.
        state(firstLevels - 1, 0);
        LevelManager.setUserLevel();
        assertEquals(0, PrefsManager.getUserLevel());

        state(firstLevels + 1, 0);
        LevelManager.setUserLevel();
        assertEquals(1, PrefsManager.getUserLevel());

        PrefsManager.setLastLevelSecondsSolve(5 * 4 * config("LEVELUPMULTI"));
        state(firstLevels + 1, 0);
        LevelManager.setUserLevel();
        assertEquals(0, PrefsManager.getUserLevel());
    }

    @Test
    public void theDrawStaysWithinTheDifficultiesOfTheUserLevel() {
        Set<Integer> sizes = new HashSet<>();
        // At user level 0, 300 draws must cover the sizes of difficulty entries 0 and 1 and no
        // others, always at difficulty 0.
        for (int i = 0; i < 300; i++) {
            LevelManager.setLevelParams();
            sizes.add(PrefsManager.getNextLevelSize());
            assertEquals(0, PrefsManager.getNextLevelDifficulty());
        }
        assertEquals(Set.of(Constants.PROPERTIESPERDIFFICULTY[0].getSize(), Constants.PROPERTIESPERDIFFICULTY[1].getSize()), sizes);
        assertEquals(1, PrefsManager.getTopDificultyLevel());
    }

    @Test
    public void aChallengeTakesTheTopDifficultyGivenSoFarAndResetsIt() {
        // Round 0 is the challenge round: it takes entry 8, the top difficulty recorded, and
        // resets that record to 0.
        PrefsManager.prefs.edit().putInt("playerCurrentRound", 0).commit();
        PrefsManager.setTopDificultyLevel(8);
        LevelManager.setLevelParams();
        assertEquals(Constants.PROPERTIESPERDIFFICULTY[8].getSize(), PrefsManager.getNextLevelSize());
        assertEquals(Constants.PROPERTIESPERDIFFICULTY[8].getDifficulty(), PrefsManager.getNextLevelDifficulty());
        assertEquals(0, PrefsManager.getTopDificultyLevel());
    }
}
