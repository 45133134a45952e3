package com.allatra.wordchallenge.legacy;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;

/**
 * Converts grid cell coordinates into pixel lines on a canvas. margen and sizeCell must be set
 * before drawing, and createLine also needs densityScreen.
 */
public class WizardLine {

    private float margen;
    private float sizeCell;
    private String densityScreen;

    // Ultimas coordenadas validas pintadas
    private float lastDownx = 0, lastDowny = 0, lastUpx = 0, lastUpy = 0;


    //////////////////////////////////////////////////////////////////////////////////////////////////////
    /* Metodos propios de la clase */


    // Metodo central donde se pintan todas las palabras cruzadas
    public void drawAllLines(GameData gameData, Canvas canvas, Paint linePaint)
    {
        // borramos todo el canvas
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        // recorremos todas las palabras y se dibujan todas aquellas que ya están cruzadas
        for (Word word : gameData.getPuzzle().getWords()) {
            // Only crossed words are drawn. The canvas is cleared first, so any word not crossed
            // disappears on each redraw.
            if (word.isCrossed()){

                // se pinta la palabra en el color asignado
                linePaint.setColor(word.getColorUsed());
                // Drawn with save=false so these words never overwrite the stored last line, which
                // still reflects the player's last valid drag.
                this.createLine (word.getPosInitialX(),word.getPosInitialY(),word.getPosFinalX(),word.getPosFinalY(), canvas, linePaint, false)   ;
            }
        }
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////////
    /* Getters y Setters */


    public float getMargen() {
        return margen;
    }

    public void setMargen(float margen)
    {
        this.margen = margen;
    }


    public float getSizeCell()
    {
        return sizeCell;
    }

    public void setSizeCell(float size)
    {
        this.sizeCell = size;
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////////
    /* Metodos de calculo */


    // Calculo de la celda que corresponde a una coordenada
    public float giveCell(float posicion){

        // Example: margen 20, sizeCell 50, posicion 145 gives (145-20)/50 = 2.5, floored to cell
        // 2. A position left of the margin floors to a negative cell, so -0.2 becomes -1.
        float highDisplacement = (posicion - margen); //Desplazamiento desde el margen

        return (float) Math.floor(highDisplacement/sizeCell); // Saltos de celda

    }

    public float calculateFinalPosition(float inicial, float despl)
    {
        float posicion;  // Necesitas las celdas recorridas para calcular el despl hacia adentro del cuadro
        // This is the inverse of giveCell when despl lies in [0, sizeCell). Example: cell 2,
        // sizeCell 50, despl 25, margen 20 gives 145, the centre of cell 2.
        posicion = (inicial * sizeCell) + despl + margen;
        return posicion;
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////////
    /* Metodos de pintado de lineas */


    // Pintado de linea en versiones de movil grandes
    public void createLineLarge(float inicioX, float inicioY, float finalX, float finalY, Canvas canvas, Paint paint, boolean save){
        float inicialX = inicioX;
        float inicialY = inicioY;

        // On large screens the point sits at the horizontal centre of the cell and 70% of the way
        // down it.
        float despX = sizeCell*0.5f;
        float despFX = sizeCell*0.5f; //Espacio libre dentro de celda
        float despY = sizeCell*0.7f;
        float despFY = sizeCell*0.7f;


        if (inicialX == finalX && inicialY == finalY) { //Mismo punto inicial y final

        }else{
            if (inicialY == finalY) { // Linea Horizontal

            } else {
                if (inicialX == finalX) { //Linea vertical

                    // Vertical lines shift X by (0.6 - 0.03*column) of a cell. Column 0 uses 0.6
                    // and column 4 uses 0.48, which is 24 px when sizeCell is 50.
                    despFX = (float) (0.6 - finalX * 0.03) * sizeCell;
                    despX = (float) (0.6 - inicialX * 0.03) * sizeCell;


                } else {

                    // A diagonal needs equal horizontal and vertical cell distances. Any other
                    // slope sets all four coordinates to -1, which the drawing step below reads as
                    // "not valid".
                    if (Math.abs(finalY-inicialY) == Math.abs(finalX-inicialX)) { // Linea Diagonal valida

                        int difY = 0;

                        if (finalY < inicialY){
                            difY = -1; // Van arriba
                        }
                        else if (finalY == inicialY){
                            difY = 0; // Van misma altura
                        }
                        else{
                            difY = 1; // Van abajo
                        }

                    } else { //linea de inicioX inicioY a finalX finalY no valida
                        inicialX = -1;
                        inicialY = -1;
                        finalX = -1;
                        finalY = -1;
                    }

                }
            }
        }

        paint.setStrokeCap(Paint.Cap.ROUND);
        // Set after the caller's setColor, so it replaces that colour's alpha: every line is drawn
        // at 140 of 255.
        paint.setAlpha(140);

        // If all four coordinates are -1, the last saved pixel line is redrawn instead, so an
        // invalid drag keeps showing the previous valid one.
        if (inicialX == -1 && inicialY == -1 && finalX == -1 && finalY == -1){   //Caso linea inicioX inicioY a finalX finalY no valida - pinta la ultima linea dibujada
            canvas.drawLine(lastDownx, lastDowny, lastUpx, lastUpy, paint);
        }
        else {
            // calculamos las coordenadas de la raya en pixeles
            float _inicioX = calculateFinalPosition(inicialX, despX);
            float _inicioY = calculateFinalPosition(inicialY, despY);
            float _finalX = calculateFinalPosition(finalX, despFX);
            float _finalY = calculateFinalPosition(finalY, despFY);
            canvas.drawLine(_inicioX, _inicioY, _finalX, _finalY, paint);


            // Only drags drawn with save=true update the line that invalid input falls back to.
            if (save) {
                lastDownx = _inicioX;
                lastDowny = _inicioY;
                lastUpx = _finalX;
                lastUpy = _finalY;

            }
        }
    }

    /**
     * densityScreen must be set before this is called. Only the exact string "LOW" selects the
     * small layout; any other value draws the large one.
     */
    public void createLine(float inicioX, float inicioY, float finalX, float finalY, Canvas canvas, Paint paint, boolean save){

        if (densityScreen.equals("LOW")){
            createLineSmall(inicioX, inicioY, finalX, finalY, canvas, paint, save);
        }else {
            createLineLarge(inicioX, inicioY, finalX, finalY, canvas, paint, save);
        }
    }


    // Comprueba si la linea es horizontal, vertical o diagonal - parametros en celdas
    public boolean isLineValid(float inicioX, float inicioY, float finalX, float finalY){
        // Coordinates are in cells. A start equal to the end counts as horizontal and is valid.
        // Example: (1,1)-(4,4) is valid, (1,1)-(4,3) is not.
        boolean linea = false;

        if (inicioY == finalY) { // Linea Horizontal
            linea = true;
        }
        else if (inicioX == finalX) { //Linea vertical
            linea = true;
        } else if (Math.abs(finalY-inicioY) == Math.abs(finalX-inicioX)) { // Linea Diagonal
            linea = true;
        }
        return linea;
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////////
    /* Getters y Setters - Extra */


    public String getDensityScreen() {
        return densityScreen;
    }

    public void setDensityScreen(String densityScreen) {
        this.densityScreen = densityScreen;


    }

    // Pintado de linea en versiones de movil pequeños
    public void createLineSmall(float inicioX, float inicioY, float finalX, float finalY, Canvas canvas, Paint paint, boolean save){
        float inicialX = inicioX;
        float inicialY = inicioY;

        // Small screens use the cell centre on both axes and make no per-column shift for vertical
        // lines.
        float despX = sizeCell*0.5f;
        float despFX = sizeCell*0.5f; //Espacio libre dentro de celda
        float despY = sizeCell*0.5f;
        float despFY = sizeCell*0.5f;


        if (inicialX == finalX && inicialY == finalY) { //Mismo punto inicial y final

        }else{
            if (inicialY == finalY) { // Linea Horizontal

            } else {
                if (inicialX == finalX) { //Linea vertical


                } else {

                    if (Math.abs(finalY-inicialY) == Math.abs(finalX-inicialX)) { // Linea Diagonal valida

                        int difY = 0;

                        if (finalY < inicialY){
                            difY = -1; // Van arriba
                        }
                        else if (finalY == inicialY){
                            difY = 0; // Van misma altura
                        }
                        else{
                            difY = 1; // Van abajo
                        }

                    } else { //linea de inicioX inicioY a finalX finalY no valida
                        inicialX = -1;
                        inicialY = -1;
                        finalX = -1;
                        finalY = -1;
                    }

                }
            }
        }

        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAlpha(140);

        if (inicialX == -1 && inicialY == -1 && finalX == -1 && finalY == -1){   //Caso linea inicioX inicioY a finalX finalY no valida - pinta la ultima linea dibujada
            canvas.drawLine(lastDownx, lastDowny, lastUpx, lastUpy, paint);
        }
        else {
            // calculamos las coordenadas de la raya en pixeles
            float _inicioX = calculateFinalPosition(inicialX, despX);
            float _inicioY = calculateFinalPosition(inicialY, despY);
            float _finalX = calculateFinalPosition(finalX, despFX);
            float _finalY = calculateFinalPosition(finalY, despFY);
            canvas.drawLine(_inicioX, _inicioY, _finalX, _finalY, paint);


            if (save) {
                lastDownx = _inicioX;
                lastDowny = _inicioY;
                lastUpx = _finalX;
                lastUpy = _finalY;

            }
        }
    }
}
