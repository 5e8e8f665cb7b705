/*
 * Lays out three fixed HuluExitContentViewTwoItem children in a LinearLayout and fills them from a
 * list in setData. When focus lands on the root layout, it is passed on to the first item.
 */
package com.dalsaria.cinema.ui.main.dialog.exit.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.exit.ExitContentEntityTwoUnit;

import java.util.List;

public class HuluExitContentViewTwo extends HuluExitBaseContentView {
    private LinearLayout rootLayout;

    public HuluExitContentViewTwo(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_exit_content_type2, this);
        rootLayout = (LinearLayout) findViewById(R.id.view_exit_content_type2_root_layout);

        final HuluExitContentViewTwoItem huluExitContentViewTwoItem = new HuluExitContentViewTwoItem(getContext());
        rootLayout.addView(huluExitContentViewTwoItem);
        rootLayout.addView(new HuluExitContentViewTwoItem(getContext()));
        rootLayout.addView(new HuluExitContentViewTwoItem(getContext()));
        rootLayout.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                huluExitContentViewTwoItem.requestFocus();
            }
        });
    }


    /**
     * With fewer than three entries all items stay unchanged, entries past the third are ignored,
     * and a null list throws a NullPointerException. Each item gets the listener that is current
     * at this call, so setExitContentViewListener must run before setData for the items to close
     * the dialog.
     */
    public void setData(List<ExitContentEntityTwoUnit> listDTOList) {
        //处理数据
        if (listDTOList.size() < 3) {
            return;
        }
        for (int i = 0; i < 3; i++) {
            HuluExitContentViewTwoItem huluExitContentViewTwoItem = (HuluExitContentViewTwoItem) rootLayout.getChildAt(i);
            huluExitContentViewTwoItem.setData(listDTOList.get(i));
            huluExitContentViewTwoItem.setExitContentViewListener(getExitContentViewListener());
        }
    }
}
