package com.dalsaria.cinema.ui.search.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaria.cinema.ui.search.callback.SearchCallback;

/**
 * The on-screen search keyboard: the typed keyword above rows of keys (A-Z, 0-9, clear, delete).
 * Each change of the keyword goes to the SearchCallback; clear empties it at once (onKeywordCleared);
 * RIGHT on the last key of a row hands focus to the screen (onFocusToRightView), UP on the top row
 * leaves the keyboard (onSearchHide).
 */
public class SearchKeyBoardView extends LinearLayout implements View.OnClickListener, View.OnKeyListener,
        View.OnFocusChangeListener {
    private static final String KEYS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final int COLUMNS = 6;
    private static final String CLEAR = "清空";
    private static final String DELETE = "删除";

    private final StringBuilder key = new StringBuilder();
    private TextView keyView;
    private SearchCallback callback;
    private boolean usable = true;

    public SearchKeyBoardView(Context context) {
        this(context, null);
    }

    public SearchKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        keyView = new TextView(context);
        keyView.setTextColor(Color.WHITE);
        keyView.setHint("输入片名首字母搜索");
        keyView.setHintTextColor(Color.LTGRAY);
        keyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 22);
        addView(keyView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length(); i++) {
            if (i % COLUMNS == 0) {
                row = addRow();
            }
            addKey(row, String.valueOf(KEYS.charAt(i)), i / COLUMNS == 0, i % COLUMNS == COLUMNS - 1);
        }
        row = addRow();
        addKey(row, CLEAR, false, false);
        addKey(row, DELETE, false, true);
    }

    private LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        return row;
    }

    private void addKey(LinearLayout row, String text, boolean top, boolean last) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 18);
        view.setFocusable(true);
        view.setTag(new boolean[]{top, last});
        view.setOnClickListener(this);
        view.setOnKeyListener(this);
        view.setOnFocusChangeListener(this);
        onFocusChange(view, false);
        row.addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public String getKey() {
        return key.toString();
    }

    public void setOnSearchKeyWordChange(SearchCallback callback) {
        this.callback = callback;
    }

    /**
     * Keys take no focus or clicks while the keyboard is not usable.
     */
    public void setUsable(boolean usable) {
        this.usable = usable;
        for (int i = 1; i < getChildCount(); i++) {
            LinearLayout row = (LinearLayout) getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                row.getChildAt(j).setFocusable(usable);
                row.getChildAt(j).setEnabled(usable);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (!usable) {
            return;
        }
        String text = ((TextView) v).getText().toString();
        if (CLEAR.equals(text)) {
            key.setLength(0);
            keyView.setText("");
            if (callback != null) {
                callback.onKeywordCleared();
            }
            return;
        }
        if (DELETE.equals(text)) {
            if (key.length() == 0) {
                return;
            }
            key.setLength(key.length() - 1);
        } else {
            key.append(text);
        }
        keyView.setText(key);
        if (callback != null) {
            callback.onKeywordInput(key.toString());
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN || callback == null) {
            return false;
        }
        boolean[] place = (boolean[]) v.getTag();
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && place[1]) {
            callback.onFocusToRightView(v);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && place[0]) {
            callback.onSearchHide();
        }
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        v.setBackgroundColor(hasFocus ? Color.rgb(0x3A, 0x7B, 0xFF) : Color.argb(0x33, 0xFF, 0xFF, 0xFF));
    }
}
