/*
 * Holds one puzzle word: its text, the length range used when fetching it from the dictionary, its
 * start and end grid cells, its direction, whether it has been crossed and the color it was marked
 * with. setFinalPosition derives the end cell from the start cell, the direction and the text
 * length. identifyDirection works the other way, from both cells to a direction, and
 * minusOnePosition relies on it to pull the end back by one cell. obtainWordFromDictionary turns
 * the text into a LIKE pattern and lets DBManager replace it with a matching dictionary word.
 */
package com.allatra.wordchallenge.legacy;

import com.allatra.wordchallenge.data.Constants;
import com.allatra.wordchallenge.util.DBManager;

public class Word implements Comparable<Word> {


    /**
     * Length bounds sent to the dictionary query; once a word is found, both are set to the found
     * word's length.
     */
    private int minLenght;
    private int maxLenght;
    private String value;
    private boolean crossed;
    private int line;
    private int posInitialX;
    private int posInitialY;
    private int posFinalX;
    private int posFinalY;
    /**
     * Not set by the first two constructors, so it stays 0 until setColorUsed is called.
     */
    private int colorUsed;
    /**
     * -1 until set or derived. If it matches none of the eight direction constants,
     * setFinalPosition leaves the end on the start cell and minusOnePosition moves nothing.
     */
    private int direction;

    public Word() {
        super();

        minLenght = 0;
        maxLenght = 0;
        value = "";
        crossed = false;
        line = 0;
        posInitialX = 0;
        posInitialY = 0;
        posFinalX = 0;
        posFinalY = 0;
        direction = -1;
    }

    public Word(int minLenght, int maxLenght) {
        super();
        this.minLenght = minLenght;
        this.maxLenght = maxLenght;
        value = "";
        crossed = false;
        line = 0;
        posInitialX = 0;
        posInitialY = 0;
        posFinalX = 0;
        posFinalY = 0;
        direction = -1;
    }

    /**
     * Copies every field, so the copy can be moved or shortened without touching the source word.
     */
    public Word(Word w) {
        super();
        this.minLenght = w.getMinLenght();
        this.maxLenght = w.getMaxLenght();
        this.value = w.getValue();
        this.crossed = w.isCrossed();
        this.line = w.getLine();
        this.posInitialX = w.getPosInitialX();
        this.posInitialY = w.getPosInitialY();
        this.posFinalX = w.getPosFinalX();
        this.posFinalY = w.getPosFinalY();
        this.colorUsed = w.getColorUsed();
        this.direction = w.getDirection();
    }

    /**
     * Re-derives the direction from the current end points, then steps the end one cell back
     * toward the start, the reverse of one step of setFinalPosition. Y grows downward, since
     * VERTICAL_FW increments Y. Example: start (2,5), end (6,5) is HORIZONTAL_FW, so the end
     * becomes (5,5). If start and end are the same cell, identifyDirection picks HORIZONTAL_BW and
     * the end moves one cell to the right.
     */
    public void minusOnePosition(){
        identifyDirection();

        switch (direction){
            case Constants.DIR_HORIZONTAL_FW: //Derecha
                posFinalX--;

                break;
            case Constants.DIR_VERTICAL_FW:
                posFinalY--;

                break;
            case Constants.DIR_DIAGONAL_UP_FW:
                posFinalX--;
                posFinalY++;
                break;
            case Constants.DIR_DIAGONAL_DOWN_FW:
                posFinalX--;
                posFinalY--;
                break;
            case Constants.DIR_HORIZONTAL_BW: //Izquierda
                posFinalX++;
                break;
            case Constants.DIR_VERTICAL_BW:
                posFinalY++;
                break;
            case Constants.DIR_DIAGONAL_DOWN_BW:
                posFinalX++;
                posFinalY--;
                break;
            case Constants.DIR_DIAGONAL_UP_BW:
                posFinalX++;
                posFinalY++;
                break;
            default:
                break;
        }


    }

