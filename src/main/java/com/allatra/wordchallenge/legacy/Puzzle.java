/*
 * Builds a word-search grid and tracks which of its words the player has found. The constructor
 * clears the grid, has populateWordsList size a set of Word slots from the grid area and
 * difficulty, and for each slot putWordinPuzzle picks a random start and direction, reads the
 * letters already on that path, looks a word up through DBManager and writes it in. The whole fill
 * is retried until at least five words are placed or six rounds have run. Cells still holding "_"
 * are then given random letters and recorded in blanks, and the grid is flattened row by row into
 * gridArray. During play isWordGuessed and isWordFound match a selected span against the words
 * list, and isWordFound also crosses the word and drops its cells from blanks; the placement
 * helpers share the actualX, actualY and actualDirection cursor.
 */
package com.allatra.wordchallenge.legacy;

import android.content.Context;

import com.allatra.wordchallenge.data.Constants;
import com.allatra.wordchallenge.util.DBManager;
import com.allatra.wordchallenge.util.PrefsManager;

import java.util.ArrayList;
import java.util.Random;

/**
 * Coordinates use x for column and y for row, with y growing downward; a cell's flat index is
 * maxX*y + x, used by both gridArray and blanks.
 */
public class Puzzle {

    private int maxX; //max columns
    private int maxY; //max rows
    private int difficulty; // 0 normal, 1 difficult, 2 extremely difficult.
    /**
     * Indexed grid[y][x], row first; "_" marks a cell no word has written yet.
     */
    private String[][] grid; //grid of "_" to be fill with letters
    /**
     * Together with actualY and actualDirection this forms the walking cursor that addPosition
     * advances one cell at a time and obtainLettersFromGrid reads from.
     */
    private int actualX; //auxiliary element for "putWordinPuzzle" method
    private int actualY; //auxiliary element for "putWordinPuzzle" method
    private int actualDirection; //auxiliary element for "putWordinPuzzle" method
    /**
     * Slots whose value is "NO_DATA_FOUND" could not be placed; the hint, counting and overlap
     * checks skip them by that value.
     */
    private ArrayList<Word> words; //list of Words object that might contain a game word
    /**
     * Holds flat indices of cells filled with random letters; removeBlanks shrinks it as words are
     * found.
     */
    private ArrayList<Integer> blanks; //position of the blank letters in the grid
    private String[] gridArray; //linear array of the game grid, it will be use to represents the Puzzle in the UI.

    /**
     * Leaves maxX, maxY, grid and gridArray at 0 and null; they must be supplied through the
     * setters before any grid method runs.
     */
    public Puzzle() {
        actualX = 0;
        actualY = 0;
        actualDirection = 0;
        words = new ArrayList<Word>();
        blanks = new ArrayList<Integer>();
    }

    public Puzzle(int maxX, int maxY, int difficulty, Context context) {
        this.actualX = 0;
        this.actualY = 0;
        this.actualDirection = 0;
        boolean wordsQuantityAccomplished = false;
        words = new ArrayList<Word>();
        blanks = new ArrayList<Integer>();
        this.maxX = maxX;
        this.maxY = maxY;
        this.difficulty = difficulty;
        // Allocated rows first, so cells are grid[y][x]; gridArray holds the same cells in
        // row-major order.
        grid = new String[this.maxY][this.maxX];
        gridArray = new String[this.maxX*this.maxY];
        DBManager dbManager = new DBManager(context);


        // Each round starts from a fresh "_" grid. The loop runs at most six rounds (intentos 0 to
        // 5) and stops as soon as a round reports five placed words; if none does, the last
        // round's grid is kept.
        int intentos = 0;
        while (!wordsQuantityAccomplished && intentos <= 5) {
            initializeGrid();
            wordsQuantityAccomplished = populateWordsList(dbManager);
            intentos++;
        }

        // Random filling has to follow placement, because it treats every remaining "_" as empty;
        // the database is closed only after all dictionary lookups are done.
        fillRandomGrid();
        populateGridArray();
        dbManager.closeDB();
    }

    /**
     * Picks one placed, uncrossed word uniformly at random as a hint. The first pass counts
     * candidates and the second returns the random-th one in list order, e.g. with three
     * candidates nextInt(3) yields 0 to 2 and 1 returns the second. The result is a new Word built
     * from the stored one; null comes back when no candidate remains.
     */
    public Word findWordWithHelp() {
        int win = 0;
        int counter2 = 0;
        //se calcula la cantidad de palabras sin adivinar
        for (Word word1 : words) {if (!word1.isCrossed()&&!word1.getValue().equals("NO_DATA_FOUND")) win++;}
        if (win>0){
            Random rnd = new Random();
            int random = rnd.nextInt(win);
            //se obtine una del las palabras sin adivinar
            for (Word word1 : words) {
                if (!word1.isCrossed() && !word1.getValue().equals("NO_DATA_FOUND")) {
                    if (counter2 == random) {
                        Word word2 = new Word(word1);
                        return word2;
                    }
                    counter2 = counter2 + 1;
                }
            }
        }
        return null;
    }

