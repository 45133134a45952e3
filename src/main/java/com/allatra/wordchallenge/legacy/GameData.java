/*
 * Holds one generated word-search puzzle and reads letters off it along straight lines. The
 * constructor creates a Puzzle from the width, height and difficulty, then takes its grid array,
 * word list and letter matrix from it. getLetters walks that matrix between two cells, indexed as
 * matrix[y][x], to return the string a selection spans.
 */
package com.allatra.wordchallenge.legacy;

import android.content.Context;
import android.graphics.Point;

import java.util.ArrayList;

public class GameData {

    private int h;
    private int w;
    private int complexity;
    private int difficulty;
    private String[] grid;  //grid of letters
    /**
     * Indexed row first: matrix[y][x].
     */
    private String[][] matrix;  //grid of letters
    private ArrayList<Word> words;  //random words
    private Puzzle puzzle;  //puzzle (the grid, words, and the methods to generate it)




    public GameData() {
    }

    public Puzzle getPuzzle() {
        return puzzle;
    }

    public void setPuzzle(Puzzle puzzle) {
        this.puzzle = puzzle;
    }

    public GameData(int w, int h, int complexity, int difficulty, Context context) {
        this.h = h;
        this.w = w;
        this.complexity = complexity;
        this.difficulty = difficulty;
        // Built before the three reads below, because all of them come from it.
        this.puzzle = new Puzzle(w, h, difficulty, context);
        //generate puzzle grid
        this.grid = puzzle.getGridArray();

        //get words -> name each word with a valid word
        this.words = puzzle.getWords();

        this.matrix = puzzle.getGrid();
    }

    /**
     * Accepts only horizontal, vertical or 45-degree lines. Any other pair of cells, such as (0,0)
     * to (2,1), gives an empty string. Letters are read from the start cell to the end cell
     * inclusive, so selecting backwards gives the word reversed. Coordinates outside the matrix
     * throw ArrayIndexOutOfBoundsException.
     */
    public String getLetters(int x0, int y0, int x1, int y1)
    {
        String rString = new String();

        if(Math.abs(y1-y0) == Math.abs(x1-x0) || x0 == x1 || y0 == y1)
        {
            if(x0 == x1 && y0 < y1)//DIR_VERTICAL_FW
            {
                for (int j = y0; j <= y1; j++)
                {
                    rString += this.matrix[j][x0];
                }
            }
            else if(x0 == x1 && y0 > y1)//DIR_VERTICAL_BW
            {
                for (int j = y0; j >= y1; j--)
                {
                    rString += this.matrix[j][x0];
                }
            }
            else if(x0 < x1 && y0 == y1)//DIR_HORIZONTAL_FW
            {
                for (int j = x0; j <= x1; j++)
                {
                    rString += this.matrix[y0][j];
                }
            }
            else if(x0 > x1 && y0 == y1)//DIR_HORIZONTAL_BW
            {
                for (int j = x0; j >= x1; j--)
                {
                    rString += this.matrix[y0][j];
                }
            }
            else if(x0 < x1 && y0 < y1)//DIR_DIAGONAL_DOWN_FW
            {
                // Moves x and y together; for example, (0,0) to (2,2) reads matrix[0][0],
                // matrix[1][1] and matrix[2][2]. y0 changes as the loop runs.
                for (int j = x0; j <= x1; j++)
                {
                    rString += this.matrix[y0][j];
                    y0++;
                }
            }
            else if(x0 > x1 && y0 > y1)//DIR_DIAGONAL_UP_BW
            {
                for (int j = x0; j >= x1; j--)
                {
                    rString += this.matrix[y0][j];
                    y0--;
                }
            }
            else if(x0 < x1 && y0 > y1)//DIR_DIAGONAL_UP_FW
            {
                for (int j = x0; j <= x1; j++)
                {
                    rString += this.matrix[y0][j];
                    y0--;
                }
            }
            else if(x0 > x1 && y0 < y1)//DIR_DIAGONAL_DOWN_BW
            {
                // This case runs the loop over y and moves x0 one column left each step; for
                // example, (2,0) to (0,2) reads matrix[0][2], matrix[1][1] and matrix[2][0].
                for (int j = y0; j <= y1; j++)
                {
                    rString += this.matrix[j][x0];
                    x0--;
                }
            }
        }

        // Catches a single-cell selection, which matches none of the branches above, and adds its
        // one letter. A multi-cell selection never meets this test: straight lines differ in one
        // coordinate, and the diagonal loops move x0 or y0 past the end.
        if(x0 == x1 && y0 == y1)
            rString += this.matrix[y0][x0];

        return rString;
    }

    public String[][] getMatrix() {
        return matrix;
    }

    public void setMatrix(String[][] matrix) {
        this.matrix = matrix;
    }

    public ArrayList<Word> getWords() {
        return words;
    }

    public void setWords(ArrayList<Word> words) {
        this.words = words;
    }

    public String[] getGrid() {
        return grid;
    }

    public void setGrid(String[] grid) {
        this.grid = grid;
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

    public String guessWord(Point startPoint, Point endPoint) {
        return null;
    }
}
