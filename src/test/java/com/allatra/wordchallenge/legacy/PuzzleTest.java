/*
 * Tests word placement, lookup and cell bookkeeping in Puzzle and Word, GameData's grid reader and
 * the Swedish dictionary table. Coordinates are (x, y) with x the column. The hand-built puzzle
 * lists all 25 cells as blanks, indexed y * 5 + x, so a test can see which cells a found word
 * removes.
 */
package com.allatra.wordchallenge.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.allatra.wordchallenge.util.DBManager;
import com.allatra.wordchallenge.util.PrefsManager;
import com.allatra.wordchallenge.view.AppTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class PuzzleTest extends AppTest {

    /**
     * Both constructor arguments are the text length; identifyDirection derives the direction from
     * the two ends.
     */
    private static Word word(String value, int x0, int y0, int x1, int y1) {
        Word w = new Word(value.length(), value.length());
        w.setValue(value);
        w.setPosInitialX(x0);
        w.setPosInitialY(y0);
        w.setPosFinalX(x1);
        w.setPosFinalY(y1);
        w.identifyDirection();
        return w;
    }

    /** A 5 x 5 puzzle holding the given words, every cell a blank. */
    private static Puzzle puzzle(Word... words) {
        Puzzle p = new Puzzle();
        p.setMaxX(5);
        p.setMaxY(5);
        p.setWords(new ArrayList<>(Arrays.asList(words)));
        for (int i = 0; i < 25; i++) p.getBlanks().add(i);
        return p;
    }

    @Test
    public void everyPlacedWordReadsBackFromTheGridInEachSizeAndDifficulty() {
        usePrefs();
        for (int size = 5; size <= 10; size++) {
            for (int difficulty = 0; difficulty <= 1; difficulty++) {
                // Builds real puzzles for sizes 5 to 10 at difficulties 0 and 1; each placed word
                // must read back from its ends through getLetters.
                Puzzle p = new Puzzle(size, size, difficulty, app);
                GameData data = new GameData();
                data.setMatrix(p.getGrid());
                int placed = 0;
                for (Word w : p.getWords()) {
                    if (w.getValue().equals("NO_DATA_FOUND")) continue;
                    placed++;
                    assertEquals(w.getValue(), data.getLetters(w.getPosInitialX(), w.getPosInitialY(), w.getPosFinalX(), w.getPosFinalY()));
                    // Difficulty 0 permits only directions 0 to 3: right, down, up-right and
                    // down-right.
                    assertTrue(difficulty == 1 || w.getDirection() < 4);
                }
                assertTrue(size + "/" + difficulty + " placed " + placed, placed >= 5);
                // Filler cells must also hold a single uppercase letter.
                for (String cell : p.getGridArray()) assertTrue(cell.matches("[A-Z]"));
            }
        }
    }

    @Test
    public void aWordIsFoundOnceWhereverItsTextIsSelected() {
        Word cat = word("CAT", 0, 0, 2, 0);
        Word dog = word("DOG", 4, 0, 4, 2);
        Puzzle p = puzzle(cat, dog);
        // isWordGuessed only checks. isWordFound crosses the word, stores color 7 and removes
        // cells 0 to 2, so the blanks now start with 3, 4. A second find returns null.
        assertTrue(p.isWordGuessed(0, 0, 2, 0, "CAT"));
        assertFalse(cat.isCrossed());

        assertEquals("CAT", p.isWordFound(0, 0, 2, 0, 7, "CAT"));
        assertTrue(cat.isCrossed());
        assertEquals(7, cat.getColorUsed());
        assertEquals(Arrays.asList(3, 4), p.getBlanks().subList(0, 2));
        assertNull(p.isWordFound(0, 0, 2, 0, 7, "CAT"));

        // DOG lies down column 4 yet is found along row 4. The word moves there with direction 0
        // and end x 2; cell 22 leaves the blanks, while cell 14, its old end, stays.
        assertEquals("DOG", p.isWordFound(0, 4, 2, 4, 7, "DOG"));
        assertEquals(0, dog.getDirection());
        assertEquals(2, dog.getPosFinalX());
        assertFalse(p.getBlanks().contains(22));
        assertTrue(p.getBlanks().contains(14));
        assertNull(p.isWordFound(1, 1, 3, 1, 7, "COW"));
    }

    @Test
    public void aWordLyingInsideALongerOneIsNotFoundOnItsOwn() {
        Puzzle p = puzzle(word("CATS", 0, 0, 3, 0), word("AT", 1, 4, 2, 4), word("TOPS", 0, 0, 3, 3));
        // CAT on row 0 lies inside CATS, and TOP from (1,1) to (3,3) lies inside the diagonal
        // TOPS; the same texts shifted by a row do not.
        assertTrue(p.isWordInsideOther(word("CAT", 0, 0, 2, 0)));
        assertFalse(p.isWordInsideOther(word("CAT", 0, 1, 2, 1)));
        assertTrue(p.isWordInsideOther(word("TOP", 1, 1, 3, 3)));
        assertFalse(p.isWordInsideOther(word("TOP", 1, 0, 3, 2)));
        // So AT selected within CATS is refused, while AT at (3,2) to (4,2) counts.
        assertFalse(p.isWordGuessed(1, 0, 2, 0, "AT"));
        assertTrue(p.isWordGuessed(3, 2, 4, 2, "AT"));
    }

    @Test
    public void removeBlanksClearsTheCellsOfAnUpwardDiagonal() {
        Puzzle p = puzzle();
        // SUN runs up-right from (0,4) to (2,2) over cells 20, 16 and 12, leaving 22 of the 25.
        p.removeBlanks(word("SUN", 0, 4, 2, 2));
        assertFalse(p.getBlanks().contains(20));
        assertFalse(p.getBlanks().contains(16));
        assertFalse(p.getBlanks().contains(12));
        assertEquals(22, p.getBlanks().size());
    }

    @Test
    public void getLettersReadsAllEightDirections() {
        GameData data = new GameData();
        data.setMatrix(new String[][]{{"A", "B", "C"}, {"D", "E", "F"}, {"G", "H", "I"}});
        assertEquals("ABC", data.getLetters(0, 0, 2, 0));
        assertEquals("CBA", data.getLetters(2, 0, 0, 0));
        assertEquals("ADG", data.getLetters(0, 0, 0, 2));
        assertEquals("GDA", data.getLetters(0, 2, 0, 0));
        assertEquals("AEI", data.getLetters(0, 0, 2, 2));
        assertEquals("IEA", data.getLetters(2, 2, 0, 0));
        assertEquals("GEC", data.getLetters(0, 2, 2, 0));
        assertEquals("CEG", data.getLetters(2, 0, 0, 2));
        assertEquals("E", data.getLetters(1, 1, 1, 1));
        // Ends that are not on one row, column or diagonal give an empty string.
        assertEquals("", data.getLetters(0, 0, 2, 1));
    }

    @Test
    public void aWordsEndFollowsItsDirectionAndStepsBack() {
        // Expected ends from (2,2) for directions 0 to 7: right, down, up-right, down-right, left,
        // up, down-left, up-left. identifyDirection must map each end back to d, and
        // minusOnePosition must pull the end one step in, here to the midpoint.
        int[][] ends = {{4, 2}, {2, 4}, {4, 0}, {4, 4}, {0, 2}, {2, 0}, {0, 4}, {0, 0}};
        for (int d = 0; d < 8; d++) {
            Word w = word("ABC", 2, 2, 2, 2);
            w.setDirection(d);
            w.setFinalPosition();
            assertEquals("direction " + d, ends[d][0] + "," + ends[d][1], w.getPosFinalX() + "," + w.getPosFinalY());
            w.identifyDirection();
            assertEquals(d, w.getDirection());
            w.minusOnePosition();
            assertEquals((2 + ends[d][0]) / 2 + "," + (2 + ends[d][1]) / 2, w.getPosFinalX() + "," + w.getPosFinalY());
        }
    }

    @Test
    public void swedishWordsKeepTheirRingAndDotsAndEachHasAVowel() {
        new DBManager(app).closeDB();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getFilesDir() + "bbdd.db", null, SQLiteDatabase.OPEN_READONLY);
        // SUM over a GLOB test counts matching rows. The columns are all words, words holding Å, Ä
        // or Ö, and words with no vowel from AEIOUY or those three.
        Cursor c = db.rawQuery("SELECT COUNT(*), SUM(WORD GLOB ?), SUM(WORD NOT GLOB ?) FROM DICT2_SV",
                new String[]{"*[\u00c5\u00c4\u00d6]*", "*[AEIOUY\u00c5\u00c4\u00d6]*"});
        assertTrue(c.moveToFirst());
        // At least one word in five must hold such a letter, for example 200 of 1000.
        assertTrue(c.getInt(1) + " of " + c.getInt(0), c.getInt(1) * 5 >= c.getInt(0));
        assertEquals(0, c.getInt(2));
        c.close();
        db.close();
    }
}
