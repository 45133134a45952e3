/*
 * Drives one word-search game. new_game builds and sorts the GameData, and new_gameStatus makes a
 * running GameStatus for it. foundWord crosses off a found word and redraws the word list and
 * counter, guessWordBox shows the open words that match a typed prefix, and updateGameStatus stops
 * the game once the crossed count reaches the word number. State is shared through fields:
 * gameData is set by new_game and used by guessWord, and crossedCount is set by foundWord and read
 * by updateGameStatus, so updateGameStatus only sees finds already passed through foundWord.
 */
package com.allatra.wordchallenge.legacy;

import android.graphics.Point;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

import com.allatra.wordchallenge.view.Game;

import java.io.Serializable;
import java.util.Collections;

//@declaracion de la clase GameController

public class GameController implements Serializable{

    private GameData gameData;
    private GameUtils gameUtils;
    /**
     * Static, so it is shared by every instance and left out of serialization. foundWord sets it
     * to 1 on each call.
     */
    static int foundFlag = 1;
    /**
     * Number of crossed words as counted by the last foundWord call.
     */
    int crossedCount = 0;

    public GameController() {
    }

    public GameData new_game(Game instanGame) {

        // Width and height both come from the level size, so the grid is square.
        gameData = new GameData(instanGame.level.getSize(), instanGame.level.getSize(), instanGame.level.getComplexity(), instanGame.level.getDifficulty(), instanGame.getApplicationContext());
        // Sorts the shared word list in place by Word's natural ordering, so both display methods
        // list words in that order.
        Collections.sort(gameData.getWords());

        return gameData;
    }

    public GameStatus new_gameStatus(GameData gameData) {
        // Starts running, with the word count and time at 0. The word count is the number shown
        // after the slash in the counter and the value updateGameStatus compares against.
        GameStatus gameStatus = new GameStatus(true, 0, 0, gameData.getH(), gameData.getW(), gameData.getComplexity(), gameData.getDifficulty());
        return gameStatus;
    }

    /**
     * Makes two passes over the words. The first builds the unfound words for each display line
     * and marks any word equal to foundWord as crossed. The second collects every crossed word,
     * including those just marked, as struck-through text. Each line shows unfound words first,
     * then found ones. Words with the value NO_DATA_FOUND are skipped in both passes, and if two
     * words share the found value, both are crossed.
     */
    public void foundWord(String foundWord, GameData gameData, TextView tvFoundWords, TextView tvWordsCounter, GameStatus gameStatus) {

        int i;
        crossedCount = 0;
        gameUtils = new GameUtils();

        //------------------- Non-Crossed Words Logic -------------------------------------------------------------------------
        String wordsFirstLine = "";
        String wordsSecondLine = "";

        for(i=0;i<gameData.getWords().size();i++)
        {
            if(!gameData.getWords().get(i).getValue().equals("NO_DATA_FOUND") )
            {
                if(gameData.getWords().get(i).isCrossed()==false)
                {
                    if (!gameData.getWords().get(i).getValue().equals(foundWord))
                    {
                        if (gameData.getWords().get(i).getLine()==1) //palabras de la primera línea
                        {
                            // Complexity 2 masks an unfound word to its first letter followed by
                            // underscores, keeping its length; for example, HOUSE becomes H____.
                            if (gameData.getComplexity()==2)
                            {
                                wordsFirstLine+=gameUtils.getFilledString(gameData.getWords().get(i).getValue().substring(0,1).charAt(0), gameData.getWords().get(i).getValue().length(), '_')+ " ";
                            }
                            else
                            {
                                wordsFirstLine+=gameData.getWords().get(i).getValue()+" ";
                            }
                        }
                        else //palabras de la segunda línea
                        {
                            if (gameData.getComplexity()==2)
                            {
                                wordsSecondLine+=gameUtils.getFilledString(gameData.getWords().get(i).getValue().substring(0,1).charAt(0), gameData.getWords().get(i).getValue().length(), '_')+ " ";
                            }
                            else
                            {
                                wordsSecondLine+=gameData.getWords().get(i).getValue()+" ";
                            }
                        }

                    }
                    else
                        gameData.getWords().get(i).setCrossed(true);//se marca palabra como crossed
                }
            }
        }

        //------------------- Crossed Words Logic -------------------------------------------------------------------------
        SpannedString wordsCrossedFirstLine = new SpannedString("");
        SpannedString wordsCrossedSecondLine = new SpannedString("");
        SpannableString tempSpace = new SpannableString(" ");


        for(i=0;i<gameData.getWords().size();i++)
        {
            if(!gameData.getWords().get(i).getValue().equals("NO_DATA_FOUND") )
            {
                if(gameData.getWords().get(i).isCrossed()==true)
                {
                    // Counts every crossed word, not only those crossed in this call, so the
                    // counter is a running total.
                    crossedCount +=1;
                    SpannableString tempCrossedWord = new SpannableString(gameData.getWords().get(i).getValue());
                    tempCrossedWord.setSpan(new StrikethroughSpan(), 0, tempCrossedWord.length(), 0);
                    if (gameData.getWords().get(i).getLine()==1) //palabras encontradas primera línea
                    {
                        // The cast holds because every piece passed in is Spanned, and for such
                        // pieces TextUtils.concat returns a SpannedString.
                        wordsCrossedFirstLine = (SpannedString) TextUtils.concat(wordsCrossedFirstLine, tempCrossedWord, tempSpace);
                    }
                    else //palabras encontradas segunda línea
                    {
                        wordsCrossedSecondLine = (SpannedString) TextUtils.concat(wordsCrossedSecondLine, tempCrossedWord, tempSpace);
                    }
                }
            }
        }

        // Complexity 3 drops the unfound words entirely, so only the struck-through found words
        // remain visible.
        if(gameData.getComplexity()==3) //hide the words not found yet
        {
            wordsFirstLine = "";
            wordsSecondLine = "";
        }
        // For example, 3 crossed words out of 8 shows "3/8".
        tvWordsCounter.setText(crossedCount+"/"+gameStatus.getWordNumber());

        SpannableString wordsFirstLineSpan = new SpannableString(wordsFirstLine);
        SpannableString wordsSecondLineSpan = new SpannableString(wordsSecondLine);
        // The newline separates the two display lines. Each line is its unfound text followed by
        // its crossed text.
        tvFoundWords.setText(TextUtils.concat(wordsFirstLineSpan, wordsCrossedFirstLine, new SpannableString("\n"), wordsSecondLineSpan, wordsCrossedSecondLine));

        tvFoundWords.setTypeface(Typeface.createFromAsset(tvFoundWords.getContext().getAssets(), "fonts/Poppins-Medium.ttf"));

        foundFlag = 1;//marcar palabra como encontrada
        // Records the status clock's value at the moment of this find.
        gameStatus.setTimeLastWord(gameStatus.getTime());
    }

