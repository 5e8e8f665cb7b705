/*
 * Carries one row index as a serializable event object; the index is set at construction and can
 * be replaced through its setter.
 */
package com.dalsaria.cinema.provider.bll.rxevents;

import java.io.Serializable;

public class RecommendRowSlideEvent implements Serializable{
    private int RowIndex;

    public RecommendRowSlideEvent(int rowIndex) {
        RowIndex = rowIndex;
    }

    public int getRowIndex() {
        return RowIndex;
    }

    public void setRowIndex(int rowIndex) {
        RowIndex = rowIndex;
    }
}
