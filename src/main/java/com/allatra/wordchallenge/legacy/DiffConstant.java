/*
 * Groups three preset sets of fractions (NOR, DIF, EXT) in one mutable object. Each setDif method
 * overwrites all ten public fields with its preset, so the last call wins. Before any call, every
 * field is 0.0.
 */
package com.allatra.wordchallenge.legacy;

public class DiffConstant {

    public double PORC_WORD_QUANTITY;

    /**
     * In every preset, the two Y678 values add up to 1.0, and so do the three Y910 values.
     */
    public double PORC_Y678_G34;
    public double PORC_Y678_G567;

    public double PORC_Y910_G34;
    public double PORC_Y910_G567;
    public double PORC_Y910_G89;

    public double PORC_Y11_G34;
    public double PORC_Y11_G567;
    public double PORC_Y11_G89;
    public double PORC_Y11_G10;

    //cantidad de palabras por tamaño x nivel

    public void setDifNOR() {
        // Rises across the presets: 0.15 here, 0.25 in setDifDIF and 0.35 in setDifEXT.
        PORC_WORD_QUANTITY = 0.15;

        PORC_Y678_G34 = 0.20;
        PORC_Y678_G567 = 0.80;

        PORC_Y910_G34 = 0.20;
        PORC_Y910_G567 = 0.30;
        PORC_Y910_G89 = 0.50;

        PORC_Y11_G34 = 0.15;
        PORC_Y11_G567 = 0.20;
        PORC_Y11_G89 = 0.35;
        PORC_Y11_G10 = 0.30;
    }

    public void setDifDIF() {
        PORC_WORD_QUANTITY = 0.25;

        PORC_Y678_G34 = 0.40;
        PORC_Y678_G567 = 0.60;

        PORC_Y910_G34 = 0.25;
        PORC_Y910_G567 = 0.35;
        PORC_Y910_G89 = 0.40;

        PORC_Y11_G34 = 0.2;
        PORC_Y11_G567 = 0.3;
        PORC_Y11_G89 = 0.3;
        PORC_Y11_G10 = 0.2;
    }

    public void setDifEXT() {
        PORC_WORD_QUANTITY = 0.35;

        PORC_Y678_G34 = 0.50;
        PORC_Y678_G567 = 0.50;

        PORC_Y910_G34 = 0.30;
        PORC_Y910_G567 = 0.40;
        PORC_Y910_G89 = 0.30;

        PORC_Y11_G34 = 0.45;
        PORC_Y11_G567 = 0.35;
        PORC_Y11_G89 = 0.1;
        PORC_Y11_G10 = 0.1;
    }

}
