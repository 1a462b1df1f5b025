/*
 * Holds a row and a column int, taken in that order and both mutable.
 */
package com.drarelor.android.kit.event;

public class PositionPair {

    public PositionPair(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public int row;
    public int column;
}