    /**
     * Answers whether the selection from (posInitialX, posInitialY) to (posFinalX, posFinalY)
     * spelling value would be accepted, using the same two checks as isWordFound but changing
     * nothing.
     */
    public boolean isWordGuessed(int posInitialX, int posInitialY, int posFinalX, int posFinalY,String value){
        //Primero se verifica si la palabra ya fue adivinada
        for (Word word1 : words) {
            // Matches on both endpoints only; the selected value is not compared here.
            if (( word1.getPosInitialX() == posInitialX && word1.getPosInitialY() == posInitialY &&
                    word1.getPosFinalX() == posFinalX && word1.getPosFinalY() == posFinalY ) &&
                    !word1.isCrossed()) {
                return true;
            }
        }

        // Fallback for a span that spells an uncrossed word's value somewhere other than where it
        // was placed. The temporary Word gives the selection a direction, so isWordInsideOther can
        // reject a span lying within a longer word on the same line.
        for (Word word1 : words) {
            Word word2 = new Word(value.length(),value.length());
            word2.setValue(value);
            word2.setPosInitialX(posInitialX);
            word2.setPosFinalX(posFinalX);
            word2.setPosInitialY(posInitialY);
            word2.setPosFinalY(posFinalY);
            word2.identifyDirection();

            if (word1.getValue().equals(value) && !word1.isCrossed() && !this.isWordInsideOther(word2) ) {
                return true;
            }
        }

        return false;
    }

    /**
     * Applies the same two matches as isWordGuessed. On success it crosses the word, stores
     * colorUsed, removes its cells from blanks and returns its value; when nothing matches it
     * returns null and leaves every word unchanged.
     */
    public String isWordFound(int posInitialX, int posInitialY, int posFinalX, int posFinalY, int colorUsed, String value) {
        //Primero se verifica si se hizo clic sobre alguna de las palabras ya correctamente identificadas.
        for (Word word1 : words) {
            if ((word1.getPosInitialX() == posInitialX) && (word1.getPosInitialY() == posInitialY) &&
                    (word1.getPosFinalX() == posFinalX) && (word1.getPosFinalY() == posFinalY) &&
                    (!word1.isCrossed())) {

                word1.setCrossed(true);
                word1.setColorUsed(colorUsed);
                removeBlanks(word1);
                return word1.getValue();
            }
        }

        // si no, se verifica si se buscó una palabra que estaba en la malla pero no había sido encontrada,
        // para que sea tachada, aunque no haya sido seleccionada correctamente.
        for (Word word1 : words) {
            Word word2 = new Word(value.length(),value.length());
            word2.setValue(value);
            word2.setPosInitialX(posInitialX);
            word2.setPosFinalX(posFinalX);
            word2.setPosInitialY(posInitialY);
            word2.setPosFinalY(posFinalY);
            word2.identifyDirection();

            if (word1.getValue().equals(value) && !word1.isCrossed() && !this.isWordInsideOther(word2) ) {
                // The word is moved to the player's span, so the crossed display and removeBlanks
                // use where it was actually found, which may be letters that happened to spell it
                // elsewhere in the grid.
                word1.setDirection(word2.getDirection());
                word1.setPosInitialX(posInitialX);
                word1.setPosFinalX(posFinalX);
                word1.setPosInitialY(posInitialY);
                word1.setPosFinalY(posFinalY);
                word1.setCrossed(true);
                word1.setColorUsed(colorUsed);
                removeBlanks(word1);
                return word1.getValue();
            }
        }
        return null;
    }

    /**
     * Walks length-1 steps from the start in the word's direction, stepping like addPosition but
     * on local copies so the placement cursor is untouched, and removes each cell's flat index.
     * Example: maxX 8, start (2,1), horizontal forward, length 3 removes 10, 11 and 12.
     */
    public void removeBlanks(Word word) {
        int initialX = word.getPosInitialX();
        int initialY = word.getPosInitialY();
        // Integer.valueOf makes this List.remove(Object), which removes the matching value rather
        // than the element at that position; an index absent from the list leaves it unchanged.
        blanks.remove(Integer.valueOf((maxX*initialY+initialX)));
        for (int i =0;i<word.getValue().length()-1;i++){
            switch (word.getDirection()){
                case Constants.DIR_HORIZONTAL_FW: initialX++; //avanza a la derecha
                    break;
                case Constants.DIR_VERTICAL_FW: initialY++; //avanza abajo
                    break;
                case Constants.DIR_DIAGONAL_UP_FW: initialX++; //avanza hacia la diagonal de izquierda a derecha subiendo
                    initialY--;
                    break;
                case Constants.DIR_DIAGONAL_DOWN_FW: initialX++; //avanza hacia la diagonal de izquierda a derecha bajando
                    initialY++;
                    break;
                case Constants.DIR_HORIZONTAL_BW: initialX--;
                    break;
                case Constants.DIR_VERTICAL_BW: initialY--;
                    break;
                case Constants.DIR_DIAGONAL_DOWN_BW: initialX--; //avanza hacia la diagonal de derecha a izquierda bajando
                    initialY++;
                    break;
                case Constants.DIR_DIAGONAL_UP_BW: initialX--;//avanza hacia la diagonal de derecha a izquierda subiendo
                    initialY--;
                    break;
            }
            blanks.remove(Integer.valueOf((maxX*initialY+initialX)));
        }
    }


