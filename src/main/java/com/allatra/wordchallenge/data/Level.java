/*
 * Describes one level's parameters (id, grid size, difficulty, complexity) and its per-play
 * results: solve time, auto-solve flag and help count. The Context constructor derives the
 * parameters from preferences and remote config. It picks a fixed setup for Gplus levels, a
 * scripted size list for the first wins, or computed parameters after that. The range checks
 * classify an id using the bounds in Constants.
 */
package com.allatra.wordchallenge.data;

import android.content.Context;

import com.allatra.wordchallenge.util.LevelManager;
import com.allatra.wordchallenge.util.PrefsManager;
import com.allatra.wordchallenge.util.RemoteConfigManager;
import com.allatra.wordchallenge.util.SaveManager;

public class Level {

    private int id;
    private int size;
    private int complexity;
    private int difficulty;
    private int wordNumber;
    private int secondsSolve;
    private boolean isAutoSolve;
    private int helpsUsed;

    /**
     * id, size, difficulty and the other numeric fields stay 0 until they are set.
     */
    public Level() {
        isAutoSolve = false;
        helpsUsed = 0;
    }

    /**
     * Branch order matters: the Gplus check wins over the early-level list, and the stored
     * next-level values are read only when both fail. Complexity is 0 in every branch.
     */
    public Level(Context context) {

        isAutoSolve = false;
        helpsUsed = 0;
        this.id = PrefsManager.getCurrentLevel();

        if (PrefsManager.isGplusLevel()) {
            this.size = 10;
            this.difficulty = 0;
            this.complexity = 0;
        } else if (PrefsManager.getWinCounter() < RemoteConfigManager.getStringArrayValue("FIRSTLEVELS").length) {

            // While the win counter is below the length of the remote FIRSTLEVELS array, the size
            // is the array entry at that counter. For example, with {"5","6","7"} and 1 win the
            // size is 6. Integer.parseInt throws NumberFormatException if the entry is not a
            // number.
            this.size = Integer.parseInt(RemoteConfigManager.getStringArrayValue("FIRSTLEVELS")[PrefsManager.getWinCounter()]);
            this.difficulty = 0;
            this.complexity = 0;
        } else {
            // Without a saved game, the user level and then the level params are recomputed before
            // the two reads below, so those reads get fresh values. With a save, the values
            // already stored in preferences are read unchanged.
            if (!SaveManager.isSaved())
            {
                LevelManager.setUserLevel();
                LevelManager.setLevelParams();
            }
            this.size = PrefsManager.getNextLevelSize();
            this.difficulty = PrefsManager.getNextLevelDifficulty();
            this.complexity = 0;
        }
    }

    /**
     * Inclusive bounds: both 100001 and 100999 count as challenges.
     */
    public boolean isChallenge() {
        return this.id >= Constants.MIN_ID_CHALLENGE && this.id <= Constants.MAX_ID_CHALLENGE;
    }

    public boolean isLevelGplus() {
        return this.id >= Constants.MIN_ID_LEVEL_GPLUS && this.id <= Constants.MAX_ID_LEVEL_GPLUS;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getComplexity() {
        return complexity;
    }

    public void setComplexity(int complexity) {
        this.complexity = complexity;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public int getWordNumber() {
        return wordNumber;
    }

    public void setWordNumber(int wordNumber) {
        this.wordNumber = wordNumber;
    }

    public int getSecondsSolve() {
        return secondsSolve;
    }

    public void setSecondsSolve(int secondsSolve) {
        this.secondsSolve = secondsSolve;
    }

    public boolean isAutoSolve() {
        return isAutoSolve;
    }

    public void setAutoSolve(boolean autoSolve) {
        isAutoSolve = autoSolve;
    }

    public int getHelpsUsed() {
        return helpsUsed;
    }

    public void setHelpsUsed(int helpsUsed) {
        this.helpsUsed = helpsUsed;
    }
}
