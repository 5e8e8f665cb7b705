/*
 * Common parent for the exit-dialog content views: it holds one ExitContentViewListener that
 * subclasses read through the getter and call onExit on after a click. The listener stays null
 * until set, and every subclass caller checks for that before use.
 */
package com.dalsaria.cinema.ui.main.dialog.exit.views;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.cinema.ui.main.dialog.exit.listener.ExitContentViewListener;
import com.dalsaria.gonzalez.layout.GonRelativeLayout;

/**
 * 文件描述：退出时弹窗内容的基类
 */

public class HuluExitBaseContentView extends GonRelativeLayout {
    /**
     * 内容视图的监听，用于关闭窗口
     */
    private ExitContentViewListener exitContentViewListener;

    public HuluExitBaseContentView(Context context) {
        super(context);
    }

    public HuluExitBaseContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HuluExitBaseContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any earlier listener; null is allowed and makes subclasses skip their onExit calls.
     */
    public void setExitContentViewListener(ExitContentViewListener exitContentViewListener) {
        this.exitContentViewListener = exitContentViewListener;
    }

    public ExitContentViewListener getExitContentViewListener() {
        return exitContentViewListener;
    }
}
