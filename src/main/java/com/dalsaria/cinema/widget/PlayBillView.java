/*
 * Contract for poster cards that take a film module, rebuild their views from it, scale on focus
 * and report their scale and extra height to their container.
 */
package com.dalsaria.cinema.widget;

import android.view.View;

import com.dalsaria.cinema.provider.dal.net.http.entity.common.DBFilmPlayBillViewModule;

public interface PlayBillView {
    void initViews();

    void updateViews();

    void setData(DBFilmPlayBillViewModule data);

    void setScaleView(float scale);

    float getScaleView();

    void clearData();

    void setAvlSelectAnim(boolean avlSelectAnim);

    void setPlayIconType(int type);

    View getOutScaleView();

    int getAddVerticalSize();
}