    /**
     * Returns the array itself, so callers see later writes made by populateGridArray.
     */
    public String[] getGridArray() {
        return gridArray;
    }

    /**
     * populateGridArray writes into whatever array is set here, which needs at least maxX*maxY
     * elements.
     */
    public void setGridArray(String[] gridArray) {
        this.gridArray = gridArray;
    }

    /**
     * Alternative filler that uses the given strings only for their lengths. It replaces the words
     * list with one slot per entry, each built with the shortest and longest entry lengths as
     * bounds, places them and returns how many received a real word. An empty array throws at
     * wordsList[0].
     */
    public int populateWordsList(String[] wordsList,DBManager dbManager){
        int wordsListCounter = 0;
        // Example: {"CAT", "HORSE"} gives minLength 3 and maxLength 5, so two slots are created as
        // Word(3, 5).
        int minLength = wordsList[0].length();
        int maxLength = wordsList[0].length();
        words.clear();

        //se define el tamaño minimo y máximo de todas las palabras iniciales del arreglo de palabras
        for(int g=0 ; g<wordsList.length ; g++){
            if(minLength > wordsList[g].length()) minLength = wordsList[g].length();
            if(maxLength < wordsList[g].length()) maxLength = wordsList[g].length();
        }

        //Se crean las palabras con la cantidad suministrada
        for(int g=0 ; g<wordsList.length ; g++){ words.add(new Word(minLength,maxLength));
        }

        //se insertan las palabras en el crucigrama
        for (Word word1 : words) { putWordinPuzzle(word1,dbManager);
        }

        //se define cuantas palabras fueron insertadas correctamente
        for (Word word1 : words) { if(!word1.getValue().equals("NO_DATA_FOUND")) wordsListCounter++; }

        return wordsListCounter;
    }

    /**
     * Copies grid row by row, so cell (x, y) lands at index maxX*y + x, the numbering blanks also
     * uses; it must run again after any change to grid for gridArray to match.
     */
    public void populateGridArray() {
        int counter = 0;
        for(int k=0;k<maxY;k++) {
            for(int p=0 ; p<maxX ; p++) {
                gridArray[counter] = grid[k][p];
                counter++;
            }
        }
    }

    /**
     * Writes all cells on one line separated by spaces, without row breaks.
     */
    public void printGridArray() {
        int counter = 0;
        for(int k=0;k<maxY;k++) {
            for(int p=0 ; p<maxX ; p++) {
                System.out.print(gridArray[counter] + " ");
                counter++;
            }
        }
    }

    public String[][] getGrid() {
        return grid;
    }

    public void setGrid(String[][] grid) {
        this.grid = grid;
    }

