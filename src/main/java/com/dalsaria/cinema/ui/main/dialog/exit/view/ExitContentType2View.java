/*
 * Holds three ExitContentType2ItemView cards in a container and binds the first three entries of a
 * list to them. setData copies the current listener into each card at bind time, so
 * setExitContentViewListener must be called before setData; a listener set later never reaches the
 * cards.
 */
package com.dalsaria.cinema.ui.main.dialog.exit.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.exit.ExitContentEntityTwoUnit;

import java.util.List;

/**
 * 创建人及播放列表推荐
 */
public class ExitContentType2View extends ExitContentView {

    private LinearLayout itemContainer;

    public ExitContentType2View(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_exit_content_type2, this);
        itemContainer = findViewById(R.id.view_exit_content_type2_root_layout);
        // The first card is kept in a local so the focus handler below can target it.
        ExitContentType2ItemView firstItem = new ExitContentType2ItemView(getContext());
        itemContainer.addView(firstItem);
        itemContainer.addView(new ExitContentType2ItemView(getContext()));
        itemContainer.addView(new ExitContentType2ItemView(getContext()));
        // When the container itself gains focus, it hands focus to the first card.
        itemContainer.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                firstItem.requestFocus();
            }
        });
    }

    public void setData(List<ExitContentEntityTwoUnit> data) {
        // A list shorter than three leaves every card unbound, and entries after the third are
        // ignored; a null list throws here.
        if (data.size() >= 3) {
            for (int i = 0; i < 3; i++) {
                // The cast depends on initViews having added exactly three item views as children
                // 0 to 2.
                ExitContentType2ItemView itemView = (ExitContentType2ItemView) itemContainer.getChildAt(i);
                itemView.setData(data.get(i));
                itemView.setExitContentViewListener(getExitContentViewListener());
            }
        }
    }
}
