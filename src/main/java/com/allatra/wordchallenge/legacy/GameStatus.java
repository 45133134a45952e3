/*
 * Serializable record of a game's progress: running flag, grid size, complexity, difficulty, total
 * word count and two time values. GameController.updateGameStatus clears the running flag when
 * every word is crossed, and foundWord copies time into timeLastWord on each find.
 */
package com.allatra.wordchallenge.legacy;

import java.io.Serializable;

public class GameStatus implements Serializable {

    boolean running;
    private int h;
    private int w;
    private int complexity;
    private int difficulty;
    private int wordNumber;
    /**
     * Package-private, so code in this package can read and write these directly as well as
     * through the accessors.
     */
    int time, timeLastWord;

    public GameStatus() {
        running = false;
        wordNumber = 0;
        time = 0;
        timeLastWord = 0;
    }

    /**
     * timeLastWord is not set here and stays 0.
     */
    public GameStatus(boolean run, int wordNumber,int time, int h, int w, int complexity, int difficulty) {
        this.running = run;
        this.wordNumber = wordNumber;
        this.time = time;
        this.h = h;
        this.w = w;
        this.complexity = complexity;
        this.difficulty = difficulty;
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public int getWordNumber() {
        return wordNumber;
    }

    public void setWordNumber(int wordNumber) {
        this.wordNumber = wordNumber;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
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

    public int getTimeLastWord() {
        return timeLastWord;
    }

    public void setTimeLastWord(int timeLastWord) {
        this.timeLastWord = timeLastWord;
    }
}