    /**
     * Decides how many slots to add and in which length bands, adds them to words, then runs
     * placement on every slot in the list. Returns true when at least five entries of the list
     * hold a placed value.
     */
    public boolean populateWordsList(DBManager dbManager){

        int normalWords_length3 = 0; // normal words (short) size 3 or 4
        int normalWords_length5 = 0; // normal words (short) size 5, 6, 7
        int normalWords_length8 = 0; // normal words size 8, 9
        int normalWords_length10 = 0; // normal words size 10, 11, 12, 13, 14
        boolean cantidadPalabrasCumplida = false;
        int counter = 0;
        int numberOfWords = 0;

        // With a difficulty other than 0, 1 or 2, no setter runs and DC keeps DiffConstant's own
        // defaults.
        DiffConstant DC = new DiffConstant();

        switch (difficulty) {
            case 0:
                DC.setDifNOR();
                break;
            case 1:
                DC.setDifDIF();
                break;
            case 2:
                DC.setDifEXT();
                break;
        }


        // The word count is a fraction of the cell count. Math.rint rounds to the nearest integer,
        // with an exact .5 going to the even neighbour; if the fraction were 0.2, 64 cells would
        // give 12.8 and so 13 words.
        numberOfWords = (int) Math.rint((this.maxX*this.maxY)*DC.PORC_WORD_QUANTITY);

        // Row count picks the bands: 5 rows use only 3-4 letter slots, 6 to 8 add 5-7, 9 and 10
        // add 8-9, and any other value, including fewer than 5 rows, uses all four. Each band is
        // rounded separately, so the bands need not sum to numberOfWords.
        switch (maxY) {
            case 5:
                normalWords_length3 = numberOfWords*1;
                break;
            case 6:
                normalWords_length3 = (int) Math.rint(numberOfWords*DC.PORC_Y678_G34);
                normalWords_length5 = (int) Math.rint(numberOfWords*DC.PORC_Y678_G567);
                break;
            case 7:
                normalWords_length3 = (int) Math.rint(numberOfWords * DC.PORC_Y678_G34);
                normalWords_length5 = (int) Math.rint(numberOfWords * DC.PORC_Y678_G567);
                break;
            case 8:
                normalWords_length3 = (int) Math.rint(numberOfWords*DC.PORC_Y678_G34);
                normalWords_length5 = (int) Math.rint(numberOfWords*DC.PORC_Y678_G567);
                break;
            case 9:
                normalWords_length3 = (int) Math.rint(numberOfWords*DC.PORC_Y910_G34);
                normalWords_length5 = (int) Math.rint(numberOfWords*DC.PORC_Y910_G567);
                normalWords_length8 = (int) Math.rint(numberOfWords*DC.PORC_Y910_G89);
                break;
            case 10:
                normalWords_length3 = (int) Math.rint(numberOfWords*DC.PORC_Y910_G34);
                normalWords_length5 = (int) Math.rint(numberOfWords*DC.PORC_Y910_G567);
                normalWords_length8 = (int) Math.rint(numberOfWords*DC.PORC_Y910_G89);
                break;
            default:
                normalWords_length3 = (int) Math.rint(numberOfWords*DC.PORC_Y11_G34);
                normalWords_length5 = (int) Math.rint(numberOfWords*DC.PORC_Y11_G567);
                normalWords_length8 = (int) Math.rint(numberOfWords*DC.PORC_Y11_G89);
                normalWords_length10 = (int) Math.rint(numberOfWords*DC.PORC_Y11_G10);
                break;
        }

        // Slots are added longest band first, and placement below walks the list in order, so long
        // words are tried while the grid is emptiest.
        for (int b = 1; b<= normalWords_length10; b++) {
            int tmp = 1;
            // The upper bound is one less than the row count below MAX_WORD_LENGTH rows, else
            // MAX_WORD_LENGTH.
            if (maxY < Constants.MAX_WORD_LENGTH) {
                tmp = maxY-1;
            } else {
                tmp = Constants.MAX_WORD_LENGTH;
            }
            Word word1 = new Word(10,tmp);
            words.add(word1);
        }

        // The upper bound rises from 8 to 9 only on grids with at least 9 rows.
        for (int b = 1; b<= normalWords_length8; b++) {
            int tmp = 8;
            if (maxY >=9) {
                tmp = 9;
            }
            Word word1 = new Word(8,tmp);
            words.add(word1);
        }

        // The upper bound is 7, lowered to the row count on grids with fewer than 7 rows.
        for (int b = 1; b<= normalWords_length5; b++) {
            int tmp = 7;
            if (maxY < 7) {
                tmp = maxY;
            }
            Word word1 = new Word(5,tmp);
            words.add(word1);
        }

        for (int b = 1; b<= normalWords_length3; b++) { Word word1 = new Word(3,4); words.add(word1); }

        // Every slot in the list goes through putWordinPuzzle here and counts if its value ends up
        // other than "NO_DATA_FOUND".
        for (Word word1 : words) {
            putWordinPuzzle(word1, dbManager);
            if(!word1.getValue().equals("NO_DATA_FOUND")) counter++;
        }

        // se requieren al menos 5 palabras colocadas correctamente
        if (counter >= 5) {
            cantidadPalabrasCumplida = true;
        }

        return cantidadPalabrasCumplida;
    }

    /**
     * When putWordinPuzzle calls this with a slot from words, the slot counts itself once, so a
     * count above one means another slot already holds the same value.
     */
    public boolean isWordRepeated(Word word3){
        int counter = 0;
        for (Word word1 : words) { if(word1.getValue().equals(word3.getValue())) counter++; }
        return (counter>1);
    }

    /**
     * Resets every cell to "_", the marker that obtainLettersFromGrid copies into lookup patterns
     * and fillRandomGrid later replaces.
     */
    public void initializeGrid() {
        for(int i=0 ; i<maxY ; i++) {
            for(int j=0 ; j<maxX ; j++) {
                grid[i][j] = "_";
            }
        }
    }

    /**
     * Prints one grid row per line on standard output.
     */
    public void printGrid() {
        for(int i=0 ; i<maxY ; i++) {
            for(int j=0 ; j<maxX ; j++) {
                System.out.print(this.grid[i][j] + " ");
            }
            System.out.println();
        }
    }

