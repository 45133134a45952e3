/*
 * Persists the game's progress, settings and counters in one shared SharedPreferences store. Each
 * value sits under a fixed string key, and a default is returned while the key is absent. Every
 * setter opens its own editor and calls commit(), so each call writes synchronously, but a
 * read-then-write counter update is not atomic across threads. Level progression ties the methods
 * together: winLevel and skipLevel read the current round and ids, pick the next id through
 * askNewChallenge, askNewLevel or askNewGplus, store it, and advance the round with setNewRound.
 * showRate and setNewRound read numeric limits from RemoteConfigManager.
 */
package com.allatra.wordchallenge.util;

import android.content.SharedPreferences;

import com.allatra.wordchallenge.data.Constants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Declared abstract and used only through its static members, so the class itself cannot be
 * instantiated.
 */
public abstract class PrefsManager {

    /**
     * Must be assigned before any method here is called, because every accessor dereferences it
     * directly and an unassigned field throws a NullPointerException. All keys used in this class
     * live in this one store.
     */
    public static SharedPreferences prefs;

    /*------------------------------------ HELPS MANAGER ----------------------------------------*/

    public static boolean isHelpsActive() {
        // Helps count as active until setHelpsActive(false) has been stored.
        return prefs.getBoolean("helpsActive", true);
    }

    public static void setHelpsActive(boolean helpsActive) {
        final SharedPreferences.Editor editorPref = prefs.edit();
        editorPref.putBoolean("helpsActive", helpsActive);
        // commit() writes synchronously and returns a success flag that is ignored here; every
        // setter below follows the same pattern.
        editorPref.commit();
    }

    /*------------------------------------ INTERNAL AD MANAGER ----------------------------------*/

    public static boolean isAdAvailable(String pkgName) {
        // An installed app suppresses its ad whatever the stored ad flag says. With neither key
        // stored for a package, the ad counts as available. The keys embed the package name, so
        // each package keeps its own pair of flags.
        return !isAppInstalled(pkgName) && prefs.getBoolean("internalad_" + pkgName + "_adAvailable", true);
    }

    public static void setAdAvailable(String pkgName, boolean adAvailable) {
        final SharedPreferences.Editor editorPref = prefs.edit();
        editorPref.putBoolean("internalad_" + pkgName + "_adAvailable", adAvailable);
        editorPref.commit();
    }

    public static boolean isAppInstalled(String pkgName) {
        return prefs.getBoolean("internalad_" + pkgName + "_appInstalled", false);
    }

    public static void setAppInstalled(String pkgName, boolean appInstalled) {
        final SharedPreferences.Editor editorPref = prefs.edit();
        editorPref.putBoolean("internalad_" + pkgName + "_appInstalled", appInstalled);
        editorPref.commit();
    }

    /*------------------------------------ CURRENT LEVEL COINS ----------------------------------*/

    public static int getCurrentLevelCoins() {
        return prefs.getInt("currentLevelCoins", 0);
    }

    public static void addCurrentLevelCoins(int currentLevelCoins) {
        final SharedPreferences.Editor editorPref = prefs.edit();
        // Read-modify-write: the stored total is read and the argument added before writing, so a
        // stored 30 plus 20 writes 50. A negative argument lowers the total, and no floor is
        // applied.
        editorPref.putInt("currentLevelCoins", getCurrentLevelCoins() + currentLevelCoins);
        editorPref.commit();
    }

    public static void resetCurrentLevelCoins() {
        final SharedPreferences.Editor editorPref = prefs.edit();
        editorPref.putInt("currentLevelCoins", 0);
        editorPref.commit();
    }

    /*------------------------------------ APP LANGUAGUE ----------------------------------------*/

