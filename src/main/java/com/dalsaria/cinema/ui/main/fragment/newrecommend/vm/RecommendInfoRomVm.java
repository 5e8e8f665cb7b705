/*
 * Wraps one RecommendRowInfo in the generic VM base type and adds two mutable settings for the
 * row, whether an advert is shown and its RowType, in a class marked Serializable.
 */
package com.dalsaria.cinema.ui.main.fragment.newrecommend.vm;

import android.support.annotation.NonNull;

import com.dalsaria.cinema.provider.bll.vm.VM;
import com.dalsaria.cinema.provider.dal.net.http.entity.RecommendRowInfo;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.slide.RowType;

import java.io.Serializable;

public class RecommendInfoRomVm extends VM<RecommendRowInfo> implements Serializable {
    /**
     * Starts false and stays false until setShowAdvert is called; package visibility also lets
     * same-package code set it directly.
     */
    boolean isShowAdvert;
    /**
     * Stays null until setRowType is called, so getRowType can return null.
     */
    RowType rowType;

    public boolean isShowAdvert() {
        return isShowAdvert;
    }

    public RowType getRowType() {
        return rowType;
    }

    public void setRowType(RowType rowType) {
        this.rowType = rowType;
    }

    public void setShowAdvert(boolean showAdvert) {
        isShowAdvert = showAdvert;
    }

    public RecommendInfoRomVm(@NonNull RecommendRowInfo data) {
        super(data);
    }


}