    /**
     * Makes up to ten attempts, each with a random start cell and direction, to place one slot. An
     * attempt measures the room to the grid edge, reads the existing letters on that path, asks
     * the dictionary for a word, rejects it if another slot already has that value or it lies
     * inside a longer word on the same line, and otherwise writes it into grid. The shared cursor
     * fields keep the last attempt's values afterwards.
     */
    public void putWordinPuzzle(Word puzzleWord, DBManager dbManager){
        boolean shouldPlaceWord = false;
        int[] actualDirectionTest = {-1, -1, -1, -1};
        int counterDirection = 0;
        int counter = 0;
        boolean repeated = false;
        int maxLenghtOriginal = 0;
        Random rnd = new Random();
        // Saved so every failed attempt can restore the slot's bound, which each attempt
        // overwrites with the room it measured.
        maxLenghtOriginal = puzzleWord.getMaxLenght();
        while ((!shouldPlaceWord) && (counter < 10)) {     // se inserta posición aleatoria donde colocar palabra
            actualX = rnd.nextInt(maxX);
            actualY = rnd.nextInt(maxY);
            //se define la dirección de la palabra según la dificultad
            if (difficulty == 0) {
                // Each difficulty draws the direction from 0 up to its own Constants bound.
                actualDirection = rnd.nextInt(Constants.maxDifficulty0);
            }
            else if (difficulty == 1) {
                actualDirection = rnd.nextInt(Constants.maxDifficulty1);
            }
            else{
                actualDirection = rnd.nextInt(Constants.maxDifficulty2);
            }
            //se crea el ciclo para asegurar que actualDirection sea diferente a las anteriores actualDirectionTest
            while (actualDirection == actualDirectionTest[0] || actualDirection == actualDirectionTest[1] || actualDirection == actualDirectionTest[2] || actualDirection == actualDirectionTest[3]) {
                actualDirection = rnd.nextInt(8);
            }
            //se identifica cuál puede ser el tamaño máximo de la palabra (maxLenght); 0 si no cabe el tamaño mínimo
            int maxLenghtAvaliable = 0;
            int reach;
            switch (actualDirection) {
                case Constants.DIR_HORIZONTAL_FW:
                    // Example: maxX 8, actualX 4, minimum 3: 4+3=7 < 8, so the room is 4 cells
                    // (columns 4 to 7); at actualX 5 the test 8 < 8 fails and the start is
                    // rejected.
                    reach = maxX - actualX;
                    if ((actualX + puzzleWord.getMinLenght()) < maxX) {
                        maxLenghtAvaliable = reach;
                    }
                    break;
                case Constants.DIR_VERTICAL_FW:
                    reach = maxY - actualY;
                    if ((actualY + puzzleWord.getMinLenght()) < maxY) {
                        maxLenghtAvaliable = reach;
                    }
                    break;
                case Constants.DIR_DIAGONAL_UP_FW:
                    // Diagonal room is the smaller of the two distances. Example: maxX 8, actualX
                    // 2, actualY 5 gives min(6, 5) = 5, covering (2,5) through (6,1).
                    reach = maxX - actualX;
                    if (reach > actualY) {
                        reach = actualY;
                    }
                    if (((actualX + puzzleWord.getMinLenght()) < maxX) && ((actualY - puzzleWord.getMinLenght()) > 0)) {
                        maxLenghtAvaliable = reach;
                    }
                    break;
                case Constants.DIR_DIAGONAL_DOWN_FW:
                    reach = maxX - actualX;
                    if (reach > maxY - actualY) {
                        reach = maxY - actualY;
                    }
                    if (((actualX + puzzleWord.getMinLenght()) < maxX) && ((actualY + puzzleWord.getMinLenght()) < maxY)) {
                        maxLenghtAvaliable = reach;
                    }
                    break;
                case Constants.DIR_HORIZONTAL_BW:
                    reach = actualX;
                    if ((actualX - puzzleWord.getMinLenght()) > 0) {
                        maxLenghtAvaliable = reach;
                    }
                    break;
                case Constants.DIR_VERTICAL_BW:
                    reach = actualY;
                    if ((actualY - puzzleWord.getMinLenght()) > 0) {
                        maxLenghtAvaliable = reach;
                    }
                    break;
                case Constants.DIR_DIAGONAL_DOWN_BW:
                    reach = actualX;
                    if (reach >= maxY - actualY) {
                        reach = maxY - actualY;
                    }
                    if (((actualX - puzzleWord.getMinLenght()) > 0) && ((actualY + puzzleWord.getMinLenght()) < maxY)) {
                        maxLenghtAvaliable = reach;
                    }
                    break;
                case Constants.DIR_DIAGONAL_UP_BW:
                    reach = actualX;
                    if (reach >= actualY) {
                        reach = actualY;
                    }
                    if (((actualX - puzzleWord.getMinLenght()) > 0 ) && ((actualY - puzzleWord.getMinLenght()) > 0)) {
                        maxLenghtAvaliable = reach;
                    }
                    break;
            }

            //se verifica que la palabra quepa en la dirección elegida
            if (maxLenghtAvaliable > 0) {
                puzzleWord.setMaxLenght(maxLenghtAvaliable);
                obtainLettersFromGrid(puzzleWord);
                //se consulta en la base de datos si existe una palabra para esas letras que se obtuvieron
                boolean wordReady = puzzleWord.obtainWordFromDictionary(dbManager);
                if (wordReady) {
                    repeated = isWordRepeated(puzzleWord);
                    if (!repeated) {
                        //al colocar una palabra en el puzzle se deben de haber inicializado esas variables
                        puzzleWord.setPosInitialX(actualX);
                        puzzleWord.setPosInitialY(actualY);
                        puzzleWord.setDirection(actualDirection);
                        puzzleWord.setFinalPosition();
                        // The overlap test compares spans, so it needs the start, direction and
                        // end set just above.
                        boolean isWordInsideOther = this.isWordInsideOther(puzzleWord);
                        if (!isWordInsideOther) {

                            //se inserta la palabra en el grid
                            for(int k=0 ; k<puzzleWord.getMaxLenght() ; k++) {
                                grid[actualY][actualX] = String.valueOf(puzzleWord.getValue().charAt(k));
                                //se guarda la posicion hasta donde se insertó la palabra.
                                puzzleWord.setPosFinalX(actualX);
                                puzzleWord.setPosFinalY(actualY);
                                addPosition(actualDirection);
                                actualDirectionTest[counterDirection] = actualDirection;
                                if (counterDirection == 3) {
                                    counterDirection = 0;
                                } else {
                                    counterDirection++;
                                }
                            }
                            shouldPlaceWord = true;
                        } else {
                            // Each rejection uses up one of the ten attempts, restores the bound
                            // and clears the value; obtainLettersFromGrid appends to the current
                            // value, so without the reset the next pattern would start with stale
                            // letters.
                            counter++;
                            puzzleWord.setMaxLenght(maxLenghtOriginal);
                            puzzleWord.setValue("");
                            shouldPlaceWord = false;
                        }
                    } else {
                        counter++;
                        puzzleWord.setMaxLenght(maxLenghtOriginal);
                        puzzleWord.setValue("");
                        shouldPlaceWord = false;
                    }
                } else {
                    counter++;
                    puzzleWord.setMaxLenght(maxLenghtOriginal);
                    puzzleWord.setValue("");
                    shouldPlaceWord = false;
                }
            } else {
                counter++;
                puzzleWord.setMaxLenght(maxLenghtOriginal);
                puzzleWord.setValue("");
                shouldPlaceWord = false;
            }
        }
        // Reached only after ten failures, because a successful write leaves the loop with counter
        // below ten; the other methods recognise such slots by this value.
        if (counter >= 10) {
            //si despues de 10 intentos no se ha podido ubicar la palabra, se marca como NO_DATA_FOUND
            puzzleWord.setValue("NO_DATA_FOUND");
            puzzleWord.setPosInitialX(-1);
            puzzleWord.setPosFinalX(-1);
            puzzleWord.setPosInitialY(-1);
            puzzleWord.setPosFinalY(-1);
        }
    }

