/*
 * Sets the player's level and the difficulty and size of the next puzzle, using counters kept by
 * PrefsManager and tuning values from RemoteConfigManager. setUserLevel raises the level on a
 * LEVELUP multiple of wins or after a fast solve. setLevelParams then either draws the next
 * difficulty with weights picked by the user level, or, during a challenge, reuses the highest
 * difficulty reached. The two timing checks compare the last solve time with a limit scaled by
 * puzzle size, word count and difficulty.
 */
package com.allatra.wordchallenge.util;

import com.allatra.wordchallenge.data.Constants;

import java.util.Random;

public class LevelManager {

    /**
     * Nothing changes once the level reaches the number of PROPERTIESPERDIFFICULTY entries. At
     * most one level is added per call, because the second rule runs only when the win-count rule
     * did not. It also needs a good time and more wins than there are FIRSTLEVELS entries.
     */
    public static void setUserLevel(){
        if (PrefsManager.getUserLevel() < Constants.PROPERTIESPERDIFFICULTY.length){
            boolean userLevelUp = false;

            // LEVELUP is parsed on every use and must be a non-zero integer. Example: LEVELUP 5,
            // 10 wins, level 1 gives 10%5 = 0 and 10/5 = 2 > 1, so the level rises.
            if ((PrefsManager.getWinCounter() % Integer.parseInt(RemoteConfigManager.getConstantValue("LEVELUP"))) == 0 &&
                    (PrefsManager.getWinCounter()/Integer.parseInt(RemoteConfigManager.getConstantValue("LEVELUP"))) > PrefsManager.getUserLevel()){
                PrefsManager.addUserLevel();
                userLevelUp = true;
            }

            if ((userLevelUp == false) &&
                    (isLastLevelAGoodTime()) &&
                    (PrefsManager.getWinCounter()>RemoteConfigManager.getStringArrayValue("FIRSTLEVELS").length)){
                PrefsManager.addUserLevel();
            }
        }
    }

    /**
     * At or above MIN_ID_CHALLENGE, the next puzzle takes the highest difficulty recorded and the
     * record is reset to 0. The record therefore covers only puzzles drawn since the last
     * challenge.
     */
    public static void setLevelParams(){
        if (PrefsManager.getCurrentLevel() >= Constants.MIN_ID_CHALLENGE ){ //Si se esta jugando el challenge ahora
            PrefsManager.setNextLevelDifficulty(Constants.PROPERTIESPERDIFFICULTY[PrefsManager.getTopDificultyLevel()].getDifficulty());
            PrefsManager.setNextLevelSize(Constants.PROPERTIESPERDIFFICULTY[PrefsManager.getTopDificultyLevel()].getSize());
            PrefsManager.setTopDificultyLevel(0);
        }
        else {
            int randomDifficultyProbability = Constants.DIFFICULTYPERUSERLEVEL[PrefsManager.getUserLevel()];

            if (isLastLevelABadTime()) {
                PrefsManager.getUserLevel();
            }

            if (PrefsManager.isLastLevelAutoSolve()) {
                PrefsManager.getUserLevel();
            }

            if (PrefsManager.getLastLevelHelpsUsed() > 0) {
                PrefsManager.getUserLevel();
            }

            // The user level picks an index into WEIGHTPERDIFFICULTY, and the weight there is the
            // exclusive upper bound of the draw; nextInt needs it to be positive.
            int sumProbMod = Constants.WEIGHTPERDIFFICULTY[randomDifficultyProbability];
            int dificultyMod = new Random().nextInt(sumProbMod); // Genero la dificultad que se usa
            boolean search = true;
            int probaTemp = 0;
            int currentDificulty = 0;
            // The first index whose weight is at least the draw is chosen. The loop always stops
            // at or before the level's own index, because that weight equals the bound and the
            // draw stays below it. Example with weights 10, 40, 100 and bound 100: a draw of 25
            // skips index 0 and picks index 1.
            while(search){ // Recorro el array para buscar la dificultad elegida en dificultyMod
                if (dificultyMod <= Constants.WEIGHTPERDIFFICULTY[probaTemp]){ // Si el número elegido es menor o igual que la ponderación se para
                    currentDificulty = probaTemp;
                    search = false;
                }
                else{
                    probaTemp++;
                }
            }

            PrefsManager.setNextLevelDifficulty(Constants.PROPERTIESPERDIFFICULTY[currentDificulty].getDifficulty());
            PrefsManager.setNextLevelSize(Constants.PROPERTIESPERDIFFICULTY[currentDificulty].getSize());

            // Records the highest difficulty index drawn since the last reset, for use by the
            // challenge branch.
            if (PrefsManager.getTopDificultyLevel() < currentDificulty){ // Esto permite saber la dificultad más alta dada
                PrefsManager.setTopDificultyLevel(currentDificulty );
            }
        }
    }


    /**
     * A stored time of -1 means no result and gives false. Difficulties 0 and 1, and any value
     * other than 2 or 3, keep the factor at 1.
     */
    public static boolean isLastLevelAGoodTime(){
        if(PrefsManager.getLastLevelSecondsSolve()==-1){
            return false;
        }

        double dificultyFactor = 1.0;

        switch(PrefsManager.getLastLevelDifficulty()){
            case 0:
            case 1:
                dificultyFactor = 1;
                break;
            case 2:
                dificultyFactor = 1.25;
                break;
            case 3:
                dificultyFactor = 1.5;
                break;
        }

        // Example: size 10, 8 words, difficulty 2 and LEVELUPMULTI 1.5 give a limit of
        // 10*8*1.25*1.5 = 150 seconds, so 149 seconds counts as a good time.
        return (PrefsManager.getLastLevelSecondsSolve()<(PrefsManager.getLastLevelSize()*PrefsManager.getLastLevelWordNumber()*dificultyFactor*Double.parseDouble(RemoteConfigManager.getConstantValue("LEVELUPMULTI"))));
    }

    /**
     * Same limit as isLastLevelAGoodTime, but with LEVELDOWNMULTI and a strict greater-than, so a
     * time exactly on the limit is not bad.
     */
    public static boolean isLastLevelABadTime(){
        if(PrefsManager.getLastLevelSecondsSolve()==-1){
            return false;
        }

        double dificultyFactor = 1.0;

        switch(PrefsManager.getLastLevelDifficulty()){
            case 0:
            case 1:
                dificultyFactor = 1;
                break;
            case 2:
                dificultyFactor = 1.25;
                break;
            case 3:
                dificultyFactor = 1.5;
                break;
        }

        return (PrefsManager.getLastLevelSecondsSolve()>(PrefsManager.getLastLevelSize()*PrefsManager.getLastLevelWordNumber()*dificultyFactor*Double.parseDouble(RemoteConfigManager.getConstantValue("LEVELDOWNMULTI"))));
    }
}
