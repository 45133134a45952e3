package com.allatra.wordchallenge.data;

/**
 * Grid size and word-placement difficulty of one entry of Constants.PROPERTIESPERDIFFICULTY.
 */
public class Difficulty {

    private int size;
    private int difficulty;

    public Difficulty(int size, int difficulty) {
        this.size = size;
        this.difficulty = difficulty;
    }

    public int getSize() {
        return size;
    }

    public int getDifficulty() {
        return difficulty;
    }
}