    /**
     * Returns true when word1 and some word with a different value lie on the same line with the
     * shorter span inside the longer one, whichever of the two is longer. Entries that are empty,
     * unplaced or equal in value to word1 are skipped, so a slot in the list never matches itself.
     */
    public boolean isWordInsideOther(Word word1){
        Word word2 = new Word(word1);
        for (Word word3 : words) {
            Word word4 = new Word(word3);
            if (!word4.getValue().equals(word2.getValue()) && !word4.getValue().equals("") && !word4.getValue().equals("NO_DATA_FOUND")) {
                // Swapped so word2 is the shorter word and word4 the longer, letting every test
                // below check only shorter-within-longer.
                if (word2.getValue().length()>word4.getValue().length()){
                    Word word0 = new Word(word4);
                    word4 = new Word(word2);
                    word2 = new Word(word0);
                }
                // Requires the same row and the shorter word's endpoints between the longer
                // word's; the shorter may read in either direction along it.
                if (word2.getDirection()==Constants.DIR_HORIZONTAL_FW || word2.getDirection()==Constants.DIR_HORIZONTAL_BW){
                    //izquierda a derecha
                    if ((word4.getDirection()==Constants.DIR_HORIZONTAL_FW) && (word2.getPosInitialY()==word4.getPosInitialY()) && (word2.getPosInitialX()>=word4.getPosInitialX()) && (word2.getPosFinalX()<=word4.getPosFinalX())) {return true;}
                    //derecha a izquierda
                    if ((word4.getDirection()==Constants.DIR_HORIZONTAL_BW) && (word2.getPosInitialY()==word4.getPosInitialY()) && (word2.getPosInitialX()<=word4.getPosInitialX()) && (word2.getPosFinalX()>=word4.getPosFinalX())) {return true;}
                }
                if (word2.getDirection()==Constants.DIR_VERTICAL_FW || word2.getDirection()==Constants.DIR_VERTICAL_BW){
                    //arriba hacia abajo
                    if ((word4.getDirection()==Constants.DIR_VERTICAL_FW) && (word2.getPosInitialX()==word4.getPosInitialX()) && (word2.getPosInitialY()>=word4.getPosInitialY()) && (word2.getPosFinalY()<=word4.getPosFinalY())) {return true;}
                    //abajo hacia arriba
                    if ((word4.getDirection()==Constants.DIR_VERTICAL_BW) && (word2.getPosInitialX()==word4.getPosInitialX()) && (word2.getPosInitialY()<=word4.getPosInitialY()) && (word2.getPosFinalY()>=word4.getPosFinalY())) {return true;}
                }
                // Down-right and up-left diagonals share a line when x-y is equal, e.g. (2,1) and
                // (4,3) both give 1.
                if (word2.getDirection()==Constants.DIR_DIAGONAL_DOWN_FW || word2.getDirection()==Constants.DIR_DIAGONAL_UP_BW){
                    //izquierda a derecha
                    if ((word4.getDirection()==Constants.DIR_DIAGONAL_DOWN_FW) && ((word2.getPosInitialX()-word2.getPosInitialY())==(word4.getPosInitialX()-word4.getPosInitialY())) &&
                            (word2.getPosInitialX()>=word4.getPosInitialX()) && (word2.getPosFinalX()<=word4.getPosFinalX()) ) {return true;}
                    //derecha a izquierda
                    if ((word4.getDirection()==Constants.DIR_DIAGONAL_UP_BW) && ((word2.getPosInitialX()-word2.getPosInitialY())==(word4.getPosInitialX()-word4.getPosInitialY())) &&
                            (word2.getPosInitialX()<=word4.getPosInitialX()) && (word2.getPosFinalX()>=word4.getPosFinalX())) {return true;}
                }
                // Up-right and down-left diagonals move x and y oppositely, so cells on one line
                // share x+y, e.g. (2,5) and (4,3) both give 7.
                if (word2.getDirection()==Constants.DIR_DIAGONAL_UP_FW || word2.getDirection()==Constants.DIR_DIAGONAL_DOWN_BW){
                    //izquierda a derecha
                    if ((word4.getDirection()==Constants.DIR_DIAGONAL_UP_FW) && ((word2.getPosInitialX()+word2.getPosInitialY())==(word4.getPosInitialX()+word4.getPosInitialY())) &&
                            (word2.getPosInitialX()>=word4.getPosInitialX()) && (word2.getPosFinalX()<=word4.getPosFinalX()) ){
                        return true;
                    }
                    //derecha a izquierda
                    if ((word4.getDirection()==Constants.DIR_DIAGONAL_DOWN_BW) && ((word2.getPosInitialX()+word2.getPosInitialY())==(word4.getPosInitialX()+word4.getPosInitialY())) &&
                            (word2.getPosInitialX()<=word4.getPosInitialX()) && (word2.getPosFinalX()>=word4.getPosFinalX())) {
                        return true;
                    }
                }
            }
            // Rebuilt each pass because the swap above may have left word2 holding the other word.
            word2 = new Word(word1);
        }
        return false;
    }

