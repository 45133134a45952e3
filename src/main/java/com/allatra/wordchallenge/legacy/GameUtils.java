/*
 * Orders words by value and builds masked word strings for display.
 */
package com.allatra.wordchallenge.legacy;

import java.util.Comparator;

public class GameUtils implements Comparator<Word>{
    @Override
    public int compare(Word v1, Word v2) {
        // Plain String.compareTo, so the ordering is by char values and case-sensitive.
        return v1.getValue().compareTo(v2.getValue());
    }

    /**
     * Returns the first letter followed by wordSize-1 fill characters; for example, ('H', 5, '_')
     * gives "H____". A wordSize of 0 or less gives an empty string.
     */
    public String getFilledString(char firstLetter, int wordSize, char fillElement) {
        String inputString = "";

        if (wordSize > 0) {
            char[] tempArray = new char[wordSize];
            tempArray[0] = firstLetter;

            for (int i=1; i< wordSize; i++) {
                tempArray[i] = fillElement;
            }
            inputString = new String(tempArray);
        }

        return inputString;
    }
}
