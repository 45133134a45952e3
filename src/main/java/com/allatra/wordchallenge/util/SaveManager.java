package com.allatra.wordchallenge.util;

import android.content.SharedPreferences;

import com.allatra.wordchallenge.legacy.GameData;
import com.allatra.wordchallenge.legacy.GameStatus;
import com.allatra.wordchallenge.legacy.MainActivityStore;
import com.allatra.wordchallenge.view.Game;
import com.google.gson.Gson;

/**
 * Keeps the game in play in prefs as JSON: its puzzle, its status and its activity store.
 */
public abstract class SaveManager {

    public static SharedPreferences prefs;

    private static final Gson gson = new Gson();

    public static boolean isSaved() {
        return prefs.contains("savedGameData");
    }

    public static void saveGame(Game game) {
        final SharedPreferences.Editor editorPref = prefs.edit();
        editorPref.putString("savedGameData", gson.toJson(game.gameData));
        editorPref.putString("savedGameStatus", gson.toJson(game.gameStatus));
        editorPref.putString("savedMainActivityStore", gson.toJson(game.mainActivityStore));
        editorPref.commit();
    }

    public static void recoverGame(Game game) {
        GameData gameData = gson.fromJson(prefs.getString("savedGameData", null), GameData.class);
        // JSON keeps two copies of what the game shares: the word list and the letter matrix are
        // the puzzle's own again, so a word crossed in the puzzle counts in gameData too.
        gameData.setWords(gameData.getPuzzle().getWords());
        gameData.setMatrix(gameData.getPuzzle().getGrid());
        game.gameData = gameData;

        game.gameStatus = gson.fromJson(prefs.getString("savedGameStatus", null), GameStatus.class);
        // Game.loadWordBox counts the words into the status again.
        game.gameStatus.setWordNumber(0);

        game.mainActivityStore = gson.fromJson(prefs.getString("savedMainActivityStore", null), MainActivityStore.class);
    }

    public static void deleteGame() {
        final SharedPreferences.Editor editorPref = prefs.edit();
        editorPref.remove("savedGameData");
        editorPref.remove("savedGameStatus");
        editorPref.remove("savedMainActivityStore");
        editorPref.commit();
    }
}