    /**
     * Appends to the word's value the grid contents of getMaxLenght() cells starting at
     * actualX/actualY in actualDirection. It relies on that length not passing the grid edge,
     * which is why putWordinPuzzle sets it to the reach it measured; restoring the cursor
     * afterwards lets the write step start from the same cell.
     */
    public void obtainLettersFromGrid(Word word){
        int tmpX = actualX;//se guardan las posiciones actuales para restaurarlas al final
        int tmpY = actualY;
        for(int k=0 ; k<word.getMaxLenght() ; k++) {
            word.setValue(word.getValue() + grid[actualY][actualX]);
            addPosition(actualDirection);
        }
        actualX = tmpX;
        actualY = tmpY;
    }

    /**
     * Steps the shared cursor one cell; y grows downward, so the upward directions decrement
     * actualY. A direction matching no case leaves the cursor in place.
     */
    public void addPosition (int direction){
        switch (direction) {
            case Constants.DIR_HORIZONTAL_FW: actualX++; //avanza a la derecha
                break;
            case Constants.DIR_VERTICAL_FW: actualY++; //avanza abajo
                break;
            case Constants.DIR_DIAGONAL_UP_FW: actualX++; //avanza hacia la diagonal de izquierda a derecha subiendo
                actualY--;
                break;
            case Constants.DIR_DIAGONAL_DOWN_FW: actualX++; //avanza hacia la diagonal de izquierda a derecha bajando
                actualY++;
                break;
            case Constants.DIR_HORIZONTAL_BW: actualX--;
                break;
            case Constants.DIR_VERTICAL_BW: actualY--;
                break;
            case Constants.DIR_DIAGONAL_DOWN_BW: actualX--; //avanza hacia la diagonal de derecha a izquierda bajando
                actualY++;
                break;
            case Constants.DIR_DIAGONAL_UP_BW: actualX--;//avanza hacia la diagonal de derecha a izquierda subiendo
                actualY--;
                break;
        }
    }

