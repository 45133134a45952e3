/*
 * Holds the game's global settings as static fields: eight word-direction codes, hint and
 * word-length limits, per-difficulty tables, id ranges for the kinds of level, gift, feature and
 * store values, and the supported language codes. The class is abstract and has only static
 * members, so it is read through the class name. Level.isChallenge and Level.isLevelGplus test ids
 * against the ranges here.
 */
package com.allatra.wordchallenge.data;

public abstract class Constants {

    /**
     * Codes 0 to 3 are forward directions and 4 to 7 the backward ones. GameData.getLetters names
     * the same eight cases in its comments, but it compares coordinates rather than these codes.
     */
    public static final int DIR_HORIZONTAL_FW = 0;
    public static final int DIR_VERTICAL_FW = 1;
    public static final int DIR_DIAGONAL_UP_FW = 2;
    public static final int DIR_DIAGONAL_DOWN_FW = 3;
    public static final int DIR_HORIZONTAL_BW = 4;
    public static final int DIR_VERTICAL_BW = 5;
    public static final int DIR_DIAGONAL_DOWN_BW = 6;
    public static final int DIR_DIAGONAL_UP_BW = 7;

    public static final int HINT_SECS = 20;
    public static final int MAX_WORD_LENGTH = 14;

    public static final int maxDifficulty0 = 4;
    public static final int maxDifficulty1 = 6;
    public static final int maxDifficulty2 = 8;

    /**
     * Twelve entries, so difficulty indexes run from 0 to 11. This array and every field after it
     * are not final, so any code can reassign them at runtime.
     */
    public static Difficulty[] PROPERTIESPERDIFFICULTY = {
        new Difficulty(5,0),
        new Difficulty(6,0),
        new Difficulty(5,1),
        new Difficulty(7,0),
        new Difficulty(6,1),
        new Difficulty(8,0),
        new Difficulty(7,1),
        new Difficulty(9,0),
        new Difficulty(8,1),
        new Difficulty(10,0),
        new Difficulty(9,1),
        new Difficulty(10,1)
    };

    /**
     * Seven entries, each from 1 to 11, so each is a valid index into the twelve-entry difficulty
     * tables.
     */
    public static int[] DIFFICULTYPERUSERLEVEL = {1,2,4,6,8,10,11};

    /**
     * One entry per PROPERTIESPERDIFFICULTY index, strictly increasing up to 10000.
     */
    public static int[] WEIGHTPERDIFFICULTY = {75,226,526,977,1579,2331,3233,4286,5489,6842,8346,10000};

    public static String COLOR_HELP_USED = "#EDC242";

    /**
     * The inclusive ranges 1 to 1999, 2001 to 2099 (_GPLUS) and 100001 to 100999 (challenge) do
     * not overlap.
     */
    public static int MIN_ID_CHALLENGE = 100001;
    public static int MAX_ID_CHALLENGE = 100999;

    public static int MIN_ID_LEVEL = 1;
    public static int MAX_ID_LEVEL = 1999;

    public static int MIN_ID_LEVEL_GPLUS = 2001;
    public static int MAX_ID_LEVEL_GPLUS = 2099;

    public static boolean DAILY_GIFT_ACTIVE = true;
    public static int DAILY_GIFT_FIRST = 50;
    public static int DAILY_GIFT_SECOND = 80;
    public static int DAILY_GIFT_THIRD = 100;

    public static int ENABLE_TUTORIAL = -1;

    public static boolean ENABLE_MARKETPLACE = false;

    public static boolean ENABLE_LOSE = true;

    /**
     * Thirteen two-letter ISO 639-1 language codes, in alphabetical order.
     */
    public static String[] LANGUAGUES = {"cs","de","es","fr","it","nl","pl","pt","ru","sk","sv","tr","uk"};

    public static int WIDTHSCREEN = 0;

    public static String SKU1 = "XXXXXXXXXXXXXXXXXXXXXXXXXX1";
    public static String SKU2 = "XXXXXXXXXXXXXXXXXXXXXXXXXX2";
    public static String SKU3 = "XXXXXXXXXXXXXXXXXXXXXXXXXX3";

    public static int SKU1COINS = 500;
    public static int SKU2COINS = 1500;
    public static int SKU3COINS = 10000;

    public static String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

}