    /**
     * Needs direction and value set first, and walks length-1 steps from the start. Example: a
     * 4-letter word going DIAGONAL_DOWN_FW from (1,1) ends at (4,4). An empty value runs no steps
     * and leaves the end on the start.
     */
    public void setFinalPosition(){
        posFinalX = posInitialX;
        posFinalY = posInitialY;
        for (int i=1; i<=(value.length()-1); i++) {
            switch (direction){
                case Constants.DIR_HORIZONTAL_FW: //Derecha
                    posFinalX++;

                    break;
                case Constants.DIR_VERTICAL_FW:
                    posFinalY++;

                    break;
                case Constants.DIR_DIAGONAL_UP_FW:
                    posFinalX++;
                    posFinalY--;
                    break;
                case Constants.DIR_DIAGONAL_DOWN_FW:
                    posFinalX++;
                    posFinalY++;
                    break;
                case Constants.DIR_HORIZONTAL_BW: //Izquierda
                    posFinalX--;
                    break;
                case Constants.DIR_VERTICAL_BW:
                    posFinalY--;
                    break;
                case Constants.DIR_DIAGONAL_DOWN_BW:
                    posFinalX--;
                    posFinalY++;
                    break;
                case Constants.DIR_DIAGONAL_UP_BW:
                    posFinalX--;
                    posFinalY--;
                    break;
                default:
                    break;
            }
        }

    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getColorUsed() {
        return colorUsed;
    }

    public void setColorUsed(int colorUsed) {
        this.colorUsed = colorUsed;
    }

    public int getPosInitialX() {
        return posInitialX;
    }

    public void setPosInitialX(int posInitialX) {
        this.posInitialX = posInitialX;
    }

    public int getPosInitialY() {
        return posInitialY;
    }

    public void setPosInitialY(int posInitialY) {
        this.posInitialY = posInitialY;
    }

    public int getPosFinalX() {
        return posFinalX;
    }

    public void setPosFinalX(int posFinalX) {
        this.posFinalX = posFinalX;
    }

    public int getPosFinalY() {
        return posFinalY;
    }

    public void setPosFinalY(int posFinalY) {
        this.posFinalY = posFinalY;
    }

    /**
     * Orders words by their text alone, using String.compareTo, which is case-sensitive.
     */
    @Override
    public int compareTo(Word o) {
        //Usamos compareTo de los string para crear este
        return this.getValue().compareTo(o.getValue());
    }

    public int getMinLenght() {
        return minLenght;
    }

    public void setMinLenght(int minLenght) {
        this.minLenght = minLenght;
    }

    public int getMaxLenght() {
        return maxLenght;
    }

    /**
     * Only lowers the bound; a value equal to or above the current one is ignored. With the
     * no-argument constructor the bound starts at 0, so only a negative value would change it.
     */
    public void setMaxLenght(int maxLenght) {
        if (maxLenght<this.maxLenght){
            this.maxLenght = maxLenght;
        }
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Changes value in place. On success DBManager replaces it with the dictionary word. On
     * failure it keeps the query pattern, trailing % included.
     */
    public boolean obtainWordFromDictionary(DBManager db) {

        formatValueForQuery();

        return db.findWord(this);

    }


    /**
     * Strips trailing underscores, then appends %. Example: "CA__" becomes "CA%", "C_S_" becomes
     * "C_S%" with its inner underscore left in place, and "___" becomes "%".
     */
    private void formatValueForQuery (){
        while ((value.length() > 0) && (value.substring(value.length()-1)).equals("_")){
            value = value.substring(0, value.length()-1);
        }
        value = value + "%";
    }

    public boolean isCrossed() {
        return crossed;
    }

    public void setCrossed(boolean crossed) {
        this.crossed = crossed;
    }

    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }

    /**
     * Any change in both X and Y counts as diagonal; the slope is not checked here. Example: start
     * (3,2), end (1,4) has X falling and Y rising, so it is DIAGONAL_DOWN_BW.
     */
    public void identifyDirection(){

        if (posInitialY == posFinalY){
            if (posInitialX < posFinalX){
                direction = Constants.DIR_HORIZONTAL_FW;
            }
            else {
                direction = Constants.DIR_HORIZONTAL_BW;
            }

        }
        else{
            if (posInitialX == posFinalX){
                if (posInitialY < posFinalY){
                    direction = Constants.DIR_VERTICAL_FW;
                }
                else {
                    direction = Constants.DIR_VERTICAL_BW;
                }

            }
            else {
                if (posInitialX < posFinalX){
                    if (posInitialY < posFinalY){
                        direction = Constants.DIR_DIAGONAL_DOWN_FW;
                    }
                    else {
                        direction = Constants.DIR_DIAGONAL_UP_FW;
                    }

                }
                else {
                    if (posInitialY < posFinalY){
                        direction = Constants.DIR_DIAGONAL_DOWN_BW;
                    }
                    else {
                        direction = Constants.DIR_DIAGONAL_UP_BW;
                    }
                }
            }
        }
    }
}
