/*
 * Carries a row index, an item position, an optional RecommendTodayInfo and a process flag. Three
 * constructors fill progressively more of these. Whatever a constructor omits keeps its default
 * (position 0, flag false, info null), and every field has a setter.
 */
package com.dalsaria.cinema.provider.bll.rxevents;

import com.dalsaria.cinema.provider.dal.net.http.entity.RecommendTodayInfo;

import java.io.Serializable;

public class RecommendRowIndexEvent implements Serializable {

    public boolean isProcess() {
        return isProcess;
    }

    public void setProcess(boolean process) {
        isProcess = process;
    }

    /**
     * This field is declared after its accessors; its place in the class does not change behavior.
     */
    private boolean isProcess;

    private int RowIndex;
    private int ItemPosition;
    /**
     * Package-private unlike the other fields, so classes in this package can read it without the
     * getter.
     */
    RecommendTodayInfo recommendTodayInfo;

    /**
     * Sets the row only, so itemPosition stays 0 and cannot be told apart from a real first item.
     */
    public RecommendRowIndexEvent(int rowIndex) {
        RowIndex = rowIndex;
    }

    public RecommendRowIndexEvent(int rowIndex, int itemPosition, RecommendTodayInfo recommendTodayInfo) {
        RowIndex = rowIndex;
        ItemPosition = itemPosition;
        this.recommendTodayInfo = recommendTodayInfo;
    }

    /**
     * Adds isProcess to the three-argument form. The flag comes before the info argument in the
     * parameter list.
     */
    public RecommendRowIndexEvent(int rowIndex, int itemPosition,boolean isProcess, RecommendTodayInfo recommendTodayInfo) {
        RowIndex = rowIndex;
        ItemPosition = itemPosition;
        this.recommendTodayInfo = recommendTodayInfo;
        this.isProcess = isProcess;
    }

    public RecommendTodayInfo getRecommendTodayInfo() {
        return recommendTodayInfo;
    }

    public void setRecommendTodayInfo(RecommendTodayInfo recommendTodayInfo) {
        this.recommendTodayInfo = recommendTodayInfo;
    }

    public int getRowIndex() {
        return RowIndex;
    }

    public void setRowIndex(int rowIndex) {
        RowIndex = rowIndex;
    }

    public int getItemPosition() {
        return ItemPosition;
    }

    public void setItemPosition(int itemPosition) {
        ItemPosition = itemPosition;
    }

}
