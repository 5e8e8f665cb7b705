/*
 * A plain header view that inflates its layout into itself and offers only setTitle to change its
 * title text.
 */
package com.dalsaria.cinema.ui.children.secondary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.palaemon.view.DBTextView;

public class ChildrenSecondaryHeaderView extends GonRelativeLayout {

    public ChildrenSecondaryHeaderView(Context context) {
        super(context);
        initView();
    }

    public ChildrenSecondaryHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChildrenSecondaryHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private DBTextView titleView;


    /**
     * Each constructor runs this, so titleView is set before setTitle can be called.
     */
    private void initView() {
        View view = View.inflate(getContext(), R.layout.view_children_secondary_header, this);
        titleView = view.findViewById(R.id.title);
    }

    /**
     * The text is passed through as given, with no handling here.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }
}