    /**
     * Replaces each remaining "_" with a random character from an alphabet chosen by the app
     * language and records the cell's flat index in blanks, so blanks ends up listing exactly the
     * filler cells.
     */
    public void fillRandomGrid() {
        Random rnd = new Random(); //Para generar una letra aleatoria del alfabeto del idioma
        String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        // Each matching language check replaces the alphabet; a language with no check keeps the
        // default set.
        if (PrefsManager.getAppLanguague().equals("es")) { letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ\u00d1"; }
        if (PrefsManager.getAppLanguague().equals("fr")) { letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ\u00c9\u00c0\u00c8\u00d9\u00c2\u00ca\u00ce\u00d4\u00db\u00cb\u00cf\u00c7"; }
        if (PrefsManager.getAppLanguague().equals("ru")) { letters = "\u0410\u0411\u0412\u0413\u0414\u0415\u0401\u0416\u0417\u0418\u0419\u041a\u041b\u041c\u041d\u041e\u041f\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042a\u042b\u042c\u042d\u042e\u042f"; }
        if (PrefsManager.getAppLanguague().equals("de")) { letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ\u00c4\u00d6\u00dc\u00df"; }
        if (PrefsManager.getAppLanguague().equals("sv")) { letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ\u00c5\u00c4\u00d6"; }
        if (PrefsManager.getAppLanguague().equals("pl")) { letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ\u0104\u0106\u0118\u0141\u0143\u00d3\u015a\u0179\u017b"; }
        if (PrefsManager.getAppLanguague().equals("cs")) { letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ\u010c\u010e\u0147\u0158\u0160\u0164\u017d\u00c1\u00c9\u011a\u00cd\u00d3\u00da\u016e\u00dd"; }
        if (PrefsManager.getAppLanguague().equals("pt")) { letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ\u00c1\u00c9\u00cd\u00d3\u00da\u00c2\u00ca\u00d4\u00c3\u00d5\u00c0\u00dc\u00c7"; }
        if (PrefsManager.getAppLanguague().equals("it")) { letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ\u00c0\u00c8\u00cc\u00d2\u00d9"; }
        if (PrefsManager.getAppLanguague().equals("nl")) { letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ\u00c1\u00c9\u00d3\u00cb"; }
        if (PrefsManager.getAppLanguague().equals("bg")) { letters = "\u0410\u0411\u0412\u0413\u0414\u0415\u0416\u0417\u0418\u0419\u041a\u041b\u041c\u041d\u041e\u041f\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042a\u042c\u042e\u042f"; }
        if (PrefsManager.getAppLanguague().equals("hr")) { letters = "ABC\u010c\u0106D\u0110EFGHIJKLMNOPRS\u0160TUVZ\u017d"; }
        if (PrefsManager.getAppLanguague().equals("uk")) { letters = "A\u0411B\u0413\u0490\u0414\u0415\u0404\u0416\u0417\u0418I\u0407\u0419\u041a\u041b\u041c\u041d\u041e\u041fP\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042c\u042e\u042f"; }
        if (PrefsManager.getAppLanguague().equals("tr")) { letters = "ABC\u00c7DEFG\u011eHI\u0130JKLMNO\u00d6PRS\u015eTU\u00dcVYZ"; }
        if (PrefsManager.getAppLanguague().equals("sk")) { letters = "A\u00c1\u00c4BC\u010cD\u010eE\u00c9FGHI\u00cdJKL\u0139\u013dMN\u0147O\u00d3\u00d4PQR\u0154S\u0160T\u0164U\u00daVWXY\u00ddZ\u017d"; }
        // Runs after all language checks, so this digit set takes precedence whenever isGplusLevel
        // is true.
        if (PrefsManager.isGplusLevel()) { letters = "0123456789"; }

        for(int i=0;i<maxY;i++){
            for(int j=0;j<maxX;j++){
                // This reference comparison matches cells still holding the literal from
                // initializeGrid, since identical string literals are the same interned object.
                if(grid[i][j] == "_") {

                    //se guardan las posiciones que se rellenan con letras aleatorias
                    blanks.add(maxX*i + j);
                    grid[i][j] = String.valueOf(letters.charAt(rnd.nextInt(letters.length())));
                }
            }
        }
    }

    /**
     * Returns the list itself, so callers share the Word objects that isWordFound crosses and
     * moves.
     */
    public ArrayList<Word> getWords() {
        return words;
    }

    public void setWords(ArrayList<Word> words) {
        this.words = words;
    }

    public int getMaxX() {
        return maxX;
    }

    /**
     * Changing a dimension does not resize grid, gridArray or blanks, which were sized from the
     * values at construction.
     */
    public void setMaxX(int maxX) {
        this.maxX = maxX;
    }

    public int getMaxY() {
        return maxY;
    }

    public void setMaxY(int maxY) {
        this.maxY = maxY;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public int getActualX() {
        return actualX;
    }

    public void setActualX(int actualX) {
        this.actualX = actualX;
    }

    public int getActualY() {
        return actualY;
    }

    public void setActualY(int actualY) {
        this.actualY = actualY;
    }

    public int getActualDirection() {
        return actualDirection;
    }

    public void setActualDirection(int actualDirection) {
        this.actualDirection = actualDirection;
    }

    /**
     * Returns the list itself, which removeBlanks shrinks in place as words are found.
     */
    public ArrayList<Integer> getBlanks() {
        return blanks;
    }

    public void setBlanks(ArrayList<Integer> blanks) {
        this.blanks = blanks;
    }

}
