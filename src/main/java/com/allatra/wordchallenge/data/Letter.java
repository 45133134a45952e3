/*
 * Plain data holder for one character string and three integer positions. Both constructors start
 * positionGuess at 0 and positionHelp at -1, and afterwards only the setters change them.
 */
package com.allatra.wordchallenge.data;

public class Letter {

    private String character;

    private int positionKeyboard;

    private int positionGuess;

    /**
     * Defaults to -1, unlike the 0 default of the other two positions.
     */
    private int positionHelp;

    /**
     * character is left null here, so getCharacter returns null until setCharacter is called.
     */
    public Letter() {
        this.positionKeyboard = 0;
        this.positionGuess = 0;
        this.positionHelp = -1;
    }

    public Letter(String character, int positionKeyboard) {
        this.positionKeyboard = 0;
        this.positionGuess = 0;
        this.positionHelp = -1;
        this.character = character;
        this.positionKeyboard = positionKeyboard;
    }

    public int getPositionHelp() {
        return positionHelp;
    }

    public void setPositionHelp(int positionHelp) {
        this.positionHelp = positionHelp;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public int getPositionKeyboard() {
        return positionKeyboard;
    }

    public void setPositionKeyboard(int positionKeyboard) {
        this.positionKeyboard = positionKeyboard;
    }

    public int getPositionGuess() {
        return positionGuess;
    }

    public void setPositionGuess(int positionGuess) {
        this.positionGuess = positionGuess;
    }

}
