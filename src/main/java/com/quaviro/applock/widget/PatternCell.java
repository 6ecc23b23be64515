package com.quaviro.applock.widget;

/**
 * One dot of the 3x3 pattern grid.
 */
public class PatternCell {
    int row;
    int column;

    PatternCell(int row, int column) {
        this.row = row;
        this.column = column;
    }
}
