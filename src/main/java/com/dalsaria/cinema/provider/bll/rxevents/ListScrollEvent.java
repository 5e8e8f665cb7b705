package com.dalsaria.cinema.provider.bll.rxevents;

/**
 * Focus leaves a row of a list of rows: the row, the item's index in it, and -1 (up) or 1 (down).
 */
public class ListScrollEvent {
    private final int rowPosition;
    private final int position;
    private final int offset;

    public ListScrollEvent(int rowPosition, int position, int offset) {
        this.rowPosition = rowPosition;
        this.position = position;
        this.offset = offset;
    }

    public int getRowPosition() {
        return rowPosition;
    }

    public int getPosition() {
        return position;
    }

    public int getOffset() {
        return offset;
    }
}