    public static String getDictLanguague() {

        // A G+ level overrides the language entirely. Otherwise the stored code is matched exactly
        // against the listed codes, and any other value selects DICT2_EN, including the default
        // "none" when no language was saved.
        if (isGplusLevel()) return "DICT_PLUSBUTTON";

        else if (getAppLanguague().equals("es")) return "DICT2_ES";

        else if (getAppLanguague().equals("it")) return "DICT2_IT";

        else if (getAppLanguague().equals("ru")) return "DICT2_RU";

        else if (getAppLanguague().equals("pl")) return "DICT2_PL";

        else if (getAppLanguague().equals("sv")) return "DICT2_SV";

        else if (getAppLanguague().equals("cs")) return "DICT2_CS";

        else if (getAppLanguague().equals("de")) return "DICT2_DE";

        else if (getAppLanguague().equals("nl")) return "DICT2_NL";

        else if (getAppLanguague().equals("pt")) return "DICT2_PT";

        else if (getAppLanguague().equals("fr")) return "DICT2_FR";

        else if (getAppLanguague().equals("bg")) return "DICT2_BG";

        else if (getAppLanguague().equals("hr")) return "DICT2_HR";

        else if (getAppLanguague().equals("uk")) return "DICT2_UK";

        else if (getAppLanguague().equals("tr")) return "DICT2_TR";

        else if (getAppLanguague().equals("sk")) return "DICT2_SK";

        else return "DICT2_EN";
    }

    /*----------------------------------------- SOUND -------------------------------------------*/

    public static boolean isAppSoundActive() {
        // Sound defaults to on for a store with no saved choice.
        return prefs.getBoolean("appSoundActive", true);
    }

    public static void setAppSoundActive(boolean isActive) {
        final SharedPreferences.Editor editorPref = prefs.edit();
        editorPref.putBoolean("appSoundActive", isActive);
        editorPref.commit();
    }

    /*------------------------------------- G + ACHIEVEMENT -------------------------------------*/

    public static int getPlayerWinGPlus() {
        return prefs.getInt("playerWinGPlus", 0);
    }

    public static void addPlayerWinGPlus() {
        final SharedPreferences.Editor editorPref = prefs.edit();
        // Counts up from a default of 0, so the first call stores 1.
        editorPref.putInt("playerWinGPlus", prefs.getInt("playerWinGPlus", 0) + 1);
        editorPref.commit();
    }

    public static int getPlayerWinInARow() {
        return prefs.getInt("playerWinInARow", 0);
    }

    public static void resetPlayerWinInARow() {
        // Clears only the win streak; the lose streak has its own counter and reset.
        final SharedPreferences.Editor editorPref = prefs.edit();
        editorPref.putInt("playerWinInARow", 0);
        editorPref.commit();
    }

    public static void addPlayerWinInARow() {
        final SharedPreferences.Editor editorPref = prefs.edit();
        editorPref.putInt("playerWinInARow", prefs.getInt("playerWinInARow", 0) + 1);
        editorPref.commit();
    }

    public static int getPlayerLoseInARow() {
        return prefs.getInt("playerLoseInARow", 0);
    }

    public static void resetPlayerLoseInARow() {
        // Clears only the lose streak, leaving playerWinInARow untouched.
        final SharedPreferences.Editor editorPref = prefs.edit();
        editorPref.putInt("playerLoseInARow", 0);
        editorPref.commit();
    }

    public static void addPlayerLoseInARow() {
        final SharedPreferences.Editor editorPref = prefs.edit();
        editorPref.putInt("playerLoseInARow", prefs.getInt("playerLoseInARow", 0) + 1);
        editorPref.commit();
    }

    public static int getPlayerCollectGift() {
        return prefs.getInt("playerCollectGift", 0);
    }

    public static void addPlayerCollectGift() {
        final SharedPreferences.Editor editorPref = prefs.edit();
        editorPref.putInt("playerCollectGift", prefs.getInt("playerCollectGift", 0) + 1);
        editorPref.commit();
    }

    /*------------------------------------------ TUTORIAL ---------------------------------------*/