    /**
     * Lists the unfound words whose value starts with the typed prefix, split over the same two
     * lines as foundWord. An empty prefix matches every unfound word. Unlike foundWord, it shows
     * words in full whatever the complexity.
     */
    public void guessWordBox(String wordGuessSoFar, GameData gameData, TextView tvWordGuessBox)
    {

        int i;
        gameUtils = new GameUtils();

        //------------------- Non-Crossed Words Logic -------------------------------------------------------------------------
        String wordsFirstLine = "";
        String wordsSecondLine = "";

        for(i=0;i<gameData.getWords().size();i++)
        {
            if(!gameData.getWords().get(i).getValue().equals("NO_DATA_FOUND") )
            {
                if(gameData.getWords().get(i).isCrossed()==false)
                {
                    if (gameData.getWords().get(i).getValue().startsWith(wordGuessSoFar))
                    {
                        if (gameData.getWords().get(i).getLine()==1) //palabras de la primera línea
                        {
                            wordsFirstLine+=gameData.getWords().get(i).getValue()+" ";
                        }
                        else //palabras de la segunda línea
                        {
                            wordsSecondLine+=gameData.getWords().get(i).getValue()+" ";
                        }
                    }
                }
            }
        }

        SpannableString wordsFirstLineSpan = new SpannableString(wordsFirstLine);
        SpannableString wordsSecondLineSpan = new SpannableString(wordsSecondLine);
        tvWordGuessBox.setText(TextUtils.concat(wordsFirstLineSpan, new SpannableString("\n"), wordsSecondLineSpan));

        tvWordGuessBox.setTypeface(Typeface.createFromAsset(tvWordGuessBox.getContext().getAssets(), "fonts/Poppins-Medium.ttf"));

    }

    public void updateGameStatus(GameStatus gameS) {
        //detener el juego cuando se han encontrado todas las palabras
        if(crossedCount == gameS.getWordNumber())
            gameS.setRunning(false);
    }

    /**
     * Delegates to the GameData built by new_game. Before new_game runs, gameData is null and this
     * call throws NullPointerException.
     */
    public String guessWord(Point startPoint, Point endPoint) {
        return gameData.guessWord(startPoint, endPoint);
    }

}