    public static int getPlayerTutorialStep() {
        // A store with no saved step starts at Constants.ENABLE_TUTORIAL.
        return prefs.getInt("playerTutorialStep", Constants.ENABLE_TUTORIAL);
    }

    public static void setPlayerTutorialStep(int tutorialStep) {
        final SharedPreferences.Editor editorPref = prefs.edit();
        editorPref.putInt("playerTutorialStep", tutorialStep);
        editorPref.commit();
    }

    /*------------------------------------------ PREMIUM  ---------------------------------------*/

    public static void setPremium(boolean premium) {
        final SharedPreferences.Editor editorPref = prefs.edit();
        editorPref.putBoolean("premium", premium);
        editorPref.commit();
    }

    public static boolean getPremium() {
        // Premium stays false until setPremium(true) has been stored.
        return prefs.getBoolean("premium", false);
    }

    /*-------------------------------- SHOW RATE POPUP ------------------------------------------*/

    public static boolean showRate() {
        // The prompt is considered only while appShowRate is still true; after setShowRate(false)
        // this method always returns false.
        if (prefs.getBoolean("appShowRate", true)) {
            double winCount = PrefsManager.getWinCounter();
            // Integer.parseInt throws NumberFormatException if the remote config value is not an
            // integer string, and this applies to both values read here.
            double gamesMax = Integer.parseInt(RemoteConfigManager.getConstantValue("GAMES_TO_RATE"));
            double pow = Math.pow(prefs.getInt("appShowRateTry", 1), Integer.parseInt(RemoteConfigManager.getConstantValue("POW_RATE_TRY")));
            // The required win count grows with each try: with GAMES_TO_RATE 10 and POW_RATE_TRY
            // 2, try 1 needs 10 wins, try 2 needs 40 and try 3 needs 90.
            return (winCount >= (gamesMax * pow));
        }
        return false;
    }

    public static boolean afterRate() {
        // True once the prompt has been switched off or at least one extra try has been recorded;
        // a fresh store, with appShowRate true and try 1, gives false.
        return !prefs.getBoolean("appShowRate", true) || prefs.getInt("appShowRateTry", 1) > 1;
    }

    public static void addShowRateTry() {
        final SharedPreferences.Editor editorPref = prefs.edit();
        // Starts from a default of 1, so the first call stores 2 and raises the base of the power
        // used in showRate.
        editorPref.putInt("appShowRateTry", prefs.getInt("appShowRateTry", 1) + 1);
        editorPref.commit();
    }

    public static void setShowRate(boolean showRate) {
        final SharedPreferences.Editor editorPref = prefs.edit();
        editorPref.putBoolean("appShowRate", showRate);
        editorPref.commit();
    }

    /*------------------------------------ APP SCREEN -------------------------------------------*/

    public static void setAppScreen43(boolean largeScreen) {
        final SharedPreferences.Editor editorPref = prefs.edit();
        editorPref.putBoolean("appScreen43", largeScreen);
        editorPref.commit();
    }

    public static boolean getAppScreen43() {
        // Returns false until setAppScreen43 has stored a value.
        return prefs.getBoolean("appScreen43", false);
    }

    /*------------------------------------ G + LOCK ---------------------------------------------*/

    public static boolean isGPlusLocked() {
        // G+ starts locked until setGPlusLocked(false) is stored.
        return prefs.getBoolean("playerGPlusLocked", true);
    }

    public static void setGPlusLocked(boolean newLock) {
        final SharedPreferences.Editor editorPref = prefs.edit();
        editorPref.putBoolean("playerGPlusLocked", newLock);
        editorPref.commit();
    }

    /*----------------------------------------- DAILY GIFT ----------------------------------------*/

    public static boolean showDailyGift() {
        // When Constants.DAILY_GIFT_ACTIVE is false the gift is never offered, whatever date is
        // stored.
        if (Constants.DAILY_GIFT_ACTIVE) {
            // Formats in the device's default time zone, so "today" means the local calendar day.
            DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
            Date date = new Date();

            // The default "-1" never equals a formatted date, so the gift shows on first use.
            // After setDailyGift it stays hidden until the local date changes.
            return !prefs.getString("playerDailyGift", "-1").equals(dateFormat.format(date));
        }
        return false;
    }

    public static void setDailyGift() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Date date = new Date();

        final SharedPreferences.Editor editorPref = prefs.edit();
        // Uses the same yyyy/MM/dd pattern as showDailyGift; the string comparison there matches
        // only when both patterns agree.
        editorPref.putString("playerDailyGift", dateFormat.format(date));
        editorPref.commit();
    }

    /*-------------------------------------- APP LAUNCH COUNTER ------------------------------------*/

    public static int getLaunchCounter() {
        return prefs.getInt("appLaunchCount", 0);
    }

    public static void addLaunchCounter() {
        final SharedPreferences.Editor editorPref = prefs.edit();
        // Counts up from 0, so the first launch recorded stores 1.
        editorPref.putInt("appLaunchCount", getLaunchCounter() + 1);
        editorPref.commit();
    }

    /*----------------------------------------- GLOBAL VARS ---------------------------------------*/

    public static boolean isGplusLevel() {
        // This flag switches getCurrentLevel, winLevel and getDictLanguague onto the separate G+
        // id sequence and dictionary.
        return prefs.getBoolean("levelGplus", false);
    }

    public static void setGplusLevel(boolean isGplus) {
        final SharedPreferences.Editor editorPref = prefs.edit();
        editorPref.putBoolean("levelGplus", isGplus);
        editorPref.commit();
    }

    public static void setPlayerFinishGame() {
        final SharedPreferences.Editor editorPref = prefs.edit();
        editorPref.putBoolean("playerFinishGame", true);
        editorPref.commit();
    }

    public static boolean isPlayerFinishGame() {
        return prefs.getBoolean("playerFinishGame", false);
    }

    /**
     * Clears the finish flag and rewinds the challenge and level ids to their minimums in a single
     * commit. The round counter, the G+ id and the skip flags are left as they are.
     */
    public static void resetPlayerFinishGame() {
        final SharedPreferences.Editor editorPref = prefs.edit();
        editorPref.putBoolean("playerFinishGame", false);
        editorPref.putInt("playerCurrentChallenge", Constants.MIN_ID_CHALLENGE);
        editorPref.putInt("playerCurrentLevel", Constants.MIN_ID_LEVEL);
        editorPref.commit();
    }

    public static int getPlayerCoins() {

        return prefs.getInt("playerCoins", 0);
    }

    public static int addPlayerCoins(int coins) {
        // The total written is the one returned, so callers get the new balance without a second
        // read.
        int newCoins = getPlayerCoins() + coins;

        final SharedPreferences.Editor editorPref = prefs.edit();
        editorPref.putInt("playerCoins", newCoins);
        editorPref.commit();

        return newCoins;
    }

    public static int getCurrentRound() {
        // Defaults to 1 on a fresh store. Round 0 is the challenge round, in which
        // getCurrentLevel, getFirstSkipped, skipLevel and winLevel use challenge ids instead of
        // level ids.
        return prefs.getInt("playerCurrentRound", 1);
    }

    public static void setNewRound() {
        final SharedPreferences.Editor editorPref = prefs.edit();
        // Cycles 1, 2, … LEVELS_ROUND, then 0, then 1 again. With LEVELS_ROUND 3 the rounds run
        // 1→2→3→0→1, so one challenge follows every three levels.
        if (getCurrentRound() == Integer.parseInt(RemoteConfigManager.getConstantValue("LEVELS_ROUND")))
            editorPref.putInt("playerCurrentRound", 0);
        else
            editorPref.putInt("playerCurrentRound", getCurrentRound() + 1);
        editorPref.commit();
    }

    public static int getCurrentLevel() {
        // Chooses among three stored ids: the G+ id when the G+ flag is set, otherwise the
        // challenge id in round 0 and the level id in any other round.
        if (!isGplusLevel()) {
            if (getCurrentRound() == 0)
                return prefs.getInt("playerCurrentChallenge", Constants.MIN_ID_CHALLENGE);
            else
                return prefs.getInt("playerCurrentLevel", Constants.MIN_ID_LEVEL);
        } else
            return prefs.getInt("playerCurrentGplus", Constants.MIN_ID_LEVEL_GPLUS);
    }

    public static boolean isCurrentLevelSkipped() {
        // Skip flags are keyed by id alone, so challenges, levels and G+ levels that share an id
        // read and write the same flag.
        return prefs.getBoolean("playerSkipLevel_" + PrefsManager.getCurrentLevel(), false);
    }

    public static int getFirstSkipped() {
        // Scans the challenge range in round 0 and the level range otherwise, in ascending order,
        // so the lowest skipped id is returned.
        if (getCurrentRound() == 0) {
            for (int i = Constants.MIN_ID_CHALLENGE; i <= Constants.MAX_ID_CHALLENGE; i++) {
                if (prefs.getBoolean("playerSkipLevel_" + String.valueOf(i), false))
                    return i;
            }
        } else {
            for (int i = Constants.MIN_ID_LEVEL; i <= Constants.MAX_ID_LEVEL; i++) {
                if (prefs.getBoolean("playerSkipLevel_" + String.valueOf(i), false))
                    return i;
            }
        }

        // -1 means no id in the scanned range is marked as skipped.
        return -1;
    }

    public static int getPlayerGameLevel() {
        // Starts at 1 and is raised only by challenge wins in winLevel.
        return prefs.getInt("playerGameLevel", 1);
    }

    public static void setNewPlayerGameLevel() {
        final SharedPreferences.Editor editorPref = prefs.edit();
        editorPref.putInt("playerGameLevel", getPlayerGameLevel() + 1);
        editorPref.commit();
    }

    public static String getAppLanguague() {
        // Returns "none" until a language is saved, which getDictLanguague maps to the English
        // dictionary.
        return prefs.getString("appLanguague", "none");
    }

    public static void setAppLanguague(String lang) {
        final SharedPreferences.Editor editorPref = prefs.edit();
        editorPref.putString("appLanguague", lang);
        editorPref.commit();
    }

    public static int skipLevel() {
        int levelNext = -1;
        final SharedPreferences.Editor editorPref = prefs.edit();
        // This flag is only staged in the editor until the commit further down, so the
        // getFirstSkipped scan inside askNewChallenge or askNewLevel does not yet see the current
        // id as skipped.
        editorPref.putBoolean("playerSkipLevel_" + PrefsManager.getCurrentLevel(), true);

        // Skipping ignores the G+ flag and always follows the challenge or level branch chosen by
        // the round.
        if (getCurrentRound() == 0) {
            //Challenges
            levelNext = askNewChallenge();
            // Can store -1 when askNewChallenge finds nothing left to play.
            editorPref.putInt("playerCurrentChallenge", levelNext);
            // setNewRound commits through its own editor, so the round advances before this
            // method's staged values are written; the two editors write different keys.
            setNewRound();
        } else {
            //Levels
            levelNext = askNewLevel();
            // Skipping a normal level leaves the round unchanged; only a skipped challenge
            // advances it.
            editorPref.putInt("playerCurrentLevel", levelNext);
        }

        editorPref.commit();

        return levelNext;
    }

    public static int winLevel() {
        int levelNext = -1;
        final SharedPreferences.Editor editorPref = prefs.edit();

        if (!isGplusLevel()) {
            //Normal Level
            editorPref.putBoolean("playerSkipLevel_" + PrefsManager.getCurrentLevel(), false);

            if (getCurrentRound() == 0) {
                //Challenges
                editorPref.commit();

                // Only challenge wins raise playerGameLevel.
                setNewPlayerGameLevel();
                levelNext = askNewChallenge();
                editorPref.putInt("playerCurrentChallenge", levelNext);
            } else {
                //Levels
                editorPref.commit();

                levelNext = askNewLevel();
                editorPref.putInt("playerCurrentLevel", levelNext);
            }

            // Commits the next id; setNewRound then advances the round for both branches.
            editorPref.commit();
            setNewRound();
        } else {
            //Level G+
            levelNext = askNewGplus();
            editorPref.putInt("playerCurrentGplus", levelNext);
            editorPref.commit();
        }

        // Every win, G+ included, raises appWinCount, which showRate compares against its
        // threshold.
        addWinCounter();

        return levelNext;
    }

    public static int loseLevel() {
        // Always returns -1 and changes no stored value.
        return -1;
    }

    public static int getWinCounter() {
        return prefs.getInt("appWinCount", 0);
    }

    public static void addWinCounter() {
        final SharedPreferences.Editor editorPref = prefs.edit();
        editorPref.putInt("appWinCount", getWinCounter() + 1);
        editorPref.commit();
    }

    public static int askNewGplus() {
        // Wraps to the minimum after the maximum, so G+ ids repeat in a cycle, and the result is
        // only returned, never stored here.
        int newLevelId = prefs.getInt("playerCurrentGplus", Constants.MIN_ID_LEVEL_GPLUS) + 1;
        if (newLevelId > Constants.MAX_ID_LEVEL_GPLUS) newLevelId = Constants.MIN_ID_LEVEL_GPLUS;

        return newLevelId;
    }

    public static int askNewChallenge() {
        // Past the last challenge id, falls back to the lowest skipped id in the range that
        // getFirstSkipped picks by the current round. Nothing is stored here.
        int newLevelId = prefs.getInt("playerCurrentChallenge", Constants.MIN_ID_CHALLENGE) + 1;
        if (newLevelId > Constants.MAX_ID_CHALLENGE) {
            newLevelId = getFirstSkipped();

            // -1 tells the caller that no unplayed or skipped challenge is left.
            if (newLevelId == -1) return -1;
        }

        return newLevelId;
    }

    public static int askNewLevel() {
        // Same scheme as askNewChallenge, applied to the level id range.
        int newLevelId = prefs.getInt("playerCurrentLevel", Constants.MIN_ID_LEVEL) + 1;
        if (newLevelId > Constants.MAX_ID_LEVEL) {
            newLevelId = getFirstSkipped();

            if (newLevelId == -1) return -1;
        }

        return newLevelId;
    }

    public static int getUserLevel() {
        return prefs.getInt("userLevel", 0);
    }

    public static void addUserLevel() {
        final SharedPreferences.Editor editorPref = prefs.edit();
        // Caps userLevel at DIFFICULTYPERUSERLEVEL.length - 1 so it stays a valid index into that
        // array. With a length of 4 the value stops at 3, and further calls write nothing.
        if (getUserLevel() < Constants.DIFFICULTYPERUSERLEVEL.length - 1) {
            editorPref.putInt("userLevel", getUserLevel() + 1);
            editorPref.commit();
        }
    }

    public static int getTopDificultyLevel() {
        // Returns 0 until a top difficulty has been stored.
        return prefs.getInt("topDifficulty", 0);
    }

    public static void setTopDificultyLevel(int topDificultyLevel) {
        final SharedPreferences.Editor editorPref = prefs.edit();
        editorPref.putInt("topDifficulty", topDificultyLevel);
        editorPref.commit();
    }

    /* Next level variables*/

    public static int getNextLevelSize() {
        // A store with no saved values gives a next level of size 5 and difficulty 1; the
        // last-level pair below uses the same defaults.
        return prefs.getInt("nextLevelSize", 5);
    }

    public static void setNextLevelSize(int nextLevelSize) {
        final SharedPreferences.Editor editorPref = prefs.edit();
        editorPref.putInt("nextLevelSize", nextLevelSize);
        editorPref.commit();
    }

    public static int getNextLevelDifficulty() {
        return prefs.getInt("nextLevelDifficulty", 1);
    }

    public static void setNextLevelDifficulty(int nextLevelDifficulty) {
        final SharedPreferences.Editor editorPref = prefs.edit();
        editorPref.putInt("nextLevelDifficulty", nextLevelDifficulty);
        editorPref.commit();
    }

    /* Last level variables*/

    public static int getLastLevelSize() {
        return prefs.getInt("lastLevelSize", 5);
    }

    public static void setLastLevelSize(int lastLevelSize) {
        final SharedPreferences.Editor editorPref = prefs.edit();
        editorPref.putInt("lastLevelSize", lastLevelSize);
        editorPref.commit();
    }

    public static int getLastLevelDifficulty() {
        return prefs.getInt("lastLevelDifficulty", 1);
    }

    public static void setLastLevelDifficulty(int lastLevelDifficulty) {
        final SharedPreferences.Editor editorPref = prefs.edit();
        editorPref.putInt("lastLevelDifficulty", lastLevelDifficulty);
        editorPref.commit();
    }

    public static int getLastLevelWordNumber() {
        // Returns -1 until a value has been stored, and getLastLevelSecondsSolve does the same.
        return prefs.getInt("lastLevelWordNumber", -1);
    }

    public static void setLastLevelWordNumber(int lastLevelWordNumber) {
        final SharedPreferences.Editor editorPref = prefs.edit();
        editorPref.putInt("lastLevelWordNumber", lastLevelWordNumber);
        editorPref.commit();
    }

    public static int getLastLevelSecondsSolve() {
        return prefs.getInt("lastLevelSecondsSolve", -1);
    }

    public static void setLastLevelSecondsSolve(int lastLevelSecondsSolve) {
        final SharedPreferences.Editor editorPref = prefs.edit();
        editorPref.putInt("lastLevelSecondsSolve", lastLevelSecondsSolve);
        editorPref.commit();
    }

    public static boolean isLastLevelAutoSolve() {
        return prefs.getBoolean("lastLevelAutoSolve", false);
    }

    public static void setLastLevelAutoSolve(boolean lastLevelAutoSolve) {
        final SharedPreferences.Editor editorPref = prefs.edit();
        editorPref.putBoolean("lastLevelAutoSolve", lastLevelAutoSolve);
        editorPref.commit();
    }

    public static int getLastLevelHelpsUsed() {
        // Returns 0 until a count has been stored, and getLastLevelHintShowed does the same.
        return prefs.getInt("lastLevelHelpsUsed", 0);
    }

    public static void setLastLevelHelpsUsed(int lastLevelHelpsUsed) {
        final SharedPreferences.Editor editorPref = prefs.edit();
        editorPref.putInt("lastLevelHelpsUsed", lastLevelHelpsUsed);
        editorPref.commit();
    }

    public static int getLastLevelHintShowed() {
        return prefs.getInt("lastLevelHintShowed", 0);
    }

    public static void setLastLevelHintShowed(int lastLevelHintShowed) {
        final SharedPreferences.Editor editorPref = prefs.edit();
        editorPref.putInt("lastLevelHintShowed", lastLevelHintShowed);
        editorPref.commit();
    }

    public static int getConsentPolicy() {
        // Returns 0 until setConsentPolicy has stored a value.
        return prefs.getInt("consentPolicy", 0);
    }

    public static void setConsentPolicy(int value) {
        final SharedPreferences.Editor editorPref = prefs.edit();
        editorPref.putInt("consentPolicy", value);
        editorPref.commit();
    }
}
